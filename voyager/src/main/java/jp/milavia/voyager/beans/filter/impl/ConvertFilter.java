/*
 * Rewrites a value read from a property by passing it to a method named in the Convert annotation
 * on the property's read side; the wrapper hands that method's result to the caller.
 */
package jp.milavia.voyager.beans.filter.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.beans.filter.annotations.Convert;
import jp.milavia.voyager.reflect.Reflector;

/**
 * converts the value when it gets from bean.
 */
public class ConvertFilter implements OutputFilter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Annotation> getAnnotation() {
		return Convert.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue(ReadableProperty property, Object value) {

		// gets the annotation
		Convert annotation = property.getReadAnnotation(Convert.class);
		Reflector reflector = Reflector.getReflector(annotation.converter());
		// The converter method is looked up by name with a single Object parameter type.
		Method method = reflector.getMethod(annotation.methodName(), Object.class);
		if (method == null) {
			throw new IllegalArgumentException("the converter is unable");
		}

		// invokes the converter
		if (Modifier.isStatic(method.getModifiers())) {
			return reflector.invoke(method, null, value);
		} else {
			Object instance = reflector.newInstance();
			return reflector.invoke(method, instance, value);
		}
	}
}
