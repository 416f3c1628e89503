/*
 * Combines an optional getter, setter and field into one property after checking that their
 * derived names agree and that their types are the same Class. The constructor keeps only members
 * of the right shape: an instance getter with no parameters and a return value, an instance setter
 * taking one argument and returning void, and a field that is neither static nor final. Values are
 * read only through the getter and written only through the setter. Annotation lookups scan the
 * kept members in a fixed order, setter then getter then field, with the read and write views
 * limited to their own side. Instances do not change after construction.
 */
package jp.milavia.voyager.beans.collection.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.milavia.voyager.beans.PropertyAccessException;
import jp.milavia.voyager.beans.PropertyNotFoundException;
import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.reflect.Reflector;
import jp.milavia.voyager.util.Strings;

class BasicProperty implements Property
{
	/**
	 * Group 2 is the part after the get, is or set prefix, e.g. setFirstName gives FirstName. The
	 * lookahead rejects getClass but still allows getClassName, since no word boundary follows
	 * getClass there.
	 */
	public final static Pattern ACCESSOR_NAME_PATTERN = Pattern.compile("^(?!getClass\\b)(get|is|set)([A-Z]\\w*)$");

	/**
	 * Set only when the matching constructor argument passes its shape check; a null getter makes
	 * the property unreadable and a null setter makes it unwritable.
	 */
	private Method getter;
	private Method setter;
	private Field field;
	/**
	 * Taken from the getter, else the setter, else the field.
	 */
	private String name;
	/**
	 * Shared type of all given members, compared by Class identity.
	 */
	private Class<?> type;
	private final Reflector reflector;

	BasicProperty(final Reflector reflector, final Method getter, final Method setter, final Field field)
	{
		this.reflector = reflector;

		// initializes the value which should be returned by getName
		{// initializes name
			// all names evaluated in each block are same when they are not null.
			String getterName = null;
			String setterName = null;
			String fieldName = null;

			// initializes name from getter with no parameter and a non-void return type
			// and without [static] modifier
			if(getter != null && !Modifier.isStatic(getter.getModifiers()) && getter.getReturnType() != void.class && getter.getParameterTypes().length == 0)
			{
				this.getter = getter;
				// When the method name does not match the pattern, replaceFirst leaves it
				// unchanged, so the full method name goes to toInitialLowerCase.
				final Matcher matcher = ACCESSOR_NAME_PATTERN.matcher(getter.getName());
				getterName = Strings.toInitialLowerCase(matcher.replaceFirst("$2"));
			}

			// initializes name from setter with 1 parameter and with return type of void
			// and without [static] modifier
			if(setter != null && !Modifier.isStatic(setter.getModifiers()) && setter.getReturnType() == void.class && setter.getParameterTypes().length == 1)
			{
				this.setter = setter;
				final Matcher matcher = ACCESSOR_NAME_PATTERN.matcher(setter.getName());
				setterName = Strings.toInitialLowerCase(matcher.replaceFirst("$2"));
			}

			// initializes name from field which has no [static] nor [final] modifier
			if(field != null && !Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers()))
			{
				this.field = field;
				fieldName = field.getName();
			}

			// Throws IllegalArgumentException with no message when Strings.equalsAll rejects the
			// three derived names, so members whose names disagree are refused.
			if(!Strings.equalsAll(getterName, setterName, fieldName))
			{ throw new IllegalArgumentException(); }

			// initializes the value which should be returned by getName
			// '.equals' is tested by the previous step
			if(getterName != null)
			{
				this.name = getterName;
			}
			else if(setterName != null)
			{
				this.name = setterName;
			}
			else if(fieldName != null)
			{
				this.name = fieldName;
			}
			else
			{
				// Reached when every member was null or failed its shape check.
				throw new IllegalArgumentException("property name is not found");
			}
		}

		// initializes type (must be checked after initializing name)
		// - appends type collected by the evaluation in the previous block
		//   and checks each entry each other.
		// - if more than two entries do not have the same Class instance,
		//   it means that types of getter, setter and field are different
		//   from each other then it throws IllegalArgument exception.
		{
			// Each kept member adds one type: the getter's return type, the setter's only
			// parameter type, or the field's type.
			final List<Class<?>> types = new ArrayList<Class<?>>();

			// appends type from getter if it is defined
			if(this.getter != null)
			{
				types.add(this.getter.getReturnType());
			}

			// appends type from setter if it is defined
			if(this.setter != null)
			{
				types.add(this.setter.getParameterTypes()[0]);
			}

			// appends type from field if it is defined
			if(this.field != null)
			{
				types.add(this.field.getType());
			}

			// No member at all was kept.
			if(types.size() == 0)
			{ throw new IllegalArgumentException(); }

			if(types.size() != 1)
			{
				final Class<?> base = types.get(0);

				for(int i = 0; i < types.size(); i++)
				{
					// int and Integer are different Class objects, so a getter returning int with
					// a field of type Integer is refused with IllegalArgumentException.
					if(base != types.get(i)) // Class instances of type evaluated above might be identical. it is safe to check with '=='.
					{ throw new IllegalArgumentException("property types are different"); }
				}

				this.type = types.get(0);
			}
			else
			// types.size() == 1
			{
				this.type = types.get(0);
			}
		}
	}

	public String getName()
	{
		return name;
	}

	public Class<?> getType()
	{
		return type;
	}

	public boolean isReadable()
	{
		return (getter != null);
	}

	public boolean isWritable()
	{
		return (setter != null);
	}

	public Object getValue(final Object obj)
	{
		// Readability means a getter is present; without one this throws PropertyAccessException
		// whose message comes from toString, e.g. "Property age is write only".
		if(!isReadable())
		{
			throw new PropertyAccessException(this);
		}

		if(getter != null)
		{
			// Invokes the getter on obj, so obj must be an instance of the bean class.
			return reflector.invoke(getter, obj);
		}
		else if(field != null)
		{
			return reflector.getFieldValue(field, obj);
		}
		else
		{
			throw new PropertyNotFoundException(name);
		}
	}

	public void setValue(final Object obj, final Object value)
	{
		// Writability means a setter is present; otherwise PropertyAccessException with the
		// toString message, e.g. "Property id is read only".
		if(!isWritable())
		{
			throw new PropertyAccessException(this);
		}

		if(setter != null)
		{
			// The value is passed to the setter as given, so it must fit the setter's parameter
			// type.
			reflector.invoke(setter, obj, value);
		}
		else if(field != null)
		{
			reflector.setFieldValue(field, obj, value);
		}
		else
		{
			throw new PropertyNotFoundException(name);
		}
	}

	public boolean isAnnotationPresent(final Class<? extends Annotation> annotationClass)
	{
		// Uses | so all three members are checked; the result is true if any member carries the
		// annotation.
		final boolean isSetterAnnotationPresent = (setter == null ? false : setter.isAnnotationPresent(annotationClass));
		final boolean isGetterAnnotationPresent = (getter == null ? false : getter.isAnnotationPresent(annotationClass));
		final boolean isFieldAnnotationPresent = (field == null ? false : field.isAnnotationPresent(annotationClass));

		return isSetterAnnotationPresent | isGetterAnnotationPresent | isFieldAnnotationPresent;
	}

	public <T extends Annotation> T getAnnotation(final Class<T> annotationClass)
	{
		final T setterAnnotation = (setter == null ? null : setter.getAnnotation(annotationClass));
		final T getterAnnotation = (getter == null ? null : getter.getAnnotation(annotationClass));
		final T fieldAnnotation = (field == null ? null : field.getAnnotation(annotationClass));

		// Setter wins over getter, and getter over field, when the same annotation type sits on
		// several members.
		if(setterAnnotation != null)
		{ return setterAnnotation; }
		if(getterAnnotation != null)
		{ return getterAnnotation; }
		if(fieldAnnotation != null)
		{ return fieldAnnotation; }

		return null;
	}

	public Annotation[] getAnnotations()
	{
		// Arrays are not merged: whenever a setter is present its array is returned, even when
		// empty, and getter or field annotations are then not seen.
		final Annotation[] setterAnnotations = (setter == null ? null : setter.getAnnotations());
		final Annotation[] getterAnnotations = (getter == null ? null : getter.getAnnotations());
		final Annotation[] fieldAnnotations = (field == null ? null : field.getAnnotations());

		if(setterAnnotations != null)
		{ return setterAnnotations; }
		if(getterAnnotations != null)
		{ return getterAnnotations; }
		if(fieldAnnotations != null)
		{ return fieldAnnotations; }

		// Only when no member is present.
		return new Annotation[0]; // empty array
	}

	public boolean isReadAnnotationPresent(final Class<? extends Annotation> annotationClass)
	{
		// The read view ignores the setter: only getter and field count.
		final boolean isGetterAnnotationPresent = (getter == null ? false : getter.isAnnotationPresent(annotationClass));
		final boolean isFieldAnnotationPresent = (field == null ? false : field.isAnnotationPresent(annotationClass));
		return isGetterAnnotationPresent | isFieldAnnotationPresent;
	}

	public <T extends Annotation> T getReadAnnotation(final Class<T> annotationClass)
	{
		final T getterAnnotation = (getter == null ? null : getter.getAnnotation(annotationClass));
		final T fieldAnnotation = (field == null ? null : field.getAnnotation(annotationClass));

		// Getter first, then field.
		if(getterAnnotation != null)
		{ return getterAnnotation; }
		if(fieldAnnotation != null)
		{ return fieldAnnotation; }

		return null;
	}

	public Annotation[] getReadAnnotations()
	{
		final Annotation[] getterAnnotations = (getter == null ? null : getter.getAnnotations());
		final Annotation[] fieldAnnotations = (field == null ? null : field.getAnnotations());

		// As with getAnnotations, the first present member's array is returned whole, even if
		// empty.
		if(getterAnnotations != null)
		{ return getterAnnotations; }
		if(fieldAnnotations != null)
		{ return fieldAnnotations; }

		return new Annotation[0]; // empty array
	}

	public boolean isWriteAnnotationPresent(final Class<? extends Annotation> annotationClass)
	{
		// The write view ignores the getter: only setter and field count.
		final boolean isSetterAnnotationPresent = (setter == null ? false : setter.isAnnotationPresent(annotationClass));
		final boolean isFieldAnnotationPresent = (field == null ? false : field.isAnnotationPresent(annotationClass));
		return isSetterAnnotationPresent | isFieldAnnotationPresent;
	}

	public <T extends Annotation> T getWriteAnnotation(final Class<T> annotationClass)
	{
		final T setterAnnotation = (setter == null ? null : setter.getAnnotation(annotationClass));
		final T fieldAnnotation = (field == null ? null : field.getAnnotation(annotationClass));

		// Setter first, then field.
		if(setterAnnotation != null)
		{ return setterAnnotation; }
		if(fieldAnnotation != null)
		{ return fieldAnnotation; }

		return null;
	}

	public Annotation[] getWriteAnnotations()
	{
		final Annotation[] setterAnnotations = (setter == null ? null : setter.getAnnotations());
		final Annotation[] fieldAnnotations = (field == null ? null : field.getAnnotations());

		if(setterAnnotations != null)
		{ return setterAnnotations; }
		if(fieldAnnotations != null)
		{ return fieldAnnotations; }

		return new Annotation[0]; // empty array
	}

	@Override
	public String toString()
	{
		final StringBuilder message = new StringBuilder("Property ");
		message.append(getName()).append(" ");

		// The message follows readability and writability; a getter-only property gives "Property
		// age is read only".
		if(isReadable() && !isWritable())
		{
			message.append("is read only");
		}
		else if(!isReadable() && isWritable())
		{
			message.append("is write only");
		}
		else if(!isReadable() && !isWritable())
		{
			message.append("requires the special permission");
		}
		else
		{
			message.append("is not accessible because of unknown reason");
		}

		return message.toString();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hashes the same six members that equals compares, so equal properties hash alike.
		result = prime * result + ((field == null) ? 0 : field.hashCode());
		result = prime * result + ((getter == null) ? 0 : getter.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((reflector == null) ? 0 : reflector.hashCode());
		result = prime * result + ((setter == null) ? 0 : setter.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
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
		// The exact-class check above means a BasicProperty and a subclass instance never compare
		// equal.
		final BasicProperty other = (BasicProperty) obj;
		if(field == null)
		{
			if(other.field != null)
			{ return false; }
		}
		else if(!field.equals(other.field))
		{ return false; }
		if(getter == null)
		{
			if(other.getter != null)
			{ return false; }
		}
		else if(!getter.equals(other.getter))
		{ return false; }
		if(name == null)
		{
			if(other.name != null)
			{ return false; }
		}
		else if(!name.equals(other.name))
		{ return false; }
		if(reflector == null)
		{
			if(other.reflector != null)
			{ return false; }
		}
		else if(!reflector.equals(other.reflector))
		{ return false; }
		if(setter == null)
		{
			if(other.setter != null)
			{ return false; }
		}
		else if(!setter.equals(other.setter))
		{ return false; }
		if(type == null)
		{
			if(other.type != null)
			{ return false; }
		}
		else if(!type.equals(other.type))
		{ return false; }
		return true;
	}
}
