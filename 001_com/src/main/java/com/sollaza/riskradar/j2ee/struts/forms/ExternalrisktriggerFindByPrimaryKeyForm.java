/*
 * Struts form bean carrying two key strings, projectID and externalTriggerID, together with a
 * crudMethod string. It only stores what Struts sets through the accessors, with no parsing,
 * validation or reset, so an empty or non-numeric ID reaches whatever reads the form.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ExternalrisktriggerFindByPrimaryKeyForm extends ActionForm
{





    protected java.lang.String projectID;

    protected java.lang.String externalTriggerID;

    protected java.lang.String crudMethod;


    public void setProjectID(java.lang.String projectID)
    {
        this.projectID = projectID;
    }

    public java.lang.String getProjectID()
    {
        return projectID;
    }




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
