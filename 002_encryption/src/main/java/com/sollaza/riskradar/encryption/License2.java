package com.sollaza.riskradar.encryption;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.util.Properties;

import org.bouncycastle.openpgp.PGPException;

import com.verhas.licensor.License;

/**
 * A License3j license whose features live in licenseProperties and whose verified flag the
 * subclass can set, as LicenseKey does after decrypting a database key. A new instance holds no
 * features and is not verified.
 */
public class License2 extends License
{

    /**
     * File written by saveLicenceEncoded, in the working directory. LicenseKeyHelper reads the
     * classpath copy /pubringrr.lic back.
     */
    protected static final String LICENSE_FILE = "pubringrr.lic";

    /**
     * Replaces the library's private flag; isVerified reads this one.
     */
    protected boolean verified = false;

    public License2()
    {
        initilizeLicense();
    }

    /**
     * Drops every feature and marks the license as not verified.
     */
    public void initilizeLicense()
    {
        licenseProperties = new Properties();
        verified = false;
    }

    @Override
    public boolean isVerified()
    {
        return verified;
    }

    /**
     * A missing resource arrives as a null stream and is reported as not found.
     */
    @Override
    public License loadKeyRing(InputStream in, byte[] digest) throws IOException
    {
        if (in == null)
        {
            throw new FileNotFoundException("Public key ring not found");
        }
        return super.loadKeyRing(in, digest);
    }

    @Override
    public License loadKey(InputStream in, String userId) throws IOException, PGPException
    {
        if (in == null)
        {
            throw new FileNotFoundException("Secret key ring not found");
        }
        return super.loadKey(in, userId);
    }

    /**
     * Reads a signed license in place of the current features and checks its signature against
     * the key ring loaded before. The features are kept and verified is set only when the
     * signature matches; otherwise no feature is left. The declared exceptions are those of the
     * PGP signature check.
     */
    public void loadLicenseEncoded(InputStream in) throws IOException, PGPException,
            NoSuchAlgorithmException, NoSuchProviderException, SignatureException
    {
        initilizeLicense();
        if (in == null)
        {
            throw new FileNotFoundException("Encoded license not found");
        }
        setLicenseEncoded(in);
        verified = super.isVerified();
        if (!verified)
        {
            licenseProperties = new Properties();
        }
    }

    /**
     * Writes the text made by encodeLicense to LICENSE_FILE.
     */
    public void saveLicenceEncoded(String encoded) throws IOException
    {
        OutputStream out = new FileOutputStream(LICENSE_FILE);
        try
        {
            out.write(encoded.getBytes(StandardCharsets.US_ASCII));
        }
        finally
        {
            out.close();
        }
    }
}
