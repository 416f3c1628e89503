/*
 * Supplies an input stream and a workbook; XWorkbook.open simply returns getWorkbook's result.
 */
package jp.milavia.voyager.xlsmaker.model;

import java.io.InputStream;

public interface XWorkbookFinder {

    InputStream find();

    XWorkbook getWorkbook();

}
