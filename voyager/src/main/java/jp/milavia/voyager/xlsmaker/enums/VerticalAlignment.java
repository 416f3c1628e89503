/*
 * Enumerates vertical cell alignments with short codes equal to declaration position, from TOP as
 * 0 through JUSTIFY as 3.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum VerticalAlignment {
    TOP, CENTER, BOTTOM, JUSTIFY;

    short value;
    private VerticalAlignment() {
        value = (short) ordinal();
    }

    public short value() {
        return value;
    }

    /**
     * Returns null for any code outside 0 to 3.
     */
    public static VerticalAlignment valueOf(short value) {
        for (VerticalAlignment verticalAlignment : values()) {
            if (verticalAlignment.value() == value) {
                return verticalAlignment;
            }
        }
        return null;
    }
}
