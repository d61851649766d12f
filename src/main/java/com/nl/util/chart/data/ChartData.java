/*
 * Base type for chart data; its createDataset returns null, giving no dataset.
 */
package com.nl.util.chart.data;

import org.jfree.data.category.CategoryDataset;

public class ChartData {

    public CategoryDataset createDataset() {
       return null;
    }
}
