package jp.milavia.voyager.beans.filter;

import jp.milavia.voyager.beans.collection.WritableProperty;

/**
 * provides the filter methods.
 */
public interface InputFilter extends PropertyFilter {

	/**
	 * filters the value before it is set to the property.
	 * @param property the property values
	 * @param value the value should be injected
	 * @return the filtered value
	 */
	public Object setValue(WritableProperty property, Object value);
}
