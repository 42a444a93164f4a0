package com.sollaza.riskradar.framework.logging;

import java.io.PrintStream;

/**
 * This log writes to any PrintStream.  It is mainly useful for output
 * to the console, but just about any File output stream will be fine.
 */
public class PrintStreamLogger extends Logger
{
    /**
     * The printStream to write the log to.
     */
    private PrintStream printStream;

    /**
     * The hidden constructor.
     */
    private PrintStreamLogger()
    {
    }

    /**
     * Construct a PrintStream logger!
     */
    public PrintStreamLogger(PrintStream aPrintStream)
    {
        // The private constructor still runs the Logger constructor, which sets the default filter
        // and formatter.
        this();
        setPrintStream(aPrintStream);
    }

    /**
     * An accessor for the print stream.
     */
    protected PrintStream getPrintStream()
    {
        return (printStream);
    }

    /**
     * A convenient construction method for a logger with output to the console!.
     */
    public static PrintStreamLogger newConsoleLogger()
    {
        return (new PrintStreamLogger(System.out));
    }

    /**
     * A mutator for the print stream.
     */
    protected void setPrintStream(PrintStream newPrintStream)
    {
        printStream = newPrintStream;
    }

    /**
     * Write the formatted text to the print stream.
     * Always answer true.
     */
    protected boolean writeToLog(String aLogText)
    {
        // PrintStream never throws IOException, it only sets an error flag, so failed writes still
        // answer true. A null stream throws NullPointerException.
        getPrintStream().println(aLogText);
        return (true);
    }

}
