/*
 * Holds one user account row: login name, password, a numeric ID, several is-prefixed flags kept
 * as Strings, and contact and clearance details. equals and hashCode compare every one of the
 * thirteen fields, including the password, while createPk reduces the object to its userID.
 * toString prints every field in declaration order but replaces the password with a fixed mask.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * This is a Data Transfer Class for the Users entity.
 * Only userID goes into the key.
 */
public class Users implements Serializable {
    protected String userName;
    /**
     * Part of equals and hashCode, so a changed password makes the object unequal to its earlier
     * state; only toString hides it.
     */
    protected String password;
    /**
     * The one primitive field and the one that createPk uses; a new object starts with userID 0,
     * never null.
     */
    protected int userID;
    /**
     * The is-prefixed fields are plain Strings whose content is neither checked nor normalised
     * here, and equals matches them exactly, including case.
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

    public Users() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getIsLicensed() {
        return isLicensed;
    }

    public void setIsLicensed(String isLicensed) {
        this.isLicensed = isLicensed;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(String employeeNumber) {
        this.employeeNumber = employeeNumber;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getSecurityClearance() {
        return securityClearance;
    }

    public void setSecurityClearance(String securityClearance) {
        this.securityClearance = securityClearance;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getIsEnterpriseUser() {
        return isEnterpriseUser;
    }

    public void setIsEnterpriseUser(String isEnterpriseUser) {
        this.isEnterpriseUser = isEnterpriseUser;
    }

    /**
     * Two objects with the same userID are still unequal here if any other field differs, so
     * equality means an identical copy of the row, not the same user.
     */
    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        // UsersuserprojectView does not extend this class, so it fails this instanceof test and
        // never equals a Users, even when its user fields are identical.
        if ((_other instanceof Users) == false) {
            return false;
        }

        final Users _cast = (Users) _other;

        // For each String field, null matches only null and otherwise String.equals decides; a
        // mismatch on any field returns at once.
        if (userName == null ? _cast.userName != userName : !userName.equals(_cast.userName)) {
            return false;
        }

        if (password == null ? _cast.password != password : !password.equals(_cast.password)) {
            return false;
        }

        if (userID != _cast.userID) {
            return false;
        }

        if (isLicensed == null ? _cast.isLicensed != isLicensed : !isLicensed.equals(_cast.isLicensed)) {
            return false;
        }

        if (isAdmin == null ? _cast.isAdmin != isAdmin : !isAdmin.equals(_cast.isAdmin)) {
            return false;
        }

        if (employeeNumber == null ? _cast.employeeNumber != employeeNumber : !employeeNumber.equals(_cast.employeeNumber)) {
            return false;
        }

        if (department == null ? _cast.department != department : !department.equals(_cast.department)) {
            return false;
        }

        if (phone == null ? _cast.phone != phone : !phone.equals(_cast.phone)) {
            return false;
        }

        if (firstName == null ? _cast.firstName != firstName : !firstName.equals(_cast.firstName)) {
            return false;
        }

        if (lastName == null ? _cast.lastName != lastName : !lastName.equals(_cast.lastName)) {
            return false;
        }

        if (securityClearance == null ? _cast.securityClearance != securityClearance : !securityClearance.equals(_cast.securityClearance)) {
            return false;
        }

        if (emailAddress == null ? _cast.emailAddress != emailAddress : !emailAddress.equals(_cast.emailAddress)) {
            return false;
        }

        if (isEnterpriseUser == null ? _cast.isEnterpriseUser != isEnterpriseUser : !isEnterpriseUser.equals(_cast.isEnterpriseUser)) {
            return false;
        }

        return true;
    }

    /**
     * Null strings are skipped, not treated as zero; userName "a", userID 1 and every other field
     * null give 29*0+97=97, password is skipped, then 29*97+1=2814.
     */
    public int hashCode() {
        int _hashCode = 0;
        if (userName != null) {
            _hashCode=29*_hashCode+userName.hashCode();
        }

        if (password != null) {
            _hashCode=29*_hashCode+password.hashCode();
        }

        // userID is always mixed in, even when it is 0, so its position in the chain stays fixed
        // relative to the strings before it.
        _hashCode=29*_hashCode+userID;
        if (isLicensed != null) {
            _hashCode=29*_hashCode+isLicensed.hashCode();
        }

        if (isAdmin != null) {
            _hashCode=29*_hashCode+isAdmin.hashCode();
        }

        if (employeeNumber != null) {
            _hashCode=29*_hashCode+employeeNumber.hashCode();
        }

        if (department != null) {
            _hashCode=29*_hashCode+department.hashCode();
        }

        if (phone != null) {
            _hashCode=29*_hashCode+phone.hashCode();
        }

        if (firstName != null) {
            _hashCode=29*_hashCode+firstName.hashCode();
        }

        if (lastName != null) {
            _hashCode=29*_hashCode+lastName.hashCode();
        }

        if (securityClearance != null) {
            _hashCode=29*_hashCode+securityClearance.hashCode();
        }

        if (emailAddress != null) {
            _hashCode=29*_hashCode+emailAddress.hashCode();
        }

        if (isEnterpriseUser != null) {
            _hashCode=29*_hashCode+isEnterpriseUser.hashCode();
        }

        return _hashCode;
    }

    /**
     * Uses userID only, so edits to any other field leave the resulting key unchanged.
     */
    public UsersPk createPk() {
        return new UsersPk(userID);
    }

    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Users: ");
        // userName and the other fields are printed in clear; the password is the only field
        // replaced.
        ret.append( "userName=" + userName);
        // the password is masked, as in UserAccessor.display: the DAOs print the DTO
        ret.append( ", password=********");
        ret.append( ", userID=" + userID);
        ret.append( ", isLicensed=" + isLicensed);
        ret.append( ", isAdmin=" + isAdmin);
        ret.append( ", employeeNumber=" + employeeNumber);
        ret.append( ", department=" + department);
        ret.append( ", phone=" + phone);
        ret.append( ", firstName=" + firstName);
        ret.append( ", lastName=" + lastName);
        ret.append( ", securityClearance=" + securityClearance);
        ret.append( ", emailAddress=" + emailAddress);
        ret.append( ", isEnterpriseUser=" + isEnterpriseUser);
        return ret.toString();
    }

}
