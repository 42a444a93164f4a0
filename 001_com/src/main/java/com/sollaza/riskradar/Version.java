/*
 * Holds fixed product identity strings and one dotted version string, and builds version labels
 * from that string's parts. The version string is split once at class load into an array. The
 * per-part getters read that array by index, and getVersion, getVersionLong and
 * getMarketingVersion join the parts with the separator in different shapes. All state is static
 * and final, so nothing needs setting up before any call, and main only prints the split parts and
 * the two full labels.
 */
package com.sollaza.riskradar;

import com.myutility.constants.ConstantsAscii;

public class Version
{
	/**
	 * Needs at least six dot-separated parts because the fields below read indexes 0 to 5; with
	 * fewer, class initialisation throws, and every getter ignores any part past the sixth.
	 */
	private static final String VERSION_REPLACER = "3.0.2.200.550.G";
	
	private static final String VERSION_PRODUCT = "RRS";
	
	private static final String VERSION_DESCRIPTION = "Risk Radar &reg;";
	
	private static final String VERSION_WEB_SITE_ADDRESS = "http://www.product.example";
	private static final String VERSION_WEB_SITE_NAME = "www.vendor.example";
	private static final String VERSION_COPYRIGHT = "1996-2014 Sample Vendor Inc. All Rights Reserved.";
	private static final String VERSION_DISCLAIMER = "1996-2014 Sample Vendor Inc. All Rights Reserved.";
	private static final String VERSION_OWNER_WEB_NAME = "Sample Vendor Inc.";
	private static final String VERSION_OWNER_WEB_ADDRESS = "http://www.vendor.example";
	private static final String VERSION_PIRACYACT = "Piracy act.";
	
	private static final String COPYRIGHT_ASCII = ConstantsAscii.APLHA_COPYRIGHT;
	private static final String REGISTERED_ASCII = ConstantsAscii.APLHA_REGISTERED;
	
	private static final String SEPARATOR = ".";

	// Parts of VERSION_REPLACER, split on "."
	private static final String[] VN_Array = VERSION_REPLACER.split("\\.");
	/**
	 * Static fields initialise top to bottom, so VN_Array is filled before these reads. The dot is
	 * escaped because split takes a regex, and a bare "." would match every character and leave an
	 * empty array. With the current string the parts are 3, 0, 2, 200, 550 and G.
	 */
	private static final String VERSION_NUMBER = VN_Array[0];
	private static final String RELEASE = VN_Array[1];
	private static final String SERVICE_PACK = VN_Array[2];
	private static final String BUILD = VN_Array[3];
	private static final String ISSUES = VN_Array[4];
	private static final String STATUS = VN_Array[5];
	
	public static final String getPiracyAct(){
		return VERSION_PIRACYACT;
	}

	/**
	 * @return Currently ".".
	 */
	protected static final String getSeparator(){
		return SEPARATOR;
	}
	
	public static String getRegisteredAscii()
	{
		return REGISTERED_ASCII;
	}
	
	public static String getCopyRightAscii()
	{
		return COPYRIGHT_ASCII;
	}

	/**
	 * @return The version in the format of:
	 * VERSION_NUMBER + SEPARATOR + RELEASE + SEPARATOR + SERVICE_PACK + SEPARATOR + BUILD + SEPARATOR + ISSUES + SEPARATOR + STATUS;
	 */
	public static String getVersion()
	{
		// Rejoins all six parts with the separator, so with the current constants it returns
		// 3.0.2.200.550.G, the same text as VERSION_REPLACER.
		return getVersionNumber() + getSeparator() + getRelease() + getSeparator() + getServicePack() + getSeparator() + getBuild() + getSeparator() + getIssues() + getSeparator() + getStatus();
	}

	/**
	 * @return The long version in the format of:
	 * VERSION_NUMBER + SEPARATOR + RELEASE + SEPARATOR + SERVICE_PACK + " Build " + BUILD + SEPARATOR + ISSUES + SEPARATOR + STATUS;
	 */
	public static String getVersionLong()
	{
		// Uses the same parts, but " Build " follows the third part instead of a dot, giving 3.0.2
		// Build 200.550.G.
		return getVersionNumber() + getSeparator() + getRelease() + getSeparator() + getServicePack() + " " + "Build " + getBuild() + getSeparator() + getIssues() + getSeparator() + getStatus();
	}

	public static String getMarketingVersion(){
		// Uses only the first three parts, giving 3.0.2.
		return getVersionNumber() + getSeparator() + getRelease() + getSeparator() + getServicePack();
	}

	private static String getVersionReplacer(){
		return VERSION_REPLACER;
	}
	
	protected static String getVersionNumber()
	{
		// The part getters read VN_Array directly rather than the named constants above; both hold
		// the same strings.
		return VN_Array[0];
	}
	
	protected static String getRelease()
	{
		return VN_Array[1];
	} 
	
	protected static String getServicePack() {
		return VN_Array[2];
	}
	
	protected static String getBuild()
	{
		return VN_Array[3];
	}
	
	protected static String getIssues()
	{
		return VN_Array[4];
	}
	
	protected static String getStatus()
	{
		return VN_Array[5];
	}

	/**
	 * @return the product name
	 */
	public static String getProduct(){
		return VERSION_PRODUCT;
	}
	
	public static boolean isProductStandalone()
	{
		// getProduct returns VERSION_PRODUCT itself, so with the constants as shown this test
		// returns true.
		return (getProduct().endsWith(VERSION_PRODUCT));
	}
	
	/**
	 * @return the description
	 */
	public static String getDescription(){
		return VERSION_DESCRIPTION;
	}
	
	public static String getWebSite() {
		// Delegates to getVersionWebSiteAddress, so both methods return the same address constant.
		return getVersionWebSiteAddress();
	}

	public static String getVersionWebSiteAddress() {
		return VERSION_WEB_SITE_ADDRESS;
	}
	
	public static String getVersionWebSiteName() {
		return VERSION_WEB_SITE_NAME;
	}

	public static String getVersionOwnerWebName() {
		return VERSION_OWNER_WEB_NAME;
	}
	
	public static String getVersionOwnerWebAddress() {
		return VERSION_OWNER_WEB_ADDRESS;
	}
	
	public static String getCopyright() {
		return VERSION_COPYRIGHT;
	}
	
	public static String getDisclaimer() {
		return VERSION_DISCLAIMER;
	}

	
	public static void main(String args[]){
		int i = 0;
		String[] s = VERSION_REPLACER.split("\\.");
		// Splits again with the same regex and prints each part on its own line before printing
		// the named parts and both version labels.
		for(i=0;i<s.length;i++)System.out.println("s=" + s[i]);
		
		System.out.println("VERSION_NUMBER = "+VERSION_NUMBER);
		System.out.println("RELEASE = "+RELEASE);
		System.out.println("SERVICE_PACK = "+SERVICE_PACK);
		System.out.println("BUILD = "+BUILD);
		System.out.println("ISSUES = "+ISSUES);
		System.out.println("STATUS = "+STATUS);
		System.out.println("VERSION = " + getVersion());
		System.out.println("VERSION = " + getVersionLong());
	}

}
