/*
 * Adds Japanese font names as further shared SystemFonts constants, each built through the
 * protected constructor inherited from SystemFonts. They are typed as SystemFonts, so they fit
 * anywhere a base constant does, such as XFont.Builder.name.
 */
package jp.milavia.voyager.xlsmaker.model;

public class JapaneseSystemFonts extends SystemFonts {

    protected JapaneseSystemFonts(String fontName) {
        super(fontName);
    }

    public static final SystemFonts MS_Mincho = new JapaneseSystemFonts("ＭＳ 明朝");
    public static final SystemFonts MS_Gothic = new JapaneseSystemFonts("ＭＳ ゴシック");
    public static final SystemFonts MS_P_Mincho = new JapaneseSystemFonts("ＭＳ Ｐ明朝");
    public static final SystemFonts MS_P_Gothic = new JapaneseSystemFonts("ＭＳ Ｐゴシック");
    public static final SystemFonts MS_UI_Gothic = new JapaneseSystemFonts("MS UI Gothic");
    public static final SystemFonts Meiryo = new JapaneseSystemFonts("メイリオ");
    public static final SystemFonts Meiryo_UI = new JapaneseSystemFonts("Meiryo UI");

}
