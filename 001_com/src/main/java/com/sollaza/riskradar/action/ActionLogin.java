/*
 * Logs a user in and picks the first page. preprocess loads the user by name, with a certificate
 * ID outside standalone mode, then checks the product build, the password, the license and
 * SecurityUtil.loginUser in that order. It throws a ServletException at the first failure, and the
 * catch turns that into the error target. On success it stores the user in the session; admins go
 * to the admin home page and others to the project list, or to the license screen for a standalone
 * install without a key. A new or expired password sends non-admins to the password change page.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.beans.PasswordAttributes;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.SecurityServices;
import com.sollaza.riskradar.util.SecurityUtil;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionLogin extends ActionGeneric 
{
    public ActionLogin(String target, String error)
    {
        super("actionLogin", target, error);
    }

    public String preprocess(
        HttpServletRequest request,
        HttpServletResponse response)
        throws ServletException, IOException
    {
		try
		{
			// This is the unique user ID retrieved from certificate.  
			String uniqueUserID="";
			// Standalone installs read no certificate, so the ID stays empty and only the user
			// name identifies the account.
			if (LicenseManager.isProductStandalone())
			{
				uniqueUserID = "";
			}
			else
			{
				uniqueUserID = readPKICertificate(request);
			}
			
            HttpSession session = request.getSession(true);
            String userName = "";
            userName = request.getParameter("usernameAttr");
            String password = request.getParameter("passwordAttr");
            String password2 = password;
            // Standalone mode ignores the entered credentials and always signs in as the fixed
            // built-in account; password2 keeps the unencrypted entry for the plain-text upgrade
            // below.
            if (LicenseManager.isProductStandalone())
            {
                userName = "Coordinator";
                password = "Coordinator";
                password2 = password;
            }

			User user = new User();
			user.setUserName(userName);
			user.setSession(session);
			// The certificate ID is set on the user before load, and the error message reports it
			// when loading fails.
			if (uniqueUserID!="")  user.setpkiUserName(uniqueUserID);
			if (!user.load()){
				throw new ServletException(
					Translator.getText("INVALID_USERNAME")
					+ userName
					+ " pkiusername = "
					+ user.getpkiUserName());
			}

			// The build check comes before any password check, so a mismatched product build
			// refuses every user and names both product values in the message.
			if (!LicenseManager.checkProductCompile())
			{
				throw new ServletException(
					Translator.getText("UNABLE_TO_LOGIN_USER").concat(
        						"(LOGIN-0-" + LicenseManager.getProduct() + 
        						"-"  + Version.getProduct() + ")"));
			}
        			
			//If the password stored in the DB is plain text and equals to what user entered, 
			//compares successful then encrypt the password and update to DB, otherwise compare
			//the encrypted password with what user entered. A stored encrypted password (64 hex
			//digits) is never plain text, so entering it as it stands does not match.
			if (user.getPassword().equals(password) && !password.matches("[0-9a-f]{64}"))
			{
			    SecurityAccessor securityAccessor = 
					(SecurityAccessor)SecurityAccessor.getInstance();
				// The plain-text match is upgraded in place: the entry is encrypted, written to
				// the database and kept on the user, so later logins use the encrypted comparison.
				// A database failure here returns the error target without logging in.
				password = (SecurityServices.getInstance()).encrypt(password2);
				user.setPassword(password);
				try
				{
					securityAccessor.updateUserPassword(userName, password);
					Util.logIt(new Date() + " Plain-text password is Encrypted and Updated for User:"+userName);
				}
				catch (SQLException sqlException)
				{
					setError(request, response, sqlException);
					Util.handleException(sqlException);
					return error;
				}
			}
			else
			   if (!user.getPassword().equals((SecurityServices.getInstance()).encrypt(password)))
			   {
					throw new ServletException(Translator.getText("INVALID_PASSWORD"));
			   }
		               Util.logIt("LicenseManager.actionLogin RR->" + LicenseManager.getProduct() + 
        				 "=" + Version.getProduct() + 
        				"-" + (LicenseManager.isProductStandalone() ? "S" : "E") +
                                        "-Valid2=" + (LicenseManager.isLicenseValid2() ? "Y" : "N") + 
        				"-LicenseKey=" + (LicenseManager.hasLicenseKey() ? "Y" : "N") );
 
        		// checks for master license then standalone
        		// standalone valid with no license key
        		if ( (!LicenseManager.isLicenseValid2() && !LicenseManager.isProductStandalone() && !user.isAdmin()) || 
        		     (!LicenseManager.isLicenseValid2() && LicenseManager.isProductStandalone() && LicenseManager.hasLicenseKey() ) )
        		{
				// Reached when the license is not valid and either a non-standalone install has a
				// non-admin user or a standalone install has a license key, so admins of a full
				// install and standalone installs without a key still get through.
				throw new ServletException(
					Translator.getText("UNABLE_TO_LOGIN_USER").concat(
        						"(LOGIN-1" + LicenseManager.getProduct() + 
        						Version.getProduct() + ")"));
			}
			// A null result from SecurityUtil.loginUser refuses the login even after the password
			// matched.
			if (SecurityUtil.loginUser(user) == null)
			{
				throw new ServletException(
					Translator.getText("UNABLE_TO_LOGIN_USER").concat(
        						"(LOGIN-2" + LicenseManager.getProduct() + 
        						Version.getProduct() + ")"));
			}
            
            user.setLoginDate(new Date());
                      
			// The password field is replaced with the marker text encrypted before the user goes
			// into the session, so neither the session copy nor passwordAttr carries the stored
			// value.
			user.setPassword("encrypted");
			
            session.setAttribute("usernameAttr", user.getUserName());
            session.setAttribute("passwordAttr", user.getPassword());
            session.setAttribute("loggedInUserObjectAttr", user);
            
            // For a non-admin with a certificate ID, that ID is written against the account; a
            // database failure returns the error target even though the user is already in the
            // session.
            if (uniqueUserID!="" && userName!="" && !user.isAdmin()){
            	SecurityAccessor securityAccessor = (SecurityAccessor)SecurityAccessor.getInstance();
				
				try
				{
					securityAccessor.updateUserPKIUserName(userName, uniqueUserID);
				}
				catch (SQLException sqlException)
				{
					setError(request, response, sqlException);
					Util.handleException(sqlException);
					return error;
				}
            }
            if (user.isAdmin())
            {
                
			    // Orphaned transferred risks are repaired on every successful login, for admins
			    // and others alike, before the first page is chosen.
			    Util.fixOrphanedTransferredRisks();
				
			    // Admins get project 1, loaded with its start and end, as the current project.
			    Project project = Util.getProjectStartEnd(1);
				session.setAttribute("currentProjectObjectAttr",project);
            
                return ControllerInit.getInstance().getToAction("actionAdminHome").getTarget();
            } 
            else
            {
                            
                Util.fixOrphanedTransferredRisks();
                
                Action action = (Action) ControllerInit.getInstance().getToAction("actionProjectList");

        				if ( LicenseManager.isProductStandalone() &&
        				    ! LicenseManager.hasLicenseKey() )
        				{
        					// Standalone without a license key goes to the license screen
        					action = (Action) ControllerInit.getInstance().getToAction("actionLicenseInfo");
        				}

                String returnPage = "";
                // The chosen action's preprocess runs now so its page data is ready; its target is
                // returned unless the password check below replaces it.
                returnPage = action.preprocess(request,response);
		
				PasswordAttributes passwordAttributes = new PasswordAttributes();

				// Password rules are loaded for every non-admin login and kept in the session; if
				// they fail to load, the request ends on the error target.
				if (!passwordAttributes.load())
				{
					throw new actionException(
						Translator.getText("UNABLE_TO_LOAD_PASSWORD_ATTRIBUTES"));
				}
				
				session.setAttribute("passwordAttributesObjectAttr", passwordAttributes);
				if (!LicenseManager.isProductStandalone()) {
				    // Outside standalone mode, a new user or one whose password is older than the
				    // configured number of days goes to the change-password page, with a message
				    // stored in pwdErrorMessage.
				    boolean passwordExpired = user.passwordExpired(passwordAttributes.getDaysToExpire());
				    
				    if (user.isNewUser() || passwordExpired)
				    {
				        String errMessage = Translator.getText("PASSWORD_REQUIRED_TO_CHANGE");
				        
				        if(passwordExpired)
				            errMessage += "<br>" + "The password is older than + " + 
				                passwordAttributes.getDaysToExpire() + " days.";
				        
				        session.setAttribute("pwdErrorMessage", errMessage);
				        returnPage = ControllerInit.getInstance().getToAction("actionChangeInitialPassword").getTarget();
				    }
				}  
                return returnPage;
            }
        }
        catch (Throwable ex)
        {
        	// Any failure is printed to standard output, recorded through setError and logged, and
        	// the error target is returned.
        	System.out.println("Some type of exception occurred:"+ex.getMessage());
            setError(request, response, ex);
            Util.handleException(ex);
            return error;
        }
    }
}
