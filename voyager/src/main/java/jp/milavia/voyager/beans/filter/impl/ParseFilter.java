/*
 * Parses a value on write with the java.text.Format subclass and pattern named by the property's
 * Parse annotation, then narrows numeric results to the property's declared type so the setter
 * receives a matching object.
 */
package jp.milavia.voyager.beans.filter.impl;

import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.milavia.voyager.beans.collection.WritableProperty;
import jp.milavia.voyager.beans.filter.InputFilter;
import jp.milavia.voyager.beans.filter.annotations.Nullable;
import jp.milavia.voyager.beans.filter.annotations.Parse;
import jp.milavia.voyager.reflect.Reflector;

/**
 * parse the value only if it sets to bean.
 */
public class ParseFilter implements InputFilter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Annotation> getAnnotation() {
		return Parse.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object setValue(WritableProperty property, Object value) {
		// A null value is returned as is only when the write side also carries Nullable.
		if (property.isWriteAnnotationPresent(Nullable.class) && value == null) {
			return value;

		// throws a exception if consists a collections or an array
		} else if (value instanceof Collection<?> || value.getClass().isArray()) {
			throw new IllegalArgumentException("Cannot parse field that consists a collection or an array");

		// parses the value
		} else {
			Parse annotation = property.getWriteAnnotation(Parse.class);
			Reflector reflector = Reflector.getReflector(annotation.parser());
			Object formatter = reflector.newInstance(annotation.pattern());
			// The value is parsed from its toString form, so a non-string input such as an Integer
			// is first rendered as text.
			Object result = reflector.invoke("parse", formatter, value.toString());

			// cast to number
			if (result instanceof Number) {
				Number number = (Number)result;
				if (property.getType() == byte.class || property.getType() == Byte.class) {
					// Narrowing uses the standard Number conversions, which wrap rather than fail:
					// a parsed 300 written to a byte property becomes 44.
					return number.byteValue();
				} else if (property.getType() == short.class || property.getType() == Short.class) {
					return number.shortValue();
				} else if (property.getType() == int.class || property.getType() == Integer.class) {
					return number.intValue();
				} else if (property.getType() == long.class || property.getType() == Long.class) {
					return number.longValue();
				} else if (property.getType() == float.class || property.getType() == Float.class) {
					return number.floatValue();
				} else if (property.getType() == double.class || property.getType() == Double.class) {
					return number.doubleValue();
				} else if (property.getType() == BigInteger.class) {
					// The big types are rebuilt from the number's text, so a parsed Double 1.5
					// becomes BigDecimal 1.5, while new BigInteger on text like that throws
					// NumberFormatException.
					return new BigInteger(number.toString());
				} else if (property.getType() == BigDecimal.class) {
					return new BigDecimal(number.toString());
				} else if (property.getType() == AtomicInteger.class) {
					return new AtomicInteger(number.intValue());
				} else if (property.getType() == AtomicLong.class) {
					return new AtomicLong(number.longValue());
				}
			}
			return result;
		}
	}
}
