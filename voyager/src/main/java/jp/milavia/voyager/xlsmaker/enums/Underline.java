/*
 * Maps font underline kinds to byte codes; the accounting kinds use 0x21 and 0x22, so the codes
 * are not contiguous.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum Underline {
    NONE(0x00), SINGLE(0x01), DOUBLE(0x02), SINGLE_ACCOUNTING(0x21), DOUBLE_ACCOUNTING(0x22);

    byte value;
    private Underline(int value) {
        this.value = (byte)value;
    }

    public byte value() {
        return value;
    }

    /**
     * Returns null for any unmatched byte, such as 0x03.
     */
    public static Underline valueOf(byte value) {
        for (Underline underline : values()) {
            if (underline.value() == value) {
                return underline;
            }
        }
        return null;
    }
}
