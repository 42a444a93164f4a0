package com.sollaza.riskradar.reporting;

import com.reportmill.base.ReportMill;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.TreeMap;

/**
 * Translates map types from the app server into lists of their values.
 */

public class MapConverter implements ReportMill.AppServer {

    /**
     * Only TreeMap and Hashtable values are flattened into a new list, with TreeMap values in key
     * order; any other object is returned unchanged.
     */
    public Object convertFromAppServerType(Object anObj)
    {
        if (anObj instanceof TreeMap) {
            return new ArrayList(((TreeMap) anObj).values());
        } else if (anObj instanceof Hashtable) {
            return new ArrayList(((Hashtable) anObj).values());
        } else {
            return anObj;
        }
    }
}
