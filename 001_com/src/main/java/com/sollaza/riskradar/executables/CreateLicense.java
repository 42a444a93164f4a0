package com.sollaza.riskradar.executables;

import com.sollaza.riskradar.beans.License;
import com.sollaza.riskradar.util.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.PrivateKey;
import java.security.Security;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 
 * This utility can be used to create a new License.  The keys must be generated 
 * first or an error will occur.
 * 
 */
public class CreateLicense implements Serializable {
	/**
	 * Default readObject and writeObject mean only the license field is serialized. License must
	 * be serializable for that to work.
	 */
	private License license;
	
	/**
	 * The paths are relative to the working directory. GenerateKeys writes private.key there, and
	 * it must run first.
	 */
	private static final String PATH = "./";
	private static final String LICENSE_FILE_NAME = PATH + "RiskRadar.lic";
	private static final String PRIVATE_KEY_FILE_NAME = PATH + "private.key";
	
	/**
	 * Create a CreateLicense object for the given license.
	 * 
	 * @param license The license to write.
	 */
	public CreateLicense(License license) {
		super();
		this.license = license;
	}

	/** Write the license to a file.
	 * 
	 * @throws Exception
	 * 
	 */
	public void execute() throws Exception {
		// Registers the provider that the "BC" lookup in encryptLicense needs. Adding it again
		// when it is already installed has no effect.
		Security.addProvider(new BouncyCastleProvider());

		//Load the private key and encrypt the license string.
		Util.logIt("Loading private.key...");
		// The key file holds a Java-serialized PrivateKey, the format GenerateKeys writes.
		ObjectInputStream privateIn = 
			new ObjectInputStream(new FileInputStream(
					CreateLicense.PRIVATE_KEY_FILE_NAME));
		PrivateKey privateKey = (PrivateKey)privateIn.readObject();		

		// Changes the license in place; the write below uses the encrypted bytes.
		encryptLicense(license, privateKey);

		//Write the string to the license file
		Util.logIt("Saving license to:" + CreateLicense.LICENSE_FILE_NAME);
		OutputStream licenseOut = new FileOutputStream(
				CreateLicense.LICENSE_FILE_NAME);
		// Writes raw cipher bytes, not text.
		licenseOut.write(license.getLicenseString());
		
		Util.logIt("Done!");
	}
	
	/** Encrypt the generated license string.
	 * 
	 * @param license The license to encrypt.
	 * @param privateKey Private key to encrypt the license string.
	 * @throws Exception
	 */
	public void encryptLicense(License license, PrivateKey privateKey) throws Exception {
		// A single RSA doFinal handles one block. For a 1024-bit key, the input bytes must be at
		// most 128, or doFinal throws. Because it is encrypted with the private key, the public
		// key reads it back.
		Cipher cipher = Cipher.getInstance("RSA", "BC");							

		//Set the cipher to encrypt the license string.			
		cipher.init(Cipher.ENCRYPT_MODE, privateKey);	
		Util.logIt("Generating license...");
		
		//Set the license string to the encrypted string.
		license.setLicenseString(cipher.doFinal(
				license.getGeneratedLicenseString().getBytes()));
	}

	/**
	 * Arguments are as follows:<p>
	 * 
	 * 
	 * @param args If any argument is given, the following must exist:<br>
	 * 		<ol>
	 * 			<li>name The name the license should be issued to.
	 * 			<li>description Description of the license.
	 * 			<li>expirationDate The expiration date of the license.
	 * 			<li>maxProjects Maximum number of projects that can exist.
	 * 			<li>maxUsers Max number of users that can be created.
	 * 			<li>maxConcurrentUsers Max number of users that can be logged in at once.
	 * 		</ol>
	 */
	public static void main(String[] args) {
		CreateLicense creator;
		
		//Defaults are created here.
		if (args.length < 1) {
			System.out.println("No arguements specified.  Using defaults.");
			System.out.println("java CreateLicense <LicenseeName> <LicenseDescription> <ExpirationDate> <Max Projects> <Max Users> <Max Concurrent Users>");
			System.out.println("Enter a -1 for any argument (except date) to make it unlimited.");
			
			License license = new License(
					"Evaluation License", 
					"", 
					"06/01/2005", 
					"20", 
					"25",
					"10");
			creator = new CreateLicense(license);			
		} else if (args.length != 6) {
			// Any other count than the six arguments gives the usage, and no license is written.
			System.out.println("java CreateLicense <LicenseeName> <LicenseDescription> <ExpirationDate> <Max Projects> <Max Users> <Max Concurrent Users>");
			return;
		} else {
			creator = new CreateLicense(
					new License(args[0], args[1], args[2], args[3], args[4], args[5]));
		}
		
		//Write the license file.
		try {
			creator.execute();			
		} catch(Exception e) {
			Util.handleException(e);
		}
	}

	private void readObject (ObjectInputStream ois) throws ClassNotFoundException, IOException {
		ois.defaultReadObject ();
	}

	private void writeObject(ObjectOutputStream oos) throws IOException {
		oos.defaultWriteObject ();
	}	
}
