/*
 * Struts form bean carrying a bannerID string and a crudMethod string; neither is parsed or
 * validated here, so any text, null included, passes through.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class BannerFindByPrimaryKeyForm extends ActionForm
{




    protected java.lang.String bannerID;

    protected java.lang.String crudMethod;


    public void setBannerID(java.lang.String bannerID)
    {
        this.bannerID = bannerID;
    }

    public java.lang.String getBannerID()
    {
        return bannerID;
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
