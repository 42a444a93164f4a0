/*
 * Struts form bean exposing bannerID and crudMethod as plain string properties. It defines no
 * validate or reset of its own, so values reach callers exactly as submitted.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import org.apache.struts.action.ActionForm;

public class BannerFindWhereBannerIDEqualsForm extends ActionForm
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
