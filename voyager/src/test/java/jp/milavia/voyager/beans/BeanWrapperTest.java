/*
 * Tests BeanWrapper on small nested beans: reading and writing properties by name, listing
 * property names, types and annotations, and creating instances. It then contrasts the basic
 * wrapper, which refuses a property without accessors, with the advanced wrapper, which reads and
 * writes such a property through its field. The last two tests cover a class without a no-argument
 * constructor and a class whose constructor throws, both reported as PropertyAccessException.
 */
package jp.milavia.voyager.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.ArrayList;

import jp.milavia.voyager.beans.filter.annotations.Nullable;
import jp.milavia.voyager.xlsmaker.annotations.Sheet;

import org.junit.Test;

public class BeanWrapperTest {

	/**
	 * The index 1 given here is what the first test reads back through getTypeAnnotation.
	 */
	@Sheet(index = 1)
	public static class Person {
		@Nullable private String name;
		private int age;
		/**
		 * secret has a field but no getter or setter, so only the advanced wrapper can reach it;
		 * "hidden" is the value that wrapper must read first.
		 */
		private String secret = "hidden";

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getAge() { return age; }
		public void setAge(int age) { this.age = age; }
	}

	/**
	 * Child declares only a field without accessors and inherits the rest, so properties have to
	 * come from superclass fields as well.
	 */
	public static class Child extends Person {
		private boolean active;
	}

	/**
	 * Without a constructor that takes no parameters, wrapping this class is refused.
	 */
	public static class NoDefault {
		public NoDefault(String value) { }
	}

	public static class Failing {
		/**
		 * The throw makes instantiation fail inside the constructor itself.
		 */
		public Failing() { throw new IllegalStateException(); }
	}

	@Test
	public void readsAndWritesPropertiesByName() {
		Person person = new Person();
		BeanWrapper bean = BeanWrapper.getWrapper(person);
		bean.setProperty("name", "Ann");
		bean.setProperty("age", 30);
		assertEquals("Ann", person.getName());
		assertEquals(Integer.valueOf(30), bean.getProperty("age", Integer.class));
		// The names come back sorted (age, name, secret), not in declaration order (name, age,
		// secret), and secret is listed even by the basic wrapper, which still cannot read it.
		assertEquals(new ArrayList<String>(Arrays.asList("age", "name", "secret")), new ArrayList<String>(bean.getPropertyNames()));
		// The declared primitive int is reported, even though the value read back above is an
		// Integer.
		assertEquals(int.class, bean.getType("age"));
		assertEquals(Person.class, bean.getType());
		assertTrue(bean.isAnnotationPresent("name", Nullable.class));
		assertFalse(bean.isAnnotationPresent("age", Nullable.class));
		assertEquals(1, bean.getTypeAnnotation(Sheet.class).index());
		// newInstance makes a fresh Person instead of handing back the wrapped object.
		assertNotSame(person, bean.newInstance(Person.class));
	}

	@Test
	public void onlyAdvancedWrapperUsesFieldsWithoutAccessors() {
		Child child = new Child();
		try {
			BeanWrapper.getWrapper(child).getProperty("secret");
			throw new AssertionError("the basic wrapper read a field without a getter");
		} catch (PropertyAccessException e) {
			// The basic wrapper lists secret but refuses to read it, and the exact message is
			// checked.
			assertEquals("Property secret requires the special permission", e.getMessage());
		}
		BeanWrapper advanced = BeanWrapper.getAdvancedWrapper(child);
		assertEquals("hidden", advanced.getProperty("secret"));
		advanced.setProperty("secret", "shown");
		// active is declared on Child and has no accessors, so this write goes through the field.
		advanced.setProperty("active", true);
		assertEquals("shown", advanced.getProperty("secret"));
		assertEquals(Boolean.TRUE, advanced.getProperty("active"));
		// an accessor still comes first
		advanced.setProperty("name", "Bob");
		assertEquals("Bob", child.getName());
	}

	@Test
	public void refusesClassWithoutDefaultConstructor() {
		try {
			// Wrapping the class, before any instance exists, is already enough to fail.
			BeanWrapper.getWrapper(NoDefault.class);
			throw new AssertionError();
		} catch (PropertyAccessException e) {
			assertEquals("the default constructor is not found", e.getMessage());
		}
	}

	@Test(expected = PropertyAccessException.class)
	public void reportsFailedInstantiation() {
		// The IllegalStateException from the constructor must come out as PropertyAccessException.
		BeanWrapper.getWrapper(Failing.class).newInstance(Failing.class);
	}
}
