/*
 * Stand-in for the commercial ChartDirector library: an XY chart. Settings, layers and data are
 * accepted but not drawn; makeChart returns a blank PNG of the chart's size filled with its
 * background colour.
 */
package ChartDirector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

public class XYChart {

	private final int width;
	private final int height;
	private final int bgColor;

	public XYChart(int width, int height) {
		this(width, height, 0xffffff, 0x000000, 0);
	}

	public XYChart(int width, int height, int bgColor, int edgeColor, int raisedEffect) {
		this.width = width;
		this.height = height;
		this.bgColor = bgColor;
	}

	public PlotArea setPlotArea(int x, int y, int width, int height) {
		return new PlotArea();
	}

	public PlotArea setPlotArea(int x, int y, int width, int height, int bgColor) {
		return new PlotArea();
	}

	public void addLegend(int x, int y, boolean vertical, String font, double fontSize) {
	}

	public Axis xAxis() {
		return new Axis();
	}

	public Axis xAxis2() {
		return new Axis();
	}

	public Axis yAxis() {
		return new Axis();
	}

	public BarLayer addBarLayer2(int dataCombineMethod) {
		return new BarLayer();
	}

	public BarLayer addBarLayer2(int dataCombineMethod, int depth) {
		return new BarLayer();
	}

	public StepLineLayer addStepLineLayer(double[] data, int color, String name) {
		return new StepLineLayer();
	}

	/**
	 * @return the chart as PNG bytes (every format gives PNG)
	 */
	public byte[] makeChart(int format) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(bgColor & 0xffffff));
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
