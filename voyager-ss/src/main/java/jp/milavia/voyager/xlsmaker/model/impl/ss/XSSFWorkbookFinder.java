/*
 * Builds an XSSF workbook from the stream a subclass's find() supplies, or an empty workbook when
 * find() returns null, and wraps it in an SSWorkbook.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import java.io.IOException;
import java.io.InputStream;

import jp.milavia.voyager.xlsmaker.model.WorkbookNotFoundException;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public abstract class XSSFWorkbookFinder implements XWorkbookFinder {

	@Override
	public XWorkbook getWorkbook() {

		try {
			
			// find() is called once; a stream it returns is closed once it has been read.
			InputStream stream = find();
			try {
				return stream == null
						? new SSWorkbook(new XSSFWorkbook())
								: new SSWorkbook(new XSSFWorkbook(stream));
			} finally {
				if (stream != null) {
					stream.close();
				}
			}

		} catch (IOException e) {

			// IOExceptions from find(), from reading the stream and from closing it all surface as
			// WorkbookNotFoundException.
			throw new WorkbookNotFoundException(e);
		}
	}
}
