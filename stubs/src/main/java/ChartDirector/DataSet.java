/*
 * Stand-in for the commercial ChartDirector library: one data series of a layer; its symbol is
 * accepted and not drawn.
 */
package ChartDirector;

public class DataSet {

	public void setDataSymbol(int symbol, int size) {
	}
}
