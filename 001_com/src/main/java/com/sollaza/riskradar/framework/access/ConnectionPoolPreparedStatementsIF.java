/*
 * A PreparedStatement that also exposes a HashMap cache through a setter and getter.
 */
package com.sollaza.riskradar.framework.access;

import java.sql.PreparedStatement;
import java.util.HashMap;

public interface ConnectionPoolPreparedStatementsIF  extends PreparedStatement {
    
    /**
     * Interface fields are implicitly public static final, so psc is one map shared by all
     * implementors.
     */
    public HashMap psc = new HashMap();
    public void setPreparedStatementCache(HashMap hashMap);
    public HashMap getPreparedStatementCache();
}
