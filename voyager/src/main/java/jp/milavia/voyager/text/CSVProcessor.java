/*
 * Stores CSV text as a list of raw record strings and converts single records to and from field
 * arrays. The reader constructor groups physical lines into records and keeps a record open while
 * it holds an odd number of double quotes, so quoted fields can span lines. The file constructors
 * route through it. Records stay undecoded until a caller passes one to Codec.decode, and
 * Codec.encode builds the text that insert or update store.
 */
package jp.milavia.voyager.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.milavia.voyager.util.Strings;

public class CSVProcessor implements Iterable<String> {
	
	/**
	 * Each element is one whole record; line breaks inside it are kept as "\n", without a trailing
	 * one.
	 */
	private List<String> records = new ArrayList<String>();
	
	public static class Codec {
		
		/**
		 * In COMMENTS mode the whitespace and the # text are ignored. Group 1 holds a quoted
		 * field's inner text, where [^"] also matches line breaks and a doubled quote stands for
		 * one quote. Group 2 holds an unquoted field with no quotes or commas.
		 */
		private static final String REGEX = (""
			+ "\\G, \n" // カンマから始まる（先頭には補ったカンマがある）
			+ "(?: \n" // 以下の選択肢のいずれか
			+ "   # a field enclosed double-quotes ... \n"
			+ "   \" # an open quote of a field  \n"
			+ "    ( (?: [^\"]++ | \"\" | \n )*+ ) \n" // 保存されている値
			+ "   \" # a close quote of a field \n"
			+ " | # ... or ... \n"
			+ "      # ... a plain text not use quotes and commas \n"
			+ "   ( [^\",]*) \n" // プレーンテキストとして保存されている値
			+ " ) \n");
		
		public static final String[] decode(CharSequence record) {
			// An empty record yields the shared zero-length array, not one empty field.
			if (record.length() == 0 || record.toString().length() == 0) {
				return Strings.ZERO;
			}
			Matcher mMain = Pattern.compile(REGEX, Pattern.COMMENTS).matcher(Strings.EMPTY);
			Matcher mQuote = Pattern.compile("\"\"").matcher(Strings.EMPTY);
			List<String> entries = new ArrayList<String>();
			// A comma is put before the record, so every match takes at least that comma and an
			// empty first field does not end the parsing.
			mMain.reset("," + record);
			// Trace: a,"b""c" becomes ,a,"b""c". The first match is the plain a, and the next is
			// quoted b""c, unescaped to b"c. Because \G ties each match to the end of the previous
			// one, parsing stops at the first spot where no comma-led field begins. A trailing
			// comma adds a final empty entry.
			while (mMain.find()) {
				String entry;
				// Group 2 matched only when the plain branch was taken; plain text is trimmed,
				// quoted text keeps its spaces.
				if (mMain.start(2) >= 0) {
					entry = mMain.group(2).trim();
				} else {
					entry = mQuote.reset(mMain.group(1)).replaceAll("\"");
				}
				entries.add(entry);
			}
			return entries.toArray(new String[entries.size()]);
		}
		
		public static final String encode(CharSequence... entries) {
			List<String> entryList = new ArrayList<String>(entries.length);
			// An entry stays bare only if it is non-empty, has non-whitespace at both ends and
			// holds no quote, comma or newline. Anything else is quoted, so say "hi" becomes "say
			// ""hi""" and edge spaces survive decode's trimming.
			Matcher mUnescape = Pattern.compile("^(?=\\S)[^\"\n,]+(?<=\\S)$").matcher(Strings.EMPTY);
			Matcher mQuote = Pattern.compile("\"").matcher(Strings.EMPTY);
			for (CharSequence entry : entries) {
				mUnescape.reset(entry);
				if (mUnescape.matches()) {
					entryList.add(entry.toString());
				} else {
					entryList.add(new StringBuilder("\"")
						.append(mQuote.reset(entry).replaceAll("\"\""))
						.append("\"")
						.toString());
				}
			}
			return Strings.join(Strings.Delimiter.COMMA, entryList.toArray(new String[entryList.size()]));
		}
	}
	
	public CSVProcessor() {
		
	}
	
	public CSVProcessor(Reader reader) throws IOException {
		this();
		BufferedReader buffer = (reader instanceof BufferedReader) ? (BufferedReader)reader : new BufferedReader(reader); 
		StringBuilder record = new StringBuilder();
		String chunk;
		while ((chunk = buffer.readLine()) != null) {
			record.append(chunk).append("\n");
			// The record closes only at a line where its running quote count is even: a"b then c"
			// stays open after one quote and closes after two.
			if ((Strings.countOf(record, '"') % 2) == 0) {
				record.deleteCharAt(record.length() - 1);
				records.add(record.toString());
				record.setLength(0);
			}
		}
	}
	
	public CSVProcessor(File file) throws IOException {
		this(file, Charset.defaultCharset());
	}
	
	public CSVProcessor(File file, Charset charset) throws IOException {
		this();
		Reader reader = new InputStreamReader(new FileInputStream(file), charset);
		try {
			records.addAll(new CSVProcessor(reader).records);
		} finally {
			reader.close();
		}
	}
	
	@Override
	public Iterator<String> iterator() {
		return records.iterator();
	}
	
	public String read(int index) {
		return records.get(index);
	}
	
	public void insert(int index, CharSequence record) {
		records.add(index, record.toString());
	}
	
	public void update(int index, CharSequence record) {
		records.set(index, record.toString());
	}
	
	public void delete(int index) {
		records.remove(index);
	}
	
	@Override
	public String toString() {
		return Strings.join(Strings.Delimiter.NEWLINE, records.toArray(new String[records.size()]));
	}
}
