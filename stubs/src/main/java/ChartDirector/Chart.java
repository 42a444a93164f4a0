/*
 * Stand-in for the commercial ChartDirector library: constants and time conversion. The licence
 * code is accepted and not used.
 */
package ChartDirector;

import java.util.Calendar;
import java.util.Date;

public class Chart {

	/** Output format: PNG image. */
	public static final int PNG = 0;

	public static void setLicenseCode(String code) {
	}

	/**
	 * @return the date as chart time (seconds since 1970-01-01 UTC)
	 */
	public static double CTime(Date date) {
		return date.getTime() / 1000.0;
	}

	public static double CTime(Calendar calendar) {
		return CTime(calendar.getTime());
	}

	public static double[] CTime(Date[] dates) {
		double[] times = new double[dates.length];
		for (int i = 0; i < dates.length; i++)
			times[i] = CTime(dates[i]);
		return times;
	}
}
