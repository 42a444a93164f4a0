/*
 * Carries the terms of a license (licensee, description, expiration date, project and user limits,
 * version, raw license bytes and a public key) and loads them through LicenseAccessor. The
 * no-argument constructor writes its built-in values straight into the fields. The string
 * constructor goes through the setters, so only it raises isDirty. toString gives a translated
 * report with one line per field, and getGeneratedLicenseString gives a compact pipe-separated
 * form of the same fields. The version and licensee getters map null to an empty string, and the
 * expiration getter maps null to -1.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.access.LicenseAccessor;
import com.sollaza.riskradar.util.DateUtilities;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.security.PublicKey;
import java.util.Date;

public class License extends Persistent {

    public final static long DEFAULT_EXPIRATION_PERIOD = 1778065408L;
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Raw license bytes; nothing in this class derives them from, or checks them against, the
     * other fields.
     */
    private byte[] licenseString;
    private String licenseeName;
    private String licenseDescription;
    private Date    expirationDate;
    private int     maxProjects;
    private int     maxUsers;
    private int     maxConcurrentUsers;
    private String  version;
    /**
     * Only stored and returned; this class does not use the key itself.
     */
    private PublicKey publicKey;
    private String  loadedFrom;
    
    public License(){
        licenseeName = Translator.getText("DEFAULT_LICENSEE_NAME");
        licenseDescription = "Defaulted(JB)";
        // Set one millisecond before construction, so a defaulted license is already past its
        // expiration the moment it exists.
        expirationDate    = new Date( System.currentTimeMillis() + -1L );
        maxProjects       = 0;
        maxUsers          = 0;
        maxConcurrentUsers= 1;        
        version           = Version.getVersionLong();
        loadedFrom        = "JB";
    }
    
    /**
     * Each limit goes through Integer.parseInt, so a non-numeric or null limit throws
     * NumberFormatException out of the constructor; version is not set here and stays null, so
     * getVersion returns an empty string.
     */
    public License(String licenseeName_t, String licenseDescription_t, String expirationDate_t, String maxProjects_t, String maxUsers_t, String maxConcurrentUsers_t){
        setLicenseeName(licenseeName_t);
        setLicenseDescription(licenseDescription_t);
        try{
            setExpirationDate( DateUtilities.parseDisplayDate(expirationDate_t) );
        }catch(Exception e){
            // A bad date string is only reported; expirationDate then stays null and
            // getExpirationDate returns -1.
            Util.handleException(e);
        }
        setMaxProjects(maxProjects_t);
        setMaxUsers(maxUsers_t);
        setMaxConcurrentUsers(maxConcurrentUsers_t);
        setLoadedFrom("JC");
    }
    
    /**
     * isDirty is cleared only after loadLicense returns normally; any exception is reported,
     * returns false and leaves isDirty untouched.
     */
    public boolean loadSelf() {
        LicenseAccessor licenseAccessor = (LicenseAccessor)LicenseAccessor.getInstance();
        try {
            licenseAccessor.loadLicense(this);
            isDirty = false;
        } catch(Exception exception) {
            Util.handleException(exception);
            return false;
        }
        return true;
    }

    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append( Translator.getText("LICENSE_VERSION") + getVersion() + "\n");
        buffer.append( Translator.getText("LICENSEE_NAME") + getLicenseeName() + "\n");
        buffer.append( Translator.getText("LICENSE_DESCRIPTION") + getLicenseDescription() + "\n" );
        buffer.append( Translator.getText("LICENSE_EXPIRATION") + getExpirationDate() + "\n");
        buffer.append( Translator.getText("LICENSE_MAX_PROJECTS") + getMaxProjects() + "\n");
        buffer.append( Translator.getText("LICENSE_MAX_USERS") + getMaxUsers() + "\n");
        buffer.append( Translator.getText("LICENSE_MAX_CONCURRENT_USERS") + getMaxConcurrentUsers() + "\n");
        buffer.append( "Loaded from:" + getLoadedFrom() + "\n");
        buffer.append( Translator.getText("LICENSE_STRING") + getLicenseString() + "\n");
        return buffer.toString();
    }
    
    
    /**
     * @return Returns the loadedFrom.
     */
    public String getLoadedFrom() {
        return loadedFrom;
    }
    /**
     * @param loadedFrom The loadedFrom to set.
     */
    public void setLoadedFrom(String loadedFrom) {
        // Unlike the other setters, this does not raise isDirty.
        this.loadedFrom = loadedFrom;
    }
    
    public void setLicenseString(byte[] licenseString){
        this.licenseString = licenseString;
        isDirty = true;
    }
    
    public byte[] getLicenseString(){
        return licenseString;
    }
    
    public void setLicenseDescription(String licenseDescription){
        this.licenseDescription = licenseDescription;
        isDirty = true;
    }
    
    public String getLicenseDescription(){
        return licenseDescription;
    }
    
    public String getGeneratedLicenseString(){
        StringBuilder builder = new StringBuilder();
        // Fields join as key=value pairs separated by a bar, with no trailing separator. For
        // example, version X, licensee Lab, description Std, limits 5, 10 and 2 and loadedFrom JC
        // give V=X|N=Lab|D=Std|E=<display date>|MP=5|MU=10|MCU=2|JC=JC. Description and loadedFrom
        // are not null-guarded, so a null shows as the text null.
        builder.append( "V" + "=" + getVersion() + "|")
               .append( "N" + "=" + getLicenseeName() + "|" )
               .append( "D" + "=" + getLicenseDescription() + "|")
               .append( "E" + "=" + getExpirationDate() + "|")
               .append( "MP" + "=" + getMaxProjects() + "|")
               .append( "MU" + "=" + getMaxUsers() + "|")
               .append( "MCU" + "=" + getMaxConcurrentUsers() + "|")
               .append( "JC" + "=" + getLoadedFrom() );                                                 
        return builder.toString();
    }
    
    public void setPublicKey(PublicKey publicKey){
        this.publicKey = publicKey;
        isDirty = true;
    }
    
    public PublicKey getPublicKey(){
        return publicKey;
    }
    
    /**
     * 
     * @param version The version to set.
     */
    public void setVersion(String version) {
        this.version = version;
        isDirty = true;
    }

    /**
     * @return Returns the version.
     */
    public String getVersion() {
        if(version == null)
            return "";
        return version;
    }


    /**
     * @param licenseeName The licenseeName to set.
     */
    public void setLicenseeName(String licenseeName) {
        this.licenseeName = licenseeName;
        isDirty = true;
    }

    /**
     * @return Returns the licenseeName.
     */
    public String getLicenseeName() {
        if(licenseeName == null)
            return "";
        return licenseeName;
    }

    /**
     * @param expirationDate The expirationDate to set.
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
        isDirty = true;
    }

    /**
     * @return Returns the expirationDate.
     */
    public String getExpirationDate() {
        // A missing date is rendered as -1 rather than blank, and that text flows into both
        // toString and getGeneratedLicenseString.
        if(expirationDate == null)
            return "-1";
        return DateUtilities.formatDisplayDate(expirationDate);
    }
    
    /**
     * @return Returns the expirationDate.
     */
    public Date getExpirationDateObject() {        
        // Returns the raw field, which may be null, unlike the string getter.
        return expirationDate;
    }
    

    
    /**
     * @param maxProjects The maxProjects to set.
     */
    public void setMaxProjects(String maxProjects) {
        // Like the other string limit setters, this throws NumberFormatException for an empty
        // string, padded digits or null.
        setMaxProjects(Integer.parseInt(maxProjects));
    }
    
    /**
     * @param maxProjects The maxProjects to set.
     */
    public void setMaxProjects(int maxProjects) {
        this.maxProjects = maxProjects;
        isDirty = true;
    }

    /**
     * @return Returns the maxProjects.
     */
    public int getMaxProjects() {
        return maxProjects;
    }

    /**
     * @param maxUsers The maxUsers to set.
     */
    public void setMaxUsers(String maxUsers) {
        setMaxUsers(Integer.parseInt(maxUsers));
    }
    /**
     * @param maxUsers The maxUsers to set.
     */
    public void setMaxUsers(int maxUsers) {
        this.maxUsers = maxUsers;
        isDirty = true;
    }

    /**
     * @return Returns the maxUsers.
     */
    public int getMaxUsers() {
        return maxUsers;
    }

    /**
     * @param maxConcurrentUsers The maxConcurrentUsers to set.
     */
    public void setMaxConcurrentUsers(String maxConcurrentUsers) {
        setMaxConcurrentUsers(Integer.parseInt(maxConcurrentUsers));
    }
    /**
     * @param maxConcurrentUsers The maxConcurrentUsers to set.
     */
    public void setMaxConcurrentUsers(int maxConcurrentUsers) {
        this.maxConcurrentUsers = maxConcurrentUsers;
        isDirty = true;
    }

    /**
     * @return Returns the maxConcurrentUsers.
     */
    public int getMaxConcurrentUsers() {
        return maxConcurrentUsers;
    }
}
