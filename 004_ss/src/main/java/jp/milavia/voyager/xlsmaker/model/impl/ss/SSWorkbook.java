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
	public XSheet getSheet(int pageNum) {
		// Integer.MAX_VALUE is a sentinel: it selects the SSSheet constructor without a page
		// number, while every other value is passed through as the page.
		if (pageNum == Integer.MAX_VALUE) {
			return new SSSheet(this);
		}
		return new SSSheet(this, pageNum);
	}

	@Override
	public void write(OutputStream os) throws IOException {
		// The output stream is not closed here.
		workbook.write(os);
	}

	Workbook getWorkbook() {
		return workbook;
	}
}
