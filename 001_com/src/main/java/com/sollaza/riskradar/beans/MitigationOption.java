/*
 * Holds one mitigation option of a risk (name, description, enabled flag and the risk level it
 * would lead to) and saves or deletes it through MitigationOptionAccessor. Setters accept both
 * typed values and strings and raise the inherited isDirty flag. Getters return empty strings for
 * nulls. The risk level is kept as translated text, not as a number, so reading it back never
 * yields the numeric code.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.MitigationOptionAccessor;
import com.sollaza.riskradar.util.StringUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;

public class MitigationOption extends Auditable implements Cloneable {

    private static final long serialVersionUID = 1L;
    
    private int projectID;    
    private int riskID;
    private String name;
    private String description;
    private boolean isEnabled;
    private String newRiskLevel;


    public void setProjectID(String projectID) {
        setProjectID(Integer.parseInt(projectID));
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
        isDirty = true;
    }

    public int getProjectID() {
        return projectID;
    }
    
    public void setIsEnabled(String isEnabled) {
        // Only text starting with an upper-case Y counts as enabled: Y and Yes give true, while y,
        // N, an empty string or null give false.
        setIsEnabled(isEnabled!=null && isEnabled.startsWith("Y"));
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        isDirty = true;
    }
    
    public boolean isEnabled() {
        return isEnabled;
    }

    public void setName(String name) {
        this.name = name;
        isDirty = true;
    }

    public String getName() {
        if(name==null)
            return "";
        return name;
        
    }
    public void setDescription(String description) {
        this.description = description;
        isDirty = true;
    }

    public String getDescription() {
        if(description==null)
            return "";
        // The description is stored as given and passed through StringUtilities.convertToText on
        // every read, not on write.
        return StringUtilities.convertToText(description);
    }
    
    public void setRiskID(String riskID) {
        setRiskID(Integer.parseInt(riskID));
    }

    public void setRiskID(int riskID) {
        this.riskID = riskID;
        isDirty = true;
    }
    
    public int getRiskID() {
        return riskID;
    }
    
    public void setNewRiskLevel(String newRiskLevel) {
        
        try{
            // Numeric codes map to translated labels: 1 gives the mid label, 2 the high label, and
            // any other integer such as 0, 3 or -1 the low label. A null argument makes parseInt
            // throw, so the catch stores null and getNewRiskLevel returns an empty string.
            int riskLevel = Integer.parseInt(newRiskLevel);
            switch(riskLevel){
                case 1:
                    this.newRiskLevel = Translator.getText("RISK_LEVEL_DESCRIPTION_MID");
                    break;
                case 2:
                    this.newRiskLevel = Translator.getText("RISK_LEVEL_DESCRIPTION_HIGH");
                    break;
                default:
                    this.newRiskLevel = Translator.getText("RISK_LEVEL_DESCRIPTION_LOW");
            }
        }catch(Exception e){
            // Not a numeric level: keep the given text as is
            this.newRiskLevel = newRiskLevel;
        }
        
        // Raised on every call, even when the resulting text is unchanged.
        isDirty = true;
    }

    public String getNewRiskLevel() {
        if(newRiskLevel==null)
            return "";
        return newRiskLevel;
    }
    /**
     * deepSave and userName are unused; a SQLException is reported and returns false, and other
     * exceptions propagate.
     */
    public boolean saveSelf(boolean deepSave, String userName) {
        MitigationOptionAccessor mitigationOptionAccessor = (MitigationOptionAccessor)MitigationOptionAccessor.getInstance();
        try {
            mitigationOptionAccessor.updateMitigationOption(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    } 
    
    public boolean deleteSelf() {
        MitigationOptionAccessor mitigationOptionAccessor = (MitigationOptionAccessor)MitigationOptionAccessor.getInstance();
        try {
            mitigationOptionAccessor.deleteRiskMitigationOption(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }
}
