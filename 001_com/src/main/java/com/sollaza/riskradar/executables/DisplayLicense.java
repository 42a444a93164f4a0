package com.sollaza.riskradar.executables;

import com.sollaza.riskradar.beans.License;
import com.sollaza.riskradar.util.LicenseManager;
import com.sollaza.riskradar.util.Util;

/**
 * 
 * Display the license information.
 * 
 */
public class DisplayLicense {
	
	/** Display the license information.
	 * 
	 * 
	 * @throws Exception
	 */
	public void execute() throws Exception {
		//Retrieve the license from the file.		
		License license = LicenseManager.getLicense();
		// Runs only after getLicense returns. getResource gives null when RiskRadar.lic is not on
		// the classpath.
		System.out.println("Loading->" + License.class.getResource("/RiskRadar.lic"));

		//Display information.
		Util.logIt("License Information:");
		Util.logIt(license.toString());
		Util.logIt("End License Information:");
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		DisplayLicense license = new DisplayLicense();
		try {
			license.execute();
		} catch(Exception e) {
			// Failures are reported and the process still ends normally.
			Util.handleException(e);
			Util.logIt("Unable to process license file properly.");
		}
	}
}
