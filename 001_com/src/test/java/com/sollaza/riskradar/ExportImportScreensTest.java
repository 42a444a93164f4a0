/*
 * Drives the export and import screens over HTTP against the running web application and checks
 * both the pages returned and the database rows they leave. A class-level setup saves one
 * subproject with a status category, a milestone and two risks, one with two mitigation steps, and
 * every test reads these shared static fixtures. Each test makes its own Client, which enters as
 * admin through the harness path, keeps the session cookie and posts either form fields to
 * controller.jsp or a hand-built multipart body to uploadHandler.jsp. Exported bytes go straight
 * back into the upload form, so export and import are checked as a round trip, and copies are told
 * from the originals by title together with a project or id filter.
 */
package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Date;
import java.util.Properties;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.beans.Milestone;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;

/**
 * Export and import screens through the real web.xml, servlet, actions and JSPs: project and risk
 * exports imported back through uploadHandler.jsp, the risk details and mitigation steps CSV
 * exports, and the import of old data.
 */
public class ExportImportScreensTest {
	/**
	 * Title prefix for every fixture, so queries by title find only rows this class made; the
	 * trailing space keeps prefix and suffix apart, e.g. T + "plain" gives
	 * "ExportImportScreensTest plain".
	 */
	private static final String T = "ExportImportScreensTest ";
	/**
	 * Written once in start and read by every test; oldDataParent is only the parent chosen for
	 * the old data import.
	 */
	private static Project project, oldDataParent;
	/**
	 * stepped carries two mitigation steps and a description with quotes and a comma; plain has no
	 * steps and a bare description.
	 */
	private static Risk stepped, plain;

	@BeforeClass
	public static void start() throws Exception {
		// Runs before the saves below, which write the rows that the screens export and that
		// WebHarness.query reads back.
		WebHarness.start();
		// A subproject of project 1, saved as actionAdminProjectDetail saves it past the licence's
		// project limit, with a status list, a milestone and two risks, one of them with two
		// mitigation steps.
		project = new Project();
		project.setParentID(1);
		project.setName("EIST");
		project.setTitle(T + "project");
		// Key 4 is the status each risk gets in risk(); the CSV export shows it as "EIST open" and
		// the import test looks it up under valueType 4.
		TreeMap<String, String> statuses = new TreeMap<String, String>();
		statuses.put("4", "EIST open");
		project.setStatusCategories(statuses);
		// The milestone and risks below read project.getId(), so the project must be saved before
		// any of them is built.
		project.save(true, "admin");
		oldDataParent = new Project();
		oldDataParent.setParentID(1);
		oldDataParent.setName("EISTOLD");
		oldDataParent.setTitle(T + "old data parent");
		oldDataParent.save(true, "admin");
		Milestone milestone = new Milestone();
		milestone.setProjectID(project.getId());
		milestone.setName(T + "milestone");
		milestone.setDate(new Date());
		milestone.save(true, "admin");
		// Quotes and a comma force the CSV export to quote the field and double the inner quotes,
		// and the round trip must bring the text back unchanged.
		stepped = risk(T + "stepped", "said \"so\", twice");
		plain = risk(T + "plain", "plain");
		for (int i = 1; i <= 2; i++) {
			MitigationStep step = new MitigationStep();
			step.setProjectRef(project);
			step.setProjectID(project.getId());
			step.setRiskID(stepped.getId());
			// Each step names both the risk and that risk's own mitigation set; the import test's
			// join needs the two to agree.
			step.setMitigationSetID(stepped.getMitigationSet().getId());
			step.setProbability(new BigDecimal("0.30"));
			// The order becomes the stepNumber that the assertions sort by, so step 1 must come
			// out before step 2.
			step.setOrder(i);
			step.setTitle(T + "step " + i);
			step.setResponsiblePerson("admin");
			step.save(true, "admin");
		}
	}

	/**
	 * Builds a risk of project with probability 0.50 and cost impact 3, which the CSV test expects
	 * as exposure 1.50 and level Medium. create runs before title, description, owner and status
	 * are set, and save writes them afterwards; callers then read getId and getMitigationSet from
	 * the returned risk.
	 */
	private static Risk risk(String title, String description) {
		Risk risk = new Risk();
		risk.setProjectRef(project);
		risk.setProjectID(project.getId());
		risk.setProbability(new BigDecimal("0.50"));
		risk.setCostImpact(3);
		risk.create();
		risk.setTitle(title);
		risk.setDescription(description);
		risk.setOwner("admin", "admin");
		// Status 4 is the key put into the project's status categories in start.
		risk.setStatus(4);
		risk.save(false, "admin");
		return risk;
	}

	/**
	 * Exports the subproject as admin, uploads the bytes back through the project import and
	 * checks the copy's parent, milestone, status category, risks with owners and steps field by
	 * field.
	 */
	@Test
	public void projectIsExportedAndImportedBackAsANewSubproject() throws Exception {
		Client admin = new Client(null);
		// The preview lists the subproject as an option labelled name, " - ", title.
		String page = admin.page("fromActionAttr", "", "toActionAttr", "actionAdminExportProjectPreview");
		assertTrue(page, page.contains("<option value=\"" + project.getId() + "\">EIST - " + T + "project</option>"));
		byte[] export = admin.post("fromActionAttr", "actionAdminExportProjectPreview", "toActionAttr", "actionAdminExportProject",
				"importExportTypeAttr", "0", "projectIDAttr", String.valueOf(project.getId()));
		// send records the Content-Disposition of every response, so this reads the header of the
		// export post just made.
		assertEquals("attachment; filename=project.export", admin.disposition);

		page = admin.upload("0", "actionImportExportProjectPreview", export);
		assertTrue(page, page.contains("<p>Import completed successfully.</p>"));
		// The copy shares the fixture's title, so "projectID <> ?" excludes the original; trim
		// drops the trailing newline so the id can be bound as a parameter below.
		String id = query("select projectID from project where title = ? and projectID <> ?", T + "project", project.getId()).trim();
		// The copy lands under project 1, the same parent as the original.
		assertEquals("1\n", query("select parentProjectID from project where projectID = ?", id));
		assertEquals(T + "milestone\n", query("select name from milestone where projectID = ?", id));
		assertEquals("4|EIST open\n", query("select valueID, name from projectvalues where projectID = ? and valueType = 4", id));
		// Ordering by title puts "plain" before "stepped"; the quoted description must survive
		// intact and the owner is resolved to a user name by the subquery.
		assertEquals(T + "plain|plain|admin\n" + T + "stepped|said \"so\", twice|admin\n", query("select title, description,"
				+ " (select userName from users where userID = owner) from risk where projectID = ? order by title", id));
		// The join counts a step only if its set belongs to the same risk and both risk and step
		// lie in the new project, so steps still pointing at the old set or project would be
		// missing.
		assertEquals(T + "stepped|" + T + "step 1\n" + T + "stepped|" + T + "step 2\n", query("select r.title, s.title from mitigationstep s"
				+ " join mitigationset m on m.mitigationSetID = s.mitigationSetID join risk r on r.riskID = m.riskID and r.riskID = s.riskID"
				+ " where r.projectID = ? and s.projectID = ? order by s.stepNumber", id, id));
	}

	/**
	 * Exports only the stepped risk from the subproject and imports it in a session whose current
	 * project is project 1, so the copy is shown with the WIP prefix there.
	 */
	@Test
	public void riskIsExportedAndImportedIntoAnotherProject() throws Exception {
		Client client = new Client(String.valueOf(project.getId()));
		String page = client.page("fromActionAttr", "", "toActionAttr", "actionImportExportRiskPreview");
		// Each risk checkbox is labelled with the project name, "_" and the risk id.
		assertTrue(page, page.contains("name=\"riskIDAttr\" value=\"" + stepped.getId() + "\"> EIST_" + stepped.getId()));
		byte[] export = client.post("fromActionAttr", "actionImportExportRiskPreview", "toActionAttr", "actionExportRisk",
				"importExportTypeAttr", "1", "riskIDAttr", String.valueOf(stepped.getId()));

		// A Client made with null enters on project 1, the import target.
		page = new Client(null).upload("1", "actionImportExportRiskPreview", export);
		assertTrue(page, page.contains("<p>Import completed successfully.</p>") && page.contains("> WIP_"));
		String id = query("select riskID from risk where title = ? and projectID = 1", T + "stepped").trim();
		// The imported risk is listed as WIP_ plus its new id, then its title.
		assertTrue(page, page.contains("WIP_" + id + " " + T + "stepped"));
		// The steps follow the risk into project 1 and hang on a mitigation set of the new risk.
		assertEquals(T + "step 1|1\n" + T + "step 2|1\n", query("select s.title, s.projectID from mitigationstep s join mitigationset m"
				+ " on m.mitigationSetID = s.mitigationSetID and m.riskID = s.riskID where s.riskID = ? order by s.stepNumber", id));
		// Only the selected risk was exported, so plain has no copy in project 1.
		assertEquals("", query("select riskID from risk where title = ? and projectID = 1", T + "plain"));
	}

	/**
	 * The details export of the subproject returns CSV with CRLF line endings, stepped before
	 * plain. Exposure 1.50 matches probability 0.50 times cost impact 3, with the other impacts 0;
	 * the stepped description is quoted and its inner quotes doubled.
	 */
	@Test
	public void riskDetailsExportIsACsvWithTheHeaderAndALinePerRisk() throws Exception {
		String csv = new String(new Client(String.valueOf(project.getId())).post("fromActionAttr", "actionRiskList",
				"toActionAttr", "actionExportRisksDetails"), "UTF-8");
		assertEquals("ID,Title,Description,Owner,Status,State,Probability,Cost impact,Schedule impact,Technical impact,Other impact,Exposure,Level,Identified\r\n"
				+ "EIST_" + stepped.getId() + "," + T + "stepped,\"said \"\"so\"\", twice\",admin,EIST open,Pending,0.50,3,0,0,0,1.50,Medium," + stepped.getIdentificationDate() + "\r\n"
				+ "EIST_" + plain.getId() + "," + T + "plain,plain,admin,EIST open,Pending,0.50,3,0,0,0,1.50,Medium," + plain.getIdentificationDate() + "\r\n", csv);
	}

	/**
	 * The first request opens the stepped risk's mitigation screen, so the following preview lists
	 * that risk's steps.
	 */
	@Test
	public void mitigationStepsExportIsACsvOfTheRisksSteps() throws Exception {
		Client client = new Client(String.valueOf(project.getId()));
		client.page("fromActionAttr", "", "toActionAttr", "actionRiskDetailMitigation", "secondaryActionAttr", "",
				"riskIDAttr", String.valueOf(stepped.getId()));
		String page = client.page("fromActionAttr", "", "toActionAttr", "actionExportMitigationStepsPreview");
		assertTrue(page, page.contains("<td>1</td><td>" + T + "step 1</td>") && page.contains("name=\"riskIDAttr\" value=\"" + stepped.getId()));
		String csv = new String(client.post("fromActionAttr", "actionExportMitigationStepsPreview", "toActionAttr", "actionExportMitigationSteps",
				"importExportTypeAttr", "2", "riskIDAttr", String.valueOf(stepped.getId())), "UTF-8");
		// String.split drops the trailing empty piece after the last CRLF, so three lines mean a
		// header and two steps.
		String[] lines = csv.split("\r\n");
		assertEquals(csv, 3, lines.length);
		assertEquals("Order,Title,Description,Responsible,Start date,Due date,Completed,Completed date,Probability,Level", lines[0]);
		// The empty field after each title is the blank description; only the line starts are
		// compared, since later fields hold dates.
		assertTrue(csv, lines[1].startsWith("1," + T + "step 1,,admin,") && lines[2].startsWith("2," + T + "step 2,,admin,"));
	}

	/**
	 * Bytes that are not an export go through the same upload form and redirect, and the page
	 * reports the failure.
	 */
	@Test
	public void uploadOfAFileThatIsNotAnExportFails() throws Exception {
		String page = new Client(null).upload("0", "actionImportExportProjectPreview", "not an export".getBytes("UTF-8"));
		assertTrue(page, page.contains("<p>Import failed.</p>"));
	}

	/**
	 * Fills an old database from a SQL script, points the import settings at it and imports it
	 * under oldDataParent as admin.
	 */
	@Test
	public void importOfOldDataCopiesTheOldDatabaseIntoANewSubproject() throws Exception {
		// The old database is named after the test database, made from the script of the command-line
		// programs' test; its settings go beside the test's own, where the class path finds them first.
		Properties old = new Properties();
		old.load(getClass().getResourceAsStream("/RiskRadarDB.properties"));
		old.setProperty("JDBC_URL", old.getProperty("JDBC_URL").replace("?", "_old?"));
		// toURI and new File need the properties resource to be a plain file on disk, not an entry
		// inside a jar.
		File settings = new File(new File(getClass().getResource("/RiskRadarDB.properties").toURI()).getParentFile(),
				"RiskRadarDBImport.properties");
		try (OutputStream out = new FileOutputStream(settings)) {
			old.store(out, null);
		}
		String sql = new String(Files.readAllBytes(Paths.get(getClass().getResource("/legacy-import.sql").toURI())), "UTF-8");
		// The whole property set is handed to the driver as connection info along with the renamed
		// URL.
		try (Connection c = DriverManager.getConnection(old.getProperty("JDBC_URL"), old); Statement s = c.createStatement()) {
			// Whole-line "--" comments are removed before splitting on ";", so a semicolon inside
			// a string literal would break a statement; blank pieces after the split are skipped.
			for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";")) {
				if (statement.trim().length() > 0) {
					s.execute(statement);
				}
			}
		}

		Client admin = new Client(null);
		String page = admin.page("fromActionAttr", "actionAdminHome", "toActionAttr", "actionAdminImportOldData");
		// The chosen parent appears in the import screen's project list as its name, " - ", then
		// its title.
		assertTrue(page, page.contains("<option value=\"" + oldDataParent.getId() + "\">EISTOLD - "));
		// secondaryActionAttr importAttr runs the import into the posted project.
		page = admin.page("fromActionAttr", "actionAdminImportOldData", "toActionAttr", "actionAdminImportOldData",
				"secondaryActionAttr", "importAttr", "projectIDAttr", String.valueOf(oldDataParent.getId()));
		assertTrue(page, page.contains("<p>Import completed successfully.</p>"));
		// The imported project is found as the child of oldDataParent with the title the script
		// gives it.
		String id = query("select projectID from project where parentProjectID = ? and title = 'Legacy Radar'", oldDataParent.getId()).trim();
		assertEquals("Legacy supplier late|Legacy step one\n", query("select r.title, s.title from risk r join mitigationstep s"
				+ " on s.riskID = r.riskID where r.projectID = ?", id));
	}

	private static String query(String sql, Object... params) throws Exception {
		return WebHarness.query(sql, params);
	}

	/** A browser entered as admin behind the licence check, in the given current project (null: project 1). */
	private static class Client {
		/**
		 * The name=value part of the last Set-Cookie, sent with each later request so the session
		 * keeps the login and current project.
		 */
		private String cookie;
		/**
		 * Content-Disposition of the last response read by send, null when the response has none.
		 */
		String disposition;

		/**
		 * The response to this enter request sets the session cookie that every later call reuses.
		 */
		Client(String projectID) throws Exception {
			send("/test/enter?userName=admin" + (projectID == null ? "" : "&projectID=" + projectID), null, null);
		}

		/**
		 * Arguments alternate name and value; values are URL-encoded as UTF-8, names are sent as
		 * given, and an odd count throws when i + 1 runs past the end.
		 */
		byte[] post(String... pairs) throws Exception {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < pairs.length; i += 2) {
				sb.append(i > 0 ? "&" : "").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
			}
			return send("/jsp/controller.jsp", "application/x-www-form-urlencoded", sb.toString().getBytes("UTF-8"));
		}

		String page(String... pairs) throws Exception {
			return new String(post(pairs), "UTF-8");
		}

		/** Posts the upload form of the import screens and returns the page its redirect shows. */
		String upload(String type, String toAction, byte[] file) throws Exception {
			// Builds the multipart body by hand with boundary "b", the name given in the content
			// type below; each part ends in CRLF before the next delimiter.
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			String[][] fields = {{"fromActionAttr", ""}, {"toActionAttr", toAction}, {"importExportTypeAttr", type}};
			for (String[] field : fields) {
				body.write(("--b\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n" + field[1] + "\r\n").getBytes("UTF-8"));
			}
			// The file part is named filenameAttr, followed by the raw bytes and the closing
			// "--b--" delimiter.
			body.write("--b\r\nContent-Disposition: form-data; name=\"filenameAttr\"; filename=\"f\"\r\n\r\n".getBytes("UTF-8"));
			body.write(file);
			body.write("\r\n--b--\r\n".getBytes("UTF-8"));
			HttpURLConnection c = open("/jsp/uploadHandler.jsp", "multipart/form-data; boundary=b", body.toByteArray());
			// Redirects are not followed, so the 302 is asserted here and its target fetched by
			// send with the same cookie.
			assertEquals(302, c.getResponseCode());
			// getFile keeps only path and query, because send prefixes the harness base URL
			// itself.
			String location = new URL(c.getHeaderField("Location")).getFile();
			return new String(send(location, null, null), "UTF-8");
		}

		private byte[] send(String path, String contentType, byte[] body) throws Exception {
			HttpURLConnection c = open(path, contentType, body);
			disposition = c.getHeaderField("Content-Disposition");
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			// An error status reads the error stream so failing pages still yield their body; the
			// loop also ends if that stream is null.
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				byte[] buf = new byte[8192];
				for (int n; in != null && (n = in.read(buf)) > 0;) {
					content.write(buf, 0, n);
				}
			}
			return content.toByteArray();
		}

		private HttpURLConnection open(String path, String contentType, byte[] body) throws Exception {
			// WebHarness.start() supplies the base URL that each request path is appended to.
			HttpURLConnection c = (HttpURLConnection) new URL(WebHarness.start() + path).openConnection();
			// Not following redirects lets upload see the 302 and lets the cookie of each response
			// be captured here.
			c.setInstanceFollowRedirects(false);
			if (cookie != null) {
				c.setRequestProperty("Cookie", cookie);
			}
			if (body != null) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", contentType);
				try (OutputStream out = c.getOutputStream()) {
					out.write(body);
				}
			}
			// getHeaderField sends the request; only the part before the first ";" is kept,
			// dropping attributes such as Path.
			if (c.getHeaderField("Set-Cookie") != null) {
				cookie = c.getHeaderField("Set-Cookie").split(";")[0];
			}
			return c;
		}
	}
}
