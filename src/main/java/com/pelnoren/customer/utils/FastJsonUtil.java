package com.pelnoren.customer.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class FastJsonUtil {
    /**
     * Each method only forwards to fastjson, so parse failures and null input behave exactly as
     * fastjson does.
     */
    public static <T> T fastJsonToBean(String gsonString, Class<T> cls){
        T t = JSON.parseObject(gsonString, cls);
        return t;
    }

    /**
     * json字符串转成list
     */
    public static <T> List<T> fastJsonToList(String gsonString, Class<T> cls){
        List<T> t = JSON.parseArray(gsonString, cls);
        return t;
    }

    public static  String fastJsonToString(Object object){
        String t = JSON.toJSONString(object);
        return t;
    }
}
