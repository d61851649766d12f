package com.nl.util.chart.tools;

import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.imagemap.ImageMapUtilities;
import org.jfree.chart.imagemap.StandardToolTipTagFragmentGenerator;

/**
 * HTML image map whose areas call the click script through ForClickURLTagFragmentGenerator.
 */
public class MapTools {

    public static String getImageMap(String mapId, ChartRenderingInfo info) {
        // Areas get standard title tooltips and click attributes from
        // ForClickURLTagFragmentGenerator. mapId names the map element.
        return ImageMapUtilities.getImageMap(mapId, info,
                new StandardToolTipTagFragmentGenerator(),
                new ForClickURLTagFragmentGenerator());
    }
}
