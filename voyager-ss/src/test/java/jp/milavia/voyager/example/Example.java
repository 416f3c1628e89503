/*
 * Shows a minimal use of XlsMaker on the .xlsx back end. A finder with no template stream starts a
 * new workbook. Each Line bean is bound at its own row offset, so its A1 and B1 cells land on that
 * row. The filled workbook is then written to a file, and write closes the file's stream.
 */
package jp.milavia.voyager.example;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jp.milavia.voyager.xlsmaker.XlsMaker;
import jp.milavia.voyager.xlsmaker.annotations.Cell;
import jp.milavia.voyager.xlsmaker.annotations.Column;
import jp.milavia.voyager.xlsmaker.annotations.Grid;
import jp.milavia.voyager.xlsmaker.annotations.Sheet;
import jp.milavia.voyager.xlsmaker.annotations.Style;
import jp.milavia.voyager.xlsmaker.annotations.style.CellFormat;
import jp.milavia.voyager.xlsmaker.coord.ColumnUnit;
import jp.milavia.voyager.xlsmaker.coord.RowUnit;
import jp.milavia.voyager.xlsmaker.model.impl.ss.XSSFWorkbookFinder;

/**
 * Fills a new .xlsx workbook from annotated beans, one row a bean, and writes it to
 * target/example.xlsx.
 */
public class Example {

	@Sheet
	@Grid(columns = @Column(index = 0, width = 20))
	public static class Line {
		@Cell("A1") private String item;
		/**
		 * The price keeps its double value and is shown with two decimals and group separators
		 * through the cell format.
		 */
		@Cell("B1") @Style(format = @CellFormat("#,##0.00")) private double price;

		Line(String item, double price) {
			this.item = item;
			this.price = price;
		}

		public Line() {
		}
	}

	public static void main(String[] args) throws IOException {
		// a finder that gives no template stream starts a new workbook
		XlsMaker maker = new XlsMaker(new XSSFWorkbookFinder() {
			public InputStream find() {
				return null;
			}
		});
		Line[] lines = { new Line("Coffee beans", 12.5), new Line("Milk", 1.2) };
		for (int row = 0; row < lines.length; row++) {
			// Row offset 0 puts the first line in A1:B1, and offset 1 puts the second in A2:B2.
			maker.bind(lines[row], RowUnit.at(row), ColumnUnit.ORIGIN);
		}
		File file = new File("target", "example.xlsx");
		// mkdirs creates the target folder when it is missing, so the FileOutputStream can open
		// the file.
		file.getParentFile().mkdirs();
		// true makes write close the file stream once the workbook is written.
		maker.write(new FileOutputStream(file), true);
		System.out.println("wrote " + file.getAbsolutePath());
	}
}
