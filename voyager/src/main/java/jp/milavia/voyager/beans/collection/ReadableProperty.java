/*
 * Read side of a property: name, type, whether it can be read, reading a bean's value, and
 * annotations on reading members.
 */
package jp.milavia.voyager.beans.collection;

import java.lang.annotation.Annotation;

public interface ReadableProperty
{
	public String getName();

	public Class<?> getType();

	public boolean isReadable();

	public Object getValue(Object obj);

	public boolean isReadAnnotationPresent(Class<? extends Annotation> annotationClass);

	public <T extends Annotation> T getReadAnnotation(Class<T> annotationClass);

	public Annotation[] getReadAnnotations();
}
