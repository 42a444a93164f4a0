/*
 * Declares a statement string, an int and parameter fields that neither method reads or writes;
 * both methods ignore their arguments and return null.
 */
package com.sollaza.riskradar.framework.access;

import java.sql.PreparedStatement;
import java.util.ArrayList;

public class MyTest {
    private String sqlStatement;
    private int sqlAutoGenerateKeys;
    private ArrayList<Object> sqlParameters;
    private Object sqlParameter;
    
    public ArrayList<Object> addParameters(String sqlInsertStatement, int incomingSqlAutoGenerateKeys) {
        return null;
    }

    public PreparedStatement prepareStatement(String sqlInsertStatement, int incomingSqlAutoGenerateKeys) {
        return null;
    }

    
}
