/*
 * Holds a fixed set of named font constants, where each instance only wraps the name string that
 * getName returns. The protected constructor limits new instances to this package and to
 * subclasses such as JapaneseSystemFonts.
 */
package jp.milavia.voyager.xlsmaker.model;

public class SystemFonts {

    protected SystemFonts(String fontName) {
        super();
        this.fontName = fontName;
    }

    private String fontName;

    public static final SystemFonts Arial = new SystemFonts("Arial");
    public static final SystemFonts Times = new SystemFonts("Times New Roman");
    public static final SystemFonts Tahoma = new SystemFonts("Tahoma");
    public static final SystemFonts Verdana = new SystemFonts("Verdana");
    public static final SystemFonts Calibri = new SystemFonts("Calibri");

    public String getName() {
        return this.fontName;
    }
}
