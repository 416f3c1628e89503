/*
 * Immutable cell coordinate with a zero-based row and column. It is built from raw indices, from
 * separate row and column providers, or from an address such as B3 that RowUnit and ColumnUnit
 * split apart. Each shift returns a new instance, and equality and hashing use both coordinates.
 */
package jp.milavia.voyager.xlsmaker.coord;

import java.io.Serializable;

public final class CellUnit implements CellProvider, Serializable {
	
	private static final long serialVersionUID = -6026230564589221108L;
	
	private final int row, column;
	
	private CellUnit(int row, int column) {
		this.row = row;
		this.column = column;
	}
	
	public static CellUnit at(int row, int column) {
		return new CellUnit(row, column);
	}
	
	public static CellUnit from(RowProvider rowProvider, ColumnProvider columnProvider) {
		return new CellUnit(rowProvider.row(), columnProvider.column());
	}
	
	/**
	 * The same string is parsed twice: RowUnit keeps the digits and ColumnUnit keeps the letters,
	 * so "B3" gives row 2 and column 1.
	 */
	public static CellUnit of(String address) {
		return new CellUnit(RowUnit.of(address).row(), ColumnUnit.of(address).column());
	}
	
	@Override
	public int row() {
		return row;
	}
	
	@Override
	public int column() {
		return column;
	}
	
	public CellUnit shift(int rows, int columns) {
		return new CellUnit(row + rows, column + columns);
	}
	
	/**
	 * The provider values are added as offsets, not used as absolute positions.
	 */
	public CellUnit shift(RowProvider rowProvider, ColumnProvider columnProvider) {
		return new CellUnit(row + rowProvider.row(), column + columnProvider.column());
	}
	
	@Override
	public CellUnit toCellUnit() {
		return this;
	}
	
	@Override
	public String toString() {
		// Writes the column letters and then the one-based row, so row 2, column 1 prints as B3,
		// the reverse of of().
		return new StringBuilder(ColumnUnit.at(column).toString()).append(RowUnit.at(row).toString()).toString();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.column;
		result = prime * result + this.row;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }
		if (obj == null) { return false; }
		if (this.getClass() != obj.getClass()) { return false; }
		CellUnit other = (CellUnit) obj;
		if (this.column != other.column) { return false; }
		if (this.row != other.row) { return false; }
		return true;
	}
}
