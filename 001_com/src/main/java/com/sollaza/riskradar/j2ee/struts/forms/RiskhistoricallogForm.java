package com.sollaza.riskradar.j2ee.struts.forms;

import java.text.DateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Every field is held as a String, as submitted. validate decides which ones must convert to
 * numbers or dates.
 */
public class RiskhistoricallogForm extends ActionForm {

	protected String projectID;

	protected String riskID;

	protected String historicalLogID;

	protected String who;

	protected String whenEntered;

	protected String comments;

	/**
	* The crud method
	*/
	protected String crudMethod;


	// --------------------------------------------------------- Constructors

	public RiskhistoricallogForm() {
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

	public void setHistoricalLogID(String historicalLogID) {
		this.historicalLogID = historicalLogID; //numeric with no fractional part
	}

	public String getHistoricalLogID() {
		return this.historicalLogID; //numeric with no fractional part
	}

	public void setWho(String who) {
		this.who = who;
	}

	public String getWho() {
		return this.who;
	}

	public void setWhenEntered(String whenEntered) {
		this.whenEntered = whenEntered; //date and time
	}

	public String getWhenEntered() {
		return this.whenEntered; //date and time
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getComments() {
		return this.comments;
	}

	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}

	public String getCrudMethod() {
		return this.crudMethod;
	}

	/**
	 * Clears only who and comments. The three IDs, whenEntered and crudMethod keep their previous
	 * values.
	 */
	public void reset() {
		who = "";
		comments = "";
	}

	/**
	 * Each field is checked on its own, so one request can collect several messages. Every message
	 * goes under GLOBAL_MESSAGE with key internal.error and the exception text as its argument. An
	 * empty result means every check passed.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors _errors = new ActionErrors();


		// Validate projectID: numeric with no fractional part
		try {
			// A value passes only if Integer.parseInt accepts it. "42" and "-7" pass; null, "", "
			// 42", "4.0" and "2147483648" (past int range) all fail.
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

		// Validate historicalLogID: numeric with no fractional part
		try {
			int _int_historicalLogID = Integer.parseInt(historicalLogID);
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		// Validate whenEntered: optional date and time
		try {
			// whenEntered is optional, unlike the three IDs, which are required.
			Date _parsed_whenEntered = null;
			// Null or whitespace-only input skips parsing and adds no message.
			if ((whenEntered != null) && (whenEntered.trim().length() != 0)) {
				// Uses the default locale's MEDIUM date-time pattern, so what is accepted depends
				// on the server locale. parse reads from the start of the string and can stop
				// before the end of it.
				_parsed_whenEntered = DateFormat.getDateTimeInstance().parse(whenEntered);
			}
		}
		catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}

		return _errors;
	}

}
