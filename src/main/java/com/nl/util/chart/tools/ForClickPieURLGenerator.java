package com.nl.util.chart.tools;

import java.io.Serializable;

import org.jfree.chart.urls.PieURLGenerator;
import org.jfree.data.general.PieDataset;

/**
 * Generates a JavaScript call for a particular item in a pie plot.
 *
 */
public class ForClickPieURLGenerator implements PieURLGenerator, Serializable {

    /**
     * For serialization.
     */
    private static final long serialVersionUID = 1626966402065883419L;
    
    /**
     * The default is always replaced, since the only constructor requires a non-null name.
     */
    private String jsName = "dosth";
    
    public ForClickPieURLGenerator(String jsName) {
        if (jsName == null) {
            throw new IllegalArgumentException("Null 'jsName' argument.");
        }
        this.jsName = jsName;
    }

    /**
     * Generates a JavaScript call for a particular item within a plot.
     *
     * @param dataset  the dataset (ignored here).
     * @param key  the item key (<code>null</code> not permitted).
     * @param pieIndex  the pie index.
     *
     * @return A string of the form "jsName('key','pieIndex')".
     */
    public String generateURL(PieDataset dataset, Comparable key, int pieIndex) {
        String url = jsName;
        url += "('";
        url += escapeJs(key.toString());
        // The second argument is the pie index, not a category key.
        url += "','"+String.valueOf(pieIndex)+"')";
        
        return url;
    }

    // Escapes a value for use inside a single-quoted JavaScript string.
    private static String escapeJs(String text) {
        // Same escaping as the category generator: backslashes before quotes.
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ForClickPieURLGenerator)) {
            return false;
        }
        ForClickPieURLGenerator that = (ForClickPieURLGenerator) obj;
        // jsName is never null here, since the constructor rejects null.
        if (!this.jsName.equals(that.jsName)) {
            return false;
        }

        return true;
    }

}
