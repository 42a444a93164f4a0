package com.sollaza.riskradar.framework.validation;

/**
 * Thrown by Action.validate when the submitted values are not valid.
 */
public class ValidationException extends Exception
{
   public ValidationException(String error)
   {
      super(error);
   }
}
