/*
 * Runtime annotation naming a first and a last Cell, both required, plus a merge flag that is off
 * by default and a Style.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Range {
	
	Cell first();
	Cell last();
	boolean merge() default false;
	// An omitted style becomes a bare @Style, which carries all of Style's nested defaults.
	Style style() default @Style;
}
