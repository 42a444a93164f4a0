/*
 * Stand-in for the commercial ChartDirector library: a step line layer with its one data series;
 * data, x data, line width and labels are accepted and not drawn.
 */
package ChartDirector;

import java.util.Date;

public class StepLineLayer {

	private final DataSet dataSet = new DataSet();

	/**
	 * @return the layer's one data series, whatever the index
	 */
	public DataSet getDataSet(int index) {
		return dataSet;
	}

	public void setXData(double[] xData) {
	}

	public void setXData(Date[] xData) {
	}

	public void setLineWidth(int width) {
	}

	public void addCustomDataLabel(int dataSet, int dataItem, String label, String font) {
	}
}
