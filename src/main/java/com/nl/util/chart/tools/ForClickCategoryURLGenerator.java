package com.nl.util.chart.tools;

import java.io.Serializable;

import org.jfree.chart.urls.CategoryURLGenerator;
import org.jfree.data.category.CategoryDataset;
import org.jfree.util.ObjectUtilities;

/**
 * Generates a JavaScript call for each item within a CategoryItemRenderer.
 *
 */
public class ForClickCategoryURLGenerator
        implements CategoryURLGenerator, Cloneable, Serializable {

    /**
     * For serialization
     */
    private static final long serialVersionUID = 2276668053074881909L;

    
    /**
     * The javascript function name
     */
    private String jsName = "dosth";

    /**
     * Creates a new generator with default settings.
     */
    public ForClickCategoryURLGenerator() {
    }

    /**
     * Null is rejected so generated calls always have a function name; the message says 'prefix'
     * though the argument is jsName.
     */
    public ForClickCategoryURLGenerator(String jsName) {
        if (jsName == null) {
            throw new IllegalArgumentException("Null 'prefix' argument.");
        }
        this.jsName = jsName;
    }

    /**
     * Generates a JavaScript call of the function with the series and
     * category keys as string arguments.
     *
     * @param dataset  the dataset.
     * @param series  the series (zero based index).
     * @param category  the category (zero based index).
     *
     * @return A string of the form "jsName('series','category')".
     */
    public String generateURL(CategoryDataset dataset, int series, int category) {
        String url = jsName;
        // Indexes are resolved to row and column keys; toString on a null key throws
        // NullPointerException.
        Comparable seriesKey = dataset.getRowKey(series);
        Comparable categoryKey = dataset.getColumnKey(category);
        url += "('";
        url += escapeJs(seriesKey.toString());
        url += "','"+escapeJs(categoryKey.toString())+"')";
        return url;
    }

    // Escapes a value for use inside a single-quoted JavaScript string.
    private static String escapeJs(String text) {
        // Backslashes are escaped first so the backslashes added for quotes are not doubled.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Tests an object for equality with this instance.
     *
     * @param obj  the object (<code>null</code> permitted).
     *
     * @return A boolean.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ForClickCategoryURLGenerator)) {
            return false;
        }
        ForClickCategoryURLGenerator that = (ForClickCategoryURLGenerator) obj;

        // Only jsName counts for equality and hash, matching hashCode.
        if (!ObjectUtilities.equal(this.jsName, that.jsName)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A hash code.
     */
    public int hashCode() {
                int result;
        result = (jsName != null ? jsName.hashCode() : 0);
        return result;
    }

    /**
     * Returns a clone of this URLGenerator.
     *
     * @return A clone of this URLGenerator
     *
     * @throws CloneNotSupportedException Object cannot be cloned
     */
    public Object clone()
        throws CloneNotSupportedException {
        // A shallow copy is enough because the only field is an immutable String.
        return super.clone();
    }

}
