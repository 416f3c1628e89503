package jp.milavia.voyager.beans.filter.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * parses the value only if it sets to bean.
 */
@Documented
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Parse {

	/**
	 * the format
	 * @return the format
	 */
	public String pattern();

	/**
	 * the parser
	 * @return the parser
	 */
	public Class<? extends java.text.Format> parser();
}
