/*
 * Write side of a property: name, type, whether it can be written, setting a value on a bean, and
 * annotations on writing members.
 */
package jp.milavia.voyager.beans.collection;

import java.lang.annotation.Annotation;

public interface WritableProperty
{
	public String getName();

	public Class<?> getType();

	public boolean isWritable();

	public void setValue(Object obj, Object value);

	public boolean isWriteAnnotationPresent(Class<? extends Annotation> annotationClass);

	public <T extends Annotation> T getWriteAnnotation(Class<T> annotationClass);

	public Annotation[] getWriteAnnotations();
}
