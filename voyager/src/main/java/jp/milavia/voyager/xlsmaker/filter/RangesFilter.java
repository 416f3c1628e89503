/*
 * Applies a list of styled, optionally merged cell ranges declared by a class-level @Ranges
 * annotation. For each @Range it resolves both corners, shifts them by the offsets given at
 * construction and sets the merge flag, then builds an XFont and an XStyle from the nested @Style
 * and assigns that style to the range. Unlike RangeFilter it writes no cell values, and the object
 * passed in is not used.
 */
package jp.milavia.voyager.xlsmaker.filter;

import java.lang.annotation.Annotation;

import jp.milavia.voyager.beans.filter.ConstructionFilter;
import jp.milavia.voyager.xlsmaker.annotations.Range;
import jp.milavia.voyager.xlsmaker.annotations.Ranges;
import jp.milavia.voyager.xlsmaker.annotations.Style;
import jp.milavia.voyager.xlsmaker.annotations.style.Font;
import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RangeUnit;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.model.XFont;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;

/**
 * セル範囲複数指定による設定フィルタ
 */
public class RangesFilter implements ConstructionFilter {
    private XSheet xSheet;
    private RowUnit rowOffset;
    private ColumnUnit columnOffset;

    public RangesFilter(XSheet xSheet, RowUnit rowOffset, ColumnUnit columnOffset) {
        this.xSheet = xSheet;
        this.rowOffset = rowOffset;
        this.columnOffset = columnOffset;
    }

    @Override
    public Class<? extends Annotation> getAnnotation() {
        return Ranges.class;
    }

    @Override
    public void execute(Class<?> type, Object obj) {
        Ranges ranges = type.getAnnotation(Ranges.class);
        // Types with no @Ranges are left alone; an empty value() array also does nothing.
        if (ranges != null) {
            // Ranges are handled in declaration order, so where two overlap, the later range's
            // setMerged and setStyle calls run last.
            for (Range range : ranges.value()) {
                // Each corner uses its non-empty address string if given, otherwise its numeric
                // row and column.
                CellUnit cellUnitFirst = range.first().value().length() == 0
                    ? CellUnit.at(range.first().row(), range.first().column()) : CellUnit.of(range.first().value());
                CellUnit cellUnitLast = range.last().value().length() == 0
                    ? CellUnit.at(range.last().row(), range.last().column()) : CellUnit.of(range.last().value());
                RangeUnit rangeUnit = RangeUnit.from(cellUnitFirst, cellUnitLast);
                XRange xRange = xSheet.getRange(rangeUnit.shift(rowOffset, columnOffset));
                xRange.setMerged(range.merge());
                Style style = range.style();
                Font font = style.font();
                // A fresh font and style are built for each range from its own annotation
                // attributes, even when several ranges declare identical styles.
                XFont xFont = XFont.builder()
                    .name(font.name())
                    .size(font.size())
                    .color(font.color())
                    .boldweight(font.weight())
                    .italic(font.italic())
                    .strikeout(font.strikeout())
                    .typeOffset(font.typeOffset())
                    .underline(font.underline()).build();
                // dataFormat receives both the numeric format index and the format string, index
                // first, in two separate builder calls; each border side pairs a line style with
                // its color.
                XStyle xStyle = XStyle.builder()
                    .dataFormat(style.format().index())
                    .dataFormat(style.format().value())
                    .alignment(style.layout().horizontal())
                    .verticalAlignment(style.layout().vertical())
                    .wrapText(style.layout().wrapText())
                    .font(xFont)
                    .borderTop(style.border().top(), style.border().topColor())
                    .borderBottom(style.border().bottom(), style.border().bottomColor())
                    .borderLeft(style.border().left(), style.border().leftColor())
                    .borderRight(style.border().right(), style.border().rightColor())
                    .foreground(style.pattern().foregroundColor())
                    .background(style.pattern().backgroundColor())
                    .pattern(style.pattern().fillPattern()).build();
                // The merge flag has already been applied, so the style is set on the range as
                // resolved after shifting.
                xRange.setStyle(xStyle);
            }
        }
    }
}
