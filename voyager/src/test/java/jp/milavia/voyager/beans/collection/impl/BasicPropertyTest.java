/*
 * Checks that BasicProperty takes its type from the getter but does not treat a set method without
 * a parameter as the setter.
 */
package jp.milavia.voyager.beans.collection.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import jp.milavia.voyager.beans.collection.Property;
import jp.milavia.voyager.reflect.Reflector;

import org.junit.Test;

public class BasicPropertyTest {

	public static class Counter {
		private int count;

		public int getCount() {
			return count;
		}

		/** Takes no value, so it is no setter of count. */
		public void setCount() {
			count = 0;
		}
	}

	@Test
	public void ignoresMemberOfTheWrongShape() throws NoSuchMethodException {
		// The null last argument means there is no field, so the two methods alone decide type and
		// writability.
		Property property = new BasicProperty(Reflector.getReflector(Counter.class), Counter.class.getMethod("getCount"), Counter.class.getMethod("setCount"), null);
		assertEquals(int.class, property.getType());
		// setCount takes no value, so the property stays read-only.
		assertFalse(property.isWritable());
	}
}
