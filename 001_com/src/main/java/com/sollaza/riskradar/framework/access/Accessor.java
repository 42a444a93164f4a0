/*
 * Base class for data-access singletons that load a properties resource and then run a setup hook.
 * getInstance returns whatever sits in the protected static instance field, and nothing here
 * assigns it. loadProperties looks up one resource path, falls back to a second resource, reads
 * the stream, clears dataSets and then calls the initialize hook. logIt and handleException share
 * one stderr stream.
 */
package com.sollaza.riskradar.framework.access;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Date;
import java.util.Hashtable;
import java.util.Properties;

public abstract class Accessor {
    protected static Accessor instance;
    protected Hashtable dataSets = new Hashtable();
    private static PrintStream logOut=System.err ;


    /**
       Constructor should be declared protected
     */
    protected Accessor() {
    }

    public void initialize() throws Exception {
        
    }

    public  void  loadProperties() throws Exception {
		Properties props = new Properties();
		InputStream in = null;
		logIt("Accessor Loading properties");
		Class objectClass = this.getClass();
		
		try {
		    in = objectClass.getResourceAsStream("/config/nf77320-pca/RiskRadarDB.properties");
		    // A name without a leading slash is resolved against the package of the runtime class,
		    // so subclasses in other packages look in their own package.
		    if(in == null) {
		        in = objectClass.getResourceAsStream("Accessor.properties");		        
		        logIt("Accessor Loaded Number of properties from Accessor.properties="+props.size());
		    } else {
		        logIt("Accessor Loaded Number of properties from RiskRadarDB.properties="+props.size());
		    }
		} catch(Exception e) {
		    if(in != null) {
		        in.close();
		    }
		    in = objectClass.getResourceAsStream(objectClass.getName() + ".properties");
		    logIt("Accessor Loaded Number of properties from " + objectClass.getName() +props.size());
		}
		
		props.load(in);
		in.close();
		// Subclass setup runs after the file is read, on emptied dataSets, so what initialize
		// prepares is kept.
		dataSets.clear();
		initialize();
    }

    /** @return Accessor
     */
    public static Accessor getInstance() {
		return instance;
    }

    public static void handleException(Exception e) {
	// Locking the shared stream keeps each timestamp next to its stack trace when several threads
	// report at once.
	synchronized(logOut) {
	    logOut.println("Exception timestamp: " + new Date());
	    e.printStackTrace(logOut);	
	}
    }
	
    public void logIt(String s) {
	synchronized(logOut) {
	    logOut.println(s);
	    logOut.flush();
	}
    }

    /**
     * destroy is a hook for subclass cleanup; it also runs here if the collector finalizes the
     * object before anyone calls it.
     */
    protected void finalize() throws Throwable {
		destroy();
		super.finalize();
    }

    public void destroy() {
    }
}
