/*
 * Describes an external trigger tied to a project and a risk, with a name, a trigger value, a
 * current value and a comparison rule code. The rule code indexes TRIGGER_RULE to get its
 * translated label, and the setters mark the bean dirty. Saving and deleting go through the
 * trigger accessor, and a database error there is reported and returned as false.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.TriggerAccessor;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;

/**
 * Description: Bean for external risk triggers
 */
public class ExternalTrigger extends Persistent {
    private static final long serialVersionUID = 1L;
    private int projectID;
    private int riskID;
    private String name;
    private String triggerValue;
    private String currentValue;
    private int rule;
    /**
     * Built once when the class loads, from the translator's text at that time. The array index is
     * the rule code, so codes 0 to 3 map to the LESS_THEN, EQUAL_TO, GREATER_THEN and CHANGES_FROM
     * texts.
     */
    public static final String[] TRIGGER_RULE = {Translator.getText("LESS_THEN"),
                                                 Translator.getText("EQUAL_TO"),
                                                 Translator.getText("GREATER_THEN"),
                                                 Translator.getText("CHANGES_FROM")};

    public ExternalTrigger() {
        super();
    }

    /**
     * Every argument is a string; projectID, id, triggerID and rule must parse as integers, or a
     * NumberFormatException is thrown. id becomes the risk id and triggerID the bean's own id.
     */
    public ExternalTrigger(String projectID, String id, String triggerID,
                           String name, String triggerValue,
                           String currentValue, String rule) {
        this();

        this.setProjectID(projectID);
        this.setRiskID(id);
        this.setId(triggerID);
        this.setName(name);
        this.setTriggerValue(triggerValue);
        this.setCurrentValue(currentValue);
        this.setRule(rule);
    }

    public void setProjectID(String i) {
        setProjectID(Integer.parseInt(i));
    }

    public void setProjectID(int i) {
        projectID = i;
        isDirty = true;
    }

    public int getProjectID() {
        return (projectID);
    }

    public void setRiskID(String i) {
        setRiskID(Integer.parseInt(i));
    }

    public void setRiskID(int i) {
        riskID = i;
        isDirty = true;
    }

    public int getRiskID() {
        return (riskID);
    }

    public void setRule(String i) {
        setRule(Integer.parseInt(i));
    }

    public void setRule(int i) {
        rule = i;
        isDirty = true;
    }

    public int getRule() {
        return (rule);
    }

    /**
     * Rule must be between 0 and 3. For example, rule 2 returns TRIGGER_RULE[2], the GREATER_THEN
     * text, while any other value throws ArrayIndexOutOfBoundsException.
     */
    public String getRuleAsString() {
        return (TRIGGER_RULE[rule]);
    }

    public void setTriggerValue(String s) {
        triggerValue = s;
        isDirty = true;
    }

    public String getTriggerValue() {
        if (triggerValue == null) {
            return "";
        }

        return triggerValue;
    }

    public void setCurrentValue(String s) {
        currentValue = s;
        isDirty = true;
    }

    /**
     * Returns null when unset, unlike getTriggerValue, which returns an empty string; getName
     * behaves the same way.
     */
    public String getCurrentValue() {
        return currentValue;
    }

    public void setName(String s) {
        name = s;
        isDirty = true;
    }

    public String getName() {
        return name;
    }

    /**
     * Saves through saveExternalTrigger whatever the arguments are; a SQLException is handled and
     * gives false.
     */
    @Override
    public boolean saveSelf(boolean propogateUpdates, String userName) {
        TriggerAccessor acrs = (TriggerAccessor) TriggerAccessor.getInstance();

        try {
            acrs.saveExternalTrigger(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }

    @Override
    public boolean deleteSelf() {
        TriggerAccessor acrs = (TriggerAccessor) TriggerAccessor.getInstance();

        try {
            acrs.deleteExternalTrigger(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }
}
