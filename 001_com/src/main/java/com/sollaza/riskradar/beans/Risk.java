package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.AssociationAccessor;
import com.sollaza.riskradar.access.AuditAccessor;
import com.sollaza.riskradar.access.HistoricalLogAccessor;
import com.sollaza.riskradar.access.MitigationOptionAccessor;
import com.sollaza.riskradar.access.MitigationSetAccessor;
import com.sollaza.riskradar.access.MitigationStepAccessor;
import com.sollaza.riskradar.access.RiskAccessor;
import com.sollaza.riskradar.access.TriggerAccessor;
import com.sollaza.riskradar.reporting.ReportingUtil;
import com.sollaza.riskradar.sorting.AssociationComparator;
import com.sollaza.riskradar.sorting.HistoricalLogComparator;
import com.sollaza.riskradar.util.ChartingUtil;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.StringUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;
import com.myutility.conversions.GeneralUtil;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class Risk extends Auditable implements Sequential {
	
	/**
	 * One comparator instance is shared by every Risk; getSortedAssociations sets its sort type
	 * and order and sorts inside a block synchronized on it, so concurrent sorts cannot mix each
	 * other's settings.
	 */
	private static final AssociationComparator ASSOCIATION_COMPARATOR = new AssociationComparator();
	
	private static final long serialVersionUID = 1L;
	/**
	 * PENDING_STATE, ACCEPTED_STATE and REJECTED_STATE are used as indexes into STATE_DESCRIPTION,
	 * so their values must stay 0, 1 and 2 in the same order as that array.
	 */
	public static final int PENDING_STATE = 0;
	public static final int ACCEPTED_STATE =  1;
	public static final int REJECTED_STATE = 2;
	/**
	 * Built once when the class loads, so the descriptions are in whatever language Translator
	 * serves at that moment; getStateDescription indexes it directly by state.
	 */
	public static final String STATE_DESCRIPTION[] = {Translator.getText("PENDING_STATE"), Translator.getText("ACCEPTED_STATE"), Translator.getText("REJECTED_STATE")};
    private int projectID;
    private String title;
    private String description;
    /**
     * The coded attributes here and below start at -1 for no selection; their AsString methods
     * return an empty string when Util.getProjectValueString finds nothing for the code.
     */
    private int securityClassification = -1;
    /**
     * Has no default, yet getExposure, the probability cell and label methods and the factored
     * cost getters call methods on it, so it must be set before any of them run.
     */
    private BigDecimal probability;
    private int costImpact;
    private int scheduleImpact;
    private int techPerformanceImpact;
    private int otherRiskImpact;
    private int ranking;
    /**
     * The three impact-related dates default to the moment the bean is created, not to null.
     */
    private Date identificationDate = new Date();
    private Date earlyImpactDate = new Date();
    private Date lastImpactDate = new Date();
    private User owner;
    private String programAreas;
    private String contingencyPlan;
    private String mitigationDescription;
    private String associationDescription;
    private int order;
    private boolean isCriticalPath;
    private User sourcePerson;
    private String rootCause;
    private int affectedPhase = -1;
    private int control = -1;
    private int source = -1;
    private int status = -1;
    private int state = PENDING_STATE;
    /**
     * Keyed by the mitigation option id as a string, as createElements builds it.
     */
    private TreeMap mitigationOptions = new TreeMap();
    private String functionalArea;
    private Date statusDate = new Date();
    private int category = -1;
    private Milestone milestoneAffected;
    private Milestone secondaryMilestoneAffected;
    private Milestone tertiaryMilestoneAffected;
    private BigDecimal opportunityCost;
    private BigDecimal occurrenceCost;
    private BigDecimal mitigationCost;
    private BigDecimal contingencyCost;
    private BigDecimal managementReserve;
    /**
     * Keyed by the trigger id as a string, so TreeMap orders keys as text: "10" sorts before "9".
     * addTrigger and removeTrigger use the same key form.
     */
    private TreeMap triggers = new TreeMap();
    private TreeMap externalTriggers = new TreeMap();
    /**
     * Keys are Long values built by addHistoricalLogEntry; HistoricalLogComparator decides their
     * order and which keys count as equal.
     */
    private TreeMap historicalLog = new TreeMap(new HistoricalLogComparator());
    private Date dtToday = new Date();//today's date
    /**
     * One day after dtToday: 24 × 60 × 60 × 1000 = 86,400,000 milliseconds.
     */
    private Date nextUpdate = new Date(dtToday.getTime() + 24L * 60L * 60L * 1000L);
    private String wbsSpecification;
    private String trendLevel = Util.DEFAULT_RISK_TREND_LEVEL;
    private MitigationSet mitigationSet = new MitigationSet();
    /**
     * Filled by getRiskHistory on the clones it returns to mark which audit time each clone stands
     * for.
     */
    private Date auditDate = new Date();
    /**
     * Null until one of the setProjectRef methods runs; getProjectFromRef dereferences it without
     * a check.
     */
    private ProjectVarRef projectRef;
    private int attentionLevel = -1;
    /**
     * Keyed by association id as a string, the key form used by addAssociation, removeAssociation
     * and getAssociationById.
     */
    private TreeMap associations = new TreeMap();
    
    public static void main(String[] args) {
    }
    
    /**
     * Compares a risk date with a date string.
     */
    public int compareDate(Object aDate, Object aDateString) throws ParseException {
    	// Lets callers holding untyped values reach the typed overload; a first argument that is
    	// not a Date or a second that is not a String throws ClassCastException.
    	return compareDate((Date) aDate, (String) aDateString);
    }
    
    public int compareDate(Date d1, String d2s) throws ParseException {
    	// Comparison and parsing are left to ReportingUtil.compareDate, and its ParseException
    	// reaches the caller unchanged.
    	return ReportingUtil.compareDate(d1, d2s);
    }

    public Risk() {}
    
    public Risk(int id) {
    	super();
    	// Assigns the inherited id field directly, so unlike setId it neither marks the bean dirty
    	// nor pushes the id into the child collections, which are still empty at this point.
    	this.id = id;
    }
    
    public Risk(String id) {
    	// A non-numeric id string throws NumberFormatException from Integer.parseInt.
    	this(Integer.parseInt(id));
    }

    public boolean isTransfered() {
    	// A risk counts as transferred when the project held in projectRef no longer lists a risk
    	// with this id.
    	return getProjectFromRef().getRiskById(getId()) == null;
    }

    /**
     * Filters the audit trail down to records where status, probability or any of the four impacts
     * differ from the previously kept record, so edits that touch only other fields drop out.
     */
    public Vector getStatusAuditTrail() {
        Vector statusAuditTrail = new Vector(getAuditTrail().size());
        // The -1 starting values make the first record kept unless its status, probability and all
        // four impacts are themselves -1.
        int previousStatus = -1;
        BigDecimal previousProbability = new BigDecimal( -1);
        int previousImpactCost = -1;
        int previousImpactSchedule = -1;
        int previousImpactTech = -1;
        int previousImpactOther = -1;
        Date previousWhen = null;
        AuditRecord auditRecord;
        Risk auditRisk;

        Enumeration auditRecords = getAuditTrail().elements();

        while (auditRecords.hasMoreElements()) {
            auditRecord = (AuditRecord) auditRecords.nextElement();
            auditRisk = (Risk) auditRecord.getObject();

            // Probability uses compareTo rather than equals, so 0.5 and 0.50 count as unchanged;
            // with records (status 2, p 0.3), (status 2, p 0.30, new title), (status 2, p 0.5)
            // only the first and third are kept.
            if ( (previousStatus != auditRisk.getStatus()) ||
                (previousProbability.compareTo(auditRisk.getProbability()) != 0) ||
                (previousImpactCost != auditRisk.getCostImpact()) ||
                (previousImpactSchedule != auditRisk.getScheduleImpact()) ||
                (previousImpactTech != auditRisk.getTechPerformanceImpact()) ||
                (previousImpactOther != auditRisk.getOtherRiskImpact())) {
                previousWhen = auditRecord.getWhenObject();
                previousStatus = auditRisk.getStatus();
                previousProbability = auditRisk.getProbability();
                previousImpactCost = auditRisk.getCostImpact();
                previousImpactSchedule = auditRisk.getScheduleImpact();
                previousImpactTech = auditRisk.getTechPerformanceImpact();
                previousImpactOther = auditRisk.getOtherRiskImpact();
                statusAuditTrail.addElement(auditRecord);
            }
        }
        return statusAuditTrail;
    }

    /**
     * Writes an imported risk and all its children as new rows under this user name; only the
     * result of saveSelf decides the returned value, and the child saves run whatever it returned.
     */
    public boolean saveImportedData(String userName) {
    	boolean errorOccurred = false;
    	User user;
        errorOccurred = !saveSelf(true, userName);
        // Replace user objects in Risk.
        user = sourcePerson != null ? Util.getUser(sourcePerson.getUserName(), true):null;
        sourcePerson = user;
        user = owner != null? Util.getUser(owner.getUserName(), true):null;
        owner = user;
        // Save audit data
        saveAuditData((AuditAccessor)AuditAccessor.getInstance());
        // Save triggers
        Iterator i = triggers.values().iterator();
        setTriggers(new TreeMap());
        while (i.hasNext()) {
            Trigger trigger = (Trigger)i.next();
            // -1 is the id isNew treats as unsaved; it is reset before saving so each child is
            // saved as a new record, and it must happen before addTrigger since the map key is
            // built from the id.
            trigger.setId(-1);
            trigger.save(true,userName);
            addTrigger(trigger);
        }
        // Save External Triggers
        i = externalTriggers.values().iterator();
        setExternalTriggers(new TreeMap());
        while (i.hasNext()) {
            ExternalTrigger trigger = (ExternalTrigger)i.next();
            trigger.setId(-1);
            trigger.save(true,userName);
            addExternalTrigger(trigger);
        }
        // Save mitigation set
        mitigationSet.setId(-1);
        mitigationSet.save(true,userName);
        // mitigation steps
        i = mitigationSet.getMitigationSteps().values().iterator();
        mitigationSet.setMitigationSteps(new TreeMap());
        while (i.hasNext()) {
            MitigationStep mitigationStep = (MitigationStep)i.next();
            // Must follow mitigationSet.save so the step carries the id the saved set now has.
            mitigationStep.setMitigationSetID(mitigationSet.getId());
            mitigationStep.setId(-1);
            mitigationStep.save(true,userName);
            mitigationSet.addMitigationStep(mitigationStep);
        }
        // Save historical log
        i = historicalLog.values().iterator();
        // The replacement map uses Long natural ordering, not the HistoricalLogComparator the
        // field was created with.
        setHistoricalLog(new TreeMap());
        while (i.hasNext()) {
            // The local variable shadows the historicalLog field inside this loop;
            // addHistoricalLogEntry still writes to the field.
            HistoricalLog historicalLog = (HistoricalLog)i.next();
            historicalLog.setId(-1);
            historicalLog.saveSelf(true,userName);
            addHistoricalLogEntry(historicalLog);
        }
        // Save associations
        Iterator associationIter = associations.values().iterator();
        setAssociations(new TreeMap());
        while (associationIter.hasNext()) {
        	Association association = (Association) associationIter.next();
        	association.setId(-1);
        	// Associations are re-pointed at this risk's id before saving; addAssociation sets the
        	// same risk id again when re-adding.
        	association.setRiskID(this.getId());
        	association.saveSelf(true,userName);
        	addAssociation(association);
        }
        
        // Returns true only when saveSelf succeeded.
        return (errorOccurred == true) ? false : true;
    }
    
    public String getDisplayID() {
    	// Builds an identifier from the project name and the risk id, for example project "ALPHA"
    	// and id 42 give "ALPHA_42".
    	return getProjectFromRef().getName() + "_" + getId();
    }

    /**
     * Walks the audit trail from newest to oldest and returns the first recorded status that
     * differs from the current one; if every record has the current status, the current status
     * string is returned.
     */
    public String getLastStatusAsString() {
        Vector auditData = getAuditTrail();
        Risk auditRisk;
        
        for (int i = auditData.size() - 1; i >= 0; i--) {
            // With recorded statuses 3, 3, 7 and current status 7, the newest record is skipped
            // and the middle one yields the name of status 3.
            auditRisk = (Risk)((AuditRecord)auditData.elementAt(i)).getObject();
            if (auditRisk.getStatus() != getStatus()) {
            	return auditRisk.getStatusAsString();
            }
        }
        return getStatusAsString();
    }
    
    public void unretire(String user) {
    	// Maps the name of the last different status back to its code through the project and
    	// applies it with the user overload, so leaving the retired status also resets the state
    	// to pending.
    	setStatus(user, getProjectFromRef().getStatus(getLastStatusAsString(), false));
    }

    public boolean isNew() {
        // -1 is the unsaved-id marker also used by saveImportedData and createAudit.
        return id == -1;
    }

    public byte[] getRiskCube() {
        return ReportingUtil.createRiskCube(this);
    }

    public byte[] createWaterfallChart() throws Exception {
        return ChartingUtil.createChart(this);
    }
    
    public String getName() {
    	// Same text as getDisplayID: project name, underscore, risk id.
    	return getProjectFromRef().getName() + "_" + getId();
    }
    
    public boolean isRiskInCell(int maxImpactCell, int probabilityCell) {
        // Both cells are computed against the project held in projectRef; a risk with no positive
        // impact has impact cell -1 and never matches a cell from 0 upward.
        return (maxImpactCell == getImpactCell(getProjectFromRef()) &&
        		probabilityCell == getProbabilityCell(getProjectFromRef()));
    }
    
    /**
     * Picks the cube column from the largest impact: -1 when it is 0 or less, otherwise the first
     * X-axis factor it does not exceed; a cube smaller than 4 stops at column 2 and one smaller
     * than 5 stops at column 3.
     */
    public int getImpactCell(Project project) {
        if (getMaxImpact() <= 0) {
            return -1;
        }
        // With factors 1, 3, 5, 7, a max impact of 4 passes the checks for 1 and 3 and stops at 5,
        // giving column 2; an impact of 9 on a size-5 cube reaches column 4.
        if (getMaxImpact() <= project.getXAxisValue1Factor()) {
            return 0;
        }
        if (getMaxImpact() <= project.getXAxisValue2Factor()) {
            return 1;
        }
        if (getMaxImpact() <= project.getXAxisValue3Factor()
        		||
            project.getCubeSize() < 4) {
            return 2;
        }
        if (getMaxImpact() <= project.getXAxisValue4Factor()
        		||
                project.getCubeSize() < 5) {
                return 3;
            }
        return 4;
    }
    /**
     * Same column rule as getImpactCell, reading the factors and cube size from the project in
     * projectRef instead of a passed project.
     */
    public int getImpactCellRS() {
    	 if (this.getMaxImpact() <= 0) {
             return -1;
         }
         if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue1Factor()) {
             return 0;
         }
         if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue2Factor()) {
             return 1;
         }
         if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue3Factor() || this.getProjectFromRef().getCubeSize() < 4) {
        	return 2;
         }
         if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue4Factor() || this.getProjectFromRef().getCubeSize() < 5) {
             return 3;
         }
        return 4;
    }
    /**
     * Same column rule again, also taken from the project in projectRef.
     */
    public int getImpactCellRS2() {
   	 if (this.getMaxImpact() <= 0) {
            return -1;
        }
        if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue1Factor()) {
            return 0;
        }
        if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue2Factor()) {
            return 1;
        }
        if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue3Factor() || this.getProjectFromRef().getCubeSize() < 4) {
       	return 2;
        }
        if (this.getMaxImpact() <= this.getProjectFromRef().getXAxisValue4Factor() || this.getProjectFromRef().getCubeSize() < 5) {
            return 3;
        }
       return 4;
    }
    public String getImpactAsString() {
        // Label positions are one higher than the cell, so an impact cell of -1 asks for label 0.
        return getProjectFromRef().getXAxisLabel(getImpactCell(getProjectFromRef()) + 1);
    }
    /**
     * Rows count down from the highest probability: each check compares against the midpoint of
     * two adjacent Y-axis factors, so the factors are expected to run from high (factor 1) to low
     * (factor 5).
     */
    public int getProbabilityCell(Project project) {
        // With factors 0.9, 0.7, 0.5, 0.3, 0.1 the midpoints are 0.8, 0.6, 0.4, 0.2; a probability
        // of 0.6 fails 0.8, meets 0.6 and lands in row 1. Dividing by 2 always terminates, so the
        // exact BigDecimal division cannot throw here.
        if (getProbability().compareTo(project.getYAxisValue2Factor().add(project.getYAxisValue1Factor()).divide(new BigDecimal(2))) >= 0) {
            return 0;
        }
        if (getProbability().compareTo(project.getYAxisValue3Factor().add(project.getYAxisValue2Factor()).divide(new BigDecimal(2))) >= 0) {
            return 1;
        }
        // A cube smaller than 4 puts everything below the second midpoint in row 2, and one
        // smaller than 5 stops at row 3.
        if (getProbability().compareTo(project.getYAxisValue4Factor().add(project.getYAxisValue3Factor()).divide(new BigDecimal(2))) >= 0 ||
        	project.getCubeSize() < 4) {
            return 2;
        }
        if (getProbability().compareTo(project.getYAxisValue5Factor().add(project.getYAxisValue4Factor()).divide(new BigDecimal(2))) >= 0 ||
        		 project.getCubeSize() < 5) {
                return 3;
            }
        return 4;
    }
    /**
     * Matches probability to a factor with ==, which on BigDecimal compares object identity rather
     * than numeric value; when no factor matches, cube size decides: below 4 gives row 2, exactly
     * 4 gives row 3, exactly 5 gives row 4, and any larger size gives -1.
     */
    public int getProbabilityCellRS() {
        if(this.getProbability()==this.getProjectFromRef().getYAxisValue1Factor() ) {
            return 0;
        }
        if (this.getProbability() == this.getProjectFromRef().getYAxisValue2Factor()) {
            return 1;
        }
        if (this.getProbability() ==this.getProjectFromRef().getYAxisValue3Factor() || this.getProjectFromRef().getCubeSize() < 4) {
            return 2;
        }
        if (this.getProbability()==this.getProjectFromRef().getYAxisValue4Factor() || this.getProjectFromRef().getCubeSize() < 5) {
            return 3;
        }
        if (this.getProjectFromRef().getCubeSize() == 5 || this.getProbability()==this.getProjectFromRef().getYAxisValue5Factor()) {
            return 4;    
        }                
        return -1;
    }
    /**
     * Same row order and cube-size fallbacks as getProbabilityCellRS, but each factor is matched
     * with isProbabilityEqualTo, which compares the plain-string forms with the probability cut to
     * the factor's length.
     */
    public int getProbabilityCellRS2() {
    	if(this.isProbabilityEqualTo(this.getProjectFromRef().getYAxisValue1Factor())) {
            return 0;
        }
        if (this.isProbabilityEqualTo(this.getProjectFromRef().getYAxisValue2Factor())) {
            return 1;
        }
        if (this.isProbabilityEqualTo(this.getProjectFromRef().getYAxisValue3Factor()) || this.getProjectFromRef().getCubeSize() < 4) {
            return 2;
        }
        if (this.isProbabilityEqualTo(this.getProjectFromRef().getYAxisValue4Factor()) || this.getProjectFromRef().getCubeSize() < 5) {
            return 3;
        }
        if (this.isProbabilityEqualTo(this.getProjectFromRef().getYAxisValue5Factor()) || this.getProjectFromRef().getCubeSize() == 5 ) {
            return 4;
        }
        return -1;
    }
    public String getProbabilityAsString() {
        // Label positions are one higher than the row returned by getProbabilityCell.
        return getProjectFromRef().getYAxisLabel(getProbabilityCell(getProjectFromRef()) + 1);
    }

    public ArrayList getRiskHistory(Object startDate, Object endDate) {
    	// Casts untyped arguments to Date; anything else throws ClassCastException.
    	return getRiskHistory((Date) startDate, (Date) endDate);
    }

    /**
     * Returns at most one snapshot per display date for audit records whose time lies within
     * startDate to endDate inclusive; each snapshot is a clone of this current risk, not of the
     * audited object, stamped with the audit time through setAuditDate.
     */
    public ArrayList getRiskHistory(Date startDate, Date endDate) {
        Vector auditTrail;
        TreeMap riskHistory;
        AuditRecord record;
        Risk auditRisk;
        Risk historicalRisk;

        try {
            // A CloneNotSupportedException from either clone call is handled by Util and turns the
            // result into an empty list.
            historicalRisk = (Risk)clone();
            riskHistory = new TreeMap();
            auditTrail = getAuditTrail();
            // Walks from the newest record back, so the first record seen for a given display
            // date, and thus the one whose time is stored, is the latest of that day.
            for (int i = auditTrail.size(); i > 0; i--) {
                record = (AuditRecord)auditTrail.elementAt(i - 1);
                if (record.getWhenObject().getTime() >= startDate.getTime() &&
                    record.getWhenObject().getTime() <= endDate.getTime()) {
                    // Records with the same formatted date share one key, so several changes in
                    // one day produce a single entry.
                    auditRisk = (Risk)riskHistory.get(
                        DateUtilities.formatDisplayDate(record.getWhenObject()));
                    if (auditRisk == null) {
                        auditRisk = (Risk)historicalRisk.clone();
                        auditRisk.setAuditDate(record.getWhenObject());
                        riskHistory.put(DateUtilities.formatDisplayDate(record.
                            getWhenObject()), auditRisk);
                    }
                }
            }
            // Entries come out in the TreeMap's order of the formatted date strings, which is text
            // order rather than calendar order.
            return new ArrayList(riskHistory.values());
        }
        catch (CloneNotSupportedException cnsException) {
            Util.handleException(cnsException);
            return new ArrayList();
        }
    }

    public Date getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(Date auditDate) {
        this.auditDate = auditDate;
    }

    /**
     *  Checks all triggers of this risk and sends the trigger e-mails.
     */
    
    public void checkTrigger() {
        // getAllTriggers combines this risk's triggers with those of its project and, outside
        // project 1, the enterprise triggers, so all of them are evaluated here.
        Iterator i = getAllTriggers().iterator();

        while (i.hasNext()) {
            Trigger trigger = (Trigger) i.next();
            
            // mitigation step and association fields are checked separately
            if (trigger.getTriggerField() == 17 ||
            	    trigger.getTriggerField() == 18 ||
            	    trigger.getTriggerField() == 25 ||
            	    trigger.getTriggerField() == 19 ||
            	    trigger.getTriggerField() == 20 ||
            	    trigger.getTriggerField() == 21 ||
            	    trigger.getTriggerField() == 22 ||
            	    trigger.getTriggerField() == 24) {
            	continue;
            }
            
            
            // TRIGGER_TYPE is indexed by the trigger's field number, so the field must lie inside
            // that array; the type value then selects numeric, text or date comparison.
            switch (Trigger.TRIGGER_TYPE[trigger.getTriggerField()]){

            // ----------------- For Numbers ----------------------

              case -6:
              case 2:
              case 3:
              case 4:
              case 5:
              case 6:
              case 8:
              {
            	// Both sides are parsed as doubles outside any try, so a value that is not a
            	// number throws NumberFormatException out of checkTrigger and ends the remaining
            	// checks.
            	double doubleValue = Double.parseDouble(trigger.getTriggerCurrentValue(this));
            	double triggerValue = Double.parseDouble(trigger.getTriggerValue());
            	// Rules read as current value against trigger value: EQUAL_TO fires on equality,
            	// CHANGES_FROM on any difference, LESS_THEN when the current value is below the
            	// trigger value, GREATER_THEN when it is above; a trigger of 0.5 with LESS_THEN
            	// and a current value of 0.3 fires.
            	if (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))
            			&& (triggerValue == doubleValue )){
            		try {
            			// Any failure from Util.triggerEmail is passed to Util.handleException, so
            			// one failing notification does not stop the loop.
            			Util.triggerEmail(getProjectFromRef(), this, trigger);
            		}
            		catch (Exception e) {
            			Util.handleException(e);
            		}
            	}
            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM"))
            			&& !( triggerValue == doubleValue ))) {
            		try {
            			Util.triggerEmail(getProjectFromRef(), this, trigger);
            		}
            		catch (Exception e) {
            			Util.handleException(e);
            		}
            	}
            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && ( triggerValue > doubleValue ) ) {
            		try {
            			Util.triggerEmail(getProjectFromRef(), this, trigger);
            		}
            		catch (Exception e) {
            			Util.handleException(e);
            		}
            	}
            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && ( triggerValue < doubleValue ) ) {
            		try {
            			Util.triggerEmail(getProjectFromRef(), this, trigger);
            		}
            		catch (Exception e) {
            			Util.handleException(e);
            		}
            	}
            	break;
              }

              case -1:
            	  // This returns from the whole method, so the triggers after it and the step,
            	  // association and external checks below are all skipped.
            	  return;
 
            // ----------------- For Boolean, Assessor and Strings ----------------------

		    case 1:
		    case 12:
		    case 16:

		    	// Field 8 compares the whole trimmed values without regard to case; the other text
		    	// fields fall through to the single-character checks further down.
		    	if( trigger.getTriggerField() == 8 ) {
		    		if( Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM")) ) {
		    			if ( !trigger.getTriggerValue().trim().equalsIgnoreCase(trigger.getTriggerCurrentValue(this).trim()) ) {
		    				try {
		           				Util.triggerEmail(getProjectFromRef(), this, trigger);
		           			}
		           			catch (Exception e) {
		           				Util.handleException(e);
		           			}
		    				// After a notification for field 8 the method returns, skipping all
		    				// later triggers and the step, association and external checks.
		    				return;
				        } // rule changes from
		    		} else {
		    			// For field 8 any rule besides EQUAL_TO and CHANGES_FROM ends the method
		    			// at this point.
		    			if( !Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO")) ) {
		    				return;
		    			}
		    			if ( trigger.getTriggerValue().trim().equalsIgnoreCase(trigger.getTriggerCurrentValue(this).trim()) ) {
		    				try {
		           				Util.triggerEmail(getProjectFromRef(), this, trigger);
		           			}
		           			catch (Exception e) {
		           				Util.handleException(e);
		           			}
		    				return;
				        } // rule equal to
		    		}// end of equal to/changes from
		    	}
		    	
				// less than/ greater than does not make any since for strings, except risk level
				if ( trigger.getTriggerField() != 7 &&
						(
				  (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN")))
				  ||
				  (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN")))
				  )
				) {
						// these rules end the trigger check
						return;
				}
				
				// these extended rules are valid for risk level.
				// set integer to check with.  HIGH > MID > LOW
				if ( trigger.getTriggerField() == 7 &&
		    			((Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) ||
		    			(Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN")))))
				{
		    			int currValue = 0;
		    			int newValue = 0;
						if ( trigger.getTriggerCurrentValue(this).toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_MID").charAt(0)) {
		           			newValue = 1;
		           		} else if ( trigger.getTriggerCurrentValue(this).toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_HIGH").charAt(0)) {
		           			newValue = 2;
		           		}
		           		if ( trigger.getTriggerValue().toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_MID").charAt(0)) {
		           			currValue = 1;
		           		} else if ( trigger.getTriggerValue().toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_HIGH").charAt(0)) {
		           			currValue = 2;
		           		}
		           		// A current value ranked 2 against a trigger value ranked 1 under
		           		// GREATER_THEN fires, because 2 > 1.
		           		if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && (newValue > currValue ) ) {
		           			try {
		           				Util.triggerEmail(getProjectFromRef(), this, trigger);
		           			}
		           			catch (Exception e) {
		           				Util.handleException(e);
		           			}
		           		}
		           		else if ((Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && (newValue < currValue ) ) {
		                  	try {
		                  		Util.triggerEmail(getProjectFromRef(), this, trigger);
		                   	}
		                   	catch (Exception e) {
		                   		Util.handleException(e);
		                   	}
		            	}
		           	} // end of risk level
		    		
		           	// equal to
		    		if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))) &&
		    				( trigger.getTriggerValue().toUpperCase().charAt(0) ==
		    			trigger.getTriggerCurrentValue(this).toUpperCase().charAt(0) )) {
		    			try {
	           				Util.triggerEmail(getProjectFromRef(), this, trigger);
	           			}
	           			catch (Exception e) {
	           				Util.handleException(e);
	           			}
					} 
	            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM")))
	            			&& ! ( trigger.getTriggerValue().toUpperCase().charAt(0) ==
	            		  	trigger.getTriggerCurrentValue(this).toUpperCase().charAt(0) )) {
	            		try {
	            			Util.triggerEmail(getProjectFromRef(), this, trigger);
	            		}
	            		catch (Exception e) {
	            			Util.handleException(e);
	            		}
	            	}
	            	break; 
	  // -------------------- For Dates ----------------------------------------------
	            	
			  case 91:
			  case 92:
			  case 93:
				try{
					long dateValue = 0;
					long triggerDate = 0;
					String triggerCurrent = trigger.getTriggerCurrentValue(this);
					String triggerValue = trigger.getTriggerValue();
					// When either side holds the NO_VALUE text the comparison is skipped; the
					// break leaves the switch and the loop moves on to the next trigger.
					if ( triggerCurrent.equalsIgnoreCase(Translator.getText("NO_VALUE")) ||
							triggerValue.equalsIgnoreCase(Translator.getText("NO_VALUE"))) {
						break;
					}
					
					// Both sides are parsed as display dates and compared in milliseconds, so
					// LESS_THEN fires when the current date is earlier than the trigger date; a
					// parse failure is caught by the outer try and handled.
					dateValue = DateUtilities.parseDisplayDate(triggerCurrent).getTime();
					triggerDate = DateUtilities.parseDisplayDate(triggerValue).getTime();
					
				if (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))
            			&& (triggerDate == dateValue )){
					try {
	           			Util.triggerEmail(getProjectFromRef(), this, trigger);
	           		}
					catch (Exception e) {
						Util.handleException(e);
	           		}
            	} 
            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM"))
						&& !( triggerDate == dateValue )))
            	{
					try {
						Util.triggerEmail(getProjectFromRef(), this, trigger);
					}
					catch (Exception e) {
						Util.handleException(e);
					}
				} 
            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && (( triggerDate > dateValue ) )) {
					try {
	           			Util.triggerEmail(getProjectFromRef(), this, trigger);
	           		}
	           		catch (Exception e) {
	           			Util.handleException(e);
	           		}
				} 
	            else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && (( triggerDate < dateValue )) ) {
	            	try {
	            		Util.triggerEmail(getProjectFromRef(), this, trigger);
	            	}
	            	catch (Exception e) {
	            		Util.handleException(e);
	           		}
				}
				} catch (Exception e) {
	           			Util.handleException(e);
	           		}
            	break;

        // --------------- Default cases, can add new field type -----------------
		      
          default: // No default fields
          break;
            }  // end switch

        }

        // Check the first incomplete mitigation step and the last completed one
        checkMitiStepsIDTrigger(incompleteMitiStepIndex(), true);
        // completedSteps is one-based, so subtracting 1 gives the list position of the last
        // completed step; with no completed step this is -1 and nothing is checked.
        checkMitiStepsIDTrigger(completedSteps()-1, true);
        
        // Association triggers for the first association in sort order
        String sortType = "1";
		String sortOrder = "1";
        ArrayList allAssociations = getSortedAssociations(sortType, sortOrder);
        Association triggerAssociation = null;
        if ( allAssociations.size() > 0 ) {
        	triggerAssociation = (Association)allAssociations.get(0);
        }
        if ( triggerAssociation != null ) {
        	checkAssociationsTrigger(triggerAssociation.getId(), false);
        }
        
        // External triggers are evaluated last, and only when no earlier branch has returned from
        // the method.
        checkExternalTriggers();  //external triggers
    }

    //--------------------------- External Triggers ---------------------------------------
    
    public void checkExternalTriggers() {
    	ArrayList returnData = getAllExternalTriggers();
    	for ( int i = 0; i < returnData.size(); i++ ) {
    		ExternalTrigger trigger = (ExternalTrigger) returnData.get(i);
    	}
    
    	// Each external trigger is classified by Util.findDataTypeOfAString on its trigger value:
    	// case 1 compares numbers, case 2 dates, cases 3 and 4 text, and any other result is only
    	// logged.
    	Iterator i = returnData.iterator();
    	int count = 0;
    	while ( i.hasNext() ) {
    	   	ExternalTrigger trigger = (ExternalTrigger) i.next();
    	   	String triggerValue = trigger.getTriggerValue().trim();
    	   	String triggerCurrValue = trigger.getCurrentValue().trim();
    	   	count++;
    	   	switch( Util.findDataTypeOfAString( triggerValue ) ) {
    	   	case 1:
    	   		// The current value is parsed without a try, so if it is not numeric while the
    	   		// trigger value is, NumberFormatException leaves this method and the remaining
    	   		// external triggers are not checked.
    	   		double doubleValue = Double.parseDouble( triggerCurrValue );
    	   		double triggerNValue = Double.parseDouble( triggerValue );
    	   		// The first rule lookup uses ExternalTrigger.TRIGGER_RULE and the later ones
    	   		// Trigger.TRIGGER_RULE with the same index, so both arrays must list the rules in
    	   		// the same order.
    	   		if ( (ExternalTrigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("EQUAL_TO")))
                			&& (triggerNValue == doubleValue )){
    	   			try {
    	   				Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   			}
    	   			catch (Exception e) {
    	   				Util.handleException(e);
    	   			}
                } 
                else if ( (Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("CHANGES_FROM"))
    						&& ( ! (triggerNValue == doubleValue) ))) {
    	   				try {
    	   					Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   				}
    	   				catch (Exception e) {
    	   					Util.handleException(e);
    	   				}
    	   		} 
                else if ( (Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("LESS_THEN"))) && (( triggerNValue > doubleValue ) ) ) {
    	   			try {
    	   					Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   			}
    	   			catch (Exception e) {
    	   					Util.handleException(e);
    	   			}
    	   		} 
                else if ( (Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("GREATER_THEN"))) && (( triggerNValue < doubleValue )) ) {
    	   			try {
    	   				Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   			}
    	   			catch (Exception e) {
    	   				Util.handleException(e);
    	   			}
    	   		}
    	   		break;
    	   	case 2:
    	   		try{
    	   			long dateValue = 0;
    	   			long triggerDate = 0;
    	   			// A NO_VALUE text on either side leaves the switch for this trigger; the break
    	   			// inside the try still exits the switch.
    	   			if ( triggerCurrValue.equalsIgnoreCase(Translator.getText("NO_VALUE")) ||
							triggerValue.equalsIgnoreCase(Translator.getText("NO_VALUE")) ) {
    	   				break;
    	   			}
	    	   		// Dates here go through Util.parseStringToDate rather than
	    	   		// DateUtilities.parseDisplayDate; a parse failure is handled by the
	    	   		// surrounding catch.
	    	   		dateValue = Util.parseStringToDate(triggerCurrValue).getTime();
	    	   		triggerDate = Util.parseStringToDate(triggerValue).getTime();
	    	   		if ((Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("EQUAL_TO")))
	                			&& (triggerDate == dateValue )){
	    	   			try {
	    	   				Util.triggerEmail(getProjectFromRef(), this, trigger);
	    	   			}
	    	   			catch (Exception e) {
	    	   				Util.handleException(e);
	    	   			}
	                } 
	                else if ( (Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("CHANGES_FROM"))
	    						&& !( triggerDate == dateValue ))) {
	    	   				try {
	    	   					Util.triggerEmail(getProjectFromRef(), this, trigger);
	    	   				}
	    	   				catch (Exception e) {
	    	   					Util.handleException(e);
	    	   				}
	    	   		} 
	                else if ( (Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("LESS_THEN"))) && (( triggerDate > dateValue ) ) ) {
	    	   			try {
	    	   					Util.triggerEmail(getProjectFromRef(), this, trigger);
	    	   			}
	    	   			catch (Exception e) {
	    	   					Util.handleException(e);
	    	   			}
	    	   		} 
	                else if ( (Trigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("GREATER_THEN"))) && (( triggerDate < dateValue )) ) {
	    	   			try {
	    	   				Util.triggerEmail(getProjectFromRef(), this, trigger);
	    	   			}
	    	   			catch (Exception e) {
	    	   				Util.handleException(e);
	    	   			}
	    	   		}  
	
    	   	} catch (Exception e) {
    	   			Util.handleException(e);
    	   		}  
    	   	break;
    	   	case 3:
    	   	case 4:
    	   		// Text values are compared without regard to case; GREATER_THEN fires when the
    	   		// trigger value sorts before the current value, so a trigger value "beta" with
    	   		// current value "gamma" fires.
    	   		if (ExternalTrigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("CHANGES_FROM"))){
    	   			if ( !triggerValue.equalsIgnoreCase(triggerCurrValue) ){
    	   				try {
    	   					Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   				}
    	   				catch (Exception e) {
    	   					Util.handleException(e);
    	   				}
    	   			}
    	   		} else if ( ExternalTrigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("EQUAL_TO")) ){
    	   			if( triggerValue.compareToIgnoreCase(triggerCurrValue) == 0 ) {
    	   				try {
    	   					Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   				}
    	   				catch (Exception e) {
    	   									Util.handleException(e);
    	   							}
    	   		           	}
    	   		      	} else if ( ExternalTrigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("GREATER_THEN")) &&
    	                  	( triggerValue.compareToIgnoreCase(triggerCurrValue) < 0 ) ) {
    	   		        	try {
    	   		        		Util.triggerEmail(getProjectFromRef(), this, trigger);
    	   		        	}
    	   		        	catch (Exception e) {
    	   		        		Util.handleException(e);
    	   		        	}
    	                   	} else if ( ExternalTrigger.TRIGGER_RULE[trigger.getRule()].equals(Translator.getText("LESS_THEN")) &&
    	                  	( triggerValue.compareToIgnoreCase(triggerCurrValue) > 0 ) ) {
    	                		try{
    	                			Util.triggerEmail(getProjectFromRef(), this, trigger);
    	                		}
    	                		catch (Exception e) {
    	                			Util.handleException(e);
    	                		}
    	  	            	  }  
    	   		break;
    	   	default:
        		// An unclassified trigger is logged with its name, rule, both values and the data
        		// type found for each, then skipped.
        		Util.logIt("===========================================Invalid External Trigger Detected !!!===========================");
        		Util.logIt("$$$ Risk.checkExternalTriggers() "+trigger.getName()+" "+ExternalTrigger.TRIGGER_RULE[trigger.getRule()]+ " "+ triggerValue + " cv="+triggerCurrValue);
        		Util.logIt("$$$ Risk.checkExternalTriggers() triggerValue type="+ Util.findDataTypeOfAString( triggerValue ));
        		Util.logIt("$$$ Risk.checkExternalTriggers() triggerCurrValue type="+ Util.findDataTypeOfAString( triggerCurrValue ));
        		Util.logIt("===========================================================================================================");
        		break;
    	   	}
    	   	
    		   
    	}    	
    }

    //-------------------- Mitigation Steps Triggers ---------------------------------------

    public int mitStepIndex()
    {
    	int count = 0;
    	int highest = 0;
    	int size = 0;
    	// count starts from 1

    	Iterator allMitSteps = getMitigationSet().getMitigationStepsAsArrayList().iterator();
    	while(allMitSteps.hasNext())
    	{
    		MitigationStep mitStep = (MitigationStep) allMitSteps.next();
    		size++;
    		if(mitStep.isCompleted())
    		{
    			highest = size;
    		}
    	}   	
    	
    	// No completed step, or a completed step that is not the last, both lead to highest + 1;
    	// with no steps at all this yields 1.
    	if(highest == 0 || highest != size)
    	{
    		highest = highest + 1;
    	}
    	else
    	// if last done 
    	{
    		// check for new step
    		Iterator allMitSteps2 = getMitigationSet().getMitigationStepsAsArrayList().iterator();
    				// Reached only when the final step is completed; if every step is completed
    				// the loop finds nothing and 1 is returned.
    				while(allMitSteps2.hasNext() && count<size)
    				{
    					MitigationStep mitStep = (MitigationStep) allMitSteps2.next();
    					count++;
    		    		if(!mitStep.isCompleted())
    		    		{
    		    			highest = count;
    		    			return highest;
    		    		}
    				}
    				
    			return 1;
    	}
    	 	
    	return highest;
    	
    }
    
    /**
     * One-based position of the last completed step, 0 when none is completed; steps open, done,
     * open give 2.
     */
    public int completedSteps()
    {
    	// returns the last completed step

    	int count=0;
    	int last=0;
    	
    	Iterator allMitSteps = getMitigationSet().getMitigationStepsAsArrayList().iterator();
    	while(allMitSteps.hasNext())
    	{
    		MitigationStep mitStep = (MitigationStep) allMitSteps.next();
    		count++;
    		if(mitStep.isCompleted())
    		{
    			last = count;
    		}
    	}
    	
    	return last;
    }
    
    /**
     * Zero-based position of the first step that is not completed, or -1 when every step is
     * completed or the list is empty.
     */
    public int incompleteMitiStepIndex() {
    	int count = -1; // index starts from 0
    	
    	Iterator allMitSteps = getMitigationSet().getMitigationStepsAsArrayList().iterator();
		while(allMitSteps.hasNext())
		{
			MitigationStep mitStep = (MitigationStep) allMitSteps.next();
			count++;
    		if(!mitStep.isCompleted())
    		{
    			return count;
    		}
		}
		return -1;
    }
    
    /**
     * With completedSteps 0 every step is examined until one notification is sent; otherwise only
     * the completed step whose zero-based rank among completed steps equals completedSteps is
     * examined.
     */
    public void checkMitiStepsTrigger(int completedSteps) {
        
    	boolean triggerFlagged = false; // flag of success in sending email, if true, break the loop
    	int count=0; // keep track of the index of the mitigation steps
           
    	Iterator allMitSteps = getMitigationSet().getMitigationStepsAsArrayList().iterator();
    	
    	while(allMitSteps.hasNext() && !triggerFlagged)
    	{
    		MitigationStep mitStep = (MitigationStep) allMitSteps.next();
    		// Because of && and || short-circuiting, count++ runs only for completed steps when
    		// completedSteps is non-zero; with completedSteps 2 the first two completed steps are
    		// skipped and the third is examined.
    		if(completedSteps!=0 && !mitStep.isCompleted() || (completedSteps!=0 && completedSteps!=count++))
    		{
    			continue; //skip
    		}
        		
    		Iterator i = getAllTriggers().iterator();
            while (i.hasNext()) {
                Trigger trigger = (Trigger) i.next();
                
                // Only the mitigation step fields 17, 18, 19 and 25 are evaluated here.
                if(!(trigger.getTriggerField() == 17 ||
                	trigger.getTriggerField() == 18 ||        			
                	trigger.getTriggerField() == 25 ||
                	trigger.getTriggerField() == 19))
        	    {  //not any of the above trigger types
                	continue;
    		    }
                
                switch (Trigger.TRIGGER_TYPE[trigger.getTriggerField()]){
    		    							
                // ----------------- For Strings ----------------------

				    case 16:
				    	if( trigger.getTriggerField() == 8 ) {
				    		if( Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM")) ) {
				    			// Current values are read through getTriggerCurrentValue with the
				    			// step, not the risk.
				    			if ( !trigger.getTriggerValue().trim().equalsIgnoreCase(trigger.getTriggerCurrentValue(mitStep).trim()) ) {
				    				try {
				           				// The flag is set before the notification call, so the
				           				// step loop stops after this step even when the call
				           				// throws.
				           				triggerFlagged = true;
				           				Util.triggerEmail(getProjectFromRef(), this, trigger);
				           			}
				           			catch (Exception e) {
				           				Util.handleException(e);
				           			}
				    				// Returning here ends the whole check, not just this trigger.
				    				return;
						        } // rule changes from
				    		} else {
				    			if( !Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO")) ) {
				    				return;
				    			}
				    			if ( trigger.getTriggerValue().trim().equalsIgnoreCase(trigger.getTriggerCurrentValue(mitStep).trim()) ) {
				    				try {
				    					triggerFlagged = true;
				    					Util.triggerEmail(getProjectFromRef(), this, trigger);
				           			}
				           			catch (Exception e) {
				           				Util.handleException(e);
				           			}
				    				return;
						        } // rule equal to
				    		}// end of equal to/changes from
				    	}
				    	
						// less than/ greater than does not make any since for strings, except risk level
						if ( trigger.getTriggerField() != 7 &&
								(
						  (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN")))
						  ||
						  (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN")))
						  )
						) {
								// these rules end the trigger check
								return;
						}
						
						// these extended rules are valid for risk level.
						// set integer to check with.  HIGH > MID > LOW
						if ( trigger.getTriggerField() == 7 &&
				    			((Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) ||
				    			(Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN")))))
						{
				    			int currValue = 0;
				    			int newValue = 0;
								if ( trigger.getTriggerCurrentValue(mitStep).toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_MID").charAt(0)) {
				           			newValue = 1;
				           		} else if ( trigger.getTriggerCurrentValue(mitStep).toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_HIGH").charAt(0)) {
				           			newValue = 2;
				           		}
				           		if ( trigger.getTriggerValue().toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_MID").charAt(0)) {
				           			currValue = 1;
				           		} else if ( trigger.getTriggerValue().toUpperCase().charAt(0) == Translator.getText("RISK_LEVEL_HIGH").charAt(0)) {
				           			currValue = 2;
				           		}
				           		if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && (newValue > currValue ) ) {
				           			try {
				           				triggerFlagged = true;
				           				Util.triggerEmail(getProjectFromRef(), this, trigger);
				           			}
				           			catch (Exception e) {
				           				Util.handleException(e);
				           			}
				           		}
				           		else if ((Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && (newValue < currValue ) ) {
				                  	try {
				                  		triggerFlagged = true;
				                  		Util.triggerEmail(getProjectFromRef(), this, trigger);
				                   	}
				                   	catch (Exception e) {
				                   		Util.handleException(e);
				                   	}
				            	}
				           	} // end of risk level
				    		
				           	// equal to
				    		if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))) &&
				    				( trigger.getTriggerValue().toUpperCase().charAt(0) ==
				    			trigger.getTriggerCurrentValue(mitStep).toUpperCase().charAt(0) )) {
				    			try {
				    				triggerFlagged = true;
			           				Util.triggerEmail(getProjectFromRef(), this, trigger);
			           			}
			           			catch (Exception e) {
			           				Util.handleException(e);
			           			}
							} 
			            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM")))
			            			&& ! ( trigger.getTriggerValue().toUpperCase().charAt(0) ==
			            		  	trigger.getTriggerCurrentValue(mitStep).toUpperCase().charAt(0) )) {
			            		try {
			            			triggerFlagged = true;
			            			Util.triggerEmail(getProjectFromRef(), this, trigger);
			            		}
			            		catch (Exception e) {
			            			Util.handleException(e);
			            		}
			            	}
			            	break; 
		
			    // -------------------- For Dates ----------------------------------------------
			            	
					  case 91:
					  case 92:
					  case 93:
						try{
							long dateValue = 0;
							long triggerDate = 0;
						
						// Unlike checkTrigger there is no NO_VALUE check here; a value that does
						// not parse as a display date is caught below and handled, and the loop
						// continues with the next trigger.
						dateValue = 
							DateUtilities.parseDisplayDate(trigger.
							getTriggerCurrentValue(mitStep)).getTime();
						triggerDate = DateUtilities.parseDisplayDate
							(trigger.getTriggerValue()).getTime();
						
						if (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))
		            			&& (triggerDate == dateValue )){
							try {
								triggerFlagged = true;
			           			Util.triggerEmail(getProjectFromRef(), this, trigger);
			           			
			           		}
							catch (Exception e) {
								Util.handleException(e);
			           		}
		            	} 
		            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM"))
								&& !( triggerDate == dateValue )))
		            	{
							try {
								triggerFlagged = true;
								Util.triggerEmail(getProjectFromRef(), this, trigger);
							}
							catch (Exception e) {
								Util.handleException(e);
							}
						} 
		            	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && (( triggerDate > dateValue ) ) ) {
							try {
								triggerFlagged = true;
			           			Util.triggerEmail(getProjectFromRef(), this, trigger);
			           		}
			           		catch (Exception e) {
			           			Util.handleException(e);
			           		}
						} 
			            else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && (( triggerDate < dateValue )) ) {
			            	try {
			            		triggerFlagged = true;
			            		Util.triggerEmail(getProjectFromRef(), this, trigger);
			            	}
			            	catch (Exception e) {
			            		Util.handleException(e);
			           		}
						}
						} catch (Exception e) {
			           			Util.handleException(e);
			           		}
		            	break;
		
		        // --------------- Default cases, can add new field type -----------------
				      
		          default: // No default fields
		          break;
                }  // end switch
            }
    	}
    }
    
    /**
     * With index true currentStepID is a list position checked against the step count; with index
     * false it is a step id looked up in the mitigation set; negative values check nothing.
     */
    public void checkMitiStepsIDTrigger(int currentStepID, boolean index) {
    	MitigationStep mitStep = null;
    	
    	if ( currentStepID >= 0 &&
    			currentStepID < getMitigationSet().getMitigationStepsAsArrayList().size() &&
    			index) {
    		mitStep = (MitigationStep) getMitigationSet().getMitigationStepsAsArrayList().get(currentStepID);
    	} 
    	if ( currentStepID >= 0 && !index) {
        	mitStep = getMitigationSet().getMitigationStepById(currentStepID);
        }
    	
    	if ( mitStep != null ) { // check steps
	    	Iterator i = getAllTriggers().iterator();
	        while (i.hasNext()) {
	            Trigger trigger = (Trigger) i.next();
	            if(!(trigger.getTriggerField() == 17 ||
	                	trigger.getTriggerField() == 18 ||        			
	                	trigger.getTriggerField() == 25 ||
	                	trigger.getTriggerField() == 19))
	        	{
	            	continue;
	    		}
             switch (Trigger.TRIGGER_TYPE[trigger.getTriggerField()]){
		    							
			// -------- For Strings ----------------------
			   case 16:
				   // For text fields only field 19 is evaluated, and only when the step is
				   // completed.
				   if( trigger.getTriggerField() == 19 ) {
					   // step completed
					   if (mitStep.isCompleted())
					   {
						   	// EQUAL_TO can fire only in id mode (index false); the position mode
						   	// used by checkTrigger never sends it, while CHANGES_FROM and
						   	// LESS_THEN fire in both modes when the first characters differ.
						   	if( Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO")) &&
					    		( trigger.getTriggerValue().toUpperCase().charAt(0) == trigger.getTriggerCurrentValue(mitStep).toUpperCase().charAt(0) ) && !index ) {
				    				try {
				    					// These notifications use the trigger's own project
				    					// instead of projectRef and pass the upper-cased current
				    					// value as an extra argument.
				    					Util.triggerEmail(trigger.getProject(), this, trigger, trigger.getTriggerCurrentValue(mitStep).toUpperCase());
				           			}
				           			catch (Exception e) {
				           				Util.handleException(e);
				           			}				    		
				    		}
				    		else if (( Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM")) ||
				    				Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN")) )
				    				&& (trigger.getTriggerValue().toUpperCase().charAt(0) != trigger.getTriggerCurrentValue(mitStep).toUpperCase().charAt(0) )) {
				    			try {
				    				Util.triggerEmail(trigger.getProject(), this, trigger, trigger.getTriggerCurrentValue(mitStep).toUpperCase());
				    			}
				    			catch (Exception e) {
				    				Util.handleException(e);
				    			}
				    		}
			    		} // end of completed
				   } // end of equal to/changes from
				    
			    break;
			            	
			// -------------------- For Dates ----------------------------------------------
						            	
			  case 91:
			  case 92:
			  case 93:
				try{
					String triggerCV = null;
					triggerCV = trigger.getTriggerCurrentValue(mitStep);
					long dateValue = 0;
					// An empty current value returns from the method, so triggers after this one
					// are not evaluated for the step.
					if( triggerCV.length() > 0)
					{
						dateValue = DateUtilities.parseDisplayDate(triggerCV).getTime();
									
						long triggerDate = DateUtilities.parseDisplayDate(trigger.
								getTriggerValue()).getTime();
						// completion date only for completed steps, start/due dates only for open steps
						if(trigger.getTriggerField() == 25 && mitStep.isCompleted() ||
								((trigger.getTriggerField() == 17 ||
								trigger.getTriggerField() == 18 ) && !mitStep.isCompleted()))
						{
							// Date rules read as current date against trigger date; LESS_THEN
							// fires when the step's date is earlier than the trigger date.
							if (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))
				        			&& (triggerDate == dateValue )){
								try {
									Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
				       			    }
								catch (Exception e) {
									Util.handleException(e);
				       		    	}
				        	} 
				        	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM"))
									&& !( triggerDate == dateValue )))
				        	{
								try {
									Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
								}
								catch (Exception e) {
									Util.handleException(e);
								}
							} 
				        	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && (( triggerDate > dateValue ) ) ) {
								try {
									Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
				           		}
				           		catch (Exception e) {
				           			Util.handleException(e);
				           		}
							} 
				            else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && (( triggerDate < dateValue )) ) {
				            	try {
				            		Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
				           		}
				           		catch (Exception e) {
				           			Util.handleException(e);
				           		}
				            }
						}// end of date != empty check
					} // end of date empty checks
					else {
						// an empty current value ends the trigger check
						return;
					}
				 } catch (Exception e) {
				           			Util.handleException(e);
		           		 }
		              break;
			
			        // --------------- Default cases, can add new field type -----------------
					      
			          default: // No default fields
			          break;
	              }  // end switch
	          }// end enough trigger check
    	}//end mit check
    } // end of check mitigation steps
    
    // ----------- Association Triggers ------------------------------------
    public void checkAssociationsTrigger(int currentID, boolean index) {
    	// Selection mirrors checkMitiStepsIDTrigger: a bounds-checked list position when index is
    	// true, an association id lookup when it is false, nothing for negative values.
    	Association association = null;
    	
    	if ( currentID >= 0 &&
    			currentID < getAssociationsAsArrayList().size() &&
    			index) {
    		association = (Association) getAssociationsAsArrayList().get(currentID);
    	} 
    	if ( currentID >= 0 && !index) {
        	association = getAssociationById(currentID);
        }
    	if ( association != null ) {
	    	Iterator i = getAllTriggers().iterator();
	        while (i.hasNext()) {
	            Trigger trigger = (Trigger) i.next();
	            // Only the association fields 20, 21, 22 and 24 are evaluated here.
	            if(!(trigger.getTriggerField() == 20 ||
	                	trigger.getTriggerField() == 21 ||        			
	                	trigger.getTriggerField() == 24 ||
	                	trigger.getTriggerField() == 22))
	        	{
	            	continue;
	    		}
             switch (Trigger.TRIGGER_TYPE[trigger.getTriggerField()]){
		    							
			// -------- For Strings ----------------------
			   case 16:
				   // Field 22 is evaluated only for a resolved association; EQUAL_TO needs id
				   // mode, while CHANGES_FROM and LESS_THEN fire in either mode when the first
				   // characters differ.
				   if( trigger.getTriggerField() == 22 ) {
					   // association completed
					   if (association.isResolved())
					   {
						   	if( Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO")) &&
					    		( trigger.getTriggerValue().toUpperCase().charAt(0) == trigger.getTriggerCurrentValue(association).toUpperCase().charAt(0) ) && !index ) {
				    				try {
				    					Util.triggerEmail(trigger.getProject(), this, trigger, trigger.getTriggerCurrentValue(association).toUpperCase());
				           			}
				           			catch (Exception e) {
				           				Util.handleException(e);
				           			}				    		
				    		}
				    		else if (( Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM")) ||
				    				Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN")) )
				    				&& (trigger.getTriggerValue().toUpperCase().charAt(0) != trigger.getTriggerCurrentValue(association).toUpperCase().charAt(0) )) {
				    			try {
				    				Util.triggerEmail(trigger.getProject(), this, trigger, trigger.getTriggerCurrentValue(association).toUpperCase());
				    			}
				    			catch (Exception e) {
				    				Util.handleException(e);
				    			}
				    		}
			    		} // end of completed
				   } // end of equal to/changes from
				    
			    break;
			            	
			// -------------------- For Dates ----------------------------------------------
						            	
			  case 91:
			  case 92:
			  case 93:
				try{
					String triggerCV = null;
					triggerCV = trigger.getTriggerCurrentValue(association);
					long dateValue = 0;
					// An empty current value returns from the method, skipping the remaining
					// association triggers.
					if( triggerCV.length() > 0)
					{
						dateValue = DateUtilities.parseDisplayDate(triggerCV).getTime();
									
						long triggerDate = DateUtilities.parseDisplayDate(trigger.
								getTriggerValue()).getTime();
						// resolved date only for resolved associations, start/end dates only for open ones
						if(trigger.getTriggerField() == 24 && association.isResolved() ||
								((trigger.getTriggerField() == 20 ||
								trigger.getTriggerField() == 21 ) && !association.isResolved()))
						{
							if (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("EQUAL_TO"))
				        			&& (triggerDate == dateValue )){
								try {
									Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
				       			    }
								catch (Exception e) {
									Util.handleException(e);
				       		    	}
				        	} 
				        	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("CHANGES_FROM"))
									&& !( triggerDate == dateValue )))
				        	{
								try {
									Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
								}
								catch (Exception e) {
									Util.handleException(e);
								}
							} 
				        	else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("LESS_THEN"))) && (( triggerDate > dateValue ) ) ) {
								try {
									Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
				           		}
				           		catch (Exception e) {
				           			Util.handleException(e);
				           		}
							} 
				            else if ( (Trigger.TRIGGER_RULE[trigger.getTriggerRule()].equals(Translator.getText("GREATER_THEN"))) && (( triggerDate < dateValue )) ) {
				            	try {
				            		Util.triggerEmail(trigger.getProject(), this, trigger, triggerCV);
				           		}
				           		catch (Exception e) {
				           			Util.handleException(e);
				           		}
				            }
						}// end of date != empty check
					} // end of date empty checks
					else {
						// an empty current value ends the trigger check
						return;
					}
				 } catch (Exception e) {
				           			Util.handleException(e);
		           		 }
		              break;
			
			        // --------------- Default cases, can add new field type -----------------
					      
			          default: // No default fields
			          break;
	              }  // end switch
	          }// end enough trigger check
    	}// end if an association was found
    } // end of check association

    public void setMitigationSet(MitigationSet mitigationSet) {
        this.mitigationSet = mitigationSet;
    }

    public MitigationSet getMitigationSet() {
        return mitigationSet;
    }

    public void setWBSSpecification(String user, String wbsSpecification) {
        this.wbsSpecification = wbsSpecification;
        // The user overload marks the bean dirty on every call; the plain overload below only
        // assigns.
        isDirty = true;
    }
    
    public void setWBSSpecification(String wbsSpecification) {
    	this.wbsSpecification = wbsSpecification;
    }

    public String getWBSSpecification() {
        // A missing WBS specification reads as an empty string.
        if(wbsSpecification == null) {
        	return "";
        }
        return wbsSpecification;
    }

    public void setNextUpdate(String user, Date nextUpdate) {
    	// Marks the bean dirty only when the time actually differs; the argument must be non-null
    	// because its time is read.
    	if(this.nextUpdate.getTime() != nextUpdate.getTime()) {
		    this.nextUpdate = nextUpdate;
		    isDirty = true;
    	}
    }
    
    public void setNextUpdate(String user, String nextUpdate) {
        try {
            // Parses the database date form; a parse failure is handled by Util and leaves the
            // stored date unchanged.
            setNextUpdate(user, DateUtilities.parseDBDate(nextUpdate));
        }
        catch (Exception e) {
            Util.handleException(e);
        }
    }

    public void setNextUpdate(Date nextUpdate) {
    	// Unlike the user overload, this one accepts null and stores it, and it also marks the
    	// bean dirty.
    	if(this.nextUpdate == null || nextUpdate ==null ||
    			this.nextUpdate.getTime() != nextUpdate.getTime()) {
		    this.nextUpdate = nextUpdate;
		    isDirty = true;
    	}
    }

    public void setNextUpdate(String nextUpdate) {
        try {
            setNextUpdate(DateUtilities.parseDBDate(nextUpdate));
        }
        catch (Exception e) {
            Util.handleException(e);
        }
    }

    
    public String getNextUpdate() {
    	// A null date reads as an empty string here.
    	if(nextUpdate==null) return "";
        return DateUtilities.formatDisplayDate(nextUpdate);
    }
    
    public Date getNextUpdateObject() {
    	// A null date yields a new Date for the current moment, which is not stored.
    	if(nextUpdate==null) return new Date();
        return nextUpdate;
    }
    
    /**
     * Grades the exposure against the project's bounds: below the min mid level is LOW, up to and
     * including the max mid level is MID, anything above is HIGH; with bounds 5 and 12, exposure 6
     * is MID and 13.5 is HIGH.
     */
    public String getLevel() { 
    	BigDecimal exposure = getExposure();

        if (exposure.compareTo(getProjectFromRef().getMinMidRiskLevel()) == -1) {
            	return Translator.getText("RISK_LEVEL_LOW");
        }
        else if (exposure.compareTo(getProjectFromRef().getMaxMidRiskLevel()) <= 0) {
			return Translator.getText("RISK_LEVEL_MID");
        }
        else {
        	return Translator.getText("RISK_LEVEL_HIGH");
        }
    }

    /**
     * Given a date, look into the audit trail to determine the appropriate value.
     * <br>
     * If a <b>when</b> date is not in the past, return the current value.
     * It should be assumed that if the audit record can not be found, then
     * the current value is the same as the audit value.
     */
    public String getLevel(Date when) {
    	// A moment now or in the future uses the current exposure.
    	if (when.getTime() >= System.currentTimeMillis()) {
    		return getLevel();
    	}
    	
    	Vector auditTrail = getAuditTrail(); 
    	Enumeration audits = auditTrail.elements();
    	AuditRecord auditRecord = null;
    	
    	// The loop stops at the first record later than when, having consumed it.
    	while (audits.hasMoreElements()) {
    		AuditRecord nextAuditRecord = (AuditRecord)audits.nextElement();
    		
    		if (nextAuditRecord.getWhenObject().getTime() > when.getTime()) {
    			break;
    		}
    		
    		auditRecord = nextAuditRecord;
    	}
    	
    	// The record used is the one after that first later record; with records at t1 < t2 < t3
    	// and when between t1 and t2, the loop stops at t2 and t3 is used; if no record follows,
    	// the current level is returned.
    	if (audits.hasMoreElements()) {
    		auditRecord = (AuditRecord)audits.nextElement();
    	} else {
    		auditRecord = null;
    	}

    	// If the audit record is not found, then the risk must not have changed.
    	if (auditRecord == null) {
    		return getLevel();
    	}
    	
    	// The audited copy's exposure is graded with the current project bounds, not the bounds in
    	// force at that time.
    	BigDecimal exposure = (((Risk)auditRecord.getObject())).getExposure();
    	
        if (exposure.compareTo(getProjectFromRef().getMinMidRiskLevel()) == -1) {
            	return Translator.getText("RISK_LEVEL_LOW");
        }
        else if (exposure.compareTo(getProjectFromRef().getMaxMidRiskLevel()) <= 0) {
			return Translator.getText("RISK_LEVEL_MID");
        }
        else {
        	return Translator.getText("RISK_LEVEL_HIGH");
        }
    }

    public void setTrendLevel(String trendLevel) {
		this.trendLevel = trendLevel;
	}
    
    public void setTrendLevel(String user, String trendLevel) {
        if (trendLevel.equals("\ufffd"))
            trendLevel= Translator.getText("RISK_LEVEL_LOW");
        else if (trendLevel.equals("\ufffd"))
            trendLevel= Translator.getText("RISK_LEVEL_MID");
        else if (trendLevel.equals("\ufffd"))
            trendLevel= Translator.getText("RISK_LEVEL_HIGH");
        // Stores through the plain setter only when the value changed, so this path does not mark
        // the bean dirty.
        if(!this.trendLevel.equals(trendLevel)) {
        	setTrendLevel(trendLevel);
        }
	}

    public String getTrendLevel() {
		// A null trend level reads as an empty string.
		if (trendLevel == null)
            return "";
		return trendLevel;
	}
    
    public byte[] getTrendLevelImage() {
        // Passes the stored trend level as is, even when it is null.
        return ReportingUtil.getTrendSymbol(trendLevel);
    }
    
    public String getLastUpdated() {
        // Empty string when there is no audit record yet.
        Date dateToFormat = getLastUpdatedObject();

        if (dateToFormat == null) {
            return "";
        }
        return DateUtilities.formatDisplayDate(dateToFormat);
    }

    public Date getLastUpdatedObject() {
        Vector auditTrail;

        auditTrail = getAuditTrail();
        if (auditTrail.size() < 1) {
            return null;
        }
        // The time of the last record in the audit trail vector.
        return ((AuditRecord)auditTrail.elementAt(auditTrail.size() - 1)).getWhenObject();
    }

    public BigDecimal getExposure() {
    	// Exposure is probability times the largest impact, for example 0.3 × 4 = 1.2; a null
    	// probability throws NullPointerException.
    	BigDecimal riskExposure = getProbability().multiply(new BigDecimal(getMaxImpact()));
        return riskExposure;
    }

    public String getExposureAsString() {
       return "" + getExposure();
    }

    /**
     * Largest of schedule, cost, other and technical impact, never below 0; cost 3, schedule 5,
     * tech 2, other 0 gives 5.
     */
    public int getMaxImpact() {
        int maxImpact = 0;
        if (getScheduleImpact() > maxImpact) {
            maxImpact = getScheduleImpact();
        }
        if (getCostImpact() > maxImpact) {
            maxImpact = getCostImpact();
        }
        if (getOtherRiskImpact() > maxImpact) {
            maxImpact = getOtherRiskImpact();
        }
        if (getTechPerformanceImpact() > maxImpact) {
            maxImpact = getTechPerformanceImpact();
        }
        return maxImpact;
    }


    /**
     * Classifies days to the early impact date: negative is PAST, above the mid-term horizon is
     * FAR, up to the short-term horizon is NEAR, and anything between is MID; with horizons 30 and
     * 90, 10 days is NEAR, 45 MID and 120 FAR.
     */
    public String getHorizon() {
    	int daysToImpact = getDaysToImpact();
    	
    	if (daysToImpact < 0) {
    		return Translator.getText("PAST_HORIZON");
    	} else if (daysToImpact > getProjectFromRef().getMidTermImpactHorizon()) {
    		return Translator.getText("FAR_HORIZON");
    	} else if (daysToImpact <= getProjectFromRef().getShortTermImpactHorizon()) {
    		return Translator.getText("NEAR_HORIZON");
    	} 

    	return Translator.getText("MID_HORIZON");
    }

    /**
     * Integer division truncates toward zero before the +1: 36 hours ahead gives 2, 12 hours ahead
     * or behind gives 1, 36 hours behind gives 0, and only 48 or more hours behind gives a
     * negative count.
     */
    public int getDaysToImpact() {
    	if (getEarlyImpactDateObject() == null) {
    		// Without an early impact date the risk counts as 0 days away, which getHorizon treats
    		// as NEAR.
    		return 0;
    	}
    	
    	return (int)((getEarlyImpactDateObject().getTime() - System.currentTimeMillis())/(24L * 60L * 60L * 1000L)) + 1;
    }

    public void removeTrigger(Trigger trigger) {
        // Removal uses the trigger's current id, so a trigger whose id changed after it was added
        // is not found under its old key.
        triggers.remove( trigger.getId() + "" );
    }

    public void addTrigger(Trigger trigger) {
        triggers.put(trigger.getId() + "", trigger);
    }

    public void setTriggers(TreeMap triggers) {
        this.triggers = triggers;
        isDirty = true;
    }

    public TreeMap getTriggers() {
        return triggers;
    }

    /**
     * Returns a new list; the risk's own triggers come first, then the project's, then the
     * enterprise triggers unless this risk belongs to project 1; none of the source maps are
     * changed.
     */
    public ArrayList getAllTriggers() {
    	ArrayList returnData = new ArrayList(triggers.values());
    
    	returnData.addAll(getProjectFromRef().getTriggers().values());
    	
    	// Must check to see if we are not dealing with super risks.  
        // If we are, then we do not want to get enterprise risks (as they are themselves).
    	
    	if (getProjectID() != 1) {
    		returnData.addAll(Project.getEnterTriggers().values());
    	}
    	
    	return returnData;
    }
    /**
     * Same composition for external triggers: risk, project, then enterprise outside project 1.
     */
    public ArrayList getAllExternalTriggers() {
    	ArrayList returnData = new ArrayList(externalTriggers.values());
    
    	returnData.addAll(getProjectFromRef().getExternalTriggers().values());
    	
    	// Must check to see if we are not dealing with super risks.  
        // If we are, then we do not want to get enterprise risks (as they are themselves).
    	
    	if (getProjectID() != 1) {
    		returnData.addAll(Project.getExternalEnterTriggers().values());
    	}
    	
    	return returnData;
    }
    

    public ArrayList getTriggersAsArrayList() {
        // A new list in the map's key order, which is the text order of the id strings.
        return new ArrayList(triggers.values());
    }

    public void removeExternalTrigger(ExternalTrigger externalTrigger) {
        externalTriggers.remove( externalTrigger.getId() + "" );
    }

    public void addExternalTrigger(ExternalTrigger externalTrigger) {
        externalTriggers.put(externalTrigger.getId() + "", externalTrigger);
    }

    public void setExternalTriggers(TreeMap externalTriggers) {
        this.externalTriggers = externalTriggers;
        isDirty = true;
    }
    
    public TreeMap getExternalTriggers() {
        return externalTriggers;
    }
    
    public ArrayList getExternalTriggersAsArrayList() {
        return new ArrayList(externalTriggers.values());
    }
  
    
    /**
     * The key is the entry's date in milliseconds plus its id, so entries on the same date stay
     * apart; a date of 1,000,000 ms and id 7 give 1,000,007, and a key the comparator treats as
     * equal to an existing one replaces that entry.
     */
    public void addHistoricalLogEntry(HistoricalLog historicalLogEntry) {
    	long milliseconds = historicalLogEntry.getDateObject().getTime();
    	milliseconds += historicalLogEntry.getId();
    	
    	Long sortOrder = new Long(milliseconds);
        historicalLog.put(sortOrder, historicalLogEntry);
    }

    public void setHistoricalLog(TreeMap historicalLog) {
        this.historicalLog = historicalLog;
        isDirty = true;
    }

    public TreeMap getHistoricalLog() {
        return historicalLog;
    }

    public ArrayList getHistoricalLogAsArrayList() {
        return new ArrayList(historicalLog.values());
    }

    public void setMitigationCost(String user, String mitigationCost) {
    	// Null or empty text counts as zero; any other text that is not a number makes the
    	// BigDecimal constructor throw NumberFormatException. The other cost setters below follow
    	// this same pattern.
    	if (GeneralUtil.isNullOrEmpty(mitigationCost)) {
    		mitigationCost = "0";
    	}
        setMitigationCost(user, new BigDecimal(mitigationCost));
    }

    public void setMitigationCost(String user, BigDecimal mitigationCost) {
    	this.mitigationCost = mitigationCost;
    	isDirty = true;
    }

    public void setMitigationCost(String mitigationCost) {
    	if (GeneralUtil.isNullOrEmpty(mitigationCost)) {
    		mitigationCost = "0";
    	}
        setMitigationCost(new BigDecimal(mitigationCost));
    }

    public void setMitigationCost(BigDecimal mitigationCost) {
        this.mitigationCost = mitigationCost;
    }
    

    public BigDecimal getMitigationCost() {
        return mitigationCost;
    }
    
    public void setContingencyCost(String user, String contingencyCost) {
    	if (GeneralUtil.isNullOrEmpty(contingencyCost)) {
    		contingencyCost = "0";
    	}
        setContingencyCost(user, new BigDecimal(contingencyCost));
    }

    public void setContingencyCost(String user, BigDecimal contingencyCost) {
    	this.contingencyCost = contingencyCost;
    	isDirty = true;
    }

    public void setContingencyCost(String contingencyCost) {
    	if (GeneralUtil.isNullOrEmpty(contingencyCost)) {
    		contingencyCost = "0";
    	}
        setContingencyCost(new BigDecimal(contingencyCost));
    }

    public void setContingencyCost(BigDecimal contingencyCost) {
        this.contingencyCost = contingencyCost;
    }
    

    public BigDecimal getContingencyCost() {
        return contingencyCost;
    }

    public BigDecimal getFactoredMitigationCost() {
        if (mitigationCost == null) {
            // Without a mitigation cost the factored value is zero; otherwise cost times
            // probability, for example 1000 × 0.25 = 250.00.
            return BigDecimal.valueOf(0);
        } else {
             return mitigationCost.multiply(getProbability());
        }
    }

    public void setManagementReserve(String user, String managementReserve) {
        // Null or empty management reserve text becomes zero before parsing.
        if(GeneralUtil.isNullOrEmpty(managementReserve)) {
            managementReserve = "0";
        }
        setManagementReserve(user, new BigDecimal(managementReserve));
    }

    public void setManagementReserve(String user, BigDecimal managementReserve) {
        this.managementReserve = managementReserve;
        isDirty = true;
    }

    public void setManagementReserve(String managementReserve) {
        if(GeneralUtil.isNullOrEmpty(managementReserve)) {
            managementReserve = "0";
        }
        setManagementReserve(new BigDecimal(managementReserve));
    }

    public void setManagementReserve(BigDecimal managementReserve) {
        this.managementReserve = managementReserve;
    }

    public BigDecimal getManagementReserve() {
        return managementReserve;
    }

    public void setOpportunityCost(String user, String opportunityCost) {
    	if (GeneralUtil.isNullOrEmpty(opportunityCost)) {
    		opportunityCost ="0";
    	}
        setOpportunityCost(user, new BigDecimal(opportunityCost));
    }

    public void setOpportunityCost(String user, BigDecimal opportunityCost) {
        this.opportunityCost = opportunityCost;
        isDirty = true;
    }

    public void setOpportunityCost(String opportunityCost) {
    	if (GeneralUtil.isNullOrEmpty(opportunityCost)) {
    		opportunityCost ="0";
    	}
        setOpportunityCost(new BigDecimal(opportunityCost));
    }

    public void setOpportunityCost(BigDecimal opportunityCost) {
        this.opportunityCost = opportunityCost;
    }

    public BigDecimal getOpportunityCost() {
        return opportunityCost;
    }
    
    public BigDecimal getFactoredOpportunityCost() {
        // Opportunity cost weighted by probability, zero when the cost is not set.
        if (opportunityCost == null) {
            return BigDecimal.valueOf(0);
        } else {
             return opportunityCost.multiply(getProbability());
        }
    }
    
    public void setOccurrenceCost(String user, String occurrenceCost) {
    	if (GeneralUtil.isNullOrEmpty(occurrenceCost)) {
    		occurrenceCost ="0";
    	}
        setOccurrenceCost(user, new BigDecimal(occurrenceCost));
    }

    public void setOccurrenceCost(String user, BigDecimal occurrenceCost) {
        this.occurrenceCost = occurrenceCost;
            isDirty = true;
    }

    public void setOccurrenceCost(String occurrenceCost) {
    	if (GeneralUtil.isNullOrEmpty(occurrenceCost)) {
    		occurrenceCost ="0";
    	}
        setOccurrenceCost(new BigDecimal(occurrenceCost));
    }

    public void setOccurrenceCost(BigDecimal occurrenceCost) {
        this.occurrenceCost = occurrenceCost;
    }

    public BigDecimal getOccurrenceCost() {
        return occurrenceCost;
    }

    /**
     * Occurrence cost weighted by probability, zero when the cost is not set; probability must be
     * set or multiply throws.
     */
    public BigDecimal getFactoredOccurrenceCost() {
        if (occurrenceCost == null) {
            return BigDecimal.valueOf(0);
        } else {
             return occurrenceCost.multiply(getProbability());
        }
    }

    public void setProjectRef(ProjectVarRef projectRef) {
    	this.projectRef = projectRef;
    }
    
    /**
     * Stores a clone of the project in the existing projectRef, with risks, subprojects, control
     * categories and external triggers removed from the clone; projectRef must already be
     * non-null.
     */
    public void setProjectRefold(Project project) {
    	
    	Project p = (Project)ProjectVarRef.cloneProject(project);
    	
    	// Set null members that we do not want to save
    	p.setRisks(null); 
    	p.setSubprojects(null);
    	p.setControlCategories(null);
    	p.setExternalTriggers(null);
    	
    	projectRef.setProjectReference(p);
    	setProjectRef(projectRef);
    }

    /**
     * Builds a new Project carrying only the settings the risk reads (identity, horizons, cube
     * axes and factors, level bounds and colours, lookup lists, triggers, milestones, owners) and
     * wraps it in a new ProjectVarRef, replacing any previous one; risks and subprojects are not
     * carried over.
     */
    public void setProjectRef(Project p) {
    	Project project = new Project();

    	project.setId(p.getId());
    	project.setTitle(p.getTitle());
    	project.setName(p.getName());
    	project.setStartDate(p.getStartDateObject());
    	project.setEndDate(p.getEndDateObject());
    	project.setLead(p.getLead());
    	project.setShortTermImpactHorizon(p.getShortTermImpactHorizon());
    	project.setMidTermImpactHorizon(p.getMidTermImpactHorizon());
    	project.setClientProjectID(p.getClientProjectID());
    	project.setDepartment(p.getDepartment());
    	project.setParentID(p.getParentID());
    	project.setCubeSize(p.getCubeSize());
    	project.setYAxisName(p.getYAxisName());
    	project.setYAxisValue1Label(p.getYAxisValue1Label());
    	project.setYAxisValue2Label(p.getYAxisValue2Label());
    	project.setYAxisValue3Label(p.getYAxisValue3Label());
    	project.setYAxisValue4Label(p.getYAxisValue4Label());
    	project.setYAxisValue5Label(p.getYAxisValue5Label());
    	project.setYAxisValue1Factor(p.getYAxisValue1Factor());
    	project.setYAxisValue2Factor(p.getYAxisValue2Factor());
    	project.setYAxisValue3Factor(p.getYAxisValue3Factor());
    	project.setYAxisValue4Factor(p.getYAxisValue4Factor());
    	project.setYAxisValue5Factor(p.getYAxisValue5Factor());
    	project.setYAxisFactors(p.getYAxisFactors());
    	project.setXAxisName(p.getXAxisName());
    	project.setXAxisValue1Label(p.getXAxisValue1Label());
    	project.setXAxisValue2Label(p.getXAxisValue2Label());
    	project.setXAxisValue3Label(p.getXAxisValue3Label());
    	project.setXAxisValue4Label(p.getXAxisValue4Label());
    	project.setXAxisValue5Label(p.getXAxisValue5Label());
    	project.setXAxisValue1Factor(p.getXAxisValue1Factor());
    	project.setXAxisValue2Factor(p.getXAxisValue2Factor());
    	project.setXAxisValue3Factor(p.getXAxisValue3Factor());
    	project.setXAxisValue4Factor(p.getXAxisValue4Factor());
    	project.setXAxisValue5Factor(p.getXAxisValue5Factor());
    	project.setXAxisFactors(p.getXAxisFactors());	
    	project.setMinMidRiskLevel(p.getMinMidRiskLevel());
    	project.setMaxMidRiskLevel(p.getMaxMidRiskLevel());
    	project.setLowLevelColor(p.getLowLevelColor());
    	project.setMidLevelColor(p.getMidLevelColor());
    	project.setHighLevelColor(p.getHighLevelColor());
    	project.setControlCategories(p.getControlCategories());
    	project.setExternalTriggers(p.getExternalTriggers());
    	project.setRiskCategories(p.getRiskCategories());
    	project.setAttentionLevels(p.getAttentionLevels());
    	project.setPhases(p.getPhases());
    	project.setRiskSources(p.getRiskSources());
    	project.setSecurityClearances(p.getSecurityClearances());
    	project.setStatusCategories(p.getStatusCategories());
    	project.setCubeSettingsUpdateFlag(p.getCubeSettingsUpdateFlag());
    	project.setTriggers(p.getTriggers());
    	project.setMilestones(p.getMilestones());
    	project.setLead(p.getLead());
    	project.setDepartment(p.getDepartment());
    	project.setRiskOriginators(p.getRiskOriginators());
    	project.setRiskOwners(p.getRiskOwners());
    	project.setParentID(p.getParentID());
    	project.setPhases(p.getPhases());
    	project.setTransferredRisks(p.getTransferredRisks());
    	project.setStartDate(p.getStartDate());
    	project.setEndDate(p.getEndDate());
		project.setParentID(p.getParentID());
		project.setProjectLevel(p.getProjectLevel());
    	
    	ProjectVarRef pvr = new ProjectVarRef(); 
    	pvr.setProjectReference(project);
    	setProjectRef(pvr);
    }

    public ProjectVarRef getProjectRef() {
    	return projectRef;
    }
    
    public Project getProjectFromRef() {
    	// Throws NullPointerException when no project reference has been set.
    	return getProjectRef().getProjectReference();
    }

    public void setProjectID(String projectID) {
        // Non-numeric text throws NumberFormatException.
        setProjectID(Integer.parseInt(projectID));
    }

    /**
     * Besides storing the project id, pushes the project id and this risk's current id into the
     * mitigation set, mitigation options, historical log entries, triggers, external triggers and
     * every audited copy, so children carry matching keys; saveSelf relies on this.
     */
    public void setProjectID(int projectID) {
        this.projectID = projectID;
        isDirty = true;

        mitigationSet.setProjectID(projectID);

        Iterator i = getMitigationOptions().values().iterator();
        while (i.hasNext()) {
            MitigationOption mitigationOption = (MitigationOption) i.next();
            mitigationOption.setProjectID(projectID);
            mitigationOption.setRiskID(getId());
        }
        i = getHistoricalLog().values().iterator();
        while (i.hasNext()) {
            HistoricalLog historicalLog = (HistoricalLog) i.next();
            historicalLog.setProjectID(projectID);
            historicalLog.setRiskID(getId());
        }
        i = getTriggers().values().iterator();
        while (i.hasNext()) {
            Trigger trigger = (Trigger) i.next();
            trigger.setProjectID(projectID);
            trigger.setRiskID(getId());
        }
        i = getExternalTriggers().values().iterator();
        while (i.hasNext()) {
            ExternalTrigger trigger = (ExternalTrigger) i.next();
            trigger.setProjectID(projectID);
            trigger.setRiskID(getId());
        }
        Enumeration e = getAuditTrail().elements();
        while (e.hasMoreElements()) {
            AuditRecord auditRecord = (AuditRecord)e.nextElement();
            Risk arisk = (Risk) auditRecord.getObject();
            // Each audited copy runs this same method and setId, so its own children are updated
            // too.
            arisk.setProjectID(projectID);
            arisk.setId(getId());
        }
    }

    public int getProjectID() {
        return projectID;
    }

    public void setSource(String user, String source) {
        // Resolves the source name to its code through the project held in projectRef.
        setSource(user, getProjectFromRef().getRiskSource(source, false));
    }

    public void setSource(String user, int source) {
        this.source = source;
        isDirty = true;
    }

    public void setSource(String source) {
        setSource(getProjectFromRef().getRiskSource(source, false));
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String getSourceAsString() {
        String value;

        // The text is looked up by the projectID field and the source code, not through
        // projectRef; a missing entry reads as an empty string.
        value = Util.getProjectValueString(projectID, 3, source);
        if (value == null) return "";
        return value;
    }

    public void setSourcePerson(String user, String sourcePerson) {
        // The user name is resolved to a User through Util.getUser before storing.
        setSourcePerson(user, Util.getUser(sourcePerson, true));
    }

    public void setSourcePerson(String user, User sourcePerson) {
        this.sourcePerson = sourcePerson;
        isDirty = true;
    }

    public void setSourcePerson(String sourcePerson) {
        this.sourcePerson = Util.getUser(sourcePerson, true);
    }

    public void setSourcePerson(User sourcePerson) {
        this.sourcePerson = sourcePerson;
    }

    public User getSourcePerson() {
        return sourcePerson;
    }

    public void setIsCriticalPath(String user, String isCriticalPath) {
        // Only text starting with "Y" or "-" counts as true, case-sensitively, so "Yes" and "-1"
        // give true while "yes", "N" and null give false.
        setIsCriticalPath(user, (isCriticalPath == null || (!isCriticalPath.startsWith("Y") && !isCriticalPath.startsWith("-"))) ? false : true);
    }

    public void setIsCriticalPath(String user, boolean isCriticalPath) {
    	// Marks the bean dirty only when the flag actually changes.
    	if(this.isCriticalPath!= isCriticalPath) {
        this.isCriticalPath = isCriticalPath;
        isDirty = true;
    	}
    }

    public void setIsCriticalPath(String isCriticalPath) {
        setIsCriticalPath((isCriticalPath == null || (!isCriticalPath.startsWith("Y") && !isCriticalPath.startsWith("-"))) ? false : true);
    }

    public void setIsCriticalPath(boolean isCriticalPath) {
        this.isCriticalPath = isCriticalPath;
    }

    public boolean isCriticalPath() {
        return isCriticalPath;
    }

    public String getCriticalPathAsString() {
        // Returns fixed English words, unlike the translated YES and NO texts getWatchTriggerValue
        // returns for the same flag.
        return isCriticalPath ? "Yes" : "No";
    }
    
    @Override
    public void setOrder(String order) {
        // Null input is ignored; any fractional part is cut off at the first dot, so "3.000000"
        // and "3.9" both set order 3, while empty text throws NumberFormatException.
        if(order==null) return;
		if( order.indexOf(".") >= 0){ //remove .000000
	    	   order = order.substring(0,order.indexOf("."));//remove .0000
			}
	        setOrder(Integer.parseInt(order));	
    }

    @Override
    public void setOrder(int order) {
    	this.order = order;
    	isDirty = true;
    }

    @Override
    public int getOrder() {
        return order;
    }
    
    /**
     * Besides storing the id, marks the bean dirty and cascades the new id as the risk id of the
     * mitigation set, options, log entries, triggers, external triggers and audited copies.
     */
    @Override
    public void setId(int id) {
        this.id = id;
        isDirty = true;

        mitigationSet.setRiskID(id);

        Iterator i = getMitigationOptions().values().iterator();
        while (i.hasNext()) {
            MitigationOption mitigationOption = (MitigationOption) i.next();
            mitigationOption.setRiskID(id);
        }
        i = getHistoricalLog().values().iterator();
        while (i.hasNext()) {
            HistoricalLog historicalLog = (HistoricalLog) i.next();
            historicalLog.setRiskID(id);
        }
        i = getTriggers().values().iterator();
        while (i.hasNext()) {
            Trigger trigger = (Trigger) i.next();
            trigger.setRiskID(id);
        }
        i = getExternalTriggers().values().iterator();
        while (i.hasNext()) {
            ExternalTrigger trigger = (ExternalTrigger) i.next();
            trigger.setRiskID(id);
        }
        Enumeration e = getAuditTrail().elements();
        while (e.hasMoreElements()) {
            AuditRecord auditRecord = (AuditRecord)e.nextElement();
            Risk risk = (Risk) auditRecord.getObject();
            risk.setId(id);
        }
    }

    public void setTitle(String user, String title) {
        this.title = title;
        isDirty = true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
    	// A null title reads as an empty string; the other text getters below handle null the same
    	// way.
    	if(title==null) return "";
        return title;
    }

    public void setDescription(String user, String description) {
    	this.description = description;
    	isDirty = true;
    }

    public void setDescription(String description) {
    	this.description = description;
    }

    public String getDescription() {
    	if(description==null) return "";
        return description;
    }

    public void setSecurityClassification(String user, String securityClassification) {
        // The classification name is resolved to its code through the project held in projectRef.
        setSecurityClassification(user, getProjectFromRef().getSecurityClassification(securityClassification, false));
    }

    public void setSecurityClassification(String securityClassification) {
        setSecurityClassification(getProjectFromRef().getSecurityClassification(securityClassification, false));
    }

    public void setSecurityClassification(String user, int securityClassification) {
    	// Marks the bean dirty only when the code actually changes.
    	if(this.securityClassification!= securityClassification ) {
    		this.securityClassification = securityClassification;
    		isDirty = true;
    	}
    }

    public void setSecurityClassification(int securityClassification) {
        this.securityClassification = securityClassification;
    }

    public int getSecurityClassification() {
        return securityClassification;
    }

    public String getSecurityClassificationAsString() {
        String value;

        // Looked up by the projectID field and the classification code; a missing entry reads as
        // an empty string.
        value = Util.getProjectValueString(projectID, 5, securityClassification);
        if (value == null) return "";
        return value;
    }

    public void setRanking(String user, String ranking) {
        // Non-numeric text throws NumberFormatException.
        setRanking(user, Integer.parseInt(ranking));
    }

    public void setRanking(String user, int ranking) {
    	this.ranking = ranking;
    	isDirty = true;
    }

    public void setRanking(String ranking) {
        setRanking(Integer.parseInt(ranking));
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRanking() {
        return ranking;
    }

    public void setProbability(String user, String probability) {
        // The BigDecimal keeps the scale of the text, so "0.50" is stored with two decimals; this
        // matters to isProbabilityEqualTo and getProbabilityLabel.
        setProbability(user, new BigDecimal(probability));
    }

    public void setProbability(String user, BigDecimal probability) {
    	this.probability = probability;
    	isDirty = true;
    }

    public void setProbability(String probability) {
        setProbability(new BigDecimal(probability));
    }

    public void setProbability(BigDecimal probability) {
        this.probability = probability;
    }

    public BigDecimal getProbability() {
        return probability;
    }

    /**
     * Compares plain-string forms, cutting the probability's string to the length of the value's
     * string: 0.75 against 0.7 compares "0.7" with "0.7" and is true, while 0.5 against 0.50
     * compares "0.5" with "0.50" and is false.
     */
    public boolean isProbabilityEqualTo(BigDecimal value) {
    	String d = getProbability().toPlainString();
    	String f = value.toPlainString();
    	
    	if(d.length() >= f.length()) {
    		d = d.substring(0,f.length());
    	}
    	return d.equals(f);
    }
    
    public boolean isProbabilityEqualTo(double value) {
    	// new BigDecimal(double) takes the exact binary value of the double, so passing 0.1 does
    	// not equal a probability stored as 0.1.
    	return getProbability().compareTo(new BigDecimal(value))==0;
    }
    
    /**
     * BigDecimal.equals also compares scale, so a probability of 0.50 does not match a factor of
     * 0.5; an unmatched probability shows in parentheses with trailing zeros stripped, such as
     * "(0.3)" for 0.30.
     */
    public String getProbabilityLabel() {
    	if(getProjectFromRef().getYAxisValue1Factor().equals(probability)) {
    		return getProjectFromRef().getYAxisValue1Label();
    	}
    	else
    	if(getProjectFromRef().getYAxisValue2Factor().equals(probability)) {
    		return getProjectFromRef().getYAxisValue2Label();
    	}
    	else
        if(getProjectFromRef().getYAxisValue3Factor().equals(probability)) {
        	return getProjectFromRef().getYAxisValue3Label();
        }
        else
        if(getProjectFromRef().getYAxisValue4Factor().equals(probability)) {
        	return getProjectFromRef().getYAxisValue4Label();
        }
        else
            if(getProjectFromRef().getYAxisValue5Factor().equals(probability)) {
            	return getProjectFromRef().getYAxisValue5Label();
            }
            else {
            	return "(" + probability.stripTrailingZeros() + ")";
            }
    }

    public void setCostImpact(String user, String costImpact) {
        // Non-numeric text throws NumberFormatException; the same holds for the other impact
        // setters that take text.
        setCostImpact(user, Integer.parseInt(costImpact));
    }

    public void setCostImpact(String user, int costImpact) {
        // Marks the bean dirty only when the impact actually changes; the other impact setters
        // with a user argument do the same.
        if (this.costImpact != costImpact) {
            this.costImpact = costImpact;
            isDirty = true;
        }
   }

    public void setCostImpact(String costImpact) {
        setCostImpact(Integer.parseInt(costImpact));
    }

    public void setCostImpact(int costImpact) {
        this.costImpact = costImpact;
    }

    public int getCostImpact() {
        return costImpact;
    }

    public String getCostImpactLabel() {
    	// Zero cost impact has no label; a value equal to one of the five X-axis factors gets that
    	// factor's label, any other value shows in parentheses, so 4 against factors 1, 2, 3, 5, 8
    	// gives "(4)".
    	if(getCostImpact()==0) return "";
    	if( getCostImpact() == getProjectFromRef().getXAxisValue1Factor() ) {
    		return getProjectFromRef().getXAxisValue1Label();
    	}
    	else
    	if( getCostImpact() == getProjectFromRef().getXAxisValue2Factor() ) {
    		return getProjectFromRef().getXAxisValue2Label();
    	}
    	else
        if( getCostImpact() == getProjectFromRef().getXAxisValue3Factor() ) {
        	return getProjectFromRef().getXAxisValue3Label();
        }
        else
        if( getCostImpact() == getProjectFromRef().getXAxisValue4Factor() ) {
        	return getProjectFromRef().getXAxisValue4Label();
        }
        else
            if( getCostImpact() == getProjectFromRef().getXAxisValue5Factor() ) {
            	return getProjectFromRef().getXAxisValue5Label();
            }
            else {
            	return "(" + getCostImpact() + ")";
            }
    }
    /**
     * Passes the impact through the project's getXAxisFactor, then applies the same column
     * thresholds and cube-size cut-offs as getImpactCell; 0 or less gives -1.
     */
    public int getCostImpactCell() {
        if (getCostImpact() <= 0) {
            return -1;
        }
        if (getProjectFromRef().getXAxisFactor(getCostImpact()) <= getProjectFromRef().getXAxisValue1Factor()) {
            return 0;
        }
        if (getProjectFromRef().getXAxisFactor(getCostImpact()) <= getProjectFromRef().getXAxisValue2Factor()) {
            return 1;
        }
        if (getProjectFromRef().getXAxisFactor(getCostImpact()) <= getProjectFromRef().getXAxisValue3Factor()
        		||
            getProjectFromRef().getCubeSize() < 4) {
            return 2;
        }
        if (getProjectFromRef().getXAxisFactor(getCostImpact()) <= getProjectFromRef().getXAxisValue4Factor()
        		||
                getProjectFromRef().getCubeSize() < 5) {
                return 3;
        }
        return 4;
    }

    public String getCostImpactAsString() {
        // Label position is the cost column plus one.
        return getProjectFromRef().getXAxisLabel(getCostImpactCell() + 1);
    }

    public void setScheduleImpact(String user, String scheduleImpact) {
        setScheduleImpact(user, Integer.parseInt(scheduleImpact));
    }

    public void setScheduleImpact(String user, int scheduleImpact) {
        if (this.scheduleImpact != scheduleImpact) {
            this.scheduleImpact = scheduleImpact;
            isDirty = true;
        }
    }

    public void setScheduleImpact(String scheduleImpact) {
        setScheduleImpact(Integer.parseInt(scheduleImpact));
    }

    public void setScheduleImpact(int scheduleImpact) {
        this.scheduleImpact = scheduleImpact;
    }

    public int getScheduleImpact() {
        return scheduleImpact;
    }

    public String getScheduleImpactLabel() {
    	// Same label rule as getCostImpactLabel, applied to schedule impact.
    	if(scheduleImpact==0) return "";
    	if( scheduleImpact == getProjectFromRef().getXAxisValue1Factor() ) {
    		return getProjectFromRef().getXAxisValue1Label();
    	}
    	else
    	if( scheduleImpact == getProjectFromRef().getXAxisValue2Factor() ) {
    		return getProjectFromRef().getXAxisValue2Label();
    	}
    	else
        if( scheduleImpact == getProjectFromRef().getXAxisValue3Factor() ) {
        	return getProjectFromRef().getXAxisValue3Label();
        }
        else
        if( scheduleImpact == getProjectFromRef().getXAxisValue4Factor() ) {
        	return getProjectFromRef().getXAxisValue4Label();
        }
        else
            if( scheduleImpact == getProjectFromRef().getXAxisValue5Factor() ) {
            	return getProjectFromRef().getXAxisValue5Label();
            }
            else {
            	return "(" + scheduleImpact + ")";
            }
    }

    /**
     * Column for schedule impact by the same rule as getCostImpactCell.
     */
    public int getScheduleImpactCell() {
        if (getScheduleImpact() <= 0) {
            return -1;
        }
        if (getProjectFromRef().getXAxisFactor(getScheduleImpact()) <= getProjectFromRef().getXAxisValue1Factor()) {
            return 0;
        }
        if (getProjectFromRef().getXAxisFactor(getScheduleImpact()) <= getProjectFromRef().getXAxisValue2Factor()) {
            return 1;
        }
        if (getProjectFromRef().getXAxisFactor(getScheduleImpact()) <= getProjectFromRef().getXAxisValue3Factor()
        		||
            getProjectFromRef().getCubeSize() < 4) {
            return 2;
        }
        if (getProjectFromRef().getXAxisFactor(getScheduleImpact()) <= getProjectFromRef().getXAxisValue4Factor()
        		||
                getProjectFromRef().getCubeSize() < 5) {
                return 3;
        }
        return 4;
    }

    public String getScheduleImpactAsString() {
        // Label position is the schedule column plus one.
        return getProjectFromRef().getXAxisLabel(getScheduleImpactCell() + 1);
    }

    public void setTechPerformanceImpact(String user, String techPerformanceImpact) {
        setTechPerformanceImpact(user, Integer.parseInt(techPerformanceImpact));
    }

    public void setTechPerformanceImpact(String user, int techPerformanceImpact) {
        if (this.techPerformanceImpact != techPerformanceImpact) {
            this.techPerformanceImpact = techPerformanceImpact;
            isDirty = true;
        }
    }

    public void setTechPerformanceImpact(String techPerformanceImpact) {
        setTechPerformanceImpact(Integer.parseInt(techPerformanceImpact));
    }

    public void setTechPerformanceImpact(int techPerformanceImpact) {
        this.techPerformanceImpact = techPerformanceImpact;
    }

    public int getTechPerformanceImpact() {
        return techPerformanceImpact;
    }

    public String getTechPerformanceImpactLabel() {
    	// Same label rule as getCostImpactLabel, applied to technical performance impact.
    	if(techPerformanceImpact==0) return "";
    	if( techPerformanceImpact == getProjectFromRef().getXAxisValue1Factor() ) {
    		return getProjectFromRef().getXAxisValue1Label();
    	}
    	else
    	if( techPerformanceImpact == getProjectFromRef().getXAxisValue2Factor() ) {
    		return getProjectFromRef().getXAxisValue2Label();
    	}
    	else
        if( techPerformanceImpact == getProjectFromRef().getXAxisValue3Factor() ) {
        	return getProjectFromRef().getXAxisValue3Label();
        }
        else
        if( techPerformanceImpact == getProjectFromRef().getXAxisValue4Factor() ) {
        	return getProjectFromRef().getXAxisValue4Label();
        }
        else
            if( techPerformanceImpact == getProjectFromRef().getXAxisValue5Factor() ) {
            	return getProjectFromRef().getXAxisValue5Label();
            }
            else {
            	return "(" + techPerformanceImpact + ")";
            }
    }

    /**
     * Column for technical performance impact by the same rule as getCostImpactCell.
     */
    public int getTechPerformanceImpactCell() {
        if (getTechPerformanceImpact() <= 0) {
            return -1;
        }
        if (getProjectFromRef().getXAxisFactor(getTechPerformanceImpact()) <= getProjectFromRef().getXAxisValue1Factor()) {
            return 0;
        }
        if (getProjectFromRef().getXAxisFactor(getTechPerformanceImpact()) <= getProjectFromRef().getXAxisValue2Factor()) {
            return 1;
        }
        if (getProjectFromRef().getXAxisFactor(getTechPerformanceImpact()) <= getProjectFromRef().getXAxisValue3Factor()
        		||
            getProjectFromRef().getCubeSize() < 4) {
            return 2;
        }
        if (getProjectFromRef().getXAxisFactor(getTechPerformanceImpact()) <= getProjectFromRef().getXAxisValue4Factor()
        		||
                getProjectFromRef().getCubeSize() < 5) {
                return 3;
        }
        return 4;
    }

    public String getTechPerformanceImpactAsString() {
        return getProjectFromRef().getXAxisLabel(
           getTechPerformanceImpactCell() + 1);
    }

    public void setOtherRiskImpact(String user, String otherRiskImpact) {
        setOtherRiskImpact(user, Integer.parseInt(otherRiskImpact));
    }

    public void setOtherRiskImpact(String user, int otherRiskImpact) {
        if (this.otherRiskImpact != otherRiskImpact) {
            this.otherRiskImpact = otherRiskImpact;
            isDirty = true;
        }
    }
    public void setOtherRiskImpact(String otherRiskImpact) {
        setOtherRiskImpact(Integer.parseInt(otherRiskImpact));
    }

    public void setOtherRiskImpact(int otherRiskImpact) {
        this.otherRiskImpact = otherRiskImpact;
    }

    public int getOtherRiskImpact() {
        return otherRiskImpact;
    }

    public String getOtherRiskImpactLabel() {
    	// Same label rule as getCostImpactLabel, applied to other impact.
    	if(otherRiskImpact==0) return "";
    	if( otherRiskImpact == getProjectFromRef().getXAxisValue1Factor() ) {
    		return getProjectFromRef().getXAxisValue1Label();
    	}
    	else
    	if( otherRiskImpact == getProjectFromRef().getXAxisValue2Factor() ) {
    		return getProjectFromRef().getXAxisValue2Label();
    	}
    	else
        if( otherRiskImpact == getProjectFromRef().getXAxisValue3Factor() ) {
        	return getProjectFromRef().getXAxisValue3Label();
        }
        else
        if( otherRiskImpact == getProjectFromRef().getXAxisValue4Factor() ) {
        	return getProjectFromRef().getXAxisValue4Label();
        }
        else
            if( otherRiskImpact == getProjectFromRef().getXAxisValue5Factor() ) {
            	return getProjectFromRef().getXAxisValue5Label();
            }
            else {
            	return "(" + otherRiskImpact + ")";
            }
    }
    
    /**
     * Column for other impact by the same rule as getCostImpactCell.
     */
    public int getOtherRiskImpactCell() {
        if (getOtherRiskImpact() <= 0) {
            return -1;
        }

        if (getProjectFromRef().getXAxisFactor(getOtherRiskImpact()) <= getProjectFromRef().getXAxisValue1Factor()) {
            return 0;
        }
        if (getProjectFromRef().getXAxisFactor(getOtherRiskImpact()) <= getProjectFromRef().getXAxisValue2Factor()) {
            return 1;
        }
        if (getProjectFromRef().getXAxisFactor(getOtherRiskImpact()) <= getProjectFromRef().getXAxisValue3Factor()
        		||
            getProjectFromRef().getCubeSize() < 4) {
            return 2;
        }
        if (getProjectFromRef().getXAxisFactor(getOtherRiskImpact()) <= getProjectFromRef().getXAxisValue4Factor()
        		||
                getProjectFromRef().getCubeSize() < 5) {
                return 3;
        }
        return 4;
    }

    public String getOtherRiskImpactAsString() {
        return getProjectFromRef().getXAxisLabel(getOtherRiskImpactCell() + 1);
    }

    public void setOwner(String user, String owner) {
        // The owner name is resolved to a User through Util.getUser before storing.
        setOwner(user, Util.getUser(owner, true));
    }

    public void setOwner(String user, User owner) {
    	this.owner = owner;
    	isDirty = true;
    }

    public void setOwner(String owner) {
        setOwner(Util.getUser(owner, true));
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    public User getOwner() {
        // Without an owner the source person stands in as owner.
        if (owner == null) {
            return getSourcePerson();
        }
        return owner;
    }

    public String getOwnerAsString() {
    	// When both owner and source person are null this calls getUserName on null and throws
    	// NullPointerException.
    	return getOwner().getUserName();
    }

    public void setFunctionalArea(String user, String functionalArea) {
    	this.functionalArea = functionalArea;
    	isDirty = true;
    }

    public void setFunctionalArea(String functionalArea) {
    	this.functionalArea = functionalArea;
    }

    public String getFunctionalArea() {
    	if(functionalArea == null) return "";
        return functionalArea;
    }

    public String getFunctionalAreaUpper() {
    	if(functionalArea == null) return "";
        return functionalArea;
    }

    public void setStatusDate(String user, Date statusDate) {
    	// Marks the bean dirty when the date changes or none was stored; the argument must be
    	// non-null because its time is read.
    	if((this.statusDate==null || this.statusDate.getTime() != statusDate.getTime()))
    	{
    		this.statusDate = statusDate; 
    		isDirty = true;
    	}
    }

    public void setStatusDate(String user, String statusDate) {
        try {
            // A parse failure is handled by Util and leaves the stored date unchanged.
            setStatusDate(user, DateUtilities.parseDBDate(statusDate));
        }
        catch (Exception e) {
            Util.handleException(e);
        }
    }

    public void setStatusDate(Date statusDate) {
    	// Replaces the date only when it changed, without marking the bean dirty.
    	if((this.statusDate==null || this.statusDate.getTime() != statusDate.getTime()))
    	{
    		this.statusDate = statusDate; 
    	}
    }

    public void setStatusDate(String statusDate) {
        try {
           // Null or empty text first stores the current time; the parse after it still runs, and
           // any exception from it also stores the current time.
           if(statusDate == null || statusDate.length()<1) {
        	   setStatusDate(new Date());
           }
           setStatusDate(DateUtilities.parseDBDate(statusDate));
        }
        catch (Exception e) {
        	setStatusDate(new Date());
        }
    }


    public String getStatusDate() {
    	if(statusDate==null) return "";
        return DateUtilities.formatDisplayDate(statusDate);
    }
    
    public Date getStatusDateObject() {
        return statusDate;
    }
    
    public void setIdentificationDate(String user, Date identificationDate) {
    	if((this.identificationDate==null || this.identificationDate.getTime() != identificationDate.getTime()))
    	{
    		this.identificationDate = identificationDate; 
    		isDirty = true;
    	}
    }

    public void setIdentificationDate(String user, String identificationDate) {
        try {
            setIdentificationDate(user, DateUtilities.parseDBDate(identificationDate));
        }
        catch (Exception e) {
            Util.handleException(e);
        }
    }
    public void setIdentificationDate(Date identificationDate) {
    	if((this.identificationDate==null || this.identificationDate.getTime() != identificationDate.getTime()))
    	{
    		this.identificationDate = identificationDate; 
    	}
    }

    public void setIdentificationDate(String identificationDate) {
        try {
        	// Null or empty text first stores the current time; the parse after it still runs, and
        	// an exception from it is only handled, leaving the time stored here.
        	if(identificationDate == null || identificationDate.length()<1) {
	         	   setIdentificationDate(new Date());
	            }
        	
        		setIdentificationDate(DateUtilities.parseDBDate(identificationDate));
        		
        	
        }
        catch (Exception e) {
            Util.handleException(e);
        }
    }
    
    public String getIdentificationDate() {
    	if(identificationDate==null) return "";
        return DateUtilities.formatDisplayDate(identificationDate);
    }
    
    public Date getIdentificationDateObject() {
        return identificationDate;
    }

    public void setStatus(String user, String status) {
        // The status name is resolved to its code through the project held in projectRef.
        setStatus(user, getProjectFromRef().getStatus(status, false));
    }

    /**
     * Changing into or out of the status whose name equals the RETIRED_STATUS text resets the
     * state to pending, so Open to Retired or Retired to Open needs the risk to be accepted again,
     * while Open to Closed keeps the state.
     */
    public void setStatus(String user, int status) {
    	
        if (this.status != status) {
            String currentStatus = Util.getProjectValueString(projectID, 4, this.status);
            String newStatus = Util.getProjectValueString(projectID, 4, status);

            // The reset happens only when both the old and the new code resolve to a status name
            // for this project.
            if (currentStatus != null && newStatus != null &&
                   ((currentStatus.equals(Translator.getText("RETIRED_STATUS")) && !newStatus.equals(Translator.getText("RETIRED_STATUS"))) ||
                   (!currentStatus.equals(Translator.getText("RETIRED_STATUS")) && newStatus.equals(Translator.getText("RETIRED_STATUS"))))
               ) {
                setState(PENDING_STATE);
            }
            this.status = status;
            isDirty = true;
        }
    }

     public void setStatus(String status) {
        setStatus(getProjectFromRef().getStatus(status, false));
    }

    public String getStatusAsString() {
        String value;

        value = Util.getProjectValueString(projectID, 4, status);
        if (value == null) return "";
        return value;
    }

    public void setStatus(int status) {
        // Assigns without the retirement check or the dirty flag.
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public static final String getStateDescription(int state) {
        // -1 reads as an empty string; any other value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        if(state==-1) return "";
        return STATE_DESCRIPTION[state];
    }

    public void setState(String user, String state) {
        // Non-numeric text throws NumberFormatException.
        setState(user, Integer.parseInt(state));
    }

    public void setState(String user, int state) {
    	this.state = state;
    	isDirty = true;
    }
    public void setState(String state) {
        setState(Integer.parseInt(state));
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public String getStateAsString() {
        return getStateDescription(state);
    }

	public void setEarlyImpactDate(String user, Date earlyImpactDate) {
		// Marks the bean dirty when the date changes or none was stored; a null argument throws
		// because its time is read.
		if (this.earlyImpactDate==null || this.earlyImpactDate.getTime() != earlyImpactDate.getTime()) {
	        this.earlyImpactDate = earlyImpactDate;
	        isDirty = true;
		}
	}

	public void setEarlyImpactDate(String user, String earlyImpactDate) {
		try {
			setEarlyImpactDate(user, DateUtilities.parseDBDate(earlyImpactDate));
		} catch (Exception e) {
			Util.handleException(e);
		}
	}

	public void setEarlyImpactDate(Date earlyImpactDate) {
		// This plain overload also marks the bean dirty, and accepts null.
		if (this.earlyImpactDate==null || earlyImpactDate==null ||
				this.earlyImpactDate.getTime() != earlyImpactDate.getTime()) {
	        this.earlyImpactDate = earlyImpactDate;
	        isDirty = true;
		}
	}

	public void setEarlyImpactDate(String earlyImpactDate) {
		try {
			// Null or empty text first stores the current time; the parse that follows still runs
			// and any failure from it is only handled.
			if(earlyImpactDate == null || earlyImpactDate.length()<1) {
         	   		setEarlyImpactDate(new Date());
			}
			setEarlyImpactDate(DateUtilities.parseDBDate(earlyImpactDate));
		} 
		catch (Exception e) {
			Util.handleException(e);
		}
	}

	public String getEarlyImpactDate() {
    	if(earlyImpactDate==null) return "";
		return DateUtilities.formatDisplayDate(earlyImpactDate);
	}

    public Date getEarlyImpactDateObject() {
        return earlyImpactDate;
    }

    public void setLastImpactDate(String user, Date lastImpactDate) {
		// Marks the bean dirty when the date changes or none was stored.
		if (this.lastImpactDate==null || this.lastImpactDate.getTime() != lastImpactDate.getTime()) {
	        this.lastImpactDate = lastImpactDate;
	        isDirty = true;
		}
	}

	public void setLastImpactDate(String lastImpactDate) {
		try {
			// A parse failure is handled by Util and leaves the stored date unchanged.
			setLastImpactDate(DateUtilities.parseDBDate(lastImpactDate));
		} catch (Exception e) {
			Util.handleException(e);
		}
	}

	public void setLastImpactDate(Date lastImpactDate) {
		// This plain overload also marks the bean dirty, and accepts null.
		if (this.lastImpactDate==null || lastImpactDate==null ||
				this.lastImpactDate.getTime() != lastImpactDate.getTime()) {
			this.lastImpactDate = lastImpactDate;
	        isDirty = true;
		}
	}

	public void setLastImpactDate(String user, String lastImpactDate) {
		try {
			// Null or empty text first stores the current time through the plain setter, then the
			// user setter is tried with the parsed text.
			if(lastImpactDate == null || lastImpactDate.length()<1) {
          	   		setLastImpactDate(new Date());
			}
			setLastImpactDate(user, DateUtilities.parseDBDate(lastImpactDate));
		} catch (Exception e) {
			Util.handleException(e);
		}
	}

    public String getLastImpactDate() {
    	if(lastImpactDate==null) return "";
        return DateUtilities.formatDisplayDate(lastImpactDate);
    }

    public Date getLastImpactDateObject() {
        return lastImpactDate;
    }

    public void setProgramAreas(String user, String programAreas) {
    	this.programAreas = programAreas;
    	isDirty = true;
    }

    public void setProgramAreas(String programAreas) {
    	this.programAreas = programAreas;
    }

    public String getProgramAreas() {
    	if(programAreas==null) return "";
        return programAreas;
    }

    public String getProgramAreasUpper() {
    	// Trimmed and upper-cased form, useful for comparisons that ignore case and surrounding
    	// spaces.
    	if(programAreas==null) return "";
        return programAreas.trim().toUpperCase();
    }

    public void setAffectedPhase(String user, String affectedPhase) {
        // The phase name is resolved to its code through the project held in projectRef.
        setAffectedPhase(user, getProjectFromRef().getPhase(affectedPhase, false));
    }

    public void setAffectedPhase(String user, int affectedPhase) {
    	this.affectedPhase = affectedPhase;
    	isDirty = true;
    }

    public void setAffectedPhase(String affectedPhase) {
        setAffectedPhase(getProjectFromRef().getPhase(affectedPhase, false));
    }

    public void setAffectedPhase(int affectedPhase) {
        this.affectedPhase = affectedPhase;
    }

    public int getAffectedPhase() {
        return affectedPhase;
    }

    public String getAffectedPhaseAsString() {
        // Looked up by the projectID field and the phase code; a missing entry reads as an empty
        // string.
        String value = Util.getProjectValueString(projectID, 1, affectedPhase);
        if (value == null) return "";
        return value;
    }

    public void setCategory(String user, String category) {
        // The category name is resolved to its code through the project held in projectRef.
        setCategory(user, getProjectFromRef().getCategory(category, false));
    }

    public void setCategory(String user, int category) {
    	this.category = category;
    	isDirty = true;
    }

    public void setCategory(String category) {
        setCategory(getProjectFromRef().getCategory(category, false));
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCategory() {
        return category;
    }

    public String getCategoryAsString() {
        // Looked up by the projectID field and the category code; a missing entry reads as an
        // empty string.
        String value = Util.getProjectValueString(projectID, 0, category);

        if (value == null) return "";
        return value;
    }

    public void setAttentionLevel(String user, String attentionLevel) {
        // The attention level name is resolved to its code through the project held in projectRef.
        setAttentionLevel(user, getProjectFromRef().getAttentionLevel(attentionLevel, false));
    }

    public void setAttentionLevel(String user, int attentionLevel) {
    	this.attentionLevel = attentionLevel;
    	isDirty = true;
    }

    public void setAttentionLevel(String attentionLevel) {
        setAttentionLevel(getProjectFromRef().getAttentionLevel(attentionLevel, false));
    }

    public void setAttentionLevel(int attentionLevel) {
        this.attentionLevel = attentionLevel;
    }

    public int getAttentionLevel() {
        return attentionLevel;
    }

    public String getAttentionLevelAsString() {
        // Looked up by the projectID field and the attention level code; a missing entry reads as
        // an empty string.
        String value = Util.getProjectValueString(projectID, 6, attentionLevel);

        if (value == null) return "";
        return value;
    }

    public void setControl(String user, String control) {
        // The control name is resolved to its code through the project held in projectRef.
        setControl(user, getProjectFromRef().getControl(control, false));
    }

    public void setControl(String user, int control) {
    	this.control = control;
    	isDirty = true;
    }

    public void setControl(String control) {
        setControl(getProjectFromRef().getControl(control, false));
    }

    public void setControl(int control) {
        this.control = control;
    }

    public int getControl() {
        return control;
    }

    public String getControlAsString() {
        String value;

        // Looked up by the projectID field and the control code; a missing entry reads as an empty
        // string.
        value = Util.getProjectValueString(projectID, 2, control);
        if (value == null) return "";
        return value;
    }

    public void setMilestoneAffected(String user, String milestoneAffected) {
        // Null or empty text clears the milestone; other text is resolved by name through the
        // project held in projectRef.
        if(milestoneAffected==null || milestoneAffected.length()<1) {
        	setMilestoneAffected(user, (Milestone)null);
        }
        else {
        setMilestoneAffected(user, getProjectFromRef().getMilestone(milestoneAffected, false));
        }
    }

    public void setMilestoneAffected(String user, Milestone milestoneAffected) {
    	this.milestoneAffected = milestoneAffected;
    	isDirty = true;
    }

    public void setMilestoneAffected(String milestoneAffected) {
        if(milestoneAffected==null || milestoneAffected.length()<1) {
        	setMilestoneAffected((Milestone)null);
        }
        else {
        	setMilestoneAffected(getProjectFromRef().getMilestone(milestoneAffected, false));
        }
    }
    
    /**
     * Resolves the name through the given project instead of projectRef, so it works before
     * projectRef is set.
     */
    public void setMilestoneAffected(Project project, String milestoneAffected) {
        if(milestoneAffected==null || milestoneAffected.length()<1) {
        	setMilestoneAffected((Milestone)null);
        }
        else {
        setMilestoneAffected(project.getMilestone(milestoneAffected, false));
        }
    }

    public void setMilestoneAffected(Milestone milestoneAffected) {
        this.milestoneAffected = milestoneAffected;
    }

    public Milestone getMilestoneAffected() {
        return milestoneAffected;
    }
    
    public void setSecondaryMilestoneAffected(String user, String secondaryMilestoneAffected) {
        // Null or empty text clears the secondary milestone; other text is resolved by name
        // through projectRef.
        if(secondaryMilestoneAffected==null || secondaryMilestoneAffected.length()<1) {
        	setSecondaryMilestoneAffected(user, (Milestone)null);
        }
        else {
        setSecondaryMilestoneAffected(user, getProjectFromRef().getMilestone(secondaryMilestoneAffected, false));
        }
    }

    public void setSecondaryMilestoneAffected(String user, Milestone secondaryMilestoneAffected) {
    	this.secondaryMilestoneAffected = secondaryMilestoneAffected;
    	isDirty = true;
    }

    public void setSecondaryMilestoneAffected(String secondaryMilestoneAffected) {
        if(secondaryMilestoneAffected==null || secondaryMilestoneAffected.length()<1) {
        	setSecondaryMilestoneAffected((Milestone)null);
        }
        else {
        	setSecondaryMilestoneAffected(getProjectFromRef().getMilestone(secondaryMilestoneAffected, false));
        }
    }
    
    /**
     * Resolves through the given project instead of projectRef.
     */
    public void setSecondaryMilestoneAffected(Project project, String secondaryMilestoneAffected) {
        if(secondaryMilestoneAffected==null || secondaryMilestoneAffected.length()<1) {
        	setSecondaryMilestoneAffected((Milestone)null);
        }
        else {
        	setSecondaryMilestoneAffected(project.getMilestone(secondaryMilestoneAffected, false));
        }
    }

    public void setSecondaryMilestoneAffected(Milestone secondaryMilestoneAffected) {
        this.secondaryMilestoneAffected = secondaryMilestoneAffected;
    }

    public Milestone getSecondaryMilestoneAffected() {
        return secondaryMilestoneAffected;
    }
    
    public void setTertiaryMilestoneAffected(String user, String tertiaryMilestoneAffected) {
        // Null or empty text clears the tertiary milestone; other text is resolved by name through
        // projectRef.
        if(tertiaryMilestoneAffected==null || tertiaryMilestoneAffected.length()<1) {
        	setTertiaryMilestoneAffected(user, (Milestone)null);
        }
        else {
        	setTertiaryMilestoneAffected(user, getProjectFromRef().getMilestone(tertiaryMilestoneAffected, false));
        }
    }

    public void setTertiaryMilestoneAffected(String user, Milestone tertiaryMilestoneAffected) {
    	this.tertiaryMilestoneAffected = tertiaryMilestoneAffected;
    	isDirty = true;
    }

    public void setTertiaryMilestoneAffected(String tertiaryMilestoneAffected) {
        if(tertiaryMilestoneAffected==null || tertiaryMilestoneAffected.length()<1) {
        	setTertiaryMilestoneAffected((Milestone)null);
        }
        else {
        	setTertiaryMilestoneAffected(getProjectFromRef().getMilestone(tertiaryMilestoneAffected, false));
        }
        
    }
    
    /**
     * Resolves through the given project instead of projectRef.
     */
    public void setTertiaryMilestoneAffected(Project project, String tertiaryMilestoneAffected) {
        if(tertiaryMilestoneAffected==null || tertiaryMilestoneAffected.length()<1) {
        	setTertiaryMilestoneAffected((Milestone)null);
        }
        else {
        	setTertiaryMilestoneAffected(project.getMilestone(tertiaryMilestoneAffected, false));
        }
    }

    public void setTertiaryMilestoneAffected(Milestone tertiaryMilestoneAffected) {
        this.tertiaryMilestoneAffected = tertiaryMilestoneAffected;
    }

    public Milestone getTertiaryMilestoneAffected() {
        return tertiaryMilestoneAffected;
    }
    
    public void setRootCause(String user, String rootCause) {
        this.rootCause = rootCause;
    	isDirty = true;
    }

    public void setRootCause(String rootCause) {
        this.rootCause = rootCause;
    }

    public String getRootCause() {
    	if(rootCause==null) return "";
        // The stored text is returned through StringUtilities.convertToText, not as stored; the
        // mitigation, association and contingency text getters do the same.
        return StringUtilities.convertToText(rootCause);
    }

    public void setMitigationOptions(TreeMap mitigationOptions) {
        this.mitigationOptions = mitigationOptions;
        isDirty = true;
    }

    public TreeMap getMitigationOptions() {
        return mitigationOptions;
    }

    public ArrayList getMitigationOptionsAsArrayList() {
        return new ArrayList(mitigationOptions.values());
    }

    public ArrayList getMitigationSteps() {
        // Reads the steps of the current mitigation set.
        return getMitigationSet().getMitigationStepsAsArrayList();
    }

    public void setMitigationDescription(String user, String mitigationDescription) {
        this.mitigationDescription = mitigationDescription;
        isDirty = true;
    }

    public void setMitigationDescription(String mitigationDescription) {
        this.mitigationDescription = mitigationDescription;
    }

    public String getMitigationDescription() {
    	if(mitigationDescription==null) return "";
        return StringUtilities.convertToText(mitigationDescription);
    }
    
    public void setAssociationDescription(String user, String associationDescription) {
        this.associationDescription = associationDescription;
        isDirty = true;
    }

    public void setAssociationDescription(String associationDescription) {
        this.associationDescription = associationDescription;
    }

    public String getAssociationDescription() {
    	if(associationDescription==null) return "";
        return StringUtilities.convertToText(associationDescription);
    }

    public void setContingencyPlan(String user, String contingencyPlan) {
        this.contingencyPlan = contingencyPlan;
        isDirty = true;
    }

    public void setContingencyPlan(String contingencyPlan) {
        this.contingencyPlan = contingencyPlan;
    }

    public String getContingencyPlan() {
    	if(contingencyPlan==null) return "";
        return StringUtilities.convertToText(contingencyPlan);
    }

    @Override
    public boolean saveSelf( boolean forceSave, String userName) {
    	RiskAccessor riskAccessor = (RiskAccessor) RiskAccessor.getInstance();

    	try {
    		// SQLException from the update is handled by Util and reported as false, in which case
    		// the key cascade does not run.
    		riskAccessor.updateRisk(this);
            setProjectID(getProjectID()); // Causes all subcomponent to get foreign key (projectID).
    		return true;
    	}
    	catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}
    }

    /**
     * Gives the risk its own clone of every mitigation option Util.getAllMitigationOptions
     * returns, stamped with this risk's project and id and keyed by the clone's id string; an
     * option that cannot be cloned is reported and left out.
     */
    @Override
    public boolean createElements() {
    	TreeMap newMitigationOptions = new TreeMap();
    	TreeMap allMitigationOptions = Util.getAllMitigationOptions();
    	Iterator i = allMitigationOptions.values().iterator();
    	MitigationOption mitigationOption;
        while (i.hasNext()) {
        	try {
        		mitigationOption = (MitigationOption)((MitigationOption)i.next()).clone();
    			mitigationOption.setProjectID(getProjectID());
    			mitigationOption.setRiskID(getId());
    			newMitigationOptions.put(mitigationOption.getId() + "", mitigationOption);
    		}
        	catch (CloneNotSupportedException cnse) {
        		System.out.println("Risk.createElements CloneNotSupported");
        	}
        }
        // Replacing the whole map also marks the bean dirty.
        setMitigationOptions(newMitigationOptions);
        return true;
    }

    @Override
    public boolean saveElements(boolean forceSave, String userName) {
    	// The project's cube-settings flag is copied to the mitigation set first, and axis factors
    	// are copied only when that flag is set, so they must be in place before the set is saved.
    	mitigationSet.setCubeSettingsUpdateFlag(getProjectFromRef().getCubeSettingsUpdateFlag());
    	if(mitigationSet.getCubeSettingsUpdateFlag()) {
    		mitigationSet.setXAxisFactors(getProjectFromRef().getXAxisFactors());
    		mitigationSet.setYAxisFactors(getProjectFromRef().getYAxisFactors());
    	}
        // Results of the individual child saves are not checked; the method returns true in every
        // case.
        mitigationSet.save(forceSave,userName);

    	Iterator i = getMitigationOptions().values().iterator();
    	while (i.hasNext()) {
    		MitigationOption mitigationOption = (MitigationOption)i.next();
    		mitigationOption.save(forceSave,userName);
    	}

        i = getTriggers().values().iterator();

        while (i.hasNext()) {
            Trigger trigger = (Trigger) i.next();
            trigger.save(forceSave,userName);
        }
        
        i = getExternalTriggers().values().iterator();

        while (i.hasNext()) {
        	ExternalTrigger trigger = (ExternalTrigger) i.next();
        	trigger.save(forceSave,userName);
        }

        // Cleared only after all children are saved, so the factors copied above were taken while
        // the flag was still set.
        getProjectFromRef().setCubeSettingsUpdateFlag(false); 
        
        return true;
    }

    @Override
    public boolean loadSelf() {
    	RiskAccessor riskAccessor = (RiskAccessor)RiskAccessor.getInstance();

    	try {
    		// Any exception from the load is handled by Util and reported as false.
    		riskAccessor.loadRisk(this);
    		return true;
    	}
    	catch (Exception exception) {
    		Util.handleException(exception);
    		return false;
    	}
    }

    /**
     * Loads children in a fixed order: associations, mitigation set before its steps, mitigation
     * options, historical log, triggers, then audit data; the first failure returns false and
     * leaves the later collections as they were.
     */
    @Override
    public boolean loadElements() {
    	MitigationStepAccessor mitigationStepAccessor = (MitigationStepAccessor)MitigationStepAccessor.getInstance();
    	MitigationSetAccessor mitigationSetAccessor = (MitigationSetAccessor)MitigationSetAccessor.getInstance();
    	MitigationOptionAccessor mitigationOptionAccessor = (MitigationOptionAccessor)MitigationOptionAccessor.getInstance();
    	HistoricalLogAccessor historicalLogAccessor = (HistoricalLogAccessor)HistoricalLogAccessor.getInstance();
    	AssociationAccessor associationAccessor = (AssociationAccessor) AssociationAccessor.getInstance();
    	
    	TriggerAccessor triggerAccessor = (TriggerAccessor)TriggerAccessor.getInstance();
        
    	try {
    		associationAccessor.getAssociations(this);
        }
        catch (Exception exception) {
    		Util.handleException(exception);
    		return false;
    	}
        
    	try {
    		mitigationSetAccessor.getRiskMitigationSet(this);
    		mitigationStepAccessor.getRiskMitigationSteps(this);
        }
        catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}

        try {
    		mitigationOptionAccessor.getRiskMitigationOptions(this);
        }
        catch (Exception exception) {
    		Util.handleException(exception);
    		return false;
    	}

        try {
    		historicalLogAccessor.getRiskHistoricalLog(this);
        }
        catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}
    	try {
    		// Both trigger maps are replaced with empty ones before loading, so reloading does not
    		// keep old entries.
    		triggers = new TreeMap();
    		externalTriggers = new TreeMap();
    		triggerAccessor.loadTrigger(this);
    		triggerAccessor.loadExternalTrigger(this);
    	}
    	catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	} 
    	 
        // The overall result is that of loading the audit data.
        return loadAuditData((AuditAccessor)AuditAccessor.getInstance());
    }


    @Override
    public boolean deleteSelf() {
    	RiskAccessor riskAccessor = (RiskAccessor)RiskAccessor.getInstance();
    	
    	try {
    		// SQLException is handled by Util and reported as false.
    		riskAccessor.deleteRisk(this);
    		return true;
    	}
    	catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}
    }

    /**
     * Removes audit data, the mitigation set, the options, triggers, external triggers, historical
     * log and associations in that order; the first SQLException returns false and skips the
     * remaining deletions.
     */
    @Override
    public boolean deleteElements() {
    	TriggerAccessor triggerAccessor = (TriggerAccessor)TriggerAccessor.getInstance();
        HistoricalLogAccessor historicalLogAccessor = (HistoricalLogAccessor)HistoricalLogAccessor.getInstance();
        AssociationAccessor associationAccessor = (AssociationAccessor) AssociationAccessor.getInstance();

        // The results of deleteAuditData, mitigationSet.delete and the option deletes are not
        // checked.
        deleteAuditData((AuditAccessor) AuditAccessor.getInstance());

        mitigationSet.delete();

    	Iterator i = getMitigationOptions().values().iterator();
    	while (i.hasNext()) {
    		MitigationOption mitigationOption = (MitigationOption)i.next();
            mitigationOption.delete();
    	}

    	try {
    		triggerAccessor.deleteTriggers(this);
    	}
    	catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}
    	
    	try {
    		triggerAccessor.deleteExternalTriggers(this);
    	}
    	catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}

        try {
    		historicalLogAccessor.deleteRiskHistoricalLog(this);
        }
        catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}
    	
        try {
        	associationAccessor.deleteAssociations(this);
    		return true;
        }
        catch (SQLException sqlException) {
    		Util.handleException(sqlException);
    		return false;
    	}
    }

    public void createAudit(String user) {
        // Unsaved risks (id -1) get no audit record; otherwise this risk itself is passed as the
        // recorded object.
        if (!isNew()) {
            createAudit(user, this, (AuditAccessor)AuditAccessor.getInstance());
        }
    }

	/**
	 * Same result as getMaxImpact: the largest of the four impacts, never below 0.
	 */
	public int getLargestImpact() {
		int largest = 0;
		
		if(costImpact>largest) {
			largest = costImpact;  
		}
		if(scheduleImpact>largest) {
			largest = scheduleImpact;  
		}
		if(techPerformanceImpact>largest) {
			largest = techPerformanceImpact;  
		}
		if(otherRiskImpact>largest) {
			largest = otherRiskImpact;  
		}
		
		return largest;
	}
    
	//-------------------- Helper for Triggers ---------------------------
	
	/**
	 *  Returns a String representation of the current risk trigger values
	 *  @return String representation of current trigger value
	 */
	public String getWatchTriggerValue(int triggerFieldIdx) {
		
		// get mitigation step that we are working on to see if its completed
		MitigationSet set = getMitigationSet();
		// Trigger values for fields 17, 18, 19 and 25 come from the first step that is not
		// completed, found through incompleteMitiStepIndex; the other fields read the risk itself.
		MitigationStep step = null;
	   	
	   	// With no mitigation steps every field, including the risk-level ones, reads as an empty
	   	// string.
	   	if(set.getMitigationSteps().size() == 0 ){
	    	// there are no mitigation steps yet
	    	return "";
	    }
	   	
	   	if(set.getMitigationSteps().size() > 0 ) // check next mitigation step
	   	{
	   		int mitStepIndex = incompleteMitiStepIndex(); // incomplete step
	   		if(mitStepIndex >= 0)
	   		{
	   			step = (MitigationStep) getMitigationSet().getMitigationStepsAsArrayList().get(mitStepIndex);
	   		}
	   	}
		
		// The field number selects the value: 0 probability, 1 to 4 the individual impacts, 5 max
		// impact, 6 exposure, 7 level, 8 status, 9 next update, 10 critical path, 11 to 16 the
		// plain and factored costs; unknown fields give an empty string.
		switch ( triggerFieldIdx ) {
			case 0:
				return "" + getProbability();
			case 1:
				return "" + getCostImpact();
			case 2:
				return "" + getScheduleImpact();
			case 3:
				 return "" + getTechPerformanceImpact();
			case 4:
				 return "" + getOtherRiskImpact();
			case 5:
				 return "" + getMaxImpact();
			case 6:
				 return "" + getExposure();
			case 7:
				 return getLevel();
			case 8:
				 return getStatusAsString();
			case 10:
				 return isCriticalPath() ? Translator.getText("YES") :
					 Translator.getText("NO");
			case 9:
				return getNextUpdate();
			case 17:
				// Step fields read the NO_VALUE text when every step is completed, which
				// checkTrigger's date branch treats as no comparison.
				if(step != null)
					return step.getStartDate();
				else
					return Translator.getText("NO_VALUE");
			case 19:
				if(step != null)
					return step.isCompleted() ? Translator.getText("YES") : Translator.getText("NO");
				else
					return Translator.getText("NO_VALUE");				
			case 18:
				if(step != null)
					return step.getDueDate();
				else
					return Translator.getText("NO_VALUE");
												
			case 11:
				 return "" + getOccurrenceCost();
			case 12:
				 return "" + getMitigationCost();
			case 13:
				 return "" + getOpportunityCost();
			case 14:
				 return "" + getFactoredOccurrenceCost();
			case 15:
				 return "" + getFactoredMitigationCost();
			case 16:
				 return "" + getFactoredOpportunityCost();
			case 25:
				if(step != null)
					return "" + step.getCompletedDate();
				else
					return Translator.getText("NO_VALUE");
				
			default:
				return "";
		}
	}

	// ---------------------------Association trigger helper---------------------------------------
	
	public String getAssociationTriggerValue(int triggerFieldIdx) {
		
		// get the association that we are working on to see if its resolved
		Association association = null;
		
		// Uses sort type 1 with order -1, the reverse of the order checkTrigger uses when picking
		// the association to check.
		String sortType = "1";
		String sortOrder = "-1";
        ArrayList allAssociations = getSortedAssociations(sortType, sortOrder);
	   	
	   	// With no associations every field reads as an empty string; when all are resolved the
	   	// association fields read the NO_VALUE text.
	   	if(allAssociations.size() > 0 ) // check next unresolved association
	   	{
	   		int associationIndex = unresolvedAssociationIndex(allAssociations); // unresolved association
	   		if(associationIndex >= 0)
	   		{
	   			association = (Association) allAssociations.get(associationIndex);
	   		}
	   	}
	   	else
	   	{
	   		return "";
	   	}
		
		switch ( triggerFieldIdx ) {
		case 20:
			if(association != null)
				return association.getStartDate();
			else
				return Translator.getText("NO_VALUE");
		case 21:
			if(association != null)
				return association.getEndDate();
			else
				return Translator.getText("NO_VALUE");
		case 22:
			if(association != null)
				return association.isResolved() ? Translator.getText("YES") : Translator.getText("NO");
			else
				return Translator.getText("NO_VALUE");			
		case 24:
			if(association != null)
				return "" + association.getResolvedDate();
			else
				return Translator.getText("NO_VALUE");	
		default:
			return "";
		}
	}

	/**
	 * Zero-based position of the first unresolved association in the given list, or -1 when all
	 * are resolved or the list is empty.
	 */
	public int unresolvedAssociationIndex(ArrayList allAssociations)
	{
		int count = -1;
    	
    	Iterator iter = allAssociations.iterator();
		while(iter.hasNext())
		{
			Association thisAssociation = (Association) iter.next();
			count++;
    		if(!thisAssociation.isResolved())
    		{
    			return count;
    		}
		}
		return -1;
	}

	/**
	 * Label of the X-axis factor equal to the largest impact; a single space when no project is
	 * available and an empty string when no factor matches exactly.
	 */
	public String getLargestImpactLabel() {
		int largest = getLargestImpact();
		Project prj = getProjectFromRef();
		if(prj == null) 
		{
			return " ";
		}
    	if( largest == prj.getXAxisValue1Factor() ) {
    		return prj.getXAxisValue1Label();
    	}
    	else
    	if( largest == prj.getXAxisValue2Factor() ) {
    		return prj.getXAxisValue2Label();
    	}
    	else
        if( largest == prj.getXAxisValue3Factor() ) {
        	return prj.getXAxisValue3Label();
        }
        else
        if( largest == prj.getXAxisValue4Factor() ) {
        	return prj.getXAxisValue4Label();
        }
        else
            if( largest == prj.getXAxisValue5Factor() ) {
            	return prj.getXAxisValue5Label();
            }
            else {
            	return "";
            }
	}

	public void addAssociation(Association association) {
		// The association is re-pointed at this risk before being stored under its id string,
		// replacing any entry with the same id.
		association.setRiskID(this.getId());
        associations.put(association.getId() + "", association);
    }

    public void removeAssociation(Association association) {
        // Removal uses the association's current id, so an id changed after adding leaves the old
        // entry in place.
        associations.remove(association.getId() + "");
    }

    public Association getAssociationById(int associationID) {
        return getAssociationById(associationID + "");
    }

    public Association getAssociationById(String associationID) {
        return (Association)associations.get(associationID);
    }

    public void setAssociations(TreeMap associations) {
        this.associations = associations;
        isDirty = true;
    }

    public TreeMap getAssociations() {
        return associations;
    }

    public ArrayList getAssociationsAsArrayList() {
        return new ArrayList(associations.values());
    }
    
    /**
     * Sorts a new list built from the map, so the map itself is never reordered; the block is
     * synchronized because the shared comparator's settings are changed for each call.
     */
    public ArrayList getSortedAssociations(int sortType, int sortOrder) {
        ArrayList sortedAssociations = null;

        synchronized(ASSOCIATION_COMPARATOR) {
            sortedAssociations = getAssociationsAsArrayList();
            ASSOCIATION_COMPARATOR.setSortType(sortType);
            ASSOCIATION_COMPARATOR.setSortOrder(sortOrder);
            Collections.sort(sortedAssociations, ASSOCIATION_COMPARATOR);
        }
        return sortedAssociations;
    }


    public ArrayList getSortedAssociations(String sortType, String sortOrder) {
        // Non-numeric sort type or order text throws NumberFormatException.
        return getSortedAssociations(Integer.parseInt(sortType),
                              Integer.parseInt(sortOrder));
    }
    
    /**
     * Active means neither rejected nor pending, and, for any other state, a status whose name is
     * not the RETIRED_STATUS text; an accepted risk with status Open is active, the same risk
     * retired is not.
     */
    public boolean isRiskActive() {
    	boolean returnValue = true;
    	if(this.getState()==Risk.REJECTED_STATE) {
    		returnValue = false;
    	}
    	else
    	if(this.getState()==Risk.PENDING_STATE) {
    		returnValue = false;
    	}
    	else
    	if ( this.getState() != Risk.PENDING_STATE && getStatusAsString().equals(Translator.getText("RETIRED_STATUS"))) {
    		returnValue = false;
    	}
    	return returnValue;
    }

    
    
    public int getNumAssociations() {
    	// Counts by building a new list of the associations.
    	return this.getAssociationsAsArrayList().size();
    }
    
    /**
     * Counts associations whose isResolved is true, in map order.
     */
    public int getNumResolvedAssociations() {
    	int count = 0;
    	Iterator associationIter = associations.values().iterator();
    	while (associationIter.hasNext() ) {
    		Association association = (Association) associationIter.next();
    		if ( association.isResolved() ) {
    			count++;
    		}
    	}
    	return count;
    }
  

} // end of class
