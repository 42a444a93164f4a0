package com.sollaza.riskradar.dpatel.test;

import com.sollaza.riskradar.util.SecurityServices;

/**
* This class is used to create an encrypted String
* for a Plain-text Password which can be stored in a Users
* Table for any User Account.
**/

public class SecurityServicesAccessor {

	/** Creates new SecurityServicesAccessor */
	public SecurityServicesAccessor() {
	}

	/**
	 * Prints the encrypted form of a fixed sample password. Any failure from SecurityServices is
	 * only printed, so the process still ends normally.
	 */
	public static void main(java.lang.String[] args) {
		//An Instance of this Class
		SecurityServicesAccessor testService = new SecurityServicesAccessor();

		//Step 1 - Create Password in Plain Text
		String myPassword = "testing";

		// We Call the encrypt method here or we Catch Exception
		try
		{
			//Encrypt the Password
			String hashedPassword = SecurityServices.getInstance().encrypt(myPassword);
			//Print out the results
			System.out.println("SecurityServices Encrypted Your Plain-text Password('"+myPassword+"') as follows.");
			// This printed string is the value to store in the Users table.
			System.out.println(hashedPassword);

		}
		//Handle Possible Exception
		catch(Exception e)
		{
			System.out.println("SecurityServices Exception :" + e.getMessage());
		}
	}
    
}
