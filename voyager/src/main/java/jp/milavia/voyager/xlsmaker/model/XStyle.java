/*
 * Holds one set of formatting settings: number format code and string, horizontal and vertical
 * alignment, indent, rotation, text wrapping, a style and colour for each border side, a font, and
 * fill colours and pattern. The constructor is private, so instances come only from
 * Builder.build() or from copyFrom. build() narrows the Builder's int fields to short and swaps
 * each null enum or font for a fixed default. builder(XStyle) seeds a Builder from an existing
 * style, so a variant is made by copying, changing a few settings and building again. equals and
 * hashCode cover every field, so two styles with identical settings compare equal and hash alike.
 */
package jp.milavia.voyager.xlsmaker.model;

import java.io.Serializable;

import jp.milavia.voyager.xlsmaker.enums.Alignment;
import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.enums.Color;
import jp.milavia.voyager.xlsmaker.enums.FillPattern;
import jp.milavia.voyager.xlsmaker.enums.VerticalAlignment;

public class XStyle implements Serializable {
    /**
     * Fixed explicitly so that serialized instances stay readable after compatible edits to the
     * class; changing it makes previously serialized streams fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8746433299442519066L;

    /**
     * Stored as short but supplied to the Builder as int and narrowed in build(). It is kept
     * independently of dataFormatString; neither is derived from or checked against the other.
     */
    private short dataFormat;
    private String dataFormatString;
    private Alignment alignment;
    private VerticalAlignment verticalAlignment;
    /**
     * indention and rotation are narrowed from the Builder's int values in build(), so values
     * outside the short range wrap around instead of failing.
     */
    private short indention;
    private short rotation;
    private boolean wrapText;
    /**
     * Each side has a style here and a matching colour field below; a fresh Builder starts every
     * side at BorderStyle.NONE with Color.BLACK.
     */
    private BorderStyle borderTop;
    private BorderStyle borderBottom;
    private BorderStyle borderLeft;
    private BorderStyle borderRight;
    private Color topBorderColor;
    private Color bottomBorderColor;
    private Color leftBorderColor;
    private Color rightBorderColor;

    /**
     * build() substitutes XFont.defaultFont when no font was set, so a style made by the Builder
     * carries that font unless another was chosen.
     */
    private XFont xFont;

    /**
     * A fresh Builder starts both fill colours at Color.AUTOMATIC and the pattern at
     * FillPattern.NO_FILL.
     */
    private Color fillForegroundColor;
    private Color fillBackgroundColor;
    private FillPattern fillPattern;

    /**
     * Leaves every field at its Java default (0, false, null); callers inside the class must fill
     * all fields afterwards, as build() and copy do.
     */
    private XStyle() {
    }

    /**
     * Shared preset built once when the class initializes: Builder defaults plus XFont.defaultFont
     * and Color.OVERFLOW on all four border colours. Loading XStyle therefore also triggers
     * initialization of XFont.
     */
    public static final XStyle defaultPOI2Style = builder()
            .font(XFont.defaultFont)
            .borderColor(Color.OVERFLOW)
            .build();

    /**
     * Same settings as defaultPOI2Style except that the fill background colour is Color.UNDERFLOW,
     * so equals tells the two presets apart by that one field.
     */
    public static final XStyle defaultBiff8Style = builder()
            .font(XFont.defaultFont)
            .borderColor(Color.OVERFLOW)
            .background(Color.UNDERFLOW)
            .build();

    /**
     * Uses XFont.defaultOoxmlFont and otherwise pure Builder defaults, so its border colours stay
     * Color.BLACK, unlike the other two presets.
     */
    public static final XStyle defaultOoxmlStyle = builder()
            .font(XFont.defaultOoxmlFont)
            .build();

    /**
     * Returns a new Builder each time, so chains started from separate calls never share state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(XStyle xStyle) {
        // A null argument falls back to a defaults-only Builder, so builder(null).build() equals
        // builder().build(); a non-null style is copied field by field.
        return xStyle == null ? new Builder() : new Builder(xStyle);
    }

    /**
     * Returns the value after the short narrowing done in build(), so a Builder given 65536 yields
     * 0 here.
     */
    public short getDataFormat() {
        return dataFormat;
    }

    public String getDataFormatString() {
        return dataFormatString;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public VerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public short getIndention() {
        return indention;
    }

    public short getRotation() {
        return rotation;
    }

    public boolean isWrapText() {
        return wrapText;
    }

    public BorderStyle getBorderTop() {
        return borderTop;
    }

    public BorderStyle getBorderBottom() {
        return borderBottom;
    }

    public BorderStyle getBorderLeft() {
        return borderLeft;
    }

    public BorderStyle getBorderRight() {
        return borderRight;
    }

    public Color getTopBorderColor() {
        return topBorderColor;
    }

    public Color getBottomBorderColor() {
        return bottomBorderColor;
    }

    public Color getLeftBorderColor() {
        return leftBorderColor;
    }

    public Color getRightBorderColor() {
        return rightBorderColor;
    }

    public XFont getXFont() {
        return xFont;
    }

    public Color getFillForegroundColor() {
        return fillForegroundColor;
    }

    public Color getFillBackgroundColor() {
        return fillBackgroundColor;
    }

    public FillPattern getFillPattern() {
        return fillPattern;
    }

    /**
     * Overwrites all nineteen fields of dest with those of src and returns dest; dest is changed
     * in place, so anyone holding that instance sees the new values. Both arguments are
     * dereferenced, so a null for either throws NullPointerException.
     */
    public static XStyle copy(XStyle src, XStyle dest) {
        dest.dataFormat = src.dataFormat;
        dest.dataFormatString = src.dataFormatString;
        dest.alignment = src.alignment;
        dest.verticalAlignment = src.verticalAlignment;
        dest.indention = src.indention;
        dest.rotation = src.rotation;
        dest.wrapText = src.wrapText;
        // Assigns the same XFont reference rather than a new font object, so src and dest share
        // one font instance.
        dest.xFont = src.xFont;
        dest.borderTop = src.borderTop;
        dest.borderBottom = src.borderBottom;
        dest.borderLeft = src.borderLeft;
        dest.borderRight = src.borderRight;
        dest.topBorderColor = src.topBorderColor;
        dest.bottomBorderColor = src.bottomBorderColor;
        dest.leftBorderColor = src.leftBorderColor;
        dest.rightBorderColor = src.rightBorderColor;
        dest.fillForegroundColor = src.fillForegroundColor;
        dest.fillBackgroundColor = src.fillBackgroundColor;
        dest.fillPattern = src.fillPattern;
        // Returning dest lets copyFrom hand the freshly created instance straight back to its
        // caller.
        return dest;
    }

    public static XStyle copyFrom(XStyle src) {
        // The private constructor leaves every field empty, and copy fills all of them, so the
        // result equals src.
        return copy(src, new XStyle());
    }

    /**
     * Folds each field into a running total with multiplier 31, in a fixed field order; reordering
     * these lines changes the hash values but not their consistency with equals, which checks the
     * same nineteen fields.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((alignment == null) ? 0 : alignment.hashCode());
        result = prime * result + ((borderBottom == null) ? 0 : borderBottom.hashCode());
        result = prime * result + ((borderLeft == null) ? 0 : borderLeft.hashCode());
        result = prime * result + ((borderRight == null) ? 0 : borderRight.hashCode());
        result = prime * result + ((borderTop == null) ? 0 : borderTop.hashCode());
        result = prime * result + ((bottomBorderColor == null) ? 0 : bottomBorderColor.hashCode());
        // The short is widened to int with sign extension, so a dataFormat of -1 adds -1 rather
        // than 65535.
        result = prime * result + dataFormat;
        result = prime * result + ((dataFormatString == null) ? 0 : dataFormatString.hashCode());
        result = prime * result + ((fillBackgroundColor == null) ? 0 : fillBackgroundColor.hashCode());
        result = prime * result + ((fillForegroundColor == null) ? 0 : fillForegroundColor.hashCode());
        result = prime * result + ((fillPattern == null) ? 0 : fillPattern.hashCode());
        result = prime * result + indention;
        result = prime * result + ((leftBorderColor == null) ? 0 : leftBorderColor.hashCode());
        result = prime * result + ((rightBorderColor == null) ? 0 : rightBorderColor.hashCode());
        result = prime * result + rotation;
        result = prime * result + ((topBorderColor == null) ? 0 : topBorderColor.hashCode());
        result = prime * result + ((verticalAlignment == null) ? 0 : verticalAlignment.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the boolean
        // contributes one of two distinct primes.
        result = prime * result + (wrapText ? 1231 : 1237);
        result = prime * result + ((xFont == null) ? 0 : xFont.hashCode());
        return result;
    }

    /**
     * Compares every field that hashCode uses, so equal styles always produce equal hash codes as
     * long as XFont keeps equals and hashCode consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same runtime class rather than instanceof.
        if (getClass() != obj.getClass())
            return false;
        XStyle other = (XStyle) obj;
        // Enum fields are compared by reference, which is sufficient because each enum constant
        // exists once.
        if (alignment != other.alignment)
            return false;
        if (borderBottom != other.borderBottom)
            return false;
        if (borderLeft != other.borderLeft)
            return false;
        if (borderRight != other.borderRight)
            return false;
        if (borderTop != other.borderTop)
            return false;
        if (bottomBorderColor != other.bottomBorderColor)
            return false;
        if (dataFormat != other.dataFormat)
            return false;
        // Null-safe String comparison: two nulls match, a null and a non-null do not, and
        // otherwise String.equals decides.
        if (dataFormatString == null) {
            if (other.dataFormatString != null)
                return false;
        } else if (!dataFormatString.equals(other.dataFormatString))
            return false;
        if (fillBackgroundColor != other.fillBackgroundColor)
            return false;
        if (fillForegroundColor != other.fillForegroundColor)
            return false;
        if (fillPattern != other.fillPattern)
            return false;
        if (indention != other.indention)
            return false;
        if (leftBorderColor != other.leftBorderColor)
            return false;
        if (rightBorderColor != other.rightBorderColor)
            return false;
        if (rotation != other.rotation)
            return false;
        if (topBorderColor != other.topBorderColor)
            return false;
        if (verticalAlignment != other.verticalAlignment)
            return false;
        if (wrapText != other.wrapText)
            return false;
        // The font is compared with XFont.equals rather than by reference, so two styles holding
        // separate but equal font objects are equal.
        if (xFont == null) {
            if (other.xFont != null)
                return false;
        } else if (!xFont.equals(other.xFont))
            return false;
        return true;
    }

    /**
     * StringBuilder.append prints a null field as the text "null"; the font is rendered through
     * its own toString.
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append("XStyle [dataFormat=").append(dataFormat)
                .append(", dataFormatString=").append(dataFormatString)
                .append(", alignment=").append(alignment)
                .append(", verticalAlignment=").append(verticalAlignment)
                .append(", indention=").append(indention)
                .append(", rotation=").append(rotation)
                .append(", wrapText=").append(wrapText)
                .append(", borderTop=").append(borderTop)
                .append(", borderBottom=").append(borderBottom)
                .append(", borderLeft=").append(borderLeft)
                .append(", borderRight=").append(borderRight)
                .append(", topBorderColor=").append(topBorderColor)
                .append(", bottomBorderColor=").append(bottomBorderColor)
                .append(", leftBorderColor=").append(leftBorderColor)
                .append(", rightBorderColor=").append(rightBorderColor)
                .append(", xFont=").append(xFont)
                .append(", fillForegroundColor=").append(fillForegroundColor)
                .append(", fillBackgroundColor=").append(fillBackgroundColor)
                .append(", fillPattern=").append(fillPattern)
                .append("]")
                .toString();
    }

    /**
     * Mutable, chainable collector of style settings: every setter stores its argument and returns
     * this, and nothing is validated until build(). One Builder can be built repeatedly; each
     * build() returns a new XStyle.
     */
    public static class Builder implements Serializable {
        private static final long serialVersionUID = -4881957462397932648L;

        /**
         * Kept as int here and narrowed only in build(), so these three fields can hold values
         * that the built XStyle cannot represent.
         */
        private int dataFormat;
        private String dataFormatString;
        private Alignment alignment;
        private VerticalAlignment verticalAlignment;
        private int indention;
        private int rotation;
        private boolean wrapText;
        /**
         * Stays null unless font() is called; build() resolves null to XFont.defaultFont.
         */
        private XFont xFont;

        private BorderStyle borderTop;
        private BorderStyle borderBottom;
        private BorderStyle borderLeft;
        private BorderStyle borderRight;
        private Color topBorderColor;
        private Color bottomBorderColor;
        private Color leftBorderColor;
        private Color rightBorderColor;

        private Color fillForegroundColor;
        private Color fillBackgroundColor;
        private FillPattern fillPattern;

        /**
         * Sets the same defaults that build() substitutes for nulls, except the font, which is
         * left null here and resolved only in build().
         */
        private Builder() {
            this.dataFormat = 0x00;
            this.dataFormatString = null;
            this.alignment = Alignment.GENERAL;
            this.verticalAlignment = VerticalAlignment.BOTTOM;
            this.indention = 0;
            this.rotation = 0;
            this.wrapText = false;
            this.xFont = null;
            this.borderTop = BorderStyle.NONE;
            this.borderBottom = BorderStyle.NONE;
            this.borderLeft = BorderStyle.NONE;
            this.borderRight = BorderStyle.NONE;
            this.topBorderColor = Color.BLACK;
            this.bottomBorderColor = Color.BLACK;
            this.leftBorderColor = Color.BLACK;
            this.rightBorderColor = Color.BLACK;
            this.fillForegroundColor = Color.AUTOMATIC;
            this.fillBackgroundColor = Color.AUTOMATIC;
            this.fillPattern = FillPattern.NO_FILL;
        }

        /**
         * Copies each field of an existing style, widening the short fields to int. It reads
         * xStyle directly, so passing null throws NullPointerException; builder(XStyle) checks for
         * null before calling this.
         */
        public Builder(XStyle xStyle) {
            this.dataFormat = xStyle.dataFormat;
            this.dataFormatString = xStyle.dataFormatString;
            this.alignment = xStyle.alignment;
            this.verticalAlignment = xStyle.verticalAlignment;
            this.indention = xStyle.indention;
            this.rotation = xStyle.rotation;
            this.wrapText = xStyle.wrapText;
            this.xFont = xStyle.xFont;
            this.borderTop = xStyle.borderTop;
            this.borderBottom = xStyle.borderBottom;
            this.borderLeft = xStyle.borderLeft;
            this.borderRight = xStyle.borderRight;
            this.topBorderColor = xStyle.topBorderColor;
            this.bottomBorderColor = xStyle.bottomBorderColor;
            this.leftBorderColor = xStyle.leftBorderColor;
            this.rightBorderColor = xStyle.rightBorderColor;
            this.fillForegroundColor = xStyle.fillForegroundColor;
            this.fillBackgroundColor = xStyle.fillBackgroundColor;
            this.fillPattern = xStyle.fillPattern;
        }

        /**
         * @param dataFormat
         *            the data format to set
         * @return {@link Builder}
         */
        public Builder dataFormat(int dataFormat) {
            // Any int is accepted; build() casts it to short, so 70000 becomes 4464 (70000 -
            // 65536) in the built style.
            this.dataFormat = dataFormat;
            return this;
        }

        /**
         * @param dataFormatString
         *            the data format to set
         * @return {@link Builder}
         */
        public Builder dataFormat(String dataFormatString) {
            this.dataFormatString = dataFormatString;
            return this;
        }

        /**
         * @param alignment
         *            the alignment to set
         * @return {@link Builder}
         */
        public Builder alignment(Alignment alignment) {
            this.alignment = alignment;
            return this;
        }

        /**
         * @param verticalAlignment
         *            the vertical alignment to set
         * @return {@link Builder}
         */
        public Builder verticalAlignment(VerticalAlignment verticalAlignment) {
            this.verticalAlignment = verticalAlignment;
            return this;
        }

        /**
         * @param indention
         *            the indention to set
         * @return {@link Builder}
         */
        public Builder indention(int indention) {
            // Like rotation(), stored unchecked as int and narrowed to short by build().
            this.indention = indention;
            return this;
        }

        /**
         * @param rotation
         *            the rotation to set
         * @return {@link Builder}
         */
        public Builder rotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        /**
         * @param wrapText
         *            the wrap text to set
         * @return {@link Builder}
         */
        public Builder wrapText(boolean wrapText) {
            this.wrapText = wrapText;
            return this;
        }

        /**
         * @param xFont
         *            the font to set
         * @return {@link Builder}
         */
        public Builder font(XFont xFont) {
            // Passing null makes build() fall back to XFont.defaultFont.
            this.xFont = xFont;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for top to set
         * @return {@link Builder}
         */
        public Builder borderTop(BorderStyle borderStyle) {
            this.borderTop = borderStyle;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for top to set
         * @param color
         *            the border color for top to set
         * @return {@link Builder}
         */
        public Builder borderTop(BorderStyle borderStyle, Color color) {
            // Sets style and colour together; the one-argument form changes only the style and
            // keeps whatever colour was already set.
            this.borderTop = borderStyle;
            this.topBorderColor = color;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for bottom to set
         * @return {@link Builder}
         */
        public Builder borderBottom(BorderStyle borderStyle) {
            this.borderBottom = borderStyle;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for bottom to set
         * @param color
         *            the border color for bottom to set
         * @return {@link Builder}
         */
        public Builder borderBottom(BorderStyle borderStyle, Color color) {
            this.borderBottom = borderStyle;
            this.bottomBorderColor = color;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for left to set
         * @return {@link Builder}
         */
        public Builder borderLeft(BorderStyle borderStyle) {
            this.borderLeft = borderStyle;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for left to set
         * @param color
         *            the border color for left to set
         * @return {@link Builder}
         */
        public Builder borderLeft(BorderStyle borderStyle, Color color) {
            this.borderLeft = borderStyle;
            this.leftBorderColor = color;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for right to set
         * @return {@link Builder}
         */
        public Builder borderRight(BorderStyle borderStyle) {
            this.borderRight = borderStyle;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style for right to set
         * @param color
         *            the border color for right to set
         * @return {@link Builder}
         */
        public Builder borderRight(BorderStyle borderStyle, Color color) {
            this.borderRight = borderStyle;
            this.rightBorderColor = color;
            return this;
        }

        /**
         * @param color
         *            the border color for top to set
         * @return {@link Builder}
         */
        public Builder topBorderColor(Color color) {
            this.topBorderColor = color;
            return this;
        }

        /**
         * @param color
         *            the border color for bottom to set
         * @return {@link Builder}
         */
        public Builder bottomBorderColor(Color color) {
            this.bottomBorderColor = color;
            return this;
        }

        /**
         * @param color
         *            the border color for left to set
         * @return {@link Builder}
         */
        public Builder leftBorderColor(Color color) {
            this.leftBorderColor = color;
            return this;
        }

        /**
         * @param color
         *            the border color for right to set
         * @return {@link Builder}
         */
        public Builder rightBorderColor(Color color) {
            this.rightBorderColor = color;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style to set
         * @return {@link Builder}
         */
        public Builder border(BorderStyle borderStyle) {
            // Sets the style on all four sides but leaves the four border colours as they were.
            this.borderTop = borderStyle;
            this.borderBottom = borderStyle;
            this.borderLeft = borderStyle;
            this.borderRight = borderStyle;
            return this;
        }

        /**
         * @param borderStyle
         *            the border style to set
         * @param color
         *            the border color to set
         * @return {@link Builder}
         */
        public Builder border(BorderStyle borderStyle, Color color) {
            // Equivalent to calling the two-argument form for each side with the same style and
            // colour.
            this.borderTop = borderStyle;
            this.borderBottom = borderStyle;
            this.borderLeft = borderStyle;
            this.borderRight = borderStyle;
            this.topBorderColor = color;
            this.bottomBorderColor = color;
            this.leftBorderColor = color;
            this.rightBorderColor = color;
            return this;
        }

        /**
         * @param color
         *            the border color to set
         * @return {@link Builder}
         */
        public Builder borderColor(Color color) {
            // Changes only the four colours, leaving the border styles untouched; the shared
            // presets use it to set Color.OVERFLOW on every side.
            this.topBorderColor = color;
            this.bottomBorderColor = color;
            this.leftBorderColor = color;
            this.rightBorderColor = color;
            return this;
        }

        /**
         * @param color
         *            the fill foreground color to set
         * @return {@link Builder}
         */
        public Builder foreground(Color color) {
            this.fillForegroundColor = color;
            return this;
        }

        /**
         * @param color
         *            the fill background color to set
         * @return {@link Builder}
         */
        public Builder background(Color color) {
            // defaultBiff8Style uses this to set Color.UNDERFLOW; a null here becomes
            // Color.AUTOMATIC in build().
            this.fillBackgroundColor = color;
            return this;
        }

        /**
         * @param fillPattern
         *            the fill pattern to set
         * @return {@link Builder}
         */
        public Builder pattern(FillPattern fillPattern) {
            // A null pattern becomes FillPattern.NO_FILL in build().
            this.fillPattern = fillPattern;
            return this;
        }

        /**
         * @return XStyle that {@link Builder} to be built
         */
        public XStyle build() {
            // Always creates a new instance, so styles built earlier are unaffected by later
            // setter calls on this Builder.
            XStyle xStyle = new XStyle();
            // Narrowing keeps the low 16 bits: 65536 becomes 0 and 40000 becomes -25536.
            xStyle.dataFormat = (short) dataFormat;
            xStyle.dataFormatString = dataFormatString;
            // Each null enum is replaced by the same default the private constructor uses, so a
            // setter called with null yields the default rather than a null field.
            xStyle.alignment = alignment == null ? Alignment.GENERAL : alignment;
            xStyle.verticalAlignment = verticalAlignment == null ? VerticalAlignment.BOTTOM : verticalAlignment;
            xStyle.indention = (short) indention;
            xStyle.rotation = (short) rotation;
            xStyle.wrapText = wrapText;
            // The chosen font object is shared with the built style, not copied.
            xStyle.xFont = xFont == null ? XFont.defaultFont : xFont;
            xStyle.borderTop = borderTop == null ? BorderStyle.NONE : borderTop;
            xStyle.borderBottom = borderBottom == null ? BorderStyle.NONE : borderBottom;
            xStyle.borderLeft = borderLeft == null ? BorderStyle.NONE : borderLeft;
            xStyle.borderRight = borderRight == null ? BorderStyle.NONE : borderRight;
            xStyle.topBorderColor = topBorderColor == null ? Color.BLACK : topBorderColor;
            xStyle.bottomBorderColor = bottomBorderColor == null ? Color.BLACK : bottomBorderColor;
            xStyle.leftBorderColor = leftBorderColor == null ? Color.BLACK : leftBorderColor;
            xStyle.rightBorderColor = rightBorderColor == null ? Color.BLACK : rightBorderColor;
            xStyle.fillForegroundColor = fillForegroundColor == null ? Color.AUTOMATIC : fillForegroundColor;
            xStyle.fillBackgroundColor = fillBackgroundColor == null ? Color.AUTOMATIC : fillBackgroundColor;
            xStyle.fillPattern = fillPattern == null ? FillPattern.NO_FILL : fillPattern;
            return xStyle;
        }

        /**
         * Shows the raw pending values, so int fields may print outside the short range and the
         * font may print as null before build() resolves it.
         */
        @Override
        public String toString() {
            return new StringBuilder()
                    .append("Builder [dataFormat=").append(dataFormat)
                    .append(", dataFormatString=").append(dataFormatString)
                    .append(", alignment=").append(alignment)
                    .append(", verticalAlignment=").append(verticalAlignment)
                    .append(", indention=").append(indention)
                    .append(", rotation=").append(rotation)
                    .append(", wrapText=").append(wrapText)
                    .append(", xFont=").append(xFont)
                    .append(", borderTop=").append(borderTop)
                    .append(", borderBottom=").append(borderBottom)
                    .append(", borderLeft=").append(borderLeft)
                    .append(", borderRight=").append(borderRight)
                    .append(", topBorderColor=").append(topBorderColor)
                    .append(", bottomBorderColor=").append(bottomBorderColor)
                    .append(", leftBorderColor=").append(leftBorderColor)
                    .append(", rightBorderColor=").append(rightBorderColor)
                    .append(", fillForegroundColor=").append(fillForegroundColor)
                    .append(", fillBackgroundColor=").append(fillBackgroundColor)
                    .append(", fillPattern=").append(fillPattern)
                    .append("]")
                    .toString();
        }

        /**
         * Hashes the raw pending values, including int fields and a possibly null font, using the
         * same scheme as XStyle.hashCode.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((alignment == null) ? 0 : alignment.hashCode());
            result = prime * result + ((borderBottom == null) ? 0 : borderBottom.hashCode());
            result = prime * result + ((borderLeft == null) ? 0 : borderLeft.hashCode());
            result = prime * result + ((borderRight == null) ? 0 : borderRight.hashCode());
            result = prime * result + ((borderTop == null) ? 0 : borderTop.hashCode());
            result = prime * result + ((bottomBorderColor == null) ? 0 : bottomBorderColor.hashCode());
            result = prime * result + dataFormat;
            result = prime * result + ((dataFormatString == null) ? 0 : dataFormatString.hashCode());
            result = prime * result + ((fillBackgroundColor == null) ? 0 : fillBackgroundColor.hashCode());
            result = prime * result + ((fillForegroundColor == null) ? 0 : fillForegroundColor.hashCode());
            result = prime * result + ((fillPattern == null) ? 0 : fillPattern.hashCode());
            result = prime * result + indention;
            result = prime * result + ((leftBorderColor == null) ? 0 : leftBorderColor.hashCode());
            result = prime * result + ((rightBorderColor == null) ? 0 : rightBorderColor.hashCode());
            result = prime * result + rotation;
            result = prime * result + ((topBorderColor == null) ? 0 : topBorderColor.hashCode());
            result = prime * result + ((verticalAlignment == null) ? 0 : verticalAlignment.hashCode());
            result = prime * result + (wrapText ? 1231 : 1237);
            result = prime * result + ((xFont == null) ? 0 : xFont.hashCode());
            return result;
        }

        /**
         * Compares pending values, not built results: Builders holding dataFormat 0 and 65536 are
         * unequal even though both build equal styles, and a null alignment differs from
         * Alignment.GENERAL although both build to GENERAL.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Builder other = (Builder) obj;
            if (alignment != other.alignment)
                return false;
            if (borderBottom != other.borderBottom)
                return false;
            if (borderLeft != other.borderLeft)
                return false;
            if (borderRight != other.borderRight)
                return false;
            if (borderTop != other.borderTop)
                return false;
            if (bottomBorderColor != other.bottomBorderColor)
                return false;
            if (dataFormat != other.dataFormat)
                return false;
            if (dataFormatString == null) {
                if (other.dataFormatString != null)
                    return false;
            } else if (!dataFormatString.equals(other.dataFormatString))
                return false;
            if (fillBackgroundColor != other.fillBackgroundColor)
                return false;
            if (fillForegroundColor != other.fillForegroundColor)
                return false;
            if (fillPattern != other.fillPattern)
                return false;
            if (indention != other.indention)
                return false;
            if (leftBorderColor != other.leftBorderColor)
                return false;
            if (rightBorderColor != other.rightBorderColor)
                return false;
            if (rotation != other.rotation)
                return false;
            if (topBorderColor != other.topBorderColor)
                return false;
            if (verticalAlignment != other.verticalAlignment)
                return false;
            if (wrapText != other.wrapText)
                return false;
            if (xFont == null) {
                if (other.xFont != null)
                    return false;
            } else if (!xFont.equals(other.xFont))
                return false;
            return true;
        }

    }
}
