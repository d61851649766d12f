/*
 * Checks FusionBuilder by building chart markup or chart XML and reading the result back with
 * JDOM. Helpers cut the XML out of the setDataXML call and the movie file name out of the
 * FusionCharts constructor, so assertions run on parsed attributes rather than raw strings.
 * ONE_ROW is one shared static instance, while twoRows returns a fresh one per call. Each test
 * makes its own builder, sets options with setOpt or setAddionalStyle before building, and then
 * calls getChart, getChartStr or getChartDataXml.
 */
package com.nl.util.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.fusion.FusionCanvas;
import com.nl.util.chart.fusion.FusionDualAxis;
import com.nl.util.chart.fusion.FusionLogo;
import com.nl.util.chart.fusion.FusionNumberFormat;
import com.nl.util.chart.fusion.FusionStyle;
import com.nl.util.chart.fusion.IntervalMarker;

import java.awt.Color;
import java.awt.Font;
import java.io.StringReader;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

public class FusionBuilderTest {

    /**
     * One series over two columns, without ids; single-row data yields flat set elements with no
     * categories and no links. Being static, it is shared by all tests and must stay unmodified.
     */
    static final ChartSimpleData ONE_ROW = new ChartSimpleData(new String[] {"销售额"},
            new String[] {"一月", "二月"}, new double[][] {{12345.5, 20}});

    /**
     * Two series over two columns, with row ids r1, r2 and column ids c1, c2 that end up in link
     * attributes as row,column.
     */
    static ChartSimpleData twoRows() {
        return new ChartSimpleData(new String[] {"上月", "当月"}, new String[] {"单位一", "单位二"},
                new double[][] {{1, 2}, {3, 4}}, new String[] {"r1", "r2"}, new String[] {"c1", "c2"});
    }

    /**
     * Building fails on malformed XML, so every parse also checks that the generated XML is well
     * formed.
     */
    static Element parse(String xml) throws Exception {
        return new SAXBuilder().build(new StringReader(xml)).getRootElement();
    }

    /** The chart XML handed to setDataXML in a script. */
    static String scriptXml(String markup) {
        // 13 is the length of ".setDataXML('"; the XML runs to the next "')", after which escaped
        // quotes and doubled backslashes are turned back.
        int at = markup.indexOf(".setDataXML('") + 13;
        return markup.substring(at, markup.indexOf("')", at)).replace("\\'", "'").replace("\\\\", "\\");
    }

    /** The chart movie that the script creates. */
    static String movie(String markup) {
        // 13 is the length of "Charts_crack/"; adding 4 keeps the ".swf" suffix in the returned
        // name.
        int at = markup.indexOf("Charts_crack/") + 13;
        return markup.substring(at, markup.indexOf(".swf", at) + 4);
    }

    static Element xml(FusionBuilder builder, ChartData data) throws Exception {
        return parse(builder.getChartDataXml(data));
    }

    /**
     * Single-row bar data gives the no-data placeholder div followed by the script, the plain
     * Column2D movie, and one set per column whose tool text reads label = value.
     */
    @Test
    public void singleRowChartHasPlaceholderScriptAndFlatSets() throws Exception {
        String markup = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR).getChart(null, ONE_ROW, 400, 300);
        // The generated id is read between "'div" (4 characters skipped) and "' >", then checked
        // in the chart id and the render call.
        String id = markup.substring(markup.indexOf("'div") + 4, markup.indexOf("' >"));
        assertTrue(markup.startsWith("<div id='div" + id + "' >无数据可展现</div><script type='text/javascript'>"));
        assertEquals("Column2D.swf", movie(markup));
        assertTrue(markup.contains("'chartId" + id + "', '400', '300',0,1);"));
        assertTrue(markup.contains("chartObj" + id + ".render(\"div" + id + "\");"));
        Element chart = parse(scriptXml(markup));
        assertNull(chart.getChild("categories"));
        List sets = chart.getChildren("set");
        assertEquals(2, sets.size());
        Element first = (Element) sets.get(0);
        assertEquals("一月", first.getAttributeValue("label"));
        assertEquals("12345.5", first.getAttributeValue("value"));
        assertEquals("一月 = 12345.5", first.getAttributeValue("toolText"));
    }

    /**
     * For the combination type, each dataset's renderAs comes from the matching entry of
     * image.type.list, so the second row renders as Area. The whole value 3 is written without a
     * decimal part, the tool text is (series,category) = value, and with no jsName set the link
     * uses the prefix j-dosth- followed by row id and column id.
     */
    @Test
    public void severalRowsGiveCategoriesAndDatasetsWithRowAndColumnLinks() throws Exception {
        FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_COMBINATION);
        builder.setOpt("image.type.list", new String[] {"Column", "Area"});
        String markup = builder.getChart(null, twoRows(), 400, 300);
        assertEquals("MSCombi2D.swf", movie(markup));
        Element chart = parse(scriptXml(markup));
        List categories = chart.getChild("categories").getChildren("category");
        assertEquals("单位二", ((Element) categories.get(1)).getAttributeValue("label"));
        List datasets = chart.getChildren("dataset");
        Element second = (Element) datasets.get(1);
        assertEquals("当月", second.getAttributeValue("seriesName"));
        assertEquals("Area", second.getAttributeValue("renderAs"));
        Element set = (Element) second.getChildren("set").get(0);
        assertEquals("3", set.getAttributeValue("value"));
        assertEquals("(当月,单位一) = 3", set.getAttributeValue("toolText"));
        assertEquals("j-dosth-r2,c1", set.getAttributeValue("link"));
    }

    /**
     * getChartStr gives three parts: the id, the script that creates the chart and sets its XML,
     * and the render script, which also makes the chart transparent. Two rows on a line chart pick
     * the multi-series spline movie, since smoothing is on unless set off.
     */
    @Test
    public void getChartStrGivesIdDataScriptAndRenderScript() {
        String[] s = new FusionBuilder(ChartBuilder.CHART_TYPE_LINE).getChartStr(null, twoRows(), 300, 200);
        String id = s[0];
        assertTrue(s[1].startsWith("var chartObj" + id + " = new FusionCharts('/plugins/FusionCharts/Charts_crack/MSSpline.swf"));
        assertTrue(s[1].contains("chartObj" + id + ".setDataXML('<chart "));
        assertEquals("chartObj" + id + ".render(\"div" + id + "\");chartObj" + id + ".setTransparent(true);", s[2]);
    }

    /**
     * getDataXml returns the XML from the latest getChartDataXml call. The number scale units and
     * export file name appear even though no option sets them.
     */
    @Test
    public void chartDataXmlKeepsChineseTextAndIsKeptAsDataXml() throws Exception {
        FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_PIE);
        builder.setOpt("image.title.main", "收入构成");
        String xml = builder.getChartDataXml(ONE_ROW);
        assertEquals(xml, builder.getDataXml());
        Element chart = parse(xml);
        assertEquals("收入构成", chart.getAttributeValue("caption"));
        assertEquals("万,百万,亿", chart.getAttributeValue("numberScaleUnit"));
        assertEquals("分析图形", chart.getAttributeValue("exportFileName"));
        assertEquals("二月", ((Element) chart.getChildren("set").get(1)).getAttributeValue("label"));
    }

    /**
     * The flags of FusionDualAxis go by ChartData index: the first object's two rows stay on the
     * primary axis without a parentYAxis attribute, while the flagged second object's row gets S.
     * The result is three datasets and a single categories element, and the secondary link uses
     * that object's own ids, giving g,c2 for the second cell.
     */
    @Test
    public void dualAxisPutsFlaggedDataSetsOnTheSecondaryAxis() throws Exception {
        FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_DUAL);
        builder.setOpt("image.dual", new FusionDualAxis("金额", "比率", new boolean[] {false, true}));
        ChartSimpleData rate = new ChartSimpleData(new String[] {"增长率"}, new String[] {"单位一", "单位二"},
                new double[][] {{0.5, 0.25}}, new String[] {"g"}, new String[] {"c1", "c2"});
        Element chart = parse(builder.getChartDataXml(new ChartData[] {twoRows(), rate}));
        assertEquals("金额", chart.getAttributeValue("PYAxisName"));
        assertEquals("比率", chart.getAttributeValue("SYAxisName"));
        List datasets = chart.getChildren("dataset");
        assertEquals(3, datasets.size());
        assertNull(((Element) datasets.get(0)).getAttributeValue("parentYAxis"));
        Element secondary = (Element) datasets.get(2);
        assertEquals("增长率", secondary.getAttributeValue("seriesName"));
        assertEquals("S", secondary.getAttributeValue("parentYAxis"));
        assertEquals("j-dosth-g,c2", ((Element) secondary.getChildren("set").get(1)).getAttributeValue("link"));
        assertEquals(1, chart.getChildren("categories").size());
    }

    /**
     * A background colour 0x112233 is written as hex without a sign, with a background alpha of
     * 30. A null border gives showBorder 0, render type 13 and render border 4 give the plot
     * gradient, angle and dash attributes asserted below, and jsName "show" turns the link prefix
     * into j-show-.
     */
    @Test
    public void optionsAreWrittenIntoTheChartXml() throws Exception {
        FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        builder.setOpt("image.title.main", "主标题");
        builder.setOpt("image.title.subTitle", "副标题");
        builder.setOpt("image.title.x", "单位");
        builder.setOpt("image.title.y", "金额");
        builder.setOpt("image.background.paint", new Color(0x112233));
        builder.setOpt("image.border", null);
        builder.setOpt("image.render.type", new Integer(13));
        builder.setOpt("image.render.border", new Integer(4));
        builder.setOpt("image.url.jsName", "show");
        builder.setOpt("image.font.title", new Font("Serif", Font.ITALIC, 20));
        builder.setAddionalStyle(1, FusionStyle.OBJ_CANVAS, new String[] {"FF0000"});
        builder.setAddionalStyle(2, "DataPlot", new String[] {"4"});
        builder.setAddionalStyle(3, "Caption", new String[] {"10", "2"});
        builder.setAddionalStyle(4, "DataPlot", new String[] {"0", "1"});
        Element chart = xml(builder, twoRows());
        assertEquals("主标题", chart.getAttributeValue("caption"));
        assertEquals("副标题", chart.getAttributeValue("subcaption"));
        assertEquals("单位", chart.getAttributeValue("xAxisName"));
        assertEquals("金额", chart.getAttributeValue("yAxisName"));
        assertEquals("112233", chart.getAttributeValue("bgColor"));
        assertEquals("30", chart.getAttributeValue("bgAlpha"));
        assertEquals("0", chart.getAttributeValue("showBorder"));
        assertEquals("333333", chart.getAttributeValue("plotGradientColor"));
        assertEquals("108", chart.getAttributeValue("plotFillAngle"));
        assertEquals("1", chart.getAttributeValue("plotBorderDashed"));
        assertEquals("3", chart.getAttributeValue("plotBorderDashLen"));
        assertEquals("j-show-r1,c2", ((Element) ((Element) chart.getChildren("dataset").get(0))
                .getChildren("set").get(1)).getAttributeValue("link"));
        // the about menu stays hidden while image.about.show is unset
        assertEquals("0", chart.getAttributeValue("showAboutMenuItem"));
        assertNull(chart.getAttributeValue("aboutMenuItemLabel"));
        assertEquals("_self", chart.getAttributeValue("exportTargetWindow"));

        // Five styles come first, the caption font from image.font.title at index 0 (size 20,
        // italic 1). Each setAddionalStyle call then adds one style at indexes 5 to 8, in call
        // order, for nine in all; the glow colour is lower-cased. The sixth apply element binds
        // the glow to the Canvas object by name, and the added styles get distinct names.
        Element styles = chart.getChild("styles");
        List defined = styles.getChild("definition").getChildren("style");
        Element caption = (Element) defined.get(0);
        assertEquals("myCaptionFont", caption.getAttributeValue("name"));
        assertEquals("20", caption.getAttributeValue("size"));
        assertEquals("1", caption.getAttributeValue("italic"));
        Element glow = (Element) defined.get(5);
        assertEquals("glow", glow.getAttributeValue("type"));
        assertEquals("ff0000", glow.getAttributeValue("color"));
        assertEquals("4", ((Element) defined.get(6)).getAttributeValue("distance"));
        assertEquals("_alpha", ((Element) defined.get(7)).getAttributeValue("type"));
        assertEquals("2", ((Element) defined.get(7)).getAttributeValue("duration"));
        assertEquals("_xScale", ((Element) defined.get(8)).getAttributeValue("type"));
        assertEquals(9, defined.size());
        Element applyGlow = (Element) styles.getChild("application").getChildren("apply").get(5);
        assertEquals("Canvas", applyGlow.getAttributeValue("toObject"));
        assertEquals(glow.getAttributeValue("name"), applyGlow.getAttributeValue("styles"));
        assertTrue(!glow.getAttributeValue("name").equals(((Element) defined.get(6)).getAttributeValue("name")));
    }

    /**
     * Gradient colour, alpha and ratio lists go through unchanged; a set image.about.show shows
     * the about menu with that text as its label.
     */
    @Test
    public void gradientBackgroundAndAboutMenuWhenSet() throws Exception {
        FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        builder.setOpt("image.background.paints", "FFFFFF,CCCCCC");
        builder.setOpt("image.background.paints.alpha", "100,50");
        builder.setOpt("image.background.paints.ratio", "40,60");
        builder.setOpt("image.about.show", "关于");
        Element chart = xml(builder, ONE_ROW);
        assertEquals("FFFFFF,CCCCCC", chart.getAttributeValue("bgColor"));
        assertEquals("100,50", chart.getAttributeValue("bgAlpha"));
        assertEquals("40,60", chart.getAttributeValue("bgRatio"));
        assertEquals("1", chart.getAttributeValue("showAboutMenuItem"));
        assertEquals("关于", chart.getAttributeValue("aboutMenuItemLabel"));
    }

    /**
     * Expected movies per chart type: more than one row adds the MS prefix, image.3d picks 3D
     * variants, orient "1" turns columns into bars, image.scoll picks scroll variants, and lines
     * are splines unless smoothing is off. For combination charts the movie follows
     * image.type.list or image.3d.
     */
    @Test
    public void movieFollowsTypeRowsAndOptions() {
        assertEquals("Column2D.swf", movieOf(ChartBuilder.CHART_TYPE_BAR, ONE_ROW, null, null));
        assertEquals("MSColumn2D.swf", movieOf(ChartBuilder.CHART_TYPE_BAR, twoRows(), null, null));
        assertEquals("Column3D.swf", movieOf(ChartBuilder.CHART_TYPE_BAR, ONE_ROW, "image.3d", Boolean.TRUE));
        assertEquals("MSBar2D.swf", movieOf(ChartBuilder.CHART_TYPE_BAR, twoRows(), "image.orient", "1"));
        assertEquals("ScrollColumn2D.swf", movieOf(ChartBuilder.CHART_TYPE_BAR, ONE_ROW, "image.scoll", Boolean.TRUE));
        assertEquals("Spline.swf", movieOf(ChartBuilder.CHART_TYPE_LINE, ONE_ROW, null, null));
        assertEquals("MSLine.swf", movieOf(ChartBuilder.CHART_TYPE_LINE, twoRows(), "image.render.smooth", Boolean.FALSE));
        assertEquals("ScrollLine2D.swf", movieOf(ChartBuilder.CHART_TYPE_LINE, ONE_ROW, "image.scoll", Boolean.TRUE));
        assertEquals("StackedColumn3D.swf", movieOf(ChartBuilder.CHART_TYPE_STKBAR, twoRows(), "image.3d", Boolean.TRUE));
        assertEquals("StackedBar2D.swf", movieOf(ChartBuilder.CHART_TYPE_STKBAR, twoRows(), "image.orient", "1"));
        assertEquals("Pie3D.swf", movieOf(ChartBuilder.CHART_TYPE_PIE, ONE_ROW, "image.3d", Boolean.TRUE));
        assertEquals("Doughnut2D.swf", movieOf(ChartBuilder.CHART_TYPE_DOUGHNUT, ONE_ROW, null, null));
        assertEquals("MSSplineArea.swf", movieOf(ChartBuilder.CHART_TYPE_AREA, twoRows(), null, null));
        assertEquals("MSColumnLine3D.swf", movieOf(ChartBuilder.CHART_TYPE_COMBINATION, twoRows(),
                "image.type.list", new String[] {"Column", "Line"}));
        assertEquals("MSCombi3D.swf", movieOf(ChartBuilder.CHART_TYPE_COMBINATION, twoRows(), "image.3d", Boolean.TRUE));
        assertEquals("MSCombiDY2D.swf", movieOf(ChartBuilder.CHART_TYPE_DUAL, twoRows(), null, null));
        assertEquals("Radar.swf", movieOf(ChartBuilder.CHART_TYPE_RADAR, twoRows(), null, null));
    }

    /**
     * Sets at most one option; the 10 by 10 size does not affect which movie is chosen.
     */
    private static String movieOf(int type, ChartSimpleData data, String opt, Object value) {
        FusionBuilder builder = new FusionBuilder(type);
        if (opt != null) {
            builder.setOpt(opt, value);
        }
        return movie(builder.getChart(null, data, 10, 10));
    }

    /**
     * Value 0 hides values and leaves out the rotate and inside attributes. Values 1 to 4 show
     * values, with rotation and inside placement as two switches: 2 rotates only, 3 places inside
     * only, and 4 does both.
     */
    @Test
    public void valueDisplayFollowsLableShow() throws Exception {
        String[][] expected = {{"0", null, null}, {"1", "0", "0"}, {"1", "1", "0"}, {"1", "0", "1"}, {"1", "1", "1"}};
        for (int type = 0; type < expected.length; type++) {
            FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
            builder.setOpt("image.lable.show", new Integer(type));
            Element chart = xml(builder, ONE_ROW);
            assertEquals(expected[type][0], chart.getAttributeValue("showValues"));
            assertEquals(expected[type][1], chart.getAttributeValue("rotateValues"));
            assertEquals(expected[type][2], chart.getAttributeValue("placeValuesInside"));
        }
    }

    /**
     * A bar chart writes the axis limits as doubles ("0.0", "500.0"), the division count from
     * setLineNum, and no percentage attribute. A pie built with no options shows percentages and
     * smart labels and gets no axis limits.
     */
    @Test
    public void numberFormatAttributesAndPiePercentages() throws Exception {
        FusionNumberFormat format = new FusionNumberFormat(1, false, true, ",", ".", "¥", "元", 0, 500, false,
                "1000", "千");
        format.setLineNum(4);
        FusionBuilder bar = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        bar.setOpt("image.lable.format", format);
        bar.setOpt("image.grid.x", Boolean.FALSE);
        Element chart = xml(bar, ONE_ROW);
        assertEquals("1", chart.getAttributeValue("decimals"));
        assertEquals("0", chart.getAttributeValue("forceDecimals"));
        assertEquals(",", chart.getAttributeValue("decimalSeparator"));
        assertEquals("¥", chart.getAttributeValue("numberPrefix"));
        assertEquals("元", chart.getAttributeValue("numberSuffix"));
        assertEquals("0", chart.getAttributeValue("formatNumberScale"));
        assertEquals("0.0", chart.getAttributeValue("yAxisMinValue"));
        assertEquals("500.0", chart.getAttributeValue("yAxisMaxValue"));
        assertEquals("0", chart.getAttributeValue("adjustDiv"));
        assertEquals("4", chart.getAttributeValue("numDivLines"));
        assertNull(chart.getAttributeValue("showPercentageValues"));

        FusionBuilder pie = new FusionBuilder(ChartBuilder.CHART_TYPE_PIE);
        Element pieChart = xml(pie, ONE_ROW);
        assertEquals("1", pieChart.getAttributeValue("showPercentageValues"));
        assertNull(pieChart.getAttributeValue("yAxisMinValue"));
        assertEquals("1", pieChart.getAttributeValue("enableSmartLabels"));
    }

    /**
     * Setting image.export to null disables export and leaves out the handler, while an unset
     * option enables it with the handler path. Canvas and logo arguments of -1 or null leave their
     * attributes out, and Color.blue is written as lower-case hex.
     */
    @Test
    public void canvasLogoAndExportOnlyWhenSet() throws Exception {
        FusionBuilder plain = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        plain.setOpt("image.export", null);
        Element none = xml(plain, ONE_ROW);
        assertNull(none.getAttributeValue("showCanvasBg"));
        assertNull(none.getAttributeValue("logoURL"));
        assertEquals("0", none.getAttributeValue("exportEnabled"));
        assertNull(none.getAttributeValue("exportHandler"));

        FusionBuilder set = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        set.setOpt("image.canvas", new FusionCanvas("EEEEEE", "80", Color.blue, 50, 2, null, 0, true, false, -1, 3));
        set.setOpt("image.logo", new FusionLogo("/logo.png", "TR", 40, -1, null));
        Element chart = xml(set, ONE_ROW);
        assertEquals("EEEEEE", chart.getAttributeValue("canvasbgColor"));
        assertEquals("0000ff", chart.getAttributeValue("canvasBorderColor"));
        assertEquals("2", chart.getAttributeValue("canvasBorderThickness"));
        assertEquals("1", chart.getAttributeValue("showCanvasBg"));
        assertEquals("0", chart.getAttributeValue("showCanvasBase"));
        assertNull(chart.getAttributeValue("canvasBgRatio"));
        assertNull(chart.getAttributeValue("canvasBaseDepth"));
        assertEquals("3", chart.getAttributeValue("canvasBgDepth"));
        assertEquals("/logo.png", chart.getAttributeValue("logoURL"));
        assertEquals("TR", chart.getAttributeValue("logoPosition"));
        assertEquals("40", chart.getAttributeValue("logoAlpha"));
        assertNull(chart.getAttributeValue("logoScale"));
        assertNull(chart.getAttributeValue("logoLink"));
        assertEquals("1", chart.getAttributeValue("exportEnabled"));
        assertEquals("http://localhost/plugins/FusionCharts/saveas/FCExporter.jsp", chart.getAttributeValue("exportHandler"));
    }

    /**
     * A marker with one value becomes a plain trend line with only a start value. One with two
     * values becomes a trend zone carrying end value, alpha, right-side value and the secondary
     * axis flag. Values are written as doubles such as "100.0".
     */
    @Test
    public void trendLinesZonesAndSecondaryAxis() throws Exception {
        FusionBuilder builder = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        builder.setOpt("category.interval", new IntervalMarker[] {
                new IntervalMarker(100, Color.red, "目标"),
                new IntervalMarker(10, 20, Color.green, "区间", 30, 1, true)});
        List lines = xml(builder, ONE_ROW).getChild("trendlines").getChildren("line");
        Element line = (Element) lines.get(0);
        assertEquals("100.0", line.getAttributeValue("startValue"));
        assertNull(line.getAttributeValue("endValue"));
        assertNull(line.getAttributeValue("isTrendZone"));
        assertEquals("目标", line.getAttributeValue("displayvalue"));
        assertNull(line.getAttributeValue("parentYAxis"));
        Element zone = (Element) lines.get(1);
        assertEquals("20.0", zone.getAttributeValue("endValue"));
        assertEquals("1", zone.getAttributeValue("isTrendZone"));
        assertEquals("30", zone.getAttributeValue("alpha"));
        assertEquals("1", zone.getAttributeValue("valueOnRight"));
        assertEquals("S", zone.getAttributeValue("parentYAxis"));
    }

    /**
     * Multi-row data without ids gets no links. Single-row data links by column id alone
     * (j-dosth-id-x), and image.url.show false drops the link even when ids exist.
     */
    @Test
    public void clickLinksNeedIdsAndUrlShow() throws Exception {
        FusionBuilder noIds = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        Element chart = xml(noIds, new ChartSimpleData(new String[] {"a", "b"}, new String[] {"x"}, new double[][] {{1}, {2}}));
        assertNull(((Element) ((Element) chart.getChildren("dataset").get(0)).getChildren("set").get(0)).getAttributeValue("link"));

        ChartSimpleData withIds = new ChartSimpleData(new String[] {"a"}, new String[] {"x"}, new double[][] {{1}},
                null, new String[] {"id-x"});
        Element single = xml(new FusionBuilder(ChartBuilder.CHART_TYPE_BAR), withIds);
        assertEquals("j-dosth-id-x", single.getChild("set").getAttributeValue("link"));

        FusionBuilder off = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR);
        off.setOpt("image.url.show", Boolean.FALSE);
        assertNull(xml(off, withIds).getChild("set").getAttributeValue("link"));
    }

    /**
     * A plain ChartData is not the data kind this builder draws, so the markup is only the no-data
     * div, with no script.
     */
    @Test
    public void wrongDataKindGivesOnlyThePlaceholder() {
        String markup = new FusionBuilder(ChartBuilder.CHART_TYPE_BAR).getChart(null, new ChartData(), 10, 10);
        assertTrue(markup.matches("<div id='div\\d+' >无数据可展现</div>"));
    }
}
