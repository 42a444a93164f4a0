package com.sollaza.riskradar.framework.logging;

/**
 * A Logger meant to wrap a "real" java.util.logging logger, adding the
 * filtering of this library.
 */
public abstract class Logger2 extends Logger
{
    /**
     * The wrapped logger; never set.
     */
    private final java.util.logging.Logger realLogger = null;
    
}
