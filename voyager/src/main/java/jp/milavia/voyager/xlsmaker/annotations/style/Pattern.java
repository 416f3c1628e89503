/*
 * Nested-only annotation holding fill settings for Style: foreground and background colors, both
 * AUTOMATIC by default, and a fill pattern defaulting to NO_FILL.
 */
package jp.milavia.voyager.xlsmaker.annotations.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.milavia.voyager.xlsmaker.enums.Color;
import jp.milavia.voyager.xlsmaker.enums.FillPattern;

@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Pattern {
		
	Color foregroundColor() default Color.AUTOMATIC;
	Color backgroundColor() default Color.AUTOMATIC;
	FillPattern fillPattern() default FillPattern.NO_FILL;
}
