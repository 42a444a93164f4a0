/*
 * Holds one risk association: the owning project and risk, the associated project and risk, and
 * descriptive data such as priority, dates, responsible people and user-defined fields. The
 * associated ids are kept both as ints and as separate string fields. Setters that change stored
 * data mark the bean dirty so the persistence layer knows to save it, and saveSelf and deleteSelf
 * go through the association accessor. The remaining methods load risks and projects from their
 * accessors to fill selection boxes, and to check "name_id" strings from a form against freshly
 * loaded data, returning -1 or an empty string when a check fails.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.AssociationAccessor;
import com.sollaza.riskradar.access.ProjectAccessor;
import com.sollaza.riskradar.access.RiskAccessor;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Description: Bean for risk association
 */
public class Association extends Persistent implements Sequential {
    private static final long serialVersionUID = 1L;
    private int projectID;
    private int riskID;
    private int associatedRiskID; //Id of the risk
    /**
     * Kept apart from the int ids: setting associatedRiskID does not update this string, nor the
     * other way round, and it starts as an empty string rather than null.
     */
    private String associatedRiskIDString = "";
    private String associatedProjectIDString = "";
    private int associatedProjectID; //Id of the project to which it's associated with
    private int priority;
    private String title;
    private String memo;
    private String responsiblePerson;
    private String UDFresponsiblePerson;
    /**
     * Both dates start at the moment the bean is created, so a fresh association has non-null
     * start and end dates.
     */
    private Date startDate = new Date();
    private Date endDate = new Date();
    /**
     * Unlike the start and end dates, this one starts as null until a resolution date is set.
     */
    private Date resolvedDate;
    private boolean isResolved;
    private TreeMap associationList = new TreeMap();
    private String UDF;
    private String UDFValue;
    /**
     * Filled by createProjectsMap from the project accessor; stays null until then.
     */
    private ArrayList riskSelectionBoxList; //projects offered in the risk selection box
    private TreeMap allUserProjectsMap = new TreeMap();
    /**
     * Position used by the Sequential ordering methods below.
     */
    private int order;

    public Association() {
        super();
    }

    public Association(int id) {
        super();
        this.id = id;
    }

    /**
     * The string must be a decimal integer, or Integer.parseInt throws NumberFormatException; the
     * other String setters that parse ints follow the same rule.
     */
    public Association(String i) {
        this(Integer.parseInt(i));
    }

    public void setRiskID(String i) {
        setRiskID(Integer.parseInt(i));
    }

    /**
     * Like the other int and string setters, this marks the bean dirty even when the value is
     * unchanged; the date setters and setIsResolved(String, boolean) compare first.
     */
    public void setRiskID(int i) {
        riskID = i;
        isDirty = true;
    }

    public int getRiskID() {
        return (riskID);
    }

    public void setProjectID(String i) {
        setProjectID(Integer.parseInt(i));
    }

    public void setProjectID(int i) {
        projectID = i;
        isDirty = true;
    }

    public int getProjectID() {
        return (projectID);
    }

    public void setAssociatedRiskID(String d) {
        setAssociatedRiskID(Integer.parseInt(d));
    }

    public void setAssociatedRiskID(int d) {
        associatedRiskID = d;
        isDirty = true;
    }

    public int getAssociatedRiskID() {
        return associatedRiskID;
    }

    public void setAssociatedRiskIDString(String d) {
        associatedRiskIDString = d;
        isDirty = true;
    }

    public void setAssociatedRiskIDString(int d) {
        associatedRiskIDString = d + "";
        isDirty = true;
    }

    public String getAssociatedRiskIDString() {
        return associatedRiskIDString;
    }

    public void setAssociatedProjectIDString(String d) {
        associatedProjectIDString = d;
        isDirty = true;
    }

    public void setAssociatedProjectIDString(int d) {
        associatedProjectIDString = d + "";
        isDirty = true;
    }

    public String getAssociatedProjectIDString() {
        return associatedProjectIDString;
    }

    public int getAssociatedProjectID() {
        return associatedProjectID;
    }

    public void setAssociatedProjectID(String d) {
        setAssociatedProjectID(Integer.parseInt(d));
    }

    public void setAssociatedProjectID(int d) {
        associatedProjectID = d;
        isDirty = true;
    }

    public void setPriority(String i) {
        setPriority(Integer.parseInt(i));
    }

    public void setPriority(int i) {
        priority = i;
        isDirty = true;
    }

    public int getPriority() {
        return (priority);
    }

    public void setTitle(String s) {
        title = s;
        isDirty = true;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }

        return title;
    }

    public void setUDF(String s) {
        UDF = s;
        isDirty = true;
    }

    public String getUDF() {
        if (UDF == null) {
            return "";
        }

        return UDF;
    }

    public void setUDFValue(String s) {
        UDFValue = s;
        isDirty = true;
    }

    public String getUDFValue() {
        if (UDFValue == null) {
            return "";
        }

        return UDFValue;
    }

    public void setMemo(String m) {
        memo = m;
        isDirty = true;
    }

    public String getMemo() {
        if (memo == null) {
            return "";
        }

        return memo;
    }

    public void setResponsiblePerson(String s) {
        // The name is resolved through Util.getUser and the user's own user name is stored, so an
        // unknown name leaves the field null, which the getter reports as an empty string.
        User user = Util.getUser(s, true);

        if (user == null) {
            responsiblePerson = null;
        } else {
            responsiblePerson = user.getUserName();
        }

        isDirty = true;
    }

    public String getResponsiblePerson() {
        if (responsiblePerson == null) {
            return "";
        }

        return responsiblePerson;
    }

    public void setUDFResponsiblePerson(String s) {
        User user = Util.getUser(s, true);

        if (user == null) {
            UDFresponsiblePerson = null;
        } else {
            UDFresponsiblePerson = user.getUserName();
        }

        isDirty = true;
    }

    public String getUDFResponsiblePerson() {
        if (UDFresponsiblePerson == null) {
            return "";
        }

        return UDFresponsiblePerson;
    }

    /**
     * Applies the date only when its time differs from the current start date; s must not be null
     * because getTime is called on it.
     */
    public void setStartDate(String user, Date s) {
        if (startDate.getTime() != s.getTime()) {
            this.setStartDate(s);
        }
    }

    public void setStartDate(Date s) {
        // A null current date is always replaced; otherwise the bean is marked dirty only when the
        // time in milliseconds changes.
        if (startDate == null || (startDate.getTime() != s.getTime())) {
            startDate = s;
            isDirty = true;
        }
    }

    /**
     * If the string cannot be parsed as a database date, the exception goes to
     * Util.handleException and the start date keeps its old value.
     */
    public void setStartDate(String s) {
        try {
            setStartDate(DateUtilities.parseDBDate(s));
        } catch (Exception e) {
            Util.handleException(e);

        }
    }

    public String getStartDate() {
        if (startDate == null) {
            return "";
        }

        return (DateUtilities.formatDisplayDate(startDate));
    }

    /**
     * Returns the current time rather than null when no start date is set, as a new Date on each
     * such call.
     */
    public Date getStartDateObject() {
        if (startDate == null) {
            return new Date();
        }

        return startDate;
    }

    public void setEndDate(String user, Date s) {
        if (this.endDate.getTime() != s.getTime()) {
            this.setEndDate(s);
        }
    }

    /**
     * Same rule as setStartDate(Date): replace when unset, otherwise only on a changed time.
     */
    public void setEndDate(Date s) {
        if (this.endDate == null || (endDate.getTime() != s.getTime())) {
            endDate = s;
            isDirty = true;
        }
    }

    /**
     * A parse failure is reported and leaves the end date unchanged.
     */
    public void setEndDate(String s) {
        try {
            setEndDate(DateUtilities.parseDBDate(s));
        } catch (Exception e) {
            Util.handleException(e);
        }
    }

    public String getEndDate() {
        if (endDate == null) {
            return "";
        }

        return (DateUtilities.formatDisplayDate(endDate));
    }

    public Date getEndDateObject() {
        if (endDate == null) {
            return new Date();
        }

        return endDate;
    }

    public void setResolvedDate(String user, Date s) {
        // A null argument always passes the check, so passing null clears the resolved date and
        // marks the bean dirty.
        if (s == null || this.resolvedDate == null || (this.resolvedDate.getTime() != s.getTime())) {
            this.setResolvedDate(s);
        }
    }

    public void setResolvedDate(Date s) {
        if (s == null || this.resolvedDate == null || (this.resolvedDate.getTime() != s.getTime())) {
            resolvedDate = s;
            isDirty = true;
        }
    }

    public void setResolvedDate(String s) {
        try {
            setResolvedDate(DateUtilities.parseDBDate(s));
        } catch (Exception e) {
            Util.handleException(e);

        }
    }

    public String getResolvedDate() {
        if (resolvedDate == null) {
            return "";
        }

        return (DateUtilities.formatDisplayDate(resolvedDate));
    }

    /**
     * May return null, unlike the start and end date object getters.
     */
    public Date getResolvedDateObject() {
        return resolvedDate;
    }

    public void setIsResolved(String s) {
        // Only a string starting with an upper-case "Y" counts as resolved, for example "Y" or
        // "Yes"; "yes", "N" and null all set false.
        setIsResolved(s != null && s.startsWith("Y"));
    }

    public void setIsResolved(boolean b) {
        isResolved = b;
        isDirty = true;
    }

    public void setIsResolved(String user, boolean b) {
        // Marks the bean dirty only when the flag actually changes.
        if (this.isResolved != b) {
            this.setIsResolved(b);
        }
    }

    public boolean isResolved() {
        return isResolved;
    }

    /**
     * Writes the association with updateAssociation whatever propogateUpdates and userName are; a
     * SQLException is reported and turned into false.
     */
    @Override
    public boolean saveSelf(boolean propogateUpdates, String userName) {
        AssociationAccessor acrs = (AssociationAccessor) AssociationAccessor.getInstance();

        try {
            acrs.updateAssociation(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }

    @Override
    public boolean saveElements(boolean propogateUpdates, String userName) {
        // Returns true without doing anything because an association owns no child objects to
        // save.
        return true; //not applicable because no owned businessObjects
    }

    @Override
    public boolean deleteSelf() {
        AssociationAccessor acrs = (AssociationAccessor) AssociationAccessor.getInstance();

        try {
            acrs.deleteAssociation(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }

    @Override
    public void setOrder(String i) {
        setOrder(Integer.parseInt(i));
    }

    @Override
    public void setOrder(int i) {
        order = i;
        isDirty = true;
    }

    @Override
    public int getOrder() {
        return (order);
    }

    /**
     * Returns the accessor's map of active risks, which the checks below read as risk id string to
     * project id string, or null when the query fails.
     */
    public TreeMap getAllActiveRisks() {
        RiskAccessor racs = (RiskAccessor) RiskAccessor.getInstance();

        try {
            TreeMap allRisks = racs.loadAllActiveRisks();

            return allRisks;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return null;
        }
    }

    /**
     * Checks a "projectName_riskID" value; returns the risk id or -1 if invalid.
     */
    public int checkValidActiveRisk(String risk) {
        // Example: "Alpha_42" splits at the last underscore into project name "Alpha" and risk id
        // "42". The result is 42 only if risk "42" is active and its project id equals the id that
        // "Alpha" maps to in getEveryProject; otherwise it is -1. Because the last underscore is
        // used, "My_Proj_42" gives the name "My_Proj".
        int intRiskID = -1;

        int lastSeen = risk.lastIndexOf("_");

        if (lastSeen == -1) {
            return -1; //something wrong. I didn't receive the id properly back
        }

        String riskID = risk.substring(lastSeen + 1, risk.length());
        String projectName = risk.substring(0, lastSeen);

        // The risk map here and the project map inside checkValidProjectByName are both loaded
        // from the database on every call.
        TreeMap allActiveRisks = getAllActiveRisks(); //load again to check project id is valid

        if (allActiveRisks == null) {
            return -1;
        }

        String projectCheckID = "";

        if (allActiveRisks.containsKey(riskID)) {
            intRiskID = Integer.parseInt(riskID);
            projectCheckID = (String) allActiveRisks.get(riskID);

            String projectID = checkValidProjectByName(projectName);

            if (projectID == "") {
                return -1;
            }

            if (!(projectID.equals(projectCheckID))) {
                return -1;
            }
        } else {
            return -1;
        }

        return intRiskID;
    }

    /**
     * Checks a "projectName_projectID" value; returns the project id or -1 if invalid.
     */
    public int checkValidProjectByID(String project) {
        // Example: "Alpha_7" yields 7 only when the project map lists "Alpha" with id "7"; a value
        // without an underscore, an unknown name or a different id yields -1.
        int lastSeen = project.lastIndexOf("_");

        if (lastSeen == -1) {
            return -1; //something wrong. I didn't receive the id properly back
        }

        String projectID = project.substring(lastSeen + 1, project.length());
        String projectName = project.substring(0, lastSeen);

        String projectCheck = checkValidProjectByName(projectName);

        if (projectCheck == "") {
            return -1;
        }

        if (!(projectCheck.equals(projectID))) {
            return -1;
        }

        return Integer.parseInt(projectID);
    }

    /**
     * Looks the name up in the map of all projects, read as project name to project id string, and
     * returns that id, or an empty string when the map could not be loaded or has no such name.
     */
    public String checkValidProjectByName(String project) {
        String projectID = "";

        TreeMap allProjects = getEveryProject(); //load again to check project id is valid

        if (allProjects == null) {
            return projectID;
        }

        if (allProjects.containsKey(project)) {
            projectID = (String) allProjects.get(project);
        } else {
            return "";
        }

        return projectID;
    }

    /**
     * Passes this association's associated risk id along with the given project id to the
     * accessor; returns null if the query fails.
     */
    public ArrayList getAllActiveUserProjectRisks(int projectID) {
        RiskAccessor racs = (RiskAccessor) RiskAccessor.getInstance();

        try {
            ArrayList allRisks = racs.loadAllActiveUserProjectRisks(projectID, this.getAssociatedRiskID());

            return allRisks;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return null;
        }
    }

    /**
     * Queries with the user id and this association's associated project id; returns null on a
     * SQLException.
     */
    public ArrayList getAllUserProjects(int userID) {
        ProjectAccessor racs = (ProjectAccessor) ProjectAccessor.getInstance();
        ArrayList allProjects = null;

        try {
            allProjects = racs.loadAllUserProjects(userID, this.getAssociatedProjectID());

            return allProjects;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return null;
        }
    }

    public void setRiskSelectionBoxList(ArrayList list) {
        riskSelectionBoxList = list;
    }

    /**
     * Loads fresh from the accessor on each call using the user id and the associated risk id; it
     * does not read the riskSelectionBoxList field.
     */
    public ArrayList getRiskSelectionBoxList(int userID) {
        ProjectAccessor racs = (ProjectAccessor) ProjectAccessor.getInstance();
        ArrayList allProjects = null;

        try {
            allProjects = racs.loadProjectsForRiskSelectionBox(userID, this.getAssociatedRiskID());

            return allProjects;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return null;
        }
    }

    /**
     * Stores the loaded list in riskSelectionBoxList and builds a map from project id to project
     * name, ordered by the TreeMap on id. A failed load gives an empty map, and a project id seen
     * twice keeps the name of the later entry.
     */
    public TreeMap createProjectsMap(int userID) {
        ArrayList allUserProjects = getRiskSelectionBoxList(userID);
        this.setRiskSelectionBoxList(allUserProjects);

        TreeMap riskSelectionMap = new TreeMap();

        if (allUserProjects == null) {
            return riskSelectionMap;
        }

        Iterator i = riskSelectionBoxList.iterator();

        while (i.hasNext()) {
            Project pTemp = (Project) i.next();
            riskSelectionMap.put(pTemp.getId(), pTemp.getName());
        }

        return riskSelectionMap;
    }


    /**
     * Returns the accessor's map of all projects, used by checkValidProjectByName, or null if the
     * query fails.
     */
    public TreeMap getEveryProject() {
        ProjectAccessor racs = (ProjectAccessor) ProjectAccessor.getInstance();

        try {
            TreeMap allProjects = racs.loadAllProjects();

            return allProjects;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return null;
        }
    }
}
