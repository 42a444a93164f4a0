/*
 * Extends License2 with short feature-code constants and with password-based string encryption
 * through Jasypt's StandardPBEStringEncryptor. Each encrypt or decrypt call builds a new
 * encryptor. Its password is the LOCK feature, read from a separate License2 that loads the
 * bundled /pubringrr.key key ring and /pubringrr.lic encoded license. Decoding passes the
 * plaintext to the inherited setLicense and records the outcome in the inherited verified flag,
 * which isValid reports.
 */
package com.sollaza.riskradar.encryption;

import com.myutility.conversions.StringConversionUtil;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;

import org.apache.log4j.Logger;
import org.bouncycastle.openpgp.PGPException;
import org.jasypt.encryption.pbe.StandardPBEStringEncryptor;

public class LicenseKey extends License2 
{


	 
	 /**
	  * Short keys under which feature values sit in licenseProperties. LicenseKeyHelper sets
	  * PRODUCT_LICENSE_VERSION, NAME, DESCRIPTION and EXPIRATION_DATE_FEATURE.
	  */
	 public static final String  PRODUCT_LICENSE_VERSION 			="PV"; 
	 public static final String  PRODUCT 			 				="PD"; 
	 public static final String  REFERENCE 						    ="RF";    
     public static final String  NAME 							    ="N";  
     public static final String  DESCRIPTION 		 				="D";       
     public static final String  NAME_USER 		 					="NU"; 
     public static final String  EXPIRATION_DATE_FEATURE 			="ED"; 	 
     public static final String  MAX_PROJECTS_FEATURE 				="MPL";      
     public static final String  MAX_CONNCURRENT_USERS_FEATURE 		="MCU"; 
     public static final String  MAX_RISKS_FEATURE 					="MRL"; 
     public static final String  MAX_USERS_FEATURE 					="MU"; 
     /**
      * Feature that holds the unlock password; getLicenseUnlocker reads it back from the bundled
      * license.
      */
     protected static final String FEATURE_KEY1 					= "LOCK";
 	 /**
 	  * The leading slash makes Class.getResourceAsStream resolve these paths from the classpath
 	  * root rather than from this package.
 	  */
 	 protected static final String PUBLIC_KEY 						= "/pubringrr.key";
 	 protected static final String PUBLIC_LIC 						= "/pubringrr.lic";
     private static LicenseKey _instance;
    private static String encodedLock = null;
     /**
      * Messages from this class go out under the LicenseKeyHelper logger category.
      */
     private static final Logger logger =
     		
     		Logger.getLogger(LicenseKeyHelper.class.getName());

   
    /**
     * Stores the value as its String.valueOf text, so 5 is stored as "5.0".
     */
    public void setFeature(String feature,double value)
    {
    	 licenseProperties.put(feature,String.valueOf(value));
    }
    
    
	 public static String  getPublicKey()
	 {
		 return LicenseKey.PUBLIC_KEY;
	 }
	 
	 public static String  getPublicLic()
	 {
		 return LicenseKey.PUBLIC_LIC;
	 }
	 
	 /**
	  * Parses the stored text with Integer.valueOf, which throws NumberFormatException when the
	  * feature is missing or its text is not a plain decimal integer.
	  */
	 public int getFeatureNumeric(String feature)
	 {
		 return Integer.valueOf(licenseProperties.getProperty(feature));
		
	 }
	 
	 public boolean  isValid()
	 {
		 return isVerified();
	 }
	 
	 /**
	  * Lazily creates the shared _instance on the first call and returns that same object after
	  * that. Because this is an instance method, it needs an existing LicenseKey to be called on.
	  */
	 private LicenseKey LicenseKey()
	 {
		 if (_instance == null)
		 {
			 _instance = new LicenseKey();
		 }
		 return _instance;
	 }
	 
	 /**
	  * Decrypts with the unlocker password, then loads the plaintext into this license. verified
	  * becomes true only when setLicense throws no IOException. A decrypt failure propagates as
	  * Jasypt's unchecked exception and leaves verified unchanged.
	  */
	 public String decodeString(String encryptedText)
	 {
		 String plainText = null;
		  logger.info("Using Encryption Standard with BC");
       	   
          StandardPBEStringEncryptor mySecondEncryptor =
          new StandardPBEStringEncryptor();
          mySecondEncryptor.setPassword(getLicenseUnlocker());
          plainText =  mySecondEncryptor.decrypt(encryptedText);
          try {
       		setLicense(plainText);
       		verified = true;		
       		} catch (IOException e) 
       		{
       			verified = false;
       			}
        logger.trace("unEncrypted Text:\r\n" + plainText + " ");
        return plainText;
	 }
	 
	 /**
	  * Does exactly the same steps as decodeString.
	  */
	 public String decode(String encryptedText)
	 {
		 String plainText = null;
		  logger.info("Using Encryption Standard with BC");
      	   
         StandardPBEStringEncryptor mySecondEncryptor =
         new StandardPBEStringEncryptor();
         mySecondEncryptor.setPassword(getLicenseUnlocker());
         plainText =  mySecondEncryptor.decrypt(encryptedText);
         try {
      		setLicense(plainText);
      		verified = true;		
      		} catch (IOException e) 
      		{
      			verified = false;
      			}
       logger.trace("unEncrypted Text:\r\n" + plainText + " ");
        return plainText;
	 }
	 
   /**
    * By Jasypt's defaults the result is Base64 text with a random salt, so the same input encrypts
    * differently on each call. Only decode or decodeString with the same unlocker password can
    * reverse it.
    */
   public String encodeString(String plainText)
    {
    	String encryptedText = null;
        
          logger.info("Using Encryption Standard with BC");
       
          StandardPBEStringEncryptor mySecondEncryptor =
          new StandardPBEStringEncryptor();
          mySecondEncryptor.setPassword(getLicenseUnlocker());
          encryptedText = mySecondEncryptor.encrypt(plainText);
          logger.trace("Encrypted Text:\r\n" + encryptedText  + " ");
         
       return encryptedText;
    }
   
   /**
    * Encrypts this license's own text from getLicenseString rather than a caller-supplied string.
    */
   public String encode()
   {
   	String encryptedText = null;
       
     logger.info("Using Encryption Standard with BC");
  
     StandardPBEStringEncryptor mySecondEncryptor =
     new StandardPBEStringEncryptor();
     mySecondEncryptor.setPassword(getLicenseUnlocker());
     encryptedText = mySecondEncryptor.encrypt(getLicenseString());
     logger.trace("Encrypted Text:\r\n" + encryptedText  + " ");
    
  return encryptedText;
   }
   
   /**
    * Uses a fresh License2, so the caller's license state is untouched, and it rereads both
    * resources on every call. Each exception is printed and swallowed, in which case null is
    * returned and becomes the encryptor password.
    */
   protected static String getLicenseUnlocker() {
       License2 licenseKey = new License2();
   	String unlocker = null;
       try {
        	licenseKey.loadKeyRing(LicenseKey.class.getResourceAsStream(PUBLIC_KEY), null);
         	licenseKey.loadLicenseEncoded(License2.class.getResourceAsStream(PUBLIC_LIC));
            unlocker = licenseKey.getFeature(FEATURE_KEY1);
            logger.trace("PWD loaded: " + (unlocker != null));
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
	
    public static String convertToString(byte[] data)
    {
    	
    	String newstr = new String();
    	
    	newstr = StringConversionUtil.toAsciiString(data);
 
    	return newstr;
    }
    
    /**
     * Loads the bundled public key ring and encoded license into a LicenseKey and prints the
     * license to standard output. Any failure is printed, not thrown.
     */
    public static void main(String args[]) {
       
    	String myEncryptedText = "kw/6bKXd4la93EcdET4rUgzGZpo6hfm86bJsTbtxlaRgKBuJwkWP2b7FbjgdX41YqXLl4kCVrnquPJEYMP5+hhgZj38W8DbA/Eg3qXFIcXNoioSuDx5xcIbbNv+8GG2j";
    	
    	LicenseKey licenseKey = new LicenseKey();
    	
    	try {
			licenseKey.loadKeyRing(LicenseKey.class.getResourceAsStream(LicenseKey.PUBLIC_KEY), null);
		
    		licenseKey.loadLicenseEncoded(LicenseKey.class.getResourceAsStream(LicenseKey.PUBLIC_LIC));
		
			licenseKey.dumpLicense(System.out);
    	
    	} catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }
}
