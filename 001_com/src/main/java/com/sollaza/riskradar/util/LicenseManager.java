/*
 * Loads a license once, when the class is first initialized, and answers licensing questions from
 * it afterwards. The static block reads a license file from the classpath into a License, may load
 * a LicenseKey from the database through getLicense2, checks product and expiry, and sets the
 * shared isLicenseValid flag. Getters such as getMaxUsers, getName and getExpirationDate return
 * the key's feature values when that key is present and valid, and otherwise fall back to the file
 * license or to Version. isLicenseValid2 and checkLicenseExpiredDateValidity repeat the expiry and
 * product checks later and rewrite the same flag.
 */
package com.sollaza.riskradar.util;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.beans.License;
import com.sollaza.riskradar.encryption.LicenseKey;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.j2ee.LicensesAccessor;
import com.sollaza.riskradar.j2ee.dto.Licenses;
import com.myutility.conversions.DateUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.Security;
import java.util.Date;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class LicenseManager {
	private static boolean isLicenseValid = false;
	private static License license;
	private static LicenseKey licenseKey = new LicenseKey();
	private static final int MAX_LICENSE_SIZE = 16384;
	
	static {
		// The whole load runs in one try, so any failure is logged through Util and leaves
		// isLicenseValid false instead of failing class initialization.
		try {
			// A License object exists before the lookups below, so the setLoadedFrom calls have
			// somewhere to record the source.
			if (license == null) {
				license = new License();
			}
			// Registers the BouncyCastle provider with the JCA before any license bytes are read
			// or decoded.
			Security.addProvider(new BouncyCastleProvider());
			// Search order: "/RiskRadar.lic" at the classpath root, then "/license.lic", then
			// "license.lic" resolved against the License class's package; each step records its
			// own loadedFrom code.
			InputStream in = License.class.getResourceAsStream("/RiskRadar.lic");
			String message = "Loading the customer license file. RiskRadar.lic";
			String licenseDefault = "R"; //R = RiskRadar.lic
			getLicense().setLoadedFrom("RP");	
			if (in == null) {
				
				message = "Loading the default license file. Default(LP)";
				licenseDefault = "P"; //P = /license.lic
				getLicense().setLoadedFrom("JP");
				
				in = License.class.getResourceAsStream("/license.lic");
				if (in == null) {
					
					message = "Loading the default license file. Default(LJ)";
					licenseDefault = "J"; //J = license.lic relative to the License class
					getLicense().setLoadedFrom("JL");
					in = License.class.getResourceAsStream("license.lic");
					if (in == null) {
						message = "Loading the license file failed.";
						licenseDefault = "f"; //f = no license file found
						getLicense().setLoadedFrom("ER");
					}
				}
			}
			message = message + " " + Version.getDescription() + " "+ Version.getVersionLong();
			System.out.println(message);
			
			// Reached only when all three lookups found nothing; the messages are printed and
			// execution continues.
			if ( licenseDefault == "f") {
				System.out.println("License is invalid. Please contact your vendor for a valid license file.");
				System.out.println("License belongs to: " + Version.getVersionOwnerWebName() + " " + Version.getVersionOwnerWebAddress());
				System.out.println("License failed. " + Version.getDisclaimer() + Version.getPiracyAct());
			}
			byte[] inString = new byte[MAX_LICENSE_SIZE];
			// loadStreamedFile returns at most MAX_LICENSE_SIZE bytes, and its array replaces the
			// one allocated on the line above.
			inString = loadStreamedFile(in);
			int length = inString.length;
			if (length < 1) {
				throw new Exception(Translator.getText("INVALID_LICENSE"));
			}
			byte[] data = new byte[length];
			System.arraycopy(inString, 0, data, 0, length);
			getLicense().setLicenseString(data);
			getLicense().loadSelf();
			System.out.println("LicenseManager.static License file #"+getLicense().getGeneratedLicenseString());
			// When checkDatabase("check") returns 30 no database key is used; otherwise
			// getLicense2 returns the decoded key or null.
			if (DBAccessor.checkDatabase("check")==30) licenseKey=null; else licenseKey=getLicense2();
			// Without a database key, the file license's load() has to succeed.
			if (licenseKey==null && !getLicense().load()) {
				throw new Exception(Translator.getText("UNABLE_TO_LOAD_LICENSE"));
			}
			if (licenseKey!=null) {
				System.out.println("LicenseManager.static License merge #"+getLicense().getGeneratedLicenseString());
				System.out.println("LicenseManager.static LicenseKey dbmerge #"+licenseKey.getLicenseString());
			}
			// With a valid key, isLicenseValid2 checks the key's expiry and product; it also
			// writes isLicenseValid, which is set to true again at the end on success.
			if (licenseKey!=null && licenseKey.isValid()) {
				if (!isLicenseValid2()) {
					throw new Exception(Translator.getText("EXPIRED_LICENSE"));
				}		
			} 
			
			System.out.println("LicenseManager.getexpirationDateObject=" + DateUtil.formatDate(getExpirationDateObject()) );
			// This expiry check applies in both cases, because getExpirationDateObject picks the
			// key date or the file date.
			if (getExpirationDateObject().getTime() < System.currentTimeMillis() ) {
				throw new Exception(Translator.getText("EXPIRED_LICENSE"));
			} 
			
			isLicenseValid = true;
		} catch (Exception exception) {
			Util.handleException(exception);
			Util.logIt(Translator.getText("INVALID_LICENSE"));
		}
	}

	public static License getLicense() {
		return license;
	}

	public static int getMaxProjects() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeatureNumeric("MPL"); 
		else
		return license.getMaxProjects();
	}

	public static String getDescription() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature("D"); else		
		return license.getLicenseDescription();
	}

	public static String getName() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature("N"); else				
		return license.getLicenseeName();
	}
	public static String getProduct() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature("PD"); else						
		return Version.getProduct();
	}
	public static String getProductLicenseVersion() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature("PV"); else					
		return Version.getVersion();
	}
	public static String getFeature(String feature) {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature(feature); else							
		return "N/A";
	}
	public static String getExpirationDate() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature("ED"); else									
		return license.getExpirationDate();
	}

	public static Date getExpirationDateObject() {
		if (licenseKey!=null && licenseKey.isValid()) return DateUtil.parseStringDate(licenseKey.getFeature("ED")); else											
		return license.getExpirationDateObject();
	}
	public static String getReference() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeature("RF"); else													
		return "N/A";
	}
	
	/**
	 * Rechecks expiry and product while holding the lock on the License object, storing the
	 * outcome in the shared isLicenseValid flag and returning it.
	 */
	public static boolean isLicenseValid2() {
		if (getLicense() == null) {
			Util.logIt(Translator.getText("INVALID_LICENSE"));
			return false;
		}
		synchronized (getLicense()) {
			try {
				// Cleared first so that any exception below leaves the flag false.
				isLicenseValid = false;
				
				if ( licenseKey!=null && licenseKey.isValid()) {
					// The key's "ED" feature is parsed here with the Date(String) constructor, not
					// with DateUtil as in getExpirationDateObject.
					Date dd = new Date(licenseKey.getFeature("ED"));
					if (dd.getTime() < new Date().getTime()) {
						throw new Exception(Translator.getText("EXPIRED_LICENSE"));
					}				
				}
				 else
						if (getLicense().getExpirationDateObject().getTime() < new Date().getTime()) {
							throw new Exception(Translator.getText("EXPIRED_LICENSE"));
						}
						// The else above governs only the file-date check; this product check runs
						// after either branch.
						if (!checkProductCompile()) {
							throw new Exception(Translator.getText("INVALID_LICENSE"));
						}
				
				isLicenseValid = true;
			} catch (Exception exception) {
				Util.handleException(exception);
				Util.logIt(Translator.getText("INVALID_LICENSE"));
			}
		}
		return isLicenseValid;
	}

	/**
	 * Performs the same steps as isLicenseValid2 and writes the same shared flag.
	 */
	public static boolean checkLicenseExpiredDateValidity() {
		if (getLicense() == null) {
			Util.logIt(Translator.getText("INVALID_LICENSE"));
			return false;
		}
		synchronized (getLicense()) {
			try {
				isLicenseValid = false;
				
				if ( licenseKey!=null && licenseKey.isValid()) {
					Date dd = new Date(licenseKey.getFeature("ED"));
					if (dd.getTime() < new Date().getTime()) {
						throw new Exception(Translator.getText("EXPIRED_LICENSE"));
					}				
				}
				 else
						if (getLicense().getExpirationDateObject().getTime() < new Date().getTime()) {
							throw new Exception(Translator.getText("EXPIRED_LICENSE"));
						}
						if (!checkProductCompile()) {
							throw new Exception(Translator.getText("INVALID_LICENSE"));
						}
				
				isLicenseValid = true;
			} catch (Exception exception) {
				Util.handleException(exception);
				Util.logIt(Translator.getText("INVALID_LICENSE"));
			}
		}
		return isLicenseValid;
	}

	public static boolean hasLicenseKey() {
		if (licenseKey!=null) return true; else return false;
	}
	
	public static int getMaxConcurrentUsers() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeatureNumeric("MCU"); 
		else		
		return license.getMaxConcurrentUsers();
	}

	public static int getMaxUsers() {
		if (licenseKey!=null && licenseKey.isValid()) return licenseKey.getFeatureNumeric("MU"); 
		else				
		return license.getMaxUsers();
	}

	public static boolean isProductStandalone() {
		
		if ( Version.isProductStandalone() && checkProductCompile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Without a valid key getProduct() returns Version.getProduct() itself, so this is true; with
	 * a key it compares the "PD" feature, ignoring case.
	 */
	public static boolean checkProductCompile() {
		boolean productCorrect = false;

		if (Version.getProduct().equalsIgnoreCase(getProduct())) {
			productCorrect = true;
		}

		return productCorrect;
	}
	
	/**
	 * Looks up Licenses rows whose key equals the product name and decodes the first row's license
	 * object; returns null when no row matches.
	 */
	public static LicenseKey getLicense2() {
		
		LicensesAccessor.getLicense();		
		Licenses[] licenses = LicensesAccessor.findWhereLicensekeyEquals(Version.getProduct());
		 if (licenses!=null && licenses.length>0) {
				 // Reuses the shared licenseKey instance, so decoding overwrites the key the
				 // static getters read.
				 if (licenseKey==null) licenseKey = new LicenseKey();
				 String s = LicenseKey.convertToString(licenses[0].getLicenseobject());
				 System.out.println(licenseKey.decodeString(s));
				 return licenseKey;
		 }
		
		return null;
	}
	
	/**
	 * Copies the key's "N", "ED", "D", "MCU", "MU" and "MPL" features into lic; a null key leaves
	 * lic unchanged.
	 */
	public static License merge(License lic, LicenseKey licensekey) {
		 if (licensekey!=null) {
			  lic.setLicenseeName(licensekey.getFeature("N"));
			  lic.setExpirationDate(new Date(licensekey.getFeature("ED")));
			  lic.setLicenseDescription(licensekey.getFeature("D"));
			  lic.setMaxConcurrentUsers(licensekey.getFeature("MCU"));
			  lic.setMaxUsers(licensekey.getFeature("MU"));
			  lic.setMaxProjects(licensekey.getFeature("MPL"));
		 }		
		 return lic;
	}
		public static byte[] loadStreamedFile(InputStream inputStream) throws IOException {
			byte[] buf = new byte[MAX_LICENSE_SIZE];
			if (inputStream != null) {
				try {
					int loop = 0;
					while (true) {
						// Reads into the remaining space; once 16384 bytes are in, the requested
						// length is 0, read returns 0 and the loop ends, so longer files are cut
						// at that size.
						int numRead = inputStream.read(buf, loop, buf.length - loop);
						if (numRead <= 0)
							break;
						loop += numRead;
					}
					byte[] dataInByte = new byte[loop];
					System.arraycopy(buf, 0, dataInByte, 0, loop);
					return dataInByte;
				} catch (Exception e) {
				} finally {
					// The stream is closed on every exit from the try, including a failed read.
					inputStream.close();
				}
			}
			// A null stream returns null here, and so does a read exception, since the empty catch
			// falls through.
			return null;
		}
}
