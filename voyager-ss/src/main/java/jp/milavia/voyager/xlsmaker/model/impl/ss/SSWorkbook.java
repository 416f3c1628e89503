/*
 * Wraps a POI workbook as an XWorkbook: each getSheet call builds a new SSSheet over either an
 * appended sheet or the one at the index, and write hands the stream to POI.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import java.io.IOException;
import java.io.OutputStream;

import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;

import org.apache.poi.ss.usermodel.Workbook;

public class SSWorkbook extends XWorkbook {
	
	private Workbook workbook;
	
	SSWorkbook(Workbook workbook) {
		
		this.workbook = workbook;
	}

	@Override
	public XSheet getSheet(int index) {
		
		// Integer.MAX_VALUE requests a newly appended sheet
		return index == Integer.MAX_VALUE ? new SSSheet(this) : new SSSheet(this, index);
	}

	@Override
	public void write(OutputStream os) throws IOException {
		
		workbook.write(os);
	}
	
	Workbook getWorkbook() {
		
		return this.workbook;
	}
}
