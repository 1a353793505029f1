/*
 * Serializable base type that gives subclasses a reflective field copy and a toString that renders
 * the object as JSON with Gson.
 */
package com.gallatix.bank.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class BaseEntity implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * 表述：复制对象所有声明字段的值到新实例（字段引用直接复制）
     * @param obj 被复制的源对象
     * @return 新实例，创建失败时为 null
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public <T> T deepCopy(T obj) {

        // Only fields declared by the object's own runtime class are copied, so inherited fields
        // keep the new instance's defaults. Static fields are skipped, and values are copied by
        // reference.
        Class clz = obj.getClass();
        Object copyObj = null;
        try {
            // Needs an accessible no-argument constructor, or the method returns null. A failure
            // inside the loop returns a copy with only the fields set so far.
            copyObj = clz.newInstance();
            Field[] fileds = clz.getDeclaredFields();
            for (Field field : fileds){
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(copyObj, field.get(obj));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) copyObj;
    }

    @Override
    public String toString() {
        // Gson serializes the runtime object's fields, so each subclass prints its own data.
        return new Gson().toJson(this);
    }
}
