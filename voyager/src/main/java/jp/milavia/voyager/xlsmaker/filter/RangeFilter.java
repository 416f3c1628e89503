/*
 * Writes a property's value into a rectangular cell range named by @Range, after shifting both
 * corners by the offsets given at construction and applying the annotation's merge flag. Each
 * corner is a @Cell given either as an address string or as numeric row and column. With @Replace
 * present, the range's current text is edited by replacing the first pattern match instead of
 * being overwritten. setValue passes values through unchanged.
 */
package jp.milavia.voyager.xlsmaker.filter;

import java.lang.annotation.Annotation;
import java.util.regex.Matcher;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.collection.WritableProperty;
import jp.milavia.voyager.beans.filter.InputFilter;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.xlsmaker.annotations.Cell;
import jp.milavia.voyager.xlsmaker.annotations.Range;
import jp.milavia.voyager.xlsmaker.annotations.Replace;
import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RangeUnit;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;

/**
 * セル範囲書き込みフィルタ
 */
public class RangeFilter implements OutputFilter, InputFilter {
    private XSheet xSheet;
    private RowUnit rowOffset;
    private ColumnUnit columnOffset;

    public RangeFilter(XSheet xSheet, RowUnit rowOffset, ColumnUnit columnOffset) {
        this.xSheet = xSheet;
        this.rowOffset = rowOffset;
        this.columnOffset = columnOffset;
    }

    @Override
    public Class<? extends Annotation> getAnnotation() {
        return Range.class;
    }

    @Override
    public Object setValue(WritableProperty property, Object value) {
        return value;
    }

    @Override
    public Object getValue(ReadableProperty property, Object value) {
        // @Range is read without a null check, so the property must carry it.
        Range range = property.getReadAnnotation(Range.class);
        Cell first = range.first();
        Cell last = range.last();
        // Each corner chooses its form on its own: a non-empty value() address first, otherwise
        // row() and column().
        CellUnit cellUnitFirst = first.value().length() == 0
            ? CellUnit.at(first.row(), first.column()) : CellUnit.of(first.value());
        CellUnit cellUnitLast = last.value().length() == 0
            ? CellUnit.at(last.row(), last.column()) : CellUnit.of(last.value());
        RangeUnit rangeUnit = RangeUnit.from(cellUnitFirst, cellUnitLast);
        XRange xRange = xSheet.getRange(rangeUnit.shift(rowOffset, columnOffset));
        // setMerged is called on every write with the annotation's flag, whether true or false.
        xRange.setMerged(range.merge());
        if (property.isReadAnnotationPresent(Replace.class)) {
            Replace replace = property.getReadAnnotation(Replace.class);
            // The range is read as a String; quoteReplacement keeps backslashes and dollar signs
            // in the value literal, and value must not be null.
            String text = xRange.getValue(String.class);
            String replacement = replace.replacement().replace("{value}", Matcher.quoteReplacement(value.toString()));
            // When the pattern finds no match, the original text is written back unchanged.
            xRange.setValue(text.replaceFirst(replace.pattern(), replacement));
            return value;
        } else {
            xRange.setValue(value);
        }
        return value;
    }

}
