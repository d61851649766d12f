/*
 * Holds the inputs for a gauge-style chart: arrays of ranges, dials and trend lines, a scalar
 * value and target, and the scale, colour and geometry settings used to lay the gauge out. It does
 * no computation. Values go in through the constructors or setters and come out unchanged through
 * the getters, arrays included as the same references. The three filling constructors each set a
 * different subset of fields, and any field a constructor skips keeps its declared default.
 */
package com.nl.util.chart.data;

import java.util.Arrays;

/**
 * 测控子系统图数据对象
 */
public class ChartRange extends ChartData {
    /**
     * Held by reference: the constructors, setRange and getRange pass this array without copying,
     * so a caller that later edits its array also changes this object and its equals result.
     */
    private WatchRange range[];
    private DialsValue dials[];
    private TrendLine Trend[];
    /**
     * Set only by the second constructor and setValue; the other constructors leave it null, which
     * toString prints as 'null' in quotes.
     */
    private String value;       //仪表告警数值
    private String target;
    /**
     * Stays -1 unless the second or third constructor or setLowerLimit sets it; equals compares it
     * with Double.compare, so two NaN limits count as equal while 0.0 and -0.0 do not.
     */
    private double lowerLimit = -1;
    private double upperLimit = -1;
    private String lowerLimitDisplay;
    private String upperLimitDisplay;
    /**
     * Unlike the -1 defaults around it, this starts at 0, the int default, when the first or
     * no-argument constructor is used.
     */
    private int tickValueDistance;
    private int palette = 1;    //颜色板编号
    /**
     * A ChartRange built by the first or no-argument constructor keeps 180 and 0 for the start and
     * end angles unless the setters change them.
     */
    private int gaugeStartAngle = 180;//仪表起始角度
    private int gaugeEndAngle = 0;    //仪表结束角度
    private int gaugeOriginX = -1;
    private int gaugeOriginY = -1;
    private int gaugeOuterRadius = -1;  //仪表图形半径
    /**
     * No constructor takes the LED size or gap; both stay -1 until setLedSize or setLedGap is
     * called.
     */
    private int ledSize = -1;  //LED尺寸
    private int ledGap = -1;  //LED间距

    /**
     * Sets only ranges and dials; value, target and trend stay null, and every numeric field keeps
     * its declared default, e.g. palette 1, start angle 180, radius -1.
     */
    public ChartRange(WatchRange[] range, DialsValue[] dials) {
        this.range = range;
        this.dials = dials;
    }

    /**
     * Carries a scalar value and target but no dials or trend lines, which remain null; LED size
     * and gap are not parameters and stay -1.
     */
    public ChartRange(WatchRange[] range, String value, String target, double lowerLimit, double upperLimit, String lowerLimitDisplay, String upperLimitDisplay, int tickValueDistance, int palette, int gaugeStartAngle, int gaugeEndAngle, int gaugeOriginX, int gaugeOriginY, int gaugeOuterRadius) {
        this.range = range;
        this.value = value;
        this.target = target;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.lowerLimitDisplay = lowerLimitDisplay;
        this.upperLimitDisplay = upperLimitDisplay;
        this.tickValueDistance = tickValueDistance;
        this.palette = palette;
        this.gaugeStartAngle = gaugeStartAngle;
        this.gaugeEndAngle = gaugeEndAngle;
        this.gaugeOriginX = gaugeOriginX;
        this.gaugeOriginY = gaugeOriginY;
        this.gaugeOuterRadius = gaugeOuterRadius;
    }

    /**
     * Carries dials and trend lines; value and target are not parameters and stay null. The
     * parameters after trend follow the same order as in the previous constructor.
     */
    public ChartRange(WatchRange[] range, DialsValue[] dials, TrendLine[] trend,  double lowerLimit, double upperLimit, String lowerLimitDisplay, String upperLimitDisplay, int tickValueDistance, int palette, int gaugeStartAngle, int gaugeEndAngle, int gaugeOriginX, int gaugeOriginY, int gaugeOuterRadius) {
        this.range = range;
        this.dials = dials;
        Trend = trend;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.lowerLimitDisplay = lowerLimitDisplay;
        this.upperLimitDisplay = upperLimitDisplay;
        this.tickValueDistance = tickValueDistance;
        this.palette = palette;
        this.gaugeStartAngle = gaugeStartAngle;
        this.gaugeEndAngle = gaugeEndAngle;
        this.gaugeOriginX = gaugeOriginX;
        this.gaugeOriginY = gaugeOriginY;
        this.gaugeOuterRadius = gaugeOuterRadius;
    }

    public int getLedSize() {
        return ledSize;
    }

    public void setLedSize(int ledSize) {
        this.ledSize = ledSize;
    }

    public int getLedGap() {
        return ledGap;
    }

    public void setLedGap(int ledGap) {
        this.ledGap = ledGap;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public TrendLine[] getTrend() {
        return Trend;
    }

    public void setTrend(TrendLine[] trend) {
        Trend = trend;
    }

    public double getLowerLimit() {

        return lowerLimit;
    }

    public void setLowerLimit(double lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    public void setUpperLimit(double upperLimit) {
        this.upperLimit = upperLimit;
    }

    public String getLowerLimitDisplay() {
        return lowerLimitDisplay;
    }

    public void setLowerLimitDisplay(String lowerLimitDisplay) {
        this.lowerLimitDisplay = lowerLimitDisplay;
    }

    public String getUpperLimitDisplay() {
        return upperLimitDisplay;
    }

    public void setUpperLimitDisplay(String upperLimitDisplay) {
        this.upperLimitDisplay = upperLimitDisplay;
    }

    public int getTickValueDistance() {
        return tickValueDistance;
    }

    public void setTickValueDistance(int tickValueDistance) {
        this.tickValueDistance = tickValueDistance;
    }

    public int getPalette() {
        return palette;
    }

    public void setPalette(int palette) {
        this.palette = palette;
    }

    public int getGaugeStartAngle() {
        return gaugeStartAngle;
    }

    public void setGaugeStartAngle(int gaugeStartAngle) {
        this.gaugeStartAngle = gaugeStartAngle;
    }

    public int getGaugeEndAngle() {
        return gaugeEndAngle;
    }

    public void setGaugeEndAngle(int gaugeEndAngle) {
        this.gaugeEndAngle = gaugeEndAngle;
    }

    public int getGaugeOriginX() {
        return gaugeOriginX;
    }

    public void setGaugeOriginX(int gaugeOriginX) {
        this.gaugeOriginX = gaugeOriginX;
    }

    public int getGaugeOriginY() {
        return gaugeOriginY;
    }

    public void setGaugeOriginY(int gaugeOriginY) {
        this.gaugeOriginY = gaugeOriginY;
    }

    public int getGaugeOuterRadius() {
        return gaugeOuterRadius;
    }

    public void setGaugeOuterRadius(int gaugeOuterRadius) {
        this.gaugeOuterRadius = gaugeOuterRadius;
    }

    /**
     * Leaves every field at its declared default; the arrays, value, target and display labels
     * stay null until the setters fill them.
     */
    public ChartRange() {
    }

    public WatchRange[] getRange() {
        return range;
    }

    public void setRange(WatchRange[] range) {
        this.range = range;
    }

    public DialsValue[] getDials() {
        return dials;
    }

    /**
     * Arrays are printed through Arrays.asList, so each element's own toString decides the text; a
     * null array prints as null instead of failing.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartRange");
        sb.append("{range=").append(range == null ? "null" : Arrays.asList(range).toString());
        sb.append(", dials=").append(dials == null ? "null" : Arrays.asList(dials).toString());
        sb.append(", Trend=").append(Trend == null ? "null" : Arrays.asList(Trend).toString());
        sb.append(", value='").append(value).append('\'');
        sb.append(", target='").append(target).append('\'');
        sb.append(", lowerLimit=").append(lowerLimit);
        sb.append(", upperLimit=").append(upperLimit);
        sb.append(", lowerLimitDisplay='").append(lowerLimitDisplay).append('\'');
        sb.append(", upperLimitDisplay='").append(upperLimitDisplay).append('\'');
        sb.append(", tickValueDistance=").append(tickValueDistance);
        sb.append(", palette=").append(palette);
        sb.append(", gaugeStartAngle=").append(gaugeStartAngle);
        sb.append(", gaugeEndAngle=").append(gaugeEndAngle);
        sb.append(", gaugeOriginX=").append(gaugeOriginX);
        sb.append(", gaugeOriginY=").append(gaugeOriginY);
        sb.append(", gaugeOuterRadius=").append(gaugeOuterRadius);
        sb.append(", ledSize=").append(ledSize);
        sb.append(", ledGap=").append(ledGap);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Compares every field declared here, so two objects are equal only if numbers, strings and
     * array contents all match; super.equals is not called, so no superclass state takes part.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ChartRange, even with identical fields.
        if (o == null || getClass() != o.getClass()) return false;

        final ChartRange that = (ChartRange) o;

        if (gaugeEndAngle != that.gaugeEndAngle) return false;
        if (gaugeOriginX != that.gaugeOriginX) return false;
        if (gaugeOriginY != that.gaugeOriginY) return false;
        if (gaugeOuterRadius != that.gaugeOuterRadius) return false;
        if (gaugeStartAngle != that.gaugeStartAngle) return false;
        if (ledGap != that.ledGap) return false;
        if (ledSize != that.ledSize) return false;
        if (Double.compare(that.lowerLimit, lowerLimit) != 0) return false;
        if (palette != that.palette) return false;
        if (tickValueDistance != that.tickValueDistance) return false;
        if (Double.compare(that.upperLimit, upperLimit) != 0) return false;
        // Arrays.equals treats two null arrays as equal and compares elements with their own
        // equals, so TrendLine, DialsValue and WatchRange equality decides these checks.
        if (!Arrays.equals(Trend, that.Trend)) return false;
        if (!Arrays.equals(dials, that.dials)) return false;
        // Null-safe comparison: two null labels match, but one null and one set label do not.
        if (lowerLimitDisplay != null ? !lowerLimitDisplay.equals(that.lowerLimitDisplay) : that.lowerLimitDisplay != null)
            return false;
        if (!Arrays.equals(range, that.range)) return false;
        if (target != null ? !target.equals(that.target) : that.target != null) return false;
        if (upperLimitDisplay != null ? !upperLimitDisplay.equals(that.upperLimitDisplay) : that.upperLimitDisplay != null)
            return false;
        if (value != null ? !value.equals(that.value) : that.value != null) return false;

        return true;
    }

    public void setDials(DialsValue[] dials) {
        this.dials = dials;
    }
}
