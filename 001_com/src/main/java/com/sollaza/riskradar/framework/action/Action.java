package com.sollaza.riskradar.framework.action;

import com.sollaza.riskradar.framework.validation.ValidationException;

import java.io.IOException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Interface to Action abstracting out the preprocess, process and postprocess operations.
 */
public interface Action
{
  /**
     * Called before the action. Derived classes add their preprocess logic here.
     */
   public String preprocess( HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException;

  /**
     * Called after the action. Derived classes add their postprocess logic here.
     */
   public String postprocess( HttpServletRequest request, HttpServletResponse response) throws Exception;

   public String validate(Map mapping) throws ServletException, IOException, ValidationException ;

   public String getTarget();  // target page on success
   public String getName();  // name of action
   public String getErrorPage();  // target page on validation error

}
