/*
 * Immutable zero-based row index that is read from an address's digits and printed one-based. Like
 * ColumnUnit, it offers at, from, of and shift, each returning a new instance. ORIGIN is row 0.
 */
package jp.milavia.voyager.xlsmaker.coord;

import java.io.Serializable;

public final class RowUnit implements RowProvider, Serializable {
	
	private static final long serialVersionUID = -455346321431247674L;
	
	public static final RowUnit ORIGIN = new RowUnit(0);
	
	private final int row;
	
	private RowUnit(int row) { this.row = row; }
	
	public static final RowUnit at(int row) {
		return new RowUnit(row);
	}
	
	public static final RowUnit from(RowProvider rowProvider) {
		return new RowUnit(rowProvider.row());
	}
	
	public static final RowUnit of(String address) {
		// Keeps the digits when the string is optional letters followed by digits, so "C7" becomes
		// "7". Any other string reaches parseInt unchanged, and parseInt throws
		// NumberFormatException on non-digits.
		address = address.replaceFirst("^([A-Za-z]+)?(\\d+)$", "$2");
		// Converts one-based to zero-based: "7" gives row 6.
		return new RowUnit(Integer.parseInt(address) - 1);
	}
	
	@Override
	public int row() {
		return row;
	}
	
	public RowUnit shift(int rows) {
		return new RowUnit(row + rows);
	}
	
	public RowUnit shift(RowProvider rowProvider) {
		return new RowUnit(row + rowProvider.row());
	}
	
	@Override
	public String toString() {
		// Converts back to one-based for display, so row 6 prints as 7.
		return Integer.toString(row + 1);
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.row;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }
		if (obj == null) { return false; }
		if (this.getClass() != obj.getClass()) { return false; }
		RowUnit other = (RowUnit) obj;
		if (this.row != other.row) { return false; }
		return true;
	}
}
