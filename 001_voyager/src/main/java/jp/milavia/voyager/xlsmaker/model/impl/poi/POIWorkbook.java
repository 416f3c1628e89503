package jp.milavia.voyager.xlsmaker.model.impl.poi;

import java.io.IOException;
import java.io.OutputStream;

import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * XWorkbook backed by an HSSFWorkbook, so the output is the binary .xls format.
 */
public class POIWorkbook extends XWorkbook
{
	private HSSFWorkbook workbook;

	POIWorkbook(HSSFWorkbook workbook)
	{
		this.workbook = workbook;
	}

	@Override
	public XSheet getSheet(int index)
	{
		// Integer.MAX_VALUE selects the sheet constructor without an index
		return (index == Integer.MAX_VALUE) ? new POISheet(this)
				: new POISheet(this, index);
	}

	@Override
	public void write(OutputStream os) throws IOException
	{
		// Does not close os; the caller still owns the stream.
		workbook.write(os);
	}

	/**
	 * Package-private so POISheet can reach the underlying workbook.
	 */
	HSSFWorkbook getWorkbook()
	{
		return workbook;
	}
}
