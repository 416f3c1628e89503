/*
 * Formats a property value on read with the java.text.Format subclass and pattern named by the
 * property's Format annotation, returning the formatted result in place of the raw value.
 */
package jp.milavia.voyager.beans.filter.impl;

import java.lang.annotation.Annotation;
import java.util.Collection;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.beans.filter.annotations.Format;
import jp.milavia.voyager.beans.filter.annotations.Nullable;
import jp.milavia.voyager.reflect.Reflector;

/**
 * format the value only if it gets from bean.
 */
public class FormatFilter implements OutputFilter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Annotation> getAnnotation() {
		return Format.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue(ReadableProperty property, Object value) {
		// A null value is returned as is only when the read side also carries Nullable.
		if (property.isReadAnnotationPresent(Nullable.class) && value == null) {
			return value;

		// throws a exception if consists a collections or an array
		} else if (value instanceof Collection<?> || value.getClass().isArray()) {
			throw new IllegalArgumentException("Cannot format field that consists a collection or an array");

		// formats the value
		} else {
			Format annotation = property.getReadAnnotation(Format.class);
			Reflector reflector = Reflector.getReflector(annotation.formatter());
			// The formatter class is constructed with the pattern as its argument on each read,
			// then its format method is called with the value.
			Object formatter = reflector.newInstance(annotation.pattern());
			return reflector.invoke("format", formatter, value);
		}
	}
}
