package jp.milavia.voyager.beans.filter;

import java.lang.annotation.Annotation;

/**
 * provides the filter methods.
 */
public interface PropertyFilter {

	/**
	 * returns the annotation type for the filter.
	 * @return the annotation type
	 */
	public Class<? extends Annotation> getAnnotation();
}
