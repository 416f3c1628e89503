/*
 * Nested-only annotation holding font settings for Style. Weight, color, offset and underline come
 * from project enums. The defaults are Arial at 10.0, normal weight, no italic, no strikeout, no
 * type offset and no underline.
 */
package jp.milavia.voyager.xlsmaker.annotations.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.milavia.voyager.xlsmaker.enums.Boldweight;
import jp.milavia.voyager.xlsmaker.enums.Color;
import jp.milavia.voyager.xlsmaker.enums.TypeOffset;
import jp.milavia.voyager.xlsmaker.enums.Underline;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Font {
	
	Boldweight weight() default Boldweight.NORMAL;
	Color color() default Color.FONT_NORMAL;
	// Size is a double, so fractional values such as 10.5 are allowed.
	double size() default 10.0;
	String name() default "Arial";
	boolean italic() default false;
	boolean strikeout() default false;
	TypeOffset typeOffset() default TypeOffset.NONE;
	Underline underline() default Underline.NONE;
}
