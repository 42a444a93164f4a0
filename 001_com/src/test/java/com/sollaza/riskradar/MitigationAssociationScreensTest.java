/*
 * Tests the mitigation step, mitigation set and association screens by posting forms through
 * WebHarness.Browser and checking both the pages returned and the rows WebHarness.query reads.
 * Setup saves one licensed user and one subproject of project 1; each test enters as that user on
 * project 1 or the subproject and creates its own risks through the risk detail form, so rows are
 * found again by titles no other test uses. The screens act on what the session holds: postRisk
 * leaves the new risk as the session's risk, which newStep, storeSet and the association form then
 * use, so these helpers must run in that order on the same Browser. Tests spanning two projects
 * keep one Browser per project.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

/**
 * Mitigation steps and sets, associations: mitigationSteps.jsp, mitigationStepDetail.jsp,
 * mitigationSetList.jsp, mitigationSetDetail.jsp, riskAssociations.jsp, associationDetail.jsp.
 */
public class MitigationAssociationScreensTest {
	/**
	 * User saved in start; enter starts every session as this name.
	 */
	private static final String USER = "maUser";
	/** Owner and responsible person: a name the app's cached user list holds from its start. */
	private static final String OWNER = "admin";
	/**
	 * Set once in start; the second project for cross-project copies and associations.
	 */
	private static int subprojectID;

	@BeforeClass
	public static void start() throws Exception {
		// Started before User.save, which writes to the database the screens read.
		WebHarness.start();
		User user = new User();
		user.setUserName(USER);
		user.setIsLicensed("Y");
		user.setIsEnterpriseUser("Y");
		// Grants access level 4 over the range Util.getProjectStartEnd returns for project 1.
		user.setAccessLevel(Util.getProjectStartEnd(1), 4, true);
		// save returns whether the user was stored; asserting it stops setup here instead of
		// failing every test later.
		assertTrue(user.save(true, "admin"));
		subprojectID = makeSubproject("MASub");
	}

	/**
	 * A subproject of project 1 posted to actionAdminProjectDetail's save. Without a licence the
	 * limit on projects refuses newAttr, so creation begins behind it at the harness's
	 * /test/newProject.
	 */
	private static int makeSubproject(String name) throws Exception {
		Browser admin = new Browser();
		admin.enter("admin");
		// The harness path runs first on the same browser, so the save post after it creates the
		// project despite the limit.
		admin.get("/test/newProject");
		// Project id -1 makes the save create a project; name and title are the same string and
		// the end date is left empty.
		admin.post("fromActionAttr", "actionAdminProjectDetail", "toActionAttr", "actionAdminProjectDetail",
				"secondaryActionAttr", "", "saveDataAttr", "true", "projectIDAttr", "-1", "projectNameAttr", name,
				"projectTitleAttr", name, "projectLeadAttr", "admin", "departmentAttr", "", "clientProjectIDAttr", "",
				"projectStartDateAttr", "01/01/2025", "projectEndDateAttr", "", "projectShortTermAttr", "30", "projectMidTermAttr", "90");
		// The id is read back by name under parent 1, so a second project with that name would
		// give two lines and parseInt would throw.
		return Integer.parseInt(WebHarness.query("select projectID from project where name = ? and parentProjectID = 1", name).trim());
	}

	/**
	 * Enters behind the licence check on the given project: the standalone edition keeps every
	 * user on project 1, so the harness chooses the project as other editions do.
	 */
	private static Browser enter(int projectID) throws Exception {
		// A fresh Browser each time gives each call its own session; no other login step is made.
		Browser browser = new Browser();
		browser.get("/test/enter?userName=" + USER + "&projectID=" + projectID);
		return browser;
	}

	/** A new risk of the current project, posted to actionRiskDetail's save; returns its id. */
	private static String postRisk(Browser browser, String title, String state) throws Exception {
		// Opens a blank risk form with newAttr and id -1 before the save post.
		browser.post("fromActionAttr", "", "toActionAttr", "actionRiskDetail", "secondaryActionAttr", "newAttr", "riskIDAttr", "-1");
		// The save goes on to the steps list, leaving the new risk as the session's risk; state
		// "1" makes an accepted risk and "0" a pending one, as the association test relies on.
		browser.post("fromActionAttr", "actionRiskDetail", "toActionAttr", "actionMitigationStepsList",
				"secondaryActionAttr", "", "saveDataAttr", "true", "riskIDAttr", "-1", "riskTitleAttr", title,
				"riskProbabilityAttr", "0.5", "riskCostImpactAttr", "3", "riskScheduleImpactAttr", "3",
				"riskTechPerformanceAttr", "3", "riskOtherImpactAttr", "3", "riskRankingAttr", "1",
				"riskIdentificationDateAttr", "01/15/2025", "riskStatusAttr", "Open", "riskStateAttr", state,
				"riskStatusDateAttr", "01/15/2025", "riskOwnerAttr", OWNER,
				"internalTriggerFieldAttr", "-1", "internalTriggerRuleAttr", "-1", "externalTriggerRuleAttr", "-1");
		// The risk is found by title across all projects, so each title must be unique in the
		// database, and since it is spliced into the SQL it must hold no quote.
		return WebHarness.query("select riskID from risk where title = '" + title + "'").trim();
	}

	/**
	 * Posts the step detail form: id -1 creates a step of the session's risk, an existing id
	 * updates that step; probability 0.50 and every impact 3 are fixed, and the returned page is
	 * the steps list.
	 */
	private static String saveStep(Browser browser, String id, String order, String title, String start, String due) throws Exception {
		return browser.post("fromActionAttr", "actionMitigationStepDetail", "toActionAttr", "actionMitigationStepsList",
				"secondaryActionAttr", "", "saveDataAttr", "true", "mitigationStepIDAttr", id, "riskLevel", "Medium",
				"mitigationStepOrderAttr", order, "mitigationStepTitleAttr", title, "mitigationStepDescriptionAttr", "",
				"mitigationStepResponsiblePersonAttr", OWNER, "mitigationStepStartDateAttr", start, "mitigationStepDueDateAttr", due,
				"mitigationStepProbabilityAttr", "0.50", "mitigationStepCostImpactAttr", "3", "mitigationStepScheduleImpactAttr", "3",
				"mitigationStepTechPerformanceAttr", "3", "mitigationStepOtherImpactAttr", "3", "mitigationStepCompletedDateAttr", "");
	}

	/** A new step of the session's risk, saved through the step detail screen. */
	private static String newStep(Browser browser, String order, String title) throws Exception {
		// Opens the blank detail form with newAttr first, then saves with start 01/20/2025 and due
		// 02/20/2025.
		browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepDetail", "secondaryActionAttr", "newAttr", "mitigationStepIDAttr", "-1");
		return saveStep(browser, "-1", order, title, "01/20/2025", "02/20/2025");
	}

	/**
	 * Returns one "stepNumber|title" line per step, each ending in a newline, or "" when there are
	 * none, e.g. "1|Run plan\n2|Draft plan\n".
	 */
	private static String steps(String riskID) throws Exception {
		return WebHarness.query("select stepNumber, title from mitigationstep where riskID = " + riskID + " order by stepNumber");
	}

	private static String stepID(String riskID, String title) throws Exception {
		// The title is spliced into the SQL, so it must hold no quote and be unique among the
		// risk's steps.
		return WebHarness.query("select mitigationStepID from mitigationstep where riskID = " + riskID + " and title = '" + title + "'").trim();
	}

	/** Stores the session risk's steps as a new set through the set detail screen; returns the set id. */
	private static String storeSet(Browser browser, String riskID, String title) throws Exception {
		// A new set form must offer appendAttr; asserting it here makes a missing option fail at
		// its cause.
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStoreSet", "secondaryActionAttr", "newAttr", "mitigationSetIDAttr", "-1");
		assertTrue(page, page.contains("value=\"appendAttr\""));
		// appendAttr with the risk id stores that risk's steps; phase, control, source and
		// category are the values the set test reads back.
		browser.post("fromActionAttr", "actionMitigationStoreSet", "toActionAttr", "actionMitigationRetrieveSet", "saveDataAttr", "true",
				"mitigationSetIDAttr", "-1", "riskIDAttr", riskID, "secondaryActionAttr", "appendAttr", "mitigationSetTitleAttr", title,
				"mitigationSetAffectedPhaseAttr", "Planning", "mitigationSetSecondaryAffectedPhaseAttr", "", "mitigationSetControlAttr", "Internal",
				"mitigationSetSourceAttr", "Supplier", "mitigationSetSecondarySourceAttr", "", "mitigationSetCategoryAttr", "Cost",
				"mitigationSetSecondaryCategoryAttr", "");
		// The stored set is looked up with riskID -1 and its title, so every set title used here
		// must be unique.
		return WebHarness.query("select mitigationSetID from mitigationset where riskID = -1 and title = '" + title + "'").trim();
	}

	/**
	 * Creates a step on the detail screen, reopens and edits it, then deletes it, checking both
	 * list page and table after each step.
	 */
	@Test
	public void stepDetailCreatesEditsAndDeletesAStep() throws Exception {
		Browser browser = enter(1);
		String risk = postRisk(browser, "maStepDetail", "1");
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepDetail", "secondaryActionAttr", "newAttr", "mitigationStepIDAttr", "-1");
		assertTrue(page, page.contains("name=\"mitigationStepDueDateAttr\""));
		page = saveStep(browser, "-1", "1", "Qualify supplier", "01/20/2025", "02/20/2025");
		String id = stepID(risk, "Qualify supplier");
		// The list links each step title with its id in the link's query.
		assertTrue(page, page.contains("mitigationStepIDAttr=" + id + "\">Qualify supplier</a>"));

		page = browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepDetail", "secondaryActionAttr", "", "mitigationStepIDAttr", id);
		assertTrue(page, page.contains("value=\"Qualify supplier\""));
		// Saving with the step's own id updates it; the due date reads back as 2025-03-31.
		saveStep(browser, id, "1", "Qualify a second supplier", "01/20/2025", "03/31/2025");
		assertEquals("1|Qualify a second supplier|2025-03-31\n",
				WebHarness.query("select stepNumber, title, dueDate from mitigationstep where mitigationStepID = " + id));

		// The step is opened before the delete post, as the screen is reached from its detail
		// page.
		browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepDetail", "secondaryActionAttr", "", "mitigationStepIDAttr", id);
		page = browser.post("fromActionAttr", "actionMitigationStepDetail", "toActionAttr", "actionMitigationStepsList",
				"secondaryActionAttr", "deleteAttr", "saveDataAttr", "true", "mitigationStepIDAttr", id);
		assertFalse(page, page.contains("Qualify"));
		// After the delete the risk has no steps left, so steps returns "".
		assertEquals("", steps(risk));
	}

	@Test
	public void aStepWithoutAStartOrADueDateGivesTheActionsErrorAndIsNotSaved() throws Exception {
		Browser browser = enter(1);
		String risk = postRisk(browser, "maStepDates", "1");
		// Each pair leaves one date empty: first the start, then the due date.
		String[][] dates = { { "", "02/20/2025" }, { "01/20/2025", "" } };
		for (String[] date : dates) {
			browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepDetail", "secondaryActionAttr", "newAttr", "mitigationStepIDAttr", "-1");
			String page = saveStep(browser, "-1", "1", "Undated", date[0], date[1]);
			// The page shows the translated ACTION_FAILED text followed by the failing action's
			// name.
			assertTrue(page, page.contains(Translator.getText("ACTION_FAILED") + "actionMitigationStepDetail"));
		}
		// Neither undated save left a row.
		assertEquals("", steps(risk));
	}

	@Test
	public void stepListShowsTheStepsInTheChosenOrderAndSavesANewOrder() throws Exception {
		Browser browser = enter(1);
		String risk = postRisk(browser, "maStepList", "1");
		newStep(browser, "1", "Draft plan");
		newStep(browser, "2", "Run plan");
		String draft = stepID(risk, "Draft plan");
		String run = stepID(risk, "Run plan");
		// indexOf > 0 also requires "Draft plan" to appear at all before the order is compared.
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepsList", "displayTypeFilterAttr", "1", "sortOrderAttr", "-1");
		assertTrue(page, page.indexOf(">Draft plan<") > 0 && page.indexOf(">Draft plan<") < page.indexOf(">Run plan<"));

		// New orders are posted as fields named mitigationStepOrderAttr plus the step id, so draft
		// gets 2 and run gets 1 in one list save.
		page = browser.post("fromActionAttr", "actionMitigationStepsList", "toActionAttr", "actionMitigationStepsList",
				"secondaryActionAttr", "", "saveDataAttr", "true", "displayTypeFilterAttr", "1", "sortOrderAttr", "-1",
				"mitigationStepOrderAttr" + draft, "2", "mitigationStepOrderAttr" + run, "1");
		assertTrue(page, page.indexOf(">Run plan<") > 0 && page.indexOf(">Run plan<") < page.indexOf(">Draft plan<"));
		// The swap is stored as step numbers, not only shown on the page.
		assertEquals("1|Run plan\n2|Draft plan\n", steps(risk));
	}

	/**
	 * Stores the same steps as two sets, deletes one, and checks the other set and the risk's own
	 * steps survive until the risk itself is deleted.
	 */
	@Test
	public void theRisksStepsAreStoredAsASetThatTheSetListShowsAndThatCanBeDeleted() throws Exception {
		Browser browser = enter(1);
		String risk = postRisk(browser, "maStoreSet", "1");
		newStep(browser, "1", "Check stock");
		newStep(browser, "2", "Order spares");
		String set = storeSet(browser, risk, "maStoredSet");
		String kept = storeSet(browser, risk, "maKeptSet");
		assertEquals("Planning|Internal|Supplier|Cost\n",
				WebHarness.query("select affectedPhase, control, source, category from mitigationset where mitigationSetID = " + set));
		// Storing copies the risk's steps into the set's own rows.
		assertEquals("Check stock\nOrder spares\n", WebHarness.query("select title from mitigationstep where mitigationSetID = " + set + " order by title"));
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationRetrieveSet", "riskIDAttr", risk);
		// Each set row in the list shows a choice with the set id, then its title, then its steps
		// separated by <br>.
		assertTrue(page, page.contains("value=\"" + set + "\"></td>\n<td>maStoredSet</td>"));
		assertTrue(page, page.contains("Check stock<br>") && page.contains("Order spares<br>"));

		// The set is opened on the store screen before the delete post.
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStoreSet", "secondaryActionAttr", "", "mitigationSetIDAttr", set);
		assertTrue(page, page.contains("value=\"maStoredSet\""));
		page = browser.post("fromActionAttr", "actionMitigationStoreSet", "toActionAttr", "actionMitigationRetrieveSet", "saveDataAttr", "true",
				"mitigationSetIDAttr", set, "riskIDAttr", risk, "secondaryActionAttr", "deleteAttr");
		assertFalse(page, page.contains("maStoredSet"));
		assertEquals("", WebHarness.query("select title from mitigationset where mitigationSetID = " + set));
		// Deleting a set removes its steps as well.
		assertEquals("", WebHarness.query("select title from mitigationstep where mitigationSetID = " + set));
		// the other stored set keeps its steps; deleting the risk deletes the risk's own steps
		assertTrue(page, page.contains("<td>maKeptSet</td>") && page.contains("Check stock<br>"));
		assertEquals("Check stock\nOrder spares\n", WebHarness.query("select title from mitigationstep where mitigationSetID = " + kept + " order by title"));
		assertEquals("1|Check stock\n2|Order spares\n", steps(risk));
		// The risk is opened on its detail screen before the delete post.
		browser.post("fromActionAttr", "", "toActionAttr", "actionRiskDetail", "secondaryActionAttr", "", "riskIDAttr", risk);
		browser.post("fromActionAttr", "actionRiskDetail", "toActionAttr", "actionRiskList", "secondaryActionAttr", "deleteAttr",
				"saveDataAttr", "true", "riskIDAttr", risk);
		assertEquals("", steps(risk));
		assertEquals("Check stock\nOrder spares\n", WebHarness.query("select title from mitigationstep where mitigationSetID = " + kept + " order by title"));
	}

	/**
	 * Stores a set from a risk of project 1 and retrieves it into a risk of the subproject through
	 * a second browser.
	 */
	@Test
	public void retrievingAStoredSetCopiesItsStepsIntoARiskOfAnotherProject() throws Exception {
		Browser browser = enter(1);
		String from = postRisk(browser, "maSetSource", "1");
		newStep(browser, "1", "Map suppliers");
		newStep(browser, "2", "Sign backup contract");
		String set = storeSet(browser, from, "maCopiedSet");

		// The second session's current project is the subproject, so its new risk belongs there.
		Browser other = enter(subprojectID);
		String to = postRisk(other, "maSetTarget", "1");
		// The retrieve screen carries the target risk's id into its form.
		String page = other.post("fromActionAttr", "", "toActionAttr", "actionMitigationRetrieveSet", "riskIDAttr", to);
		assertTrue(page, page.contains("name=\"riskIDAttr\" value=\"" + to + "\""));
		// appendAttr with the set id copies the set's steps into the posted risk.
		page = other.post("fromActionAttr", "actionMitigationRetrieveSet", "toActionAttr", "actionMitigationStepsList",
				"secondaryActionAttr", "appendAttr", "saveDataAttr", "true", "riskIDAttr", to, "mitigationSetIDAttr", set);
		// the copied steps belong to the risk's project, so the list can rate them
		assertTrue(page, page.contains(">Map suppliers</a>") && page.contains(">Sign backup contract</a>"));
		// Counts lines of the result: two steps with the subproject's id in the target risk's set;
		// an empty result would split into one empty piece and fail. The subquery needs the target
		// risk to have exactly one mitigation set.
		assertEquals(2, WebHarness.query("select title from mitigationstep where riskID = " + to + " and projectID = " + subprojectID
				+ " and mitigationSetID = (select mitigationSetID from mitigationset where riskID = " + to + ")").split("\n").length);
		// The copies are numbered from 1 in the target risk.
		assertEquals("1\n2\n", WebHarness.query("select stepNumber from mitigationstep where riskID = " + to + " order by stepNumber"));
	}

	/**
	 * The target's step is number 4, due 04/30/2025; the copied "Inspect" step, due 02/20/2025 in
	 * its source, becomes number 5 and takes the due date 2025-04-30 of the step it follows.
	 */
	@Test
	public void stepsCopiedIntoARiskWithStepsFollowItsLastStepAndTakeItsDates() throws Exception {
		Browser browser = enter(1);
		String from = postRisk(browser, "maSetSource2", "1");
		newStep(browser, "1", "Inspect");
		String set = storeSet(browser, from, "maAppendedSet");
		String to = postRisk(browser, "maSetTarget2", "1");
		browser.post("fromActionAttr", "", "toActionAttr", "actionMitigationStepDetail", "secondaryActionAttr", "newAttr", "mitigationStepIDAttr", "-1");
		saveStep(browser, "-1", "4", "Existing", "03/01/2025", "04/30/2025");
		browser.post("fromActionAttr", "actionMitigationRetrieveSet", "toActionAttr", "actionMitigationStepsList",
				"secondaryActionAttr", "appendAttr", "saveDataAttr", "true", "riskIDAttr", to, "mitigationSetIDAttr", set);
		assertEquals("4|Existing|2025-04-30\n5|Inspect|2025-04-30\n",
				WebHarness.query("select stepNumber, title, dueDate from mitigationstep where riskID = " + to + " order by stepNumber"));
	}

	/**
	 * Name and value pairs for the association form; the typed project and risk strings are empty,
	 * so the posted select values decide the target, and title, ids and refresh flags are added
	 * per call.
	 */
	private static final String[] ASSOCIATION = { "fromActionAttr", "actionAssociationDetail", "toActionAttr", "actionAssociationDetail",
			"secondaryActionAttr", "", "associationPriorityAttr", "2", "associationMemoAttr", "shared supplier",
			"associationResponsiblePersonAttr", OWNER, "associationAssociatedProjectIDStringAttr", "", "associationAssociatedRiskIDStringAttr", "",
			"associationStartDateAttr", "01/10/2025", "associationEndDateAttr", "06/30/2025", "associationResolvedDateAttr", "",
			"associationUDFAttr", "", "associationUDFValueAttr", "", "associationUDFResponsiblePersonAttr", "-1" };

	/** Posts the association form with the given fields in place of the defaults. */
	private static String postAssociation(Browser browser, String... fields) throws Exception {
		// Each given name replaces the value after the same name in the defaults, or is appended
		// with its value when absent, e.g. "associationTitleAttr" is appended while
		// "associationMemoAttr" would replace "shared supplier". The even-index check keeps a
		// value that equals a field name from being taken for that name.
		List<String> pairs = new ArrayList<String>(Arrays.asList(ASSOCIATION));
		for (int i = 0; i < fields.length; i += 2) {
			int at = pairs.indexOf(fields[i]);
			if (at >= 0 && at % 2 == 0) {
				pairs.set(at + 1, fields[i + 1]);
			} else {
				pairs.add(fields[i]);
				pairs.add(fields[i + 1]);
			}
		}
		return browser.post(pairs.toArray(new String[0]));
	}

	private static String newAssociation(Browser browser) throws Exception {
		// Opens a blank association form for the session's risk.
		return browser.post("fromActionAttr", "", "toActionAttr", "actionAssociationDetail", "secondaryActionAttr", "newAttr", "associationIDAttr", "-1");
	}

	@Test
	public void anAssociationBetweenRisksOfTwoProjectsIsCreatedEditedResolvedAndDeleted() throws Exception {
		Browser browser = enter(1);
		String target = postRisk(browser, "maAssocTarget", "1");
		// State "0" makes this risk pending, so the project's risk box must leave it out.
		postRisk(browser, "maAssocPending", "0");
		Browser other = enter(subprojectID);
		String source = postRisk(other, "maAssocSource", "1");

		String page = newAssociation(other);
		// The project choice lists project 1 under the name WIP.
		assertTrue(page, page.contains("<option value=\"1\">WIP</option>"));
		// the risk box offers the accepted risks of the chosen project, not the pending ones
		page = postAssociation(other, "associationIDAttr", "-1", "associationTitleAttr", "maLink", "associationAssociatedProjectIDAttr", "1",
				"associationAssociatedRiskIDAttr", "0", "associationRefreshProjectIDRisks", "0", "associationRefreshRiskSelectionBoxFlag", "true");
		// Each risk option is labelled with its id, a space and its title.
		assertTrue(page, page.contains("<option value=\"" + target + "\">" + target + " maAssocTarget</option>"));
		assertFalse(page, page.contains("maAssocPending"));
		assertTrue(page, page.contains("value=\"maLink\""));

		// Saving links the session's risk, the last one posted on this browser, to the chosen
		// target.
		page = postAssociation(other, "associationIDAttr", "-1", "associationTitleAttr", "maLink", "associationAssociatedProjectIDAttr", "1",
				"associationAssociatedRiskIDAttr", target, "associationRefreshProjectIDRisks", "1", "saveDataAttr", "true");
		String id = WebHarness.query("select associationID from association where title = 'maLink'").trim();
		assertTrue(page, page.contains("associationIDAttr=" + id + "\">maLink</a>"));
		// The stored row holds source risk and subproject, target risk and project 1, and resolved
		// "N".
		assertEquals(source + "|" + subprojectID + "|" + target + "|1|N\n", WebHarness.query(
				"select riskID, projectID, associatedRiskID, associatedProjectID, resolved from association where associationID = " + id));

		page = other.post("fromActionAttr", "", "toActionAttr", "actionAssociationDetail", "secondaryActionAttr", "", "associationIDAttr", id);
		// Reopening the saved association preselects its target risk.
		assertTrue(page, page.contains("<option value=\"" + target + "\" selected>"));
		// Marking it resolved with a date is sent in the same save as the new title.
		page = postAssociation(other, "associationIDAttr", id, "associationTitleAttr", "maLink resolved", "associationAssociatedProjectIDAttr", "1",
				"associationAssociatedRiskIDAttr", target, "associationRefreshProjectIDRisks", "1", "saveDataAttr", "true",
				"associationResolvedAttr", "Y", "associationResolvedDateAttr", "02/01/2025");
		// The list shows a resolved link as "Yes" followed by its date.
		assertTrue(page, page.contains(">maLink resolved</a>") && page.contains("Yes 02/01/2025"));
		assertEquals("maLink resolved|Y|2025-02-01\n", WebHarness.query("select title, resolved, resolvedDate from association where associationID = " + id));

		// The association is opened on its detail screen before the delete post.
		other.post("fromActionAttr", "", "toActionAttr", "actionAssociationDetail", "secondaryActionAttr", "", "associationIDAttr", id);
		page = other.post("fromActionAttr", "actionAssociationDetail", "toActionAttr", "actionAssociationList",
				"secondaryActionAttr", "deleteAttr", "saveDataAttr", "true", "associationIDAttr", id);
		assertFalse(page, page.contains("maLink"));
		assertEquals("", WebHarness.query("select title from association where associationID = " + id));
	}

	@Test
	public void aTypedProjectOrRiskThatDoesNotResolveIsShownAgainWithTheTypedValuesAndNothingIsSaved() throws Exception {
		// The session risk is maTypedSource, posted last; maTypedTarget is the risk the typed
		// strings must name.
		Browser browser = enter(subprojectID);
		String target = postRisk(browser, "maTypedTarget", "1");
		postRisk(browser, "maTypedSource", "1");
		newAssociation(browser);
		// Both selects are 0, so only the typed project and risk strings can name the target.
		String[] typed = { "associationIDAttr", "-1", "associationTitleAttr", "maTyped", "associationAssociatedProjectIDAttr", "0",
				"associationAssociatedRiskIDAttr", "0", "associationRefreshProjectIDRisks", "0", "saveDataAttr", "true" };
		// An unknown project string is echoed before the translated error, and the form keeps the
		// typed title and string.
		String page = postAssociation(browser, concat(typed, "associationAssociatedProjectIDStringAttr", "Nowhere_99999"));
		assertTrue(page, page.contains("Nowhere_99999 " + Translator.getText("INVALID_PROJECTID_ERROR_MSG")));
		assertTrue(page, page.contains("value=\"maTyped\"") && page.contains("value=\"Nowhere_99999\""));
		// The project resolves here but risk 99999 does not, so the risk error is shown instead.
		page = postAssociation(browser, concat(typed, "associationAssociatedProjectIDStringAttr", "MASub_" + subprojectID,
				"associationAssociatedRiskIDStringAttr", "MASub_99999"));
		assertTrue(page, page.contains("MASub_99999 " + Translator.getText("INVALID_RISKID_ERROR_MSG")));
		// Neither failed save stored a row.
		assertEquals("", WebHarness.query("select title from association where title = 'maTyped'"));

		// Both typed strings resolve, as project name, "_" and id, so the association is saved
		// with the subproject and target.
		page = postAssociation(browser, concat(typed, "associationAssociatedProjectIDStringAttr", "MASub_" + subprojectID,
				"associationAssociatedRiskIDStringAttr", "MASub_" + target));
		assertTrue(page, page.contains(">maTyped</a>"));
		assertEquals(target + "|" + subprojectID + "\n",
				WebHarness.query("select associatedRiskID, associatedProjectID from association where title = 'maTyped'"));
	}

	/**
	 * Returns a new array of a followed by b; neither argument is changed.
	 */
	private static String[] concat(String[] a, String... b) {
		List<String> all = new ArrayList<String>(Arrays.asList(a));
		all.addAll(Arrays.asList(b));
		return all.toArray(new String[0]);
	}

	@Test
	public void associationListShowsTheRisksAssociationsAndSavesTheirPriorities() throws Exception {
		Browser browser = enter(subprojectID);
		String target = postRisk(browser, "maListTarget", "1");
		postRisk(browser, "maListSource", "1");
		newAssociation(browser);
		postAssociation(browser, "associationIDAttr", "-1", "associationTitleAttr", "maListed", "associationAssociatedProjectIDAttr", String.valueOf(subprojectID),
				"associationAssociatedRiskIDAttr", target, "associationRefreshProjectIDRisks", "0", "saveDataAttr", "true");
		String id = WebHarness.query("select associationID from association where title = 'maListed'").trim();
		// The list page gives each association its own priority field, named
		// associationPriorityAttr plus the association id.
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionAssociationList");
		assertTrue(page, page.contains("name=\"associationPriorityAttr" + id + "\" value=\"2\""));
		// Posting 7 under that field name saves it; the reloaded page and the table both show 7.
		page = browser.post("fromActionAttr", "actionAssociationList", "toActionAttr", "actionAssociationList",
				"secondaryActionAttr", "", "saveDataAttr", "true", "associationPriorityAttr" + id, "7");
		assertTrue(page, page.contains("name=\"associationPriorityAttr" + id + "\" value=\"7\""));
		assertEquals("7\n", WebHarness.query("select priority from association where associationID = " + id));
	}
}
