/*
 * Lets a type carry several Range entries in one array; with no value given, the array is empty.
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
public @interface Ranges {
	
	Range[] value() default {};
}
