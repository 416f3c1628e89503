/*
 * Scans a bean class once, at construction, for getters, setters and fields, groups them by
 * property name and keeps an unmodifiable name-to-Property map. Subclasses only decide which
 * Property implementation createProperty builds, and getBasic and getAdvanced pick the subclass.
 * Lookups by name then read that fixed map; every collection built for the same class repeats the
 * scan.
 */
package jp.milavia.voyager.beans.collection.impl;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.reflect.Reflector;

public abstract class PropertyCollection
{
	/**
	 * Set before the map is built because findProperties reads members through it.
	 */
	private final Reflector reflector;
	private final Map<String, Property> propertyMap;

	protected PropertyCollection(final Class<?> clazz)
	{
		this.reflector = Reflector.getReflector(clazz);
		// findProperties runs from this constructor, so it calls the subclass createProperty
		// before the subclass constructor body has run; overrides must not depend on their own
		// fields.
		this.propertyMap = Collections.unmodifiableMap(findProperties());
	}

	public static final PropertyCollection getBasic(final Class<?> clazz)
	{
		return new BasicPropertyCollection(clazz);
	}

	public static final PropertyCollection getAdvanced(final Class<?> clazz)
	{
		return new AdvancedPropertyCollection(clazz);
	}

	public Property getProperty(final String name)
	{
		// Returns null for a name that has no property, including names dropped for conflicting
		// types.
		return propertyMap.get(name);
	}

	public Set<String> getProperyNames()
	{
		// A fresh HashSet, so callers may change it without touching the map; it has no order.
		return new HashSet<String>(propertyMap.keySet());
	}

	protected abstract Property createProperty(final Reflector reflector, final Method getter, final Method setter, final Field field);

	protected Map<String, Property> findProperties()
	{
		final Map<String, Method> getters = new HashMap<String, Method>();
		final Map<String, Method> setters = new HashMap<String, Method>();

		/* collects getter and setter */
		{
			for(final Method method : reflector.getMethods())
			{
				// A method can land in getters, setters or both, keyed by the name
				// PropertyMembers.getName gives; a later method with the same name replaces an
				// earlier one.
				if(PropertyMembers.isValid(method) && PropertyMembers.isGetter(method))
				{
					getters.put(PropertyMembers.getName(method), method);
				}
				if(PropertyMembers.isValid(method) && PropertyMembers.isSetter(method))
				{
					setters.put(PropertyMembers.getName(method), method);
				}
			}
		}

		/* collects field */
		final Map<String, Field> fields = new HashMap<String, Field>();
		{
			for(final Field field : reflector.getFields())
			{
				if(PropertyMembers.isValid(field))
				{
					fields.put(PropertyMembers.getName(field), field);
				}
			}
		}

		/* collects property names */
		final Set<String> names = new HashSet<String>();
		{
			// A name counts if any one of getter, setter or field supplies it.
			names.addAll(getters.keySet());
			names.addAll(setters.keySet());
			names.addAll(fields.keySet());
		}

		/* creates properties */
		final Map<String, Property> map = new HashMap<String, Property>();
		{
			for(final String name : names)
			{
				final Method getter = getters.get(name);
				final Method setter = setters.get(name);
				final Field field = fields.get(name);
				// A set, so equal types collapse: int, int, int leaves one entry, while int, int,
				// long leaves two.
				final Set<Class<?>> types = new HashSet<Class<?>>();

				if(getter != null)
				{
					types.add(PropertyMembers.getType(getter));
				}

				if(setter != null)
				{
					types.add(PropertyMembers.getType(setter));
				}

				if(field != null)
				{
					types.add(PropertyMembers.getType(field));
				}

				// Names whose members report more than one type are skipped silently rather than
				// raising an error.
				if(types.size() == 1)
				{
					map.put(name, createProperty(reflector, getter, setter, field));
				}
			}
		}

		return map;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((propertyMap == null) ? 0 : propertyMap.hashCode());
		result = prime * result + ((reflector == null) ? 0 : reflector.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj)
	{
		if(this == obj)
		{ return true; }
		if(obj == null)
		{ return false; }
		if(getClass() != obj.getClass())
		{ return false; }
		final PropertyCollection other = (PropertyCollection) obj;
		if(propertyMap == null)
		{
			if(other.propertyMap != null)
			{ return false; }
		}
		else if(!propertyMap.equals(other.propertyMap))
		{ return false; }
		if(reflector == null)
		{
			if(other.reflector != null)
			{ return false; }
		}
		else if(!reflector.equals(other.reflector))
		{ return false; }
		return true;
	}
}
