/*
 * Stand-in for the commercial ChartDirector library: the plot area of a chart; its colours are
 * accepted and not drawn.
 */
package ChartDirector;

public class PlotArea {

	public void setBackground(int color, int altColor) {
	}

	public void setGridColor(int hGridColor, int vGridColor) {
	}
}
