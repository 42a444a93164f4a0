package com.sollaza.riskradar.encryption;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LicenseKeyTest
{

    /**
     * The key rings are not shipped, so there is no LOCK password: a new key is closed and no key
     * text decodes into a verified one.
     */
    @Test
    public void licenceStaysClosedWithoutKeyRings()
    {
        LicenseKey key = new LicenseKey();
        assertFalse(key.isValid());
        assertFalse(key.isVerified());

        try
        {
            key.decodeString("AAAAAAAAAAAAAAAAAAAAAA==");
            fail("a key text was decoded without the key rings");
        }
        catch (RuntimeException expected)
        {
        }
        assertFalse(key.isValid());
        assertFalse(key.isVerified());
    }
}
