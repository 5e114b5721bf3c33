package com.zalvotra.graphics.dataVisualization;

import org.knowm.xchart.SwingWrapper;
import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYChartBuilder;

/**
* A line plot in a window of its own, drawn by XChart.
*/

public class SimplePlot {
	
	private final XYChart chart;
	private final String windowTitle;
	
	/**
	* A new plot with the given axis labels and titles.
	*/
	
	public SimplePlot(String xLabel, String yLabel, String windowTitle, String chartTitle){
		chart = new XYChartBuilder().width(800).height(600)
				.title(chartTitle).xAxisTitle(xLabel).yAxisTitle(yLabel).build();
		this.windowTitle = windowTitle;
	}
	
	/**
	* Adds one line series of points (x[i], y[i]).
	*/
	
	public void addDataSet(float x[], float y[], String name){
		chart.addSeries(name, x, y);
	}
	
	/**
	* Opens a window with every series added.
	*/
	
	public void plot(){
		new SwingWrapper<XYChart>(chart).setTitle(windowTitle).displayChart();
	}
}
