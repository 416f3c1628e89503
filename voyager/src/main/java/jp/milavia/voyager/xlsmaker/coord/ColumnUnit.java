/*
 * Immutable zero-based column index that converts to and from spreadsheet letters. of() drops any
 * trailing row digits before reading the letters, toString() produces the letters, and shift
 * returns a new instance. ORIGIN is column 0.
 */
package jp.milavia.voyager.xlsmaker.coord;

import java.io.Serializable;

public final class ColumnUnit implements ColumnProvider, Serializable {
	
	private static final long serialVersionUID = 2351008403143805340L;
	
	public static final ColumnUnit ORIGIN = new ColumnUnit(0);
	
	private final int column;
	
	private ColumnUnit(int column) { this.column = column; }
	
	public static ColumnUnit at(int column) {
		return new ColumnUnit(column);
	}
	
	public static ColumnUnit from(ColumnProvider columnProvider) {
		return new ColumnUnit(columnProvider.column());
	}
	
	public static ColumnUnit of(String address) {
		// Keeps only the letter group when the whole string is letters optionally followed by
		// digits, so "ab12" becomes "ab", which is upper-cased below.
		address = address.replaceFirst("^([A-Za-z]+)(\\d+)?$", "$1");
		// column letters are a base-26 number with digits A=1 .. Z=26
		int n = 0;
		for (char c : address.toUpperCase().toCharArray()) {
			n *= 26;
			n += c - 'A' + 1;
		}
		// Letters count from 1, so one is subtracted: "AB" gives 1*26+2 = 28, which is returned as
		// 27.
		return new ColumnUnit(--n);
	}
	
	@Override
	public int column() {
		return column;
	}
	
	public ColumnUnit shift(int columns) {
		return new ColumnUnit(column + columns);
	}
	
	public ColumnUnit shift(ColumnProvider columnProvider) {
		return new ColumnUnit(column + columnProvider.column());
	}
	
	@Override
	public String toString() {
		int column = this.column;
		StringBuilder address = new StringBuilder();
		// zero-based index to letters: 0 -> A, 25 -> Z, 26 -> AA
		while (column >= 0) {
			address.insert(0, (char) ('A' + (column % 26)));
			column /= 26;
			// Needed because letters have no zero digit: 27 gives B, then 27/26-1 = 0 gives A,
			// then 0/26-1 = -1 ends the loop, yielding AB.
			column --;
		}
		return address.toString();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.column;
		return result;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) { return true; }
		if (obj == null) { return false; }
		if (this.getClass() != obj.getClass()) { return false; }
		ColumnUnit other = (ColumnUnit) obj;
		if (this.column != other.column) { return false; }
		return true;
	}
}
