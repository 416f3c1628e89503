/*
 * Adapts one HSSF sheet to the XSheet interface, keeping the owning POIWorkbook so that names,
 * cells and ranges resolve against that workbook. The sheet's index is not stored; name methods
 * find its current position by scanning the workbook for the same sheet object. Row heights are
 * converted from twentieths of a point, and column widths from 1/256 of a character.
 */
package jp.milavia.voyager.xlsmaker.model.impl.poi;

import jp.milavia.voyager.xlsmaker.coord.CellProvider;
import jp.milavia.voyager.xlsmaker.coord.ColumnProvider;
import jp.milavia.voyager.xlsmaker.coord.RangeProvider;
import jp.milavia.voyager.xlsmaker.coord.RowProvider;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class POISheet implements XSheet {
    private POIWorkbook poiWorkbook;
    private HSSFSheet sheet;
    
    /**
     * Always appends a new sheet at the end of the workbook.
     */
    POISheet(POIWorkbook poiWorkbook) {
        HSSFWorkbook workbook = poiWorkbook.getWorkbook();
        this.sheet = workbook.createSheet();
        this.poiWorkbook = poiWorkbook;
    }
    
    POISheet(POIWorkbook poiWorkbook, int no) {
        HSSFWorkbook workbook = poiWorkbook.getWorkbook();
        // Appends sheets until index no exists; asking for sheet 3 of a one-sheet workbook creates
        // sheets 1, 2 and 3 and returns the last one.
        while (no >= workbook.getNumberOfSheets()) {
            workbook.createSheet();
        }
        this.sheet = workbook.getSheetAt(no);
        this.poiWorkbook = poiWorkbook;
    }

    public String getName() {
        HSSFWorkbook workbook = poiWorkbook.getWorkbook();
        // Compares by identity, and returns null if the sheet is no longer in the workbook.
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            if (this.sheet == workbook.getSheetAt(i)) {
                return workbook.getSheetName(i);
            }
        }
        return null;
    }

    public void setName(String name) {
        HSSFWorkbook workbook = poiWorkbook.getWorkbook();
        // Renaming does nothing when the sheet is not found.
        for (int i = 0; i < workbook.getNumberOfSheets(); i++) {
            if (this.sheet == workbook.getSheetAt(i)) {
                workbook.setSheetName(i, name, HSSFWorkbook.ENCODING_UTF_16);
                return;
            }
        }
    }

    public XCell getCell(CellProvider cp) {
        return new POICell(this, cp);
    }

    public XRange getRange(RangeProvider rp) {
        return new POIRange(this, rp);
    }
    
    public double getRowHeight(RowProvider rp) {
        // A missing row is created, so even reading a height adds an empty row to the sheet.
        HSSFRow row = this.sheet.getRow(rp.row()) == null ? 
            this.sheet.createRow(rp.row()) : 
            this.sheet.getRow(rp.row());
        // A stored height of 300 reads as 15.0 points.
        return (row.getHeight() / 20.0);
    }

    public void setRowHeight(RowProvider rp, double height) {
        HSSFRow row = this.sheet.getRow(rp.row()) == null ?
            this.sheet.createRow(rp.row()) :
            this.sheet.getRow(rp.row());
        // The cast truncates: 15.04 points gives 300.8, which is stored as 300.
        row.setHeight((short)(height * 20.0));
    }

    public double getColumnWidth(ColumnProvider cp) {
        // A stored width of 2560 reads as 10.0.
        return (this.sheet.getColumnWidth((short)cp.column()) / 256.0);
    }

    public void setColumnWidth(ColumnProvider cp, double width) {
        // Both values are cast to short, so a width of 128 or more overflows: 128 × 256 = 32768.
        this.sheet.setColumnWidth((short)cp.column(), (short)(width * 256.0));
    }

    public XWorkbook getWorkbook() {
        return poiWorkbook;
    }
    
    HSSFSheet getSheet() {
        return sheet;
    }
}
