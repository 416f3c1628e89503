/*
 * Runs the same checks on XSheet, XCell and XRange for both .xls and .xlsx by looping over FORMATS
 * in each test. Each pass opens a fresh workbook from a finder with no stream and works on its
 * first sheet. Where the stored file matters, the pass writes the workbook and parses it back with
 * the POI workbook class for the same format.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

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

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.Test;

/**
 * Works on sheets, cells and ranges of .xls and .xlsx workbooks directly.
 */
public class SSSheetTest {

	/**
	 * false selects .xls through HSSFWorkbookFinder and true selects .xlsx through
	 * XSSFWorkbookFinder, as SSXlsMakerTest.finder picks them.
	 */
	static final boolean[] FORMATS = { false, true };

	static XSheet newSheet(boolean xlsx) {
		return XWorkbook.open(SSXlsMakerTest.finder(xlsx, null)).getSheet(0);
	}

	/**
	 * Reads the bytes back with the class for the same format, so the check sees what the file
	 * holds.
	 */
	static Workbook written(boolean xlsx, XWorkbook book) throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		book.write(os);
		return SSXlsMakerTest.read(xlsx, os.toByteArray());
	}

	@Test
	public void readsValuesAsTheAskedType() {
		for (boolean xlsx : FORMATS) {
			XCell cell = newSheet(xlsx).getCell(CellUnit.of("A1"));
			// 12 read as Integer gives 12, as String the text of the double 12.0, and as
			// BigDecimal a value equal to new BigDecimal("12"), on both formats.
			cell.setValue(12);
			assertEquals(Integer.valueOf(12), cell.getValue(Integer.class));
			assertEquals("12.0", cell.getValue(String.class));
			assertEquals(new BigDecimal("12"), cell.getValue(BigDecimal.class));
			// Text "7" is parsed when an Integer is asked for.
			cell.setValue("7");
			assertEquals(Integer.valueOf(7), cell.getValue(Integer.class));
			// A true boolean reads as Boolean.TRUE, and as 1 when an Integer is asked for.
			cell.setValue(true);
			assertEquals(Boolean.TRUE, cell.getValue(Boolean.class));
			assertEquals(Integer.valueOf(1), cell.getValue(Integer.class));
		}
	}

	@Test
	public void writesEachKindOfValue() throws IOException {
		Date date = new GregorianCalendar(2020, 0, 2, 3, 4, 5).getTime();
		for (boolean xlsx : FORMATS) {
			XSheet sheet = newSheet(xlsx);
			Object[] values = { Boolean.FALSE, 2.5, date, 'c', new StringBuilder("text"), null, new Object() };
			for (int i = 0; i < values.length; i++) {
				// Each value goes to a cell that starts empty here, so every kind of value is
				// written to a new cell.
				sheet.getCell(CellUnit.at(0, i)).setValue(values[i]);
			}
			// The date reads back as Date, and as Timestamp with the same milliseconds.
			assertEquals(date, sheet.getCell(CellUnit.at(0, 2)).getValue(Date.class));
			assertEquals(new Timestamp(date.getTime()), sheet.getCell(CellUnit.at(0, 2)).getValue(Timestamp.class));
			// The null value left a blank cell, which reads as null.
			assertNull(sheet.getCell(CellUnit.at(0, 5)).getValue(String.class));

			org.apache.poi.ss.usermodel.Row row = written(xlsx, sheet.getWorkbook()).getSheetAt(0).getRow(0);
			// The written file is checked cell by cell in the same column order as the values
			// array.
			assertFalse(row.getCell(0).getBooleanCellValue());
			assertEquals(2.5, row.getCell(1).getNumericCellValue(), 0);
			assertEquals("c", row.getCell(3).getStringCellValue());
			assertEquals("text", row.getCell(4).getStringCellValue());
			assertEquals(Cell.CELL_TYPE_BLANK, row.getCell(5).getCellType());
			// The plain Object becomes the #N/A error, compared through its ss error code.
			assertEquals(FormulaError.NA.getCode(), row.getCell(6).getErrorCellValue());
		}
	}

	@Test
	public void keepsFormulaAndStyle() {
		XStyle style = XStyle.builder()
			.border(BorderStyle.THIN, Color.RED)
			.font(XFont.builder().size(12).boldweight(Boldweight.BOLD).color(Color.BLUE).build())
			.pattern(FillPattern.SOLID_FOREGROUND).foreground(Color.YELLOW)
			.dataFormat("0.00").build();
		for (boolean xlsx : FORMATS) {
			XCell cell = newSheet(xlsx).getCell(CellUnit.of("B2"));
			// A new cell holds no formula; after setFormula it reads back the same formula text.
			assertNull(cell.getFormula());
			cell.setFormula("SUM(A1:A2)");
			assertEquals("SUM(A1:A2)", cell.getFormula());
			cell.setStyle(style);
			// "0.00" is the built-in format 2
			assertEquals(XStyle.builder(style).dataFormat(2).build(), cell.getStyle());
		}
	}

	@Test
	public void mergesAndUnmergesRange() {
		for (boolean xlsx : FORMATS) {
			XRange range = newSheet(xlsx).getRange(RangeUnit.from(CellUnit.of("B2"), CellUnit.of("C3")));
			// A second setMerged(true) on a range that is already merged must leave it merged.
			range.setMerged(true);
			range.setMerged(true);
			assertTrue(range.isMerged());
			// The value written to the merged range reads back from it.
			range.setValue("merged");
			assertEquals("merged", range.getValue(String.class));
			range.setMerged(false);
			assertFalse(range.isMerged());
		}
	}

	@Test
	public void setsSheetGeometryAndName() throws IOException {
		for (boolean xlsx : FORMATS) {
			XSheet sheet = newSheet(xlsx);
			// Height and width must read back exactly on both formats.
			sheet.setRowHeight(RowUnit.at(3), 25.5);
			sheet.setColumnWidth(ColumnUnit.at(2), 12.5);
			sheet.setName("Data");
			assertEquals(25.5, sheet.getRowHeight(RowUnit.at(3)), 0);
			assertEquals(12.5, sheet.getColumnWidth(ColumnUnit.at(2)), 0);
			assertEquals("Data", sheet.getName());
			// an index past the last sheet adds sheets up to it
			sheet.getWorkbook().getSheet(2);
			// The written file counts the sheets added by getSheet(2), giving three.
			assertEquals(3, written(xlsx, sheet.getWorkbook()).getNumberOfSheets());
		}
	}
}
