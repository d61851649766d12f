/*
 * Holds the settings of one dial pointer as a plain mutable bean: a double reading, widths and
 * radii as ints, a tooltip string, display flags and two colours. The reading is set only through
 * a constructor, while every other field also has a setter. Equality and hashing cover six fields:
 * reading, base width, tooltip, show-value flag, radius and rear extension. Two pointers that
 * differ only in colours, edit mode, position or corner radius therefore count as equal.
 */
package com.nl.util.chart.data;

import java.awt.Color;
import java.io.Serializable;

public class DialsValue implements Cloneable, Serializable {

    /**
     * No setter writes this field; only the constructors that take a value set it, and the
     * no-argument constructor leaves it at 0.0.
     */
    private double value;         //垂直指针值
    private int baseWidth;     //指针与图表基底相连的基底部分的宽度。

    private String toolText;      //显示在指针的工具提示提示数值。

    //为真时在图表上会显示指针值，否则，图表将不显示指针值。
    private boolean showValue = true;

    //radius参数控制环的半径
    private int radius = -1;
    /**
     * Like radius, position and gaugeRoundRadius, this starts at -1 and keeps it unless a setter
     * or the full constructor assigns another value.
     */
    private int rearExtension = -1; //rearExtension图表基部指针值

    // 附加选项
    private boolean editMode = false;  //定义指针是在编辑模式或查看模式。 默认：false。
    private Color bgColor;             //设置指针的背景颜色
    private Color borderColor;         //设置指针的边框颜色
    private int position = -1;         //最上层的指示器是在图表的上层和上层数据集的指示器进行分组。到0为底层，1高层

    private int gaugeRoundRadius = -1; //定义圆角半径的指针的边，四个角的半径相同。

    public DialsValue() {
    }

    /**
     * Leaves base width at 0 and showValue true, and keeps radius, rear extension and corner
     * radius at -1.
     */
    public DialsValue(double value, String toolText, int position) {
        this.value = value;
        this.toolText = toolText;
        this.position = position;
    }

    /**
     * The second parameter, though named dialsValue, is stored as baseWidth; every argument is
     * taken as given, including null colours.
     */
    public DialsValue(double value, int dialsValue, String toolText, boolean showValue, int radius, int rearExtension, boolean editMode, Color bgColor, Color borderColor, int position, int gaugeRoundRadius) {
        this.value = value;
        this.baseWidth = dialsValue;
        this.toolText = toolText;
        this.showValue = showValue;
        this.radius = radius;
        this.rearExtension = rearExtension;
        this.editMode = editMode;
        this.bgColor = bgColor;
        this.borderColor = borderColor;
        this.position = position;
        this.gaugeRoundRadius = gaugeRoundRadius;
    }

    public Color getBgColor() {
        return bgColor;
    }

    public void setBgColor(Color bgColor) {
        this.bgColor = bgColor;
    }

    public Color getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getGaugeRoundRadius() {
        return gaugeRoundRadius;
    }

    public void setGaugeRoundRadius(int gaugeRoundRadius) {
        this.gaugeRoundRadius = gaugeRoundRadius;
    }

    /**
     * Unlike the three-argument form, this also leaves position at -1.
     */
    public DialsValue(double value, String toolText) {
        this.value = value;
        this.toolText = toolText;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DialsValue that = (DialsValue) o;

        // editMode, bgColor, borderColor, position and gaugeRoundRadius are not compared, matching
        // the fields that hashCode mixes in.
        if (baseWidth != that.baseWidth) return false;
        if (radius != that.radius) return false;
        if (rearExtension != that.rearExtension) return false;
        if (showValue != that.showValue) return false;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, where == would
        // do the opposite in both cases.
        if (Double.compare(that.value, value) != 0) return false;
        if (toolText != null ? !toolText.equals(that.toolText) : that.toolText != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        long temp;
        // -0.0 compares equal to +0.0 here, so both map to 0L; equal objects still get equal
        // hashes even though equals separates them. For value 1.0, the bits 0x3FF0000000000000
        // fold on the next line to 0x3FF00000, which is 1072693248.
        temp = value != +0.0d ? Double.doubleToLongBits(value) : 0L;
        int result = (int) (temp ^ (temp >>> 32));
        // Each further field is folded in as 31 * previous + field, so the order of these lines
        // changes the hash.
        result = 31 * result + baseWidth;
        result = 31 * result + (toolText != null ? toolText.hashCode() : 0);
        result = 31 * result + (showValue ? 1 : 0);
        result = 31 * result + radius;
        result = 31 * result + rearExtension;
        return result;
    }

    public double getValue() {
        return value;
    }


    public int getBaseWidth() {
        return baseWidth;
    }

    public void setBaseWidth(int baseWidth) {
        this.baseWidth = baseWidth;
    }


    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("DialsValue");
        sb.append("{value=").append(value);
        // baseWidth is printed under the label DialsValue.
        sb.append(", DialsValue=").append(baseWidth);
        sb.append(", toolText='").append(toolText).append('\'');
        sb.append(", showValue=").append(showValue);
        sb.append(", radius=").append(radius);
        sb.append(", rearExtension=").append(rearExtension);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Same effect as setBaseWidth; both write baseWidth.
     */
    public void setDialsValue(int dialsValue) {
        this.baseWidth = dialsValue;
    }

    public String getToolText() {
        return toolText;
    }

    public void setToolText(String toolText) {
        this.toolText = toolText;
    }

    public boolean isShowValue() {
        return showValue;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getRearExtension() {
        return rearExtension;
    }

    public void setRearExtension(int rearExtension) {
        this.rearExtension = rearExtension;
    }
}
