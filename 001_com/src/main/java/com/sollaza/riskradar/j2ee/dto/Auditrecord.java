/*
 * Holds one audit entry for a risk as a mutable, serializable data object: who made the change,
 * when, and a copy of the risk's attributes. Java primitives can't hold null, so many numeric
 * fields are paired with a boolean flag that marks the value as absent. Each flag starts true, the
 * matching value setter clears it, and the flag setter can set or clear it directly. equals and
 * hashCode cover every field, flags included, and toString prints the values but not the flags.
 * createPk builds a key object from auditID alone.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * Setters store whatever they are given without checks or range limits, so any rules on these
 * values are enforced outside this class.
 */
public class Auditrecord implements Serializable {
	/**
	 * Reference fields such as this one use null for "not set", and equals treats two nulls as a
	 * match.
	 */
	protected String who;
	protected Date whenChanged;
	/**
	 * auditID has no null flag, so an unset record reads 0 here. It is also the only input to
	 * createPk.
	 */
	protected int auditID;
	protected int projectID;
	protected int riskID;
	protected String title;
	protected String description;
	/**
	 * Paired with probabilityNull below. A fresh record returns 0.0f from getProbability while
	 * isProbabilityNull is true, so the number means nothing until the flag says it is present.
	 */
	protected float probability;
	/**
	 * Each *Null flag starts as true, so every flagged field begins as absent, not as a real zero.
	 */
	protected boolean probabilityNull = true;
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
	protected Date identificationDate;
	protected Date earlyImpactDate;
	protected Date lastImpactDate;
	protected int owner;
	protected boolean ownerNull = true;
	protected String programAreas;
	protected String contingencyPlan;
	protected String mitigationDescription;
	/**
	 * riskOrder and the other primitives without a flag (affectedPhase, control, source,
	 * riskStatus, riskCategoryID, securityClassification, state, attentionLevel) can't tell an
	 * unset value from an explicit 0.
	 */
	protected int riskOrder;
	protected String criticalPath;
	protected int sourcePerson;
	protected boolean sourcePersonNull = true;
	protected String rootCause;
	protected int affectedPhase;
	protected int control;
	protected int source;
	protected int riskStatus;
	protected String functionalArea;
	protected Date statusDate;
	protected int riskCategoryID;
	protected int milestoneAffected;
	protected boolean milestoneAffectedNull = true;
	protected int secondaryMilestoneAffected;
	protected boolean secondaryMilestoneAffectedNull = true;
	protected int tertiaryMilestoneAffected;
	protected boolean tertiaryMilestoneAffectedNull = true;
	protected int securityClassification;
	protected short state;
	/**
	 * The long cost fields each pair with a flag the same way the int fields do. Their hashes fold
	 * the 64 bits down to 32.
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
	protected int attentionLevel;

	public String getWho() {
		return who;
	}

	public void setWho(String who) {
		this.who = who;
	}

	public Date getWhenChanged() {
		return whenChanged;
	}

	public void setWhenChanged(Date whenChanged) {
		this.whenChanged = whenChanged;
	}

	public int getAuditID() {
		return auditID;
	}

	public void setAuditID(int auditID) {
		this.auditID = auditID;
	}

	public int getProjectID() {
		return projectID;
	}

	public void setProjectID(int projectID) {
		this.projectID = projectID;
	}

	public int getRiskID() {
		return riskID;
	}

	public void setRiskID(int riskID) {
		this.riskID = riskID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored number whatever the flag says, so callers must check isProbabilityNull
	 * first.
	 */
	public float getProbability() {
		return probability;
	}

	/**
	 * Storing a value also clears the flag, so one call makes the field present. The flag can be
	 * set again afterwards without resetting the number.
	 */
	public void setProbability(float probability) {
		this.probability = probability;
		this.probabilityNull = false;
	}

	/**
	 * Setting true after setProbability marks the field absent but keeps the old number, which
	 * still counts in equals and hashCode. Setting false without a value makes the default 0.0f
	 * look like a real probability.
	 */
	public void setProbabilityNull(boolean value) {
		this.probabilityNull = value;
	}

	public boolean isProbabilityNull() {
		return probabilityNull;
	}

	public int getImpactOther() {
		return impactOther;
	}

	/**
	 * Same value-and-flag pattern as probability. The value setter clears impactOtherNull, and
	 * setImpactOtherNull can override it in either direction.
	 */
	public void setImpactOther(int impactOther) {
		this.impactOther = impactOther;
		this.impactOtherNull = false;
	}

	public void setImpactOtherNull(boolean value) {
		this.impactOtherNull = value;
	}

	public boolean isImpactOtherNull() {
		return impactOtherNull;
	}

	public int getImpactCost() {
		return impactCost;
	}

	/**
	 * impactCost follows the same pattern: 0 with impactCostNull true means absent, and 0 with the
	 * flag false means an explicit zero.
	 */
	public void setImpactCost(int impactCost) {
		this.impactCost = impactCost;
		this.impactCostNull = false;
	}

	public void setImpactCostNull(boolean value) {
		this.impactCostNull = value;
	}

	public boolean isImpactCostNull() {
		return impactCostNull;
	}

	public int getImpactSchedule() {
		return impactSchedule;
	}

	public void setImpactSchedule(int impactSchedule) {
		this.impactSchedule = impactSchedule;
		this.impactScheduleNull = false;
	}

	public void setImpactScheduleNull(boolean value) {
		this.impactScheduleNull = value;
	}

	public boolean isImpactScheduleNull() {
		return impactScheduleNull;
	}

	public int getImpactTechnical() {
		return impactTechnical;
	}

	public void setImpactTechnical(int impactTechnical) {
		this.impactTechnical = impactTechnical;
		this.impactTechnicalNull = false;
	}

	public void setImpactTechnicalNull(boolean value) {
		this.impactTechnicalNull = value;
	}

	public boolean isImpactTechnicalNull() {
		return impactTechnicalNull;
	}

	public int getRanking() {
		return ranking;
	}

	/**
	 * Clears rankingNull as it stores the value. Calling setRankingNull(true) later hides it again
	 * without changing ranking.
	 */
	public void setRanking(int ranking) {
		this.ranking = ranking;
		this.rankingNull = false;
	}

	public void setRankingNull(boolean value) {
		this.rankingNull = value;
	}

	public boolean isRankingNull() {
		return rankingNull;
	}

	/**
	 * Returns the stored Date object itself, not a copy. Because Date is mutable, a caller
	 * changing it alters this record and its hashCode.
	 */
	public Date getIdentificationDate() {
		return identificationDate;
	}

	/**
	 * Keeps the caller's Date reference. Later changes the caller makes to that object show up
	 * here.
	 */
	public void setIdentificationDate(Date identificationDate) {
		this.identificationDate = identificationDate;
	}

	public Date getEarlyImpactDate() {
		return earlyImpactDate;
	}

	public void setEarlyImpactDate(Date earlyImpactDate) {
		this.earlyImpactDate = earlyImpactDate;
	}

	public Date getLastImpactDate() {
		return lastImpactDate;
	}

	public void setLastImpactDate(Date lastImpactDate) {
		this.lastImpactDate = lastImpactDate;
	}

	public int getOwner() {
		return owner;
	}

	/**
	 * owner is an int with a null flag. Storing any value, including 0, marks it present.
	 */
	public void setOwner(int owner) {
		this.owner = owner;
		this.ownerNull = false;
	}

	public void setOwnerNull(boolean value) {
		this.ownerNull = value;
	}

	public boolean isOwnerNull() {
		return ownerNull;
	}

	public String getProgramAreas() {
		return programAreas;
	}

	public void setProgramAreas(String programAreas) {
		this.programAreas = programAreas;
	}

	public String getContingencyPlan() {
		return contingencyPlan;
	}

	public void setContingencyPlan(String contingencyPlan) {
		this.contingencyPlan = contingencyPlan;
	}

	public String getMitigationDescription() {
		return mitigationDescription;
	}

	public void setMitigationDescription(String mitigationDescription) {
		this.mitigationDescription = mitigationDescription;
	}

	public int getRiskOrder() {
		return riskOrder;
	}

	public void setRiskOrder(int riskOrder) {
		this.riskOrder = riskOrder;
	}

	public String getCriticalPath() {
		return criticalPath;
	}

	public void setCriticalPath(String criticalPath) {
		this.criticalPath = criticalPath;
	}

	public int getSourcePerson() {
		return sourcePerson;
	}

	/**
	 * sourcePerson follows the same pattern: the value setter clears sourcePersonNull.
	 */
	public void setSourcePerson(int sourcePerson) {
		this.sourcePerson = sourcePerson;
		this.sourcePersonNull = false;
	}

	public void setSourcePersonNull(boolean value) {
		this.sourcePersonNull = value;
	}

	public boolean isSourcePersonNull() {
		return sourcePersonNull;
	}

	public String getRootCause() {
		return rootCause;
	}

	public void setRootCause(String rootCause) {
		this.rootCause = rootCause;
	}

	public int getAffectedPhase() {
		return affectedPhase;
	}

	public void setAffectedPhase(int affectedPhase) {
		this.affectedPhase = affectedPhase;
	}

	public int getControl() {
		return control;
	}

	public void setControl(int control) {
		this.control = control;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public int getRiskStatus() {
		return riskStatus;
	}

	public void setRiskStatus(int riskStatus) {
		this.riskStatus = riskStatus;
	}

	public String getFunctionalArea() {
		return functionalArea;
	}

	public void setFunctionalArea(String functionalArea) {
		this.functionalArea = functionalArea;
	}

	public Date getStatusDate() {
		return statusDate;
	}

	public void setStatusDate(Date statusDate) {
		this.statusDate = statusDate;
	}

	public int getRiskCategoryID() {
		return riskCategoryID;
	}

	public void setRiskCategoryID(int riskCategoryID) {
		this.riskCategoryID = riskCategoryID;
	}

	public int getMilestoneAffected() {
		return milestoneAffected;
	}

	/**
	 * The primary, secondary and tertiary milestone fields each carry their own flag, so any one
	 * of them can be absent on its own.
	 */
	public void setMilestoneAffected(int milestoneAffected) {
		this.milestoneAffected = milestoneAffected;
		this.milestoneAffectedNull = false;
	}

	public void setMilestoneAffectedNull(boolean value) {
		this.milestoneAffectedNull = value;
	}

	public boolean isMilestoneAffectedNull() {
		return milestoneAffectedNull;
	}

	public int getSecondaryMilestoneAffected() {
		return secondaryMilestoneAffected;
	}

	public void setSecondaryMilestoneAffected(int secondaryMilestoneAffected) {
		this.secondaryMilestoneAffected = secondaryMilestoneAffected;
		this.secondaryMilestoneAffectedNull = false;
	}

	public void setSecondaryMilestoneAffectedNull(boolean value) {
		this.secondaryMilestoneAffectedNull = value;
	}

	public boolean isSecondaryMilestoneAffectedNull() {
		return secondaryMilestoneAffectedNull;
	}

	public int getTertiaryMilestoneAffected() {
		return tertiaryMilestoneAffected;
	}

	public void setTertiaryMilestoneAffected(int tertiaryMilestoneAffected) {
		this.tertiaryMilestoneAffected = tertiaryMilestoneAffected;
		this.tertiaryMilestoneAffectedNull = false;
	}

	public void setTertiaryMilestoneAffectedNull(boolean value) {
		this.tertiaryMilestoneAffectedNull = value;
	}

	public boolean isTertiaryMilestoneAffectedNull() {
		return tertiaryMilestoneAffectedNull;
	}

	public int getSecurityClassification() {
		return securityClassification;
	}

	public void setSecurityClassification(int securityClassification) {
		this.securityClassification = securityClassification;
	}

	public short getState() {
		return state;
	}

	/**
	 * state is a short. It has no null flag, so 0 is both the default and a possible real value.
	 */
	public void setState(short state) {
		this.state = state;
	}

	public long getOpportunityCost() {
		return opportunityCost;
	}

	/**
	 * Storing a long clears opportunityCostNull. The flag setter can later mark it absent while
	 * the number stays stored.
	 */
	public void setOpportunityCost(long opportunityCost) {
		this.opportunityCost = opportunityCost;
		this.opportunityCostNull = false;
	}

	public void setOpportunityCostNull(boolean value) {
		this.opportunityCostNull = value;
	}

	public boolean isOpportunityCostNull() {
		return opportunityCostNull;
	}

	public long getOccurrenceCost() {
		return occurrenceCost;
	}

	public void setOccurrenceCost(long occurrenceCost) {
		this.occurrenceCost = occurrenceCost;
		this.occurrenceCostNull = false;
	}

	public void setOccurrenceCostNull(boolean value) {
		this.occurrenceCostNull = value;
	}

	public boolean isOccurrenceCostNull() {
		return occurrenceCostNull;
	}

	public Date getNextUpdate() {
		return nextUpdate;
	}

	public void setNextUpdate(Date nextUpdate) {
		this.nextUpdate = nextUpdate;
	}

	public String getWbsSpecification() {
		return wbsSpecification;
	}

	public void setWbsSpecification(String wbsSpecification) {
		this.wbsSpecification = wbsSpecification;
	}

	public long getMitigationCost() {
		return mitigationCost;
	}

	/**
	 * mitigationCost pairs with mitigationCostNull in the same way as the other cost fields.
	 */
	public void setMitigationCost(long mitigationCost) {
		this.mitigationCost = mitigationCost;
		this.mitigationCostNull = false;
	}

	public void setMitigationCostNull(boolean value) {
		this.mitigationCostNull = value;
	}

	public boolean isMitigationCostNull() {
		return mitigationCostNull;
	}

	public String getTrendLevel() {
		return trendLevel;
	}

	public void setTrendLevel(String trendLevel) {
		this.trendLevel = trendLevel;
	}

	public long getContingencyCost() {
		return contingencyCost;
	}

	/**
	 * contingencyCost is the last flagged field. Its setter clears contingencyCostNull.
	 */
	public void setContingencyCost(long contingencyCost) {
		this.contingencyCost = contingencyCost;
		this.contingencyCostNull = false;
	}

	public void setContingencyCostNull(boolean value) {
		this.contingencyCostNull = value;
	}

	public boolean isContingencyCostNull() {
		return contingencyCostNull;
	}

	public int getAttentionLevel() {
		return attentionLevel;
	}

	public void setAttentionLevel(int attentionLevel) {
		this.attentionLevel = attentionLevel;
	}

	/**
	 * Checks run in a fixed order: null, then identity, then type, then each field in declaration
	 * order. The first mismatch returns false.
	 */
	public boolean equals(Object _other) {
		if (_other == null) {
			return false;
		}
		if (_other == this) {
			return true;
		}
		// Uses instanceof, not an exact class check, so a subclass instance can compare equal to
		// an Auditrecord.
		if (!(_other instanceof Auditrecord)) {
			return false;
		}
		final Auditrecord _cast = (Auditrecord) _other;
		// When who is null, the test `_cast.who != who` is true unless the other's who is also
		// null. So null matches only null, and a non-null value is compared with String.equals.
		if (who == null ? _cast.who != who : !who.equals(_cast.who)) {
			return false;
		}
		// Date fields are compared with Date.equals, so two different Date objects holding the
		// same instant match.
		if (whenChanged == null ? _cast.whenChanged != whenChanged
				: !whenChanged.equals(_cast.whenChanged)) {
			return false;
		}
		if (auditID != _cast.auditID) {
			return false;
		}
		if (projectID != _cast.projectID) {
			return false;
		}
		if (riskID != _cast.riskID) {
			return false;
		}
		if (title == null ? _cast.title != title : !title.equals(_cast.title)) {
			return false;
		}
		if (description == null ? _cast.description != description
				: !description.equals(_cast.description)) {
			return false;
		}
		// Primitive fields are compared with !=, even when the matching flag marks them absent.
		// Two records whose probability is flagged absent but whose stored numbers are 0.5 and 0.0
		// are not equal.
		if (probability != _cast.probability) {
			return false;
		}
		// Flags are compared as well, so the same number with different flags gives false. For
		// example, ranking 0 present is not equal to ranking 0 absent.
		if (probabilityNull != _cast.probabilityNull) {
			return false;
		}
		if (impactOther != _cast.impactOther) {
			return false;
		}
		if (impactOtherNull != _cast.impactOtherNull) {
			return false;
		}
		if (impactCost != _cast.impactCost) {
			return false;
		}
		if (impactCostNull != _cast.impactCostNull) {
			return false;
		}
		if (impactSchedule != _cast.impactSchedule) {
			return false;
		}
		if (impactScheduleNull != _cast.impactScheduleNull) {
			return false;
		}
		if (impactTechnical != _cast.impactTechnical) {
			return false;
		}
		if (impactTechnicalNull != _cast.impactTechnicalNull) {
			return false;
		}
		if (ranking != _cast.ranking) {
			return false;
		}
		if (rankingNull != _cast.rankingNull) {
			return false;
		}
		if (identificationDate == null ? _cast.identificationDate != identificationDate
				: !identificationDate.equals(_cast.identificationDate)) {
			return false;
		}
		if (earlyImpactDate == null ? _cast.earlyImpactDate != earlyImpactDate
				: !earlyImpactDate.equals(_cast.earlyImpactDate)) {
			return false;
		}
		if (lastImpactDate == null ? _cast.lastImpactDate != lastImpactDate
				: !lastImpactDate.equals(_cast.lastImpactDate)) {
			return false;
		}
		if (owner != _cast.owner) {
			return false;
		}
		if (ownerNull != _cast.ownerNull) {
			return false;
		}
		if (programAreas == null ? _cast.programAreas != programAreas
				: !programAreas.equals(_cast.programAreas)) {
			return false;
		}
		if (contingencyPlan == null ? _cast.contingencyPlan != contingencyPlan
				: !contingencyPlan.equals(_cast.contingencyPlan)) {
			return false;
		}
		if (mitigationDescription == null ? _cast.mitigationDescription != mitigationDescription
				: !mitigationDescription.equals(_cast.mitigationDescription)) {
			return false;
		}
		if (riskOrder != _cast.riskOrder) {
			return false;
		}
		if (criticalPath == null ? _cast.criticalPath != criticalPath : !criticalPath
				.equals(_cast.criticalPath)) {
			return false;
		}
		if (sourcePerson != _cast.sourcePerson) {
			return false;
		}
		if (sourcePersonNull != _cast.sourcePersonNull) {
			return false;
		}
		if (rootCause == null ? _cast.rootCause != rootCause : !rootCause.equals(_cast.rootCause)) {
			return false;
		}
		if (affectedPhase != _cast.affectedPhase) {
			return false;
		}
		if (control != _cast.control) {
			return false;
		}
		if (source != _cast.source) {
			return false;
		}
		if (riskStatus != _cast.riskStatus) {
			return false;
		}
		if (functionalArea == null ? _cast.functionalArea != functionalArea : !functionalArea
				.equals(_cast.functionalArea)) {
			return false;
		}
		if (statusDate == null ? _cast.statusDate != statusDate : !statusDate
				.equals(_cast.statusDate)) {
			return false;
		}
		if (riskCategoryID != _cast.riskCategoryID) {
			return false;
		}
		if (milestoneAffected != _cast.milestoneAffected) {
			return false;
		}
		if (milestoneAffectedNull != _cast.milestoneAffectedNull) {
			return false;
		}
		if (secondaryMilestoneAffected != _cast.secondaryMilestoneAffected) {
			return false;
		}
		if (secondaryMilestoneAffectedNull != _cast.secondaryMilestoneAffectedNull) {
			return false;
		}
		if (tertiaryMilestoneAffected != _cast.tertiaryMilestoneAffected) {
			return false;
		}
		if (tertiaryMilestoneAffectedNull != _cast.tertiaryMilestoneAffectedNull) {
			return false;
		}
		if (securityClassification != _cast.securityClassification) {
			return false;
		}
		if (state != _cast.state) {
			return false;
		}
		if (opportunityCost != _cast.opportunityCost) {
			return false;
		}
		if (opportunityCostNull != _cast.opportunityCostNull) {
			return false;
		}
		if (occurrenceCost != _cast.occurrenceCost) {
			return false;
		}
		if (occurrenceCostNull != _cast.occurrenceCostNull) {
			return false;
		}
		if (nextUpdate == null ? _cast.nextUpdate != nextUpdate : !nextUpdate
				.equals(_cast.nextUpdate)) {
			return false;
		}
		if (wbsSpecification == null ? _cast.wbsSpecification != wbsSpecification
				: !wbsSpecification.equals(_cast.wbsSpecification)) {
			return false;
		}
		if (mitigationCost != _cast.mitigationCost) {
			return false;
		}
		if (mitigationCostNull != _cast.mitigationCostNull) {
			return false;
		}
		if (trendLevel == null ? _cast.trendLevel != trendLevel : !trendLevel
				.equals(_cast.trendLevel)) {
			return false;
		}
		if (contingencyCost != _cast.contingencyCost) {
			return false;
		}
		if (contingencyCostNull != _cast.contingencyCostNull) {
			return false;
		}
		if (attentionLevel != _cast.attentionLevel) {
			return false;
		}
		// Reached only when every field, including every flag, matches.
		return true;
	}

	/**
	 * Combines the fields in the same order as equals, each step computing 29 * running + field.
	 * For example, with who "a" and whenChanged null, the hash is 97 after who; then auditID 5
	 * gives 29*97+5 = 2818.
	 */
	public int hashCode() {
		int _hashCode = 0;
		// A null reference field is skipped entirely, not multiplied in as 0. A null and an absent
		// field therefore leave the running value unchanged.
		if (who != null) {
			_hashCode = 29 * _hashCode + who.hashCode();
		}
		if (whenChanged != null) {
			_hashCode = 29 * _hashCode + whenChanged.hashCode();
		}
		// Int fields are added as they are. Overflow wraps silently under Java int arithmetic, so
		// large or negative hashes are normal.
		_hashCode = 29 * _hashCode + auditID;
		_hashCode = 29 * _hashCode + projectID;
		_hashCode = 29 * _hashCode + riskID;
		if (title != null) {
			_hashCode = 29 * _hashCode + title.hashCode();
		}
		if (description != null) {
			_hashCode = 29 * _hashCode + description.hashCode();
		}
		// floatToIntBits turns the float's bit pattern into an int, so fractional probabilities
		// affect the hash instead of being truncated.
		_hashCode = 29 * _hashCode + Float.floatToIntBits(probability);
		// Each null flag adds 1 when absent and 0 when present. This keeps the hash in step with
		// equals, which also compares the flags.
		_hashCode = 29 * _hashCode + (probabilityNull ? 1 : 0);
		_hashCode = 29 * _hashCode + impactOther;
		_hashCode = 29 * _hashCode + (impactOtherNull ? 1 : 0);
		_hashCode = 29 * _hashCode + impactCost;
		_hashCode = 29 * _hashCode + (impactCostNull ? 1 : 0);
		_hashCode = 29 * _hashCode + impactSchedule;
		_hashCode = 29 * _hashCode + (impactScheduleNull ? 1 : 0);
		_hashCode = 29 * _hashCode + impactTechnical;
		_hashCode = 29 * _hashCode + (impactTechnicalNull ? 1 : 0);
		_hashCode = 29 * _hashCode + ranking;
		_hashCode = 29 * _hashCode + (rankingNull ? 1 : 0);
		if (identificationDate != null) {
			_hashCode = 29 * _hashCode + identificationDate.hashCode();
		}
		if (earlyImpactDate != null) {
			_hashCode = 29 * _hashCode + earlyImpactDate.hashCode();
		}
		if (lastImpactDate != null) {
			_hashCode = 29 * _hashCode + lastImpactDate.hashCode();
		}
		_hashCode = 29 * _hashCode + owner;
		_hashCode = 29 * _hashCode + (ownerNull ? 1 : 0);
		if (programAreas != null) {
			_hashCode = 29 * _hashCode + programAreas.hashCode();
		}
		if (contingencyPlan != null) {
			_hashCode = 29 * _hashCode + contingencyPlan.hashCode();
		}
		if (mitigationDescription != null) {
			_hashCode = 29 * _hashCode + mitigationDescription.hashCode();
		}
		_hashCode = 29 * _hashCode + riskOrder;
		if (criticalPath != null) {
			_hashCode = 29 * _hashCode + criticalPath.hashCode();
		}
		_hashCode = 29 * _hashCode + sourcePerson;
		_hashCode = 29 * _hashCode + (sourcePersonNull ? 1 : 0);
		if (rootCause != null) {
			_hashCode = 29 * _hashCode + rootCause.hashCode();
		}
		_hashCode = 29 * _hashCode + affectedPhase;
		_hashCode = 29 * _hashCode + control;
		_hashCode = 29 * _hashCode + source;
		_hashCode = 29 * _hashCode + riskStatus;
		if (functionalArea != null) {
			_hashCode = 29 * _hashCode + functionalArea.hashCode();
		}
		if (statusDate != null) {
			_hashCode = 29 * _hashCode + statusDate.hashCode();
		}
		_hashCode = 29 * _hashCode + riskCategoryID;
		_hashCode = 29 * _hashCode + milestoneAffected;
		_hashCode = 29 * _hashCode + (milestoneAffectedNull ? 1 : 0);
		_hashCode = 29 * _hashCode + secondaryMilestoneAffected;
		_hashCode = 29 * _hashCode + (secondaryMilestoneAffectedNull ? 1 : 0);
		_hashCode = 29 * _hashCode + tertiaryMilestoneAffected;
		_hashCode = 29 * _hashCode + (tertiaryMilestoneAffectedNull ? 1 : 0);
		_hashCode = 29 * _hashCode + securityClassification;
		// The short state widens to int before it is added, so negative values add their negative
		// int value.
		_hashCode = 29 * _hashCode + state;
		// Folds the long by XORing its high 32 bits into the low 32 and then casting. For example,
		// 1L<<32 gives 4294967297 after the XOR, and the cast keeps the low bits, which is 1.
		_hashCode = 29 * _hashCode + (int) (opportunityCost ^ (opportunityCost >>> 32));
		_hashCode = 29 * _hashCode + (opportunityCostNull ? 1 : 0);
		_hashCode = 29 * _hashCode + (int) (occurrenceCost ^ (occurrenceCost >>> 32));
		_hashCode = 29 * _hashCode + (occurrenceCostNull ? 1 : 0);
		if (nextUpdate != null) {
			_hashCode = 29 * _hashCode + nextUpdate.hashCode();
		}
		if (wbsSpecification != null) {
			_hashCode = 29 * _hashCode + wbsSpecification.hashCode();
		}
		_hashCode = 29 * _hashCode + (int) (mitigationCost ^ (mitigationCost >>> 32));
		_hashCode = 29 * _hashCode + (mitigationCostNull ? 1 : 0);
		if (trendLevel != null) {
			_hashCode = 29 * _hashCode + trendLevel.hashCode();
		}
		// Same high-XOR-low fold as the other long cost fields, followed by its flag.
		_hashCode = 29 * _hashCode + (int) (contingencyCost ^ (contingencyCost >>> 32));
		_hashCode = 29 * _hashCode + (contingencyCostNull ? 1 : 0);
		_hashCode = 29 * _hashCode + attentionLevel;
		// Equal records always give equal hashes, because every field used here is also checked in
		// equals.
		return _hashCode;
	}

	/**
	 * The key is built only from auditID, so records that differ in every other field still yield
	 * keys with the same number. On a fresh record the key is built from 0.
	 */
	public AuditrecordPk createPk() {
		return new AuditrecordPk(auditID);
	}

	/**
	 * Builds one line starting with a fixed class-name literal, followed by name=value pairs in
	 * declaration order. Subclasses still print this prefix.
	 */
	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("com.sollaza.riskradar.j2ee.dto.Auditrecord: ");
		// Null references print as the text "null" through string concatenation.
		ret.append("who=" + who);
		ret.append(", whenChanged=" + whenChanged);
		ret.append(", auditID=" + auditID);
		ret.append(", projectID=" + projectID);
		ret.append(", riskID=" + riskID);
		ret.append(", title=" + title);
		ret.append(", description=" + description);
		// Null flags are never printed, so an absent probability shows its stored number, 0.0 on a
		// fresh record. Check the is*Null methods, not this text, to see what is set.
		ret.append(", probability=" + probability);
		ret.append(", impactOther=" + impactOther);
		ret.append(", impactCost=" + impactCost);
		ret.append(", impactSchedule=" + impactSchedule);
		ret.append(", impactTechnical=" + impactTechnical);
		ret.append(", ranking=" + ranking);
		ret.append(", identificationDate=" + identificationDate);
		ret.append(", earlyImpactDate=" + earlyImpactDate);
		ret.append(", lastImpactDate=" + lastImpactDate);
		ret.append(", owner=" + owner);
		ret.append(", programAreas=" + programAreas);
		ret.append(", contingencyPlan=" + contingencyPlan);
		ret.append(", mitigationDescription=" + mitigationDescription);
		ret.append(", riskOrder=" + riskOrder);
		ret.append(", criticalPath=" + criticalPath);
		ret.append(", sourcePerson=" + sourcePerson);
		ret.append(", rootCause=" + rootCause);
		ret.append(", affectedPhase=" + affectedPhase);
		ret.append(", control=" + control);
		ret.append(", source=" + source);
		ret.append(", riskStatus=" + riskStatus);
		ret.append(", functionalArea=" + functionalArea);
		ret.append(", statusDate=" + statusDate);
		ret.append(", riskCategoryID=" + riskCategoryID);
		ret.append(", milestoneAffected=" + milestoneAffected);
		ret.append(", secondaryMilestoneAffected=" + secondaryMilestoneAffected);
		ret.append(", tertiaryMilestoneAffected=" + tertiaryMilestoneAffected);
		ret.append(", securityClassification=" + securityClassification);
		ret.append(", state=" + state);
		ret.append(", opportunityCost=" + opportunityCost);
		ret.append(", occurrenceCost=" + occurrenceCost);
		ret.append(", nextUpdate=" + nextUpdate);
		ret.append(", wbsSpecification=" + wbsSpecification);
		ret.append(", mitigationCost=" + mitigationCost);
		ret.append(", trendLevel=" + trendLevel);
		ret.append(", contingencyCost=" + contingencyCost);
		ret.append(", attentionLevel=" + attentionLevel);
		// Returns a new String each call. The StringBuffer is local to the call, so nothing is
		// kept on the record.
		return ret.toString();
	}
}
