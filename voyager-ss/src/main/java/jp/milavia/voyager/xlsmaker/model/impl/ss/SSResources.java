/*
 * Converts between this library's XFont and XStyle values and the POI fonts and cell styles of one
 * workbook, reusing a matching font or style before creating one. findCellStyle compares each
 * existing style with the XStyle and fills a new one through setCellStyle when none matches. Both
 * resolve the font through findFont, so equal XFonts share one font. getXFont and getXStyle read
 * POI objects back into the library's values.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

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

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Workbook;

public class SSResources {

	private Workbook workbook;

	SSResources(Workbook workbook) {

		this.workbook = workbook;
	}

	/**
	 * Takes the POI workbook behind the sheet's owning SSWorkbook; the cast holds for any SSSheet,
	 * whose getWorkbook returns the SSWorkbook it was built with.
	 */
	SSResources(SSSheet ssSheet) {

		this.workbook = ((SSWorkbook) ssSheet.getWorkbook()).getWorkbook();
	}

	Font createFont() {

		return this.workbook.createFont();
	}

	/**
	 * Copies each XFont property onto the given font, turning each enum into its POI code with
	 * value(), and returns the same font so findFont can create and fill one in a single
	 * expression.
	 */
	Font setFont(Font font, XFont xFont) {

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

	Font findFont(XFont xFont) {

		// Scans fonts by index and returns the first whose eight properties all equal the XFont's;
		// fonts added by earlier calls are found here, so repeated requests share one font.
		for (short i = 0; i < this.workbook.getNumberOfFonts(); i++) {

			final Font font = this.workbook.getFontAt(i);

			// Interning both names makes == compare their text, so a name read from the workbook
			// matches the same name held by the XFont.
			if ((font.getFontName().intern() == xFont.getName().intern() &&
					font.getFontHeight() == xFont.getHeight() &&
					font.getColor() == xFont.getColor().value() &&
					font.getBoldweight() == xFont.getBoldweight().value() &&
					font.getItalic() == xFont.isItalic() &&
					font.getStrikeout() == xFont.isStrikeout() &&
					font.getTypeOffset() == xFont.getTypeOffset().value() &&
					font.getUnderline() == xFont.getUnderline().value())) {

				return font;
			}
		}

		// With no match, a new font is appended to the workbook and filled from the XFont.
		return setFont(this.workbook.createFont(), xFont);
	}

	/**
	 * Reverses setFont: each POI code is mapped back to its enum with valueOf.
	 */
	XFont getXFont(Font font) {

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

	CellStyle createCellStyle() {

		return this.workbook.createCellStyle();
	}

	/**
	 * Overwrites the existing style at index with every XStyle property; with 5 styles, indices 0
	 * to 4 are accepted and 5 throws.
	 */
	CellStyle setCellStyle(short index, XStyle xStyle) {

		if (index < 0 || index >= this.workbook.getNumCellStyles())
			throw new IndexOutOfBoundsException(new StringBuilder()
					.append("the valid index is from 0 to ")
					.append(this.workbook.getNumCellStyles() - 1)
					.toString());

		final CellStyle cellStyle = this.workbook.getCellStyleAt(index);

		// A non-empty format string takes precedence and is turned into a format index through the
		// workbook's DataFormat; otherwise the numeric format index is used as given.
		if (xStyle.getDataFormatString() == null ||
				xStyle.getDataFormatString().length() == 0) {

			cellStyle.setDataFormat(xStyle.getDataFormat());

		} else {

			cellStyle.setDataFormat(this.workbook
					.createDataFormat()
					.getFormat(xStyle.getDataFormatString()));
		}
		cellStyle.setAlignment(xStyle
				.getAlignment()
				.value());
		cellStyle.setVerticalAlignment(xStyle
				.getVerticalAlignment()
				.value());
		cellStyle.setIndention(xStyle.getIndention());
		cellStyle.setRotation(xStyle.getRotation());
		cellStyle.setWrapText(xStyle.isWrapText());
		// The font comes from findFont, which may append a new font to the workbook.
		cellStyle.setFont(findFont(xStyle.getXFont()));
		cellStyle.setBorderTop(xStyle
				.getBorderTop()
				.value());
		cellStyle.setBorderBottom(xStyle
				.getBorderBottom()
				.value());
		cellStyle.setBorderLeft(xStyle
				.getBorderLeft()
				.value());
		cellStyle.setBorderRight(xStyle
				.getBorderRight()
				.value());
		cellStyle.setTopBorderColor(xStyle
				.getTopBorderColor()
				.value());
		cellStyle.setBottomBorderColor(xStyle
				.getBottomBorderColor()
				.value());
		cellStyle.setLeftBorderColor(xStyle
				.getLeftBorderColor()
				.value());
		cellStyle.setRightBorderColor(xStyle
				.getRightBorderColor()
				.value());
		cellStyle.setFillForegroundColor(xStyle
				.getFillForegroundColor()
				.value());
		cellStyle.setFillBackgroundColor(xStyle
				.getFillBackgroundColor()
				.value());
		cellStyle.setFillPattern(xStyle
				.getFillPattern()
				.value());

		return cellStyle;
	}

	/**
	 * Returns the first style equal to the XStyle in every property, or creates one, so cells
	 * given equal XStyles end up sharing one style.
	 */
	CellStyle findCellStyle(XStyle xStyle) {

		for (short i = 0; i < this.workbook.getNumCellStyles(); i++) {

			final CellStyle cellStyle = this.workbook.getCellStyleAt(i);
			boolean equalDataFormat;

			// Data formats are compared the way setCellStyle applies them: by format string when
			// one is given, else by numeric index.
			if (xStyle.getDataFormatString() != null && xStyle.getDataFormatString().length() != 0) {

				equalDataFormat = xStyle.getDataFormatString().equals(cellStyle.getDataFormatString());

			} else {

				equalDataFormat = (xStyle.getDataFormat() == cellStyle.getDataFormat());
			}

			// Fonts are compared by index after findFont resolves the XFont, so the first pass may
			// append a font even when a matching style is found later.
			if (equalDataFormat &&
					xStyle.getAlignment().value() == cellStyle.getAlignment() &&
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

		// The new style's index is in range because it was just created, so setCellStyle fills it
		// without throwing.
		return setCellStyle(workbook.createCellStyle().getIndex(), xStyle);
	}

	/**
	 * Reads a style back into an XStyle, looking its font up by index and converting it with
	 * getXFont.
	 */
	XStyle getXStyle(CellStyle cellStyle) {

		return XStyle.builder()
				.dataFormat(cellStyle.getDataFormat())
				.dataFormat(cellStyle.getDataFormatString())
				.alignment(Alignment.valueOf(cellStyle.getAlignment()))
				.verticalAlignment(VerticalAlignment.valueOf(cellStyle.getVerticalAlignment()))
				.indention(cellStyle.getIndention())
				.rotation(cellStyle.getRotation())
				.wrapText(cellStyle.getWrapText())
				.font(getXFont(this.workbook.getFontAt(cellStyle.getFontIndex())))
				.borderTop(BorderStyle.valueOf(cellStyle.getBorderTop()),
						Color.valueOf(cellStyle.getTopBorderColor()))
				.borderBottom(BorderStyle.valueOf(cellStyle.getBorderBottom()),
						Color.valueOf(cellStyle.getBottomBorderColor()))
				.borderLeft(BorderStyle.valueOf(cellStyle.getBorderLeft()),
						Color.valueOf(cellStyle.getLeftBorderColor()))
				.borderRight(BorderStyle.valueOf(cellStyle.getBorderRight()),
						Color.valueOf(cellStyle.getRightBorderColor()))
				.foreground(Color.valueOf(cellStyle.getFillForegroundColor()))
				.background(Color.valueOf(cellStyle.getFillBackgroundColor()))
				.pattern(FillPattern.valueOf(cellStyle.getFillPattern()))
				.build();
	}
}
