/*
 * Unchecked exception for a property with no member to access; the name constructor yields
 * messages such as "Property age".
 */
package jp.milavia.voyager.beans;

import jp.milavia.voyager.reflect.ReflectorException;

public class PropertyNotFoundException extends ReflectorException
{
	private static final long serialVersionUID = -5073375632663354821L;

	public PropertyNotFoundException()
	{
		super();
	}

	public PropertyNotFoundException(final String name)
	{
		super(new StringBuilder("Property ").append(name).toString());
	}
}
