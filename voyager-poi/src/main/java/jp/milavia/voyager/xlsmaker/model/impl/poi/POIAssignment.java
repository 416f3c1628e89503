package jp.milavia.voyager.xlsmaker.model.impl.poi;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import jp.milavia.voyager.reflect.Reflector;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFErrorConstants;

/**
 * Converts between the value of one HSSF cell and Java values, as SSAssignment does on the ss
 * API: a boolean cell reads as 1 or 0 and a numeric cell as true when not 0; a type that a
 * boolean cell cannot give is read from it as a number, and one that a numeric cell cannot give
 * as text. Blank and formula cells, and types that no kind of cell gives, read as null.
 */
class POIAssignment {

    private POIAssignment() {
    }

    static <T> T getValue(HSSFCell cell, Class<T> clazz) {
        Object value = null;
        switch (cell.getCellType()) {
        case HSSFCell.CELL_TYPE_BOOLEAN:
            boolean bool = cell.getBooleanCellValue();
            value = fromBoolean(bool, clazz);
            if (value == null) {
                value = isText(clazz) ? fromText(Boolean.toString(bool), clazz) : fromNumber(bool ? 1 : 0, clazz);
            }
            if (value != null) {
                break;
            }
            // the other types are read as a number (fall through)
        case HSSFCell.CELL_TYPE_NUMERIC:
            double number = cell.getNumericCellValue();
            value = fromBoolean(number != 0, clazz);
            if (value == null && (clazz == Date.class || clazz.getSuperclass() == Date.class)) {
                // a subclass such as java.sql.Timestamp is built from the date's milliseconds
                value = clazz == Date.class ? cell.getDateCellValue() : Reflector.getReflector(clazz).newInstance(cell.getDateCellValue().getTime());
            } else if (value == null) {
                value = isText(clazz) ? fromText(Double.toString(number), clazz) : fromNumber(number, clazz);
            }
            if (value != null) {
                break;
            }
            // the other types are read as text (fall through)
        case HSSFCell.CELL_TYPE_STRING:
            String text = cell.getStringCellValue();
            value = fromBoolean(Boolean.valueOf(text), clazz);
            if (value == null) {
                value = isText(clazz) ? fromText(text, clazz) : parse(text, clazz);
            }
            break;
        default:
            // blank and formula cells give null
            break;
        }
        return clazz.cast(value);
    }

    private static boolean isText(Class<?> clazz) {
        return clazz == String.class || clazz == StringBuilder.class || clazz == StringBuffer.class;
    }

    private static Object fromBoolean(boolean value, Class<?> clazz) {
        if (clazz == Boolean.class) {
            return value;
        } else if (clazz == AtomicBoolean.class) {
            return new AtomicBoolean(value);
        }
        return null;
    }

    private static Object fromText(String value, Class<?> clazz) {
        if (clazz == StringBuilder.class) {
            return new StringBuilder(value);
        } else if (clazz == StringBuffer.class) {
            return new StringBuffer(value);
        }
        return value;
    }

    /**
     * Fractions are truncated toward zero for the integral types; BigDecimal keeps the exact
     * binary value of the double.
     */
    private static Object fromNumber(double value, Class<?> clazz) {
        Double number = value;
        if (clazz == Byte.class) {
            return number.byteValue();
        } else if (clazz == Short.class) {
            return number.shortValue();
        } else if (clazz == Integer.class) {
            return number.intValue();
        } else if (clazz == Long.class) {
            return number.longValue();
        } else if (clazz == Float.class) {
            return number.floatValue();
        } else if (clazz == Double.class) {
            return number;
        } else if (clazz == BigInteger.class) {
            return new BigDecimal(value).setScale(0, RoundingMode.DOWN).toBigInteger();
        } else if (clazz == BigDecimal.class) {
            return new BigDecimal(value);
        } else if (clazz == AtomicInteger.class) {
            return new AtomicInteger(number.intValue());
        } else if (clazz == AtomicLong.class) {
            return new AtomicLong(number.longValue());
        }
        return null;
    }

    /**
     * Text that does not fit the type throws NumberFormatException, so "1.5" as Integer fails.
     */
    private static Object parse(String value, Class<?> clazz) {
        if (clazz == Byte.class) {
            return Byte.valueOf(value);
        } else if (clazz == Short.class) {
            return Short.valueOf(value);
        } else if (clazz == Integer.class) {
            return Integer.valueOf(value);
        } else if (clazz == Long.class) {
            return Long.valueOf(value);
        } else if (clazz == Float.class) {
            return Float.valueOf(value);
        } else if (clazz == Double.class) {
            return Double.valueOf(value);
        } else if (clazz == BigInteger.class) {
            return new BigInteger(value);
        } else if (clazz == BigDecimal.class) {
            return new BigDecimal(value);
        } else if (clazz == AtomicInteger.class) {
            return new AtomicInteger(Integer.parseInt(value));
        } else if (clazz == AtomicLong.class) {
            return new AtomicLong(Long.parseLong(value));
        }
        return null;
    }

    /**
     * Writes the value without setting the cell type first: on POI 3.1 setCellType fails for a
     * cell that holds another kind of value, while each setCellValue converts the cell itself.
     */
    static void setValue(HSSFCell cell, Object object) {
        if (object == null) {
            cell.setCellType(HSSFCell.CELL_TYPE_BLANK);
        } else if (object.getClass() == Boolean.class) {
            cell.setCellValue(((Boolean) object).booleanValue());
        } else if (object instanceof Number) {
            cell.setCellValue(((Number) object).doubleValue());
        } else if (object instanceof Date) {
            cell.setCellValue((Date) object);
        } else if (object instanceof Character || object instanceof CharSequence) {
            cell.setCellValue(object.toString());
        } else {
            // any other type is written as the #N/A error
            cell.setCellErrorValue((byte) HSSFErrorConstants.ERROR_NA);
        }
    }
}
