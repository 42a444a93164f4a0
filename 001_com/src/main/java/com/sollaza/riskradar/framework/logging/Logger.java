package com.sollaza.riskradar.framework.logging;

/**
 * <h1>Introduction</h1>
 *
 * <p>An object of a sub-class of this abstract class is responsible for logging
 * something to something.  Instances of a Logger sub-class:</p>
 *
 * <ul>
 *
 * <li>
 * define whether a LogEntry instance will be logged, via a filter,
 * </li>
 *
 * <li>
 * write the log entry to the some output device,
 * </li>
 *
 * </ul>
 *
 *
 * <h1>Filtering</h1>
 *
 * <p>A logger uses a filter to determine whether a LogEntry object
 * will be logged.  This gives a Logger re-use potential.  A
 * Logger instance can be re-tasked to log something in a particular
 * manner, simply by changing its filter.  See LogEntryFilter for more
 * information on how filters work.</p>
 *
 *
 * <h1>Formatting</h1>
 *
 * <p>A log entry formatter is used to define how a given log entry will be
 * formatted, in a text form.  This text representation of the log entry
 * will be logged.  The Logger does something with that formatted text.
 * Sub-classes will do something different with that text.</p>
 *
 * <p>The formatter is defined via the LogEntryFormatter interface.</p>
 *
 * <p>By default the Logger uses the standard formatter.</p>
 *
 *
 * <h1>Severity</h1>
 *
 * <p>A logger's filter determines if some loggable event's severity is high enough
 * to warrant logging.  "Canned" severities are provided (see LoggingConstants
 * interface), each with its own <i>logXXX</i> method.
 * When doing a lot of logging at higher severities, the different severity
 * methods make your logging code pretty easy to read.</p>
 */
public abstract class Logger implements LoggingConstants
{
    /**
     * A logger can be associated with a given application.  This assists
     * with filtering.
     *
     * @see setApplication
     */
    private String application;

    /**
     * Nothing is logged while this is false.
     *
     * @see setEnabled
     */
    private boolean enabled = true;

    /**
     * A filter is used to determine whether or not a given log
     * entry is logged.  Sub-class instances of a Logger use a filter
     * such that the effects of different filters can be easily
     * determined.
     */
    private LogEntryFilter filter;

    /**
     * A formatter is used to produce textual representations of
     * log entries.  The formatter is a property of a Logger instance
     * instead of the LogEntry class.  The different LogEntry formats
     * are necessary  for different purposes.
     */
    private LogEntryFormatter formatter;

    /* ------------------------------------------------------------------ */
    /*  Static Properties                                                 */
    /* ------------------------------------------------------------------ */

    private static Class defaultFormatterClass = LogEntryStandardFormatter.class;

    private static Class defaultFilterClass = LogEntryPassFilter.class;

    /* ------------------------------------------------------------------ */
    /*  Methods                                                           */
    /* ------------------------------------------------------------------ */

    /**
     * Construct a Logger, with the default filter and log entry formatter.
     */
    public Logger()
    {
        // The constructor calls these overridable getters before a sub-class's own fields are
        // initialised, so overrides must not depend on those fields.
        setFilter(getDefaultFilter());
        // Each logger gets a fresh formatter and filter instance, so a threshold set on one logger
        // does not change another's.
        setFormatter(getDefaultFormatter());
    }
    
    /**
     * Write the given LogEntry somewhere.
     * This will be called only a given log entry passes through
     * the filter to be logged.  Sub-class loggers will do something to output
     * the formatted log entry.
     */
    protected boolean doLog(LogEntry aLogEntry)
    {
        // The entry is formatted before writeToLog sees it. The base writeToLog writes nothing and
        // answers true, so a sub-class must override one of the two to produce output.
        return writeToLog(getFormatter().asString(aLogEntry));
    }

    /**
     * Get the name of the application that an instance is logging for.
     */
    public String getApplication()
    {
        return (application);
    }

    /**
     * Get the default filter.  A filter is used to work out whether a
     * loggable event gets logged.  This is the filter used if a filter
     * is not specified on construction.  This provides a convienient "one stop
     * shop" for global fnctionality.  Sub-class instances of the default
     * filter are returned so that modifications to one instance does not
     * affect another instance.
     */
    protected LogEntryFilter getDefaultFilter()
    {
        LogEntryFilter aFilter = null;
        try
        {
            // newInstance needs a public no-argument constructor. Any Exception, including a null
            // class or one that is not a LogEntryFilter, falls back to the pass filter below.
            aFilter = (LogEntryFilter) getDefaultFilterClass().newInstance();
        } catch(Exception ex)
        {
            // The fallback logs every entry the threshold allows rather than leaving the logger
            // with no filter.
            aFilter = new LogEntryPassFilter();
        }
        return (aFilter);
    }

    /**
     * An accessor for the static default filter class.
     */
    public static Class getDefaultFilterClass()
    {
        return (defaultFilterClass);
    }

    /**
     * The default formatter is used if a formatter is not specified
     * on construction.  This provides a "one stop shop" for then
     * maintenance of a pool of Logger instances.  Sub-class
     * formatter instances are returned, so that modification to one
     * formatter does not affect another formatter.
     */
    protected LogEntryFormatter getDefaultFormatter()
    {
        LogEntryFormatter aFormatter = null;
        try
        {
            // Same rule as the filter: any Exception, including a null class or a wrong type,
            // falls back to the standard formatter.
            aFormatter = (LogEntryFormatter) getDefaultFormatterClass().newInstance();
        } catch(Exception ex)
        {
            aFormatter = new LogEntryStandardFormatter();
        }
        return (aFormatter);
    }

    /**
     * An accessor for the static default formatter class.
     */
    public static Class getDefaultFormatterClass()
    {
        return (defaultFormatterClass);
    }

    /**
     * Get the filter used by a logger instance, to work out whether
     * any given loggable event (LogEntry) is logged.
     */
    public LogEntryFilter getFilter()
    {
        return (filter);
    }

    /**
     * Get the formatter used by a logger instance, when needing to
     * produce text representations of log events.
     */
    public LogEntryFormatter getFormatter()
    {
        return (formatter);
    }

    /**
     * This is a convenience method.  It simply gets the severity
     * threshold value from the filter!
     */
    public int getSeverityThreshold()
    {
        // Throws NullPointerException if the filter has been set to null.
        return (getFilter().getSeverityThreshold());
    }

    /**
     * Get whether or not the logger instance logs.
     */
    public boolean isEnabled()
    {
        return (enabled);
    }

    /**
     * Log the given object.  This gets logged with a severity value
     * but no category.  "Canned" logXXX methods are
     * provided to make coding logging long-hand a bit easier.
     *
     * @param aSeverity the severity should be either the severity number
     *          read from a LogEntry, or one of the severity constants 
     *          defined in <code>LoggingConstants</code>.
     * @param anObject the <code>Object</code> to log (will be forced to a <code>String</code>).
     */
    public final void log(int aSeverity, Object anObject)
    {
        // A null category is passed on. The message must still be non-null.
        log(aSeverity, null, anObject);
    }

    /**
     * Log the given category/message combination, with the given
     * severity.  The message is not logged (of course) if the
     * filter rejects it.
     *
     * @param aSeverity the severity should be either the severity number
     *          read from a LogEntry, or one of the severity constants 
     *          defined in <code>LoggingConstants</code>.
     * @param aCategory a category <code>Object</code>.
     * @param anObject a message <code>Object</code> to log,
     *          will get forced to a <code>String</code>.
     */
    public final void log(int aSeverity, Object aCategory, Object anObject)
    {
        // The message is turned into a String before filtering, so the toString cost is paid even
        // for rejected entries. A null message throws NullPointerException here.
        log(new LogEntry(aSeverity, getApplication(), aCategory, anObject.toString()));
    }

    /**
     * If the supplied log entry passes the filter, it is written to whatever
     * the sub-class writes to.
     *
     * Some synchronization needs to be dealt with since sub-classes can be dealing
     * with objects used by other instances too.
     *
     * @param aLogEntry an object read from the log.
     */
    protected final synchronized boolean log(LogEntry aLogEntry)
    {
        // Answers true when the entry is filtered out or the logger is disabled, so false only
        // means the write itself failed. The lock is this logger's monitor, which
        // MemoryLogger.transferTo also takes.
        return ( shouldLog(aLogEntry) ? doLog(aLogEntry) : true ); 
    }

    /**
     * Log the message, with a severity of CRITICAL!
     */
    public final void logCritical(Object anObject)
    {
        log(CRITICAL, anObject);
    }

    /**
     * Log the category/message, with a severity of CRITICAL!
     */
    public final void logCritical(Object aCategory, Object aMessage)
    {
        log(CRITICAL, aCategory, aMessage);
    }

    /**
     * Log the message, with a severity of DEBUG!
     */
    public final void logDebug(Object anObject)
    {
        log(DEBUG, anObject);
    }

    /**
     * Log the category/message, with a severity of DEBUG!
     */
    public final void logDebug(Object aCategory, Object anObject)
    {
        log(DEBUG, aCategory, anObject);
    }

    /**
     * Log the message, with a severity of ERROR!
     */
    public final void logError(Object anObject)
    {
        log(ERROR, anObject);
    }

    /**
     * Log the category/message, with a severity of ERROR!
     */
    public final void logError(Object aCategory, Object anObject)
    {
        log(ERROR, aCategory, anObject);
    }

    /**
     * Log the message, with a severity of FATAL!
     */
    public final void logFatal(Object anObject)
    {
        log(FATAL, anObject);
    }

    /**
     * Log the category/message, with a severity of FATAL!
     */
    public final void logFatal(Object aCategory, Object anObject)
    {
        log(FATAL, aCategory, anObject);
    }

    /**
     * Log the message, with a severity of INFO!
     */
    public final void logInfo(Object anObject)
    {
        log(INFO, anObject);
    }

    /**
     * Log the category/message, with a severity of INFO!
     */
    public final void logInfo(Object aCategory, Object anObject)
    {
        log(INFO, aCategory, anObject);
    }

    /**
     * Log the message, with a severity of STATUS!
     */
    public final void logStatus(Object anObject)
    {
        log(STATUS, anObject);
    }

    /**
     * Log the category/message, with a severity of STATUS!
     */
    public final void logStatus(Object aCategory, Object anObject)
    {
        log(STATUS, aCategory, anObject);
    }

    /**
     * Log the message, with a severity of WARNING!
     */
    public final void logWarning(Object anObject)
    {
        log(WARNING, anObject);
    }

    /**
     * Log the category/message, with a severity of WARNING!
     */
    public final void logWarning(Object aCategory, Object anObject)
    {
        log(WARNING, aCategory, anObject);
    }

    /**
     * Set a name for the application that this logger is responsible for.
     */
    public void setApplication(String newApplication)
    {
        application = newApplication;
    }

     /**
     * A mutator for the static default filter class.
     */
    public static void setDefaultFilterClass(Class newDefaultFilterClass)
    {
        // This affects only loggers constructed afterwards. Existing loggers keep the filter
        // instance they already have. The class is only checked when a logger is constructed.
        defaultFilterClass = newDefaultFilterClass;
    } 

     /**
     * A mutator for the static default formatter class.
     */
    public static void setDefaultFormatterClass(Class newDefaultFormatterClass)
    {
        defaultFormatterClass = newDefaultFormatterClass;
    }

    /**
     * Set whether or not the logger instance logs.
     */
    public void setEnabled(boolean newEnabled)
    {
        enabled = newEnabled;
    }

    /**
     * Set the filter used by a logger instance, to work out whether
     * any given loggable event (LogEntry) is logged.
     */
    public void setFilter(LogEntryFilter newFilter)
    {
        // A null filter is only safe while the logger is disabled, because shouldLog consults the
        // filter only when enabled.
        filter = newFilter;

    }

    /**
     * Set the formatter used by a logger instance, when needing to
     * produce text representations of log events.
     */
    public void setFormatter(LogEntryFormatter newFormatter)
    {
        formatter = newFormatter;
    }

    /**
     * This is a convenience method.  It simply sets the severity
     * threshold value into the filter!
     */
    public void setSeverityThreshold(int aSeverityThreshold)
    {
        // If several loggers share one filter instance, this changes the threshold for all of
        // them.
        getFilter().setSeverityThreshold(aSeverityThreshold);
    }

    /**
     * Answer a flag to indicate whether or not the given log entry
     * should be logged.  It is the filter that does the work.
     */
    private final boolean shouldLog(LogEntry aLogEntry)
    {
        // A disabled logger never consults its filter.
        return (isEnabled() ? getFilter().shouldLog(aLogEntry) : false);
    }

    /**
     * Write the formatted log entry text to some place!
     * To be over-ridden by sub-classes.
     */
    protected boolean writeToLog(String aLogText)
    {
        // The default discards the text but reports success.
        return (true);
    }

} /* end of class Logger */
