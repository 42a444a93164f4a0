/*
 * Drives the risk screens end to end, posting forms as admin through a WebHarness Browser and
 * checking both the returned HTML and the rows WebHarness.query returns as pipe-separated lines,
 * each ending in a newline. The class setup saves a subproject of project 1 holding one risk
 * directly through the beans; the roll-up and transfer tests read these. open posts a fresh
 * request to an action. submit scrapes the n-th form of a page it was given and reposts it, so
 * each step carries the hidden fields the last page rendered. createRisk joins the two and finds
 * the new id by its title, so each test gives its risks titles of their own.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;

/**
 * Risk lists, prioritize and roll-up, risk detail and its tabs, historical log, audit trail and
 * transfer, through the real web.xml, servlet, actions and JSPs.
 */
public class RiskScreensTest {
	/**
	 * Prefixes every title this class makes, so title lookups and page.contains checks match only
	 * these risks.
	 */
	private static final String T = "RiskScreensTest ";
	/**
	 * Set once in start; the roll-up test reads it, and the transfer test uses it as the
	 * destination and as the project it switches to.
	 */
	private static Project subproject;
	private static Risk subprojectRisk;
	/**
	 * A new session per test, so the current project or page one test leaves behind does not reach
	 * the next.
	 */
	private Browser browser;

	@BeforeClass
	public static void start() throws Exception {
		WebHarness.start();
		// The subproject save of actionAdminProjectDetail stops at the licence's project limit, so the
		// test saves it as that action does past its check, and gives it an accepted risk.
		subproject = new Project();
		// Parent 1 makes it a subproject of project 1, so its risk shows in project 1's roll-up.
		subproject.setParentID(1);
		subproject.setName("RSTSUB");
		subproject.setTitle(T + "subproject");
		subproject.save(true, "admin");
		// Its id appears in the roll-up as RSTSUB_ followed by the id, and the transfer test posts
		// it as riskIDAttr.
		subprojectRisk = new Risk();
		subprojectRisk.setProjectRef(subproject);
		// getId is read only after save, which comes first.
		subprojectRisk.setProjectID(subproject.getId());
		subprojectRisk.setProbability(new BigDecimal("0.70"));
		subprojectRisk.setCostImpact(4);
		subprojectRisk.create();
		subprojectRisk.setTitle(T + "in the subproject");
		subprojectRisk.setOwner("admin", "admin");
		subprojectRisk.setState(Risk.ACCEPTED_STATE);
		subprojectRisk.save(false, "admin");
	}

	@Before
	public void enter() throws Exception {
		// enter logs this new browser in as admin before any action is posted.
		browser = new Browser();
		browser.enter("admin");
	}

	@Test
	public void riskDetailCreatesEditsAndDeletesARisk() throws Exception {
		// Risk id -1 together with newAttr opens an empty detail form for a new risk.
		String page = open("actionRiskDetail", "riskIDAttr", "-1", "secondaryActionAttr", "newAttr");
		page = submit(page, 0, "riskTitleAttr", T + "detail", "riskDescriptionAttr", "first text", "riskOwnerAttr", "admin",
				"riskProbabilityAttr", "0.50", "riskCostImpactAttr", "3", "riskScheduleImpactAttr", "1",
				"riskTechPerformanceAttr", "2", "riskOtherImpactAttr", "1", "riskStatusAttr", "Open",
				"riskIdentificationDateAttr", "03/04/2026", "riskCategoryAttr", "1");
		// 0.50 times the largest impact 3 is 1.50, inside the project's medium range 0.80-2.50
		assertTrue(page, page.contains("level <b id=\"riskLevel\">Medium</b>, exposure <b id=\"riskExposure\">1.50</b>"));
		// trim drops the newline query adds after each row.
		String id = WebHarness.query("select riskID from risk where title = ?", T + "detail").trim();
		String columns = "select description, probability, impactCost, identificationDate, riskStatus, riskCategoryID, state,"
				+ " (select userName from users where userID = owner), trendLevel from risk where riskID = ?";
		// Shows the entered date 03/04/2026 stored as 2026-03-04, so the form reads MM/dd/yyyy;
		// status Open is stored as 0 and the new risk's state as 0.
		assertEquals("first text|0.50|3|2026-03-04|0|1|0|admin|Medium\n", WebHarness.query(columns, id));

		// Posting the returned page keeps the hidden risk id, so this updates the same risk: 0.90
		// times 4 is 3.60, above 2.50, so the level is High and the trend is up from Medium.
		page = submit(page, 0, "riskProbabilityAttr", "0.90", "riskCostImpactAttr", "4", "riskStateAttr", "1");
		assertTrue(page, page.contains("level <b id=\"riskLevel\">High</b>, exposure <b id=\"riskExposure\">3.60</b>, trend <b id=\"riskTrend\">up</b>"));
		assertEquals("first text|0.90|4|2026-03-04|0|1|1|admin|High\n", WebHarness.query(columns, id));

		// the trend compares the level the saved values give with the level before: High to Medium, kept, to Low, Low to High
		String[][] saves = {{"0.50", "4", "Medium", "down", "Low"}, {"0.70", "3", "Medium", "level", "Medium"},
				{"0.10", "3", "Low", "down", "Low"}, {"0.90", "3", "High", "up", "High"}};
		// Columns are probability, cost impact, expected level, expected trend and expected
		// trendLevel column; the other impacts stay 1, 2 and 1. For example, 0.50 times 4 is 2.00,
		// which is Medium and down from High.
		for (String[] save : saves) {
			page = submit(page, 0, "riskProbabilityAttr", save[0], "riskCostImpactAttr", save[1]);
			assertTrue(page, page.contains(">" + save[2] + "</b>, exposure") && page.contains("trend <b id=\"riskTrend\">" + save[3] + "</b>"));
			assertEquals(save[4] + "\n", WebHarness.query("select trendLevel from risk where riskID = ?", id));
		}

		// The second form on the detail page deletes the risk and returns the active list; a query
		// with no rows returns the empty string.
		page = submit(page, 1);
		assertTrue(page, page.contains("Active risks"));
		assertEquals("", WebHarness.query("select riskID from risk where riskID = ?", id));
	}

	@Test
	public void eachTabSavesItsFieldsAndKeepsTheOthers() throws Exception {
		// The trigger fields set here at creation are the ones the risktrigger row is checked for
		// at the end.
		String id = createRisk(T + "tabs", "riskDescriptionAttr", "kept", "riskProbabilityAttr", "0.30",
				"internalTriggerFieldAttr", "0", "internalTriggerRuleAttr", "2", "internalTriggerValueAttr", "0.50");
		// Each row names a tab action, then its field and value pairs; tab[2], the first value,
		// has to appear on the page the save returns.
		String[][] tabs = {{"actionRiskDetailRootCause", "riskRootCauseAttr", "the root"},
				{"actionRiskDetailAssociation", "riskAssociationDescriptionAttr", "associated"},
				{"actionRiskDetailContingency", "riskContingencyPlanAttr", "plan b", "riskContingencyCostAttr", "1234.5"}};
		for (String[] tab : tabs) {
			// A real id with an empty secondary action opens the saved risk on that tab.
			String page = open(tab[0], "riskIDAttr", id, "secondaryActionAttr", "");
			page = submit(page, 0, Arrays.copyOfRange(tab, 1, tab.length));
			assertTrue(page, page.contains(tab[2]));
		}
		String page = open("actionRiskDetailMitigation", "riskIDAttr", id, "secondaryActionAttr", "");
		// Option fields carry the option id as a suffix; the first one the page renders is used.
		Matcher option = Pattern.compile("mitigationOptionDescriptionAttr_(\\d+)").matcher(page);
		assertTrue(page, option.find());
		// option.group() is the whole field name, for example mitigationOptionDescriptionAttr_7,
		// and the enable flag is named from the same numeric id.
		submit(page, 0, "riskMitigationDescriptionAttr", "mitigated", option.group(), "by a vendor",
				"mitigationOptionIsEnabledAttr_" + option.group(1), "Y");

		// Description and probability from creation survive all four tab saves, and the
		// contingency cost 1234.5 reads back as 1234.50.
		assertEquals("kept|0.30|the root|mitigated|associated|plan b|1234.50|0|admin\n", WebHarness.query("select description, probability,"
				+ " rootCause, mitigationDescription, associationDescription, contingencyPlan, contingencyCost, state,"
				+ " (select userName from users where userID = owner) from risk where riskID = ?", id));
		assertEquals("by a vendor|Y\n", WebHarness.query("select description, enabled from riskmitigationoption"
				+ " where riskID = ? and mitigationOptionID = ?", id, option.group(1)));
		assertEquals("2|0.50|0\n", WebHarness.query("select triggerRule, triggerValue, triggerField from risktrigger where riskID = ?", id));
	}

	@Test
	public void emptyRequiredFieldOrBadDateGivesTheActionsError() throws Exception {
		String id = createRisk(T + "errors");
		String page = open("actionRiskDetail", "riskIDAttr", id, "secondaryActionAttr", "");
		// An empty identification date and, below, an unparsable status date are each posted from
		// the same unchanged page, so neither post depends on the other's error page.
		String error = submit(page, 0, "riskTitleAttr", "changed", "riskIdentificationDateAttr", "");
		assertTrue(error, error.contains("Action failed: actionRiskDetail"));
		error = submit(page, 0, "riskTitleAttr", "changed", "riskStatusDateAttr", "yesterday");
		assertTrue(error, error.contains("Action failed: actionRiskDetail"));
		// The unchanged title shows that neither failed post saved changed.
		assertEquals(T + "errors\n", WebHarness.query("select title from risk where riskID = ?", id));
	}

	@Test
	public void historicalLogEntriesAreAddedFromTheTabAndTheLogScreen() throws Exception {
		String id = createRisk(T + "log");
		String page = open("actionRiskDetailHistoricalLog", "riskIDAttr", id, "secondaryActionAttr", "");
		page = submit(page, 0, "historicalLogDescriptionAttr", "from the tab");
		assertTrue(page, page.contains("from the tab"));
		// The log screen for the session's current risk lists the entry added from the tab as
		// well.
		page = open("actionHistoricalLog");
		page = submit(page, 0, "historicalLogDescriptionAttr", "from the log screen");
		assertTrue(page, page.contains("from the tab") && page.contains("from the log screen"));
		// Ordering by log id gives insertion order; who records the admin user.
		assertEquals("admin|from the tab\nadmin|from the log screen\n",
				WebHarness.query("select who, comments from riskhistoricallog where riskID = ? order by historicalLogID", id));
	}

	@Test
	public void auditTrailShowsTheChanges() throws Exception {
		String id = createRisk(T + "audit");
		String page = open("actionRiskDetail", "riskIDAttr", id, "secondaryActionAttr", "");
		// The risk starts at probability 0.90, the form default, as the first audit row shows.
		page = submit(page, 0, "riskTitleAttr", T + "audited", "riskProbabilityAttr", "0.10");
		page = submit(page, 0, "riskDescriptionAttr", "first");
		submit(page, 0, "riskDescriptionAttr", "second");
		// Three edit saves give three records, each holding the values the risk had before that
		// save: the first the created title with 0.90, the last the description first from before
		// the second description save.
		assertEquals("RiskScreensTest audit|0.90|\nRiskScreensTest audited|0.10|\nRiskScreensTest audited|0.10|first\n",
				WebHarness.query("select title, probability, description from auditrecord where riskID = ? order by auditID", id));

		// the status changes: the first record and the probability change, not the description-only saves
		page = open("actionAuditTrail", "riskIDAttr", id, "secondaryActionAttr", "");
		// Splitting on 0.10 into exactly two pieces means it occurs once on the trail.
		assertTrue(page, page.contains("<td>0.90</td>") && page.split("<td>0.10</td>").length == 2);
		// Index 1 with one record per page shows the second change of three, which carries the new
		// title; audit followed by a tag end would be the old title.
		page = open("actionAuditTrailFrame", "recordIndexAttr", "1", "recordNumberAttr", "1");
		assertTrue(page, page.contains("Changes 2-2 of 3") && page.contains(T + "audited") && !page.contains(T + "audit<"));
	}

	@Test
	public void listsShowRisksByStateAndSaveStateAndStatusChanges() throws Exception {
		String accepted = createRisk(T + "to accept"), rejected = createRisk(T + "to reject"), retired = createRisk(T + "to retire");
		String page = open("actionPendingRiskList");
		assertTrue(page, page.contains(T + "to accept") && page.contains(T + "to reject") && page.contains(T + "to retire"));
		// List fields are suffixed with the risk id; the third risk is accepted and given status
		// Retired in the same post.
		submit(page, 0, "riskStateAttr" + accepted, "1", "riskStateAttr" + rejected, "2",
				"riskStateAttr" + retired, "1", "riskStatusAttr" + retired, "Retired");
		// Ordered by id, the rows follow creation: accepted is 1 and 0, rejected is 2 and 2,
		// retired is 1 and 1.
		assertEquals("1|0\n2|2\n1|1\n", WebHarness.query("select state, riskStatus from risk where riskID in (?, ?, ?) order by riskID",
				accepted, rejected, retired));
		// Each list paired with the only title it shows; null for the pending list means none of
		// the three remain pending, since title.equals(null) is false.
		String[][] lists = {{"actionRiskList", "to accept"}, {"actionPendingRiskList", null},
				{"actionRejectedRiskList", "to reject"}, {"actionRetiredRiskList", "to retire"}};
		for (String[] list : lists) {
			page = open(list[0]);
			for (String title : new String[] {"to accept", "to reject", "to retire"}) {
				assertEquals(list[0] + " " + title, title.equals(list[1]), page.contains(T + title));
			}
		}
	}

	@Test
	public void stateChangesFromTheListsFollowTheRules() throws Exception {
		// accepting with the rejected status rejects; a rejected risk goes back to pending
		String id = createRisk(T + "rules rejected");
		// Accepting with status Rejected stores state 2 and status 2, the rejected pair.
		submit(open("actionPendingRiskList"), 0, "riskStateAttr" + id, "1", "riskStatusAttr" + id, "Rejected");
		assertEquals("2|2\n", WebHarness.query("select state, riskStatus from risk where riskID = ?", id));
		// State 0 posted from the rejected list moves the risk back to pending.
		submit(open("actionRejectedRiskList"), 0, "riskStateAttr" + id, "0");
		assertEquals("0\n", WebHarness.query("select state from risk where riskID = ?", id));

		// rejecting the retirement of a risk that was active gives it back its former status
		id = createRisk(T + "rules retired");
		submit(open("actionPendingRiskList"), 0, "riskStateAttr" + id, "1");
		// a status change of an accepted risk doesn't count it as active again
		String active = WebHarness.query("select numActiveRisks from project where projectID = 1");
		// The risk keeps state 1 and takes status 1 after the change to Retired.
		submit(open("actionRiskList"), 0, "riskStatusAttr" + id, "Retired");
		assertEquals("1|1\n", WebHarness.query("select state, riskStatus from risk where riskID = ?", id));
		assertEquals(active, WebHarness.query("select numActiveRisks from project where projectID = 1"));
		// State 2 from the retired list leaves the risk accepted with status 0 and puts it back on
		// the active list.
		submit(open("actionRetiredRiskList"), 0, "riskStateAttr" + id, "2");
		assertEquals("1|0\n", WebHarness.query("select state, riskStatus from risk where riskID = ?", id));
		assertTrue(open("actionRiskList").contains(T + "rules retired"));
	}

	@Test
	public void levelGradesTheExposureOfTheLargestImpact() {
		// Runs on beans alone: a Medium range of 0.80 to 2.50 and no database.
		Project project = new Project();
		project.setMinMidRiskLevel("0.80");
		project.setMaxMidRiskLevel("2.50");
		Risk risk = new Risk();
		risk.setProjectRef(project);
		// Columns are probability, cost, schedule, technical and other impacts, exposure and
		// level. Probability times the largest impact gives 0.10 times 5, or 0.50, which is Low;
		// 0.20 times 4 gives 0.80 and 0.50 times 5 gives 2.50, both Medium at the range ends; 0.90
		// times 3 gives 2.70, which is High.
		String[][] cases = {{"0.10", "5", "0", "0", "0", "0.50", "Low"}, {"0.20", "1", "4", "2", "0", "0.80", "Medium"},
				{"0.50", "0", "0", "5", "3", "2.50", "Medium"}, {"0.90", "1", "0", "2", "3", "2.70", "High"}};
		for (String[] c : cases) {
			risk.setProbability(c[0]);
			risk.setCostImpact(c[1]);
			risk.setScheduleImpact(c[2]);
			risk.setTechPerformanceImpact(c[3]);
			risk.setOtherRiskImpact(c[4]);
			assertEquals(c[5] + " " + c[6], risk.getExposureAsString() + " " + risk.getLevel());
		}
	}

	@Test
	public void prioritizeSavesTheOrder() throws Exception {
		// State 1 makes both risks accepted, the state the prioritize screen is tested with here.
		String first = createRisk(T + "order one", "riskStateAttr", "1"), second = createRisk(T + "order two", "riskStateAttr", "1");
		String page = open("actionRiskPrioritize");
		// The orders are swapped, so the risk created second gets order 1.
		submit(page, 0, "riskOrderAttr" + first, "2", "riskOrderAttr" + second, "1");
		assertEquals("2\n1\n", WebHarness.query("select riskOrder from risk where riskID in (?, ?) order by riskID", first, second));
		// Reloaded from itself with display type 1 and direction -1, the risk with order 1 comes
		// before the one with order 2.
		page = open("actionRiskPrioritize", "fromActionAttr", "actionRiskPrioritize", "riskDisplayTypeFilterAttr", "1", "sortDirectionAttr", "-1");
		assertTrue(page, page.indexOf(T + "order two") < page.indexOf(T + "order one"));
	}

	@Test
	public void rollUpListsTheSubprojectsRisksWithoutOrderingThem() throws Exception {
		String page = open("actionRiskPrioritizeRollUp", "rollupAttr", "true");
		// A subproject risk is labelled with the subproject name, an underscore and its id.
		assertTrue(page, page.contains(">RSTSUB_" + subprojectRisk.getId() + "<") && page.contains(T + "in the subproject"));
		// No order field is rendered for the subproject risk.
		assertFalse(page, page.contains("riskOrderAttr" + subprojectRisk.getId() + "\""));
	}

	@Test
	public void transferMovesARiskToAnotherProject() throws Exception {
		String id = createRisk(T + "transferred", "riskStateAttr", "1");
		// The list is opened first, so the transfer request comes from that page.
		open("actionRiskList");
		String page = browser.post("fromActionAttr", "actionRiskList", "toActionAttr", "actionTransferRisk", "riskIDAttr", id);
		// The transfer form is posted with the subproject chosen as the destination.
		page = submit(page, 0, "projectIDAttr", String.valueOf(subproject.getId()));
		assertTrue(page, page.contains("The risk has been sent to the selected project for transfer."));
		// Project 1 is recorded as the origin and the subproject as the destination.
		assertEquals("1|" + subproject.getId() + "\n", WebHarness.query("select originalProjectID, destinationProjectID from transferrisk where riskID = ?", id));

		// opening a subproject's risk from the roll-up makes the subproject the current project
		browser.post("fromActionAttr", "actionRiskPrioritizeRollUp", "toActionAttr", "actionRiskDetail", "secondaryActionAttr", "",
				"riskIDAttr", String.valueOf(subprojectRisk.getId()), "projectIDAttr", String.valueOf(subproject.getId()));
		// Pending lists of the destination project show the incoming transfer.
		page = open("actionPendingRiskList");
		assertTrue(page, page.contains(T + "transferred"));
		// Transfer state 1 accepts the incoming risk.
		browser.post("fromActionAttr", "actionPendingRiskList", "toActionAttr", "actionPendingRiskList", "saveDataAttr", "true",
				"riskTransferIDAttr", id, "riskTransferStateAttr", "1");
		// The risk now belongs to the subproject with state 1, and its transfer row is gone.
		assertEquals(subproject.getId() + "|1\n", WebHarness.query("select projectID, state from risk where riskID = ?", id));
		assertEquals("", WebHarness.query("select riskID from transferrisk where riskID = ?", id));
	}

	private String open(String toAction, String... pairs) throws IOException {
		// Starts with an empty fromActionAttr and the target action; pairs replace a matching key
		// or are appended.
		List<String> form = new ArrayList<String>(Arrays.asList("fromActionAttr", "", "toActionAttr", toAction));
		for (int i = 0; i < pairs.length; i += 2) {
			int at = form.indexOf(pairs[i]);
			// An even index means a name was matched, not a value that happens to equal it; for
			// example fromActionAttr at 0 has its value at 1 replaced.
			if (at >= 0 && at % 2 == 0) {
				form.set(at + 1, pairs[i + 1]);
			} else {
				form.add(pairs[i]);
				form.add(pairs[i + 1]);
			}
		}
		return browser.post(form.toArray(new String[0]));
	}

	/** Posts a page's n-th form as a browser does, with the given fields changed. */
	private String submit(String page, int n, String... changes) throws IOException {
		// Piece 0 is the text before the first form, so form n is piece n+1; limit -1 keeps
		// trailing empty pieces.
		String form = page.split("<form", -1)[n + 1];
		form = form.substring(0, form.indexOf("</form>"));
		Map<String, String> fields = new LinkedHashMap<String, String>();
		// Matches only inputs whose name comes before a literal value, in that order.
		Matcher m = Pattern.compile("<input[^>]* name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(form);
		while (m.find()) {
			fields.put(m.group(1), m.group(2));
		}
		m = Pattern.compile("<textarea name=\"([^\"]+)\">([^<]*)</textarea>").matcher(form);
		while (m.find()) {
			fields.put(m.group(1), m.group(2));
		}
		Map<String, List<String>> options = new LinkedHashMap<String, List<String>>();
		// DOTALL lets the options of a select span lines; the lazy group stops at the first
		// closing tag.
		m = Pattern.compile("<select name=\"([^\"]+)\">(.*?)</select>", Pattern.DOTALL).matcher(form);
		while (m.find()) {
			Matcher option = Pattern.compile("<option value=\"([^\"]*)\"( selected)?").matcher(m.group(2));
			options.put(m.group(1), new ArrayList<String>());
			while (option.find()) {
				// The first option is taken until a selected one appears, which wins, as a browser
				// would send.
				fields.put(m.group(1), options.get(m.group(1)).isEmpty() || option.group(2) != null ? option.group(1) : fields.get(m.group(1)));
				options.get(m.group(1)).add(option.group(1));
			}
		}
		for (int i = 0; i < changes.length; i += 2) {
			// a select offers only its options
			assertTrue(changes[i] + "=" + changes[i + 1], !options.containsKey(changes[i]) || options.get(changes[i]).contains(changes[i + 1]));
			// A changed name not on the page is added, so hidden fields the page lacks can be
			// posted.
			fields.put(changes[i], changes[i + 1]);
		}
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			pairs.add(field.getKey());
			// Values scraped from HTML are unescaped, so a title containing an ampersand is posted
			// as typed. The map keeps page order and one value per name.
			pairs.add(StringEscapeUtils.unescapeHtml(field.getValue()));
		}
		return browser.post(pairs.toArray(new String[0]));
	}

	/** Creates a pending risk of project 1 on the risk detail screen; returns its id. */
	private String createRisk(String title, String... changes) throws Exception {
		// The fields required for a save; changes come after them, so a change to the same name
		// replaces the default.
		List<String> fields = new ArrayList<String>(Arrays.asList("riskTitleAttr", title, "riskOwnerAttr", "admin", "riskStatusAttr", "Open"));
		fields.addAll(Arrays.asList(changes));
		String page = submit(open("actionRiskDetail", "riskIDAttr", "-1", "secondaryActionAttr", "newAttr"), 0, fields.toArray(new String[0]));
		// The saved page shows the title escaped, which confirms the save before the lookup.
		assertTrue(page, page.contains(StringEscapeUtils.escapeHtml(title)));
		// Relies on the title being unique in the risk table.
		return WebHarness.query("select riskID from risk where title = ?", title).trim();
	}
}
