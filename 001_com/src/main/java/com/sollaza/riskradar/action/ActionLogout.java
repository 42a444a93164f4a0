/*
 * Ends the user's session on logout. preprocess first runs the inherited preprocessing to get the
 * forward target. It then records the logout for the user stored in the session, drops the user
 * and current project attributes, and invalidates the session. If anything in that path throws,
 * the session is invalidated without logging and the configured target is returned, so a logout
 * failure still lands on the target page rather than the error page.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.framework.action.ActionGeneric;
import com.sollaza.riskradar.util.SecurityUtil;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action Generic extension for the Logout screen
 * Currently does a dumb logout.
 * 
 */

public class ActionLogout extends ActionGeneric 
{
    /**
     * The action name passed up is fixed; only the target and error destinations come from the
     * caller.
     */
    public ActionLogout (String target, String error) 
    {
        super ("actionLogout", target, error);
    }
    
    @Override
    public String preprocess (HttpServletRequest request, 
                             HttpServletResponse response)
    throws ServletException, java.io.IOException 
    {
        try
        {
            // On the normal path this local value, obtained from the base class, is what gets
            // returned.
            String target = super.preprocess (request, response);
            // getSession () with no argument creates a session when none exists.
            HttpSession session = request.getSession ();
            
            if (session != null)
            {
                //log the logout
                User user = (User) session.getAttribute ("loggedInUserObjectAttr");
                if (user != null)
                    SecurityUtil.logoutUser (user);
                
                // The attributes are removed before invalidate because any attribute access on an
                // invalidated session throws IllegalStateException.
                session.removeAttribute ("loggedInUserObjectAttr");
                session.removeAttribute ("currentProjectObjectAttr");
                session.invalidate ();
            }
            return (target);
        }
        catch (Throwable ex)
        {
            //swallow any exception, end the session and go on to the target
            HttpSession session = request.getSession (false);
            // getSession (false) returns null instead of creating a session, so no session is
            // created just to be destroyed.
            if (session != null)
            {
                try
                {
                    // If the try block had already invalidated the session before failing, this
                    // throws IllegalStateException, which is ignored.
                    session.invalidate ();
                }
                catch (IllegalStateException ise)
                {
                    //already invalidated
                }
            }
            // this.target is the field set at construction; the local target from the try block is
            // out of scope here.
            return (this.target);
        }
    }
}
