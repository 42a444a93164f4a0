package com.sollaza.riskradar.framework.logging;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * In memory cache
 */
public class MemoryLogger extends Logger
{

    /**
     * Maximum size of in memory cattch (oldest loged entries)
     */
    private int capacity;

    /**
     * In memory cattch
     */
    private LinkedList logEntries;

    /**
     * Create a MemoryLogger, initialize the LinkedList and set the default
     * capacity.
     */
    public MemoryLogger()
    {
        super();
        // Default capacity of 50 entries.
        capacity = 50;
        logEntries = new LinkedList();
    }

    /**
     * Create and configure a new MemoryLogger.
     */
    public MemoryLogger(int aCapacity)
    {
        this();
        // This overrides the default of 50 set by this().
        setCapacity(aCapacity);
    }

    /**
     * Create a MemoryLogger with the configuration and content of the
     * given one.
     */
    public MemoryLogger(MemoryLogger aMemoryLogger)
    {
        this(aMemoryLogger.getCapacity());
        // The list is copied but the LogEntry objects in it are shared with the source.
        setLogEntries((LinkedList) aMemoryLogger.getLogEntries().clone());
    }

    /**
     * Clear out any logged things in an instance.
     */
    public synchronized void clear()
    {
        getLogEntries().clear();
    }

    /**
     * Answer a MemoryLogger like an existing one.
     */
    public MemoryLogger copy()
    {
        return (new MemoryLogger(this));
    }

    /**
     * Store the log entry, in memory.
     */
    protected synchronized boolean doLog(LogEntry aLogEntry)
    {
        // At capacity the oldest entry is dropped to keep the newest. For example, with capacity
        // 50 and 50 entries, the size stays at 50.
        if (getLogEntries().size() >= getCapacity())
        {
            getLogEntries().removeFirst();
        }
        getLogEntries().addLast(aLogEntry);
        return (true);
    }

    /**
     * Get the maximum number of data objects to hold in memory!
     */
    public int getCapacity()
    {
        return (capacity);
    }

    /**
     * Answer an array containing what is in the log.
     */
    public synchronized LogEntry [] getLog()
    {
        LogEntry [] someEntries = new LogEntry [getLogEntries().size()];
        getLogEntries().toArray(someEntries);
        return (someEntries);
    }

    /**
     * Get the log entries directly as a collection.
     */
    protected LinkedList getLogEntries()
    {
        return (logEntries);
    }

    /**
     * Log everything in the current cache, to the target logger.
     */
    public synchronized void logAllTo(Logger aLogger)
    {
        Iterator iterator = getLogEntries().iterator();
        while (iterator.hasNext())
        {
            // Goes through the target's filter and enabled flag, and leaves this cache intact.
            aLogger.log((LogEntry) iterator.next());
        } //loop
    }

    /**
     * This method transfers some stuff from the in memory cache to the
     * given logger, passed in as a parameter, and removes the given objects
     * from the cache.
     * The caller synchronizes on the target logger, so that other users of
     * that logger do not interleave between the logging of an object to it
     * and the removal of that object from the cache.
     *
     * @return a boolean to indicate if all log entries were transferred to
     * the given logger.
     */
    private boolean moveTo(Logger aLogger)
    {
        // A copy is iterated because entries are removed from the live list. removeFirst matches,
        // since iteration runs from the head.
        LinkedList someLogEntries = (LinkedList) getLogEntries().clone();
        Iterator iterator = someLogEntries.iterator();
        while (iterator.hasNext())
        {
            // doLog skips the target's filter and enabled flag. A false stops the move, leaving
            // that entry and the later ones cached.
            if (aLogger.doLog((LogEntry) iterator.next()))
                getLogEntries().removeFirst();
            else
                return (false);
        } //loop
        return (true);
    }

    /**
     * Set the log size limit that this Logger will store in memory.
     * This affectively sets the maximum number of objects that the
     * Logger will hold.
     */
    public void setCapacity(int newCapacity)
    {
        capacity = newCapacity;
    }

    /**
     * Set the log entries directly as a collection.
     */
    protected void setLogEntries(LinkedList newLogEntries)
    {
        logEntries = newLogEntries;
    }

    /**
     * Get the current size of the the in memory catch of object.
     */
    public int size()
    {
        return (getLogEntries().size());
    }

    /**
     * This method transfers all of the log that is in memory, to the
     * given logger.  This logger is trusted!  It doesn't have to do
     * any filtering.
     * 
     * @param aLogger the logger to transfer to.
     * @return true if all entries were transferred.
     */
    public synchronized boolean transferTo(Logger aLogger)
    {
        // Holding the target's monitor, which its synchronized log method also uses, keeps other
        // threads from logging to it mid-transfer.
        synchronized (aLogger)
        {
            // moveTo either empties the cache or answers false, so the loop ends either way.
            while (size() > 0)
            {
                if (!moveTo(aLogger))
                {
                    return (false);
                }
            } // end while
            return (true);
        } // end synchronized
    }

}
