/*
 * Supplies a zero-based row index.
 */
package jp.milavia.voyager.xlsmaker.coord;

public interface RowProvider {
	
	int row();
}
