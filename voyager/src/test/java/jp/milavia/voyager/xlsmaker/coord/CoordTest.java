/*
 * Tests spreadsheet addresses: parsing and printing cells, shifting cells and ranges by row and
 * column offsets, and the letter and number forms of columns and rows.
 */
package jp.milavia.voyager.xlsmaker.coord;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordTest {

	@Test
	public void parsesPrintsAndShiftsAddresses() {
		CellUnit cell = CellUnit.of("AB3");
		// Rows and columns count from 0: row 3 is index 2, and AB is 27 because A to Z are 0 to 25
		// and AA is 26.
		assertEquals(2, cell.row());
		assertEquals(27, cell.column());
		assertEquals("AB3", cell.toString());
		// Adding 2 rows and 1 column turns AB3 into AC5.
		assertEquals("AC5", cell.shift(RowUnit.at(2), ColumnUnit.at(1)).toString());

		RangeUnit range = RangeUnit.from(CellUnit.of("A1"), CellUnit.of("B2"));
		assertEquals("B3:C4", range.shift(RowUnit.at(2), ColumnUnit.at(1)).toString());
		assertEquals("A1:B2", range.toString());
	}

	@Test
	public void convertsColumnLettersBothWays() {
		String[] letters = { "A", "Z", "AA", "AZ", "BA", "ZZ", "AAA" };
		// Each letter counts from 1 to 26 and the total is reduced by 1, so ZZ is 26*26+26-1 = 701
		// and AAA follows at 702.
		int[] columns = { 0, 25, 26, 51, 52, 701, 702 };
		for (int i = 0; i < letters.length; i++) {
			assertEquals(columns[i], ColumnUnit.of(letters[i]).column());
			assertEquals(letters[i], ColumnUnit.at(columns[i]).toString());
		}
		// Lower-case letters are read as well, and the digits after the letters are ignored.
		assertEquals(27, ColumnUnit.of("ab12").column());
	}

	@Test
	public void readsRowsWithOrWithoutLetters() {
		assertEquals(6, RowUnit.of("B7").row());
		// Digits alone, or digits after letters, give the same 0-based row.
		assertEquals(6, RowUnit.of("7").row());
		assertEquals("7", RowUnit.at(6).toString());
	}

	@Test(expected = NumberFormatException.class)
	public void refusesRowAddressWithoutDigits() {
		RowUnit.of("AB");
	}
}
