/*
 * In-memory ApplicationSession backed by an unsynchronized HashMap and stamped with its creation
 * time for toString.
 */
package com.sollaza.riskradar.servlets.application;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultApplicationSession implements ApplicationSession {
   
   private Map sessionState = new HashMap();
   
   private Date created;
   
   public DefaultApplicationSession() {
      super();
      created = new Date();
   }
   
   public void setAttribute(Serializable name, Serializable value) {
      sessionState.put(name, value);
   }
   
   public Serializable getAttribute(Serializable name) {
      return (Serializable) sessionState.get(name);
   }

   public List keySet() {
      // Returns a fixed-size snapshot of the keys: later puts do not show in it, and add or remove
      // on it throw UnsupportedOperationException.
      return Arrays.asList(sessionState.keySet().toArray());
   }

   public String toString() {
      return "[DefaultApplicationSession created = " + created + " state = " + sessionState.toString() + "]";
   }
}
