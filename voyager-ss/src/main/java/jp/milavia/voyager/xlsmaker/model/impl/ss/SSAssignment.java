/*
 * Static helpers that convert between the contents of a POI cell and Java values, in both
 * directions. getValue switches on the cell's stored type and returns as soon as the requested
 * class matches one of that case's checks. Boolean cells whose target is not matched fall through
 * to the numeric checks, and numeric cells fall through to the string checks. Anything still
 * unmatched, and every blank or formula cell, yields null. setValue works the other way: it picks
 * the cell type from the value's runtime class and then writes the value.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.milavia.voyager.reflect.Reflector;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaError;

/**
 * セル値代入レット
 *
 */
class SSAssignment {

	/**
	 * ダミー
	 */
	private SSAssignment() {
	}

	/**
	 * セルから値を取り出す
	 *
	 * @param <T> 値の型
	 * @param clazz 代入先クラス
	 * @return セルの内容
	 */
	static <T> T getValue(Cell cell, Class<T> clazz) {
		// Targets are compared with == against fixed classes, so primitive class objects such as
		// int.class never match here, and neither do subclasses (other than the Date case below).
		switch (cell.getCellType()) {
		case Cell.CELL_TYPE_BOOLEAN:
			if (clazz == Boolean.class) {
				Object value = cell.getBooleanCellValue();
				// The value is held as a boxed Object so that clazz.cast can return it as T
				// without an unchecked cast.
				return clazz.cast(value);
			} else if (clazz == Byte.class) {
				// true maps to 1 and false to 0 for every numeric target.
				Object value = cell.getBooleanCellValue() ? (byte) 1
						: (byte) 0;
				return clazz.cast(value);
			} else if (clazz == Short.class) {
				Object value = cell.getBooleanCellValue() ? (short) 1
						: (short) 0;
				return clazz.cast(value);
			} else if (clazz == Integer.class) {
				Object value = cell.getBooleanCellValue() ? 1 : 0;
				return clazz.cast(value);
			} else if (clazz == Long.class) {
				Object value = cell.getBooleanCellValue() ? 1L : 0L;
				return clazz.cast(value);
			} else if (clazz == Float.class) {
				Object value = cell.getBooleanCellValue() ? 1f : 0f;
				return clazz.cast(value);
			} else if (clazz == Double.class) {
				Object value = cell.getBooleanCellValue() ? 1d : 0d;
				return clazz.cast(value);
			} else if (clazz == BigInteger.class) {
				Object value = cell.getBooleanCellValue() ? BigInteger.ONE
						: BigInteger.ZERO;
				return clazz.cast(value);
			} else if (clazz == BigDecimal.class) {
				Object value = cell.getBooleanCellValue() ? BigDecimal.ONE
						: BigDecimal.ZERO;
				return clazz.cast(value);
			} else if (clazz == AtomicBoolean.class) {
				Object value = new AtomicBoolean(cell.getBooleanCellValue());
				return clazz.cast(value);
			} else if (clazz == AtomicInteger.class) {
				Object value = cell.getBooleanCellValue() ? new AtomicInteger(
						1) : new AtomicInteger(0);
				return clazz.cast(value);
			} else if (clazz == AtomicLong.class) {
				Object value = cell.getBooleanCellValue() ? new AtomicLong(1L)
						: new AtomicLong(0L);
				return clazz.cast(value);
			} else if (clazz == String.class) {
				Object value = Boolean.toString(cell.getBooleanCellValue());
				return clazz.cast(value);
			} else if (clazz == StringBuilder.class) {
				Object value = new StringBuilder().append(cell
						.getBooleanCellValue());
				return clazz.cast(value);
			} else if (clazz == StringBuffer.class) {
				Object value = new StringBuffer().append(cell
						.getBooleanCellValue());
				return clazz.cast(value);
			}
			// 該当しない型は数値として扱う（フォールスルー）
		case Cell.CELL_TYPE_NUMERIC:
			if (clazz == Boolean.class) {
				// Any nonzero number counts as true, so 0.5 gives true and only exactly 0 gives
				// false.
				Object value = cell.getNumericCellValue() != 0;
				return clazz.cast(value);
			} else if (clazz == Byte.class) {
				// byteValue narrows through int and wraps around, so 300.0 becomes 44 (300 - 256)
				// rather than failing.
				Object value = Double.valueOf(cell.getNumericCellValue())
						.byteValue();
				return clazz.cast(value);
			} else if (clazz == Short.class) {
				Object value = Double.valueOf(cell.getNumericCellValue())
						.shortValue();
				return clazz.cast(value);
			} else if (clazz == Integer.class) {
				// intValue truncates toward zero, so -2.7 becomes -2 and 2.9 becomes 2.
				Object value = Double.valueOf(cell.getNumericCellValue())
						.intValue();
				return clazz.cast(value);
			} else if (clazz == Long.class) {
				Object value = Double.valueOf(cell.getNumericCellValue())
						.longValue();
				return clazz.cast(value);
			} else if (clazz == Float.class) {
				Object value = Double.valueOf(cell.getNumericCellValue())
						.floatValue();
				return clazz.cast(value);
			} else if (clazz == Double.class) {
				Object value = cell.getNumericCellValue();
				return clazz.cast(value);
			} else if (clazz == BigInteger.class) {
				// The BigDecimal carries the double's exact binary value, and setScale with DOWN
				// drops the fraction, so 3.9 becomes 3.
				Object value = new BigDecimal(cell.getNumericCellValue())
						.setScale(0, RoundingMode.DOWN).toBigInteger();
				return clazz.cast(value);
			} else if (clazz == BigDecimal.class) {
				// Built from the exact binary double, so a cell showing 0.1 yields a long
				// expansion such as 0.1000000000000000055511151231257827..., not 0.1.
				Object value = new BigDecimal(cell.getNumericCellValue());
				return clazz.cast(value);
			} else if (clazz == AtomicBoolean.class) {
				Object value = new AtomicBoolean(cell.getNumericCellValue() != 0);
				return clazz.cast(value);
			} else if (clazz == AtomicInteger.class) {
				Object value = new AtomicInteger(Double.valueOf(
						cell.getNumericCellValue()).intValue());
				return clazz.cast(value);
			} else if (clazz == AtomicLong.class) {
				Object value = new AtomicLong(Double.valueOf(
						cell.getNumericCellValue()).longValue());
				return clazz.cast(value);
			} else if (clazz == Date.class || clazz.getSuperclass() == Date.class) {
				// A subclass such as java.sql.Timestamp is built from the date's milliseconds.
				Object value = clazz == Date.class ? cell.getDateCellValue()
						: Reflector.getReflector(clazz).newInstance(cell.getDateCellValue().getTime());
				// Only Date itself or a direct subclass reaches this return, because a deeper
				// subclass fails the getSuperclass test and falls through to the string checks
				// instead.
				return clazz.cast(value);
			} else if (clazz == String.class) {
				// Double.toString always shows a fraction part, so a cell holding 42 gives "42.0".
				Object value = Double.toString(cell.getNumericCellValue());
				return clazz.cast(value);
			} else if (clazz == StringBuilder.class) {
				Object value = new StringBuilder().append(cell
						.getNumericCellValue());
				return clazz.cast(value);
			} else if (clazz == StringBuffer.class) {
				Object value = new StringBuffer().append(cell
						.getNumericCellValue());
				return clazz.cast(value);
			}
			// 該当しない型は文字列として扱う（フォールスルー）
		case Cell.CELL_TYPE_STRING:
			if (clazz == Boolean.class) {
				// Boolean.valueOf gives true only for "true" in any letter case; every other text,
				// including "1" or "yes", gives false.
				Object value = Boolean.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == Byte.class) {
				// Text that is not a whole number in range throws NumberFormatException; for
				// example, "1.5" or "200" both fail for Byte.
				Object value = Byte.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == Short.class) {
				Object value = Short.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == Integer.class) {
				Object value = Integer.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == Long.class) {
				Object value = Long.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == Float.class) {
				Object value = Float.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == Double.class) {
				Object value = Double.valueOf(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == BigInteger.class) {
				Object value = new BigInteger(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == BigDecimal.class) {
				Object value = new BigDecimal(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == AtomicBoolean.class) {
				// This uses the same parsing rule as Boolean, so any text other than "true"
				// (ignoring case) yields false.
				Object value = new AtomicBoolean(Boolean.valueOf(
						cell.getStringCellValue()).booleanValue());
				return clazz.cast(value);
			} else if (clazz == AtomicInteger.class) {
				Object value = new AtomicInteger(Integer.valueOf(
						cell.getStringCellValue()).intValue());
				return clazz.cast(value);
			} else if (clazz == AtomicLong.class) {
				Object value = new AtomicLong(Long.valueOf(
						cell.getStringCellValue()).longValue());
				return clazz.cast(value);
			} else if (clazz == String.class) {
				Object value = cell.getStringCellValue();
				return clazz.cast(value);
			} else if (clazz == StringBuilder.class) {
				Object value = new StringBuilder(cell.getStringCellValue());
				return clazz.cast(value);
			} else if (clazz == StringBuffer.class) {
				Object value = new StringBuffer(cell.getStringCellValue());
				return clazz.cast(value);
			}
			// A string cell with an unsupported target class leaves the switch and returns null.
			break;
		case Cell.CELL_TYPE_BLANK:
			break;
		// Formula cells are not evaluated and any cached result is not read, so they always yield
		// null.
		case Cell.CELL_TYPE_FORMULA:
			// 何もしない
			break;
		}

		// null is shared by blank cells, formula cells and unsupported target classes, so a caller
		// cannot tell these cases apart.
		return null;
	}

	/**
	 * セルに値を代入する
	 *
	 * @param cell セル
	 * @param object 代入する値
	 */
	static void setValue(Cell cell, Object object) {
		// A null value clears the cell to blank rather than writing an empty string.
		if (object == null) {
			cell.setCellType(Cell.CELL_TYPE_BLANK);
		} else if (object.getClass() == Boolean.class) {
			cell.setCellType(Cell.CELL_TYPE_BOOLEAN);
			cell.setCellValue(((Boolean) object).booleanValue());
		} else if (object instanceof Number) {
			// Every Number is stored as a double, so a long above 2^53 loses precision; for
			// example, 9007199254740993L is stored as 9007199254740992.
			cell.setCellType(Cell.CELL_TYPE_NUMERIC);
			cell.setCellValue(((Number) object).doubleValue());
		} else if (object instanceof Date) {
			// POI converts the Date into a spreadsheet date serial number, so the cell type is
			// numeric and only the cell's format makes it look like a date.
			cell.setCellType(Cell.CELL_TYPE_NUMERIC);
			cell.setCellValue((Date) object);
		} else if (object instanceof Character) {
			// Character is not a CharSequence, so it needs its own branch to be stored as
			// one-character text.
			cell.setCellType(Cell.CELL_TYPE_STRING);
			cell.setCellValue(((Character) object).toString());
		} else if (object instanceof CharSequence) {
			cell.setCellType(Cell.CELL_TYPE_STRING);
			cell.setCellValue(object.toString());
		} else {
			// Any other type is not converted; instead the cell becomes the #N/A error value.
			cell.setCellType(Cell.CELL_TYPE_ERROR);
			cell.setCellErrorValue(FormulaError.NA.getCode());
		}
	}
}
