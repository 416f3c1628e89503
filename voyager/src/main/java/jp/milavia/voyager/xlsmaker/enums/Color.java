package jp.milavia.voyager.xlsmaker.enums;

/**
 * Excel's indexed colours, BLACK 0x08 to AUTOMATIC 0x40, plus three special codes: FONT_NORMAL,
 * a font's normal colour, and OVERFLOW and UNDERFLOW, the two codes outside the palette that a new
 * BIFF8 workbook's default cell style holds (its border colour 0 and its raw fill background
 * 0x41).
 */
public enum Color {
    BLACK(0x08), WHITE(0x09), RED(0x0A), BRIGHT_GREEN(0x0B), BLUE(0x0C), YELLOW(0x0D),
    PINK(0x0E), TURQUOISE(0x0F), DARK_RED(0x10), GREEN(0x11), DARK_BLUE(0x12),
    DARK_YELLOW(0x13), VIOLET(0x14), TEAL(0x15), GREY_25_PERCENT(0x16), GREY_50_PERCENT(0x17),
    CORNFLOWER_BLUE(0x18), MAROON(0x19), LEMON_CHIFFON(0x1A), ORCHID(0x1C), CORAL(0x1D),
    ROYAL_BLUE(0x1E), LIGHT_CORNFLOWER_BLUE(0x1F), SKY_BLUE(0x28), LIGHT_TURQUOISE(0x29),
    LIGHT_GREEN(0x2A), LIGHT_YELLOW(0x2B), PALE_BLUE(0x2C), ROSE(0x2D), LAVENDER(0x2E),
    TAN(0x2F), LIGHT_BLUE(0x30), AQUA(0x31), LIME(0x32), GOLD(0x33), LIGHT_ORANGE(0x34),
    ORANGE(0x35), BLUE_GREY(0x36), GREY_40_PERCENT(0x37), DARK_TEAL(0x38), SEA_GREEN(0x39),
    DARK_GREEN(0x3A), OLIVE_GREEN(0x3B), BROWN(0x3C), PLUM(0x3D), INDIGO(0x3E),
    GREY_80_PERCENT(0x3F), AUTOMATIC(0x40),
    FONT_NORMAL(0x7FFF), OVERFLOW(0x00), UNDERFLOW(0x41);

    short value;
    private Color(int value) {
        this.value = (short) value;
    }

    public short value() {
        return value;
    }

    public static Color valueOf(short value) {
        for (Color color : values()) {
            if (color.value() == value) {
                return color;
            }
        }
        // Null for any code without a constant.
        return null;
    }
}
