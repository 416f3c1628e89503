/*
 * Formats a property value on read into a string with java.util.Formatter, using the format string
 * and locale parts given by the property's Formatter annotation.
 */
package jp.milavia.voyager.beans.filter.impl;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.Locale;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.beans.filter.annotations.Formatter;
import jp.milavia.voyager.beans.filter.annotations.Nullable;
import jp.milavia.voyager.calendar.LocaleBuilder;

/**
 * format the value only if it gets from bean.
 */
public class FormatterFilter implements OutputFilter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Annotation> getAnnotation() {
		return Formatter.class;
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
			Formatter annotation = property.getReadAnnotation(Formatter.class);
			// The locale is assembled from the annotation's language, country and variant, so
			// locale-sensitive conversions such as %,d or %tB follow it.
			Locale locale = new LocaleBuilder().language(annotation.language()).country(annotation.country()).variant(annotation.variant()).build();
			java.util.Formatter formatter = new java.util.Formatter(locale);
			formatter.format(annotation.format(), value);
			// toString returns everything written to this formatter so far, which here is just the
			// one formatted value.
			return formatter.toString();
		}
	}
}
