package com.sollaza.riskradar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sollaza.riskradar.WebHarness.Browser;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.util.SecurityServices;
import com.sollaza.riskradar.util.Translator;

public class AccountScreensTest {

	@BeforeClass
	public static void start() throws Exception {
		WebHarness.start();
	}

	/** A licensed non-admin user, new, with a stored (hashed) password, made through the app's own User. */
	private static int makeUser(String name, String password) throws Exception {
		User user = new User();
		user.setUserName(name);
		user.setPassword(SecurityServices.getInstance().encrypt(password));
		user.setIsLicensed("Y");
		user.setSecurityClearance("Secret");
		user.setEmployeeNumber("E-" + name);
		user.setFirstName("Ann");
		user.setLastName("Smith");
		user.setEmailAddress(name + "@example.org");
		user.setDepartment("Quality");
		user.setPhone("555-0100");
		assertTrue(user.save(true, "admin"));
		return user.getId();
	}

	private static String stored(String name, String columns) throws Exception {
		return WebHarness.query("select " + columns + " from users where userName = '" + name + "'");
	}

	/** A value of the password rules, read back since other classes may change them. */
	private static String rule(String column) throws Exception {
		return WebHarness.query("select " + column + " from passwordattributes").trim();
	}

	private static String hash(String password) throws Exception {
		return SecurityServices.getInstance().encrypt(password) + "\n";
	}

	@Test
	public void forgotPasswordFromTheLoginPageStoresTheNewPasswordOnlyForMatchingDetails() throws Exception {
		makeUser("acctForgot", "Start#1234-long");
		Browser browser = new Browser();
		String page = browser.get("/jsp/loginPage.jsp");
		assertTrue(page, page.contains("forgotPassword.jsp"));
		page = browser.get("/jsp/forgotPassword.jsp");
		assertTrue(page, page.contains("name=\"employeeNumberAttr\""));

		page = browser.post("fromActionAttr", "actionForgotPassword", "toActionAttr", "actionLogin",
				"usernameAttr", "acctForgot", "emailAttr", "wrong@example.org", "employeeNumberAttr", "E-acctForgot",
				"firstNameAttr", "Ann", "lastNameAttr", "Smith", "passwordAttr", "Reset#9876-long");
		// the login that follows is refused without a licence
		assertTrue(page, page.contains("LOGIN-1"));
		assertEquals(hash("Start#1234-long"), stored("acctForgot", "password"));
		page = browser.get("/jsp/forgotPassword.jsp");
		assertTrue(page, page.contains(Translator.getText("UNABLE_TO_MATCH_USER")));

		browser.post("fromActionAttr", "actionForgotPassword", "toActionAttr", "actionLogin",
				"usernameAttr", "acctForgot", "emailAttr", "ACCTFORGOT@example.org", "employeeNumberAttr", "E-acctForgot",
				"firstNameAttr", "ann", "lastNameAttr", "Smith", "passwordAttr", "Reset#9876-long");
		assertEquals(hash("Reset#9876-long"), stored("acctForgot", "password"));
		page = browser.get("/jsp/forgotPassword.jsp");
		assertTrue(page, page.contains("password has been changed"));
	}

	@Test
	public void changePasswordWithTheRightOldPasswordStoresTheNewOne() throws Exception {
		int id = makeUser("acctChange", "Start#1234-long");
		Browser browser = new Browser();
		browser.enter("acctChange");
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionChangePasswordNew");
		assertTrue(page, page.contains("name=\"oldPasswordAttr\""));
		page = changePassword(browser, "Start#1234-long", "Better#5678-long");
		assertTrue(page, page.contains("password has been changed"));
		assertEquals(hash("Better#5678-long"), stored("acctChange", "password"));
		assertEquals(hash("Better#5678-long"), WebHarness.query("select password from passwords where userID = " + id
				+ " and password = '" + SecurityServices.getInstance().encrypt("Better#5678-long") + "'"));
	}

	private static String changePassword(Browser browser, String oldPassword, String newPassword) throws Exception {
		return browser.post("fromActionAttr", "actionChangePasswordNew", "toActionAttr", "actionChangePasswordNew",
				"secondaryActionAttr", "", "saveDataAttr", "true",
				"oldPasswordAttr", oldPassword, "newPasswordAttr", newPassword);
	}

	@Test
	public void aPasswordThatBreaksARuleGivesThatRulesMessageAndIsNotStored() throws Exception {
		makeUser("acctRules", "Start#1234-long");
		Browser browser = new Browser();
		browser.enter("acctRules");
		String[][] cases = {
				{ "Wrong#1234", "Good#12345-long", Translator.getText("PASSWORD_OLD_NOT_VALID") },
				{ "Start#1234-long", "Sh#1", "The new password must be a minimum of " + rule("minlength") + " characters." },
				{ "Start#1234-long", "lower#1234-long", Translator.getText("PASSWORD_UPPERCASE") },
				{ "Start#1234-long", "UPPER#1234-LONG", Translator.getText("PASSWORD_LOWERCASE") },
				{ "Start#1234-long", "Nodigit#ab-long", Translator.getText("PASSWORD_ONE_NUMBER") },
				{ "Start#1234-long", "Nospecial12long", Translator.getText("PASSWORD_SPECIAL_CHARACTER") },
				{ "Start#1234-long", "Start#1234-long", "Passwords must be different from the last " + rule("numdifferent") + " passwords used." } };
		for (String[] c : cases) {
			String page = changePassword(browser, c[0], c[1]);
			assertTrue(c[1] + ": " + page, page.contains(c[2]));
			assertFalse(page, page.contains("password has been changed"));
		}
		assertEquals(hash("Start#1234-long"), stored("acctRules", "password"));

		// the 24-hour rule of the admin's password rules, for a user no longer new whose password was just set
		browser.post("fromActionAttr", "", "toActionAttr", "actionChangeInitialPassword", "secondaryActionAttr", "",
				"saveDataAttr", "true", "oldPasswordAttr", "Start#1234-long", "newPasswordAttr", "Fresh#2468-long");
		Browser admin = new Browser();
		admin.enter("admin");
		String[] seed = WebHarness.query("select minlength, numdifferent, daystoexpire from passwordattributes").trim().split("\\|");
		try {
			twentyFourHourRule(admin, seed, "1");
			browser = new Browser();
			browser.enter("acctRules");
			String page = changePassword(browser, "Fresh#2468-long", "Later#1357-long");
			assertTrue(page, page.contains(Translator.getText("PASSWORD_24HOURS")));
			assertEquals(hash("Fresh#2468-long"), stored("acctRules", "password"));
			twentyFourHourRule(admin, seed, "0");
			page = changePassword(browser, "Fresh#2468-long", "Later#1357-long");
			assertTrue(page, page.contains("password has been changed"));
			assertEquals(hash("Later#1357-long"), stored("acctRules", "password"));
		} finally {
			twentyFourHourRule(admin, seed, "0");
		}
	}

	private static void twentyFourHourRule(Browser admin, String[] seed, String flag) throws Exception {
		String page = admin.post("fromActionAttr", "actionAdminPasswordAttributes", "toActionAttr", "actionAdminPasswordAttributes",
				"saveDataAttr", "true", "secondaryActionAttr", "", "passwordMinLengthAttr", seed[0],
				"passwordNumDifferentAttr", seed[1], "passwordDaysToExpireAttr", seed[2], "passwordTwentyFourHourFlagAttr", flag);
		assertTrue(page, page.contains("Saved."));
	}

	@Test
	public void firstLoginPageEnforcesTheRulesThenStoresThePasswordAndClearsTheNewUserFlag() throws Exception {
		makeUser("acctInitial", "Start#1234-long");
		Browser browser = new Browser();
		browser.enter("acctInitial");
		String page = browser.post("fromActionAttr", "", "toActionAttr", "actionChangeInitialPassword");
		assertTrue(page, page.contains("At least " + rule("minlength") + " characters"));
		assertFalse(page, page.contains("password has been changed"));
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionChangeInitialPassword",
				"secondaryActionAttr", "", "saveDataAttr", "true", "oldPasswordAttr", "Start#1234-long", "newPasswordAttr", "short");
		assertTrue(page, page.contains("The new password must be a minimum of " + rule("minlength") + " characters."));
		assertEquals("Y|" + hash("Start#1234-long"), stored("acctInitial", "isNewUser, password"));
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionChangeInitialPassword",
				"secondaryActionAttr", "", "saveDataAttr", "true", "oldPasswordAttr", "Start#1234-long", "newPasswordAttr", "Fresh#2468-long");
		assertTrue(page, page.contains("password has been changed"));
		assertTrue(page, page.contains("toActionAttr=actionProjectList"));
		assertEquals("N|" + hash("Fresh#2468-long"), stored("acctInitial", "isNewUser, password"));
	}

	@Test
	public void profileSavesTheLoggedInUsersDetailsAndKeepsLicenceAndClearance() throws Exception {
		int id = makeUser("acctProfile", "Start#1234-long");
		Browser browser = new Browser();
		// a user who isn't admin reaches the profile, change password and logout from the risk lists
		// (the harness selects project 1 as the project list does under a licence for more projects)
		browser.get("/test/enter?userName=acctProfile&projectID=1");
		String list = browser.post("fromActionAttr", "", "toActionAttr", "actionRiskList");
		String page = browser.get(link(list, "Profile"));
		assertTrue(page, page.contains("value=\"acctProfile@example.org\""));
		page = browser.post("fromActionAttr", "actionChangePassword", "toActionAttr", "actionChangePassword",
				"secondaryActionAttr", "", "saveDataAttr", "true", "userIDAttr", String.valueOf(id),
				"isLicensedAttr", "Y", "securityClearanceAttr", "Secret", "emailAttr", "ann.new@example.org",
				"employeeNumberAttr", "E-acctProfile", "departmentAttr", "Risk Office", "phoneAttr", "555-0199",
				"firstNameAttr", "Anna", "lastNameAttr", "Smithers");
		assertTrue(page, page.contains("value=\"Risk Office\""));
		assertEquals("ann.new@example.org|Risk Office|555-0199|Anna|Smithers|Y|Secret|" + hash("Start#1234-long"),
				stored("acctProfile", "emailAddress, department, phone, firstName, lastName, isLicensed, securityClearance, password"));
		page = browser.get(link(list, "Change password"));
		assertTrue(page, page.contains("name=\"oldPasswordAttr\""));
		page = changePassword(browser, "Start#1234-long", "Better#5678-long");
		assertTrue(page, page.contains("password has been changed"));
		page = browser.get(link(list, "Logout"));
		assertTrue(page, page.contains("name=\"usernameAttr\""));
		page = browser.post("fromActionAttr", "", "toActionAttr", "actionRiskList");
		assertTrue(page, page.contains("name=\"usernameAttr\""));
	}

	/** The address of a page's link, as a browser follows it. */
	private static String link(String page, String label) {
		Matcher m = Pattern.compile("<a href=\"([^\"]+)\">" + label + "</a>").matcher(page);
		assertTrue(page, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	@Test
	public void licencePageShowsNoValidLicenceAndDoesNotStoreATextThatIsNoKey() throws Exception {
		Browser browser = new Browser();
		browser.enter("admin");
		String page = browser.post("fromActionAttr", "actionAdminHome", "toActionAttr", "actionLicenseInfo");
		assertTrue(page, page.contains(Translator.getText("INVALID_LICENSE")));
		assertTrue(page, page.contains(Translator.getText("DEFAULT_LICENSEE_NAME")));
		page = browser.post("fromActionAttr", "actionLicenseInfo", "toActionAttr", "actionLicenseInfo",
				"secondaryActionAttr", "edit", "saveDataAttr", "false");
		assertTrue(page, page.contains("name=\"licenseInformation\""));
		page = browser.post("fromActionAttr", "actionLicenseInfo", "toActionAttr", "actionLicenseInfo",
				"secondaryActionAttr", "save", "saveDataAttr", "true", "licenseInformation", "<= not a licence key =>");
		assertTrue(page, page.contains(Translator.getText("INVALID_LICENSE")));
		assertEquals("", WebHarness.query("select licenseID from licenses where licensekey = 'RRS'"));
	}
}
