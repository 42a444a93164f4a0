/*
 * Struts form bean holding a projectID string and a crudMethod string. With no validate override,
 * any text Struts sets, including an empty value, is kept as is.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ExternalrisktriggerFindWhereProjectIDEqualsForm extends ActionForm
{




    protected java.lang.String projectID;

    protected java.lang.String crudMethod;


    public void setProjectID(java.lang.String projectID)
    {
        this.projectID = projectID;
    }

    public java.lang.String getProjectID()
    {
        return projectID;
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
