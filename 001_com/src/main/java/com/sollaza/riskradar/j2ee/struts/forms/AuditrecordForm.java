/*
 * Holds some forty properties of a record, including numeric IDs, codes, costs, dates and free
 * text, as raw strings with one getter and setter each, so Struts can fill them from request
 * parameters by name. Nothing is converted on the form itself. validate tries to parse every
 * numeric and date property and reports each failure as a global message. reset() blanks the
 * free-text properties. The two methods cover opposite sets of fields, so any new property has to
 * be handled by one of them.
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
 * Every property is a String, so whatever text the request carries, even an unparsable value, is
 * stored as is; typing happens only as a check inside validate.
 */
public class AuditrecordForm extends ActionForm
{


    /**
     * Free text that validate never checks; reset() sets it to the empty string.
     */
    protected java.lang.String who;
    /**
     * Optional date-time text: null or whitespace-only passes, otherwise it must parse with the
     * default-locale DateFormat date-time style.
     */
    protected java.lang.String whenChanged;
    /**
     * Required int text: validate rejects null, blank, a bare "-" and values out of int range such
     * as 2147483648.
     */
    protected java.lang.String auditID;
    /**
     * Parsed with Integer.parseInt, so padding as in " 7" fails, just as empty input does.
     */
    protected java.lang.String projectID;
    /**
     * Must be plain int text; 12.0 fails because Integer.parseInt accepts no decimal point.
     */
    protected java.lang.String riskID;
    /**
     * Not validated; reset() sets it to "" rather than null.
     */
    protected java.lang.String title;
    /**
     * Free text left unparsed and blanked by reset().
     */
    protected java.lang.String description;
    /**
     * The only property parsed with Float.parseFloat, which trims whitespace and accepts forms
     * such as 0.25, 1e-1 or NaN; there is no 0 to 1 range check.
     */
    protected java.lang.String probability;
    /**
     * Int text; any string Integer.parseInt rejects produces one global error.
     */
    protected java.lang.String impactOther;
    /**
     * Checked as an int, unlike the four cost properties further down, which are parsed as long.
     */
    protected java.lang.String impactCost;
    /**
     * Int text with no bounds check, so a negative value such as -3 passes.
     */
    protected java.lang.String impactSchedule;
    /**
     * Int text; a leading plus sign as in +2 is accepted by Integer.parseInt.
     */
    protected java.lang.String impactTechnical;
    /**
     * Required int text; its size is not limited beyond the int range.
     */
    protected java.lang.String ranking;
    /**
     * Optional date-time text; a date with no time part fails, because the default date-time style
     * expects both.
     */
    protected java.lang.String identificationDate;
    /**
     * Optional date-time; the trim() check means spaces alone count as empty and raise no error.
     */
    protected java.lang.String earlyImpactDate;
    /**
     * Optional date-time; validate does not compare it with earlyImpactDate, so their order is not
     * enforced.
     */
    protected java.lang.String lastImpactDate;
    /**
     * Required int text for validate.
     */
    protected java.lang.String owner;
    /**
     * Free text that validate skips; reset() blanks it.
     */
    protected java.lang.String programAreas;
    /**
     * Unparsed free text, cleared to "" by reset().
     */
    protected java.lang.String contingencyPlan;
    /**
     * Unparsed free text, cleared to "" by reset().
     */
    protected java.lang.String mitigationDescription;
    /**
     * Int text; validate checks only that it parses, not that it is unique or in sequence.
     */
    protected java.lang.String riskOrder;
    /**
     * Kept as unparsed text: validate skips it and reset() blanks it.
     */
    protected java.lang.String criticalPath;
    /**
     * Int text, so non-numeric input fails validation.
     */
    protected java.lang.String sourcePerson;
    /**
     * Free text outside validation; reset() blanks it.
     */
    protected java.lang.String rootCause;
    /**
     * Required int text.
     */
    protected java.lang.String affectedPhase;
    /**
     * Required int text.
     */
    protected java.lang.String control;
    /**
     * Required int text.
     */
    protected java.lang.String source;
    /**
     * Required int text; any numeric value passes, since no set of allowed codes is checked.
     */
    protected java.lang.String riskStatus;
    /**
     * Free text outside validation; reset() blanks it.
     */
    protected java.lang.String functionalArea;
    /**
     * Optional date-time text, parsed like whenChanged.
     */
    protected java.lang.String statusDate;
    /**
     * Required int text.
     */
    protected java.lang.String riskCategoryID;
    /**
     * Required int text; empty input fails even though a milestone might not apply.
     */
    protected java.lang.String milestoneAffected;
    /**
     * Int text checked like milestoneAffected.
     */
    protected java.lang.String secondaryMilestoneAffected;
    /**
     * Int text checked like milestoneAffected.
     */
    protected java.lang.String tertiaryMilestoneAffected;
    /**
     * Required int text.
     */
    protected java.lang.String securityClassification;
    /**
     * Parsed with Short.parseShort, so it must lie within -32768 to 32767; 40000 fails here
     * although it would pass as an int.
     */
    protected java.lang.String state;
    /**
     * Whole-number text parsed as a long; a value with cents such as 12.50 fails.
     */
    protected java.lang.String opportunityCost;
    /**
     * Long text; values up to 9223372036854775807 pass.
     */
    protected java.lang.String occurrenceCost;
    /**
     * Optional date-time text, parsed like whenChanged.
     */
    protected java.lang.String nextUpdate;
    /**
     * Free text outside validation; reset() blanks it.
     */
    protected java.lang.String wbsSpecification;
    /**
     * Long text; grouping separators as in 1,000 fail.
     */
    protected java.lang.String mitigationCost;
    /**
     * Not parsed by validate; reset() blanks it.
     */
    protected java.lang.String trendLevel;
    /**
     * Long text, checked like the other costs.
     */
    protected java.lang.String contingencyCost;
    /**
     * Required int text.
     */
    protected java.lang.String attentionLevel;
    /**
     * Carried with the form but neither validated nor cleared by reset().
     */
    protected java.lang.String crudMethod;


    public void setWho(java.lang.String who)
    {
        this.who = who;
    }

    public java.lang.String getWho()
    {
        return who;
    }


    public void setWhenChanged(java.lang.String whenChanged)
    {
        this.whenChanged = whenChanged;
    }

    public java.lang.String getWhenChanged()
    {
        return whenChanged;
    }


    public void setAuditID(java.lang.String auditID)
    {
        this.auditID = auditID;
    }

    public java.lang.String getAuditID()
    {
        return auditID;
    }


    public void setProjectID(java.lang.String projectID)
    {
        this.projectID = projectID;
    }

    public java.lang.String getProjectID()
    {
        return projectID;
    }


    public void setRiskID(java.lang.String riskID)
    {
        this.riskID = riskID;
    }

    public java.lang.String getRiskID()
    {
        return riskID;
    }


    public void setTitle(java.lang.String title)
    {
        this.title = title;
    }

    public java.lang.String getTitle()
    {
        return title;
    }


    public void setDescription(java.lang.String description)
    {
        this.description = description;
    }

    public java.lang.String getDescription()
    {
        return description;
    }


    public void setProbability(java.lang.String probability)
    {
        this.probability = probability;
    }

    public java.lang.String getProbability()
    {
        return probability;
    }


    public void setImpactOther(java.lang.String impactOther)
    {
        this.impactOther = impactOther;
    }

    public java.lang.String getImpactOther()
    {
        return impactOther;
    }


    public void setImpactCost(java.lang.String impactCost)
    {
        this.impactCost = impactCost;
    }

    public java.lang.String getImpactCost()
    {
        return impactCost;
    }


    public void setImpactSchedule(java.lang.String impactSchedule)
    {
        this.impactSchedule = impactSchedule;
    }

    public java.lang.String getImpactSchedule()
    {
        return impactSchedule;
    }


    public void setImpactTechnical(java.lang.String impactTechnical)
    {
        this.impactTechnical = impactTechnical;
    }

    public java.lang.String getImpactTechnical()
    {
        return impactTechnical;
    }


    public void setRanking(java.lang.String ranking)
    {
        this.ranking = ranking;
    }

    public java.lang.String getRanking()
    {
        return ranking;
    }


    public void setIdentificationDate(java.lang.String identificationDate)
    {
        this.identificationDate = identificationDate;
    }

    public java.lang.String getIdentificationDate()
    {
        return identificationDate;
    }


    public void setEarlyImpactDate(java.lang.String earlyImpactDate)
    {
        this.earlyImpactDate = earlyImpactDate;
    }

    public java.lang.String getEarlyImpactDate()
    {
        return earlyImpactDate;
    }


    public void setLastImpactDate(java.lang.String lastImpactDate)
    {
        this.lastImpactDate = lastImpactDate;
    }

    public java.lang.String getLastImpactDate()
    {
        return lastImpactDate;
    }


    public void setOwner(java.lang.String owner)
    {
        this.owner = owner;
    }

    public java.lang.String getOwner()
    {
        return owner;
    }


    public void setProgramAreas(java.lang.String programAreas)
    {
        this.programAreas = programAreas;
    }

    public java.lang.String getProgramAreas()
    {
        return programAreas;
    }


    public void setContingencyPlan(java.lang.String contingencyPlan)
    {
        this.contingencyPlan = contingencyPlan;
    }

    public java.lang.String getContingencyPlan()
    {
        return contingencyPlan;
    }


    public void setMitigationDescription(java.lang.String mitigationDescription)
    {
        this.mitigationDescription = mitigationDescription;
    }

    public java.lang.String getMitigationDescription()
    {
        return mitigationDescription;
    }


    public void setRiskOrder(java.lang.String riskOrder)
    {
        this.riskOrder = riskOrder;
    }

    public java.lang.String getRiskOrder()
    {
        return riskOrder;
    }


    public void setCriticalPath(java.lang.String criticalPath)
    {
        this.criticalPath = criticalPath;
    }

    public java.lang.String getCriticalPath()
    {
        return criticalPath;
    }


    public void setSourcePerson(java.lang.String sourcePerson)
    {
        this.sourcePerson = sourcePerson;
    }

    public java.lang.String getSourcePerson()
    {
        return sourcePerson;
    }


    public void setRootCause(java.lang.String rootCause)
    {
        this.rootCause = rootCause;
    }

    public java.lang.String getRootCause()
    {
        return rootCause;
    }


    public void setAffectedPhase(java.lang.String affectedPhase)
    {
        this.affectedPhase = affectedPhase;
    }

    public java.lang.String getAffectedPhase()
    {
        return affectedPhase;
    }


    public void setControl(java.lang.String control)
    {
        this.control = control;
    }

    public java.lang.String getControl()
    {
        return control;
    }


    public void setSource(java.lang.String source)
    {
        this.source = source;
    }

    public java.lang.String getSource()
    {
        return source;
    }


    public void setRiskStatus(java.lang.String riskStatus)
    {
        this.riskStatus = riskStatus;
    }

    public java.lang.String getRiskStatus()
    {
        return riskStatus;
    }


    public void setFunctionalArea(java.lang.String functionalArea)
    {
        this.functionalArea = functionalArea;
    }

    public java.lang.String getFunctionalArea()
    {
        return functionalArea;
    }


    public void setStatusDate(java.lang.String statusDate)
    {
        this.statusDate = statusDate;
    }

    public java.lang.String getStatusDate()
    {
        return statusDate;
    }


    public void setRiskCategoryID(java.lang.String riskCategoryID)
    {
        this.riskCategoryID = riskCategoryID;
    }

    public java.lang.String getRiskCategoryID()
    {
        return riskCategoryID;
    }


    public void setMilestoneAffected(java.lang.String milestoneAffected)
    {
        this.milestoneAffected = milestoneAffected;
    }

    public java.lang.String getMilestoneAffected()
    {
        return milestoneAffected;
    }


    public void setSecondaryMilestoneAffected(java.lang.String secondaryMilestoneAffected)
    {
        this.secondaryMilestoneAffected = secondaryMilestoneAffected;
    }

    public java.lang.String getSecondaryMilestoneAffected()
    {
        return secondaryMilestoneAffected;
    }


    public void setTertiaryMilestoneAffected(java.lang.String tertiaryMilestoneAffected)
    {
        this.tertiaryMilestoneAffected = tertiaryMilestoneAffected;
    }

    public java.lang.String getTertiaryMilestoneAffected()
    {
        return tertiaryMilestoneAffected;
    }


    public void setSecurityClassification(java.lang.String securityClassification)
    {
        this.securityClassification = securityClassification;
    }

    public java.lang.String getSecurityClassification()
    {
        return securityClassification;
    }


    public void setState(java.lang.String state)
    {
        this.state = state;
    }

    public java.lang.String getState()
    {
        return state;
    }


    public void setOpportunityCost(java.lang.String opportunityCost)
    {
        this.opportunityCost = opportunityCost;
    }

    public java.lang.String getOpportunityCost()
    {
        return opportunityCost;
    }


    public void setOccurrenceCost(java.lang.String occurrenceCost)
    {
        this.occurrenceCost = occurrenceCost;
    }

    public java.lang.String getOccurrenceCost()
    {
        return occurrenceCost;
    }


    public void setNextUpdate(java.lang.String nextUpdate)
    {
        this.nextUpdate = nextUpdate;
    }

    public java.lang.String getNextUpdate()
    {
        return nextUpdate;
    }


    public void setWbsSpecification(java.lang.String wbsSpecification)
    {
        this.wbsSpecification = wbsSpecification;
    }

    public java.lang.String getWbsSpecification()
    {
        return wbsSpecification;
    }


    public void setMitigationCost(java.lang.String mitigationCost)
    {
        this.mitigationCost = mitigationCost;
    }

    public java.lang.String getMitigationCost()
    {
        return mitigationCost;
    }


    public void setTrendLevel(java.lang.String trendLevel)
    {
        this.trendLevel = trendLevel;
    }

    public java.lang.String getTrendLevel()
    {
        return trendLevel;
    }


    public void setContingencyCost(java.lang.String contingencyCost)
    {
        this.contingencyCost = contingencyCost;
    }

    public java.lang.String getContingencyCost()
    {
        return contingencyCost;
    }


    public void setAttentionLevel(java.lang.String attentionLevel)
    {
        this.attentionLevel = attentionLevel;
    }

    public java.lang.String getAttentionLevel()
    {
        return attentionLevel;
    }


    public void setCrudMethod(String crudMethod)
    {
        this.crudMethod = crudMethod;
    }

    public String getCrudMethod()
    {
        return crudMethod;
    }

    /**
     * Sets exactly the eleven properties that validate never parses to empty strings; numeric,
     * date and ID text and crudMethod keep their values. It has no parameters, so it is an
     * overload, not the two-argument ActionForm.reset that Struts calls before populating a form.
     */
    public void reset()
    {
        who = "";
        title = "";
        description = "";
        programAreas = "";
        contingencyPlan = "";
        mitigationDescription = "";
        criticalPath = "";
        rootCause = "";
        functionalArea = "";
        wbsSpecification = "";
        trendLevel = "";
    }

    /**
     * Runs every parse check in turn and never stops early, so three bad fields give three
     * messages, added in field order. The stored strings are not changed and the parsed values are
     * not kept. When the mapping enables validation, Struts returns to the input page if the
     * result holds any message.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // Each braced block below is one independent check with its own local variable, so adding
        // or removing a field touches only its block.
        ActionErrors _errors = new ActionErrors();
        {
            Date _parsed_whenChanged = null;
            try
            {
                // Blank text yields null with no error. Otherwise DateFormat.parse reads from the
                // start in the default locale and time zone, and is lenient by default: "Feb 30,
                // 2020, 10:00:00 AM" is accepted as March 1, and trailing text after a full
                // date-time is ignored.
                _parsed_whenChanged = (whenChanged != null && whenChanged.trim().length() != 0) ? DateFormat.getDateTimeInstance().parse(whenChanged) : null ;
            }
            catch (Exception e)
            {
                // Any exception is caught, and its message becomes the only argument. Every field
                // uses the same internal.error key, so that text is the only thing telling the
                // messages apart, e.g. For input string: "abc".
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_auditID = 0;
            try
            {
                // Unlike the date checks there is no blank test here: null or "" makes parseInt
                // throw NumberFormatException, which adds an error.
                _parsed_auditID = Integer.parseInt(auditID);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_projectID = 0;
            try
            {
                _parsed_projectID = Integer.parseInt(projectID);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_riskID = 0;
            try
            {
                _parsed_riskID = Integer.parseInt(riskID);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            float _parsed_probability = 0;
            try
            {
                // Float.parseFloat(null) throws NullPointerException rather than
                // NumberFormatException; the catch of Exception still turns it into a message,
                // though its argument may be null.
                _parsed_probability = Float.parseFloat(probability);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_impactOther = 0;
            try
            {
                _parsed_impactOther = Integer.parseInt(impactOther);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_impactCost = 0;
            try
            {
                _parsed_impactCost = Integer.parseInt(impactCost);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_impactSchedule = 0;
            try
            {
                _parsed_impactSchedule = Integer.parseInt(impactSchedule);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_impactTechnical = 0;
            try
            {
                _parsed_impactTechnical = Integer.parseInt(impactTechnical);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_ranking = 0;
            try
            {
                _parsed_ranking = Integer.parseInt(ranking);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            Date _parsed_identificationDate = null;
            try
            {
                // Same optional rule as whenChanged: "   " trims to length 0 and skips parsing.
                _parsed_identificationDate = (identificationDate != null && identificationDate.trim().length() != 0) ? DateFormat.getDateTimeInstance().parse(identificationDate) : null ;
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            Date _parsed_earlyImpactDate = null;
            try
            {
                _parsed_earlyImpactDate = (earlyImpactDate != null && earlyImpactDate.trim().length() != 0) ? DateFormat.getDateTimeInstance().parse(earlyImpactDate) : null ;
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            Date _parsed_lastImpactDate = null;
            try
            {
                _parsed_lastImpactDate = (lastImpactDate != null && lastImpactDate.trim().length() != 0) ? DateFormat.getDateTimeInstance().parse(lastImpactDate) : null ;
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_owner = 0;
            try
            {
                _parsed_owner = Integer.parseInt(owner);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_riskOrder = 0;
            try
            {
                _parsed_riskOrder = Integer.parseInt(riskOrder);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_sourcePerson = 0;
            try
            {
                _parsed_sourcePerson = Integer.parseInt(sourcePerson);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_affectedPhase = 0;
            try
            {
                _parsed_affectedPhase = Integer.parseInt(affectedPhase);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_control = 0;
            try
            {
                _parsed_control = Integer.parseInt(control);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_source = 0;
            try
            {
                _parsed_source = Integer.parseInt(source);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_riskStatus = 0;
            try
            {
                _parsed_riskStatus = Integer.parseInt(riskStatus);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            Date _parsed_statusDate = null;
            try
            {
                _parsed_statusDate = (statusDate != null && statusDate.trim().length() != 0) ? DateFormat.getDateTimeInstance().parse(statusDate) : null ;
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_riskCategoryID = 0;
            try
            {
                _parsed_riskCategoryID = Integer.parseInt(riskCategoryID);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_milestoneAffected = 0;
            try
            {
                _parsed_milestoneAffected = Integer.parseInt(milestoneAffected);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_secondaryMilestoneAffected = 0;
            try
            {
                _parsed_secondaryMilestoneAffected = Integer.parseInt(secondaryMilestoneAffected);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_tertiaryMilestoneAffected = 0;
            try
            {
                _parsed_tertiaryMilestoneAffected = Integer.parseInt(tertiaryMilestoneAffected);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_securityClassification = 0;
            try
            {
                _parsed_securityClassification = Integer.parseInt(securityClassification);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            short _parsed_state = 0;
            try
            {
                // Range example: "32767" passes, while "32768" throws and adds an error.
                _parsed_state = Short.parseShort(state);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            long _parsed_opportunityCost = 0;
            try
            {
                // Long.parseLong takes only digits with an optional sign, so "1000.0" fails, as
                // does an empty field.
                _parsed_opportunityCost = Long.parseLong(opportunityCost);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            long _parsed_occurrenceCost = 0;
            try
            {
                _parsed_occurrenceCost = Long.parseLong(occurrenceCost);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            Date _parsed_nextUpdate = null;
            try
            {
                _parsed_nextUpdate = (nextUpdate != null && nextUpdate.trim().length() != 0) ? DateFormat.getDateTimeInstance().parse(nextUpdate) : null ;
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            long _parsed_mitigationCost = 0;
            try
            {
                _parsed_mitigationCost = Long.parseLong(mitigationCost);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            long _parsed_contingencyCost = 0;
            try
            {
                _parsed_contingencyCost = Long.parseLong(contingencyCost);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }
        {
            int _parsed_attentionLevel = 0;
            try
            {
                _parsed_attentionLevel = Integer.parseInt(attentionLevel);
            }
            catch (Exception e)
            {
                _errors.add(ActionErrors.GLOBAL_MESSAGE, new ActionMessage("internal.error", e.getMessage()));
            }
        }


        // Returned even when empty; Struts treats an empty or null result as passing validation.
        return _errors;
    }

}
