/*
 * Fills a workbook from annotated beans and writes it out. The workbook is opened once in the
 * constructor. Each bind call resolves the target sheet and a row and column offset, registers
 * sheet-aware filters on a bean wrapper and reads every property so those filters run. write then
 * streams the accumulated workbook.
 */
package jp.milavia.voyager.xlsmaker;

import java.io.IOException;
import java.io.OutputStream;

import jp.milavia.voyager.beans.BeanWrapper;
import jp.milavia.voyager.beans.filter.FilteredBeanWrapper;
import jp.milavia.voyager.beans.filter.impl.ConvertFilter;
import jp.milavia.voyager.beans.filter.impl.FormatFilter;
import jp.milavia.voyager.xlsmaker.annotations.Offset;
import jp.milavia.voyager.xlsmaker.annotations.Sheet;
import jp.milavia.voyager.xlsmaker.coord.ColumnProvider;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RowProvider;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.filter.CellFilter;
import jp.milavia.voyager.xlsmaker.filter.GridFilter;
import jp.milavia.voyager.xlsmaker.filter.RangeFilter;
import jp.milavia.voyager.xlsmaker.filter.RangesFilter;
import jp.milavia.voyager.xlsmaker.filter.StyleFilter;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XWorkbook;
import jp.milavia.voyager.xlsmaker.model.XWorkbookFinder;

public class XlsMaker {
	
	private XWorkbook xWorkbook;
	
	public XlsMaker(XWorkbookFinder finder) {
		xWorkbook = XWorkbook.open(finder);
	}
	
	public void bind(Object obj, RowProvider rowOffsetProvider, ColumnProvider columnOffsetProvider) {
		FilteredBeanWrapper bean = new FilteredBeanWrapper(BeanWrapper.getAdvancedWrapper(obj));
		
		// by @Sheet
		Sheet sheet = bean.getTypeAnnotation(Sheet.class);
		// A bean type without @Sheet is skipped silently, and nothing is bound for it.
		if (sheet == null) {
			return;
		}
		XSheet xSheet = xWorkbook.getSheet(sheet.index());
		RowUnit rowOffset = RowUnit.from(rowOffsetProvider);
		ColumnUnit columnOffset = ColumnUnit.from(columnOffsetProvider);
		
		// by @Offset
		Offset offset = bean.getTypeAnnotation(Offset.class);
		// @Offset shifts the caller's offsets further; without it the provider offsets are used as
		// given.
		if (offset != null) {
			rowOffset = rowOffset.shift(offset.rows());
			columnOffset = columnOffset.shift(offset.columns());
		}
		// The create filters are registered before wrap(obj) and the output filters only after it;
		// every filter gets the same sheet and offsets.
		bean.addCreateFilters(
			new GridFilter(xSheet, rowOffset, columnOffset),
			new RangesFilter(xSheet, rowOffset, columnOffset));
		bean.wrap(obj);
		
		// for bind
		bean.addOutputFilters(
			new FormatFilter(),
			new ConvertFilter(),
			new RangeFilter(xSheet, rowOffset, columnOffset),
			new CellFilter(xSheet, rowOffset, columnOffset),
			new StyleFilter(xSheet, rowOffset, columnOffset));
		// reading each property runs the output filters above
		for (String name : bean.getPropertyNames()) {
			bean.getProperty(name);
		}
	}
	
	public void write(OutputStream os) {
		write(os, false);
	}
	
	/**
	 * An IOException becomes an unchecked XlsMakerException. The stream is closed only when
	 * autoClose is set, and a failure to close is printed rather than thrown, so it cannot replace
	 * an earlier exception.
	 */
	public void write(OutputStream os, boolean autoClose) {
		try {
			xWorkbook.write(os);
		} catch (IOException e) {
			throw new XlsMakerException(e);
		} finally {
			if (autoClose && os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
