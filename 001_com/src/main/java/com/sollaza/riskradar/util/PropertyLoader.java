package com.sollaza.riskradar.util;

import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * Loads properties files from the classpath. "/RiskRadarDB", "RiskRadarDB.properties" and
 * "com.sollaza.riskradar.framework.access.ConnectionPool" name the resources
 * "RiskRadarDB.properties" and "com/sollaza/riskradar/framework/access/ConnectionPool.properties".
 * A missing resource gives null.
 */
public class PropertyLoader {

	private static final String SUFFIX = ".properties";

	private PropertyLoader() {
	}

	public static Properties loadProperties(String name, ClassLoader loader) {
		if (name == null) {
			return null;
		}
		if (name.startsWith("/")) {
			name = name.substring(1);
		}
		if (name.endsWith(SUFFIX)) {
			name = name.substring(0, name.length() - SUFFIX.length());
		}
		name = name.replace('.', '/') + SUFFIX;

		if (loader == null) {
			loader = Thread.currentThread().getContextClassLoader();
		}
		if (loader == null) {
			loader = ClassLoader.getSystemClassLoader();
		}

		InputStream in = loader.getResourceAsStream(name);
		if (in == null) {
			return null;
		}
		Properties properties = new Properties();
		try {
			properties.load(in);
		} catch (Exception e) {
			e.printStackTrace();
			properties = null;
		} finally {
			try {
				in.close();
			} catch (Exception ignored) {
			}
		}
		return properties;
	}

	public static Properties loadProperties(String name) {
		return loadProperties(name, Thread.currentThread().getContextClassLoader());
	}

	/**
	 * Prints each entry as key=value; values of keys containing "password" (any case) are masked.
	 */
	public static void printProperties(Map properties) {
		Iterator it = properties.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object value = entry.getValue();
			if (String.valueOf(entry.getKey()).toLowerCase().contains("password")) {
				value = "****";
			}
			System.out.println(entry.getKey() + "=" + value);
		}
	}
}
