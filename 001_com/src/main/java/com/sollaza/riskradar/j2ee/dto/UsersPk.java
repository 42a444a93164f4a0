/*
 * Key object for a user, holding userID and a boolean null flag, with equality and hashing over
 * both.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class UsersPk implements Serializable {
    protected int userID;
    /**
     * Defaults to false and is independent of setUserID, so a key with the flag raised still keeps
     * whatever userID holds.
     */
    protected boolean userIDNull;

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getUserID() {
        return userID;
    }

    public UsersPk() {
    }
    /**
     * Leaves the flag false.
     */
    public UsersPk(int userID) {
        this.userID = userID;
    }

    public void setUserIDNull(boolean userIDNull) {
        this.userIDNull = userIDNull;
    }

    public boolean isUserIDNull() {
        return userIDNull;
    }

    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof UsersPk) == false) {
            return false;
        }

        final UsersPk _cast = (UsersPk) _other;
        if (userID != _cast.userID) {
            return false;
        }

        if (userIDNull != _cast.userIDNull) {
            return false;
        }

        return true;
    }

    /**
     * Example: userID 5 gives 5, then 145 with the flag false or 146 with it true, so the two keys
     * hash and compare differently.
     */
    public int hashCode() {
              int _hashCode = 0;
              _hashCode=29*_hashCode+userID;
              _hashCode=29*_hashCode+(userIDNull?1:0);
              return _hashCode;
    }
    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.UsersPk: ");
        ret.append( "userID=" + userID);
        return ret.toString();
    }

}
