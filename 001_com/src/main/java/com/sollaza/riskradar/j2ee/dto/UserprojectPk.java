/*
 * Key object for a user and project pair, with value equality and hashing over both ids and their
 * null flags. The flags start false and change only through setUserIDNull and setProjectIDNull;
 * the constructors and id setters leave them alone. Keys from Userproject.createPk therefore match
 * keys built with the two-argument constructor for the same ids.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class UserprojectPk implements Serializable {
    protected int userID;
    protected int projectID;
    /**
     * Raising this flag does not clear userID, so equality then depends on both the number and the
     * flag.
     */
    protected boolean userIDNull;
    protected boolean projectIDNull;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
    }

    public int getProjectID() {
        return projectID;
    }

    /**
     * Leaves both ids at 0 and both flags false until the setters run.
     */
    public UserprojectPk() {
    }
    public UserprojectPk(int userID, int projectID) {
        this.userID = userID;
        this.projectID = projectID;
    }

    public void setUserIDNull(boolean userIDNull) {
        this.userIDNull = userIDNull;
    }

    public boolean isUserIDNull() {
        return userIDNull;
    }

    public void setProjectIDNull(boolean projectIDNull) {
        this.projectIDNull = projectIDNull;
    }

    public boolean isProjectIDNull() {
        return projectIDNull;
    }

    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof UserprojectPk) == false) {
            return false;
        }

        final UserprojectPk _cast = (UserprojectPk) _other;
        if (userID != _cast.userID) {
            return false;
        }

        if (projectID != _cast.projectID) {
            return false;
        }

        if (userIDNull != _cast.userIDNull) {
            return false;
        }

        if (projectIDNull != _cast.projectIDNull) {
            return false;
        }

        return true;
    }

    /**
     * Example: userID 5, projectID 7 and both flags false give 5, then 152, then 4408, then
     * 127832. Setting projectIDNull would make the last step 127833.
     */
    public int hashCode() {
              int _hashCode = 0;
              _hashCode=29*_hashCode+userID;
              _hashCode=29*_hashCode+projectID;
              _hashCode=29*_hashCode+(userIDNull?1:0);
              _hashCode=29*_hashCode+(projectIDNull?1:0);
              return _hashCode;
    }
    /**
     * Flags are not printed.
     */
    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.UserprojectPk: ");
        ret.append( "userID=" + userID);
        ret.append( ", projectID=" + projectID);
        return ret.toString();
    }

}
