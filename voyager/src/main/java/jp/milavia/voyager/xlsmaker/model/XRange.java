/*
 * Range content access plus RangeProvider coordinates and a merge flag.
 */
package jp.milavia.voyager.xlsmaker.model;

import jp.milavia.voyager.xlsmaker.coord.RangeProvider;

public interface XRange extends XContainer, RangeProvider {
    boolean isMerged();
    void setMerged(boolean merged);
}
