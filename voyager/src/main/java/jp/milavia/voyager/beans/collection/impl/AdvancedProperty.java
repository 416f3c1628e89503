/*
 * BasicProperty that is also readable and writable through its field, so a property whose field
 * has no getter or setter is read and written directly; an accessor, where there is one, still
 * comes first. Built by AdvancedPropertyCollection for BeanWrapper.getAdvancedWrapper.
 */
package jp.milavia.voyager.beans.collection.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.milavia.voyager.reflect.Reflector;

class AdvancedProperty extends BasicProperty
{
	/**
	 * True when a field was given; PropertyCollection passes only fields that are neither static
	 * nor final.
	 */
	private final boolean hasField;

	AdvancedProperty(final Reflector reflector, final Method getter, final Method setter, final Field field)
	{
		super(reflector, getter, setter, field);
		this.hasField = (field != null);
	}

	@Override
	public boolean isReadable()
	{
		return super.isReadable() || hasField;
	}

	@Override
	public boolean isWritable()
	{
		return super.isWritable() || hasField;
	}
}
