/*
 * Runtime type annotation grouping several Row and Column entries, each array empty by default, so
 * one type can describe many rows and columns.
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
public @interface Grid {
	
	Row[] rows() default {};
	Column[] columns() default {};
}
