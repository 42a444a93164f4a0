/*
 * Base checked exception for the data-access layer that keeps its own cause field and, when that
 * cause is an SQLException, copies its SQL state string and vendor error code into fields read
 * through the getters; for any other cause, or none, they stay null and 0.
 */
package com.sollaza.riskradar.j2ee.exceptions;

import java.sql.SQLException;

public class DaoException extends Exception {
    
    protected int SQLVendorCode;
    protected String SQLErrorCode;
    protected Throwable throwable;

    public DaoException(String message) {
        super(message);
    }

    public DaoException(String message, Throwable throwable) {
        super(message);
        this.throwable = throwable;
        if (isSQLException(throwable)) {
            setSQlExceptionCodes(throwable);
        }
    }

    /**
     * Returns the field set by the two-argument constructor, not the cause held by Exception,
     * which super(message) leaves unset; null after the one-argument constructor.
     */
    @Override
    public Throwable getCause() {
        return this.throwable;
    }

    public String getSQLErrorCode() {
        return SQLErrorCode;
    }

    public void setSQLErrorCode(String SQLErrorCode) {
        this.SQLErrorCode = SQLErrorCode;
    }

    public int getSQLVendorCode() {
        return SQLVendorCode;
    }

    public void setSQLVendorCode(int SQLVendorCode) {
        this.SQLVendorCode = SQLVendorCode;
    }
    
    private boolean isSQLException(Throwable e){
        return e instanceof SQLException;
    }
    
    protected void setSQlExceptionCodes(Throwable e){
        SQLException sqlException = new SQLException();
        sqlException = (SQLException) e;
        this.setSQLErrorCode(sqlException.getSQLState());
        this.setSQLVendorCode(sqlException.getErrorCode());
    }

} // end DaoException
