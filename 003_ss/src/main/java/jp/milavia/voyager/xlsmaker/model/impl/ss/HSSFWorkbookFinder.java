package jp.milavia.voyager.xlsmaker.model.impl.ss;

import java.io.IOException;

import jp.milavia.voyager.xlsmaker.model.WorkbookNotFoundException;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * ワークブックを見つける。
 */
public abstract class HSSFWorkbookFinder implements XWorkbookFinder {

	/**
	 * find() is called twice; a null from it yields a new empty workbook, otherwise the stream it
	 * returns is read into a workbook.
	 */
	@Override
	public XWorkbook getWorkbook() {
		try {
			return find() == null ? new SSWorkbook(new HSSFWorkbook())
					: new SSWorkbook(new HSSFWorkbook(find()));
		} catch (IOException e) {
			throw new WorkbookNotFoundException(e);
		}
	}

}
