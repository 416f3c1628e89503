/*
 * Replaces a property value on read with the current time when the property's type is exactly
 * Date, Calendar or GregorianCalendar; any other type gets the read value back.
 */
package jp.milavia.voyager.beans.filter.impl;

import java.lang.annotation.Annotation;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.beans.filter.annotations.Now;

/**
 * returns the current time for date and calendar properties.
 */
public class NowFilter implements OutputFilter {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<? extends Annotation> getAnnotation() {
		return Now.class;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getValue(ReadableProperty property, Object value) {
		// Types are compared with ==, so a subclass such as java.sql.Timestamp falls through to
		// the last branch and the stored value is returned.
		if (property.getType() == Date.class) {
			return new Date();
		} else if (property.getType() == Calendar.class) {
			return Calendar.getInstance();
		} else if (property.getType() == GregorianCalendar.class) {
			return new GregorianCalendar();
		} else {
			return value;
		}
	}
}
