/*
 * Tests CSVProcessor, which holds records that can be read by index and edited by insert, update
 * and delete, and its Codec, which splits a record into values and joins values back into a quoted
 * record. Further tests load files in a given charset and in the default one, and check that the
 * constructors leave no file open.
 */
package jp.milavia.voyager.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSVProcessorTest {

	/**
	 * There are two records: the unquoted " b " is expected to decode to "b", the second record
	 * holds doubled quotes and an empty value, and its last quoted value spans a line break, so
	 * not every newline ends a record.
	 */
	static final String TEXT = "a, b ,\"c,d\"\n\"say \"\"hi\"\"\",,\"two\nlines\"\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void readsEditsAndPrintsRecords() throws IOException {
		CSVProcessor csv = new CSVProcessor(new StringReader(TEXT));
		assertArrayEquals(new String[] { "a", "b", "c,d" }, CSVProcessor.Codec.decode(csv.read(0)));
		assertArrayEquals(new String[] { "say \"hi\"", "", "two\nlines" }, CSVProcessor.Codec.decode(csv.read(1)));
		// Leading and trailing commas give empty values at both ends, three values in all.
		assertArrayEquals(new String[] { "", "a", "" }, CSVProcessor.Codec.decode(",a,"));

		// insert at 0 gives [head, r0, r1], update(1) gives [head, "x,y", r1], and delete(2)
		// removes r1, leaving two records.
		csv.insert(0, "head");
		csv.update(1, "x,y");
		csv.delete(2);
		List<String> records = new ArrayList<String>();
		for (String record : csv) {
			records.add(record);
		}
		assertEquals(Arrays.asList("head", "x,y"), records);
		// Records are joined with newlines, with none after the last.
		assertEquals("head\nx,y", csv.toString());
	}

	@Test
	public void readsFilesInTheirCharset() throws IOException {
		File file = folder.newFile();
		Charset charset = Charset.forName("Shift_JIS");
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), charset);
		writer.write("\u540d\u524d,\"\u3042,\u3044\"\n");
		writer.close();
		assertArrayEquals(new String[] { "\u540d\u524d", "\u3042,\u3044" }, CSVProcessor.Codec.decode(new CSVProcessor(file, charset).read(0)));

		File plain = folder.newFile();
		writer = new OutputStreamWriter(new FileOutputStream(plain));
		writer.write(TEXT);
		writer.close();
		// A file written in the default charset must read the same as the text given through a
		// reader.
		assertEquals(new CSVProcessor(new StringReader(TEXT)).toString(), new CSVProcessor(plain).toString());

		// both constructors close the file they opened
		File descriptors = new File("/proc/self/fd");
		// Counting the entries of /proc/self/fd relies on Linux listing the open descriptors of
		// the process.
		int open = descriptors.list().length;
		new CSVProcessor(plain);
		new CSVProcessor(file, charset);
		assertEquals(open, descriptors.list().length);
	}

	@Test
	public void encodesWhatDecodeReads() {
		String[] values = { "plain", "c,d", "say \"hi\"", "", " padded", "two\nlines" };
		String line = CSVProcessor.Codec.encode(values);
		// Of these values only "plain" stays unquoted; inner quotes are doubled, and the empty
		// string becomes "" so it survives decoding.
		assertEquals("plain,\"c,d\",\"say \"\"hi\"\"\",\"\",\" padded\",\"two\nlines\"", line);
		assertArrayEquals(values, CSVProcessor.Codec.decode(line));
		// An empty line decodes to no values at all, unlike a quoted empty string.
		assertArrayEquals(new String[0], CSVProcessor.Codec.decode(""));
	}
}
