/*
 * Adds an audit trail Vector to Persistent subclasses. It starts empty, and setAuditTrail stores
 * the caller's Vector reference itself, not a copy.
 */
package com.tortebex.sitetelligence.swadmin.beans;

import com.sollaza.riskradar.beans.Persistent;

import java.util.Vector;

/**
 * audit trail
 */



public abstract class Auditable_DEP extends Persistent {
    private static final long serialVersionUID = 1L;
    private Vector auditTrail = new Vector();



    public void setAuditTrail(Vector auditTrail) {
        this.auditTrail = auditTrail;
    }



    public Vector getAuditTrail() {
        return auditTrail;
    }

}
