/*
 * Wraps a rectangular block of cells on a POI HSSF sheet so callers can read and write its value,
 * style it as one framed unit, and merge or unmerge it. The constructor first creates every
 * missing row and cell in the block, and every later method relies on that when it calls getRow
 * and getCell without null checks. Values are read and written through the top-left cell only.
 * setStyle asks expandStyle for one style per position in the block, turns each into a POI cell
 * style through POIResources, and sets it on the matching cells, so the borders of the given style
 * frame the block as a whole.
 */
package jp.milavia.voyager.xlsmaker.model.impl.poi;

import java.util.EnumMap;
import java.util.Map;

import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.RangeProvider;
import jp.milavia.voyager.xlsmaker.coord.RangeUnit;
import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.Region;

/**
 * シート上のセル範囲を表すクラス.
 */
public class POIRange implements XRange {

    /**
     * Sheet wrapper holding the HSSF sheet; getSheet returns this object, and every cell lookup
     * goes through its getSheet.
     */
    private POISheet poiSheet;
    /**
     * Built per range in the constructor from the sheet; converts a POI cell style into an XStyle
     * with getXStyle and an XStyle into a POI cell style with findCellStyle.
     */
    private POIResources resources;
    /**
     * Corners of the block, fixed at construction; methods read the first and last cell from it
     * and derive row and column counts as last minus first plus one.
     */
    private RangeUnit rangeUnit;
    /**
     * Style reported by getStyle: read from the top-left cell at construction, then replaced by
     * the argument of each setStyle call rather than read back from the cells.
     */
    private XStyle xStyle;

    /**
     * Nine positions a cell can take in the block: four corners, four edges and the interior;
     * expandStyle keys its styles by these and setStyle picks one for each cell.
     */
    enum Area {
        TOP_LEFT, TOP, TOP_RIGHT, LEFT, INNER, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT
    }

    /**
     * The first row and column must not lie past the last ones: otherwise the loops below do
     * nothing, and the lookup of the top-left cell for the starting style may find no row.
     */
    POIRange(POISheet poiSheet, RangeProvider rangeProvider) {
        this.poiSheet = poiSheet;
        this.rangeUnit = rangeProvider.toRangeUnit();
        final CellUnit first = rangeUnit.getFirstCellUnit();
        final CellUnit last = rangeUnit.getLastCellUnit();
        final HSSFSheet sheet = poiSheet.getSheet();
        for (int r = first.row(); r <= last.row(); r++) {
            // getRow returns null for a row never created; an existing row is reused so its other
            // cells stay as they are.
            final HSSFRow row = (sheet.getRow(r) == null) ? sheet.createRow(r) : sheet.getRow(r);
            for (int c = first.column(); c <= last.column(); c++) {
                // Only missing cells are created, so cells already in the block keep their content
                // and style; columns are passed as short, the index type this API takes.
                if (row.getCell((short) c) == null) row.createCell((short) c);
            }
        }
        // The resources must exist before the starting style can be converted on the next line.
        this.resources = new POIResources(poiSheet);
        // The starting style comes from the top-left cell, which the loops above made sure exists.
        this.xStyle = resources.getXStyle(sheet.getRow(first.row()).getCell((short)first.column()).getCellStyle());
    }

    @Override
    public <T> T getValue(final Class<T> clazz) {
        // Only the top-left cell is read, whatever the size of the block; POIAssignment converts
        // its content to the requested class.
        final CellUnit first = rangeUnit.getFirstCellUnit();
        final HSSFCell cell = poiSheet.getSheet().getRow(first.row()).getCell((short)first.column());
        // The cell's encoding is set to UTF-16 before each value access in this class, whether
        // reading or writing.
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        return POIAssignment.getValue(cell, clazz);
    }

    @Override
    public void setValue(final Object value) {
        // Writes into the top-left cell only; the other cells of the block keep their content.
        final CellUnit first = rangeUnit.getFirstCellUnit();
        final HSSFCell cell = poiSheet.getSheet().getRow(first.row()).getCell((short)first.column());
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        POIAssignment.setValue(cell, value);
    }

    @Override
    public String getStringValue() {
        final CellUnit first = rangeUnit.getFirstCellUnit();
        // Reads the top-left cell as text straight from POI, without the class conversion that
        // getValue passes through POIAssignment.
        final HSSFCell cell = poiSheet.getSheet().getRow(first.row()).getCell((short)first.column());
        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
        return cell.getStringCellValue();
    }

    @Override
    public String getFormula() {
        // Formulas are not handled here: both formula methods throw UnsupportedOperationException
        // on every call.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setFormula(String formula) {
        throw new UnsupportedOperationException();
    }

    @Override
    public XStyle getStyle() {
        return xStyle;
    }

    @Override
    public void setStyle(final XStyle xStyle) {
        // The field takes the style as given, so getStyle afterwards returns it and not the
        // per-position variants written to the cells.
        this.xStyle = xStyle;
        final CellUnit first = rangeUnit.getFirstCellUnit();
        final CellUnit last = rangeUnit.getLastCellUnit();
        // Row and column counts each fall into 1, 2, or 3 and more, giving the nine shapes below;
        // expandStyle splits on the same counts.
        final int rows = last.row() - first.row() + 1;
        final int columns = last.column() - first.column() + 1;
        final HSSFSheet sheet = poiSheet.getSheet();
        // expandStyle fills only the positions a shape has, so each branch must ask only for
        // those; a missing key would pass null to findCellStyle.
        final Map<Area, XStyle> styles = expandStyle(xStyle);
        if (rows == 1) {
            if (columns == 1) {
                final HSSFCell cell = sheet.getRow(first.row()).getCell((short)first.column());
                // A single cell takes the whole style unchanged, with all four borders.
                cell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));
            } else if (columns == 2) {
                final HSSFCell firstCell = sheet.getRow(first.row()).getCell((short)first.column());
                // With two columns there is no interior: the left cell drops its right border and
                // the right cell drops its left, keeping the outer frame.
                firstCell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                final HSSFCell lastCell = sheet.getRow(first.row()).getCell((short)last.column());
                lastCell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));
            } else {
                final HSSFCell firstCell = sheet.getRow(first.row()).getCell((short)first.column());
                firstCell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                // Cells strictly between the first and last column take INNER, which in one row
                // has no left or right border. Example: columns 2 to 5 give LEFT at 2, INNER at 3
                // and 4, RIGHT at 5.
                for (int c = first.column() + 1; c < last.column(); c++) {
                    final HSSFCell cell = sheet.getRow(first.row()).getCell((short)c);
                    cell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));
                }
                final HSSFCell lastCell = sheet.getRow(first.row()).getCell((short)last.column());
                lastCell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));
            }
        } else if (rows == 2) {
            if (columns == 1) {
                // One column over two rows: the top cell loses its bottom border and the bottom
                // cell loses its top.
                final HSSFCell topCell = sheet.getRow(first.row()).getCell((short)first.column());
                topCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));
                final HSSFCell bottomCell = sheet.getRow(last.row()).getCell((short)first.column());
                bottomCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));
            } else if (columns == 2) {
                // Two by two: each cell is a corner and keeps only the two sides that face out of
                // the block.
                final HSSFCell topLeftCell = sheet.getRow(first.row()).getCell((short) first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                final HSSFCell topRightCell = sheet.getRow(first.row()).getCell((short) last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));
                final HSSFCell bottomRightCell = sheet.getRow(last.row()).getCell((short) last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                final HSSFCell bottomLeftCell = sheet.getRow(last.row()).getCell((short) first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));
            } else {
                final HSSFCell topLeftCell = sheet.getRow(first.row()).getCell((short) first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                final HSSFCell topRightCell = sheet.getRow(first.row()).getCell((short) last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));
                final HSSFCell bottomRightCell = sheet.getRow(last.row()).getCell((short) last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                final HSSFCell bottomLeftCell = sheet.getRow(last.row()).getCell((short) first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));
                // Between the corner columns, the first row takes TOP and the last row takes
                // BOTTOM, each keeping only its outer horizontal border.
                for (int c = first.column() + 1; c < last.column(); c++) {
                    final HSSFCell topCell = sheet.getRow(first.row()).getCell((short) c);
                    topCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));
                    final HSSFCell bottomCell = sheet.getRow(last.row()).getCell((short) c);
                    bottomCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));
                }
            }
        } else {
            if (columns == 1) {
                final HSSFCell topCell = sheet.getRow(first.row()).getCell((short) first.column());
                topCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));
                // Rows between top and bottom take INNER, which for a single column keeps only the
                // left and right borders.
                for (int r = first.row() + 1; r < last.row(); r++) {
                    final HSSFCell innerCell = sheet.getRow(r).getCell((short) first.column());
                    innerCell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));
                }
                final HSSFCell bottomCell = sheet.getRow(last.row()).getCell((short) first.column());
                bottomCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));
            } else if (columns == 2) {
                final HSSFCell topLeftCell = sheet.getRow(first.row()).getCell((short) first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                final HSSFCell topRightCell = sheet.getRow(first.row()).getCell((short) last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));
                // Middle rows of a two-column block take LEFT and RIGHT, each keeping only its
                // outer vertical border.
                for (int r = first.row() + 1; r < last.row(); r++) {
                    final HSSFCell leftCell = sheet.getRow(r).getCell((short) first.column());
                    leftCell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                    final HSSFCell rightCell = sheet.getRow(r).getCell((short) last.column());
                    rightCell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));
                }
                final HSSFCell bottomRightCell = sheet.getRow(last.row()).getCell((short) last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                final HSSFCell bottomLeftCell = sheet.getRow(last.row()).getCell((short) first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));
            } else {
                final HSSFCell topLeftCell = sheet.getRow(first.row()).getCell((short) first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                final HSSFCell topRightCell = sheet.getRow(first.row()).getCell((short) last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));
                final HSSFCell bottomRightCell = sheet.getRow(last.row()).getCell((short) last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                final HSSFCell bottomLeftCell = sheet.getRow(last.row()).getCell((short) first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));
                // Walks every cell and chooses its position from whether its row and column are
                // first, last or between. Example: a 3 by 4 block from row 0, column 0 gives row 0
                // TOP_LEFT, TOP, TOP, TOP_RIGHT, row 1 LEFT, INNER, INNER, RIGHT, and row 2 the
                // matching BOTTOM set; INNER cells end with no border.
                for (int r = first.row(); r <= last.row(); r++) {
                    for (int c = first.column(); c <= last.column(); c++) {
                        final HSSFCell cell = sheet.getRow(r).getCell((short) c);
                        if (r == first.row()) {
                            if (c == first.column()) {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                            } else if (c == last.column()) {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));
                            } else {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));
                            }
                        } else if (r == last.row()) {
                            if (c == first.column()) {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));
                            } else if (c == last.column()) {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                            } else {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));
                            }
                        } else {
                            if (c == first.column()) {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                            } else if (c == last.column()) {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));
                            } else {
                                cell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public XSheet getSheet() {
        // Returns the wrapper the range was built on, not the raw HSSF sheet.
        return poiSheet;
    }

    @Override
    public CellUnit getFirstCellUnit() {
        return rangeUnit.getFirstCellUnit();
    }

    @Override
    public CellUnit getLastCellUnit() {
        return rangeUnit.getLastCellUnit();
    }

    @Override
    public RangeUnit toRangeUnit() {
        // The same RangeUnit object the constructor got from the provider.
        return this.rangeUnit;
    }

    @Override
    public boolean isMerged() {
        // Counts as merged only when a listed merged region equals the region spanning exactly
        // this block's corners; a merged area that merely covers or overlaps the block does not
        // match. Every merged region of the sheet is scanned on each call.
        final CellUnit first = rangeUnit.getFirstCellUnit();
        final CellUnit last = rangeUnit.getLastCellUnit();
        final Region region = new Region(first.row(), (short)first.column(),
            last.row(), (short)last.column());
        final HSSFSheet sheet = poiSheet.getSheet();
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            if (region.equals(sheet.getMergedRegionAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMerged(boolean merged) {
        final CellUnit first = rangeUnit.getFirstCellUnit();
        final CellUnit last = rangeUnit.getLastCellUnit();
        final Region region = new Region(first.row(), (short)first.column(),
            last.row(), (short)last.column());
        final HSSFSheet sheet = poiSheet.getSheet();
        // Unmerging removes the first equal region and returns at once, so the index shift caused
        // by the removal never reaches the loop; if none matches, nothing changes.
        if (!merged) {
            for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
                if (region.equals(sheet.getMergedRegionAt(i))) {
                    sheet.removeMergedRegion(i);
                    return;
                }
            }
        } else if (!isMerged()) {
            // A range already merged is left as it is, so no region is listed twice.
            sheet.addMergedRegion(region);
        }
    }

    /**
     * 範囲内の位置ごとに、内側の罫線を消したスタイルを作る.
     */
    Map<Area, XStyle> expandStyle(XStyle xStyle) {
        // EnumMap keyed by position; only the positions that the block's shape has get an entry.
        final Map<Area, XStyle> map = new EnumMap<>(Area.class);
        // The shape is computed from the range's own corners with the same formula as in setStyle,
        // so the keys match what setStyle looks up.
        final int rows = rangeUnit.getLastCellUnit().row()
            - rangeUnit.getFirstCellUnit().row() + 1;
        final int columns = rangeUnit.getLastCellUnit().column()
            - rangeUnit.getFirstCellUnit().column() + 1;
        if (rows == 1) {
            if (columns == 1) {
                // A single cell maps to the given style object itself, with no builder involved.
                map.put(Area.INNER, xStyle);
            } else if (columns == 2) {
                // Each variant is built from the given style, with NONE set on exactly the sides
                // the cell shares with a neighbour in the block.
                map.put(Area.LEFT, XStyle.builder(xStyle).borderRight(BorderStyle.NONE).build());
                map.put(Area.RIGHT, XStyle.builder(xStyle).borderLeft(BorderStyle.NONE).build());
            } else {
                map.put(Area.LEFT, XStyle.builder(xStyle).borderRight(BorderStyle.NONE).build());
                map.put(Area.INNER,
                    XStyle.builder(xStyle).borderLeft(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.RIGHT, XStyle.builder(xStyle).borderLeft(BorderStyle.NONE).build());
            }
        } else if (rows == 2) {
            if (columns == 1) {
                // Vertical pair: the seam between the two cells is cleared on both sides.
                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).build());
            } else if (columns == 2) {
                // Corners drop the two sides facing into the block; TOP_LEFT, for example, keeps
                // only its top and left borders.
                map.put(Area.TOP_LEFT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_LEFT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
            } else {
                map.put(Area.TOP_LEFT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                // Edge cells between corners drop three sides: TOP keeps only its top border,
                // BOTTOM only its bottom.
                map.put(Area.TOP,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_LEFT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
            }
        } else {
            if (columns == 1) {
                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).build());
                // Middle cells of a single column keep their left and right borders and drop top
                // and bottom.
                map.put(Area.INNER,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderBottom(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).build());
            } else if (columns == 2) {
                // With two columns and three or more rows, LEFT keeps only its left border and
                // RIGHT only its right one.
                map.put(Area.LEFT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_LEFT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_LEFT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
                map.put(Area.RIGHT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());
            } else {
                // Three or more rows and columns fill all nine positions: edges keep one outer
                // side and corners keep two.
                map.put(Area.LEFT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_LEFT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT,
                    XStyle.builder(xStyle).borderBottom(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());

                map.put(Area.BOTTOM_LEFT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderLeft(BorderStyle.NONE).build());
                map.put(Area.RIGHT,
                    XStyle.builder(xStyle).borderTop(BorderStyle.NONE)
                        .borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());
                // The interior takes border NONE, leaving the frame entirely to the edge and
                // corner cells.
                map.put(Area.INNER,
                    XStyle.builder(xStyle).border(BorderStyle.NONE).build());
            }
        }

        // A new map is built on each call; setStyle uses it for one pass and does not keep it.
        return map;
    }

}
