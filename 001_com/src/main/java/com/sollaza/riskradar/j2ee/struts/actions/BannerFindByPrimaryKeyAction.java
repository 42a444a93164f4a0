package com.sollaza.riskradar.j2ee.struts.actions;

import com.sollaza.riskradar.j2ee.dao.BannerDao;
import com.sollaza.riskradar.j2ee.dto.Banner;
import com.sollaza.riskradar.j2ee.factory.BannerDaoFactory;
import com.sollaza.riskradar.j2ee.struts.forms.BannerForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
* <p>Action that retrieves domain objects by primary key and saves
*    them to the session before the request is forwarded.</p>
*/
public class BannerFindByPrimaryKeyAction extends Action
{
  public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) 
    throws Exception
  {
    try
    {
      // Extract attributes we will need
      int _bannerID = Integer.parseInt( request.getParameter( "bannerID" ) );
      
      // Use the BannerDaoFactory to get an instance of the BannerDao
      BannerDao dao = BannerDaoFactory.create();

      // Find the Banner domain object by primary key
      Banner dto = dao.findByPrimaryKey( _bannerID );
      
      // Verify domain object exists - throw exception otherwise
      if ( dto == null )
      {
        throw new RuntimeException( "Finder did not return any data" );
      }

      // Save the CrudStrategy to use next
      String crudMethod = request.getParameter( "crudMethod" );

      // set defaultCrudMethod if necessary
      if( crudMethod == null )
      {
	crudMethod = "view";
      }

      BannerForm bannerForm = new BannerForm();

      // Map dto values to the BannerForm
      bannerForm.setCrudMethod( crudMethod );
      bannerForm.setBannerID( String.valueOf( dto.getBannerID() ) );
      bannerForm.setName( dto.getName() );
      bannerForm.setText( dto.getText() );

      // Add the form to the session scope
      request.getSession().setAttribute( "Banner", bannerForm );

      // Forward control to the URI named by 'crudMethod'
      return mapping.findForward( crudMethod );
    }
    catch(Exception e)
    {
      // Report the error as a global message
      ActionErrors _errors = new ActionErrors();
      _errors.add( "org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage( "internal.error", e.getClass().getName() + ": " + e.getMessage() ) );
      saveErrors( request, _errors );

      return mapping.findForward( "failure" );
    }
  }
}
