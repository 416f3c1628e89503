package jp.milavia.voyager.xlsmaker.model.impl.poi;

import java.io.IOException;

import jp.milavia.voyager.xlsmaker.model.WorkbookNotFoundException;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public abstract class POIWorkbookFinder implements XWorkbookFinder {
    public XWorkbook getWorkbook() {
        try {
            // find() is called twice, so it must return a fresh stream each time; a null result
            // yields a new empty workbook.
            return find() == null ? new POIWorkbook(new HSSFWorkbook()) : new POIWorkbook(new HSSFWorkbook(find()));
        } catch (IOException e) {
            throw new WorkbookNotFoundException(e);
        }
    }
}
