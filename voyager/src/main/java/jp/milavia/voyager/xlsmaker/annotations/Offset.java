/*
 * Runtime type annotation holding a row count and a column count, both zero when not given.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface Offset {
	
	// Zero for both means no shift at all.
	int rows() default 0;
	int columns() default 0;
}
