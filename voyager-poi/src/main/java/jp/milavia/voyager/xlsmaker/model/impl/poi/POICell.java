package jp.milavia.voyager.xlsmaker.model.impl.poi;

import jp.milavia.voyager.xlsmaker.coord.CellProvider;
import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * One cell of a POISheet; the row and cell are created when absent, so building a POICell adds
 * them to the sheet.
 */
public class POICell implements XCell {
    private HSSFCell cell;
    private POISheet poiSheet;
    private POIResources resources;
    private CellUnit cellUnit;

    POICell(POISheet poiSheet, CellProvider cellProvider) {
        final HSSFSheet sheet = poiSheet.getSheet();
        final HSSFRow row = (sheet.getRow(cellProvider.row()) == null) ?
            sheet.createRow(cellProvider.row()) : sheet.getRow(cellProvider.row());
        // This cell API takes the column as a short.
        final short column = (short) cellProvider.column();
        this.cell = (row.getCell(column) == null) ? row.createCell(column) : row.getCell(column);
        this.poiSheet = poiSheet;
        this.resources = new POIResources(poiSheet);
        this.cellUnit = cellProvider.toCellUnit();
    }

    /**
     * Text is read and written as UTF-16, as POIRange does, so text outside single-byte ranges is
     * kept.
     */
    public <T> T getValue(Class<T> clazz) {
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        return POIAssignment.getValue(cell, clazz);
    }

    public void setValue(Object value) {
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        POIAssignment.setValue(cell, value);
    }

    public String getStringValue() {
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        return cell.getStringCellValue();
    }

    /**
     * Null when the cell holds no formula.
     */
    public String getFormula() {
        return cell.getCellType() == HSSFCell.CELL_TYPE_FORMULA ? cell.getCellFormula() : null;
    }

    /**
     * setCellFormula changes the cell type itself; on POI 3.1 setting the type first fails for a
     * cell that holds text or a boolean.
     */
    public void setFormula(String formula) {
        cell.setCellFormula(formula);
    }

    public XStyle getStyle() {
        return resources.getXStyle(cell.getCellStyle());
    }

    public void setStyle(XStyle xStyle) {
        cell.setCellStyle(resources.findCellStyle(xStyle));
    }

    public XSheet getSheet() {
        return poiSheet;
    }

    public CellUnit toCellUnit() {
        return cellUnit.toCellUnit();
    }

    public int row() {
        return cellUnit.row();
    }

    public int column() {
        return cellUnit.column();
    }
}
