/*
 * Usable only nested inside other annotations, such as Grid's rows array.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Row {
	
	// The index array is required; its height defaults to 10.0.
	int[] index();
	double height() default 10.0;
}
