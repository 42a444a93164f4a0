/*
 * Checks the risk state, monitor and report screens against five SMRS risks created once in
 * project 1, and ReportingUtil.removeName on a small tree of stub shapes. Class setup takes the
 * state and monitor pages before the risks are made, so cell counts are compared as differences
 * and hold whatever risks the database already had. Risks are posted straight to the save of
 * actionRiskDetail, with impact dates set relative to the current day to land in set horizons.
 * count reads the number shown in a cell link, and rows counts the risk links in a detail list.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.reportmill.shape.RMShape;
import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.reporting.ReportingUtil;

/**
 * Risk state, monitor and report screens on project 1 (the only project the licence check
 * allows), with risks at several levels made through the risk detail action.
 */
public class StateMonitorReportScreensTest {
	/**
	 * Pages from before the SMRS risks exist; tests subtract their counts from those of a later
	 * page.
	 */
	private static String stateBefore;
	private static String monitorBefore;

	@BeforeClass
	public static void createRisksAtSeveralLevels() throws Exception {
		WebHarness.start();
		Browser browser = new Browser();
		browser.enter("admin");
		stateBefore = browser.post("fromActionAttr", "", "toActionAttr", "actionRiskState");
		// Monitor page for the past-impact horizon with the attention filter set to ---, taken as
		// the baseline.
		monitorBefore = browser.post("fromActionAttr", "actionRiskMonitor", "toActionAttr", "actionRiskMonitor",
				"riskAttentionLevelFilterAttr", "---", "riskImpactHorizonAttr", "PASTIMPACT");
		// probability and impact as the project's factors; cells [probability][impact]: 0,4 2,2 4,0
		createRisk(browser, "SMRS high b", "0.90", "5", -30, "1");
		// Two high risks 30 days past their impact date, in cell 0,4.
		createRisk(browser, "SMRS high a", "0.90", "5", -30, "1");
		// Same values as the high risks but state 2, so the counts leave it out.
		createRisk(browser, "SMRS rejected", "0.90", "5", -30, "2");
		// Impact 10 days ahead puts it in the near horizon at cell 2,2.
		createRisk(browser, "SMRS mid", "0.50", "3", 10, "1");
		// Impact 200 days ahead puts it in the far horizon at cell 4,0.
		createRisk(browser, "SMRS low", "0.10", "1", 200, "1");
	}

	/** Saves a new risk as the risk detail screen does; its page may be missing on this branch. */
	private static void createRisk(Browser browser, String title, String probability, String impact, int daysToImpact,
			String state) throws Exception {
		// Opens a new risk in the session before the save below.
		browser.post("fromActionAttr", "", "toActionAttr", "actionRiskDetail", "secondaryActionAttr", "newAttr", "riskIDAttr", "-1");
		// The impact date is today plus the days in MM/dd/yyyy; the long literal keeps 200 times
		// 86400000 from overflowing int.
		String impactDate = new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() + daysToImpact * 86400000L));
		String[] fields = {"riskTitleAttr", title, "riskProbabilityAttr", probability, "riskCostImpactAttr", impact,
				"riskScheduleImpactAttr", "1", "riskTechPerformanceAttr", "1", "riskOtherImpactAttr", "1", "riskRankingAttr", "1",
				"riskIdentificationDateAttr", "01/15/2026", "riskStatusDateAttr", "01/15/2026", "riskEarlyImpactDateAttr", impactDate,
				"riskOwnerAttr", "admin", "riskOrderAttr", "1", "riskCriticalPathAttr", "N", "riskStatusAttr", "Open",
				"riskStateAttr", state, "riskMitigationCostAttr", "0", "riskOccurrenceCostAttr", "0", "riskOpportunityCostAttr", "0",
				"riskContingencyCostAttr", "0", "internalTriggerFieldAttr", "-1", "internalTriggerRuleAttr", "-1",
				"externalTriggerRuleAttr", "-1"};
		// Ten leading entries hold the five routing pairs with saveDataAttr true; the risk fields
		// follow.
		String[] pairs = new String[fields.length + 10];
		System.arraycopy(new String[] {"fromActionAttr", "actionRiskDetail", "toActionAttr", "actionRiskDetail",
				"secondaryActionAttr", "", "saveDataAttr", "true", "riskIDAttr", "-1"}, 0, pairs, 0, 10);
		System.arraycopy(fields, 0, pairs, 10, fields.length);
		browser.post(pairs);
	}

	/** A browser in a new session, whose project is read from the database. */
	private static Browser enter() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		return browser;
	}

	/** The count a cube (or monitor horizon) shows in a cell, 0 when the cell has no link. */
	private static int count(String page, String cube, int probabilityCell, int impactCell) {
		// Links are HTML-escaped, hence the &amp; separators; the digits before the closing tag
		// are the cell's count.
		Matcher m = Pattern.compile("riskImpactHorizonAttr=" + cube + "&amp;[^\"]*riskStateProbabilityCellAttr=" + probabilityCell
				+ "&amp;riskStateImpactCellAttr=" + impactCell + "\">(\\d+)<").matcher(page);
		return m.find() ? Integer.parseInt(m.group(1)) : 0;
	}

	private static int rows(String page) {
		// Every listed risk links to actionRiskDetail, so the pieces minus one give the row count.
		return page.split("toActionAttr=actionRiskDetail&amp;").length - 1;
	}

	@Test
	public void stateCountsTheSavedRisksInTheirCellsOfEachCubeLeavingRejectedOnesOut() throws Exception {
		// Confirms the five saves, ordered by title; the rejected risk has state 2.
		assertEquals("SMRS high a|0.90|5|1\nSMRS high b|0.90|5|1\nSMRS low|0.10|1|1\nSMRS mid|0.50|3|1\nSMRS rejected|0.90|5|2\n",
				WebHarness.query("select title, probability, impactCost, state from risk where projectID = 1 and title like 'SMRS %' order by title"));
		String after = enter().post("fromActionAttr", "", "toActionAttr", "actionRiskState");
		String[] cubes = {"riskStateAllRisksAttr", "riskStatePastImpactDateRisksAttr", "riskStateNearImpactDateRisksAttr",
				"riskStateMidImpactDateRisksAttr", "riskStateFarImpactDateRisksAttr"};
		// Rows follow the cubes; columns are cells 0,4, 2,2 and 4,0. The all cube gains 2, 1 and
		// 1; the past cube gets the two highs, near the mid risk, far the low risk, and the middle
		// cube nothing.
		int[][] added = {{2, 1, 1}, {2, 0, 0}, {0, 1, 0}, {0, 0, 0}, {0, 0, 1}};
		for (int c = 0; c < cubes.length; c++) {
			assertEquals(cubes[c], added[c][0], count(after, cubes[c], 0, 4) - count(stateBefore, cubes[c], 0, 4));
			assertEquals(cubes[c], added[c][1], count(after, cubes[c], 2, 2) - count(stateBefore, cubes[c], 2, 2));
			assertEquals(cubes[c], added[c][2], count(after, cubes[c], 4, 0) - count(stateBefore, cubes[c], 4, 0));
		}
	}

	@Test
	public void stateDetailListsExactlyTheCellsRisksInTheChosenOrder() throws Exception {
		Browser browser = enter();
		String state = browser.post("fromActionAttr", "", "toActionAttr", "actionRiskState");
		String page = browser.post("fromActionAttr", "actionRiskState", "toActionAttr", "actionRiskStateDetail",
				"riskImpactHorizonAttr", "riskStatePastImpactDateRisksAttr", "riskStateProbabilityCellAttr", "0", "riskStateImpactCellAttr", "4");
		// The detail rows match the count its cell shows on the state page.
		assertEquals(count(state, "riskStatePastImpactDateRisksAttr", 0, 4), rows(page));
		// Neither the rejected risk nor a risk from another cell is listed.
		assertFalse(page, page.contains("SMRS rejected") || page.contains("SMRS mid"));
		// by title ascending, then descending, posted from the detail itself
		page = browser.post("fromActionAttr", "actionRiskStateDetail", "toActionAttr", "actionRiskStateDetail",
				"riskImpactHorizonAttr", "riskStatePastImpactDateRisksAttr", "riskStateProbabilityCellAttr", "0", "riskStateImpactCellAttr", "4",
				"displayTypeFilterAttr", "6", "sortOrderAttr", "-1");
		assertTrue(page, page.indexOf("SMRS high a") > 0 && page.indexOf("SMRS high a") < page.indexOf("SMRS high b"));
		page = browser.post("fromActionAttr", "actionRiskStateDetail", "toActionAttr", "actionRiskStateDetail",
				"riskImpactHorizonAttr", "riskStatePastImpactDateRisksAttr", "riskStateProbabilityCellAttr", "0", "riskStateImpactCellAttr", "4",
				"displayTypeFilterAttr", "6", "sortOrderAttr", "1");
		assertTrue(page, page.indexOf("SMRS high b") > 0 && page.indexOf("SMRS high b") < page.indexOf("SMRS high a"));
	}

	@Test
	public void monitorCountsTheRisksOfTheChosenHorizon() throws Exception {
		String after = enter().post("fromActionAttr", "actionRiskMonitor", "toActionAttr", "actionRiskMonitor",
				"riskAttentionLevelFilterAttr", "---", "riskImpactHorizonAttr", "PASTIMPACT");
		// The past horizon gains only the two high risks, both in cell 0,4.
		assertEquals(2, count(after, "PASTIMPACT", 0, 4) - count(monitorBefore, "PASTIMPACT", 0, 4));
		assertEquals(0, count(after, "PASTIMPACT", 2, 2) - count(monitorBefore, "PASTIMPACT", 2, 2));
		assertEquals(0, count(after, "PASTIMPACT", 4, 0) - count(monitorBefore, "PASTIMPACT", 4, 0));
	}

	@Test
	public void monitorDetailKeepsOnlyRisksAtTheAttentionLevelOrAboveWhenAsked() throws Exception {
		// no screen of this build sets a risk's attention level: set it in the database
		Properties db = new Properties();
		// The same database properties the harness reads, passed whole to the driver as connection
		// properties.
		db.load(WebHarness.class.getResourceAsStream("/RiskRadarDB.properties"));
		// try-with-resources closes the statement and connection before the screens are read.
		try (Connection c = DriverManager.getConnection(db.getProperty("JDBC_URL"), db); Statement s = c.createStatement()) {
			s.executeUpdate("update risk set attentionLevel = 2 where projectID = 1 and title = 'SMRS high a'");
			s.executeUpdate("update risk set attentionLevel = 0 where projectID = 1 and title = 'SMRS low'");
		}
		Browser browser = enter();
		// The filter --- keeps both high risks.
		String page = browser.post("fromActionAttr", "actionRiskMonitor", "toActionAttr", "actionRiskMonitorDetail",
				"riskAttentionLevelFilterAttr", "---", "riskImpactHorizonAttr", "ALL", "riskStateProbabilityCellAttr", "0", "riskStateImpactCellAttr", "4");
		assertTrue(page, page.contains("SMRS high a") && page.contains("SMRS high b"));
		// Medium with the inclusive flag keeps high a, which has attention level 2, and drops high
		// b.
		page = browser.post("fromActionAttr", "actionRiskMonitor", "toActionAttr", "actionRiskMonitorDetail",
				"riskAttentionLevelFilterAttr", "Medium", "riskAttentionLevelInclusiveFilterAttr", "true", "riskImpactHorizonAttr", "ALL",
				"riskStateProbabilityCellAttr", "0", "riskStateImpactCellAttr", "4");
		assertTrue(page, page.contains("SMRS high a") && !page.contains("SMRS high b"));
		// Without the inclusive flag, Medium drops both high risks.
		page = browser.post("fromActionAttr", "actionRiskMonitor", "toActionAttr", "actionRiskMonitorDetail",
				"riskAttentionLevelFilterAttr", "Medium", "riskImpactHorizonAttr", "ALL", "riskStateProbabilityCellAttr", "0", "riskStateImpactCellAttr", "4");
		assertFalse(page, page.contains("SMRS high"));
		// Low at the far horizon, in cell 4,0, lists the low risk, which has attention level 0.
		page = browser.post("fromActionAttr", "actionRiskMonitor", "toActionAttr", "actionRiskMonitorDetail",
				"riskAttentionLevelFilterAttr", "Low", "riskImpactHorizonAttr", "FARIMPACT", "riskStateProbabilityCellAttr", "4", "riskStateImpactCellAttr", "0");
		assertTrue(page, page.contains("SMRS low"));
	}

	@Test
	public void reportsPagePostsEveryFieldGenerateReportReads() throws Exception {
		// The title posted in is rendered back as the field's value.
		String page = enter().post("fromActionAttr", "", "toActionAttr", "actionReports", "reportTitleAttr", "Kept title");
		assertTrue(page, page.contains("value=\"actionGenerateReport\"") && page.contains("value=\"Kept title\""));
		for (String field : new String[] {"reportTitleAttr", "bannerIDAttr", "projectIDAttr", "riskIDAttr", "riskAffectedPhaseAttr",
				"riskCategoryAttr", "riskLevelAttr", "riskHorizonAttr", "riskExposureAttr", "riskOrderAttr", "reportStartDateAttr",
				"reportEndDateAttr", "reportTypeAttr", "reportOrderAttr", "riskOwnerFilterAttr", "daysToImpact", "riskControlFilterAttr",
				"riskStatusFilterAttr", "riskProgramAreasFilterAttr", "riskFunctionalAreaFilterAttr", "filterCriticalPathAttr",
				"riskSecClassificationFilterAttr", "riskSourceFilterAttr", "riskAttentionLevelFilterAttr", "riskMilestoneFilterAttr",
				"reportFilterTypeAttr", "riskLastUpdatedFromAttr", "riskLastUpdatedToAttr", "riskNextUpdateFromAttr", "riskNextUpdateToAttr"}) {
			assertTrue(field, page.contains("name=\"" + field + "\""));
		}
		// The level option value carries its own quotes, escaped as &quot; in the page.
		assertTrue(page, page.contains("value=\"&quot;High&quot;\""));
	}

	@Test
	public void generatedReportShowsTheProjectsRisksTheFilterAndTheSort() throws Exception {
		// The quoted level posted here appears in the filter expression as getLevel=="High",
		// joined to the project and to state not 2.
		String page = enter().post("fromActionAttr", "actionReports", "toActionAttr", "actionGenerateReport", "projectIDAttr", "1",
				"reportTypeAttr", "riskDetail.rpt", "reportFilterTypeAttr", "filterByProject", "riskLevelAttr", "\"High\"",
				"reportOrderAttr", "getTitle", "bannerIDAttr", "-1", "reportTitleAttr", "SMRS report");
		assertTrue(page, page.contains("riskDetail.rpt\ntitle: SMRS report\n"));
		assertTrue(page, page.contains("filterExpression: getLevel==&quot;High&quot; &amp;&amp; getProjectID==1 &amp;&amp; getState!=2\nsortKey: getTitle\n"));
		// The high risk shows horizon Past, state 1 and status Open.
		assertTrue(page, page.contains(", title: SMRS high a, level: High, horizon: Past, state: 1, status: Open,"));
		assertTrue(page, page.contains(", title: SMRS low, level: Low, horizon: Far-term,"));
		// retired reports take the retired status instead of leaving out rejected risks
		page = enter().post("fromActionAttr", "actionReports", "toActionAttr", "actionGenerateReport",
				"reportTypeAttr", "retiredRiskSummary.rpt", "reportFilterTypeAttr", "filterByNone");
		// With filterByNone the expression starts from getId>=-1 and adds the Retired status test.
		assertTrue(page, page.contains("filterExpression: getId&gt;=-1 &amp;&amp; getStatusAsString==&quot;Retired&quot;\nsortKey: null\n"));
	}

	@Test
	public void adHocReportOffersItsSectionsAndGeneratesWithItsTemplate() throws Exception {
		Browser browser = enter();
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionAdHocReports");
		assertTrue(page, page.contains("name=\"reportTypeAttr\" value=\"riskDetailadHoc.rpt\"")
				&& page.contains("name=\"reportShowHistoricalEventsAttr\"") && page.contains("name=\"reportShowCubeAttr\""));
		assertTrue(page, page.contains("value=\"true\" checked> Attributes</label>") && page.contains("value=\"true\" checked> HistoricalEvents</label>"));
		page = browser.post("fromActionAttr", "actionAdHocReports", "toActionAttr", "actionGenerateReport", "reportTypeAttr",
				"riskDetailadHoc.rpt", "reportFilterTypeAttr", "filterByNone", "reportShowCubeAttr", "true",
				"reportStartDateAttr", "01/01/2026", "reportEndDateAttr", "2026-12-31");
		assertTrue(page, page.contains("riskDetailadHoc.rpt\n") && page.contains("title: SMRS mid,")
				&& page.contains("startDate: Thu Jan 01 00:00:00"));
	}

	@Test
	public void reportWithoutReportTypeGivesTheActionsError() throws Exception {
		String page = enter().post("fromActionAttr", "actionReports", "toActionAttr", "actionGenerateReport",
				"reportFilterTypeAttr", "filterByProject");
		// With no report type, the error page names the action and a NullPointerException.
		assertTrue(page, page.contains("Source: actionGenerateReport") && page.contains("NullPointerException"));
	}

	@Test
	public void removeNameRemovesEveryShapeOfTheNameNotOnlyEveryOther() {
		// Two adjacent named children on the page check that removing one does not skip the next;
		// a third sits one level down.
		Shape details = new Shape("details", new Shape("reportShowCostAttr 3"), new Shape("x"));
		Shape page = new Shape("page", new Shape("reportShowCostAttr 1"), new Shape("reportShowCostAttr 2"), details);
		ReportingUtil.removeName(page, "reportShowCostAttr");
		// Only the unnamed child remains at each level, so removal reaches nested shapes too.
		assertEquals("[details]", page.names());
		assertEquals("[x]", details.names());
	}

	/** A template shape with named children. */
	private static class Shape extends RMShape {
		private final String name;
		/**
		 * Set by the parent's constructor when this shape is added as a child.
		 */
		private RMShape parent;
		private final List<RMShape> children = new ArrayList<RMShape>();

		/**
		 * Links each child to this shape as its parent, so the tree can be walked from either end.
		 */
		Shape(String name, Shape... children) {
			this.name = name;
			for (Shape child : children) {
				this.children.add(child);
				child.parent = this;
			}
		}

		String names() {
			List<String> names = new ArrayList<String>();
			for (RMShape child : children) {
				names.add(child.getName());
			}
			return names.toString();
		}

		public String getName() {
			return name;
		}

		public RMShape getParent() {
			return parent;
		}

		public int getChildCount() {
			return children.size();
		}

		public RMShape getChild(int index) {
			return children.get(index);
		}

		/**
		 * List.remove drops the first element equal to the given child.
		 */
		public void removeChild(RMShape child) {
			children.remove(child);
		}
	}
}
