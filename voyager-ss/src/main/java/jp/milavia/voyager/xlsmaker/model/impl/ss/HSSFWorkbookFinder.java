package jp.milavia.voyager.xlsmaker.model.impl.ss;

import java.io.IOException;
import java.io.InputStream;

import jp.milavia.voyager.xlsmaker.model.WorkbookNotFoundException;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * ワークブックを見つける。
 */
public abstract class HSSFWorkbookFinder implements XWorkbookFinder {

	/**
	 * find() is called once; a null from it yields a new empty workbook, otherwise the stream it
	 * returns is read into a workbook and closed.
	 */
	@Override
	public XWorkbook getWorkbook() {
		try {
			InputStream stream = find();
			try {
				return stream == null ? new SSWorkbook(new HSSFWorkbook())
						: new SSWorkbook(new HSSFWorkbook(stream));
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
