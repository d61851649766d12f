/*
 * Builds a JFreeChart time-series chart from several named series, each a list of dates and values
 * at month, day or minute granularity chosen by nType. The sized constructor allocates a name slot
 * and a null TimeData slot per series, and setTimeData creates each series' holder, whose dates
 * and values must be filled before createChart runs. createChart turns each series into its own
 * dataset through createDataset and builds the chart from the first one. It adds the rest as extra
 * datasets that share the first one's axes, styles the value axis through setValueAxis and adds
 * optional interval bands through setLimit.
 */
package com.nl.util.chart.data;

import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.LimitInterval;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Map;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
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

/**
 * 时间序列图数据对象
 */
public class ChartTimeDT extends ChartData {

    /**
     * Number of series createChart draws; setNLength changes it without resizing sRow or dData,
     * and a value larger than their length makes createChart index past their ends.
     */
    private int nLength;
    /**
     * Granularity read by createDataset: 1 month, 2 day, 3 minute, and anything else is treated as
     * month. No constructor sets it, so it stays 0 (month) until setNType is called.
     */
    private int nType;
    private String sRow[];
    private TimeData dData[];

    public ChartTimeDT(int nLength) {
        this.nLength = nLength;
        sRow = new String[nLength];
        dData = new TimeData[nLength];
    }

    /**
     * Creates a holder of nLength points for series nIndex with null dates and zero values; every
     * date slot must be assigned before createChart reads it.
     */
    public void setTimeData(int nIndex, int nLength) {
        dData[nIndex] = new TimeData(nLength);
    }

    /**
     * Leaves sRow and dData null and nLength 0; createChart then returns null, and any real use
     * needs the setters first.
     */
    public ChartTimeDT() {
    }

    /**
     * Holds one series: oCols[k] is the date of point k and dData[k] is its value, and the
     * constructor allocates both arrays at the same length.
     */
    class TimeData {
        int nLength;
        ChartDate oCols[];
        double dData[];

        TimeData(int nLength) {
            this.nLength = nLength;
            oCols = new ChartDate[nLength];
            dData = new double[nLength];
        }

        public String toString() {
            final StringBuffer sb = new StringBuffer();
            sb.append("TimeData{");
            sb.append("nLength=").append(nLength);
            sb.append(", oCols=").append(oCols == null ? null : Arrays.asList(oCols));
            sb.append(", dData=").append(dData);
            sb.append('}');
            return sb.toString();
        }
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartTimeDT");
        sb.append("{nLength=").append(nLength);
        sb.append(", nType=").append(nType);
        sb.append(", sRow=").append(sRow == null ? "null" : Arrays.asList(sRow).toString());
        sb.append(", dData=").append(dData == null ? "null" : Arrays.asList(dData).toString());
        sb.append('}');
        return sb.toString();
    }

    public JFreeChart createChart(Map options) {
        ChartTools tool = new ChartTools(options);
        JFreeChart jfreechart = null;
        XYPlot xyplot = null;
        XYDataset data[] = new XYDataset[nLength];
        Paint paint[] = tool.createPaint(1);
        StandardXYItemRenderer standardxyitemrenderer = null;
        XYLineAndShapeRenderer xyRenderer = null;
        XYItemRenderer xyitemrenderer = null;
        // Tooltips show dates as year-month-day hour:minute and values as percentages, so 0.256
        // with one digit from data.format.fract shows as 25.6%.
        DateFormat dFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        NumberFormat pFormat = NumberFormat.getPercentInstance();
        pFormat.setMinimumFractionDigits(tool.getOptInt("data.format.fract"));
        StandardXYToolTipGenerator tip2 = new StandardXYToolTipGenerator("{0}: ({1}, {2})", dFormat, pFormat);
        for (int i = 0; i < nLength; i++) {
            data[i] = createDataset(sRow[i], dData[i].oCols, dData[i].dData, nType);
            if (i == 0) {
                // The first dataset creates the chart, with no axis labels, the legend set by
                // image.legend.show, tooltips on and URLs off; the casts below rely on the XYPlot,
                // NumberAxis and DateAxis this factory builds.
                jfreechart = ChartFactory.createTimeSeriesChart(tool.getOptStr("image.title.main"), null, null, data[i], tool.getOptBool("image.legend.show"), true, false);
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
                // The value axis shows percentages and need not reach zero, so data between 0.4
                // and 0.6 is not pressed against a zero baseline.
                numAxis.setAutoRangeIncludesZero(false);
                numAxis.setNumberFormatOverride(pFormat);
                setValueAxis(xyplot.getRangeAxis(), options);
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
                DateAxis dateaxis = (DateAxis) xyplot.getDomainAxis();
                dateaxis.setDateFormatOverride(new SimpleDateFormat(tool.getTimeFormat(nType)));
                // Each dataset holds one series, so series 0 colours the whole dataset. Colours
                // cycle through the paints, so with three paints the fourth dataset (i = 3) reuses
                // paint[0].
                standardxyitemrenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
                //颜色
                standardxyitemrenderer.setSeriesPaint(0, paint[i % paint.length]);
                standardxyitemrenderer.setBaseToolTipGenerator(tip2);
                xyplot.setRenderer(i, standardxyitemrenderer);
            } else {
                // Mapping to axis 0 on both sides makes later datasets share the first one's time
                // axis and percent value axis.
                xyplot.setDataset(i, data[i]);
                xyplot.mapDatasetToDomainAxis(i, 0);
                xyplot.mapDatasetToRangeAxis(i, 0);
                standardxyitemrenderer = new StandardXYItemRenderer(StandardXYItemRenderer.SHAPES_AND_LINES);
                //颜色
                standardxyitemrenderer.setSeriesPaint(0, paint[i % paint.length]);
                standardxyitemrenderer.setBaseShapesVisible(true);
                standardxyitemrenderer.setBaseToolTipGenerator(tip2);
                // Bands are added only for datasets after the first, one marker each, keyed to
                // that dataset's index.
                if (tool.getOpts().get("image.Interval") != null) {
                    setLimit(i, xyplot, (LimitInterval) options.get("image.Interval"));
                }
                xyplot.setRenderer(i, standardxyitemrenderer);
            }
        }
        // Null when nLength is 0, since only the first iteration creates the chart.
        return jfreechart;
    }

    /**
     *  Y轴定制
     */
    public void setValueAxis(ValueAxis valueAxis, Map opts) {
        // An empty or missing title leaves the label as it is. image.lable.y is unboxed to
        // boolean, so it must be present in opts or this method throws.
        String sTitle = (String) opts.get("image.title.y");
        if (sTitle != null && !"".equals(sTitle)) {
            valueAxis.setLabel(sTitle);
        }
        valueAxis.setLabelFont((Font) opts.get("image.font.axis.col"));
        valueAxis.setTickLabelFont((Font) opts.get("image.font.tick"));
        valueAxis.setVisible((Boolean) opts.get("image.lable.y"));
        valueAxis.setVerticalTickLabels(false);
        valueAxis.setAxisLineVisible(true);
        valueAxis.setAxisLinePaint(new ChartColor(0, 0, 0));
        valueAxis.setTickLabelInsets(new RectangleInsets(0D, 0D, 0D, 0D));
    }

    public void setLimit(int nIndex, XYPlot plot, LimitInterval oInterval) {
        // Shades the band from getDLow to getDUp on the value axis in the background layer, behind
        // the data lines.
        IntervalMarker intervalmarker = new IntervalMarker(oInterval.getDLow(), oInterval.getDUp());
        intervalmarker.setLabel(oInterval.getSLable());
        intervalmarker.setLabelFont(oInterval.getOFont());
        intervalmarker.setLabelAnchor(RectangleAnchor.CENTER);
        intervalmarker.setLabelTextAnchor(TextAnchor.CENTER_LEFT);
        intervalmarker.setPaint(oInterval.getOColor());
        plot.addRangeMarker(nIndex, intervalmarker, Layer.BACKGROUND);
    }

    // nType: 1 = 月, 2 = 日, 3 = 分钟
    private XYDataset createDataset(String sRow, ChartDate oCol[], double data[], int nType) {
        TimeSeries timeseries;
        switch (nType) {
            case 1:
                timeseries = new TimeSeries(sRow, Month.class);
                break;
            case 2:
                timeseries = new TimeSeries(sRow, Day.class);
                break;
            case 3:
                timeseries = new TimeSeries(sRow, Minute.class);
                break;
            default:
                timeseries = new TimeSeries(sRow, Month.class);
        }
        // Points pair oCol[i] with data[i], so data needs at least oCol.length entries. Finer
        // fields are dropped: with nType 2, two dates on the same day become the same Day, and
        // TimeSeries.add rejects a second value for a period it already holds.
        for (int i = 0; i < oCol.length; i++) {
            switch (nType) {
                case 1:
                // Unknown types share this branch with case 1, including the unset 0, so they
                // build Month periods to match the Month series above.
                default:
                    Month month = new Month(oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(month, data[i]);
                    break;
                case 2:
                    Day day = new Day(oCol[i].nDay, oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(day, data[i]);
                    break;
                case 3:
                    Minute minute = new Minute(oCol[i].nMinute, oCol[i].nHour, oCol[i].nDay, oCol[i].nMonth, oCol[i].nYear);
                    timeseries.add(minute, data[i]);
                    break;
            }
        }
        return new TimeSeriesCollection(timeseries);
    }

    public int getNLength() {
        return nLength;
    }

    public void setNLength(int nLength) {
        this.nLength = nLength;
    }

    public int getNType() {
        return nType;
    }

    public void setNType(int nType) {
        this.nType = nType;
    }

    public String[] getSRow() {
        return sRow;
    }

    public void setSRow(String[] sRow) {
        this.sRow = sRow;
    }

    public TimeData[] getDData() {
        return dData;
    }

    public void setDData(TimeData[] dData) {
        this.dData = dData;
    }
}
