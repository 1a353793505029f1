/*
 * Thin static wrappers over fastjson's JSON class. They parse a string into one object or into a
 * typed list, and they serialize an object back to a JSON string.
 */
package com.pelnoren.customer.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class FastJsonUtil {
    public static <T> T fastJsonToBean(String gsonString, Class<T> cls){
        return JSON.parseObject(gsonString, cls);
    }

    /**
     * json字符串转成list
     */
    public static <T> List<T> fastJsonToList(String gsonString, Class<T> cls){
        return JSON.parseArray(gsonString, cls);
    }

    public static  String fastJsonToString(Object object){
        return JSON.toJSONString(object);
    }
}
