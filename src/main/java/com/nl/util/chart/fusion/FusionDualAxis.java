/*
 * Describes the two value axes of a dual-axis chart: a name for each axis and one boolean per
 * series that flags series on the second axis. Equality and hashing compare the flag array by
 * content, while toString shows only the two names.
 */
package com.nl.util.chart.fusion;

import java.util.Arrays;

//双Y轴图表的轴设置
public class FusionDualAxis {

    private String pAxisName = "p"; //定义图表的主轴名称。
    private String sAxisName = "s"; //定义图表的目标轴的名称。
    /**
     * Stored by reference: the constructor, getS and setS share the caller's array. Later changes
     * to that array show through here and alter equals and hashCode results.
     */
    private boolean[] isS;          //决定 series 使用第二个纵坐标轴

    /**
     * The only constructor overwrites the "p" and "s" field defaults with its arguments, null
     * included.
     */
    public FusionDualAxis(String pAxisName, String sAxisName, boolean[] isS) {
        this.pAxisName = pAxisName;
        this.sAxisName = sAxisName;
        this.isS = isS;
    }

    public String getPAxisName() {
        return pAxisName;
    }

    public void setPAxisName(String pAxisName) {
        this.pAxisName = pAxisName;
    }

    public String getSAxisName() {
        return sAxisName;
    }

    public void setSAxisName(String sAxisName) {
        this.sAxisName = sAxisName;
    }

    public boolean[] getS() {
        return isS;
    }

    public void setS(boolean[] s) {
        isS = s;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("FusionDualAxis");
        sb.append("{pAxisName='").append(pAxisName).append('\'');
        sb.append(", sAxisName='").append(sAxisName).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FusionDualAxis that = (FusionDualAxis) o;

        // Arrays.equals compares element by element and counts two null arrays as equal.
        if (!Arrays.equals(isS, that.isS)) return false;
        if (pAxisName != null ? !pAxisName.equals(that.pAxisName) : that.pAxisName != null) return false;
        if (sAxisName != null ? !sAxisName.equals(that.sAxisName) : that.sAxisName != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = pAxisName != null ? pAxisName.hashCode() : 0;
        result = 31 * result + (sAxisName != null ? sAxisName.hashCode() : 0);
        // Arrays.hashCode agrees with Arrays.equals above and gives 0 for a null array.
        result = 31 * result + Arrays.hashCode(isS);
        return result;
    }
}
