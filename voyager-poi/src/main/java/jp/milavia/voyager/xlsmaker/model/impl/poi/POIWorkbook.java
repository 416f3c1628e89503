/*
 * Wraps an HSSFWorkbook as an XWorkbook, handing out POISheet views and writing the workbook to a
 * stream.
 */
package jp.milavia.voyager.xlsmaker.model.impl.poi;

import java.io.IOException;
import java.io.OutputStream;

import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class POIWorkbook extends XWorkbook {
    private HSSFWorkbook workbook;
    
    POIWorkbook(HSSFWorkbook workbook) {
        this.workbook = workbook;
    }
    
    public XSheet getSheet(int no) {
        // Integer.MAX_VALUE asks for a new sheet at the end. Any other number selects the sheet at
        // that index, creating it if needed. Each call returns a new wrapper.
        return no == Integer.MAX_VALUE ? new POISheet(this) : new POISheet(this, no);
    }

    public void write(OutputStream os) throws IOException {
        this.workbook.write(os);
    }
    
    HSSFWorkbook getWorkbook() {
        return this.workbook;
    }
}
