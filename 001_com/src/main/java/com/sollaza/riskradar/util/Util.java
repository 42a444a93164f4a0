/*
 * Holds the application's shared constants, loads runtime settings from a properties file when the
 * class initializes, and offers static helpers built on the data accessors. Users and mitigation
 * options are cached in static fields and filled on first request. Project value tables sit in a
 * per-type array that is cleared and refetched on every lookup, while projects, mitigation sets
 * and banners are read afresh on each call. The risk transfer methods update the database through
 * RiskAccessor, adjust the in-memory Project objects, then send a notice by mail. Each mail method
 * checks that SMTP settings are present, gathers recipients by project access level and ownership,
 * and builds an HTML body with the message builders; all but associationAllEmail hand the send to
 * a background thread.
 */
package com.sollaza.riskradar.util;

import com.sollaza.riskradar.access.BannerAccessor;
import com.sollaza.riskradar.access.MitigationOptionAccessor;
import com.sollaza.riskradar.access.MitigationSetAccessor;
import com.sollaza.riskradar.access.ProjectAccessor;
import com.sollaza.riskradar.access.RiskAccessor;
import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.beans.Association;
import com.sollaza.riskradar.beans.Banner;
import com.sollaza.riskradar.beans.ExternalTrigger;
import com.sollaza.riskradar.beans.MitigationSet;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.Trigger;
import com.sollaza.riskradar.beans.User;
import com.myutility.conversions.GeneralUtil;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * logIt, handleException and TEST_MODE are used here without qualification and are not declared in
 * this class, so they come from the Util2 superclass chain. Every static method below is reached
 * as Util.x or, through inheritance, as Util2's subclass member.
 */
public class Util extends Util2 {

	public static final String VERSION_ATTR_NAME = "versionAttr";
	/**
	 * Colors are stored as 24-bit values packed into an int as 0xRRGGBB, so RED fills only the top
	 * byte and YELLOW the top two.
	 */
	public static final int RED = 0xFF0000;
	public static final int YELLOW = 0xFFFF00;
	public static final int GREEN = 0x11E816;
	public static final int OPPORTUNITY_COLOR1 = 0xE6C71A;
	public static final int OPPORTUNITY_COLOR2 = 0xDA9225;
	public static final int OPPORTUNITY_COLOR3 = 0x7BEB78;
	public static final int OPPORTUNITY_COLOR4 = 0xC4CBFE;
	public static final int OPPORTUNITY_COLOR5 = 0xFF00FF;
	public static final int OPPORTUNITY_COLOR6 = 0x5353FF;
	/**
	 * Fixed row-count choices in ascending order, 5 through 20 in steps of 5; the array is final
	 * but its elements can still be changed by any caller.
	 */
	public static final int[] DISPLAY_COUNT = {5, 10, 15, 20};
	/**
	 * Translator.getText runs once, while the class is initializing, so these three labels keep
	 * whatever text the translator returned at that moment; later language changes do not reach
	 * them.
	 */
	public static final String RISK_TREND_LEVEL_DOWN = Translator.getText("RISK_LEVEL_LOW"); // down is good
	public static final String RISK_TREND_LEVEL_LEVEL = Translator.getText("RISK_LEVEL_MID");
	public static final String RISK_TREND_LEVEL_UP = Translator.getText("RISK_LEVEL_HIGH"); // up is bad
	/**
	 * The default points at the very String object of the middle level, so both == and equals
	 * match it.
	 */
	public static final String DEFAULT_RISK_TREND_LEVEL = RISK_TREND_LEVEL_LEVEL;
	public static final int DEFAULT_SHORT_TERM_IMPACT = 30;
	public static final int DEFAULT_MID_TERM_IMPACT = 90;
	public static final int DEFAULT_CUBE_SIZE = 5;
	/**
	 * BigDecimal.valueOf(double) goes through Double.toString, so .9 yields exactly 0.9 with scale
	 * 1 rather than the long binary expansion that new BigDecimal(0.9) would hold. equals on
	 * BigDecimal also compares scale, so 0.9 and 0.90 are not equal even though compareTo returns
	 * 0.
	 */
	public static final BigDecimal DEFAULT_YAXIS_FACTOR1_VALUE = BigDecimal.valueOf(.9);
	public static final BigDecimal DEFAULT_YAXIS_FACTOR2_VALUE = BigDecimal.valueOf(.7);
	public static final BigDecimal DEFAULT_YAXIS_FACTOR3_VALUE = BigDecimal.valueOf(.5);
	public static final BigDecimal DEFAULT_YAXIS_FACTOR4_VALUE = BigDecimal.valueOf(.3);
	public static final BigDecimal DEFAULT_YAXIS_FACTOR5_VALUE = BigDecimal.valueOf(.1);
	/**
	 * The X-axis defaults are plain ints 1 to 5 rising, while the Y-axis defaults above are
	 * decimals falling from 0.9 to 0.1 in steps of 0.2.
	 */
	public static final int DEFAULT_XAXIS_FACTOR1_VALUE = 1;
	public static final int DEFAULT_XAXIS_FACTOR2_VALUE = 2;
	public static final int DEFAULT_XAXIS_FACTOR3_VALUE = 3;
	public static final int DEFAULT_XAXIS_FACTOR4_VALUE = 4;
	public static final int DEFAULT_XAXIS_FACTOR5_VALUE = 5;
	public static final BigDecimal DEFAULT_MIN_MID_RISK_LEVEL_VALUE = BigDecimal.valueOf(.8);
	public static final BigDecimal DEFAULT_MAX_MID_RISK_LEVEL_VALUE = BigDecimal.valueOf(2.5);
	/**
	 * Length of projectValues; it equals the count of PROJECT_*_TYPE indexes declared below, 0
	 * through 6. Adding a type needs this raised and a matching line in resetAllProjectValues, or
	 * the new index throws ArrayIndexOutOfBoundsException.
	 */
	private static final int PROJECT_TYPES_MAX = 7;
	/**
	 * One slot per project value type. Each slot is a table that maps a project id string to a
	 * TreeMap of that project's values for the type. The collections are raw, so every read needs
	 * a cast.
	 */
	private static Hashtable[] projectValues = new Hashtable[PROJECT_TYPES_MAX];
	/**
	 * These indexes select a slot of projectValues and are also the type argument handed to
	 * ProjectAccessor.getAllProjectValues.
	 */
	public static final int PROJECT_CATEGORY_TYPE = 0;
	public static final int PROJECT_AFFECTED_PHASE_TYPE = 1;
	public static final int PROJECT_CONTROL_TYPE = 2;
	public static final int PROJECT_SOURCE_TYPE = 3;
	public static final int PROJECT_STATUS_TYPE = 4;
	public static final int PROJECT_SECURITY_CLEARANCE_TYPE = 5;
	public static final int PROJECT_ATTENTION_LEVEL_TYPE = 6;
	/**
	 * A null here means not yet loaded. getAllMitigationOptions and getAllUsers fill these on
	 * first request, and refresh sets them back to null so the next request reads the database
	 * again.
	 */
	private static TreeMap mitigationOptions = null;
	private static Hashtable milestones = null;
	/**
	 * Once filled, the map is keyed by user id string and is shared: getAllUsers hands this same
	 * object to callers.
	 */
	private static TreeMap users = null;
	public static final String VALID_DATE = "validDate";
	public static final String ERROR_WEB_PAGE = "errorWebPage";
	public static final String ACTION_ERROR = "error";
	public static final String ACTION_LOGIN = "actionLogin";
	public static final String ACTION_PKILOGIN = "actionPKILogin";
	public static final String ACTION_LOGOUT = "actionLogout";
	public static final String ACTION_ADMIN_HOME = "actionAdminHome";
	public static final String ACTION_ADMIN_USERS_SHELL = "actionAdminUsersShell";
	public static final String ACTION_ADMIN_USERS = "actionAdminUsers";
	public static final String ACTION_ADMIN_USER_DETAIL = "actionAdminUserDetail";
	public static final String ACTION_ADMIN_PASSWORD_ATTRIBUTES = "actionAdminPasswordAttributes";
	public static final String ACTION_ADMIN_PASSWORD_ATTRIBUTES_SAVED = "actionAdminPasswordAttributesSaved";
	public static final String CHANGE_PASSWORD_DETAIL = "changePassword";
	public static final String ACTION_CHANGE_PASSWORD = "actionChangePassword";
	public static final String ACTION_CHANGE_PASSWORD_NEW = "actionChangePasswordNew";
	public static final String ACTION_CHANGE_INITIAL_PASSWORD = "actionChangeInitialPassword";
	public static final String FORGOT_PASSWORD_DETAIL = "forgotPassword";
	public static final String ACTION_FORGOT_PASSWORD = "actionForgotPassword";
	public static final String ACTION_ADMIN_PROJECTS_SHELL = "actionAdminProjectsShell";
	public static final String ACTION_ADMIN_PROJECTS = "actionAdminProjects";
	public static final String ACTION_ADMIN_PROJECT_DETAIL = "actionAdminProjectDetail";
	public static final String ACTION_ADMIN_CUBE_SETTINGS = "actionAdminCubeSettings";
	public static final String ACTION_ADMIN_GLOBAL_CHARACTERISTICS = "actionAdminGlobalCharacteristics";
	public static final String ACTION_ADMIN_MILESTONES = "actionAdminMilestones";
	public static final String ACTION_ADMIN_TRIGGERS = "actionAdminTriggers";
	public static final String ACTION_LICENSE_INFO = "actionLicenseInfo";
	public static final String ACTION_PROJECT_LIST = "actionProjectList";
	public static final String ACTION_PENDING_RISK_LIST = "actionPendingRiskList";

	public static final String ACTION_RETIRED_RISK_LIST = "actionRetiredRiskList";
	public static final String ACTION_RISK_LIST = "actionRiskList";
	public static final String ACTION_REJECTED_RISK_LIST = "actionRejectedRiskList";
	public static final String ACTION_RISK_PRIORITIZE = "actionRiskPrioritize";
	public static final String ACTION_RISK_PRIORITIZE_ROLL_UP = "actionRiskPrioritizeRollUp";
	public static final String ACTION_RISK_DETAIL = "actionRiskDetail";
	public static final String ACTION_RISK_DETAIL_ROOT_CAUSE = "actionRiskDetailRootCause";
	public static final String ACTION_RISK_DETAIL_MITIGATION = "actionRiskDetailMitigation";
	public static final String ACTION_RISK_DETAIL_ASSOCIATION = "actionRiskDetailAssociation";
	public static final String ACTION_RISK_DETAIL_CONTINGENCY = "actionRiskDetailContingency";
	public static final String ACTION_RISK_DETAIL_HISTORICAL_LOG = "actionRiskDetailHistoricalLog";
	public static final String ACTION_MITIGATION_STEPS_LIST = "actionMitigationStepsList";
	public static final String ACTION_MITIGATION_STEP_DETAIL = "actionMitigationStepDetail";
	public static final String ACTION_HISTORICAL_LOG = "actionHistoricalLog";
	public static final String ACTION_AUDIT_TRAIL = "actionAuditTrail";
	public static final String ACTION_ADMIN_EXPORT_PROJECT_PREVIEW = "actionAdminExportProjectPreview";
	public static final String ACTION_ADMIN_EXPORT_PROJECT = "actionAdminExportProject";
	public static final String ACTION_IMPORT_EXPORT_PROJECT_PREVIEW = "actionImportExportProjectPreview";
	public static final String ACTION_IMPORT_EXPORT_RISK_PREVIEW = "actionImportExportRiskPreview";
	public static final String ACTION_EXPORT_MITIGATION_STEPS_PREVIEW = "actionExportMitigationStepsPreview";
	public static final String ACTION_EXPORT_PROJECT = "actionExportProject";
	public static final String ACTION_EXPORT_RISK = "actionExportRisk";
	public static final String ACTION_EXPORT_RISKS_DETAILS = "actionExportRisksDetails";
	public static final String ACTION_EXPORT_MITIGATION_STEPS = "actionExportMitigationSteps";
	public static final String ACTION_ASSOCIATION_LIST = "actionAssociationList";
	public static final String ACTION_ASSOCIATION_DETAIL = "actionAssociationDetail";
	public static final String ACTION_PROJECT_DETAIL = "actionProjectDetail";
	public static final String ACTION_PROJECT_SETUP = "actionProjectSetup";
	public static final String ACTION_CUBE_SETTINGS = "actionCubeSettings";
	public static final String ACTION_GLOBAL_CHARACTERISTICS = "actionGlobalCharacteristics";
	public static final String ACTION_MILESTONES = "actionMilestones";
	public static final String ACTION_TRIGGERS = "actionTriggers";
	public static final String ACTION_PROJECT_USERS = "actionProjectUsers";
	public static final String ACTION_SUBPROJECTS_SHELL = "actionSubprojectsShell";
	public static final String ACTION_SUBPROJECTS = "actionSubprojects";
	public static final String ACTION_SUBPROJECT_DETAIL = "actionSubprojectDetail";
	public static final String ACTION_MITIGATION_SET_LIST = "actionMitigationSetList";
	public static final String ACTION_MITIGATION_RETRIEVE_SET = "actionMitigationRetrieveSet";
	public static final String ACTION_MITIGATION_STORE_SET = "actionMitigationStoreSet";
	public static final String ACTION_MITIGATION_VIEW_SET = "actionMitigationViewSet";
	public static final String ACTION_REPORTS = "actionReports";
	public static final String ACTION_AD_HOC_REPORTS = "actionAdHocReports";
	public static final String ACTION_GENERATE_REPORT = "actionGenerateReport";
	public static final String ACTION_RISK_STATE = "actionRiskState";
	public static final String ACTION_RISK_STATE_DETAIL = "actionRiskStateDetail";
	public static final String ACTION_RISK_MONITOR = "actionRiskMonitor";
	public static final String ACTION_RISK_MONITOR_DETAIL = "actionRiskMonitorDetail";
	public static final String ACTION_ASSIGN_RESOURCES = "actionAssignResources";
	public static final String ACTION_BANNER = "actionBanner";
	public static final String ACTION_AUDIT_TRAIL_FRAME = "actionAuditTrailFrame";
	public static final String ACTION_TRANSFER_RISK = "actionTransferRisk";
	public static final String ACTION_ADMIN_IMPORT_OLD_DATA = "actionAdminImportOldData";
	/**
	 * Attribute keys are plain strings; what other code matches is the text of the value, not the
	 * constant name, so changing a value changes the key everywhere the constant is used.
	 */
	public static final String UTIL_ATTR_NAME = "utilAttr";
	public static final String FORM_NAME_ATTR_NAME = "formNameAttr";
	public static final String ERROR_ATTR_NAME = "errorNameAttr";
	public static final String TO_ACTION_ATTR_NAME = "toActionAttr";
	public static final String FROM_ACTION_ATTR_NAME = "fromActionAttr";
	public static final String SECONDARY_ACTION_ATTR_NAME = "secondaryActionAttr";
	public static final String SAVE_DATA_ATTR_NAME = "saveDataAttr";
	public static final String SAVE_CUBE_SETTINGS_DATA_ATTR_NAME = "saveCubeSettingsDataAttr";
	public static final String EXPORT_CVS_ATTR_NAME = "exportCVSAttr";
	public static final String NEW_ATTR_NAME = "newAttr";
	public static final String SAVE_NEW_ATTR_NAME = "saveNewAttr";
	public static final String DELETE_ATTR_NAME = "deleteAttr";
	public static final String EXPORT_ATTR_NAME = "exportAttr";
	public static final String IMPORT_ATTR_NAME = "importAttr";
	public static final String ROLLUP_ATTR_NAME = "rollupAttr";
	public static final String APPEND_ATTR_NAME = "appendAttr";
	public static final String IMPORT_EXPORT_TYPE_ATTR_NAME = "importExportTypeAttr";
	/**
	 * Import/export kinds numbered 0, 1 and 2. Despite the _ATTR_NAME suffix these are ints, not
	 * attribute key strings.
	 */
	public static final int PROJECT_IMPORT_EXPORT_TYPE_ATTR_NAME = 0;
	public static final int RISK_IMPORT_EXPORT_TYPE_ATTR_NAME = 1;
	public static final int MITIGATION_STEPS_IMPORT_EXPORT_TYPE_ATTR_NAME = 2;
	/**
	 * Result codes of findDataTypeOfAString. INVALID_TYPE is returned only for null input; every
	 * non-null string maps to one of the other four.
	 */
	public static final int INVALID_TYPE = -1;
	public static final int NUMBER_TYPE = 1;
	public static final int DATE_TYPE = 2;
	public static final int BOOLEAN_TYPE = 3;
	public static final int STRING_TYPE = 4;
	public static final int ENTERPRISE_PROJECT_ID = 1;
	public static final String LOGGED_IN_USER_OBJECT_ATTR_NAME = "loggedInUserObjectAttr";
	public static final String CURRENT_PROJECT_OBJECT_ATTR_NAME = "currentProjectObjectAttr";
	public static final String CURRENT_PROJECT_ID_ATTR_NAME = "currentProjectIDAttr";
	public static final String USER_OBJECT_ATTR_NAME = "userObjectAttr";
	public static final String USER_LIST_ATTR_NAME = "userListAttr";
	public static final String PROJECT_OBJECT_ATTR_NAME = "projectObjectAttr";
	public static final String PROJECT_LIST_ATTR_NAME = "projectListAttr";
	public static final String LICENSE_OBJECT_ATTR_NAME = "licenseObjectAttr";
	public static final String LICENSE_OBJECT_ATTR_NAME2 = "licenseObjectAttr2";
	public static final String MILESTONE_OBJECT_ATTR_NAME = "milestoneObjectAttr";
	public static final String MILESTONE_LIST_ATTR_NAME = "milestoneListAttr";
	public static final String DISPLAY_TYPE_FILTER_ATTR_NAME = "displayTypeFilterAttr";
	public static final String PROJECT_USERS_LIST_ATTR_NAME = "projectUsersListAttr";
	public static final String USERS_LIST_ATTR_NAME = "usersListAttr";
	public static final String SUB_PROJECT_LIST_ATTR_NAME = "subProjectListAttr";
	public static final String TOPLEVEL_PROJECT_OBJECT_ATTR_NAME = "topLevelProjectObjectAttr";
	public static final String MITI_STEPS_OBJECT_ATTR_NAME = "mitiStepsObjectAttr";
	public static final String RISK_OBJECT_ATTR_NAME = "riskObjectAttr";
	public static final String RISK_LIST_ATTR_NAME = "riskListAttr";
	public static final String MITIGATION_STEP_OBJECT_ATTR_NAME = "mitigationStepObjectAttr";
	public static final String MITIGATION_SET_OBJECT_ATTR_NAME = "mitigationSetObjectAttr";
	public static final String BANNER_OBJECT_ATTR_NAME = "bannerObjectAttr";
	public static final String PROJECT_ID_ATTR_NAME = "projectIDAttr";
	public static final String RISK_ID_ATTR_NAME = "riskIDAttr";
	public static final String HISTORICAL_LOG_ID_ATTR_NAME = "historicalLogIDAttr";
	public static final String MITIGATION_OPTION_ID_ATTR_NAME = "mitigationOptionIDAttr";
	public static final String MITIGATION_SET_ID_ATTR_NAME = "mitigationSetIDAttr";
	public static final String MITIGATION_STEP_ID_ATTR_NAME = "mitigationStepIDAttr";
	public static final String MILESTONE_ID_ATTR_NAME = "milestoneIDAttr";
	public static final String USER_ID_ATTR_NAME = "userIDAttr";
	public static final String BANNER_ID_ATTR_NAME = "bannerIDAttr";
	public static final String RECORD_INDEX_ATTR_NAME = "recordIndexAttr";
	public static final String RECORD_NUMBER_ATTR_NAME = "recordNumberAttr";
	public static final String UPLOAD_MESSAGE_ATTR_NAME = "uploadMessageAttr";
	public static final String USERNAME_ATTR_NAME = "usernameAttr";
	public static final String PASSWORD_ATTR_NAME = "passwordAttr";
	public static final String NEW_PASSWORD_ATTR_NAME = "newPasswordAttr";
	public static final String NEW_PASSWORD2_ATTR_NAME = "newPassword2Attr";
	public static final String OLD_PASSWORD_ATTR_NAME = "oldPasswordAttr";
	public static final String PASSWORD_ERROR_MSG = "pwdErrorMessage";
	public static final String PASSWORD_UPDATE_SUCCESS = "pwdUpdateSuccess";
	public static final String INVALID_RISKID_ERROR_MSG = "riskIDErrorMessage";
	public static final String INVALID_PROJECTID_ERROR_MSG = "projectIDErrorMessage";
	public static final String PASSWORD_ATTR_MINLENGTH = "passwordMinLengthAttr";
	public static final String PASSWORD_ATTR_NUMDIFFERENT = "passwordNumDifferentAttr";
	public static final String PASSWORD_ATTR_DAYSTOEXPIRE = "passwordDaysToExpireAttr";
	public static final String PASSWORD_ATTR_TWENTYFOURHOURFLAG = "passwordTwentyFourHourFlagAttr";
	public static final String PASSWORDATTRIBUTES_OBJECT_ATTR_NAME = "passwordAttributesObjectAttr";
	public static final String PASSWORDATTRIBUTES_NAVIGATE_CLICKED = "passwordAttributesNavigateClicked";
	public static final String VERIFIED_USER_ATTR_NAME = "verifiedUserAttr";
	public static final String USER_PERMISSION_ATTR_NAME = "userPermissionAttr";
	public static final String EMAIL_ADDRESS_ATTR_NAME = "emailAttr";
	public static final String IS_LICENSED_ATTR_NAME = "isLicensedAttr";
	public static final String IS_ADMIN_ATTR_NAME = "isAdminAttr";
	public static final String SECURITY_CLEARANCE_ATTR_NAME = "securityClearanceAttr";
	public static final String EMPLOYEE_NUMBER_ATTR_NAME = "employeeNumberAttr";
	public static final String DEPARTMENT_ATTR_NAME = "departmentAttr";
	public static final String PHONE_ATTR_NAME = "phoneAttr";
	public static final String FIRST_NAME_ATTR_NAME = "firstNameAttr";
	public static final String LAST_NAME_ATTR_NAME = "lastNameAttr";
	public static final String FILENAME_ATTR_NAME = "filenameAttr";
	public static final String FILEPATH_ATTR_NAME = "filepathAttr";
	public static final String IMPORT_MESSAGE_ATTR = "importMessageAttr";
	public static final String PROJECT_NAME_ATTR_NAME = "projectNameAttr";
	public static final String PROJECT_TITLE_ATTR_NAME = "projectTitleAttr";
	public static final String PROJECT_LEAD_ATTR_NAME = "projectLeadAttr";
	public static final String PROJECT_START_DATE_ATTR_NAME = "projectStartDateAttr";
	public static final String PROJECT_END_DATE_ATTR_NAME = "projectEndDateAttr";
	public static final String PROJECT_SHORT_TERM_ATTR_NAME = "projectShortTermAttr";
	public static final String PROJECT_MID_TERM_ATTR_NAME = "projectMidTermAttr";
	public static final String CLIENT_PROJECT_ID_ATTR_NAME = "clientProjectIDAttr";
	public static final String PROJECT_CONTROL_CATEGORIES_ATTR_NAME = "projectControlCategoriesAttr";
	public static final String PROJECT_RISK_CATEGORIES_ATTR_NAME = "projectRiskCategoriesAttr";
	public static final String PROJECT_PHASES_ATTR_NAME = "projectPhasesAttr";
	public static final String PROJECT_RISK_SOURCES_ATTR_NAME = "projectRiskSourcesAttr";
	public static final String PROJECT_STATUS_CATEGORIES_ATTR_NAME = "projectStatusCategoriesAttr";
	public static final String PROJECT_SECURITY_CLEARANCES_ATTR_NAME = "projectSecurityClearancesAttr";
	public static final String PROJECT_ATTENTION_LEVEL_ATTR_NAME = "projectAttentionLevelAttr";
	public static final String CUBE_SIZE_ATTR_NAME = "cubeSizeAttr";
	public static final String YAXIS_NAME_ATTR_NAME = "yAxisNameAttr";
	public static final String YAXIS_VALUE1_LABEL_ATTR_NAME = "yAxisValue1LabelAttr";
	public static final String YAXIS_VALUE2_LABEL_ATTR_NAME = "yAxisValue2LabelAttr";
	public static final String YAXIS_VALUE3_LABEL_ATTR_NAME = "yAxisValue3LabelAttr";
	public static final String YAXIS_VALUE4_LABEL_ATTR_NAME = "yAxisValue4LabelAttr";
	public static final String YAXIS_VALUE5_LABEL_ATTR_NAME = "yAxisValue5LabelAttr";
	public static final String YAXIS_VALUE1_FACTOR_ATTR_NAME = "yAxisValue1FactorAttr";
	public static final String YAXIS_VALUE2_FACTOR_ATTR_NAME = "yAxisValue2FactorAttr";
	public static final String YAXIS_VALUE3_FACTOR_ATTR_NAME = "yAxisValue3FactorAttr";
	public static final String YAXIS_VALUE4_FACTOR_ATTR_NAME = "yAxisValue4FactorAttr";
	public static final String YAXIS_VALUE5_FACTOR_ATTR_NAME = "yAxisValue5FactorAttr";
	public static final String XAXIS_NAME_ATTR_NAME = "xAxisNameAttr";
	public static final String XAXIS_VALUE1_LABEL_ATTR_NAME = "xAxisValue1LabelAttr";
	public static final String XAXIS_VALUE2_LABEL_ATTR_NAME = "xAxisValue2LabelAttr";
	public static final String XAXIS_VALUE3_LABEL_ATTR_NAME = "xAxisValue3LabelAttr";
	public static final String XAXIS_VALUE4_LABEL_ATTR_NAME = "xAxisValue4LabelAttr";
	public static final String XAXIS_VALUE5_LABEL_ATTR_NAME = "xAxisValue5LabelAttr";
	public static final String XAXIS_VALUE1_FACTOR_ATTR_NAME = "xAxisValue1FactorAttr";
	public static final String XAXIS_VALUE2_FACTOR_ATTR_NAME = "xAxisValue2FactorAttr";
	public static final String XAXIS_VALUE3_FACTOR_ATTR_NAME = "xAxisValue3FactorAttr";
	public static final String XAXIS_VALUE4_FACTOR_ATTR_NAME = "xAxisValue4FactorAttr";
	public static final String XAXIS_VALUE5_FACTOR_ATTR_NAME = "xAxisValue5FactorAttr";
	public static final String MIN_MID_RISK_LEVEL_ATTR_NAME = "minMidRiskLevelAttr";
	public static final String MAX_MID_RISK_LEVEL_ATTR_NAME = "maxMidRiskLevelAttr";
	public static final String LOW_LEVEL_COLOR_ATTR_NAME = "lowLevelColorAttr";
	public static final String MID_LEVEL_COLOR_ATTR_NAME = "midLevelColorAttr";
	public static final String HIGH_LEVEL_COLOR_ATTR_NAME = "highLevelColorAttr";
	public static final String TYPE_ATTR_NAME = "typeAttr";
	public static final String RISK_TRANSFER_STATE_ATTR_NAME = "riskTransferStateAttr";
	public static final String RISK_TRANSFER_ID_ATTR_NAME = "riskTransferIDAttr";
	public static final String RISK_ORDER_ATTR_NAME = "riskOrderAttr";
	public static final String RISK_TREND_LEVEL_ATTR_NAME = "riskTrendLevelAttr";
	public static final String RISK_STATUS_ATTR_NAME = "riskStatusAttr";
	public static final String RISK_DISPLAY_TYPE_FILTER_ATTR_NAME = "riskDisplayTypeFilterAttr";
	public static final String RISK_TITLE_ATTR_NAME = "riskTitleAttr";
	public static final String RISK_DESCRIPTION_ATTR_NAME = "riskDescriptionAttr";
	public static final String RISK_SECURITY_CLASSIFICATION_ATTR_NAME = "riskSecurityClassificationAttr";
	public static final String RISK_SEC_CLASSIFICATION_FILTER_ATTR_NAME = "riskSecClassificationFilterAttr";
	public static final String RISK_STATUS_FILTER_ATTR_NAME = "riskStatusFilterAttr";
	public static final String RISK_CONTROL_FILTER_ATTR_NAME = "riskControlFilterAttr";
	public static final String RISK_SOURCE_FILTER_ATTR_NAME = "riskSourceFilterAttr";
	public static final String RISK_FUNCTIONAL_AREA_FILTER_ATTR_NAME = "riskFunctionalAreaFilterAttr";
	public static final String RISK_PROGRAM_AREAS_FILTER_ATTR_NAME = "riskProgramAreasFilterAttr";
	public static final String RISK_MILESTONE_FILTER_ATTR_NAME = "riskMilestoneFilterAttr";
	public static final String RISK_ATTENTION_LEVEL_FILTER_ATTR_NAME = "riskAttentionLevelFilterAttr";
	public static final String RISK_ATTENTION_LEVEL_INCLUSIVE_FILTER_ATTR_NAME = "riskAttentionLevelInclusiveFilterAttr";
	public static final String RISK_PROBABILITY_ATTR_NAME = "riskProbabilityAttr";
	public static final String RISK_COST_IMPACT_ATTR_NAME = "riskCostImpactAttr";
	public static final String RISK_SCHEDULE_IMPACT_ATTR_NAME = "riskScheduleImpactAttr";
	public static final String RISK_TECH_PERFORMANCE_ATTR_NAME = "riskTechPerformanceAttr";
	public static final String RISK_OTHER_RISK_IMPACT_ATTR_NAME = "riskOtherImpactAttr";
	public static final String RISK_RANKING_ATTR_NAME = "riskRankingAttr";
	public static final String RISK_PROGRAM_AREAS_ATTR_NAME = "riskProgramAresrAttr";
	public static final String RISK_CONTINGENCY_PLAN_ATTR_NAME = "riskContingencyPlanAttr";
	public static final String RISK_IDENTIFICATION_DATE_ATTR_NAME = "riskIdentificationDateAttr";
	public static final String RISK_EARLY_IMPACT_DATE_ATTR_NAME = "riskEarlyImpactDateAttr";
	public static final String RISK_LAST_IMPACT_DATE_ATTR_NAME = "riskLastImpactDateAttr";
	public static final String RISK_OWNER_ATTR_NAME = "riskOwnerAttr";
	public static final String RISK_OWNER_FILTER_ATTR_NAME = "riskOwnerFilterAttr";
	public static final String RISK_MITIGATION_DESCRIPTION_ATTR_NAME = "riskMitigationDescriptionAttr";
	public static final String RISK_CRITICAL_PATH_ATTR_NAME = "riskCriticalPathAttr";
	public static final String RISK_SOURCE_PERSON_ATTR_NAME = "riskSourcePersonAttr";
	public static final String RISK_ROOT_CAUSE_ATTR_NAME = "riskRootCauseAttr";
	public static final String RISK_AFFECTED_PHASE_ATTR_NAME = "riskAffectedPhaseAttr";
	public static final String RISK_CONTROL_ATTR_NAME = "riskControlAttr";
	public static final String RISK_ATTENTION_LEVEL_ATTR_NAME = "riskAttentionLevelAttr";
	public static final String RISK_SOURCE_ATTR_NAME = "riskSourceAttr";
	public static final String RISK_STATE_ATTR_NAME = "riskStateAttr";
	public static final String RISK_FUNCTIONAL_AREA_ATTR_NAME = "riskFunctionalAreaAttr";
	public static final String RISK_CATEGORY_ATTR_NAME = "riskCategoryAttr";
	public static final String RISK_MILESTONE_AFFECTED_ATTR_NAME = "riskMilestoneAttr";
	public static final String RISK_SECONDARDY_MILESTONE_AFFECTED_ATTR_NAME = "riskSecondaryMilestoneAttr";
	public static final String RISK_TERTIARY_MILESTONE_AFFECTED_ATTR_NAME = "riskTertiaryMilestoneAttr";
	public static final String RISK_MITIGATION_COST_ATTR_NAME = "riskMitigationCostAttr";
	public static final String RISK_OPPORTUNITY_COST_ATTR_NAME = "riskOpportunityCostAttr";
	public static final String RISK_MANAGEMENT_RESERVE_ATTR_NAME = "riskManagementReserveAttr";
	public static final String RISK_CONTINGENCY_COST_ATTR_NAME = "riskContingencyCostAttr";
	public static final String RISK_OCCURRENCE_COST_ATTR_NAME = "riskOccurrenceCostAttr";
	public static final String RISK_FACTORED_MITIGATION_COST_ATTR_NAME = "riskFactoredMitigationCostAttr";
	public static final String RISK_FACTORED_OPPORTUNITY_COST_ATTR_NAME = "riskFactoredOpportunityCostAttr";
	public static final String RISK_FACTORED_OCCURRENCE_COST_ATTR_NAME = "riskFactoredOccurrenceCostAttr";
	public static final String RISK_STATUS_DATE_ATTR_NAME = "riskStatusDateAttr";
	public static final String RISK_WBS_SPECIFICATION_ATTR_NAME = "wbsSpecificationAttr";
	public static final String RISK_NEXT_UPDATE_ATTR_NAME = "riskNextUpdateAttr";
	public static final String RISK_LEVEL_ATTR_NAME = "riskLevelAttr";
	public static final String RISK_HORIZON_ATTR_NAME = "riskHorizonAttr";
	public static final String RISK_EXPOSURE_ATTR_NAME = "riskExposureAttr";
	public static final String RISK_PRIORITY_ATTR_NAME = "riskPriorityAttr";
	public static final String RISK_MAX_IMPACT = "riskMaxImpactAttr";
	public static final String RISK_SORT_DIRECTION = "sortDirectionAttr";
	public static final String SORT_ORDER = "sortOrderAttr";
	public static final String RISK_LAST_UPDATED_ATTR_NAME = "riskLastUpdatedAttr";
	public static final String RISK_DAYS_TO_IMPACT_ATTR_NAME = "riskDaysToImpactAttr";
	public static final String RISK_IMPACT_HORIZON_ATTR_NAME = "riskImpactHorizonAttr";
	public static final String RISK_LAST_UPDATED_FROM_ATTR_NAME = "riskLastUpdatedFromAttr";
	public static final String RISK_LAST_UPDATED_TO_ATTR_NAME = "riskLastUpdatedToAttr";
	public static final String REPORT_FILTER_BY_LAST_UPDATED_ATTR_NAME = "filterByLastUpdateDate";
	public static final String REPORT_FILTER_BY_NEXT_UPDATE_ATTR_NAME = "filterByNextUpdateDate";
	public static final String RISK_NEXT_UPDATE_FROM_ATTR_NAME = "riskNextUpdateFromAttr";
	public static final String RISK_NEXT_UPDATE_TO_ATTR_NAME = "riskNextUpdateToAttr";
	public static final String RISK_STATE_PROBABILITY_CELL_ATTR_NAME = "riskStateProbabilityCellAttr";
	public static final String RISK_STATE_IMPACT_CELL_ATTR_NAME = "riskStateImpactCellAttr";
	public static final String RISK_STATE_ALL_RISKS_ATTR_NAME = "riskStateAllRisksAttr";
	public static final String RISK_STATE_PAST_IMPACT_DATE_ATTR_NAME = "riskStatePastImpactDateRisksAttr";
	public static final String RISK_STATE_NEAR_IMPACT_DATE_ATTR_NAME = "riskStateNearImpactDateRisksAttr";
	public static final String RISK_STATE_MID_IMPACT_DATE_ATTR_NAME = "riskStateMidImpactDateRisksAttr";
	public static final String RISK_STATE_FAR_IMPACT_DATE_ATTR_NAME = "riskStateFarImpactDateRisksAttr";
	public static final String MILESTONE_NAME_ATTR_NAME = "milestoneNameAttr";
	public static final String MILESTONE_DESCRIPTION_ATTR_NAME = "milestoneDescriptionAttr";
	public static final String MILESTONE_DATE_ATTR_NAME = "milestoneDateAttr";
	public static final String MITIGATION_OPTION_NAME_ATTR_NAME = "mitigationOptionNameAttr";
	public static final String MITIGATION_OPTION_DESCRIPTION_ATTR_NAME = "mitigationOptionDescriptionAttr";
	public static final String MITIGATION_OPTION_IS_ENABLED_ATTR_NAME = "mitigationOptionIsEnabledAttr";
	public static final String MITIGATION_OPTION_NEW_RISK_LEVEL_ATTR_NAME = "mitigationOptionNewRiskLevelAttr";
	public static final String MITIGATION_STEP_COST_IMPACT_ATTR_NAME = "mitigationStepCostImpactAttr";
	public static final String MITIGATION_STEP_SCHEDULE_IMPACT_ATTR_NAME = "mitigationStepScheduleImpactAttr";
	public static final String MITIGATION_STEP_TECH_PERFORMANCE_ATTR_NAME = "mitigationStepTechPerformanceAttr";
	public static final String MITIGATION_STEP_OTHER_RISK_ATTR_NAME = "mitigationStepOtherImpactAttr";
	public static final String MITIGATION_STEP_PROBABILITY_ATTR_NAME = "mitigationStepProbabilityAttr";
	public static final String MITIGATION_STEP_ORDER_ATTR_NAME = "mitigationStepOrderAttr";
	public static final String MITIGATION_STEP_TITLE_ATTR_NAME = "mitigationStepTitleAttr";
	public static final String MITIGATION_STEP_DESCRIPTION_ATTR_NAME = "mitigationStepDescriptionAttr";
	public static final String MITIGATION_STEP_RESPONSIBLE_PERSON_ATTR_NAME = "mitigationStepResponsiblePersonAttr";
	public static final String MITIGATION_STEP_START_DATE_ATTR_NAME = "mitigationStepStartDateAttr";
	public static final String MITIGATION_STEP_DUE_DATE_ATTR_NAME = "mitigationStepDueDateAttr";
	public static final String MITIGATION_STEP_COMPLETED_ATTR_NAME = "mitigationStepCompletedAttr";
	public static final String MITIGATION_STEP_COMPLETED_CONFIRM_ATTR_NAME = "mitigationStepCompeletedConfirmAttr";
	public static final String MITIGATION_STEP_COMPLETED_DATE_ATTR_NAME = "mitigationStepCompletedDateAttr";
	public static final String MITIGATION_STEP_DISPLAY_TYPE_FILTER_ATTR_NAME = "mitigationStepDisplayTypeFilterAttr";
	public static final String MITIGATION_STEP_LARGEST_ATTR_NAME = "mitigationStepLargestAttr";
	public static final String MITIGATION_STEP_RISK_EXPOSURE_ATTR_NAME = "mitigationStepExposureAttr";
	public static final String MITIGATION_STEP_RISK_LEVEL_ATTR_NAME = "mitigationStepLevelAttr";
	public static final String MITIGATION_STEP_DELETE_TRIGGER = "mitigationStepDeleteTrigger";
	public static final String MITIGATION_SET_TITLE_ATTR_NAME = "mitigationSetTitleAttr";
	public static final String MITIGATION_SET_AFFECTED_PHASE_ATTR_NAME = "mitigationSetAffectedPhaseAttr";
	public static final String MITIGATION_SET_SECONDARY_AFFECTED_PHASE_ATTR_NAME = "mitigationSetSecondaryAffectedPhaseAttr";
	public static final String MITIGATION_SET_CONTROL_ATTR_NAME = "mitigationSetControlAttr";
	public static final String MITIGATION_SET_SOURCE_ATTR_NAME = "mitigationSetSourceAttr";
	public static final String MITIGATION_SET_SECONDARY_SOURCE_ATTR_NAME = "mitigationSetSecondarySourceAttr";
	public static final String MITIGATION_SET_CATEGORY_ATTR_NAME = "mitigationSetCategoryAttr";
	public static final String MITIGATION_SET_SECONDARY_CATEGORY_ATTR_NAME = "mitigationSetSecondaryCategoryAttr";
	public static final String RISK_ASSOCIATION_DESCRIPTION_ATTR_NAME = "riskAssociationDescriptionAttr";
	public static final String ASSOCIATION_PRIORITY_ATTR_NAME = "associationPriorityAttr";
	public static final String ASSOCIATION_TITLE_ATTR_NAME = "associationTitleAttr";
	public static final String ASSOCIATION_MEMO_ATTR_NAME = "associationMemoAttr";
	public static final String ASSOCIATION_RESPONSIBLE_PERSON_ATTR_NAME = "associationResponsiblePersonAttr";
	public static final String ASSOCIATION_UDF_RESPONSIBLE_PERSON_ATTR_NAME = "associationUDFResponsiblePersonAttr";
	public static final String ASSOCIATION_START_DATE_ATTR_NAME = "associationStartDateAttr";
	public static final String ASSOCIATION_END_DATE_ATTR_NAME = "associationEndDateAttr";
	public static final String ASSOCIATION_RESOLVED_DATE_ATTR_NAME = "associationResolvedDateAttr";
	public static final String ASSOCIATION_RESOLVED_ATTR_NAME = "associationResolvedAttr";
	public static final String ASSOCIATION_OBJECT_ATTR_NAME = "associationObjectAttr";
	public static final String ASSOCIATION_OBJECT_ATTR_NAME_REFRESH = "associationObjectRefreshAttr";
	public static final String ASSOCIATION_LIST_OBJECT_ATTR_NAME = "associationListObjectAttr";
	public static final String ASSOCIATION_ID_ATTR_NAME = "associationIDAttr";
	public static final String ASSOCIATION_ASSOCIATED_RISK_ID_ATTR_NAME = "associationAssociatedRiskIDAttr";
	public static final String ASSOCIATION_ASSOCIATED_RISK_ID_STRING_ATTR_NAME = "associationAssociatedRiskIDStringAttr";
	public static final String ASSOCIATION_ASSOCIATED_PROJECT_ID_STRING_ATTR_NAME = "associationAssociatedProjectIDStringAttr";
	public static final String ASSOCIATION_ASSOCIATED_PROJECT_ID_ATTR_NAME = "associationAssociatedProjectIDAttr";
	public static final String ASSOCIATION_UDF_ATTR_NAME = "associationUDFAttr";
	public static final String ASSOCIATION_UDF_VALUE_ATTR_NAME = "associationUDFValueAttr";
	public static final String ASSOCIATION_REFRESH_PROJECTID_RISKS = "associationRefreshProjectIDRisks";
	public static final String ASSOCIATION_REFRESH_RISK_SELECTION_BOX_FLAG = "associationRefreshRiskSelectionBoxFlag";
	public static final String ASSOCIATION_DELETE_TRIGGER = "associationDeleteTrigger";
	public static final String HISTORICAL_LOG_DATE_ATTR_NAME = "historicalLogDateAttr";
	public static final String HISTORICAL_LOG_PERSON_ATTR_NAME = "historicalLogPersonAttr";
	public static final String HISTORICAL_LOG_DESCRIPTION_ATTR_NAME = "historicalLogDescriptionAttr";
	public static final String REPORT_START_DATE_ATTR_NAME = "reportStartDateAttr";
	public static final String REPORT_END_DATE_ATTR_NAME = "reportEndDateAttr";
	public static final String REPORT_FILTER_TYPE_ATTR_NAME = "reportFilterTypeAttr";
	public static final String REPORT_TYPE_ATTR_NAME = "reportTypeAttr";
	public static final String REPORT_TITLE_ATTR_NAME = "reportTitleAttr";
	public static final String REPORT_ORDER_ATTR_NAME = "reportOrderAttr";
	public static final String REPORT_FILTER_BY_NONE = "filterByNone";
	public static final String REPORT_FILTER_BY_RISK_EXPOSURE = "filterByRiskExposure";
	public static final String REPORT_FILTER_BY_PRIORITY = "filterByPriority";
	public static final String REPORT_FILTER_BY_IMPACT_HORIZON = "filterByImpactHorizon";
	public static final String REPORT_FILTER_BY_RISK_LEVEL = "filterByRiskLevel";
	public static final String REPORT_FILTER_BY_TYPE = "filterByType";
	public static final String REPORT_FILTER_BY_PHASE = "filterByPhase";
	public static final String REPORT_FILTER_BY_PROJECT = "filterByProject";
	public static final String REPORT_FILTER_BY_RISK_ID = "filterByRiskID";
	public static final String REPORT_SORT_KEY_ATTR_NAME = "reportSortKeyAttr";
	public static final String REPORT_FILTER_BY_RISK_OWNER = "filterByRiskOwner";
	public static final String REPORT_FILTER_BY_DAYS2IMPACT = "filterByDays2Impact";
	public static final String REPORT_FILTER_BY_CONTROL = "filterByControl";
	public static final String REPORT_FILTER_BY_STATUS = "filterByStatus";
	public static final String REPORT_FILTER_BY_PROGRAM_AREA = "filterByProgramArea";
	public static final String REPORT_FILTER_BY_ITFOCUS_AREA = "filterByITFocusArea";
	public static final String REPORT_FILTER_BY_CRITICAL_PATH = "filterByCriticalPath";
	public static final String REPORT_FILTER_BY_SEC_CLASSFICATION = "filterBySecurityClassification";
	public static final String REPORT_FILTER_CRITICAL_PATH_ATTR = "filterCriticalPathAttr";
	public static final String REPORT_FILTER_BY_SOURCE = "filterBySource";
	public static final String REPORT_FILTER_BY_ATTENTION_LEVEL = "filterByAttentionLevel";
	public static final String REPORT_SHOW_CUBE_ATTR_NAME = "reportShowCubeAttr";
	public static final String REPORT_SHOW_MITIGATION_OPTIONS_LABEL_ATTR_NAME = "reportShowMitigationOptionsLabelAttr";
	public static final String REPORT_SHOW_DETAILS_ATTR_NAME = "reportShowDetailsAttr";
	public static final String REPORT_SHOW_ANALYSIS_ATTR_NAME = "reportShowAnalysisAttr";
	public static final String REPORT_SHOW_TRIGGERS_ATTR_NAME = "reportShowTriggersAttr";
	public static final String REPORT_SHOW_ATTRIBUTES_ATTR_NAME = "reportShowAttributesAttr";
	public static final String REPORT_SHOW_COST_ATTR_NAME = "reportShowCostAttr";
	public static final String REPORT_SHOW_ROOT_CAUSE_ATTR_NAME = "reportShowRootCauseAttr";
	public static final String REPORT_SHOW_MITIGATION_PLAN_ATTR_NAME = "reportShowMitigationPlanAttr";
	public static final String REPORT_SHOW_MITIGATION_OPTIONS_ATTR_NAME = "reportShowMitigationOptionsAttr";
	public static final String REPORT_SHOW_MITIGATION_STEPS_ATTR_NAME = "reportShowMitigationStepsAttr";
	public static final String REPORT_SHOW_ASSOCIATIONS_ATTR_NAME = "reportShowAssociationsAttr";
	public static final String REPORT_SHOW_CONTINGENCY_PLAN_ATTR_NAME = "reportShowContingencyPlanAttr";
	public static final String REPORT_SHOW_HISTORICAL_EVENTS_ATTR_NAME = "reportShowHistoricalEventsAttr";
	public static final String INTERNAL_TRIGGER_FIELD_ATTR_NAME = "internalTriggerFieldAttr";
	public static final String INTERNAL_TRIGGER_RULE_ATTR_NAME = "internalTriggerRuleAttr";
	public static final String INTERNAL_TRIGGER_VALUE_ATTR_NAME = "internalTriggerValueAttr";
	public static final String INTERNAL_TRIGGER_CURRENT_VALUE_ATTR_NAME = "internalTriggerCurrentValueAttr";
	public static final String EXTERNAL_TRIGGER_NAME_ATTR_NAME = "externalTriggerNameAttr";
	public static final String EXTERNAL_TRIGGER_RULE_ATTR_NAME = "externalTriggerRuleAttr";
	public static final String EXTERNAL_TRIGGER_CURRENT_VALUE_ATTR_NAME = "externalTriggerCurrentValueAttr";
	public static final String EXTERNAL_TRIGGER_TRIGGER_VALUE_ATTR_NAME = "externalTriggerTriggerValueAttr";
	public static final String BANNER_NAME_ATTR_NAME = "bannerNameAttr";
	public static final String BANNER_TEXT_ATTR_NAME = "bannerTextAttr";
	/**
	 * SimpleDateFormat keeps its working state inside the instance, so concurrent use from several
	 * threads can give wrong results. formatMonthDate and parseStringToDate lock the format object
	 * itself, and any other caller must lock the same object. Formats are lenient by default, so
	 * out-of-range fields roll over instead of failing.
	 */
	public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM/yyyy");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	/**
	 * Assigned by loadProperties when the class initializes and again on refresh. They stay null
	 * if the first load fails before reaching them.
	 */
	public static String APPLICATION_URL;
	public static String CONTROLLER;
	public static String DEFAULT_CONTROLLER;
	public static String UPLOAD_HANDLER;
	public static String REPORT_PATH;
	public static String HOST_NAME;
	public static String FROM_EMAIL_ADDRESS;
	public static String SMTP_HOST_NAME;
	public static String SMTP_FROM_ADDRESS;
	public static String IMPORT_OLD_DATA_FILE;
	public static String CLIENT_HTML;
	public static String APPLICATION_URL_DEFAULT;
	public static String APPLICATION_URL_WRAPPED;

	static {
		// Static fields initialize in textual order, so this block runs after every constant above
		// already has its value. A failure is only reported and the class still finishes
		// initializing, leaving the settings fields null or only partly assigned.
		try {
			loadProperties();
		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * Fields are assigned one after another, so an exception part-way through leaves the earlier
	 * ones updated and the later ones holding their previous values. The caller receives any
	 * exception.
	 */
	public static void loadProperties()
			throws Exception {
		Properties properties = new Properties();
		logIt("Util Loading RiskRadarOptions.properties");
		// The leading slash makes this a classpath-root lookup. The fallback below has no slash,
		// so it resolves relative to this class's package, as
		// com/sollaza/riskradar/util/Util.properties.
		InputStream in = Util.class.getResourceAsStream("/RiskRadarOptions.properties");

		// The fallback is tried only when the root-level file is absent. If neither resource
		// exists, in stays null and properties.load throws NullPointerException, which then goes
		// to the caller.
		if (in == null) {
			logIt("Cannot find RiskRadarOptions now Loading Util.properties");
			in = Util.class.getResourceAsStream("Util.properties");
		}

		properties.load(in);
		logIt("Loaded Number of properties =" + properties.size());
		// With no APPLICATION_URL in the file, CONTROLLER becomes /jsp/controller.jsp and
		// UPLOAD_HANDLER /jsp/uploadHandler.jsp. The file names are appended with no separator, so
		// a value without a trailing slash runs straight into them.
		APPLICATION_URL = properties.getProperty("APPLICATION_URL", "/jsp/");
		CLIENT_HTML = properties.getProperty("CLIENT_HTML", "/clientHTML/");
		CONTROLLER = APPLICATION_URL + "controller.jsp";
		DEFAULT_CONTROLLER = "";
		APPLICATION_URL_DEFAULT = CONTROLLER;
		APPLICATION_URL_WRAPPED = "";
		UPLOAD_HANDLER = APPLICATION_URL + "uploadHandler.jsp";
		HOST_NAME = properties.getProperty("HOST_NAME", "localhost");

		// HOST_NAME is first read from the HOST_NAME key, then replaced whenever an SMTP_HOST_NAME
		// key exists. SMTP_HOST_NAME itself defaults to an empty string, and isMailEnabled reads
		// that value.
		HOST_NAME = properties.getProperty("SMTP_HOST_NAME", HOST_NAME);
		SMTP_HOST_NAME = properties.getProperty("SMTP_HOST_NAME", "");
		FROM_EMAIL_ADDRESS = properties.getProperty("FROM_EMAIL_ADDRESS", "riskradar@localhost");
		// Same chain: FROM_EMAIL_ADDRESS ends up equal to SMTP_FROM_ADDRESS whenever that key is
		// present. A non-empty SMTP_FROM_ADDRESS can only come from a present key, so whenever
		// mail is sent the From header carries that value.
		FROM_EMAIL_ADDRESS = properties.getProperty("SMTP_FROM_ADDRESS", FROM_EMAIL_ADDRESS);
		SMTP_FROM_ADDRESS = properties.getProperty("SMTP_FROM_ADDRESS", "");
		// The defaults below are used only when the key is absent from the loaded file.
		REPORT_PATH = properties.getProperty("REPORT_PATH", "d:\\javacode\\ASC\\RiskRadar\\RiskRadar\\reports");
		IMPORT_OLD_DATA_FILE = properties.getProperty("IMPORT_OLD_DATA_FILE", "d:\\asc\\RR_Sample Dbase\\RiskRadar.mdb");
		logIt("Finished Loading Properties");
		in.close();
	}


	/**
	 * Properties are reloaded before the caches are dropped. If loading throws, control jumps to
	 * the catch before the clearing, so the cached users and options stay as they were. After a
	 * successful reload, the next getAllUsers or getAllMitigationOptions call reads the database
	 * again, and projectValues gets a fresh empty array.
	 */
	public static void refresh() {
		try {
			Util.loadProperties();
			mitigationOptions = null;
			users = null;
			milestones = null;
			projectValues = new Hashtable[PROJECT_TYPES_MAX];
		} catch (Exception e) {
			handleException(e);
		}
	}

	/**
	 * Runnable wrapping one fully built message. Because it runs on its own thread, the mail
	 * method that starts it returns before delivery, and any send failure is only logged here.
	 * That includes a message with no recipients, which Transport.send rejects.
	 */
	public static class sendMails implements Runnable {
		MimeMessage message;

		public sendMails(MimeMessage message) {
			this.message = message;
		}

		public void run() {
			try {
				// Transport.send connects, sends and closes on its own, using the session the
				// message was created with.
				Transport.send(message);
			} catch (Exception exception) {
				Util.logIt(new java.util.Date() + " Important: Failed to send an email using Thread: " + Thread.currentThread().getName());
				Util.handleException(exception);
			}
		}
	}

	/**
	 * Returns the cached map itself, so a caller that changes it changes the cache. Only
	 * SQLException is caught: it gives a new empty map that is not stored, so the next call tries
	 * the database again. Any other exception from the accessor reaches the caller.
	 */
	public static TreeMap getAllMitigationOptions() {
		MitigationOptionAccessor mitigationOptionAccessor = (MitigationOptionAccessor) MitigationOptionAccessor.getInstance();

		if (mitigationOptions != null) {
			return mitigationOptions;
		}

		try {
			mitigationOptions = mitigationOptionAccessor.getAllMitigationOptions();
		} catch (SQLException sqlException) {
			handleException(sqlException);

			return new TreeMap();
		}

		return mitigationOptions;
	}

	/**
	 * Builds a new map on every call, re-keyed by lower-cased user name so that iteration runs
	 * alphabetically without regard to case. Two names that differ only in case share one key, and
	 * the user visited later in the cached map's order replaces the earlier one.
	 */
	public static TreeMap getSortedUsers() {

		TreeMap sortedUsers = new TreeMap();
		TreeMap unsortedUsers = getAllUsers();
		Iterator i = unsortedUsers.values().iterator();

		while (i.hasNext()) {
			User user = (User) i.next();
			sortedUsers.put(user.getUserName().toLowerCase(), user);
		}
		return sortedUsers;
	}

	/**
	 * Keys are user id strings, the same form addUser and removeUser use. The cached map is handed
	 * out directly, so those two methods and getUser's create path change it in place for every
	 * later caller.
	 */
	public static TreeMap getAllUsers() {
		if (users != null) {
			return users;
		}

		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();

		try {
			users = securityAccessor.getUserList();
		} catch (Exception exception) {
			// On failure an empty map is returned without being cached, so the next call retries
			// the load.
			handleException(exception);
			// On failure an empty map is returned but not cached, so the next call retries, as
			// mitigation options do.
			return new TreeMap();
		}

		return users;
	}

	/**
	 * Any owner that Integer.parseInt accepts is treated as an id and looked up by key; every
	 * other string is matched against user names, ignoring case, in a linear scan. For example,
	 * "42" returns the user stored under key 42 or null, never a user whose name is "42", while
	 * "operator" matches a stored "OPERATOR".
	 */
	public static User getUser(String owner, boolean createIfDoesNotExist) {
		// Null, empty and whitespace-only owners return null before the cache is touched.
		if ((owner == null) || (owner.trim().length() < 1)) {
			return null;
		}

		TreeMap allUsers = getAllUsers();

		try {
			// Parsing only chooses the branch; the lookup key is the original string. So "007" or
			// "+7" parse as numbers but do not find the user stored under "7".
			Integer.parseInt(owner);

			return (User) allUsers.get(owner);
		} catch (NumberFormatException nfe) {
			Iterator i = allUsers.values().iterator();

			while (i.hasNext()) {
				User user = (User) i.next();

				if (user.getUserName().toUpperCase().equals(owner.toUpperCase())) {
					return user;
				}
			}

			User user = null;

			// A record is created only for a non-numeric name with no match and only when asked.
			// It is saved under the translated default database user label and then added to the
			// cache.
			if (createIfDoesNotExist) {
				user = new User();
				user.setUserName(owner);
				Util.logIt(Translator.getText("CREATING_UNLICENSED_USER") + owner);
				user.save(true, Translator.getText("DEFAULT_DB_USER"));
				// getId is read after save, so whatever id save leaves on the object becomes the
				// cache key.
				allUsers.put(user.getId() + "", user);
			}

			return user;
		}
	}

	/**
	 * Adds to the shared cache under the user's id string, replacing any entry with the same id.
	 * If the cache was never filled and loading now fails, getAllUsers hands back a throwaway map
	 * and the new user is not kept.
	 */
	public static void addUser(User newUser) {
		TreeMap allUsers = getAllUsers();
		allUsers.put(newUser.getId() + "", newUser);
		logIt("A new user is just created.");
	}

	/**
	 * Matches on the id string alone; a user not in the cache leaves it unchanged.
	 */
	public static void removeUser(User user) {
		TreeMap allUsers = getAllUsers();
		allUsers.remove(user.getId() + "");
		logIt("An existing user is just deleted.");
	}

	/**
	 * Plain lookup that never creates a record.
	 */
	public static User getUser(String owner) {
		return getUser(owner, false);
	}

	/**
	 * Stores newValues in the type's slot under the project id, creating the slot on first use. A
	 * type outside 0 to 6 throws ArrayIndexOutOfBoundsException. getAllProjectValues replaces the
	 * whole slot the next time it runs, so values stored here last only until then.
	 */
	public static void setProjectValues(String projectID, int type, TreeMap newValues) {
		Hashtable projectValueType = projectValues[type];

		if (projectValueType == null) {
			projectValueType = new Hashtable();
			projectValues[type] = projectValueType;
		}

		projectValueType.put(projectID, newValues);
	}

	/**
	 * Converts in both directions within one project's values for a type. If projectValue is a
	 * key, its value is returned; otherwise the key whose value equals projectValue is returned,
	 * or "-1" when no value matches. With {"0":"Low","1":"High"}: "1" gives "High", "High" gives
	 * "1", "Mid" gives "-1".
	 */
	public static String getProjectValue(int projectID, int type, String projectValue) {
		resetAllProjectValues();

		// Inside this method the local name hides the static array of the same name.
		TreeMap projectValues = getAllProjectValues(projectID, type);
		String returnValue = "-1";

		String value = (String) projectValues.get(projectValue);

		if (value != null) {
			return value;
		}

		// The scan does not stop at a match, so when two keys hold the same value the last one in
		// key order wins. Keys are strings, so "10" sorts before "2".
		Iterator keys = projectValues.keySet().iterator();

		while (keys.hasNext()) {
			String key = (String) keys.next();
			value = (String) projectValues.get(key);

			// A null projectValue gets this far only if it is not a key, and equals on null then
			// throws NullPointerException.
			if (projectValue.equals(value)) {
				returnValue = key;
			}
		}

		return returnValue;
	}

	/**
	 * Always asks the accessor for every project's values of this type, stores that whole table in
	 * the type's slot, then picks out this project's map by its id string. On failure the slot
	 * gets an empty table and the result is an empty TreeMap, so callers cannot tell an error from
	 * a project with no values.
	 */
	public static TreeMap getAllProjectValues(int projectID, int type) {
		resetAllProjectValues();

		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor.getInstance();

		Hashtable typeValues;

		try {
			typeValues = projectAccessor.getAllProjectValues(type);
		} catch (Exception exception) {
			handleException(exception);
			typeValues = new Hashtable();
		}

		projectValues[type] = typeValues;
		// Project ids are table keys as strings, so 12 is looked up as "12".
		TreeMap returnData = (TreeMap) typeValues.get(projectID + "");

		if (returnData == null) {
			returnData = new TreeMap();
		}

		return returnData;
	}

	/**
	 * Nulls all seven slots, one line per type constant. A type added without its own line here
	 * would keep whatever the slot last held.
	 */
	public static void resetAllProjectValues() {
		projectValues[PROJECT_CATEGORY_TYPE] = null;
		projectValues[PROJECT_AFFECTED_PHASE_TYPE] = null;
		projectValues[PROJECT_CONTROL_TYPE] = null;
		projectValues[PROJECT_SOURCE_TYPE] = null;
		projectValues[PROJECT_STATUS_TYPE] = null;
		projectValues[PROJECT_SECURITY_CLEARANCE_TYPE] = null;
		projectValues[PROJECT_ATTENTION_LEVEL_TYPE] = null;
	}

	/**
	 * Deletes in the database only; a projectValues slot keeps the old values until the next
	 * getAllProjectValues call replaces it. Failures are reported, not thrown.
	 */
	public static void deleteProjectValues(Project project) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor.getInstance();

		try {
			Util.logIt("Deleting all projectvalues for ProjectID " + project.getId());
			projectAccessor.deleteAllProjectValues(project);
		} catch (Exception exception) {
			handleException(exception);
		}
	}

	/**
	 * Looks a value up by its numeric key turned into a string, so 3 becomes "3". Returns null
	 * when the project has no such key, including when loading failed.
	 */
	public static String getProjectValueString(int projectID, int type, int projectValue) {
		resetAllProjectValues();

		// The local name hides the static array here too.
		TreeMap projectValues = getAllProjectValues(projectID, type);

		return (String) projectValues.get(projectValue + "");
	}

	/**
	 * Loads the elements of every project, so the cost grows with the number of projects. If the
	 * accessor or any single loadElements call throws, the whole result becomes an empty Vector
	 * rather than a partial list.
	 */
	public static Vector getAllProjects() {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor.getInstance();
		Vector returnData = null;

		try {
			returnData = projectAccessor.getAllProjects();

			Enumeration e = returnData.elements();

			while (e.hasMoreElements()) {
				Project project = (Project) e.nextElement();
				project.loadElements();
			}
		} catch (Exception exception) {
			handleException(exception);
			returnData = new Vector();
		}

		return returnData;
	}

	/**
	 * With loadData true this matches getAllProjects(); with false, projects come back without
	 * loadElements having been called. Failure handling is the same.
	 */
	public static Vector getAllProjects(boolean loadData) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor.getInstance();
		Vector returnData = null;

		try {
			returnData = projectAccessor.getAllProjects();

			if (loadData) {
				Enumeration e = returnData.elements();

				while (e.hasMoreElements()) {
					Project project = (Project) e.nextElement();
					project.loadElements();
				}
			}
		} catch (Exception exception) {
			handleException(exception);
			returnData = new Vector();
		}

		return returnData;
	}

	/**
	 * Returns project ids as strings in the accessor's order. It goes through getAllProjects(), so
	 * every project's elements are loaded even though only the ids are kept.
	 */
	public static Vector getProjectsList() {
		Vector projects = getAllProjects();
		Vector returnData = new Vector();
		Enumeration e = projects.elements();

		while (e.hasMoreElements()) {
			Project project = (Project) e.nextElement();
			returnData.addElement(project.getId() + "");
		}

		return returnData;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for a null or non-numeric id, and nothing here
	 * catches it.
	 */
	public static Project getProject(String projectID) {
		return getProject(Integer.parseInt(projectID));
	}

	/**
	 * Builds a Project with only its id set and lets load() fill it, without scanning all
	 * projects. getProjectStartEnd below performs the very same steps.
	 */
	public static Project getProjectStart(int projectid) {
		Project projects = new Project();
		projects.setId(projectid);
		projects.load();
		return projects;
	}

	public static Project getProjectStartEnd(int projectid) {
		Project projects = new Project();
		projects.setId(projectid);
		projects.load();
		return projects;
	}

	public static Project getProjectOne(int projectID) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor.getInstance();
		Project returnValue = null;

		try {
			Vector projects = projectAccessor.getSubprojectsOne(-1);
			Enumeration e = projects.elements();

			while (e.hasMoreElements()) {
				Project project = (Project) e.nextElement();
				project.loadElements();
			}
		} catch (Exception exception) {
			handleException(exception);
		}

		return returnValue;
	}

	/**
	 * Fetches every project and stops at the first whose id matches, loading elements for that one
	 * only. Returns null when no project matches or when the accessor or loadElements throws.
	 */
	public static Project getProject(int projectID) {
		ProjectAccessor projectAccessor = (ProjectAccessor) ProjectAccessor.getInstance();
		Project returnValue = null;

		try {
			Vector projects = projectAccessor.getAllProjects();
			Enumeration e = projects.elements();

			while (e.hasMoreElements()) {
				Project project = (Project) e.nextElement();

				if (project.getId() == projectID) {
					project.loadElements();
					returnValue = project;
					break;
				}
			}
		} catch (Exception exception) {
			handleException(exception);
		}

		return returnValue;
	}

	/**
	 * Delegates to the accessor; failures are reported, not thrown.
	 */
	public static void fixOrphanedTransferredRisks() {
		RiskAccessor riskAccessor =
				(RiskAccessor) RiskAccessor.getInstance();

		try {
			riskAccessor.fixOrphanedTransferredRisks();
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Steps in order: the risk is set to state 1 and its project id and state are written for the
	 * destination; the in-memory project gains the risk and drops it from its transfer list; the
	 * transfer record is deleted; mail goes out last. Any accessor failure propagates and leaves
	 * earlier steps done, while the mail step catches its own errors.
	 */
	public static void acceptTransferredRisk(String user, Risk risk, Project project)
			throws Exception {
		RiskAccessor riskAccessor =
				(RiskAccessor) RiskAccessor.getInstance();
		// The state is set on the object first because updateRiskState is passed risk.getState().
		risk.setState(1);
		riskAccessor.updateTransferredRiskPID(project.getId(), risk.getId());
		riskAccessor.updateRiskState(project.getId(), risk.getId(), risk.getState());

		project.addRisk(risk);
		project.removeTransferredRisk(risk);
		riskAccessor.deleteTransferredRisk(risk);
		acceptTransferRiskEmail(risk);
	}

	/**
	 * Unlike acceptance, the risk stays with the project it already belongs to: the state update
	 * uses risk.getProjectID(), and the given project only loses it from its transfer list. The
	 * transfer record is then deleted and the rejection notice sent.
	 */
	public static void rejectTransferredRisk(String user, Risk risk, Project project)
			throws Exception {
		RiskAccessor riskAccessor =
				(RiskAccessor) RiskAccessor.getInstance();
		project.removeTransferredRisk(risk);
		risk.setState(1);
		riskAccessor.updateRiskState(risk.getProjectID(), risk.getId(), risk.getState());
		riskAccessor.deleteTransferredRisk(risk);
		rejectTransferRiskEmail(risk);
	}

	/**
	 * Records the transfer for the destination, adds the risk to the destination's transfer list,
	 * removes it from the source with its counts adjusted, and saves it with state 0. Everything
	 * before the mail step can throw to the caller, leaving the steps already done in place.
	 */
	public static void transferRisk(String user, Risk riskToTransfer, Project initialProject,
									Project destinationProject)
			throws Exception {
		RiskAccessor riskAccessor =
				(RiskAccessor) RiskAccessor.getInstance();
		riskAccessor.insertTransferredRisk(riskToTransfer, destinationProject.getId());
		destinationProject.addTransferredRisk(riskToTransfer);

		// Read before removeRisk and used to lower the source project's association count by the
		// same amount; 3 associations give updateAssociationCount(-3). With none, that call is
		// skipped.
		int numAssociations = riskToTransfer.getNumAssociations();
		initialProject.removeRisk(riskToTransfer);
		// The active risk count always drops by exactly one per transfer.
		initialProject.updateActiveRiskCount(-1);
		if (numAssociations > 0) initialProject.updateAssociationCount(numAssociations * -1);

		riskToTransfer.setState(0);
		// Saved only after the in-memory moves; the user name goes to save as the acting user.
		riskToTransfer.save(true, user);

		// try to email transfer-to project people, if exception, will still transfer
		try {
		    transferRiskEmail(riskToTransfer, destinationProject);
		} catch (Exception exception){
			Util.handleException(exception);
		}
    }


	/**
	 * Sends the transfer notice to the destination project's users whose access level for that
	 * project is exactly 4. No risk owner is added. Returns early, sending nothing, when mail is
	 * off or the project has no users.
	 */
	public static void transferRiskEmail(Risk riskToTransfer, Project destinationProject) {
	    if (!isMailEnabled()) {
	        return;
	    }

		// The SMTP host is written into the JVM-wide system properties, so everything in the
		// process that reads mail.smtp.host sees this value.
		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

		// Session.getDefaultInstance returns one process-wide session, created on the first call
		// and reused by later calls.
		Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		ArrayList projectUsers = SecurityUtil.getUsersForProject(destinationProject);
		if (projectUsers.size() < 1) {
		    return;
		}
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			Iterator i = projectUsers.iterator();
			while (i.hasNext()) {
				User user = (User) i.next();
				// Access levels are keyed by project id string; a user with no entry for this
				// project is skipped.
				String access = (String) user.getAccessLevels().get(destinationProject.getId() + "");
				if (access == null) {
					continue;
				}
				// new Integer throws NumberFormatException for a non-numeric level. That throw is
				// outside the inner try, so it ends the loop in the outer catch and nothing is
				// sent.
				int accessLevel = (new Integer(access)).intValue();
				if (accessLevel != 4) {
					continue;
				}
				// Address errors are caught per user, so one bad or missing address skips only
				// that user.
				try {
					String email = user.getEmailAddress();

					message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
					if (TEST_MODE) {
						Util.logIt(new java.util.Date() + " Email Address of User: "
						        + user.getUserName() + " added: " + email + " for Receiving Project: " + destinationProject.getId() + "/" + destinationProject.getName());
					}
				} catch (Exception exception) {
                    continue;
				}
			}
			message.setSubject(Translator.getText("TRANSFER_EMAIL_SUBJECT"));

			// The destination project is passed in, so getMessage takes its title directly instead
			// of looking the project up.
			message.setContent(getMessage(destinationProject, riskToTransfer, Translator.getText("TRANSFER_RISK_EMAIL_NOT"), Translator.getText("TRANSFER_RISK_EMAIL_MESSAGE")), "text/html");
			// Delivery runs on a new thread; this method returns before the send finishes, and the
			// log line below is written whatever the outcome.
			new Thread(new sendMails(message)).start();
			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + Translator.getText("TRANSFER_RISK_EMAIL_MESSAGE") + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}


	/**
	 * Notifies the level-4 users of the project returned by getProjectFromRef, plus the risk
	 * owner. Unlike the transfer notice there is no early return for an empty user list, so the
	 * owner can still be mailed.
	 */
	public static void acceptTransferRiskEmail(Risk riskTransfer) {
	    if (!isMailEnabled()) {
	        return;
	    }
		Project sourceProject = riskTransfer.getProjectFromRef();
		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

		Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		ArrayList projectUsers = SecurityUtil.getUsersForProject(sourceProject);

		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			Iterator i = projectUsers.iterator();

			while (i.hasNext()) {
				User user = (User) i.next();
				String access = (String) user.getAccessLevels().get(sourceProject.getId() + "");

				if (access == null) {
					continue;
				}

				// A non-numeric level throws outside the inner try and ends in the outer catch, so
				// no mail is sent.
				int accessLevel = (new Integer(access)).intValue();

				if (accessLevel != 4) {
					continue;
				}

				try {
					String email = user.getEmailAddress();

					message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));

					if (TEST_MODE) {
						Util.logIt(new java.util.Date() + " Email Address added: " + email);
					}
				} catch (Exception exception) {
					continue;
				}
			}

			// The owner is added after the project users; a bad owner address is ignored silently.
			if (riskTransfer.getOwner() != null) {
				String email = riskTransfer.getOwner().getEmailAddress();

				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));

						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Email Address added: " + email);
						}
					} catch (Exception exception) {
					}
				}
			}

			message.setSubject(Translator.getText("TRANSFER_EMAIL_SUBJECT"));
			// A null project makes getMessage fetch the risk's project by id to get the title.
			message.setContent(getMessage(null, riskTransfer,
					Translator.getText("ACCEPT_TRANSFER_RISK_EMAIL_NOT"),
					Translator.getText("ACCEPT_TRANSFER_RISK_EMAIL_MESSAGE")), "text/html");
			new Thread(new sendMails(message)).start();

			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + Translator.getText("ACCEPT_TRANSFER_RISK_EMAIL_MESSAGE") + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Mails the level-4 users of currProject and the risk owner, using the caller's message text.
	 * When mail is off or the project has no users it returns without sending, so the owner is not
	 * mailed either.
	 */
	public static void rejectRiskEmail(Project currProject, Risk newRisk, String emailMessage) {
	    if (!isMailEnabled()) {
	        return;
	    }

		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		ArrayList projectUsers = SecurityUtil.getUsersForProject(currProject);
		if (projectUsers.size() < 1) {
			return;
		}
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			Iterator i = projectUsers.iterator();
			while (i.hasNext()) {
				User user = (User) i.next();
				String access = (String) user.getAccessLevels().get(currProject.getId() + "");
				if (access == null) {
					continue;
				}
				int accessLevel = (new Integer(access)).intValue();
				if (accessLevel != 4) {
					continue;
				}
				try {
					String email = user.getEmailAddress();

					message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
					if (TEST_MODE) {
						Util.logIt(new java.util.Date() + " Reject Risk -- Email Address of RC User: "
						        + user.getUserName() + " added: " + email);
					}
				} catch (Exception exception) {
                    continue;
				}
			}

			// The owner is added only when present and holding a non-empty address; a bad address
			// is ignored.
			if (newRisk.getOwner() != null) {
				String email = newRisk.getOwner().getEmailAddress();
				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Reject Risk -- Risk Owner/Originator: "
							        + newRisk.getOwner().getUserName() + "'s Email Address added: " + email);
						}
					} catch (Exception exception) {
					}
				}
			}

			message.setSubject(Translator.getText("REJECT_NEW_RISK_EMAIL_SUBJECT"));
			// The notice text is translated, while the message body is the emailMessage argument
			// as given.
			message.setContent(getMessage(null, newRisk, Translator.getText("REJECT_NEW_RISK_EMAIL_NOT"), emailMessage), "text/html");
			new Thread(new sendMails(message)).start();
			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + Translator.getText("REJECT_NEW_RISK_EMAIL_MESSAGE") + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Mail is on only when GeneralUtil.isNullOrEmpty is false for both the SMTP host and the SMTP
	 * from address. loadProperties defaults both to an empty string, so both keys must be set in
	 * the properties file.
	 */
	private static boolean isMailEnabled() {
	    if (!GeneralUtil.isNullOrEmpty(SMTP_HOST_NAME) && !GeneralUtil.isNullOrEmpty(SMTP_FROM_ADDRESS)) {
	        return true;
	    }
	    return false;
	}

	/**
	 * Chooses recipients from the message text. If emailMessage equals the NEW_RISK_EMAIL_MESSAGE
	 * translation, ignoring case, all level-4 users of the risk's project are addressed; any other
	 * text goes only to the risk owner. A null emailMessage throws inside the try and is reported,
	 * with nothing sent.
	 */
	public static void newRiskEmail(Risk newRisk, String emailMessage) {
	    if (!isMailEnabled()) {
	        return;
	    }

		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			if (emailMessage.equalsIgnoreCase(Translator.getText("NEW_RISK_EMAIL_MESSAGE"))) {
				// getProject scans every project to find this one and loads its elements.
				Project currProject = getProject(newRisk.getProjectID());
				ArrayList projectUsers = SecurityUtil.getUsersForProject(currProject);
				// An empty user list returns before the subject is set, so nothing at all goes out
				// in this branch.
				if (projectUsers.size() < 1) {
					return;
				}
				Iterator i = projectUsers.iterator();
				while (i.hasNext()) {
					User user = (User) i.next();
					String access = (String) user.getAccessLevels().get(currProject.getId() + "");
					if (access == null) {
						continue;
					}
					int accessLevel = (new Integer(access)).intValue();
					if (accessLevel != 4) {
						continue;
					}
					String email = user.getEmailAddress();
					// Here null and empty addresses are filtered before parsing, so only parse
					// errors reach the catch.
					if (email != null && email.length() > 0) {
						try {
							message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
							if (TEST_MODE) {
								Util.logIt(new java.util.Date() + " RC: "
								        + user.getUserName() + "'s Email Address added: " + email + " accessLevel:" + accessLevel);
							}
						} catch (Exception exception) {
                            continue;
						}
					}
				}
			} else if (newRisk.getOwner() != null) {
				String email = newRisk.getOwner().getEmailAddress();
				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Risk Owner/Originator: "
							        + newRisk.getOwner().getUserName() + "'s Email Address added: " + email);
						}
					} catch (Exception exception) {
					}
				}
			}

			// The subject is the same translated text for both recipient choices; only the
			// addresses differ.
			message.setSubject(Translator.getText("NEW_RISK_EMAIL_SUBJECT"));
			message.setContent(getMessage(null, newRisk, Translator.getText("NEW_RISK_EMAIL_NOT"), emailMessage), "text/html");
			new Thread(new sendMails(message)).start();

			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + emailMessage + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Builds one message for a single association. Recipients are the level-4 users of the
	 * associated project, the owner of the associated risk, the responsible person and the UDF
	 * responsible person. Each source is used only when its id string or name is present.
	 */
	public static void associationEmail(Risk newRisk, Association associationParam, String emailMessage) {
	    if (!isMailEnabled()) {
	        return;
	    }
    	Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			// Email the risk committee members of the associated project
			if (!associationParam.getAssociatedProjectIDString().equals("")) {
				Project currProject = getProject(associationParam.getAssociatedProjectID());
				ArrayList projectUsers = SecurityUtil.getUsersForProject(currProject);
				// Returning here also skips every later recipient, including the risk owner and
				// both responsible persons, and no mail is sent.
				if (projectUsers.size() < 1) {
					return;
				}
				Iterator i = projectUsers.iterator();
				while (i.hasNext()) {
					User user = (User) i.next();
					String access = (String) user.getAccessLevels().get(currProject.getId() + "");
					if (access == null) {
						continue;
					}
					int accessLevel = (new Integer(access)).intValue();
					if (accessLevel != 4) {
						continue;
					}
					String email = user.getEmailAddress();
					if (email != null && email.length() > 0) {
						try {
							message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
							if (TEST_MODE) {
								Util.logIt(new java.util.Date() + " RC: "
								        + user.getUserName() + "'s Email Address added: " + email + " accessLevel:" + accessLevel);
							}
						} catch (Exception exception) {
                            continue;
						}
					}
				}
			}

			// Email the owner of the associated risk
			if (!associationParam.getAssociatedRiskIDString().equals("")) {
				// The associated risk is loaded from its id on each call, so its current owner is
				// the one mailed.
				Risk myRisk = new Risk(associationParam.getAssociatedRiskID());
				myRisk.loadSelf();
				if (myRisk.getOwner() != null) {
					String email = myRisk.getOwner().getEmailAddress();
					if (email != null && email.length() > 0) {
						try {
							message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
							if (TEST_MODE) {
								Util.logIt(new java.util.Date() + " Risk Owner/Originator: "
								        + myRisk.getOwner().getUserName() + "'s Email Address added: " + email);
							}
						} catch (Exception exception) {
						}
					}
				}
			}
			// getUser with true saves a new user record when the name is non-numeric and unknown,
			// so sending this mail can add users to the database and to the cache. A null or blank
			// name gives null and is skipped.
			User user = getUser(associationParam.getResponsiblePerson(),true);
			if (user != null) {
					String email = user.getEmailAddress();
					if (email != null && email.length() > 0) {
						try {
							message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
							if (TEST_MODE) {
								Util.logIt(new java.util.Date() + " Association UDF Responsible Person: "
								        + user.getUserName() + "'s Email Address added: " + email);
							}
						} catch (Exception exception) {
						}
					}
			}
           // Email the association's UDF responsible person
			user = getUser(associationParam.getUDFResponsiblePerson(), true);
			// Same creation side effect for the UDF responsible person's name.
			if (user != null) {
					String email = user.getEmailAddress();
					if (email != null && email.length() > 0) {
						try {
							message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
							if (TEST_MODE) {
								Util.logIt(new java.util.Date() + " Association UDF Responsible Person: "
								        + user.getUserName() + "'s Email Address added: " + email);
							}
						} catch (Exception exception) {
						}
					}
			}
			// getAssociationMessage puts the association's title, memo and responsible person
			// ahead of the project and risk lines.
			message.setSubject(Translator.getText("NEW_ASSOCIATION_EMAIL_SUBJECT"));
			message.setContent(getAssociationMessage(null, newRisk, associationParam, Translator.getText("NEW_ASSOCIATION_EMAIL_NOT"), emailMessage), "text/html");
			new Thread(new sendMails(message)).start();
			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + emailMessage + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * A fresh MimeMessage is built for every association, so each mail goes only to the
	 * recipients added for that association.
	 */
	public static void associationAllEmail(Risk newRisk, String emailSubject, String emailMessage) {
	    if (!isMailEnabled()) {
	        return;
	    }
		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		// This first message is replaced at the start of every loop pass and is never sent.
		MimeMessage message = new MimeMessage(session);
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			//A loop from here on all associated items for a risk
			ArrayList associations = newRisk.getAssociationsAsArrayList();
			// With no associations nothing is sent at all.
			if (associations.size() > 0) {
				Iterator j = associations.iterator();
				while (j.hasNext()) {
					Association association = (Association) j.next();
					// A fresh message per association keeps one association's recipients out of
					// the next mail.
					message = new MimeMessage(session);
					message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
					// Email the risk committee members of the associated project
					if (!association.getAssociatedProjectIDString().equals("")) {
						Project currProject = getProject(association.getAssociatedProjectID());
						ArrayList projectUsers = SecurityUtil.getUsersForProject(currProject);
						if (projectUsers.size() < 1) {
							// Continuing here skips only this association, so later associations
							// are still mailed.
							continue;
						}
						Iterator i = projectUsers.iterator();
						while (i.hasNext()) {
							User user = (User) i.next();
							String access = (String) user.getAccessLevels().get(currProject.getId() + "");
							if (access == null) {
								continue;
							}
							int accessLevel = (new Integer(access)).intValue();
							if (accessLevel != 4) {
								continue;
							}
							String email = user.getEmailAddress();
							if (email != null && email.length() > 0) {
								try {
									message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
									if (TEST_MODE) {
										Util.logIt(new java.util.Date() + " RC: "
										        + user.getUserName() + "'s Email Address added: " + email + " accessLevel:" + accessLevel);
									}
								} catch (Exception exception) {
                                    continue;
								}
							}
						}
					}

					// Email the owner of the associated risk
					if (!association.getAssociatedRiskIDString().equals("")) {
						// Each associated risk is loaded from the database, so a risk with many
						// associations triggers one load per association.
						Risk myRisk = new Risk(association.getAssociatedRiskID());
						myRisk.loadSelf();
						if (myRisk.getOwner() != null) {
							String email = myRisk.getOwner().getEmailAddress();
							if (email != null && email.length() > 0) {
								try {
									message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
									if (TEST_MODE) {
										Util.logIt(new java.util.Date() + " Risk Owner/Originator: "
										        + myRisk.getOwner().getUserName() + "'s Email Address added: " + email);
									}
								} catch (Exception exception) {
								}
							}
						}
					}
					// Same side effect as in associationEmail: an unknown non-numeric name is
					// saved as a new user before the mail is built.
					User user = getUser(association.getResponsiblePerson(), true);
					if (user != null) {
							String email = user.getEmailAddress();
							if (email != null && email.length() > 0) {
								try {
									message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
									if (TEST_MODE) {
										Util.logIt(new java.util.Date() + " Association Responsible Person: "
										        + user.getUserName() + "'s Email Address added: " + email);
									}
								} catch (Exception exception) {
								}
							}
					}
					// Email the association's UDF responsible person
					user = getUser(association.getUDFResponsiblePerson(), true);
					if (user != null) {
							String email = user.getEmailAddress();
							if (email != null && email.length() > 0) {
								try {
									message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
									if (TEST_MODE) {
										Util.logIt(new java.util.Date() + " Association UDF Responsible Person: "
										        + user.getUserName() + "'s Email Address added: " + email);
									}
								} catch (Exception exception) {
								}
							}
					}
					// The subject is the caller's text, used unchanged for every association's
					// mail.
					message.setSubject(emailSubject);
					message.setContent(getAssociationMessage(null, newRisk, association, Translator.getText("NEW_ASSOCIATION_EMAIL_NOT"), emailMessage), "text/html");
					// Sent synchronously on the calling thread, unlike the other mail methods. A
					// failed send, including one with no recipients, jumps to the outer catch, and
					// the associations after it get no mail.
					Transport.send(message);
					if (TEST_MODE) {
						Util.logIt(new java.util.Date() + " " + emailMessage + "\nEmail sent.");
					}
				}
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Sends emailMessage as HTML to a single address. An invalid or empty emailTo leaves the
	 * message without recipients; the background send then fails and is only logged.
	 */
	public static void sendEmail(String emailFrom, String emailTo, String emailSubject, String emailMessage) {
	    if (!isMailEnabled()) {
	        return;
	    }
    	Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			{
				String email = emailTo;
				if (email != null && email.length() > 0) {
					try {
						// Parse errors for the address are swallowed, so the caller gets no sign
						// of them.
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " TO: "
							        + emailTo + "'s Email Address added: " + email + "");
						}
					} catch (Exception exception) {
					}
				}
			}

			message.setSubject(emailSubject);
			// The body is used as given, with no escaping and no translated framing.
			message.setContent(emailMessage, "text/html");
			new Thread(new sendMails(message)).start();
			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + emailMessage + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Only the risk owner is addressed. With no owner or no address, the background send fails for
	 * lack of recipients and is only logged.
	 */
	public static void retireRiskEmail(Risk retireRisk, String emailNot, String emailMessage) {
	    if (!isMailEnabled()) {
	        return;
	    }
    	Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			if (retireRisk.getOwner() != null) {
				String email = retireRisk.getOwner().getEmailAddress();
				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Email Address added: " + email);
						}
					} catch (Exception exception) {
					}
				}
			}

			message.setSubject(Translator.getText("RETIRE_RISK_EMAIL_SUBJECT"));
			// The notice and message texts both come from the caller, so wording for different
			// retire cases is chosen there.
			message.setContent(getMessage(null, retireRisk, emailNot, emailMessage), "text/html");
			new Thread(new sendMails(message)).start();
			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + emailMessage + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Same recipients as acceptTransferRiskEmail, with the reject wording. Here a bad owner
	 * address is reported through handleException instead of being ignored.
	 */
	public static void rejectTransferRiskEmail(Risk riskTransfer) {
	    if (!isMailEnabled()) {
	        return;
	    }
    	Project sourceProject = riskTransfer.getProjectFromRef();

    	Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

        Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		ArrayList projectUsers = SecurityUtil.getUsersForProject(sourceProject);

		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			Iterator i = projectUsers.iterator();

			while (i.hasNext()) {
				User user = (User) i.next();
				String access = (String) user.getAccessLevels().get(sourceProject.getId() + "");

				if (access == null) {
					continue;
				}

				int accessLevel = (new Integer(access)).intValue();

				if (accessLevel != 4) {
					continue;
				}

				try {
					// The address is not checked for null or empty first; any exception skips only
					// this user.
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(user.getEmailAddress()));
				} catch (Exception exception) {
                    continue;
				}
			}

			if (riskTransfer.getOwner() != null) {
				String email = riskTransfer.getOwner().getEmailAddress();

				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Email Address added: " + email);
						}
					} catch (Exception exception) {
						Util.handleException(exception);
					}
				}
			}

			message.setSubject(Translator.getText("TRANSFER_EMAIL_SUBJECT"));
			message.setContent(getMessage(null, riskTransfer,
					Translator.getText("REJECT_TRANSFER_RISK_EMAIL_NOT"),
					Translator.getText("REJECT_TRANSFER_RISK_EMAIL_MESSAGE")), "text/html");
			new Thread(new sendMails(message)).start();

			if (TEST_MODE) {
				Util.logIt(new java.util.Date() + " " + Translator.getText("REJECT_TRANSFER_RISK_EMAIL_MESSAGE") + "\nEmail sent.");
			}
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Trigger notice for either a Trigger or an ExternalTrigger. Recipients are level-4 users of
	 * the project plus the risk owner. An aTrigger of neither type leaves the body unset, yet the
	 * send is still started.
	 */
	public static void triggerEmail(Project triggerProject, Risk triggerRisk, Object aTrigger) {
	    if (!isMailEnabled()) {
	        return;
	    }
		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

		Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		ArrayList projectUsers = SecurityUtil.getUsersForProject(triggerProject);
		if (projectUsers.size() < 1) {
			return;
		}
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			Iterator i = projectUsers.iterator();
			while (i.hasNext()) {
				User user = (User) i.next();
				String access = (String) user.getAccessLevels().get(triggerProject.getId() + "");
				if (access == null) {
					continue;
				}
				int accessLevel = (new Integer(access)).intValue();
				if (triggerRisk.getOwner() != null && (accessLevel != 4
				        && triggerRisk != null && triggerRisk.getOwner().equals(user))
					) {
					continue;
				}
				String email = user.getEmailAddress();
				// A project user is added only when the level is exactly 4 and the address is
				// non-empty.
				if (email != null && email.length() > 0 && accessLevel == 4) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " RC's Email Address added: " + email);
						}
					} catch (Exception exception) {
						continue;
					}
				}
			}

			// The owner is added whatever their access level.
			if (triggerRisk.getOwner() != null) {
				String email = triggerRisk.getOwner().getEmailAddress();
				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Risk Owner's Email Address added: " + email);
						}
					} catch (Exception exception) {
						Util.handleException(exception);
					}
				}
			}

			message.setSubject(Translator.getText("TRIGGER_EMAIL_SUBJECT"));
			// Both branches call the same Object overload of getTriggerMessage; the cast only
			// checks the type.
			if (aTrigger instanceof Trigger) {
				Trigger trigger = (Trigger) aTrigger;
				message.setContent(getTriggerMessage(triggerProject, triggerRisk, (Object) trigger), "text/html");
			} else if (aTrigger instanceof ExternalTrigger) {
				ExternalTrigger trigger = (ExternalTrigger) aTrigger;
				message.setContent(getTriggerMessage(triggerProject, triggerRisk, (Object) trigger), "text/html");
			}
			new Thread(new sendMails(message)).start();
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Builds the trigger HTML. Project and risk titles and an external trigger's name are escaped.
	 * A probability trigger shows the risk's current probability and the trigger value as the
	 * project's Y-axis labels; other internal triggers show current value, rule and trigger value;
	 * an external trigger shows its own current value, rule and trigger value. With a null risk
	 * only the notice and project lines appear.
	 */
	public static String getTriggerMessage(Project project, Risk risk, Object aTrigger) {
		StringBuffer message = new StringBuffer();
		message.append(Translator.getText("TRIGGER_EMAIL_NOT") + "<BR><BR>\n");
		message.append(Translator.getText("PROJECT") + " " + escapeHtml(project.getTitle()) + "<BR><BR>\n");
		if (risk != null) {
			message.append(Translator.getText("RISK_ID") + " " + risk.getDisplayID() + "<BR><BR>\n");
			message.append(Translator.getText("RISK") + " " + escapeHtml(risk.getTitle()) + "<BR><BR>\n");
			if (aTrigger instanceof Trigger) {
				Trigger trigger = (Trigger) aTrigger;
				message.append(Translator.getText("TRIGGER") + " " + trigger.getTriggerFieldAsString() + "<BR><BR>\n");

				if (trigger.getTriggerFieldAsString().equalsIgnoreCase(Translator.getText("PROBABILITY"))) {
					String newProb;
					// Labels are picked by equality with factors 1 to 4 in turn; a probability
					// equal to none of them, including one between two factors, falls through to
					// label 5.
					if (risk.getProbability() == project.getYAxisValue1Factor()) {
						newProb = project.getYAxisValue1Label();
					} else if (risk.getProbability() == project.getYAxisValue2Factor()) {
						newProb = project.getYAxisValue2Label();
					} else if (risk.getProbability() == project.getYAxisValue3Factor()) {
						newProb = project.getYAxisValue3Label();
					} else if (risk.getProbability() == project.getYAxisValue4Factor()) {
						newProb = project.getYAxisValue4Label();
					} else {
						newProb = project.getYAxisValue5Label();
					}

					String prevProb;
					// The trigger value is a string, so it is compared with the text form of each
					// factor and must match that text exactly; a factor whose text is "0.7" does
					// not match "0.70". Anything unmatched also falls to label 5.
					if (trigger.getTriggerValue().equals("" + project.getYAxisValue1Factor())) {
						prevProb = project.getYAxisValue1Label();
					} else if (trigger.getTriggerValue().equals("" + project.getYAxisValue2Factor())) {
						prevProb = project.getYAxisValue2Label();
					} else if (trigger.getTriggerValue().equals("" + project.getYAxisValue3Factor())) {
						prevProb = project.getYAxisValue3Label();
					} else if (trigger.getTriggerValue().equals("" + project.getYAxisValue4Factor())) {
						prevProb = project.getYAxisValue4Label();
					} else {
						prevProb = project.getYAxisValue5Label();
					}

					message.append(newProb + " " + trigger.getTriggerRuleAsString() + " "
					        + prevProb + "<BR>\n");
				} else if (trigger.getTriggerFieldAsString().equalsIgnoreCase(Translator.getText("NEXT_UPDATE"))) {
					// A next-update trigger's value is put as given between two translated
					// sentences.
					message.append(Translator.getText("NEXT_UPDATE_MESSAGE1") + " "
					        + trigger.getTriggerValue() + ". "
					        + Translator.getText("NEXT_UPDATE_MESSAGE2") + "<BR>\n");
				} else {
					// getTriggerCurrentValue(risk) works the value out from the risk when the
					// message is built.
					message.append(trigger.getTriggerCurrentValue(risk) + " "
					        + trigger.getTriggerRuleAsString() + " " + trigger.getTriggerValue() + "<BR>\n");
				}
			} else if (aTrigger instanceof ExternalTrigger) {
				// External triggers carry their own current value and rule text, so no risk fields
				// are read here.
				ExternalTrigger trigger = (ExternalTrigger) aTrigger;
				message.append(Translator.getText("TRIGGER") + " " + escapeHtml(trigger.getName()) + "<BR><BR>\n");
				message.append(trigger.getCurrentValue() + " " + trigger.getRuleAsString() + " " + trigger.getTriggerValue() + "<BR>\n");
			}
		}
		return message.toString();
	}

	/**
	 * Variant for an internal Trigger whose current value the caller already holds as triggerCV.
	 * Recipients are project users who pass the check below, then the risk owner.
	 */
	public static void triggerEmail(Project triggerProject, Risk triggerRisk, Trigger trigger, String triggerCV) {
	    if (!isMailEnabled()) {
	        return;
	    }
		Properties props = System.getProperties();
		props.put("mail.smtp.host", SMTP_HOST_NAME);

		Session session = Session.getDefaultInstance(props, null);
		MimeMessage message = new MimeMessage(session);
		ArrayList projectUsers = SecurityUtil.getUsersForProject(triggerProject);
		if (projectUsers.size() < 1) {
			return;
		}
		try {
			message.setFrom(new InternetAddress(Util.FROM_EMAIL_ADDRESS));
			Iterator i = projectUsers.iterator();
			while (i.hasNext()) {
				User user = (User) i.next();
				String access = (String) user.getAccessLevels().get(triggerProject.getId() + "");
				if (access == null) {
					continue;
				}
				int accessLevel = (new Integer(access)).intValue();
				if (triggerRisk.getOwner() == null || (accessLevel != 4
				        && triggerRisk != null && triggerRisk.getOwner().equals(user))
					) {
					continue;
				}
				String email = user.getEmailAddress();
				// Project users are added only at level 4 with a non-empty address.
				if (email != null && email.length() > 0 && accessLevel == 4) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " RC's Email Address added: " + email);
						}
					} catch (Exception exception) {
                        continue;
					}
				}
			}

			if (triggerRisk.getOwner() != null) {
				String email = triggerRisk.getOwner().getEmailAddress();
				if (email != null && email.length() > 0) {
					try {
						message.addRecipient(Message.RecipientType.TO, new InternetAddress(email));
						if (TEST_MODE) {
							Util.logIt(new java.util.Date() + " Risk Owner's Email Address added: " + email);
						}
					} catch (Exception exception) {
						Util.handleException(exception);
					}
				}
			}

			message.setSubject(Translator.getText("TRIGGER_EMAIL_SUBJECT"));
			// The caller's current value goes into the body instead of one computed from the risk.
			message.setContent(getTriggerMessage(triggerProject, triggerRisk, trigger, triggerCV), "text/html");
			new Thread(new sendMails(message)).start();
		} catch (Exception exception) {
			Util.handleException(exception);
		}
	}

	/**
	 * Same layout as the Object variant for internal triggers, except that non-probability
	 * triggers print triggerCV instead of asking the trigger, and next-update triggers get no
	 * separate wording.
	 */
	public static String getTriggerMessage(Project project, Risk risk, Trigger trigger, String triggerCV) {
		StringBuffer message = new StringBuffer();
		message.append(Translator.getText("TRIGGER_EMAIL_NOT") + "<BR><BR>\n");
		message.append(Translator.getText("PROJECT") + " " + escapeHtml(project.getTitle()) + "<BR><BR>\n");
		if (risk != null) {
			message.append(Translator.getText("RISK_ID") + " " + risk.getDisplayID() + "<BR><BR>\n");
			message.append(Translator.getText("RISK") + " " + escapeHtml(risk.getTitle()) + "<BR><BR>\n");
			message.append(Translator.getText("TRIGGER") + " " + trigger.getTriggerFieldAsString() + "<BR><BR>\n");

			if (trigger.getTriggerFieldAsString().equalsIgnoreCase(Translator.getText("PROBABILITY"))) {
				String newProb;
				if (risk.getProbability() == project.getYAxisValue1Factor()) {
					newProb = project.getYAxisValue1Label();
				} else if (risk.getProbability() == project.getYAxisValue2Factor()) {
					newProb = project.getYAxisValue2Label();
				} else if (risk.getProbability() == project.getYAxisValue3Factor()) {
					newProb = project.getYAxisValue3Label();
				} else if (risk.getProbability() == project.getYAxisValue4Factor()) {
					newProb = project.getYAxisValue4Label();
				} else {
					newProb = project.getYAxisValue5Label();
				}

				String prevProb;
				if (trigger.getTriggerValue().equals("" + project.getYAxisValue1Factor())) {
					prevProb = project.getYAxisValue1Label();
				} else if (trigger.getTriggerValue().equals("" + project.getYAxisValue2Factor())) {
					prevProb = project.getYAxisValue2Label();
				} else if (trigger.getTriggerValue().equals("" + project.getYAxisValue3Factor())) {
					prevProb = project.getYAxisValue3Label();
				} else if (trigger.getTriggerValue().equals("" + project.getYAxisValue4Factor())) {
					prevProb = project.getYAxisValue4Label();
				} else {
					prevProb = project.getYAxisValue5Label();
				}
				message.append(newProb + " " + trigger.getTriggerRuleAsString() + " "
				        + prevProb + "<BR>\n");
			} else {
				// triggerCV is printed as given, so a null shows as the text "null".
				message.append(triggerCV + " " + trigger.getTriggerRuleAsString() + " "
				        + trigger.getTriggerValue() + "<BR>\n");
			}
		}
		return message.toString();
	}

	/**
	 * Body layout: notice text, project title, risk display id and title, then the message, each
	 * followed by a double line break. A null project makes it fetch the risk's project through
	 * getProject, a full scan with element loading.
	 */
	public static String getMessage(Project project, Risk risk, String emailNot, String emailMessage) {
		{
			StringBuffer message = new StringBuffer();
			String projTitle;

			if (project != null) {
				projTitle = project.getTitle();
			} else {
				projTitle = getProject(risk.getProjectID()).getTitle();
			}
			message.append(emailNot + "<BR><BR>\n");
			message.append(Translator.getText("PROJECT") + " " + escapeHtml(projTitle) + "<BR><BR>\n");
			// Risk lines are skipped for a null risk, though the project title above already
			// needed a risk when project is null.
			if (risk != null)
			{
				message.append(Translator.getText("RISK_ID") + " " + risk.getDisplayID() + "<BR><BR>\n");
				message.append(Translator.getText("RISK") + " " + escapeHtml(risk.getTitle()) + "<BR><BR>\n");
			}
			message.append(emailMessage + "<BR><BR>\n");

			return message.toString();
		}
	}

	/**
	 * When an association is given, its title, memo and responsible person come first; after that
	 * the order follows getMessage.
	 */
	public static String getAssociationMessage(Project project, Risk risk, Association association, String emailNot, String emailMessage) {
		{
			StringBuffer message = new StringBuffer();
			message.append(emailNot + "<BR><BR>\n");
			if (association != null)
			{
				String associationTitle = association.getTitle();
				String associationMemo = association.getMemo();
				// The responsible person is printed as the stored string, not resolved to a user.
				String associationPOC = association.getResponsiblePerson();

				message.append(Translator.getText("ASSOCIATION_TITLE") + " " + escapeHtml(associationTitle) + "<BR><BR>\n");
				message.append(Translator.getText("ASSOCIATION_MEMO") + " " + escapeHtml(associationMemo) + "<BR><BR>\n");
				message.append(Translator.getText("ASSOCIATION_POC") + " " + escapeHtml(associationPOC) + "<BR><BR>\n");
			}
			String projTitle;

			if (project != null) {
				projTitle = project.getTitle();
			} else {
				// Like getMessage, a null project means a full project scan to get the title.
				projTitle = getProject(risk.getProjectID()).getTitle();
			}
			message.append(Translator.getText("PROJECT") + " " + escapeHtml(projTitle) + "<BR><BR>\n");
			if (risk != null)
			{
				message.append(Translator.getText("RISK_ID") + " " + risk.getDisplayID() + "<BR><BR>\n");
				message.append(Translator.getText("RISK") + " " + escapeHtml(risk.getTitle()) + "<BR><BR>\n");
			}
			message.append(emailMessage + "<BR><BR>\n");

			return message.toString();
		}
	}

	/**
	 * A single pass over characters, so output is never escaped twice. For example, Tom & "Jerry"
	 * becomes Tom &amp; &quot;Jerry&quot;. Null stays null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Only these five characters are replaced; everything else, including non-ASCII
			// letters, is copied unchanged.
			switch (c) {
				case '&': escaped.append("&amp;"); break;
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Not cached: every call reads all sets and loads each one's elements. An SQLException is
	 * reported and gives an empty list.
	 */
	public static ArrayList getMitigationSets() {
		MitigationSetAccessor mitigationSetAccessor = (MitigationSetAccessor) MitigationSetAccessor.getInstance();
		ArrayList mitigationSets;

		try {
			mitigationSets = mitigationSetAccessor.getMitigationSets();
		} catch (SQLException sqlException) {
			handleException(sqlException);
			mitigationSets = new ArrayList();
		}

		// After a failure the list is empty, so this loop does nothing.
		Iterator i = mitigationSets.iterator();

		while (i.hasNext()) {
			MitigationSet mitigationSet = (MitigationSet) i.next();
			// Every set's elements are loaded before return, even when the caller wants just one
			// set.
			mitigationSet.loadElements();
		}

		return mitigationSets;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for a null or non-numeric id, and nothing here
	 * catches it.
	 */
	public static MitigationSet getMitigationSet(String mitigationSetID) {
		return getMitigationSet(Integer.parseInt(mitigationSetID));
	}

	/**
	 * Rebuilds and loads the full list on each call, then returns the first set with the id, or
	 * null.
	 */
	public static MitigationSet getMitigationSet(int mitigationSetID) {
		Iterator i = getMitigationSets().iterator();

		while (i.hasNext()) {
			MitigationSet mitigationSet = (MitigationSet) i.next();

			if (mitigationSet.getId() == mitigationSetID) {
				return mitigationSet;
			}
		}

		return null;
	}

	/**
	 * Not cached. An SQLException is reported and gives an empty map. Keys are banner id
	 * strings.
	 */
	public static TreeMap getAllBanners() {
		BannerAccessor bannerAccessor = (BannerAccessor) BannerAccessor.getInstance();
		TreeMap banners;

		try {
			banners = bannerAccessor.getAllBanners();
		} catch (SQLException sqlException) {
			handleException(sqlException);
			banners = new TreeMap();
		}
		return banners;
	}

	/**
	 * The key is the id string, so "07" does not find banner 7. Each call reads all banners again.
	 */
	public static Banner getBanner(String bannerID) {
		TreeMap banners = getAllBanners();
		return (Banner) banners.get(bannerID);
	}

	/**
	 * Turns the id into its string key, 7 into "7".
	 */
	public static Banner getBanner(int bannerID) {
		return getBanner(bannerID + "");
	}

	/**
	 * Splits on commas into a map keyed "0", "1", "2" and so on, in input order. StringTokenizer
	 * skips empty tokens, so "a,,b" gives {"0":"a","1":"b"}, and spaces are kept, so "a, b" stores
	 * " b". Keys are strings, so with eleven or more values "10" sorts before "2" when iterating.
	 * A null list throws NullPointerException.
	 */
	public static TreeMap parseCSVList(String csvList) {
		TreeMap returnData = new TreeMap();
		StringTokenizer tokenizer = new StringTokenizer(csvList, ",");
		int count = 0;

		while (tokenizer.hasMoreElements()) {
			String value = tokenizer.nextToken();
			returnData.put(count++ + "", value);
		}

		return returnData;
	}

	/**
	 * Returns the largest key read as an int. Keys must be numeric strings, or Integer.parseInt
	 * throws NumberFormatException. With keys "0", "2" and "10" the string order puts "2" last,
	 * yet the result is 10 because each key is parsed.
	 */
	public static int getMaxKey(TreeMap mapToFindKey) {
		// An empty map gives 0, the same result as a map whose only key is "0".
		if (mapToFindKey.size() < 1) {
			return 0;
		}

		// Starting at -1 means a map whose keys are all below -1, such as {"-5"}, still returns
		// -1.
		int maxKey = -1;
		Iterator i = mapToFindKey.keySet().iterator();

		while (i.hasNext()) {
			int newKey = Integer.parseInt((String) i.next());

			if (newKey > maxKey) {
				maxKey = newKey;
			}
		}

		return maxKey;
	}

	/**
	 * Repositions the preflipValue in proper position given the minValue and maxValue of the axis
	 */
	public static int flipAxis(int preflipValue, int maxValue, int minValue) {

		// For values in range the result is minValue + maxValue - preflipValue. With minValue 1
		// and maxValue 5: 5 gives 1, 1 gives 5, and 3 stays 3. Inputs matched are 1 through
		// maxValue - minValue + 1.
		for (int i = minValue - 1; i < maxValue; i++) {
			if (preflipValue == maxValue - i) return minValue + i;
		}
		// Any preflipValue outside that range, such as 0 or 6 for the 1-to-5 axis, returns
		// minValue.
		return minValue;

	}

	/**
	 * Formats as month and year only, so 15 March and 31 March give the same text; null in gives
	 * null out.
	 */
	public static String formatMonthDate(Date date) {
		if (date == null) {
			return null;
		}
		// The lock is the shared format itself, so concurrent callers take turns.
		synchronized (Util.monthFormat) {
			return Util.monthFormat.format(date);
		}
	}

	/**
	 * Parses MM/dd/yyyy. Null gives null, while an empty or unparseable string throws
	 * ParseException. The format is lenient and DateFormat.parse need not use the whole text, so
	 * "13/01/2020" rolls into the next year and "01/02/2020xyz" still parses.
	 */
	public static Date parseStringToDate(String input) throws ParseException {
		if (input == null){
			return null;
		}
		synchronized (Util.dateFormat) {
			return Util.dateFormat.parse(input);
		}
	}

	/**
	 * Unlike the other getters, a database failure returns null rather than an empty map, so
	 * callers must check for null.
	 */
	public static TreeMap getDistinctRiskOwners() {
		RiskAccessor riskAccessor = (RiskAccessor) RiskAccessor.getInstance();
		TreeMap riskOwners = new TreeMap();

		try {
			riskOwners = riskAccessor.getDistinctRiskOwners();
		} catch (SQLException sqlException) {
			Util.handleException(sqlException);
			return null;
		}

		return riskOwners;
	}

	/**
	 * Tries the types in a fixed order and returns the first that fits. Examples: "42" is a
	 * number, "9999999999" overflows int but passes the float test and is a number, "12/31/2020"
	 * is a date, "Yes" is boolean, and "" or "hello" is a string.
	 */
	public static int findDataTypeOfAString(String input) {
		if (input == null) {
			return Util.INVALID_TYPE;
		}

		//test for number
		try {
			// The int test fails for any value beyond int range, so such values go on to the float
			// test below.
			Integer.valueOf(input).intValue();

			return Util.NUMBER_TYPE;
		} catch (Exception ex1) {

			//test for number
			try {
				// Float.valueOf trims surrounding whitespace and accepts forms like "1e3", "2.5f",
				// "NaN" and "Infinity", so all of these count as numbers.
				Float.valueOf(input).floatValue();

				return Util.NUMBER_TYPE;
			} catch (Exception ex2) {

				//test for a date
				try {
					// The lenient date parse accepts out-of-range fields and trailing text, so
					// "13/45/2020" and "01/02/2020 later" both count as dates.
					Util.parseStringToDate(input);

					return Util.DATE_TYPE;
				} catch (Exception ex3) {

					//test for boolean
					try {
						// Any non-null string reaching here returns from this block, either as
						// boolean or as string.
						String a = input.trim();

						if (a.equalsIgnoreCase("true") || a.equalsIgnoreCase("false")
								|| a.equalsIgnoreCase("yes") || a.equalsIgnoreCase("no")) {
							return Util.BOOLEAN_TYPE;
						} else {
							return Util.STRING_TYPE;
						}
					} catch (Exception ex4) {

						//test for long
						try {
							Long.valueOf(input).longValue();

							return Util.NUMBER_TYPE;
						} catch (Exception ex5) {

							//test for string
							return Util.STRING_TYPE;
						}
					}
				}
			}
		}
	}

	/**
	 * Turns user search text into a LIKE pattern: the listed characters become spaces, and each *
	 * becomes %. A literal % in the input is blanked first, so only * produces wildcards. A null
	 * search throws NullPointerException.
	 */
	public static String convertSQLString(String search) {
		String searchCommand = search;

		//replace special characters with spaces, and * with the SQL wildcard
		searchCommand = searchCommand.replace('%', ' ');
		// Example "O'Brien (Jr.)": the quote, parentheses and period become spaces, then trimming
		// and the appended % give "O Brien  Jr%", with the inner double space kept.
		searchCommand = searchCommand.replace('"', ' ');
		searchCommand = searchCommand.replace('\'', ' ');
		searchCommand = searchCommand.replace('&', ' ');
		searchCommand = searchCommand.replace('(', ' ');
		searchCommand = searchCommand.replace(')', ' ');
		searchCommand = searchCommand.replace('!', ' ');
		searchCommand = searchCommand.replace('`', ' ');
		searchCommand = searchCommand.replace('^', ' ');
		searchCommand = searchCommand.replace(';', ' ');
		searchCommand = searchCommand.replace(',', ' ');
		searchCommand = searchCommand.replace('.', ' ');
		// Done last, so every % left in the string comes from a *.
		searchCommand = searchCommand.replace('*', '%');

		// Without a wildcard the text is trimmed and % appended, so "50%" becomes "50 " and then
		// "50%". With one, as in " ab*c", nothing is trimmed or appended, giving " ab%c".
		if (searchCommand.indexOf('%') == -1) {
			searchCommand = searchCommand.trim().concat("%");
		}

		return searchCommand;
	}

}
