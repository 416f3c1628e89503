/*
 * Exposes a range's first and last cells and its conversion to a RangeUnit.
 */
package jp.milavia.voyager.xlsmaker.coord;

public interface RangeProvider {
	
	CellUnit getFirstCellUnit();
	CellUnit getLastCellUnit();
	RangeUnit toRangeUnit();
}
