/*
 * Marks a field as a column. Name is the column name, Type picks the SQL type and the cursor
 * conversion, and IsKey marks the field used to find rows.
 */
package com.gallatix.bank.utils.component.cosqlite;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SQLiteAnnotionField {
	String Name();
	SQLiteClassType Type();
	boolean IsKey() default false;

}
