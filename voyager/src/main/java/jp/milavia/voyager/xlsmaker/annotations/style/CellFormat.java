/*
 * Nested-only format annotation holding a short index and a string value, defaulting to 0 and
 * empty.
 */
package jp.milavia.voyager.xlsmaker.annotations.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface CellFormat {
	
	short index() default 0x00;
	String value() default "";
}
