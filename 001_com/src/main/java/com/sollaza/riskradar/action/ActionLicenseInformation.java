/*
 * Shows and stores the product license. preprocess merges the license record and the decoded
 * license key from LicenseManager into one License for the page, and switches the
 * secondaryActionAttr session flag between edit and save. postprocess takes the key text the user
 * entered from the session and decodes it. It writes the key through LicensesAccessor only when
 * the decoded key is valid, verified and issued for this product; a key that fails to decode is
 * dropped without an error page.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.beans.License;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.encryption.LicenseKey;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.j2ee.LicensesAccessor;
import com.sollaza.riskradar.j2ee.dto.Licenses;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionLicenseInformation extends ActionGeneric
{
  /**
   * Session key holding the license text the user entered; postprocess saves nothing while it is
   * absent.
   */
  private static final String LICENSE_INFORMATION = "licenseInformation";

	public ActionLicenseInformation(String target, String error)
	{
		super("actionLicenseInfo",target,error);
	}

	public String preprocess(
		HttpServletRequest request,
		HttpServletResponse response)
		throws ServletException, IOException
	{
		try
		{
			String target = super.preprocess(request, response);

			HttpSession session = request.getSession();

			LicenseKey licenseKey = new LicenseKey();
			licenseKey = LicenseManager.getLicense2();

			License license = LicenseManager.getLicense();

			LicenseManager.merge(license,licenseKey);

			session.setAttribute("licenseObjectAttr",license);

			// saveDataAttr is set to false when absent, so the equals check below does not run on
			// a missing attribute.
			if (session.getAttribute("saveDataAttr") == null)
			{
			    session.setAttribute("saveDataAttr","false");
			}

			// The flag alternates between calls: the first visit gives edit, a visit while it is
			// edit and saveDataAttr is false gives save, and any other state resets it to edit.
			if (session.getAttribute("secondaryActionAttr") == null)
			{
			    session.setAttribute("secondaryActionAttr","edit");
			}
			else if (session.getAttribute("secondaryActionAttr").equals("edit") &&
				session.getAttribute("saveDataAttr").equals("false"))
			{
			    session.setAttribute("secondaryActionAttr","save");
			}
			else
			{
			    session.setAttribute("secondaryActionAttr","edit");
			}

			return target;
		}
		catch (Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}
	
	public String postprocess(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
	{
	
		try
		{
			super.postprocess(request,response);
			
			HttpSession session         = request.getSession();
			boolean saveData            = new Boolean(request.getParameter("saveDataAttr")).booleanValue();
			User loggedInUser           =  (User) session.getAttribute("loggedInUserObjectAttr");
			
			if(saveData && session.getAttribute(LICENSE_INFORMATION) != null){
			    Licenses license = new Licenses();
			    license.setLicensekey(Version.getProduct());
			    
			    // Strip the "<=" / "=>" markers and whitespace from the entered key
			    license.setLicenseobject(createLicenseKey(
			    		session.getAttribute(LICENSE_INFORMATION).toString().trim().replaceAll("(<=)?(=>)?(\\s)?", "")).getBytes());
			    
			    LicenseKey licenseKey = new LicenseKey();
			    // The stored bytes are turned back into text and decoded, so the validity check
			    // runs on exactly what would be written.
			    String encryptedText = LicenseKey.convertToString(license.getLicenseobject());
			    licenseKey.initilizeLicense();
			    try 
			    {
			    	licenseKey.decodeString(encryptedText);
			    }
			    catch(Exception e)
			    {
			        // A key that cannot be decoded resets the LicenseKey and ends the request
			        // normally, with nothing saved.
			        licenseKey.initilizeLicense();
			        return null;
			    }	
			    
			    // Only a key that is valid and verified, and whose PD feature equals the product
			    // name ignoring case, is written.
			    if(licenseKey.isValid() && licenseKey.isVerified() && licenseKey.getFeature("PD").equalsIgnoreCase(Version.getProduct())) 
			    {
				    LicensesAccessor.modify(license);
					Project project = (Project) session.getAttribute("currentProjectObjectAttr");
					// After saving, a standalone product with no current project loads project 1,
					// sets its two Y axis factors to 0.90 and 0.70, saves it and makes it current.
					if(project == null && LicenseManager.isProductStandalone()){
						//Load Default Project
					    project = Util.getProject(1);
						project.setYAxisValue1Factor("0.90");
						project.setYAxisValue2Factor("0.70");
						project.save(true, "");
						session.setAttribute("currentProjectObjectAttr", project);
					}
			    }
			}
			return null;
		}
		catch (Throwable ex)
		{
			setError(request, response, ex);
			Util.handleException(ex);
			return error;
		}
	}
	
	/**
	 * Returns its argument unchanged.
	 */
	private String createLicenseKey(String licenseKey)
    {
        String lk = new String();
        lk = licenseKey;
        return lk;
    }
}
