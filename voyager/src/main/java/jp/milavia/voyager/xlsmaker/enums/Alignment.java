/*
 * Enumerates horizontal cell alignments, each carrying a short code equal to its declaration
 * position, so GENERAL is 0 and CENTER_SELECTION is 6.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum Alignment {
    GENERAL, LEFT, CENTER, RIGHT, FILL, JUSTIFY, CENTER_SELECTION;

    short value;
    private Alignment() {
        value = (short) ordinal();
    }

    public short value() {
        return value;
    }

    /**
     * Linear search by code; returns null for any code without a constant, such as 7.
     */
    public static Alignment valueOf(short value) {
        for (Alignment alignment : values()) {
            if (alignment.value() == value) {
                return alignment;
            }
        }
        return null;
    }
}
