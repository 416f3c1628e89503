/*
 * Nested-only annotation holding horizontal and vertical alignment plus a text-wrap flag for
 * Style. The defaults are GENERAL, BOTTOM and wrapping off.
 */
package jp.milavia.voyager.xlsmaker.annotations.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.milavia.voyager.xlsmaker.enums.Alignment;
import jp.milavia.voyager.xlsmaker.enums.VerticalAlignment;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Layout {
	
	Alignment horizontal() default Alignment.GENERAL;
	VerticalAlignment vertical() default VerticalAlignment.BOTTOM;
	boolean wrapText() default false;
}
