/*
 * Runtime annotation bundling five nested groups: cell format, layout, font, border and fill
 * pattern. Each group defaults to its own annotation's defaults, so a bare @Style still carries a
 * full set of settings, which is how Range supplies its default style. It applies to types, fields
 * and methods.
 */
package jp.milavia.voyager.xlsmaker.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import jp.milavia.voyager.xlsmaker.annotations.style.Border;
import jp.milavia.voyager.xlsmaker.annotations.style.CellFormat;
import jp.milavia.voyager.xlsmaker.annotations.style.Font;
import jp.milavia.voyager.xlsmaker.annotations.style.Layout;
import jp.milavia.voyager.xlsmaker.annotations.style.Pattern;

@Documented
@Target({ ElementType.TYPE, ElementType.FIELD, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Style {
	
	// Each member is itself an annotation with an empty target list, so it can be written only
	// here, for example font = @Font(size = 12.0).
	CellFormat format() default @CellFormat;
	Layout layout() default @Layout;
	Font font() default @Font;
	Border border() default @Border;
	Pattern pattern() default @Pattern;
}
