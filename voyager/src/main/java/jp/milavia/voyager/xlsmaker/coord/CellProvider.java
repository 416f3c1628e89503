/*
 * Combines row and column access with conversion to a CellUnit.
 */
package jp.milavia.voyager.xlsmaker.coord;

public interface CellProvider extends RowProvider, ColumnProvider {
	
	CellUnit toCellUnit();
}
