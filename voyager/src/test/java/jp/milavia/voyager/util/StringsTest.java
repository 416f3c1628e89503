/*
 * Tests the static helpers of Strings: joining with a delimiter, dividing into fixed-size pieces,
 * counting occurrences, changing case and checking that several values are equal.
 */
package jp.milavia.voyager.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringsTest {

	@Test
	public void joinsAndDividesStrings() {
		assertEquals("a,b,c", Strings.join(",", "a", "b", "c"));
		assertEquals("a::b", Strings.join("::", "a", "b"));
		// With no parts the join is empty, and a Delimiter constant works in place of a delimiter
		// string.
		assertEquals("", Strings.join(Strings.Delimiter.COMMA));
		assertEquals("ab", Strings.concat("a", "b"));
		// The text is cut into pieces of two, with the last piece shorter.
		assertArrayEquals(new String[] { "ab", "cd", "e" }, Strings.divide("abcde", 2));
		// "aa" is found twice in "aaa" only if matches may overlap, at 0 and at 1.
		assertEquals(2, Strings.countOf("aaa", "aa"));
		assertEquals(2, Strings.countOf("\"a\"", '"'));
	}

	@Test
	public void changesCase() {
		assertEquals("Abc", Strings.toInitialUpperCase("abc"));
		assertEquals("aBC", Strings.toInitialLowerCase("ABC"));
		assertEquals("x", Strings.toInitialLowerCase("X"));
		assertEquals("", Strings.toInitialUpperCase(""));
		// A run of underscores counts as one break, and each word is lower-cased after its first
		// letter.
		assertEquals("FooBar", Strings.toCamelCase("FOO__bar"));
		assertEquals("FOO_BAR2", Strings.toUnderscoreDelimited("FooBar2"));
	}

	@Test
	public void comparesNonNullValues() {
		// Null values are skipped; no non-null value, or no value at all, gives false.
		assertTrue(Strings.equalsAll("a", null, "a"));
		assertFalse(Strings.equalsAll("a", "b"));
		assertFalse(Strings.equalsAll((CharSequence) null));
		assertFalse(Strings.equalsAll());
	}
}
