/*
 * Stand-in for the commercial ChartDirector library: a bar layer; its data series and styles are
 * accepted and not drawn.
 */
package ChartDirector;

public class BarLayer {

	public void addDataSet(double[] data, int color) {
	}

	public void addDataSet(double[] data, int color, String name) {
	}

	public void setBorderColor(int color) {
	}

	public TextBox setDataLabelStyle() {
		return new TextBox();
	}

	public void setDataLabelFormat(String format) {
	}
}
