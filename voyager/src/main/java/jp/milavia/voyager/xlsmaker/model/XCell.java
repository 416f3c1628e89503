/*
 * Joins content access with CellProvider, so one object is both.
 */
package jp.milavia.voyager.xlsmaker.model;

import jp.milavia.voyager.xlsmaker.coord.CellProvider;

public interface XCell extends XContainer, CellProvider {
}
