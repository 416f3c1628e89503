/*
 * Runs XlsMaker end to end on both formats. fillsTemplate binds an Invoice twice into a template
 * made in the chosen format, writes the result and parses it back with that format's workbook
 * class. It then checks text, numbers, merged regions, styles, row height and column width. The
 * helpers build workbooks, wrap bytes in the finder for each format, and write and read them.
 * Further tests check that replacement values are inserted as plain text, that a finder's stream
 * and a closing write get closed, that a bean with no @Sheet changes nothing, and that bytes which
 * are no workbook are refused.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import jp.milavia.voyager.beans.filter.annotations.Convert;
import jp.milavia.voyager.beans.filter.annotations.Format;
import jp.milavia.voyager.xlsmaker.XlsMaker;
import jp.milavia.voyager.xlsmaker.annotations.Cell;
import jp.milavia.voyager.xlsmaker.annotations.Column;
import jp.milavia.voyager.xlsmaker.annotations.Grid;
import jp.milavia.voyager.xlsmaker.annotations.Offset;
import jp.milavia.voyager.xlsmaker.annotations.Range;
import jp.milavia.voyager.xlsmaker.annotations.Ranges;
import jp.milavia.voyager.xlsmaker.annotations.Replace;
import jp.milavia.voyager.xlsmaker.annotations.Row;
import jp.milavia.voyager.xlsmaker.annotations.Sheet;
import jp.milavia.voyager.xlsmaker.annotations.Style;
import jp.milavia.voyager.xlsmaker.annotations.style.Border;
import jp.milavia.voyager.xlsmaker.annotations.style.Font;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.enums.Boldweight;
import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.model.WorkbookNotFoundException;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;

/**
 * Fills .xls and .xlsx workbooks through XlsMaker with the two finders of this back end.
 */
public class SSXlsMakerTest {

	/**
	 * With the offset of one row and one column, A1 bound at row 0 lands on row 1, column 1, and
	 * bound at row 10 it lands on row 11, column 1.
	 */
	@Sheet
	@Offset(rows = 1, columns = 1)
	@Grid(rows = @Row(index = 0, height = 30), columns = @Column(address = "A", width = 20))
	@Ranges(@Range(first = @Cell("A5"), last = @Cell("B5"), merge = true, style = @Style(border = @Border(top = BorderStyle.THIN))))
	public static class Invoice {
		@Cell("A1") private String title = "Invoice";
		// Row 1, column 0 shifted by the offset is row 2, column 1, where the template's "No.
		// {no}" gets 42 in place of the pattern.
		@Cell(row = 1, column = 0) @Replace(pattern = "\\{no\\}") private int number = 42;
		// A3:C3 shifted by the offset is row top+2, columns 1 to 3, merged and given a thick top
		// border.
		@Range(first = @Cell("A3"), last = @Cell("C3"), merge = true) @Style(border = @Border(top = BorderStyle.THICK)) private String customer = "ACME";
		@Cell("B1") @Style(font = @Font(weight = Boldweight.BOLD), border = @Border(bottom = BorderStyle.DOUBLE)) private double total = 1234.5;
		// DecimalFormat with "000000" writes 1234 as the text "001234".
		@Cell("C1") @Format(formatter = DecimalFormat.class, pattern = "000000") private int code = 1234;
		// The converter turns "paid" into "PAID" before it is written.
		@Cell("D1") @Convert(converter = Upper.class, methodName = "upper") private String note = "paid";
	}

	public static class Upper {
		public static Object upper(Object value) {
			return value.toString().toUpperCase();
		}
	}

	/** Has no @Sheet, so binding it must leave the workbook alone. */
	public static class Unbound {
		@Cell("A1") private String text = "unbound";
	}

	/** Its values read like group references of a replacement. */
	@Sheet
	public static class Price {
		/**
		 * "$5" looks like a reference to group 5, and the Java literal "\\1" is a backslash
		 * followed by 1. replacesWithTheValueAsText expects both to be inserted exactly as they
		 * are. Price has no offset, so A1 is row 0, column 0.
		 */
		@Cell("A1") @Replace(pattern = "\\{sum\\}") private String sum = "$5";
		/**
		 * The range A2:B2 is not merged, and its placeholder sits in its first cell at row 1,
		 * column 0.
		 */
		@Range(first = @Cell("A2"), last = @Cell("B2")) @Replace(pattern = "\\{sum\\}") private String share = "\\1";
	}

	static Workbook newWorkbook(boolean xlsx) {
		// false gives HSSF for .xls and true gives XSSF for .xlsx; read chooses the class for
		// parsing the same way.
		return xlsx ? new XSSFWorkbook() : new HSSFWorkbook();
	}

	/**
	 * A null array makes find return null, so a new workbook starts; otherwise each call gets a
	 * fresh stream over the same bytes.
	 */
	static XWorkbookFinder finder(boolean xlsx, final byte[] bytes) {
		if (xlsx) {
			return new XSSFWorkbookFinder() {
				public InputStream find() {
					return bytes == null ? null : new ByteArrayInputStream(bytes);
				}
			};
		}
		return new HSSFWorkbookFinder() {
			public InputStream find() {
				return bytes == null ? null : new ByteArrayInputStream(bytes);
			}
		};
	}

	static byte[] bytes(Workbook workbook) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		workbook.write(os);
		return os.toByteArray();
	}

	static Workbook read(boolean xlsx, byte[] bytes) throws IOException {
		InputStream is = new ByteArrayInputStream(bytes);
		return xlsx ? new XSSFWorkbook(is) : new HSSFWorkbook(is);
	}

	/**
	 * The placeholders at rows 2 and 12, column 1 match where number lands for binds at rows 0 and
	 * 10. "keep me" at row 19, column 5 lies outside both binds.
	 */
	static byte[] template(boolean xlsx) throws IOException {
		Workbook workbook = newWorkbook(xlsx);
		org.apache.poi.ss.usermodel.Sheet sheet = workbook.createSheet("Bill");
		sheet.createRow(2).createCell(1).setCellValue("No. {no}");
		sheet.createRow(12).createCell(1).setCellValue("No. {no}");
		sheet.createRow(19).createCell(5).setCellValue("keep me");
		return bytes(workbook);
	}

	static String text(Workbook workbook, int row, int column) {
		return workbook.getSheetAt(0).getRow(row).getCell(column).getStringCellValue();
	}

	void fillsTemplate(boolean xlsx) throws IOException {
		XlsMaker maker = new XlsMaker(finder(xlsx, template(xlsx)));
		Invoice invoice = new Invoice();
		maker.bind(invoice, RowUnit.ORIGIN, ColumnUnit.ORIGIN);
		// The second bind at row 10 fills a second copy whose top is row 11.
		maker.bind(invoice, RowUnit.at(10), ColumnUnit.ORIGIN);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		maker.write(os);

		Workbook workbook = read(xlsx, os.toByteArray());
		org.apache.poi.ss.usermodel.Sheet sheet = workbook.getSheetAt(0);
		// The sheet name and the untouched cell show that the template was filled rather than
		// replaced.
		assertEquals("Bill", sheet.getSheetName());
		assertEquals("keep me", text(workbook, 19, 5));
		for (int top : new int[] { 1, 11 }) {
			assertEquals("Invoice", text(workbook, top, 1));
			assertEquals("No. 42", text(workbook, top + 1, 1));
			assertEquals("ACME", text(workbook, top + 2, 1));
			assertEquals(1234.5, sheet.getRow(top).getCell(2).getNumericCellValue(), 0);
			assertEquals("001234", text(workbook, top, 3));
			assertEquals("PAID", text(workbook, top, 4));
			assertEquals(30f, sheet.getRow(top).getHeightInPoints(), 0);
			// Regions are compared through their text form: the list's string contains each
			// region's own string, so a matching CellRangeAddress string means the region is
			// present.
			assertTrue(sheet.getMergedRegions().toString().contains(new CellRangeAddress(top + 2, top + 2, 1, 3).toString()));
			assertTrue(sheet.getMergedRegions().toString().contains(new CellRangeAddress(top + 4, top + 4, 1, 2).toString()));
			assertEquals(CellStyle.BORDER_THICK, sheet.getRow(top + 2).getCell(1).getCellStyle().getBorderTop());
			CellStyle style = sheet.getRow(top).getCell(2).getCellStyle();
			assertEquals(CellStyle.BORDER_DOUBLE, style.getBorderBottom());
			assertEquals(org.apache.poi.ss.usermodel.Font.BOLDWEIGHT_BOLD, workbook.getFontAt(style.getFontIndex()).getBoldweight());
			// The class-level @Ranges A5:B5, shifted to row top+4, gets its thin top border.
			assertEquals(CellStyle.BORDER_THIN, sheet.getRow(top + 4).getCell(1).getCellStyle().getBorderTop());
		}
		// Two regions per bind, the customer range and the class-level range, make four.
		assertEquals(4, sheet.getNumMergedRegions());
		// Column A shifted to column 1 holds a width of 20 in 1/256-character units, which is
		// 5120; both binds set the same column.
		assertEquals(20 * 256, sheet.getColumnWidth(1));
	}

	@Test
	public void fillsXlsTemplate() throws IOException {
		fillsTemplate(false);
	}

	@Test
	public void fillsXlsxTemplate() throws IOException {
		fillsTemplate(true);
	}

	@Test
	public void replacesWithTheValueAsText() throws IOException {
		Workbook template = newWorkbook(false);
		org.apache.poi.ss.usermodel.Sheet sheet = template.createSheet();
		// Both texts hold {sum}, and Price's cells at rows 0 and 1, column 0 replace it.
		sheet.createRow(0).createCell(0).setCellValue("Sum: {sum}");
		sheet.createRow(1).createCell(0).setCellValue("Share: {sum}");
		XlsMaker maker = new XlsMaker(finder(false, bytes(template)));
		maker.bind(new Price(), RowUnit.ORIGIN, ColumnUnit.ORIGIN);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		maker.write(os);
		Workbook workbook = read(false, os.toByteArray());
		assertEquals("Sum: $5", text(workbook, 0, 0));
		// The backslash and the 1 must come out as those two characters, just as "$5" stays "$5".
		assertEquals("Share: \\1", text(workbook, 1, 0));
	}

	@Test
	public void xlsFinderClosesTheStreamItRead() throws IOException {
		final byte[] bytes = template(false);
		final Set<InputStream> open = new HashSet<InputStream>();
		// close only drops the stream from the set, so an empty set after the constructor shows
		// the stream was closed; only the .xls finder is checked here.
		new XlsMaker(new HSSFWorkbookFinder() {
			public InputStream find() {
				InputStream stream = new ByteArrayInputStream(bytes) {
					public void close() {
						open.remove(this);
					}
				};
				open.add(stream);
				return stream;
			}
		});
		assertTrue(open.isEmpty());
	}

	@Test
	public void startsNewWorkbookAndClosesStreamOnRequest() throws IOException {
		for (boolean xlsx : new boolean[] { false, true }) {
			XlsMaker maker = new XlsMaker(finder(xlsx, null));
			maker.bind(new Invoice(), RowUnit.ORIGIN, ColumnUnit.ORIGIN);
			final boolean[] closed = { false };
			ByteArrayOutputStream os = new ByteArrayOutputStream() {
				// close records the call and keeps the bytes, so the output can be parsed after
				// write has closed it.
				public void close() {
					closed[0] = true;
				}
			};
			// The true flag asks write to close the stream once the workbook is written.
			maker.write(os, true);
			assertTrue(closed[0]);
			assertEquals("Invoice", text(read(xlsx, os.toByteArray()), 1, 1));
		}
	}

	@Test
	public void beanWithoutSheetChangesNothing() throws IOException {
		for (boolean xlsx : new boolean[] { false, true }) {
			XlsMaker maker = new XlsMaker(finder(xlsx, template(xlsx)));
			maker.bind(new Unbound(), RowUnit.ORIGIN, ColumnUnit.ORIGIN);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			maker.write(os);
			// Unbound would write A1 at row 0 with no offset, and the template has no row 0, so a
			// null row shows that nothing was written.
			assertNull(read(xlsx, os.toByteArray()).getSheetAt(0).getRow(0));
		}
	}

	@Test(expected = WorkbookNotFoundException.class)
	public void xlsFinderRefusesStreamThatIsNoWorkbook() {
		// Bytes that do not parse as .xls make the constructor throw WorkbookNotFoundException.
		new XlsMaker(finder(false, "not a workbook".getBytes()));
	}
}
