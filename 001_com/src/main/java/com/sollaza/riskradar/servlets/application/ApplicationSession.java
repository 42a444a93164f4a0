/*
 * Contract for a serializable store of Serializable name-value pairs that can also list its names.
 */
package com.sollaza.riskradar.servlets.application;

import java.io.Serializable;
import java.util.List;

public interface ApplicationSession extends Serializable {
   
   public void setAttribute(Serializable name, Serializable value);
   
   public Serializable getAttribute(Serializable name);
   
   public List keySet();
}
