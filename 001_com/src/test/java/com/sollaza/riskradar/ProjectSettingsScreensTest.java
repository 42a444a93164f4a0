/*
 * Exercises the project settings screens (setup links, cube settings, characteristic lists,
 * milestones and triggers) both for project 1 through the admin actions and for a new subproject
 * built with the bean code. Each test enters through the harness, adding projectID when that
 * project is to be current. It then reads a screen's form out of the HTML with regular
 * expressions, changes a few fields and posts the whole form back as a browser would. Results are
 * checked against database rows with WebHarness.query and bound parameters. Changes to project 1
 * are undone by posting back the form captured before the change.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

/**
 * Project settings screens, admin (project 1) and per project. The per-project screens work on a
 * subproject of project 1 made through the bean code as ActionAdminProjectDetail saves a new one
 * (without a licence its limit on projects refuses the action), made current as the project list
 * does outside the standalone product (WebHarness /test/enter?projectID=).
 */
public class ProjectSettingsScreensTest {
	/**
	 * Captures the name and value of each input whose name attribute comes before its value
	 * attribute; inputs without a value attribute are not matched.
	 */
	private static final Pattern INPUT = Pattern.compile("<input[^>]*name=\"([^\"]+)\"[^>]*value=\"([^\"]*)\"");
	/**
	 * One select with its options; the lazy group stops at the first closing tag, and because
	 * DOTALL is not set the whole select must be on one line.
	 */
	private static final Pattern SELECT = Pattern.compile("<select name=\"([^\"]+)\">(.*?)</select>");
	/**
	 * The first option marked selected inside one select's options.
	 */
	private static final Pattern SELECTED = Pattern.compile("<option value=\"([^\"]*)\" selected");
	/**
	 * A submit button's name and value, taken in page order.
	 */
	private static final Pattern BUTTON = Pattern.compile("<button type=\"submit\" name=\"([^\"]+)\" value=\"([^\"]*)\"");

	@BeforeClass
	public static void start() throws Exception {
		WebHarness.start();
	}

	/**
	 * Builds a subproject of project 1 that copies project 1's milestones and saves it as admin;
	 * the assert fails the test if save returns false, and the id read afterwards is the one given
	 * by the save.
	 */
	private static int newProject(String name) {
		Project parent = Util.getProjectStartEnd(1);
		Project project = new Project();
		project.setParentID(parent.getId());
		project.setName(name);
		project.copyMilestones(parent);
		assertTrue(project.save(true, "admin"));
		return project.getId();
	}

	private static Browser enter(int projectID) throws IOException {
		Browser browser = new Browser();
		// Project 1 is entered without a projectID, and any other id is made current through the
		// query parameter.
		browser.get("/test/enter?userName=admin" + (projectID == 1 ? "" : "&projectID=" + projectID));
		return browser;
	}

	private static String open(Browser browser, String action) throws IOException {
		return browser.post("fromActionAttr", "", "toActionAttr", action);
	}

	/** The fields the page's form submits, with its first button (the one Enter presses). */
	private static Map<String, String> form(String page) {
		// Only the first form on the page is read; a page without one makes indexOf return -1, and
		// substring then throws.
		String form = page.substring(page.indexOf("<form"), page.indexOf("</form>"));
		Map<String, String> fields = new LinkedHashMap<String, String>();
		for (Matcher m = INPUT.matcher(form); m.find();) {
			// Values are HTML-unescaped so that they post back as typed; for example, &amp;
			// becomes &.
			fields.put(m.group(1), StringEscapeUtils.unescapeHtml(m.group(2)));
		}
		for (Matcher m = SELECT.matcher(form); m.find();) {
			Matcher selected = SELECTED.matcher(m.group(2));
			// A select with no selected option posts -1.
			fields.put(m.group(1), selected.find() ? selected.group(1) : "-1");
		}
		Matcher button = BUTTON.matcher(form);
		// Only the first submit button is added, the one that pressing Enter would send.
		if (button.find()) {
			fields.put(button.group(1), button.group(2));
		}
		return fields;
	}

	/**
	 * Flattens the fields into alternating name and value arguments in map order, which for form()
	 * is the order found on the page.
	 */
	private static String post(Browser browser, Map<String, String> fields) throws IOException {
		List<String> pairs = new ArrayList<String>();
		for (Map.Entry<String, String> field : fields.entrySet()) {
			pairs.add(field.getKey());
			pairs.add(field.getValue());
		}
		return browser.post(pairs.toArray(new String[0]));
	}

	/** Opens the screen and submits its form with the given changes, as a browser would. */
	private static String submit(Browser browser, String action, String... changes) throws IOException {
		// A copy of the shown values is kept so that the changes that actually differ from them
		// can be found.
		Map<String, String> fields = form(open(browser, action));
		Map<String, String> shown = new HashMap<String, String>(fields);
		// changes holds name and value pairs; an odd count makes changes[i + 1] throw on the last
		// name.
		for (int i = 0; i < changes.length; i += 2) {
			fields.put(changes[i], changes[i + 1]);
		}
		// the cube page's script: a changed factor has the risks' values re-mapped
		for (String name : shown.keySet()) {
			// For example, posting yAxisValue1FactorAttr as 0.95 when the page showed another
			// value adds saveCubeSettingsDataAttr=true; a change to a label alone does not add it.
			if (name.endsWith("FactorAttr") && !shown.get(name).equals(fields.get(name))) {
				fields.put("saveCubeSettingsDataAttr", "true");
			}
		}
		return post(browser, fields);
	}

	@Test
	public void setupPageLinksToTheProjectsSettingsScreens() throws Exception {
		int id = newProject("PSS-Setup");
		Browser browser = enter(id);
		String page = open(browser, "actionProjectSetup");
		assertTrue(page, page.contains("Project: PSS-Setup"));
		for (String action : new String[] { "actionCubeSettings", "actionGlobalCharacteristics", "actionMilestones", "actionTriggers" }) {
			assertTrue(action, page.contains("fromActionAttr=actionProjectSetup&amp;toActionAttr=" + action + "\""));
		}
		page = browser.get("/jsp/controller.jsp?fromActionAttr=actionProjectSetup&toActionAttr=actionMilestones");
		assertTrue(page, page.contains("<h1>Milestones</h1>") && page.contains("Project: PSS-Setup"));
	}

	@Test
	public void cubeSettingsSaveLabelsFactorsLevelsAndColoursAndReMapTheRisks() throws Exception {
		int id = newProject("PSS-Cube");
		// The risk's probability 0.90 and cost impact 3 are expected to become 0.95 and 4 once the
		// first probability factor and the third impact factor change.
		Project project = Util.getProjectStart(id);
		Risk risk = new Risk();
		risk.setProjectID(id);
		risk.setProjectRef(project);
		risk.setTitle("PSS-Cube risk");
		risk.setProbability("0.90");
		risk.setCostImpact(3);
		assertTrue(risk.save(true, "admin"));
		Browser browser = enter(id);
		String page = submit(browser, "actionCubeSettings", "yAxisValue1LabelAttr", "Almost", "yAxisValue1FactorAttr", "0.95",
				"xAxisValue3LabelAttr", "Medium", "xAxisValue3FactorAttr", "4", "maxMidRiskLevelAttr", "3.00", "highLevelColorAttr", "12345");
		assertTrue(page, page.contains("value=\"Almost\""));
		// The labels, factors, mid-risk level and colour are stored as posted.
		assertEquals("Almost|0.95|Medium|4|3.00|12345\n", WebHarness.query("select yAxisValue1Label, yAxisValue1Factor, xAxisValue3Label,"
				+ " xAxisValue3Factor, maxMidRiskLevel, highLevelColor from project where projectID = ?", id));
		// the risk's probability and impact follow their factors
		assertEquals("0.95|4\n", WebHarness.query("select probability, impactCost from risk where riskID = ?", risk.getId()));

		// the admin's screen: project 1, enterprise-wide; put back as it was
		Browser admin = enter(1);
		// The admin form is captured before it is changed, so that posting it back restores
		// project 1 for the other tests.
		Map<String, String> stored = form(open(admin, "actionAdminCubeSettings"));
		submit(admin, "actionAdminCubeSettings", "xAxisValue5LabelAttr", "PSS-Severe", "minMidRiskLevelAttr", "0.75", "lowLevelColorAttr", "255");
		assertEquals("PSS-Severe|0.75|255\n", WebHarness.query("select xAxisValue5Label, minMidRiskLevel, lowLevelColor from project where projectID = 1"));
		// stored still holds the first button, so this post saves the captured values again.
		post(admin, stored);
		assertFalse(WebHarness.query("select xAxisValue5Label from project where projectID = 1").contains("PSS-"));
	}

	@Test
	public void malformedNumberGivesTheErrorAndChangesNothing() throws Exception {
		int id = newProject("PSS-Malformed");
		Browser browser = enter(id);
		// The department is posted along with an unparseable cube size; the whole action fails, so
		// the department is not saved either.
		String page = submit(browser, "actionCubeSettings", "departmentAttr", "PSS-Lost", "cubeSizeAttr", "five");
		assertTrue(page, page.contains(Translator.getText("ACTION_FAILED") + "actionCubeSettings"));
		assertEquals("Unassigned\n", WebHarness.query("select department from project where projectID = ?", id));
		// nor does a later save of the project write it
		submit(browser, "actionGlobalCharacteristics");
		assertEquals("Unassigned\n", WebHarness.query("select department from project where projectID = ?", id));
		// Reopening the screen shows the stored value, not the rejected one.
		assertFalse(open(browser, "actionCubeSettings").contains("PSS-Lost"));
	}

	@Test
	public void characteristicsSaveTheListsTheRiskScreensShow() throws Exception {
		// a new project has no lists of its own
		int id = newProject("PSS-Lists");
		Browser browser = enter(id);
		assertEquals("", form(open(browser, "actionGlobalCharacteristics")).get("projectStatusCategoriesAttr"));
		// The statuses include the translated retired and rejected texts, the ones the admin list
		// is also checked for.
		String statuses = "Open," + Translator.getText("RETIRED_STATUS") + "," + Translator.getText("REJECTED_STATE");
		submit(browser, "actionGlobalCharacteristics", "projectRiskCategoriesAttr", "Structural,Budget", "projectPhasesAttr", "Design",
				"projectControlCategoriesAttr", "Own", "projectRiskSourcesAttr", "Survey", "projectStatusCategoriesAttr", statuses,
				"projectSecurityClearancesAttr", "Public", "projectAttentionLevelAttr", "Low");
		// Each list is stored as one row per comma-separated entry: valueType marks the list (risk
		// categories 0, phases 1, control categories 2, sources 3, statuses 4, clearances 5) and
		// valueID counts positions from 0. The attention level adds no row.
		assertEquals("0|0|Structural\n0|1|Budget\n1|0|Design\n2|0|Own\n3|0|Survey\n4|0|Open\n4|1|" + Translator.getText("RETIRED_STATUS")
				+ "\n4|2|" + Translator.getText("REJECTED_STATE") + "\n5|0|Public\n",
				WebHarness.query("select valueType, valueID, name from projectvalues where projectID = ? order by valueType, valueID", id));
		// the standalone product keeps the attention levels; a new session loads the lists
		Map<String, String> shown = form(open(enter(id), "actionGlobalCharacteristics"));
		assertEquals("Structural,Budget", shown.get("projectRiskCategoriesAttr"));
		assertEquals(statuses, shown.get("projectStatusCategoriesAttr"));
		assertFalse(shown.containsKey("projectAttentionLevelAttr"));

		// the admin's lists (project 1) hold the statuses the retire and reject rules compare with
		Browser admin = enter(1);
		Map<String, String> stored = form(open(admin, "actionAdminGlobalCharacteristics"));
		assertTrue(Arrays.asList(stored.get("projectStatusCategoriesAttr").split(",")).containsAll(
				Arrays.asList(Translator.getText("RETIRED_STATUS"), Translator.getText("REJECTED_STATE"))));
		// One source is appended to project 1's stored list and must appear as a valueType 3 row.
		submit(admin, "actionAdminGlobalCharacteristics", "projectRiskSourcesAttr", stored.get("projectRiskSourcesAttr") + ",PSS-Source");
		assertEquals("1\n", WebHarness.query("select count(*) from projectvalues where projectID = 1 and valueType = 3 and name = ?", "PSS-Source"));
		// Posting the captured form back removes the added source row.
		post(admin, stored);
		assertEquals("0\n", WebHarness.query("select count(*) from projectvalues where projectID = 1 and valueType = 3 and name = ?", "PSS-Source"));
	}

	@Test
	public void milestonesAddEditDelete() throws Exception {
		// The same steps run once for a new subproject and once for project 1 through the admin
		// action.
		for (int id : new int[] { newProject("PSS-Milestones"), 1 }) {
			String action = id == 1 ? "actionAdminMilestones" : "actionMilestones";
			Browser browser = enter(id);
			// an unsaved new milestone is only dropped
			submit(browser, action, "secondaryActionAttr", "newAttr");
			// The delete is a GET on the controller; milestoneIDAttr -1 names the unsaved row.
			String page = browser.get("/jsp/controller.jsp?fromActionAttr=" + action + "&toActionAttr=" + action + "&secondaryActionAttr=deleteAttr&milestoneIDAttr=-1");
			assertFalse(page, page.contains("milestoneNameAttr_new"));
			// The second newAttr adds a blank row, and the next submit fills in its _new fields
			// and saves them.
			submit(browser, action, "secondaryActionAttr", "newAttr");
			submit(browser, action, "milestoneNameAttr_new", "PSS-Deck", "milestoneDescriptionAttr_new", "Pour", "milestoneDateAttr_new", "03/01/2027");
			// The saved milestone's id is found by project and name.
			String milestoneID = WebHarness.query("select milestoneID from milestone where projectID = ? and name = ?", id, "PSS-Deck").trim();
			// Fields are suffixed with the milestone id; the description is posted back as shown,
			// so it stays Pour.
			submit(browser, action, "milestoneNameAttr_" + milestoneID, "PSS-Deck 2", "milestoneDateAttr_" + milestoneID, "04/01/2027");
			assertEquals("PSS-Deck 2|Pour|2027-04-01\n", WebHarness.query("select name, description, milestoneDate from milestone where milestoneID = ?", milestoneID));
			// a malformed date
			page = submit(browser, action, "milestoneNameAttr_" + milestoneID, "PSS-Lost", "milestoneDateAttr_" + milestoneID, "April");
			assertTrue(page, page.contains(Translator.getText("ACTION_FAILED") + action));
			// A date that cannot be parsed leaves both the name and the date unchanged.
			assertEquals("PSS-Deck 2|2027-04-01\n", WebHarness.query("select name, milestoneDate from milestone where milestoneID = ?", milestoneID));
			assertFalse(open(browser, action).contains("PSS-Lost"));
			browser.get("/jsp/controller.jsp?fromActionAttr=" + action + "&toActionAttr=" + action + "&secondaryActionAttr=deleteAttr&milestoneIDAttr=" + milestoneID);
			assertEquals("", WebHarness.query("select name from milestone where milestoneID = ?", milestoneID));
		}
	}

	@Test
	public void triggersAddEditDeleteInternalAndExternal() throws Exception {
		for (int id : new int[] { newProject("PSS-Triggers"), 1 }) {
			String action = id == 1 ? "actionAdminTriggers" : "actionTriggers";
			Browser browser = enter(id);
			// The project is read for its axis labels and factors.
			Project project = Util.getProjectStart(id);
			// an impact is given by its axis label and stored as the factor
			submit(browser, action, "internalTriggerFieldAttr_new", "1", "internalTriggerRuleAttr_new", "2", "internalTriggerValueAttr_new", project.getXAxisLabel(1),
					"externalTriggerNameAttr_new", "PSS-Steel", "externalTriggerRuleAttr_new", "0", "externalTriggerTriggerValueAttr_new", "800",
					"externalTriggerCurrentValueAttr_new", "900");
			// Triggers not attached to a risk have riskID -1, and the highest id under the project
			// is the one just saved.
			String triggerID = WebHarness.query("select max(triggerID) from risktrigger where projectID = ? and riskID = -1", id).trim();
			String externalID = WebHarness.query("select max(externalTriggerID) from externalrisktrigger where projectID = ? and riskID = -1", id).trim();
			assertEquals("1|2|" + project.getXAxisFactor(1) + "\n", WebHarness.query("select triggerField, triggerRule, triggerValue from risktrigger where triggerID = ?", triggerID));
			// project 1's triggers apply to the risks of every project
			assertEquals(id == 1, Project.getEnterTriggers().containsKey(triggerID));
			// the page shows the impact's label, so a save keeps the factor
			submit(browser, action, "externalTriggerCurrentValueAttr_" + externalID, "1200");
			assertEquals("1|2|" + project.getXAxisFactor(1) + "\n", WebHarness.query("select triggerField, triggerRule, triggerValue from risktrigger where triggerID = ?", triggerID));
			// The external trigger keeps its name, rule and trigger value, and only its current
			// value changes to 1200.
			assertEquals("PSS-Steel|0|800|1200\n", WebHarness.query("select name, externalTriggerRule, triggerValue, currentValue from externalrisktrigger where externalTriggerID = ?", externalID));
			// a probability with a decimal point is stored as given
			submit(browser, action, "internalTriggerFieldAttr_" + triggerID, "0", "internalTriggerRuleAttr_" + triggerID, "1", "internalTriggerValueAttr_" + triggerID, "0.50");
			assertEquals("0|1|0.50\n", WebHarness.query("select triggerField, triggerRule, triggerValue from risktrigger where triggerID = ?", triggerID));
			// Choosing -1 as an internal trigger's field or as an external trigger's rule deletes
			// that trigger.
			submit(browser, action, "internalTriggerFieldAttr_" + triggerID, "-1", "externalTriggerRuleAttr_" + externalID, "-1");
			assertEquals("", WebHarness.query("select triggerID from risktrigger where triggerID = ?", triggerID));
			assertEquals("", WebHarness.query("select name from externalrisktrigger where externalTriggerID = ?", externalID));
		}
	}
}
