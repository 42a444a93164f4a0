package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Every field is held as a String. validate converts only the three IDs; description, enabled and
 * newRiskLevel are kept as text.
 */
public class RiskmitigationoptionForm extends ActionForm {

	protected String projectID;

	protected String riskID;

	protected String mitigationOptionID;

	protected String description;

	protected String enabled;

	protected String newRiskLevel;

	/**
	* The crud method
	*/
	protected String crudMethod;


	// --------------------------------------------------------- Constructors

	public RiskmitigationoptionForm() {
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

	public void setMitigationOptionID(String mitigationOptionID) {
		this.mitigationOptionID = mitigationOptionID; //numeric with no fractional part
	}

	public String getMitigationOptionID() {
		return this.mitigationOptionID; //numeric with no fractional part
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

	public void setEnabled(String enabled) {
		this.enabled = enabled;
	}

	public String getEnabled() {
		return this.enabled;
	}

	public void setNewRiskLevel(String newRiskLevel) {
		this.newRiskLevel = newRiskLevel;
	}

	public String getNewRiskLevel() {
		return this.newRiskLevel;
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

	/**
	 * Clears description, enabled and newRiskLevel. The three IDs and crudMethod keep their
	 * previous values.
	 */
	public void reset() {
		description = "";
		enabled = "";
		newRiskLevel = "";
	}

	/**
	 * All three IDs are required, and each failure adds its own internal.error message. An empty
	 * result means all three parsed. The other fields accept any text, including empty.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors _errors = new ActionErrors();


		// Validate projectID: numeric with no fractional part
		try {
			// Passes only when Integer.parseInt accepts the text. "15" passes; "", null, "15.0"
			// and "3000000000" fail.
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

		// Validate mitigationOptionID: numeric with no fractional part
		try {
			int _int_mitigationOptionID = Integer.parseInt(mitigationOptionID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		return _errors;
	}

}
