/*
 * Maps font vertical offsets to short codes, NONE 0, SUPER 1 and SUB 2; valueOf(short) returns the
 * matching constant, or null for any other code.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum TypeOffset {
    NONE(0), SUPER(1), SUB(2);

    short value;
    private TypeOffset(int value) {
        this.value = (short)value;
    }

    public short value() {
        return value;
    }

    public static TypeOffset valueOf(short value) {
        for (TypeOffset typeOffset : values()) {
            if (typeOffset.value() == value) {
                return typeOffset;
            }
        }
        return null;
    }
}
