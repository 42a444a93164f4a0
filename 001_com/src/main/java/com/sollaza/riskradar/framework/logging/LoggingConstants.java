package com.sollaza.riskradar.framework.logging;

/**
 * This interface provides severity values associated with each of the "severity"
 * strings.  It is used by Logger classes that provide "canned" logging methods 
 * with "smart" severity string to value numbers.
 */
public interface LoggingConstants
{

    /**
     * Values rise with severity. Each equals its index in severities plus one, e.g. WARNING 4 is
     * severities[3]. Keep both lists in step.
     */
    public static final int DEBUG = 1;

    public static final int INFO = 2;

    public static final int STATUS = 3;

    public static final int WARNING = 4;

    public static final int ERROR = 5;

    public static final int CRITICAL = 6;

    public static final int FATAL = 7;

    /**
     * These are the logging system's pre-defined severities, in order.
     * The numeric value of a severity is simply the index at which the
     * severity occurs in this array, plus one.
     */
    static String [] severities =
    {
        "debug",
        "info",
        "status",
        "warning",
        "error",
        "critical",
        "fatal"
    };

} /* end of interface LoggingConstants */
