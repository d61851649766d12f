/*
 * Holds named rows of numbers over one shared list of dates and turns them into a JFreeChart
 * time-series chart with a left value axis and a right percentage axis. createChart makes each row
 * its own one-series dataset through createDataset. Row 0 creates the chart and sets up the plot,
 * the axes and the first renderer. Each later row is then added under its own dataset and renderer
 * index and is mapped to the left or the right axis by comparing its index with nSecondAxis.
 * Settings come from an options map read through ChartTools, and an optional interval band can be
 * drawn behind right-axis series.
 */
package com.nl.util.chart.data;

import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.LimitInterval;

import java.awt.Color;
import java.awt.Paint;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYToolTipGenerator;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.time.Day;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;

public class ChartDualData extends ChartData {
  /**
   * One series name per row; its length sets how many datasets createChart builds, so dData needs
   * at least that many rows.
   */
  private String[] sRow;
  /**
   * Time points shared by every row: dData[i][j] is plotted at oCols[j], so each dData row needs
   * at least oCols.length values.
   */
  private ChartDate[] oCols;
  /**
   * Split index: rows whose index is below it use the left axis, and the rest use the right
   * percentage axis; row 0 is always on the left axis.
   */
  private int nSecondAxis;
  private double[][] dData;
  private int nType;
  /**
   * Label of the left value axis.
   */
  private String sLable1;
  /**
   * Label of the right axis, whose ticks are shown as percentages.
   */
  private String sLable2;

  /**
   * Keeps the arrays it is given rather than copies, so later changes by the caller show up in the
   * chart.
   */
  public ChartDualData(String[] sRow, ChartDate[] oCols, int nSecondAxis, double[][]dData,
                       String sLable1, String sLable2) {
    this.sRow = sRow;
    this.oCols = oCols;
    this.nSecondAxis = nSecondAxis;
    this.dData = dData;
    this.sLable1 = sLable1;
    this.sLable2 = sLable2;
  }

  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("ChartDualData");
    sb.append("{sRow=").append(sRow == null ? "null" : Arrays.asList(sRow).toString());
    sb.append(", oCols=").append(oCols == null ? "null" : Arrays.asList(oCols).toString());
    sb.append(", nSecondAxis=").append(nSecondAxis);
    sb.append(", dData=").append(dData == null ? "null" : Arrays.asList(dData).toString());
    sb.append(", nType=").append(nType);
    sb.append(", sLable1='").append(sLable1).append('\'');
    sb.append(", sLable2='").append(sLable2).append('\'');
    sb.append('}');
    return sb.toString();
  }

  /**
   * Compares the split index, the dates and row names element by element, and both labels with
   * null allowed; hashCode folds these same fields, so the two agree.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ChartDualData that = (ChartDualData) o;

    if (nSecondAxis != that.nSecondAxis) return false;
    if (!Arrays.equals(oCols, that.oCols)) return false;
    if (sLable1 != null ? !sLable1.equals(that.sLable1) : that.sLable1 != null) return false;
    if (sLable2 != null ? !sLable2.equals(that.sLable2) : that.sLable2 != null) return false;
    if (!Arrays.equals(sRow, that.sRow)) return false;

    return true;
  }

  public int hashCode() {
    int result;
    result = Arrays.hashCode(sRow);
    result = 31 * result + Arrays.hashCode(oCols);
    result = 31 * result + nSecondAxis;
    result = 31 * result + (sLable1 != null ? sLable1.hashCode() : 0);
    result = 31 * result + (sLable2 != null ? sLable2.hashCode() : 0);
    return result;
  }

    /**
     * Rows are processed in order because row 0 creates jfreechart and xyplot, which every later
     * row then adds to. Returns null when sRow is empty.
     */
    public JFreeChart createChart(Map options) {
        ChartTools tool = new ChartTools(options);
        // Chooses month, day or minute periods for the datasets and the date-axis pattern from
        // getTimeFormat.
        int nType = tool.getOptInt("nXyType");
        String[] sRow = this.sRow;
        double[][] data1 = this.dData;
        ChartDate oCol[] = this.oCols;
        JFreeChart jfreechart = null;
        int nSecond = this.nSecondAxis;
        XYPlot xyplot = null;
        XYDataset datasets[] = new XYDataset[sRow.length];
        // Series colours are taken in turn as paint[i % paint.length], so they repeat once the
        // rows outnumber the colours.
        Paint paint[] = tool.createPaint(1);
        StandardXYItemRenderer standardxyitemrenderer = null;
        XYLineAndShapeRenderer xyRenderer = null;
        XYItemRenderer xyitemrenderer = null;
        DateFormat dFormat = new SimpleDateFormat("MM-dd HH:mm");
        NumberFormat nFormat = NumberFormat.getInstance();
        // Percentage format used both for the right-axis ticks and for tip2, with its minimum
        // fraction digits set by the data.format.fract option.
        NumberFormat pFormat = NumberFormat.getPercentInstance();
        pFormat.setMinimumFractionDigits(tool.getOptInt("data.format.fract"));
        // In the pattern, {0} is the series name, {1} the date formatted by dFormat and {2} the
        // value formatted by the number format; tip1 serves left-axis series and tip2 right-axis
        // series.
        StandardXYToolTipGenerator tip1 = new StandardXYToolTipGenerator("{0}:{2}M(TIME:{1})",dFormat,nFormat);
        StandardXYToolTipGenerator tip2 = new StandardXYToolTipGenerator("{0}:{2}(TIME:{1} )",dFormat,pFormat);
        for (int i = 0; i < sRow.length; i++) {
            datasets[i] = createDataset(sRow[i], oCol,data1[i],nType);
            if (i == 0) {
                // The arguments are the main title, the x-axis label, sLable1 as the y-axis label,
                // the first dataset, the legend flag, tooltips on and URLs off.
                jfreechart = ChartFactory.createTimeSeriesChart(
                        tool.getOptStr("image.title.main"),
                        tool.getOptStr("image.title.x"),
                        sLable1, datasets[i],tool.getOptBool("image.legend.show"),true, false);
                jfreechart.setBackgroundPaint(Color.white);
                Plot plot = jfreechart.getPlot();
                xyplot = (XYPlot) plot;
                xyitemrenderer = xyplot.getRenderer();
                if (xyitemrenderer instanceof XYLineAndShapeRenderer) {
                    xyRenderer = (XYLineAndShapeRenderer) xyitemrenderer;
                    xyRenderer.setBaseShapesVisible(true);
                    xyRenderer.setBaseShapesFilled(true);
                    xyRenderer.setBaseShapesVisible(true);
                }
                NumberAxis numAxis = (NumberAxis) xyplot.getRangeAxis();
                // The axis is not forced to include zero, so its range fits the data more closely.
                numAxis.setAutoRangeIncludesZero(false);
                if (xyitemrenderer instanceof LineAndShapeRenderer) {
                    LineAndShapeRenderer lineRenderer = (LineAndShapeRenderer) xyitemrenderer;
                    lineRenderer.setBaseShapesFilled(true);
                    lineRenderer.setBaseShapesVisible(true);
                }
                xyplot.setOrientation(PlotOrientation.VERTICAL);
                xyplot.setBackgroundPaint(Color.white);
                xyplot.setDomainGridlinePaint(Color.gray);
                xyplot.setRangeGridlinePaint(Color.gray);
                xyplot.setAxisOffset(new RectangleInsets(5D, 5D, 5D, 5D));
                // The right axis is created once, here, at range-axis index 1; later rows that are
                // not on the left axis are mapped to it.
                NumberAxis oSecondAxis = new NumberAxis(sLable2);
                oSecondAxis.setAutoRangeIncludesZero(false);
                oSecondAxis.setNumberFormatOverride(pFormat);
                xyplot.setRangeAxis(1, oSecondAxis);
                xyplot.setRangeAxisLocation(1, AxisLocation.BOTTOM_OR_RIGHT);
                DateAxis dateaxis = (DateAxis) xyplot.getDomainAxis();
                dateaxis.setDateFormatOverride(new SimpleDateFormat(tool.getTimeFormat(nType)));
                // Replaces the factory's renderer at index 0 with one that draws both shapes and
                // lines, in the first colour and using the value tooltip.
                standardxyitemrenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
                standardxyitemrenderer.setSeriesPaint(0, paint[i % paint.length]);
                standardxyitemrenderer.setBaseToolTipGenerator(tip1);
                xyplot.setRenderer(i, standardxyitemrenderer);
            } else {
                // Each row gets its own dataset index i, so it can have its own renderer, axis
                // mapping and marker.
                xyplot.setDataset(i, datasets[i]);
                xyplot.mapDatasetToDomainAxis(i, 0);
                // isSecond is true when the row stays on the left axis 0. For example, with
                // nSecondAxis 2 and four rows, rows 0 and 1 go left and rows 2 and 3 go right with
                // percentage tooltips.
                boolean isSecond = i < nSecond;
                xyplot.mapDatasetToRangeAxis(i, isSecond ? 0 : 1);
                standardxyitemrenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
                standardxyitemrenderer.setSeriesPaint(0, paint[i % paint.length]);
                standardxyitemrenderer.setBaseShapesVisible(true);
                if(isSecond){
                    standardxyitemrenderer.setBaseToolTipGenerator(tip1);
                }else{
                    standardxyitemrenderer.setBaseToolTipGenerator(tip2);
                    // Only right-axis rows can get the interval band, and only when the
                    // image.Interval option is set.
                    if(tool.getOpts().get("image.Interval") != null){
                        setLimit(i, xyplot, (LimitInterval) options.get("image.Interval"));
                    }
                }
                xyplot.setRenderer(i, standardxyitemrenderer);
            }
        }
        return jfreechart;
    }

    /**
     * Builds a shaded band from the interval's low to high value, with its label centred and
     * left-aligned, and adds it under the data for renderer index nIndex, so the band follows the
     * range axis that dataset is mapped to.
     */
    public void setLimit(int nIndex, XYPlot plot, LimitInterval oInterval){
        IntervalMarker intervalmarker = new IntervalMarker(oInterval.getDLow(), oInterval.getDUp());
        intervalmarker.setLabel(oInterval.getSLable());
        intervalmarker.setLabelFont(oInterval.getOFont());
        intervalmarker.setLabelAnchor(RectangleAnchor.CENTER);
        intervalmarker.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
        intervalmarker.setPaint(oInterval.getOColor());
        plot.addRangeMarker(nIndex,intervalmarker, Layer.BACKGROUND);
    }

  public String[] getSRow() {
    return sRow;
  }

  public void setSRow(String[] sRow) {
    this.sRow = sRow;
  }

  public ChartDate[] getOCols() {
    return oCols;
  }

  public void setOCols(ChartDate[] oCols) {
    this.oCols = oCols;
  }

  public int getNSecondAxis() {
    return nSecondAxis;
  }

  public void setNSecondAxis(int nSecondAxis) {
    this.nSecondAxis = nSecondAxis;
  }

  public double[][] getDData() {
    return dData;
  }

  public void setDData(double [][]dData) {
    this.dData = dData;
  }

  public String getSLable1() {
    return sLable1;
  }

  public void setSLable1(String sLable1) {
    this.sLable1 = sLable1;
  }

  public String getSLable2() {
    return sLable2;
  }

  public void setSLable2(String sLable2) {
    this.sLable2 = sLable2;
  }

  public int getNType() {
    return nType;
  }

  public void setNType(int nType) {
    this.nType = nType;
  }

    /**
     * nType 1 gives months, 2 days and 3 minutes. Any other value gives months too.
     */
    private XYDataset createDataset(String sRow, ChartDate[] oCol,double [] data,int nType) {
        TimeSeries timeseries;
        // The first switch sets the period class of the series; unknown types fall back to Month,
        // like type 1.
        switch(nType) {
        default:
            timeseries = new TimeSeries(sRow, Month.class);
            break;

        case 1:
            timeseries = new TimeSeries(sRow, Month.class);
            break;

        case 2:
            timeseries = new TimeSeries(sRow, Day.class);
            break;

        case 3:
            timeseries = new TimeSeries(sRow, Minute.class);
            break;
        }
        // Pairs oCol[i] with data[i]. With minute periods the seconds are ignored, and two dates
        // in the same period make TimeSeries.add throw, for example two days of one month with
        // type 1.
        for (int i = 0; i < oCol.length; i++)
            switch(nType) {
                // default has no break, so it falls through to the month case.
                default:

                case 1:
                    Month month = new Month(oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(month, data[i]);
                    break;

                case 2:
                    Day day = new Day(oCol[i].nDay, oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(day, data[i]);
                    break;

                case 3:
                    Minute minute = new Minute(oCol[i].nMinute, oCol[i].nHour, oCol[i].nDay,oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(minute, data[i]);
                    break;
            }
        // Wraps the single series in its own collection, giving one dataset per row.
        return new TimeSeriesCollection(timeseries);
    }

}
