/*
 * Holds the number-formatting settings for a chart as plain mutable fields with defaults: two
 * decimals, forced decimals, formatting and scaling switched on, "." and "," as separators, and no
 * prefix or suffix. Nothing here formats a number; callers read the settings through the getters.
 * Each of the two full constructors overwrites only the fields it takes. Equality, hashing and
 * toString cover twelve fields but leave out lineNum and isPieScale, so two instances that differ
 * only in those two compare equal and hash alike.
 */
package com.nl.util.chart.fusion;

public class FusionNumberFormat {
    private int decimals = 2;
    private boolean isforce = true;
    private boolean isFormat = true;
    private String decimalSeparator = ".";
    private String thousandSeparator = ",";
    private String prefix = null;
    private String suffix = null;
    /**
     * minValue and maxValue start at -1.0; within this class they are only stored, compared,
     * hashed and printed.
     */
    private double minValue = -1.0;
    private double maxValue = -1.0;
    private boolean isScale = true;
    /**
     * Both default lists hold three comma-separated entries. Nothing in this class splits or
     * checks them, so lists with mismatched counts are kept unchanged.
     */
    private String scaleValue = "10000,100,100";
    private String scaleUnit = "万,百万,亿";
    /**
     * lineNum (default -1) and isPieScale (default true) change only through their setters; no
     * constructor takes them.
     */
    private int lineNum = -1;
    private boolean isPieScale = true;

    public FusionNumberFormat() {
    }

    /**
     * Sets only the scale and formatting options; separators, prefix, suffix, min and max keep
     * their field defaults.
     */
    public FusionNumberFormat(String scaleUnit, String scaleValue, boolean scale, boolean format, int decimals, boolean isforce) {
        this.scaleUnit = scaleUnit;
        this.scaleValue = scaleValue;
        this.isScale = scale;
        this.isFormat = format;
        this.decimals = decimals;
        this.isforce = isforce;
    }

    /**
     * Sets every field that equals compares, while lineNum and isPieScale keep their defaults.
     * Null separators or scale strings are accepted, and equals and hashCode handle them
     * null-safely.
     */
    public FusionNumberFormat(int decimals, boolean isforce, boolean format, String decimalSeparator, String thousandSeparator,
                              String numberPrefix, String numberSuffix, double minValue, double maxValue, boolean scale, String scaleValue,
                              String scaleUnit) {
        this.decimals = decimals;
        this.isforce = isforce;
        this.isFormat = format;
        this.decimalSeparator = decimalSeparator;
        this.thousandSeparator = thousandSeparator;
        this.prefix = numberPrefix;
        this.suffix = numberSuffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.isScale = scale;
        this.scaleValue = scaleValue;
        this.scaleUnit = scaleUnit;

    }

    public int getDecimals() {
        return decimals;
    }

    public boolean isPieScale() {
        return isPieScale;
    }

    public void setPieScale(boolean pieScale) {
        isPieScale = pieScale;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public boolean isIsforce() {
        return isforce;
    }

    public void setIsforce(boolean isforce) {
        this.isforce = isforce;
    }

    public boolean isFormat() {
        return isFormat;
    }

    public void setFormat(boolean format) {
        isFormat = format;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public void setDecimalSeparator(String decimalSeparator) {
        this.decimalSeparator = decimalSeparator;
    }

    public String getThousandSeparator() {
        return thousandSeparator;
    }

    public void setThousandSeparator(String thousandSeparator) {
        this.thousandSeparator = thousandSeparator;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public boolean isScale() {
        return isScale;
    }

    public void setScale(boolean scale) {
        isScale = scale;
    }

    public String getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(String scaleValue) {
        this.scaleValue = scaleValue;
    }

    public String getScaleUnit() {
        return scaleUnit;
    }

    public void setScaleUnit(String scaleUnit) {
        this.scaleUnit = scaleUnit;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a
        // FusionNumberFormat, which keeps equals symmetric.
        if (o == null || getClass() !=
                o.getClass()) return false;

        FusionNumberFormat that = (FusionNumberFormat) o;

        if (decimals != that.decimals) return false;
        if (isFormat != that.isFormat) return false;
        if (isScale != that.isScale) return false;
        if (isforce != that.isforce) return false;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(that.maxValue, maxValue) != 0) return false;
        if (Double.compare(that.minValue, minValue) != 0) return false;
        // Each string field counts as equal when both sides are null or both hold equal text.
        if (decimalSeparator != null ? !decimalSeparator.equals(that.decimalSeparator) : that.decimalSeparator != null)
            return false;
        if (prefix != null ? !prefix.equals(that.prefix) : that.prefix !=
                null) return false;
        if (suffix != null ? !suffix.equals(that.suffix) : that.suffix !=
                null) return false;
        if (scaleUnit != null ? !scaleUnit.equals(that.scaleUnit) : that.scaleUnit != null) return false;
        if (scaleValue != null ? !scaleValue.equals(that.scaleValue) : that.scaleValue != null) return false;
        if (thousandSeparator != null ? !thousandSeparator.equals(that.thousandSeparator) : that.thousandSeparator
                != null) return false;

        return true;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int hashCode() {
        // Folds the same twelve fields that equals compares with the 31 multiplier, so equal
        // objects always get equal hashes.
        int result = decimals;
        result = 31 * result + (isforce ? 1 : 0);
        result = 31 * result + (isFormat ? 1 : 0);
        result = 31 * result + (decimalSeparator !=
                null ? decimalSeparator.hashCode() : 0);
        result = 31 * result + (thousandSeparator !=
                null ? thousandSeparator.hashCode() : 0);
        result = 31 * result + (prefix != null ? prefix.hashCode() : 0);
        result = 31 * result + (suffix != null ? suffix.hashCode() : 0);
        // The != 0.0d test maps both 0.0 and -0.0 to 0, while equals still tells them apart; this
        // is allowed, because unequal objects may share a hash.
        long temp = minValue != 0.0d ? Double.doubleToLongBits(minValue) : 0L;
        // >>> binds tighter than ^, so this is temp ^ (temp >>> 32), folding the high 32 bits onto
        // the low ones. For the default -1.0 the bits are 0xBFF0000000000000, the shift gives
        // 0xBFF00000, and the int cast keeps the low word 0xBFF00000.
        result = 31 * result + (int) (temp ^ temp >>> 32);
        temp = maxValue != 0.0d ? Double.doubleToLongBits(maxValue) : 0L;
        result = 31 * result + (int) (temp ^ temp >>> 32);
        result = 31 * result + (isScale ? 1 : 0);
        result = 31 * result + (scaleValue != null ? scaleValue.hashCode() : 0);
        result = 31 * result + (scaleUnit != null ? scaleUnit.hashCode() : 0);
        return result;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("FusionNumberFormat");
        sb.append("{decimals=").append(decimals);
        sb.append(", isforce=").append(isforce);
        sb.append(", isFormat=").append(isFormat);
        sb.append(", decimalSeparator='").append(decimalSeparator).append('\'');
        sb.append(", thousandSeparator='").append(thousandSeparator).append('\'');
        sb.append(", prefix='").append(prefix).append('\'');
        // The suffix field is printed under the label numberSuffix, the constructor parameter's
        // name, so searches in logs must use that label.
        sb.append(", numberSuffix='").append(suffix).append('\'');
        sb.append(", minValue=").append(minValue);
        sb.append(", maxValue=").append(maxValue);
        sb.append(", isScale=").append(isScale);
        sb.append(", scaleValue='").append(scaleValue).append('\'');
        sb.append(", scaleUnit='").append(scaleUnit).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
