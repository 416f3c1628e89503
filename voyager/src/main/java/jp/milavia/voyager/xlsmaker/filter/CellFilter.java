/*
 * Writes an annotated bean property's value into one sheet cell when the property is read, placing
 * it at the @Cell position shifted by the row and column offsets fixed at construction. setValue
 * returns its value unchanged, so nothing is read back from the sheet here. When @Replace is also
 * present, the cell's existing text is kept and only the first match of the pattern is rewritten,
 * with the property value put into the replacement template.
 */
package jp.milavia.voyager.xlsmaker.filter;

import java.lang.annotation.Annotation;
import java.util.regex.Matcher;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.collection.WritableProperty;
import jp.milavia.voyager.beans.filter.InputFilter;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.xlsmaker.annotations.Cell;
import jp.milavia.voyager.xlsmaker.annotations.Replace;
import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.ColumnProvider;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RowProvider;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XSheet;

public class CellFilter implements OutputFilter, InputFilter {
    private XSheet xSheet;
    private RowUnit rowOffset;
    private ColumnUnit columnOffset;

    public CellFilter(XSheet xSheet, RowProvider rowOffset, ColumnProvider columnOffset) {
        this.xSheet = xSheet;
        // Provider-typed offsets are converted to units with RowUnit.from and ColumnUnit.from,
        // unlike RangeFilter and GridFilter, which take units directly.
        this.rowOffset = RowUnit.from(rowOffset);
        this.columnOffset = ColumnUnit.from(columnOffset);
    }

    @Override
    public Class<? extends Annotation> getAnnotation() {
        return Cell.class;
    }

    @Override
    public Object setValue(WritableProperty property, Object value) {
        // Nothing is read from the sheet; the incoming value passes through unchanged.
        return value;
    }

    @Override
    public Object getValue(ReadableProperty property, Object value) {
        // @Cell is read without a null check, so the property must carry it.
        Cell annotation = property.getReadAnnotation(Cell.class);
        // A non-empty value() address takes precedence; only when it is empty are the numeric
        // row() and column() used.
        CellUnit cellUnit = annotation.value().length() == 0
            ? CellUnit.at(annotation.row(), annotation.column())
            : CellUnit.of(annotation.value());
        // The annotated position is relative; shift adds the stored row and column offsets before
        // the cell is fetched.
        XCell xCell = xSheet.getCell(cellUnit.shift(rowOffset, columnOffset));
        if (property.isReadAnnotationPresent(Replace.class)) {
            Replace replace = property.getReadAnnotation(Replace.class);
            String text = xCell.getStringValue();
            // quoteReplacement escapes backslashes and dollar signs so replaceFirst inserts the
            // value literally; without it a value like "$1" would be read as a group reference.
            // value must not be null.
            String replacement = replace.replacement().replace("{value}", Matcher.quoteReplacement(value.toString()));
            // If the pattern does not match, the cell text is written back unchanged.
            xCell.setValue(text.replaceFirst(replace.pattern(), replacement));
            return value;
        } else {
            xCell.setValue(value);
        }
        return value;
    }
}
