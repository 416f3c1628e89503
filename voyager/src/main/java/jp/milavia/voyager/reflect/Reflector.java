/*
 * Reflective access to one target class: its annotations, methods, fields and constructors, and
 * calls through them. Every failure of the underlying reflection, including an exception thrown
 * by the invoked member itself, is rethrown as the unchecked ReflectorException. Non-public
 * members are made accessible before use. Reflectors of the same target class are equal.
 */
package jp.milavia.voyager.reflect;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Reflector
{
	private final Class<?> target;

	private Reflector(final Class<?> target)
	{
		this.target = target;
	}

	public static Reflector getReflector(final Class<?> clazz)
	{
		return new Reflector(clazz);
	}

	public Class<?> getTarget()
	{
		return target;
	}

	public <E extends Annotation> E getAnnotation(final AnnotatedElement element, final Class<E> annotationClass)
	{
		return element.getAnnotation(annotationClass);
	}

	/**
	 * The public methods of the target, inherited ones included.
	 */
	public Method[] getMethods()
	{
		return target.getMethods();
	}

	/**
	 * Every field declared by the target and its superclasses, whatever its access.
	 */
	public Field[] getFields()
	{
		final List<Field> fields = new ArrayList<Field>();
		for(Class<?> clazz = target; clazz != null; clazz = clazz.getSuperclass())
		{
			fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
		}
		return fields.toArray(new Field[fields.size()]);
	}

	/**
	 * The constructor without parameters, or null when the target has none.
	 */
	public Constructor<?> getConstructor()
	{
		try
		{
			return target.getDeclaredConstructor();
		}
		catch(final NoSuchMethodException e)
		{
			return null;
		}
	}

	/**
	 * Calls the first declared constructor whose parameters take the arguments.
	 */
	public Object newInstance(final Object... args)
	{
		for(final Constructor<?> constructor : target.getDeclaredConstructors())
		{
			if(accepts(constructor.getParameterTypes(), args))
			{
				try
				{
					return accessible(constructor).newInstance(args);
				}
				catch(final InvocationTargetException e)
				{
					throw new ReflectorException(e.getCause());
				}
				catch(final Exception e)
				{
					throw new ReflectorException(e);
				}
			}
		}
		throw new ReflectorException("no constructor of " + target.getName() + " takes " + Arrays.toString(args));
	}

	/**
	 * The public method with this name and these parameter types, or null when there is none.
	 */
	public Method getMethod(final String name, final Class<?>... types)
	{
		try
		{
			return target.getMethod(name, types);
		}
		catch(final NoSuchMethodException e)
		{
			return null;
		}
	}

	public Object invoke(final Method method, final Object obj, final Object... args)
	{
		try
		{
			return accessible(method).invoke(obj, args);
		}
		catch(final InvocationTargetException e)
		{
			throw new ReflectorException(e.getCause());
		}
		catch(final Exception e)
		{
			throw new ReflectorException(e);
		}
	}

	/**
	 * Calls the first public method of this name whose parameters take the arguments.
	 */
	public Object invoke(final String name, final Object obj, final Object... args)
	{
		for(final Method method : target.getMethods())
		{
			if(method.getName().equals(name) && accepts(method.getParameterTypes(), args))
			{
				return invoke(method, obj, args);
			}
		}
		throw new ReflectorException("no method " + name + " of " + target.getName() + " takes " + Arrays.toString(args));
	}

	public Object getFieldValue(final Field field, final Object obj)
	{
		try
		{
			return accessible(field).get(obj);
		}
		catch(final Exception e)
		{
			throw new ReflectorException(e);
		}
	}

	public void setFieldValue(final Field field, final Object obj, final Object value)
	{
		try
		{
			accessible(field).set(obj, value);
		}
		catch(final Exception e)
		{
			throw new ReflectorException(e);
		}
	}

	private static <T extends AccessibleObject> T accessible(final T member)
	{
		member.setAccessible(true);
		return member;
	}

	/**
	 * True when each argument can be passed to the parameter at its position; a primitive
	 * parameter takes its own wrapper only, and null goes to any reference parameter.
	 */
	private static boolean accepts(final Class<?>[] types, final Object[] args)
	{
		if(types.length != args.length)
		{ return false; }
		for(int i = 0; i < types.length; i++)
		{
			// a primitive type is replaced by its wrapper, the class of an element of its array
			final Class<?> type = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0).getClass() : types[i];
			if(args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i]))
			{ return false; }
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		return target.hashCode();
	}

	@Override
	public boolean equals(final Object obj)
	{
		if(this == obj)
		{ return true; }
		if(obj == null || getClass() != obj.getClass())
		{ return false; }
		return target.equals(((Reflector) obj).target);
	}
}
