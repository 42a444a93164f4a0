/*
 * Reads, writes, deletes and re-projects the audit rows kept for risks, using four prepared
 * statements built once and held by one shared accessor. getInstance creates that accessor lazily;
 * its constructor loads properties and then calls initialize, which prepares and registers every
 * statement. loadAuditable turns each stored row into a Risk snapshot wrapped in an AuditRecord
 * and hands the whole list to the auditable as its trail. createAuditRecord inserts one row per
 * snapshot and stores the generated key on the record, while the delete and update methods act on
 * all rows of one risk. Each public method sets statement parameters and executes while holding a
 * lock, because the statements are shared fields.
 */
package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.AuditRecord;
import com.sollaza.riskradar.beans.Auditable;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.framework.access.connectionpool.ConnectionPoolPreparedStatement;
import com.sollaza.riskradar.util.Util;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides access methods to the audit records regarding the risk
 * objects. Its prepared statements are shared by all callers of the single
 * instance, so the methods work on them inside synchronized blocks.
 */
public class AuditAccessor extends DBAccessor {

    /**
     * The single accessor handed out by getInstance. updatePIDAudit also locks on this field
     * rather than on this.
     */
    private static AuditAccessor instance;

    //Audit Table
    //-----------
    protected static final String auditTable = "auditRecord".toUpperCase();
    /**
     * Key column of the audit table. It serves as the generated-key column when a row is inserted
     * and breaks ties in the ordering of the trail.
     */
    protected static final String auditTable_objectID = "auditID".toUpperCase();
    protected static final String auditTable_who = "who".toUpperCase();
    /**
     * Timestamp column of a change. It is the primary sort key, so a trail comes back oldest
     * change first.
     */
    protected static final String auditTable_when = "whenChanged".toUpperCase();
    protected static final String auditTable_projectID = "projectID".toUpperCase();
    protected static final String auditTable_riskID = "riskID".toUpperCase();
    protected static final String auditTable_title = "title".toUpperCase();
    protected static final String auditTable_description = "description".toUpperCase();
    protected static final String auditTable_securityClassification = "securityClassification".toUpperCase();
    protected static final String auditTable_probability = "probability".toUpperCase();
    protected static final String auditTable_costImpact = "impactCost".toUpperCase();
    protected static final String auditTable_scheduleImpact = "impactSchedule".toUpperCase();
    protected static final String auditTable_techPerformanceImpact = "impactTechnical".toUpperCase();
    protected static final String auditTable_otherRiskImpact = "impactOther".toUpperCase();
    protected static final String auditTable_ranking = "ranking".toUpperCase();
    protected static final String auditTable_identificationDate = "identificationDate".toUpperCase();
    protected static final String auditTable_earlyImpactDate = "earlyImpactDate".toUpperCase();
    protected static final String auditTable_lastImpactDate = "lastImpactDate".toUpperCase();
    protected static final String auditTable_owner = "owner".toUpperCase();
    protected static final String auditTable_programAreas = "programAreas".toUpperCase();
    protected static final String auditTable_contingencyPlan = "contingencyPlan".toUpperCase();
    protected static final String auditTable_mitigationDescription = "mitigationDescription".toUpperCase();
    protected static final String auditTable_order = "riskOrder".toUpperCase();
    protected static final String auditTable_criticalPath = "criticalPath".toUpperCase();
    protected static final String auditTable_sourcePerson = "sourcePerson".toUpperCase();
    protected static final String auditTable_rootCause = "rootCause".toUpperCase();
    protected static final String auditTable_affectedPhase = "affectedPhase".toUpperCase();
    protected static final String auditTable_control = "control".toUpperCase();
    protected static final String auditTable_source = "source".toUpperCase();
    protected static final String auditTable_status = "riskStatus".toUpperCase();
    protected static final String auditTable_state = "state".toUpperCase();
    protected static final String auditTable_functionalArea = "functionalArea".toUpperCase();
    protected static final String auditTable_statusDate = "statusDate".toUpperCase();
    /**
     * The category is written as an int from getCategory but read back as text and passed to
     * setCategory.
     */
    protected static final String auditTable_category = "riskCategoryID".toUpperCase();
    protected static final String auditTable_milestoneAffected = "milestoneAffected".toUpperCase();
    protected static final String auditTable_secondaryMilestoneAffected = "secondaryMilestoneAffected".toUpperCase();
    protected static final String auditTable_tertiaryMilestoneAffected = "tertiaryMilestoneAffected".toUpperCase();
    protected static final String auditTable_occurrenceCost = "occurrenceCost".toUpperCase();
    protected static final String auditTable_mitigationCost = "mitigationCost".toUpperCase();
    protected static final String auditTable_opportunityCost = "opportunityCost".toUpperCase();
    protected static final String auditTable_contingencyCost = "contingencyCost".toUpperCase();
    protected static final String auditTable_nextUpdate = "nextUpdate".toUpperCase();
    protected static final String auditTable_wbsSpecification = "wbsSpecification".toUpperCase();
    protected static final String auditTable_trendLevel = "trendLevel".toUpperCase();
    protected static final String auditTable_attentionLevel = "attentionLevel".toUpperCase();
    
    //SQL queries
    //-----------
    private static final String getAuditRecordsQuery = "SELECT * FROM " +
            auditTable + " WHERE " + auditTable_riskID + " = ? " + " ORDER BY " + auditTable_when + " ," + auditTable_objectID;

    /**
     * Insert with 43 placeholders in the order of the column list written here, not the order of
     * the constant declarations. For example, the opportunity cost goes in position 37 before the
     * mitigation cost in 38, although the constants declare them the other way round.
     * createAuditRecord must bind in exactly this order.
     */
    private static final String insertAuditRecordQuery = "INSERT INTO " + auditTable +
            " (" + auditTable_riskID + "," + auditTable_when + "," + auditTable_who
            + "," + auditTable_projectID + "," + auditTable_title + ","
            + auditTable_description + "," + auditTable_probability + "," + auditTable_costImpact
            + "," + auditTable_scheduleImpact + "," + auditTable_techPerformanceImpact
            + "," + auditTable_otherRiskImpact + "," + auditTable_ranking
            + "," + auditTable_identificationDate + "," + auditTable_earlyImpactDate + "," + auditTable_lastImpactDate
            + "," + auditTable_owner + "," + auditTable_programAreas
            + "," + auditTable_contingencyPlan + "," + auditTable_mitigationDescription + "," + auditTable_order
            + "," + auditTable_criticalPath + "," + auditTable_sourcePerson + "," + auditTable_rootCause
            + "," + auditTable_affectedPhase + "," + auditTable_control + "," + auditTable_source
            + "," + auditTable_status + "," + auditTable_functionalArea + "," + auditTable_statusDate
            + "," + auditTable_category + "," + auditTable_milestoneAffected + "," + auditTable_secondaryMilestoneAffected
            + "," + auditTable_tertiaryMilestoneAffected + "," + auditTable_securityClassification + "," + auditTable_state
            + "," + auditTable_occurrenceCost
            + "," + auditTable_opportunityCost
            + "," + auditTable_mitigationCost
            + "," + auditTable_trendLevel
            + "," + auditTable_nextUpdate
            + "," + auditTable_wbsSpecification
            + "," + auditTable_contingencyCost
            + "," + auditTable_attentionLevel
            + ") VALUES(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, "
            + "         ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?)";

    /**
     * Removes every audit row of one risk, whatever its project.
     */
    private static final String deleteAuditDataQuery = "DELETE FROM " +
            auditTable + " " +
            "WHERE " + auditTable_riskID + " = ?";

    /**
     * Rewrites the project of the audit rows matching both an old project ID and a risk ID. The
     * risk ID is set to the same value it is matched on.
     */
    private static final String updatePIDAuditQuery = "UPDATE " + auditTable +
            " SET " + auditTable_projectID + " = ?, " + auditTable_riskID + " = ? " +
            " WHERE " + auditTable_projectID + " = ? AND " + auditTable_riskID + " = ? ";


    //Prepared statements
    //-------------------
    private ConnectionPoolPreparedStatement updatePIDAuditStatement;
    /**
     * Shared by all threads; its one parameter is the risk ID and it returns rows ordered by
     * change time, then audit ID.
     */
    private ConnectionPoolPreparedStatement getAuditRecordsStatement;
    /**
     * Shared insert statement whose 43 parameters are bound one by one, so binding and executing
     * must happen under the same lock.
     */
    private ConnectionPoolPreparedStatement insertAuditRecordStatement;
    /**
     * Shared delete statement used by both deleteAuditData overloads.
     */
    private ConnectionPoolPreparedStatement deleteAuditDataStatement;

    /**
     * Loads the accessor properties and prepares the statements; failures are
     * passed to handleException.
     */
    protected AuditAccessor() {
        // Properties are loaded first, then initialize prepares the statements. Any exception from
        // either step goes to handleException instead of reaching the caller of the constructor.
        try {
            loadProperties();
            initialize();

        } catch (Exception ex) {
            handleException(ex);
        }
    } // End of constructor

    /**
     * The initialization of SQL statements of the accessor
     */
    @Override
    public void initialize() throws SQLException, Exception {
        //1 : Initialize the super class
        super.initialize();

        //2: Initialize the statements of this class
        ConnectionPoolPreparedStatement dummyStatement = new ConnectionPoolPreparedStatement();

        //2.1: Initialize getAuditRecordsStatement
        getAuditRecordsStatement = ConnectionPoolPreparedStatement.prepareStatement(getAuditRecordsQuery, 1);
        // Each prepared statement is registered with the base accessor under its own query text.
        registerStatement(getAuditRecordsQuery, getAuditRecordsStatement);

        //2.2: Initialize insertAuditRecordStatement
        insertAuditRecordStatement = ConnectionPoolPreparedStatement.prepareStatement(insertAuditRecordQuery, 1);
        registerStatement(insertAuditRecordQuery, insertAuditRecordStatement);

        //2.3: Initialize deleteAuditDataStatement
        deleteAuditDataStatement = ConnectionPoolPreparedStatement.prepareStatement(deleteAuditDataQuery, 1);
        registerStatement(deleteAuditDataQuery, deleteAuditDataStatement);

        //2.4: Initialize updatePIDAuditStatement
        updatePIDAuditStatement = ConnectionPoolPreparedStatement.prepareStatement(updatePIDAuditQuery, 1);
        registerStatement(updatePIDAuditQuery, updatePIDAuditStatement);
    } // End of method

    /**
     * Returns the accessor stored in the static instance variable, creating it
     * on first use. For an existing accessor the connection is checked first.
     */
    public static synchronized Accessor getInstance() {
        // First call builds the accessor. Because the method is static synchronized, two threads
        // cannot both see null and build two instances.
        if (instance == null) {
            instance = new AuditAccessor();
        } else {
            // Must make sure, connection still available.
            checkConnection(instance);
        }
        // The same object is returned on every call once it exists.
        return instance;
    } // End of method getInstance()

    /**
     * Loads the audit trail of the given auditable object.
     *
     * @param auditable Auditable object
     * @throws Exception
     */
    public void loadAuditable(Auditable auditable) throws Exception {
        // The lock covers setting the parameter and reading the rows, so a concurrent call cannot
        // overwrite parameter 1 in between.
        synchronized (this) {  // added to avoid manipulating data through other threads
        // The auditable's ID is matched against the risk ID column.
        getAuditRecordsStatement.setInt(1, auditable.getId());

        // Collects one AuditRecord per row. If no rows come back, an empty vector is still handed
        // to setAuditTrail below.
        Vector objectsVector = new Vector();
        // Each element of the result is a Hashtable keyed by the upper-cased column constants,
        // which is why the same constants serve as SQL names and lookup keys.
        Vector data = retrieveData(getAuditRecordsStatement, auditTable, false);

        Enumeration e = data.elements();

        Hashtable objectData = null;
            while (e.hasMoreElements()) {
                // Every column read below is cast to String. A column missing from this table, or
                // held as another type, fails with a NullPointerException on trim or a
                // ClassCastException.
                objectData = (Hashtable) e.nextElement();

                // Each row gets a new Risk that acts as a snapshot of the risk's fields at that
                // change. The auditable is cast to Risk, so only a Risk can be passed here.
                Risk theAuditedObject = new Risk();
                // ID, project ID and project reference come from the live auditable, not from the
                // row. The row's own project and risk columns are never read.
                theAuditedObject.setId(auditable.getId());
                theAuditedObject.setProjectID(((Risk) auditable).getProjectID());
                theAuditedObject.setProjectRef(((Risk) auditable).getProjectFromRef());

                // Audit ID, author and timestamp are kept as untrimmed strings and passed to the
                // AuditRecord as they are.
                String auditID = (String) objectData.get(auditTable_objectID);
                String who = (String) objectData.get(auditTable_who);
                String when = (String) objectData.get(auditTable_when);
                // Every snapshot field is trimmed before it is set, so padding added by
                // fixed-width columns does not reach the Risk setters.
                theAuditedObject.setTitle(((String) objectData.get(auditTable_title)).trim());
                theAuditedObject.setDescription(((String) objectData.get(auditTable_description)).trim());
                theAuditedObject.setProbability(((String) objectData.get(auditTable_probability)).trim());
                theAuditedObject.setCostImpact(((String) objectData.get(auditTable_costImpact)).trim());
                theAuditedObject.setScheduleImpact(((String) objectData.get(auditTable_scheduleImpact)).trim());
                theAuditedObject.setTechPerformanceImpact(((String) objectData.get(auditTable_techPerformanceImpact)).trim());
                theAuditedObject.setOtherRiskImpact(((String) objectData.get(auditTable_otherRiskImpact)).trim());
                theAuditedObject.setRanking(((String) objectData.get(auditTable_ranking)).trim());
                theAuditedObject.setIdentificationDate(((String) objectData.get(auditTable_identificationDate)).trim());
                theAuditedObject.setEarlyImpactDate(((String) objectData.get(auditTable_earlyImpactDate)).trim());
                theAuditedObject.setLastImpactDate(((String) objectData.get(auditTable_lastImpactDate)).trim());
                theAuditedObject.setOwner(((String) objectData.get(auditTable_owner)).trim());
                theAuditedObject.setProgramAreas(((String) objectData.get(auditTable_programAreas)).trim());
                theAuditedObject.setContingencyPlan(((String) objectData.get(auditTable_contingencyPlan)).trim());
                theAuditedObject.setMitigationDescription(((String) objectData.get(auditTable_mitigationDescription)).trim());
                theAuditedObject.setOrder(((String) objectData.get(auditTable_order)).trim());
                // createAuditRecord stores this flag as "Y" or "N"; the trimmed letter is handed
                // to setIsCriticalPath.
                theAuditedObject.setIsCriticalPath(((String) objectData.get(auditTable_criticalPath)).trim());
                theAuditedObject.setSourcePerson(((String) objectData.get(auditTable_sourcePerson)).trim());
                theAuditedObject.setRootCause(((String) objectData.get(auditTable_rootCause)).trim());
                theAuditedObject.setAffectedPhase(((String) objectData.get(auditTable_affectedPhase)).trim());
                theAuditedObject.setControl(((String) objectData.get(auditTable_control)).trim());
                theAuditedObject.setSource(((String) objectData.get(auditTable_source)).trim());
                theAuditedObject.setStatus(((String) objectData.get(auditTable_status)).trim());
                theAuditedObject.setFunctionalArea(((String) objectData.get(auditTable_functionalArea)).trim());
                theAuditedObject.setStatusDate(((String) objectData.get(auditTable_statusDate)).trim());
                theAuditedObject.setCategory(((String) objectData.get(auditTable_category)).trim());

                //        assign Milestone IDs
                theAuditedObject.setMilestoneAffected(((String) objectData.get(auditTable_milestoneAffected)).trim());
                theAuditedObject.setSecondaryMilestoneAffected(((String) objectData.get(auditTable_secondaryMilestoneAffected)).trim());
                theAuditedObject.setTertiaryMilestoneAffected(((String) objectData.get(auditTable_tertiaryMilestoneAffected)).trim());

                theAuditedObject.setSecurityClassification(((String) objectData.get(auditTable_securityClassification)).trim());
                theAuditedObject.setState(((String) objectData.get(auditTable_state)).trim());

                theAuditedObject.setOccurrenceCost(((String) objectData.get(auditTable_occurrenceCost)).trim());
                theAuditedObject.setOpportunityCost(((String) objectData.get(auditTable_opportunityCost)).trim());
                theAuditedObject.setMitigationCost(((String) objectData.get(auditTable_mitigationCost)).trim());
                theAuditedObject.setNextUpdate(((String) objectData.get(auditTable_nextUpdate)).trim());
                theAuditedObject.setWBSSpecification(((String) objectData.get(auditTable_wbsSpecification)).trim());
                theAuditedObject.setTrendLevel(((String) objectData.get(auditTable_trendLevel)).trim());
                theAuditedObject.setContingencyCost(((String) objectData.get(auditTable_contingencyCost)).trim());
                theAuditedObject.setAttentionLevel(((String) objectData.get(auditTable_attentionLevel)).trim());

                // The snapshot, author and timestamp become one entry of the trail. The row's key
                // is attached so the record can be identified later.
                AuditRecord record = new AuditRecord(theAuditedObject, who, when);
                record.setAuditID(auditID);

                objectsVector.addElement(record);
            }
            // Replaces the auditable's trail with the rows just read, in ascending change order.
            auditable.setAuditTrail(objectsVector);
        }
    } // End of method

    /**
     * Inserts one audit row from the record's Risk snapshot and, on success, stores the generated
     * audit ID on the record. The record's object must be a Risk.
     */
    public void createAuditRecord(AuditRecord record) throws SQLException {
        // These three locals are declared here; only criticalPathString is filled and bound below.
        String criticalPathString = null;
        String securityClassificationString = null;
        String stateString = null;

        // Binding all 43 parameters and executing happen under one lock, so two threads cannot
        // interleave values in the shared statement.
        synchronized (this) { // added to avoid manipulating data through other threads
            // Running parameter index. Every branch below advances it exactly once, whether it
            // binds a value or SQL NULL, so the positions stay aligned with the column list.
            int i = 1;

            // The boolean flag is stored as "Y" when true and "N" when false.
            if (((Risk) record.getObject()).isCriticalPath()) {
                criticalPathString = "Y";
            } else {
                criticalPathString = "N";
            }

            Risk theAuditedObject = (Risk) record.getObject();

            // Position 1 is the risk ID column, filled from the snapshot's ID.
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getId());
            // The change time is converted to java.sql.Date from its millisecond value.
            insertAuditRecordStatement.setDate(i++, new java.sql.Date(record.getWhenObject().getTime()));
            insertAuditRecordStatement.setString(i++, record.getWho());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getProjectID());
            insertAuditRecordStatement.setString(i++, theAuditedObject.getTitle());
            insertAuditRecordStatement.setString(i++, theAuditedObject.getDescription());

            // Probability is bound as a BigDecimal, unlike the int impact values after it.
            insertAuditRecordStatement.setBigDecimal(i++, theAuditedObject.getProbability());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getCostImpact());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getScheduleImpact());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getTechPerformanceImpact());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getOtherRiskImpact());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getRanking());

            // The identification date is not null-checked, so a snapshot without one fails here
            // before anything is inserted.
            insertAuditRecordStatement.setDate(i++, new java.sql.Date(theAuditedObject.getIdentificationDateObject().getTime()));
            // The optional dates (early and last impact, status date, next update) are bound as
            // SQL NULL of type DATE when absent.
            if (null == theAuditedObject.getEarlyImpactDateObject()) {
                insertAuditRecordStatement.setNull(i++, Types.DATE);
            } else {
                insertAuditRecordStatement.setDate(i++, new java.sql.Date(theAuditedObject.getEarlyImpactDateObject().getTime()));
            }
            if (null == theAuditedObject.getLastImpactDateObject()) {
                insertAuditRecordStatement.setNull(i++, Types.DATE);
            } else {
                insertAuditRecordStatement.setDate(i++, new java.sql.Date(theAuditedObject.getLastImpactDateObject().getTime()));
            }
            // Referenced objects such as owner, source person and the milestones are stored by ID,
            // or as SQL NULL of type INTEGER when missing.
            if (theAuditedObject.getOwner() == null) {
                insertAuditRecordStatement.setNull(i++, Types.INTEGER);
            } else {
                insertAuditRecordStatement.setInt(i++, theAuditedObject.getOwner().getId());
            }
            insertAuditRecordStatement.setString(i++, theAuditedObject.getProgramAreas());
            insertAuditRecordStatement.setString(i++, theAuditedObject.getContingencyPlan());
            insertAuditRecordStatement.setString(i++, theAuditedObject.getMitigationDescription());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getOrder());
            // Position 21, the "Y" or "N" computed above.
            insertAuditRecordStatement.setString(i++, criticalPathString);
            if (theAuditedObject.getSourcePerson() == null) {
                insertAuditRecordStatement.setNull(i++, Types.INTEGER);
            } else {
                insertAuditRecordStatement.setInt(i++, theAuditedObject.getSourcePerson().getId());
            }
            insertAuditRecordStatement.setString(i++, theAuditedObject.getRootCause());

            // Positions 24 to 27 are int codes taken from the snapshot as they are.
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getAffectedPhase());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getControl());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getSource());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getStatus());
            insertAuditRecordStatement.setString(i++, theAuditedObject.getFunctionalArea());
            if (null == theAuditedObject.getStatusDateObject()) {
                insertAuditRecordStatement.setNull(i++, Types.DATE);
            } else {
                insertAuditRecordStatement.setDate(i++, new java.sql.Date(theAuditedObject.getStatusDateObject().getTime()));
            }
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getCategory());
            if (theAuditedObject.getMilestoneAffected() == null) {
                insertAuditRecordStatement.setNull(i++, Types.INTEGER);
            } else {
                insertAuditRecordStatement.setInt(i++, theAuditedObject.getMilestoneAffected().getId());
            }

            if (theAuditedObject.getSecondaryMilestoneAffected() == null) {
                insertAuditRecordStatement.setNull(i++, Types.INTEGER);
            } else {
                insertAuditRecordStatement.setInt(i++, theAuditedObject.getSecondaryMilestoneAffected().getId());
            }

            if (theAuditedObject.getTertiaryMilestoneAffected() == null) {
                insertAuditRecordStatement.setNull(i++, Types.INTEGER);
            } else {
                insertAuditRecordStatement.setInt(i++, theAuditedObject.getTertiaryMilestoneAffected().getId());
            }

            // Security classification and state fill positions 34 and 35, after the tertiary
            // milestone, as in the column list.
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getSecurityClassification());
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getState());

            // Occurrence, opportunity and mitigation costs fill positions 36 to 38 in that order.
            insertAuditRecordStatement.setBigDecimal(i++, theAuditedObject.getOccurrenceCost());
            insertAuditRecordStatement.setBigDecimal(i++, theAuditedObject.getOpportunityCost());
            insertAuditRecordStatement.setBigDecimal(i++, theAuditedObject.getMitigationCost());

            // Trend level is bound at position 39, ahead of next update, matching the insert's
            // column list.
            insertAuditRecordStatement.setString(i++, theAuditedObject.getTrendLevel());

            if (null == theAuditedObject.getNextUpdateObject()) {
                insertAuditRecordStatement.setNull(i++, Types.DATE);
            } else {
                insertAuditRecordStatement.setDate(i++, new java.sql.Date(theAuditedObject.getNextUpdateObject().getTime()));
            }

            // Position 41 holds the WBS specification text.
            insertAuditRecordStatement.setString(i++, theAuditedObject.getWBSSpecification());

            // Contingency cost is bound at position 42, after the WBS text, rather than beside the
            // other costs.
            insertAuditRecordStatement.setBigDecimal(i++, theAuditedObject.getContingencyCost());

            // Position 43, the last placeholder; the index ends at 44 after this line.
            insertAuditRecordStatement.setInt(i++, theAuditedObject.getAttentionLevel());

            try {
                // The key column is passed so the call returns the generated keys; exactly one is
                // expected for a single-row insert.
                ArrayList v = (ArrayList) executeUpdate(insertAuditRecordStatement, auditTable_objectID);
                // The SQLException thrown here is caught by the catch below and handed to
                // Util.handleException, like any other failure of the insert. In both cases it
                // is then passed on to the caller, and the record keeps its previous audit ID.
                if (v.size() != 1) {
                    throw new SQLException("Error on execute Update Statement in Accessor");
                }
                // The generated key is read as a String and becomes the record's audit ID, the
                // same form loadAuditable uses.
                String newPKey = (String) v.get(0);
                record.setAuditID(newPKey);
            } catch (java.sql.SQLException sqlE) {
                // Util.handleException is called, then the same exception is rethrown so the
                // caller also sees the failure.
                Util.handleException(sqlE);
                throw sqlE;
            }

        } // End of synchronized block

    } // End of method

    /**
     * Deletes every audit row of the given auditable's risk.
     */
    public void deleteAuditData(Auditable auditable) throws SQLException {
        synchronized (this) {
            // Parameter setting and execution share the lock with the other methods, since the
            // statement is shared with the int overload.
            deleteAuditDataStatement.setInt(1, auditable.getId());

            executeUpdate(deleteAuditDataStatement);
        }
    } // End of method

    /**
     * Same delete as the overload above, for callers holding only the risk ID.
     */
    public void deleteAuditData(int riskID) throws SQLException {
        synchronized (this) {
            deleteAuditDataStatement.setInt(1, riskID);
            executeUpdate(deleteAuditDataStatement);
        }
    } // End of method

    /**
     * Moves one risk's audit rows from an old project to a new one, leaving the risk ID unchanged.
     */
    public void updatePIDAudit(int oldprojectID, int newprojectID, int riskID
    ) throws SQLException {
        // Locks the static instance. When the accessor was obtained through getInstance, that is
        // the same object the other methods lock on, so all four statements are guarded by one
        // monitor.
        synchronized (instance) {
            // Example: old project 3, new project 7, risk 12 binds 7, 12, 3 and 12. Only rows with
            // project 3 and risk 12 change, and they end up with project 7 and risk 12.
            updatePIDAuditStatement.setInt(1, newprojectID);
            updatePIDAuditStatement.setInt(2, riskID);
            updatePIDAuditStatement.setInt(3, oldprojectID);
            updatePIDAuditStatement.setInt(4, riskID);
            // Rows of the same risk under other projects are left untouched.
            executeUpdate(updatePIDAuditStatement);
        }
    }
} // End of class
