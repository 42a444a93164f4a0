/*
 * Struts form bean that stores a riskID string and a crudMethod string through setters and
 * getters, without parsing, validating or resetting either value.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ExternalrisktriggerFindWhereRiskIDEqualsForm extends ActionForm
{




    protected java.lang.String riskID;

    protected java.lang.String crudMethod;


    public void setRiskID(java.lang.String riskID)
    {
        this.riskID = riskID;
    }

    public java.lang.String getRiskID()
    {
        return riskID;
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
