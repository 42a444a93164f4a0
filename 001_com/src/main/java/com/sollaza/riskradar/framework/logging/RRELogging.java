/*
 * Wraps a java.util.logging Logger and adds settings read from a properties resource. A static
 * block runs once when the class loads: it loads the properties, rewrites level names such as
 * DEBUG into JUL names, and passes the result to the LogManager. getLogger builds a wrapper
 * through newLogger, which finds filter, formatter and level keys by walking up the dotted logger
 * name. Logging calls pass the message straight to the real logger, or first walk the stack in
 * inferCaller, which writes the caller into instance fields that the synchronized variants then
 * read.
 */
package com.sollaza.riskradar.framework.logging;

import com.sollaza.riskradar.util.PropertyLoader;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.SimpleFormatter;

/**
 * Delegate replacement for java.util.logging.Logger
 */
public final class RRELogging {

    private static final Class defaultGlobalFilterClass = null;
    private static final Class defaultGlobalFormatterClass = SimpleFormatter.class;
    private static final Class defaultGlobalHandlerClass = ConsoleHandler.class;
    private static final String[] rreLevels = {"all", "status", "debug", "trace", "error",
            "config", "info", "warning", "severe", "off"};
    private static final String[] severities = {"debug", "info", "status", "warning", "error", "critical", "fatal"};
    private static final int[] severitiesLevel = {1, 2, 3, 4, 5, 6, 7};
    /**
     * Paired with the next array by index: each JUL level name sits beside its standard int value,
     * e.g. "fine" at index 3 pairs with 500 and "severe" at index 7 with 1000, while "all" and
     * "off" take the int extremes.
     */
    private static final String[] severitiesReMap = {"all", "finest", "finer", "fine", "config", "info", "warning", "severe", "off"};
    private static final int[] severitiesLevelReMap = {Integer.MIN_VALUE, 300, 400, 500, 700, 800, 900, 1000, Integer.MAX_VALUE};
    private static Class defaultHandlerClass = defaultGlobalHandlerClass;
    private static Class defaultFormatterClass = defaultGlobalFormatterClass;
    private static Class defaultFilterClass = defaultGlobalFilterClass;
    /**
     * The JUL logger that all output goes to. It comes from Logger.getLogger, so wrappers made for
     * the same name share one logger and one level, and setLevel on either changes both.
     */
    protected java.util.logging.Logger realLogger;
    private static final String lineSeperator = System.getenv("line.separator");
    private String application;
    private boolean enabled = true;
    /**
     * Classpath resource handed to PropertyLoader first; SYSTEM_DEFAULT_CONFIG is tried only when
     * this load returns null.
     */
    private static final String DEFAULT_CONFIG = "/RiskRadar-logging.properties";
    private static final String SYSTEM_DEFAULT_CONFIG = "/logging.properties";
    /**
     * Filter, formatter and handler are held on this wrapper and handed back by the getters;
     * newLogger fills the first two from configuration or from the defaults.
     */
    private Filter filter;
    private Formatter formatter;
    private Handler handler;
    /**
     * Scratch fields: inferCaller writes them and the caller reads them right after, which is why
     * the methods that pair the two steps are synchronized on this instance.
     */
    private String sourceClassName;
    private String sourceMethodName;
    private transient boolean needToInferCaller;
    /**
     * Static initializers run in textual order, so this empty set exists before the static block
     * replaces it. The block loads it once and every newLogger call reads it.
     */
    private static Properties rreLoggerProps = new Properties();

    static {
        // Levels must be loaded and corrected before they are written into the stream. An empty
        // set yields a null stream, so LogManager reads its own default configuration.
        loadConfiguration(DEFAULT_CONFIG);
        ByteArrayInputStream is;
        is = rreLoggerProps.isEmpty() ? null : createPropertyStream();
        resetConfiguration(is);
    }

    private RRELogging() {
    }

    /**
     * Builds a wrapper bound to the JUL logger of logName and applies configured settings. For
     * logName "com.a.B" the level comes from "com.a.B.level", else "com.a.level", else
     * "com.level", and only then from the root ".level" key or "INFO". A level value that
     * Level.parse cannot read makes this throw IllegalArgumentException.
     */
    private static RRELogging newLogger(String logName) {
        RRELogging rl = new RRELogging();
        java.util.logging.Logger checkforlogger = null;
        checkforlogger = LogManager.getLogManager().getLogger(logName);
        if (checkforlogger == null) {
            rl = new RRELogging();
        }
        String name = null;
        rl.realLogger = java.util.logging.Logger.getLogger(logName);
        if (rl.realLogger != null) {
            // Records go only to this logger's own handlers when it has any, otherwise to the root logger's.
            rl.realLogger.setUseParentHandlers(rl.realLogger.getHandlers().length == 0);
            Handler[] handlers = rl.realLogger.getHandlers();
            for (int i = 0; i < handlers.length; i++) {
                Handler handler = handlers[i];
                // Prints the class of each of the logger's own handlers to standard output each
                // time a wrapper is built.
                System.out.println("handlers:" + handler.getClass().getName());
            }

            name = findFirstEntry(rreLoggerProps, logName, ".filter");
            if (name != null) {
                // A class name that cannot be loaded or made into a Filter gives null here, not
                // the default filter.
                rl.setFilter(newFilter(name));
            } else {
                rl.setFilter(getDefaultFilter());
            }
            name = findFirstEntry(rreLoggerProps, logName, ".formatter");
            if (name != null) {
                rl.setFormatter(newFormatter(name));
            } else {
                rl.setFormatter(getDefaultFormatter());
            }
            name = findFirstEntry(rreLoggerProps, logName, ".level");

            if (name != null) {

                rl.setLevel(name);
            } else {
                // An empty name looks up the key ".level", the root level in logging.properties;
                // "INFO" is used when that is absent or empty.
                name = findFirstEntry(rreLoggerProps, "", ".level");
                if (name == null || "".equals(name)) {
                    name = "INFO";
                }
                rl.setLevel(name);
            }
        }
        return rl;
    }

    /**
     * Creates the named class through its public no-argument constructor. An unknown class, a
     * missing constructor or a class of the wrong type all end in null, not an exception;
     * newFilter and newFormatter follow the same pattern.
     */
    protected static Handler newHandler(String name) {
        Handler aHandler = null;
        try {
            aHandler = (Handler) Class.forName(name).newInstance();
        } catch (Exception ex) {
            aHandler = null;
        }
        return aHandler;
    }

    protected static Filter newFilter(String name) {
        Filter aFilter = null;
        try {
            aFilter = (Filter) Class.forName(name).newInstance();
        } catch (Exception ex) {
            aFilter = null;
        }
        return aFilter;
    }

    protected static Formatter newFormatter(String name) {
        Formatter aFormatter = null;
        try {
            aFormatter = (Formatter) Class.forName(name).newInstance();
        } catch (Exception ex) {
            aFormatter = null;
        }
        return aFormatter;
    }

    private java.util.logging.Logger getInstance() {
        return realLogger;
    }

    private static RRELogging getInstance(String name) {
        RRELogging newInstance = null;
        LogManager manager = LogManager.getLogManager();
        java.util.logging.Logger checkForLogger = manager.getLogger(name);
        if (checkForLogger == null) {
            newInstance = newLogger(name);
        }
        newInstance.realLogger = java.util.logging.Logger.getLogger(name);
        return newInstance;
    }

    /**
     * Keeps only the text after the last dot, for example "com.sollaza.Foo" gives "Foo" and "a.B$C"
     * gives "B$C". A null name returns null.
     */
    private static String findShortName(String name) {
        String resultName = null;
        int i = String.valueOf(name).lastIndexOf(".");
        while ((null == resultName) && (i > -1)) {
            name = name.substring(i + 1);
            i = String.valueOf(name).lastIndexOf(".");
        }
        if (null == name) {
            return null;
        }
        resultName = name;
        return resultName;
    }

    /**
     * Looks up name + partialKey, then strips the last dotted segment and retries until a value is
     * found or no dot is left. The bare suffix, which is the root key, is never tried here, so
     * newLogger makes a second call with an empty name. A missing key returns null; an empty value
     * is returned as is.
     */
    private static String findFirstEntry(Properties props,
            String name, String partialKey) {

        String resultName = null;
        String key = name + partialKey;
        resultName = props.getProperty(name + partialKey);
        int i = String.valueOf(name).lastIndexOf(".");
        while ((null == resultName) && (i > -1)) {
            name = name.substring(0, i);
            resultName = props.getProperty(name + partialKey);
            i = String.valueOf(name).lastIndexOf(".");
        }
        if (null == resultName) {
            return null;
        }
        return resultName;
    }

    /**
     * A null stream makes LogManager read its default configuration. readConfiguration resets
     * existing loggers and handlers. Any failure is swallowed, so class loading still finishes.
     */
    private static void resetConfiguration(ByteArrayInputStream is) {
        try {
            if (is != null) {
                LogManager.getLogManager().readConfiguration(is);
            } else {
                LogManager.getLogManager().readConfiguration();
            }
        } catch (Exception e) {
            is = null;
        }
    }

    private static RRELogging getLoggerInternal(String name) {
        return newLogger(name);
    }

    /**
     * Each call builds a new wrapper; only the underlying JUL logger is shared by name.
     */
    public static RRELogging getLogger(String name) {
        return getLoggerInternal(name);
    }

    public static RRELogging getLogger(Class name) {
        return getLogger(name.getName());
    }

    public static RRELogging getLogger(Package name) {
        return getLogger(name.getName());
    }

    /**
     * Reads a file path, not a classpath resource, into LogManager and replaces its configuration.
     * Errors are printed and not rethrown, and the stream is closed in the finally block.
     */
    private static void configure(String filename) {
        FileInputStream is = null;
        try {
            is = new FileInputStream(filename);
            LogManager.getLogManager().readConfiguration(is);
        } catch (Exception e) {
            System.out.println(RRELogging.class.getName() +
                    " ERROR: Failed to initialize logging system due to following error: " +
                    e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e1) {
            }
        }
    }

    /**
     * Falls back from the named resource to SYSTEM_DEFAULT_CONFIG, then to an empty set, so
     * rreLoggerProps is non-null afterwards. Each .level value is then rewritten, e.g.
     * "com.a.level=DEBUG" becomes "com.a.level=FINEST", so LogManager sees standard names.
     */
    private static void loadConfiguration(String filename) {
        rreLoggerProps = PropertyLoader.loadProperties(filename);
        if (rreLoggerProps == null) {
            loadDefaultConfiguration();
            if (rreLoggerProps == null) {
                rreLoggerProps = new Properties();
            }
        }

        Enumeration e = rreLoggerProps.keys();
        while (e.hasMoreElements()) {
            String s = (String) e.nextElement();
            if (s.endsWith(".level")) {
                rreLoggerProps.setProperty(s, correctLevel(rreLoggerProps.getProperty(s)));
            }
        }
    }

    private static void loadDefaultConfiguration() {
        rreLoggerProps = null;

        rreLoggerProps = PropertyLoader.loadProperties(SYSTEM_DEFAULT_CONFIG);
    }

    /**
     * Turns the properties back into .properties text, one key=value per line ending in CRLF.
     * Backslashes are doubled because Properties.load reads them as escapes: C:\logs is written as
     * C:\\logs and read back as C:\logs.
     */
    private static ByteArrayInputStream createPropertyStream() {
        byte[] buf = null;
        String values = "";
        ByteArrayInputStream bais = null;

        Enumeration ep = rreLoggerProps.keys();
        while (ep.hasMoreElements()) {
            String key = (String) ep.nextElement();
            String value = rreLoggerProps.getProperty(key);
            values += key + "=" + value.replace("\\", "\\\\") + "\r\n";
        }
        buf = values.getBytes();
        try {
            bais = new ByteArrayInputStream(buf);
        } catch (Exception e) {
            System.err.println(RRELogging.class.getName() +
                    " ERROR: Failed to initialize logging system due to following error: " +
                    e.getMessage());
            e.printStackTrace();
        }
        return bais;
    }

    /**
     * Creates the current default handler class; on failure it prints the stack trace and returns
     * null.
     */
    protected static Handler newDefaultHandler() {
        Handler aHandler = null;

        try {
            aHandler = (Handler) getDefaultHandlerClass().newInstance();
            if (aHandler == null) {
                aHandler = (Handler) defaultGlobalHandlerClass.newInstance();
            }

        } catch (Exception ex) {
            aHandler = null;
            ex.printStackTrace();

        }
        return aHandler;
    }

    /**
     * Builds a fresh instance of t's runtime class. If that throws and the class equals one of the
     * global default classes, that class is created instead. Otherwise, or if that also fails, it
     * returns null.
     */
    private <T> T newDefaults(T t) {
        T d = null;
        Object o = null;

        try {
            o = (T) t.getClass().newInstance();

        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                if (t.getClass().equals(defaultGlobalHandlerClass)) {
                    o = defaultGlobalHandlerClass.newInstance();
                }
                if (t.getClass().equals(defaultGlobalFilterClass)) {
                    o = defaultGlobalFilterClass.newInstance();
                }
                if (t.getClass().equals(defaultGlobalFormatterClass)) {
                    o = defaultGlobalFormatterClass.newInstance();
                }
            } catch (Exception ex2) {
                ex2.printStackTrace();
                o = null;
            }
        }
        return (T) o;
    }

    protected static Handler getDefaultHandler() {
        Handler aHandler = null;

        try {
            aHandler = (Handler) getDefaultHandlerClass().newInstance();

        } catch (Exception ex) {
            aHandler = null;
        }
        return aHandler;
    }

    /**
     * The default filter class is null, so newInstance throws, the exception is caught, and
     * loggers with no configured filter get null.
     */
    protected static Filter getDefaultFilter() {
        Filter aFilter = null;

        try {
            aFilter = (Filter) getDefaultFilterClass().newInstance();

        } catch (Exception ex) {
            aFilter = null;
        }
        return aFilter;
    }

    /**
     * Falls back to a new SimpleFormatter when the default class cannot be created, so unlike
     * getDefaultFilter this does not return null.
     */
    protected static Formatter getDefaultFormatter() {
        Formatter aFormatter = null;

        try {
            aFormatter = (Formatter) getDefaultFormatterClass().newInstance();

        } catch (Exception ex) {
            aFormatter = new SimpleFormatter();
        }
        return aFormatter;
    }

    private static Class getDefaultFilterClass() {
        return defaultFilterClass;
    }

    private static Class getDefaultHandlerClass() {
        return defaultHandlerClass;
    }

    private static Class getDefaultFormatterClass() {
        return defaultFormatterClass;
    }

    public void setHandler(Handler hand) {
        handler = hand;
    }

    public void setFilter(Filter newFilter) {
        filter = newFilter;
    }

    public void setFormatter(Formatter newFormatter) {
        formatter = newFormatter;
    }

    public void setLevel(String aLevel) {
        setLevelInternal(aLevel);
    }

    /**
     * Maps four names that JUL lacks, compared case-insensitively: DEBUG to FINEST, TRACE to
     * FINER, ERROR to FINE, FATAL to SEVERE. Any other name is returned unchanged.
     */
    private static String correctLevel(String aLevel) {
        if (aLevel.toUpperCase().equals("DEBUG")) {
            aLevel = Level.FINEST.toString();
        } else if (aLevel.toUpperCase().equals("TRACE")) {
            aLevel = Level.FINER.toString();
        } else if (aLevel.toUpperCase().equals("ERROR")) {
            aLevel = Level.FINE.toString();
        } else if (aLevel.toUpperCase().equals("FATAL")) {
            aLevel = Level.SEVERE.toString();
        }
        return aLevel;
    }

    /**
     * Level.parse accepts JUL names and integer strings such as "800"; for other text it throws
     * IllegalArgumentException and the level stays as it was.
     */
    private void setLevelInternal(String aLevel) {
        aLevel = correctLevel(aLevel);
        realLogger.setLevel(Level.parse(aLevel));
    }

    public Level getLevel() {
        return realLogger.getLevel();
    }

    public void setSeverityThreshold(int aSeverityThreshold) {
    }

    public Filter getFilter() {
        return filter;
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * When sourceClass holds a class name, inferCaller runs again and its result replaces both
     * sourceClass and sourceMethod. The method is synchronized so another thread cannot overwrite
     * the source fields between the stack walk and the read.
     */
    private synchronized void logObjectExceptions(Level lvl, String sourceClass, String sourceMethod, Object message, Throwable thrown) {
        if ((sourceClass != null) && (sourceClass.trim() != "")) {
            inferCaller();
            sourceClass = sourceClassName;
            sourceMethod = sourceMethodName;
        }
        realLogger.logp(lvl, sourceClass, sourceMethod, String.valueOf(message), thrown);
    }

    /**
     * Infers the caller, and logObjectExceptions then infers it again because the inferred class
     * name is non-null. The nested call re-enters the same lock.
     */
    private synchronized void logObjectThrowsInfer(Level lvl, Object message, Throwable thrown) {

        inferCaller();
        logObjectExceptions(lvl, sourceClassName, sourceMethodName, String.valueOf(message), thrown);
    }

    private void logObjectThrows(Level lvl, String sourceClass, String sourceMethod, Object message, Throwable thrown) {
        logObjectExceptions(lvl, sourceClass, sourceMethod, String.valueOf(message), thrown);
    }

    /**
     * Chooses the JUL call from what is known. With neither class nor method it uses log and JUL
     * finds the source itself; with only a class it passes a null method to logp; otherwise it
     * passes both. String.valueOf turns a null message into "null".
     */
    private void logObject(Level lvl, String sourceClass, String sourceMethod, Object message) {
        if ((sourceMethod == null) || (sourceMethod.trim().equals(""))) {
            if ((sourceClass == null) || (sourceClass.trim().equals(""))) {
                realLogger.log(lvl, String.valueOf(message));
            } else {
                sourceMethod = null;
                realLogger.logp(lvl, sourceClass, sourceMethod, String.valueOf(message));
            }
        } else {
            realLogger.logp(lvl, sourceClass, sourceMethod, String.valueOf(message));
        }
    }

    /**
     * Walks the stack for the caller, then logs with it. It is synchronized because every thread
     * using this wrapper shares the source fields.
     */
    private synchronized void logObjectInfer(Level lvl, Object message) {
        inferCaller();
        logObject(lvl, sourceClassName, sourceMethodName, message);
    }

    private synchronized void logObject(Level lvl, Object message) {
        inferCaller();
        logObject(lvl, sourceClassName, sourceMethodName, message);
    }

    /**
     * Skips the stack walk by passing fixed placeholder source names.
     */
    private void logObjectFast(Level level, Object message) {
        logObject(level, "*SOURCE", "*METHOD", message);
    }

    /**
     * Skips the stack walk and the source names; JUL's log finds the source itself.
     */
    private void logObjectFastest(Level level, Object message) {
        realLogger.log(level, String.valueOf(message));
    }

    private synchronized void logObjectConfig(Object message) {
        inferCaller();
        logObject(Level.CONFIG, sourceClassName, sourceMethodName, message);
    }

    public boolean isEnabled(Level level) {
        return realLogger.isLoggable(level);
    }

    public void logForce(Level level, Object message) {
        logObject(level, message);
    }

    /**
     * Level.ALL has the lowest int value, so JUL publishes this only when the logger's level is
     * ALL.
     */
    public void log(Object message) {
        logObject(Level.ALL, message);
    }

    public void config(String message) {

        logObjectConfig(message);
    }

    public void info(String message) {
        logObject(Level.INFO, message);
    }

    public void info(Object message) {
        logObjectInfer(Level.INFO, message);
    }

    public void info(String message, Throwable e) {
        logObjectThrowsInfer(Level.INFO, message, e);
    }

    /**
     * debug, trace and error use FINEST, FINER and FINE, matching correctLevel, so a configured
     * DEBUG level lets every method here through except log.
     */
    public void debug(String message) {
        logObject(Level.FINEST, message);
    }

    public void debug(Object message) {
        logObjectInfer(Level.FINEST, message);
    }

    public void debug(String message, Throwable e) {
        logObjectThrowsInfer(Level.FINEST, message, e);
    }

    public void trace(String message) {
        logObject(Level.FINER, message);
    }

    public void trace(Object message) {
        logObjectInfer(Level.FINER, message);
    }

    public void trace(String message, Throwable e) {
        logObjectThrowsInfer(Level.FINER, message, e);
    }

    public void warn(Object message) {
        logObject(Level.WARNING, message);
    }

    public void warn(String message) {
        logObjectInfer(Level.WARNING, message);
    }

    public void warn(String message, Throwable e) {
        logObjectThrowsInfer(Level.WARNING, message, e);
    }

    /**
     * ERROR maps to FINE, below CONFIG and INFO, so a logger at INFO drops these messages;
     * isErrorEnabled checks the same FINE level.
     */
    public void error(Object message) {
        logObject(Level.FINE, message);
    }

    public void error(String message) {
        logObjectInfer(Level.FINE, message);
    }

    public void error(String message, Throwable e) {
        logObjectThrowsInfer(Level.FINE, message, e);
    }

    public void fatal(Object message) {
        logObject(Level.SEVERE, message);
    }

    public void fatal(String message) {
        logObjectInfer(Level.SEVERE, message);
    }

    public void fatal(String message, Throwable e) {
        logObjectThrowsInfer(Level.SEVERE, message, e);
    }

    public void severe(Object message) {
        logObject(Level.SEVERE, message);
    }

    public void severe(String message) {
        logObjectInfer(Level.SEVERE, message);
    }

    public void severe(String message, Throwable e) {
        logObjectThrowsInfer(Level.SEVERE, message, e);
    }

    public boolean isTraceEnabled() {
        return isEnabled(Level.FINER);
    }

    public boolean isDebugEnabled() {
        return isEnabled(Level.FINEST);
    }

    public boolean isInfoEnabled() {
        return isEnabled(Level.INFO);
    }

    public boolean isErrorEnabled() {
        return isEnabled(Level.FINE);
    }

    public boolean isWarnEnabled() {
        return isEnabled(Level.WARNING);
    }

    public boolean isFatalEnabled() {
        return isEnabled(Level.SEVERE);
    }

    public boolean isSevereEnabled() {
        return isEnabled(Level.SEVERE);
    }

    /**
     * Prints every logger LogManager knows, with its handlers and each handler's filter and
     * formatter. The root logger's name is empty, so it is shown as Root.
     */
    protected static void outHandlers() {
        System.out.println("All Handlers");
        LogManager lm = LogManager.getLogManager();
        System.out.println("Log Manager: Class:" + ((Object) lm).getClass().getSimpleName());
        for (Enumeration<String> e = lm.getLoggerNames(); e.hasMoreElements(); ) {
            java.util.logging.Logger lm2 = lm.getLogger(e.nextElement());
            System.out.println("\tLogger:[" + (lm2.getName().length() > 0 ? lm2.getName() : "Root") + "] Class:[" +
                    lm2.getClass().getSimpleName() + "]");
            Handler[] h = lm2.getHandlers();
            for (int i = 0; i < h.length; i++) {
                Handler h1 = h[i];
                System.out.print("\t\t\tHandler[" + h1.getClass().getName() + "]");

                System.out.print("\t\tFilter[" + ((h1.getFilter() != null) ? h1.getFilter().getClass().getName() : "Null") + "]");
                System.out.println("\t\tFormatter[" + h1.getFormatter().getClass().getName() + "]");


            }

        }
    }

    public static void main(String[] args) throws InterruptedException {
        RRELogging log = RRELogging.getLogger("mylog");
        log.info("Source=MyLogMethod=MainMessage=My test.");
        log.info("Nothing here");
        log.info("again");
        Thread.sleep(2000);
        outHandlers();
    }

    /**
     * Lookup the class and method name of the real caller.
     */
    private void inferCaller() {
        needToInferCaller = false;
        String loggerClassName = getClass().getName();

        // Frame 0 is this method, so the first loop normally stops at once. The second loop skips
        // frames of this class such as inferCaller, logObjectInfer and info, and stops at the
        // first outside frame: com.x.MyApp.run is stored as "MyApp" and "run". With no outside
        // frame the fields keep their earlier values.
        StackTraceElement stack[] = (new Throwable()).getStackTrace();
        int ix = 0;
        while (ix < stack.length) {
            StackTraceElement frame = stack[ix];
            String cname = frame.getClassName();
            if (cname.equals(loggerClassName)) {
                break;
            }
            ix++;
        }
        while (ix < stack.length) {
            StackTraceElement frame = stack[ix];
            String cname = frame.getClassName();
            if (!cname.equals(loggerClassName)) {
                // We've found the relevant frame.
                setSourceClassName(cname);
                setSourceMethodName(frame.getMethodName());
                return;
            }
            ix++;
        }
        // We haven't found a suitable frame, so just punt.  This is
        // OK as we are only committed to making a "best effort" here.
    }

    /**
     * Keeps only the text after the last dot, so com.x.MyApp is stored as MyApp.
     */
    protected void setSourceClassName(String sourceClassName) {
        this.sourceClassName = findShortName(sourceClassName);
        needToInferCaller = false;
    }

    protected void setSourceMethodName(String sourceMethodName) {
        this.sourceMethodName = sourceMethodName;
        needToInferCaller = false;
    }


}
