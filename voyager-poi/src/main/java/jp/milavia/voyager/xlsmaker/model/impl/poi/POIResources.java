/*
 * Translates between the library-neutral XFont and XStyle descriptions and the font and cell-style
 * tables of one HSSF workbook. The find methods reuse an existing table entry when every attribute
 * matches; otherwise they create a new entry and fill it through the matching set method. Styles
 * depend on fonts: setCellStyle and findCellStyle both resolve the style's font through findFont,
 * so styling a cell can add a font to the workbook. getXFont and getXStyle work the other way,
 * reading an HSSF entry back into a built XFont or XStyle.
 */
package jp.milavia.voyager.xlsmaker.model.impl.poi;

import jp.milavia.voyager.xlsmaker.enums.Alignment;
import jp.milavia.voyager.xlsmaker.enums.Boldweight;
import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.enums.Color;
import jp.milavia.voyager.xlsmaker.enums.FillPattern;
import jp.milavia.voyager.xlsmaker.enums.TypeOffset;
import jp.milavia.voyager.xlsmaker.enums.Underline;
import jp.milavia.voyager.xlsmaker.enums.VerticalAlignment;
import jp.milavia.voyager.xlsmaker.model.XFont;
import jp.milavia.voyager.xlsmaker.model.XStyle;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class POIResources {
    /**
     * Every lookup and creation in this class works on this one workbook.
     */
    private HSSFWorkbook workbook;
    
    POIResources(HSSFWorkbook workbook) {
        this.workbook = workbook;
    }
    
    /**
     * The cast only works when the sheet's workbook is a POIWorkbook; POISheet.getWorkbook returns
     * its poiWorkbook field, which is always of that type.
     */
    POIResources(POISheet poiSheet) {
        this.workbook = ((POIWorkbook)poiSheet.getWorkbook()).getWorkbook();
    }

    /**
     * Copies all eight font attributes onto the given font, converting each enum through value().
     * It returns the same font so it can be chained after createFont. The font is changed in
     * place, so any style already pointing at it changes too.
     */
    HSSFFont setFont(HSSFFont font, XFont xFont) {
        font.setFontName(xFont.getName());
        font.setFontHeight(xFont.getHeight());
        font.setColor(xFont.getColor().value());
        font.setBoldweight(xFont.getBoldweight().value());
        font.setItalic(xFont.isItalic());
        font.setStrikeout(xFont.isStrikeout());
        font.setTypeOffset(xFont.getTypeOffset().value());
        font.setUnderline(xFont.getUnderline().value());
        return font;
    }
    
    HSSFFont findFont(XFont xFont) {
        // Scans the font table in index order, and the first font matching every attribute wins,
        // so a later duplicate is never returned.
        for (short i = 0; i < workbook.getNumberOfFonts(); ++i) {
            HSSFFont font = workbook.getFontAt(i);
            // Names are compared by interning both strings and testing identity, which matches
            // equals for non-null names; a null name on either side throws NullPointerException.
            if (font.getFontName().intern() == xFont.getName().intern() &&
                font.getFontHeight() == xFont.getHeight() &&
                font.getColor() == xFont.getColor().value() &&
                font.getBoldweight() == xFont.getBoldweight().value() &&
                font.getItalic() == xFont.isItalic() &&
                font.getStrikeout() == xFont.isStrikeout() &&
                font.getTypeOffset() == xFont.getTypeOffset().value() &&
                font.getUnderline() == xFont.getUnderline().value()) {
                return font;
            }
        }
        // Nothing matched, so a new font is appended and filled; a later call with an equal XFont
        // then finds it in the scan instead of creating another.
        return setFont(workbook.createFont(), xFont);
    }
    
    /**
     * Reverses setFont: each raw number is mapped back through the matching enum's valueOf.
     */
    XFont getXFont(HSSFFont font) {
        return XFont.builder()
            .name(font.getFontName())
            .height(font.getFontHeight())
            .color(Color.valueOf(font.getColor()))
            .boldweight(Boldweight.valueOf(font.getBoldweight()))
            .italic(font.getItalic())
            .strikeout(font.getStrikeout())
            .typeOffset(TypeOffset.valueOf(font.getTypeOffset()))
            .underline(Underline.valueOf(font.getUnderline()))
            .build();
    }
    
    /**
     * Always creates a new style and never looks for an equal existing one, unlike findCellStyle.
     */
    HSSFCellStyle createCellStyle() {
        return workbook.createCellStyle();
    }
    
    HSSFCellStyle setCellStyle(HSSFCellStyle cellStyle, XStyle xStyle) {
        // A non-empty format string takes precedence over the numeric dataFormat, while null and
        // empty both fall back to getDataFormat. The string is turned into an index through the
        // workbook's data-format table, which registers the string if it is not there yet.
        if (xStyle.getDataFormatString() != null && xStyle.getDataFormatString().length() > 0) {
            cellStyle.setDataFormat(workbook.createDataFormat().getFormat(xStyle.getDataFormatString()));
        } else {
            cellStyle.setDataFormat(xStyle.getDataFormat());
        }
        cellStyle.setAlignment(xStyle.getAlignment().value());
        cellStyle.setVerticalAlignment(xStyle.getVerticalAlignment().value());
        cellStyle.setIndention(xStyle.getIndention());
        cellStyle.setRotation(xStyle.getRotation());
        cellStyle.setWrapText(xStyle.isWrapText());
        // An equal existing font is reused; a new one is created only when none matches.
        cellStyle.setFont(findFont(xStyle.getXFont()));
        cellStyle.setBorderTop(xStyle.getBorderTop().value());
        cellStyle.setBorderBottom(xStyle.getBorderBottom().value());
        cellStyle.setBorderLeft(xStyle.getBorderLeft().value());
        cellStyle.setBorderRight(xStyle.getBorderRight().value());
        cellStyle.setTopBorderColor(xStyle.getTopBorderColor().value());
        cellStyle.setBottomBorderColor(xStyle.getBottomBorderColor().value());
        cellStyle.setLeftBorderColor(xStyle.getLeftBorderColor().value());
        cellStyle.setRightBorderColor(xStyle.getRightBorderColor().value());
        cellStyle.setFillForegroundColor(xStyle.getFillForegroundColor().value());
        cellStyle.setFillBackgroundColor(xStyle.getFillBackgroundColor().value());
        cellStyle.setFillPattern(xStyle.getFillPattern().value());        
        return cellStyle;
    }

    HSSFCellStyle findCellStyle(XStyle xStyle) {
        // Styles are scanned in index order and the first full match is returned, so repeated
        // calls with equal XStyles yield the same style object.
        for (short i = 0; i < workbook.getNumCellStyles(); ++i) {
            HSSFCellStyle cellStyle = workbook.getCellStyleAt(i);
            if (xStyle.getDataFormatString() != null && xStyle.getDataFormatString().length() != 0) {
                // Resolving the string can register a new format on the first pass, even when no
                // style ends up matching.
                short dataFormat = workbook.createDataFormat().getFormat(xStyle.getDataFormatString());
                if (dataFormat != cellStyle.getDataFormat()) {
                    continue;
                }
            } else {
                if (xStyle.getDataFormat() != cellStyle.getDataFormat()) {
                    continue;
                }
            }
            // findFont is reached only after every earlier attribute matches, because && stops at
            // the first mismatch. If it creates a new font there, no existing style can carry that
            // index, so the scan goes on. The final setCellStyle call then finds that font and
            // reuses it rather than adding a second one.
            if (xStyle.getAlignment().value() == cellStyle.getAlignment() &&
                xStyle.getVerticalAlignment().value() == cellStyle.getVerticalAlignment() &&
                xStyle.getIndention() == cellStyle.getIndention() &&
                xStyle.getRotation() == cellStyle.getRotation() &&
                xStyle.isWrapText() == cellStyle.getWrapText() &&
                findFont(xStyle.getXFont()).getIndex() == cellStyle.getFontIndex() &&
                xStyle.getBorderTop().value() == cellStyle.getBorderTop() &&
                xStyle.getBorderBottom().value() == cellStyle.getBorderBottom() &&
                xStyle.getBorderLeft().value() == cellStyle.getBorderLeft() &&
                xStyle.getBorderRight().value() == cellStyle.getBorderRight() &&
                xStyle.getTopBorderColor().value() == cellStyle.getTopBorderColor() &&
                xStyle.getBottomBorderColor().value() == cellStyle.getBottomBorderColor() &&
                xStyle.getLeftBorderColor().value() == cellStyle.getLeftBorderColor() &&
                xStyle.getRightBorderColor().value() == cellStyle.getRightBorderColor() &&
                xStyle.getFillForegroundColor().value() == cellStyle.getFillForegroundColor() &&
                xStyle.getFillBackgroundColor().value() == cellStyle.getFillBackgroundColor() &&
                xStyle.getFillPattern().value() == cellStyle.getFillPattern()) {
                return cellStyle;
            }
        }
        
        // No style matched, so a new one is created and filled; its findFont call picks up any
        // font created during the scan.
        return setCellStyle(workbook.createCellStyle(), xStyle);
    }
    
    /**
     * The result carries only the numeric dataFormat, never a format string, so passing it back to
     * findCellStyle compares formats by index. Its font comes from the style's font index, read
     * through getXFont.
     */
    XStyle getXStyle(HSSFCellStyle cellStyle) {
        return XStyle.builder()
            .dataFormat(cellStyle.getDataFormat())
            .alignment(Alignment.valueOf(cellStyle.getAlignment()))
            .verticalAlignment(VerticalAlignment.valueOf(cellStyle.getVerticalAlignment()))
            .indention(cellStyle.getIndention())
            .rotation(cellStyle.getRotation())
            .wrapText(cellStyle.getWrapText())
            .font(getXFont(workbook.getFontAt(cellStyle.getFontIndex())))
            .borderTop(BorderStyle.valueOf(cellStyle.getBorderTop()), Color.valueOf(cellStyle.getTopBorderColor()))
            .borderBottom(BorderStyle.valueOf(cellStyle.getBorderBottom()), Color.valueOf(cellStyle.getBottomBorderColor()))
            .borderLeft(BorderStyle.valueOf(cellStyle.getBorderLeft()), Color.valueOf(cellStyle.getLeftBorderColor()))
            .borderRight(BorderStyle.valueOf(cellStyle.getBorderRight()), Color.valueOf(cellStyle.getRightBorderColor()))
            .foreground(Color.valueOf(cellStyle.getFillForegroundColor()))
            .background(Color.valueOf(cellStyle.getFillBackgroundColor()))
            .pattern(FillPattern.valueOf(cellStyle.getFillPattern()))
            .build();
    }
}
