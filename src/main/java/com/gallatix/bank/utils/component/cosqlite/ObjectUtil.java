/*
 * Reads a named field by reflection. It searches the given class first, then each superclass in
 * turn. It returns null when no class declares the field or when access fails. Pass a null object
 * to read a static field.
 */
package com.gallatix.bank.utils.component.cosqlite;

import java.lang.reflect.Field;

 class ObjectUtil {
	public static synchronized <T> Object getObjectDecField(String fieldName,
			Class<T> classObj, Object object) {
		Object resultObject = null;
		if (classObj == null) {
			return resultObject;
		}
		// The recursion stops when getSuperclass returns null, after Object has been checked.
		if (getDecField(fieldName, classObj) == null) {

			resultObject = getObjectDecField(fieldName,
					classObj.getSuperclass(), object);
		} else {
			Field decField;
			try {
				decField = classObj.getDeclaredField(fieldName);
				decField.setAccessible(true);
				resultObject = decField.get(object);
				decField.setAccessible(false);
			} catch (SecurityException e) {

				e.printStackTrace();
			} catch (NoSuchFieldException e) {

				e.printStackTrace();
			} catch (IllegalArgumentException e) {

				e.printStackTrace();
			} catch (IllegalAccessException e) {

				e.printStackTrace();
			}

		}
		return resultObject;

	}

	/**
	 * Returns null instead of throwing when the field is not declared directly on this class.
	 */
	private static synchronized <T> Field getDecField(String fieldName,
			Class<T> classObj) {
		Field field = null;
		try {
			field = classObj.getDeclaredField(fieldName);
		} catch (Exception e) {

		}
		return field;

	}

}
