/*
 * Maps fixed keyword strings to localized text held in a Java ResourceBundle, so the rest of the
 * program asks for user-facing wording by key rather than by literal. Each public constant holds a
 * key string, and callers pass one to getText, which looks it up in the one bundle loaded for the
 * JVM default locale when the class initializes. The two conversion methods build on getText: they
 * compare an already localized trend or level description with the bundle's texts and return the
 * paired text of the other kind. Every method reads the same static bundle field, so all callers
 * see the same language until that field is reassigned.
 */
package com.sollaza.riskradar.util;

import java.util.ResourceBundle;

/**
 * Static class delivering Internationalized text.  It loads a properties file for a given
 * language and retrieves the text with the requested keyword.
 */
public class Translator {

	/* Email message keywords */
	public static final String ACCEPT_TRANSFER_RISK_EMAIL_MESSAGE = "ACCEPT_TRANSFER_RISK_EMAIL_MESSAGE";
	/**
	 * The key values are compile-time constants, so Java copies them into each class that uses
	 * them; after changing a value here, recompile those callers or they keep sending the old key.
	 * Each key must exist in the loaded bundle or one of its parents, since getString falls back
	 * from a locale's file to the base file before failing; a key found nowhere throws
	 * MissingResourceException only when its text is requested, not at startup.
	 */
	public static final String REJECT_TRANSFER_RISK_EMAIL_MESSAGE = "REJECT_TRANSFER_RISK_EMAIL_MESSAGE";
	public static final String TRANSFER_RISK_EMAIL_MESSAGE = "TRANSFER_RISK_EMAIL_MESSAGE";
	public static final String ACCEPT_NEW_RISK_EMAIL_MESSAGE = "ACCEPT_NEW_RISK_EMAIL_MESSAGE";
	public static final String REJECT_NEW_RISK_EMAIL_MESSAGE = "REJECT_NEW_RISK_EMAIL_MESSAGE";
	/**
	 * The key string here is NEW_RISK_EMAIL_MESSAGE, not the constant's name, so the properties
	 * entry for this message must use that shorter key.
	 */
	public static final String CREATE_NEW_RISK_EMAIL_MESSAGE = "NEW_RISK_EMAIL_MESSAGE";
	public static final String ACCEPT_TO_ATTENTIONLEVEL_EMAIL_MESSAGE = "ACCEPT_TO_ATTENTIONLEVEL_EMAIL_MESSAGE";
	public static final String ACCEPT_FROM_ATTENTIONLEVEL_EMAIL_MESSAGE = "ACCEPT_FROM_ATTENTIONLEVEL_EMAIL_MESSAGE";
	public static final String ACCEPT_TO_RETIRE_RISK_EMAIL_MESSAGE = "ACCEPT_TO_RETIRE_RISK_EMAIL_MESSAGE";
	public static final String REJECT_TO_RETIRE_RISK_EMAIL_MESSAGE = "REJECT_TO_RETIRE_RISK_EMAIL_MESSAGE";
	public static final String ACCEPT_FROM_RETIRE_RISK_EMAIL_MESSAGE = "ACCEPT_FROM_RETIRE_RISK_EMAIL_MESSAGE";
	public static final String REJECT_FROM_RETIRE_RISK_EMAIL_MESSAGE = "REJECT_FROM_RETIRE_RISK_EMAIL_MESSAGE";
	
	public static final String TRANSFER_EMAIL_SUBJECT = "TRANSFER_EMAIL_SUBJECT";
	public static final String TRIGGER_EMAIL_MESSAGE = "TRIGGER_EMAIL_MESSAGE";
	public static final String TRIGGER_EMAIL_SUBJECT = "TRIGGER_EMAIL_SUBJECT";
	public static final String NEW_RISK_EMAIL_SUBJECT = "NEW_RISK_EMAIL_SUBJECT";
	public static final String REJECT_NEW_RISK_EMAIL_SUBJECT = "REJECT_NEW_RISK_EMAIL_SUBJECT";	
	public static final String RETIRE_RISK_EMAIL_SUBJECT = "RETIRE_RISK_EMAIL_SUBJECT";
	
	/**
	 * The _NOT keys form a third set beside the _MESSAGE and _SUBJECT keys, and each is resolved
	 * by its own getText call. Adding a notice therefore takes both a constant here and a matching
	 * bundle entry.
	 */
	public static final String ACCEPT_TRANSFER_RISK_EMAIL_NOT = "ACCEPT_TRANSFER_RISK_EMAIL_NOT";
	public static final String REJECT_TRANSFER_RISK_EMAIL_NOT = "REJECT_TRANSFER_RISK_EMAIL_NOT";
	public static final String TRANSFER_RISK_EMAIL_NOT = "TRANSFER_RISK_EMAIL_NOT";
	public static final String ACCEPT_NEW_RISK_EMAIL_NOT = "ACCEPT_NEW_RISK_EMAIL_NOT";
	public static final String REJECT_NEW_RISK_EMAIL_NOT = "REJECT_NEW_RISK_EMAIL_NOT";
	public static final String ACCEPT_TO_RETIRE_RISK_EMAIL_NOT = "ACCEPT_TO_RETIRE_RISK_EMAIL_NOT";
	public static final String REJECT_TO_RETIRE_RISK_EMAIL_NOT = "REJECT_TO_RETIRE_RISK_EMAIL_NOT";
	public static final String ACCEPT_FROM_RETIRE_RISK_EMAIL_NOT = "ACCEPT_FROM_RETIRE_RISK_EMAIL_NOT";
	public static final String REJECT_FROM_RETIRE_RISK_EMAIL_NOT = "REJECT_FROM_RETIRE_RISK_EMAIL_NOT";
	public static final String TRIGGER_EMAIL_NOT = "TRIGGER_EMAIL_NOT";
	public static final String NEW_RISK_EMAIL_NOT = "NEW_RISK_EMAIL_NOT";
	
	/* Association keywords */
	public static final String NEW_ASSOCIATION_EMAIL_SUBJECT = "NEW_ASSOCIATION_EMAIL_SUBJECT";
	/**
	 * Only the key text links a constant to its wording, so renaming a constant is harmless, but
	 * editing its string value breaks the lookup unless the properties entries change with it.
	 */
	public static final String ACCEPT_ASSOCIATION_EMAIL_SUBJECT = "ACCEPT_ASSOCIATION_EMAIL_SUBJECT";
	public static final String NEW_ASSOCIATION_EMAIL_NOT = "NEW_ASSOCIATION_EMAIL_NOT";

	public static final String ACCEPT_ASSOCIATION_EMAIL_MESSAGE = "ACCEPT_ASSOCIATION_EMAIL_MESSAGE";
	public static final String RESOLVED_ASSOCIATION_EMAIL_MESSAGE = "RESOLVED_ASSOCIATION_EMAIL_MESSAGE";
	public static final String RETIRE_ASSOCIATION_EMAIL_MESSAGE = "RETIRE_ASSOCIATION_EMAIL_MESSAGE";
	public static final String UNABLE_TO_MATCH_USER = "UNABLE_TO_MATCH_USER";
	public static final String CONTACT_ADMIN = "CONTACT_ADMIN";
	
	public static final String SESSION_INVALID = "SESSION_INVALID";
	
	/* Miscellaneous */
	public static final String PROJECT = "PROJECT";
	public static final String RISK_ID = "RISK_ID";
	public static final String RISK = "RISK";
	
	public static final String TRIGGER = "TRIGGER";
	public static final String ASSOCIATION_TITLE = "ASSOCIATION_TITLE";
	public static final String ASSOCIATION_POC = "ASSOCIATION_POC";
	public static final String ASSOCIATION_MEMO = "ASSOCIATION_MEMO";
	
	/* Message Import and Transfer keywords */
	public static final String MESSAGE_IMPORT = "MESSAGE_IMPORT";
	public static final String MESSAGE_TRANSFER = "MESSAGE_TRANSFER";
	public static final String DUPLICATE_USER_MESSAGE = "DUPLICATE_USER_MESSAGE";
	
	/* Action Keywords */
	public static final String ACTION_NOT_IMPLEMENTED = "ACTION_NOT_IMPLEMENTED";
	public static final String MISSING_ACTION = "MISSING_ACTION";
	public static final String ACTION_FAILED = "ACTION_FAILED";

	/* Default Keywords */
	public static final String CREATING_UNLICENSED_USER = "CREATING_UNLICENSED_USER";
	public static final String DEFAULT_DB_USER = "DEFAULT_DB_USER";
	public static final String DEFAULT_PROJECT_TITLE = "DEFAULT_PROJECT_TITLE";
	public static final String DEFAULT_PROJECT_NAME = "DEFAULT_PROJECT_NAME";
	public static final String DEFAULT_PROJECT_DEPARTMENT = "DEFAULT_PROJECT_DEPARTMENT";
	public static final String CREATING_NEW_MILESTONE = "CREATING_NEW_MILESTONE";
	public static final String CREATING_NEW_CATEGORY = "CREATING_NEW_CATEGORY";
	public static final String CREATING_NEW_ATTENTION_LEVEL = "CREATING_NEW_ATTENTION_LEVEL";

	/* Error Messages */
	public static final String UNABLE_TO_LOAD_LICENSE = "UNABLE_TO_LOAD_LICENSE";
	/**
	 * getText returns the stored text as is and does no placeholder substitution, so any value to
	 * be shown inside one of these error messages must be formatted by the caller.
	 */
	public static final String EXPIRED_LICENSE = "EXPIRED_LICENSE";
	public static final String INVALID_LICENSE = "INVALID_LICENSE";
	public static final String UNABLE_TO_IMPORT_FILE = "UNABLE_TO_IMPORT_FILE";
	
	public static final String INVALID_MITIGATION_STEP_DATE = "INVALID_MITIGATION_STEP_DATE";
	
	public static final String UNABLE_TO_LOAD_MITIGATION_OPTION = "UNABLE_TO_LOAD_MITIGATION_OPTION";
	public static final String UNABLE_TO_LOAD_MITIGATION_SET = "UNABLE_TO_LOAD_MITIGATION_SET";
	public static final String UNABLE_TO_LOAD_MITIGATION_STEP = "UNABLE_TO_LOAD_MITIGATION_STEP";
	public static final String UNABLE_TO_LOAD_PROJECT = "UNABLE_TO_LOAD_PROJECT";
	public static final String UNABLE_TO_LOAD_MILESTONE = "UNABLE_TO_LOAD_MILESTONE";
	public static final String UNABLE_TO_LOAD_RISK = "UNABLE_TO_LOAD_RISK";
	public static final String UNABLE_TO_LOAD_USER = "UNABLE_TO_LOAD_USER";
	public static final String UNABLE_TO_LOAD_HISTORICAL_LOG = "UNABLE_TO_LOAD_HISTORICAL_LOG";
	/**
	 * The key string is UNABLE_TO_BANNER, which differs from the constant's name; the bundle entry
	 * must use exactly that text.
	 */
	public static final String UNABLE_TO_LOAD_BANNER = "UNABLE_TO_BANNER";
	
	public static final String UNABLE_TO_SAVE_MITIGATION_OPTION = "UNABLE_TO_SAVE_MITIGATION_OPTION";
	public static final String UNABLE_TO_SAVE_MITIGATION_STEP = "UNABLE_TO_SAVE_MITIGATION_STEP";
	public static final String UNABLE_TO_SAVE_MITIGATION_SET = "UNABLE_TO_SAVE_MITIGATION_SET";
	public static final String UNABLE_TO_SAVE_ASSOCIATION = "UNABLE_TO_SAVE_ASSOCIATION";
	
	public static final String UNABLE_TO_SAVE_PROJECT = "UNABLE_TO_SAVE_PROJECT";
	public static final String DUPLICATE_PROJECT_NAME = "DUPLICATE_PROJECT_NAME";
	
	public static final String UNABLE_TO_SAVE_MILESTONE = "UNABLE_TO_SAVE_MILESTONE";
	public static final String UNABLE_TO_SAVE_RISK = "UNABLE_TO_SAVE_RISK";
	public static final String UNABLE_TO_SAVE_USER = "UNABLE_TO_SAVE_USER";
	public static final String UNABLE_TO_SAVE_HISTORICAL_LOG = "UNABLE_TO_SAVE_HISTORICAL_LOG";
	public static final String UNABLE_TO_SAVE_BANNER = "UNABLE_TO_SAVE_BANNER";
	
	public static final String UNABLE_TO_DELETE_MITIGATION_OPTION = "UNABLE_TO_DELETE_MITIGATION_OPTION";
	public static final String UNABLE_TO_DELETE_MITIGATION_STEP = "UNABLE_TO_DELETE_MITIGATION_STEP";
	public static final String UNABLE_TO_DELETE_ASSOCIATION = "UNABLE_TO_DELETE_ASSOCIATION";
	public static final String UNABLE_TO_DELETE_PROJECT = "UNABLE_TO_DELETE_PROJECT";
	public static final String UNABLE_TO_DELETE_MILESTONE = "UNABLE_TO_DELETE_MILESTONE";
	public static final String UNABLE_TO_DELETE_RISK = "UNABLE_TO_DELETE_RISK";
	public static final String UNABLE_TO_DELETE_USER = "UNABLE_TO_DELETE_USER";
	public static final String UNABLE_TO_DELETE_HISTORICAL_LOG = "UNABLE_TO_DELETE_HISTORICAL_LOG";
	public static final String UNABLE_TO_DELETE_BANNER = "UNABLE_TO_DELETE_BANNER";
	public static final String UNABLE_TO_DELETE_MITIGATION_SET = "UNABLE_TO_DELETE_MITIGATION_SET";
	
	public static final String UNABLE_TO_LOGIN_USER = "UNABLE_TO_LOGIN_USER";
	public static final String UNABLE_TO_CREATE_PROJECT = "UNABLE_TO_CREATE_PROJECT";
	public static final String UNABLE_TO_IMPORT_PROJECTS = "UNABLE_TO_IMPORT_PROJECTS";
	public static final String UNABLE_TO_CREATE_USER = "UNABLE_TO_CREATE_USER";
	public static final String INVALID_USERNAME = "INVALID_USERNAME";
	public static final String INVALID_USERNAME_FORMAT = "INVALID_USERNAME_FORMAT";
	public static final String INVALID_PASSWORD = "INVALID_PASSWORD";
	public static final String INVALID_PASSWORD_FORMAT = "INVALID_PASSWORD_FORMAT";
	
	public static final String INVALID_IMPORT_TYPE = "INVALID_IMPORT_TYPE";
	public static final String INVALID_EXPORT_TYPE = "INVALID_EXPORT_TYPE";
	
	public static final String IMPORT_SUCCESSFUL = "IMPORT_SUCCESSFUL";
	public static final String IMPORT_FAILED = "IMPORT_FAILED";
	
	/*Dates */
	public static final String PAST_HORIZON = "PAST_HORIZON";
	public static final String NEAR_HORIZON = "NEAR_HORIZON";
	public static final String MID_HORIZON = "MID_HORIZON";
	public static final String FAR_HORIZON = "FAR_HORIZON";
	
	/**
	 * Chart titles and axis labels come back from getText as plain strings, with no per-chart
	 * formatting applied here.
	 */
	public static final String WATERFALL_CHART_TITLE = "WATERFALL_CHART_TITLE";
	public static final String WATERFALL_CHART_XAXIS_LABEL = "WATERFALL_CHART_XAXIS_LABEL";
	public static final String WATERFALL_CHART_YAXIS_LABEL = "WATERFALL_CHART_YAXIS_LABEL";
	
	public static final String DEFAULT_YAXIS_NAME =	"DEFAULT_YAXIS_NAME";
	
	/**
	 * The five Y-axis and five X-axis value labels are separate keys numbered 1 to 5. Nothing in
	 * this class builds a key from a number, so a grid of another size needs new constants and new
	 * bundle entries.
	 */
	public static final String DEFAULT_YAXIS_VALUE1_LABEL = "DEFAULT_YAXIS_VALUE1_LABEL";
	public static final String DEFAULT_YAXIS_VALUE2_LABEL = "DEFAULT_YAXIS_VALUE2_LABEL";
	public static final String DEFAULT_YAXIS_VALUE3_LABEL = "DEFAULT_YAXIS_VALUE3_LABEL";
	public static final String DEFAULT_YAXIS_VALUE4_LABEL = "DEFAULT_YAXIS_VALUE4_LABEL";
	public static final String DEFAULT_YAXIS_VALUE5_LABEL = "DEFAULT_YAXIS_VALUE5_LABEL";

	public static final String DEFAULT_XAXIS_NAME =	"DEFAULT_XAXIS_NAME";
	
	public static final String DEFAULT_XAXIS_VALUE1_LABEL = "DEFAULT_XAXIS_VALUE1_LABEL";
	public static final String DEFAULT_XAXIS_VALUE2_LABEL = "DEFAULT_XAXIS_VALUE2_LABEL";
	public static final String DEFAULT_XAXIS_VALUE3_LABEL = "DEFAULT_XAXIS_VALUE3_LABEL";
	public static final String DEFAULT_XAXIS_VALUE4_LABEL = "DEFAULT_XAXIS_VALUE4_LABEL";
	public static final String DEFAULT_XAXIS_VALUE5_LABEL = "DEFAULT_XAXIS_VALUE5_LABEL";
	
	public static final String INVALID_DISPLAY_VALUE = "INVALID_DISPLAY_VALUE";
	
	/* License Keywords */
	public static final String DEFAULT_LICENSEE_NAME = "DEFAULT_LICENSEE_NAME";
	public static final String LICENSE_VERSION = "LICENSE_VERSION";
	public static final String LICENSEE_NAME = "LICENSEE_NAME";
	public static final String LICENSE_DESCRIPTION = "LICENSE_DESCRIPTION";
	public static final String LICENSE_EXPIRATION = "LICENSE_EXPIRATION";
	public static final String LICENSE_MAX_PROJECTS = "LICENSE_MAX_PROJECTS";
	public static final String LICENSE_MAX_USERS =	"LICENSE_MAX_USERS";
	public static final String LICENSE_MAX_CONCURRENT_USERS = "LICENSE_MAX_CONCURRENT_USERS";
	public static final String LICENSE_EXCEEDED_MAX_PROJECTS = "LICENSE_EXCEEDED_MAX_PROJECTS";
	public static final String LICENSE_STRING =	"LICENSE_STRING";
	
	/* General term Keywords */
	public static final String LESS_THEN = "LESS_THEN";
	/**
	 * Lookups match key strings exactly, so the properties file must spell these keys exactly as
	 * written here, including LESS_THEN and GREATER_THEN.
	 */
	public static final String EQUAL_TO	= "EQUAL_TO";
	public static final String GREATER_THEN	= "GREATER_THEN";
	public static final String CHANGES_FROM	= "CHANGES_FROM";
	
	public static final String PENDING_STATE = "PENDING_STATE";
	public static final String ACCEPTED_STATE = "ACCEPTED_STATE";
	public static final String REJECTED_STATE = "REJECTED_STATE";
	
	/* Graph Keywords */
	public static final String CLASSIFICATION = "CLASSIFICATION";
	public static final String PROBABILITY = "PROBABILITY";
	public static final String COST = "COST";
	public static final String SCHEDULE = "SCHEDULE";
	public static final String TECHNICAL = "TECHNICAL";
	public static final String OTHER = "OTHER";
	public static final String LARGEST_IMPACT = "LARGEST_IMPACT";
	public static final String RISK_EXPOSURE = "RISK_EXPOSURE";
	public static final String RISK_LEVEL = "RISK_LEVEL";
	public static final String TREND = "TREND";
	public static final String STATUS = "STATUS";
	public static final String NEXT_UPDATE = "NEXT_UPDATE";
	public static final String NEXT_UPDATE_MESSAGE1 = "NEXT_UPDATE_MESSAGE1";
	public static final String NEXT_UPDATE_MESSAGE2 = "NEXT_UPDATE_MESSAGE2";
	public static final String CRITICAL_PATH = "CRITICAL_PATH";
	public static final String OCCURRENCE_COST = "OCCURRENCE_COST";
	public static final String MITIGATION_COST = "MITIGATION_COST";
	public static final String OPPORTUNITY_COST	= "OPPORTUNITY_COST";
	public static final String CONTINGENCY_COST	= "CONTINGENCY_COST";
	public static final String FACTORED_OCCURRENCE_COST = "FACTORED_OCCURRENCE_COST";
	public static final String FACTORED_MITIGATION_COST	= "FACTORED_MITIGATION_COST";
	public static final String FACTORED_OPPORTUNITY_COST = "FACTORED_OPPORTUNITY_COST";
	
	public static final String MITIGATION_START_DATE = "MITIGATION_START_DATE";
	public static final String MITIGATION_DUE_DATE = "MITIGATION_DUE_DATE";
	public static final String MITIGATION_COMPLETED = "MITIGATION_COMPLETED";
	public static final String MITIGATION_COMPLETED_DATE = "MITIGATION_COMPLETED_DATE";
	
	public static final String RETIRED_STATUS = "RETIRED_STATUS";

	/* Association field keywords */
	public static final String ASSOCIATION_START_DATE = "ASSOCIATION_START_DATE";
	public static final String ASSOCIATION_END_DATE = "ASSOCIATION_END_DATE";
	public static final String ASSOCIATION_RESOLVED = "ASSOCIATION_RESOLVED";
	public static final String ASSOCIATION_RESOLVED_DATE = "ASSOCIATION_RESOLVED_DATE";

	/* Keywords for the graph translation */
	public static final String RISK_LEVEL_LOW = "RISK_LEVEL_LOW";
	/**
	 * These keys are distinct from the RISK_LEVEL_DESCRIPTION_* keys below; the conversion methods
	 * compare against and return only the description texts.
	 */
	public static final String RISK_LEVEL_MID = "RISK_LEVEL_MID";
	public static final String RISK_LEVEL_HIGH = "RISK_LEVEL_HIGH";
	
	/**
	 * These three description texts are what convertLevelToTrend accepts and what
	 * convertTrendToLevel returns.
	 */
	public static final String RISK_LEVEL_DESCRIPTION_LOW =	"RISK_LEVEL_DESCRIPTION_LOW";
	public static final String RISK_LEVEL_DESCRIPTION_MID =	"RISK_LEVEL_DESCRIPTION_MID";
	public static final String RISK_LEVEL_DESCRIPTION_HIGH = "RISK_LEVEL_DESCRIPTION_HIGH";
	
	/**
	 * These keys are separate from RISK_TREND_LEVEL below; the conversion methods use only
	 * RISK_TREND_DOWN, RISK_TREND_LEVEL and RISK_TREND_UP.
	 */
	public static final String RISK_TREND_LEVEL_LOW = "RISK_TREND_LEVEL_LOW";
	public static final String RISK_TREND_LEVEL_MID = "RISK_TREND_LEVEL_MID";
	public static final String RISK_TREND_LEVEL_HIGH = "RISK_TREND_LEVEL_HIGH";
	
	/**
	 * The conversion methods pair these trend texts one to one with the level descriptions: DOWN
	 * with LOW, LEVEL with MID and UP with HIGH.
	 */
	public static final String RISK_TREND_DOWN = "RISK_TREND_DOWN";
	public static final String RISK_TREND_LEVEL = "RISK_TREND_LEVEL";
	public static final String RISK_TREND_UP = "RISK_TREND_UP";
	
	/* Export keywords */
	public static final String REPORT_RISK_MITIGATION_PLAN_SUMMARY_TITLE = "REPORT_RISK_MITIGATION_PLAN_SUMMARY_TITLE";
	
	public static final String MITIGATION_STEP_EXPORT_HEADER = "MITIGATION_STEP_EXPORT_HEADER";
	
	public static final String RISKS_DETAILS_EXPORT_HEADER = "RISKS_DETAILS_EXPORT_HEADER";
	
	public static final String MULTIPLE_VALUES = "MULTIPLE_VALUES";
	public static final String NO_VALUE = "NO_VALUE";
	
	public static final String YES = "YES";
	public static final String NO ="NO";
	
	public static final String ACCEPTABLE_TRANSITIONS = "ACCEPTABLE_TRANSITIONS";
	public static final String PERCENT_ACCEPTABLE = "PERCENT_ACCEPTABLE";
	
	public static final String REPORTING_PERIOD = "REPORTING_PERIOD";
	public static final String NEW_RISKS_IDENTIFIED = "NEW_RISKS_IDENTIFIED";
	
	/* Password Keywords */
	public static final String PASSWORD_MINIMUM_LENGTH = "PASSWORD_MINIMUM_LENGTH";
    public static final String PASSWORD_UPPERCASE = "PASSWORD_UPPERCASE";
	public static final String PASSWORD_LOWERCASE = "PASSWORD_LOWERCASE";
	public static final String PASSWORD_ONE_NUMBER = "PASSWORD_ONE_NUMBER";
	public static final String PASSWORD_SPECIAL_CHARACTER =	"PASSWORD_SPECIAL_CHARACTER";
	public static final String PASSWORD_UNIQUE = "PASSWORD_UNIQUE";
	public static final String PASSWORD_24HOURS = "PASSWORD_24HOURS";
	public static final String PASSWORD_OLD_NOT_VALID =	"PASSWORD_OLD_NOT_VALID";
	public static final String PASSWORD_OLDER_60DAYS = "PASSWORD_OLDER_60DAYS";
	public static final String PASSWORD_REQUIRED_TO_CHANGE = "PASSWORD_REQUIRED_TO_CHANGE";
	
	/* Import keywords */
	public static final String INVALID_RISKID_ERROR_MSG = "INVALID_RISKID_ERROR_MSG";
	public static final String INVALID_PROJECTID_ERROR_MSG = "INVALID_PROJECTID_ERROR_MSG";
	
	public static final String UNABLE_TO_SAVE_PASSWORD_ATTRIBUTES = "UNABLE_TO_SAVE_PASSWORD_ATTRIBUTES";
	public static final String UNABLE_TO_LOAD_PASSWORD_ATTRIBUTES = "UNABLE_TO_LOAD_PASSWORD_ATTRIBUTES";

	/**
	 * Method converting a trend value description to a level description.
	 *  
	 * @param trendValue String describing trend value
	 * @return level value description
	 */
	public static String convertTrendToLevel(String trendValue) {

		// Compares the argument with the localized text of each trend key using exact,
		// case-sensitive equals, so callers must pass the displayed text from the same bundle, not
		// a key name. Example: when the RISK_TREND_LEVEL text is passed, the first test fails, the
		// second matches and the MID description is returned. Any other string, including the UP
		// text, an empty string or a key name, falls through to the HIGH description. A null
		// argument throws NullPointerException on the first equals call. If two trend texts
		// translate identically, the earlier branch wins.
		if (trendValue.equals(Translator.getText(Translator.RISK_TREND_DOWN)))
			return Translator.getText(Translator.RISK_LEVEL_DESCRIPTION_LOW);
		else if (trendValue.equals(Translator.getText(Translator.RISK_TREND_LEVEL)))
			return Translator.getText(Translator.RISK_LEVEL_DESCRIPTION_MID);
		else
			return Translator.getText(Translator.RISK_LEVEL_DESCRIPTION_HIGH);
	}

	/**
	 * Method converting a level value description to a trend description.
	 *  
	 * @param levelValue String describing the level value
	 * @return descriptive trend value
	 */
	public static String convertLevelToTrend(String levelValue) {

		// Mirrors convertTrendToLevel over the same three pairs. A round trip of any of the three
		// trend texts through convertTrendToLevel and then this method returns the starting text,
		// for example DOWN to LOW and back to DOWN. Any unmatched input, such as a description
		// from another language, ends as the UP text. Comparison is exact equals on the bundle
		// text, and a null levelValue throws NullPointerException. Each call makes up to three
		// bundle lookups, two for the tests and one for the result.
		if (levelValue.equals(Translator.getText(Translator.RISK_LEVEL_DESCRIPTION_LOW)))
			return Translator.getText(Translator.RISK_TREND_DOWN);
		else if (levelValue.equals(Translator.getText(Translator.RISK_LEVEL_DESCRIPTION_MID)))
			return Translator.getText(Translator.RISK_TREND_LEVEL);
		else
			return Translator.getText(Translator.RISK_TREND_UP);
	}

	/**
	 * Method to retrieve the Internationalized text using a given keyword.  The keyword must match
	 * an entry in the resources properties file for the given locale.
	 * 
	 * @param key keyword
	 * @return Internationalized text (String)
	 */
	public static String getText(String key) {
		// Delegates to ResourceBundle.getString, which searches the loaded locale's bundle and
		// then its parents; a key found in none throws MissingResourceException, and a null key
		// throws NullPointerException. The protected, non-final resourceBundle field is read on
		// every call, so reassigning it switches the language for all later lookups. The bundle is
		// chosen for the default locale at class initialization, so a later Locale.setDefault has
		// no effect on it. If getBundle fails then, the first use of Translator throws
		// ExceptionInInitializerError and later uses throw NoClassDefFoundError.
		return resourceBundle.getString(key);
	}
	
	/* Resource bundle for the currently configured language */
	protected static ResourceBundle resourceBundle = ResourceBundle.getBundle("com.sollaza.riskradar.resources.Language");
    
}
