/*
 * Registers the Bouncy Castle provider, prints the name of each installed security provider, then
 * prints every cipher algorithm name the platform reports along with the largest key length the
 * cipher policy allows for it.
 */
package com.sollaza.riskradar.encryption;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CheckKeySize
{
    public static void main(String[] args)
    {
        /* Get installed providers */
        Security.addProvider(new BouncyCastleProvider());
        List<Provider> providers = Arrays.asList(Security.getProviders());
        for (Provider provider : providers)
        {
            System.out.printf("%-22s%n", provider.getName());
        }

        /* Get supported algorithms */
        Set<String> algorithms = Security.getAlgorithms("Cipher");
        for (String algorithm : algorithms)
        {

            // Stays 0 when getMaxAllowedKeyLength cannot resolve the name, so that algorithm
            // prints as 0bit and the loop carries on.
            int max = 0;
            try
            {
                max = Cipher.getMaxAllowedKeyLength(algorithm);
            }
            catch (NoSuchAlgorithmException ex)
            {
            }
            System.out.printf("%-60s: %dbit%n", algorithm, max);
        }
    }
}
