/*
 * Builds the pieces that report generation uses: PNG byte arrays for a project's risk-level colour
 * keys, PNG byte arrays for a risk's colour grid with an X at its probability and impact cell,
 * trend icons, date comparisons reduced to three codes, and edits to a report shape tree.
 * createRiskCube wraps createCube, which reads the grid size and cell colours from the risk's
 * project and places the X through two coordinate tables. The tree methods walk documents, pages,
 * table groups, tables and plain child shapes recursively, rewriting dataset keys or sort keys in
 * place or removing shapes whose name starts with a prefix. Trend icons are cached in static
 * fields on first use.
 */
package com.sollaza.riskradar.reporting;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.StringUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;
import com.reportmill.base.RMGrouping;
import com.reportmill.base.RMSort;
import com.reportmill.shape.RMDocument;
import com.reportmill.shape.RMShape;
import com.reportmill.shape.RMTable;
import com.reportmill.shape.RMTableGroup;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import javax.imageio.ImageIO;

/**
 * Helper class for generating report objects.
 */

public class ReportingUtil
{

    /**
     * RM License keys
     */
    public static final String REPORTING_LICENSE_CODE_11 = "YOUR_LICENSE_CODE";
    public static final String REPORTING_LICENSE_CODE = "YOUR_LICENSE_CODE";

    /**
     * Report attrbiute keys
     */
    public static final String SORT_KEY_REPORT_ATTR = "sortKey";
    public static final String FILTER_EXPRESSION_REPORT_ATTR = "filterExpression";

    /**
     * Report skeleton files
     */
    public static final String PEND_RISKS_DETAIL_REPORT = "pendRiskDetail.rpt";
    public static final String PEND_RISKS_SUMMARY_REPORT = "pendRiskSummary.rpt";
    public static final String PEND_RISKS_ADHOC_REPORT = "riskDetailadHoc.rpt";
    public static final String PROJECTS_WITH_SUMMARY_COST_REPORT = "projectSummaryCosts.rpt";
    public static final String RISKS_WITH_SUMMARY_COST_REPORT = "riskCostsSummary.rpt";
    public static final String RISKS_BY_PRIORITY_DETAIL_REPORT = "riskDetail.rpt";
    /**
     * Several skeleton constants share one file name, such as riskDetail.rpt here and
     * riskSummary.rpt below; riskDetailadHoc.rpt is also shared with AD_HOC_REPORT.
     */
    public static final String RISKS_BY_RISK_ID_DETAIL_REPORT = "riskDetail.rpt";
    public static final String RETIRED_RISKS_DETAIL_REPORT = "retiredRiskDetail.rpt";
    public static final String RISK_SUMMARY_DETAIL_REPORT = "riskSummaryDetail.rpt";
    public static final String RISKS_BY_PRIORITY_SUMMARY_REPORT = "riskSummary.rpt";
    public static final String RISKS_BY_RISK_ID_SUMMARY_REPORT = "riskSummary.rpt";
    public static final String RISKS_BY_TITLE_SUMMARY_REPORT = "riskSummary.rpt";
    public static final String RETIRED_RISKS_SUMMARY_REPORT = "retiredRiskSummary.rpt";
    public static final String RISK_REGISTER_REPORT = "riskRegister.rpt";
    public static final String MITIGATION_PLAN_SUMMARY_REPORT = "mitigationPlanSummary.rpt";
    public static final String ASSOCIATIONS_DETAILED_REPORT = "associationsDetailed.rpt";
    public static final String MITIGATION_STEPS_DETAILED_REPORT = "mitigationStepsDetailed.rpt";
    public static final String MITIGATION_ARCHIVE_DETAILED_REPORT = "mitigationArchiveDetailed.rpt";
    public static final String MITIGATION_ARCHIVE_SUMMARY_REPORT = "mitigationArchiveSummary.rpt";

    // Metrics
    public static final String DETAILED_EVENTS_REPORT = "detailedEvents.rpt";
    public static final String RISK_STATE_HISTORY_REPORT = "riskStateHistory.rpt";
    public static final String RISKS_BY_PRIORITY_GRAPH = "risksByPriorityGraph.rpt";
    public static final String RISK_STATE_GRAPH = "riskStateGraph.rpt";
    public static final String RISK_LEVEL_CHANGE_HISTORY_METRIC_REPORT = "riskLevelChangeHistoryMetric.rpt";
    public static final String NEW_RISKS_METRIC_REPORT = "newRisksMetric.rpt";
    public static final String ACCEPTABLE_TRANSITIONS_METRIC_REPORT = "acceptableTransitionsMetric.rpt";
    public static final String RISK_TRANSITIONS_METRIC_REPORT = "riskTransitionsMetric.rpt";

    public static final String AD_HOC_REPORT = "riskDetailadHoc.rpt";

    /**
     * Risk bean sort methods
     */
    public static final String RISK_ID_SORT = "getId";
    /**
     * These strings are used as sort keys in report groupings, and replaceSort matches them
     * exactly.
     */
    public static final String RISK_PRIORITY_SORT = "getOrder";
    public static final String RISK_TITLE_SORT = "getTitle";

    /**
     * Risk Cube keys
     */
    public static final String HIGH_LEVEL_CUBE_KEY_ATTR_NAME = "highLevelCubeKeyAttr";
    public static final String MED_LEVEL_CUBE_KEY_ATTR_NAME = "medLevelCubeKeyAttr";
    public static final String LOW_LEVEL_CUBE_KEY_ATTR_NAME = "lowLevelCubeKeyAttr";

    static final Color white = Color.WHITE;
    static final Color black = Color.BLACK;
    static final Color red = new Color(0xff0000);
    static final Color yellow = new Color(0xffff00);
    static final Color green = new Color(0x11e816);
    /**
     * One-pixel stroke used by createCube for the black cell outlines.
     */
    static final BasicStroke stroke = new BasicStroke(1.0f);

    /**
     * The only three values that either compareDate overload returns.
     */
    public static final int EQUAL = 0;
    public static final int LESS_THAN = -1;
    public static final int GREATER_THAN = 1;

    /**
     * Renders the cube for one risk of a loaded project and writes it as PNG to test.png in the
     * working directory; any failure goes to Util.handleException.
     */
    public static void main(String[] args)
    {
        Project testProject = new Project(2);
        testProject.load();
        BufferedImage image = createCube(testProject.getRiskById(6));
        try (FileOutputStream o = new FileOutputStream("test.png")) {
            ImageIO.write(image, "png", o);
        } catch (Exception e) {
            Util.handleException(e);
        }
    }

    /**
     * Indexed as [posI][posJ] by createCube. Every row is identical, so the X's horizontal
     * position depends only on posJ. Both indices must lie in 0 to 4 because both tables are 5 by
     * 5.
     */
    public static float[][] xDomainLocations = {{13f, 59f, 103f, 146f, 191f}, {13f, 59f, 103f, 146f, 191f}, {13f, 59f, 103f, 146f, 191f}, {13f, 59f, 103f, 146f, 191f}, {13f, 59f, 103f, 146f, 191f}};
    /**
     * Each row holds one value, so the X's baseline depends only on posI. For example, posI 1 and
     * posJ 2 draw the X at (103, 73), inside the second row and third column of 44-pixel cells.
     */
    public static float[][] xRangeLocations = {{31f, 31f, 31f, 31f, 31f}, {73f, 73f, 73f, 73f, 73f}, {120f, 120f, 120f, 120f, 120f}, {162f, 162f, 162f, 162f, 162f}, {205f, 205f, 205f, 205f, 205f}};

    /**
     * Compares two date values and returns an appropriate comparison code value.
     * @param date1
     * @param date2
     * @return
     */
    public static int compareDate(Date date1, Date date2)
    {
        // compareTo may return any positive or negative int, so the sign is folded into
        // GREATER_THAN, LESS_THAN or EQUAL.
        int x = date1.compareTo(date2);
        if (x > 0) return GREATER_THAN;
        if (x < 0) return LESS_THAN;
        return EQUAL;
    }

    /**
     * Compares a date with a database date string and returns an appropriate comparison code value.
     * @param date1
     * @param date2
     * @return
     */
    public static int compareDate(Date date1, String date2) throws ParseException
    {
        Date d2 = new Date();
        // A date string that DateUtilities cannot parse propagates as ParseException to the
        // caller.
        d2 = DateUtilities.parseDBDate(date2);
        int x = date1.compareTo(d2);
        if (x > 0) return GREATER_THAN;
        if (x < 0) return LESS_THAN;
        return EQUAL;
    }

    /**
     * Returns the byte array for the projects HighLevelColor cube.
     * @param project
     * @return
     */
    public static byte[] createHighLevelCubeKey(Project project)
    {
        ByteArrayOutputStream o = new ByteArrayOutputStream();

        BufferedImage image = new BufferedImage(45, 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = (Graphics2D) image.getGraphics();
        // new Color(int) takes the low 24 bits as RGB with full opacity, so the image is a solid
        // swatch of the project's high-level colour.
        graphics.setPaint(new Color(project.getHighLevelColor()));
        graphics.fill(new Rectangle2D.Double(0, 0, 45, 45));

        try {
            ImageIO.write(image, "png", o);
        } catch (IOException e) {
            Util.handleException(e);
        }

        // The stream is in memory. If the PNG write fails, the exception is handed to
        // Util.handleException and the bytes written so far are returned, which may be none.
        return o.toByteArray();
    }

    /**
     * Returns the byte array for the projects MidLevelColor cube.
     * @param project
     * @return
     */
    public static byte[] createMediumLevelCubeKey(Project project)
    {
        ByteArrayOutputStream o = new ByteArrayOutputStream();

        BufferedImage image = new BufferedImage(45, 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = (Graphics2D) image.getGraphics();
        graphics.setPaint(new Color(project.getMidLevelColor()));
        graphics.fill(new Rectangle2D.Double(0d, 0d, 45, 45));

        try {
            ImageIO.write(image, "png", o);
        } catch (IOException e) {
            Util.handleException(e);
        }

        return o.toByteArray();
    }

    /**
     * Returns the byte array for the projects LowLevelColor cube.
     * @param project
     * @return
     */
    public static byte[] createLowLevelCubeKey(Project project)
    {
        ByteArrayOutputStream o = new ByteArrayOutputStream();

        BufferedImage image = new BufferedImage(45, 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = (Graphics2D) image.getGraphics();
        graphics.setPaint(new Color(project.getLowLevelColor()));
        graphics.fill(new Rectangle2D.Double(0d, 0d, 45d, 45d));

        try {
            ImageIO.write(image, "png", o);
        } catch (IOException e) {
            Util.handleException(e);
        }

        return o.toByteArray();
    }

    /**
     * Draws a cubeSize by cubeSize grid of 44-pixel cells on a canvas of cubeSize times 45 pixels,
     * so a white margin remains at the right and bottom. For cubeSize 5, that is a 225-pixel image
     * with the grid ending at 220.
     */
    public static BufferedImage createCube(Risk risk)
    {
        Project project = risk.getProjectFromRef();
        // The risk's own project supplies the size and colours, so risks from different projects
        // can yield different grids.
        BufferedImage image = new BufferedImage(project.getCubeSize() * 45, project.getCubeSize() * 45, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = (Graphics2D) image.getGraphics();
        graphics.setPaint(white);
        graphics.fill(new Rectangle2D.Double(0d, 0d, project.getCubeSize() * 45, project.getCubeSize() * 45));

        graphics.setStroke(stroke);

        // The loops are 1-based because project.getColor takes x as the column and y as the row,
        // both counted from 1.
        for (int y = 1; y <= project.getCubeSize(); y++) {
            for (int x = 1; x <= project.getCubeSize(); x++) {
                graphics.setPaint(new Color(project.getColor(x, y)));
                // The fill is inset by one pixel inside each 44-pixel cell so the outline drawn
                // next stays visible. For x 2 and y 1, the fill is 43 by 43 at (45, 1) and the
                // outline is at (44, 0).
                graphics.fill(new Rectangle((x - 1) * 44 + 1, (y - 1) * 44 + 1, 43, 43));
                graphics.setPaint(black);
                graphics.draw(new Rectangle((x - 1) * 44, (y - 1) * 44, 44, 44));
            }
        }

        // compute placement of X for risk
        int posI = risk.getProbabilityCell(project);
        int posJ = risk.getImpactCell(project);

        graphics.setPaint(black);
        Font font = new Font("Arial", Font.BOLD, 24);
        graphics.setFont(font);

        // A cell index of -1 from either call means no X is drawn, and the image shows the bare
        // grid.
        if (posI != -1 && posJ != -1) {
            graphics.drawString("X", xDomainLocations[posI][posJ], xRangeLocations[posI][posJ]);
        }
        return image;
    }

    public static byte[] createRiskCube(Risk risk)
    {
        BufferedImage image = createCube(risk);

        ByteArrayOutputStream o = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", o);
        } catch (IOException e) {
            Util.handleException(e);
        }

        // If encoding fails, the exception is handed to Util.handleException and the partial,
        // possibly empty, byte array is returned.
        return o.toByteArray();
    }

    private static String UP_TREND_RESOURCE = "trendUp.gif";
    private static String LEVEL_TREND_RESOURCE = "trendLevel.gif";
    private static String DOWN_TREND_RESOURCE = "trendDown.gif";

    /**
     * Cached PNG bytes shared by all callers, filled by getTrendSymbol on its first call.
     */
    private static byte[] upTrendSymbol, levelTrendSymbol, downTrendSymbol;

    /**
     * Returns the appropriate symbol icon byte stream for:
     * UP (increase), DOWN (decrease), LEV (none).
     *
     * @param trendLevel
     * @return
     */
    public static byte[] getTrendSymbol(String trendLevel)
    {
        // Only downTrendSymbol is tested, but one pass fills all three fields. Each GIF resource
        // is loaded relative to this class's package and re-encoded as PNG.
        if (downTrendSymbol == null) {
            try {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                ImageIO.write(ImageIO.read(ReportingUtil.class.getResourceAsStream(UP_TREND_RESOURCE)), "png", o);
                upTrendSymbol = o.toByteArray();
                // The stream is reset so each icon's bytes start empty instead of carrying the
                // previous icon's bytes.
                o.reset();
                ImageIO.write(ImageIO.read(ReportingUtil.class.getResourceAsStream(DOWN_TREND_RESOURCE)), "png", o);
                downTrendSymbol = o.toByteArray();
                o.reset();
                ImageIO.write(ImageIO.read(ReportingUtil.class.getResourceAsStream(LEVEL_TREND_RESOURCE)), "png", o);
                levelTrendSymbol = o.toByteArray();
            } catch (IOException e) {
                Util.handleException(e);
            }
        }

        // trendLevel is matched against translated text, so it must be the localized level label
        // and must not be null. Low maps to the down icon and mid maps to the level icon.
        if (trendLevel.equals(Translator.getText("RISK_LEVEL_LOW"))) {
            return downTrendSymbol;
        } else if (trendLevel.equals(Translator.getText("RISK_LEVEL_MID"))) {
            return levelTrendSymbol;
        }
        // Any other label, including the high level, gets the up icon.
        return upTrendSymbol;
    }

    /**
     * Meant to return the risks in descending order by exposure level;
     * currently loads the project's risks and returns null.
     *
     * @param project, performRollUp
     * @return
     */
    public static ArrayList getRisksByExposure(Project project, boolean performRollUp)
    {
        //TODO implement
        project.getRisks();

        return null;
    }

    /**
     * Recursively update list keys in the report objects
     * @param aShape - Report shape for which to work the keys
     * @param aListKey1 - The key string value to replace
     * @param aListKey2 - The replacement key string value
     */
    public static void replaceListKey(RMShape aShape, String aListKey1, String aListKey2)
    {
        // Counts only the direct recursive calls made from this shape, not the whole subtree; the
        // total is logged at the end.
        int count = 0;
        if (aShape instanceof RMTable) {
            RMTable table = ((RMTable) aShape);
            String tableKey = table.getDatasetKey();
            // This is a substring test, so a dataset key that merely contains aListKey1 is
            // rewritten through StringUtilities.replaceString. A table's own children are not
            // visited.
            if (tableKey != null && tableKey.indexOf(aListKey1) >= 0) {
                table.setDatasetKey(StringUtilities.replaceString(tableKey, aListKey1, aListKey2));
            }
        } else if (aShape instanceof RMDocument) {
            RMDocument doc = (RMDocument) aShape;
            for (int i = 0; i < doc.getPageCount(); i++) {
                replaceListKey(doc.getPage(i), aListKey1, aListKey2);
                count++;
            }

        } else if (aShape instanceof RMTableGroup) {
            RMTableGroup tableGroup = (RMTableGroup) aShape;
            for (int i = 0; i < tableGroup.getChildTableCount(); i++) {
                replaceListKey(tableGroup.getChildTable(i), aListKey1, aListKey2);
                count++;
            }
        } else {
            for (int i = 0; i < aShape.getChildCount(); i++) {
                replaceListKey(aShape.getChild(i), aListKey1, aListKey2);
                count++;
            }
        }
        // Logged once per visited shape, so one call on a document produces a log line for every
        // shape reached.
        Util.logIt("ReplaceKey Count:" + count);
    }

    /**
     * Recursively update sort keys in the report objects
     * @param aShape - Report shape for which to work the sorts
     * @param aSort1 - The sort key to replace
     * @param aSort2 - The replacement sort key
     */
    public static void replaceSort(RMShape aShape, String aSort1, String aSort2)
    {
        int count = 0;
        if (aShape instanceof RMTable) {
            RMTable table = ((RMTable) aShape);
            RMSort sort;
            RMGrouping grouping;
            // Every sort in every grouping of the table is checked. Unlike replaceListKey, the key
            // must equal aSort1 exactly.
            for (int i = 0; i < table.getGroupingCount(); i++) {
                grouping = table.getGrouping(i);
                for (int j = 0; j < grouping.getSortCount(); j++) {
                    sort = grouping.getSort(j);
                    if (sort != null && sort.getKey().equals(aSort1)) {
                        // The sort is replaced at the same index in the grouping's sort list, so
                        // the order of sorts within the grouping is kept.
                        grouping.getSorts().set(j, new RMSort(aSort2));
                    }
                }
            }
        } else if (aShape instanceof RMDocument) {
            RMDocument doc = (RMDocument) aShape;
            for (int i = 0; i < doc.getPageCount(); i++) {
                replaceSort(doc.getPage(i), aSort1, aSort2);
            }
            count++;

        } else if (aShape instanceof RMTableGroup) {
            RMTableGroup tableGroup = (RMTableGroup) aShape;
            for (int i = 0; i < tableGroup.getChildTableCount(); i++) {
                replaceSort(tableGroup.getChildTable(i), aSort1, aSort2);
                count++;
            }
        } else {
            for (int i = 0; i < aShape.getChildCount(); i++) {
                replaceSort(aShape.getChild(i), aSort1, aSort2);
                count++;
            }
        }
        Util.logIt("ReplaceDSort Count:" + count);
    }


    /**
     * Removes any report shapes whose name starts with the given name from the object tree.
     *
     * @param aShape
     * @param nameToRemove
     */
    public static void removeName(RMShape aShape, String nameToRemove)
    {
        // A matching shape is detached from its parent and its subtree is not searched. A document
        // that matches is never walked.
        if (aShape.getName() != null && aShape.getName().startsWith(nameToRemove)) {
            aShape.getParent().removeChild(aShape);
        } else {
            if (aShape instanceof RMDocument) {
                RMDocument doc = (RMDocument) aShape;
                // This loop and the child loop below run from the last index down, so removing a
                // shape does not shift the indices still to be visited.
                for (int i = doc.getPageCount() - 1; i >= 0; i--) {
                    removeName(doc.getPage(i), nameToRemove);
                }
            } else if (aShape instanceof RMTableGroup) {
                removeName((RMTableGroup) aShape, null, nameToRemove);
            } else if (aShape instanceof RMTable) {
                removeName((RMTable) aShape, nameToRemove);
            } else {
                for (int i = aShape.getChildCount() - 1; i >= 0; i--) {
                    removeName((RMShape) aShape.getChild(i), nameToRemove);
                }
            }
        }
    }

    /**
     * A matching table keeps its place but loses all its children. Otherwise each child, from last
     * to first, goes through the general removeName.
     */
    public static void removeName(RMTable aTable, String nameToRemove)
    {
        RMTable table = aTable;
        RMShape aShape = null;
        if (table.getName() != null && table.getName().startsWith(nameToRemove)) {
            table.removeChildren();
        } else {
            for (int i = table.getChildCount() - 1; i >= 0; i--) {
                aShape = table.getChild(i);
                removeName(aShape, nameToRemove);
            }
        }
    }

    /**
     * When aTable is null, the walk starts at the group's top-level tables. Otherwise it walks the
     * child tables nested under aTable.
     */
    public static void removeName(RMTableGroup aTableGroup, RMTable aTable, String nameToRemove)
    {
        RMTableGroup group = aTableGroup;

        RMTable table = null;
        if (aTable == null) {
            group = aTableGroup;
        } else {
            group = aTableGroup;
        }
        // The null check stops the group call from removeName(RMShape) from ever removing anything
        // at the top level; only nested tables are tested here.
        if (aTable != null && aTable.getName() != null && aTable.getName().startsWith(nameToRemove)) {
            aTableGroup.removeTable(aTable);
        } else {
            // Children are visited from last to first so that a removal does not shift the indices
            // still to be visited.
            for (int i = aTableGroup.getChildTableCount(aTable) - 1; i >= 0; i--) {
                table = aTableGroup.getChildTable(aTable, i);
                removeName(table, nameToRemove);
                // Each child table first passes through the table version, which clears its
                // children if the name matches, and then through this method. That removes the
                // table from the group if it matches, or else descends into its own child tables.
                removeName(aTableGroup, table, nameToRemove);
            }

        }
    }
}
