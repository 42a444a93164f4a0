/*
 * Holds one project record in memory: identity and scheduling values, the names, labels and
 * factors of two chart axes, mid-risk bounds, three level colors and a free-text burn-off value.
 * Each nullable numeric field has a boolean companion that starts as true. The value setter clears
 * that flag, and the matching flag setter sets it directly, so callers can tell "never set" from a
 * stored zero. equals and hashCode both use every field, flags included. createPk builds a key
 * from projectID alone, and toString prints the values but none of the flags.
 */
package com.sollaza.riskradar.j2ee.dto;

import java.io.Serializable;

/**
 * The class is Serializable with no explicit serialVersionUID, so the stream version id is
 * computed from the class shape; adding or removing a member changes it and stops older serialized
 * instances from reading back.
 */
@SuppressWarnings("all")
public class Project implements Serializable
{
  /**
   * projectID has no companion null flag, so a fresh instance reports 0 and there is no way to
   * tell an unset ID from a real 0.
   */
  protected int projectID;
  protected String title;
  protected java.util.Date startDate;
  protected java.util.Date endDate;
  /**
   * lead and the other String fields use plain null for "absent"; equals, hashCode and toString
   * each handle null for them without throwing.
   */
  protected String lead;
  protected int shortTermImpactHorizon;
  protected int midTermImpactHorizon;
  /**
   * parentProjectID is a plain int like projectID, so "no parent" can only be expressed through
   * some agreed number such as the default 0, not through a flag.
   */
  protected int parentProjectID;
  protected String name;
  protected String clientProjectID;
  protected String department;
  /**
   * cubeSize is a short; the setter takes a short, so callers holding an int must narrow it, and
   * values outside -32768..32767 wrap before they reach this field.
   */
  protected short cubeSize;
  /**
   * The flag starts true, so a newly built project counts cubeSize as absent until setCubeSize
   * runs, even though the field itself reads 0.
   */
  protected boolean cubeSizeNull = true;
  protected String yaxisname;
  protected String yaxisvalue1label;
  protected String yaxisvalue2label;
  protected String yaxisvalue3label;
  protected String yaxisvalue4label;
  protected String yaxisvalue5label;
  /**
   * The Y-axis factors are floats while the X-axis factors below are ints, so fractional weights
   * are only possible on the Y side.
   */
  protected float yaxisvalue1factor;
  protected boolean yaxisvalue1factorNull = true;
  protected float yaxisvalue2factor;
  protected boolean yaxisvalue2factorNull = true;
  protected float yaxisvalue3factor;
  protected boolean yaxisvalue3factorNull = true;
  protected float yaxisvalue4factor;
  protected boolean yaxisvalue4factorNull = true;
  protected float yaxisvalue5factor;
  protected boolean yaxisvalue5factorNull = true;
  protected String xaxisname;
  protected String xaxisvalue1label;
  protected String xaxisvalue2label;
  protected String xaxisvalue3label;
  protected String xaxisvalue4label;
  protected String xaxisvalue5label;
  /**
   * X-axis factors are ints; each has its own flag, so an axis can have some of its five slots
   * filled and others left absent.
   */
  protected int xaxisvalue1factor;
  protected boolean xaxisvalue1factorNull = true;
  protected int xaxisvalue2factor;
  protected boolean xaxisvalue2factorNull = true;
  protected int xaxisvalue3factor;
  protected boolean xaxisvalue3factorNull = true;
  protected int xaxisvalue4factor;
  protected boolean xaxisvalue4factorNull = true;
  protected int xaxisvalue5factor;
  protected boolean xaxisvalue5factorNull = true;
  /**
   * The mid-risk bounds are separate floats with separate flags, and nothing here checks that the
   * minimum is below the maximum.
   */
  protected float minMidRiskLevel;
  protected boolean minMidRiskLevelNull = true;
  protected float maxMidRiskLevel;
  protected boolean maxMidRiskLevelNull = true;
  /**
   * Colors are stored as plain ints with their own absent flags; this class does not interpret the
   * number.
   */
  protected int lowLevelColor;
  protected boolean lowLevelColorNull = true;
  protected int midLevelColor;
  protected boolean midLevelColorNull = true;
  protected int highLevelColor;
  protected boolean highLevelColorNull = true;
  /**
   * riskBurnoff is free text with no flag; null is its only absent state.
   */
  protected String riskBurnoff;

  /**
   * The no-argument constructor sets nothing, so every flag keeps its initializer value of true
   * and every String and Date stays null.
   */
  public Project()
  {
  }

  public int getProjectID()
  {
    return projectID;
  }

  public void setProjectID(final int projectID)
  {
    this.projectID = projectID;
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(final String title)
  {
    this.title = title;
  }

  /**
   * The stored Date object itself is returned, not a new one, so a caller that mutates it changes
   * this project and its hashCode in place.
   */
  public java.util.Date getStartDate()
  {
    return startDate;
  }

  /**
   * The caller's Date reference is kept as is; later changes the caller makes to that Date show up
   * here too.
   */
  public void setStartDate(final java.util.Date startDate)
  {
    this.startDate = startDate;
  }

  public java.util.Date getEndDate()
  {
    return endDate;
  }

  public void setEndDate(final java.util.Date endDate)
  {
    this.endDate = endDate;
  }

  public String getLead()
  {
    return lead;
  }

  public void setLead(final String lead)
  {
    this.lead = lead;
  }

  public int getShortTermImpactHorizon()
  {
    return shortTermImpactHorizon;
  }

  public void setShortTermImpactHorizon(final int shortTermImpactHorizon)
  {
    this.shortTermImpactHorizon = shortTermImpactHorizon;
  }

  public int getMidTermImpactHorizon()
  {
    return midTermImpactHorizon;
  }

  public void setMidTermImpactHorizon(final int midTermImpactHorizon)
  {
    this.midTermImpactHorizon = midTermImpactHorizon;
  }

  public int getParentProjectID()
  {
    return parentProjectID;
  }

  public void setParentProjectID(final int parentProjectID)
  {
    this.parentProjectID = parentProjectID;
  }

  public String getName()
  {
    return name;
  }

  public void setName(final String name)
  {
    this.name = name;
  }

  public String getClientProjectID()
  {
    return clientProjectID;
  }

  public void setClientProjectID(final String clientProjectID)
  {
    this.clientProjectID = clientProjectID;
  }

  public String getDepartment()
  {
    return department;
  }

  public void setDepartment(final String department)
  {
    this.department = department;
  }

  /**
   * Returns 0 while the value is absent, so read isCubeSizeNull first to tell a real zero from
   * "not set".
   */
  public short getCubeSize()
  {
    return cubeSize;
  }

  /**
   * Storing a value also marks it present. To record absence, call setCubeSizeNull(true) after
   * this setter, not before, because the order decides the final flag.
   */
  public void setCubeSize(final short cubeSize)
  {
    this.cubeSize = cubeSize;
    this.cubeSizeNull = false;
  }

  /**
   * Changing the flag leaves the stored number untouched. For example, setCubeSize(5) followed by
   * setCubeSizeNull(true) keeps 5 in the field, and equals still compares that 5 against the other
   * instance's value.
   */
  public void setCubeSizeNull(boolean value)
  {
    this.cubeSizeNull = value;
  }

  public boolean isCubeSizeNull()
  {
    return cubeSizeNull;
  }

  public String getYaxisname()
  {
    return yaxisname;
  }

  public void setYaxisname(final String yaxisname)
  {
    this.yaxisname = yaxisname;
  }

  public String getYaxisvalue1label()
  {
    return yaxisvalue1label;
  }

  public void setYaxisvalue1label(final String yaxisvalue1label)
  {
    this.yaxisvalue1label = yaxisvalue1label;
  }

  public String getYaxisvalue2label()
  {
    return yaxisvalue2label;
  }

  public void setYaxisvalue2label(final String yaxisvalue2label)
  {
    this.yaxisvalue2label = yaxisvalue2label;
  }

  public String getYaxisvalue3label()
  {
    return yaxisvalue3label;
  }

  public void setYaxisvalue3label(final String yaxisvalue3label)
  {
    this.yaxisvalue3label = yaxisvalue3label;
  }

  public String getYaxisvalue4label()
  {
    return yaxisvalue4label;
  }

  public void setYaxisvalue4label(final String yaxisvalue4label)
  {
    this.yaxisvalue4label = yaxisvalue4label;
  }

  public String getYaxisvalue5label()
  {
    return yaxisvalue5label;
  }

  public void setYaxisvalue5label(final String yaxisvalue5label)
  {
    this.yaxisvalue5label = yaxisvalue5label;
  }

  /**
   * Returns the stored float whether or not the flag says absent; a never-set factor reads as
   * 0.0f.
   */
  public float getYaxisvalue1factor()
  {
    return yaxisvalue1factor;
  }

  /**
   * This follows the same pattern as setCubeSize: the value is stored and yaxisvalue1factorNull is
   * cleared, and the other four Y factors work the same way.
   */
  public void setYaxisvalue1factor(final float yaxisvalue1factor)
  {
    this.yaxisvalue1factor = yaxisvalue1factor;
    this.yaxisvalue1factorNull = false;
  }

  public void setYaxisvalue1factorNull(boolean value)
  {
    this.yaxisvalue1factorNull = value;
  }

  public boolean isYaxisvalue1factorNull()
  {
    return yaxisvalue1factorNull;
  }

  public float getYaxisvalue2factor()
  {
    return yaxisvalue2factor;
  }

  public void setYaxisvalue2factor(final float yaxisvalue2factor)
  {
    this.yaxisvalue2factor = yaxisvalue2factor;
    this.yaxisvalue2factorNull = false;
  }

  public void setYaxisvalue2factorNull(boolean value)
  {
    this.yaxisvalue2factorNull = value;
  }

  public boolean isYaxisvalue2factorNull()
  {
    return yaxisvalue2factorNull;
  }

  public float getYaxisvalue3factor()
  {
    return yaxisvalue3factor;
  }

  public void setYaxisvalue3factor(final float yaxisvalue3factor)
  {
    this.yaxisvalue3factor = yaxisvalue3factor;
    this.yaxisvalue3factorNull = false;
  }

  public void setYaxisvalue3factorNull(boolean value)
  {
    this.yaxisvalue3factorNull = value;
  }

  public boolean isYaxisvalue3factorNull()
  {
    return yaxisvalue3factorNull;
  }

  public float getYaxisvalue4factor()
  {
    return yaxisvalue4factor;
  }

  public void setYaxisvalue4factor(final float yaxisvalue4factor)
  {
    this.yaxisvalue4factor = yaxisvalue4factor;
    this.yaxisvalue4factorNull = false;
  }

  public void setYaxisvalue4factorNull(boolean value)
  {
    this.yaxisvalue4factorNull = value;
  }

  public boolean isYaxisvalue4factorNull()
  {
    return yaxisvalue4factorNull;
  }

  public float getYaxisvalue5factor()
  {
    return yaxisvalue5factor;
  }

  public void setYaxisvalue5factor(final float yaxisvalue5factor)
  {
    this.yaxisvalue5factor = yaxisvalue5factor;
    this.yaxisvalue5factorNull = false;
  }

  public void setYaxisvalue5factorNull(boolean value)
  {
    this.yaxisvalue5factorNull = value;
  }

  public boolean isYaxisvalue5factorNull()
  {
    return yaxisvalue5factorNull;
  }

  public String getXaxisname()
  {
    return xaxisname;
  }

  public void setXaxisname(final String xaxisname)
  {
    this.xaxisname = xaxisname;
  }

  public String getXaxisvalue1label()
  {
    return xaxisvalue1label;
  }

  public void setXaxisvalue1label(final String xaxisvalue1label)
  {
    this.xaxisvalue1label = xaxisvalue1label;
  }

  public String getXaxisvalue2label()
  {
    return xaxisvalue2label;
  }

  public void setXaxisvalue2label(final String xaxisvalue2label)
  {
    this.xaxisvalue2label = xaxisvalue2label;
  }

  public String getXaxisvalue3label()
  {
    return xaxisvalue3label;
  }

  public void setXaxisvalue3label(final String xaxisvalue3label)
  {
    this.xaxisvalue3label = xaxisvalue3label;
  }

  public String getXaxisvalue4label()
  {
    return xaxisvalue4label;
  }

  public void setXaxisvalue4label(final String xaxisvalue4label)
  {
    this.xaxisvalue4label = xaxisvalue4label;
  }

  public String getXaxisvalue5label()
  {
    return xaxisvalue5label;
  }

  public void setXaxisvalue5label(final String xaxisvalue5label)
  {
    this.xaxisvalue5label = xaxisvalue5label;
  }

  /**
   * The X factors follow the same value-plus-flag scheme as the Y factors, but hold ints; an
   * absent slot reads 0.
   */
  public int getXaxisvalue1factor()
  {
    return xaxisvalue1factor;
  }

  public void setXaxisvalue1factor(final int xaxisvalue1factor)
  {
    this.xaxisvalue1factor = xaxisvalue1factor;
    this.xaxisvalue1factorNull = false;
  }

  public void setXaxisvalue1factorNull(boolean value)
  {
    this.xaxisvalue1factorNull = value;
  }

  public boolean isXaxisvalue1factorNull()
  {
    return xaxisvalue1factorNull;
  }

  public int getXaxisvalue2factor()
  {
    return xaxisvalue2factor;
  }

  public void setXaxisvalue2factor(final int xaxisvalue2factor)
  {
    this.xaxisvalue2factor = xaxisvalue2factor;
    this.xaxisvalue2factorNull = false;
  }

  public void setXaxisvalue2factorNull(boolean value)
  {
    this.xaxisvalue2factorNull = value;
  }

  public boolean isXaxisvalue2factorNull()
  {
    return xaxisvalue2factorNull;
  }

  public int getXaxisvalue3factor()
  {
    return xaxisvalue3factor;
  }

  public void setXaxisvalue3factor(final int xaxisvalue3factor)
  {
    this.xaxisvalue3factor = xaxisvalue3factor;
    this.xaxisvalue3factorNull = false;
  }

  public void setXaxisvalue3factorNull(boolean value)
  {
    this.xaxisvalue3factorNull = value;
  }

  public boolean isXaxisvalue3factorNull()
  {
    return xaxisvalue3factorNull;
  }

  public int getXaxisvalue4factor()
  {
    return xaxisvalue4factor;
  }

  public void setXaxisvalue4factor(final int xaxisvalue4factor)
  {
    this.xaxisvalue4factor = xaxisvalue4factor;
    this.xaxisvalue4factorNull = false;
  }

  public void setXaxisvalue4factorNull(boolean value)
  {
    this.xaxisvalue4factorNull = value;
  }

  public boolean isXaxisvalue4factorNull()
  {
    return xaxisvalue4factorNull;
  }

  public int getXaxisvalue5factor()
  {
    return xaxisvalue5factor;
  }

  public void setXaxisvalue5factor(final int xaxisvalue5factor)
  {
    this.xaxisvalue5factor = xaxisvalue5factor;
    this.xaxisvalue5factorNull = false;
  }

  public void setXaxisvalue5factorNull(boolean value)
  {
    this.xaxisvalue5factorNull = value;
  }

  public boolean isXaxisvalue5factorNull()
  {
    return xaxisvalue5factorNull;
  }

  /**
   * An absent lower bound reads 0.0f, so callers that compare risk values against it should check
   * isMinMidRiskLevelNull first.
   */
  public float getMinMidRiskLevel()
  {
    return minMidRiskLevel;
  }

  public void setMinMidRiskLevel(final float minMidRiskLevel)
  {
    this.minMidRiskLevel = minMidRiskLevel;
    this.minMidRiskLevelNull = false;
  }

  public void setMinMidRiskLevelNull(boolean value)
  {
    this.minMidRiskLevelNull = value;
  }

  public boolean isMinMidRiskLevelNull()
  {
    return minMidRiskLevelNull;
  }

  public float getMaxMidRiskLevel()
  {
    return maxMidRiskLevel;
  }

  public void setMaxMidRiskLevel(final float maxMidRiskLevel)
  {
    this.maxMidRiskLevel = maxMidRiskLevel;
    this.maxMidRiskLevelNull = false;
  }

  public void setMaxMidRiskLevelNull(boolean value)
  {
    this.maxMidRiskLevelNull = value;
  }

  public boolean isMaxMidRiskLevelNull()
  {
    return maxMidRiskLevelNull;
  }

  /**
   * An absent color reads 0, which is indistinguishable from a stored 0 unless isLowLevelColorNull
   * is consulted.
   */
  public int getLowLevelColor()
  {
    return lowLevelColor;
  }

  public void setLowLevelColor(final int lowLevelColor)
  {
    this.lowLevelColor = lowLevelColor;
    this.lowLevelColorNull = false;
  }

  public void setLowLevelColorNull(boolean value)
  {
    this.lowLevelColorNull = value;
  }

  public boolean isLowLevelColorNull()
  {
    return lowLevelColorNull;
  }

  public int getMidLevelColor()
  {
    return midLevelColor;
  }

  public void setMidLevelColor(final int midLevelColor)
  {
    this.midLevelColor = midLevelColor;
    this.midLevelColorNull = false;
  }

  public void setMidLevelColorNull(boolean value)
  {
    this.midLevelColorNull = value;
  }

  public boolean isMidLevelColorNull()
  {
    return midLevelColorNull;
  }

  public int getHighLevelColor()
  {
    return highLevelColor;
  }

  public void setHighLevelColor(final int highLevelColor)
  {
    this.highLevelColor = highLevelColor;
    this.highLevelColorNull = false;
  }

  public void setHighLevelColorNull(boolean value)
  {
    this.highLevelColorNull = value;
  }

  public boolean isHighLevelColorNull()
  {
    return highLevelColorNull;
  }

  public String getRiskBurnoff()
  {
    return riskBurnoff;
  }

  public void setRiskBurnoff(final String riskBurnoff)
  {
    this.riskBurnoff = riskBurnoff;
  }

  /**
   * Compares field by field in declaration order and returns false at the first difference, so two
   * projects are equal only when every value and every null flag match.
   */
  public boolean equals(final Object _other)
  {
    if (_other == null)
    {
      return false;
    }
    // When both references are the same object the method returns at once, before any field is
    // read.
    if (_other == this)
    {
      return true;
    }
    // instanceof accepts any subclass too, so a subclass instance with the same inherited fields
    // compares equal here.
    if (!(_other instanceof Project))
    {
      return false;
    }
    final Project _cast = (Project) _other;
    // Two projects with the same projectID still differ if any other field differs; identity by ID
    // alone comes from createPk, not from equals.
    if (projectID != _cast.projectID)
    {
      return false;
    }
    // When this side is null the check passes only if the other side is null as well; otherwise
    // String.equals decides, so a null and an empty title are treated as different.
    if (title == null ? _cast.title != title : !title.equals(_cast.title))
    {
      return false;
    }
    // Dates are compared through Date.equals, which looks at the stored millisecond time.
    if (startDate == null ? _cast.startDate != startDate : !startDate.equals(_cast.startDate))
    {
      return false;
    }
    if (endDate == null ? _cast.endDate != endDate : !endDate.equals(_cast.endDate))
    {
      return false;
    }
    if (lead == null ? _cast.lead != lead : !lead.equals(_cast.lead))
    {
      return false;
    }
    if (shortTermImpactHorizon != _cast.shortTermImpactHorizon)
    {
      return false;
    }
    if (midTermImpactHorizon != _cast.midTermImpactHorizon)
    {
      return false;
    }
    if (parentProjectID != _cast.parentProjectID)
    {
      return false;
    }
    if (name == null ? _cast.name != name : !name.equals(_cast.name))
    {
      return false;
    }
    if (clientProjectID == null ? _cast.clientProjectID != clientProjectID : !clientProjectID
      .equals(_cast.clientProjectID))
    {
      return false;
    }
    if (department == null ? _cast.department != department : !department.equals(_cast.department))
    {
      return false;
    }
    // Both the value and its flag are checked. Two projects that both mark cubeSize absent but
    // hold different leftover numbers, say 5 and 0, are still unequal.
    if (cubeSize != _cast.cubeSize)
    {
      return false;
    }
    if (cubeSizeNull != _cast.cubeSizeNull)
    {
      return false;
    }
    if (yaxisname == null ? _cast.yaxisname != yaxisname : !yaxisname.equals(_cast.yaxisname))
    {
      return false;
    }
    if (yaxisvalue1label == null ? _cast.yaxisvalue1label != yaxisvalue1label : !yaxisvalue1label
      .equals(_cast.yaxisvalue1label))
    {
      return false;
    }
    if (yaxisvalue2label == null ? _cast.yaxisvalue2label != yaxisvalue2label : !yaxisvalue2label
      .equals(_cast.yaxisvalue2label))
    {
      return false;
    }
    if (yaxisvalue3label == null ? _cast.yaxisvalue3label != yaxisvalue3label : !yaxisvalue3label
      .equals(_cast.yaxisvalue3label))
    {
      return false;
    }
    if (yaxisvalue4label == null ? _cast.yaxisvalue4label != yaxisvalue4label : !yaxisvalue4label
      .equals(_cast.yaxisvalue4label))
    {
      return false;
    }
    if (yaxisvalue5label == null ? _cast.yaxisvalue5label != yaxisvalue5label : !yaxisvalue5label
      .equals(_cast.yaxisvalue5label))
    {
      return false;
    }
    // Floats are compared with the primitive != operator, not through Float.equals.
    if (yaxisvalue1factor != _cast.yaxisvalue1factor)
    {
      return false;
    }
    if (yaxisvalue1factorNull != _cast.yaxisvalue1factorNull)
    {
      return false;
    }
    if (yaxisvalue2factor != _cast.yaxisvalue2factor)
    {
      return false;
    }
    if (yaxisvalue2factorNull != _cast.yaxisvalue2factorNull)
    {
      return false;
    }
    if (yaxisvalue3factor != _cast.yaxisvalue3factor)
    {
      return false;
    }
    if (yaxisvalue3factorNull != _cast.yaxisvalue3factorNull)
    {
      return false;
    }
    if (yaxisvalue4factor != _cast.yaxisvalue4factor)
    {
      return false;
    }
    if (yaxisvalue4factorNull != _cast.yaxisvalue4factorNull)
    {
      return false;
    }
    if (yaxisvalue5factor != _cast.yaxisvalue5factor)
    {
      return false;
    }
    if (yaxisvalue5factorNull != _cast.yaxisvalue5factorNull)
    {
      return false;
    }
    if (xaxisname == null ? _cast.xaxisname != xaxisname : !xaxisname.equals(_cast.xaxisname))
    {
      return false;
    }
    if (xaxisvalue1label == null ? _cast.xaxisvalue1label != xaxisvalue1label : !xaxisvalue1label
      .equals(_cast.xaxisvalue1label))
    {
      return false;
    }
    if (xaxisvalue2label == null ? _cast.xaxisvalue2label != xaxisvalue2label : !xaxisvalue2label
      .equals(_cast.xaxisvalue2label))
    {
      return false;
    }
    if (xaxisvalue3label == null ? _cast.xaxisvalue3label != xaxisvalue3label : !xaxisvalue3label
      .equals(_cast.xaxisvalue3label))
    {
      return false;
    }
    if (xaxisvalue4label == null ? _cast.xaxisvalue4label != xaxisvalue4label : !xaxisvalue4label
      .equals(_cast.xaxisvalue4label))
    {
      return false;
    }
    if (xaxisvalue5label == null ? _cast.xaxisvalue5label != xaxisvalue5label : !xaxisvalue5label
      .equals(_cast.xaxisvalue5label))
    {
      return false;
    }
    if (xaxisvalue1factor != _cast.xaxisvalue1factor)
    {
      return false;
    }
    if (xaxisvalue1factorNull != _cast.xaxisvalue1factorNull)
    {
      return false;
    }
    if (xaxisvalue2factor != _cast.xaxisvalue2factor)
    {
      return false;
    }
    if (xaxisvalue2factorNull != _cast.xaxisvalue2factorNull)
    {
      return false;
    }
    if (xaxisvalue3factor != _cast.xaxisvalue3factor)
    {
      return false;
    }
    if (xaxisvalue3factorNull != _cast.xaxisvalue3factorNull)
    {
      return false;
    }
    if (xaxisvalue4factor != _cast.xaxisvalue4factor)
    {
      return false;
    }
    if (xaxisvalue4factorNull != _cast.xaxisvalue4factorNull)
    {
      return false;
    }
    if (xaxisvalue5factor != _cast.xaxisvalue5factor)
    {
      return false;
    }
    if (xaxisvalue5factorNull != _cast.xaxisvalue5factorNull)
    {
      return false;
    }
    // The mid-risk bounds follow the same pairing, value first and then flag, as every other
    // flagged field.
    if (minMidRiskLevel != _cast.minMidRiskLevel)
    {
      return false;
    }
    if (minMidRiskLevelNull != _cast.minMidRiskLevelNull)
    {
      return false;
    }
    if (maxMidRiskLevel != _cast.maxMidRiskLevel)
    {
      return false;
    }
    if (maxMidRiskLevelNull != _cast.maxMidRiskLevelNull)
    {
      return false;
    }
    if (lowLevelColor != _cast.lowLevelColor)
    {
      return false;
    }
    if (lowLevelColorNull != _cast.lowLevelColorNull)
    {
      return false;
    }
    if (midLevelColor != _cast.midLevelColor)
    {
      return false;
    }
    if (midLevelColorNull != _cast.midLevelColorNull)
    {
      return false;
    }
    if (highLevelColor != _cast.highLevelColor)
    {
      return false;
    }
    if (highLevelColorNull != _cast.highLevelColorNull)
    {
      return false;
    }
    // riskBurnoff is the last field checked; reaching the final return means all earlier fields
    // matched.
    if (riskBurnoff == null ? _cast.riskBurnoff != riskBurnoff : !riskBurnoff.equals(_cast.riskBurnoff))
    {
      return false;
    }
    return true;
  }

  /**
   * Builds the hash by repeatedly multiplying the running total by 29 and adding the next field's
   * hash, in the same field order that equals uses, so equal fields give equal totals.
   */
  public int hashCode()
  {
    int _hashCode = 0;
    // Starting from 0, projectID 7 gives 29*0+7 = 7. A title of "A", whose String hash is 65, then
    // gives 29*7+65 = 268.
    _hashCode = 29 * _hashCode + projectID;
    // A null String or Date skips the step entirely, so it neither multiplies nor adds. The
    // running total then carries on unchanged to the next field.
    if (title != null)
    {
      _hashCode = 29 * _hashCode + title.hashCode();
    }
    if (startDate != null)
    {
      _hashCode = 29 * _hashCode + startDate.hashCode();
    }
    if (endDate != null)
    {
      _hashCode = 29 * _hashCode + endDate.hashCode();
    }
    if (lead != null)
    {
      _hashCode = 29 * _hashCode + lead.hashCode();
    }
    _hashCode = 29 * _hashCode + shortTermImpactHorizon;
    _hashCode = 29 * _hashCode + midTermImpactHorizon;
    _hashCode = 29 * _hashCode + parentProjectID;
    if (name != null)
    {
      _hashCode = 29 * _hashCode + name.hashCode();
    }
    if (clientProjectID != null)
    {
      _hashCode = 29 * _hashCode + clientProjectID.hashCode();
    }
    if (department != null)
    {
      _hashCode = 29 * _hashCode + department.hashCode();
    }
    // The short is widened to int with its sign kept, so a negative cubeSize adds a negative
    // amount.
    _hashCode = 29 * _hashCode + (int) cubeSize;
    // Each flag adds 1 when absent and 0 when present, and always takes a multiply step, so flag
    // state changes the result even when the value is 0.
    _hashCode = 29 * _hashCode + (cubeSizeNull ? 1 : 0);
    if (yaxisname != null)
    {
      _hashCode = 29 * _hashCode + yaxisname.hashCode();
    }
    if (yaxisvalue1label != null)
    {
      _hashCode = 29 * _hashCode + yaxisvalue1label.hashCode();
    }
    if (yaxisvalue2label != null)
    {
      _hashCode = 29 * _hashCode + yaxisvalue2label.hashCode();
    }
    if (yaxisvalue3label != null)
    {
      _hashCode = 29 * _hashCode + yaxisvalue3label.hashCode();
    }
    if (yaxisvalue4label != null)
    {
      _hashCode = 29 * _hashCode + yaxisvalue4label.hashCode();
    }
    if (yaxisvalue5label != null)
    {
      _hashCode = 29 * _hashCode + yaxisvalue5label.hashCode();
    }
    // Float.floatToIntBits turns each float into its raw int bit pattern so it can be mixed in
    // like the int fields.
    _hashCode = 29 * _hashCode + Float.floatToIntBits(yaxisvalue1factor);
    _hashCode = 29 * _hashCode + (yaxisvalue1factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + Float.floatToIntBits(yaxisvalue2factor);
    _hashCode = 29 * _hashCode + (yaxisvalue2factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + Float.floatToIntBits(yaxisvalue3factor);
    _hashCode = 29 * _hashCode + (yaxisvalue3factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + Float.floatToIntBits(yaxisvalue4factor);
    _hashCode = 29 * _hashCode + (yaxisvalue4factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + Float.floatToIntBits(yaxisvalue5factor);
    _hashCode = 29 * _hashCode + (yaxisvalue5factorNull ? 1 : 0);
    if (xaxisname != null)
    {
      _hashCode = 29 * _hashCode + xaxisname.hashCode();
    }
    if (xaxisvalue1label != null)
    {
      _hashCode = 29 * _hashCode + xaxisvalue1label.hashCode();
    }
    if (xaxisvalue2label != null)
    {
      _hashCode = 29 * _hashCode + xaxisvalue2label.hashCode();
    }
    if (xaxisvalue3label != null)
    {
      _hashCode = 29 * _hashCode + xaxisvalue3label.hashCode();
    }
    if (xaxisvalue4label != null)
    {
      _hashCode = 29 * _hashCode + xaxisvalue4label.hashCode();
    }
    if (xaxisvalue5label != null)
    {
      _hashCode = 29 * _hashCode + xaxisvalue5label.hashCode();
    }
    _hashCode = 29 * _hashCode + xaxisvalue1factor;
    _hashCode = 29 * _hashCode + (xaxisvalue1factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + xaxisvalue2factor;
    _hashCode = 29 * _hashCode + (xaxisvalue2factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + xaxisvalue3factor;
    _hashCode = 29 * _hashCode + (xaxisvalue3factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + xaxisvalue4factor;
    _hashCode = 29 * _hashCode + (xaxisvalue4factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + xaxisvalue5factor;
    _hashCode = 29 * _hashCode + (xaxisvalue5factorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + Float.floatToIntBits(minMidRiskLevel);
    _hashCode = 29 * _hashCode + (minMidRiskLevelNull ? 1 : 0);
    _hashCode = 29 * _hashCode + Float.floatToIntBits(maxMidRiskLevel);
    _hashCode = 29 * _hashCode + (maxMidRiskLevelNull ? 1 : 0);
    _hashCode = 29 * _hashCode + lowLevelColor;
    _hashCode = 29 * _hashCode + (lowLevelColorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + midLevelColor;
    _hashCode = 29 * _hashCode + (midLevelColorNull ? 1 : 0);
    _hashCode = 29 * _hashCode + highLevelColor;
    _hashCode = 29 * _hashCode + (highLevelColorNull ? 1 : 0);
    if (riskBurnoff != null)
    {
      _hashCode = 29 * _hashCode + riskBurnoff.hashCode();
    }
    // int arithmetic wraps on overflow without error; with this many 29x steps the total wraps
    // routinely, and that is expected.
    return _hashCode;
  }

  /**
   * Only projectID is passed to the key, so any two projects sharing an ID produce keys built from
   * the same number, whatever their other fields hold.
   */
  public ProjectPk createPk()
  {
    return new ProjectPk(projectID);
  }

  /**
   * Lists every value field as name=value after the class name; none of the Null flags are
   * printed, so an absent number shows as its default 0 or 0.0.
   */
  public String toString()
  {
    // StringBuffer is the synchronized builder; each append adds one ", name=value" segment, with
    // null references rendered as the text "null".
    final StringBuffer ret = new StringBuffer();
    ret.append("com.sollaza.riskradar.j2ee.dto.Project: ");
    ret.append("projectID=" + projectID);
    // String concatenation turns a null title into "null" rather than throwing, and the same holds
    // for every other String and Date field in this list.
    ret.append(", title=" + title);
    ret.append(", startDate=" + startDate);
    ret.append(", endDate=" + endDate);
    ret.append(", lead=" + lead);
    ret.append(", shortTermImpactHorizon=" + shortTermImpactHorizon);
    ret.append(", midTermImpactHorizon=" + midTermImpactHorizon);
    ret.append(", parentProjectID=" + parentProjectID);
    ret.append(", name=" + name);
    ret.append(", clientProjectID=" + clientProjectID);
    ret.append(", department=" + department);
    // cubeSize is printed even while isCubeSizeNull is true, so the output alone cannot show
    // whether the value was ever set.
    ret.append(", cubeSize=" + cubeSize);
    ret.append(", yaxisname=" + yaxisname);
    ret.append(", yaxisvalue1label=" + yaxisvalue1label);
    ret.append(", yaxisvalue2label=" + yaxisvalue2label);
    ret.append(", yaxisvalue3label=" + yaxisvalue3label);
    ret.append(", yaxisvalue4label=" + yaxisvalue4label);
    ret.append(", yaxisvalue5label=" + yaxisvalue5label);
    ret.append(", yaxisvalue1factor=" + yaxisvalue1factor);
    ret.append(", yaxisvalue2factor=" + yaxisvalue2factor);
    ret.append(", yaxisvalue3factor=" + yaxisvalue3factor);
    ret.append(", yaxisvalue4factor=" + yaxisvalue4factor);
    ret.append(", yaxisvalue5factor=" + yaxisvalue5factor);
    ret.append(", xaxisname=" + xaxisname);
    ret.append(", xaxisvalue1label=" + xaxisvalue1label);
    ret.append(", xaxisvalue2label=" + xaxisvalue2label);
    ret.append(", xaxisvalue3label=" + xaxisvalue3label);
    ret.append(", xaxisvalue4label=" + xaxisvalue4label);
    ret.append(", xaxisvalue5label=" + xaxisvalue5label);
    ret.append(", xaxisvalue1factor=" + xaxisvalue1factor);
    ret.append(", xaxisvalue2factor=" + xaxisvalue2factor);
    ret.append(", xaxisvalue3factor=" + xaxisvalue3factor);
    ret.append(", xaxisvalue4factor=" + xaxisvalue4factor);
    ret.append(", xaxisvalue5factor=" + xaxisvalue5factor);
    ret.append(", minMidRiskLevel=" + minMidRiskLevel);
    ret.append(", maxMidRiskLevel=" + maxMidRiskLevel);
    ret.append(", lowLevelColor=" + lowLevelColor);
    ret.append(", midLevelColor=" + midLevelColor);
    ret.append(", highLevelColor=" + highLevelColor);
    ret.append(", riskBurnoff=" + riskBurnoff);
    return ret.toString();
  }

}
