/*
 * Holds one user's login identity, profile details, role flags, per-project access levels and
 * password history, and decides password expiry and password-rule compliance. Setters that change
 * stored data raise the inherited isDirty flag. Persistence goes through the SecurityAccessor
 * singleton: each save, load, delete and verify method catches the database exception, passes it
 * to Util.handleException and returns false. Access levels live in a Hashtable of string project
 * ids to string levels. Two setAccessLevel families push a level down the project tree in
 * different ways: the enterprise form overwrites every descendant, while the plain form only ever
 * raises a child.
 */
package com.sollaza.riskradar.beans;

import com.sollaza.riskradar.access.SecurityAccessor;
import com.sollaza.riskradar.util.Translator;
import com.sollaza.riskradar.util.Util;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Session, login date and IP address are runtime values; their setters leave isDirty untouched.
 */
public class User extends Persistent
{
        private static final long serialVersionUID = 1L;

        private boolean validPassword = true;
        private boolean isNewUser = false;
        private String pkiUserName = "";
        /**
         * Password change time as a decimal string of epoch milliseconds; the empty string means
         * no date is recorded.
         */
        private String passwordDate = "";
	/**
	 * History of encoded passwords as strings; checkPasswordRules compares only its leading
	 * entries against the new encoded password.
	 */
	private Vector passwordList = new Vector();
	private String userName = "";
	private String emailAddress;
	private String password;
	private String ipAddress;
	/**
	 * Keys are project ids and values are access levels, both stored as strings; a missing or
	 * empty value reads as level 0.
	 */
	private Hashtable accessLevels = new Hashtable();
	private javax.servlet.http.HttpSession session;
    private boolean isAdmin;
	private boolean isLicensed;
	private boolean isEnterpriseUser = false;

	// Demographic data taken from the user profile.
	private String employeeNumber;
	private String department;
	private String phone;
	private String firstName;
	private String lastName;
	private String securityClearance;

	private java.util.Date loginDate;

	public User()
	{
	}

	public User(int id)
	{
		this.id = id;
	}

	public User(String id)
	{
		// Integer.parseInt throws NumberFormatException for a non-numeric id.
		this(Integer.parseInt(id));
	}


	  public void setValidPassword(boolean flag)
	  {
	     validPassword = flag;
	  }

	  public boolean getValidPassword()
	  {
	     return validPassword;
	  }

	  public void setPasswordDate(java.util.Date date)
	  {
	    Long longVal;
            // Marks the user dirty only when the millisecond value changes, so re-setting 1000 ms
            // over a stored "1000" is a no-op.
            if(passwordDate.equals("") || new Long(passwordDate).longValue() != date.getTime())
            {
                longVal = new Long(date.getTime());
                passwordDate = longVal.toString();
                isDirty = true;
            }
        }
        
        /**
         * Takes the raw millisecond string as it is, without parsing it or marking the user dirty.
         */
        public void setPasswordDate(String date)
        {
            passwordDate = date;
        }
        
        public String getPasswordDate()
        {
            return(passwordDate);
        }
	  public java.util.Date getPasswordDateObject()
	  {
	     // A null or empty date yields null, which passwordExpired and checkPasswordRules treat as
	     // no recorded change.
	     if (passwordDate != null && !passwordDate.equals(""))
             {
                 Long longVal = new Long(passwordDate);
                 java.util.Date thisDate = new java.util.Date(longVal.longValue());
                 return(thisDate);
             }
             else
                 return null;
          }
       
        public void setLoginDate(java.util.Date loginDate)
	{
	  this.loginDate = loginDate;
	}
	public java.util.Date getLoginDate()
	{
		return loginDate;
	}


	/**
	 * Collects the highest projects in each branch where this user has a nonzero level. For
	 * example, if the root has no entry and its child A has level "2", A is returned and A's own
	 * subprojects are not examined.
	 */
	public ArrayList getTopLevelAccessProjects(java.util.Collection projects)
	{
		ArrayList projectsWithAccess = new ArrayList();
		java.util.Iterator i = projects.iterator();
		while (i.hasNext())
		{
			Project project = (Project) i.next();
			String accessLevel = (String) accessLevels.get(project.getId() + "");
			// A missing entry or "0" means no direct access here, so the search recurses into the
			// subprojects instead.
			if (accessLevel == null || accessLevel.equals("0"))
			{
			 	projectsWithAccess.addAll(getTopLevelAccessProjects(project.getSubprojects().values()));
			}
			else
			{
				projectsWithAccess.add(project);
			}
		}

		return projectsWithAccess;
	}

	public void setAccessLevel(Project project, String newAccessLevel, boolean enterpriseLevel)
	{
		setAccessLevel(project, Integer.parseInt(newAccessLevel), enterpriseLevel);
	}

	/**
	 * Enterprise-style assignment: the flag is cleared first, and then set to newAccessLevel > 0
	 * only when enterpriseLevel is true. Each descendant is overwritten with the same level
	 * through the String overload, and lowering is allowed. Every recursive call sets the flag
	 * from the same level, so a call with level 0 leaves the user non-enterprise.
	 */
	public void setAccessLevel(Project project, int newAccessLevel, boolean enterpriseLevel)
	{
		accessLevels.put(project.getId()+"", newAccessLevel+"");
		setIsEnterpriseUser(false);
		if (enterpriseLevel)
		{
			setIsEnterpriseUser(newAccessLevel > 0);
			//Assign the same access level to child projects as well
			java.util.Enumeration e = project.getSubprojects().elements();
			while (e.hasMoreElements())
			{
				Project subproject = ((Project) e.nextElement());
				setAccessLevel(subproject, newAccessLevel + "", enterpriseLevel);
            }
		}

		isDirty = true;
	}

	public int getAccessLevel(Project project)
	{
		// An empty stored string falls back to 0, just as a missing key does.
		String projectAccess = (String) accessLevels.get(project.getId() + "");

		if(projectAccess != null && projectAccess.length() >= 1)
		{
			return Integer.parseInt(projectAccess);
		}
		else
		{
			return 0;
		}
	}

    public int getAccessLevel(int projectId)
    {
            String projectAccess = (String) accessLevels.get(projectId + "");

            if(projectAccess != null && projectAccess.length() >= 1)
            {
                    return Integer.parseInt(projectAccess);
            }
            else
            {
                    return 0;
            }
    }


	public java.util.Hashtable getAccessLevels()
	{
		return accessLevels;
	}

	/**
	 * Compares references only. Passing back the same table, after changing its contents through
	 * getAccessLevels, does not mark the user dirty.
	 */
	public void setAccessLevels(Hashtable accessLevels)
	{
		if (this.accessLevels != accessLevels)
		{
			this.accessLevels = accessLevels;

			isDirty = true;
		}
	}

	/**
	 * This overloads equals(Object) rather than overriding it, so it runs only when the argument's
	 * static type is User. Two users with id -1 never compare equal, even to each other.
	 */
	public boolean equals(User user)
	{
		if(id != -1 && user.getId() != -1)
		{
			if(id == user.getId())
			{
				return true;
			}
			else
			{
				return false;
			}
		}

		return false;
	}

	public void setSecurityClearance(String securityClearance)
	{
		this.securityClearance = securityClearance;
		isDirty = true;
	}

	public String getSecurityClearance()
	{
		// Each profile getter turns null into "" so callers can concatenate or compare without
		// null checks.
		if(securityClearance == null)
		{
			return "";
		}
		else
		{
		        return securityClearance;
		}
	}

	public void setEmployeeNumber(String employeeNumber)
	{
	        this.employeeNumber = employeeNumber;
	        isDirty = true;
	}

	public String getEmployeeNumber()
	{
		if(employeeNumber == null)
		{
			return "";
		}
		else
		{
	         	return employeeNumber;
		}
	}

	public void setDepartment(String department)
	{
	        this.department = department;
	        isDirty = true;
	}

	public String getDepartment()
	{
		if(department == null)
		{
			return "";
		}
		else
		{
	        	return department;
		}
	}

	public void setPhone(String phone)
	{
	        this.phone = phone;
	        isDirty = true;
	}

	public String getPhone()
	{
		if(phone == null)
		{
			return "";
		}
		else
		{
	         	return phone;
		}
	}

	public void setFirstName(String firstName)
	{
	        this.firstName = firstName;
	        isDirty = true;
	}

	public String getFirstName()
	{
		if(firstName == null)
		{
			return "";
		}
		else
		{
	        	return firstName;
		}
	}

	public void setLastName(String lastName)
	{
       		this.lastName = lastName;
        	isDirty = true;
	}

	public String getLastName()
	{
		if(lastName == null)
		{
			return "";
		}
		else
		{
	         	return lastName;
		}
	}

	public void setIsLicensed(String isLicensed)
	{
		// Only values that start with a capital "Y", such as "Y" or "Yes", give true; "y" and null
		// give false.
		setIsLicensed(isLicensed != null && isLicensed.startsWith("Y"));
	}
        
	public void setIsLicensed(boolean isLicensed)
	{
		this.isLicensed = isLicensed;
		isDirty = true;
	}

	public void setIsEnterpriseUser(String isEnterpriseUser)
	{
		setIsEnterpriseUser(isEnterpriseUser != null && isEnterpriseUser.startsWith("Y"));
	}
        
	public void setIsEnterpriseUser(boolean isEnterpriseUser)
	{
		this.isEnterpriseUser = isEnterpriseUser;
		isDirty = true;
	}

	public boolean isEnterpriseUser()
	{
		return isEnterpriseUser;
	}

	public boolean isLicensed()
	{
		return isLicensed;
	}

        public void setIsAdmin(String isAdmin)
	{
		setIsAdmin(isAdmin != null && isAdmin.startsWith("Y"));
	}
        
        public void setIsAdmin(boolean isAdmin)
	{
	       	this.isAdmin = isAdmin;
	       	isDirty = true;
        }
        
        public boolean isAdmin()
        {
        	return isAdmin;
        }

	public void setIsNewUser(String isNewUser)
	{
	    setIsNewUser(isNewUser != null && isNewUser.startsWith("Y"));
	}
 
	public void setIsNewUser(boolean isNewUser)
	{
	       	this.isNewUser = isNewUser;
	       	isDirty = true;
        }
        
        public boolean isNewUser()
        {
        	return isNewUser;
        }

	public void setSession(javax.servlet.http.HttpSession session)
	{
		this.session = session;
	}

	public javax.servlet.http.HttpSession getSession()
	{
		return session;
	}

	/**
	 * Matches another user when either the user name or the PKI user name is equal and the IP
	 * addresses are also equal.
	 */
	public boolean isValid(User otherUser)
	{
		if(userName.equals(otherUser.getUserName()) && ipAddress.equals(otherUser.getIPAddress()))
		{
			return true;
		}

		if(pkiUserName.equals(otherUser.getpkiUserName()) && ipAddress.equals(otherUser.getIPAddress()))
		{
			return true;
		}

		return false;
	}

	public void setUserName(String userName)
	{
		// Like the other identity setters, this marks the user dirty only when the value actually
		// changes.
		if (this.userName == null || !this.userName.equals(userName))
		{
			this.userName = userName;
			isDirty = true;
		}
	}

	public void setpkiUserName(String pkiUserName)
	{
		if (this.pkiUserName == null || !this.pkiUserName.equals(pkiUserName))
		{
			this.pkiUserName = pkiUserName;
			isDirty = true;
		}
	}

	public void setPasswordList(Vector list)
	{
	  passwordList = list;
	  isDirty = true;
	}

	public Vector getPasswordList()
	{
	  return passwordList;
	}

	public String getUserName()
	{
		if (userName == null) return "";
		else return userName;
	}

	public String getpkiUserName()
	{
		if (pkiUserName == null) return "";
		else return pkiUserName;
	}

	public void setPassword(String password)
	{
		if (this.password == null || !this.password.equals(password))
		{
			this.password = password;
			isDirty = true;
		}
	}

	public String getPassword()
	{
		if (password == null) return "";
		else return password;
	}

	public void setEmailAddress(String emailAddress)
	{
		if (this.emailAddress == null || !this.emailAddress.equals(emailAddress))
		{
			this.emailAddress = emailAddress;
			isDirty = true;
		}
	}

	public String getEmailAddress()
	{
		if (emailAddress == null) return "";
		else return emailAddress;
	}

	public void setIPAddress(String ipAddress)
	{
			this.ipAddress = ipAddress;
	}

	public String getIPAddress()
	{
		if (ipAddress == null) return "";
		else return ipAddress;
	}

	/**
	 * Writes this user's own record through updateUser. A database exception is handled here and
	 * reported as false.
	 */
	public boolean saveSelf(boolean forceSave, String userName)
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			securityAccessor.updateUser(this);

			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}

	/**
	 * Writes the project access data through updateProjects, passing the acting user name along.
	 */
	public boolean saveElements(boolean forceSave, String userName)
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			securityAccessor.updateProjects(this, userName);
			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}

	/**
	 * Catches every Exception here, whereas the other persistence methods catch only SQLException.
	 */
	public boolean loadSelf()
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			securityAccessor.loadUser(this);

			return true;
		}
		catch (Exception exception)
		{
			Util.handleException(exception);
			return false;
		}
	}

	public boolean loadElements()
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			// Projects are loaded before passwords; if loadProjects throws, the password history
			// is not loaded either.
			securityAccessor.loadProjects(this);
                        securityAccessor.loadPasswords(this);
			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}
        
	public boolean loadPasswords()
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
                        securityAccessor.loadPasswords(this);
			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}

	public boolean deleteElements()
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			securityAccessor.deleteProjects(this);

			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}

	public boolean deleteSelf()
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			securityAccessor.deleteUser(this);

			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}

	/**
	 * The result of verifyUser is not read here: true means only that the call completed without
	 * an SQLException.
	 */
	public boolean verify(String userName, String email, String emplNumber, String first, String last)
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			securityAccessor.verifyUser(userName, email, emplNumber, first, last);

			return true;
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}

	public boolean verify(User user)
	{
		SecurityAccessor securityAccessor = (SecurityAccessor) SecurityAccessor.getInstance();
		try
		{
			// Unlike the other overload, this returns the accessor's own boolean answer.
			return securityAccessor.verifyUser(user);
		}
		catch (SQLException sqlException)
		{
			Util.handleException(sqlException);
			return false;
		}
	}


	public void setAccessLevel(Project project, String newAccessLevel)
	{
		setAccessLevel(project, Integer.parseInt(newAccessLevel));
	}

	/**
	 * Plain assignment: the given project is always overwritten, even when that lowers it, but a
	 * subproject is only raised. For example, a child at 3 with a new level of 2 keeps 3, and its
	 * own children are not visited. A child at 1 is raised to 2, and the same rule is then applied
	 * below it. The enterprise flag is not touched.
	 */
	public void setAccessLevel(Project project, int newAccessLevel)
	{
		accessLevels.put(project.getId()+"", newAccessLevel+"");

		//Assign the same access level to child projects.
		java.util.Enumeration e = project.getSubprojects().elements();

		while (e.hasMoreElements())
		{
			int level = 0;
			Project subproject = (Project) e.nextElement();
			String accessLevel = (String) accessLevels.get(subproject.getId()+"");

			// A child with no entry counts as level 0, so any positive new level is pushed to it.
			if (accessLevel != null) level = Integer.parseInt(accessLevel);

            //prevent lowering subproject access.
			if(newAccessLevel > level)
			{
				setAccessLevel(subproject, newAccessLevel + "");
			}
		}

		isDirty = true;
	}

        /**
         * Counts whole elapsed days by integer division. With daysToExpire 90, a password 90.5
         * days old gives 90, which is not greater than 90, so it has not expired; at 91 days it
         * has. With no recorded date it never expires.
         */
        public boolean passwordExpired(int daysToExpire)
	{
		if(getPasswordDateObject() == null)
		    return false;

		boolean flag = false;

		java.util.Date now = new java.util.Date();
		long t1 = now.getTime();
		long t2 = getPasswordDateObject().getTime();

		// milliseconds per day
		long day = 1000*60*60*24;
		long timeDifference = (t1 - t2) / day;

		if(timeDifference > daysToExpire)
		    flag = true;

		return flag;
	}

	/**
	 * Returns "" when the plain password pwd and its encoded form encPwd pass every rule.
	 * Otherwise it returns the message for the first failure, in this order: length, uppercase,
	 * lowercase, digit, special character, history, then the 24-hour rule.
	 */
	public String checkPasswordRules(String pwd, String encPwd)
	{
            // Rule settings are reloaded on every call, so changes take effect at once.
            PasswordAttributes passwordAttributes = new PasswordAttributes();
            passwordAttributes.load();

            boolean lengthCheck = false;
            boolean upperCheck = false;
            boolean lowerCheck = false;
            boolean digitCheck = false;
            boolean specialCharCheck = false;
            boolean oneDayCheck = false;
            boolean uniqueCheck = true;
            java.util.Date now = new java.util.Date();

            // The 24-hour rule is met when no change date exists, when the TwentyFourHour setting
            // is 0, or when at least one full day has passed. A change made 23 hours ago gives 0
            // days, so the rule fails.
            if(getPasswordDateObject() == null)
                oneDayCheck = true;
            else if(passwordAttributes.getTwentyFourHour() == 0)
                oneDayCheck = true;
	    else
            {
                long t1 = now.getTime();
                long t2 = getPasswordDateObject().getTime();

                // milliseconds per day
                long day = 1000*60*60*24;
                long timeDifference = (t1 - t2) / day;

                if(timeDifference > 0)
                    oneDayCheck = true;
           }

           // The length test depends only on the total length, even though it sits inside the
           // loop. An empty pwd never enters the loop, so it fails the length rule first.
           for (int i=0; i<pwd.length(); i++)
	   {
              char s = pwd.charAt(i);
              if (Character.isUpperCase(s)) upperCheck = true;
              if (Character.isLowerCase(s)) lowerCheck = true;
              if (Character.isDigit(s)) digitCheck = true;
              if (pwd.length() >= passwordAttributes.getMinLength())
                  lengthCheck = true;
              // Any character that is neither a letter nor a digit counts as special, including a
              // space.
              if (!Character.isLetterOrDigit(s))
                  specialCharCheck = true;
           }

           int count = 0;
           Enumeration e = passwordList.elements();
           String password;
           Enumeration f = passwordList.elements();
           while (f.hasMoreElements())
              password = (String)f.nextElement();

           // Checks at most getNumDifferent entries from the front of the list. With a limit of 3
           // and the list [a, b, c, d], only a, b and c are compared against encPwd. With a limit
           // of 0 the history rule always passes.
           while (e.hasMoreElements() && count < passwordAttributes.getNumDifferent())
           {
              count++;
              password = (String)e.nextElement();
	      if (password.equals(encPwd))
              {
                  uniqueCheck = false;
                  break;
              }
              else
                  uniqueCheck = true;
	   }

	   // The length and history messages are built in English here, while the other messages come
	   // from Translator keys.
	   if (!lengthCheck)
		return "The new password must be a minimum of " + passwordAttributes.getMinLength() + " characters.";
	   else if (!upperCheck)
		return Translator.getText("PASSWORD_UPPERCASE");
	   else if (!lowerCheck)
		return Translator.getText("PASSWORD_LOWERCASE");
	   else if (!digitCheck)
		return Translator.getText("PASSWORD_ONE_NUMBER");
	   else if(!specialCharCheck)
                return Translator.getText("PASSWORD_SPECIAL_CHARACTER");
           else if (!uniqueCheck)
                return "Passwords must be different from the last " +
			passwordAttributes.getNumDifferent() + " passwords used.";
	   else if (!oneDayCheck && !isNewUser())
	   {
		return Translator.getText("PASSWORD_24HOURS");
	   }
	   else
		return "";
	}
}
