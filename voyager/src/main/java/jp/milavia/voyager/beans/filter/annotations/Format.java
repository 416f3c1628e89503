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
public @interface Format {

	/**
	 * the formatter
	 * @return the formatter
	 */
	public Class<? extends java.text.Format> formatter();

	/**
	 * the format
	 * @return the format
	 */
	public String pattern();
}
