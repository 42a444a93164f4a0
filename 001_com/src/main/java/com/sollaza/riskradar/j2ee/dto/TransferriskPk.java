/*
 * Key object for a risk transfer, built from riskID, originalProjectID and destinationProjectID,
 * each paired with a boolean null flag. Equality and hashing cover all six fields, so a hash map
 * finds a key only through a key with the same three ids and the same flags. The flags default to
 * false. Neither constructor nor the id setters touch them; only their own setters do.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class TransferriskPk implements Serializable {
    protected int riskID;
    protected int originalProjectID;
    protected int destinationProjectID;
    /**
     * Raising this flag leaves riskID as it is, and equals and hashCode then see both the old
     * number and the raised flag.
     */
    protected boolean riskIDNull;
    protected boolean originalProjectIDNull;
    protected boolean destinationProjectIDNull;

    public void setRiskID(int riskID) {
        this.riskID = riskID;
    }

    public int getRiskID() {
        return riskID;
    }

    public void setOriginalProjectID(int originalProjectID) {
        this.originalProjectID = originalProjectID;
    }

    public int getOriginalProjectID() {
        return originalProjectID;
    }

    public void setDestinationProjectID(int destinationProjectID) {
        this.destinationProjectID = destinationProjectID;
    }

    public int getDestinationProjectID() {
        return destinationProjectID;
    }

    public TransferriskPk() {
    }
    /**
     * Leaves all three flags false, matching a key produced by Transferrisk.createPk for the same
     * ids.
     */
    public TransferriskPk(int riskID, int originalProjectID, int destinationProjectID) {
        this.riskID = riskID;
        this.originalProjectID = originalProjectID;
        this.destinationProjectID = destinationProjectID;
    }

    public void setRiskIDNull(boolean riskIDNull) {
        this.riskIDNull = riskIDNull;
    }

    public boolean isRiskIDNull() {
        return riskIDNull;
    }

    public void setOriginalProjectIDNull(boolean originalProjectIDNull) {
        this.originalProjectIDNull = originalProjectIDNull;
    }

    public boolean isOriginalProjectIDNull() {
        return originalProjectIDNull;
    }

    public void setDestinationProjectIDNull(boolean destinationProjectIDNull) {
        this.destinationProjectIDNull = destinationProjectIDNull;
    }

    public boolean isDestinationProjectIDNull() {
        return destinationProjectIDNull;
    }

    /**
     * A key with riskID 0 and riskIDNull true is not equal to one with riskID 0 and the flag
     * false.
     */
    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof TransferriskPk) == false) {
            return false;
        }

        final TransferriskPk _cast = (TransferriskPk) _other;
        if (riskID != _cast.riskID) {
            return false;
        }

        if (originalProjectID != _cast.originalProjectID) {
            return false;
        }

        if (destinationProjectID != _cast.destinationProjectID) {
            return false;
        }

        if (riskIDNull != _cast.riskIDNull) {
            return false;
        }

        if (originalProjectIDNull != _cast.originalProjectIDNull) {
            return false;
        }

        if (destinationProjectIDNull != _cast.destinationProjectIDNull) {
            return false;
        }

        return true;
    }

    /**
     * Hashes the ids first and then the flags, multiplying by 29 at each step with int wraparound.
     * Example: ids 1, 2, 3 with all flags false give 1, 31, 902, 26158, 758582, 21998878.
     */
    public int hashCode() {
              int _hashCode = 0;
              _hashCode=29*_hashCode+riskID;
              _hashCode=29*_hashCode+originalProjectID;
              _hashCode=29*_hashCode+destinationProjectID;
              _hashCode=29*_hashCode+(riskIDNull?1:0);
              _hashCode=29*_hashCode+(originalProjectIDNull?1:0);
              _hashCode=29*_hashCode+(destinationProjectIDNull?1:0);
              return _hashCode;
    }
    /**
     * Only the ids are printed; the flags are omitted.
     */
    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.TransferriskPk: ");
        ret.append( "riskID=" + riskID);
        ret.append( ", originalProjectID=" + originalProjectID);
        ret.append( ", destinationProjectID=" + destinationProjectID);
        return ret.toString();
    }


}
