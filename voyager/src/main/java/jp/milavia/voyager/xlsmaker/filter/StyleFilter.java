/*
 * Styles the sheet position of an annotated bean property from its @Style annotation when the
 * property is read. It builds an XFont and an XStyle from the annotation, then picks a location: a
 * @Range on the same property wins and gets its merge flag and the style; otherwise a @Cell gets
 * the style; with neither, nothing is styled. No value is written and setValue passes values
 * through; in this package CellFilter and RangeFilter write values for those same annotations.
 */
package jp.milavia.voyager.xlsmaker.filter;

import java.lang.annotation.Annotation;

import jp.milavia.voyager.beans.collection.ReadableProperty;
import jp.milavia.voyager.beans.collection.WritableProperty;
import jp.milavia.voyager.beans.filter.InputFilter;
import jp.milavia.voyager.beans.filter.OutputFilter;
import jp.milavia.voyager.xlsmaker.annotations.Cell;
import jp.milavia.voyager.xlsmaker.annotations.Range;
import jp.milavia.voyager.xlsmaker.annotations.Style;
import jp.milavia.voyager.xlsmaker.annotations.style.Font;
import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.ColumnProvider;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RangeUnit;
import jp.milavia.voyager.xlsmaker.coord.RowProvider;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.model.XCell;
import jp.milavia.voyager.xlsmaker.model.XFont;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;

public class StyleFilter implements OutputFilter, InputFilter {
    private XSheet xSheet;
    private RowUnit rowOffset;
    private ColumnUnit columnOffset;

    public StyleFilter(XSheet xSheet, RowProvider rowOffset, ColumnProvider columnOffset) {
        this.xSheet = xSheet;
        // Offsets arrive as providers and are converted once with RowUnit.from and
        // ColumnUnit.from, as in CellFilter.
        this.rowOffset = RowUnit.from(rowOffset);
        this.columnOffset = ColumnUnit.from(columnOffset);
    }

    @Override
    public Class<? extends Annotation> getAnnotation() {
        return Style.class;
    }

    @Override
    public Object setValue(WritableProperty property, Object value) {
        // Input is not affected by styling; the value is returned as given.
        return value;
    }

    @Override
    public Object getValue(ReadableProperty property, Object value) {
        // @Style is read without a null check, so this filter expects it on the property.
        Style style = property.getReadAnnotation(Style.class);
        Font font = style.font();
        XFont xfont = XFont.builder()
            .name(font.name())
            .size(font.size())
            .color(font.color())
            .boldweight(font.weight())
            .italic(font.italic())
            .strikeout(font.strikeout())
            .typeOffset(font.typeOffset())
            .underline(font.underline()).build();
        // As in RangesFilter, dataFormat is called with the format index and then the format
        // string, and each border side pairs a style with a color.
        XStyle xstyle = XStyle.builder()
            .dataFormat(style.format().index())
            .dataFormat(style.format().value())
            .alignment(style.layout().horizontal())
            .verticalAlignment(style.layout().vertical())
            .wrapText(style.layout().wrapText())
            .font(xfont)
            .borderTop(style.border().top(), style.border().topColor())
            .borderBottom(style.border().bottom(), style.border().bottomColor())
            .borderLeft(style.border().left(), style.border().leftColor())
            .borderRight(style.border().right(), style.border().rightColor())
            .foreground(style.pattern().foregroundColor())
            .background(style.pattern().backgroundColor())
            .pattern(style.pattern().fillPattern()).build();

        // セル範囲書式設定
        Range range = property.getReadAnnotation(Range.class);
        // @Range is checked before @Cell, so a property carrying both has only its range styled;
        // the early return keeps the cell branch from running.
        if (range != null) {
            CellUnit cellUnitFirst = range.first().value().length() == 0
                ? CellUnit.at(range.first().row(), range.first().column()) : CellUnit.of(range.first().value());
            CellUnit cellUnitLast = range.last().value().length() == 0
                ? CellUnit.at(range.last().row(), range.last().column()) : CellUnit.of(range.last().value());
            RangeUnit rangeUnit = RangeUnit.from(cellUnitFirst, cellUnitLast);
            XRange xRange = xSheet.getRange(rangeUnit.shift(rowOffset, columnOffset));
            // The merge flag is applied here as well as in RangeFilter, from the same annotation
            // value.
            xRange.setMerged(range.merge());
            xRange.setStyle(xstyle);
            return value;
        }

        // セル書式設定
        Cell cell = property.getReadAnnotation(Cell.class);
        if (cell != null) {
            // For example, @Cell(row = 2, column = 3) with an empty value uses CellUnit.at(2, 3),
            // which is then shifted by the stored offsets.
            CellUnit cellUnit = cell.value().length() == 0
                ? CellUnit.at(cell.row(), cell.column()) : CellUnit.of(cell.value());
            XCell xCell = xSheet.getCell(cellUnit.shift(rowOffset, columnOffset));
            xCell.setStyle(xstyle);
            return value;
        }

        // With neither annotation present, the built style is discarded and the value is returned
        // unchanged.
        return value;
    }
}
