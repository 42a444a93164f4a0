/*
 * Holds one project-values record's fields as raw strings and checks them in validate. Each of
 * projectID, valueID, valueType, displaySeq and workflowSeq must parse as a decimal int. Each
 * failure adds its own global internal.error message carrying the exception text, so five bad
 * fields produce five messages. name and crudMethod are never parsed.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class ProjectvaluesForm extends ActionForm {
	
	protected String projectID;
	protected String valueID;
	protected String valueType;
	protected String name;
	/**
	 * displaySeq and workflowSeq only need to parse, so negative values such as "-1" pass.
	 */
	protected String displaySeq;
	protected String workflowSeq;
	protected String crudMethod;
	
	public void setProjectID(String projectID) {
		this.projectID=projectID;
	}
	public String getProjectID() {
		return projectID;
	}
	public void setValueID(String valueID) {
		this.valueID=valueID;
	}
	public String getValueID() {
		return valueID;
	}
	public void setValueType(String valueType) {
		this.valueType=valueType;
	}
	public String getValueType() {
		return valueType;
	}
	public void setName(String name) {
		this.name=name;
	}
	public String getName() {
		return name;
	}
	public void setDisplaySeq(String displaySeq) {
		this.displaySeq=displaySeq;
	}
	public String getDisplaySeq() {
		return displaySeq;
	}
	public void setWorkflowSeq(String workflowSeq) {
		this.workflowSeq=workflowSeq;
	}
	public String getWorkflowSeq() {
		return workflowSeq;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
    /**
     * Blanks only name; the numeric fields and crudMethod keep their previous values.
     */
    public void reset() {
           name="";
    }
    /**
     * Null, empty, "3.0", " 3" with a leading space and values beyond int range all make
     * Integer.parseInt throw, and each is caught. The parsed numbers themselves are discarded.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors _errors=new ActionErrors();
        try{
           Integer.parseInt(projectID);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(valueID);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(valueType);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(displaySeq);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(workflowSeq);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        // An empty collection means all five numeric fields parsed.
        return _errors;
    }
}
