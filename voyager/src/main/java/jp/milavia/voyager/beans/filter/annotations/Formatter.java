package jp.milavia.voyager.beans.filter.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * formats the value only if it receives from bean.
 */
@Documented
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Formatter {

	/**
	 * the language
	 * @return the language
	 */
	public String language() default "";

	/**
	 * the country
	 * @return the country
	 */
	public String country() default "";

	/**
	 * the variant
	 * @return the variant
	 */
	public String variant() default "";

	/**
	 * the format
	 * @return the format
	 */
	public String format();
}
