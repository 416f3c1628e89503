package jp.milavia.voyager.beans.filter;

import jp.milavia.voyager.beans.collection.ReadableProperty;

/**
 * provides the filter methods.
 */
public interface OutputFilter extends PropertyFilter {

	/**
	 * filters the value read from the property.
	 * @param property the property values
	 * @param value the value should returned
	 * @return the filtered value
	 */
	public Object getValue(ReadableProperty property, Object value);
}
