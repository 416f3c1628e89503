/*
 * Sheet view that resolves cells and ranges from coordinate providers, reads and sets row heights
 * and column widths, and links back to its workbook. XCell is itself a CellProvider, so a cell can
 * be passed to getCell.
 */
package jp.milavia.voyager.xlsmaker.model;

import jp.milavia.voyager.xlsmaker.coord.CellProvider;
import jp.milavia.voyager.xlsmaker.coord.ColumnProvider;
import jp.milavia.voyager.xlsmaker.coord.RangeProvider;
import jp.milavia.voyager.xlsmaker.coord.RowProvider;

public interface XSheet {
    String getName();
    void setName(String sheetName);
    XCell getCell(CellProvider cellProvider);
    XRange getRange(RangeProvider rangeProvider);
    double getRowHeight(RowProvider rowProvider);
    void setRowHeight(RowProvider rowProvider, double rowHeight);
    double getColumnWidth(ColumnProvider columnProvider);
    void setColumnWidth(ColumnProvider columnProvider, double colWidth);
    XWorkbook getWorkbook();
}
