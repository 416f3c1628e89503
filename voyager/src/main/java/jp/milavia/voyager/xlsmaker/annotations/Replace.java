/*
 * Runtime annotation for fields and methods with a required pattern string and a replacement
 * string.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Replace {
	
	String pattern();
	// When omitted, the replacement is the literal text {value}.
	String replacement() default "{value}";
}
