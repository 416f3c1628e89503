/*
 * Property collection whose createProperty hook builds AdvancedProperty objects, so the scanning
 * inherited from PropertyCollection yields advanced properties; PropertyCollection.getAdvanced
 * returns this type.
 */
package jp.milavia.voyager.beans.collection.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.reflect.Reflector;

class AdvancedPropertyCollection extends PropertyCollection
{
	public AdvancedPropertyCollection(final Class<?> clazz)
	{
		super(clazz);
	}

	@Override
	protected Property createProperty(final Reflector reflector, final Method getter, final Method setter, final Field field)
	{
		// Called once per accepted property name during the superclass constructor's scan.
		return new AdvancedProperty(reflector, getter, setter, field);
	}

}
