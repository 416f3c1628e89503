/*
 * Runs XlsMaker end to end on the HSSF back end. Annotated beans are bound into a template or a
 * new workbook, the result is written to bytes and parsed again with HSSFWorkbook, and cells,
 * merged regions, styles, row heights and column widths are checked in the parsed file. The
 * helpers build the template, wrap bytes in a POIWorkbookFinder and read the output back. Further
 * tests cover the finder's stream being closed, a write that closes its stream, a bean with no
 * @Sheet, and bytes that are no workbook.
 */
package jp.milavia.voyager.xlsmaker.model.impl.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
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

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;
import org.junit.Test;

/**
 * Fills .xls workbooks through XlsMaker on the POI 3.1 back end.
 */
public class POIXlsMakerTest {

	/**
	 * The offset of one row and one column moves every address of the bean. Bound at the origin,
	 * A1 lands on row 1, column 1; bound at row 10, it lands on row 11, column 1.
	 */
	@Sheet
	@Offset(rows = 1, columns = 1)
	@Grid(rows = @Row(index = 0, height = 30), columns = @Column(address = "A", width = 20))
	@Ranges(@Range(first = @Cell("A5"), last = @Cell("B5"), merge = true, style = @Style(border = @Border(top = BorderStyle.THIN))))
	public static class Invoice {
		@Cell("A1") private String title = "Invoice";
		// Row 1, column 0 plus the offset is row 2, column 1, where the template holds "No. {no}".
		// The pattern is replaced inside that text, giving "No. 42", and the second bind reaches
		// the copy at row 12.
		@Cell(row = 1, column = 0) @Replace(pattern = "\\{no\\}") private int number = 42;
		// A3:C3 plus the offset is row top+2, columns 1 to 3; the test looks for this as one
		// merged region with a thick top border.
		@Range(first = @Cell("A3"), last = @Cell("C3"), merge = true) @Style(border = @Border(top = BorderStyle.THICK)) private String customer = "ACME";
		// B1 lands on row top, column 2, where the test checks the bold font, the double bottom
		// border and the numeric value 1234.5.
		@Cell("B1") @Style(font = @Font(weight = Boldweight.BOLD), border = @Border(bottom = BorderStyle.DOUBLE)) private double total = 1234.5;
		// 1234 formatted with "000000" is written as the text "001234", not as a number.
		@Cell("C1") @Format(formatter = DecimalFormat.class, pattern = "000000") private int code = 1234;
		// The converter turns "paid" into "PAID" before it is written to column 4.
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

	/**
	 * A null array makes find return null, which starts a new workbook; otherwise each call gets a
	 * fresh stream over the same bytes.
	 */
	static POIWorkbookFinder finder(final byte[] bytes) {
		return new POIWorkbookFinder() {
			public InputStream find() {
				return bytes == null ? null : new ByteArrayInputStream(bytes);
			}
		};
	}

	static HSSFWorkbook read(ByteArrayOutputStream os) throws IOException {
		return new HSSFWorkbook(new ByteArrayInputStream(os.toByteArray()));
	}

	/**
	 * The placeholders sit at rows 2 and 12, column 1, which is where number lands for binds at
	 * rows 0 and 10. "keep me" at row 19, column 5 lies outside both binds, so it must come
	 * through unchanged.
	 */
	static byte[] template() throws IOException {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet("Bill");
		sheet.createRow(2).createCell((short) 1).setCellValue("No. {no}");
		sheet.createRow(12).createCell((short) 1).setCellValue("No. {no}");
		sheet.createRow(19).createCell((short) 5).setCellValue("keep me");
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		workbook.write(os);
		return os.toByteArray();
	}

	/**
	 * Reads a cell of the first sheet; the row and the cell must exist in the parsed file.
	 */
	static HSSFCell cell(HSSFWorkbook workbook, int row, int column) {
		return workbook.getSheetAt(0).getRow(row).getCell((short) column);
	}

	@Test
	public void fillsTemplate() throws IOException {
		XlsMaker maker = new XlsMaker(finder(template()));
		Invoice invoice = new Invoice();
		// Binding the same bean at row offsets 0 and 10 fills two copies, and with the class
		// offset their tops are rows 1 and 11.
		maker.bind(invoice, RowUnit.ORIGIN, ColumnUnit.ORIGIN);
		maker.bind(invoice, RowUnit.at(10), ColumnUnit.ORIGIN);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		maker.write(os);

		HSSFWorkbook workbook = read(os);
		HSSFSheet sheet = workbook.getSheetAt(0);
		// The sheet name and the untouched cell show that the template's content was kept rather
		// than replaced by a new workbook.
		assertEquals("Bill", workbook.getSheetName(0));
		assertEquals("keep me", cell(workbook, 19, 5).getStringCellValue());
		List<String> merged = new ArrayList<String>();
		for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
			Region region = sheet.getMergedRegionAt(i);
			merged.add(region.getRowFrom() + "," + region.getColumnFrom() + ":" + region.getRowTo() + "," + region.getColumnTo());
		}
		// Each bind adds two merged regions, the customer range and the class-level A5:B5 range,
		// so two binds give four.
		assertEquals(4, merged.size());
		for (int top : new int[] { 1, 11 }) {
			assertEquals("Invoice", cell(workbook, top, 1).getStringCellValue());
			assertEquals("No. 42", cell(workbook, top + 1, 1).getStringCellValue());
			assertEquals("ACME", cell(workbook, top + 2, 1).getStringCellValue());
			assertEquals(1234.5, cell(workbook, top, 2).getNumericCellValue(), 0);
			assertEquals("001234", cell(workbook, top, 3).getStringCellValue());
			assertEquals("PAID", cell(workbook, top, 4).getStringCellValue());
			// The grid gives row index 0 a height of 30, and the offset puts it on row top.
			assertEquals(30f, sheet.getRow(top).getHeightInPoints(), 0);
			assertTrue(merged.toString(), merged.contains((top + 2) + ",1:" + (top + 2) + ",3"));
			// A5:B5 plus the offset is row top+4, columns 1 to 2, and it gets the thin top border
			// from the class-level @Ranges style.
			assertTrue(merged.contains((top + 4) + ",1:" + (top + 4) + ",2"));
			HSSFCellStyle style = cell(workbook, top, 2).getCellStyle();
			assertEquals(HSSFCellStyle.BORDER_DOUBLE, style.getBorderBottom());
			assertEquals(HSSFFont.BOLDWEIGHT_BOLD, workbook.getFontAt(style.getFontIndex()).getBoldweight());
			assertEquals(HSSFCellStyle.BORDER_THICK, cell(workbook, top + 2, 1).getCellStyle().getBorderTop());
			assertEquals(HSSFCellStyle.BORDER_THIN, cell(workbook, top + 4, 1).getCellStyle().getBorderTop());
		}
		// Column A plus the one-column offset is column 1. Its width of 20 is stored in units of
		// 1/256 of a character, which is 5120. Both binds set the same column, so it is checked
		// once, after the loop.
		assertEquals(20 * 256, sheet.getColumnWidth((short) 1));
	}

	@Test
	public void finderClosesTheStreamItRead() throws IOException {
		final byte[] bytes = template();
		final Set<InputStream> open = new HashSet<InputStream>();
		// The stream's close removes it from the set, so an empty set after the constructor means
		// the stream that find returned was closed there.
		new XlsMaker(new POIWorkbookFinder() {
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
		XlsMaker maker = new XlsMaker(finder(null));
		maker.bind(new Invoice(), RowUnit.ORIGIN, ColumnUnit.ORIGIN);
		final boolean[] closed = { false };
		// close only records the call and keeps the bytes, so the output can still be parsed after
		// write has closed it.
		ByteArrayOutputStream os = new ByteArrayOutputStream() {
			public void close() {
				closed[0] = true;
			}
		};
		// The true flag asks write to close the stream once the workbook is written.
		maker.write(os, true);
		assertTrue(closed[0]);
		// The new workbook still gets the bean's A1 at row 1, column 1 through the offset.
		assertEquals("Invoice", cell(read(os), 1, 1).getStringCellValue());
	}

	@Test
	public void beanWithoutSheetChangesNothing() throws IOException {
		XlsMaker maker = new XlsMaker(finder(template()));
		maker.bind(new Unbound(), RowUnit.ORIGIN, ColumnUnit.ORIGIN);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		maker.write(os);
		// Unbound would put its text at row 0 with no offset, and the template has no row 0, so a
		// null row shows that nothing was written.
		assertNull(read(os).getSheetAt(0).getRow(0));
	}

	@Test(expected = WorkbookNotFoundException.class)
	public void refusesStreamThatIsNoWorkbook() {
		// Bytes that do not parse as a workbook make the constructor throw
		// WorkbookNotFoundException.
		new XlsMaker(finder("not a workbook".getBytes()));
	}
}
