package com.nl.util.chart.render;

import java.awt.Paint;

import org.jfree.chart.renderer.category.BarRenderer3D;

/**
 * 3D bars painted from a palette: by column when the data holds one row (each bar its own colour),
 * else by row (one colour per series).
 */
public class CustomBarRender3D extends BarRenderer3D {
    private Paint[] paints;
    private boolean single;

    public CustomBarRender3D(Paint[] paints, boolean single, double xOffset, double yOffset) {
        // xOffset and yOffset go to BarRenderer3D as the depth of the 3D effect.
        super(xOffset, yOffset);
        this.paints = paints;
        this.single = single;
    }

    public Paint getItemPaint(int row, int column) {
        // The index wraps at the palette length. With single set, the column picks the colour;
        // otherwise the row does.
        return paints[(single ? column : row) % paints.length];
    }

    /**
     * The legend shows each series in its palette colour.
     */
    public Paint lookupSeriesPaint(int series) {
        return paints[series % paints.length];
    }
}
