/*
 * Tests the command-line programs by starting each main in a child JVM that shares this test's
 * class path, with a new temporary folder as its working directory, then checking its exit code
 * and printed text. The embedded web app and the emptied test database are set up once, before any
 * test runs. The static settings from RiskRadarDB.properties are shared by every test and supply
 * the JDBC URL for the import settings and for the expected output. Files a program writes, such
 * as the keys and licence, stay in that folder for later steps in the same test.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.security.PublicKey;
import java.security.Security;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The command-line programs, each run by its main in a new JVM in a folder of its own, as the
 * README's commands run them, against the test database.
 */
public class CommandLineProgramsTest {

	/**
	 * Each test gets its own folders, deleted afterwards, so files one program writes are never
	 * seen by another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Properties db = new Properties();

	@BeforeClass
	public static void start() throws Exception {
		// WebHarness.start drops the database named in JDBC_URL and starts Jetty only on its first
		// call in this JVM; later calls reuse the running server.
		WebHarness.start();
		db.load(CommandLineProgramsTest.class.getResourceAsStream("/RiskRadarDB.properties"));
	}

	/** Runs mainClass in a new JVM with this test's class path from dir; returns what it printed. */
	static String run(File dir, String mainClass, String... args) throws Exception {
		// The child uses the running JVM's java binary and class path, so it finds the test
		// resources, including the import settings written below.
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"--add-opens", "java.base/java.lang=ALL-UNNAMED",
				"-cp", System.getProperty("java.class.path"), mainClass));
		command.addAll(Arrays.asList(args));
		// Merging stderr into stdout puts a child's stack trace into the returned text, and so
		// into any failed assertion's message.
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = process.getInputStream();
		byte[] buf = new byte[8192];
		// The output is drained before waitFor, so a child cannot block on a full pipe; read
		// returns -1 once the child closes its output.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		// waitFor returns false after 120 seconds; the message names the program.
		assertTrue(mainClass, process.waitFor(120, TimeUnit.SECONDS));
		// A nonzero exit fails the test with the whole output as the message.
		assertEquals(out.toString("UTF-8"), 0, process.exitValue());
		return out.toString("UTF-8");
	}

	@Test
	public void generateKeysThenCreateLicenseWritesTheLicenceFileThePublicKeyReads() throws Exception {
		File dir = folder.newFolder();
		String out = run(dir, "com.sollaza.riskradar.executables.GenerateKeys");
		assertTrue(out, out.contains("Done!"));

		// a wrong number of arguments gives the usage and writes nothing
		out = run(dir, "com.sollaza.riskradar.executables.CreateLicense", "Example Corp", "Try licence");
		assertTrue(out, out.contains("java CreateLicense <LicenseeName>"));
		// The usage-only run must leave no licence in the folder.
		assertFalse(new File(dir, "RiskRadar.lic").exists());

		out = run(dir, "com.sollaza.riskradar.executables.CreateLicense", "Example Corp", "Try licence",
				"12/31/2030", "5", "10", "2");
		// The path is relative to the child's working directory, which is dir.
		assertTrue(out, out.contains("Saving license to:./RiskRadar.lic"));
		PublicKey key;
		// public.key was written into dir by GenerateKeys above, as a serialized PublicKey.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(dir, "public.key")))) {
			key = (PublicKey) in.readObject();
		}
		// Registering Bouncy Castle lets the "RSA", "BC" lookup below succeed.
		Security.addProvider(new BouncyCastleProvider());
		Cipher cipher = Cipher.getInstance("RSA", "BC");
		cipher.init(Cipher.DECRYPT_MODE, key);
		// The arguments appear in the decrypted text in the order given, each behind its tag and
		// joined by '|'.
		assertEquals("V=|N=Example Corp|D=Try licence|E=12/31/2030|MP=5|MU=10|MCU=2|JC=JC",
				new String(cipher.doFinal(Files.readAllBytes(new File(dir, "RiskRadar.lic").toPath()))));
	}

	@Test
	public void displayLicenseReportsThatThereIsNoLicence() throws Exception {
		String out = run(folder.newFolder(), "com.sollaza.riskradar.executables.DisplayLicense");
		assertTrue(out, out.contains("Loading the license file failed."));
		assertTrue(out, out.contains("Loading->null"));
		assertTrue(out, out.contains("Loaded from:ER"));
	}

	@Test
	public void importOldDataCopiesTheOldDatabaseIntoANewSubproject() throws Exception {
		// the old database is named after the test database; its settings are written beside the
		// test's own
		Properties old = new Properties();
		old.putAll(db);
		// Only the database name changes: a URL ending ".../rr?useSSL=false" becomes
		// ".../rr_old?useSSL=false". The URL must hold a '?'.
		old.setProperty("JDBC_URL", db.getProperty("JDBC_URL").replace("?", "_old?"));
		// Written beside RiskRadarDB.properties, so the file is on the class path the child JVM
		// inherits.
		File settings = new File(new File(getClass().getResource("/RiskRadarDB.properties").toURI()).getParentFile(),
				"RiskRadarDBImport.properties");
		try (OutputStream out = new FileOutputStream(settings)) {
			old.store(out, null);
		}
		// Full-line comments are stripped before the split on ';', so the script's statements must
		// hold no semicolon of their own.
		String sql = new String(Files.readAllBytes(new File(getClass().getResource("/legacy-import.sql").toURI())
				.toPath()), "UTF-8").replaceAll("(?m)^--.*$", "");
		try (Connection c = DriverManager.getConnection(old.getProperty("JDBC_URL"), old);
				Statement s = c.createStatement()) {
			for (String statement : sql.split(";")) {
				// Skips the empty piece after the last ';'.
				if (statement.trim().length() > 0) {
					s.execute(statement);
				}
			}
		}

		// The argument 1 is the parentProjectID that the queries below look for.
		String out = run(folder.newFolder(), "com.sollaza.riskradar.executables.ImportOldData", "1");
		assertTrue(out, out.contains("Import completed successfully."));

		// max picks the newest matching subproject; trim drops the newline that query appends to
		// each row.
		String id = WebHarness.query("select max(projectID) from project where parentProjectID = 1"
				+ " and title = 'Legacy Radar' and lead = 'Old Lead'").trim();
		assertEquals("Legacy Technical|1\n", WebHarness.query("select name, valueID from projectvalues"
				+ " where valueType = 0 and projectID = " + id));
		assertEquals("Legacy supplier late|1|0.60\n", WebHarness.query("select title, riskCategoryID, probability"
				+ " from risk where projectID = " + id));
		assertEquals("Legacy step one\n", WebHarness.query("select title from mitigationstep where projectID = " + id));
		// The ordering fixes the two rows' order.
		assertEquals("Legacy log entry\nLegacy same-day entry\n", WebHarness.query("select comments from riskhistoricallog"
				+ " where projectID = " + id + " order by comments"));
		assertEquals("LPDR|Legacy Design Review\n", WebHarness.query("select name, description from milestone"
				+ " where projectID = " + id));
		// the set's lookup names come from the query's aliases
		assertEquals("Legacy Category|Legacy Customer|Legacy set step\n", WebHarness.query("select s.category,"
				+ " s.secondarySource, t.title from mitigationset s join mitigationstep t"
				+ " on t.mitigationSetID = s.mitigationSetID where s.title = 'Legacy set'"
				+ " order by s.mitigationSetID desc limit 1"));
	}

	@Test
	public void checkJdbcConnectionReportsThisMachinesDatabase() throws Exception {
		String out = run(folder.newFolder(), "com.sollaza.riskradar.util.CheckJDBCConnection");
		assertTrue(out, out.contains("Your JDBC Connectivity Test was Successful!"));
		// The program must report the same URL as the test's own settings.
		assertTrue(out, out.contains("A2. Database URL : " + db.getProperty("JDBC_URL")));
	}

	@Test
	public void projectAccessorPrintsTheProjectTree() throws Exception {
		String out = run(folder.newFolder(), "com.sollaza.riskradar.access.ProjectAccessor");
		assertTrue(out, out.contains("Project=1 Subprojects="));
		assertTrue(out, out.contains("Title=Work in Progress"));
		assertTrue(out, out.contains("finished projects="));
	}

	@Test
	public void versionPasswordRulesAndPasswordHashArePrinted() throws Exception {
		File dir = folder.newFolder();
		String out = run(dir, "com.sollaza.riskradar.Version");
		// The version read in this JVM must match the one the child prints.
		assertTrue(out, out.contains("VERSION = " + Version.getVersionLong()));
		out = run(dir, "com.sollaza.riskradar.util.SecurityLoginUtils");
		assertTrue(out, out.contains("max length<30true") && out.contains("min special=1 true"));
		out = run(dir, "com.sollaza.riskradar.dpatel.test.SecurityServicesAccessor");
		// The hash made here must equal the one the child prints for the same input.
		assertTrue(out, out.contains(com.sollaza.riskradar.util.SecurityServices.getInstance().encrypt("testing")));
	}
}
