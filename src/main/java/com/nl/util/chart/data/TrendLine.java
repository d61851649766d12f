package com.nl.util.chart.data;

import java.awt.Color;
import java.io.Serializable;

/**
 * One trend line or trend zone. endValue stays at -1 unless set, so -1 marks a single-value line;
 * a real end value of -1 cannot be told apart from unset.
 */
public class TrendLine implements Cloneable, Serializable {

    private double startValue;   //Use this attribute to specify the start range for the trend.

    //Use this attribute to specify the end range for the trend.
    //If this attribute is not specified, the Trend line denotes a single horizontal value
    //and is drawn as a line from start value across the chart in a horizontal direction (parallel to the opposite axis).
    private double endValue = -1;
    private String displayValue; //Use this attribute to specify the display value for the Trendline.
    private boolean isDash; //Use this attribute to specify whether the Trendline should be dashed.
    private boolean isMark; //定义是否应该标记划线
    private Color color;  //用于定义划线的颜色


    public TrendLine() {
    }

    //单值趋势线
    public TrendLine(double startValue, String displayValue, boolean mark) {
        this.startValue = startValue;
        this.displayValue = displayValue;
        this.isMark = mark;
    }

    //范围趋势线
    public TrendLine(double startValue, double endValue, String displayValue, boolean dash, boolean mark, Color color) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.displayValue = displayValue;
        this.isDash = dash;
        this.isMark = mark;
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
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

    /**
     * color is left out of this text.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("TrendLine");
        sb.append("{startValue=").append(startValue);
        sb.append(", endValue=").append(endValue);
        sb.append(", displayValue='").append(displayValue).append('\'');
        sb.append(", isDash=").append(isDash);
        sb.append(", isMark=").append(isMark);
        sb.append('}');
        return sb.toString();
    }

    public void setEndValue(double endValue) {
        this.endValue = endValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public boolean isDash() {
        return isDash;
    }

    public void setDash(boolean dash) {
        isDash = dash;
    }

    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }
}
