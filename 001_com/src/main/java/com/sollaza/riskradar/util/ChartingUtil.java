/*
 * Builds chart images as PNG byte arrays from project risk data with the ChartDirector library.
 * Four project-wide charts sort audit-trail level changes, acceptable-change percentages, changes
 * by target level, and newly identified risks into one slot per calendar month between two dates.
 * Each of them repeats the same month-index and label setup. createChart plots one risk's
 * mitigation steps as a step line of exposure against due date: it first packs two parallel
 * arrays, then picks a monthly, quarterly or yearly axis from the span of due dates. The static
 * initializer registers the license code when the class loads, before any chart can be built; main
 * writes one sample chart to a file and opens a window.
 */
package com.sollaza.riskradar.util;

import ChartDirector.BarLayer;
import ChartDirector.Chart;
import ChartDirector.ChartViewer;
import ChartDirector.StepLineLayer;
import ChartDirector.TextBox;
import ChartDirector.XYChart;

import com.sollaza.riskradar.beans.AuditRecord;
import com.sollaza.riskradar.beans.MitigationStep;
import com.sollaza.riskradar.beans.Project;
import com.sollaza.riskradar.beans.Risk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * This class is used to create charts
 */
public class ChartingUtil extends JFrame
{
	/**
	 * Passed to the chart library by the static initializer below, which reads it once when the
	 * class loads.
	 */
	public static final String CHARTING_LICENSE_CODE = "XXXX-XXXX-XXXX-XXXX-XXXX-XXXX";
	
	static {
		// Runs once at class load, so every chart method in this class runs after the code is
		// registered with the library.
		Chart.setLicenseCode(CHARTING_LICENSE_CODE);
	}
	
	
	/**
	 * Generete the number of risk transitions chart
	 * 
	 * @param project the project to use
	 * @param startDate the start date to use
	 * @param endDate the end date to use
	 * @return byte array of the chart that was created
	 */
	public static byte[] createNumberOfTransitionsChart(Project project, Date startDate, Date endDate)
	{
		XYChart chart;
		int	startMonth, endMonth, startYear, endYear;
		int numTransitions;
		int startIdx;
		int currentYear;
		int currentMonth;
		int intermediateIDX;
		int lastIDX;
		int lastMonth, lastYear;
		Date lastDate;
		
		// Date.getMonth is zero-based (0 is January) and getYear counts from 1900, so the two
		// years below become full years by adding 1900.
		startMonth = startDate.getMonth();
		endMonth   = endDate.getMonth();
		startYear  = (startDate.getYear() + 1900);
		// numTransitions counts calendar months including both ends: March of one year to February
		// of the next gives 12*1 + (1 - 2) + 1 = 12 slots. startIdx is startDate's month as an
		// absolute count (year*12 + month), so a date's slot is its own absolute month minus
		// startIdx.
		endYear    = (endDate.getYear() + 1900);
		
		//determine number of months
		numTransitions = 12 * (endYear - startYear) + (endMonth - startMonth) + 1;
		//create start index
		startIdx = startYear * 12 + startMonth;
		//create lables to display
		String labels[] = new String[numTransitions];
		//create variables for numbers to plot
		double highToLow[] = new double[numTransitions];
		// There is one counter array for each ordered pair of different levels; slot i holds how
		// many changes of that kind were recorded in the i-th month of the range.
		double highToMid[] = new double[numTransitions];
		double midToHigh[] = new double[numTransitions];
		double midToLow[] = new double[numTransitions];
		double lowToHigh[] = new double[numTransitions];
		double lowToMid[] = new double[numTransitions];
		//make label list
		currentYear = startYear;
		currentMonth = startMonth;
		// Month names come from the default locale, so the labels follow it; only the first three
		// characters of each name are used.
		java.text.DateFormatSymbols s = new java.text.DateFormatSymbols();
		String months[] = s.getMonths();
		
		// Labels start at startDate's month and wrap to January of the next year after December.
		// Each label is a month abbreviation, a line break, an apostrophe and the last two digits
		// of the four-digit year.
		for(int i = 0; i < numTransitions; i++)
		{
			if(currentMonth > 11)
			{
				currentMonth = 0;
				currentYear++;
			}
			labels[i] = months[currentMonth++].substring(0,3) + "\n'" + ((currentYear + "").substring(2));
		}
		
		
		//iterate through risks; populate dataset numbers
		for(Iterator riskIterator = project.getRolledUpRisks().iterator(); riskIterator.hasNext();)
		{
			// Each risk is scanned on its own, and lastRecord is reset for every risk, so changes
			// are never paired across two risks.
			Risk currentRisk = (Risk)riskIterator.next();
			AuditRecord lastRecord = null;
			
			for(Enumeration auditEnum = currentRisk.getAuditTrail().elements(); auditEnum.hasMoreElements();)
			{
				AuditRecord currentRecord = (AuditRecord)auditEnum.nextElement();
				Date currentRecordDate = currentRecord.getWhenObject();
				
				// This is the record's absolute month, computed the same way as startIdx, so
				// intermediateIDX - startIdx is its slot index.
				intermediateIDX = currentRecordDate.getMonth() + (12 * (currentRecordDate.getYear()+1900));
				
				// Records outside startDate..endDate are skipped before they can become the
				// baseline or be indexed. This keeps intermediateIDX - startIdx within
				// 0..numTransitions-1 for every record that passes.
				if(currentRecordDate.getTime() < startDate.getTime() || currentRecordDate.getTime() > endDate.getTime())
				{
					continue;
				}
				
				Risk currentRiskState = (Risk)currentRecord.getObject();
				
				// The first in-range record only sets the baseline level. A change is counted when
				// a later record's level differs from the one before it, and it goes in the later
				// record's month.
				if(lastRecord == null)
				{
					lastRecord = currentRecord;
					continue;
				}

				Risk lastRiskState = (Risk)lastRecord.getObject();
				
				// Levels are compared as translated text, so the trend level on each audited state
				// must equal the Translator strings for HIGH, MID or LOW. Equal levels, or any
				// pair not listed here, add to no array.
				if(lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")))
				{
					highToLow[intermediateIDX - startIdx] = highToLow[intermediateIDX - startIdx] + 1;
				} else if(lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")))
				{
					highToMid[intermediateIDX - startIdx] = highToMid[intermediateIDX - startIdx] + 1;					
				} else if(lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")))
				{
					midToHigh[intermediateIDX - startIdx] = midToHigh[intermediateIDX - startIdx] + 1;
				} else if(lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")))
				{
					midToLow[intermediateIDX - startIdx] = midToLow[intermediateIDX - startIdx] + 1;
				} else if(lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")))
				{
					lowToHigh[intermediateIDX - startIdx] = lowToHigh[intermediateIDX - startIdx] + 1;					
				} else if(lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")))
				{
					lowToMid[intermediateIDX - startIdx] = lowToMid[intermediateIDX - startIdx] + 1;
				}
				
				// The baseline moves forward so each record is compared only with the in-range
				// record just before it.
				lastRecord = currentRecord;
			}
			
			/* 
				We dont have any changes for this risk
			*/
			if(lastRecord == null)
			{
				// No in-range record means there is no baseline, so this risk adds nothing.
				continue;
			}
			
			lastDate = lastRecord.getWhenObject();
			
			// lastDate picks the slot for the final comparison, so like the records above it must
			// map inside the arrays.
			if(lastDate.getTime() < startDate.getTime() || lastDate.getTime() > endDate.getTime())
			{
				continue;
			}
			
			// firstRiskState holds the state stored on the last in-range record. It is compared
			// with the risk's present trend level to count one more change, placed in that
			// record's month.
			Risk firstRiskState = (Risk)lastRecord.getObject();

			lastMonth = lastDate.getMonth();
			lastYear  = lastDate.getYear() + 1900;
			lastIDX = lastMonth + (12 * lastYear);
			
			if(firstRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")) && currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")))
			{
				highToLow[lastIDX - startIdx] = highToLow[lastIDX - startIdx] + 1;
			} else if(firstRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")) && currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")))
			{
				highToMid[lastIDX - startIdx] = highToMid[lastIDX - startIdx] + 1;					
			} else if(firstRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")) && currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")))
			{
				midToHigh[lastIDX - startIdx] = midToHigh[lastIDX - startIdx] + 1;
			} else if(firstRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")) && currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")))
			{
				midToLow[lastIDX - startIdx] = midToLow[lastIDX - startIdx] + 1;
			} else if(firstRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")) && currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")))
			{
				lowToHigh[lastIDX - startIdx] = lowToHigh[lastIDX - startIdx] + 1;					
			} else if(firstRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW")) && currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")))
			{
				lowToMid[lastIDX - startIdx] = lowToMid[lastIDX - startIdx] + 1;
			}
		
		}
		
		//create chart object
		chart = new XYChart(820, 300);

		// The plot area and the legend to its right are placed at fixed positions inside the 820
		// by 300 image.
		chart.setPlotArea(45, 25, 700, 240).setBackground(0xffffc0, 0xffffe0);
		chart.addLegend(755, 22, true, "", 8);
		
		/*
			Find maximum for scale
		*/
		double maxValue = 0.0;
		
		// The y-axis top is the largest single monthly count across all six arrays. For example,
		// if the biggest count is 4 mid-to-high changes in one month, the scale runs 0..4.
		for(int i=0; i < highToLow.length; i++)
		{
			if(highToLow[i] > maxValue)
			{
				maxValue = highToLow[i];
			}
		}
		for(int i=0; i < highToMid.length; i++)
		{
			if(highToMid[i] > maxValue)
			{
				maxValue = highToMid[i];
			}
		}
		for(int i=0; i < midToHigh.length; i++)
		{
			if(midToHigh[i] > maxValue)
			{
				maxValue = midToHigh[i];
			}
		}
		for(int i=0; i < midToLow.length; i++)
		{
			if(midToLow[i] > maxValue)
			{
				maxValue = midToLow[i];
			}
		}
		for(int i=0; i < lowToHigh.length; i++)
		{
			if(lowToHigh[i] > maxValue)
			{
				maxValue = lowToHigh[i];
			}
		}
		for(int i=0; i < lowToMid.length; i++)
		{
			if(lowToMid[i] > maxValue)
			{
				maxValue = lowToMid[i];
			}
		}
		
		// The upper bound comes from maxValue; the top margin leaves room above the highest value
		// on the scale.
		chart.yAxis().setLinearScale(0.0, maxValue, 0.0, 0.0);
		chart.yAxis().setTopMargin(20);
		
 		// The labels are whole numbers because the values are counts.
 		chart.yAxis().setLabelFormat("{value|0}");
 		
		chart.xAxis().setLabels(labels);				

		//create data layer
		BarLayer layer = chart.addBarLayer2(3, 3);
		// Datasets are added in a fixed order with fixed colours. Each legend entry is the two
		// translated level names joined by a hyphen, with the from-level first.
		layer.addDataSet(lowToMid, 0xff9933, Translator.getText("RISK_LEVEL_LOW") + "-" + Translator.getText("RISK_LEVEL_MID"));
		layer.addDataSet(lowToHigh, 0xff0000, Translator.getText("RISK_LEVEL_LOW") + "-" + Translator.getText("RISK_LEVEL_HIGH"));
		layer.addDataSet(midToLow, 0x990099, Translator.getText("RISK_LEVEL_MID") + "-" + Translator.getText("RISK_LEVEL_LOW"));
		layer.addDataSet(midToHigh, 0xffff00, Translator.getText("RISK_LEVEL_MID") + "-" + Translator.getText("RISK_LEVEL_HIGH"));
		layer.addDataSet(highToMid, 0x0000ff, Translator.getText("RISK_LEVEL_HIGH") + "-" + Translator.getText("RISK_LEVEL_MID"));
		layer.addDataSet(highToLow, 0x00ff00, Translator.getText("RISK_LEVEL_HIGH") + "-" + Translator.getText("RISK_LEVEL_LOW"));
		
		//output chart
		return chart.makeChart(Chart.PNG);
	
	}
	
	/**
	 * Generate the acceptable transitions chart
	 * 
	 * @param project project to use
	 * @param startDate start date to use
	 * @param endDate end date to use
	 * @return byte array of the chart that was created
	 */
	public static byte[] createAcceptableTransitionsChart(Project project, Date startDate, Date endDate)
	{
		XYChart chart;
		int	startMonth, endMonth, startYear, endYear;
		int numTransitions;
		int startIdx;
		int currentYear;
		int currentMonth;
		int intermediateIDX;
		int lastIDX;
		int lastMonth, lastYear;
		Date lastDate;
		
		// The month count, start index and labels are built the same way as in
		// createNumberOfTransitionsChart; if the slot mapping changes, keep the two in step.
		startMonth = startDate.getMonth();
		endMonth   = endDate.getMonth();
		startYear  = (startDate.getYear() + 1900);
		endYear    = (endDate.getYear() + 1900);
		
		//determine number of months
		numTransitions = 12 * (endYear - startYear) + (endMonth - startMonth) + 1;
		//create start index
		startIdx = startYear * 12 + startMonth;
		//create lables to display
		String labels[] = new String[numTransitions];
		//create variables for numbers to plot
		double acceptableTransitions[] = new double[numTransitions];
		// acceptableTransitions counts changes from HIGH to any other level, or from MID to LOW;
		// transitions counts every change of level. Both use the same month slots.
		double transitions[] = new double[numTransitions];
		//make label list
		currentYear = startYear;
		currentMonth = startMonth;
		java.text.DateFormatSymbols s = new java.text.DateFormatSymbols();
		String months[] = s.getMonths();
		
		for(int i = 0; i < numTransitions; i++)
		{
			if(currentMonth > 11)
			{
				currentMonth = 0;
				currentYear++;
			}
			labels[i] = months[currentMonth++].substring(0,3) + "\n'" + ((currentYear + "").substring(2));
		}
		
		
		//iterate through risks; populate dataset numbers
		for(Iterator riskIterator = project.getRolledUpRisks().iterator(); riskIterator.hasNext();)
		{
			Risk currentRisk = (Risk)riskIterator.next();
			AuditRecord lastRecord = null;
			
			for(Enumeration auditEnum = currentRisk.getAuditTrail().elements(); auditEnum.hasMoreElements();)
			{
				AuditRecord currentRecord = (AuditRecord)auditEnum.nextElement();
				Date currentRecordDate = currentRecord.getWhenObject();
				
				intermediateIDX = currentRecordDate.getMonth() + (12 * (currentRecordDate.getYear()+1900));
				
				// Out-of-range records are skipped so they never become the baseline or index
				// outside the arrays.
				if(currentRecordDate.getTime() < startDate.getTime() || currentRecordDate.getTime() > endDate.getTime())
				{
					continue;
				}
				
				Risk currentRiskState = (Risk)currentRecord.getObject();
				
				// The first in-range record only sets the baseline.
				if(lastRecord == null)
				{
					lastRecord = currentRecord;
					continue;
				}

				Risk lastRiskState = (Risk)lastRecord.getObject();
				
				// Every pair that passes this test has two different levels, so the transitions
				// test below counts it too. A month's acceptable count therefore never exceeds its
				// total.
				if((lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")) && !currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH"))) || (lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")) && currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_LOW"))))
				{
					acceptableTransitions[intermediateIDX - startIdx] = acceptableTransitions[intermediateIDX - startIdx] + 1;
				}
				if(!lastRiskState.getTrendLevel().equals(currentRiskState.getTrendLevel()))
				{
					transitions[intermediateIDX-startIdx]++;
				}
				
				lastRecord = currentRecord;
			}
			
			/* 
				We dont have any changes for this risk
			*/
			if(lastRecord == null)
			{
				continue;
			}
			
			lastDate = lastRecord.getWhenObject();
			
			if(lastDate.getTime() < startDate.getTime() || lastDate.getTime() > endDate.getTime())
			{
				continue;
			}
			
			// The final comparison pairs the last in-range state with the risk's level now and
			// credits the last record's month.
			Risk lastRiskState = (Risk)lastRecord.getObject();

			lastMonth = lastDate.getMonth();
			lastYear  = lastDate.getYear() + 1900;
			lastIDX = lastMonth + (12 * lastYear);
			
			// For the last record, the target level is what the risk reports now, the same level
			// the total below compares against.
			Date now = new Date();
			if((lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")) && !currentRisk.getLevel(now).equals(Translator.getText("RISK_LEVEL_HIGH"))) || (lastRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")) && currentRisk.getLevel(now).equals(Translator.getText("RISK_LEVEL_LOW"))))
			{
				acceptableTransitions[lastIDX - startIdx] = acceptableTransitions[lastIDX - startIdx] + 1;
			}
			if (!lastRiskState.getTrendLevel().equals(currentRisk.getLevel(now)))
			{
				transitions[lastIDX-startIdx]++;
			}
		}
		
		// Counts become percentages for each month: 2 acceptable out of 5 changes gives 2/5*100 =
		// 40. Months with no acceptable change stay at 0 and skip the division. Any month with an
		// acceptable change has a total of at least one, as noted above.
		for(int i=0; i<numTransitions; i++)
		{
			if(acceptableTransitions[i]>0)
			{
				double val = acceptableTransitions[i];
				acceptableTransitions[i] = val/transitions[i]*100.0;
			}
		}
		
		//create chart object
		chart = new XYChart(820, 350);

		chart.setPlotArea(65, 25, 700, 220).setBackground(0xffffff, 0xffffff);
		// The legend sits below the plot area, near the x-axis title.
		chart.addLegend(350, 310, true, "", 8);
		chart.yAxis().setTitle(Translator.getText("ACCEPTABLE_TRANSITIONS"));
		
		chart.yAxis().setLabelFormat("{value}%");
		// The scale is fixed at 0..100 because the values are percentages.
		chart.yAxis().setLinearScale(0.0, 100.0);
 		
		chart.xAxis().setLabels(labels);				
		
		
		chart.xAxis().setTitle(Translator.getText("REPORTING_PERIOD"));

		//create data layer
		BarLayer layer = chart.addBarLayer2(3);
		layer.addDataSet(acceptableTransitions, 0xff8080, Translator.getText("PERCENT_ACCEPTABLE"));
		
		//output chart
		return chart.makeChart(Chart.PNG);
	
	}	
	
	/**
	 * Generate the risk level change chart
	 * 
	 * @param project project to use
	 * @param startDate start date to use
	 * @param endDate end date to use
	 * @return byte array of the chart that was created
	 */
	public static byte[] createRiskLevelChangeChart(Project project, Date startDate, Date endDate)
	{
		XYChart chart;
		int	startMonth, endMonth, startYear, endYear;
		int numTransitions;
		int startIdx;
		int currentYear;
		int currentMonth;
		int intermediateIDX;
		int lastIDX;
		int lastMonth, lastYear;
		Date lastDate;
		
		// The month slots, start index and labels are the same as in the other range charts.
		startMonth = startDate.getMonth();
		endMonth   = endDate.getMonth();
		startYear  = (startDate.getYear() + 1900);
		endYear    = (endDate.getYear() + 1900);
		
		//determine number of months
		numTransitions = 12 * (endYear - startYear) + (endMonth - startMonth) + 1;
		//create start index
		startIdx = startYear * 12 + startMonth;
		//create lables to display
		String labels[] = new String[numTransitions];
		//create variables for numbers to plot
		double to_H[] = new double[numTransitions];
		// to_H, to_M and to_L count changes by the level moved to, in each month slot.
		double to_M[] = new double[numTransitions];
		double to_L[] = new double[numTransitions];
		//make label list
		currentYear = startYear;
		currentMonth = startMonth;
		java.text.DateFormatSymbols s = new java.text.DateFormatSymbols();
		String months[] = s.getMonths();
		
		for(int i = 0; i < numTransitions; i++)
		{
			if(currentMonth > 11)
			{
				currentMonth = 0;
				currentYear++;
			}
			labels[i] = months[currentMonth++].substring(0,3) + "\n'" + ((currentYear + "").substring(2));
		}
		
		
		//iterate through risks; populate dataset numbers
		for(Iterator riskIterator = project.getRolledUpRisks().iterator(); riskIterator.hasNext();)
		{
			Risk currentRisk = (Risk)riskIterator.next();
			AuditRecord lastRecord = null;
			
			for(Enumeration auditEnum = currentRisk.getAuditTrail().elements(); auditEnum.hasMoreElements();)
			{
				AuditRecord currentRecord = (AuditRecord)auditEnum.nextElement();
				Date currentRecordDate = currentRecord.getWhenObject();
				
				intermediateIDX = currentRecordDate.getMonth() + (12 * (currentRecordDate.getYear()+1900));
				
				if(currentRecordDate.getTime() < startDate.getTime() || currentRecordDate.getTime() > endDate.getTime())
				{
					continue;
				}
				
				Risk currentRiskState = (Risk)currentRecord.getObject();
				
				if(lastRecord == null)
				{
					lastRecord = currentRecord;
					continue;
				}

				Risk lastRiskState = (Risk)lastRecord.getObject();
				
				// Only real changes count; a record at the same level as the one before it adds
				// nothing.
				if(!lastRiskState.getTrendLevel().equals(currentRiskState.getTrendLevel()))
				{
					// Any level that is not the HIGH or MID text goes into to_L, including values
					// that match none of the three level texts.
					if (currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")))
					{
						to_H[intermediateIDX-startIdx]++;
					}
					else if (currentRiskState.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")))
					{
						to_M[intermediateIDX-startIdx]++;
					}
					else
					{
						to_L[intermediateIDX-startIdx]++;
					}
				}
				
				lastRecord = currentRecord;
			}
			
			/* 
				We dont have any changes for this risk
			*/
			if(lastRecord == null)
			{
				continue;
			}
			
			lastDate = lastRecord.getWhenObject();
			
			if(lastDate.getTime() < startDate.getTime() || lastDate.getTime() > endDate.getTime())
			{
				continue;
			}
			
			Risk lastRiskState = (Risk)lastRecord.getObject();

			lastMonth = lastDate.getMonth();
			lastYear  = lastDate.getYear() + 1900;
			lastIDX = lastMonth + (12 * lastYear);
			
			// This compares the last in-range state with the risk's present trend level. If they
			// differ, the level now held is credited in the last record's month.
			if (!lastRiskState.getTrendLevel().equals(currentRisk.getTrendLevel()))
			{
				if (currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_HIGH")))
				{
					to_H[lastIDX-startIdx]++;
				}
				else if (currentRisk.getTrendLevel().equals(Translator.getText("RISK_LEVEL_MID")))
				{
					to_M[lastIDX-startIdx]++;
				}
				else
				{
					to_L[lastIDX-startIdx]++;
				}
			}
		}
		
		//create chart object
		chart = new XYChart(800, 300, 0xFFFFFF, 0x000000, 1);

		chart.setPlotArea(50, 20, 720, 240, 0xffffff);
		chart.xAxis().setLabels(labels);
		
		//create data layer
		BarLayer layer = chart.addBarLayer2(4);
		// The bars use the project's own level colours, so they match how that project colours
		// HIGH, MID and LOW.
		layer.addDataSet(to_H, project.getHighLevelColor());
		layer.addDataSet(to_M, project.getMidLevelColor());
		layer.addDataSet(to_L, project.getLowLevelColor());
		layer.setBorderColor(0xff000000);
		
		// set up labels
		
		TextBox textbox = layer.setDataLabelStyle();
		// Each bar shows its count as a data label.
		textbox.setAlignment(5);
		layer.setDataLabelFormat("{value}");
		
		return chart.makeChart(Chart.PNG);
	
	}	
	
	/**
	 * Create a chart of mitigation steps for a risk
	 * 
	 * @param risk the risk to use
	 * @return byte array of the chart that was created
	 */	
	public static byte[] createChart(Risk risk) throws Exception
	{
		// The project supplies the y-axis bounds, the level-zone limits and their colours.
		Project project = risk.getProjectFromRef();
		// Both arrays list only steps that have a due date, in list order, so yData[i] and
		// xData[i] describe the same step.
		double yData[] = createYDataset(risk);
		Date   xData[] = createXDataset(risk);
		
		// xData has one slot per mitigation step with a due date, so it is empty when no step has
		// a due date.
		if(xData.length < 1)
		{
			return null;
		}
		
		XYChart chart = new XYChart(500, 270, 0xe0e0ff, 0xccccff, 1);
		chart.setPlotArea(50, 50, 420, 180, 0xffffff).setGridColor(0xff000000, 0xff000000);

		// Only the two end labels go here; the mid label is added separately below, at the centre
		// of the mid band.
		String risk_levels[] = new String[2];
		
		risk_levels[0] = Translator.getText("RISK_LEVEL_DESCRIPTION_LOW");
		risk_levels[1] = Translator.getText("RISK_LEVEL_DESCRIPTION_HIGH");
		
		chart.yAxis().setLabelFormat("{value}");

		// yMin and yMax are products of project factors at the project's cube size. They bound the
		// scale and the two outer zones.
		float yMin = project.getXAxisValue1Factor() * project.getYAxisFactor(project.getCubeSize()).floatValue();
		float yMax = project.getYAxisValue1Factor().floatValue() * project.getXAxisFactor(project.getCubeSize());

		// Three bands shade the y-axis: low from yMin up to the minimum mid level, mid between the
		// two mid limits, and high from the maximum mid level up to yMax.
		chart.yAxis().addZone(yMin, project.getMinMidRiskLevel().doubleValue(), project.getLowLevelColor());
		chart.yAxis().addZone(project.getMinMidRiskLevel().doubleValue(), project.getMaxMidRiskLevel().doubleValue(), project.getMidLevelColor());
		chart.yAxis().addZone(project.getMaxMidRiskLevel().doubleValue(), yMax, project.getHighLevelColor());

		chart.yAxis().setLinearScale2(yMin, yMax, risk_levels);
		
		// The mid label sits halfway between the mid limits; limits of 4 and 10 put it at 7.
		chart.yAxis().addLabel((project.getMinMidRiskLevel().doubleValue() + risk.getProjectFromRef().getMaxMidRiskLevel().doubleValue()) / 2.0 ,Translator.getText("RISK_LEVEL_DESCRIPTION_MID"));
	
		// The first and last due dates are taken as the ends of the span, so the steps list is
		// expected to be in due-date order.
		GregorianCalendar originalStartDate = new GregorianCalendar();
		originalStartDate.setTime(xData[0]);
		GregorianCalendar originalEndDate = new GregorianCalendar();
		originalEndDate.setTime(xData[xData.length-1]);

		int startYear = originalStartDate.get(GregorianCalendar.YEAR);
		int startMonth = originalStartDate.get(GregorianCalendar.MONTH);
		
		int endYear = originalEndDate.get(GregorianCalendar.YEAR);
		int endMonth = originalEndDate.get(GregorianCalendar.MONTH);
		
		// The inclusive month count decides the axis. January to December of one year is 12, so
		// monthly. January to the next January is 13, so quarterly. 37 or more months gives
		// yearly.
		int months = (endYear - startYear)*12 + (endMonth - startMonth) + 1;

		if(months < 13)
		{
			return createMonthlyChart(chart, xData, yData, risk);
		} else if(months < 37)
		{
			return createQuarterlyChart(chart, xData, yData, risk);
		} else
		{
			return createYearlyChart(chart, xData, yData, risk);
		}
	}
	
	
	
	
	/**
	 * Internal method to create monthly charts
	 * 
	 * @param chart chart object to use
	 * @param xData x axis data
	 * @param yData y axis data
	 * @param risk the risk to use
	 * @return byte array of the chart that was created
	 */		
	public static byte[] createMonthlyChart(XYChart chart, Date xData[], double yData[], Risk risk) throws Exception
	{
		byte[] buffer;
		// Month names follow the default locale, as in the range charts.
		java.text.DateFormatSymbols s = new java.text.DateFormatSymbols();
		String months[] = s.getMonths();
		int startYear, startMonth, endYear, endMonth, months_i;
		int currentYear, currentMonth;
		
		GregorianCalendar originalStartDate;
		GregorianCalendar startDate;
		GregorianCalendar endDate;
		GregorianCalendar originalEndDate;
		StepLineLayer stepLineLayer;
		
		originalStartDate = new GregorianCalendar();
		originalStartDate.setTime(xData[0]);
		originalEndDate = new GregorianCalendar();
		originalEndDate.setTime(xData[xData.length-1]);

		startYear = originalStartDate.get(GregorianCalendar.YEAR);
		startMonth = originalStartDate.get(GregorianCalendar.MONTH);
		endYear = originalEndDate.get(GregorianCalendar.YEAR);
		endMonth = originalEndDate.get(GregorianCalendar.MONTH);
		// There is one label per calendar month, from the first due date's month to the last
		// one's, inclusive.
		months_i = (endYear - startYear)*12 + (endMonth - startMonth) + 1;
		
		String labels[] = new String[months_i];
		
		currentYear = startYear;
		currentMonth = startMonth;
		
		if(currentMonth < 0)
		{
			currentMonth = 11;
			currentYear--;
		}
		
		// Here the label is written before the month advances, so the wrap to January happens
		// after December's label is made.
		for(int i=0; i < months_i; i++)
		{
			labels[i] = months[currentMonth++].substring(0,3) + "\n'" + ((currentYear + "").substring(2));
			if(currentMonth > 11)
			{
				currentMonth = 0;
				currentYear++;
			}
		}

		// Both ends are rebuilt from year, month and day only, so the time of day on the due dates
		// is dropped from the axis ends.
		startDate = new GregorianCalendar(originalStartDate.get(GregorianCalendar.YEAR), originalStartDate.get(GregorianCalendar.MONTH), originalStartDate.get(GregorianCalendar.DAY_OF_MONTH));
		endDate = new GregorianCalendar(originalEndDate.get(GregorianCalendar.YEAR), originalEndDate.get(GregorianCalendar.MONTH), originalEndDate.get(GregorianCalendar.DAY_OF_MONTH));

		// The axis runs from the first due date's day to the last one's, with the month labels
		// spread over that span.
		chart.xAxis2().setDateScale2(startDate.getTime(), endDate.getTime(), labels);
		
		// The step line draws each step's exposure and holds it until the next due date; the x
		// values are converted to chart times with CTime.
		stepLineLayer = chart.addStepLineLayer(yData, 0x000000, risk.getTitle());
		stepLineLayer.setXData(Chart.CTime(xData));
		stepLineLayer.setLineWidth(2);		
		stepLineLayer.getDataSet(0).setDataSymbol(2, 13);				
	 	// Labels are numbered 1..n, where n is the size of the risk's mitigation-step map. Label i
	 	// is attached to data point i-1 and padded with spaces so it sits beside the symbol.
	 	int mitigationSteps = risk.getMitigationSet().getMitigationSteps().values().size();
	 
	 	for (int i = 1; i <= mitigationSteps; i++)  
	 	{
			stepLineLayer.addCustomDataLabel(0, i - 1, "     " + i, "Arial Bold");
	 	}

		buffer = chart.makeChart(Chart.PNG);
		return buffer;
	}
	
	
	/**
	 * Internal method to create quarterly charts
	 * 
	 * @param chart chart object to use
	 * @param xData x axis data
	 * @param yData y axis data
	 * @param risk the risk to use
	 * @return byte array of the chart that was created
	 */		
	public static byte[] createQuarterlyChart(XYChart chart, Date xData[], double yData[], Risk risk) throws Exception
	{
		byte[] buffer;
		int startYear, startMonth, endYear, endMonth, months_i;
		int currentYear, currentMonth;
		
		GregorianCalendar originalStartDate;
		GregorianCalendar startDate;
		GregorianCalendar endDate;
		GregorianCalendar originalEndDate;
		StepLineLayer stepLineLayer;

		originalStartDate = new GregorianCalendar();
		originalStartDate.setTime(xData[0]);
		originalEndDate = new GregorianCalendar();
		originalEndDate.setTime(xData[xData.length-1]);

		startYear = originalStartDate.get(GregorianCalendar.YEAR);
		startMonth = originalStartDate.get(GregorianCalendar.MONTH);
		endYear = originalEndDate.get(GregorianCalendar.YEAR);
		endMonth = originalEndDate.get(GregorianCalendar.MONTH);
		
		// This snaps the start back to the first month of its quarter and the end forward to the
		// last month of its quarter. May (4) becomes 4 - 1 = 3 (April); August (7) becomes 7 + (2
		// - 1) = 8 (September).
		startMonth = startMonth - (startMonth % 3);
		endMonth = endMonth + (2 - (endMonth % 3));
		
		// The axis ends become the first day of the start quarter and the last day of the end
		// quarter; day 0 of endMonth + 1 rolls back to the last day of endMonth.
		originalStartDate.setTime(new Date(startYear - 1900, startMonth, 1));
		originalEndDate.setTime(new Date(endYear - 1900, endMonth + 1, 0));
		
		// The quarter count is inclusive: April of year Y to September of year Y+1 gives 1*4 + (8
		// - 3)/3 + 1 = 4 + 1 + 1 = 6 labels.
		months_i = (endYear - startYear)*4 + (endMonth - startMonth) / 3 + 1;
		
		String labels[] = new String[months_i];
		
		currentYear = startYear;
		currentMonth = startMonth;
		
		if(currentMonth < 0)
		{
			currentMonth = 11;
			currentYear--;
		}
	
		// currentMonth is always 0, 3, 6 or 9, and each label names its quarter. Adding 3 to 9
		// gives 12, which wraps to 0 in the next year.
		for(int i=0; i < months_i; i++)
		{
			labels[i] = currentMonth < 3 ? "Q1\n'" + ((currentYear + "").substring(2)) : currentMonth < 6 ? "Q2\n'" + ((currentYear + "").substring(2)) : currentMonth < 9 ? "Q3\n'" + ((currentYear + "").substring(2)) : "Q4\n'" + ((currentYear + "").substring(2));
			currentMonth += 3;
			if(currentMonth > 9)
			{
				currentMonth -= 12;
				currentYear++;
			}
		}

		startDate = new GregorianCalendar(originalStartDate.get(GregorianCalendar.YEAR), originalStartDate.get(GregorianCalendar.MONTH), originalStartDate.get(GregorianCalendar.DAY_OF_MONTH));
		endDate = new GregorianCalendar(originalEndDate.get(GregorianCalendar.YEAR), originalEndDate.get(GregorianCalendar.MONTH), originalEndDate.get(GregorianCalendar.DAY_OF_MONTH));

		chart.xAxis2().setDateScale2(startDate.getTime(), endDate.getTime(), labels);
		
		stepLineLayer = chart.addStepLineLayer(yData, 0x000000, risk.getTitle());
		stepLineLayer.setXData(xData);
		stepLineLayer.setLineWidth(2);		
		stepLineLayer.getDataSet(0).setDataSymbol(2, 13);				
	 	// These are the same numbered point labels as in the monthly chart.
	 	int mitigationSteps = risk.getMitigationSet().getMitigationSteps().values().size();
	 
	 	for (int i = 1; i <= mitigationSteps; i++) 
	 	{
			stepLineLayer.addCustomDataLabel(0, i - 1, "     " + i, "Arial Bold");
	 	}

		buffer = chart.makeChart(Chart.PNG);
		return buffer;
	}
	
	
	/**
	 * Internal method to create yearly charts
	 * 
	 * @param chart chart object to use
	 * @param xData x axis data
	 * @param yData y axis data
	 * @param risk the risk to use
	 * @return byte array of the chart that was created
	 */		
	public static byte[] createYearlyChart(XYChart chart, Date xData[], double yData[], Risk risk) throws Exception
	{
		byte[] buffer;
		int startYear, endYear, months_i;
		int currentYear;
		
		GregorianCalendar originalStartDate;
		GregorianCalendar startDate;
		GregorianCalendar endDate;
		GregorianCalendar originalEndDate;
		StepLineLayer stepLineLayer;

		originalStartDate = new GregorianCalendar();
		originalStartDate.setTime(xData[0]);
		originalEndDate = new GregorianCalendar();
		originalEndDate.setTime(xData[xData.length-1]);

		startYear = originalStartDate.get(GregorianCalendar.YEAR);
		endYear = originalEndDate.get(GregorianCalendar.YEAR);
		
		// The axis spans whole calendar years: January 1 of the first year to day 0 of the next
		// January, which is December 31 of the last year.
		originalStartDate.setTime(new Date(startYear - 1900, 0, 1));
		originalEndDate.setTime(new Date(endYear + 1 - 1900, 0, 0));
		
		// There is one label per year, inclusive, so a span touching three calendar years gives
		// three labels.
		months_i = (endYear - startYear + 1);
		
		String labels[] = new String[months_i];
		
		currentYear = startYear;

		for(int i=0; i < months_i; i++)
		{
			labels[i] = "'" + ((currentYear + "").substring(2));
			currentYear++;
		}

		startDate = new GregorianCalendar(originalStartDate.get(GregorianCalendar.YEAR), originalStartDate.get(GregorianCalendar.MONTH), originalStartDate.get(GregorianCalendar.DAY_OF_MONTH));
		endDate = new GregorianCalendar(originalEndDate.get(GregorianCalendar.YEAR), originalEndDate.get(GregorianCalendar.MONTH), originalEndDate.get(GregorianCalendar.DAY_OF_MONTH));

		// Only the two ends of the scale are set here; no label array is passed, unlike the
		// monthly and quarterly charts.
		chart.xAxis2().setDateScale(Chart.CTime(startDate), Chart.CTime(endDate));
		
		stepLineLayer = chart.addStepLineLayer(yData, 0x000000, risk.getTitle());
		stepLineLayer.setXData(Chart.CTime(xData));
		stepLineLayer.setLineWidth(2);		
		stepLineLayer.getDataSet(0).setDataSymbol(2, 13);				
	 	int mitigationSteps = risk.getMitigationSet().getMitigationSteps().values().size();
	 
	 	for (int i = 1; i <= mitigationSteps; i++) 
	 	{
			stepLineLayer.addCustomDataLabel(0, i - 1, "     " + i, "Arial Bold");
	 	}

		buffer = chart.makeChart(Chart.PNG);
		return buffer;
	}
	
	
	
	
	
	/**
	 * Internal method to create the y axis data
	 * 
	 * @param risk risk to use
	 * @return double array containing the y axis data
	 */	
	private static double[] createYDataset(Risk risk)
	{
		// The array has one slot per step with a due date, filled in list order.
		ArrayList steps = risk.getMitigationSet().getMitigationStepsAsArrayList();
		// The array is sized for every step, and the unused tail is trimmed on return.
		double	yDataSet[] = new double[steps.size()];
		int		x = 0;


		for (Iterator it = steps.iterator(); it.hasNext();)
		{
			MitigationStep step = (MitigationStep)it.next();
			
			if(step.getDueDateObject() != null)
			{
				// Exposure is read only for steps with a due date, so undated steps leave no gap
				// in the array.
				yDataSet[x++] = step.getExposure().doubleValue();
			}
			
		}
		
		// x is the number of dated steps: 5 steps with 3 dated give an array of length 3.
		return Arrays.copyOf(yDataSet, x);
	}


	/**
	 * Internal method to create the x axis data
	 * 
	 * @param risk risk to use
	 * @return Date array containing the x axis data
	 */		private static Date[] createXDataset(Risk risk) throws Exception
	{


		// Packed the same way as createYDataset, so index i refers to the same step in both
		// arrays.
		ArrayList steps = risk.getMitigationSet().getMitigationStepsAsArrayList();
		// The array is sized for every step and trimmed at the end, as in createYDataset.
		Date	xDataSet[] = new Date[steps.size()];
		int		x = 0;


		Date lastDate = null;
		
		for (Iterator it = steps.iterator(); it.hasNext();)  
		{
			MitigationStep step = (MitigationStep)it.next();


			if(step.getDueDateObject() != null)
			{
				// This is a trace for test mode; lastDate is the due date of the previous dated
				// step, or null for the first one.
				if(Util.TEST_MODE)
				{
					Util.logIt("createXDataset: Risk ID:" + risk.getId() + " " + "Step ID: " + step.getId() + " Exposure: " + step.getExposure() + " Step Title: " + step.getTitle() + " Due Date: " + step.getDueDate() + " Last Date: " + lastDate);
				}
				lastDate = step.getDueDateObject();
				xDataSet[x++] = step.getDueDateObject();
			}
		}


		return Arrays.copyOf(xDataSet, x);

	}
	
	
	/**
	 * Generate the new risks chart
	 * 
	 * @param project the project to use
	 * @param startDate start date to use
	 * @param endDate end date to use
	 * @return byte array of the chart that was created
	 */
	public static byte[] createNewRisksIdentifiedChart(Project project, Date startDate, Date endDate)
	{
		XYChart chart;
		int	startMonth, endMonth, startYear, endYear;
		int numMonths;
		int currentYear;
		int currentMonth;
		
		startMonth = startDate.getMonth();
		endMonth   = endDate.getMonth();
		startYear  = (startDate.getYear() + 1900);
		endYear    = (endDate.getYear() + 1900);
		
		//determine number of months
		numMonths = 12 * (endYear - startYear) + (endMonth - startMonth) + 1;
		//create lables to display
		String labels[] = new String[numMonths];
		//create variables for numbers to plot
		double newRisks[] = new double[numMonths];
		//make label list
		currentYear = startYear;
		currentMonth = startMonth;
		java.text.DateFormatSymbols s = new java.text.DateFormatSymbols();
		String months[] = s.getMonths();
		
		for(int i = 0; i < numMonths; i++)
		{
			if(currentMonth > 11)
			{
				currentMonth = 0;
				currentYear++;
			}
			labels[i] = months[currentMonth++].substring(0,3) + "\n'" + ((currentYear + "").substring(2));
		}
		
		
		//iterate through risks; populate dataset numbers
		for(Iterator riskIterator = project.getRolledUpRisks().iterator(); riskIterator.hasNext();)
		{
			Risk currentRisk = (Risk)riskIterator.next();
			// Each risk is placed only by its identification date.
			Date currentRiskDate = currentRisk.getIdentificationDateObject();
			
			// Risks identified after the range are skipped early. Risks identified before
			// startDate pass this test but match no month below.
			if(currentRiskDate.getTime() > endDate.getTime())
			{
				continue;
			}
			
			// The month walk starts again at startDate's month for every risk.
			currentYear = startYear;
			currentMonth = startMonth;
			Date checkDate;
			Date endOfMonthDate;
			
			for(int i = 0; i < numMonths; i++)
			{				
				// currentMonth is one past the month being checked
				if(currentMonth++ > 11)
				{
					// currentMonth is compared before it is incremented. After December it holds
					// 12, so the next pass resets it to 1 (January) of the next year, keeping it
					// one past the month being checked.
					currentMonth = 1;
					currentYear++;
				}
				
				// The window is from the first of the month up to, but not including, the first of
				// the next month. For December, month 12 in the Date constructor rolls over to
				// January of the next year.
				checkDate = new Date(currentYear - 1900, currentMonth-1, 1);
				endOfMonthDate = new Date(currentYear - 1900, currentMonth, 1);
				
				if(currentRiskDate.getTime() >= checkDate.getTime() && currentRiskDate.getTime() < endOfMonthDate.getTime() )
				{
					newRisks[i] = newRisks[i]+1;
				}
			}
			
		}
		
		// Ticks: above 5, both tick spacings are set to 0. Otherwise the major tick equals the
		// maximum and the minor tick is 1, so a maximum of 3 gives a 0..3 axis with minor steps of
		// 1.
		double maxValue = 0.0,majorTic=5.0,minorTic=1.0;
		
		for(int i=0; i < newRisks.length; i++)
		{
			if(newRisks[i] > maxValue)
			{
				maxValue = newRisks[i];
			}
		}
		
		if (maxValue > majorTic)
		{
			minorTic = 0.0;
			majorTic = 0.0;
		}
		else
			majorTic = maxValue;
		
		//create chart object
		chart = new XYChart(820, 350);

		chart.setPlotArea(65, 25, 700, 220).setBackground(0xffffff, 0xffffff);
		chart.yAxis().setLabelFormat("{value|0}");
		chart.yAxis().setLinearScale(0.0, maxValue, majorTic, minorTic);
		chart.xAxis().setLabels(labels);				
		chart.xAxis().setTitle(Translator.getText("REPORTING_PERIOD"));

		//create data layer
		BarLayer layer = chart.addBarLayer2(3);
		// The dataset name is empty, and this chart adds no legend.
		layer.addDataSet(newRisks, 0x0f0fff, "");
		
		//output chart
		return chart.makeChart(Chart.PNG);
	
	}
	
	
	/**
	 * main method for testing purposes
	 */
	public static void main(String args[])
	{
		// The frame only hosts the viewer shown at the end; the charting methods are static and do
		// not need it.
		ChartingUtil demo = new ChartingUtil();
		demo.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				System.exit(0);
			}
		}
		);	
		
		// Project 1 is loaded before any chart is built from it.
		Project project = new Project();
		project.setId(1);
		project.load();
		project.getRiskById(12);
		
		try {
			// Writes a risk level change chart for January 1 to December 1 of one year (Date years
			// count from 1900) to test.png. The inner finally closes the stream even when the
			// write fails.
			FileOutputStream out = new FileOutputStream("test.png");
			
			try {
				out.write(createRiskLevelChangeChart(project, new Date(108, 0, 1), new Date(108, 11, 1)));
			}
			finally
			{
				out.close();
			}
			
		}
		catch (Exception e)
		{
			// Failures are only printed, so the window still opens afterwards.
			e.printStackTrace();
		}
		

		// The viewer is added to the frame without any chart image being given to it.
		ChartViewer viewer = new ChartViewer();
		demo.getContentPane().add(viewer);        
		demo.pack();
		demo.setVisible(true);
	}
}
