package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Every field is held as a String. triggerRule is checked against the short range and the other
 * numeric fields against the int range.
 */
public class RisktriggerForm extends ActionForm {

	protected String projectID;

	protected String riskID;

	protected String triggerID;

	protected String triggerRule;

	protected String triggerValue;

	protected String triggerField;

	/**
	* The crud method
	*/
	protected String crudMethod;


	// --------------------------------------------------------- Constructors

	public RisktriggerForm() {
	}

	// --------------------------------------------------------- Methods

	public void setProjectID(String projectID) {
		this.projectID = projectID; //numeric with no fractional part
	}

	public String getProjectID() {
		return this.projectID; //numeric with no fractional part
	}

	public void setRiskID(String riskID) {
		this.riskID = riskID; //numeric with no fractional part
	}

	public String getRiskID() {
		return this.riskID; //numeric with no fractional part
	}

	public void setTriggerID(String triggerID) {
		this.triggerID = triggerID; //numeric with no fractional part
	}

	public String getTriggerID() {
		return this.triggerID; //numeric with no fractional part
	}

	public void setTriggerRule(String triggerRule) {
		this.triggerRule = triggerRule; //numeric with no fractional part
	}

	public String getTriggerRule() {
		return this.triggerRule; //numeric with no fractional part
	}

	public void setTriggerValue(String triggerValue) {
		this.triggerValue = triggerValue; //text
	}

	public String getTriggerValue() {
		return this.triggerValue; //text
	}

	public void setTriggerField(String triggerField) {
		this.triggerField = triggerField; //numeric with no fractional part
	}

	public String getTriggerField() {
		return this.triggerField; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

	/**
	 * Clears only triggerValue. The IDs, triggerRule, triggerField and crudMethod keep their
	 * previous values.
	 */
	public void reset() {
		triggerValue = "";
	}

	/**
	 * Five fields are required and each failing one adds its own internal.error message, so one
	 * request can yield up to five. triggerValue accepts any text, including empty.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors _errors = new ActionErrors();


		// Validate projectID: numeric with no fractional part
		try {
			int _int_projectID = Integer.parseInt(projectID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate riskID: numeric with no fractional part
		try {
			int _int_riskID = Integer.parseInt(riskID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate triggerID: numeric with no fractional part
		try {
			int _int_triggerID = Integer.parseInt(triggerID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate triggerRule: numeric with no fractional part
		try {
			// Parsed as a short, so only -32768 to 32767 pass. "40000" fails here even though the
			// same text would pass the int checks.
			short _parsed_triggerRule = Short.parseShort(triggerRule);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate triggerField: numeric with no fractional part
		try {
			// Passes only when Integer.parseInt accepts the text. "3" passes; "", null and "3.5"
			// fail.
			int _int_triggerField = Integer.parseInt(triggerField);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		return _errors;
	}

}
