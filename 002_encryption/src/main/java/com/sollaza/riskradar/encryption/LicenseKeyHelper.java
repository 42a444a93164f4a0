/*
 * Command-line helper that builds a license with fixed feature values, loads the bundled secret
 * key /secringrr.key, and encodes and saves the license with a passphrase. It then reloads the
 * bundled public key ring and encoded license and dumps them to text.out and standard output.
 * execute logs the static license field, a License2 separate from the LicenseKey built in
 * createLicenseSpecial. decodeString decrypts text with AES-based PBE on Bouncy Castle. Its
 * password is the LOCK feature of the bundled public license.
 */
package com.sollaza.riskradar.encryption;

import java.io.IOException;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.SignatureException;
import java.util.Date;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openpgp.PGPException;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;
import org.jasypt.util.text.BasicTextEncryptor;

public class LicenseKeyHelper implements Serializable  {

	
	
	private static boolean isLicenseValid = false;
	private static License2 license = new License2();
	private static final int MAX_LICENSE_SIZE = 16*1024;
	private static final Logger logger = Logger.getLogger(LicenseKeyHelper.class.getName());
	private static final String feature="LOCK";

	public void execute() throws Exception 
	{
		createLicenseSpecial();
		logIt("License Information:");
		logIt(license.toString());	
		logIt("End License Information:");
	}

    public static void main(String args[]) {
    	LicenseKeyHelper helper = new LicenseKeyHelper();
        try {
                helper.execute();
        } catch (Exception e) {
        		   handleException(e);
        		   logIt("Unable to process license file properly.");
        }
    }

    private static void logIt(String msg)
	{
    	logger.info(msg);
	}
	
	/**
	 * Logs at info level with the current time and attaches the exception so its stack trace is
	 * written.
	 */
	private static void handleException(Exception e)
	{
     logger.info("Exception timestamp:" + new Date() ,e ); 
	}
	
   
    
    /**
     * Round-trips a sample text through two Jasypt encryptors with one fixed password: a
     * StandardPBEStringEncryptor on Bouncy Castle's PBEWITHSHA256AND128BITAES-CBC-BC, then a
     * BasicTextEncryptor. It logs the password, the input and each result.
     */
    private  static void  getLicense4()
    {
    	String myEncryptionPassword = "test"; 
    	String myText = "V=2E=12/31/2308N=This is a testWCHUD=DESCRIPTIONMP=999MU=-1MCU=999";
    	String myEncryptedText = null;
 
    	logger.info("Encryption password:" + myEncryptionPassword);
    	logger.info("Encryption Text:" + myText);
    	
    
    
    logger.info("Using Encryption Standard with BC");
       // The provider must be registered before an encryptor names "BC". Adding it again when it
       // is already installed does nothing and returns -1.
       Security.addProvider(new BouncyCastleProvider());
       StandardPBEStringEncryptor mySecondEncryptor =
       new StandardPBEStringEncryptor();
       mySecondEncryptor.setProviderName("BC");
    mySecondEncryptor.setAlgorithm("PBEWITHSHA256AND128BITAES-CBC-BC");
       mySecondEncryptor.setPassword(myEncryptionPassword);
       myEncryptedText = mySecondEncryptor.encrypt(myText);
       logger.info("Encrypted Text:" + myEncryptedText);
       String plainText = null;
       
       // The decrypt uses this fixed ciphertext instead of the one just produced. It succeeds only
       // if that text was made with the same password and algorithm; otherwise Jasypt throws.
       myEncryptedText = "kw/6bKXd4la93EcdET4rUgzGZpo6hfm86bJsTbtxlaRgKBuJwkWP2b7FbjgdX41YqXLl4kCVrnquPJEYMP5+hhgZj38W8DbA/Eg3qXFIcXNoioSuDx5xcIbbNv+8GG2j";
       plainText =  mySecondEncryptor.decrypt(myEncryptedText);
       logger.info("unEncrypted Text:" + plainText);
        
        logger.info("Using Encryption Basic");
    BasicTextEncryptor textEncryptor = new BasicTextEncryptor();
    textEncryptor.setPassword(myEncryptionPassword);
    myEncryptedText = textEncryptor.encrypt(myText);
    logger.info("Encrypted Text:" + myEncryptedText);
    plainText = textEncryptor.decrypt(myEncryptedText);
    logger.info("unEncrypted Text:" + plainText);
        
    }
    
    
    private static void createLicenseSpecial()
	{
    	LicenseKey lk = new LicenseKey();
		// Resets the license before the fixed features are set, so no earlier values carry into
		// the encoding.
		lk.initilizeLicense();
	    lk.setFeature(LicenseKey.PRODUCT_LICENSE_VERSION,"RRS");
		lk.setFeature(LicenseKey.NAME,"Example Corp");    
		lk.setFeature(LicenseKey.DESCRIPTION,"RR Feature Key");  
		lk.setFeature(LicenseKey.EXPIRATION_DATE_FEATURE, "12/31/2308");
	    // This becomes the unlock password that LicenseKey.getLicenseUnlocker later reads back
	    // under the same key.
	    lk.setFeature(LicenseKey.FEATURE_KEY1,"<LICENSE_UNLOCK_PASSWORD>");
	    
	 	try {
	 		lk.loadKey(License2.class.getResourceAsStream("/secringrr.key"), null);
	 		logger.info("Key? is verified:"+lk.isVerified());
	 		
			// Encoding needs the secret key loaded just above. Every checked failure in this block
			// is printed and swallowed, so execute still goes on to log.
			String encoded = lk.encodeLicense("<KEY_PASSPHRASE>");
	        lk.saveLicenceEncoded(encoded);
	        logger.info("encoded license:"+ encoded);
	        
	        
	        // Resets again and reads through the public key ring and the bundled /pubringrr.lic
	        // resource. The dumps therefore show the bundled resources, not necessarily the
	        // license just saved.
	        lk.initilizeLicense();
	        lk.loadKeyRing(License2.class.getResourceAsStream("/pubringrr.key"), null);
	        lk.loadLicenseEncoded(License2.class.getResourceAsStream("/pubringrr.lic"));
	        lk.dumpLicense("text.out");
	        lk.dumpLicense(System.out);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (PGPException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (SignatureException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Unlike LicenseKey.decodeString, it sets provider BC and algorithm
     * PBEWITHSHA256AND128BITAES-CBC-BC explicitly. The input must therefore have been encrypted
     * with those settings and the same LOCK password. It logs the plaintext at info level.
     */
    public static   String decodeString(String encryptedText)
    {
    	String plainText = null;
    	logger.info("Using Encryption Standard with BC");
        Security.addProvider(new BouncyCastleProvider());
        StandardPBEStringEncryptor mySecondEncryptor =
        new StandardPBEStringEncryptor();
        mySecondEncryptor.setProviderName("BC");
        mySecondEncryptor.setAlgorithm("PBEWITHSHA256AND128BITAES-CBC-BC");
        mySecondEncryptor.setPassword(getLicenseUnlockerx());
        plainText =  mySecondEncryptor.decrypt(encryptedText);
    	logger.info("unEncrypted Text:" + plainText);
    	return plainText;
    }

    /**
     * Same steps as LicenseKey.getLicenseUnlocker, but it resets a LicenseKey first and dumps the
     * loaded license to standard output. It returns null when any step throws.
     */
    private static String getLicenseUnlockerx() {
        LicenseKey lk = new LicenseKey();
    	String unlocker = null;
        try {
        	lk.initilizeLicense();
        	lk.loadKeyRing(LicenseKey.class.getResourceAsStream("/pubringrr.key"), null);
           	lk.loadLicenseEncoded(License2.class.getResourceAsStream("/pubringrr.lic"));

            unlocker = lk.getFeature("LOCK");
                    lk.dumpLicense(System.out);
                    logger.info("PWD loaded: " + (unlocker != null));
        } catch (IOException e) {
                e.printStackTrace();
        } catch (PGPException e) {
                e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
        } catch (NoSuchProviderException e) {
                e.printStackTrace();
        } catch (SignatureException e) {
                e.printStackTrace();
        } catch (Exception e) {
     	   e.printStackTrace();
        }
        return unlocker;
    }
}
