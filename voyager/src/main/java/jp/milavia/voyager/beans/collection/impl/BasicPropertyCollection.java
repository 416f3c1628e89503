/*
 * Property collection whose createProperty hook builds BasicProperty objects;
 * PropertyCollection.getBasic returns this type and BeanWrapper uses it by default.
 */
package jp.milavia.voyager.beans.collection.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.reflect.Reflector;

class BasicPropertyCollection extends PropertyCollection
{
	protected BasicPropertyCollection(final Class<?> clazz)
	{
		super(clazz);
	}

	@Override
	protected Property createProperty(final Reflector reflector, final Method getter, final Method setter, final Field field)
	{
		// A BasicProperty constructor failure here propagates out of the collection's constructor.
		return new BasicProperty(reflector, getter, setter, field);
	}

}
