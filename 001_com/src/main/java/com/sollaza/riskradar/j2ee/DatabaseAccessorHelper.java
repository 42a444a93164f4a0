package com.sollaza.riskradar.j2ee;

import com.sollaza.riskradar.servlets.ServletRRE;

/**
 * Helpers shared by the static DTO accessors.
 */
public class DatabaseAccessorHelper {

    /**
     * True when the vendor code of a failed statement is the configured duplicate-key code
     * (DuplicateErrorCode in the database properties).
     */
    public static boolean checkErrorCodeDuplicate(int sqlVendorCode) {
        return sqlVendorCode == Integer.parseInt(ServletRRE.getDBOpt("DuplicateErrorCode"));
    }

}
