/*
 * Annotation values giving each of the four sides of a cell border its own line style and its own
 * colour, meant to be nested inside another annotation.
 */
package jp.milavia.voyager.xlsmaker.annotations.style;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.enums.Color;

/**
 * Nested-only border settings for each side; defaults to no border in black.
 */
@Target({})
@Retention(RetentionPolicy.RUNTIME)
public @interface Border {
	
	BorderStyle top() default BorderStyle.NONE;
	BorderStyle bottom() default BorderStyle.NONE;
	BorderStyle left() default BorderStyle.NONE;
	BorderStyle right() default BorderStyle.NONE;
	// The colours line up with the styles above one by one: topColor goes with top, leftColor with
	// left, and so on.
	Color topColor() default Color.BLACK;
	Color bottomColor() default Color.BLACK;
	Color leftColor() default Color.BLACK;
	Color rightColor() default Color.BLACK;
}
