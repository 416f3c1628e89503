/*
 * Checks the HSSF-backed XSheet, XCell and XRange, both against in-memory reads and against the
 * bytes a workbook writes. Each test opens a fresh workbook from a finder that gives no stream and
 * works on its first sheet. Where the stored file matters, the test writes the workbook out and
 * parses it back with HSSFWorkbook, so those assertions see what a reader of the file would see.
 */
package jp.milavia.voyager.xlsmaker.model.impl.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.GregorianCalendar;

import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RangeUnit;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.enums.Boldweight;
import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.enums.Color;
import jp.milavia.voyager.xlsmaker.enums.FillPattern;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XFont;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFErrorConstants;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Works on sheets, cells and ranges of .xls workbooks directly on the POI 3.1 back end.
 */
public class POISheetTest {

	/**
	 * The finder gives no template stream, so each call starts a new workbook and no two tests
	 * share cells.
	 */
	static XSheet newSheet() {
		return XWorkbook.open(POIXlsMakerTest.finder(null)).getSheet(0);
	}

	/**
	 * Writing and then parsing again checks the stored file rather than only the objects in
	 * memory.
	 */
	static HSSFWorkbook written(XWorkbook book) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		book.write(os);
		return POIXlsMakerTest.read(os);
	}

	@Test
	public void readsValuesAsTheAskedType() {
		XCell cell = newSheet().getCell(CellUnit.of("A1"));
		// 12 is stored as the double 12.0. As Integer it truncates to 12, as String it gives the
		// double's text "12.0", and as BigDecimal it is exactly 12 with scale 0, which equals new
		// BigDecimal("12").
		cell.setValue(12);
		assertEquals(Integer.valueOf(12), cell.getValue(Integer.class));
		assertEquals("12.0", cell.getValue(String.class));
		assertEquals(new BigDecimal("12"), cell.getValue(BigDecimal.class));
		cell.setValue(true);
		assertEquals(Boolean.TRUE, cell.getValue(Boolean.class));
		// A boolean cell read as Integer has no boolean form for that type, so it is read as the
		// number 1 for true.
		assertEquals(Integer.valueOf(1), cell.getValue(Integer.class));
		// a cell holding a boolean still takes text
		cell.setValue("\u3042 7");
		assertEquals("\u3042 7", cell.getStringValue());
		cell.setValue("7");
		// For Integer the text is parsed, so "7" gives 7; text that does not parse as an int, such
		// as "1.5", throws NumberFormatException instead.
		assertEquals(Integer.valueOf(7), cell.getValue(Integer.class));
	}

	@Test
	public void writesEachKindOfValue() throws IOException {
		Date date = new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTime();
		XSheet sheet = newSheet();
		Object[] values = { Boolean.FALSE, 2.5, date, 'c', new StringBuilder("\u3042"), null, new Object() };
		for (int i = 0; i < values.length; i++) {
			XCell cell = sheet.getCell(CellUnit.at(0, i));
			// Setting true first makes every cell hold a boolean before its real value, so each
			// kind of value is shown to replace a boolean cell.
			cell.setValue(true);
			cell.setValue(values[i]);
		}
		// The date cell reads back as Date, and as the Date subclass Timestamp built from the same
		// milliseconds.
		assertEquals(date, sheet.getCell(CellUnit.at(0, 2)).getValue(Date.class));
		assertEquals(new Timestamp(date.getTime()), sheet.getCell(CellUnit.at(0, 2)).getValue(Timestamp.class));
		// Null wrote a blank cell, and a blank cell reads as null for any asked type.
		assertNull(sheet.getCell(CellUnit.at(0, 5)).getValue(String.class));

		HSSFRow row = written(sheet.getWorkbook()).getSheetAt(0).getRow(0);
		// Cell 0 reads false, so writing FALSE replaced the true set just before it.
		assertFalse(row.getCell((short) 0).getBooleanCellValue());
		assertEquals(2.5, row.getCell((short) 1).getNumericCellValue(), 0);
		assertEquals("c", row.getCell((short) 3).getStringCellValue());
		assertEquals("\u3042", row.getCell((short) 4).getStringCellValue());
		assertEquals(HSSFCell.CELL_TYPE_BLANK, row.getCell((short) 5).getCellType());
		// A plain Object is none of the written kinds, so it lands in the file as the #N/A error
		// code.
		assertEquals(HSSFErrorConstants.ERROR_NA, row.getCell((short) 6).getErrorCellValue());
	}

	@Test
	public void keepsFormulaAndStyle() {
		XCell cell = newSheet().getCell(CellUnit.of("B2"));
		// A cell just created carries XStyle.defaultPOI2Style and holds no formula.
		assertEquals(XStyle.defaultPOI2Style, cell.getStyle());
		assertNull(cell.getFormula());
		// Text is written first so setFormula is shown to work on a cell that already holds text.
		cell.setValue("text");
		cell.setFormula("SUM(A1:A2)");
		assertEquals("SUM(A1:A2)", cell.getFormula());
		XStyle style = XStyle.builder()
			.border(BorderStyle.THIN, Color.RED)
			.font(XFont.builder().size(12).boldweight(Boldweight.BOLD).color(Color.BLUE).build())
			.pattern(FillPattern.SOLID_FOREGROUND).foreground(Color.YELLOW)
			.dataFormat(2).build();
		// The style covers border, font, fill and a data format given by index, and reading it
		// back must give an equal XStyle.
		cell.setStyle(style);
		assertEquals(style, cell.getStyle());
	}

	@Test
	public void mergesAndUnmergesRange() {
		XRange range = newSheet().getRange(RangeUnit.from(CellUnit.of("B2"), CellUnit.of("C3")));
		range.setMerged(true);
		// Merging a range that is already merged is allowed, and the range still reads as merged
		// afterwards.
		range.setMerged(true);
		assertTrue(range.isMerged());
		// A value set on the merged range reads back through the range's getValue.
		range.setValue("merged");
		assertEquals("merged", range.getValue(String.class));
		range.setMerged(false);
		assertFalse(range.isMerged());
	}

	@Test
	public void setsSheetGeometryAndName() throws IOException {
		XSheet sheet = newSheet();
		// Both the height and the width must read back exactly, so any rounding in how the sheet
		// stores them would fail here.
		sheet.setRowHeight(RowUnit.at(3), 25.5);
		sheet.setColumnWidth(ColumnUnit.at(2), 12.5);
		// The name is non-ASCII text, so the test also checks that the sheet name keeps such
		// characters.
		sheet.setName("\u30c7\u30fc\u30bf");
		assertEquals(25.5, sheet.getRowHeight(RowUnit.at(3)), 0);
		assertEquals(12.5, sheet.getColumnWidth(ColumnUnit.at(2)), 0);
		assertEquals("\u30c7\u30fc\u30bf", sheet.getName());
		// an index past the last sheet adds sheets up to it
		sheet.getWorkbook().getSheet(2);
		// The written file holds three sheets, so the sheets added by getSheet(2) are stored, not
		// only kept in memory.
		assertEquals(3, written(sheet.getWorkbook()).getNumberOfSheets());
	}
}
