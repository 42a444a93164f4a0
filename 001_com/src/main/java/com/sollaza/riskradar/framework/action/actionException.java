package com.sollaza.riskradar.framework.action;

/**
 * Action Test exception base class.
 */
public class actionException extends Exception
{
   public actionException(String error)
   {
      super(error);
   }
}
