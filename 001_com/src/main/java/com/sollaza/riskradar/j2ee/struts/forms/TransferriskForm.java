package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Holds the three IDs as Strings. validate requires each of them to parse as an int.
 */
public class TransferriskForm extends ActionForm {

	protected String riskID;

	protected String originalProjectID;

	protected String destinationProjectID;

	/**
	* The crud method
	*/
	protected String crudMethod;


	// --------------------------------------------------------- Constructors

	public TransferriskForm() {
	}

	// --------------------------------------------------------- Methods

	public void setRiskID(String riskID) {
		this.riskID = riskID; //numeric with no fractional part
	}

	public String getRiskID() {
		return this.riskID; //numeric with no fractional part
	}

	public void setOriginalProjectID(String originalProjectID) {
		this.originalProjectID = originalProjectID; //numeric with no fractional part
	}

	public String getOriginalProjectID() {
		return this.originalProjectID; //numeric with no fractional part
	}

	public void setDestinationProjectID(String destinationProjectID) {
		this.destinationProjectID = destinationProjectID; //numeric with no fractional part
	}

	public String getDestinationProjectID() {
		return this.destinationProjectID; //numeric with no fractional part
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

	/**
	 * Clears nothing, so every field keeps its previous value.
	 */
	public void reset() {
	}

	/**
	 * Each ID is checked on its own, so three bad IDs give three internal.error messages. Nothing
	 * compares originalProjectID with destinationProjectID. An empty result means all three
	 * parsed.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors _errors = new ActionErrors();


		// Validate riskID: numeric with no fractional part
		try {
			// Passes only when Integer.parseInt accepts the text. "8" passes; "", null, "8.0" and
			// "2147483648" fail.
			int _int_riskID = Integer.parseInt(riskID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate originalProjectID: numeric with no fractional part
		try {
			int _int_originalProjectID = Integer.parseInt(originalProjectID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate destinationProjectID: numeric with no fractional part
		try {
			int _int_destinationProjectID = Integer.parseInt(destinationProjectID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		return _errors;
	}

}
