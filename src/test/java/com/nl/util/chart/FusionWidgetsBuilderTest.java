/*
 * Checks FusionWidgetsBuilder, which turns a ChartRange into gauge and widget XML, using the
 * parsing and extraction helpers of FusionBuilderTest. The gauge fixture holds two colour bands,
 * one dial value and one trend point, and each call builds new objects, so tests may change their
 * copy. Options can be set singly with setOpt or copied as a whole from another builder through
 * getOpts and setOpts, before building.
 */
package com.nl.util.chart;

import static com.nl.util.chart.FusionBuilderTest.movie;
import static com.nl.util.chart.FusionBuilderTest.parse;
import static com.nl.util.chart.FusionBuilderTest.scriptXml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.data.ChartRange;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.data.DialsValue;
import com.nl.util.chart.data.TrendLine;
import com.nl.util.chart.data.WatchRange;

import java.awt.Color;
import java.util.List;

import org.jdom.Element;
import org.junit.Test;

public class FusionWidgetsBuilderTest {

    /**
     * The first band sets every field; the second keeps alpha -1 and null colour and label, so
     * those attributes are left out.
     */
    static WatchRange[] bands() {
        return new WatchRange[] {new WatchRange(0, 60, 80, Color.green, "正常"),
                new WatchRange(60, 100, -1, null, null)};
    }

    /**
     * The two -1 arguments leave gaugeOriginX out of the XML, while 90 is written as
     * gaugeOuterRadius.
     */
    static ChartRange gauge() {
        return new ChartRange(bands(), new DialsValue[] {new DialsValue(72, "当前值", -1)},
                new TrendLine[] {new TrendLine(30, 40, "警戒", true, false, Color.red)},
                0, 100, "低", "高", 0, 2, 225, -45, -1, -1, 90);
    }

    /**
     * Gauge markup uses its own placeholder text. Each band links by its own range as min,max, a
     * dial with no set position gets no position attribute, and the trend becomes a dashed point
     * in lower-case hex.
     */
    @Test
    public void angularGaugeMarkupHasBandsDialAndTrendPoint() throws Exception {
        String markup = new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_ANGULAR).getChart(null, gauge(), 300, 200);
        assertTrue(markup.startsWith("<div id='div"));
        assertTrue(markup.contains("' >图形展现区域,如您未看到图形,请与系统管理员联系</div>"));
        assertEquals("AngularGauge.swf", movie(markup));
        Element chart = parse(scriptXml(markup));
        assertEquals("0.0", chart.getAttributeValue("lowerLimit"));
        assertEquals("高", chart.getAttributeValue("upperLimitDisplay"));
        assertEquals("2", chart.getAttributeValue("palette"));
        assertEquals("225", chart.getAttributeValue("gaugeStartAngle"));
        assertEquals("90", chart.getAttributeValue("gaugeOuterRadius"));
        assertNull(chart.getAttributeValue("gaugeOriginX"));
        List colors = chart.getChild("colorRange").getChildren("color");
        Element first = (Element) colors.get(0);
        assertEquals("60.0", first.getAttributeValue("maxValue"));
        assertEquals("80", first.getAttributeValue("alpha"));
        assertEquals("00ff00", first.getAttributeValue("code"));
        assertEquals("正常", first.getAttributeValue("label"));
        assertEquals("j-dosth-0.0,60.0", first.getAttributeValue("link"));
        Element second = (Element) colors.get(1);
        assertNull(second.getAttributeValue("alpha"));
        assertNull(second.getAttributeValue("code"));
        Element dial = chart.getChild("dials").getChild("dial");
        assertEquals("72.0", dial.getAttributeValue("value"));
        assertEquals("当前值", dial.getAttributeValue("toolText"));
        assertEquals("1", dial.getAttributeValue("showValue"));
        assertNull(dial.getAttributeValue("position"));
        Element point = chart.getChild("trendpoints").getChild("point");
        assertEquals("40.0", point.getAttributeValue("endValue"));
        assertEquals("1", point.getAttributeValue("dashed"));
        assertEquals("ff0000", point.getAttributeValue("color"));
        assertEquals("警戒", point.getAttributeValue("displayValue"));
    }

    /**
     * Options copied from another builder apply just as if set directly, so url.show false removes
     * band links; a trend point with its display value cleared writes no displayValue.
     */
    @Test
    public void optionsSetLaterAndUnnamedTrendPoint() throws Exception {
        FusionWidgetsBuilder builder = new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_ANGULAR);
        FusionWidgetsBuilder other = new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_ANGULAR);
        other.setOpt("image.url.show", Boolean.FALSE);
        builder.setOpts(other.getOpts());
        ChartRange range = gauge();
        range.getTrend()[0].setDisplayValue(null);
        Element chart = parse(builder.getChartDataXml(range));
        assertNull(chart.getChild("colorRange").getChild("color").getAttributeValue("link"));
        assertNull(chart.getChild("trendpoints").getChild("point").getAttributeValue("displayValue"));
    }

    /**
     * A linear gauge writes pointers instead of dials, orient "1" puts ticks below the gauge, and
     * export stays disabled without an image.export option.
     */
    @Test
    public void chartDataXmlAloneForLinearGauge() throws Exception {
        FusionWidgetsBuilder builder = new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_LINEAR);
        builder.setOpt("image.orient", "1");
        builder.setOpt("image.url.show", Boolean.FALSE);
        String xml = builder.getChartDataXml(gauge());
        assertEquals(xml, builder.getDataXml());
        Element chart = parse(xml);
        assertEquals("1", chart.getAttributeValue("ticksBelowGauge"));
        assertEquals("72.0", chart.getChild("pointers").getChild("pointer").getAttributeValue("value"));
        assertNull(chart.getChild("dials"));
        assertNull(((Element) chart.getChild("colorRange").getChildren("color").get(0)).getAttributeValue("link"));
        assertEquals("0", chart.getAttributeValue("exportEnabled"));
    }

    /**
     * Bullet and LED widgets carry value and target as child elements plus all colour bands.
     * ledSize is written once set, ledGap stays out while unset, and a null target drops the
     * target element.
     */
    @Test
    public void valueWidgetsCarryValueAndTarget() throws Exception {
        ChartRange range = new ChartRange(bands(), "75", "90", 0, 100, null, null, 10, 1, 180, 0, -1, -1, -1);
        range.setLedSize(4);
        Element bullet = parse(new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_BULLET).getChartDataXml(range));
        assertEquals("75", bullet.getChildText("value"));
        assertEquals("90", bullet.getChildText("target"));
        assertEquals("4", bullet.getAttributeValue("ledSize"));
        assertNull(bullet.getAttributeValue("ledGap"));
        assertEquals(2, bullet.getChild("colorRange").getChildren("color").size());
        range.setTarget(null);
        assertNull(parse(new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_LED).getChartDataXml(range)).getChild("target"));
    }

    /**
     * Rows give a raw type code, the orient option and the expected movie; orient "1" switches LED
     * and bullet to their vertical movies.
     */
    @Test
    public void movieFollowsWidgetTypeAndOrient() {
        String[][] expected = {{"51", "0", "AngularGauge.swf"}, {"52", "0", "HLinearGauge.swf"},
                {"53", "0", "HLED.swf"}, {"53", "1", "VLED.swf"}, {"54", "0", "Cylinder.swf"},
                {"55", "0", "Bulb.swf"}, {"56", "0", "HBullet.swf"}, {"56", "1", "VBullet.swf"}};
        for (int i = 0; i < expected.length; i++) {
            FusionWidgetsBuilder builder = new FusionWidgetsBuilder(Integer.parseInt(expected[i][0]));
            builder.setOpt("image.orient", expected[i][1]);
            assertEquals(expected[i][2], movie(builder.getChart(null, gauge(), 10, 10)));
        }
    }

    /**
     * Flat chart data is not a range, so only a placeholder div comes back and no chart id is
     * assigned.
     */
    @Test
    public void wrongDataKindGivesOnlyThePlaceholder() {
        FusionWidgetsBuilder builder = new FusionWidgetsBuilder(ChartBuilder.CHART_TYPE_ANGULAR);
        String markup = builder.getChart(null, new ChartSimpleData(new String[] {"a"}, new String[] {"b"},
                new double[][] {{1}}), 10, 10);
        assertTrue(markup.matches("<div id='div\\d+' >[^<]*</div>"));
        assertNull(builder.getChartId());
    }
}
