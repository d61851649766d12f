/*
 * Replaces the 3D bar drawing of vertical category charts with cylinders, while keeping the
 * palette choice of CustomBarRender3D and the offset handling of BarRenderer3D. For each item it
 * shrinks the data area by the 3D offsets, asks the bar renderer for the bar's left edge and its
 * value span, and maps that span to screen y. It then fills a body shape and a brighter top
 * ellipse, draws outlines, and adds the item label and the clickable entity, in that order.
 */
package com.nl.util.chart.render;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.data.category.CategoryDataset;

/**
 * Draws each bar of a vertical chart as an upright cylinder: the body filled with the item's
 * paint, an elliptic top face whose height is the y offset. Paints come from a palette, by column
 * when the data holds one row, else by row. Horizontal charts keep the plain 3D bars.
 */
public class CustomCylinderRender extends CustomBarRender3D {

    /**
     * xOffset and yOffset become the BarRenderer3D offsets; yOffset also sets the height of the
     * elliptic top and bottom faces.
     */
    public CustomCylinderRender(Paint[] paints, boolean single, double xOffset, double yOffset) {
        super(paints, single, xOffset, yOffset);
    }

    public void drawItem(Graphics2D g2, CategoryItemRendererState state, Rectangle2D dataArea,
                         CategoryPlot plot, CategoryAxis domainAxis, ValueAxis rangeAxis,
                         CategoryDataset dataset, int row, int column, int pass) {
        // CustomBarRender3D does not override drawItem, so horizontal plots get BarRenderer3D's
        // own box drawing, still painted from the palette through getItemPaint.
        if (plot.getOrientation() != PlotOrientation.VERTICAL) {
            super.drawItem(g2, state, dataArea, plot, domainAxis, rangeAxis, dataset, row, column, pass);
            return;
        }
        Number dataValue = dataset.getValue(row, column);
        // A missing value draws nothing and also adds no label and no entity for that cell.
        if (dataValue == null) {
            return;
        }
        double value = dataValue.doubleValue();
        // 与BarRenderer3D相同, 数据区扣除立体偏移
        Rectangle2D adjusted = new Rectangle2D.Double(dataArea.getX(),
                dataArea.getY() + getYOffset(), dataArea.getWidth() - getXOffset(),
                dataArea.getHeight() - getYOffset());
        // Left edge of the bar inside its category slot, measured in the shrunk area so the
        // cylinder lines up with the 3D axis walls.
        double barW0 = calculateBarW0(plot, PlotOrientation.VERTICAL, adjusted, domainAxis, state, row, column);
        double[] barL0L1 = calculateBarL0L1(value);
        // calculateBarL0L1 gives the base and end of the bar in data units, clipped to the axis
        // range; null means the bar lies wholly outside the visible range.
        if (barL0L1 == null) {
            return;
        }
        double y0 = rangeAxis.valueToJava2D(barL0L1[0], adjusted, plot.getRangeAxisEdge());
        double y1 = rangeAxis.valueToJava2D(barL0L1[1], adjusted, plot.getRangeAxisEdge());
        // Java2D y grows downward and a negative value puts the end below the base, so min and max
        // pick the screen top and bottom in both cases.
        double top = Math.min(y0, y1);
        double bottom = Math.max(y0, y1);
        double width = state.getBarWidth();
        double face = getYOffset();
        Rectangle2D bar = new Rectangle2D.Double(barW0, top, width, bottom - top);

        // 柱体: 矩形加底部半个椭圆
        Area body = new Area(bar);
        // The ellipse is centred on the bottom edge, so only its lower half sticks out and gives a
        // rounded base; with bottom 250 and face 8 it spans y 246 to 254.
        body.add(new Area(new Ellipse2D.Double(barW0, bottom - face / 2, width, face)));
        // Centred on the bar's top edge, so half of the top face rises above the rectangle.
        Ellipse2D topFace = new Ellipse2D.Double(barW0, top - face / 2, width, face);
        Paint paint = getItemPaint(row, column);
        Paint facePaint = paint;
        // For a gradient, the top face takes the gradient's first colour, and the optional
        // transformer stretches the gradient over the body's bounds.
        if (paint instanceof GradientPaint) {
            facePaint = ((GradientPaint) paint).getColor1();
            if (getGradientPaintTransformer() != null) {
                paint = getGradientPaintTransformer().transform((GradientPaint) paint, body);
            }
        }
        g2.setPaint(paint);
        g2.fill(body);
        // Only a plain Color can be brightened; any other paint is used unchanged for the top
        // face.
        g2.setPaint(facePaint instanceof Color ? ((Color) facePaint).brighter() : facePaint);
        g2.fill(topFace);
        if (isDrawBarOutline()) {
            g2.setStroke(getItemOutlineStroke(row, column));
            g2.setPaint(getItemOutlinePaint(row, column));
            g2.draw(body);
            g2.draw(topFace);
        }

        CategoryItemLabelGenerator generator = getItemLabelGenerator(row, column);
        if (generator != null && isItemLabelVisible(row, column)) {
            // The label is anchored on the plain rectangle, not the rounded body; the last
            // argument places labels of negative values.
            drawItemLabel(g2, dataset, row, column, plot, generator, bar, value < 0.0);
        }
        EntityCollection entities = state.getEntityCollection();
        if (entities != null) {
            // The entity shape is the body, so the hotspot covers the rounded base but not the
            // upper half of the top face.
            addItemEntity(entities, dataset, row, column, body);
        }
    }
}
