/*
 * Rewrites a value before it is written to a property by passing it to a method named in the
 * property's Cast annotation; the wrapper stores whatever that method returns.
 */
package jp.milavia.voyager.beans.filter.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jp.milavia.voyager.beans.collection.WritableProperty;
import jp.milavia.voyager.beans.filter.InputFilter;
import jp.milavia.voyager.beans.filter.annotations.Cast;
import jp.milavia.voyager.reflect.Reflector;

/**
 * casts the value before it sets to bean.
 */
public class CastFilter implements InputFilter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Annotation> getAnnotation() {
		return Cast.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object setValue(WritableProperty property, Object value) {

		// gets the annotation
		Cast annotation = property.getWriteAnnotation(Cast.class);
		Reflector reflector = Reflector.getReflector(annotation.caster());
		// The caster method is looked up by name with a single Object parameter type.
		Method method = reflector.getMethod(annotation.methodName(), Object.class);
		if (method == null) {
			throw new IllegalArgumentException("the caster is unable");
		}

		// invokes the caster
		if (Modifier.isStatic(method.getModifiers())) {
			return reflector.invoke(method, null, value);
		} else {
			Object instance = reflector.newInstance();
			return reflector.invoke(method, instance, value);
		}
	}
}
