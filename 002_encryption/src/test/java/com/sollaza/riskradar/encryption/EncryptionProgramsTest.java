/*
 * Runs each main program of the encryption module in a child JVM whose working directory is a new
 * temporary folder, so any file a program writes lands there and can be checked. run returns the
 * merged output, allows 120 seconds and requires exit code 0. A program that only reports a
 * problem must therefore still end normally.
 */
package com.sollaza.riskradar.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The programs of this module, each run by its main in a new JVM in a folder of its own.
 */
public class EncryptionProgramsTest
{

    /**
     * TemporaryFolder hands out new folders and deletes them after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Runs mainClass in a new JVM with this test's class path from dir; returns what it printed. */
    static String run(File dir, String mainClass) throws Exception
    {
        // The java binary under java.home and the same class path give the child this test's
        // runtime and classes.
        List<String> command = new ArrayList<String>(Arrays.asList(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path"), mainClass));
        // Merging stderr into stdout puts printed exception messages into the returned text.
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buf = new byte[8192];
        // The output is read to its end before waitFor, so a full pipe cannot block the child.
        for (int n; (n = in.read(buf)) > 0;)
        {
            out.write(buf, 0, n);
        }
        assertTrue(mainClass, process.waitFor(120, TimeUnit.SECONDS));
        // The output serves as the failure message, so a nonzero exit shows what the program
        // printed.
        assertEquals(out.toString("UTF-8"), 0, process.exitValue());
        return out.toString("UTF-8");
    }

    @Test
    public void checkKeySizeListsBouncyCastleAndItsCiphers() throws Exception
    {
        String out = run(folder.newFolder(), "com.sollaza.riskradar.encryption.CheckKeySize");
        // A line must begin with the provider name BC followed by a space.
        assertTrue(out, out.contains("\nBC "));
        // (?s) lets .* cross line breaks, so the cipher line may stand anywhere in the output,
        // with its name, spaces, a colon and a bit count.
        assertTrue(out, out.matches("(?s).*PBEWITHSHA256AND128BITAES-CBC-BC +: \\d+bit.*"));
    }

    @Test
    public void generateKeysWritesBothKeysIntoConfigSecret() throws Exception
    {
        File dir = folder.newFolder();
        File secret = new File(dir, "config-secret");
        // The program writes both keys under config-secret in its working directory, which the
        // test makes beforehand.
        secret.mkdir();
        run(dir, "com.sollaza.riskradar.encryption.GenerateKeys");
        assertTrue(new File(secret, "public.key").length() > 0);
        assertTrue(new File(secret, "private.key").length() > 0);
    }

    /** The key rings are not shipped: both programs say so, stop cleanly and write nothing. */
    @Test
    public void licenseKeyProgramsReportTheMissingKeyRings() throws Exception
    {
        File dir = folder.newFolder();
        String out = run(dir, "com.sollaza.riskradar.encryption.LicenseKey");
        assertTrue(out, out.contains("FileNotFoundException: Public key ring not found"));
        out = run(dir, "com.sollaza.riskradar.encryption.LicenseKeyHelper");
        assertTrue(out, out.contains("FileNotFoundException: Secret key ring not found"));
        // An empty folder proves that neither program wrote any file.
        assertEquals(0, dir.list().length);
    }
}
