/*
 * Builds and holds one shared registry that maps action names to Action objects, each constructed
 * with the JSP page it targets under Util.APPLICATION_URL and a common error page. init fills the
 * 'actions' table first and then the 'frompage' table, whose every entry is the object already
 * registered under the same key in 'actions'; getToAction and getFromAction read these two tables.
 * A third table keeps a Vector of messages per caller-chosen id, and an id must be opened with
 * createMessages before addMessage stores anything for it. getInstance creates the instance
 * lazily, and refresh reruns init on it, replacing the values under the same keys without clearing
 * anything.
 */
package com.sollaza.riskradar.util;

import com.sollaza.riskradar.action.ActionAdminCubeSettings;
import com.sollaza.riskradar.action.ActionAdminGlobalCharacteristics;
import com.sollaza.riskradar.action.ActionAdminMilestones;
import com.sollaza.riskradar.action.ActionAdminPasswordAttributes;
import com.sollaza.riskradar.action.ActionAdminProjectDetail;
import com.sollaza.riskradar.action.ActionAdminTriggers;
import com.sollaza.riskradar.action.ActionAdminUserDetail;
import com.sollaza.riskradar.action.ActionAssignResources;
import com.sollaza.riskradar.action.ActionAssociationDetail;
import com.sollaza.riskradar.action.ActionAssociationList;
import com.sollaza.riskradar.action.ActionBanner;
import com.sollaza.riskradar.action.ActionChangeInitialPassword;
import com.sollaza.riskradar.action.ActionChangePasswordNew;
import com.sollaza.riskradar.action.ActionChangeUserDetail;
import com.sollaza.riskradar.action.ActionForgotPassword;
import com.sollaza.riskradar.action.ActionGenerateReport;
import com.sollaza.riskradar.action.ActionHistoricalLog;
import com.sollaza.riskradar.action.ActionLicenseInformation;
import com.sollaza.riskradar.action.ActionListScreen;
import com.sollaza.riskradar.action.ActionLogin;
import com.sollaza.riskradar.action.ActionLogout;
import com.sollaza.riskradar.action.ActionMitigationSetDetail;
import com.sollaza.riskradar.action.ActionMitigationSetList;
import com.sollaza.riskradar.action.ActionMitigationStepDetail;
import com.sollaza.riskradar.action.ActionMitigationStepList;
import com.sollaza.riskradar.action.ActionPKILogin;
import com.sollaza.riskradar.action.ActionProject;
import com.sollaza.riskradar.action.ActionProjectList;
import com.sollaza.riskradar.action.ActionReports;
import com.sollaza.riskradar.action.ActionRiskDetail;
import com.sollaza.riskradar.action.ActionRiskList;
import com.sollaza.riskradar.action.ActionRiskMonitor;
import com.sollaza.riskradar.action.ActionRiskMonitorDetail;
import com.sollaza.riskradar.action.ActionRiskPrioritize;
import com.sollaza.riskradar.action.ActionRiskStateDetail;
import com.sollaza.riskradar.action.ActionSubProject;
import com.sollaza.riskradar.action.ActionSubProjectShell;
import com.sollaza.riskradar.action.ActionTransferRisk;
import com.sollaza.riskradar.action.ActionUser;
import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.framework.action.ActionGeneric;

import java.util.Hashtable;
import java.util.Vector;

/** ControllerInit is used to initialize the ActionControllers so that
  * they can handle all the from and to page methods of requests.
  * This class is a singelton to ensure only one instance of the
  * controller class is used for all requests.
  */
public class ControllerInit {

    /**
     * The one shared instance, created on the first getInstance call and then kept for the life of
     * the class; refresh rebuilds its tables in place rather than replacing it.
     */
    private static ControllerInit instance;
    /**
     * Maps each action name to the Action that getToAction returns. The raw Hashtable holds only
     * Action values put by init, so the casts in the getters cannot fail. Hashtable rejects null
     * keys and values, so a lookup or put with null throws NullPointerException.
     */
    private Hashtable actions = new Hashtable();;
    /**
     * Maps the name of the page a request came from to its Action. init builds each entry by
     * reading 'actions', so a key here always points at the same object as in 'actions' after a
     * complete init. Some names, for example actionPKILogin and actionAuditTrailFrame, exist only
     * in 'actions'.
     */
    private Hashtable frompage = new Hashtable();;
    /**
     * Maps a caller-supplied id to a Vector of message strings. Entries live until removeMessages
     * is called or createMessages is called again for the same id.
     */
    private Hashtable messages = new Hashtable();;
    
    /**
     * The constructor is private so that getInstance is the only way in. It runs init at once, so
     * the tables are fully populated before the instance is published to any caller.
     */
    private ControllerInit() { init(); }

    /**
     * Locks on the class so that two first callers cannot both see null and build two instances.
     * Example: the first call finds instance null, constructs it and runs init; every later call
     * skips the branch and returns that same object.
     */
    public static synchronized ControllerInit getInstance() {
        if(instance == null)
            instance = new ControllerInit();
        return instance;
    }
    
    /**
     * Locks on the instance, not the class, and reruns init. Because init only puts, every
     * existing key gets a newly constructed Action and no key is ever removed. getFromAction and
     * getToAction do not take this lock, so during a refresh a lookup returns whichever value the
     * Hashtable holds at that moment. The result is true whenever init finishes, and any exception
     * from a constructor propagates instead.
     */
    public synchronized boolean refresh() { return init(); }
    
    /**
     * Returns null for a name that has no frompage entry, and throws NullPointerException for a
     * null name because Hashtable does not accept null keys.
     */
    public Action getFromAction(String actionName) {
        return (Action) frompage.get( actionName );
    }
    
    /**
     * Covers every name registered in init, including the ones that have no frompage entry. An
     * unknown name returns null, so callers must check the result before using it.
     */
    public Action getToAction(String actionName) {
        return (Action) actions.get( actionName );
    }
    
    /** Action Controller error page method */
    public void createMessages(String id) {
        // Always installs a new empty Vector. Calling it again for an id that already has messages
        // discards them, so the list for that id starts over from empty.
        messages.put(id, new Vector());
    }

    /** Action Controller error page method */
    public Vector getMessages(String id) {
        // Returns the live Vector, not a copy, so changes a caller makes to it show up in later
        // reads. Returns null if the id was never created or has already been removed.
        return (Vector) messages.get(id);
    }

    /** Action Controller error page method */
    public void removeMessages(String id) {
        // Removing an id that has no entry does nothing. A later addMessage for that id is then
        // silently dropped until createMessages is called again.
        messages.remove( id );
    }

    /**
     * Add a message to the message list for the given id, if that list exists.
     */
    public void addMessage( String id, String msg ) {
        // Example: after createMessages("a"), addMessage("a", "x") leaves ["x"] under "a", while
        // addMessage("b", "y") stores nothing because no vector exists for "b".
        Vector v = (Vector) messages.get(id);

        // A missing list is not an error here; the message is simply dropped.
        if(v != null)
            v.addElement(msg);
    }

    /**
     * Registers every Action and then derives the frompage table from them, so the two phases must
     * stay in this order. Each Action gets its own target page and the single errorPage built just
     * above. Most classes here take the action name as their first constructor argument, while
     * some, such as ActionLogin and ActionReports, take only the two page URLs.
     */
    private boolean init() {

        //
        // adds Action objects to the hash 'actions'
        //   and maps them in 'frompage'
        //

        String errorPage = Util.APPLICATION_URL + "error" + ".jsp";

        // actionPKILogin and actionLogin both target loginPage.jsp but are separate objects. Only
        // actionLogin is copied into frompage, so the PKI action resolves only through
        // getToAction.
        actions.put("actionPKILogin",            new ActionPKILogin(Util.APPLICATION_URL + "loginPage.jsp", errorPage) );
        actions.put("actionLogin",               new ActionLogin(Util.APPLICATION_URL + "loginPage.jsp", errorPage) );
        actions.put("actionLogout",              new ActionLogout(Util.APPLICATION_URL + "loginPage.jsp", errorPage) );

        // ActionGeneric is reused for many plain pages and differs only by the name and target
        // passed in. Each put creates its own instance, even when two keys use the same class.
        actions.put("actionAdminHome",           new ActionGeneric("actionAdminHome", Util.APPLICATION_URL + "adminHome.jsp", errorPage) );
        actions.put("actionAdminUsersShell",     new ActionGeneric("actionAdminUsersShell", Util.APPLICATION_URL + "adminUsersShell.jsp", errorPage) );
        actions.put("actionAdminUsers",          new ActionUser("actionAdminUsers", Util.APPLICATION_URL + "adminUsers.jsp",errorPage) );
        actions.put("actionAdminUserDetail",     new ActionAdminUserDetail(Util.APPLICATION_URL + "adminUserDetail.jsp", errorPage) );
        actions.put("actionAdminPasswordAttributes", new ActionAdminPasswordAttributes("actionAdminPasswordAttributes", Util.APPLICATION_URL + "adminPasswordAttributes.jsp", errorPage) );
        // The key actionChangePassword is backed by ActionChangeUserDetail targeting
        // changeProfile.jsp. Lookups go purely by key, so callers must use this key and not the
        // class or page name.
        actions.put("actionChangePassword",              new ActionChangeUserDetail("actionChangePassword", Util.APPLICATION_URL + "changeProfile.jsp", errorPage) );
        actions.put("actionForgotPassword",      new ActionForgotPassword("actionForgotPassword", Util.APPLICATION_URL + "forgotPassword.jsp", errorPage) );
        actions.put("actionChangePasswordNew",      new ActionChangePasswordNew("actionChangePasswordNew", Util.APPLICATION_URL + "changePasswordNew.jsp", errorPage) );
        actions.put("actionChangeInitialPassword",      new ActionChangeInitialPassword("actionChangeInitialPassword", Util.APPLICATION_URL + "changeInitialPassword.jsp", errorPage) );
        actions.put("actionAdminProjectsShell",  new ActionGeneric("actionAdminProjectsShell", Util.APPLICATION_URL + "adminProjectsShell.jsp", errorPage) );
        actions.put("actionAdminProjects",       new ActionProject("actionAdminProjects", Util.APPLICATION_URL + "adminProjects.jsp", errorPage) );
        actions.put("actionAdminProjectDetail",  new ActionAdminProjectDetail("actionAdminProjectDetail", Util.APPLICATION_URL + "adminProjectDetail.jsp", errorPage) );
        actions.put("actionAdminCubeSettings",   new ActionAdminCubeSettings("actionAdminCubeSettings", Util.APPLICATION_URL + "adminCubeSettings.jsp", errorPage) );
        actions.put("actionAdminGlobalCharacteristics",       new ActionAdminGlobalCharacteristics("actionAdminGlobalCharacteristics", Util.APPLICATION_URL + "adminGlobalCharacteristics.jsp", errorPage) );
        actions.put("actionAdminMilestones",     new ActionAdminMilestones("actionAdminMilestones", Util.APPLICATION_URL + "adminMilestones.jsp", errorPage) );
        actions.put("actionAdminTriggers",       new ActionAdminTriggers("actionAdminTriggers", Util.APPLICATION_URL + "adminTriggers.jsp", errorPage) );
        // The key is actionLicenseInfo, which is shorter than the class name. The frompage entry
        // below uses the same short key.
        actions.put("actionLicenseInfo",              new ActionLicenseInformation(Util.APPLICATION_URL + "licenseInfo.jsp", errorPage) );

        actions.put("actionProjectList",         new ActionProjectList(Util.APPLICATION_URL + "projectList.jsp", errorPage) );
        // Four separate ActionRiskList objects, each told its own key and given its own list page.
        // The keys are passed in, so one class can serve all four lists.
        actions.put("actionPendingRiskList",     new ActionRiskList("actionPendingRiskList", Util.APPLICATION_URL + "pendingRiskList.jsp", errorPage) );
        actions.put("actionRetiredRiskList",     new ActionRiskList("actionRetiredRiskList", Util.APPLICATION_URL + "retiredRiskList.jsp", errorPage) );
        actions.put("actionRejectedRiskList",  new ActionRiskList("actionRejectedRiskList", Util.APPLICATION_URL + "rejectedRiskList.jsp", errorPage) );
        actions.put("actionRiskList",  new ActionRiskList("actionRiskList", Util.APPLICATION_URL + "riskList.jsp", errorPage) );
        // The normal and roll-up prioritize pages share ActionRiskPrioritize, which takes no name
        // argument. Only the target page tells the two entries apart.
        actions.put("actionRiskPrioritize",      new ActionRiskPrioritize(Util.APPLICATION_URL + "riskPrioritize.jsp", errorPage) );
        actions.put("actionRiskPrioritizeRollUp",      new ActionRiskPrioritize(Util.APPLICATION_URL + "riskPrioritizeRollUp.jsp", errorPage) );
        // Six ActionRiskDetail objects, plus actionAuditTrail further down, share one class and
        // differ by the key they receive and their riskDetail page.
        actions.put("actionRiskDetailRootCause", new ActionRiskDetail("actionRiskDetailRootCause", Util.APPLICATION_URL + "riskDetail_rootCause.jsp", errorPage) );
        actions.put("actionRiskDetailMitigation",    new ActionRiskDetail("actionRiskDetailMitigation",  Util.APPLICATION_URL + "riskDetail_mitigation.jsp",  errorPage) );
        actions.put("actionRiskDetailAssociation",    new ActionRiskDetail("actionRiskDetailAssociation",  Util.APPLICATION_URL + "riskDetail_association.jsp",  errorPage) );
        actions.put("actionRiskDetailContingency",   new ActionRiskDetail("actionRiskDetailContingency",  Util.APPLICATION_URL + "riskDetail_contingency.jsp", errorPage) );
        actions.put("actionRiskDetailHistoricalLog", new ActionRiskDetail("actionRiskDetailHistoricalLog",  Util.APPLICATION_URL + "riskDetail_historicalLog.jsp", errorPage) );
        actions.put("actionRiskDetail",              new ActionRiskDetail("actionRiskDetail",  Util.APPLICATION_URL + "riskDetail.jsp", errorPage) );
        actions.put("actionHistoricalLog",           new ActionHistoricalLog(Util.APPLICATION_URL + "historicalLog.jsp", errorPage) );

        // The key is the plural actionMitigationStepsList, while the detail entry below uses the
        // singular actionMitigationStepDetail. Both spellings must match exactly wherever they are
        // looked up.
        actions.put("actionMitigationStepsList", new ActionMitigationStepList("actionMitigationStepsList", Util.APPLICATION_URL + "mitigationSteps.jsp", errorPage) );
        actions.put("actionMitigationStepDetail", new ActionMitigationStepDetail(Util.APPLICATION_URL + "mitigationStepDetail.jsp", errorPage) );
        actions.put("actionAdminExportProjectPreview", new ActionGeneric("actionAdminExportProjectPreview", Util.APPLICATION_URL + "adminExportProjectPreview.jsp", errorPage) );
        actions.put("actionAdminExportProject", new ActionGeneric("actionAdminExportProjectPreview", Util.APPLICATION_URL + "adminExportProject.jsp", errorPage) );
        actions.put("actionImportExportProjectPreview", new ActionGeneric("actionImportExportProjectPreview", Util.APPLICATION_URL + "importExportProjectsPreview.jsp", errorPage) );
        actions.put("actionImportExportRiskPreview", new ActionGeneric("actionImportExportRiskPreview", Util.APPLICATION_URL + "importExportRisksPreview.jsp", errorPage) );
        actions.put("actionExportMitigationStepsPreview",  new ActionGeneric("actionExportMitigationStepsPreview", Util.APPLICATION_URL + "exportMitigationStepsPreview.jsp", errorPage) );
        // actionExportProject and actionExportRisk both target exportProjectRisks.jsp, but each is
        // its own ActionGeneric with its own name.
        actions.put("actionExportProject",  new ActionGeneric("actionExportProject", Util.APPLICATION_URL  + "exportProjectRisks.jsp", errorPage) );
        actions.put("actionExportRisk",  new ActionGeneric("actionExportRisk", Util.APPLICATION_URL  + "exportProjectRisks.jsp", errorPage) );
        actions.put("actionExportRisksDetails", new ActionGeneric("actionExportRisksDetails", Util.APPLICATION_URL + "exportRisksDetails.jsp", errorPage) );
        actions.put("actionExportMitigationSteps", new ActionGeneric("actionExportMitigationSteps", Util.APPLICATION_URL + "exportMitigationSteps.jsp", errorPage) );

        actions.put("actionAuditTrail",  new ActionRiskDetail("actionAuditTrail",  Util.APPLICATION_URL + "riskDetail_auditTrail.jsp", errorPage) );
        // actionAuditTrailFrame uses ActionListScreen and is never copied into frompage, so
        // getFromAction returns null for it.
        actions.put("actionAuditTrailFrame",    new ActionListScreen("actionAuditTrailFrame", Util.APPLICATION_URL + "auditTrail.jsp",  errorPage) );

        // The subproject detail page reuses ActionAdminProjectDetail under a different key and
        // page.
        actions.put("actionSubprojectDetail",    new ActionAdminProjectDetail("actionSubprojectDetail", Util.APPLICATION_URL + "subprojectsDetail.jsp", errorPage) );

        // These project-level entries reuse the admin classes for cube settings, characteristics,
        // milestones and triggers, with their own keys and non-admin pages.
        actions.put("actionProjectSetup",       new ActionGeneric("actionProjectSetup", Util.APPLICATION_URL + "projectSetup.jsp", errorPage) );
        actions.put("actionCubeSettings",       new ActionAdminCubeSettings("actionCubeSettings", Util.APPLICATION_URL + "cubeSettings.jsp", errorPage) );
        actions.put("actionGlobalCharacteristics",       new ActionAdminGlobalCharacteristics("actionGlobalCharacteristics", Util.APPLICATION_URL + "projectCharacteristics.jsp", errorPage) );
        actions.put("actionMilestones",         new ActionAdminMilestones("actionMilestones", Util.APPLICATION_URL + "milestones.jsp", errorPage) );
        actions.put("actionTriggers",           new ActionAdminTriggers("actionTriggers", Util.APPLICATION_URL + "triggers.jsp", errorPage) );
        // ActionAssignResources is built twice, here for projectUsers.jsp and again under
        // actionAssignResources for adminAssignManagers.jsp. The two are independent objects.
        actions.put("actionProjectUsers",                 new ActionAssignResources(Util.APPLICATION_URL + "projectUsers.jsp", errorPage) );
        actions.put("actionAssociationList",    new ActionAssociationList("actionAssociationList", Util.APPLICATION_URL + "riskAssociations.jsp", errorPage) );
        actions.put("actionAssociationDetail",  new ActionAssociationDetail(Util.APPLICATION_URL + "associationDetail.jsp", errorPage) );

        actions.put("actionSubprojectsShell",       new ActionSubProjectShell("actionSubprojectsShell", Util.APPLICATION_URL + "subprojectsShell.jsp", errorPage) );
        actions.put("actionSubprojects",       new ActionSubProject("actionSubprojects", Util.APPLICATION_URL + "subprojects.jsp", errorPage) );

        // The retrieve and store mitigation-set keys map to the list and detail classes,
        // respectively.
        actions.put("actionMitigationRetrieveSet",    new ActionMitigationSetList(Util.APPLICATION_URL + "mitigationSetList.jsp",errorPage) );
        actions.put("actionMitigationStoreSet",    new ActionMitigationSetDetail(Util.APPLICATION_URL + "mitigationSetDetail.jsp",errorPage) );

        actions.put("actionReports",            new ActionReports(Util.APPLICATION_URL + "reports.jsp",errorPage) );
        actions.put("actionRiskState",          new ActionGeneric("actionRiskState", Util.APPLICATION_URL + "riskState.jsp",errorPage) );
        actions.put("actionRiskStateDetail",    new ActionRiskStateDetail(Util.APPLICATION_URL + "riskStateDetails.jsp",errorPage) );
        actions.put("actionRiskMonitor",          new ActionRiskMonitor(Util.APPLICATION_URL + "riskMonitor.jsp",errorPage) );
        actions.put("actionRiskMonitorDetail",    new ActionRiskMonitorDetail(Util.APPLICATION_URL + "riskMonitorDetails.jsp",errorPage) );

        actions.put("actionAssignResources",           new ActionAssignResources(Util.APPLICATION_URL + "adminAssignManagers.jsp", errorPage) );
        actions.put("actionGenerateReport",           new ActionGenerateReport(Util.APPLICATION_URL + "generateReport.jsp", errorPage) );
        actions.put("actionBanner",           new ActionBanner(Util.APPLICATION_URL + "banners.jsp", errorPage) );
        actions.put("actionTransferRisk",           new ActionTransferRisk(Util.APPLICATION_URL + "transferRisk.jsp", errorPage) );
        
        // The last two registrations are plain ActionGeneric pages. Like every key above them,
        // they need a matching frompage line below to be found by getFromAction.
        actions.put("actionAdminImportOldData",           new ActionGeneric("actionAdminImportOldData", Util.APPLICATION_URL + "adminImportOldData.jsp", errorPage) );
        actions.put("actionAdHocReports",           new ActionGeneric("actionAdHocReports", Util.APPLICATION_URL + "reports_adHoc.jsp", errorPage) );

        //
        // Create a complete list of frompage->action
        //   for all actions a page might be sent from
        //   errors, etc.
        //

        // login
        frompage.put("actionLogin",                 actions.get("actionLogin") );

        // Every frompage value is read back from 'actions', so a name that was not registered
        // above makes actions.get return null, and Hashtable.put then throws NullPointerException,
        // aborting init and therefore getInstance or refresh.
        frompage.put("actionTransferRisk",    actions.get("actionTransferRisk") );

        // common
        frompage.put("actionLogout",                actions.get("actionLogout") );
        // Adding a new page means a put into 'actions' above and, if requests may come from it, a
        // matching put here under the identical key.
        frompage.put("actionAdminHome",             actions.get("actionAdminHome") );
        frompage.put("actionAdminUsersShell",       actions.get("actionAdminUsersShell") );
        frompage.put("actionAdminUsers",            actions.get("actionAdminUsers") );
        frompage.put("actionAdminUserDetail",       actions.get("actionAdminUserDetail") );
        frompage.put("actionAdminPasswordAttributes", actions.get("actionAdminPasswordAttributes") );
        frompage.put("actionChangePassword",                actions.get("actionChangePassword") );
        frompage.put("actionChangePasswordNew",                actions.get("actionChangePasswordNew") );
        frompage.put("actionChangeInitialPassword",                actions.get("actionChangeInitialPassword") );
        frompage.put("actionForgotPassword",        actions.get("actionForgotPassword") );
        frompage.put("actionAdminProjectsShell",    actions.get("actionAdminProjectsShell") );
        frompage.put("actionAdminProjects",         actions.get("actionAdminProjects") );
        frompage.put("actionAdminProjectDetail",    actions.get("actionAdminProjectDetail") );
        frompage.put("actionAdminCubeSettings",     actions.get("actionAdminCubeSettings") );
        frompage.put("actionAdminGlobalCharacteristics",
            actions.get("actionAdminGlobalCharacteristics") );
        frompage.put("actionAdminMilestones",       actions.get("actionAdminMilestones") );
        frompage.put("actionAdminTriggers",         actions.get("actionAdminTriggers") );
        frompage.put("actionLicenseInfo",           actions.get("actionLicenseInfo") );

        // user
        frompage.put("actionProjectList",           actions.get("actionProjectList") );
        frompage.put("actionPendingRiskList",       actions.get("actionPendingRiskList") );
        frompage.put("actionRetiredRiskList",       actions.get("actionRetiredRiskList") );
        frompage.put("actionRejectedRiskList",      actions.get("actionRejectedRiskList") );
        frompage.put("actionRiskList",                 actions.get("actionRiskList") );
        frompage.put("actionRiskPrioritize",        actions.get("actionRiskPrioritize") );
        frompage.put("actionRiskPrioritizeRollUp",        actions.get("actionRiskPrioritizeRollUp") );
        frompage.put("actionRiskDetailRootCause",   actions.get("actionRiskDetailRootCause") );
        frompage.put("actionRiskDetailMitigation",  actions.get("actionRiskDetailMitigation") );
        frompage.put("actionRiskDetailAssociation", actions.get("actionRiskDetailAssociation") );
        frompage.put("actionRiskDetailContingency", actions.get("actionRiskDetailContingency") );
        frompage.put("actionRiskDetailHistoricalLog", actions.get("actionRiskDetailHistoricalLog") );
        frompage.put("actionRiskDetail",            actions.get("actionRiskDetail") );
        frompage.put("actionMitigationStepsList",   actions.get("actionMitigationStepsList") );
        frompage.put("actionMitigationStepDetail",   actions.get("actionMitigationStepDetail") );
        frompage.put("actionAssociationDetail",        actions.get("actionAssociationDetail") );

        frompage.put("actionAssociationList",       actions.get("actionAssociationList") );
        // Export and import entries reuse the ActionGeneric objects registered above, so the page
        // a request came from and the destination resolve to the same object.
        frompage.put("actionAdminExportProjectPreview", actions.get("actionAdminExportProjectPreview") );
        frompage.put("actionAdminExportProject", actions.get("actionAdminExportProject") );

        frompage.put("actionImportExportProjectPreview",     actions.get("actionImportExportProjectPreview") );
        frompage.put("actionImportExportRiskPreview",          actions.get("actionImportExportRiskPreview") );
        frompage.put("actionExportMitigationStepsPreview",         actions.get("actionExportMitigationStepsPreview") );
        frompage.put("actionExportProject",         actions.get("actionExportProject") );
        frompage.put("actionExportRisk",            actions.get("actionExportRisk") );
        frompage.put("actionExportRisksDetails",    actions.get("actionExportRisksDetails") );
        frompage.put("actionExportMitigationSteps", actions.get("actionExportMitigationSteps") );

        // Putting the same key again just overwrites it with the same value.
        frompage.put("actionHistoricalLog",        actions.get("actionHistoricalLog") );
        frompage.put("actionAuditTrail",           actions.get("actionAuditTrail") );
        frompage.put("actionAuditTrail",           actions.get("actionAuditTrail") );

  	  // The project setup block mirrors the project-level registrations. The admin variants were
  	  // mapped earlier under their actionAdmin keys.
  	  frompage.put("actionProjectSetup",         actions.get("actionProjectSetup") );
        frompage.put("actionCubeSettings",         actions.get("actionCubeSettings") );
        frompage.put("actionGlobalCharacteristics",actions.get("actionGlobalCharacteristics") );
        frompage.put("actionMilestones",           actions.get("actionMilestones") );
        frompage.put("actionTriggers",             actions.get("actionTriggers") );
        frompage.put("actionProjectUsers",         actions.get("actionProjectUsers") );

        // The subproject shell, list and detail pages are mapped here. Each value is read from
        // 'actions' under the same key.
        frompage.put("actionSubprojectsShell",     actions.get("actionSubprojectsShell") );
        frompage.put("actionSubprojects",          actions.get("actionSubprojects") );
        frompage.put("actionSubprojectDetail",     actions.get("actionSubprojectDetail") );

        frompage.put("actionMitigationRetrieveSet",     actions.get("actionMitigationRetrieveSet") );
        frompage.put("actionMitigationStoreSet",     actions.get("actionMitigationStoreSet") );

        frompage.put("actionReports",              actions.get("actionReports") );
        frompage.put("actionRiskState",               actions.get("actionRiskState") );
        frompage.put("actionRiskStateDetail",         actions.get("actionRiskStateDetail") );
        frompage.put("actionRiskMonitor",            actions.get("actionRiskMonitor") );
        frompage.put("actionRiskMonitorDetail",      actions.get("actionRiskMonitorDetail") );

        // The single frompage entry for ActionAssignResources refers to the
        // adminAssignManagers.jsp instance. actionProjectUsers, mapped above, refers to the other
        // instance.
        frompage.put("actionAssignResources",      actions.get("actionAssignResources") );
        frompage.put("actionGenerateReport",      actions.get("actionGenerateReport") );
        
        frompage.put("actionBanner",            actions.get("actionBanner") );

        // These last entries complete the mapping for the final registrations in 'actions'.
        frompage.put("actionAdminImportOldData",      actions.get("actionAdminImportOldData") );
        frompage.put("actionAdHocReports",      actions.get("actionAdHocReports") );

        // The only return value is true. A failure during construction or a missing registration
        // surfaces as an exception rather than false.
        return true;
    }

    /** Action Controller Method - Global support method */
    public String getTimeoutPage() {
        // The timeout page is built from Util.APPLICATION_URL on each call and is not registered
        // as an Action.
        return Util.APPLICATION_URL + "timeout.jsp";
    }

    public String getLoginPage() {
        // The login page is not stored separately. It comes from getTarget on the Action
        // registered as actionLogin, so it follows whatever target that action was constructed
        // with.
        Action login = (Action) getToAction("actionLogin");
        return login.getTarget();
    }

    public String getActionErrorPage() {
        // This looks up the same actionLogin entry as getLoginPage, not the errorPage string given
        // to each Action in init, so both methods return the same value.
        Action login = (Action) getToAction("actionLogin");
        return login.getTarget();
    }

    /**
     * This page is built from Util.APPLICATION_URL plus errorWebPage.jsp, which is a different
     * file from the error.jsp page handed to each Action in init.
     */
    public String getWebErrorPage() { return Util.APPLICATION_URL + "errorWebPage" + ".jsp"; }

}
