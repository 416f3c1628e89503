package jp.milavia.voyager.beans.filter.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * change the value into specific value while getting property.
 */
@Documented
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Convert {

	/**
	 * the converter
	 * @return the converter
	 */
	public Class<?> converter();

	/**
	 * the method name
	 * @return the method name
	 */
	public String methodName();
}
