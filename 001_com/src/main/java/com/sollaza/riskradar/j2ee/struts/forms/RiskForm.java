/*
 * Holds one risk record as plain Strings, one per request field, so that input that cannot be
 * converted can still be stored and reported instead of failing during population. Values go in
 * through the setters unchanged. validate() then tries to convert each numeric or date field to
 * its Java type and discards the result; each failure adds one global "internal.error" message.
 * reset() only blanks the ten free-text fields, which are exactly the fields validate() never
 * checks apart from crudMethod. Nothing in the class keeps state between requests beyond these
 * fields.
 */
package com.sollaza.riskradar.j2ee.struts.forms;

import java.text.DateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 *
 * <p>ActionForm bean for <code>Risk</code> action requests.</p>
 *
 */
public  class RiskForm
	extends ActionForm
{

	/**
	 * Must hold a decimal integer within int range when validate() runs; null or "" fails, as does
	 * "2147483648".
	 */
	protected String projectID;
           
	protected String riskID;
           
	/**
	 * One of the ten free-text fields: never parsed, and set to "" by reset().
	 */
	protected String title;
           
	protected String description;
           
	/**
	 * The only float-checked field; Float.parseFloat accepts "0.35", "1e-1" and surrounding
	 * spaces, unlike the integer fields.
	 */
	protected String probability;
           
	protected String impactOther;
           
	protected String impactCost;
           
	protected String impactSchedule;
           
	protected String impactTechnical;
           
	protected String ranking;
           
	/**
	 * Blank or null passes validate(); any other text must parse with the default-locale
	 * DateFormat date-time pattern.
	 */
	protected String identificationDate;
           
	protected String earlyImpactDate;
           
	protected String lastImpactDate;
           
	protected String owner;
           
	protected String programAreas;
           
	protected String contingencyPlan;
           
	protected String mitigationDescription;
           
	protected String riskOrder;
           
	protected String criticalPath;
           
	protected String sourcePerson;
           
	protected String rootCause;
           
	protected String affectedPhase;
           
	protected String control;
           
	protected String source;
           
	protected String riskStatus;
           
	protected String functionalArea;
           
	/**
	 * Checked like identificationDate: empty is allowed, while non-empty text must be a full date
	 * plus time in the default locale's format.
	 */
	protected String statusDate;
           
	protected String riskCategoryID;
           
	protected String milestoneAffected;
           
	protected String secondaryMilestoneAffected;
           
	protected String tertiaryMilestoneAffected;
           
	/**
	 * Validated as an int here, so "2" passes and a label such as "SECRET" fails.
	 */
	protected String securityClassification;
           
	/**
	 * Checked with Short.parseShort, so only -32768..32767 passes; "40000" fails even though it
	 * would be a valid int.
	 */
	protected String state;
           
	/**
	 * Checked as a long with no decimal point, so "1250" passes and "12.50" fails.
	 */
	protected String opportunityCost;
           
	protected String occurrenceCost;
           
	protected String nextUpdate;
           
	/**
	 * Free text, unlike its neighbours: not parsed, and cleared by reset().
	 */
	protected String wbsSpecification;
           
	protected String mitigationCost;
           
	/**
	 * Despite the name, it is treated as free text (reset to "", never parsed), while
	 * attentionLevel below must be an int.
	 */
	protected String trendLevel;
           
	protected String contingencyCost;
           
	/**
	 * Must hold an int when validated, so an empty value produces an error.
	 */
	protected String attentionLevel;
           
	/**
	 * Neither validated nor cleared by reset(); whatever the request sent stays here.
	 */
	protected String crudMethod;
	 


	/**
	 * Method 'setProjectID'
	 * 
	 * @param projectID
	 */
	public void setProjectID(String projectID)
	{
		// Each setter stores the value exactly as received, without trimming, so "12 " reaches
		// validate() unchanged and fails the int check.
		this.projectID = projectID;
	}
	
	/**
	 * Method 'getProjectID'
	 * 
	 * @return String
	 */
	public String getProjectID()
	{
		return projectID;
	}
           


	/**
	 * Method 'setRiskID'
	 * 
	 * @param riskID
	 */
	public void setRiskID(String riskID)
	{
		this.riskID = riskID;
	}
	
	/**
	 * Method 'getRiskID'
	 * 
	 * @return String
	 */
	public String getRiskID()
	{
		return riskID;
	}
           


	/**
	 * Method 'setTitle'
	 * 
	 * @param title
	 */
	public void setTitle(String title)
	{
		this.title = title;
	}
	
	/**
	 * Method 'getTitle'
	 * 
	 * @return String
	 */
	public String getTitle()
	{
		return title;
	}
           


	/**
	 * Method 'setDescription'
	 * 
	 * @param description
	 */
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	/**
	 * Method 'getDescription'
	 * 
	 * @return String
	 */
	public String getDescription()
	{
		return description;
	}
           


	/**
	 * Method 'setProbability'
	 * 
	 * @param probability
	 */
	public void setProbability(String probability)
	{
		this.probability = probability;
	}
	
	/**
	 * Method 'getProbability'
	 * 
	 * @return String
	 */
	public String getProbability()
	{
		return probability;
	}
           


	/**
	 * Method 'setImpactOther'
	 * 
	 * @param impactOther
	 */
	public void setImpactOther(String impactOther)
	{
		this.impactOther = impactOther;
	}
	
	/**
	 * Method 'getImpactOther'
	 * 
	 * @return String
	 */
	public String getImpactOther()
	{
		return impactOther;
	}
           


	/**
	 * Method 'setImpactCost'
	 * 
	 * @param impactCost
	 */
	public void setImpactCost(String impactCost)
	{
		this.impactCost = impactCost;
	}
	
	/**
	 * Method 'getImpactCost'
	 * 
	 * @return String
	 */
	public String getImpactCost()
	{
		return impactCost;
	}
           


	/**
	 * Method 'setImpactSchedule'
	 * 
	 * @param impactSchedule
	 */
	public void setImpactSchedule(String impactSchedule)
	{
		this.impactSchedule = impactSchedule;
	}
	
	/**
	 * Method 'getImpactSchedule'
	 * 
	 * @return String
	 */
	public String getImpactSchedule()
	{
		return impactSchedule;
	}
           


	/**
	 * Method 'setImpactTechnical'
	 * 
	 * @param impactTechnical
	 */
	public void setImpactTechnical(String impactTechnical)
	{
		this.impactTechnical = impactTechnical;
	}
	
	/**
	 * Method 'getImpactTechnical'
	 * 
	 * @return String
	 */
	public String getImpactTechnical()
	{
		return impactTechnical;
	}
           


	/**
	 * Method 'setRanking'
	 * 
	 * @param ranking
	 */
	public void setRanking(String ranking)
	{
		this.ranking = ranking;
	}
	
	/**
	 * Method 'getRanking'
	 * 
	 * @return String
	 */
	public String getRanking()
	{
		return ranking;
	}
           


	/**
	 * Method 'setIdentificationDate'
	 * 
	 * @param identificationDate
	 */
	public void setIdentificationDate(String identificationDate)
	{
		// The raw text is kept; the parsed Date exists only inside validate() and is thrown away,
		// so callers must parse it again to use it.
		this.identificationDate = identificationDate;
	}
	
	/**
	 * Method 'getIdentificationDate'
	 * 
	 * @return String
	 */
	public String getIdentificationDate()
	{
		return identificationDate;
	}
           


	/**
	 * Method 'setEarlyImpactDate'
	 * 
	 * @param earlyImpactDate
	 */
	public void setEarlyImpactDate(String earlyImpactDate)
	{
		this.earlyImpactDate = earlyImpactDate;
	}
	
	/**
	 * Method 'getEarlyImpactDate'
	 * 
	 * @return String
	 */
	public String getEarlyImpactDate()
	{
		return earlyImpactDate;
	}
           


	/**
	 * Method 'setLastImpactDate'
	 * 
	 * @param lastImpactDate
	 */
	public void setLastImpactDate(String lastImpactDate)
	{
		this.lastImpactDate = lastImpactDate;
	}
	
	/**
	 * Method 'getLastImpactDate'
	 * 
	 * @return String
	 */
	public String getLastImpactDate()
	{
		return lastImpactDate;
	}
           


	/**
	 * Method 'setOwner'
	 * 
	 * @param owner
	 */
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Method 'getOwner'
	 * 
	 * @return String
	 */
	public String getOwner()
	{
		return owner;
	}
           


	/**
	 * Method 'setProgramAreas'
	 * 
	 * @param programAreas
	 */
	public void setProgramAreas(String programAreas)
	{
		this.programAreas = programAreas;
	}
	
	/**
	 * Method 'getProgramAreas'
	 * 
	 * @return String
	 */
	public String getProgramAreas()
	{
		return programAreas;
	}
           


	/**
	 * Method 'setContingencyPlan'
	 * 
	 * @param contingencyPlan
	 */
	public void setContingencyPlan(String contingencyPlan)
	{
		this.contingencyPlan = contingencyPlan;
	}
	
	/**
	 * Method 'getContingencyPlan'
	 * 
	 * @return String
	 */
	public String getContingencyPlan()
	{
		return contingencyPlan;
	}
           


	/**
	 * Method 'setMitigationDescription'
	 * 
	 * @param mitigationDescription
	 */
	public void setMitigationDescription(String mitigationDescription)
	{
		this.mitigationDescription = mitigationDescription;
	}
	
	/**
	 * Method 'getMitigationDescription'
	 * 
	 * @return String
	 */
	public String getMitigationDescription()
	{
		return mitigationDescription;
	}
           


	/**
	 * Method 'setRiskOrder'
	 * 
	 * @param riskOrder
	 */
	public void setRiskOrder(String riskOrder)
	{
		this.riskOrder = riskOrder;
	}
	
	/**
	 * Method 'getRiskOrder'
	 * 
	 * @return String
	 */
	public String getRiskOrder()
	{
		return riskOrder;
	}
           


	/**
	 * Method 'setCriticalPath'
	 * 
	 * @param criticalPath
	 */
	public void setCriticalPath(String criticalPath)
	{
		this.criticalPath = criticalPath;
	}
	
	/**
	 * Method 'getCriticalPath'
	 * 
	 * @return String
	 */
	public String getCriticalPath()
	{
		return criticalPath;
	}
           


	/**
	 * Method 'setSourcePerson'
	 * 
	 * @param sourcePerson
	 */
	public void setSourcePerson(String sourcePerson)
	{
		this.sourcePerson = sourcePerson;
	}
	
	/**
	 * Method 'getSourcePerson'
	 * 
	 * @return String
	 */
	public String getSourcePerson()
	{
		return sourcePerson;
	}
           


	/**
	 * Method 'setRootCause'
	 * 
	 * @param rootCause
	 */
	public void setRootCause(String rootCause)
	{
		this.rootCause = rootCause;
	}
	
	/**
	 * Method 'getRootCause'
	 * 
	 * @return String
	 */
	public String getRootCause()
	{
		return rootCause;
	}
           


	/**
	 * Method 'setAffectedPhase'
	 * 
	 * @param affectedPhase
	 */
	public void setAffectedPhase(String affectedPhase)
	{
		this.affectedPhase = affectedPhase;
	}
	
	/**
	 * Method 'getAffectedPhase'
	 * 
	 * @return String
	 */
	public String getAffectedPhase()
	{
		return affectedPhase;
	}
           


	/**
	 * Method 'setControl'
	 * 
	 * @param control
	 */
	public void setControl(String control)
	{
		this.control = control;
	}
	
	/**
	 * Method 'getControl'
	 * 
	 * @return String
	 */
	public String getControl()
	{
		return control;
	}
           


	/**
	 * Method 'setSource'
	 * 
	 * @param source
	 */
	public void setSource(String source)
	{
		this.source = source;
	}
	
	/**
	 * Method 'getSource'
	 * 
	 * @return String
	 */
	public String getSource()
	{
		return source;
	}
           


	/**
	 * Method 'setRiskStatus'
	 * 
	 * @param riskStatus
	 */
	public void setRiskStatus(String riskStatus)
	{
		this.riskStatus = riskStatus;
	}
	
	/**
	 * Method 'getRiskStatus'
	 * 
	 * @return String
	 */
	public String getRiskStatus()
	{
		return riskStatus;
	}
           


	/**
	 * Method 'setFunctionalArea'
	 * 
	 * @param functionalArea
	 */
	public void setFunctionalArea(String functionalArea)
	{
		this.functionalArea = functionalArea;
	}
	
	/**
	 * Method 'getFunctionalArea'
	 * 
	 * @return String
	 */
	public String getFunctionalArea()
	{
		return functionalArea;
	}
           


	/**
	 * Method 'setStatusDate'
	 * 
	 * @param statusDate
	 */
	public void setStatusDate(String statusDate)
	{
		this.statusDate = statusDate;
	}
	
	/**
	 * Method 'getStatusDate'
	 * 
	 * @return String
	 */
	public String getStatusDate()
	{
		return statusDate;
	}
           


	/**
	 * Method 'setRiskCategoryID'
	 * 
	 * @param riskCategoryID
	 */
	public void setRiskCategoryID(String riskCategoryID)
	{
		this.riskCategoryID = riskCategoryID;
	}
	
	/**
	 * Method 'getRiskCategoryID'
	 * 
	 * @return String
	 */
	public String getRiskCategoryID()
	{
		return riskCategoryID;
	}
           


	/**
	 * Method 'setMilestoneAffected'
	 * 
	 * @param milestoneAffected
	 */
	public void setMilestoneAffected(String milestoneAffected)
	{
		this.milestoneAffected = milestoneAffected;
	}
	
	/**
	 * Method 'getMilestoneAffected'
	 * 
	 * @return String
	 */
	public String getMilestoneAffected()
	{
		return milestoneAffected;
	}
           


	/**
	 * Method 'setSecondaryMilestoneAffected'
	 * 
	 * @param secondaryMilestoneAffected
	 */
	public void setSecondaryMilestoneAffected(String secondaryMilestoneAffected)
	{
		this.secondaryMilestoneAffected = secondaryMilestoneAffected;
	}
	
	/**
	 * Method 'getSecondaryMilestoneAffected'
	 * 
	 * @return String
	 */
	public String getSecondaryMilestoneAffected()
	{
		return secondaryMilestoneAffected;
	}
           


	/**
	 * Method 'setTertiaryMilestoneAffected'
	 * 
	 * @param tertiaryMilestoneAffected
	 */
	public void setTertiaryMilestoneAffected(String tertiaryMilestoneAffected)
	{
		this.tertiaryMilestoneAffected = tertiaryMilestoneAffected;
	}
	
	/**
	 * Method 'getTertiaryMilestoneAffected'
	 * 
	 * @return String
	 */
	public String getTertiaryMilestoneAffected()
	{
		return tertiaryMilestoneAffected;
	}
           


	/**
	 * Method 'setSecurityClassification'
	 * 
	 * @param securityClassification
	 */
	public void setSecurityClassification(String securityClassification)
	{
		this.securityClassification = securityClassification;
	}
	
	/**
	 * Method 'getSecurityClassification'
	 * 
	 * @return String
	 */
	public String getSecurityClassification()
	{
		return securityClassification;
	}
           


	/**
	 * Method 'setState'
	 * 
	 * @param state
	 */
	public void setState(String state)
	{
		// Accepts any text; the short-range rule is applied only later in validate().
		this.state = state;
	}
	
	/**
	 * Method 'getState'
	 * 
	 * @return String
	 */
	public String getState()
	{
		return state;
	}
           


	/**
	 * Method 'setOpportunityCost'
	 * 
	 * @param opportunityCost
	 */
	public void setOpportunityCost(String opportunityCost)
	{
		// No conversion happens here; "1,000" is stored and fails later because Long.parseLong
		// rejects the comma.
		this.opportunityCost = opportunityCost;
	}
	
	/**
	 * Method 'getOpportunityCost'
	 * 
	 * @return String
	 */
	public String getOpportunityCost()
	{
		return opportunityCost;
	}
           


	/**
	 * Method 'setOccurrenceCost'
	 * 
	 * @param occurrenceCost
	 */
	public void setOccurrenceCost(String occurrenceCost)
	{
		this.occurrenceCost = occurrenceCost;
	}
	
	/**
	 * Method 'getOccurrenceCost'
	 * 
	 * @return String
	 */
	public String getOccurrenceCost()
	{
		return occurrenceCost;
	}
           


	/**
	 * Method 'setNextUpdate'
	 * 
	 * @param nextUpdate
	 */
	public void setNextUpdate(String nextUpdate)
	{
		this.nextUpdate = nextUpdate;
	}
	
	/**
	 * Method 'getNextUpdate'
	 * 
	 * @return String
	 */
	public String getNextUpdate()
	{
		return nextUpdate;
	}
           


	/**
	 * Method 'setWbsSpecification'
	 * 
	 * @param wbsSpecification
	 */
	public void setWbsSpecification(String wbsSpecification)
	{
		this.wbsSpecification = wbsSpecification;
	}
	
	/**
	 * Method 'getWbsSpecification'
	 * 
	 * @return String
	 */
	public String getWbsSpecification()
	{
		return wbsSpecification;
	}
           


	/**
	 * Method 'setMitigationCost'
	 * 
	 * @param mitigationCost
	 */
	public void setMitigationCost(String mitigationCost)
	{
		this.mitigationCost = mitigationCost;
	}
	
	/**
	 * Method 'getMitigationCost'
	 * 
	 * @return String
	 */
	public String getMitigationCost()
	{
		return mitigationCost;
	}
           


	/**
	 * Method 'setTrendLevel'
	 * 
	 * @param trendLevel
	 */
	public void setTrendLevel(String trendLevel)
	{
		this.trendLevel = trendLevel;
	}
	
	/**
	 * Method 'getTrendLevel'
	 * 
	 * @return String
	 */
	public String getTrendLevel()
	{
		return trendLevel;
	}
           


	/**
	 * Method 'setContingencyCost'
	 * 
	 * @param contingencyCost
	 */
	public void setContingencyCost(String contingencyCost)
	{
		this.contingencyCost = contingencyCost;
	}
	
	/**
	 * Method 'getContingencyCost'
	 * 
	 * @return String
	 */
	public String getContingencyCost()
	{
		return contingencyCost;
	}
           


	/**
	 * Method 'setAttentionLevel'
	 * 
	 * @param attentionLevel
	 */
	public void setAttentionLevel(String attentionLevel)
	{
		this.attentionLevel = attentionLevel;
	}
	
	/**
	 * Method 'getAttentionLevel'
	 * 
	 * @return String
	 */
	public String getAttentionLevel()
	{
		return attentionLevel;
	}
	
	
	/**
	 * Method 'setCrudMethod'
	 * 
	 * @param crudMethod
	 */
	public void setCrudMethod(String crudMethod)
	{
		// Stored without checks; this field never takes part in validate() or reset().
		this.crudMethod = crudMethod;
	}
	
	/**
	 * Method 'getCrudMethod'
	 * 
	 * @return String
	 */
	public String getCrudMethod()
	{
		return crudMethod;
	}
	
	

	/**
	 * Clears the free-text fields.
	 */
	public void reset()
	{
										// Sets the ten unvalidated free-text fields to "" rather
										// than null. The numeric and date fields keep their
										// values. This no-argument method runs only where some
										// code calls it directly.
										title = "";						description = "";						programAreas = "";						contingencyPlan = "";						mitigationDescription = "";						criticalPath = "";						rootCause = "";						functionalArea = "";						wbsSpecification = "";						trendLevel = "";		}

	
	/**
	 * Validator. Data conversions are performed here to fail validation
 	 * in case of invalid input.
 	 * 
	 * @param mapping
	 * @param request
	 * @return ActionErrors
	 */
	public ActionErrors validate( ActionMapping mapping, HttpServletRequest request )
	{
		// Collects every failure in one pass; the caller gets an empty collection when all
		// conversions succeed.
		ActionErrors _errors = new ActionErrors();
				// Each field gets its own try block, so one bad value does not stop the checks of
				// the fields after it, and all problems come back together.
				try 
		{
			// The parsed number is discarded; the call is made only for its exception. For
			// example, "17" passes, while "17a", "", " 17" and null all throw.
			Integer.parseInt( this.projectID );
		}
		catch ( Exception e )
		{
			// The catch takes Exception rather than NumberFormatException only. Every message goes
			// under the global key with the exception text as its argument, so errors cannot be
			// matched to a field except through that text.
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.riskID );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// Float.parseFloat(null) throws NullPointerException instead of NumberFormatException;
			// the broad catch turns both into the same error.
			Float.parseFloat( this.probability );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// The four impact fields and ranking use the same int rule: "-3" and "+3" pass, while
			// "3.0" fails.
			Integer.parseInt( this.impactOther );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.impactCost );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.impactSchedule );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.impactTechnical );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.ranking );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			 // Null or whitespace-only text short-circuits to null and adds no error. Otherwise
			 // DateFormat.parse throws ParseException when the text does not match the default
			 // date-time pattern, and the catch below reports it.
			 Date _parsed_identificationDate = ( this.identificationDate != null && this.identificationDate.trim().length() != 0 ? DateFormat.getDateTimeInstance().parse( this.identificationDate ) : null );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			 Date _parsed_earlyImpactDate = ( this.earlyImpactDate != null && this.earlyImpactDate.trim().length() != 0 ? DateFormat.getDateTimeInstance().parse( this.earlyImpactDate ) : null );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			 Date _parsed_lastImpactDate = ( this.lastImpactDate != null && this.lastImpactDate.trim().length() != 0 ? DateFormat.getDateTimeInstance().parse( this.lastImpactDate ) : null );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// Owner has to be numeric text, so a name typed here is rejected.
			Integer.parseInt( this.owner );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.riskOrder );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.sourcePerson );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.affectedPhase );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.control );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.source );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// Each check here is a conversion only: any int passes, and no range or list of
			// allowed values is applied.
			Integer.parseInt( this.riskStatus );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			 Date _parsed_statusDate = ( this.statusDate != null && this.statusDate.trim().length() != 0 ? DateFormat.getDateTimeInstance().parse( this.statusDate ) : null );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.riskCategoryID );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.milestoneAffected );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.secondaryMilestoneAffected );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Integer.parseInt( this.tertiaryMilestoneAffected );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// Same int rule as the other ID-like fields.
			Integer.parseInt( this.securityClassification );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// Short.parseShort throws NumberFormatException when the value is outside
			// -32768..32767, which gives state a narrower range than the int fields.
			Short.parseShort( this.state );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// The four cost fields use Long.parseLong, so whole numbers up to 9223372036854775807
			// pass and a decimal point fails.
			Long.parseLong( this.opportunityCost );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Long.parseLong( this.occurrenceCost );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			 // The last of the five date checks. Like the others, an empty value counts as valid,
			 // unlike the numeric fields where empty is an error.
			 Date _parsed_nextUpdate = ( this.nextUpdate != null && this.nextUpdate.trim().length() != 0 ? DateFormat.getDateTimeInstance().parse( this.nextUpdate ) : null );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Long.parseLong( this.mitigationCost );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			Long.parseLong( this.contingencyCost );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
				try 
		{
			// attentionLevel is the final field checked. Checks run in declaration order, so
			// messages appear in that order.
			Integer.parseInt( this.attentionLevel );
		}
		catch ( Exception e )
		{
			_errors.add( ActionErrors.GLOBAL_MESSAGE,new ActionMessage( "internal.error", e.getMessage() ) );
		}
		
		// Returned even when empty.
		return _errors;
	}
}
