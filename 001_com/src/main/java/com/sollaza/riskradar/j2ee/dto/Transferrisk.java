/*
 * Records a risk together with an original and a destination project id, as three plain ints with
 * value equality, hashing, text output and key derivation. There are no null flags, and every
 * field defaults to 0. createPk copies all three ids, so two Transferrisk objects are equal
 * exactly when their derived keys are equal.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

public class Transferrisk  implements Serializable {
    protected int riskID;
    protected int originalProjectID;
    protected int destinationProjectID;
    public int getRiskID() {
        return riskID;
    }
	
    public void setRiskID(int riskID) {
        this.riskID = riskID;
    }

    public int getOriginalProjectID() {
        return originalProjectID;
    }
    public void setOriginalProjectID(int originalProjectID) {
        this.originalProjectID = originalProjectID;
    }
    public int getDestinationProjectID() {
        return destinationProjectID;
    }

    public void setDestinationProjectID(int destinationProjectID) {
        this.destinationProjectID = destinationProjectID;
    }

    public boolean equals(Object _other) {
        if (_other == null) {
            return false;
        }

        if (_other == this) {
            return true;
        }

        if ((_other instanceof Transferrisk) == false) {
            return false;
        }

        final Transferrisk _cast = (Transferrisk) _other;

        // Each id is compared only with its own counterpart, so swapping originalProjectID and
        // destinationProjectID gives an unequal object.
        if (riskID != _cast.riskID) {
            return false;
        }
        if (originalProjectID != _cast.originalProjectID) {
            return false;
        }

        if (destinationProjectID != _cast.destinationProjectID) {
            return false;
        }

        return true;
    }

    /**
     * Example: riskID 1, originalProjectID 2 and destinationProjectID 3 give 1, then 29+2=31, then
     * 899+3=902.
     */
    public int hashCode() {
        int _hashCode = 0;
        _hashCode=29*_hashCode+riskID;
        _hashCode=29*_hashCode+originalProjectID;
        _hashCode=29*_hashCode+destinationProjectID;

        return _hashCode;
    }

    /**
     * The key's null flags stay at their default false.
     */
    public TransferriskPk createPk() {
        final TransferriskPk _pk = new TransferriskPk(); 

        _pk.setRiskID(riskID);
        _pk.setOriginalProjectID(originalProjectID);
        _pk.setDestinationProjectID(destinationProjectID);
        return _pk;
    }

    public String toString() {
        final StringBuffer ret = new StringBuffer();
        ret.append("com.sollaza.riskradar.j2ee.dto.Transferrisk: ");
        ret.append( "riskID=" + riskID);
        ret.append( ", originalProjectID=" + originalProjectID);
        ret.append( ", destinationProjectID=" + destinationProjectID);

        return ret.toString();
    }

}
