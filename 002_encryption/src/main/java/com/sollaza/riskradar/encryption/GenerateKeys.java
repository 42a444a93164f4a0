/*
 * Generates a 1024-bit RSA key pair through the Bouncy Castle provider, seeded from caller-given
 * bytes, and writes the public and private keys as Java-serialized objects to two files under
 * config-secret. main takes the seed from the first argument or, when there is none, from the
 * current time in milliseconds. It logs any failure instead of rethrowing it.
 */
package com.sollaza.riskradar.encryption;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Security;

import org.apache.log4j.Logger;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class GenerateKeys
{

    byte[] seed;
    private static Logger logger = Logger.getLogger(GenerateKeys.class);
    private static String secringFile ;
    private static String pubringFile;
    
    public GenerateKeys(byte[] seed) {
        this.seed = seed;
    }
    
    public void execute() throws Exception {
        Security.addProvider(new BouncyCastleProvider());
         
        KeyPairGenerator RSAKeyPairGenerator = KeyPairGenerator.getInstance("RSA", "BC");
        // The seed goes to the SecureRandom constructor used for generation, and the modulus is
        // fixed at 1024 bits for both written keys.
        RSAKeyPairGenerator.initialize(1024, new SecureRandom(seed));
        
        logger.info("Generating keys...");
        KeyPair KeyPair = RSAKeyPairGenerator.generateKeyPair();

        // saves public key
        logger.info("Saving public.key...");
        // The path is relative to the working directory, and config-secret must already exist or
        // FileOutputStream throws, which main only logs.
        ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream("config-secret/public.key"));
        output.writeObject(KeyPair.getPublic());
        output.close();

        // saves private key
        logger.info("Saving private.key...");
        output = new ObjectOutputStream(new FileOutputStream("config-secret/private.key"));
        output.writeObject(KeyPair.getPrivate());
        output.close();

        logger.info("Done!");
    }

    public static void main (String[] args) {
        // The default seed is the decimal digits of the millisecond clock, encoded with the
        // platform default charset.
        byte[] seed = Long.toString(System.currentTimeMillis()).getBytes();
        if (args.length > 0)
            seed = args[0].getBytes();

        GenerateKeys gk = new GenerateKeys(seed);
        try {
            gk.execute();
        } catch (Exception e) {
            logger.error(e);
        }
    }
}
