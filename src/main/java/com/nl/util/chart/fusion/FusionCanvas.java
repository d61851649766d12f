/*
 * Carries canvas drawing settings as a mutable bean: background colour, transparency and gradient,
 * border, whether background and base show, and their depths. Its toString lists all eleven
 * fields. Background colour, alpha and ratio are kept as strings while the border colour is a
 * java.awt.Color, so callers hand over the background values already in text form.
 */
package com.nl.util.chart.fusion;

import java.awt.Color;

public class FusionCanvas {

    /**
     * Kept as text, unlike borderColor, so any formatting of this colour is left to the caller.
     */
    private String bgColor; //设置画布的颜色
    private String bgAlpha; //画布的透明度，
    private Color borderColor;
    /**
     * borderAlpha, borderThickness, baseDepth and bgDepth start at -1 and stay there after the
     * four-argument constructor.
     */
    private int borderAlpha = -1;
    private int borderThickness = -1;
    private String bgRatio; //背景颜色的分配比值
    /**
     * Has no -1 default and reads 0 until set.
     */
    private int bgAngle;    //设置背景颜色的角度
    private boolean isShowBg; // <true |  false>
    private boolean isShowBase;// <true |  false>
    private int baseDepth = -1; //基底深度
    private int bgDepth = -1;   //背景深度

    /**
     * Sets only the four given fields; borderColor and bgRatio stay null, bgAngle stays 0, and the
     * other ints stay -1.
     */
    public FusionCanvas(String bgColor, String bgAlpha, boolean showBg, boolean showBase) {
        this.bgColor = bgColor;
        this.bgAlpha = bgAlpha;
        this.isShowBg = showBg;
        this.isShowBase = showBase;
    }

    /**
     * Assigns all eleven fields from the arguments without checks, so passing -1 and null
     * reproduces what the short constructor leaves behind.
     */
    public FusionCanvas(String bgColor, String bgAlpha, Color borderColor, int borderAlpha, int borderThickness, String bgRatio, int bgAngle, boolean showBg, boolean showBase, int baseDepth, int bgDepth) {
        this.bgColor = bgColor;
        this.bgAlpha = bgAlpha;
        this.borderColor = borderColor;
        this.borderAlpha = borderAlpha;
        this.borderThickness = borderThickness;
        this.bgRatio = bgRatio;
        this.bgAngle = bgAngle;
        this.isShowBg = showBg;
        this.isShowBase = showBase;
        this.baseDepth = baseDepth;
        this.bgDepth = bgDepth;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgAlpha() {
        return bgAlpha;
    }

    public void setBgAlpha(String bgAlpha) {
        this.bgAlpha = bgAlpha;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public int getBorderAlpha() {
        return borderAlpha;
    }

    public void setBorderAlpha(int borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
    }

    public String getBgRatio() {
        return bgRatio;
    }

    public void setBgRatio(String bgRatio) {
        this.bgRatio = bgRatio;
    }

    public int getBgAngle() {
        return bgAngle;
    }

    public void setBgAngle(int bgAngle) {
        this.bgAngle = bgAngle;
    }

    public boolean isShowBg() {
        return isShowBg;
    }

    public void setShowBg(boolean showBg) {
        isShowBg = showBg;
    }

    public boolean isShowBase() {
        return isShowBase;
    }

    public void setShowBase(boolean showBase) {
        isShowBase = showBase;
    }

    public int getBaseDepth() {
        return baseDepth;
    }

    public void setBaseDepth(int baseDepth) {
        this.baseDepth = baseDepth;
    }

    public int getBgDepth() {
        return bgDepth;
    }

    public void setBgDepth(int bgDepth) {
        this.bgDepth = bgDepth;
    }

    /**
     * String and Color fields print as null when unset; borderColor prints through Color.toString.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("FusionCanvas");
        sb.append("{bgColor='").append(bgColor).append('\'');
        sb.append(", bgAlpha='").append(bgAlpha).append('\'');
        sb.append(", borderColor=").append(borderColor);
        sb.append(", borderAlpha=").append(borderAlpha);
        sb.append(", borderThickness=").append(borderThickness);
        sb.append(", bgRatio='").append(bgRatio).append('\'');
        sb.append(", bgAngle=").append(bgAngle);
        sb.append(", isShowBg=").append(isShowBg);
        sb.append(", isShowBase=").append(isShowBase);
        sb.append(", baseDepth=").append(baseDepth);
        sb.append(", bgDepth=").append(bgDepth);
        sb.append('}');
        return sb.toString();
    }
}
