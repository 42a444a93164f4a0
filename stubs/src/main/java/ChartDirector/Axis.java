/*
 * Stand-in for the commercial ChartDirector library: a chart axis; its scale, labels and zones are
 * accepted and not drawn.
 */
package ChartDirector;

import java.util.Date;

public class Axis {

	public void setLinearScale(double lowerLimit, double upperLimit) {
	}

	public void setLinearScale(double lowerLimit, double upperLimit, double majorTick,
			double minorTick) {
	}

	public void setLinearScale2(double lowerLimit, double upperLimit, String[] labels) {
	}

	public void setDateScale(double lowerLimit, double upperLimit) {
	}

	public void setDateScale2(Date lowerLimit, Date upperLimit, String[] labels) {
	}

	public void setTopMargin(int margin) {
	}

	public void setLabelFormat(String format) {
	}

	public void setLabels(String[] labels) {
	}

	public void setTitle(String title) {
	}

	public void addZone(double startValue, double endValue, int color) {
	}

	public void addLabel(double pos, String label) {
	}
}
