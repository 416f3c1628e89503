package jp.milavia.voyager.xlsmaker.coord;

import java.io.Serializable;

/**
 * Immutable block of cells between two corners, kept as given; "A1:B2" is rows 0 to 1, columns 0
 * to 1.
 */
public final class RangeUnit implements RangeProvider, Serializable {
	
	private static final long serialVersionUID = 4873402712318820345L;
	
	private final CellUnit first, last;
	
	private RangeUnit(CellUnit first, CellUnit last) {
		this.first = first;
		this.last = last;
	}
	
	public static RangeUnit from(CellUnit first, CellUnit last) {
		return new RangeUnit(first, last);
	}
	
	@Override
	public CellUnit getFirstCellUnit() {
		return first;
	}
	
	@Override
	public CellUnit getLastCellUnit() {
		return last;
	}
	
	/**
	 * Moves both corners by the same offsets.
	 */
	public RangeUnit shift(RowProvider rowProvider, ColumnProvider columnProvider) {
		return new RangeUnit(first.shift(rowProvider, columnProvider), last.shift(rowProvider, columnProvider));
	}
	
	@Override
	public RangeUnit toRangeUnit() {
		return this;
	}
	
	@Override
	public String toString() {
		return new StringBuilder(first.toString()).append(":").append(last.toString()).toString();
	}
}
