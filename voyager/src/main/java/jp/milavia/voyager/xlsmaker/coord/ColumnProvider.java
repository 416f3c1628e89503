/*
 * Supplies a zero-based column index.
 */
package jp.milavia.voyager.xlsmaker.coord;

public interface ColumnProvider {
	
	int column();
}
