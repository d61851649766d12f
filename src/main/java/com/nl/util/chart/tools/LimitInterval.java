/*
 * Holds one band between an upper and lower limit, with a label, fill colour and label font, for
 * drawing and annotating the region between two thresholds. The constructor sets the bounds and
 * label and supplies a default colour and font, which the setters can replace later.
 */
package com.nl.util.chart.tools;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * 限定区间，实现上下门限之间的填充以及标注
 */
public class LimitInterval implements Serializable {

    private double dUp, dLow;

    private String sLable;

    private Color oColor;

    private Font oFont;

    public double getDUp() {
        return dUp;
    }

    public void setDUp(double dUp) {
        this.dUp = dUp;
    }

    public double getDLow() {
        return dLow;
    }

    public void setDLow(double dLow) {
        this.dLow = dLow;
    }

    public String getSLable() {
        return sLable;
    }

    public void setSLable(String sLable) {
        this.sLable = sLable;
    }

    public Color getOColor() {
        return oColor;
    }

    public void setOColor(Color oColor) {
        this.oColor = oColor;
    }

    public Font getOFont() {
        return oFont;
    }

    public void setOFont(Font oFont) {
        this.oFont = oFont;
    }

    /**
     * The constructor does not check that dUp is at least dLow, so callers must pass the bounds in
     * that order themselves.
     */
    public LimitInterval(double dUp, double dLow, String sLable) {
        this.dUp = dUp;
        this.dLow = dLow;
        this.sLable = sLable;
        // The default fill is a reddish colour with alpha 128 of 255, so it is about half
        // transparent and the chart shows through the band.
        this.oColor = new Color(225, 121, 121, 128);
        // If the named font is not installed, AWT substitutes another.
        this.oFont = new Font("KaiTi_GB2312", Font.BOLD, 11);
    }

    /**
     * Includes only the bounds and label, not the colour or font.
     */
    public String toString() {
        return "LimitInterval{" + "dUp=" + dUp + ", dLow=" + dLow + ", sLable="
                + sLable + '}';
    }

}
