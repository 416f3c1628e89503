/*
 * Maps font weights to short codes, NORMAL to 400 and BOLD to 700; valueOf(short) searches these
 * codes and returns null for any other, such as 500.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum Boldweight {
    NORMAL(400), BOLD(700);

    short value;
    private Boldweight(int value) {
        this.value = (short) value;
    }

    public short value() {
        return value;
    }

    public static Boldweight valueOf(short value) {
        for (Boldweight boldweight : values()) {
            if (boldweight.value() == value) {
                return boldweight;
            }
        }
        return null;
    }
}
