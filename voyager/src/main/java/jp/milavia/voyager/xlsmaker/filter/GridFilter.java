/*
 * Sizes sheet rows and columns from a class-level @Grid annotation. Each listed row index gets its
 * row height and each listed column gets its width, all shifted by offsets given at construction.
 * Types without @Grid are left untouched, and the object argument is never used.
 */
package jp.milavia.voyager.xlsmaker.filter;

import java.lang.annotation.Annotation;

import jp.milavia.voyager.beans.filter.ConstructionFilter;
import jp.milavia.voyager.xlsmaker.annotations.Column;
import jp.milavia.voyager.xlsmaker.annotations.Grid;
import jp.milavia.voyager.xlsmaker.annotations.Row;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.model.XSheet;

public class GridFilter implements ConstructionFilter {
    private RowUnit rowOffset;
    private ColumnUnit columnOffset;
    private XSheet xSheet;

    public GridFilter(XSheet xSheet, RowUnit rowOffset, ColumnUnit columnOffset) {
        this.xSheet = xSheet;
        this.rowOffset = rowOffset;
        this.columnOffset = columnOffset;
    }

    @Override
    public Class<? extends Annotation> getAnnotation() {
        return Grid.class;
    }

    @Override
    public void execute(Class<?> type, Object obj) {
        Grid grid = type.getAnnotation(Grid.class);
        if (grid != null) {
            for (Row row : grid.rows()) {
                // One Row entry may list several indices that all get the same height; for
                // example, index {1, 2} with height 20 sets both rows, each shifted by rowOffset.
                for (int index : row.index()) {
                    RowUnit rowUnit = RowUnit.at(index).shift(rowOffset);
                    xSheet.setRowHeight(rowUnit, row.height());
                }
            }
            for (Column column : grid.columns()) {
                // A Column is named either by numeric index or by address string: address wins
                // when it has any entries, otherwise index is used, never both.
                if (column.address().length == 0) {
                    for (int index : column.index()) {
                        ColumnUnit columnUnit = ColumnUnit.at(index).shift(columnOffset);
                        xSheet.setColumnWidth(columnUnit, column.width());
                    }
                } else {
                    for (String address : column.address()) {
                        // The address is parsed into a column first, then shifted by the same
                        // offset as the index form.
                        ColumnUnit columnUnit = ColumnUnit.of(address).shift(columnOffset);
                        xSheet.setColumnWidth(columnUnit, column.width());
                    }
                }
            }
        }
    }
}
