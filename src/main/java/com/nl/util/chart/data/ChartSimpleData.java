/*
 * Stores a table of numbers with row labels, column labels and optional row and column IDs, and
 * hands the labels and values to JFreeChart as a category dataset. The values are indexed as
 * dDatas[row][column], so dDatas needs one inner array per row label, each as long as the column
 * labels.
 */
package com.nl.util.chart.data;

import java.util.Arrays;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;

/**
 * 统计图数据对象
 */
public class ChartSimpleData extends ChartData {

    private String sRows[];
    private String sCols[];
    private double dDatas[][];

    /**
     * Set only by the five-argument constructor or the setters; they take no part in
     * createDataset, equals or hashCode.
     */
    private String sRowsID[];
    private String sColsID[];

    public ChartSimpleData(String sRows[], String sCols[], double dDatas[][]) {
        this.sRows = sRows;
        this.sCols = sCols;
        this.dDatas = dDatas;
    }

    public String[] getSRowsID() {
        return sRowsID;
    }

    public void setSRowsID(String[] sRowsID) {
        this.sRowsID = sRowsID;
    }

    public String[] getSColsID() {
        return sColsID;
    }

    public ChartSimpleData(String[] sRows, String[] sCols, double[][] dDatas, String sRowsID[], String sColsID[]) {
        this.sRows = sRows;
        this.sCols = sCols;
        this.dDatas = dDatas;
        this.sRowsID = sRowsID;
        this.sColsID = sColsID;
    }

    public void setSColsID(String[] sColsID) {
        this.sColsID = sColsID;
    }

    public String[] getSRows() {
        return sRows;
    }

    public String[] getSCols() {
        return sCols;
    }

    public double[][] getDDatas() {
        return dDatas;
    }

    /**
     * For rows {"A","B"} and columns {"Jan","Feb","Mar"}, dDatas must be 2 by 3, and dDatas[1][2]
     * becomes the value for row B, column Mar.
     */
    public CategoryDataset createDataset() {
        return DatasetUtilities.createCategoryDataset(sRows, sCols, dDatas);
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChartSimpleData that = (ChartSimpleData) o;

        // Equality rests on the labels alone: objects with the same labels but different values or
        // IDs are equal, and hashCode hashes the same two arrays to stay consistent.
        return Arrays.equals(sCols, that.sCols) && Arrays.equals(sRows, that.sRows);
    }

    public int hashCode() {
        int result;
        result = (sRows != null ? Arrays.hashCode(sRows) : 0);
        result = 31 * result + (sCols != null ? Arrays.hashCode(sCols) : 0);
        return result;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartSimpleData");
        sb.append("{sRows=").append(sRows == null ? "null" : Arrays.asList(sRows).toString());
        sb.append(", sCols=").append(sCols == null ? "null" : Arrays.asList(sCols).toString());
        sb.append(", dDatas=").append(dDatas == null ? "null" : Arrays.asList(dDatas).toString());
        sb.append('}');
        return sb.toString();
    }
}
