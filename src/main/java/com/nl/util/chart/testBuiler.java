/*
 * A Swing frame that shows a chart in a 640 by 480 ChartPanel, plus a main method that builds
 * sample data and asks a dual-type FusionBuilder to produce a chart. The sample has two rows of
 * thirteen values, one value per column label, held in a ChartSimpleData. main sets two builder
 * options and calls getChart with a null first argument and a size of 640 by 480, without creating
 * this frame.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartSimpleData;

import java.awt.Dimension;
import java.util.HashMap;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.ui.ApplicationFrame;

public class testBuiler extends ApplicationFrame {

    public testBuiler(final String sTitle,final JFreeChart jfreechart) {

        super(sTitle);

        final ChartPanel chartpanel = new ChartPanel(jfreechart);
        chartpanel.setPreferredSize(new Dimension(640, 480));
        // With enforcement off, the panel's save dialog keeps the file name as typed and does not
        // add an extension.
        chartpanel.setEnforceFileExtensions(false);
        setContentPane(chartpanel);

    }

    public static void main(final String[] args) throws Exception {

        // Two row labels, one for each row of datas.
        final String[] row = new String[] { "上月", "当月" };

        final String[] col = new String[] {"单位一", "单位二", "单位三", "单位四", "单位五", "单位六", "单位七", "单位八", "单位九", "单位十",
                "单位十一", "单位十二", "单位十三"};

        final double[][] datas = new double[][] {
                { 838678.00, 2002046.00, 464472.00, 99144.00, 474266.00, 452465.00, 812534.00, 529568.00,
                        505051.00, 313172.00 ,881.00, 1062225.00, 702339.00 },
                { 338678.00, 1002046.00, 364472.00, 69144.00, 374266.00, 352465.00, 612534.00, 429568.00,
                        405051.00, 213172.00 ,1181.00, 2062225.00, 602339.00 }
        };
        
            // Each datas row has thirteen values, matching the thirteen column labels.
            ChartSimpleData dts2 = new ChartSimpleData(row, col, datas);

        //输出图表
        ChartBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_DUAL);
        builder.setOpt("image.3d",Boolean.TRUE);
        builder.setOpt("image.render.border",new Integer(0));
        HashMap[] p = { builder.getOpts(),builder.getOpts()};
        builder.getChart(null,dts2,640,480);

    }
}
