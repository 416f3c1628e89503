/*
 * Wraps a rectangular block of cells on a POI sheet as an XRange, and reads and writes its value,
 * formula, style and merge state through the underlying Sheet. The constructor first creates any
 * missing rows and cells of the rectangle, so the other methods can fetch cells with getRow and
 * getCell without null checks. Values and formulas are read and written only on the top-left cell.
 * setStyle uses expandStyle to turn one style into per-position variants keyed by Area, and
 * SSResources converts each variant to a POI cell style, so borders are drawn only around the
 * outer edge of the block. Merge state is checked by comparing address text exactly against the
 * sheet's merged regions.
 */
package jp.milavia.voyager.xlsmaker.model.impl.ss;

import java.util.EnumMap;
import java.util.Map;

import jp.milavia.voyager.xlsmaker.coord.CellUnit;
import jp.milavia.voyager.xlsmaker.coord.RangeProvider;
import jp.milavia.voyager.xlsmaker.coord.RangeUnit;
import jp.milavia.voyager.xlsmaker.enums.BorderStyle;
import jp.milavia.voyager.xlsmaker.model.XRange;
import jp.milavia.voyager.xlsmaker.model.XSheet;
import jp.milavia.voyager.xlsmaker.model.XStyle;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;

/**
 * {@linkplain XRange}の実装クラス(SS版)
 *
 */
public class SSRange implements XRange {

    /**
     * Owning sheet wrapper: every cell access goes through its POI Sheet, and getSheet returns it
     * as the XSheet.
     */
    private SSSheet ssSheet;

    /**
     * Style converter built in the constructor for the same sheet; getXStyle turns a POI cell
     * style into an XStyle, and findCellStyle goes the other way.
     */
    private SSResources resources;

    /**
     * Corners of the block, taken once from the provider. The loops here run from first to last,
     * so first is expected to sit at or above and left of last.
     */
    private RangeUnit rangeUnit;

    /**
     * Style reported by getStyle. It is read from the top-left cell at construction and later
     * replaced by whatever setStyle receives, not by the edge-trimmed variants actually written to
     * cells.
     */
    private XStyle xStyle;

    /**
     * コンストラクタ
     *
     * <p>
     * 範囲内に存在しない行・セルは作成される。
     * </p>
     *
     * @param ssSheet PoiのSheetクラスをラップしたクラス
     * @param rangeProvider {@link RangeUnit}の情報
     */
    SSRange(final SSSheet ssSheet, final RangeProvider rangeProvider) {
        this.ssSheet = ssSheet;
        this.rangeUnit = rangeProvider.toRangeUnit();
        CellUnit first = rangeUnit.getFirstCellUnit();
        CellUnit last = rangeUnit.getLastCellUnit();
        Sheet sheet = ssSheet.getSheet();

        // Creates every missing row and cell in the rectangle, bounds inclusive; for example, rows
        // 1..2 and columns 1..2 give four cells. Existing rows and cells are reused, so their
        // content and style stay, and later methods can call getRow(r).getCell(c) for any cell in
        // the block.
        for (int i = first.row(); i <= last.row(); i++) {
            Row row = (sheet.getRow(i) == null) ? sheet.createRow(i) : sheet.getRow(i);
            for (int j = first.column(); j <= last.column(); j++) {
                if (row.getCell(j) == null) {
                    row.createCell(j);
                }
            }
        }
        this.resources = new SSResources(ssSheet);
        // The top-left cell is certain to exist because of the loop above. Its current POI style
        // is translated once into xStyle, so getStyle reflects the sheet as it was when this range
        // was built.
        this.xStyle = resources.getXStyle(sheet.getRow(first.row()).getCell(first.column()).getCellStyle());
    }

    /**
     * Nine positions a cell can hold in the block, laid out like a 3x3 grid: four corners, four
     * edges and the interior. expandStyle keys its variants by these, and setStyle looks them up
     * by each cell's place. A dimension of 1 or 2 collapses the grid; for example, a single row
     * uses only LEFT, INNER and RIGHT.
     */
    enum Area {
        TOP_LEFT, TOP, TOP_RIGHT,
        LEFT, INNER, RIGHT,
        BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT,
        ;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> T getValue(final Class<T> clazz) {
        // Only the top-left cell is read, whatever the block's size; conversion to clazz is left
        // to SSAssignment.
        CellUnit first = rangeUnit.getFirstCellUnit();
        Cell cell = ssSheet.getSheet().getRow(first.row()).getCell(first.column());
        return SSAssignment.getValue(cell, clazz);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setValue(final Object value) {
        // Only the top-left cell is written; the other cells of the block keep what they hold.
        CellUnit first = rangeUnit.getFirstCellUnit();
        Cell cell = ssSheet.getSheet().getRow(first.row()).getCell(first.column());
        SSAssignment.setValue(cell, value);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getStringValue() {
        CellUnit first = rangeUnit.getFirstCellUnit();
        Cell cell = ssSheet.getSheet().getRow(first.row()).getCell(first.column());
        // POI's getStringCellValue gives the text of a string cell and an empty string for a blank
        // one. It does not convert numbers, so a numeric cell makes it throw instead of returning
        // digits.
        return cell.getStringCellValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFormula() {
        CellUnit first = rangeUnit.getFirstCellUnit();
        Sheet sheet = ssSheet.getSheet();
        Cell cell = sheet.getRow(first.row()).getCell(first.column());
        // Only a cell whose type is formula yields text; a constant, blank or text cell gives null
        // rather than its value.
        if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
            return cell.getCellFormula();
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFormula(final String formula) {
        CellUnit first = rangeUnit.getFirstCellUnit();
        Sheet sheet = ssSheet.getSheet();
        Cell cell = sheet.getRow(first.row()).getCell(first.column());
        // The type is switched to formula before the expression is stored, on the top-left cell
        // only. POI takes the expression without a leading equals sign.
        cell.setCellType(Cell.CELL_TYPE_FORMULA);
        cell.setCellFormula(formula);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public XStyle getStyle() {
        return xStyle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStyle(final XStyle style) {
        // The undivided style is kept for getStyle, while the cells get the edge-trimmed variants
        // from expandStyle. The shape is classified by rows and columns (1, 2, or three or more
        // each) exactly as expandStyle does, because each branch here fetches only the Area keys
        // that the matching branch there puts in the map.
        this.xStyle = style;
        CellUnit first = rangeUnit.getFirstCellUnit();
        CellUnit last = rangeUnit.getLastCellUnit();
        // Sizes are inclusive: a block from row 4 to row 6 has 6 - 4 + 1 = 3 rows.
        int rows = last.row() - first.row() + 1;
        int columns = last.column() - first.column() + 1;
        Sheet sheet = ssSheet.getSheet();
        // Worked case: in a 3x4 block with a thin box border, the top-left cell keeps only its top
        // and left sides, the two middle top cells keep only their top, and the two interior cells
        // keep none, so a single outline surrounds the whole block.
        Map<Area, XStyle> styles = expandStyle(xStyle);

        if (rows == 1) {
            if (columns == 1) { // 1 cell

                Cell cell = sheet.getRow(first.row()).getCell(first.column());
                // A lone cell takes the style unchanged, stored under INNER.
                cell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));

            } else if (columns == 2) { // 1x2 cell

                Cell firstCell = sheet.getRow(first.row()).getCell(first.column());
                // The left cell drops its right border and the right cell drops its left, so no
                // line is drawn between them.
                firstCell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                Cell lastCell = sheet.getRow(first.row()).getCell(last.column());
                lastCell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));

            } else { // 1x(Three or more) cell
                Cell firstCell = sheet.getRow(first.row()).getCell(first.column());
                firstCell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                // Columns strictly between the ends get INNER, which in a single row loses its
                // left and right borders but keeps top and bottom.
                for (int c = first.column() + 1; c < last.column(); c++) {
                    Cell cell = sheet.getRow(first.row()).getCell(c);
                    cell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));
                }
                Cell lastCell = sheet.getRow(first.row()).getCell(last.column());
                lastCell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));
                return;
            }

        } else if (rows == 2) {

            if (columns == 1) { // 2x1 cell

                // In a 2x1 column, TOP drops its bottom border and BOTTOM drops its top.
                Cell topCell = sheet.getRow(first.row()).getCell(first.column());
                topCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));
                Cell bottomCell = sheet.getRow(last.row()).getCell(first.column());
                bottomCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));

            } else if (columns == 2) { // 2x2 cell

                // In a 2x2 block, each corner keeps only the two sides that lie on the block's
                // outer edge.
                Cell topLeftCell = sheet.getRow(first.row()).getCell(first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                Cell topRightCell = sheet.getRow(first.row()).getCell(last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));

                Cell bottomRightCell = sheet.getRow(last.row()).getCell(last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                Cell bottomLeftCell = sheet.getRow(last.row()).getCell(first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));

            } else { // 2x(Three or more) cell

                Cell topLeftCell = sheet.getRow(first.row()).getCell(first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                Cell topRightCell = sheet.getRow(first.row()).getCell(last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));

                Cell bottomRightCell = sheet.getRow(last.row()).getCell(last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                Cell bottomLeftCell = sheet.getRow(last.row()).getCell(first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));

                // The middle columns of the two rows use TOP and BOTTOM, which keep only the outer
                // top or bottom side.
                for (int c = first.column() + 1; c < last.column(); c++) {
                    Cell topCell = sheet.getRow(first.row()).getCell(c);
                    topCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));
                    Cell bottomCell = sheet.getRow(last.row()).getCell(c);
                    bottomCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));
                }
            }

        } else { // Three and over

            if (columns == 1) { // (Three or more)x1 cell
                Cell topCell = sheet.getRow(first.row()).getCell(first.column());
                topCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP)));

                // Rows strictly between the ends get INNER, which in a single column keeps left
                // and right but drops top and bottom.
                for (int r = first.row() + 1; r < last.row(); r++) {
                    Cell innerCell = sheet.getRow(r).getCell(first.column());
                    innerCell.setCellStyle(resources.findCellStyle(styles.get(Area.INNER)));
                }

                Cell bottomCell = sheet.getRow(last.row()).getCell(first.column());
                bottomCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM)));

                return;

            } else if (columns == 2) { // (Three or more)x2 cell
                Cell topLeftCell = sheet.getRow(first.row()).getCell(first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                Cell topRightCell = sheet.getRow(first.row()).getCell(last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));

                // Middle rows use LEFT on the first column and RIGHT on the last, each keeping
                // only its outer side.
                for (int r = first.row() + 1; r < last.row(); r++) {
                    Cell leftCell = sheet.getRow(r).getCell(first.column());
                    leftCell.setCellStyle(resources.findCellStyle(styles.get(Area.LEFT)));
                    Cell rightCell = sheet.getRow(r).getCell(last.column());
                    rightCell.setCellStyle(resources.findCellStyle(styles.get(Area.RIGHT)));
                }

                Cell bottomRightCell = sheet.getRow(last.row()).getCell(last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                Cell bottomLeftCell = sheet.getRow(last.row()).getCell(first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));

                return;

            } else { // (Three or more)x(Three or more) cell
                Cell topLeftCell = sheet.getRow(first.row()).getCell(first.column());
                topLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_LEFT)));
                Cell topRightCell = sheet.getRow(first.row()).getCell(last.column());
                topRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.TOP_RIGHT)));
                Cell bottomRightCell = sheet.getRow(last.row()).getCell(last.column());
                bottomRightCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_RIGHT)));
                Cell bottomLeftCell = sheet.getRow(last.row()).getCell(first.column());
                bottomLeftCell.setCellStyle(resources.findCellStyle(styles.get(Area.BOTTOM_LEFT)));

                // Every cell is visited once, and r and c decide its Area: the first row maps to
                // TOP_LEFT, TOP or TOP_RIGHT, the last row to the BOTTOM trio, and any row between
                // to LEFT, INNER or RIGHT. In a 3x3 block, for example, the centre cell gets
                // INNER, which has no borders at all.
                for (int r = first.row(); r <= last.row(); r++) {
                    for (int c = first.column(); c <= last.column(); c++) {
                        Cell cell = sheet.getRow(r).getCell(c);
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

    /**
     * {@inheritDoc}
     */
    @Override
    public XSheet getSheet() {
        return this.ssSheet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CellUnit getFirstCellUnit() {
        return rangeUnit.getFirstCellUnit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CellUnit getLastCellUnit() {
        return rangeUnit.getLastCellUnit();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RangeUnit toRangeUnit() {
        // Returns the same RangeUnit object taken from the provider at construction.
        return rangeUnit;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isMerged() {
        CellUnit first = rangeUnit.getFirstCellUnit();
        CellUnit last = rangeUnit.getLastCellUnit();
        // Regions are compared by their A1-style address text, so only a merged region with
        // exactly these corners counts. A region that merely contains or overlaps the block gives
        // false.
        CellRangeAddress cellRangeAddress = new CellRangeAddress(
            first.row(), last.row(), first.column(), last.column());
        Sheet sheet = ssSheet.getSheet();

        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            if (cellRangeAddress.formatAsString().equals(sheet.getMergedRegion(i).formatAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMerged(final boolean merged) {
        CellUnit first = rangeUnit.getFirstCellUnit();
        CellUnit last = rangeUnit.getLastCellUnit();
        CellRangeAddress cellRangeAddress = new CellRangeAddress(
            first.row(), last.row(), first.column(), last.column());
        Sheet sheet = ssSheet.getSheet();

        // Unmerging removes the first region whose address matches exactly and then stops. A
        // region covering a different rectangle, even one enclosing this block, is left in place,
        // and nothing happens when no region matches.
        if (merged == false) { // Remove cellRangeAddress if Exists
            for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
                if (cellRangeAddress.formatAsString().equals(sheet.getMergedRegion(i).formatAsString())) {
                    sheet.removeMergedRegion(i);
                    return;
                }
            }

        } else if (!isMerged()) {
            // A range already merged is left as it is: POI refuses an overlapping region.
            sheet.addMergedRegion(cellRangeAddress);
        }
    }

    /**
     * Builds per-position variants of the given style for this block's shape, keyed by Area. Each
     * variant is a copy made with XStyle.builder, with every border side that faces another cell
     * of the block set to NONE, so only sides on the outer edge keep the original border. Only the
     * keys the shape needs are put; a 1x2 block, for example, gets just LEFT and RIGHT, so a
     * lookup of any other Area gives null.
     */
    Map<Area, XStyle> expandStyle(final XStyle xStyle) {
        Map<Area, XStyle> map = new EnumMap<>(Area.class);
        // Uses the same inclusive size formula as setStyle; the two must agree, or setStyle would
        // look up keys this map lacks.
        int rows = rangeUnit.getLastCellUnit().row() - rangeUnit.getFirstCellUnit().row() + 1;
        int columns = rangeUnit.getLastCellUnit().column() - rangeUnit.getFirstCellUnit().column() + 1;

        if (rows == 1) {
            if (columns == 1) { // 1 cell

                map.put(Area.INNER, xStyle);

            } else if (columns == 2) { // 1x2 cell

                // LEFT keeps top, bottom and left; its right side would touch RIGHT.
                map.put(Area.LEFT, XStyle.builder(xStyle).borderRight(BorderStyle.NONE).build());
                map.put(Area.RIGHT, XStyle.builder(xStyle).borderLeft(BorderStyle.NONE).build());

            } else { // 1x(Three or more) cell
                map.put(Area.LEFT, XStyle.builder(xStyle).borderRight(BorderStyle.NONE).build());
                map.put(Area.INNER, XStyle.builder(xStyle).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.RIGHT, XStyle.builder(xStyle).borderLeft(BorderStyle.NONE).build());
            }

        } else if (rows == 2) {

            if (columns == 1) { // 2x1 cell

                // Vertical counterpart of the 1x2 case: the shared edge between the two stacked
                // cells is cleared on both.
                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).build());

            } else if (columns == 2) { // 2x2 cell

                map.put(Area.TOP_LEFT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

                map.put(Area.BOTTOM_LEFT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

            } else { // 2x(Three or more) cell

                map.put(Area.TOP_LEFT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                // TOP in a two-row block keeps only its top side, since the cells to its left,
                // right and below all belong to the block.
                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

                map.put(Area.BOTTOM_LEFT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

            }

        } else { // Three and over

            if (columns == 1) { // (Three or more)x1 cell

                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).build());
                // Interior cells of a single column keep left and right, because both lie on the
                // block's outer edge.
                map.put(Area.INNER, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderBottom(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).build());

            } else if (columns == 2) { // (Three or more)x2 cell

                map.put(Area.TOP_LEFT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

                map.put(Area.LEFT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.RIGHT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

                map.put(Area.BOTTOM_LEFT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

            } else { // (Three or more)x(Three or more) cell

                // LEFT keeps only its left side: top and bottom face the cells above and below,
                // and its right side faces the interior.
                map.put(Area.LEFT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_LEFT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.TOP_RIGHT, XStyle.builder(xStyle).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

                map.put(Area.BOTTOM_LEFT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).borderRight(BorderStyle.NONE).build());
                map.put(Area.BOTTOM_RIGHT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());
                map.put(Area.RIGHT, XStyle.builder(xStyle).borderTop(BorderStyle.NONE).borderBottom(BorderStyle.NONE).borderLeft(BorderStyle.NONE).build());

                // Interior cells of a block at least 3x3 touch block cells on all four sides, so
                // border(NONE) clears every side in one call.
                map.put(Area.INNER, XStyle.builder(xStyle).border(BorderStyle.NONE).build());
            }
        }

        return map;
    }
}
