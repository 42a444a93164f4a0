package com.sollaza.riskradar.servlets;

import com.sollaza.riskradar.beans.User;

public class UserSessionManager {

	// the user's session id
	private String session_Id;

	// the actual user object
	private User user;

}
