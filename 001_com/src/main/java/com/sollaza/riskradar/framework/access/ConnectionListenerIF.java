/*
 * Adds no members, so an implementor supplies the whole java.sql.Connection contract.
 */
package com.sollaza.riskradar.framework.access;

import java.sql.Connection;

public interface ConnectionListenerIF  extends  Connection{
}
