package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.struts.forms.BannerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
* <p>Action that prepares a <code>BannerForm</code> object for an insert operation.</p>
*/
public class BannerInsertAction extends Action
{
  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) 
    throws Exception
  {
    // Cast the ActionForm generic type to the specific bannerForm
    BannerForm bannerForm = ( BannerForm )form;
    
    // Reset the form
    bannerForm.reset();

    // Save the save/update/delete operation in the bannerForm
    bannerForm.setCrudMethod( "insert" );

    // Forward control to the specified success URI
    return mapping.findForward( "success" );
  }
}
