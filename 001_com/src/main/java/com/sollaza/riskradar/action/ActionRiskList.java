/*
 * Builds the sorted risk lists for the pending, active, retired and rejected risk screens, and
 * applies the accept, reject, retire and pending changes those screens submit. preprocess picks
 * the list from the target view name and chooses the sort from the request or from a per-list
 * default. It then leaves the list and the chosen sort on the request. postprocess walks the risks
 * of the session's current project and compares each submitted state and status with the stored
 * ones. For changed risks it updates the active-risk and association counts, sends notification
 * emails and saves the risk, then handles one transferred risk and stores a selected risk in the
 * session.
 */
package com.sollaza.riskradar.action;

import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ActionRiskList extends ActionListScreen
{
	public ActionRiskList(String name, String target, String error)
	{
		super(name, target, error);
	}

	public String preprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{
			String target = super.preprocess(req, resp);
			HttpSession session = req.getSession();
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));
			String sortType = req.getParameter("riskDisplayTypeFilterAttr");
			String sortOrder = req.getParameter("sortDirectionAttr");
			
			// Type "5" with order "1" survives only for a request from the matching list's own
			// action that omits the parameters. Every branch below overwrites both values when the
			// request came from elsewhere.
			if(sortType == null)
				sortType = "5";
			if(sortOrder == null)
				sortOrder = "1";
			
			String fromName = req.getParameter("fromActionAttr");
			
			// contains is case-sensitive, so "retiredRiskList.jsp" and "pendingRiskList.jsp" do
			// not match "riskList.jsp". A target matching none of the three names falls through to
			// the rejected list.
			if(target.contains("pendingRiskList.jsp"))
			{
				if(!fromName.equalsIgnoreCase("actionPendingRiskList")) //okay so we have no data here, let's default then
				{
					sortType = "5";
					sortOrder = "-1";
				}
				req.setAttribute("riskListAttr", project.getSortedPendingRisks(false, sortType, sortOrder));
			}
			else if(target.contains("riskList.jsp"))
			{
				if(!fromName.equalsIgnoreCase("actionRiskList")) //okay so we have no data here, let's default then
				{
					// For example, reaching the active list from another action gives type "1"
					// with order "-1", while the other three lists reset to type "5" with "-1".
					sortType = "1";
					sortOrder = "-1";
				}
				req.setAttribute("riskListAttr", project.getSortedActiveRisks(false, sortType, sortOrder));
			}
			else if(target.contains("retiredRiskList.jsp"))
			{
				if(!fromName.equalsIgnoreCase("actionRetiredRiskList")) //okay so we have no data here, let's default then
				{
					sortType = "5";
					sortOrder = "-1";
				}
				req.setAttribute("riskListAttr", project.getSortedRetiredRisks(false, sortType, sortOrder));
			}else
			{
				if(!fromName.equalsIgnoreCase("actionRejectedRiskList")) //okay so we have no data here, let's default then
				{
					sortType = "5";
					sortOrder = "-1";
				}
				req.setAttribute("riskListAttr", project.getSortedRejectedRisks(false, sortType, sortOrder));
			}
			// The sort actually used, defaults included, is written back under the same names it
			// was read from.
			req.setAttribute("riskDisplayTypeFilterAttr", sortType);
			req.setAttribute("sortDirectionAttr", sortOrder);

			return target;
		}
		catch(Throwable t)
		{
			// Any Throwable is recorded on the request and response, and the inherited error value
			// is returned instead of the target.
			setError(req, resp, t);
			Util.handleException(t);
			return error;
		}
	}	

	public String postprocess(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException
	{
		try
		{
			super.postprocess(req, resp);
			HttpSession session = req.getSession();
			// new Boolean(String) is true only for "true" in any case, so a missing parameter
			// gives false and skips every risk and transfer update.
			boolean saveData = (new Boolean((String)req.getParameter("saveDataAttr"))).booleanValue();
			
			User loggedInUser = ((User) session.getAttribute("loggedInUserObjectAttr"));
			Project project = ((Project)session.getAttribute("currentProjectObjectAttr"));
			
			// Both flags are declared outside the loop and are cleared for each risk before its
			// branches assign them.
			boolean increaseNumAssociations = false;
			boolean sendAssociationEmail = false;
			if(saveData)
			{
				Iterator i = project.getRisks().values().iterator();
				while(i.hasNext())
				{
					Risk risk = (Risk) i.next();
					increaseNumAssociations = false;
					sendAssociationEmail = false;
					// Each risk's inputs are named by suffixing its id, so id 42 gives
					// "riskStateAttr42". A risk with no state parameter is left untouched.
					String newStatus = req.getParameter("riskStatusAttr" + risk.getId());
					int newState = 0;
					if(req.getParameter("riskStateAttr" + risk.getId()) != null)
					{
						newState = Integer.parseInt(req.getParameter("riskStateAttr" + risk.getId()));
						// Only a change of state or status audits and saves the risk. The audit is
						// created before any change, and an audit trail below 2 entries is then
						// treated as a risk that was just created.
						if(risk.getState() != newState || !risk.getStatusAsString().equals(newStatus)) //has the state or status been changed?  if so, audit
						{
							risk.createAudit(loggedInUser.getUserName());
							
							if(risk.getStatusAsString().equals(Translator.getText("RETIRED_STATUS"))) //is this a risk already marked as retired?
							{
								if(newState == 1) //accepting it
								{
									// Only the state changes here; the status is not set, unlike
									// the branch where the risk stays retired.
									risk.setState(1);
									if(risk.getAuditTrail().size() < 2) //this risk was just created - so it isn't previously retired
									{
										increaseNumAssociations = true;	
										sendAssociationEmail = true;
										project.updateActiveRiskCount(1);
										Util.newRiskEmail(risk, Translator.getText("ACCEPT_NEW_RISK_EMAIL_MESSAGE"));
									}
									else
									{
										increaseNumAssociations = false;
										Util.retireRiskEmail(risk, Translator.getText("ACCEPT_TO_RETIRE_RISK_EMAIL_NOT"), Translator.getText("ACCEPT_TO_RETIRE_RISK_EMAIL_MESSAGE"));
										Util.associationAllEmail(risk, Translator.getText("RETIRE_ASSOCIATION_EMAIL_MESSAGE"), Translator.getText("RETIRE_ASSOCIATION_EMAIL_MESSAGE"));
									}
								}
								else if(newState == 2) //rejecting it
								{
									if(risk.getAuditTrail().size() < 2) //the risk was just created in the retire column, reject that
									{
										Util.rejectRiskEmail(project, risk, Translator.getText("REJECT_NEW_RISK_EMAIL_MESSAGE"));
										increaseNumAssociations = false; //rejected risks won't have associations
									}
									else
									{
										Util.retireRiskEmail(risk, Translator.getText("ACCEPT_TO_RETIRE_RISK_EMAIL_NOT"), Translator.getText("REJECT_TO_RETIRE_RISK_EMAIL_MESSAGE"));
										increaseNumAssociations = true;
										// Rejecting the retirement of an older risk returns it to
										// the active list: it is unretired, set to state 1 and
										// counted again as active, with its associations.
										risk.unretire(loggedInUser.getUserName());
										risk.setState(1);
										project.updateActiveRiskCount(1);
									}
								}
								else  //it still is in the retired list 
								{
									risk.setStatus(loggedInUser.getUserName(), newStatus);								
									risk.setState(loggedInUser.getUserName(), newState);
									Util.retireRiskEmail(risk, Translator.getText("ACCEPT_FROM_RETIRE_RISK_EMAIL_NOT"), Translator.getText("ACCEPT_FROM_RETIRE_RISK_EMAIL_MESSAGE"));
									Util.newRiskEmail(risk, Translator.getText("NEW_RISK_EMAIL_MESSAGE"));
								}
							}
							else //okay, this isn't marked as retired.
							{
								if(newState == 1) //accepting it
								{
									// This flag is captured before setStatus, so the active count
									// and associations are added only on a move into the accepted
									// state. An already accepted risk whose status alone changes
									// adds nothing.
									boolean wasAccepted = risk.getState() == Risk.ACCEPTED_STATE;
									risk.setStatus(loggedInUser.getUserName(), newStatus);
									// If the submitted status is the rejected one, accepting is
									// overridden and the risk is stored as rejected with the
									// project's rejected status.
									if(risk.getStatusAsString().equals(Translator.getText("REJECTED_STATE")))
									{
										risk.setState(2);
										risk.setStatus(loggedInUser.getUserName(), project.getStatus(Translator.getText("REJECTED_STATE"), false));
										Util.rejectRiskEmail(project, risk, Translator.getText("REJECT_NEW_RISK_EMAIL_MESSAGE"));
									}
									else
									{
										risk.setState(loggedInUser.getUserName(), newState);
										if(!wasAccepted)
										{
											increaseNumAssociations = true;
											sendAssociationEmail = true;
											project.updateActiveRiskCount(1);
											if(risk.getAuditTrail().size() < 2) //this risk was just created
											{
												Util.newRiskEmail(risk, Translator.getText("ACCEPT_NEW_RISK_EMAIL_MESSAGE"));
											}
											else
											{
												Util.newRiskEmail(risk, Translator.getText("ACCEPT_NEW_RISK_EMAIL_MESSAGE"));
											}
										}
									}
								}
								else  if(newState == 2) // rejecting it. rejected risks have no associations to count
								{
									risk.setState(2);
									risk.setStatus(loggedInUser.getUserName(), project.getStatus(Translator.getText("REJECTED_STATE"), false));
									// A risk rejected while its submitted status is the retired
									// one gets the retire email rather than the reject email.
									if(!newStatus.equals(Translator.getText("RETIRED_STATUS")))
									{
										Util.rejectRiskEmail(project, risk, Translator.getText("REJECT_NEW_RISK_EMAIL_MESSAGE"));
									}
									else
									{
										Util.retireRiskEmail(risk, Translator.getText("ACCEPT_TO_RETIRE_RISK_EMAIL_NOT"), Translator.getText("REJECT_FROM_RETIRE_RISK_EMAIL_MESSAGE"));
									}
								}
								else if(newState == 0 && risk.getState() == 2)
								{
									risk.setState(0);  
									Util.newRiskEmail(risk, Translator.getText("NEW_RISK_EMAIL_MESSAGE"));
								}
								else  //just setting it to pending
								{								
									risk.setState(0); 
								}
							}
							
							if(increaseNumAssociations || sendAssociationEmail)
							{
								int numAssociations = risk.getNumAssociations();
								// Counts and emails apply only when the risk has associations; for
								// example, a newly accepted risk with 3 associations adds 3 to the
								// project's association count.
								if(numAssociations > 0)
								{
									if(increaseNumAssociations)
										project.updateAssociationCount(numAssociations);
									if(sendAssociationEmail)
										Util.associationAllEmail(risk, Translator.getText("NEW_ASSOCIATION_EMAIL_SUBJECT"), Translator.getText("ACCEPT_ASSOCIATION_EMAIL_MESSAGE"));
								}
							}
										
							risk.save(false, loggedInUser.getUserName());
						}
					}
				}
				
				String transferState = req.getParameter("riskTransferStateAttr");
				String transferID = req.getParameter("riskTransferIDAttr");
				// At most one transferred risk is handled per request, after the loop. State "1"
				// adds the risk and its associations to this project's counts, and any other state
				// adds them to the project the risk references.
				if(transferID != null && transferID.length() > 0) //we  have a transfer case to deal with
				{
					Risk risk = project.getTransferredRiskById(transferID);
					risk.createAudit(loggedInUser.getUserName());
					if(transferState.equals("1"))
					{
						int numTransferAssociations = risk.getNumAssociations();	
						if(numTransferAssociations > 0)
							project.updateAssociationCount(numTransferAssociations);
						project.updateActiveRiskCount(1);
						Util.acceptTransferredRisk(loggedInUser.getUserName(), risk,project);
					}
					else
					{
						Project riskProject = risk.getProjectFromRef();
						riskProject.updateActiveRiskCount(1);
						int numTransferAssociations = risk.getNumAssociations();	
						if(numTransferAssociations > 0)
							riskProject.updateAssociationCount(numTransferAssociations);
						Util.rejectTransferredRisk(loggedInUser.getUserName(), risk,project);
					}
				}
			}
			
			String riskID = req.getParameter("riskIDAttr");
			// The risk is looked up among the project's own risks, then among transferred ones; if
			// neither has it, the session attribute is set to null.
			if(riskID != null && riskID.length() > 0) 
			{
				Risk risk = project.getRiskById(riskID);
				if(risk == null)
					risk = project.getTransferredRiskById(riskID);
				session.setAttribute("riskObjectAttr", risk);
			}	
			return null;
		}
		catch(Throwable t)
		{
			setError(req, resp, t);
			Util.handleException(t);
			return error;
		}
	}
}
