package com.sollaza.riskradar.access;

import com.sollaza.riskradar.beans.License;
import com.sollaza.riskradar.framework.access.Accessor;
import com.sollaza.riskradar.framework.access.DBAccessor;
import com.sollaza.riskradar.util.DateUtilities;

import java.io.ObjectInputStream;
import java.security.PublicKey;
import java.util.HashMap;

import javax.crypto.Cipher;

/**
 * The class
 * <b>LicenseAccessor</b> is used to load the licensee data
 */
public final class LicenseAccessor extends DBAccessor {

	/**
	 * Holds the single instance of LicenseAccessor
	 */
	protected static LicenseAccessor instance;

	/**
	 * Filled only at the end of loadLicense, after every license field has been set.
	 */
	protected static HashMap LICENSEE_DBMETA = null;
	public static final String LICENSEE_NAME_ATTR = "N";
	public static final String LICENSEE_DESCRIPTION_ATTR = "D";
	public static final String VERSION_ATTR = "V";
	public static final String LICENSE_EXPIRATION_ATTR = "E";
	public static final String MAXIMUM_PROJECTS_ATTR = "MP";
	public static final String MAXIMUM_USERS_ATTR = "MU";
	public static final String MAXIMUM_CONCURRENT_USERS_ATTR = "MCU";

	public static final String LICENSE_LOADED_FROM_TTR = "JC";

	/**
	 * Default constructor for LicenseAccessor
	 * loads properties needed to connect to the database
	 * calls initialize() to prepare database statements
	 */
	private LicenseAccessor() {
		try {
			loadProperties();
			initialize();
		} catch (Exception exception) {
			handleException(exception);
		}
	}

	/**
	 * Method to return the instance of this class
	 *
	 * @return object implementing Accessor -- This class
	 */
	public static Accessor getInstance() {
		if (instance == null)
			instance = new LicenseAccessor();
		else
			instance.checkConnection(instance);
		return instance;
	}

	/**
	 * Method to load licensee data from the encrypted license string
	 * 
	 * @param license RiskRadar.beans.License -- the License object for this instance of RiskRadar
	 */
	public void loadLicense(License license) throws Exception {

		// load public key for decryption
		ObjectInputStream publicIn =
			new ObjectInputStream(com.sollaza.riskradar.beans.License.class.getResourceAsStream("/public.key"));
		// The key is a serialized Java object read from the classpath resource "/public.key". It
		// is also stored on the license for later use.
		PublicKey publicKey = (PublicKey) publicIn.readObject();
		// store it
		license.setPublicKey(publicKey);

		// use the cypher for RSA
		Cipher cipher = Cipher.getInstance("RSA", "BC");
		// Decrypting with the public key only works on data encrypted with the matching private
		// key. The "BC" provider must already be registered, or getInstance fails.
		cipher.init(Cipher.DECRYPT_MODE, license.getPublicKey());

		System.out.println("LicenseAccessor.loadLicense.getlicenseString=" + license.getLicenseString());
		// The decrypted bytes become text in the platform default charset.
		String licenseString = new String(cipher.doFinal(license.getLicenseString()));
		System.out.println("LicenseAccessor.loadLicense.cypher=" + licenseString);

		// locate data in string
		int versionLocation = licenseString.indexOf(VERSION_ATTR + "=") + (VERSION_ATTR + "=").length();
		int licenseeLocation = licenseString.indexOf(LICENSEE_NAME_ATTR + "=") + (LICENSEE_NAME_ATTR + "=").length();
		int descriptionLocation =
			licenseString.indexOf(LICENSEE_DESCRIPTION_ATTR + "=")
				+ (LICENSEE_DESCRIPTION_ATTR + "=").length();
		int expirationLocation =
			licenseString.indexOf(LICENSE_EXPIRATION_ATTR + "=") + (LICENSE_EXPIRATION_ATTR + "=").length();

		int maxProjectsLocation =
			licenseString.indexOf(MAXIMUM_PROJECTS_ATTR + "=") + (MAXIMUM_PROJECTS_ATTR + "=").length();
		int maxUsersLocation = licenseString.indexOf(MAXIMUM_USERS_ATTR + "=") + (MAXIMUM_USERS_ATTR + "=").length();
		int maxConcurrentUsersLocation =
			licenseString.indexOf(MAXIMUM_CONCURRENT_USERS_ATTR + "=")
				+ (MAXIMUM_CONCURRENT_USERS_ATTR + "=").length();

		// set values
		license.setVersion(licenseString.substring(versionLocation, licenseString.indexOf("|",versionLocation)));
		license.setLicenseeName(licenseString.substring(licenseeLocation, licenseString.indexOf("|",licenseeLocation)));
		license.setLicenseDescription(
			licenseString.substring(descriptionLocation, licenseString.indexOf("|",descriptionLocation)));
		license.setExpirationDate(
			DateUtilities.parseDisplayDate(licenseString.substring(expirationLocation, licenseString.indexOf("|",expirationLocation))));
		license.setMaxProjects(licenseString.substring(maxProjectsLocation, licenseString.indexOf("|",maxProjectsLocation)));
		license.setMaxUsers(licenseString.substring(maxUsersLocation, licenseString.indexOf("|",maxUsersLocation)));
		// The maximum concurrent users value has no closing "|", so it runs to the end of the
		// string.
		license.setMaxConcurrentUsers(licenseString.substring(maxConcurrentUsersLocation));

		// finally capture actual db connection info
		LICENSEE_DBMETA = createDriverInformation();
	}

	public static void main(String[] args) throws Exception {
		// Builds its own accessor instead of calling getInstance, so the shared instance stays
		// unset.
		LicenseAccessor la = new LicenseAccessor();
		License lic = new License();
		la.loadLicense(lic);

	}
}
