package com.nl.util.chart.data;

import java.awt.Color;
import java.io.Serializable;

/**
 * One colour band of a gauge, from minValue to maxValue. alpha stays at -1 and color and lable at
 * null unless set, which leaves their attributes out.
 */
public class WatchRange implements Cloneable, Serializable {

    /**
     * Values are stored as given. Pass alpha -1, color null or lable null to leave that attribute
     * out of the band.
     */
    private double minValue;     //范围起始值
    private double maxValue;     //范围结束值
    private int alpha = -1;      //透明度
    private Color color;         //范围颜色
    private String lable;        //范围标签

    public WatchRange(double minValue, double maxValue, int alpha, Color color, String lable) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.alpha = alpha;
        this.color = color;
        this.lable = lable;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public int getAlpha() {
        return alpha;
    }

    public Color getColor() {
        return color;
    }

    public String getLable() {
        return lable;
    }

    /**
     * color is left out of this text.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("WatchRange");
        sb.append("{minValue=").append(minValue);
        sb.append(", maxValue=").append(maxValue);
        sb.append(", alpha=").append(alpha);
        // A null lable prints as 'null' inside the quotes. The toString text never includes color.
        sb.append(", lable='").append(lable).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
