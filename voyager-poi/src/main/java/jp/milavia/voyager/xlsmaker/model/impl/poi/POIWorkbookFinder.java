package jp.milavia.voyager.xlsmaker.model.impl.poi;

import java.io.IOException;
import java.io.InputStream;

import jp.milavia.voyager.xlsmaker.model.WorkbookNotFoundException;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public abstract class POIWorkbookFinder implements XWorkbookFinder {
    public XWorkbook getWorkbook() {
        try {
            // find() is called once; a null result yields a new empty workbook, and a stream is
            // closed once it has been read.
            InputStream stream = find();
            try {
                return stream == null ? new POIWorkbook(new HSSFWorkbook()) : new POIWorkbook(new HSSFWorkbook(stream));
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        } catch (IOException e) {
            throw new WorkbookNotFoundException(e);
        }
    }
}
