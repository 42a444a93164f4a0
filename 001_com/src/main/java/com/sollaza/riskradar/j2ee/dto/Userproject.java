/*
 * Holds a user id, a project id and an access level id as three ints, compared and hashed field by
 * field. createPk builds the key from userID and projectID only. Two objects that differ only in
 * accessLevelID are therefore unequal, yet they yield equal UserprojectPk keys.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * This is a Data Transfer Class for the Userproject entity.
 *
 */

public class Userproject implements Serializable {
    protected int userID;
    protected int projectID;
    protected int accessLevelID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getProjectID() {
        return projectID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getAccessLevelID() {
        return accessLevelID;
    }

    public void setAccessLevelID(int accessLevelID) {
        this.accessLevelID = accessLevelID;
    }

    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof Userproject) == false) {
            return false;
        }

        final Userproject _cast = (Userproject) _other;

        if (userID != _cast.userID) {
            return false;
        }

        if (projectID != _cast.projectID) {
            return false;
        }

        // Access level takes part in equality even though the derived key leaves it out.
        if (accessLevelID != _cast.accessLevelID) {
            return false;
        }

        return true;
    }

    /**
     * Example: userID 1, projectID 2 and accessLevelID 3 give 1, then 31, then 902.
     */
    public int hashCode() {
        int _hashCode = 0;
        _hashCode=29*_hashCode+userID;
        _hashCode=29*_hashCode+projectID;
        _hashCode=29*_hashCode+accessLevelID;
        return _hashCode;
    }

    /**
     * The key's flags stay false, so it equals new UserprojectPk(userID, projectID).
     */
    public UserprojectPk createPk() {
        final UserprojectPk _pk = new UserprojectPk(); 

        _pk.setUserID(userID);
        _pk.setProjectID(projectID);
        return _pk;
    }

    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Userproject: ");
        ret.append( "userID=" + userID);
        ret.append( ", projectID=" + projectID);
        ret.append( ", accessLevelID=" + accessLevelID);
        return ret.toString();
    }

}
