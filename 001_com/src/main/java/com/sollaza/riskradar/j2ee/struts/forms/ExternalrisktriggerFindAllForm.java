/*
 * Struts form bean holding a single crudMethod string with a plain getter and setter and no
 * validation.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class ExternalrisktriggerFindAllForm extends ActionForm
{



    protected java.lang.String crudMethod;


    public void setCrudMethod(String crudMethod)
    {
        this.crudMethod = crudMethod;
    }

    public String getCrudMethod()
    {
        return crudMethod;
    }

}
