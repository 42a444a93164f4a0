/*
 * Tracks logged-in users in one shared table and builds project user lists filtered by license and
 * access level, reading them through SecurityAccessor. loginUser admits a user only while
 * LicenseManager's concurrent-user limit allows, flags any earlier session under the same name
 * with INVALID_SESSION, and stores the new User under its user name; logoutUser removes it.
 * Accessor failures are logged and become empty collections.
 */
package com.sollaza.riskradar.util;

import com.sollaza.riskradar.Version;
import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.User;
import com.sollaza.riskradar.j2ee.UserProjectAccessor;
import com.sollaza.riskradar.j2ee.dto.Userproject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpSession;

public class SecurityUtil {

	/**
	 * Access levels in rank order; getAccessLevel returns these ids from a Userproject row, or 0
	 * when there is no row.
	 */
	public static final int AUTH_LEVEL_ADMIN = 5;
	public static final int AUTH_LEVEL_RISK_COORDINATOR = 4;
	public static final int AUTH_LEVEL_FULL_UPDATE_USER = 3;
	public static final int AUTH_LEVEL_UPDATE_USER = 2;
	public static final int AUTH_LEVEL_READ_ONLY = 1;
	public static final int AUTH_LEVEL_NONE = 0;
	public static final String INVALID_SESSION = "invalidSession";
	/**
	 * Maps user name to the logged-in User; getLoggedInUsers hands out this same table, so callers
	 * see live changes.
	 */
	private static Hashtable securitySessions = new Hashtable();

	public static Hashtable getLoggedInUsers() {
		return securitySessions;
	}
	
	public static ArrayList getUsersForProject(Project project) {
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor
				.getInstance();
		ArrayList users = null;
		try {
			users = securityAccessor.getUsersForProject(project);
		} catch (Exception exception) {
			Util.handleException(exception);
			users = new ArrayList();
		}
		return users;
	}

	public static ArrayList getRiskCoordinatorsForProject(Project project) {
		ArrayList users = getUsersForProject(project);
		ArrayList rcUsers = new ArrayList();

		for (Iterator i = users.iterator(); i.hasNext();) {
			User user = (User) i.next();

			// An exact match on level 4, so admins at level 5 are not included.
			if (user.getAccessLevel(project) == AUTH_LEVEL_RISK_COORDINATOR) {
				rcUsers.add(user);
			}
		}
		return rcUsers;
	}
	public static ArrayList getLicensedUserArrayListForProject(Project project) {

		return new ArrayList(getLicensedUserListForProject(project).values());
	}
	/**
	 * Returns the project's licensed users, the same list as getLicensedUserArrayListForProject.
	 */
	public static ArrayList getLicensedProjects(Project project) {

		return new ArrayList(getLicensedUserListForProject(project).values());
	}
	public static ArrayList getLicensedUserArrayList() {

		return new ArrayList(getLicensedUserList().values());
	}
	/**
	 * Keys are lower-cased user names in a TreeMap, so values come out sorted by name, and two
	 * names differing only in case keep the later user.
	 */
	public static TreeMap getLicensedUserListForProject(Project project) {
		ArrayList users = getUsersForProject(project);
		TreeMap licensedUsers = new TreeMap();

		for (Iterator i = users.iterator(); i.hasNext();) {
			User user = (User) i.next();

			if (user.isLicensed()) {
				licensedUsers.put(user.getUserName().toLowerCase(), user);
			}
		}
		return licensedUsers;
	}
	public static TreeMap getLicensedUserList() {
		TreeMap users = getUserList();
		TreeMap licensedUsers = new TreeMap();

		for (Iterator i = users.values().iterator(); i.hasNext();) {
			User user = (User) i.next();

			// In standalone mode admins are left out of the licensed list.
			if (!Version.isProductStandalone()) {
				if (user.isLicensed()) {
					licensedUsers.put(user.getUserName().toLowerCase(), user);
				}
				
			} else {
				if (user.isLicensed() && !user.isAdmin()) {
					licensedUsers.put(user.getUserName().toLowerCase(), user);
				}
			}
		}
		if (!Version.isProductStandalone()) {
		}
		
		return licensedUsers;
	}

	public static TreeMap getUserList() {
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor
				.getInstance();
		TreeMap users = null;

		try {
			users = securityAccessor.getUserList();
		} catch (Exception exception) {
			Util.handleException(exception);
			users = new TreeMap();
		}
		return users;
	}

	public static User loginUser(User user) {

		// -1 means no limit; with a limit of 10 and 10 entries the call returns null. The check
		// runs before the same-name lookup, so at the limit a user already in the table is refused
		// too.
		if (LicenseManager.getMaxConcurrentUsers() != -1
				&& LicenseManager.getMaxConcurrentUsers() <= securitySessions
						.size()) {

			return null;
		}

		User object = (User) securitySessions.get(user.getUserName());

		if (object != null) {
			HttpSession session = object.getSession();

			try {
				// The old session receives the new User under INVALID_SESSION; any exception, such
				// as one from an already invalidated session, is ignored.
				session.setAttribute(INVALID_SESSION, user);
			} catch (Exception exception) {
			}
		}

		synchronized (securitySessions) {
			// put replaces an entry with the same name, so logging in again does not raise the
			// count.
			securitySessions.put(user.getUserName(), user);

		}
		return user;
	}

	public static User logoutUser(String userName) {
		// Returns the user that was removed, or null when the name was not logged in.
		User user = (User) securitySessions.get(userName);

		if (user != null) {
			logoutUser(user);
		}
		return user;
	}

	public static void logoutUser(User user) {

		synchronized (securitySessions) {
			securitySessions.remove(user.getUserName());	
		}
	}
	
	public static int getAccessLevel(int userId, int projectId) {
		Userproject userproject = UserProjectAccessor.findWhereUserIDProjectIDEquals(userId, projectId);
		
		if (userproject == null) {
			return AUTH_LEVEL_NONE;
		}
		
		return userproject.getAccessLevelID();
	}
}
