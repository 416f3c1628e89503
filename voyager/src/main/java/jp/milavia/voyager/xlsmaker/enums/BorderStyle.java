/*
 * Enumerates cell border line styles; each constant's short code is its declaration position, so
 * NONE is 0 and SLANTED_DASH_DOT is 13.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum BorderStyle {
    NONE, THIN, MEDIUM, DASHED, HAIR, THICK, DOUBLE, DOTTED,
    MEDIUM_DASHED, DASH_DOT, MEDIUM_DASH_DOT, DASH_DOT_DOT,
    MEDIUM_DASH_DOT_DOT, SLANTED_DASH_DOT;

    short value;
    private BorderStyle() {
        value = (short) ordinal();
    }

    public short value() {
        return value;
    }

    /**
     * Returns null when no constant holds the code, for example 14 or a negative value.
     */
    public static BorderStyle valueOf(short value) {
        for (BorderStyle borderStyle : values()) {
            if (borderStyle.value() == value) {
                return borderStyle;
            }
        }
        return null;
    }
}
