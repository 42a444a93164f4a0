package com.sollaza.riskradar.framework.logging;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Instances of this thread class are used to test Logger sub-classes.
 * It simply writes "This is a test" to the given Logger instance,
 * once per second, with varying severities and categories.
 *
 * Each tester starts running on creation and adds itself to a list of
 * alive LoggerTesters so that it can be stopped later.
 */
public class LoggerTester implements Runnable
{
    /**
     * Keep track of all alive LoggerTesters.  They add and remove themselves
     * to and from this collection as they are created/destroyed.  They are
     * reference by "stopAll" when coming down.
     */
    private static LinkedList allLoggerTesters = new LinkedList();

    /**
     * The logger to use when logging.  This has to be non-null for the tester
     * to do anything.
     */
    private Logger logger;

    /**
     * The category to use when logging.
     */
    private Object category;

    /**
     * The object written using the logger's log method.  It can be null!
     */
    private Object logItem;

    /**
     * The current severity to use when logging.
     */
    private int logSeverity;

    /**
     * The thread that does the logging; set to null to stop it.
     */
    private volatile Thread thread;

    /**
     * The hidden constructor.
     */
    private LoggerTester()
    {
    }

    /**
     * The hidden constructor.
     * Adds the tester to the alive tester list and starts its thread.
     */
    private LoggerTester(Logger aLogger, int aLogSeverity, Object aCategory, Object aLogItem)
    {
        this();
        logger = aLogger;
        logSeverity = aLogSeverity;
        category = aCategory;
        logItem = aLogItem;
        // The tester is registered before its thread starts, so stopAll can reach it immediately.
        synchronized (allLoggerTesters)
        {
            allLoggerTesters.addLast(this);
        }
        // thread is assigned before it is started, so run sees a non-null field on its first
        // check.
        start();
    }

    /**
     * Implement the interface.
     * The category and item simply get written down the given logger, once
     * per second, until the thread (thread) referenced by this tester is set to null.
     * Once the logger is out of the loop when it removes itself from the list
     * of alive testers.
     */
    public void run()
    {
        try
        {
            // stop takes effect only at this check, so one more log and up to one second of sleep
            // can follow a stop.
            while (thread != null)
            {
                // A null logger, or a null logItem (through toString), throws here. The catch
                // below then ends this tester silently.
                logger.log(logSeverity, category, logItem);
                Thread.sleep(1000);
            } //end while
        } catch (Exception ex)
        {
        }
        // Reached both after stop and after any exception, so the list only holds running testers.
        synchronized (allLoggerTesters)
        {
            allLoggerTesters.remove(this);
        }
    }

    /**
     * Start logging!
     * Create a new thread, give it a name and get it going.
     */
    private void start()
    {
        thread = new Thread(this, "LoggingTester");
        thread.start();
    }

    /**
     * Stop the logging!
     * This simply sets the thread object to null.
     * The threads themselves come down in their own time.
     */
    private void stop()
    {
        thread = null;
    }

    /**
     * This stops all alive testers.
     * Works on a copy of the list, since stopped testers remove themselves
     * from it.
     */
    public static void stopAll()
    {
        LinkedList aList;
        synchronized (allLoggerTesters)
        {
            aList = (LinkedList) allLoggerTesters.clone();
        }
        Iterator iterator = aList.iterator();
        while (iterator.hasNext())
        {
            ((LoggerTester) iterator.next()).stop();
        } //loop      
    }

    /**
     * Runs a test of all severities with no category!
     */
    public static void testAllSeverities(Logger aLogger)
    {
        // The cast selects the single-category overload, which a bare null would leave ambiguous
        // against the array and Collection versions.
        testAllSeverities(aLogger, (Object) null);
    }

    /**
     * Run a test of each category!
     */
    public static void testAllSeverities(Logger aLogger, Object [] someCategories)
    {
        for (int i = 0; i < someCategories.length; i++)
        {
            testAllSeverities(aLogger, someCategories[i]);
        } //loop
    }

    /**
     * Runs a test of all severities with the given category!
     * Start each tester running 250 milliseconds apart.
     * The test of each severity level continues until the testers
     * are stopped by calling stopAll.
     */
    public static void testAllSeverities(Logger aLogger, Object aCategory)
    {
        // DEBUG to FATAL is 1 to 7: seven testers per category, started 250 ms apart, so about
        // 1.75 s per call.
        for (int i = LoggingConstants.DEBUG; i <= LoggingConstants.FATAL; i++)
        {
            new LoggerTester(aLogger, i, aCategory, "This is a test");
            try
            {
                // An interrupted sleep is ignored and the next tester is started anyway.
                Thread.sleep(250);
            } catch (Exception ex)
            {
            }
        }
    }

    /**
     * Run a test of each category in the given collection!
     */
    public static void testAllSeverities(Logger aLogger, Collection someCategories)
    {
        Iterator iterator = someCategories.iterator();
        while (iterator.hasNext())
        {
            testAllSeverities(aLogger, iterator.next());
        } //loop
    }
}
