/*
 * Holds a project submission's fields as raw strings that Struts fills through the setters, then
 * checks them in validate. validate tries to parse each numeric or date field on its own and adds
 * one global "internal.error" message for each field that fails, so the user sees every bad field
 * at once rather than only the first. reset blanks the free-text fields. Nothing is converted or
 * stored in typed form: each getter returns exactly the string that was set.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import java.text.DateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class ProjectForm extends ActionForm {
	
	/**
	 * Must parse as a decimal int in validate; null, blank, "12a" and "3.0" each add an error.
	 */
	protected String projectID;
	protected String title;
	/**
	 * Optional: null or whitespace-only passes, and anything else must parse with the
	 * default-locale date-time format, so a date without a time part is rejected.
	 */
	protected String startDate;
	/**
	 * Follows the same rule as startDate and is checked on its own, with no comparison between the
	 * two dates.
	 */
	protected String endDate;
	protected String lead;
	/**
	 * Must parse as an int, as must midTermImpactHorizon.
	 */
	protected String shortTermImpactHorizon;
	protected String midTermImpactHorizon;
	/**
	 * Must parse as an int like projectID, so an empty string fails here like any other
	 * non-number.
	 */
	protected String parentProjectID;
	protected String name;
	protected String clientProjectID;
	protected String department;
	/**
	 * Parsed as a short, so the accepted range is -32768 to 32767; "40000" fails even though it is
	 * a valid int.
	 */
	protected String cubeSize;
	protected String yaxisname;
	protected String yaxisvalue1label;
	protected String yaxisvalue2label;
	protected String yaxisvalue3label;
	protected String yaxisvalue4label;
	protected String yaxisvalue5label;
	/**
	 * The five y-axis factors are parsed as float, so "0.5", "1e-1" and " 2 " with spaces all
	 * pass.
	 */
	protected String yaxisvalue1factor;
	protected String yaxisvalue2factor;
	protected String yaxisvalue3factor;
	protected String yaxisvalue4factor;
	protected String yaxisvalue5factor;
	protected String xaxisname;
	protected String xaxisvalue1label;
	protected String xaxisvalue2label;
	protected String xaxisvalue3label;
	protected String xaxisvalue4label;
	protected String xaxisvalue5label;
	/**
	 * The five x-axis factors are parsed as int, unlike the y-axis factors, so "0.5" is rejected
	 * here.
	 */
	protected String xaxisvalue1factor;
	protected String xaxisvalue2factor;
	protected String xaxisvalue3factor;
	protected String xaxisvalue4factor;
	protected String xaxisvalue5factor;
	/**
	 * Parsed as a float and checked separately from maxMidRiskLevel, with no ordering between
	 * them.
	 */
	protected String minMidRiskLevel;
	protected String maxMidRiskLevel;
	/**
	 * The three colour fields must parse as decimal ints, so "#00FF00" fails while "65280" passes.
	 */
	protected String lowLevelColor;
	protected String midLevelColor;
	protected String highLevelColor;
	/**
	 * Not parsed in validate; reset clears it with the text fields.
	 */
	protected String riskBurnoff;
	/**
	 * Neither validate nor reset touches this field.
	 */
	protected String crudMethod;
	
	/**
	 * Each setter stores its argument unchanged, with no trimming or conversion, and Struts calls
	 * the setters by request parameter name.
	 */
	public void setProjectID(String projectID) {
		this.projectID=projectID;
	}
	public String getProjectID() {
		return projectID;
	}
	public void setTitle(String title) {
		this.title=title;
	}
	public String getTitle() {
		return title;
	}
	public void setStartDate(String startDate) {
		this.startDate=startDate;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setEndDate(String endDate) {
		this.endDate=endDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setLead(String lead) {
		this.lead=lead;
	}
	public String getLead() {
		return lead;
	}
	public void setShortTermImpactHorizon(String shortTermImpactHorizon) {
		this.shortTermImpactHorizon=shortTermImpactHorizon;
	}
	public String getShortTermImpactHorizon() {
		return shortTermImpactHorizon;
	}
	public void setMidTermImpactHorizon(String midTermImpactHorizon) {
		this.midTermImpactHorizon=midTermImpactHorizon;
	}
	public String getMidTermImpactHorizon() {
		return midTermImpactHorizon;
	}
	public void setParentProjectID(String parentProjectID) {
		this.parentProjectID=parentProjectID;
	}
	public String getParentProjectID() {
		return parentProjectID;
	}
	public void setName(String name) {
		this.name=name;
	}
	public String getName() {
		return name;
	}
	public void setClientProjectID(String clientProjectID) {
		this.clientProjectID=clientProjectID;
	}
	public String getClientProjectID() {
		return clientProjectID;
	}
	public void setDepartment(String department) {
		this.department=department;
	}
	public String getDepartment() {
		return department;
	}
	public void setCubeSize(String cubeSize) {
		this.cubeSize=cubeSize;
	}
	public String getCubeSize() {
		return cubeSize;
	}
	public void setYaxisname(String yaxisname) {
		this.yaxisname=yaxisname;
	}
	public String getYaxisname() {
		return yaxisname;
	}
	public void setYaxisvalue1label(String yaxisvalue1label) {
		this.yaxisvalue1label=yaxisvalue1label;
	}
	public String getYaxisvalue1label() {
		return yaxisvalue1label;
	}
	public void setYaxisvalue2label(String yaxisvalue2label) {
		this.yaxisvalue2label=yaxisvalue2label;
	}
	public String getYaxisvalue2label() {
		return yaxisvalue2label;
	}
	public void setYaxisvalue3label(String yaxisvalue3label) {
		this.yaxisvalue3label=yaxisvalue3label;
	}
	public String getYaxisvalue3label() {
		return yaxisvalue3label;
	}
	public void setYaxisvalue4label(String yaxisvalue4label) {
		this.yaxisvalue4label=yaxisvalue4label;
	}
	public String getYaxisvalue4label() {
		return yaxisvalue4label;
	}
	public void setYaxisvalue5label(String yaxisvalue5label) {
		this.yaxisvalue5label=yaxisvalue5label;
	}
	public String getYaxisvalue5label() {
		return yaxisvalue5label;
	}
	public void setYaxisvalue1factor(String yaxisvalue1factor) {
		this.yaxisvalue1factor=yaxisvalue1factor;
	}
	public String getYaxisvalue1factor() {
		return yaxisvalue1factor;
	}
	public void setYaxisvalue2factor(String yaxisvalue2factor) {
		this.yaxisvalue2factor=yaxisvalue2factor;
	}
	public String getYaxisvalue2factor() {
		return yaxisvalue2factor;
	}
	public void setYaxisvalue3factor(String yaxisvalue3factor) {
		this.yaxisvalue3factor=yaxisvalue3factor;
	}
	public String getYaxisvalue3factor() {
		return yaxisvalue3factor;
	}
	public void setYaxisvalue4factor(String yaxisvalue4factor) {
		this.yaxisvalue4factor=yaxisvalue4factor;
	}
	public String getYaxisvalue4factor() {
		return yaxisvalue4factor;
	}
	public void setYaxisvalue5factor(String yaxisvalue5factor) {
		this.yaxisvalue5factor=yaxisvalue5factor;
	}
	public String getYaxisvalue5factor() {
		return yaxisvalue5factor;
	}
	public void setXaxisname(String xaxisname) {
		this.xaxisname=xaxisname;
	}
	public String getXaxisname() {
		return xaxisname;
	}
	public void setXaxisvalue1label(String xaxisvalue1label) {
		this.xaxisvalue1label=xaxisvalue1label;
	}
	public String getXaxisvalue1label() {
		return xaxisvalue1label;
	}
	public void setXaxisvalue2label(String xaxisvalue2label) {
		this.xaxisvalue2label=xaxisvalue2label;
	}
	public String getXaxisvalue2label() {
		return xaxisvalue2label;
	}
	public void setXaxisvalue3label(String xaxisvalue3label) {
		this.xaxisvalue3label=xaxisvalue3label;
	}
	public String getXaxisvalue3label() {
		return xaxisvalue3label;
	}
	public void setXaxisvalue4label(String xaxisvalue4label) {
		this.xaxisvalue4label=xaxisvalue4label;
	}
	public String getXaxisvalue4label() {
		return xaxisvalue4label;
	}
	public void setXaxisvalue5label(String xaxisvalue5label) {
		this.xaxisvalue5label=xaxisvalue5label;
	}
	public String getXaxisvalue5label() {
		return xaxisvalue5label;
	}
	public void setXaxisvalue1factor(String xaxisvalue1factor) {
		this.xaxisvalue1factor=xaxisvalue1factor;
	}
	public String getXaxisvalue1factor() {
		return xaxisvalue1factor;
	}
	public void setXaxisvalue2factor(String xaxisvalue2factor) {
		this.xaxisvalue2factor=xaxisvalue2factor;
	}
	public String getXaxisvalue2factor() {
		return xaxisvalue2factor;
	}
	public void setXaxisvalue3factor(String xaxisvalue3factor) {
		this.xaxisvalue3factor=xaxisvalue3factor;
	}
	public String getXaxisvalue3factor() {
		return xaxisvalue3factor;
	}
	public void setXaxisvalue4factor(String xaxisvalue4factor) {
		this.xaxisvalue4factor=xaxisvalue4factor;
	}
	public String getXaxisvalue4factor() {
		return xaxisvalue4factor;
	}
	public void setXaxisvalue5factor(String xaxisvalue5factor) {
		this.xaxisvalue5factor=xaxisvalue5factor;
	}
	public String getXaxisvalue5factor() {
		return xaxisvalue5factor;
	}
	public void setMinMidRiskLevel(String minMidRiskLevel) {
		this.minMidRiskLevel=minMidRiskLevel;
	}
	public String getMinMidRiskLevel() {
		return minMidRiskLevel;
	}
	public void setMaxMidRiskLevel(String maxMidRiskLevel) {
		this.maxMidRiskLevel=maxMidRiskLevel;
	}
	public String getMaxMidRiskLevel() {
		return maxMidRiskLevel;
	}
	public void setLowLevelColor(String lowLevelColor) {
		this.lowLevelColor=lowLevelColor;
	}
	public String getLowLevelColor() {
		return lowLevelColor;
	}
	public void setMidLevelColor(String midLevelColor) {
		this.midLevelColor=midLevelColor;
	}
	public String getMidLevelColor() {
		return midLevelColor;
	}
	public void setHighLevelColor(String highLevelColor) {
		this.highLevelColor=highLevelColor;
	}
	public String getHighLevelColor() {
		return highLevelColor;
	}
	public void setRiskBurnoff(String riskBurnoff) {
		this.riskBurnoff=riskBurnoff;
	}
	public String getRiskBurnoff() {
		return riskBurnoff;
	}
	public void setCrudMethod(String crudMethod) {
		this.crudMethod=crudMethod;
	}
	public String getCrudMethod() {
		return crudMethod;
	}
    /**
     * Sets every field that validate does not parse, except crudMethod, to "". IDs, dates,
     * factors, risk levels and colours keep their previous values.
     */
    public void reset() {
           title="";
           lead="";            
           name="";
           clientProjectID="";
           department="";
           yaxisname="";
           yaxisvalue1label="";
           yaxisvalue2label="";
           yaxisvalue3label="";
           yaxisvalue4label="";
           yaxisvalue5label="";
           xaxisname="";
           xaxisvalue1label="";
           xaxisvalue2label="";
           xaxisvalue3label="";
           xaxisvalue4label="";
           xaxisvalue5label="";
           riskBurnoff="";
    }
    /**
     * Decides only from the form's own fields. Each parse sits in its own try block, so one bad
     * field cannot stop the fields after it from being checked. With validation enabled for the
     * mapping, a non-empty result makes Struts return to the input page instead of running the
     * action.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Collects one message per failed field, in field order.
        ActionErrors _errors=new ActionErrors();
        Date _parsed_startDate;
        Date _parsed_endDate;
        try{
           // The parsed value is discarded; only the exception matters. A null projectID makes
           // parseInt throw NumberFormatException, which is caught like any other failure.
           Integer.parseInt(projectID);
        }
        catch(Exception e) {
			  // The exception text becomes the message argument, for example For input string:
			  // "abc" when projectID is "abc".
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           // The trim test makes "   " count as empty, so it yields null instead of a
           // ParseException.
           _parsed_startDate=startDate!=null && startDate.trim().length()!=0?DateFormat.getDateTimeInstance().parse(startDate):null;
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           _parsed_endDate=endDate!=null && endDate.trim().length()!=0?DateFormat.getDateTimeInstance().parse(endDate):null;
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(shortTermImpactHorizon);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(midTermImpactHorizon);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(parentProjectID);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Short.parseShort(cubeSize);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           // Float.parseFloat throws NullPointerException on null rather than
           // NumberFormatException, so catching Exception is what turns a missing factor into an
           // error message. It also accepts "NaN" and "Infinity".
           Float.parseFloat(yaxisvalue1factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Float.parseFloat(yaxisvalue2factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Float.parseFloat(yaxisvalue3factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Float.parseFloat(yaxisvalue4factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Float.parseFloat(yaxisvalue5factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           // Integer.parseInt does not trim, so " 5" fails here while the same text passes the
           // float checks above.
           Integer.parseInt(xaxisvalue1factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(xaxisvalue2factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(xaxisvalue3factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(xaxisvalue4factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(xaxisvalue5factor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           // The same float rules apply to maxMidRiskLevel; for example, "0.35" passes for both.
           Float.parseFloat(minMidRiskLevel);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Float.parseFloat(maxMidRiskLevel);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           // A value above 2147483647 overflows int and fails, just like non-digits do.
           Integer.parseInt(lowLevelColor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(midLevelColor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        try{
           Integer.parseInt(highLevelColor);
        }
        catch(Exception e) {
			  _errors.add(ActionErrors.GLOBAL_MESSAGE,new ActionMessage("internal.error",e.getMessage()));
        }
        // An empty collection means every checked field parsed or each date was blank.
        return _errors;
    }
}
