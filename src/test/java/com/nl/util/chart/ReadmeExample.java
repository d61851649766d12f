/*
 * Prints FusionCharts markup for a bar chart and an angular gauge, then saves a flat JFreeChart
 * bar chart as a PNG and shows it in a window. The gauge pairs two coloured ranges (0 to 60 and 60
 * to 100) with one dial value of 72. The PNG path is rebuilt from the temp directory and the file
 * name in the returned IMG tag.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartRange;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.data.DialsValue;
import com.nl.util.chart.data.WatchRange;

import java.awt.Color;
import java.io.File;

/**
 * The README's example: FusionCharts markup for a bar chart and a gauge, then a JFreeChart bar
 * chart saved as a PNG and shown in a window.
 */
public class ReadmeExample {
    public static void main(String[] args) {
        ChartSimpleData sales = new ChartSimpleData(new String[] {"销售额"},
                new String[] {"一月", "二月", "三月"}, new double[][] {{120, 340, 210}});

        System.out.println(new FusionBuilder(ChartBuilder.CHART_TYPE_BAR).getChart(null, sales, 400, 300));

        ChartRange gauge = new ChartRange(new WatchRange[] {
                new WatchRange(0, 60, -1, Color.green, "正常"),
                new WatchRange(60, 100, -1, Color.red, "告警")},
                new DialsValue[] {new DialsValue(72, "当前值", -1)});
        System.out.println(new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_ANGULAR).getChart(null, gauge, 300, 300));

        JfreeChartBuilder jfree = new JfreeChartBuilder(ChartBuilder.CHART_TYPE_BAR);
        jfree.setOpt("image.3d", Boolean.FALSE);
        jfree.setOpt("image.title.main", "销售额");
        String html = jfree.getChart(null, sales, 400, 300);
        System.out.println(html);
        // The file name sits between "filename=" (9 characters) and the quote before WIDTH in the
        // IMG tag.
        String name = html.substring(html.indexOf("filename=") + 9, html.indexOf("' WIDTH"));
        System.out.println("PNG: " + new File(System.getProperty("java.io.tmpdir"), name));

        // getJfree(sales) rebuilds the chart from the builder's options, so the window shows the
        // same flat titled chart as the PNG.
        testBuiler frame = new testBuiler("销售额", jfree.getJfree(sales));
        frame.pack();
        frame.setVisible(true);
    }
}
