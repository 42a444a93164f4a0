/*
 * Holds the application's shared constants (action, attribute, link and position codes) and, as
 * public static fields, its settings, number formatters and helpers. Constructing an instance
 * loads a properties resource into the static path and mode fields, and refresh1 reloads them and
 * then clears the static lookup tables; until a load succeeds the fields keep their coded
 * defaults. The static block builds three DecimalFormat objects, which the format methods apply
 * after rounding with setDecimals. reorderSequential renumbers Sequential elements by their order
 * values, and reorderGroups applies it group by group so the numbering carries on across groups.
 * handleException and logIt all lock on one shared error stream.
 */
package com.sollaza.riskradar.util;

import com.sollaza.riskradar.beans.Sequential;
import com.sollaza.riskradar.sorting.SequentialComparator;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.TreeMap;
import java.util.Vector;

public class Util2 {
	
	/**
	 * Captured once when the class loads, so a later System.setErr does not redirect these logs;
	 * every logging method below locks on this stream so messages from different threads do not
	 * interleave.
	 */
	private static PrintStream logOut = System.err;
	private static final String version = "5.0";
 	
 	// General Constant definitions
 	public static final int INVALID_ID = -1;
    
    public static final Hashtable siteLock = new Hashtable();
     
    // Comparison definitions
	public static final SequentialComparator SEQUENTIAL_COMPARATOR = new SequentialComparator();
	
	// Formatting Object Definitions
	public static final SimpleDateFormat dbFormat2 = new SimpleDateFormat();
	/**
	 * Each new instance reloads the properties into the static fields, which every caller shares;
	 * if loading fails the exception is only logged and the fields keep their previous values.
	 */
	public Util2() {
		try {
			loadProperties1();
			} catch (Exception e) {
			handleException(e);
		}
	}
	// Table Structure Definitions
	private static Vector defaultFormPages;
	private static Vector defaultSubsections;
	private static Vector defaultFormElements;
	
    // Library Definitions
    public static final String TEXT_TYPE = "textType";

	// Database Table Width Defintions
	public static final int MAX_FUNCTION_NAME_LENGTH = 40;
	public static final int MAX_SUBFUNCTION_NAME_LENGTH = 40;
	public static final int MAX_PAGE_TEXT_LENGTH = 65000;
	public static final int MAX_SECTION_TEXT_LENGTH = 65000;
	public static final int MAX_LINK_TEXT_LENGTH = 65000;
    
	// link types

	public static final String IMAGE_TYPE = "IMG";
	public static final String URL_TYPE = "URL";
	public static final String SITE_WIZARD_TYPE = "WIZ";
	public static final String STATIC_TYPE = "STA";
	public static final String FORM_WIZARD_TYPE = "FRM";


    // Image Target Positions
	public static final String TOP_LEFT = "TL";
	public static final String TOP_CENTER = "TC";
	public static final String TOP_RIGHT = "TR";
	public static final String BOTTOM_LEFT = "BL";
	public static final String BOTTOM_CENTER = "BC";
	public static final String BOTTOM_RIGHT = "BR";
	public static final String EMBEDDED = "EMB";

	// URL Target Types
	public static final String POPUP = "PUP";
	public static final String POPUNDER = "PUN";
	public static final String LINKTO = "LNK";

	// Function Types
	public static final String FUNCTION_TYPE_REG = "FRM";
	/**
	 * These function codes reuse the link-type strings above: REG equals FORM_WIZARD_TYPE ("FRM"),
	 * DYN equals SITE_WIZARD_TYPE ("WIZ") and STA equals STATIC_TYPE, so a bare string cannot tell
	 * a function type from a link type.
	 */
	public static final String FUNCTION_TYPE_DYN = "WIZ";
	public static final String FUNCTION_TYPE_STA = "STA";

	// Session Attributes
    public static final String FORM_NAME_ATTR_NAME = "formNameAttr";
	public static final String ERROR_ATTR_NAME = "errorNameAttr";
    public static final String TO_ACTION_ATTR_NAME = "sw_action";
    public static final String FROM_ACTION_ATTR_NAME = "sw_frompage";
	public static final String SECONDARY_ACTION_ATTR_NAME = "secondaryActionAttr";
	public static final String SAVE_DATA_ATTR_NAME = "saveDataAttr";
	public static final String NEW_ATTR_NAME = "newAttr";
	public static final String ACTION_RENDERER_CONFIGURATION = "rendererConfiguration";
    public static final String ACTION_BACKUP_RESTORE = "backupRestore";

	// Action names
	public static final String ACTION_ADMIN = "admin";
	public static final String ACTION_USERMANAGER = "userManager";
	public static final String ACTION_CHANGE_PASSWORD = "changePassword";
	public static final String ACTION_BEGIN = "begin";
	public static final String ACTION_COPY = "copy";
	public static final String ACTION_DONE = "done";
	public static final String ACTION_DEPLOY = "deploy";
	public static final String ACTION_LOCKSITE = "lockSite";
	public static final String ACTION_REMOVESITE = "removesite";
	public static final String ACTION_LOGIN = "login";
	public static final String ACTION_CHOOSE_SITE = "chooseSite";
	public static final String ACTION_FRAMESET = "frameset";
	public static final String ACTION_NAVIGATIONFRAME = "navigationFrame";
	public static final String ACTION_OPTIONSFRAME = "optionsFrame";
	public static final String ACTION_CONTENTFRAME = "contentFrame";
	public static final String ACTION_PREVIEW = "preview";
    public static final String ACTION_GENINFO = "geninfo";
	public static final String ACTION_FUNCTIONS = "functions";
	public static final String ACTION_FUNCPAGES = "funcpages";
	public static final String ACTION_OBJECTLIB = "objectLibrary";
	public static final String ACTION_OBJECTADMIN = "objectAdmin";
	public static final String ACTION_REMOVEFUNCTION = "removefunction";
	public static final String ACTION_PAGE = "page";
	public static final String ACTION_LINK = "link";
	public static final String ACTION_SUBPAGE = "subpage";
	public static final String ACTION_USERLOGOUT = "userLogout";
	public static final String ACTION_SELECT_FORM = "selectForm";

	public static final String ACTION_SELECT_REPORT = "selectReport";
	public static final String ACTION_EDIT_REPORT = "editReport";
	public static final String ACTION_CONFIG_REPORT = "configReport";
	public static final String ACTION_VIEW_REPORT = "viewReport";

    public static final String XACTION_ADD = "add";
    public static final String XACTION_ADD_FUNCTION = "addFunction";
    public static final String XACTION_EDIT = "edit";
    public static final String XACTION_REMOVE = "remove";
	public static final String XACTION_CHANGEPAGETYPE = "changePageType";

	public static final String CONTROLLER_EXCEPTION_ATTR = "controllerExceptionAttr";

	// Site Attributes
    public static final String SITE_OBJECT_ATTR_NAME = "site";
    public static final String RENDERER_SITE_OBJECT_ATTR_NAME = "rendererSite";
    public static final String PASSWORD_ATTR_NAME = "password";
    public static final String SITECODE_ATTR_NAME = "sitecode";
	public static final String FORM_RENDERER_ATTR_NAME = "formRenderer";
    public static final String SITE_NAME_ATTR_NAME = "SITE_NAME";
    public static final String SITE_DTE_STRT_ATTR_NAME = "SITE_DTE_STRT";
    public static final String SITE_DTE_END_ATTR_NAME = "SITE_DTE_END";
    public static final String SITE_NAME_SPON_ATTR_NAME = "SITE_NAME_SPON";
    public static final String SITE_TEXT_ATTR_NAME = "SITE_TEXT";
    public static final String SITE_PAGE_OBJECT_ATTR_NAME = "SITE_PAGE_OBJECT";
	
	// Page Attributes
	public static final String PAGE_TYPE = "PAGE_TYPE";
	public static final String PAGE_OBJECT = "PAGE_OBJECT";
	public static final String PAGE_OBJECTPOS = "PAGE_OBJECTPOS";
	/**
	 * PAGE_OBJECTREN, SUBP_OBJECTREN and LINK_OBJECTREN all hold the same key "objectRenderer", so
	 * they name one shared entry wherever they are used as keys.
	 */
	public static final String PAGE_OBJECTREN = "objectRenderer";
	public static final String PAGE_NAME = "PAGE_NAME";
	public static final String PAGE_TITLE = "PAGE_TITLE";
	public static final String PAGE_TEXT = "PAGE_TEXT";
	public static final String PAGE_PRINT = "PAGE_PRINT";
	public static final String PAGE_URL = "PAGE_URL";
	public static final String PAGE_LINK = "PAGE_LINK";


	/**
	 * Starts true, but loadProperties1 sets it with Boolean.parseBoolean, so after a load it is
	 * true only when the value reads "true" in any case; a missing key gives false.
	 */
	public static boolean TEST_MODE = true;
	// File System Locations - Set to Default Values (they will be overwritten when the load properties method is invoked)
	public static String OBJECT_PATH = "/objects/";
	public static String FORM_ENGINE_URL = "/jsp/formEngine.jsp";
	public static String RENDERERS_URL = "/renderers/";
	public static String RENDERERS_LOCATION = "e:\\javacode\\SiteTelligence\\SiteTelligence\\renderers";
	public static String OBJECT_LOCATION = "e:\\javacode\\sitetelligence\\sitetelligence\\objects";
	public static String BUILDERS_URL = "/jsp/";
	/**
	 * Stays null until loadProperties1 runs, which sets it to BUILDERS_URL plus "controller.jsp",
	 * e.g. "/jsp/" gives "/jsp/controller.jsp".
	 */
	public static String CONTROLLER;
	public static String INSTRUCTIONS_URL = "/instructions/";
	public static String BACKUP_LOCATION = "e:\\javacode\\SiteTelligence\\SiteTelligence\\backup";

	// Subpage Attributes
	public static final String SUBP_TITLE = "SUBP_TITLE";
	public static final String SUBP_NAME = "SUBP_NAME";
	public static final String SUBP_OBJECT = "SUBP_OBJECT";
	public static final String SUBP_OBJECTPOS = "SUBP_OBJECTPOS";
	public static final String SUBP_OBJECTREN = "objectRenderer";
	public static final String SUBP_TEXT = "SUBP_TEXT";
	public static final String SUBP_LINK = "SUBP_LINK";

	// Link Attributes
	public static final String LINK_NAME = "LINK_NAME";
	public static final String LINK_OBJECT = "LINK_OBJECT";
	public static final String LINK_OBJECTPOS = "LINK_OBJECTPOS";
	public static final String LINK_OBJECTREN = "objectRenderer";
	public static final String LINK_TEXT = "linkText";
	public static final String LINK_URL = "LINK_URL";

	// Form Attributes
	public static final String FORM_OBJECT_ATTR_NAME = "form";
	public static final String ACTION_FORM_BUILDER = "formBuilder";
	public static final String ACTION_FORM_PAGE = "formPage";
	public static final String FORM_PAGE_ORDER = "formPageOrder";
    public static final String FORM_PAGE_NAME = "formPageName";
    public static final String FORM_PAGE_COUNT = "formPageCount";
	public static final String FORM_PAGE_HEADER = "formPageHeader";
	public static final String FORM_PAGE_FOOTER = "formPageFooter";
	public static final String FORM_OBJECT = "FORM_OBJECT";
	
	public static final String ACTION_FORM_SECTION = "formSection";
	public static final String FORM_SECTION_ORDER = "formSectionOrder";
    public static final String FORM_SECTION_NAME = "formSectionName";
    public static final String FORM_SECTION_COUNT = "formSectionCount";
	public static final String FORM_SECTION_HEADER = "formSectionHeader";
	public static final String FORM_SECTION_FOOTER = "formSectionFooter";
	public static final String ACTION_SECTION_ELEMENTS = "formSectionElements";
    public static final String FW_BEAN = "FW_BEAN";
    public static final String FORM_ADD_ELEMENT = "addElement";

	public static final String FORM_ADMIN_SECTION = "formAdminSection";
	public static final String FORM_ADMIN_ELEMENT = "formAdminElement";

	// FORM RENDERER ACTIONS

	public static final String ACTION_FORM_RENDERER = "formStart";
	public static final String NEW_FORM = "newForm";
	public static final String MODIFY_FORM = "modifyForm";
	public static final String ACTION_FORM_RENDER_PAGE = "renderPage";
	public static final String ACTION_FORM_RENDER_RECAP = "renderCap";
	public static final String ACTION_FORM_RENDER_SUBMIT = "renderSubmit";

	// Private class data
	private static String hostName = null;
	
	/**
	 * refresh1 sets each of these thirteen lookup fields back to null after a successful reload.
	 */
	private static Hashtable pageTypes;
	private static Hashtable pageURLs;
	private static Hashtable sectionURLs;
	private static TreeMap objectPositions;
	private static TreeMap objectRenderers;
	private static Hashtable siteLayouts;
	private static TreeMap objectTypes;
	private static TreeMap objectAreas;
    protected static Hashtable elementTypes;
    private static Hashtable validationRules;
    private static Hashtable siteRenderers;
    private static Hashtable userFriendlyNames;
	private static Hashtable dbFriendlyNames;

	static DecimalFormat twoDecimalFormater,oneDecimalFormater,zeroDecimalFormater;

 	static {
 		try {
 			 // Each formatter starts as the default locale's NumberFormat, so the decimal
 			 // separator follows that locale.
 			 NumberFormat twoFormat = NumberFormat.getInstance();
			 if (twoFormat instanceof DecimalFormat)
			     twoDecimalFormater = (DecimalFormat)twoFormat;
			 twoDecimalFormater.setMaximumFractionDigits(2);
			 twoDecimalFormater.setMinimumFractionDigits(2);
			 twoDecimalFormater.setMaximumIntegerDigits(5);
			 twoDecimalFormater.setMinimumIntegerDigits(1);
			 // applyPattern runs after the setters above, so the pattern decides the final digit
			 // counts: at least one integer digit, exactly two decimals, no grouping.
			 twoDecimalFormater.applyPattern("##0.00");
			 NumberFormat oneFormat = NumberFormat.getInstance();
			 if (oneFormat instanceof DecimalFormat)
			     oneDecimalFormater = (DecimalFormat)oneFormat;
			 oneDecimalFormater.setMaximumFractionDigits(1);
			 oneDecimalFormater.setMinimumFractionDigits(1);
			 oneDecimalFormater.setMaximumIntegerDigits(5);
			 oneDecimalFormater.setMinimumIntegerDigits(1);
			 oneDecimalFormater.applyPattern("##0.0");
			 NumberFormat zeroFormat = NumberFormat.getInstance();
			 if (zeroFormat instanceof DecimalFormat)
			     zeroDecimalFormater = (DecimalFormat)zeroFormat;
			 zeroDecimalFormater.setMaximumFractionDigits(0);
			 zeroDecimalFormater.setMinimumFractionDigits(0);
			 zeroDecimalFormater.setMaximumIntegerDigits(5);
			 zeroDecimalFormater.setMinimumIntegerDigits(1);
			 zeroDecimalFormater.applyPattern("##0");
			 // Turns off lenient parsing on the shared DateUtilities formats during the same
			 // one-time class setup.
			 DateUtilities.displayFormat.setLenient(false);
			 DateUtilities.dbFormat.setLenient(false);
			 DateUtilities.dbTimestampFormat.setLenient(false);
			 DateUtilities.dbFormat3.setLenient(false);
			 DateUtilities.dbTimestampFormat3.setLenient(false);
 		} catch (Exception e) {
 			handleException(e);
 		}
 	}


	/**
	 * Looks for a resource named after the fully qualified class name, relative to this class's
	 * package, then for RiskRadarOptions.properties at the classpath root, and as a last attempt
	 * Util.properties relative to the package.
	 */
	public void loadProperties1() throws Exception {
		Properties properties = new Properties();
		InputStream in = null;
		Class thisClass = getClass();
		
		try {
			in = thisClass.getResourceAsStream(thisClass.getName() + ".properties");

			// A missing resource gives a null stream; loading from null throws, which sends
			// control to the fallback in the catch block.
			if (in == null)
			in = thisClass.getResourceAsStream("/RiskRadarOptions.properties");			
			properties.load(in);
		} catch (Exception exception) {
			if (in != null)
			in.close();
			in = thisClass.getResourceAsStream("Util.properties");
			// If the fallback also fails, its exception propagates and none of the static fields
			// below are touched.
			try {
				properties.load(in);
			} catch (Exception fallbackException) {
				if (in != null)
				in.close();
				throw fallbackException;
			}
		}

		// Every key read here replaces its field, so a key absent from the file sets that field to
		// null instead of keeping the coded default.
		TEST_MODE = Boolean.parseBoolean((String) properties.get("TEST_MODE"));
		OBJECT_PATH = (String) properties.get("OBJECT_PATH");
		FORM_ENGINE_URL = (String) properties.get("FORM_ENGINE_URL");
		RENDERERS_URL = (String) properties.get("RENDERERS_URL");
		RENDERERS_LOCATION = (String) properties.get("RENDERERS_LOCATION");
		OBJECT_LOCATION = (String) properties.get("OBJECT_LOCATION");
		BUILDERS_URL = (String) properties.get("BUILDERS_URL");
		CONTROLLER = BUILDERS_URL + "controller.jsp";
		INSTRUCTIONS_URL = (String) properties.get("INSTRUCTIONS_URL");
		BACKUP_LOCATION = (String) properties.get("BACKUP_LOCATION");
       
		// Only the stream that loaded successfully is still open at this point; the catch paths
		// close the streams that failed.
		in.close();
	}

    /**
     * Reloads first, so if loading throws, the exception is logged and the cached tables are left
     * unchanged.
     */
    public void refresh1() {
        try {
		    loadProperties1();
	        pageTypes = null;
	        pageURLs = null;
	        sectionURLs = null;
	        objectPositions = null;
	        objectRenderers = null;
	        objectTypes = null;
	        objectAreas = null;
	        elementTypes = null;
            validationRules = null;
            siteRenderers = null;
            siteLayouts = null;
            userFriendlyNames = null;
            dbFriendlyNames = null;
        } catch (Exception e) {
            handleException(e);
        }
    }

     /**
      * Handles non-Exception throwables such as errors; an Exception argument resolves to the more
      * specific overload below, whose header line differs.
      */
     public static void handleException(Throwable e) {
		 synchronized (logOut) {
         logOut.println("Throwable timestamp: " + new Date());
         e.printStackTrace(logOut);
	 }

     }

     public static void handleException(Exception e) {
		synchronized (logOut) {
        logOut.println("Exception timestamp: " + new Date());
        e.printStackTrace(logOut);
	}
     }

	/**
	 * Flushes after each line so the message appears at once even if the stream buffers.
	 */
	public static void logIt(String value) {
		synchronized (logOut) {
		logOut.println(value);
		logOut.flush();
	}
     }

    /**
     * Takes a table of groups, each a Hashtable of Sequential elements, and returns a Vector of
     * Vectors in which groups are sorted by their smallest order value and elements are numbered
     * 1, 2, 3 straight across all groups.
     */
    public static Vector reorderGroups(Hashtable groups) {
        Vector returnData = new Vector();
        Enumeration elementsByGroup = groups.elements();

        while (elementsByGroup.hasMoreElements()) {
            Hashtable elementGroup = (Hashtable) elementsByGroup.nextElement();
            // A group's slot in returnData is the lowest order found among its elements, so order
            // values are used directly as Vector indexes.
            int minValue = Integer.MAX_VALUE - 1;
            Enumeration elements = elementGroup.elements();
            while (elements.hasMoreElements()) {
                Sequential element = (Sequential) elements.nextElement();
                if (element.getOrder() < minValue)
                  minValue = element.getOrder();
            }
            // When two groups share the same lowest order, the later one is inserted before the
            // earlier one, shifting it and everything after it right.
            if (minValue >= returnData.size())
                returnData.setSize(minValue + 1);
            if (returnData.elementAt(minValue) == null)
                returnData.set(minValue,elementGroup);
            else
                returnData.add(minValue,elementGroup);
        }
        // Removes the empty slots so only groups remain, still in ascending order of their lowest
        // value; e.g. group A {3,5} and group B {1,2} sit at indexes 3 and 1 and become [B, A].
        int size = returnData.size();
        for (int i = size-1;i >= 0;i--) {
          if (returnData.elementAt(i) == null)
              returnData.removeElementAt(i);
        }
        // The running counter continues across groups: in the example B's elements become 1 and 2
        // and A's become 3 and 4.
        int order = 1;
		for (int groupIndex = 0;groupIndex < returnData.size();groupIndex++) {
            Hashtable unorderElements = (Hashtable) returnData.elementAt(groupIndex);
            Enumeration elements = unorderElements.elements();
            Vector reorderedElements = new Vector();
            while (elements.hasMoreElements()) {
                reorderedElements.addElement(elements.nextElement());
			}
            reorderedElements = reorderSequential(reorderedElements);
            for (int i = 0;i < reorderedElements.size();i++)
                ((Sequential) reorderedElements.elementAt(i)).setOrder(order++);
            // Replaces the group's Hashtable in place with its sorted Vector, so the method
            // returns Vectors and not the input Hashtables.
            returnData.removeElementAt(groupIndex);
            returnData.insertElementAt(reorderedElements,groupIndex);
        }
        return(returnData);
    }

    /**
     * Renumbers with no gaps; see the two-argument version.
     */
    public static Vector reorderSequential(Vector unordered) {

        return(reorderSequential(unordered,false));
    }

    /**
     * Returns a new Vector sorted by each element's order, and changes the orders of the elements
     * themselves; a null or empty input is returned as the same object.
     */
    public static Vector reorderSequential(Vector unordered,boolean allowBlanks) {
		if (unordered == null)
		  return(unordered);
		int size = unordered.size();
		if (size == 0)
		  return(unordered);
		// Each element is placed at the index equal to its order, and the Vector grows to order +
		// 2 so both that slot and the next exist.
		int max = -1;
        int order = -1;
        Vector vector = new Vector();
        vector.setSize(size);

		for (int i = 0;i < size;i++) {
		  Sequential element = (Sequential) unordered.elementAt(i);
		  order = element.getOrder();
		if (order + 1 >= vector.size())
		  vector.setSize(order + 2);
		// On a clash the incoming element moves to order + 1 and is inserted, shifting later
		// slots. Example orders [2, 2, 0]: a goes to slot 2, b becomes 3 and is inserted at 3, c
		// goes to slot 0, giving [c, a, b].
		if (vector.elementAt(order) != null) {
		  element.setOrder(order + 1);
		  vector.insertElementAt(element,order + 1);
		} else {
		  vector.setElementAt(element,order);
		}
	}
		// Walks backwards so removing an empty slot does not shift slots not yet checked.
		size = vector.size();
		for (int i = size - 1;i >= 0;i--) {
			if (vector.elementAt(i) == null)
			  vector.removeElementAt(i);
		  }
		  size = vector.size();
		  // Without blanks, orders become 1..n by position, so the example ends as c=1, a=2, b=3;
		  // with blanks allowed, the stored orders keep any gaps.
		  if (allowBlanks == false) {
			  for (int i = 0;i < size;i++) {
				  ((Sequential) vector.elementAt(i)).setOrder(i + 1);
				}
		}
		return(vector);
	}

	/**
	 * Returns false for null, empty or whitespace-only strings, since trim removes leading and
	 * trailing spaces and control characters.
	 */
	public static boolean hasValue(String value) {
			if (value != null && value.trim().length() > 0)
				return(true);
			else
				return(false);
	    }
	
	/**
	 * Lists every entry in the backup directory, subdirectories included, in the order
	 * File.listFiles gives; a null setting, a path that is not a readable directory, or an I/O
	 * error is logged and gives an empty Vector.
	 */
	public static Vector getBackupFiles() {
		Vector returnData = new Vector();

		File backupDirectory = BACKUP_LOCATION == null ? null : new File(BACKUP_LOCATION);
		if (backupDirectory == null) {
			logIt("Error with the backup directory configuration.  Unable to load backup files.");
			return(returnData);
		}

		File[] backupFiles = backupDirectory.listFiles();
	    if (backupFiles == null) {
			logIt("Error with the backup directory configuration.  Unable to load backup files.");
			return(returnData);
		}

		for (int i = 0;i < backupFiles.length;i++) {
			returnData.addElement(backupFiles[i]);
		}
	
		return(returnData);
    }

	/**
	 * These getters return the static settings from the most recent successful properties load, or
	 * the coded defaults if none has run.
	 */
	public static String getObjectLocation() {
		return(OBJECT_LOCATION);
	}
	public static String getObjectPath() {
		return(OBJECT_PATH);
        }
	public static boolean getTestMode() {
		return(TEST_MODE);
	}
	public static String getFormEngineURL() {
		return(FORM_ENGINE_URL);
    }
	public static String getRenderersURL() {
		return(RENDERERS_URL);
    }
	public static String getRenderersLocation() {
		return(RENDERERS_LOCATION);
    }
	public static String getBuilderURL() {
		return(BUILDERS_URL);
	}
	public static String getInstructionsURL() {
		return(INSTRUCTIONS_URL);
	}

	/**
	 * Returns the fixed version constant, not a value read from the properties.
	 */
	public static final String getVersion() {
		return(version);
	}

    /**
     * True as soon as one Class in the list accepts the object; a null object or an empty list
     * gives false, and each list entry must be a Class.
     */
    public static final boolean isInstance(Object object,Vector classList) {
        Enumeration e = classList.elements();
        while (e.hasMoreElements()) {
			Class aClass = (Class) e.nextElement();
			if (aClass.isInstance(object) == true)
				return(true);
		}
		return(false);
	}

    /**
     * Recursively loads every .class file under directory. The prefix builds the package name:
     * prefix "com.sollaza." with subfolder "beans" becomes "com.sollaza.beans.". Each name loses its
     * six-character ".class" suffix. Classes that fail to load are logged and skipped. A directory
     * that does not exist gives an empty Vector.
     */
    public static final Vector getClasses(String prefix, File directory) {
        Vector returnData = new Vector();
        if (directory.exists()) {
            File[] files = directory.listFiles();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
					if (file.isDirectory() == true)
                      returnData.addAll(getClasses(prefix+file.getName()+".", file));
					else {
                            if (file.getName().endsWith(".class")) {
                                // Cuts off the six characters of ".class", e.g. "Sequential.class"
                                // becomes "Sequential".
                                String classname = file.getName().substring(0, file.getName().length() -  6);
                                try {
                                        // Class.forName also initializes the class it loads, so
                                        // each class's static initializers run here.
                                        returnData.addElement(Class.forName(prefix+classname));
                                } catch (Exception e) {
                                         handleException(e);
                                }
                            }
					    }

			}
        }
        return returnData;
    }
	/**
	 * Rounds with setDecimals before formatting, e.g. 3.14159 becomes 3.14 and prints "3.14".
	 */
	public static String formatTwoPlaces(double number) {
			return(twoDecimalFormater.format(setDecimals(number,2)));
	    }
		/**
		 * Goes through doubleValue, so digits beyond double precision are lost before rounding; a
		 * null argument throws when doubleValue is called.
		 */
		public static String formatTwoPlaces(BigDecimal number) {
			 return(twoDecimalFormater.format(setDecimals(number.doubleValue(),2)));
	  }
	  public static String formatOnePlace(double number) {
	      return(oneDecimalFormater.format(setDecimals(number,1)));
	  }
	  public static String formatOnePlace(BigDecimal number) {
		return(oneDecimalFormater.format(setDecimals(number.doubleValue(),1)));
     }

     /**
      * Rounds half upward toward positive infinity: floor(value * 10^n + 0.5) / 10^n, so with n =
      * 0, 2.5 gives 3.0 and -2.5 gives -2.0. Because this is binary floating point, a value whose
      * decimal form ends exactly in 5 can round down instead.
      */
     public static double setDecimals(double value, int nDecimals)
       {
         double Vnew, pwr;
         pwr =  (double)Math.pow(10,nDecimals);
         if (nDecimals == 0)   // No decimal
          {
            Vnew = (double)Math.floor(value * (double) pwr  +  0.5) / pwr;
          }
         else
          {
            Vnew = (double)Math.floor(value * (double) pwr  +  0.5) / pwr;
          }
         return Vnew;
       }

    /**
     * With zero decimals the pattern prints whole numbers only, e.g. 7.6 rounds to 8.0 and prints
     * "8".
     */
    public static String formatZeroPlace(double number) {
		return(zeroDecimalFormater.format(setDecimals(number,0)));
	}
	/**
	 * Unlike the one- and two-place BigDecimal versions, a null argument returns "0" here instead
	 * of throwing.
	 */
	public static String formatZeroPlace(BigDecimal number) {
	  if (number == null)
		return("0");
	  else
		return(zeroDecimalFormater.format(setDecimals(number.doubleValue(),0)));
	}


}
