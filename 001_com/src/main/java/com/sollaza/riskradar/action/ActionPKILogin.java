/*
 * Logs a user in from a certificate identifier instead of a typed name and password. The name read
 * from the request is loaded into a User, checked against the license state, registered through
 * SecurityUtil, and stored in a fresh session together with the password attributes. Admins are
 * sent to the admin home target. Other users are handed to the project list action, or to the
 * license info action on a standalone install with no key, and that action's preprocess result
 * becomes this action's target. Any failure along the way is caught and turns into the error page.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.beans.PasswordAttributes;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.framework.action.actionException;
import com.sollaza.riskradar.util.ControllerInit;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.SecurityUtil;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * This action reads a PKI Certificate Identifier from the request
 * then looks up and logs in the matching risk radar user.
 */

public class ActionPKILogin extends ActionGeneric {

    public ActionPKILogin(String page, String error) {
        super("actionLogin", page, error);
    }

    public String preprocess(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {

        try {

            String uName = "";
            // uName is filled by readPKICertificate and is the only value used to find the user
            // below.
            uName = readPKICertificate(request);
            HttpSession oldSession = request.getSession(false);
            // The old session is invalidated before a new one is created, so no attributes from an
            // earlier login carry into this one.
            if (oldSession != null) {
                oldSession.invalidate();
            }
            HttpSession session = request.getSession(true);

            //populate & validate the username
            User Ope = new User();
            Ope.setpkiUserName(uName);
            Ope.setSession(session);
            // load looks the user up by the PKI user name set above; false means no user matched,
            // and the identifier is put into the error message.
            boolean success = Ope.load();
            
            if (success == false) {
                throw new ServletException(Translator.getText("INVALID_USERNAME")+ " pki ID = "+ uName);
            }
            if(LicenseManager.checkProductCompile() != true){
            throw new ServletException(Translator.getText("UNABLE_TO_LOGIN_USER").concat("(LOGIN-0-" + LicenseManager.getProduct() + "-" + Version.getProduct() + ")"));
            }
            Util.logIt("LicenseManager.actionLogin RR->" + LicenseManager.getProduct() + "=" + Version.getProduct() + "-" + (LicenseManager.isProductStandalone()?"S":"E") + "-Valid2=" + (LicenseManager.isLicenseValid2()?"Y":"N") + "-LicenseKey=" + (LicenseManager.hasLicenseKey()?"Y":"N"));
            // Login is refused when the license is not valid and either the product is not
            // standalone and the user is not an admin, or it is standalone and a license key
            // exists. Example: standalone, invalid license, no key and a non-admin user passes
            // this test and is later routed to the license info action.
            if (  (LicenseManager.isLicenseValid2() != true && LicenseManager.isProductStandalone() != true && !Ope.isAdmin()) || (LicenseManager.isLicenseValid2() != true && LicenseManager.isProductStandalone() && LicenseManager.hasLicenseKey()) ) {
                throw new ServletException(Translator.getText("UNABLE_TO_LOGIN_USER").concat("(LOGIN-1" + LicenseManager.getProduct() +  Version.getProduct() + ")"));
            }
            // A null from loginUser stops the login with the LOGIN-2 message, before anything is
            // stored in the session.
            if (SecurityUtil.loginUser(Ope) == null) {
                throw new ServletException(Translator.getText("UNABLE_TO_LOGIN_USER").concat("(LOGIN-2" + LicenseManager.getProduct() + Version.getProduct() + ")"));
            }

            Ope.setLoginDate(new Date());
            Ope.setPassword("encrypted");
            session.setAttribute("usernameAttr", Ope.getUserName());
            session.setAttribute("passwordAttr", Ope.getPassword());
            session.setAttribute("loggedInUserObjectAttr", Ope);

            //Password Attributes
            PasswordAttributes PwordAttr = new PasswordAttributes();
            // Password attributes are loaded fresh on each login and kept in the session beside
            // the user object.
            if (!PwordAttr.load()) {
                throw new actionException(Translator.getText("UNABLE_TO_LOAD_PASSWORD_ATTRIBUTES"));
            }

            session.setAttribute("passwordAttributesObjectAttr", PwordAttr);
            if (Ope.isAdmin()) {
                Util.fixOrphanedTransferredRisks();
                Project currentProject = Util.getProjectStartEnd(1);
                session.setAttribute("currentProjectObjectAttr", currentProject);
                Action homeA = ControllerInit.getInstance().getToAction("actionAdminHome");
                // Admins get the admin home target directly; that action's preprocess is not run
                // here.
                return(homeA.getTarget());
            }
            else {
                Util.fixOrphanedTransferredRisks();
                Action projectListA = ControllerInit.getInstance().getToAction("actionProjectList");
                // On a standalone install without a license key, non-admins go to the license info
                // action instead of the project list.
                if ((LicenseManager.isProductStandalone()) && (!LicenseManager.hasLicenseKey())) {
                    projectListA = ControllerInit.getInstance().getToAction("actionLicenseInfo");
                }

                String sTarget = "";
                // The chosen action's preprocess runs on this same request, so the attributes it
                // sets exist before its target is returned.
                sTarget = projectListA.preprocess(request, response);
                return(sTarget);
            }
        }

        catch (Throwable t) {
            // Every Throwable, including the ServletExceptions thrown above, ends here and yields
            // the error target instead of propagating.
            System.out.println("Some type of exception occurred:" + t.getMessage());
            setError(request, response, t);
            Util.handleException(t);
            return(error);
        }
    }
}
