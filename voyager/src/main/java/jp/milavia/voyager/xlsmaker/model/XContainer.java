/*
 * Common contract for cells and ranges: typed value, formula, style and owning XSheet.
 */
package jp.milavia.voyager.xlsmaker.model;

public interface XContainer {
    <T> T getValue(Class<T> type);

    void setValue(Object value);

    String getStringValue();

    String getFormula();

    void setFormula(String formula);

    XStyle getStyle();

    void setStyle(XStyle style);

    XSheet getSheet();
}
