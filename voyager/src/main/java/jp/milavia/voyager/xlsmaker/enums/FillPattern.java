/*
 * Maps cell fill patterns to explicit short codes instead of ordinals; the codes skip 0x03 and
 * 0x09, so a constant's position and its code differ from SPARSE_DOTS onward.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum FillPattern {
    NO_FILL(0x00), SOLID_FOREGROUND(0x01),
    FINE_DOTS(0x02),
    SPARSE_DOTS(0x04),
    THICK_HORZ_BANDS(0x05),
    THICK_VERT_BANDS(0x06),
    THICK_BACKWARD_DIAG(0x07),
    THICK_FORWARD_DIAG(0x08),
    BRICKS(0x0A),
    THIN_HORZ_BANDS(0x0B),
    THIN_VERT_BANDS(0x0C),
    THIN_BACKWARD_DIAG(0x0D),
    THIN_FORWARD_DIAG(0x0E),
    SQUARES(0x0F),
    DIAMONDS(0x10),
    LESS_DOTS(0x11),
    LEAST_DOTS(0x12);

    short value;
    private FillPattern(int value) {
        this.value = (short) value;
    }

    public short value() {
        return value;
    }

    /**
     * Searches by code and returns null for codes with no constant, such as 0x03, 0x09 or anything
     * above 0x12.
     */
    public static FillPattern valueOf(short value) {
        for (FillPattern fillPattern : values()) {
            if (fillPattern.value() == value) {
                return fillPattern;
            }
        }
        return null;
    }
}
