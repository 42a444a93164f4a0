/*
 * Adds no members to Proxool's ConnectionListenerIF, so implementors supply only that listener
 * contract.
 */
package com.sollaza.riskradar.framework.access;

public interface ConnectionPoolIF   extends org.logicalcobwebs.proxool.ConnectionListenerIF{

}
