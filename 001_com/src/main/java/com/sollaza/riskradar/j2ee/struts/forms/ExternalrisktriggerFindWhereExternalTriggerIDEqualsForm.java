/*
 * Struts form bean holding an externalTriggerID string and a crudMethod string through plain
 * accessors. Nothing here checks the ID, so a non-numeric or missing value passes through
 * unchanged.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ExternalrisktriggerFindWhereExternalTriggerIDEqualsForm extends ActionForm
{




    protected java.lang.String externalTriggerID;

    protected java.lang.String crudMethod;


    public void setExternalTriggerID(java.lang.String externalTriggerID)
    {
        this.externalTriggerID = externalTriggerID;
    }

    public java.lang.String getExternalTriggerID()
    {
        return externalTriggerID;
    }




    public void setCrudMethod(String crudMethod)
    {
        this.crudMethod = crudMethod;
    }

    public String getCrudMethod()
    {
        return crudMethod;
    }

}
