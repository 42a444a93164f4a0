/*
 * Gives persistent objects an in-memory list of audit records. createAudit snapshots an object,
 * appends the record and writes it through the audit accessor. The load, save and delete methods
 * hand the trail or this object to that accessor and report failure as false after handling the
 * exception.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.AuditAccessor;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Description: Abstract class representing things with an audit trail.
 */
public abstract class Auditable extends Persistent {
    private static final long serialVersionUID = 1L;
    //transient data used to support audit trails :
    private Vector auditTrail = new Vector();

    public void createAudit(String who, Auditable a, AuditAccessor aa) {
        try {
            //clone a and clear the clone's auditTrail:
            AuditRecord ar = new AuditRecord(a.clone(), who);
            // The cloned snapshot must be a Risk; its own trail is replaced with an empty Vector
            // so the stored copy does not carry earlier audit history. An exception before the
            // append is handled and leaves this trail unchanged.
            Risk ia = (Risk) ar.getObject();
            ia.setAuditTrail(new Vector());

            auditTrail.addElement(ar);
            //mark this so it will be saved
            this.setIsDirty(true);
            aa.createAuditRecord(ar);
        } catch (Exception e) {
            Util.handleException(e);
        }
    } // createAudit

    public boolean saveAuditData(AuditAccessor aa) {
        AuditRecord ar = null;
        boolean saved = true;
        Enumeration elements = auditTrail.elements();

        while (elements.hasMoreElements()) {
            ar = (AuditRecord) elements.nextElement();

            try {
                // Each record is tried in turn; a failure is reported, the loop goes on, and the
                // method returns false if any record failed.
                aa.createAuditRecord(ar);
            } catch (Exception e) {
                Util.handleException(e);
                saved = false;
            }
        }

        return saved;
    }

    public void setAuditTrail(Vector v) {
        auditTrail = v;
    }

    public Vector getAuditTrail() {
        return (this.auditTrail);
    }

    public boolean loadAuditData(AuditAccessor aa) {
        try {
            // The accessor fills in this object's audit data; any exception gives false.
            aa.loadAuditable(this);

            return true;
        } catch (Exception e) {
            Util.handleException(e);

            return false;
        }
    }

    public boolean deleteAuditData(AuditAccessor aa) {
        try {
            aa.deleteAuditData(this);

            return true;
        } catch (SQLException sqle) {
            Util.handleException(sqle);

            return false;
        }
    }
}
