/*
 * Models one node of a project tree: its risks, milestones, triggers, per-project value lists and
 * risk-cube axis settings. Roll-up methods walk the subprojects Hashtable recursively and append
 * each child's results after the project's own, so a call on a root covers its whole subtree. The
 * cube builders bin risks into a cubeSize-square array of Vectors. They keep only risks whose
 * project shares this project's cube size and probability factors, a test the checked and equal
 * fields carry between loop steps. Loading, saving and deleting are Persistent overrides that hand
 * the work to accessor singletons, and most setters set isDirty.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.MilestoneAccessor;
import com.sollaza.riskradar.access.ProjectAccessor;
import com.sollaza.riskradar.access.RiskAccessor;
import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.access.TriggerAccessor;
import com.sollaza.riskradar.j2ee.UserAccessor;
import com.sollaza.riskradar.j2ee.dto.Users;
import com.sollaza.riskradar.reporting.ReportingUtil;
import com.sollaza.riskradar.sorting.MileStoneComparator;
import com.sollaza.riskradar.sorting.ProjectComparator;
import com.sollaza.riskradar.sorting.RiskComparator;
import com.sollaza.riskradar.sorting.UserComparator;
import com.sollaza.riskradar.util.ChartingUtil;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.SecurityUtil;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/********************************************************************************
 * 
 * <P>
 * This bean represents a project within an organization's structure. It
 * contains other elements such as milestones, triggers, and risks.
 * </P>
 * 
 * <P>
 * Additionally, projects can contain other projects. This allows risks to "roll up"
 * to higher levels in the organization. The structure is arranged in a
 * tree-branch configuration.
 * </P> 
 * <P>
 * Projects are configurable - each project keeps its own risk cube size, axis
 * labels and factors.
 * </P>
 *******************************************************************************/

public class Project extends Persistent {
	/**
	 * Written to only by countAllSubProjects, which logs one debug line per project it counts.
	 */
	private static Logger logger = Logger.getLogger(Project.class);
	/**
	 * The four comparators are static and shared by every Project and thread. Each sort method
	 * sets a comparator's type and order and sorts while holding that comparator's lock, so
	 * another caller cannot change the settings in the middle of a sort.
	 */
	private static final RiskComparator RISK_COMPARATOR = new RiskComparator();
	private static final MileStoneComparator MILESTONE_COMPARATOR = new MileStoneComparator();
	private static final UserComparator USER_COMPARATOR = new UserComparator();
	private static final ProjectComparator PROJECT_COMPARATOR = new ProjectComparator();

	private static final long serialVersionUID = 1L;
	/**
	 * Defaults come from Translator when the instance is constructed, so a bean built before
	 * loading carries translated placeholder text until loadSelf or a setter replaces it.
	 */
	private String title = Translator.getText("DEFAULT_PROJECT_TITLE");
	private String name = Translator.getText("DEFAULT_PROJECT_NAME");
	private String clientProjectID = "";
	private String department = Translator.getText("DEFAULT_PROJECT_DEPARTMENT");
	private String lead = "";
	/**
	 * Both dates default to the construction instant. The setters compare by getTime, so setting
	 * the same instant again leaves isDirty untouched.
	 */
	private Date startDate = new Date();
	private Date endDate = new Date();
	private int shortTermImpactHorizon = 30;
	private int midTermImpactHorizon = 90;
	/**********************************************************************************
	 * A project may have sub-projects which roll up risk data
	 **********************************************************************************/
	private Hashtable subprojects = new Hashtable();

	/**********************************************************************************
	 * A project may have sets of values which are specific to it, such as risk
	 * categories and risk control types which are not shared above and below
	 * the current level in the company's organization.
	 **********************************************************************************/
	private TreeMap riskCategories = new TreeMap();
	/**
	 * Each value list maps an id string to a display name. The lookup-or-create methods and the
	 * getSorted copies parse those keys as integers, so every key must be numeric text. As String
	 * keys they sort as text, so "10" comes before "2".
	 */
	private TreeMap statusCategories = new TreeMap();
	private TreeMap phases = new TreeMap();
	private TreeMap riskSources = new TreeMap();
	/**
	 * getSortedRiskOwners ignores these keys and re-keys the User values by lower-cased user name.
	 */
	private TreeMap riskOwners = new TreeMap(); // values are User objects
	private TreeMap riskOriginators = new TreeMap(); // values are User objects
	private TreeMap controlCategories = new TreeMap();
	private TreeMap securityClearances = new TreeMap();
	/**
	 * Replaced wholesale by loadElements, loadElements2 and copyMilestones, and reordered in place
	 * by getSortedMilestones.
	 */
	private Vector milestones = new Vector();

	/**
	 * Keyed by the risk id as a string, taken at the moment addRisk runs; a later change to a
	 * risk's id leaves it under the old key.
	 */
	private TreeMap risks = new TreeMap();
	/**
	 * Filled by addTransferredRisk, which keeps each risk's own project id and reference;
	 * getPendingRisksAsArrayList appends every entry here to the pending list.
	 */
	private TreeMap transferredRisks = new TreeMap();

	private TreeMap triggers = new TreeMap();
	private TreeMap externalTriggers = new TreeMap();
	/**
	 * Static and shared by every Project. addTrigger and addExternalTrigger point these at the
	 * trigger maps of a project whose id is 1, as the same map objects, and both stay the empty
	 * initial maps until that happens.
	 */
	private static TreeMap enterTriggers = new TreeMap();
	private static TreeMap externalEnterTriggers = new TreeMap();

	/**
	 * Stays -1 until setParentID runs; saveImportedProject sets it on each child to the parent's
	 * id after the parent row is saved.
	 */
	private int parentID = -1;

	/**********************************************************************************
	 * each project maintains its own notions of the risk cube size, and the
	 * probability and impact values. The cube size, y-axis and x-axis values
	 * are managed through mutators.
	 **********************************************************************************/
	private int cubeSize = 5;

	/**
	 * Five label slots exist whatever the cube size; getYAxisLabel maps position n to slot n and
	 * any other n to slot 5.
	 */
	private String yAxisName = Translator.getText("DEFAULT_YAXIS_NAME");
	private String yAxisValue1Label = Translator.getText("DEFAULT_YAXIS_VALUE1_LABEL");
	private String yAxisValue2Label = Translator.getText("DEFAULT_YAXIS_VALUE2_LABEL");
	private String yAxisValue3Label = Translator.getText("DEFAULT_YAXIS_VALUE3_LABEL");
	private String yAxisValue4Label = Translator.getText("DEFAULT_YAXIS_VALUE4_LABEL");
	private String yAxisValue5Label = Translator.getText("DEFAULT_YAXIS_VALUE5_LABEL");

	// BigDecimal factors start at the default values
	private BigDecimal yAxisValue1Factor = Util.DEFAULT_YAXIS_FACTOR1_VALUE;
	/**
	 * Compared with BigDecimal.equals in equalProbabilities, which also compares scale, so 1.0 and
	 * 1.00 count as different factors and keep another project's risks off this project's cube.
	 */
	private BigDecimal yAxisValue2Factor = Util.DEFAULT_YAXIS_FACTOR2_VALUE;
	private BigDecimal yAxisValue3Factor = Util.DEFAULT_YAXIS_FACTOR3_VALUE;
	private BigDecimal yAxisValue4Factor = Util.DEFAULT_YAXIS_FACTOR4_VALUE;
	private BigDecimal yAxisValue5Factor = Util.DEFAULT_YAXIS_FACTOR5_VALUE;

	private String xAxisName = Translator.getText("DEFAULT_XAXIS_NAME");
	private String xAxisValue1Label = Translator.getText("DEFAULT_XAXIS_VALUE1_LABEL");
	private String xAxisValue2Label = Translator.getText("DEFAULT_XAXIS_VALUE2_LABEL");
	private String xAxisValue3Label = Translator.getText("DEFAULT_XAXIS_VALUE3_LABEL");
	private String xAxisValue4Label = Translator.getText("DEFAULT_XAXIS_VALUE4_LABEL");
	private String xAxisValue5Label = Translator.getText("DEFAULT_XAXIS_VALUE5_LABEL");
	/**
	 * Integer multipliers for the x positions; the exposure of a cell is the y factor times the x
	 * factor, as getColor and the exposure methods compute it.
	 */
	private int xAxisValue1Factor = 1;
	private int xAxisValue2Factor = 2;
	private int xAxisValue3Factor = 3;
	private int xAxisValue4Factor = 4;
	private int xAxisValue5Factor = 5;

	/**
	 * Exposure thresholds for getColor: below the minimum is low, above the maximum is high, and
	 * anything from the minimum to the maximum inclusive is mid.
	 */
	private BigDecimal minMidRiskLevel = Util.DEFAULT_MIN_MID_RISK_LEVEL_VALUE;
	private BigDecimal maxMidRiskLevel = Util.DEFAULT_MAX_MID_RISK_LEVEL_VALUE;

	/**
	 * Colors are stored as packed ints. The String setters parse decimal text with
	 * Integer.parseInt, so 0xff0000 must arrive as "16711680", and hex text throws
	 * NumberFormatException.
	 */
	private int lowLevelColor = 0x11E816;
	private int midLevelColor = 0xffff00;
	private int highLevelColor = 0xff0000;
	private String riskBurnOff = "F";

	/**
	 * Its setter does not set isDirty; saveElements clears it once the project's risks have been
	 * saved.
	 */
	private boolean cubeSettingsUpdateFlag = false;

	/**
	 * setXAxisFactors and setYAxisFactors clear the table they replace when a different one is
	 * passed, so a reference obtained earlier from the getter ends up empty.
	 */
	private Hashtable xAxisFactors = new Hashtable();
	private Hashtable yAxisFactors = new Hashtable();

	/**
	 * Both flags belong to this project and are shared by its cube calls, which hold its lock. Each
	 * cube method clears them before its loop, and equalProbabilities sets them.
	 */
	private transient boolean checked = false; // flag to indicate whether the
											// equality check for the probability
											// factors has been accomplished and
											// saved
	private transient boolean equal = false; // whether the probability factors
											// match those of this project

	private int projectLevel = 1; // default level is Top of Tree

	/**
	 * Maps numeric id strings to attention-level names; getFilteredRiskCube reads this map from
	 * each risk's own project, not from the project being charted.
	 */
	private TreeMap attentionLevels = new TreeMap();

	// Associated and active risk counters
	private int numAssociations = 0;
	private int numChildAssociations = 0;
	/**
	 * The counter setters leave isDirty alone; updateAssociationCount and updateActiveRiskCount
	 * write through ProjectAccessor instead.
	 */
	private int numActiveRisks = 0;

	/**
	 * Casts and forwards, so arguments that are not a Date and a String throw ClassCastException
	 * before any comparison.
	 */
	public int compareDate(Object aDate, Object aDateString)
			throws ParseException {
		return compareDate((Date) aDate, (String) aDateString);
	}

	/**
	 * The comparison itself, including parsing of the string and any ParseException, belongs to
	 * ReportingUtil.compareDate.
	 */
	public int compareDate(Date d1, String d2s) throws ParseException {
		return ReportingUtil.compareDate(d1, d2s);
	}

	public Project() {
	}

	/**
	 * Assigns the inherited id field directly rather than through setId, so nothing is marked
	 * dirty and no children are renumbered.
	 */
	public Project(int id) {
		this.id = id;
	}

	/**
	 * Non-numeric text, or null, throws NumberFormatException from Integer.parseInt.
	 */
	public Project(String id) {
		this(Integer.parseInt(id));
	}

	/**
	 * Replaces this project's milestones with clones of the parent's. Each clone is given id -1
	 * and this project's id, so saving them inserts new rows while the parent's milestones stay
	 * untouched.
	 */
	public boolean copyMilestones(Project parentProject) {
		Enumeration mileEnum = parentProject.getMilestones().elements();
		// The old vector is dropped before copying, so milestones already on this project are
		// discarded rather than merged.
		setMilestones(new Vector());
		try {
			while (mileEnum.hasMoreElements()) {
				Milestone milestone = (Milestone) mileEnum.nextElement();
				// Cloning keeps the id and project changes below off the parent's milestone
				// objects.
				Milestone newMilestone = (Milestone) milestone.clone();

				// Set the new milestone ID to -1 so that it will be considered new!
				//
				newMilestone.setId(-1);
				newMilestone.setProjectID(id);

				addMilestone(newMilestone);
			}
		} catch (Exception exception) {
			// A failing clone ends the loop, leaving only the milestones copied so far; the method
			// reports true either way.
			Util.handleException(exception);
		}

		return true;
	}

	/**
	 * Each chart method has an Object overload that casts both arguments to Date and forwards, so
	 * anything else throws ClassCastException. The Date overload passes this project and the range
	 * to ChartingUtil and returns the bytes it builds.
	 */
	public byte[] getRiskLevelChangeChart(Object startDate, Object endDate) {
		byte[] data = getRiskLevelChangeChart((Date) startDate, (Date) endDate);

		return data;
	}

	public byte[] getRiskLevelChangeChart(Date startDate, Date endDate) {
		return ChartingUtil.createRiskLevelChangeChart(this, startDate, endDate);
	}

	public byte[] getAcceptableTransitionsChart(Object startDate,
			Object endDate) {
		byte[] data = getAcceptableTransitionsChart((Date) startDate,
				(Date) endDate);

		return data;
	}

	public byte[] getAcceptableTransitionsChart(Date startDate, Date endDate) {
		return ChartingUtil.createAcceptableTransitionsChart(this, startDate,
				endDate);
	}

	public byte[] getNumberOfTransitionsChart(Object startDate, Object endDate) {
		byte[] data = getNumberOfTransitionsChart((Date) startDate,
				(Date) endDate);

		return data;
	}

	public byte[] getNumberOfTransitionsChart(Date startDate, Date endDate) {
		return ChartingUtil
				.createNumberOfTransitionsChart(this, startDate, endDate);
	}

	public byte[] getNewRisksIdentifiedChart(Object startDate, Object endDate) {
		byte[] data = getNewRisksIdentifiedChart((Date) startDate,
				(Date) endDate);

		return data;
	}

	public byte[] getNewRisksIdentifiedChart(Date startDate, Date endDate) {
		return ChartingUtil
				.createNewRisksIdentifiedChart(this, startDate, endDate);
	}

	/**
	 * Product of the x factor at the last cube position and the y factor at position 1. With the
	 * default x factors 1 to 5 and a cube size of 5, the result is 5 times yAxisValue1Factor; with
	 * size 3 it is 3 times it.
	 */
	public BigDecimal getMaximumExposure() {
		return new BigDecimal(getXAxisFactor(getCubeSize()))
				.multiply(getYAxisFactor(1));
	}

	/**
	 * Mirror of getMaximumExposure: the y factor at the last position times the x factor at
	 * position 1. With the default x factor 1 and cube size 5, it equals yAxisValue5Factor.
	 */
	public BigDecimal getMinimumExposure() {
		return getYAxisFactor(getCubeSize()).multiply(
				new BigDecimal(getXAxisFactor(1)));
	}

	/**
	 * Converts the rolled-up classification number through Util.getProjectValueString for this
	 * project, returning an empty string where that gives null.
	 */
	public String getSecurityClassificationAsString() {
		String value = Util.getProjectValueString(getId(),
				5,
				getSecurityClassification());

		if (value == null)
			return "";
		else
			return value;
	}

	/**
	 * Highest classification across this project's risks and, recursively, every subproject. It
	 * reads the full risks map, so pending, retired and rejected risks all count. Example: risks
	 * at 1 and 3 plus a subproject returning 2 give 3.
	 */
	public int getSecurityClassification() {
		// -1 is returned when the tree holds no risks or every risk reports -1.
		int maxSecurityClassification = -1;

		// Check for a security classification on my risks.
		//
		TreeMap risks = getRisks();
		for (Iterator i = risks.values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();

			int riskSecurityClassification = risk.getSecurityClassification();
			if (riskSecurityClassification > maxSecurityClassification)
				maxSecurityClassification = riskSecurityClassification;
		}

		// Check for a security classification on my subprojects.
		//
		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();

			int subprojectSecurityClassification = subproject
					.getSecurityClassification();
			if (subprojectSecurityClassification > maxSecurityClassification)
				maxSecurityClassification = subprojectSecurityClassification;
		}

		return maxSecurityClassification;
	}

	/**
	 * Resolves a clearance given either as an id or as a display name. Blank or null input gives
	 * -1. Numeric text is returned as the key without checking that securityClearances holds it.
	 */
	public int getSecurityClassification(String securityClassification,
			boolean createIfNotExist) {
		if ((securityClassification == null)
				|| (securityClassification.trim().length() < 1))
			return -1;

		try {
			// See if the category is actually a key value to the category list.
			//
			int keyValue = Integer.parseInt(securityClassification);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = securityClearances.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) securityClearances.get(id);

				// The first id in key-text order whose name matches wins, because of the break.
				if (value.equals(securityClassification)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new category if one is specified and it does not already
			// exist.
			//
			if (createIfNotExist && (key == -1)) {
				// A new entry gets the key one above what Util.getMaxKey reports for the map,
				// written as a string. The method still returns -1 on this path, so a caller
				// needing the new id must call again, which then finds it by name.
				logIt(Translator.getText("CREATING_NEW_CATEGORY")
						+ securityClassification);
				securityClearances.put(
						Util.getMaxKey(securityClearances) + 1 + "",
						securityClassification);
			}

			return key;
		}
	}

	/**
	 * Builds the cube of this project's risks, or of the whole subtree when useRollup is set,
	 * narrowed by an attention-level name and an impact filter type. AttentionLevel null or "---"
	 * turns the attention filter off. A non-empty sAttentionLevelInclusive keeps risks at or above
	 * the named level; otherwise only that exact level is kept. The result is indexed
	 * [impactCell][probabilityCell].
	 */
	public synchronized Vector[][] getFilteredRiskCube(boolean useRollup,
			String AttentionLevel, String sAttentionLevelInclusive,
			String sFilterType) {
		// Sized by this project's cube; risks from projects with another cube size are skipped
		// below.
		Vector[][] riskCube = new Vector[getCubeSize()][getCubeSize()];
		ArrayList risks;

		// Both lists leave out pending and retired risks but still contain rejected ones, hence
		// the state check at the top of the loop.
		if (useRollup)
			risks = getRolledUpRisks();
		else
			risks = getRisksAsArrayList();

		Iterator i = risks.iterator();

		// Starts as this project's id so that its own risks, which getRolledUpRisks lists first,
		// fall into the else branch below and are accepted without a factor comparison.
		int prevPrjID = this.getId();
		checked = false;
		equal = false;

		while (i.hasNext()) {
			Risk risk = (Risk) i.next();

			// Skip rejected risks
			if (risk.getState() == 2)
				continue;

			// Check to see if the Attention Level filter has been set
			if ((AttentionLevel == null) || (AttentionLevel == "")
					|| (AttentionLevel.equals("---")))
			// No Attention level set, leave logic alone
			{
			} else {
				// Attention level set, only get those risks matching
				int iAttentionLevel = -1;
				// Get a list of the project categories
				TreeMap tmAttentionlevels = risk.getProjectFromRef()
						.getAttentionLevels();
				// Translates the attention-level name to its numeric key in the risk's own
				// project. If several keys carry the name, the last in key-text order wins because
				// the loop does not stop. A non-numeric key throws NumberFormatException from
				// Integer.valueOf.
				Iterator iter = tmAttentionlevels.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> next = (Map.Entry) iter.next();
					String key = next.getKey();
					String value = (String) next.getValue();

					if (value.equals(AttentionLevel)) {
						iAttentionLevel = Integer.valueOf(key);
					}
				}

				// A risk without a level, or a name its project does not define, is excluded
				// whenever the filter is on.
				if ((risk.getAttentionLevel() == -1)
						|| (iAttentionLevel == -1))
					continue;
				// Inclusive mode keeps levels numerically at or above the threshold: with
				// threshold key 2, a risk at 3 is kept and a risk at 1 is skipped.
				if (sAttentionLevelInclusive != null
						&& sAttentionLevelInclusive != "") {
					/*
					 * any risk at or above threshold so we need to examine attentionlevel - numerically higher is more attentionlevel
					 */
					if (iAttentionLevel > risk.getAttentionLevel()) {
						continue;
					}
				} else {
					// Exact mode keeps only risks whose level key equals the threshold key.
					if (iAttentionLevel != risk.getAttentionLevel()) {
						continue;
					}
				}
			}

			// Add check for filter
			if (sFilterType == "ALL")
				;
			else if (((sFilterType == "PASTIMPACT") && (risk.getHorizon()
					.equals(Translator.getText("PAST_HORIZON"))))
					|| ((sFilterType == "NEARIMPACT") && (risk.getHorizon()
							.equals(Translator.getText("NEAR_HORIZON"))))
					|| ((sFilterType == "MIDIMPACT") && (risk.getHorizon()
							.equals(Translator.getText("MID_HORIZON"))))
					|| ((sFilterType == "FARIMPACT") && (risk.getHorizon()
							.equals(Translator.getText("FAR_HORIZON"))))
					|| ((sFilterType != "PASTIMPACT")
							&& (sFilterType != "NEARIMPACT")
							&& (sFilterType != "MIDIMPACT")
							&& (sFilterType != "FARIMPACT")))
				;
			else {
				// Risk is outside the selected horizon
				continue;
			}

			// --------------------------
			// Check for equality of risks' related projects' probability
			// factors.
			// Start by noting whether the probabilities have been checked.
			// If they have been checked, no further comparison is needed,
			// because they are either not equal (checked = true and
			// equal = false), in which case they must be culled, or they
			// are equal, in which case they need not be tested to assess
			// inclusion.
			//
			if (risk.getProjectID() != prevPrjID) {
				// A risk from a different project than the previous one resets the flags, so that
				// project's factors are compared once. A run of risks from project 20 costs one
				// comparison: the first sets checked, and the rest reuse equal.
				prevPrjID = risk.getProjectID();
				checked = false;
				equal = false;
			} else {
				// This project's own risks are marked as matching without calling
				// equalProbabilities; the branch runs only while the current risk's project equals
				// the previous one.
				if (this.getId() == risk.getProjectID()) { // risk belongs to
															// this project
					checked = true;
					equal = true;
				}
			}

			// Make sure the cube sizes are equal as well
			if (this.getCubeSize() != risk.getProjectFromRef().getCubeSize()) {
				// Every risk of a project with another cube size is excluded; clearing the flags
				// keeps a later risk from reusing an earlier result.
				checked = false;
				equal = false;
				continue;
			}

			if (!checked) // compare the probability factors once per project
			{
				// equalProbabilities writes this project's checked and equal fields. It only ever
				// sets equal to true, relying on the clearing done above.
				equalProbabilities(risk.getProjectFromRef());
			}

			if (!equal) // do not include this item if the probabilities are not
						// equal; the system does not attempt to plot them on
						// the same chart
				continue;

			// Cells are computed against this project's axes, which were
			// checked above to match the risk's project.
			//
			int impactCell = risk.getImpactCell(this);
			int probabilityCell = risk.getProbabilityCell(this);

			// A negative index from either lookup drops the risk instead of placing it.
			if ((impactCell > -1) && (probabilityCell > -1)) {
				Vector risksInCell = riskCube[impactCell][probabilityCell];
				// Cells are created on first use, so an empty cell is null rather than an empty
				// Vector, and readers must check for null.
				if (risksInCell == null) {
					risksInCell = new Vector();
					riskCube[impactCell][probabilityCell] = risksInCell;
				}

				risksInCell.addElement(risk);
			}
		}

		return riskCube;
	}

	/**
	 * Same selection as getFilteredRiskCube without the attention and impact filters. Each risk is
	 * placed by getImpactCellRS and getProbabilityCellRS2 rather than by cells computed against
	 * this project's axes.
	 */
	public synchronized Vector[][] getTotalRiskCube(boolean useRollup) {
		Vector[][] riskCube = new Vector[getCubeSize()][getCubeSize()];
		ArrayList risks;

		if (useRollup)
			risks = getRolledUpRisks();
		else
			risks = getRisksAsArrayList();

		Iterator i = risks.iterator();

		int prevPrjID = this.getId();
		checked = false;
		equal = false;

		while (i.hasNext()) {
			Risk risk = (Risk) i.next();

			// Skip rejected risks
			if (risk.getState() == 2)
				continue;

			// --------------------------
			// Check for equality of risks' related projects' probability
			// factors.
			// Start by noting whether the probabilities have been checked.
			// If they have been checked, no further comparison is needed,
			// because they are either not equal (checked = true and
			// equal = false), in which case they must be culled, or they
			// are equal, in which case they need not be tested to assess
			// inclusion.
			//
			if (risk.getProjectID() != prevPrjID) {
				prevPrjID = risk.getProjectID();
				checked = false;
				equal = false;
			} else {
				if (this.getId() == risk.getProjectID()) { // risk belongs to
															// this project
					checked = true;
					equal = true;
				}
			}

			// Make sure the cube sizes are equal as well
			if (this.getCubeSize() != risk.getProjectFromRef().getCubeSize()) {
				checked = false;
				equal = false;
				continue;
			}

			if (!checked) // compare the probability factors once per project
			{
				equalProbabilities(risk.getProjectFromRef());
			}

			if (!equal) // do not include this item if the probabilities are not
						// equal; the system does not attempt to plot them on
						// the same chart
				continue;

			// Cells are taken from the risk's own RS values.
			//
			int impactCell = risk.getImpactCellRS();
			int probabilityCell = risk.getProbabilityCellRS2();

			if ((impactCell > -1) && (probabilityCell > -1)) {
				Vector risksInCell = riskCube[impactCell][probabilityCell];
				if (risksInCell == null) {
					risksInCell = new Vector();
					riskCube[impactCell][probabilityCell] = risksInCell;
				}

				risksInCell.addElement(risk);
			}
		}

		return riskCube;
	}

	/**
	 * Selects like getTotalRiskCube plus a horizon test: only risks whose horizon text equals the
	 * translated past-horizon text are binned, placed against this project's axes. The near, mid
	 * and far variants below differ only in that text.
	 */
	public synchronized Vector[][] getPastImpactDateRiskCube(boolean useRollup) {
		Vector[][] riskCube = new Vector[getCubeSize()][getCubeSize()];
		ArrayList risks;

		if (useRollup)
			risks = getRolledUpRisks();
		else
			risks = getRisksAsArrayList();

		Iterator i = risks.iterator();

		int prevPrjID = this.getId();
		checked = false;
		equal = false;

		while (i.hasNext()) {
			Risk risk = (Risk) i.next();

			// Skip rejected risks
			if (risk.getState() == 2)
				continue;

			// Check if risk is for past horizon
			if (!risk.getHorizon().equals(Translator.getText("PAST_HORIZON")))
				continue;

			// --------------------------
			// Check for equality of risks' related projects' probability
			// factors.
			// Start by noting whether the probabilities have been checked.
			// If they have been checked, no further comparison is needed,
			// because they are either not equal (checked = true and
			// equal = false), in which case they must be culled, or they
			// are equal, in which case they need not be tested to assess
			// inclusion.
			//
			if (risk.getProjectID() != prevPrjID) {
				prevPrjID = risk.getProjectID();
				checked = false;
				equal = false;
			} else {
				if (this.getId() == risk.getProjectID()) { // risk belongs to
															// this project
					checked = true;
					equal = true;
				}
			}

			// Make sure the cube sizes are equal as well
			if (this.getCubeSize() != risk.getProjectFromRef().getCubeSize()) {
				checked = false;
				equal = false;
				continue;
			}

			if (!checked) // compare the probability factors once per project
			{
				equalProbabilities(risk.getProjectFromRef());
			}

			if (!equal) // do not include this item if the probabilities are not
						// equal; the system does not attempt to plot them on
						// the same chart
				continue;

			// Cells are computed against this project's axes, which were
			// checked above to match the risk's project.
			//
			int impactCell = risk.getImpactCell(this);
			int probabilityCell = risk.getProbabilityCell(this);

			if ((impactCell > -1) && (probabilityCell > -1)) {
				Vector risksInCell = riskCube[impactCell][probabilityCell];
				if (risksInCell == null) {
					risksInCell = new Vector();
					riskCube[impactCell][probabilityCell] = risksInCell;
				}

				risksInCell.addElement(risk);
			}
		}

		return riskCube;
	}

	/**
	 * Keeps only risks whose horizon equals the translated near-horizon text; otherwise identical
	 * to getPastImpactDateRiskCube.
	 */
	public synchronized Vector[][] getNearImpactDateRiskCube(boolean useRollup) {
		Vector[][] riskCube = new Vector[getCubeSize()][getCubeSize()];
		ArrayList risks;

		if (useRollup)
			risks = getRolledUpRisks();
		else
			risks = getRisksAsArrayList();

		Iterator i = risks.iterator();

		int prevPrjID = this.getId();
		checked = false;
		equal = false;

		while (i.hasNext()) {
			Risk risk = (Risk) i.next();

			// Skip rejected risks
			if (risk.getState() == 2)
				continue;

			// Check if risk is for near horizon
			if (!risk.getHorizon().equals(Translator.getText("NEAR_HORIZON")))
				continue;

			// --------------------------
			// Check for equality of risks' related projects' probability
			// factors.
			// Start by noting whether the probabilities have been checked.
			// If they have been checked, no further comparison is needed,
			// because they are either not equal (checked = true and
			// equal = false), in which case they must be culled, or they
			// are equal, in which case they need not be tested to assess
			// inclusion.
			//
			if (risk.getProjectID() != prevPrjID) {
				prevPrjID = risk.getProjectID();
				checked = false;
				equal = false;
			} else {
				if (this.getId() == risk.getProjectID()) { // risk belongs to
															// this project
					checked = true;
					equal = true;
				}
			}

			// Make sure the cube sizes are equal as well
			if (this.getCubeSize() != risk.getProjectFromRef().getCubeSize()) {
				checked = false;
				equal = false;
				continue;
			}

			if (!checked) // compare the probability factors once per project
			{
				equalProbabilities(risk.getProjectFromRef());
			}

			if (!equal) // do not include this item if the probabilities are not
						// equal; the system does not attempt to plot them on
						// the same chart
				continue;

			// Cells are computed against this project's axes, which were
			// checked above to match the risk's project.
			//
			int impactCell = risk.getImpactCell(this);
			int probabilityCell = risk.getProbabilityCell(this);

			if ((impactCell > -1) && (probabilityCell > -1)) {
				Vector risksInCell = riskCube[impactCell][probabilityCell];
				if (risksInCell == null) {
					risksInCell = new Vector();
					riskCube[impactCell][probabilityCell] = risksInCell;
				}

				risksInCell.addElement(risk);
			}
		}

		return riskCube;
	}

	/**
	 * Keeps only risks whose horizon equals the translated mid-horizon text; otherwise identical
	 * to getPastImpactDateRiskCube.
	 */
	public synchronized Vector[][] getMidImpactDateRiskCube(boolean useRollup) {
		Vector[][] riskCube = new Vector[getCubeSize()][getCubeSize()];
		ArrayList risks;

		if (useRollup)
			risks = getRolledUpRisks();
		else
			risks = getRisksAsArrayList();

		Iterator i = risks.iterator();

		int prevPrjID = this.getId();
		checked = false;
		equal = false;

		while (i.hasNext()) {
			Risk risk = (Risk) i.next();

			// Skip rejected risks
			if (risk.getState() == 2)
				continue;

			// Check if risk is for mid horizon
			if (!risk.getHorizon().equals(Translator.getText("MID_HORIZON")))
				continue;

			// --------------------------
			// Check for equality of risks' related projects' probability
			// factors.
			// Start by noting whether the probabilities have been checked.
			// If they have been checked, no further comparison is needed,
			// because they are either not equal (checked = true and
			// equal = false), in which case they must be culled, or they
			// are equal, in which case they need not be tested to assess
			// inclusion.
			//
			if (risk.getProjectID() != prevPrjID) {
				prevPrjID = risk.getProjectID();
				checked = false;
				equal = false;
			} else {
				if (this.getId() == risk.getProjectID()) { // risk belongs to
															// this project
					checked = true;
					equal = true;
				}
			}

			// Make sure the cube sizes are equal as well
			if (this.getCubeSize() != risk.getProjectFromRef().getCubeSize()) {
				checked = false;
				equal = false;
				continue;
			}

			if (!checked) // compare the probability factors once per project
			{
				equalProbabilities(risk.getProjectFromRef());
			}

			if (!equal) // do not include this item if the probabilities are not
						// equal; the system does not attempt to plot them on
						// the same chart
				continue;

			// Cells are computed against this project's axes, which were
			// checked above to match the risk's project.
			//
			int impactCell = risk.getImpactCell(this);
			int probabilityCell = risk.getProbabilityCell(this);

			if ((impactCell > -1) && (probabilityCell > -1)) {
				Vector risksInCell = riskCube[impactCell][probabilityCell];
				if (risksInCell == null) {
					risksInCell = new Vector();
					riskCube[impactCell][probabilityCell] = risksInCell;
				}

				risksInCell.addElement(risk);
			}
		}

		return riskCube;
	}

	/**
	 * Keeps only risks whose horizon equals the translated far-horizon text; otherwise identical
	 * to getPastImpactDateRiskCube.
	 */
	public synchronized Vector[][] getFarImpactDateRiskCube(boolean useRollup) {
		Vector[][] riskCube = new Vector[getCubeSize()][getCubeSize()];
		ArrayList risks;

		if (useRollup)
			risks = getRolledUpRisks();
		else
			risks = getRisksAsArrayList();

		Iterator i = risks.iterator();

		int prevPrjID = this.getId();
		checked = false;
		equal = false;

		while (i.hasNext()) {
			Risk risk = (Risk) i.next();

			// Skip rejected risks
			if (risk.getState() == 2)
				continue;

			// Check if risk is for far horizon
			if (!risk.getHorizon().equals(Translator.getText("FAR_HORIZON")))
				continue;

			// --------------------------
			// Check for equality of risks' related projects' probability
			// factors.
			// Start by noting whether the probabilities have been checked.
			// If they have been checked, no further comparison is needed,
			// because they are either not equal (checked = true and
			// equal = false), in which case they must be culled, or they
			// are equal, in which case they need not be tested to assess
			// inclusion.
			//
			if (risk.getProjectID() != prevPrjID) {
				prevPrjID = risk.getProjectID();
				checked = false;
				equal = false;
			} else {
				if (this.getId() == risk.getProjectID()) { // risk belongs to
															// this project
					checked = true;
					equal = true;
				}
			}

			// Make sure the cube sizes are equal as well
			if (this.getCubeSize() != risk.getProjectFromRef().getCubeSize()) {
				checked = false;
				equal = false;
				continue;
			}

			if (!checked) // compare the probability factors once per project
			{
				equalProbabilities(risk.getProjectFromRef());
			}

			if (!equal) // do not include this item if the probabilities are not
						// equal; the system does not attempt to plot them on
						// the same chart
				continue;

			// Cells are computed against this project's axes, which were
			// checked above to match the risk's project.
			//
			int impactCell = risk.getImpactCell(this);
			int probabilityCell = risk.getProbabilityCell(this);

			if ((impactCell > -1) && (probabilityCell > -1)) {
				Vector risksInCell = riskCube[impactCell][probabilityCell];
				if (risksInCell == null) {
					risksInCell = new Vector();
					riskCube[impactCell][probabilityCell] = risksInCell;
				}

				risksInCell.addElement(risk);
			}
		}

		return riskCube;
	}

	/**
	 * Chooses a color for cell position (x, y), both counted from 1, from exposure = y factor
	 * times x factor. Example: y factor 2.5 and x factor 4 give 10. With thresholds 5 and 12 that
	 * is mid; 12 itself is also mid, and 12.5 is high.
	 */
	public int getColor(int x, int y) {
		// An x outside 1 to 5 makes getXAxisFactor return -1, so the exposure turns negative and,
		// with non-negative thresholds, the color comes out low.
		BigDecimal exposure = getYAxisFactor(y).multiply(
				new BigDecimal(getXAxisFactor(x)));
		exposure.setScale(2);

		// Determine what color to use
		//
		if (exposure.compareTo(getMinMidRiskLevel()) == -1)
			return getLowLevelColor();
		else if (exposure.compareTo(getMaxMidRiskLevel()) == 1)
			return getHighLevelColor();
		else
			return getMidLevelColor();
	}

	public void setLowLevelColor(String lowLevelColor) {
		setLowLevelColor(Integer.parseInt(lowLevelColor));
	}

	public void setLowLevelColor(int lowLevelColor) {
		this.lowLevelColor = lowLevelColor;
		isDirty = true;
	}

	public int getLowLevelColor() {
		return lowLevelColor;
	}

	public void setMidLevelColor(String midLevelColor) {
		setMidLevelColor(Integer.parseInt(midLevelColor));
	}

	public void setMidLevelColor(int midLevelColor) {
		this.midLevelColor = midLevelColor;
		isDirty = true;
	}

	public int getMidLevelColor() {
		return midLevelColor;
	}

	public void setHighLevelColor(String highLevelColor) {
		setHighLevelColor(Integer.parseInt(highLevelColor));
	}

	public void setHighLevelColor(int highLevelColor) {
		this.highLevelColor = highLevelColor;
		isDirty = true;
	}

	public int getHighLevelColor() {
		return highLevelColor;
	}

	public void setCubeSize(String cubeSize) {
		setCubeSize(Integer.parseInt(cubeSize));
	}

	/**
	 * No range check. getXAxisFactor knows only positions 1 to 5, equalProbabilities treats every
	 * size above 4 as 5, and it never reports a match for a size below 3.
	 */
	public void setCubeSize(int cubeSize) {
		this.cubeSize = cubeSize;
		isDirty = true;
	}

	public int getCubeSize() {
		return cubeSize;
	}

	/**
	 * Lists "label=factor " pairs from the top position down; with cube size 3 the text reads
	 * label3=f3 label2=f2 label1=f1, each pair followed by a space.
	 */
	public String getYAxisLabelsForReporting() {
		StringBuffer returnData = new StringBuffer();
		// Start from top with axis labels
		//
		for (int i = getCubeSize(); i > 0; i--)
			returnData
					.append(getYAxisLabel(i) + "=" + getYAxisFactor(i) + " ");

		return returnData.toString();
	}

	public String getXAxisLabelsForReporting() {
		StringBuffer returnData = new StringBuffer();
		returnData.append(getXAxisLabel(1) + " to " + getXAxisFactor(getCubeSize()) + " ");
		returnData.append("   " + getXAxisLabel(1) + " = Very Low " + 
				getXAxisLabel(getCubeSize()) + " = Very High");
		return returnData.toString();
	}

	public void setYAxisName(String yAxisName) {
		this.yAxisName = yAxisName;
		isDirty = true;
	}

	/**
	 * The name and label getters turn null into an empty string, so callers never receive null.
	 */
	public String getYAxisName() {
		if (yAxisName == null)
			return "";
		return yAxisName;
	}

	public void setYAxisValue1Label(String yAxisValue1Label) {
		this.yAxisValue1Label = yAxisValue1Label;
		isDirty = true;
	}

	public String getYAxisValue1Label() {
		if (yAxisValue1Label == null)
			return "";
		return yAxisValue1Label;
	}

	public void setYAxisValue2Label(String yAxisValue2Label) {
		this.yAxisValue2Label = yAxisValue2Label;
		isDirty = true;
	}

	public String getYAxisValue2Label() {
		if (yAxisValue2Label == null)
			return "";
		return yAxisValue2Label;
	}

	public void setYAxisValue3Label(String yAxisValue3Label) {
		this.yAxisValue3Label = yAxisValue3Label;
		isDirty = true;
	}

	public String getYAxisValue3Label() {
		if (yAxisValue3Label == null)
			return "";
		return yAxisValue3Label;
	}

	public void setYAxisValue4Label(String yAxisValue4Label) {
		this.yAxisValue4Label = yAxisValue4Label;
		isDirty = true;
	}

	public String getYAxisValue4Label() {
		if (yAxisValue4Label == null)
			return "";
		return yAxisValue4Label;
	}

	public void setYAxisValue5Label(String yAxisValue5Label) {
		this.yAxisValue5Label = yAxisValue5Label;
		isDirty = true;
	}

	public String getYAxisValue5Label() {
		if (yAxisValue5Label == null)
			return "";
		return yAxisValue5Label;
	}

	/**
	 * Maps a y label to a zero-based row. Rows 2 and 3 also absorb unmatched labels on smaller
	 * cubes. On a size-3 cube any label other than the first two gives 2, and on size 4 any label
	 * outside slots 1 to 3 gives 3. On size 5 an unmatched label gives 4. A null label throws
	 * NullPointerException.
	 */
	public int getYAxisCell(String yAxisLabel) {
		if (yAxisLabel.equals(getYAxisValue1Label()))
			return 0;
		else if (yAxisLabel.equals(getYAxisValue2Label()))
			return 1;
		else if (yAxisLabel.equals(getYAxisValue3Label())
				|| (getCubeSize() < 4))
			return 2;
		else if (yAxisLabel.equals(getYAxisValue4Label())
				|| (getCubeSize() < 5))
			return 3;
		else
			return 4;
	}

	/**
	 * Positions outside 1 to 5 fall back to the fifth factor, unlike getXAxisFactor, which returns
	 * -1.
	 */
	public BigDecimal getYAxisFactor(int whichFactor) {
		switch (whichFactor) {
		case 1:
			return getYAxisValue1Factor();
		case 2:
			return getYAxisValue2Factor();
		case 3:
			return getYAxisValue3Factor();
		case 4:
			return getYAxisValue4Factor();
		case 5:
			return getYAxisValue5Factor();
		default:
			return getYAxisValue5Factor();
		}
	}

	/**
	 * Positions outside 1 to 5 return the fifth label.
	 */
	public String getYAxisLabel(int whichFactor) {
		switch (whichFactor) {
		case 1:
			return getYAxisValue1Label();
		case 2:
			return getYAxisValue2Label();
		case 3:
			return getYAxisValue3Label();
		case 4:
			return getYAxisValue4Label();
		case 5:
			return getYAxisValue5Label();
		default:
			return getYAxisValue5Label();
		}
	}

	/**
	 * The String overloads build the BigDecimal from text, keeping its scale ("2.50" has scale 2)
	 * and throwing NumberFormatException for non-numeric input; that scale matters to
	 * equalProbabilities.
	 */
	public void setYAxisValue1Factor(String yAxisValue1Factor) {
		setYAxisValue1Factor(new BigDecimal(yAxisValue1Factor));
	}

	public void setYAxisValue1Factor(BigDecimal yAxisValue1Factor) {
		this.yAxisValue1Factor = yAxisValue1Factor;
		isDirty = true;
	}

	public BigDecimal getYAxisValue1Factor() {
		return yAxisValue1Factor;
	}

	public void setYAxisValue2Factor(String yAxisValue2Factor) {
		setYAxisValue2Factor(new BigDecimal(yAxisValue2Factor));
	}

	public void setYAxisValue2Factor(BigDecimal yAxisValue2Factor) {
		this.yAxisValue2Factor = yAxisValue2Factor;
		isDirty = true;
	}

	public BigDecimal getYAxisValue2Factor() {
		return yAxisValue2Factor;
	}

	public void setYAxisValue3Factor(String yAxisValue3Factor) {
		setYAxisValue3Factor(new BigDecimal(yAxisValue3Factor));
	}

	public void setYAxisValue3Factor(BigDecimal yAxisValue3Factor) {
		this.yAxisValue3Factor = yAxisValue3Factor;
		isDirty = true;
	}

	public BigDecimal getYAxisValue3Factor() {
		return yAxisValue3Factor;
	}

	public void setYAxisValue4Factor(String yAxisValue4Factor) {
		setYAxisValue4Factor(new BigDecimal(yAxisValue4Factor));
	}

	public void setYAxisValue4Factor(BigDecimal yAxisValue4Factor) {
		this.yAxisValue4Factor = yAxisValue4Factor;
		isDirty = true;
	}

	public BigDecimal getYAxisValue4Factor() {
		return yAxisValue4Factor;
	}

	public void setYAxisValue5Factor(String yAxisValue5Factor) {
		setYAxisValue5Factor(new BigDecimal(yAxisValue5Factor));
	}

	public void setYAxisValue5Factor(BigDecimal yAxisValue5Factor) {
		this.yAxisValue5Factor = yAxisValue5Factor;
		isDirty = true;
	}

	public BigDecimal getYAxisValue5Factor() {
		return yAxisValue5Factor;
	}

	public void setXAxisName(String xAxisName) {
		this.xAxisName = xAxisName;
		isDirty = true;
	}

	public String getXAxisName() {
		if (xAxisName == null)
			return "";
		return xAxisName;
	}

	public void setXAxisValue1Label(String xAxisValue1Label) {
		this.xAxisValue1Label = xAxisValue1Label;
		isDirty = true;
	}

	public String getXAxisValue1Label() {
		if (xAxisValue1Label == null)
			return "";
		return xAxisValue1Label;
	}

	public void setXAxisValue2Label(String xAxisValue2Label) {
		this.xAxisValue2Label = xAxisValue2Label;
		isDirty = true;
	}

	public String getXAxisValue2Label() {
		if (xAxisValue2Label == null)
			return "";
		return xAxisValue2Label;
	}

	public void setXAxisValue3Label(String xAxisValue3Label) {
		this.xAxisValue3Label = xAxisValue3Label;
		isDirty = true;
	}

	public String getXAxisValue3Label() {
		if (xAxisValue3Label == null)
			return "";
		return xAxisValue3Label;
	}

	public void setXAxisValue4Label(String xAxisValue4Label) {
		this.xAxisValue4Label = xAxisValue4Label;
		isDirty = true;
	}

	public String getXAxisValue4Label() {
		if (xAxisValue4Label == null)
			return "";
		return xAxisValue4Label;
	}

	public void setXAxisValue5Label(String xAxisValue5Label) {
		this.xAxisValue5Label = xAxisValue5Label;
		isDirty = true;
	}

	public String getXAxisValue5Label() {
		if (xAxisValue5Label == null)
			return "";
		return xAxisValue5Label;
	}

	/**
	 * Positions outside 1 to 5 give -1, which getColor and the exposure methods multiply in
	 * unchanged.
	 */
	public int getXAxisFactor(int whichFactor) {
		switch (whichFactor) {
		case 1:
			return getXAxisValue1Factor();
		case 2:
			return getXAxisValue2Factor();
		case 3:
			return getXAxisValue3Factor();
		case 4:
			return getXAxisValue4Factor();
		case 5:
			return getXAxisValue5Factor();
		default:
			return -1;
		}
	}

	/**
	 * Same mapping as getYAxisCell, except that on a size-5 cube an unmatched label gives -1
	 * rather than 4.
	 */
	public int getXAxisCell(String xAxisLabel) {
		if (xAxisLabel.equals(getXAxisValue1Label()))
			return 0;
		else if (xAxisLabel.equals(getXAxisValue2Label()))
			return 1;
		else if (xAxisLabel.equals(getXAxisValue3Label())
				|| (getCubeSize() < 4))
			return 2;
		else if (xAxisLabel.equals(getXAxisValue4Label())
				|| (getCubeSize() < 5))
			return 3;
		else if (xAxisLabel.equals(getXAxisValue5Label()))
			return 4;
		else
			return -1;
	}

	/**
	 * Positions outside 1 to 5 return the translated invalid-value text.
	 */
	public String getXAxisLabel(int whichFactor) {
		switch (whichFactor) {
		case 1:
			return getXAxisValue1Label();
		case 2:
			return getXAxisValue2Label();
		case 3:
			return getXAxisValue3Label();
		case 4:
			return getXAxisValue4Label();
		case 5:
			return getXAxisValue5Label();
		default:
			return Translator.getText("INVALID_DISPLAY_VALUE");
		}
	}

	/**
	 * The String overloads of the x factors parse with Integer.parseInt, so decimal or blank text
	 * throws NumberFormatException.
	 */
	public void setXAxisValue1Factor(String xAxisValue1Factor) {
		setXAxisValue1Factor(Integer.parseInt(xAxisValue1Factor));
	}

	public void setXAxisValue1Factor(int xAxisValue1Factor) {
		this.xAxisValue1Factor = xAxisValue1Factor;
		isDirty = true;
	}

	public int getXAxisValue1Factor() {
		return xAxisValue1Factor;
	}

	public void setXAxisValue2Factor(String xAxisValue2Factor) {
		setXAxisValue2Factor(Integer.parseInt(xAxisValue2Factor));
	}

	public void setXAxisValue2Factor(int xAxisValue2Factor) {
		this.xAxisValue2Factor = xAxisValue2Factor;
		isDirty = true;
	}

	public int getXAxisValue2Factor() {
		return xAxisValue2Factor;
	}

	public void setXAxisValue3Factor(String xAxisValue3Factor) {
		setXAxisValue3Factor(Integer.parseInt(xAxisValue3Factor));
	}

	public void setXAxisValue3Factor(int xAxisValue3Factor) {
		this.xAxisValue3Factor = xAxisValue3Factor;
		isDirty = true;
	}

	public int getXAxisValue3Factor() {
		return xAxisValue3Factor;
	}

	public void setXAxisValue4Factor(String xAxisValue4Factor) {
		setXAxisValue4Factor(Integer.parseInt(xAxisValue4Factor));
	}

	public void setXAxisValue4Factor(int xAxisValue4Factor) {
		this.xAxisValue4Factor = xAxisValue4Factor;
		isDirty = true;
	}

	public int getXAxisValue4Factor() {
		return xAxisValue4Factor;
	}

	public void setXAxisValue5Factor(String xAxisValue5Factor) {
		setXAxisValue5Factor(Integer.parseInt(xAxisValue5Factor));
	}

	public void setXAxisValue5Factor(int xAxisValue5Factor) {
		this.xAxisValue5Factor = xAxisValue5Factor;
		isDirty = true;
	}

	public int getXAxisValue5Factor() {
		return xAxisValue5Factor;
	}

	/**
	 * Nothing checks that the minimum stays at or below the maximum; if it does not, getColor
	 * never returns the mid color.
	 */
	public void setMinMidRiskLevel(String minMidRiskLevel) {
		setMinMidRiskLevel(new BigDecimal(minMidRiskLevel));
	}

	public void setMinMidRiskLevel(BigDecimal minMidRiskLevel) {
		this.minMidRiskLevel = minMidRiskLevel;
		isDirty = true;
	}

	public BigDecimal getMinMidRiskLevel() {
		return minMidRiskLevel;
	}

	public void setMaxMidRiskLevel(String maxMidRiskLevel) {
		setMaxMidRiskLevel(new BigDecimal(maxMidRiskLevel));
	}

	public void setMaxMidRiskLevel(BigDecimal maxMidRiskLevel) {
		this.maxMidRiskLevel = maxMidRiskLevel;
		isDirty = true;
	}

	public BigDecimal getMaxMidRiskLevel() {
		return maxMidRiskLevel;
	}

	/**
	 * Renumbers the project, marks it dirty and pushes the new id into each milestone, risk,
	 * trigger and external trigger as their project id.
	 */
	@Override
	public void setId(int id) {
		this.id = id;
		isDirty = true;

		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			subproject.setId(id);
		}

		for (Enumeration e = getMilestones().elements(); e.hasMoreElements();) {
			Milestone milestone = (Milestone) e.nextElement();
			milestone.setProjectID(id);
		}

		for (Iterator i = getRisks().values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();
			risk.setProjectID(id);
		}

		for (Iterator i = getTriggers().values().iterator(); i.hasNext();) {
			Trigger trigger = (Trigger) i.next();
			trigger.setProjectID(id);
		}

		for (Iterator i = getExternalTriggers().values().iterator(); i.hasNext();) {
			ExternalTrigger trigger = (ExternalTrigger) i.next();
			trigger.setProjectID(id);
		}
	}

	/**
	 * Integer.parseInt rejects non-numeric text with NumberFormatException.
	 */
	public void setParentID(String parentID) {
		setParentID(Integer.parseInt(parentID));
	}

	public int getParentID() {
		return parentID;
	}

	public void setParentID(int parentID) {
		this.parentID = parentID;
		isDirty = true;
	}

	public void setTitle(String title) {
		this.title = title;
		isDirty = true;
	}

	public String getTitle() {
		if (title == null)
			return "";
		return title;
	}

	public void setName(String name) {
		this.name = name;
		isDirty = true;
	}

	public String getName() {
		if (name == null)
			return "";
		return name;
	}

	public void setRiskBurnOff(String riskBurnOff) {
		this.riskBurnOff = riskBurnOff;
		isDirty = true;
	}

	public String getRiskBurnOff() {
		if (riskBurnOff == null)
			return "";
		return riskBurnOff;
	}

	public void setClientProjectID(String clientProjectID) {
		this.clientProjectID = clientProjectID;
		isDirty = true;
	}

	public String getClientProjectID() {
		if (clientProjectID == null)
			return "";
		return clientProjectID;
	}

	public void setDepartment(String department) {
		this.department = department;
		isDirty = true;
	}

	public String getDepartment() {
		if (department == null)
			return "";
		return department;
	}

	public void setLead(String lead) {
		this.lead = lead;
		isDirty = true;
	}

	public String getLead() {
		if (lead == null)
			return "";
		return lead;
	}

	/**
	 * Assigns only when either date is null or the instants differ by getTime, and marks the bean
	 * dirty only then.
	 */
	public void setStartDate(Date startDate) {
		if ((this.startDate == null) || (startDate == null)
				|| (this.startDate.getTime() != startDate.getTime())) {
			this.startDate = startDate;
			isDirty = true;
		}
	}

	/**
	 * Parsed with DateUtilities.parseDBDate; a parse failure goes to Util.handleException and
	 * leaves the current date unchanged.
	 */
	public void setStartDate(String startDate) {
		try {
			setStartDate(DateUtilities.parseDBDate(startDate));
		} catch (Exception e) {
			Util.handleException(e);
		}
	}

	/**
	 * Returns the display format from DateUtilities; getStartDateObject gives the Date itself.
	 */
	public String getStartDate() {
		if (startDate == null)
			return "";
		return DateUtilities.formatDisplayDate(startDate);
	}

	public Date getStartDateObject() {
		return startDate;
	}

	/**
	 * Unlike setStartDate, this always assigns, even the same instant, but marks dirty only when
	 * either date is null or the instants differ.
	 */
	public void setEndDate(Date endDate) {
		if ((this.endDate == null) || (endDate == null)
				|| (this.endDate.getTime() != endDate.getTime()))
			isDirty = true;

		this.endDate = endDate;
	}

	/**
	 * A parse failure is handled by Util.handleException and the end date stays as it was.
	 */
	public void setEndDate(String endDate) {
		try {
			setEndDate(DateUtilities.parseDBDate(endDate));
		} catch (Exception e) {
			Util.handleException(e);
		}
	}

	public String getEndDate() {
		if (endDate == null)
			return "";
		return DateUtilities.formatDisplayDate(endDate);
	}

	public Date getEndDateObject() {
		return endDate;
	}

	public void setShortTermImpactHorizon(String shortTermImpactHorizon) {
		setShortTermImpactHorizon(Integer.parseInt(shortTermImpactHorizon));
	}

	public void setShortTermImpactHorizon(int shortTermImpactHorizon) {
		this.shortTermImpactHorizon = shortTermImpactHorizon;
		isDirty = true;
	}

	public int getShortTermImpactHorizon() {
		return shortTermImpactHorizon;
	}

	public void setMidTermImpactHorizon(String midTermImpactHorizon) {
		setMidTermImpactHorizon(Integer.parseInt(midTermImpactHorizon));
	}

	public void setMidTermImpactHorizon(int midTermImpactHorizon) {
		this.midTermImpactHorizon = midTermImpactHorizon;
		isDirty = true;
	}

	public int getMidTermImpactHorizon() {
		return midTermImpactHorizon;
	}

	/**
	 * Re-points each of this project's risks at the id the new category list gives its current
	 * category name. The name is read before the id is cleared to -1. A risk with an empty name,
	 * or a name missing from the new list, keeps -1. When several ids carry the name, the last in
	 * key-text order wins. Example: a risk in "High" with new list {"1": "Low", "4": "High"} ends
	 * with category 4. Subprojects' risks are not visited.
	 */
	public void applyNewRiskCategories(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getCategoryAsString();
			risk.setCategory(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setCategory(Integer.parseInt(newValueID));
			}
		}
	}

	/**
	 * Stores the caller's map itself, so later changes to that map show up here.
	 */
	public void setRiskCategories(TreeMap riskCategories) {
		this.riskCategories = riskCategories;
		isDirty = true;
	}

	public TreeMap getRiskCategories() {
		return riskCategories;
	}

	/**
	 * Copies the list into a TreeMap keyed by Integer, giving numeric order: keys "1", "10", "2"
	 * come out as 1, 2, 10. A non-numeric key throws NumberFormatException.
	 */
	public TreeMap getSortedRiskCategories() {
		TreeMap sortedData = new TreeMap();
		Iterator i = riskCategories.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) riskCategories.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	/**
	 * Names come out in key-text order, so the name under "10" precedes the one under "2".
	 */
	public ArrayList getRiskCategoriesAsArrayList() {
		return new ArrayList(getRiskCategories().values());
	}

	/**
	 * Same resolution rules as getSecurityClassification(String, boolean), applied to
	 * riskCategories, including the -1 returned when a new entry is created.
	 */
	public int getCategory(String category, boolean createIfNotExist) {
		if ((category == null) || (category.trim().length() < 1))
			return -1;

		try {
			// See if the category is actually a key value to the category list.
			//
			int keyValue = Integer.parseInt(category);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = riskCategories.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) riskCategories.get(id);

				if (value.equals(category)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new category if one is specified and it does not already
			// exist.
			//
			if (createIfNotExist && (key == -1)) {
				logIt(Translator.getText("CREATING_NEW_CATEGORY") + category);
				riskCategories.put(
						Util.getMaxKey(riskCategories) + 1 + "", category);
			}

			return key;
		}
	}

	public void setAttentionLevels(TreeMap attentionLevels) {
		this.attentionLevels = attentionLevels;
		isDirty = true;
	}

	public TreeMap getAttentionLevels() {
		return attentionLevels;
	}

	/**
	 * Same numeric re-keying as getSortedRiskCategories.
	 */
	public TreeMap getSortedAttentionLevels() {
		TreeMap sortedData = new TreeMap();
		Iterator i = attentionLevels.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) attentionLevels.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	/**
	 * Same rules as getCategory, applied to attentionLevels; creation logs under its own
	 * translated message.
	 */
	public int getAttentionLevel(String attentionLevel, boolean createIfNotExist) {
		if ((attentionLevel == null) || (attentionLevel.trim().length() < 1))
			return -1;

		try {
			// See if the attentionLevel is actually a key value to the
			// attentionLevels list.
			//
			int keyValue = Integer.parseInt(attentionLevel);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = attentionLevels.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) attentionLevels.get(id);

				if (value.equals(attentionLevel)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new attentionLevel if one is specified and it does not
			// already exist.
			//
			if (createIfNotExist && (key == -1)) {
				logIt(Translator.getText("CREATING_NEW_ATTENTION_LEVEL")
						+ attentionLevel);
				attentionLevels.put(
						Util.getMaxKey(attentionLevels) + 1 + "",
						attentionLevel);
			}

			return key;
		}
	}

	/**
	 * Same re-pointing as applyNewRiskCategories, for each risk's attention level.
	 */
	public void applyNewAttentionLevels(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getAttentionLevelAsString();
			risk.setAttentionLevel(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setAttentionLevel(Integer.parseInt(newValueID));
			}
		}
	}

	/**
	 * Same re-pointing as applyNewRiskCategories, for each risk's status.
	 */
	public void applyNewStatusCategories(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getStatusAsString();
			risk.setStatus(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setStatus(Integer.parseInt(newValueID));
			}
		}
	}

	public void setStatusCategories(TreeMap statusCategories) {
		this.statusCategories = statusCategories;
		isDirty = true;
	}

	public TreeMap getStatusCategories() {
		return statusCategories;
	}

	public TreeMap getSortedStatusCategories() {
		TreeMap sortedData = new TreeMap();
		Iterator i = statusCategories.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) statusCategories.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	public ArrayList getStatusCategoriesAsArrayList() {
		return new ArrayList(getStatusCategories().values());
	}

	/**
	 * Collects status names from this project and every descendant into a map keyed and valued by
	 * name, so a name used at several levels appears once and the ids are dropped.
	 */
	public TreeMap getRolledUpStatusCategories() {
		TreeMap rolledUpStatusCategories = new TreeMap();

		// Start with our own values.
		//
		for (Iterator i = getStatusCategories().values().iterator(); i
				.hasNext();) {
			String name = (String) i.next();
			rolledUpStatusCategories.put(name, name);
		}

		// Add subprojects' values.
		//
		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpStatusCategories.putAll(subproject
					.getRolledUpStatusCategories());
		}

		return rolledUpStatusCategories;
	}

	/**
	 * Same rules as getCategory, applied to statusCategories.
	 */
	public int getStatus(String status, boolean createIfNotExist) {
		if ((status == null) || (status.trim().length() < 1))
			return -1;

		try {
			// See if the status is actually a key value to the status list.
			//
			int keyValue = Integer.parseInt(status);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = statusCategories.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) statusCategories.get(id);

				if (value.equals(status)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new status if one is specified and it does not already
			// exist.
			//
			if (createIfNotExist && (key == -1)) {
				logIt(Translator.getText("CREATING_NEW_CATEGORY") + status);
				statusCategories.put(
						Util.getMaxKey(statusCategories) + 1 + "", status);
			}

			return key;
		}
	}

	/**
	 * Same re-pointing as applyNewRiskCategories, for each risk's affected phase.
	 */
	public void applyNewAffectedPhases(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getAffectedPhaseAsString();
			risk.setAffectedPhase(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setAffectedPhase(Integer.parseInt(newValueID));
			}
		}
	}

	public void setPhases(TreeMap phases) {
		this.phases = phases;
		isDirty = true;
	}

	public TreeMap getPhases() {
		return phases;
	}

	/**
	 * Same numeric re-keying as getSortedRiskCategories.
	 */
	public TreeMap getSortedPhases() {
		TreeMap sortedData = new TreeMap();
		Iterator i = phases.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) phases.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	/**
	 * Same rules as getCategory, applied to phases.
	 */
	public int getPhase(String phase, boolean createIfNotExist) {
		if ((phase == null) || (phase.trim().length() < 1))
			return -1;

		try {
			// See if the phase is actually a key value to the phase list.
			//
			int keyValue = Integer.parseInt(phase);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = phases.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) phases.get(id);

				if (value.equals(phase)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new phase if one is specified and it does not already
			// exist.
			//
			if (createIfNotExist && (key == -1)) {
				logIt(Translator.getText("CREATING_NEW_CATEGORY") + phase);
				phases.put(Util.getMaxKey(phases) + 1 + "", phase);
			}

			return key;
		}
	}

	public ArrayList getPhasesAsArrayList() {
		return new ArrayList(getPhases().values());
	}

	/**
	 * Same re-pointing as applyNewRiskCategories, for each risk's source.
	 */
	public void applyNewRiskSources(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getSourceAsString();
			risk.setSource(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setSource(Integer.parseInt(newValueID));
			}
		}
	}

	public void setRiskSources(TreeMap riskSources) {
		this.riskSources = riskSources;
		isDirty = true;
	}

	public TreeMap getRiskSources() {
		return riskSources;
	}

	/**
	 * Same numeric re-keying as getSortedRiskCategories.
	 */
	public TreeMap getSortedRiskSources() {
		TreeMap sortedData = new TreeMap();
		Iterator i = riskSources.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) riskSources.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	/**
	 * Same rules as getCategory, applied to riskSources.
	 */
	public int getRiskSource(String source, boolean createIfNotExist) {
		if ((source == null) || (source.trim().length() < 1))
			return -1;

		try {
			// See if the source is actually a key value to the source list.
			//
			int keyValue = Integer.parseInt(source);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = riskSources.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) riskSources.get(id);

				if (value.equals(source)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new source if one is specified and it does not already
			// exist.
			//
			if (createIfNotExist && (key == -1)) {
				logIt(Translator.getText("CREATING_NEW_CATEGORY") + source);
				riskSources.put(Util.getMaxKey(riskSources) + 1 + "", source);
			}

			return key;
		}
	}

	public ArrayList getRiskSourcesAsArrayList() {
		return new ArrayList(getRiskSources().values());
	}

	/**
	 * Same name-keyed roll-up as getRolledUpStatusCategories, over risk sources.
	 */
	public TreeMap getRolledUpRiskSources() {
		TreeMap rolledUpSources = new TreeMap();

		// Start with our own values.
		//
		for (Iterator i = getRiskSources().values().iterator(); i.hasNext();) {
			String name = (String) i.next();
			rolledUpSources.put(name, name);
		}

		// Add subprojects' values.
		//
		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpSources.putAll(subproject.getRolledUpRiskSources());
		}

		return rolledUpSources;
	}

	/**
	 * Same re-pointing as applyNewRiskCategories, for each risk's control.
	 */
	public void applyNewControlCategories(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getControlAsString();
			risk.setControl(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setControl(Integer.parseInt(newValueID));
			}
		}
	}

	public void setControlCategories(TreeMap controlCategories) {
		this.controlCategories = controlCategories;
		isDirty = true;
	}

	public TreeMap getControlCategories() {
		return controlCategories;
	}

	/**
	 * Same numeric re-keying as getSortedRiskCategories.
	 */
	public TreeMap getSortedControlCategories() {
		TreeMap sortedData = new TreeMap();
		Iterator i = controlCategories.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) controlCategories.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	public ArrayList getControlCategoriesAsArrayList() {
		return new ArrayList(getControlCategories().values());
	}

	/**
	 * Same rules as getCategory, applied to controlCategories.
	 */
	public int getControl(String control, boolean createIfNotExist) {
		if ((control == null) || (control.trim().length() < 1))
			return -1;

		try {
			// See if the control is actually a key value to the control list.
			//
			int keyValue = Integer.parseInt(control);
			return keyValue;
		} catch (NumberFormatException nfe) {
			int key = -1;

			Iterator i = controlCategories.keySet().iterator();
			while (i.hasNext()) {
				String id = (String) i.next();
				String value = (String) controlCategories.get(id);

				if (value.equals(control)) {
					key = Integer.parseInt(id);
					break;
				}
			}

			// Create new control if one is specified and it does not already
			// exist.
			//
			if (createIfNotExist && (key == -1)) {
				logIt(Translator.getText("CREATING_NEW_CATEGORY") + control);
				controlCategories.put(
						Util.getMaxKey(controlCategories) + 1 + "", control);
			}

			return key;
		}
	}

	/**
	 * Same re-pointing as applyNewRiskCategories, for security classification. A risk left at -1
	 * adds nothing to getSecurityClassification's maximum unless every value in the tree is -1.
	 */
	public void applyNewSecurityClearances(TreeMap newValues) {
		// Visit all the risks at this project level.
		//
		Iterator risks = getRisks().values().iterator();
		while (risks.hasNext()) {
			Risk risk = (Risk) risks.next();

			String oldValue = risk.getSecurityClassificationAsString();
			risk.setSecurityClassification(-1);
			if (oldValue.length() < 1)
				continue;

			Iterator newValuesIDs = newValues.keySet().iterator();
			while (newValuesIDs.hasNext()) {
				String newValueID = (String) newValuesIDs.next();
				String newValue = (String) newValues.get(newValueID);

				if (newValue.equals(oldValue))
					risk.setSecurityClassification(Integer.parseInt(newValueID));
			}
		}
	}

	public void setSecurityClearances(TreeMap securityClearances) {
		this.securityClearances = securityClearances;
		isDirty = true;
	}

	public TreeMap getSecurityClearances() {
		return securityClearances;
	}

	public void setRiskOwners(TreeMap riskOwners) {
		this.riskOwners = riskOwners;
		isDirty = true;
	}

	public TreeMap getRiskOwners() {
		return riskOwners;
	}

	/**
	 * Re-keys the User values by lower-cased user name for alphabetical order. Two users whose
	 * names differ only in case collapse into one entry, the later one in iteration order
	 * replacing the earlier.
	 */
	public TreeMap getSortedRiskOwners() {
		TreeMap sortedData = new TreeMap();
		Iterator i = riskOwners.values().iterator(); // get the actual User
														// objects
		while (i.hasNext()) {
			User user = (User) i.next();

			sortedData.put(user.getUserName().toLowerCase(), user);
		}

		return sortedData;
	}

	public void setRiskOriginators(TreeMap riskOriginators) {
		this.riskOriginators = riskOriginators;
		isDirty = true;
	}

	public TreeMap getRiskOriginators() {
		return riskOriginators;
	}

	/**
	 * Same lower-cased re-keying as getSortedRiskOwners, with the same collapsing of names that
	 * differ only in case.
	 */
	public TreeMap getSortedRiskOriginators() {
		TreeMap sortedData = new TreeMap();
		Iterator i = riskOriginators.values().iterator(); // get the actual User
															// objects
		while (i.hasNext()) {
			User user = (User) i.next();
			sortedData.put(user.getUserName().toLowerCase(), user);
		}

		return sortedData;
	}

	/**
	 * Same numeric re-keying as getSortedRiskCategories.
	 */
	public TreeMap getSortedSecurityClearances() {
		TreeMap sortedData = new TreeMap();
		Iterator i = securityClearances.keySet().iterator();
		while (i.hasNext()) {
			String keyValue = (String) i.next();

			String value = (String) securityClearances.get(keyValue);
			Integer key = new Integer(keyValue);

			sortedData.put(key, value);
		}

		return sortedData;
	}

	/**
	 * Same name-keyed roll-up as getRolledUpStatusCategories, over security clearances.
	 */
	public TreeMap getRolledUpSecurityClearances() {
		TreeMap rolledUpSecurityClearances = new TreeMap();

		// Start with our own values.
		//
		for (Iterator i = getSecurityClearances().values().iterator(); i
				.hasNext();) {
			String name = (String) i.next();
			rolledUpSecurityClearances.put(name, name);
		}

		// Add subprojects' values.
		//
		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpSecurityClearances.putAll(subproject
					.getRolledUpSecurityClearances());
		}

		return rolledUpSecurityClearances;
	}

	public ArrayList getSecurityClearancesAsArrayList() {
		return new ArrayList(getSecurityClearances().values());
	}

	/**
	 * Stamps the milestone with this project's current id before appending; duplicates are not
	 * checked.
	 */
	public void addMilestone(Milestone milestone) {
		milestone.setProjectID(id);
		milestones.addElement(milestone);
	}

	/**
	 * Vector.removeElement removes the first element equal to the argument, or nothing if none is.
	 */
	public void removeMilestone(Milestone milestone) {
		milestones.removeElement(milestone);
	}

	public void setMilestones(Vector milestones) {
		this.milestones = milestones;
		isDirty = true;
	}

	public Vector getMilestones() {
		return milestones;
	}

	public Vector getSortedMilestones(String sortType, String sortOrder) {
		return getSortedMilestones(Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	/**
	 * Sorts this project's own vector in place and returns that same object, so the stored order
	 * changes for every later reader.
	 */
	public Vector getSortedMilestones(int sortType, int sortOrder) {
		Vector sortedMilestones = this.milestones;

		// sort milestones
		//
		synchronized (MILESTONE_COMPARATOR) {
			MILESTONE_COMPARATOR.setSortType(sortType);
			MILESTONE_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedMilestones, MILESTONE_COMPARATOR);
		}

		return sortedMilestones;
	}

	/**
	 * Linear search by id, returning null when no milestone has it.
	 */
	public Milestone getMilestone(int milestoneID) {
		for (Enumeration e = milestones.elements(); e.hasMoreElements();) {
			Milestone milestone = (Milestone) e.nextElement();
			if (milestone.getId() == milestoneID)
				return milestone;
		}

		return null;
	}

	/**
	 * Numeric text is treated as an id and returns that milestone or null, never creating one.
	 * Other text, including null, which Integer.parseInt rejects, is matched by name. Failing
	 * that, and with createIfDoesNotExist set, a new milestone is saved under the translated
	 * default user and appended; otherwise the result is null.
	 */
	public Milestone getMilestone(String milestoneValue,
			boolean createIfDoesNotExist) {
		try {
			// See if the milestone is actually a key value to the milestone
			// list.
			//
			return getMilestone(Integer.parseInt(milestoneValue));
		} catch (NumberFormatException nfe) {
			// See if the milestone is actually a milestone name within the
			// list.
			//
			for (Enumeration e = milestones.elements(); e.hasMoreElements();) {
				Milestone milestone = (Milestone) e.nextElement();
				if (milestone.getName().equals(milestoneValue))
					return milestone;
			}

			Milestone milestone = null;

			// Create new milestone if one is specified and it does not already
			// exist.
			//
			if (createIfDoesNotExist) {
				milestone = new Milestone();
				milestone.setName(milestoneValue);
				milestone.setProjectID(id);

				logIt(Translator.getText("CREATING_NEW_MILESTONE")
						+ milestoneValue);

				milestone.save(true, Translator.getText("DEFAULT_DB_USER"));
				milestones.addElement(milestone);
			}

			return milestone;
		}
	}

	/**
	 * Lookup only; never creates a milestone.
	 */
	public Milestone getMilestone(String milestone) {
		return getMilestone(milestone, false);
	}

	/**
	 * Subprojects are keyed by id as a string, so the int form converts before the lookup.
	 */
	public Project getSubprojectById(int subprojectID) {
		return getSubprojectById(subprojectID + "");
	}

	public Project getSubprojectById(String subprojectID) {
		return (Project) subprojects.get(subprojectID);
	}

	public void setSubprojects(Hashtable subprojects) {
		this.subprojects = subprojects;
		isDirty = true;
	}

	public Hashtable getSubprojects() {
		return subprojects;
	}

	/**
	 * A new list of the direct children only, in Hashtable order, which is unspecified.
	 */
	public ArrayList getSubprojectsAsArrayList() {
		return new ArrayList(subprojects.values());
	}

	public ArrayList getSortedSubProjectArrayList(String sortType,
			String sortOrder) {
		return getSortedProjectArrayList(getSubprojectsAsArrayList(),
				Integer.parseInt(sortType), Integer.parseInt(sortOrder));
	}

	/**
	 * Sorts the list passed in, in place, and returns that same list.
	 */
	public ArrayList getSortedProjectArrayList(ArrayList unsorted, int sortType,
			int sortOrder) {
		synchronized (PROJECT_COMPARATOR) {
			ArrayList sortedList = unsorted;
			PROJECT_COMPARATOR.setSortType(sortType);
			PROJECT_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedList, PROJECT_COMPARATOR);
			return sortedList;
		}
	}

	/**
	 * Sorts the whole subtree as flattened by getRolledUpSubprojects2 from level 1, a call that
	 * also stamps each project's level.
	 */
	public ArrayList getSortedRolledUpSubProjectsArrayList(String sortType,
			String sortOrder) {
		return getSortedProjectArrayList(getRolledUpSubprojects2(1),
				Integer.parseInt(sortType), Integer.parseInt(sortOrder));
	}

	/**********************************************************************************
	 * Rolls up all sub-projects, setting on each the level of the tree it
	 * exists on.
	 * 
	 * @param level the level of the direct sub-projects
	 * @return all sub-projects below this project
	 **********************************************************************************/
	public ArrayList getRolledUpSubprojects2(int level) {
		// Starts with the direct children, then appends each child's own flattened subtree: a root
		// with children A and B, where A has child C and C has child D, gives A, B, C, D.
		ArrayList rolledUpSubprojects = getSubprojectsAsArrayList();

		// Add subprojects' values.
		//
		for (Enumeration e = subprojects.elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();

			// Each child gets the level passed in and its children level + 1, so from the root,
			// children are 1 and grandchildren 2; setProjectLevel also marks each one dirty.
			subproject.setProjectLevel(level);

			rolledUpSubprojects.addAll(subproject.getRolledUpSubprojects2(level + 1));
		}

		return rolledUpSubprojects;
	}

	/**
	 * Same flattening as getRolledUpSubprojects2 without touching levels.
	 */
	public ArrayList getRolledUpSubprojects() {
		ArrayList rolledUpSubprojects = getSubprojectsAsArrayList();

		// Add subprojects' values.
		//
		for (Enumeration e = subprojects.elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpSubprojects.addAll(subproject.getRolledUpSubprojects());
		}

		return rolledUpSubprojects;
	}

	/**
	 * Keyed by the child's id at this moment; a child whose id changes later must be removed and
	 * re-added, as saveImportedProject does.
	 */
	public void addSubproject(Project subproject) {
		subprojects.put(subproject.getId() + "", subproject);
	}

	/**
	 * Removes by the child's current id, so a child whose id changed after it was added is not
	 * found.
	 */
	public void removeSubproject(Project subproject) {
		subprojects.remove(subproject.getId() + "");
	}

	public void setRisks(TreeMap risks) {
		this.risks = risks;
		isDirty = true;
	}

	public TreeMap getRisks() {
		return risks;
	}

	/**
	 * Keeps risks not in state 0 whose status name equals the translated retired-status text;
	 * risks in state 2 with that status are included.
	 */
	public ArrayList getRetiredRisksAsArrayList() {
		ArrayList returnData = new ArrayList();

		for (Iterator i = risks.values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();

			if ((risk.getState() != 0)
					&& (risk.getStatusAsString().equals(
							Translator.getText("RETIRED_STATUS")))) {
				returnData.add(risk);
			}
		}

		return returnData;
	}

	public ArrayList getRolledUpRetiredRisksAsArrayList() {
		ArrayList rolledUpRisks = new ArrayList(getRetiredRisksAsArrayList());

		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpRisks.addAll(subproject.getRolledUpRetiredRisksAsArrayList());
		}

		return rolledUpRisks;
	}

	/**
	 * The list keeps risks in state 2, the state getRejectedRisksAsArrayList selects, which is why
	 * the cube builders skip that state themselves.
	 */
	public ArrayList<Risk> getRisksAsArrayList() {
		ArrayList<Risk> returnData = new ArrayList<Risk>();

		for (Iterator i = risks.values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();

			// Pending and retired risks are left out
			if (risk.getState() == 0)
				;
			else if ((risk.getState() == 0) ||
					!risk.getStatusAsString().equals(
							Translator.getText("RETIRED_STATUS"))) {
				returnData.add(risk);
			}
		}

		return returnData;
	}

	/**
	 * Drops state 2 and state 0 risks as well as those whose status name is the retired text.
	 */
	public ArrayList getActiveRisksAsArrayList() {
		ArrayList returnData = new ArrayList();

		for (Iterator i = risks.values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();

			// Skip rejected and pending risks
			if (risk.getState() == 2)
				continue;
			if (risk.getState() == 0)
				continue;
			if ((risk.getState() == 0)
					|| !risk.getStatusAsString().equals(
							Translator.getText("RETIRED_STATUS"))) {
				returnData.add(risk);
			}
		}

		return returnData;
	}

	/**
	 * Only risks in state 2.
	 */
	public ArrayList getRejectedRisksAsArrayList() {
		ArrayList returnData = new ArrayList();

		for (Iterator i = risks.values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();

			// Only rejected risks
			if (risk.getState() != 2)
				continue;
			else {
				returnData.add(risk);
			}
		}

		return returnData;
	}

	/**
	 * State-0 risks of this project followed by every transferred risk, whatever its state; a risk
	 * held in both maps appears twice.
	 */
	public ArrayList getPendingRisksAsArrayList() {
		ArrayList returnData = new ArrayList();

		for (Iterator i = risks.values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();

			// Check for risks that are pending
			if (risk.getState() != 0)
				continue;
			else {
				returnData.add(risk);
			}
		}

		// Add the transferred risks.
		//
		returnData.addAll(transferredRisks.values());

		return returnData;
	}

	/**
	 * This project's getRisksAsArrayList comes first, then each subproject's roll-up in Hashtable
	 * order. Each project's risks therefore sit together in the list, which lets the cube builders
	 * compare factors once per run.
	 */
	public ArrayList<Risk> getRolledUpRisks() {
		ArrayList<Risk> rolledUpRisks = new ArrayList(getRisksAsArrayList());

		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpRisks.addAll(subproject.getRolledUpRisks());
		}

		return rolledUpRisks;
	}

	/**
	 * Same name-keyed roll-up as getRolledUpStatusCategories, over control categories.
	 */
	public TreeMap getRolledUpControlCategories() {
		TreeMap rolledUpControlCategories = new TreeMap();

		// Start with our own values.
		//
		for (Iterator i = getControlCategories().values().iterator(); i
				.hasNext();) {
			String name = (String) i.next();
			rolledUpControlCategories.put(name, name);
		}

		// Add subprojects' values.
		//
		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpControlCategories.putAll(subproject
					.getRolledUpControlCategories());
		}

		return rolledUpControlCategories;
	}

	/**
	 * Pending roll-up; each level contributes its own state-0 risks and its transferred risks.
	 */
	public ArrayList getRolledUpPendingRisks() {
		ArrayList rolledUpRisks = new ArrayList(getPendingRisksAsArrayList());

		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			rolledUpRisks.addAll(subproject.getRolledUpPendingRisks());
		}

		return rolledUpRisks;
	}

	public Risk getRiskById(int riskID) {
		return getRiskById(riskID + "");
	}

	public Risk getRiskById(String riskID) {
		return (Risk) risks.get(riskID);
	}

	/**
	 * Null is ignored. The risk is stamped with this project's id and reference and keyed by its
	 * id at this moment. Two risks with the same id, such as two unsaved ones at -1, share a key,
	 * and the later replaces the earlier.
	 */
	public void addRisk(Risk risk) {
		if (risk == null)
			return;

		risk.setProjectID(id);
		risk.setProjectRef(this);
		this.risks.put(risk.getId() + "", risk);
	}

	/**
	 * Removes by the risk's current id.
	 */
	public void removeRisk(Risk risk) {
		if (risk == null)
			return;

		risks.remove(risk.getId() + "");

	}

	public ArrayList getSortedRisks(boolean useRollup, String sortType,
			String sortOrder) {
		return getSortedRisks(useRollup, Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	/**
	 * Builds a fresh list and sorts it inside the comparator lock, so the risk maps themselves are
	 * not reordered.
	 */
	public ArrayList getSortedRisks(boolean useRollup, int sortType,
			int sortOrder) {
		synchronized (RISK_COMPARATOR) {
			ArrayList sortedRisks;

			if (useRollup)
				sortedRisks = getRolledUpRisks();
			else
				sortedRisks = getRisksAsArrayList();

			RISK_COMPARATOR.setSortType(sortType);
			RISK_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedRisks, RISK_COMPARATOR);

			return sortedRisks;
		}
	}

	// Sorted list of active risks; with rollup, the rolled-up risks are
	// used instead.
	public ArrayList getSortedActiveRisks(boolean useRollup, int sortType,
			int sortOrder) {
		synchronized (RISK_COMPARATOR) {
			ArrayList sortedRisks;

			if (useRollup)
				sortedRisks = getRolledUpRisks();
			else
				sortedRisks = getActiveRisksAsArrayList();

			RISK_COMPARATOR.setSortType(sortType);
			RISK_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedRisks, RISK_COMPARATOR);

			return sortedRisks;
		}
	}

	public ArrayList getSortedRejectedRisks(boolean useRollup, int sortType,
			int sortOrder) {
		synchronized (RISK_COMPARATOR) {
			ArrayList sortedRisks;

			if (useRollup)
				sortedRisks = getRolledUpRisks();
			else
				sortedRisks = getRejectedRisksAsArrayList();

			RISK_COMPARATOR.setSortType(sortType);
			RISK_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedRisks, RISK_COMPARATOR);

			return sortedRisks;
		}
	}

	public ArrayList getSortedPendingRisks(boolean useRollup, String sortType,
			String sortOrder) {
		return getSortedPendingRisks(useRollup, Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	public ArrayList getSortedRejectedRisks(boolean useRollup, String sortType,
			String sortOrder) {
		return getSortedRejectedRisks(useRollup, Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}
	
	public ArrayList getSortedRetiredRisks(boolean useRollup, String sortType,
			String sortOrder) {
		return getSortedRetiredRisks(useRollup, Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	/**
	 * Rolled-up or own retired risks, freshly built and sorted under the comparator lock.
	 */
	public ArrayList getSortedRetiredRisks(boolean useRollup, int sortType,
			int sortOrder) {
		synchronized (RISK_COMPARATOR) {
			ArrayList sortedRisks;

			if (useRollup)
				sortedRisks = getRolledUpRetiredRisksAsArrayList();
			else
				sortedRisks = getRetiredRisksAsArrayList();

			RISK_COMPARATOR.setSortType(sortType);
			RISK_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedRisks, RISK_COMPARATOR);

			return sortedRisks;
		}
	}

	public ArrayList getSortedActiveRisks(boolean useRollup, String sortType,
			String sortOrder) {
		return getSortedActiveRisks(useRollup, Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	/**
	 * Rolled-up or own pending risks, including transferred ones, freshly built and sorted under
	 * the comparator lock.
	 */
	public ArrayList getSortedPendingRisks(boolean useRollup, int sortType,
			int sortOrder) {
		synchronized (RISK_COMPARATOR) {
			ArrayList sortedRisks;

			if (useRollup)
				sortedRisks = getRolledUpPendingRisks();
			else
				sortedRisks = getPendingRisksAsArrayList();

			RISK_COMPARATOR.setSortType(sortType);
			RISK_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedRisks, RISK_COMPARATOR);

			return sortedRisks;
		}
	}

	public ArrayList getSortedRisks(ArrayList unsorted, String sortType,
			String sortOrder) {
		return getSortedRisks(unsorted, Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	/**
	 * Sorts the caller's list in place and returns it.
	 */
	public ArrayList getSortedRisks(ArrayList unsorted, int sortType,
			int sortOrder) {
		// sort risks
		synchronized (RISK_COMPARATOR) {
			ArrayList sortedRisks = unsorted;
			RISK_COMPARATOR.setSortType(sortType);
			RISK_COMPARATOR.setSortOrder(sortOrder);
			Collections.sort(sortedRisks, RISK_COMPARATOR);
			return sortedRisks;
		}

	}

	public void setTransferredRisks(TreeMap transferredRisks) {
		this.transferredRisks = transferredRisks;
		isDirty = true;
	}

	public TreeMap getTransferredRisks() {
		return transferredRisks;
	}

	public ArrayList getTransferredRisksAsArrayList() {
		return new ArrayList(transferredRisks.values());
	}

	public Risk getTransferredRiskById(int riskID) {
		return getTransferredRiskById(riskID + "");
	}

	public Risk getTransferredRiskById(String riskID) {
		return (Risk) transferredRisks.get(riskID);
	}

	/**
	 * Null is ignored. The risk is keyed by its id, and its project id and reference are left as
	 * they are.
	 */
	public void addTransferredRisk(Risk risk) {
		if (risk == null)
			return;

		this.transferredRisks.put(risk.getId() + "", risk);
	}

	public void removeTransferredRisk(Risk risk) {
		if (risk == null)
			return;

		this.transferredRisks.remove(risk.getId() + "");
	}

	public void removeTrigger(Trigger trigger) {
		if (trigger == null)
			return;

		this.triggers.remove(trigger.getId() + "");
	}

	/**
	 * Keyed by the trigger's current id. When this project's id is 1, the static enterTriggers is
	 * pointed at this very map, so later additions through this project show up there. setTriggers
	 * replaces this.triggers without moving the static reference.
	 */
	public void addTrigger(Trigger trigger) {
		if (trigger == null)
			return;

		this.triggers.put(trigger.getId() + "", trigger);

		if (getId() == 1) {
			enterTriggers = triggers;
		}
	}

	public void setTriggers(TreeMap triggers) {
		this.triggers = triggers;
		isDirty = true;
	}

	public TreeMap getTriggers() {
		return triggers;
	}

	public ArrayList getTriggersAsArrayList() {
		return new ArrayList(triggers.values());
	}

	public void removeExternalTrigger(ExternalTrigger externalTrigger) {
		if (externalTrigger == null)
			return;

		this.externalTriggers.remove(externalTrigger.getId() + "");

	}

	/**
	 * Same keying and id-1 aliasing as addTrigger, for the static externalEnterTriggers.
	 */
	public void addExternalTrigger(ExternalTrigger externalTrigger) {
		if (externalTrigger == null)
			return;

		this.externalTriggers.put(externalTrigger.getId() + "", externalTrigger);

		if (getId() == 1) {
			externalEnterTriggers = externalTriggers;
		}
	}

	public void setExternalTriggers(TreeMap externalTriggers) {
		this.externalTriggers = externalTriggers;
		isDirty = true;
	}

	public TreeMap getExternalTriggers() {
		return externalTriggers;
	}

	/**
	 * Returns whatever map the last qualifying addExternalTrigger stored, or the empty initial
	 * map.
	 */
	public static TreeMap getExternalEnterTriggers() {
		return externalEnterTriggers;
	}

	public static TreeMap getEnterTriggers() {
		return enterTriggers;
	}
	
	public ArrayList getExternalTriggersAsArrayList() {
		return new ArrayList(externalTriggers.values());
	}

	/**
	 * Writes an imported project tree as new rows: the project, its values, each subproject
	 * recursively, then risks, triggers, external triggers and milestones, each reset to id -1.
	 * Risks and triggers are pointed at the project's id as it stands after saveSelf. Returns true
	 * only when the project row, every subproject and every risk saved; trigger and milestone
	 * saves are not counted.
	 */
	public boolean saveImportedProject(String userName) {
		boolean errorOccurred = false;

		errorOccurred = !saveSelf(true, userName);
		// saveSelf writes only the project row; its value lists, which the risks' status, category
		// and other ids refer to, are stored under the new id here.
		try {
			((ProjectAccessor) ProjectAccessor.getInstance()).updateProjectValues(this);
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
		}

		// Save the subprojects.
		//
		Enumeration subprojects = getSubprojects().elements();
		// The enumeration still holds the old children while the table is replaced, so each child
		// can be re-added below under the id it receives when saved.
		setSubprojects(new Hashtable());
		while (subprojects.hasMoreElements()) {
			Project subproject = (Project) subprojects.nextElement();

			subproject.setParentID(getId());

			// Set the new project to -1 so that it will be considered new!
			//
			subproject.setId(-1);

			// The save is evaluated before errorOccurred, so one failure does not short-circuit
			// the saves that follow; the risk loop uses the same order.
			errorOccurred = !subproject.saveImportedProject(userName)
					|| errorOccurred;

			addSubproject(subproject);
		}

		// Save the risks.
		//
		for (Iterator risks = this.risks.values().iterator(); risks.hasNext();) {
			Risk risk = (Risk) risks.next();

			risk.setProjectID(getId());

			// Set the new risk ID to -1 so that it will be considered new!
			//
			risk.setId(-1);

			errorOccurred = !risk.saveImportedData(userName) || errorOccurred;
		}

		// Save the triggers.
		//
		Iterator triggers = this.triggers.values().iterator();
		// Same re-keying for triggers: the map is replaced and each saved trigger is added back
		// under its new id, which also refreshes enterTriggers when this project's id is 1.
		setTriggers(new TreeMap());
		while (triggers.hasNext()) {
			Trigger trigger = (Trigger) triggers.next();

			trigger.setProjectID(getId());

			// Set the new trigger ID to -1 so that it will be considered new!
			//
			trigger.setId(-1);

			trigger.save(true, userName);

			this.addTrigger(trigger);
		}

		// Save the external triggers.
		triggers = this.externalTriggers.values().iterator();
		setExternalTriggers(new TreeMap());
		while (triggers.hasNext()) {
			ExternalTrigger trigger = (ExternalTrigger) triggers.next();

			trigger.setProjectID(getId());
			trigger.setId(-1);
			trigger.save(true, userName);
			this.addExternalTrigger(trigger);
		}

		// Save the milestones.
		//
		for (Enumeration e = getMilestones().elements(); e.hasMoreElements();) {
			Milestone milestone = (Milestone) e.nextElement();
			milestone.setId(-1);
			milestone.save(true, userName);
		}

		return !errorOccurred;
	}

	/**
	 * Writes only the project row through ProjectAccessor.updateProject; a SQLException is passed
	 * to Util.handleException and reported as false.
	 */
	@Override
	public boolean saveSelf(boolean forceSave, String userName) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();
		try {
			projectAccessor.updateProject(this);
			return true;
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
			return false;
		}
	}

	/**
	 * Saves the value lists, then every milestone, risk, trigger and external trigger with the
	 * same force flag and user. A failure writing the value lists is handled and does not stop the
	 * child saves. The method returns true once the loops finish.
	 */
	@Override
	public boolean saveElements(boolean forceSave, String userName) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();
		try {
			projectAccessor.updateProjectValues(this);
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
		}

		for (Enumeration e = getMilestones().elements(); e.hasMoreElements();) {
			Milestone milestone = (Milestone) e.nextElement();
			milestone.save(forceSave, userName);
		}

		for (Iterator i = getRisks().values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();
			risk.setProjectRef(this);
			risk.getProjectFromRef().setCubeSettingsUpdateFlag(
					getCubeSettingsUpdateFlag());
			risk.save(forceSave, userName);
		}

		// Reset the update flag, as this has now been passed down to all child
		// objects.
		//
		setCubeSettingsUpdateFlag(false);

		for (Iterator i = getTriggers().values().iterator(); i.hasNext();) {
			Trigger trigger = (Trigger) i.next();
			trigger.save(forceSave, userName);
		}

		for (Iterator i = getExternalTriggers().values().iterator(); i.hasNext();) {
			ExternalTrigger trigger = (ExternalTrigger) i.next();
			trigger.save(forceSave, userName);
		}

		return true;
	}

	/**
	 * Loads the project row into this object through ProjectAccessor.loadProject; any exception is
	 * handled and reported as false.
	 */
	@Override
	public boolean loadSelf() {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();
		try {
			projectAccessor.loadProject(this);
			return true;
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}
	}

	/**
	 * Loads in a fixed order: subprojects first, each via load, then value lists, milestones, own
	 * and transferred risks, triggers and external triggers. The first failing accessor step
	 * returns false and later steps do not run, leaving the bean partly loaded.
	 */
	@Override
	public boolean loadElements() {
		MilestoneAccessor milestoneAccessor = (MilestoneAccessor) MilestoneAccessor
				.getInstance();
		RiskAccessor riskAccessor = (RiskAccessor) RiskAccessor.getInstance();
		TriggerAccessor triggerAccessor = (TriggerAccessor) TriggerAccessor
				.getInstance();
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();

		// Subproject load results are not checked, so a failing child does not fail this project's
		// load.
		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			subproject.load();
		}

		try {
			projectAccessor.getProjectValues(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		try {
			// The milestones field is replaced outright, dropping any milestones held in memory.
			milestones = milestoneAccessor.getMilestones(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		try {
			riskAccessor.getProjectRisks(this);
			riskAccessor.getTransferredRisks(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		for (Iterator i = getRisks().values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();
			risk.setProjectRef(this);
			risk.loadElements();
		}

		try {
			triggerAccessor.loadTriggers(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		try {
			triggerAccessor.getExternalTriggers(this);
			return true;
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
			return false;
		}
	}

	/**
	 * Variant of loadElements: subprojects go through load2, risks come from
	 * getProjectRisksSecurity instead of getProjectRisks, and milestones are read after the risks.
	 * It returns early on the first failure in the same way.
	 */
	@Override
	public boolean loadElements2() {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();

		Enumeration e = getSubprojects().elements();
		while (e.hasMoreElements()) {
			Project subproject = (Project) e.nextElement();
			subproject.load2();
		}

		try {
			projectAccessor.getProjectValues(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		RiskAccessor riskAccessor = (RiskAccessor) RiskAccessor.getInstance();
		try {
			riskAccessor.getProjectRisksSecurity(this);
			riskAccessor.getTransferredRisks(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		for (Iterator i = getRisks().values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();
			risk.setProjectRef(this);
			risk.loadElements();
		}

		MilestoneAccessor milestoneAccessor = (MilestoneAccessor) MilestoneAccessor
				.getInstance();
		try {
			milestones = milestoneAccessor.getMilestones(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		TriggerAccessor triggerAccessor = (TriggerAccessor) TriggerAccessor
				.getInstance();

		try {
			triggerAccessor.loadTriggers(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		try {
			triggerAccessor.getExternalTriggers(this);
			return true;
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
			return false;
		}
	}
	
	/**
	 * Deletes the project row; a SQLException is handled and reported as false.
	 */
	@Override
	public boolean deleteSelf() {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();
		try {
			projectAccessor.deleteProject(this);
			return true;
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
			return false;
		}
	}

	/**
	 * Deletes dependents before Util.deleteProjectValues removes the value lists: project users,
	 * each risk, milestones, subprojects, triggers, external triggers. An accessor failure returns
	 * false at once and skips the remaining steps. The results of the individual risk, milestone
	 * and subproject deletes are not checked.
	 */
	@Override
	public boolean deleteElements() {
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor
				.getInstance();
		TriggerAccessor triggerAccessor = (TriggerAccessor) TriggerAccessor
				.getInstance();
		RiskAccessor riskAccessor = (RiskAccessor) RiskAccessor.getInstance();

		try {
			securityAccessor.deleteUsersForProject(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		for (Iterator i = getRisks().values().iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();
			risk.delete();
		}

		try {
			riskAccessor.getDistinctTransferredRisks(this.getId());
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}

		for (Enumeration e = getMilestones().elements(); e.hasMoreElements();) {
			Milestone milestone = (Milestone) e.nextElement();
			milestone.delete();
		}

		for (Enumeration e = getSubprojects().elements(); e.hasMoreElements();) {
			Project subproject = (Project) e.nextElement();
			subproject.delete();
		}		
		try {
			triggerAccessor.deleteTriggers(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}
		
		try {
			triggerAccessor.deleteExternalTriggers(this);
		} catch (Exception exception) {
			Util.handleException(exception);
			return false;
		}		
		Util.deleteProjectValues(this);
		return true;
	}


	public void setCubeSettingsUpdateFlag(boolean state) {
		cubeSettingsUpdateFlag = state;
	}

	public boolean getCubeSettingsUpdateFlag() {
		return cubeSettingsUpdateFlag;
	}

	/**
	 * Clears the old table only when a different object is passed; passing the current table back
	 * keeps its contents.
	 */
	public void setXAxisFactors(Hashtable xAxisFactors) {
		if (this.xAxisFactors != xAxisFactors) this.xAxisFactors.clear();
		this.xAxisFactors = xAxisFactors;
		isDirty = true;
	}

	public Hashtable getXAxisFactors() {
		return xAxisFactors;
	}

	public void setYAxisFactors(Hashtable yAxisFactors) {
		if (this.yAxisFactors != yAxisFactors) this.yAxisFactors.clear();
		this.yAxisFactors = yAxisFactors;
		isDirty = true;
	}

	public Hashtable getYAxisFactors() {
		return yAxisFactors;
	}

	/**
	 * Compares this project's y factors with another's, up to this project's cube size, and
	 * records the result in this project's checked and equal fields. Only equal = true is ever
	 * written, so callers clear the flags first; checked is set on every call. Example: size 4
	 * with factors 1 to 4 equal and factor 5 different gives equal, while the same factors on a
	 * size-5 cube leave it false.
	 */
	public synchronized void equalProbabilities(Project subProject) {
		if (getYAxisValue1Factor().equals(subProject.getYAxisValue1Factor())
				&& getYAxisValue2Factor().equals(
						subProject.getYAxisValue2Factor())
				&& getYAxisValue3Factor().equals(
						subProject.getYAxisValue3Factor())) {
			// check for Cube size = 4 and up
			if (getCubeSize() > 3) {
				if (getYAxisValue4Factor().equals(
						subProject.getYAxisValue4Factor())) {
					// check for Cube size = 5 only
					if (getCubeSize() > 4) {
						if (getYAxisValue5Factor().equals(
								subProject.getYAxisValue5Factor())) {
							equal = true;
						}
					}

					else
						// Cube size = 4
						equal = true;
				}
			}

			else if (getCubeSize() == 3)
				// Cube size = 3
				equal = true;
		}

		checked = true;
	}

	/**
	 * Delegates to SecurityUtil for the licensed users of the given project.
	 */
	public static ArrayList getLicensedUserArrayListForProject(Project project) {
		return SecurityUtil.getLicensedUserArrayListForProject(project);
	}

	public ArrayList getSortedLicensedUserArrayListForProject(Project project,
			String sortType, String sortOrder) {
		return getSortedLicensedUserArrayListForProject(project,
				Integer.parseInt(sortType), Integer.parseInt(sortOrder));
	}

	/**
	 * The comparator receives the project along with sort type and order, all set and used inside
	 * its lock, and sorts the list SecurityUtil returns in place.
	 */
	public ArrayList getSortedLicensedUserArrayListForProject(Project project,
			int sortType, int sortOrder) {
		synchronized (USER_COMPARATOR) {
			ArrayList sortedUsers = getLicensedUserArrayListForProject(project);

			USER_COMPARATOR.setSortType(sortType);
			USER_COMPARATOR.setSortOrder(sortOrder);
			USER_COMPARATOR.setProject(project);
			Collections.sort(sortedUsers, USER_COMPARATOR);

			return sortedUsers;
		}
	}

	public ArrayList getSortedLicensedUserArrayList(String sortType,
			String sortOrder) {
		return getSortedLicensedUserArrayList(Integer.parseInt(sortType),
				Integer.parseInt(sortOrder));
	}

	/**
	 * Escapes the search text with Util.convertSQLString and returns the matching users as an
	 * Arrays.asList view, a fixed-size list on which add or remove throws
	 * UnsupportedOperationException.
	 */
	public List getSearchSortedLicensedUserArrayList(String search,
			int sortType, int sortOrder) {
		String searchCommand = Util.convertSQLString(search);
		Users[] users = null;

		List<Users> usersList = null;
		users = UserAccessor.findWhereUserNameLike(searchCommand);
		usersList = Arrays.asList(users);

		return usersList;
	}

	/**
	 * Same as the project form, with this project given to the comparator.
	 */
	public ArrayList getSortedLicensedUserArrayList(int sortType, int sortOrder) {
		synchronized (USER_COMPARATOR) {
			ArrayList sortedUsers = getLicensedUserArrayList();

			USER_COMPARATOR.setSortType(sortType);
			USER_COMPARATOR.setSortOrder(sortOrder);
			USER_COMPARATOR.setProject(this);
			Collections.sort(sortedUsers, USER_COMPARATOR);

			return sortedUsers;
		}
	}

	public static ArrayList getLicensedUserArrayList() {
		return SecurityUtil.getLicensedUserArrayList();
	}

	public ArrayList getSortedRiskCoordinatorsForProject(Project project,
			String sortType, String sortOrder) {
		return getSortedRiskCoordinatorsForProject(project,
				Integer.parseInt(sortType), Integer.parseInt(sortOrder));
	}

	/**
	 * Same sorting under the comparator lock, applied to the risk coordinators SecurityUtil
	 * returns for the project.
	 */
	public ArrayList getSortedRiskCoordinatorsForProject(Project project,
			int sortType, int sortOrder) {
		synchronized (USER_COMPARATOR) {
			ArrayList sortedUsers = SecurityUtil
					.getRiskCoordinatorsForProject(project);

			USER_COMPARATOR.setSortType(sortType);
			USER_COMPARATOR.setSortOrder(sortOrder);
			USER_COMPARATOR.setProject(project);
			Collections.sort(sortedUsers, USER_COMPARATOR);

			return sortedUsers;
		}
	}

	/**
	 * Counts this project plus every descendant, and null gives 0. Example: a root with children A
	 * and B, where A has child C, gives 4.
	 */
	public static int countAllProjects(Project projects)
	{

		if (projects == null)
			return 0;
		
		return countAllSubProjects(projects, 1);
	}
	/**
	 * Takes the count so far and returns it increased by one for every descendant, logging each
	 * project at debug level. Only the top call, where counter is 1, logs the root, since
	 * recursive calls always pass at least 2. For the example above: the root starts at 1, A makes
	 * 2, C makes 3 and B makes 4.
	 */
	private static int countAllSubProjects(Project project, int counter)
	{
		if( counter == 1 )
			logger.debug(counter+ " Project=" + project.getId() + " Subprojects=" 
					+ project.getSubprojectsAsArrayList().size() + " Risks="
		               + project.getRisksAsArrayList().size() + " Title=" 
		               + project.getTitle() );
		
		Enumeration e = project.getSubprojects().elements();
        while (e.hasMoreElements()) {
            Project p = (Project)e.nextElement();
            counter+=1;
			logger.debug(counter+ " Project=" + p.getId() + " Subprojects=" 
					+ p.getSubprojectsAsArrayList().size() + " Risks="
		               + p.getRisksAsArrayList().size() + " Title=" 
		               + p.getTitle() );
    		counter = countAllSubProjects(p, counter);
		}
        return counter;
	}

	public int getProjectLevel() {
		return projectLevel;
	}

	public void setProjectLevel(int projectLevel) {
		this.projectLevel = projectLevel;
		isDirty = true;
	}

	/**
	 * For each licensed user flagged as an enterprise user whose getAccessLevel(1) is above 0,
	 * grants that same level on this project and saves the user under the logged-in name.
	 */
	public void assignEnterpriseUsers(String loggedInUser) {
		Iterator i = SecurityUtil.getLicensedUserList().values().iterator();
		while (i.hasNext()) {
			User user = (User) i.next();

			int enterpriseAccessLevel = user
					.getAccessLevel(1);
			user.getAccessLevel(this.getId());

			if ((user.isEnterpriseUser()) && (enterpriseAccessLevel > 0)) {
				user.setAccessLevel(this, enterpriseAccessLevel, true);
				user.save(false, loggedInUser);
			}
		}
	}

	/**
	 * Routes through Util.logIt.
	 */
	private static void logIt(String message) {
		Util.logIt(message);
	}
	
	/**
	 * Scans the rolled-up list, so pending and retired risks of the tree are not considered;
	 * returns true at the first risk with any association.
	 */
	public boolean hasAssociations()
	{
		ArrayList risks = getRolledUpRisks();
		for (Iterator i = risks.iterator(); i.hasNext();) {
			Risk risk = (Risk) i.next();
			if( risk.getAssociationsAsArrayList().size() > 0 )
				return true;
		}
		
		return false;
	}
	public void setNumAssociations (int newValue)
	{
		numAssociations = newValue;
	}
	public void setNumAssociations(String newValue)
	{
		setNumAssociations( Integer.parseInt( newValue ));
	}
	public int getNumAssociations ()
	{
		return numAssociations;
	}	
	public void setNumActiveRisks (int newValue)
	{
		numActiveRisks = newValue;
	}
	public void setNumActiveRisks(String newValue)
	{
		setNumActiveRisks( Integer.parseInt( newValue ));
	}
	public int getNumActiveRisks ()
	{
		return numActiveRisks;
	}	
	/**
	 * Writes the count through ProjectAccessor; a SQLException is handled, not thrown, so callers
	 * get no signal of failure.
	 */
	public void updateAssociationCount(int value) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();
		try {
			projectAccessor.updateAssociationCount(this, value);
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
		}
	}
	/**
	 * Same as updateAssociationCount, for the active risk count.
	 */
	public void updateActiveRiskCount(int value) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor
				.getInstance();
		try {
			projectAccessor.updateActiveRiskCount(this, value);
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
		}
	}
}
