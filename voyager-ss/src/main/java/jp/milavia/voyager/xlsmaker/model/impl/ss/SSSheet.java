/*
 * Presents one POI sheet as an XSheet: a constructor either appends a sheet or takes the one at a
 * given position, creating blank sheets up to it. Cells and ranges are returned as new wrappers
 * bound to this sheet, and row heights and column widths are converted between points or
 * characters and POI units.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import jp.milavia.voyager.xlsmaker.coord.CellProvider;
import jp.milavia.voyager.xlsmaker.coord.ColumnProvider;
import jp.milavia.voyager.xlsmaker.coord.RangeProvider;
import jp.milavia.voyager.xlsmaker.coord.RowProvider;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class SSSheet implements XSheet {
	
	private SSWorkbook ssWorkbook;

	private Sheet sheet;

	SSSheet(SSWorkbook ssWorkbook) {
		
		final Workbook workbook = ssWorkbook.getWorkbook();
		this.sheet = workbook.createSheet();
		this.ssWorkbook = ssWorkbook;
		
	}
	SSSheet(SSWorkbook ssWorkbook, int sheetNumber) {
		
		final Workbook workbook = ssWorkbook.getWorkbook();
		// add sheets until the requested index exists
		while (sheetNumber >= workbook.getNumberOfSheets()) {
			// Asking for index 3 in a one-sheet workbook creates sheets 1, 2 and 3 and then uses
			// sheet 3.
			workbook.createSheet();
		}
		this.sheet = workbook.getSheetAt(sheetNumber);
		this.ssWorkbook = ssWorkbook;
	}

	@Override
	public String getName() {

		return this.sheet.getSheetName();
	}

	/**
	 * POI renames by position, so the loop finds this sheet's position by identity; if the sheet
	 * is not in the workbook, nothing is renamed.
	 */
	@Override
	public void setName(String name) {
		
		Workbook workbook = this.ssWorkbook.getWorkbook();
		for (int index = 0; index < workbook.getNumberOfSheets(); index++) {
			
			if (this.sheet == workbook.getSheetAt(index)) {
				
				workbook.setSheetName(index, name);
				break;
			}
		}
	}

	/**
	 * Each call builds a new SSCell; nothing is cached.
	 */
	@Override
	public XCell getCell(CellProvider cellCoord) {
		
		return new SSCell(this, cellCoord);
	}

	@Override
	public XRange getRange(RangeProvider rangeCoord) {
		
		return new SSRange(this, rangeCoord);
	}

	/**
	 * Reading a height creates the row if it is absent; 300 twips reads as 15.0 pt.
	 */
	@Override
	public double getRowHeight(RowProvider rowCoord) {
		
		// row heights are stored in twips (1/20 pt)
		Row row = this.sheet.getRow(rowCoord.row()) == null ?
				this.sheet.createRow(rowCoord.row()) : this.sheet.getRow(rowCoord.row());
		return row.getHeight() / 20d;
	}

	@Override
	public void setRowHeight(RowProvider rowCoord, double pt) {
		
		// A fraction of a twip is truncated, so 12.53 pt is stored as 250 twips.
		Row row = this.sheet.getRow(rowCoord.row()) == null ?
				this.sheet.createRow(rowCoord.row()) : this.sheet.getRow(rowCoord.row());
		row.setHeight((short) (pt * 20));
	}

	/**
	 * For example, 2560 units reads as 10.0 characters.
	 */
	@Override
	public double getColumnWidth(ColumnProvider columnCoord) {
		
		// column widths are stored in units of 1/256 character
		return this.sheet.getColumnWidth(columnCoord.column()) / 256d; 
	}

	@Override
	public void setColumnWidth(ColumnProvider columnCoord, double width) {
		
		// The width is in characters; for example, 10.5 becomes 2688 units.
		this.sheet.setColumnWidth(columnCoord.column(), (int) (width * 256));
	}

	@Override
	public XWorkbook getWorkbook() {
		
		return this.ssWorkbook;
	}
	
	Sheet getSheet() {
		
		return this.sheet;
	}
}
