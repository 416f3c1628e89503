/*
 * Abstract workbook that subclasses implement: open obtains it from a finder, then sheets are read
 * by index and written out.
 */
package jp.milavia.voyager.xlsmaker.model;

import java.io.IOException;
import java.io.OutputStream;

public abstract class XWorkbook {

    protected XWorkbook() {
    }

    public static XWorkbook open(XWorkbookFinder finder) {
        return finder.getWorkbook();
    }

    public abstract XSheet getSheet(int index);

    public abstract void write(OutputStream outputStream) throws IOException;
}
