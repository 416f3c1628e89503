/*
 * Static text helpers for joining with a delimiter, cutting into fixed-size pieces, counting
 * occurrences, changing initial case and converting between underscore-separated and camel-case
 * names. join is the core that the Delimiter overload, concat and toUnderscoreDelimited go
 * through.
 */
package jp.milavia.voyager.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Strings {
	
	private Strings() {
		
	}
	
	/**
	 * Each constant's toString gives its literal text; pairs such as PERIOD and DOT share the same
	 * text.
	 */
	public static enum Delimiter {
		
		NONE(""),
		TAB("\t"),
		NEWLINE("\n"),
		COMMA(","),
		PERIOD("."),
		DOT("."),
		COLON(":"),
		SEMICOLON(";"),
		AMPERSAND("&"),
		PLUS("+"),
		MINUS("-"),
		HYPHEN("-"),
		UNDERLINE("_"),
		UNDERSCORE("_"),
		EXCLAMATION("!"),
		QUESTION("?"),
		VERTICAL_LINE("|"),
		PIPE("|"),
		SLASH("/"),
		BACKSLASH("\\"),
		;
		
		String pattern;
		
		Delimiter(String pattern) {
			this.pattern = pattern;
		}
		
		@Override
		public String toString() {
			return pattern;
		}
	}
	
	public static final String EMPTY = "".intern();
	
	/**
	 * Shared zero-length array, returned for example by CSVProcessor.Codec.decode on an empty
	 * record.
	 */
	public static final String[] ZERO = new String[0];
	
	public static final String join(String delimiter, CharSequence... strings) {
		if (strings.length == 0) {
			return ""; // 空文字列
		}
		StringBuilder sb = new StringBuilder();
		for (CharSequence csq : strings) {
			sb.append(delimiter).append(csq);
		}
		// Every piece gets the delimiter in front, then the leading one is cut: join(",", "a",
		// "b") builds ",a,b" and returns "a,b".
		return (sb.length() > 0) ? sb.delete(0, delimiter.length()).toString() : sb.toString();
	}
	
	public static String join(Delimiter delimiter, CharSequence... strings) {
		return join(delimiter.toString(), strings);
	}
	
	public static String concat(CharSequence... strings) {
		return join(Delimiter.NONE, strings);
	}
	
	/**
	 * Cuts from the front in steps of length: divide("abcde", 2) gives ab, cd, e, with the short
	 * remainder last.
	 */
	public static String[] divide(CharSequence string, int length) {
		StringBuilder buffer = new StringBuilder(string);
		List<String> chunk = new ArrayList<String>();
		while (buffer.length() >= length) {
			chunk.add(buffer.substring(0, length));
			buffer.delete(0, length);
		}
		if (buffer.length() > 0) {
			chunk.add(buffer.toString());
		}
		return chunk.toArray(new String[chunk.size()]);
	}
	
	public static int countOf(CharSequence string, int ch) {
		return countOf(string, Character.toString((char)ch));
	}
	
	public static int countOf(CharSequence string, String str) {
		String s = string.toString();
		int count = 0;
		int index = -1;
		// Searching from one past the last hit counts overlapping matches, so countOf("aaa", "aa")
		// is 2.
		while ((index = s.indexOf(str, index + 1)) >= 0) {
			count++;
		}
		return count;
	}
	
	public static String toInitialUpperCase(CharSequence str) {
		if (str.length() == 0) {
			return "";
		}
		String s = str.toString();
		return (str.length() == 1) ? s.toUpperCase() : new StringBuilder(s.substring(0, 1).toUpperCase()).append(s.substring(1)).toString();
	}
	
	public static String toInitialLowerCase(CharSequence str) {
		if (str.length() == 0) {
			return "";
		}
		String s = str.toString();
		return (str.length() == 1) ? s.toLowerCase() : new StringBuilder(s.substring(0, 1).toLowerCase()).append(s.substring(1)).toString();
	}
	
	public static String toCamelCase(CharSequence str) {
		// Runs of underscores split the words, empty words are dropped, and each word is
		// capitalized and lowercased: USER__NAME and _user_name both give UserName.
		String[] words = str.toString().split("_+", -1);
		if (words.length == 0) {
			return ""; // 空文字列
		}
		StringBuilder camel = new StringBuilder();
		for (String word : words) {
			if (word.length() > 0) {
				camel.append(word.substring(0, 1).toUpperCase());
				if (word.length() > 1) {
					camel.append(word.substring(1).toLowerCase());
				}
			}
		}
		return camel.toString();
	}
	
	public static String toUnderscoreDelimited(CharSequence str) {
		// A word is a capital followed by at least one lowercase letter, digit or underscore, at
		// the start or after such a character; UserName gives USER_NAME.
		Matcher matcher = Pattern.compile("(?<=^|[a-z_0-9])([A-Z][a-z_0-9]+)").matcher(str);
		List<String> word = new ArrayList<String>();
		while (matcher.find()) {
			word.add(matcher.group().toUpperCase());
		}
		return join(Delimiter.UNDERSCORE, word.toArray(new String[word.size()]));
	}
	
	/**
	 * Nulls are skipped, and the result is true only when the non-null values form exactly one
	 * distinct string, so no arguments or only nulls give false.
	 */
	public static boolean equalsAll(CharSequence... str) {
		Set<String> set = new HashSet<String>();
		for (CharSequence s : str) {
			if (s != null) {
				set.add(s.toString());
			}
		}
		if (set.size() == 1) {
			return true;
		}
		return false;
	}
}
