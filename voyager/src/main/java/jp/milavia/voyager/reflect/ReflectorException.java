/*
 * Unchecked exception for a reflective operation that fails; Reflector wraps the checked
 * exceptions of java.lang.reflect in it, and the property exceptions extend it.
 */
package jp.milavia.voyager.reflect;

public class ReflectorException extends RuntimeException
{
	private static final long serialVersionUID = 2604312357368526513L;

	public ReflectorException()
	{
		super();
	}

	public ReflectorException(final String message)
	{
		super(message);
	}

	public ReflectorException(final Throwable cause)
	{
		super(cause);
	}
}
