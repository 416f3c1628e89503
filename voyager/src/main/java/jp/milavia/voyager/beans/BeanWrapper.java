/*
 * Gives name-based read and write access to the properties of one bean class, optionally bound to
 * an instance. Each wrapper builds a PropertyCollection for the class, basic or advanced depending
 * on the factory used, and a Reflector for instantiation and class annotations; both are fixed
 * after construction. The bound instance in obj is the only mutable part. getProperty and
 * setProperty look up the Property by name and apply it to obj, so a wrapper made from a class
 * must be given a bean through wrap before values are read or written. Construction fails with
 * PropertyAccessException when the class lacks a default constructor.
 */
package jp.milavia.voyager.beans;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.beans.collection.impl.PropertyCollection;
import jp.milavia.voyager.beans.collection.impl.PropertyMembers;
import jp.milavia.voyager.reflect.Reflector;
import jp.milavia.voyager.reflect.ReflectorException;

/**
 * A basic bean wrapper.
 * <p>
 * This class allows access to the properties (bean properties) this bean wrapper has.
 * </p>
 */
public class BeanWrapper
{
	/**
	 * Created from the bean class and shared by copies; supplies the target type, new instances
	 * and type-level annotations.
	 */
	private final Reflector reflector;
	/**
	 * The bean that getProperty and setProperty act on; null when the wrapper was built from a
	 * class, until wrap is called. Not final, because wrap replaces it and returns the same
	 * wrapper.
	 */
	private Object obj;
	/**
	 * Maps property names to Property objects; basic or advanced depending on the factory used,
	 * and shared as-is by the copy constructor.
	 */
	private final PropertyCollection propertyCollection;

	/**
	 * Creates an instance of {@link BeanWrapper} with a type of bean which includes properties. The bean has no instance.
	 * @param clazz a type of bean
	 */
	public BeanWrapper(final Class<?> clazz)
	{
		// Builds a basic collection; obj stays null, so property reads and writes need a later
		// wrap call.
		this(clazz, PropertyCollection.getBasic(clazz));
	}

	/**
	 * Creates an instance of {@link BeanWrapper} with an instance of bean.
	 * @param obj an instance of bean
	 */
	public BeanWrapper(final Object obj)
	{
		// obj.getClass() throws NullPointerException for a null bean before any scanning; the
		// instance is stored only after the delegated constructor has passed its checks.
		this(obj.getClass(), PropertyCollection.getBasic(obj.getClass()));
		this.obj = obj;
	}

	/**
	 * Creates an instance of this bean wrapper.
	 * This constructor is designed for the advanced bean wrapper.
	 * @param clazz a type of bean
	 * @param propertyCollection the property collection representing properties
	 */
	protected BeanWrapper(final Class<?> clazz, final PropertyCollection propertyCollection)
	{
		// Throws PropertyAccessException when PropertyMembers.hasDefaultConstructor reports no
		// default constructor; the collection passed in has already been built by then.
		if(!PropertyMembers.hasDefaultConstructor(clazz))
		{ throw new PropertyAccessException("the default constructor is not found"); }

		this.reflector = Reflector.getReflector(clazz);
		this.propertyCollection = propertyCollection;
	}

	/**
	 * Creates an instance of this bean wrapper.
	 * This constructor copies the specified bean wrapper.
	 * @param bean a source bean wrapper to be copied
	 */
	protected BeanWrapper(final BeanWrapper bean)
	{
		// Copies references, not state: both wrappers share the reflector and collection and start
		// on the same bean, but a later wrap on one does not move the other.
		this.reflector = bean.reflector;
		this.propertyCollection = bean.propertyCollection;
		this.obj = bean.obj;
	}

	/**
	 * Returns a new instance of {@link BeanWrapper}.
	 * @param clazz a type of bean to be wrapped
	 * @return an instance of {@link BeanWrapper}.
	 */
	public static BeanWrapper getWrapper(final Class<?> clazz)
	{
		return new BeanWrapper(clazz, PropertyCollection.getBasic(clazz));
	}

	/**
	 * Returns a new instance of {@link BeanWrapper}.
	 * @param obj an instance of bean to be wrapped
	 * @return an instance of {@link BeanWrapper}.
	 */
	public static BeanWrapper getWrapper(final Object obj)
	{
		// Same result as the Object constructor, written as construct then wrap.
		return new BeanWrapper(obj.getClass(), PropertyCollection.getBasic(obj.getClass())).wrap(obj);
	}

	/**
	 * Returns a new instance of {@link BeanWrapper} for advanced use.
	 * @param clazz a type of bean to be wrapped
	 * @return an instance of {@link BeanWrapper} for advanced use .
	 */
	public static BeanWrapper getAdvancedWrapper(final Class<?> clazz)
	{
		return new BeanWrapper(clazz, PropertyCollection.getAdvanced(clazz));
	}

	/**
	 * Returns a new instance of {@link BeanWrapper} for advanced use.
	 * @param obj an instance of bean to be wrapped
	 * @return an instance of {@link BeanWrapper} for advanced use.
	 */
	public static BeanWrapper getAdvancedWrapper(final Object obj)
	{
		return new BeanWrapper(obj.getClass(), PropertyCollection.getAdvanced(obj.getClass())).wrap(obj);
	}

	/**
	 * Wraps a single bean instance for the internal use.
	 * @param obj an instance of bean
	 * @return a bean wrapper.
	 */
	public BeanWrapper wrap(final Object obj)
	{
		// Mutates this wrapper and returns it for chaining; any other holder of this wrapper sees
		// the new bean too.
		this.obj = obj;
		return this;
	}

	/**
	 * Returns the instance of bean.
	 * @param <T> a type of bean.
	 * @param clazz a type of bean
	 * @return the instance of bean.
	 */
	public <T> T getObject(final Class<T> clazz)
	{
		// Class.cast returns null when no bean is wrapped and throws ClassCastException when the
		// bean is not a clazz.
		return clazz.cast(obj);
	}

	/**
	 * Returns a type of bean.
	 * @return a type of bean.
	 */
	public Class<?> getType()
	{
		return reflector.getTarget();
	}

	/**
	 * Returns the property collection this bean wrapper has.
	 * @return the property collection this bean wrapper has.
	 */
	protected PropertyCollection getPropertyCollection()
	{
		return propertyCollection;
	}

	/**
	 * Creates a new instance of specific bean.
	 * @param <T> a type of bean to be instantiated.
	 * @param clazz a type of bean to be instantiated.
	 * @return a new instance of the specific bean.
	 */
	public <T> T newInstance(final Class<T> clazz)
	{
		try
		{
			// The new instance is returned but not wrapped; call wrap to make property access use
			// it.
			return clazz.cast(reflector.newInstance());
		}
		catch(final ReflectorException e)
		{
			// The ReflectorException is not attached as the cause, so only this fixed message
			// reaches the caller.
			throw new PropertyAccessException("instantiation failure");
		}
	}

	/**
	 * Returns all property names in a sorted set.
	 * @return all property names in a sorted set.
	 */
	public Set<String> getPropertyNames()
	{
		// Copies the names before sorting because getProperyNames hands back a fresh HashSet with
		// no order.
		final List<String> names = new ArrayList<String>(propertyCollection.getProperyNames());
		Collections.sort(names);
		// CopyOnWriteArraySet keeps insertion order, so iteration follows the sort: names {"name",
		// "age"} come back as age, name.
		return new CopyOnWriteArraySet<String>(names);
	}

	/**
	 * Returns a property value the specific type.
	 * @param <E> a type of property value.
	 * @param name a property name to be gotten
	 * @param clazz a type of property value.
	 * @return a property value the specific type.
	 */
	public <E> E getProperty(final String name, final Class<E> clazz)
	{
		// Class.cast throws ClassCastException if the value is not a clazz.
		return clazz.cast(getProperty(name));
	}

	/**
	 * Returns a property value with a provided name.
	 * @param name a property name.
	 * @return a property value with a provided name.
	 * @throws PropertyAccessException when the property is not readable
	 */
	public Object getProperty(final String name)
	{
		// The name must be one listed by getPropertyNames; the value is read from the wrapped
		// bean, so wrap must have been called first.
		final Property property = getPropertyCollection().getProperty(name);
		return property.getValue(obj);
	}

	/**
	 * Sets a value to the specific property.
	 * @param name a name of the property to be set
	 * @param value a value to be set
	 */
	public void setProperty(final String name, final Object value)
	{
		final Property property = getPropertyCollection().getProperty(name);
		// Writes to the wrapped bean through the property; a property without a setter throws
		// PropertyAccessException.
		property.setValue(obj, value);
	}

	/**
	 * Returns a type of the specific property.
	 * @param name the name of the specific property
	 * @return a type of the specific property.
	 */
	public Class<?> getType(final String name)
	{
		// Reports the single type that the property's getter, setter and field were checked to
		// share.
		return propertyCollection.getProperty(name).getType();
	}

	/**
	 * Returns the specific annotation being annotated with the specified property if the annotation type is present.
	 * @param <E> a type of annotation
	 * @param name a name of the specified property
	 * @param annotationClass the annotation class looking for
	 * @return the annotation being annotated with the specified property if the annotation type is present. the null is returned otherwise.
	 */
	public <E extends Annotation> E getAnnotation(final String name, final Class<E> annotationClass)
	{
		// Precedence comes from Property.getAnnotation, which in BasicProperty checks the setter,
		// then the getter, then the field.
		return propertyCollection.getProperty(name).getAnnotation(annotationClass);
	}

	/**
	 * Returns true if the specific annotation is present in the specified property, and returns false otherwise.
	 * @param <E> a type of annotation
	 * @param name a name of the specified property
	 * @param annotationClass the annotation class looking for
	 * @return true if the specific annotation is present in the specified property, and returns false otherwise.
	 */
	public <E extends Annotation> boolean isAnnotationPresent(final String name, final Class<E> annotationClass)
	{
		// Answers by looking the annotation up, so it follows the same precedence as
		// getAnnotation.
		if(getAnnotation(name, annotationClass) != null)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Returns the specific annotation if the specific annotation type is present on the target class. and the null is returned otherwise.
	 * @param annotationClass the annotation type looking for
	 * @param <E> a type of annotation
	 * @return the specific annotation if the specific annotation type is present on the target class. and the null is returned otherwise.
	 */
	public <E extends Annotation> E getTypeAnnotation(final Class<E> annotationClass)
	{
		// Looks on the bean class itself rather than on any property member.
		return reflector.getAnnotation(reflector.getTarget(), annotationClass);
	}
}
