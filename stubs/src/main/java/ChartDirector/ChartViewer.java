/*
 * Stand-in for the commercial ChartDirector library: a Swing component that would show a chart; it
 * shows nothing.
 */
package ChartDirector;

import javax.swing.JLabel;

public class ChartViewer extends JLabel {

	public ChartViewer() {
	}
}
