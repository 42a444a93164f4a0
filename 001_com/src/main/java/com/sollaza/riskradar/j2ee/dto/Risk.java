/*
 * Holds one risk record as a serializable bundle of values with getters and setters, identified by
 * a project number and a risk number that createPk copies into a RiskPk. Many numeric fields are
 * paired with a boolean flag that starts true and is cleared only by that field's value setter, so
 * a caller can tell a value that was never supplied from a real zero. equals and hashCode walk
 * every field, flags included, in the same declared order, while toString prints only the values
 * and leaves the flags out.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields are protected, so a subclass can write them directly and bypass the setters, which leaves
 * the matching null flags untouched.
 */
public class Risk implements Serializable {
	/**
	 * Together with riskID this is the pair that createPk copies into a RiskPk; equals tests these
	 * two before any other field, so mismatched identities return false early.
	 */
	protected int projectID;
	
	protected int riskID;
	
	protected String title;
	
	protected String description;
	
	/**
	 * A new object holds 0.0f here while probabilityNull is true, which is how the class marks
	 * that no probability was set.
	 */
	protected float probability; 
	
	/**
	 * Starts true and becomes false only through setProbability or an explicit
	 * setProbabilityNull(false); the same pattern repeats for every field below that is followed
	 * by a ...Null flag.
	 */
	protected boolean probabilityNull = true;
	
	/**
	 * The four impact scores each carry their own null flag, so any subset of them can be left
	 * unset independently of the others.
	 */
	protected int impactOther;
	
	protected boolean impactOtherNull = true;
	
	protected int impactCost;
	
	protected boolean impactCostNull = true;
	
	protected int impactSchedule;
	
	protected boolean impactScheduleNull = true;
	
	protected int impactTechnical;
	
	protected boolean impactTechnicalNull = true;
	
	protected int ranking;
	
	protected boolean rankingNull = true;
	
	/**
	 * The Date fields have no flag because the reference itself can be null; equals treats two
	 * null dates as equal and hashCode skips a null date entirely.
	 */
	protected Date identificationDate;
	
	protected Date earlyImpactDate;
	
	protected Date lastImpactDate;
	
	/**
	 * owner and sourcePerson are plain ints with flags, so 0 is a legal stored value that differs
	 * from unset only through ownerNull and sourcePersonNull.
	 */
	protected int owner;
	
	protected boolean ownerNull = true;
	
	protected String programAreas;
	
	protected String contingencyPlan;
	
	protected String mitigationDescription;
	
	/**
	 * Unlike ranking, riskOrder has no null flag, so an unset order and an order of 0 look the
	 * same to every method here.
	 */
	protected int riskOrder;
	
	protected String criticalPath;
	
	protected int sourcePerson;
	
	protected boolean sourcePersonNull = true;
	
	protected String rootCause;
	
	/**
	 * affectedPhase, control, source and riskStatus likewise have no flags and hold 0 on a new
	 * object.
	 */
	protected int affectedPhase;
	
	protected int control;
	
	protected int source;
	
	protected int riskStatus;
	
	protected String functionalArea;
	
	protected Date statusDate;
	
	protected int riskCategoryID;
	
	/**
	 * The three milestone fields are independent: setting the secondary one neither requires nor
	 * touches the primary one or its flag.
	 */
	protected int milestoneAffected;
	
	protected boolean milestoneAffectedNull = true;
	
	protected int secondaryMilestoneAffected;
	
	protected boolean secondaryMilestoneAffectedNull = true;
	
	protected int tertiaryMilestoneAffected;
	
	protected boolean tertiaryMilestoneAffectedNull = true;
	
	protected int securityClassification;
	
	/**
	 * Stored as a short; hashCode widens it to int before adding, so a negative value carries its
	 * sign into the hash.
	 */
	protected short state;
	
	/**
	 * The four cost fields are longs with flags; hashCode folds each long into an int, as traced
	 * at the opportunityCost step there.
	 */
	protected long opportunityCost;
	
	protected boolean opportunityCostNull = true;
	
	protected long occurrenceCost;
	
	protected boolean occurrenceCostNull = true;
	
	protected Date nextUpdate;
	
	protected String wbsSpecification;
	
	protected long mitigationCost;
	
	protected boolean mitigationCostNull = true;
	
	protected String trendLevel;
	
	protected long contingencyCost;
	
	protected boolean contingencyCostNull = true;
	
	/**
	 * Last field, with no flag; it is also the last value compared in equals, mixed into hashCode
	 * and printed by toString.
	 */
	protected int attentionLevel;
	
	public int getProjectID()
	{
		return this.projectID;
	}
	
	public void setProjectID(int projectID)
	{
		this.projectID = projectID;
	}
	
	public int getRiskID()
	{
		return this.riskID;
	}
	
	public void setRiskID(int riskID)
	{
		this.riskID = riskID;
	}
	
	public String getTitle()
	{
		return this.title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	public String getDescription()
	{
		return this.description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public float getProbability()
	{
		return this.probability;
	}
	
	/**
	 * Storing any value, including 0.0f, clears probabilityNull, so setProbability(0f) records a
	 * real zero rather than leaving the field unset.
	 */
	public void setProbability(float probability)
	{
		this.probability = probability;
		this.probabilityNull = false;
	}
	
	/**
	 * Only flips the flag and leaves the stored number alone: after setProbability(0.4f) then
	 * setProbabilityNull(true), isProbabilityNull returns true but getProbability still returns
	 * 0.4f, and equals still compares that 0.4f.
	 */
	public void setProbabilityNull(boolean value) {
		this.probabilityNull = value;
	}
	
	/**
	 * Check this before trusting getProbability, which returns 0.0f for a never-set field and
	 * cannot signal absence by itself.
	 */
	public boolean isProbabilityNull() {
		return this.probabilityNull;
	}
	
	public int getImpactOther()
	{
		return this.impactOther;
	}
	
	/**
	 * Like every flagged setter, this clears its flag as a side effect; the four impact setters do
	 * not affect one another.
	 */
	public void setImpactOther(int impactOther)
	{
		this.impactOther = impactOther;
		this.impactOtherNull = false;
	}
	
	/**
	 * Passing false without ever calling setImpactOther marks the default 0 as a real value.
	 */
	public void setImpactOtherNull(boolean value) {
		this.impactOtherNull = value;
	}
	
	public boolean isImpactOtherNull() {
		return this.impactOtherNull;
	}
	
	public int getImpactCost()
	{
		return this.impactCost;
	}
	
	public void setImpactCost(int impactCost)
	{
		this.impactCost = impactCost;
		this.impactCostNull = false;
	}
	
	public void setImpactCostNull(boolean value) {
		this.impactCostNull = value;
	}
	
	public boolean isImpactCostNull() {
		return this.impactCostNull;
	}
	
	public int getImpactSchedule()
	{
		return this.impactSchedule;
	}
	
	public void setImpactSchedule(int impactSchedule)
	{
		this.impactSchedule = impactSchedule;
		this.impactScheduleNull = false;
	}
	
	public void setImpactScheduleNull(boolean value) {
		this.impactScheduleNull = value;
	}
	
	public boolean isImpactScheduleNull() {
		return this.impactScheduleNull;
	}
	
	public int getImpactTechnical()
	{
		return this.impactTechnical;
	}
	
	public void setImpactTechnical(int impactTechnical)
	{
		this.impactTechnical = impactTechnical;
		this.impactTechnicalNull = false;
	}
	
	public void setImpactTechnicalNull(boolean value) {
		this.impactTechnicalNull = value;
	}
	
	public boolean isImpactTechnicalNull() {
		return this.impactTechnicalNull;
	}
	
	public int getRanking()
	{
		return this.ranking;
	}
	
	public void setRanking(int ranking)
	{
		this.ranking = ranking;
		this.rankingNull = false;
	}
	
	public void setRankingNull(boolean value) {
		this.rankingNull = value;
	}
	
	public boolean isRankingNull() {
		return this.rankingNull;
	}
	
	public Date getIdentificationDate()
	{
		return this.identificationDate;
	}
	
	/**
	 * Keeps the Date object passed in rather than a copy, so changing that Date later also changes
	 * this record's equals and hashCode results; the getter hands out the same shared reference.
	 */
	public void setIdentificationDate(Date identificationDate)
	{
		this.identificationDate = identificationDate;
	}
	
	public Date getEarlyImpactDate()
	{
		return this.earlyImpactDate;
	}
	
	public void setEarlyImpactDate(Date earlyImpactDate)
	{
		this.earlyImpactDate = earlyImpactDate;
	}
	
	public Date getLastImpactDate()
	{
		return this.lastImpactDate;
	}
	
	public void setLastImpactDate(Date lastImpactDate)
	{
		this.lastImpactDate = lastImpactDate;
	}
	
	public int getOwner()
	{
		return this.owner;
	}
	
	public void setOwner(int owner)
	{
		this.owner = owner;
		this.ownerNull = false;
	}
	
	/**
	 * Passing true hides the owner from flag checks but keeps the number, and toString still
	 * prints it.
	 */
	public void setOwnerNull(boolean value) {
		this.ownerNull = value;
	}
	
	public boolean isOwnerNull() {
		return this.ownerNull;
	}
	
	public String getProgramAreas()
	{
		return this.programAreas;
	}
	
	public void setProgramAreas(String programAreas)
	{
		this.programAreas = programAreas;
	}
	
	public String getContingencyPlan()
	{
		return this.contingencyPlan;
	}
	
	public void setContingencyPlan(String contingencyPlan)
	{
		this.contingencyPlan = contingencyPlan;
	}
	
	public String getMitigationDescription()
	{
		return this.mitigationDescription;
	}
	
	public void setMitigationDescription(String mitigationDescription)
	{
		this.mitigationDescription = mitigationDescription;
	}
	
	public int getRiskOrder()
	{
		return this.riskOrder;
	}
	
	public void setRiskOrder(int riskOrder)
	{
		this.riskOrder = riskOrder;
	}
	
	public String getCriticalPath()
	{
		return this.criticalPath;
	}
	
	public void setCriticalPath(String criticalPath)
	{
		this.criticalPath = criticalPath;
	}
	
	public int getSourcePerson()
	{
		return this.sourcePerson;
	}
	
	public void setSourcePerson(int sourcePerson)
	{
		this.sourcePerson = sourcePerson;
		this.sourcePersonNull = false;
	}
	
	public void setSourcePersonNull(boolean value) {
		this.sourcePersonNull = value;
	}
	
	public boolean isSourcePersonNull() {
		return this.sourcePersonNull;
	}
	
	public String getRootCause()
	{
		return this.rootCause;
	}
	
	public void setRootCause(String rootCause)
	{
		this.rootCause = rootCause;
	}
	
	public int getAffectedPhase()
	{
		return this.affectedPhase;
	}
	
	public void setAffectedPhase(int affectedPhase)
	{
		this.affectedPhase = affectedPhase;
	}
	
	public int getControl()
	{
		return this.control;
	}
	
	public void setControl(int control)
	{
		this.control = control;
	}
	
	public int getSource()
	{
		return this.source;
	}
	
	public void setSource(int source)
	{
		this.source = source;
	}
	
	public int getRiskStatus()
	{
		return this.riskStatus;
	}
	
	public void setRiskStatus(int riskStatus)
	{
		this.riskStatus = riskStatus;
	}
	
	public String getFunctionalArea()
	{
		return this.functionalArea;
	}
	
	public void setFunctionalArea(String functionalArea)
	{
		this.functionalArea = functionalArea;
	}
	
	public Date getStatusDate()
	{
		return this.statusDate;
	}
	
	public void setStatusDate(Date statusDate)
	{
		this.statusDate = statusDate;
	}
	
	public int getRiskCategoryID()
	{
		return this.riskCategoryID;
	}
	
	public void setRiskCategoryID(int riskCategoryID)
	{
		this.riskCategoryID = riskCategoryID;
	}
	
	public int getMilestoneAffected()
	{
		return this.milestoneAffected;
	}
	
	public void setMilestoneAffected(int milestoneAffected)
	{
		this.milestoneAffected = milestoneAffected;
		this.milestoneAffectedNull = false;
	}
	
	public void setMilestoneAffectedNull(boolean value) {
		this.milestoneAffectedNull = value;
	}
	
	public boolean isMilestoneAffectedNull() {
		return this.milestoneAffectedNull;
	}
	
	public int getSecondaryMilestoneAffected()
	{
		return this.secondaryMilestoneAffected;
	}
	
	public void setSecondaryMilestoneAffected(int secondaryMilestoneAffected)
	{
		this.secondaryMilestoneAffected = secondaryMilestoneAffected;
		this.secondaryMilestoneAffectedNull = false;
	}
	
	public void setSecondaryMilestoneAffectedNull(boolean value) {
		this.secondaryMilestoneAffectedNull = value;
	}
	
	public boolean isSecondaryMilestoneAffectedNull() {
		return this.secondaryMilestoneAffectedNull;
	}
	
	public int getTertiaryMilestoneAffected()
	{
		return this.tertiaryMilestoneAffected;
	}
	
	public void setTertiaryMilestoneAffected(int tertiaryMilestoneAffected)
	{
		this.tertiaryMilestoneAffected = tertiaryMilestoneAffected;
		this.tertiaryMilestoneAffectedNull = false;
	}
	
	public void setTertiaryMilestoneAffectedNull(boolean value) {
		this.tertiaryMilestoneAffectedNull = value;
	}
	
	public boolean isTertiaryMilestoneAffectedNull() {
		return this.tertiaryMilestoneAffectedNull;
	}
	
	public int getSecurityClassification()
	{
		return this.securityClassification;
	}
	
	public void setSecurityClassification(int securityClassification)
	{
		this.securityClassification = securityClassification;
	}
	
	public short getState()
	{
		return this.state;
	}
	
	public void setState(short state)
	{
		this.state = state;
	}
	
	public long getOpportunityCost()
	{
		return this.opportunityCost;
	}
	
	/**
	 * A negative cost is accepted as is; no setter in this class enforces any range.
	 */
	public void setOpportunityCost(long opportunityCost)
	{
		this.opportunityCost = opportunityCost;
		this.opportunityCostNull = false;
	}
	
	public void setOpportunityCostNull(boolean value) {
		this.opportunityCostNull = value;
	}
	
	public boolean isOpportunityCostNull() {
		return this.opportunityCostNull;
	}
	
	public long getOccurrenceCost()
	{
		return this.occurrenceCost;
	}
	
	public void setOccurrenceCost(long occurrenceCost)
	{
		this.occurrenceCost = occurrenceCost;
		this.occurrenceCostNull = false;
	}
	
	public void setOccurrenceCostNull(boolean value) {
		this.occurrenceCostNull = value;
	}
	
	public boolean isOccurrenceCostNull() {
		return this.occurrenceCostNull;
	}
	
	public Date getNextUpdate()
	{
		return this.nextUpdate;
	}
	
	public void setNextUpdate(Date nextUpdate)
	{
		this.nextUpdate = nextUpdate;
	}
	
	public String getWbsSpecification()
	{
		return this.wbsSpecification;
	}
	
	public void setWbsSpecification(String wbsSpecification)
	{
		this.wbsSpecification = wbsSpecification;
	}
	
	public long getMitigationCost()
	{
		return this.mitigationCost;
	}
	
	public void setMitigationCost(long mitigationCost)
	{
		this.mitigationCost = mitigationCost;
		this.mitigationCostNull = false;
	}
	
	public void setMitigationCostNull(boolean value) {
		this.mitigationCostNull = value;
	}
	
	public boolean isMitigationCostNull() {
		return this.mitigationCostNull;
	}
	
	public String getTrendLevel()
	{
		return this.trendLevel;
	}
	
	public void setTrendLevel(String trendLevel)
	{
		this.trendLevel = trendLevel;
	}
	
	public long getContingencyCost()
	{
		return this.contingencyCost;
	}
	
	public void setContingencyCost(long contingencyCost)
	{
		this.contingencyCost = contingencyCost;
		this.contingencyCostNull = false;
	}
	
	public void setContingencyCostNull(boolean value) {
		this.contingencyCostNull = value;
	}
	
	public boolean isContingencyCostNull() {
		return this.contingencyCostNull;
	}
	
	public int getAttentionLevel()
	{
		return this.attentionLevel;
	}
	
	public void setAttentionLevel(int attentionLevel)
	{
		this.attentionLevel = attentionLevel;
	}
	
	/**
	 * Returns false at the first mismatch, comparing values and their null flags separately: two
	 * records with owner 0 are unequal if only one has ownerNull true, and two with ownerNull true
	 * still differ if their stored owners differ.
	 */
	public boolean equals(Object _other) {
		if (_other == null) {
			return false;
		}
		
		if (_other == this) {
			return true;
		}
		
		// instanceof admits subclasses, so a subclass instance can equal a plain Risk when all
		// fields declared here match.
		if (!(_other instanceof Risk))
		{
			return false;
		}
		
		final Risk _cast = (Risk) _other;
		if (this.projectID != _cast.projectID)
		{
			return false;
		}
		
		if (this.riskID != _cast.riskID)
		{
			return false;
		}
		
		// When this.title is null the reference test makes the pair equal only if the other title
		// is null too; otherwise String.equals compares contents. The same pattern is used for
		// every String and Date field below.
		if (this.title == null ? _cast.title != this.title : !this.title.equals(_cast.title))
		{
			return false;
		}
		
		if (this.description == null ? _cast.description != this.description : !this.description.equals(_cast.description))
		{
			return false;
		}
		
		if (this.probability != _cast.probability)
		{
			return false;
		}
		
		// Flags are compared even when the values match, so a set zero and an unset zero differ.
		if (this.probabilityNull != _cast.probabilityNull)
		{
			return false;
		}
		
		if (this.impactOther != _cast.impactOther)
		{
			return false;
		}
		
		if (this.impactOtherNull != _cast.impactOtherNull)
		{
			return false;
		}
		
		if (this.impactCost != _cast.impactCost)
		{
			return false;
		}
		
		if (this.impactCostNull != _cast.impactCostNull)
		{
			return false;
		}
		
		if (this.impactSchedule != _cast.impactSchedule)
		{
			return false;
		}
		
		if (this.impactScheduleNull != _cast.impactScheduleNull)
		{
			return false;
		}
		
		if (this.impactTechnical != _cast.impactTechnical)
		{
			return false;
		}
		
		if (this.impactTechnicalNull != _cast.impactTechnicalNull)
		{
			return false;
		}
		
		if (this.ranking != _cast.ranking)
		{
			return false;
		}
		
		if (this.rankingNull != _cast.rankingNull)
		{
			return false;
		}
		
		if (this.identificationDate == null ? _cast.identificationDate != this.identificationDate : !this.identificationDate.equals(_cast.identificationDate))
		{
			return false;
		}
		
		if (this.earlyImpactDate == null ? _cast.earlyImpactDate != this.earlyImpactDate : !this.earlyImpactDate.equals(_cast.earlyImpactDate))
		{
			return false;
		}
		
		if (this.lastImpactDate == null ? _cast.lastImpactDate != this.lastImpactDate : !this.lastImpactDate.equals(_cast.lastImpactDate))
		{
			return false;
		}
		
		if (this.owner != _cast.owner)
		{
			return false;
		}
		
		if (this.ownerNull != _cast.ownerNull)
		{
			return false;
		}
		
		if (this.programAreas == null ? _cast.programAreas != this.programAreas : !this.programAreas.equals(_cast.programAreas))
		{
			return false;
		}
		
		if (this.contingencyPlan == null ? _cast.contingencyPlan != this.contingencyPlan : !this.contingencyPlan.equals(_cast.contingencyPlan))
		{
			return false;
		}
		
		if (this.mitigationDescription == null ? _cast.mitigationDescription != this.mitigationDescription : !this.mitigationDescription.equals(_cast.mitigationDescription))
		{
			return false;
		}
		
		if (this.riskOrder != _cast.riskOrder)
		{
			return false;
		}
		
		if (this.criticalPath == null ? _cast.criticalPath != this.criticalPath : !this.criticalPath.equals(_cast.criticalPath))
		{
			return false;
		}
		
		if (this.sourcePerson != _cast.sourcePerson)
		{
			return false;
		}
		
		if (this.sourcePersonNull != _cast.sourcePersonNull)
		{
			return false;
		}
		
		if (this.rootCause == null ? _cast.rootCause != this.rootCause : !this.rootCause.equals(_cast.rootCause))
		{
			return false;
		}
		
		if (this.affectedPhase != _cast.affectedPhase)
		{
			return false;
		}
		
		if (this.control != _cast.control)
		{
			return false;
		}
		
		if (this.source != _cast.source)
		{
			return false;
		}
		
		if (this.riskStatus != _cast.riskStatus)
		{
			return false;
		}
		
		if (this.functionalArea == null ? _cast.functionalArea != this.functionalArea : !this.functionalArea.equals(_cast.functionalArea))
		{
			return false;
		}
		
		if (this.statusDate == null ? _cast.statusDate != this.statusDate : !this.statusDate.equals(_cast.statusDate))
		{
			return false;
		}
		
		if (this.riskCategoryID != _cast.riskCategoryID)
		{
			return false;
		}
		
		if (this.milestoneAffected != _cast.milestoneAffected)
		{
			return false;
		}
		
		if (this.milestoneAffectedNull != _cast.milestoneAffectedNull)
		{
			return false;
		}
		
		if (this.secondaryMilestoneAffected != _cast.secondaryMilestoneAffected)
		{
			return false;
		}
		
		if (this.secondaryMilestoneAffectedNull != _cast.secondaryMilestoneAffectedNull)
		{
			return false;
		}
		
		if (this.tertiaryMilestoneAffected != _cast.tertiaryMilestoneAffected)
		{
			return false;
		}
		
		if (this.tertiaryMilestoneAffectedNull != _cast.tertiaryMilestoneAffectedNull)
		{
			return false;
		}
		
		if (this.securityClassification != _cast.securityClassification)
		{
			return false;
		}
		
		if (this.state != _cast.state)
		{
			return false;
		}
		
		if (this.opportunityCost != _cast.opportunityCost)
		{
			return false;
		}
		
		if (this.opportunityCostNull != _cast.opportunityCostNull)
		{
			return false;
		}
		
		if (this.occurrenceCost != _cast.occurrenceCost)
		{
			return false;
		}
		
		if (this.occurrenceCostNull != _cast.occurrenceCostNull)
		{
			return false;
		}
		
		if (this.nextUpdate == null ? _cast.nextUpdate != this.nextUpdate : !this.nextUpdate.equals(_cast.nextUpdate))
		{
			return false;
		}
		
		if (this.wbsSpecification == null ? _cast.wbsSpecification != this.wbsSpecification : !this.wbsSpecification.equals(_cast.wbsSpecification))
		{
			return false;
		}
		
		if (this.mitigationCost != _cast.mitigationCost)
		{
			return false;
		}
		
		if (this.mitigationCostNull != _cast.mitigationCostNull)
		{
			return false;
		}
		
		if (this.trendLevel == null ? _cast.trendLevel != this.trendLevel : !this.trendLevel.equals(_cast.trendLevel))
		{
			return false;
		}
		
		if (this.contingencyCost != _cast.contingencyCost)
		{
			return false;
		}
		
		if (this.contingencyCostNull != _cast.contingencyCostNull)
		{
			return false;
		}
		
		if (this.attentionLevel != _cast.attentionLevel)
		{
			return false;
		}
		
		// Reached only when every field pair above matched.
		return true;
	}
	
	/**
	 * Folds each field into a running int with the multiplier 29, in the same order equals checks
	 * them; int overflow simply wraps. For projectID 3 and riskID 7 the first two steps give
	 * 29*0+3 = 3 and 29*3+7 = 94.
	 */
	public int hashCode() {
		int _hashCode = 0;
		_hashCode = 29 * _hashCode + this.projectID;
		_hashCode = 29 * _hashCode + this.riskID;
		// A null reference is skipped rather than counted, so it neither adds nor multiplies;
		// equal objects still hash alike because equals requires both references to be null.
		if (this.title != null)
		{
			_hashCode = 29 * _hashCode + this.title.hashCode();
		}
		
		if (this.description != null)
		{
			_hashCode = 29 * _hashCode + this.description.hashCode();
		}
		
		// floatToIntBits turns the float into its raw bit pattern so it can be added as an int.
		_hashCode = 29 * _hashCode + Float.floatToIntBits(this.probability);
		// Each flag adds 1 or 0, keeping an unset field and a set zero apart in the hash as well
		// as in equals.
		_hashCode = 29 * _hashCode + (this.probabilityNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.impactOther;
		_hashCode = 29 * _hashCode + (this.impactOtherNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.impactCost;
		_hashCode = 29 * _hashCode + (this.impactCostNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.impactSchedule;
		_hashCode = 29 * _hashCode + (this.impactScheduleNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.impactTechnical;
		_hashCode = 29 * _hashCode + (this.impactTechnicalNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.ranking;
		_hashCode = 29 * _hashCode + (this.rankingNull ? 1 : 0);
		if (this.identificationDate != null)
		{
			_hashCode = 29 * _hashCode + this.identificationDate.hashCode();
		}
		
		if (this.earlyImpactDate != null)
		{
			_hashCode = 29 * _hashCode + this.earlyImpactDate.hashCode();
		}
		
		if (this.lastImpactDate != null)
		{
			_hashCode = 29 * _hashCode + this.lastImpactDate.hashCode();
		}
		
		_hashCode = 29 * _hashCode + this.owner;
		_hashCode = 29 * _hashCode + (this.ownerNull ? 1 : 0);
		if (this.programAreas != null)
		{
			_hashCode = 29 * _hashCode + this.programAreas.hashCode();
		}
		
		if (this.contingencyPlan != null)
		{
			_hashCode = 29 * _hashCode + this.contingencyPlan.hashCode();
		}
		
		if (this.mitigationDescription != null)
		{
			_hashCode = 29 * _hashCode + this.mitigationDescription.hashCode();
		}
		
		_hashCode = 29 * _hashCode + this.riskOrder;
		if (this.criticalPath != null)
		{
			_hashCode = 29 * _hashCode + this.criticalPath.hashCode();
		}
		
		_hashCode = 29 * _hashCode + this.sourcePerson;
		_hashCode = 29 * _hashCode + (this.sourcePersonNull ? 1 : 0);
		if (this.rootCause != null)
		{
			_hashCode = 29 * _hashCode + this.rootCause.hashCode();
		}
		
		_hashCode = 29 * _hashCode + this.affectedPhase;
		_hashCode = 29 * _hashCode + this.control;
		_hashCode = 29 * _hashCode + this.source;
		_hashCode = 29 * _hashCode + this.riskStatus;
		if (this.functionalArea != null)
		{
			_hashCode = 29 * _hashCode + this.functionalArea.hashCode();
		}
		
		if (this.statusDate != null)
		{
			_hashCode = 29 * _hashCode + this.statusDate.hashCode();
		}
		
		_hashCode = 29 * _hashCode + this.riskCategoryID;
		_hashCode = 29 * _hashCode + this.milestoneAffected;
		_hashCode = 29 * _hashCode + (this.milestoneAffectedNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.secondaryMilestoneAffected;
		_hashCode = 29 * _hashCode + (this.secondaryMilestoneAffectedNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.tertiaryMilestoneAffected;
		_hashCode = 29 * _hashCode + (this.tertiaryMilestoneAffectedNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.securityClassification;
		_hashCode = 29 * _hashCode + this.state;
		// XORs the high 32 bits into the low 32 and truncates: for opportunityCost = 2^32 + 5, v
		// >>> 32 is 1, v ^ 1 is 2^32 + 4, and the cast keeps 4.
		_hashCode = 29 * _hashCode + (int)(this.opportunityCost ^ (this.opportunityCost >>> 32));
		_hashCode = 29 * _hashCode + (this.opportunityCostNull ? 1 : 0);
		_hashCode = 29 * _hashCode + (int)(this.occurrenceCost ^ (this.occurrenceCost >>> 32));
		_hashCode = 29 * _hashCode + (this.occurrenceCostNull ? 1 : 0);
		if (this.nextUpdate != null)
		{
			_hashCode = 29 * _hashCode + this.nextUpdate.hashCode();
		}
		
		if (this.wbsSpecification != null)
		{
			_hashCode = 29 * _hashCode + this.wbsSpecification.hashCode();
		}
		
		_hashCode = 29 * _hashCode + (int)(this.mitigationCost ^ (this.mitigationCost >>> 32));
		_hashCode = 29 * _hashCode + (this.mitigationCostNull ? 1 : 0);
		if (this.trendLevel != null)
		{
			_hashCode = 29 * _hashCode + this.trendLevel.hashCode();
		}
		
		_hashCode = 29 * _hashCode + (int)(this.contingencyCost ^ (this.contingencyCost >>> 32));
		_hashCode = 29 * _hashCode + (this.contingencyCostNull ? 1 : 0);
		_hashCode = 29 * _hashCode + this.attentionLevel;
		return _hashCode;
	}
	
	/**
	 * Builds a new key on each call, passing riskID first and projectID second, the reverse of
	 * their order in this class; later changes to this object do not alter a key already returned,
	 * since the ints are passed by value.
	 */
	public RiskPk createPk() {
		return new RiskPk(this.riskID,this.projectID);
	}
	
	/**
	 * Lists each value field in declared order as name=value; null flags are omitted, so an unset
	 * owner prints as owner=0, and null references print as null through string concatenation.
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer();
		// The class name is a fixed literal rather than getClass(), so a subclass prints the same
		// prefix.
		ret.append( "com.sollaza.riskradar.j2ee.dto.Risk: " );
		ret.append( "projectID=" + this.projectID );
		ret.append( ", riskID=" + this.riskID );
		ret.append( ", title=" + this.title );
		ret.append( ", description=" + this.description );
		ret.append( ", probability=" + this.probability );
		ret.append( ", impactOther=" + this.impactOther );
		ret.append( ", impactCost=" + this.impactCost );
		ret.append( ", impactSchedule=" + this.impactSchedule );
		ret.append( ", impactTechnical=" + this.impactTechnical );
		ret.append( ", ranking=" + this.ranking );
		ret.append( ", identificationDate=" + this.identificationDate );
		ret.append( ", earlyImpactDate=" + this.earlyImpactDate );
		ret.append( ", lastImpactDate=" + this.lastImpactDate );
		ret.append( ", owner=" + this.owner );
		ret.append( ", programAreas=" + this.programAreas );
		ret.append( ", contingencyPlan=" + this.contingencyPlan );
		ret.append( ", mitigationDescription=" + this.mitigationDescription );
		ret.append( ", riskOrder=" + this.riskOrder );
		ret.append( ", criticalPath=" + this.criticalPath );
		ret.append( ", sourcePerson=" + this.sourcePerson );
		ret.append( ", rootCause=" + this.rootCause );
		ret.append( ", affectedPhase=" + this.affectedPhase );
		ret.append( ", control=" + this.control );
		ret.append( ", source=" + this.source );
		ret.append( ", riskStatus=" + this.riskStatus );
		ret.append( ", functionalArea=" + this.functionalArea );
		ret.append( ", statusDate=" + this.statusDate );
		ret.append( ", riskCategoryID=" + this.riskCategoryID );
		ret.append( ", milestoneAffected=" + this.milestoneAffected );
		ret.append( ", secondaryMilestoneAffected=" + this.secondaryMilestoneAffected );
		ret.append( ", tertiaryMilestoneAffected=" + this.tertiaryMilestoneAffected );
		ret.append( ", securityClassification=" + this.securityClassification );
		ret.append( ", state=" + this.state );
		ret.append( ", opportunityCost=" + this.opportunityCost );
		ret.append( ", occurrenceCost=" + this.occurrenceCost );
		ret.append( ", nextUpdate=" + this.nextUpdate );
		ret.append( ", wbsSpecification=" + this.wbsSpecification );
		ret.append( ", mitigationCost=" + this.mitigationCost );
		ret.append( ", trendLevel=" + this.trendLevel );
		ret.append( ", contingencyCost=" + this.contingencyCost );
		ret.append( ", attentionLevel=" + this.attentionLevel );
		return ret.toString();
	}

}
