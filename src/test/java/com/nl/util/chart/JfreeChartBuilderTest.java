package com.nl.util.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.data.ChartSimpleData;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class JfreeChartBuilderTest {

    static final ChartSimpleData ONE_ROW = new ChartSimpleData(new String[] {"销售额"},
            new String[] {"一月", "二月", "三月"}, new double[][] {{120, 340, 210}});

    /** Reads back the PNG named in the IMG tag and checks its size. */
    static BufferedImage png(String html, int width, int height) throws Exception {
        int at = html.indexOf("filename=") + 9;
        File file = new File(System.getProperty("java.io.tmpdir"), html.substring(at, html.indexOf('\'', at)));
        BufferedImage image = ImageIO.read(file);
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        return image;
    }

    @Test
    public void barChartIsSavedAsPngWithItsImageMap() throws Exception {
        JfreeChartBuilder builder = new JfreeChartBuilder(ChartBuilder.CHART_TYPE_BAR);
        String html = builder.getChart(null, ONE_ROW, 400, 300);
        png(html, 400, 300);
        assertTrue(html.contains("title=\"销售额:二月(340)\""));
        assertTrue(html.contains("WIDTH=400 HEIGHT=300"));
    }
}
