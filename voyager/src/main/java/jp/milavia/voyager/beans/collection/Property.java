/*
 * Joins the read and write views of one property and adds annotation lookups spanning all its
 * members.
 */
package jp.milavia.voyager.beans.collection;

import java.lang.annotation.Annotation;

public interface Property extends ReadableProperty, WritableProperty
{
	public boolean isAnnotationPresent(Class<? extends Annotation> annotationClass);

	public <T extends Annotation> T getAnnotation(Class<T> annotationClass);

	public Annotation[] getAnnotations();
}
