/*
 * Holds a combined row of user fields together with a project ID and an access level ID, all as
 * raw request text, plus a crudMethod string. validate requires userID, projectID and
 * accessLevelID to parse as ints and accepts every other field unchecked. reset blanks the twelve
 * descriptive user fields but leaves the three IDs and crudMethod as they were.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class UsersuserprojectViewForm extends ActionForm {
	
	protected String userName;
	protected String password;
	/**
	 * One of three fields that validate parses as an int; it is not cleared by reset.
	 */
	protected String userID;
	/**
	 * The flag fields are plain strings with no restriction on their values anywhere in this
	 * class.
	 */
	protected String isLicensed;
	protected String isAdmin;
	protected String employeeNumber;
	protected String department;
	protected String phone;
	protected String firstName;
	protected String lastName;
	protected String securityClearance;
	protected String emailAddress;
	protected String isEnterpriseUser;
	/**
	 * projectID and accessLevelID, like userID, are checked by validate but are not cleared by
	 * reset.
	 */
	protected String projectID;
	protected String accessLevelID;
	protected String crudMethod;
	
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getUserID() {
		return userID;
	}
	
	public void setIsLicensed(String isLicensed) {
		this.isLicensed = isLicensed;
	}
	
	public String getIsLicensed() {
		return isLicensed;
	}
	
	public void setIsAdmin(String isAdmin) {
		this.isAdmin = isAdmin;
	}
	
	public String getIsAdmin() {
		return isAdmin;
	}
	
	public void setEmployeeNumber(String employeeNumber) {
		this.employeeNumber = employeeNumber;
	}
	
	public String getEmployeeNumber() {
		return employeeNumber;
	}
	
	public void setDepartment(String department) {
		this.department = department;
	}
	
	public String getDepartment() {
		return department;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getFirstName() {
		return firstName;
	}
	
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public void setSecurityClearance(String securityClearance) {
		this.securityClearance = securityClearance;
	}
	
	public String getSecurityClearance() {
		return securityClearance;
	}
	
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	
	public String getEmailAddress() {
		return emailAddress;
	}
	
	public void setIsEnterpriseUser(String isEnterpriseUser) {
		this.isEnterpriseUser = isEnterpriseUser;
	}
	
	public String getIsEnterpriseUser() {
		return isEnterpriseUser;
	}
	
	public void setProjectID(String projectID) {
		this.projectID = projectID;
	}
	
	public String getProjectID() {
		return projectID;
	}
	
	public void setAccessLevelID(String accessLevelID) {
		this.accessLevelID = accessLevelID;
	}
	
	public String getAccessLevelID() {
		return accessLevelID;
	}
	
	public void setCrudMethod(String crudMethod) {
		this.crudMethod = crudMethod;
	}
	
	public String getCrudMethod() {
		return crudMethod;
	}
	
	/**
	 * Assigns "" to the twelve user text fields, so their getters return empty strings rather than
	 * null. userID, projectID, accessLevelID and crudMethod are left untouched.
	 */
	public void reset() {
		userName = "";
		password = "";
		isLicensed = "";
		isAdmin = "";
		employeeNumber = "";
		department = "";
		phone = "";
		firstName = "";
		lastName = "";
		securityClearance = "";
		emailAddress = "";
		isEnterpriseUser = "";
	}
	
	/**
	 * Each of the three parses has its own try block, so one bad value does not hide the next.
	 * Each failure adds a global internal.error message with the exception text. For example,
	 * userID "4", projectID "" and accessLevelID null yield two messages. No messages means the
	 * form is valid.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors _errors = new ActionErrors();
		try {
			// The parsed int is discarded; only a thrown exception matters. Text outside int
			// range, such as "2147483648", also fails.
			Integer.parseInt(userID);
		} catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}
		try {
			// Checked independently of userID, so its failure adds a separate message.
			Integer.parseInt(projectID);
		} catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}
		try {
			// Same int rule as the two IDs above; null also fails here.
			Integer.parseInt(accessLevelID);
		} catch (Exception e) {
			_errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
		}
		return _errors;
	}
	
}
