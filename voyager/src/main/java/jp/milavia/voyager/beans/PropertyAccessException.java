/*
 * Unchecked exception for a property that cannot be read, written or instantiated; the Property
 * constructor takes its message from the property's toString.
 */
package jp.milavia.voyager.beans;

import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.reflect.ReflectorException;

public class PropertyAccessException extends ReflectorException
{
	private static final long serialVersionUID = -6669325190512369874L;

	public PropertyAccessException()
	{
		super();
	}

	public PropertyAccessException(final String message)
	{
		super(message);
	}

	public PropertyAccessException(final Property property)
	{
		super(property.toString());
	}
}
