/*
 * Lists the two workbook file formats: binary BIFF8 and Office Open XML.
 */
package jp.milavia.voyager.xlsmaker.enums;

public enum DocumentType {
    BIFF8, OOXML;
}
