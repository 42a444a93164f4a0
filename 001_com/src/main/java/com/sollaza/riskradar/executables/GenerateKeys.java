package com.sollaza.riskradar.executables;

import com.sollaza.riskradar.util.Util;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * 
 * This utility is used to generate the public and private keys.
 * 
 */
public class GenerateKeys {
	/**
	 * Optional seed. When null, SecureRandom seeds itself.
	 */
	byte[] seed;

	/**
	 * Constructor takes an optional seed for the encryption
	 */
	public GenerateKeys(byte[] seed) {
		super();
		this.seed = seed;
	}

	/** Generate the private and public key and write them to file.
	 * 
	 * @throws Exception
	 */
	public void execute() throws Exception {
		Security.addProvider(new BouncyCastleProvider());
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA","BC");
				
		//Initialize the generator with a random value; without a seed the platform seeds it.
		generator.initialize(1024, seed == null ? new SecureRandom() : new SecureRandom(seed));
		
		//Generate the keys
		Util.logIt("Generating keys...");
		KeyPair keyPair = generator.generateKeyPair();
		
		//Write the public key to a file.
		Util.logIt("Saving public.key...");
		// Keys are written as Java-serialized objects, the format CreateLicense reads back.
		// Existing files are overwritten, so licenses made with an old private key no longer match
		// the new public key.
		ObjectOutputStream out = new ObjectOutputStream(
				new FileOutputStream("public.key"));
		out.writeObject(keyPair.getPublic());
		out.close();
		
		//Write the private key to a file.
		Util.logIt("Saving private.key...");
		out = new ObjectOutputStream(
				new FileOutputStream("private.key"));
		out.writeObject(keyPair.getPrivate());	
		out.close();
		
		Util.logIt("Done!");
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		byte[] seed = null;
		
		if (args.length > 0) {
			// The seed bytes use the platform default charset.
			seed = args[0].getBytes();	
		}
		
		//Write the private and public keys to file.
		GenerateKeys generator = new GenerateKeys(seed);
		try {			
			generator.execute();
		} 
		catch(Exception e) {
			Util.handleException(e);
		}
	}
}
