package jp.milavia.voyager.beans.collection.impl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.regex.Pattern;

import jp.milavia.voyager.reflect.Reflector;
import jp.milavia.voyager.util.Strings;

/**
 * a utility class that provides functionalities of {@link java.lang.reflect.Method} and {@link java.lang.reflect.Field}.
 */
public final class PropertyMembers {

	/** Pattern to extract the actual property name */
	public static final Pattern ACCESSOR_NAME_PATTERN = Pattern.compile("^(?!getClass\\b)(get|is|set)([A-Z]\\w*)$");

	/** Prevents instantiation. */
	private PropertyMembers() { }

	/**
	 * Tests the class has a default constructor or not.
	 * @param clazz the class to test
	 * @return {@code true} if the clazz has a default constructor
	 */
	public static boolean hasDefaultConstructor(Class<?> clazz) {
		// Only the no-argument constructor counts; it passes when public or package-private, so
		// protected and private constructors give false.
		Reflector reflector = Reflector.getReflector(clazz);
		Constructor<?> constructor = reflector.getConstructor();
		if (constructor == null) {
			return false;
		} else if (Modifier.isPublic(constructor.getModifiers()) || constructor.getModifiers() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * Tests whether the method is compatible with JavaBeans or not.
	 * @param method the method to test
	 * @return {@code true} if the method is valid for JavaBeans
	 */
	public static boolean isValid(Method method) {

		// the method is null, static or final cannot analyze
		if (method == null || Modifier.isStatic(method.getModifiers()) || Modifier.isFinal(method.getModifiers())) {
			return false;

		// currently method convention is getter/setter
		} else if (isGetter(method) || isSetter(method)) {
			return true;

		// else
		} else {
			return false;
		}
	}

	/**
	 * Tests whether the field is compatible with JavaBeans or not.
	 * @param field the field to test
	 * @return {@code true} if the field is valid for JavaBeans
	 */
	public static boolean isValid(Field field) {

		// the field is null, static or final cannot analyze
		if (field == null || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
			return false;

		// the element can be any field
		} else {
			return true;
		}
	}

	/**
	 * Tests the {@link Method} to a derived getter method.
	 * @param method the method to test
	 * @return {@code true} if the method is getter.
	 */
	public static boolean isGetter(Method method) {

		// the method is null
		if (method == null) {
			return false;
		}

		// the method is looks like a getter
		Class<?> type = method.getReturnType();
		// Getters must return a value and take no arguments.
		if (type == void.class || type == Void.class) {
			return false;
		} else if (method.getParameterTypes().length != 0) {
			return false;
		}

		// the method starts with 'get' (or 'is' for booleans) is getter
		String prefix = ACCESSOR_NAME_PATTERN.matcher(method.getName()).replaceFirst("$1");
		// An "is" prefix is accepted only for boolean or Boolean return types; "isReady" returning
		// int is not a getter.
		if ((type == boolean.class || type == Boolean.class) && "is".equals(prefix)) {
			return true;
		} else if ("get".equals(prefix)) {
			return true;
		}

		return false;
	}

	/**
	 * Tests the {@link Method} to a derived setter method.
	 * @param method the method to test
	 * @return {@code true} if the method is setter.
	 */
	public static boolean isSetter(Method method) {

		// the method is null
		if (method == null) {
			return false;
		}

		// the method is looks like a setter
		Class<?> type = method.getReturnType();
		// Setters must return void and take exactly one argument.
		if (type != void.class && type != Void.class) {
			return false;
		} else if (method.getParameterTypes().length != 1) {
			return false;
		}

		// the method starts with 'set' is setter
		String prefix = ACCESSOR_NAME_PATTERN.matcher(method.getName()).replaceFirst("$1");
		// The prefix must be exactly "set", so "setup" or "setX_" fail only when the regex does
		// not match; "setUp" passes.
		return "set".equals(prefix);
	}

	/**
	 * Returns the type of property.
	 * @param method the method to test
	 * @return the type of the property
	 */
	public static Class<?> getType(Method method) {

		// the method is null
		if (method == null) {
			throw new NullPointerException();
		}

		// get the property type
		if (isGetter(method)) {
			return method.getReturnType();
		} else if (isSetter(method)) {
			// A setter's property type is its single parameter type.
			return method.getParameterTypes()[0];
		} else {
			throw new IllegalArgumentException(method.getName() + " is invalid getter/setter");
		}
	}

	/**
	 * Returns the type of property.
	 * @param field the field to test
	 * @return the type of the property
	 */
	public static Class<?> getType(Field field) {

		// the field is null
		if (field == null) {
			throw new NullPointerException();
		}
		return field.getType();
	}

	/**
	 * Gets the name of the property that method represents.
	 * @param method a method to get
	 * @return the name of the property
	 */
	public static String getName(Method method) {
		// For "getFooBar", group 2 is "FooBar", which becomes "fooBar"; a name the pattern rejects
		// comes back whole with only its first letter lowered.
		return method != null ? Strings.toInitialLowerCase(ACCESSOR_NAME_PATTERN.matcher(method.getName()).replaceFirst("$2")) : null;
	}

	/**
	 * Gets the name of the property that field represents.
	 * @param field a field to get
	 * @return the name of field
	 */
	public static String getName(Field field) {
		return field != null ? field.getName() : null;
	}
}
