/*
 * Provides a base Action that carries a name, a forward target and an error page, all fixed at
 * construction. preprocess returns the target and postprocess returns null. When Util2.TEST_MODE
 * is set, each of them first logs the request parameters or the request attributes through print,
 * which prefixes every message with the action name. setError records a throwable and the action
 * name as request attributes. validate walks a mapping, logs the target and error page, and
 * returns the error page.
 */
package com.tortebex.sitetelligence.swadmin.action;

import com.sollaza.riskradar.framework.action.Action;
import com.sollaza.riskradar.util.Util2;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * executes before and after this target is run.
 * <p>
 */

 
 public class actionGeneric2
 implements Action
{
	protected String target = null;
	protected String error = null;
    protected String actionName="";



    /** constructor */
    public actionGeneric2(String name, String target, String errorPage) {
        actionName = name;
    	this.target = target;
        error = errorPage;
    }



    public String preprocess(HttpServletRequest request, HttpServletResponse response)
            				throws ServletException, IOException {
    	
    	if (Util2.TEST_MODE) {
    		printRequestParameters(request);
    	}

        // Returns the constructor's target unchanged, so the forward destination is settled when
        // the action is built.
        return target;
    }



    public String postprocess(HttpServletRequest request, HttpServletResponse response)
            		throws Exception {
    	
    	if (Util2.TEST_MODE) {
    		printRequestAttributes(request);
    	}
        return null;
    }




    protected void print(String msg) {
        Util2.logIt("Action: " + actionName + " " + msg);
    }



    protected void printRequestParameters(HttpServletRequest request) {
    	print("START Request parms: ********");
       	String key;
    	String val;
       	Enumeration en = request.getParameterNames();
       	while (en.hasMoreElements()) {
       		// Only the first value of a multi-valued parameter is logged, because getParameter
       		// returns the first value.
       		key = (String)en.nextElement();
       		val = request.getParameter(key);
       		print("\t\t parm >" + key + "< = >" + val + "<");
       	}
    	print("END Request parms: ********");
    }



    protected void printRequestAttributes(HttpServletRequest request) {
    	print("START Request attr: ********");
       	String key;
    	String val;
       	Enumeration en = request.getAttributeNames();
       	while (en.hasMoreElements()) {
       		key = (String)en.nextElement();
       		val = request.getAttribute(key).toString();
       		print("\t\t attr >" + key + "< = >" + val + "<");
       	}
    	print("END Request attr: ********");
    }



    protected void setError(HttpServletRequest request,
                HttpServletResponse response,
                Throwable ex) {
        print("EXCEPTION: " + ex);
        // Anything that reads these attributes must use the same two names,
        // controllerExceptionAttr and swErrorSource.
        request.setAttribute("controllerExceptionAttr", ex);
        request.setAttribute("swErrorSource", actionName);
        Util2.handleException(ex);
    }



    public String getErrorPage() {
        return error;
    }



    public String getTarget() {
        return target;
    }



    public String getName() {
        return actionName;
    }



    /** touches every mapping value, logs the target and errorPage and returns the error page */
    public String validate(Map mapping) throws ServletException, IOException {
    	
	    	Iterator en = mapping.keySet().iterator();
	    	while (en.hasNext()) {
	    		String key = (String)en.next();
	    		Object val = mapping.get(key);
	
	    		val.toString();
	    	}
	    	
	    	if (Util2.TEST_MODE) {
	    		print("START Validation: ********");
	    	}
	    	// Unlike the START line above, this line is logged whether or not TEST_MODE is set.
	    	print("     target:" + getTarget() + " errorPage:" + getErrorPage() + " ********");
    	
    	// Returns the error field, not the target.
    	return error;
    }

}
