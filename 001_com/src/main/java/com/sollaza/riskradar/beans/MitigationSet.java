/*
 * Groups the mitigation steps of one risk under a set with a title and classification fields, and
 * persists the set and its steps through MitigationSetAccessor and MitigationStepAccessor. Steps
 * live in a TreeMap keyed by their id as a string. The set's project, risk and own ids are copied
 * into each step when it is added and whenever those ids change here. Load, save and delete are
 * each split into a call for the set itself and a call for its elements. When the update flag is
 * on, saveElements also pushes the set's axis factor tables into each step. Sorting works on
 * copied lists, so the map itself is never reordered.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.MitigationSetAccessor;
import com.sollaza.riskradar.access.MitigationStepAccessor;
import com.sollaza.riskradar.sorting.MitigationStepComparator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

public class MitigationSet extends Persistent {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Both start at -1 until set, and addMitigationStep copies whatever value is current into each
     * step.
     */
    private int projectID = -1;
    private int riskID = -1;
    
    private String title;
    
    private String affectedPhase;
    private String control;
    private String source;
    private String category;
    
    private String secondaryAffectedPhase;
    private String secondaryCategory;
    private String secondarySource;
  
    /**
     * Keys are step ids as strings, so the map's own order is textual: ids 2, 10 and 9 iterate as
     * 10, 2, 9. Code that needs another order uses the sorted list getters instead.
     */
    private TreeMap mitigationSteps = new TreeMap();
    
    /**
     * Tells saveElements whether to hand the axis factor tables to the steps; it is reset at the
     * end of each saveElements call.
     */
    private boolean cubeSettingsUpdateFlag = false;
    private Hashtable xAxisFactors = new Hashtable();
    private Hashtable yAxisFactors = new Hashtable();
    
    private ProjectVarRef projectRef = new ProjectVarRef();   
    
    /**
     * Shared by all sets; its sort type and order are mutable, which is why
     * getSortedMitigationSteps locks on it.
     */
    private static final MitigationStepComparator MITISTEP_COMPARATOR = new MitigationStepComparator();
    
    public MitigationSet(){}
    
    public MitigationSet(int id_in) {
        id = id_in;
    }
    
    public MitigationSet(String id_in) {
        this(Integer.parseInt(id_in));
    }

    /**
     * Also stamps the new id on each step already held as its mitigation set id, so steps added
     * earlier stay linked after the set gets its id.
     */
    public void setId(int id) {
        this.id = id;
        isDirty = true;
        Iterator i = getMitigationSteps().values().iterator();
        while(i.hasNext()) {
            MitigationStep mitigationStep = (MitigationStep)i.next();
            mitigationStep.setMitigationSetID(id);
        }
    }
    
    /**
     * Stores the given map itself. Unlike addMitigationStep, it does not stamp the set's ids onto
     * the steps.
     */
    public void setMitigationSteps(TreeMap mitigationSteps) {
        this.mitigationSteps = mitigationSteps;
        isDirty = true;        
    }
    
    public TreeMap getMitigationSteps() {
        return mitigationSteps;
    }
    
    public ArrayList getMitigationStepsAsArrayList() {
        // Builds a new list from the map values and sorts it with Util.SEQUENTIAL_COMPARATOR, so
        // callers may reorder it without touching the map; the next getter does the same.
        ArrayList sortedSteps = new ArrayList(mitigationSteps.values());
        Collections.sort(sortedSteps, Util.SEQUENTIAL_COMPARATOR);
        return sortedSteps;
    }
    
    public ArrayList getSortedMitigationStepsAsArrayList() {
        ArrayList sortedSteps = new ArrayList(mitigationSteps.values());
        Collections.sort(sortedSteps, Util.SEQUENTIAL_COMPARATOR);
        return sortedSteps;
    }
        
    public ArrayList getSortedMitigationSteps(String sortType, String sortOrder) {
        // Both codes must be numeric strings, or parseInt throws NumberFormatException. The steps
        // are first put in sequential order, and the later sort keeps that order for equal
        // elements because Collections.sort is stable.
        return getSortedMitigationSteps(getSortedMitigationStepsAsArrayList(), Integer.parseInt(sortType), Integer.parseInt(sortOrder));
    }
    
    public ArrayList getSortedMitigationSteps(ArrayList unsorted, int sortType, int sortOrder){
        ArrayList sortedSteps = null;
        // The lock keeps another thread from replacing this caller's sort type and order between
        // setting them and finishing the sort.
        synchronized(MITISTEP_COMPARATOR) {
            // The given list is sorted in place and returned, not copied.
            sortedSteps = unsorted;
            MITISTEP_COMPARATOR.setSortType(sortType);
            MITISTEP_COMPARATOR.setSortOrder(sortOrder);
            Collections.sort(sortedSteps, MITISTEP_COMPARATOR);
        }
        return sortedSteps;
    }
    
    public MitigationStep getMitigationStepById(int mitigationStepID) {
        // Builds the string key (7 becomes 7 as text), so both overloads find the same entry; an
        // unknown id gives null.
        return getMitigationStepById(mitigationStepID+"");
    }
    
    public MitigationStep getMitigationStepById(String mitigationStepID) {
        return (MitigationStep)mitigationSteps.get(mitigationStepID);
    }
    
    public void addMitigationStep(MitigationStep mitigationStep) {
        // Updates the foreign keys of the mitigationStep to this set
        mitigationStep.setProjectID(getProjectID());
        mitigationStep.setRiskID(getRiskID());
        mitigationStep.setMitigationSetID(getId());
        // The key is the step's id at this moment. A step whose id is already present replaces
        // that entry, and changing the step's id later leaves it under the old key.
        mitigationSteps.put(mitigationStep.getId()+"", mitigationStep);
    }
    
    public void removeMitigationStep(MitigationStep mitigationStep) {
        // Looks up by id only; an absent id does nothing, and isDirty is not raised.
        mitigationSteps.remove(mitigationStep.getId()+"");
    }
    
    public void removeRisk(MitigationStep mitigationStep) {
        // Same removal as removeMitigationStep, keyed by the step id.
        mitigationSteps.remove(mitigationStep.getId()+"");
    }
    
    public void setAffectedPhase(String affectedPhase){
        this.affectedPhase = affectedPhase;
        isDirty = true;
    }
    
    public String getAffectedPhase(){
        if(affectedPhase==null)
            return "";
        return affectedPhase;
    }
    
    public void setControl(String control){
        this.control = control;
        isDirty = true;
    }
    
    public String getControl(){
        if(control == null)
            return "";
        return control;
    }
    
    public void setSource(String source){
        this.source = source;
        isDirty = true;
    }
    
    public String getSource(){
        if(source == null)
            return "";
        return source;
    }
    
    public void setCategory(String category){
        this.category = category;
        isDirty = true;
    }
    
    public String getCategory(){
      if(category == null)
          return "";
      return category;
    }  
    
    public void setSecondaryAffectedPhase(String secondaryAffectedPhase) {
        this.secondaryAffectedPhase = secondaryAffectedPhase;
        isDirty = true;    
    }
    
    public String getSecondaryAffectedPhase() {
        if(secondaryAffectedPhase == null)
            return "";
        return secondaryAffectedPhase;
    }
    
    public void setSecondaryCategory(String secondaryCategory) {
        this.secondaryCategory = secondaryCategory;
        isDirty = true;
    }
    
    public String getSecondaryCategory() {
        if(secondaryCategory == null)
            return "";
        return secondaryCategory;
    }
    
    public void setSecondarySource(String secondarySource) {
        this.secondarySource = secondarySource;
        isDirty = true;
    }
    
    public String getSecondarySource() {
        if(secondarySource == null)
            return "";
        return secondarySource;
    }
    
    /**
     * Unlike setProjectRef, this also gives every held step the same ProjectVarRef object.
     */
    public void setProjectRefOld(ProjectVarRef projectRef) {
        this.projectRef = projectRef;
        Iterator i = mitigationSteps.values().iterator();
        while(i.hasNext()) {
            MitigationStep step = (MitigationStep)i.next();
            step.setProjectRef(projectRef);
        }
    }
    
    public ProjectVarRef getProjectRef() {
        return projectRef;
    }
    
    public void setProjectRef(ProjectVarRef projectRef) {
        this.projectRef = projectRef;
    }
    
    public Project getProjectFromRef() {
        return (Project)projectRef.getProjectReference();
    }
    
    public void setProjectToRef( Project project){
        // Changes the ProjectVarRef object itself rather than replacing it, so any step given this
        // same object sees the new project too.
        this.projectRef.setProjectReference(project);
    }
    
    public void setProjectID(String projectID) {
        setProjectID(Integer.parseInt(projectID));
    }

    public void setProjectID(int projectID) {
        this.projectID = projectID;
        isDirty = true;
        // As in setId, held steps follow the new project id.
        Iterator i = getMitigationSteps().values().iterator();
        while(i.hasNext()) {
            MitigationStep mitigationStep = (MitigationStep)i.next();
            mitigationStep.setProjectID(projectID);
        }
    }
    
    public int getProjectID() {
        return projectID;
    }
    
    public void setTitle(String title){
        this.title = title;
        isDirty = true;
    }
    
    public String getTitle(){
        if(title == null)
            return "";
        return title;
    }
    
    public void setRiskID(String riskID) {
        setRiskID(Integer.parseInt(riskID));
    }

    public void setRiskID(int riskID) {
        this.riskID = riskID;
        isDirty = true;
        Iterator i = getMitigationSteps().values().iterator();
        while(i.hasNext()) {
            MitigationStep mitigationStep = (MitigationStep)i.next();
            mitigationStep.setRiskID(riskID);
        }
    }
    
    public int getRiskID() {
        return riskID;
    }

    
    /**
     * Writes only the set's own fields via updateMitigationSet; the steps are written by
     * saveElements.
     */
    public boolean saveSelf(boolean deepSave, String userName) {
        MitigationSetAccessor mitigationSetAccessor = (MitigationSetAccessor)MitigationSetAccessor.getInstance();
        try {
            mitigationSetAccessor.updateMitigationSet(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }
    
    public boolean saveElements(boolean deepSave, String userName) {
        Iterator i = mitigationSteps.values().iterator();
        while(i.hasNext()) {
            MitigationStep mitigationStep = (MitigationStep)i.next();
            // The flag is copied to each step before its save call, and when the flag is on, the
            // set's current factor tables are handed over first.
            mitigationStep.setCubeSettingsUpdateFlag(getCubeSettingsUpdateFlag());
            if(getCubeSettingsUpdateFlag()) {
                mitigationStep.setXAxisFactors(getXAxisFactors());
                mitigationStep.setYAxisFactors(getYAxisFactors());
            }
            mitigationStep.save(deepSave, userName);
        }
        // Cleared after all steps are saved so the next save does not push the factors again; the
        // result is true whatever each step's save returned.
        setCubeSettingsUpdateFlag(false);
        return true;
    }

    public boolean loadSelf() {
        MitigationSetAccessor mitigationSetAccessor = (MitigationSetAccessor)MitigationSetAccessor.getInstance();
        try {
            mitigationSetAccessor.loadMitigationSet(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }    
    
    public boolean loadElements() {
        MitigationStepAccessor mitigationStepAccessor = (MitigationStepAccessor)MitigationStepAccessor.getInstance();
        try {
            mitigationStepAccessor.loadMitigationSteps(this);
            return true;
        } catch (Exception exception) {
            Util.handleException(exception);
            return false;
        }
    }    
    
    public boolean deleteSelf() {
        MitigationSetAccessor mitigationSetAccessor = (MitigationSetAccessor)MitigationSetAccessor.getInstance();
        try {
            mitigationSetAccessor.deleteMitigationSet(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }
    }
    
    public boolean deleteElements() {
        MitigationStepAccessor mitigationStepAccessor = (MitigationStepAccessor)MitigationStepAccessor.getInstance();
        try {
            mitigationStepAccessor.deleteMitigationSteps(this);
            return true;
        } catch (SQLException sqlException) {
            Util.handleException(sqlException);
            return false;
        }        
    }
    
    /**
     * Does not raise isDirty, unlike the factor table setters.
     */
    public void setCubeSettingsUpdateFlag(boolean state) {
        this.cubeSettingsUpdateFlag = state; 
    }

    public boolean getCubeSettingsUpdateFlag() {
        return cubeSettingsUpdateFlag;
    }    
  
    public void setXAxisFactors(Hashtable xAxisFactors) {
        // The old table is emptied before the swap, so anyone still holding it sees it empty.
        // Passing in the table already held keeps it as it is.
        if (this.xAxisFactors != xAxisFactors) this.xAxisFactors.clear();
        this.xAxisFactors = xAxisFactors;
        isDirty = true;
    }    
    
    public Hashtable getXAxisFactors() {
        return xAxisFactors;
    }
    
    public void setYAxisFactors(Hashtable yAxisFactors) {
        if (this.yAxisFactors != yAxisFactors) this.yAxisFactors.clear();
        this.yAxisFactors = yAxisFactors;
        isDirty = true;
    }    
    
    public Hashtable getYAxisFactors() {
        return yAxisFactors;
    }    

}
