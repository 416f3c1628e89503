package jp.milavia.voyager.beans.filter;

/**
 * provides the filter methods.
 */
public interface ConstructionFilter extends PropertyFilter {

	/**
	 * executes process.
	 * @param clazz the type of bean
	 * @param object the value should be injected
	 */
	public void execute(Class<?> clazz, Object object);
}
