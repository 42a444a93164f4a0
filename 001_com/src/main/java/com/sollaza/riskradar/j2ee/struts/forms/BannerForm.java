/*
 * Struts form bean holding a banner's bannerID, name and text, plus a crudMethod string. Struts
 * fills them through the setters. validate then checks only that bannerID parses as an int, and
 * reset() sets name and text to empty strings, leaving bannerID and crudMethod unchanged.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class BannerForm extends ActionForm
{


    protected java.lang.String bannerID;
    protected java.lang.String name;
    protected java.lang.String text;
    protected java.lang.String crudMethod;


    public void setBannerID(java.lang.String bannerID)
    {
        this.bannerID = bannerID;
    }

    public java.lang.String getBannerID()
    {
        return bannerID;
    }


    public void setName(java.lang.String name)
    {
        this.name = name;
    }

    public java.lang.String getName()
    {
        return name;
    }


    public void setText(java.lang.String text)
    {
        this.text = text;
    }

    public java.lang.String getText()
    {
        return text;
    }


    public void setCrudMethod(String crudMethod)
    {
        this.crudMethod = crudMethod;
    }

    public String getCrudMethod()
    {
        return crudMethod;
    }

    public void reset()
    {
        name = "";
        text = "";
    }

    /**
     * Adds one global internal.error message, with the exception text as its argument, when
     * bannerID is null, empty or not an int such as "12a". name and text are never checked.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        ActionErrors _errors = new ActionErrors();

        {
            int _parsed_bannerID = 0;
            try
            {
                _parsed_bannerID = Integer.parseInt(bannerID);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }


        return _errors;
    }

}
