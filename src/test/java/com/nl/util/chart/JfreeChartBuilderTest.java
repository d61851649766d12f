/*
 * Tests the JFreeChart builder from chart options to saved PNG, image map, renderer, axes and pie
 * ordering. A builder is made for a chart type and given options through setOpt. It then either
 * writes the chart (getChart, getChartStr) or returns the bare JFreeChart (getJfree), which the
 * tests inspect through the plot's renderers, axes and datasets. Most checks read the output back:
 * the PNG named in the IMG tag, the HTML map areas, or the pixels of a rendered image. The
 * ChartTools palette and number helpers are checked on their own at the end.
 */
package com.nl.util.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.render.CustomBarRender;
import com.nl.util.chart.render.CustomBarRender3D;
import com.nl.util.chart.render.CustomCylinderRender;
import com.nl.util.chart.render.CustomerLineSerialsRender;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.ForClickPieURLGenerator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import javax.imageio.ImageIO;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.entity.CategoryItemEntity;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.LineRenderer3D;
import org.junit.Test;

public class JfreeChartBuilderTest {

    /**
     * One series over three months; the tests use it for the single-row cases, such as colouring
     * bars by column and drawing a single pie.
     */
    static final ChartSimpleData ONE_ROW = new ChartSimpleData(new String[] {"销售额"},
            new String[] {"一月", "二月", "三月"}, new double[][] {{120, 340, 210}});

    /**
     * Two series over two months; the tests use it for the multi-row cases, such as colouring by
     * series, line charts and multiple pies.
     */
    static final ChartSimpleData TWO_ROWS = new ChartSimpleData(new String[] {"上月", "当月"},
            new String[] {"一月", "二月"}, new double[][] {{10, 20}, {30, 40}});

    /**
     * Options come as alternating key and value entries, so opts must have an even length or the
     * value lookup runs past the end.
     */
    static JfreeChartBuilder builder(int type, Object[] opts) {
        JfreeChartBuilder builder = new JfreeChartBuilder(type);
        for (int i = 0; i < opts.length; i += 2) {
            builder.setOpt((String) opts[i], opts[i + 1]);
        }
        return builder;
    }

    /** The chart as getChart builds it. */
    static JFreeChart chart(JfreeChartBuilder builder, ChartData data) {
        return builder.getJfree(new ChartData[] {data}, new HashMap[] {builder.getOpts()});
    }

    /**
     * Builds the chart with the builder's own options and returns the renderer of its category
     * plot, so it is only usable for category-based chart types.
     */
    static CategoryItemRenderer renderer(int type, ChartData data, Object[] opts) {
        return chart(builder(type, opts), data).getCategoryPlot().getRenderer();
    }

    /** Reads back the PNG named in the IMG tag and checks its size. */
    static BufferedImage png(String html, int width, int height) throws Exception {
        // The 9 skips the text "filename=" itself; the name runs up to the next single quote,
        // which closes the image URL.
        int at = html.indexOf("filename=") + 9;
        // Charts are saved in the JVM temp directory, so the file is read from there rather than
        // from a servlet.
        File file = new File(System.getProperty("java.io.tmpdir"), html.substring(at, html.indexOf('\'', at)));
        BufferedImage image = ImageIO.read(file);
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
        return image;
    }

    @Test
    public void eachChartKindIsSavedAsPngWithItsImageMap() throws Exception {
        // Each row holds a chart type, the data and the option pairs, covering pie, bar and line
        // in flat and 3D forms plus render type 9 and type 4.
        Object[][] kinds = {
                {new Integer(1), ONE_ROW, new Object[] {}},
                {new Integer(1), TWO_ROWS, new Object[] {"image.3d", Boolean.FALSE}},
                {new Integer(2), ONE_ROW, new Object[] {"image.3d", Boolean.FALSE}},
                {new Integer(2), ONE_ROW, new Object[] {"image.3d", Boolean.FALSE, "image.render.type", new Integer(9)}},
                {new Integer(2), TWO_ROWS, new Object[] {}},
                {new Integer(3), TWO_ROWS, new Object[] {"image.3d", Boolean.FALSE}},
                {new Integer(3), TWO_ROWS, new Object[] {}},
                {new Integer(4), TWO_ROWS, new Object[] {}}};
        for (int i = 0; i < kinds.length; i++) {
            JfreeChartBuilder builder = builder(((Integer) kinds[i][0]).intValue(), (Object[]) kinds[i][2]);
            // The width grows by one per row (320, 321, ...), so a stale PNG from an earlier row
            // would fail the size check in png.
            String html = builder.getChart(null, (ChartData) kinds[i][1], 320 + i, 240);
            png(html, 320 + i, 240);
            // The map id is cut from between `<map id="` and `" name=`, so the IMG tag's USEMAP
            // can be matched against it.
            String mapId = html.substring(html.indexOf("<map id=\"") + 9, html.indexOf("\" name="));
            assertTrue(html.contains("<area shape="));
            // The IMG tag must close the string and point at the same map, or the browser would
            // show the image with no clickable areas.
            assertTrue(html.endsWith("' WIDTH=" + (320 + i) + " HEIGHT=240 border='0' USEMAP='#" + mapId + "'>"));
        }
    }

    @Test
    public void clickLinksCallTheScriptWithSeriesAndCategory() {
        // With image.url.show on, each area calls the named script with the series and category in
        // quotes instead of following a link.
        String html = builder(2, new Object[] {"image.url.show", Boolean.TRUE, "image.url.jsName", "pick"})
                .getChart(null, ONE_ROW, 400, 300);
        assertTrue(html.contains("href='#' onclick=\"pick('销售额','二月');return false;\""));
        assertTrue(html.contains("title=\"销售额:二月(340)\""));

        String line3d = builder(3, new Object[] {"image.url.show", Boolean.TRUE, "image.url.jsName", "pick"})
                .getChart(null, TWO_ROWS, 400, 300);
        assertTrue(line3d.contains("onclick=\"pick('当月','一月');return false;\""));

        String pie = builder(1, new Object[] {"image.url.show", Boolean.TRUE, "image.url.jsName", "pick"})
                .getChart(null, ONE_ROW, 400, 300);
        // For a pie the script gets the slice key and then '0' where a bar chart passes the
        // category.
        assertTrue(pie.contains("onclick=\"pick('三月','0');return false;\""));

        // Without the URL options no onclick is written, but every area still carries a
        // "series:category(value)" title, here 销售额:一月(120).
        String tips = builder(2, new Object[] {}).getChart(null, ONE_ROW, 400, 300);
        assertFalse(tips.contains("onclick"));
        assertTrue(tips.contains("title=\"销售额:一月(120)\""));
    }

    @Test
    public void chartStrAndOverlayOnItsOwnAxis() {
        JfreeChartBuilder bar = builder(2, new Object[] {"image.rootpath", "/app"});
        // getChartStr returns the parts separately: index 0 is the image URL under the root path,
        // index 1 the map markup.
        String[] s = bar.getChartStr(null, ONE_ROW, 300, 200);
        assertTrue(s[0].startsWith("/app/servlet/DisplayChart?filename=jfreechart-"));
        assertTrue(s[1].startsWith("<map id=\"chart"));
        assertTrue(s[1].contains("title=\"销售额:三月(210)\""));

        // Only the options map of a flat line builder is needed; it styles the second dataset.
        HashMap lineOpts = builder(3, new Object[] {"image.3d", Boolean.FALSE}).getOpts();
        ChartSimpleData rate = new ChartSimpleData(new String[] {"比率"}, new String[] {"一月", "二月", "三月"},
                new double[][] {{0.1, 0.2, 0.3}});
        // Each data set pairs with the options map at the same index, so the rates are drawn as a
        // line over the bars.
        JFreeChart chart = bar.getJfree(new ChartData[] {ONE_ROW, rate}, new HashMap[] {bar.getOpts(), lineOpts});
        CategoryPlot plot = chart.getCategoryPlot();
        assertEquals(rate.createDataset().getValue(0, 2), plot.getDataset(1).getValue(0, 2));
        // The overlay's dataset 1 is mapped to range axis 1, and that axis differs from axis 0, so
        // the 0.1 to 0.3 rates do not share a scale with sales in the hundreds.
        assertSame(plot.getRangeAxis(1), plot.getRangeAxisForDataset(1));
        assertTrue(plot.getRangeAxis(1) != plot.getRangeAxis(0));
        assertTrue(plot.getRenderer(1) instanceof LineAndShapeRenderer);
    }

    @Test
    public void demoStartPrintsTheDualAxisXml() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a UTF-8 buffer so the Chinese series names can be matched; the
        // finally block restores it even if main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            testBuiler.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String text = printed.toString("UTF-8");
        assertTrue(text.contains("xml=<chart "));
        assertTrue(text.contains("<dataset seriesName=\"当月\"><set label=\"单位一\" value=\"338678\""));
    }

    @Test
    public void tickUnitFromOptionsAndFixedRangeForZeroData() {
        // category.numberUnit sets the tick size directly, here 50.
        NumberAxis unit = (NumberAxis) chart(builder(2, new Object[] {"category.numberUnit", new Double(50)}), ONE_ROW)
                .getCategoryPlot().getRangeAxis();
        assertEquals(50, unit.getTickUnit().getSize(), 0);
        NumberAxis count = (NumberAxis) chart(builder(2, new Object[] {"category.numberNum", new Double(5)}), ONE_ROW)
                .getCategoryPlot().getRangeAxis();
        // The expected 60 matches the largest value 340 split into 5 steps, 68, cut to its leading
        // digit the way formatNum turns 4567.8 into 4000; the axis still ranges automatically.
        assertEquals(60, count.getTickUnit().getSize(), 0);
        assertTrue(count.isAutoRange());
        // With every value zero the range axis is fixed to 0..10 and auto range is off.
        NumberAxis zero = (NumberAxis) chart(builder(3, new Object[] {}), new ChartSimpleData(new String[] {"a"},
                new String[] {"x", "y"}, new double[][] {{0, 0}})).getCategoryPlot().getRangeAxis();
        assertFalse(zero.isAutoRange());
        assertEquals(0, zero.getLowerBound(), 0);
        assertEquals(10, zero.getUpperBound(), 0);
    }

    @Test
    public void lineStrokesFromRenderTypeAndPerSeriesStyles() {
        // Render type 2 on a line chart gives a 3.0 wide stroke; with no image.3d option the
        // renderer is the 3D line renderer.
        CategoryItemRenderer solid = renderer(3, TWO_ROWS, new Object[] {"image.render.type", new Integer(2)});
        assertEquals(3.0f, ((BasicStroke) solid.getItemStroke(1, 0)).getLineWidth(), 0);
        assertTrue(solid instanceof LineRenderer3D);
        // Render type 7 gives a dashed stroke 4.5 wide with dash 14 and gap 6.
        BasicStroke dashed = (BasicStroke) renderer(3, TWO_ROWS, new Object[] {"image.render.type", new Integer(7)})
                .getItemStroke(0, 0);
        assertEquals(4.5f, dashed.getLineWidth(), 0);
        assertTrue(Arrays.equals(new float[] {14, 6}, dashed.getDashArray()));

        // A CustomerLineSerialsRender built with series indexes and a number dashes only the
        // listed series: series 1 gets {12, 6} and series 0 stays solid.
        CategoryItemRenderer perSeries = renderer(3, TWO_ROWS, new Object[] {"image.3d", Boolean.FALSE,
                "category.line.render", new CustomerLineSerialsRender(new int[] {1}, 6)});
        assertTrue(Arrays.equals(new float[] {12, 6}, ((BasicStroke) perSeries.getItemStroke(1, 0)).getDashArray()));
        assertNull(((BasicStroke) perSeries.getItemStroke(0, 0)).getDashArray());
        // Built from a single float, the same line renderer applies that width, here 5, to every
        // series.
        CategoryItemRenderer allSeries = renderer(3, TWO_ROWS, new Object[] {"image.3d", Boolean.FALSE,
                "category.line.render", new CustomerLineSerialsRender(5f)});
        assertEquals(5f, ((BasicStroke) allSeries.getItemStroke(0, 0)).getLineWidth(), 0);
        assertEquals(5f, ((BasicStroke) allSeries.getItemStroke(1, 0)).getLineWidth(), 0);
    }

    @Test
    public void barRendererFollowsRenderTypeAnd3dWithPaintByColumnOrRow() {
        // With one row, bars take palette colours by column, so column 1 (二月) gets the second
        // colour, 0xD01F3C, as a gradient with shadow offsets 2 by 2.
        CategoryItemRenderer flat = renderer(2, ONE_ROW, new Object[] {"image.3d", Boolean.FALSE});
        assertTrue(flat instanceof CustomBarRender);
        assertEquals(new Color(0xD01F3C), ((GradientPaint) flat.getItemPaint(0, 1)).getColor1());
        assertEquals(2.0, ((BarRenderer) flat).getShadowXOffset(), 0);
        assertEquals(2.0, ((BarRenderer) flat).getShadowYOffset(), 0);
        // With several rows, colours go by series instead: row 0 gets 0x4096EE whatever its
        // column, row 1 gets 0xD01F3C, and the legend entry for series 1 matches.
        CategoryItemRenderer byRow = renderer(2, TWO_ROWS, new Object[] {"image.3d", Boolean.FALSE});
        assertEquals(new Color(0x4096EE), ((GradientPaint) byRow.getItemPaint(0, 1)).getColor1());
        assertEquals(new Color(0xD01F3C), ((GradientPaint) byRow.getItemPaint(1, 0)).getColor1());
        assertEquals(new Color(0xD01F3C), ((GradientPaint) byRow.getLegendItem(0, 1).getFillPaint()).getColor1());
        // No image.3d option means 3D, and the exact class is checked so a subclass would fail;
        // flat render type 3 gives the cylinder renderer.
        assertEquals(CustomBarRender3D.class, renderer(2, ONE_ROW, new Object[] {}).getClass());
        assertTrue(renderer(2, ONE_ROW, new Object[] {"image.3d", Boolean.FALSE, "image.render.type", new Integer(3)})
                instanceof CustomCylinderRender);
    }

    @Test
    public void cylinderIsDrawnInTheItemPaint() {
        // Foreground alpha 1 makes the bar opaque, so its centre pixel equals the item paint
        // rather than a blend with the background.
        JFreeChart chart = chart(builder(2, new Object[] {"image.3d", Boolean.FALSE, "image.render.type", new Integer(9),
                "image.foreground.alpha", new Float(1)}), ONE_ROW);
        ChartRenderingInfo info = new ChartRenderingInfo();
        BufferedImage image = chart.createBufferedImage(400, 300, info);
        Iterator entities = info.getEntityCollection().iterator();
        Rectangle bar = null;
        // The entity collection is scanned for the item whose column is 二月; in ONE_ROW only one
        // item matches.
        while (entities.hasNext()) {
            Object entity = entities.next();
            if (entity instanceof CategoryItemEntity && "二月".equals(((CategoryItemEntity) entity).getColumnKey())) {
                bar = ((CategoryItemEntity) entity).getArea().getBounds();
            }
        }
        assertEquals(new Color(0xD01F3C).getRGB(), image.getRGB(bar.x + bar.width / 2, bar.y + bar.height / 2));
    }

    @Test
    public void pieSortOrdersAndMultiplePies() {
        ChartSimpleData data = new ChartSimpleData(new String[] {"r"}, new String[] {"b", "c", "a"},
                new double[][] {{1, 2, 3}});
        // With b=1, c=2, a=3: sort 0 keeps the data order, sort 1 orders keys ascending, sort 2
        // orders keys descending.
        String[][] expected = {{"b", "c", "a"}, {"a", "b", "c"}, {"c", "b", "a"}};
        for (int sort = 0; sort < 3; sort++) {
            PiePlot pie = (PiePlot) chart(builder(1, new Object[] {"pie.sort.type", new Integer(sort)}), data).getPlot();
            assertEquals(Arrays.asList(expected[sort]), pie.getDataset().getKeys());
        }
        PiePlot linked = (PiePlot) chart(builder(1, new Object[] {"image.url.show", Boolean.TRUE,
                "image.url.jsName", "pick"}), data).getPlot();
        // With click links on, the pie uses a ForClickPieURLGenerator for the given script,
        // compared by equality.
        assertEquals(new ForClickPieURLGenerator("pick"), linked.getURLGenerator());
        // Data with more than one row is drawn as a multiple pie plot.
        assertTrue(chart(builder(1, new Object[] {}), TWO_ROWS).getPlot() instanceof MultiplePiePlot);
    }

    @Test
    public void optionsGivenByTheCallerReplaceTheBuildersOwn() {
        ChartSimpleData data = new ChartSimpleData(new String[] {"r"}, new String[] {"b", "c", "a"},
                new double[][] {{1, 2, 3}});
        // A builder with no options of its own still sorts descending when the caller's map is
        // passed to getJfree.
        HashMap descending = builder(1, new Object[] {"pie.sort.type", new Integer(2)}).getOpts();
        PiePlot given = (PiePlot) new JfreeChartBuilder(1).getJfree(new ChartData[] {data},
                new HashMap[] {descending}).getPlot();
        assertEquals(Arrays.asList(new String[] {"c", "b", "a"}), given.getDataset().getKeys());
        // setOpts replaces the builder's options too, and the one-argument getJfree then uses
        // them.
        JfreeChartBuilder set = new JfreeChartBuilder(1);
        set.setOpts(builder(1, new Object[] {"pie.sort.type", new Integer(2)}).getOpts());
        assertEquals(Arrays.asList(new String[] {"c", "b", "a"}), ((PiePlot) set.getJfree(data).getPlot()).getDataset().getKeys());
    }

    @Test
    public void paletteAndNumberHelpers() {
        // createPaint(n) returns a colour pair for palette index n: index 0 starts at 0x4096EE,
        // indexes 4 and 9 are gradients, and index 10 gives null.
        ChartTools tools = new ChartTools(new HashMap());
        assertEquals(new Color(0x4096EE), tools.createPaint(0)[0]);
        assertEquals(new Color(0xf3f3f3), ((GradientPaint) tools.createPaint(4)[1]).getColor2());
        assertEquals(new Color(0xD01F3C), ((GradientPaint) tools.createPaint(9)[1]).getColor2());
        assertNull(tools.createPaint(10)[0]);
        assertEquals("8BBA00", tools.getPaintForFusion(27));
        // formatNum keeps only the leading digit, 4567.8 becoming 4000, but 0.3 gives 1.
        assertEquals(4000, tools.formatNum(4567.8));
        assertEquals(1, tools.formatNum(0.3));
        // getMaxData never reports less than 0 (all negative gives 0) and accepts rows of
        // different lengths.
        assertEquals(0, tools.getMaxData(new double[][] {{-5, -2}}), 0);
        assertEquals(9, tools.getMaxData(new double[][] {{1, 9}, {3}}), 0);
        assertEquals("ff0000", ChartTools.colorToString(Color.red));
        // 0.456 gives "45", so the percentage is cut down, not rounded to 46.
        assertEquals("45", new ChartTools(new HashMap(java.util.Collections.singletonMap("a", new Double(0.456))))
                .getOptPercent("a"));
    }

    @Test
    public void unknownTypeGivesNoChart() {
        // Type 0 builds but yields no chart; type 5 is refused in the constructor with 错误的图形类型.
        JfreeChartBuilder builder = new JfreeChartBuilder(0);
        assertNull(chart(builder, ONE_ROW));
        try {
            new JfreeChartBuilder(5);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("错误的图形类型", e.getMessage());
        }
    }
}
