/*
 * Wraps one POI cell at a given row and column so it can be used through the XCell interface. The
 * constructor looks up the row and cell and creates them if they are missing, so building an
 * SSCell can add a row or cell to the sheet even if it is only read. Value conversion is delegated
 * to SSAssignment, styles are translated through an SSResources built for the owning sheet, and
 * coordinates are answered from the CellUnit captured at construction.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import jp.milavia.voyager.xlsmaker.coord.CellProvider;
import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * セル
 *
 */
public class SSCell implements XCell {

	/** Apache POIのセル */
	private Cell cell;

	/** シートへの参照 */
	private SSSheet ssSheet;

	/** リソースへの参照 */
	private SSResources resources;

	/** 座標値 */
	private CellUnit cellUnit;

	/**
	 * コンストラクタ
	 *
	 * @param ssSheet Apache POIのシートのラッパー
	 * @param cellProvider セルの取得を引受人
	 */
	SSCell(SSSheet ssSheet, CellProvider cellProvider) {
		// The coordinates come from the provider once; a later change to the provider does not
		// move this wrapper.
		int rowIndex = cellProvider.row();
		int colIndex = cellProvider.column();
		Sheet sheet = ssSheet.getSheet();
		Row row = sheet.getRow(rowIndex) == null ? sheet.createRow(rowIndex)
				: sheet.getRow(rowIndex);
		cell = row.getCell(colIndex) == null ? row.createCell(colIndex) : row
				.getCell(colIndex);
		this.ssSheet = ssSheet;
		// Each SSCell builds its own SSResources, so style lookups go through a new resources
		// object for every wrapper.
		resources = new SSResources(ssSheet);
		cellUnit = cellProvider.toCellUnit();
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#getValue(java.lang.Class)
	 */
	@Override
	public <T> T getValue(Class<T> clazz) {
		return SSAssignment.getValue(cell, clazz);
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#setValue(java.lang.Object)
	 */
	@Override
	public void setValue(Object object) {
		SSAssignment.setValue(cell, object);
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#getStringValue()
	 */
	public String getStringValue() {
		// This reads the string directly from POI, with none of the type conversion that getValue
		// performs.
		return cell.getStringCellValue();
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#getFormula()
	 */
	@Override
	public String getFormula() {
		// Non-formula cells give null here, even when they hold a value.
		if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
			return cell.getCellFormula();
		}
		return null;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see
	 * jp.milavia.voyager.xlsmaker.model.XCell#setFormula(java.lang.String)
	 */
	@Override
	public void setFormula(String formula) {
		// The type is set to formula before the formula text is written.
		cell.setCellType(Cell.CELL_TYPE_FORMULA);
		cell.setCellFormula(formula);
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#getStyle()
	 */
	@Override
	public XStyle getStyle() {
		return resources.getXStyle(cell.getCellStyle());
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see
	 * jp.milavia.voyager.xlsmaker.model.XCell#setStyle(jp.milavia.voyager
	 * .xlsmaker.model.XStyle)
	 */
	@Override
	public void setStyle(XStyle xstyle) {
		// The XStyle is resolved to a POI cell style through the resources object before it is
		// applied.
		cell.setCellStyle(resources.findCellStyle(xstyle));
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#getSheet()
	 */
	@Override
	public XSheet getSheet() {
		return ssSheet;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#toCellUnit()
	 */
	@Override
	public CellUnit toCellUnit() {
		return cellUnit.toCellUnit();
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#row()
	 */
	@Override
	public int row() {
		return cellUnit.row();
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see jp.milavia.voyager.xlsmaker.model.XCell#column()
	 */
	@Override
	public int column() {
		return cellUnit.column();
	}

}
