/*
 * Describes one marked value band for a chart: a start value, an end value, a color with an alpha,
 * a label, an axis index and a flag for placing it on the right. It is a plain mutable bean. The
 * constructors fill the band from their arguments and leave every other field at its default.
 * equals, hashCode and toString cover all seven fields. It implements Serializable with a fixed
 * serialVersionUID, and all its fields, including the AWT Color, are serializable.
 */
package com.nl.util.chart.fusion;

import java.awt.Color;
import java.io.Serializable;

/**
 * 区间标识
 **/
public class IntervalMarker implements Cloneable, Serializable {

    /**
     * The id is fixed, so recompiling the class without changing its fields keeps serialized
     * instances readable.
     */
    private static final long serialVersionUID = -1762344375267627916L;
    private double startValue;
    /**
     * endValue defaults to -1; the three-argument and no-argument constructors leave it there and
     * set only a start value.
     */
    private double endValue = -1d;
    /**
     * new Color(int) reads 0x4096EE as 0xRRGGBB: red 64, green 150, blue 238, fully opaque.
     */
    private Color color = new Color(0x4096EE);
    private String displayvalue = "重点";
    /**
     * alpha defaults to 100 and axis to 0; only the seven-argument constructor or the setters
     * change them.
     */
    private int alpha = 100;
    private int axis = 0;
    private boolean positionRight = false;


    /**
     * Sets start, color and label; endValue stays -1, alpha 100, axis 0 and positionRight false. A
     * null color replaces the default rather than falling back to it.
     */
    public IntervalMarker(double startValue, Color color, String displayvalue) {
        this.startValue = startValue;
        this.color = color;
        this.displayvalue = displayvalue;
    }

    public IntervalMarker(double startValue, double endValue, Color color, String displayvalue) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.color = color;
        this.displayvalue = displayvalue;
    }

    /**
     * @param axis {0：主轴，1：次轴}
     */
    public IntervalMarker(double startValue, double endValue, Color color, String displayvalue, int alpha, int axis, boolean positionRight) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.color = color;
        this.displayvalue = displayvalue;
        this.alpha = alpha;
        this.axis = axis;
        this.positionRight = positionRight;
    }


    public boolean isPositionRight() {
        return positionRight;
    }

    public void setPositionRight(boolean positionRight) {
        this.positionRight = positionRight;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAxis() {
        return axis;
    }

    public void setAxis(int axis) {
        this.axis = axis;
    }

    /**
     * Keeps every field default, with startValue at 0.0.
     */
    public IntervalMarker() {
    }

    public double getStartValue() {
        return startValue;
    }

    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    public double getEndValue() {
        return endValue;
    }

    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public String getDisplayvalue() {
        return displayvalue;
    }

    public void setDisplayvalue(String displayvalue) {
        this.displayvalue = displayvalue;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() !=
                o.getClass()) return false;

        IntervalMarker that = (IntervalMarker) o;

        if (alpha != that.alpha) return false;
        if (axis != that.axis) return false;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0.
        if (Double.compare(that.endValue, endValue) != 0) return false;
        if (positionRight != that.positionRight) return false;
        if (Double.compare(that.startValue, startValue) != 0) return false;
        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (displayvalue != null ? !displayvalue.equals(that.displayvalue) : that.displayvalue != null) return false;

        return true;
    }

    public int hashCode() {
        long temp;
        // Mapping -0.0 to 0 agrees with equals: the two zeros are unequal there, and unequal
        // objects may share a hash.
        temp = startValue != 0.0d ? Double.doubleToLongBits(startValue) : 0L;
        // temp >>> 32 is applied before ^, folding the high word onto the low word before the int
        // cast.
        int result = (int) (temp ^ temp >>> 32);
        temp = endValue != 0.0d ? Double.doubleToLongBits(endValue) : 0L;
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        result = 31 * result + (displayvalue != null ? displayvalue.hashCode() : 0);
        result = 31 * result + alpha;
        result = 31 * result + axis;
        result = 31 * result + (positionRight ? 1 : 0);
        return result;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("IntervalMarker");
        sb.append("{startValue=").append(startValue);
        sb.append(", endValue=").append(endValue);
        sb.append(", color=").append(color);
        sb.append(", displayvalue='").append(displayvalue).append('\'');
        sb.append(", alpha=").append(alpha);
        sb.append(", axis=").append(axis);
        sb.append(", positionRight=").append(positionRight);
        sb.append('}');
        return sb.toString();
    }
}
