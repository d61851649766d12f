/*
 * Tests time-series charts built from dated data, for month, day and minute periods. options
 * builds one option set per period kind, with fonts, a title and a limit band, and dates builds
 * two matching dates. Dual data splits its rows between an amount axis and a percent axis. Timed
 * data puts every series on one percent axis with 24-hour tooltips. Each case checks the period
 * class, date format, axis mapping and which renderer index holds the background band.
 */
package com.nl.util.chart.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.tools.LimitInterval;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.HashMap;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.data.time.Day;
import org.jfree.data.time.Minute;
import org.jfree.data.time.Month;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.Layer;
import org.junit.Test;

public class TimeSeriesChartTest {

    /**
     * nXyType chooses the period kind (1 month, 2 day, 3 minute); image.Interval adds a limit
     * band, with the upper bound given first.
     */
    static HashMap options(int xyType) {
        HashMap options = new HashMap();
        options.put("nXyType", new Integer(xyType));
        options.put("data.format.fract", new Integer(0));
        options.put("image.title.main", "趋势");
        options.put("image.legend.show", Boolean.TRUE);
        options.put("image.lable.y", Boolean.TRUE);
        options.put("image.font.axis.col", new Font("Serif", Font.PLAIN, 11));
        options.put("image.font.tick", new Font("Serif", Font.PLAIN, 10));
        options.put("image.Interval", new LimitInterval(80, 60, "正常区间"));
        return options;
    }

    /**
     * Any type other than 1 or 2, including 0, falls through to minute dates.
     */
    static ChartDate[] dates(int xyType) {
        return xyType == 1 ? new ChartDate[] {new ChartDate(2024, 1), new ChartDate(2024, 2)}
                : xyType == 2 ? new ChartDate[] {new ChartDate(2024, 1, 30), new ChartDate(2024, 1, 31)}
                : new ChartDate[] {new ChartDate(2024, 3, 5, 14, 30), new ChartDate(2024, 3, 5, 14, 31)};
    }

    @Test
    public void dualDataMapsRowsToTwoAxesWithTheLimitBand() {
        Class[] periods = {Month.class, Day.class, Minute.class};
        String[] formats = {"yyyy-MM", "yyyy-MM-dd", "MM-dd HH:mm"};
        for (int type = 1; type <= 3; type++) {
            // With a split of 2, 收入 and 支出 go on the left 金额 axis, and the third row, 比率, goes on
            // the 百分比 axis as dataset 2.
            ChartDualData data = new ChartDualData(new String[] {"收入", "支出", "比率"}, dates(type), 2,
                    new double[][] {{100, 120}, {80, 90}, {0.5, 0.6}}, "金额", "百分比");
            JFreeChart chart = data.createChart(options(type));
            XYPlot plot = chart.getXYPlot();
            TimeSeriesCollection rate = (TimeSeriesCollection) plot.getDataset(2);
            assertEquals(periods[type - 1], rate.getSeries(0).getTimePeriodClass());
            assertEquals(0.6, rate.getYValue(0, 1), 0);
            assertEquals(formats[type - 1], ((SimpleDateFormat) ((DateAxis) plot.getDomainAxis())
                    .getDateFormatOverride()).toPattern());
            assertSame(plot.getRangeAxis(0), plot.getRangeAxisForDataset(1));
            assertSame(plot.getRangeAxis(1), plot.getRangeAxisForDataset(2));
            assertEquals("百分比", plot.getRangeAxis(1).getLabel());
            // The 60..80 band is on the percent renderer, index 2, and on neither of the amount
            // ones, so the 0.5 to 0.6 rates are not measured against the limits.
            Collection markers = plot.getRangeMarkers(2, Layer.BACKGROUND);
            IntervalMarker band = (IntervalMarker) markers.iterator().next();
            assertEquals(60, band.getStartValue(), 0);
            assertEquals(80, band.getEndValue(), 0);
            assertEquals("正常区间", band.getLabel());
            assertTrue(plot.getRangeMarkers(1, Layer.BACKGROUND) == null);
        }
    }

    @Test
    public void timeSeriesShareOnePercentAxisWith24HourTips() {
        // Two series of two minute points each; both rows are filled the same way so their
        // datasets line up.
        ChartTimeDT data = new ChartTimeDT(2);
        data.setNType(3);
        String[] rows = {"成功率", "接通率"};
        for (int i = 0; i < 2; i++) {
            data.getSRow()[i] = rows[i];
            data.setTimeData(i, 2);
            data.getDData()[i].oCols[0] = new ChartDate(2024, 3, 5, 14, 30);
            data.getDData()[i].oCols[1] = new ChartDate(2024, 3, 5, 14, 31);
            data.getDData()[i].dData[0] = 0.25 * (i + 1);
            data.getDData()[i].dData[1] = 0.5;
        }
        XYPlot plot = data.createChart(options(3)).getXYPlot();
        assertEquals(2, plot.getDatasetCount());
        assertSame(plot.getRangeAxis(0), plot.getRangeAxisForDataset(1));
        // Tooltips show the date with a 24-hour clock and the value as a percent, 0.25 becoming
        // 25%.
        assertEquals("成功率: (2024-03-05 14:30, 25%)",
                plot.getRenderer(0).getToolTipGenerator(0, 0).generateToolTip(plot.getDataset(0), 0, 0));
        assertEquals("接通率: (2024-03-05 14:30, 50%)",
                plot.getRenderer(1).getToolTipGenerator(0, 0).generateToolTip(plot.getDataset(1), 0, 0));
        // Here the band is on renderer 1.
        assertEquals(1, plot.getRangeMarkers(1, Layer.BACKGROUND).size());
        // Type 0 with month dates still gives both points, for timed and for dual data.
        data.setNType(0);
        data.getDData()[0].oCols = data.getDData()[1].oCols = dates(1);
        assertEquals(2, data.createChart(options(0)).getXYPlot().getDataset(0).getItemCount(0));
        ChartDualData dual = new ChartDualData(new String[] {"收入", "支出", "比率"}, dates(1), 2,
                new double[][] {{100, 120}, {80, 90}, {0.5, 0.6}}, "金额", "百分比");
        assertEquals(2, dual.createChart(options(0)).getXYPlot().getDataset(2).getItemCount(0));
    }
}
