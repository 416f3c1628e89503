/*
 * Runtime annotation for fields and methods holding a zero-based-by-default row, a column and a
 * string value, each optional.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Cell {
	
	int row() default 0;
	int column() default 0;
	String value() default "";
}
