/*
 * Annotation with an empty target list, so it can only appear as a member value inside other
 * annotations, such as Grid's columns array.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	
	// Both arrays default to empty; the width applies when no other value is given.
	int[] index() default {};
	String[] address() default {};
	double width() default 5.0;
}
