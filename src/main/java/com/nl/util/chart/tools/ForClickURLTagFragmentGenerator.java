/*
 * Builds the area-tag attributes for an image map: the escaped URL text runs as an onclick script,
 * "return false" keeps the '#' link from navigating, and onfocus blurs the area.
 */
package com.nl.util.chart.tools;

import org.jfree.chart.imagemap.URLTagFragmentGenerator;

public class ForClickURLTagFragmentGenerator implements URLTagFragmentGenerator {
	
	public String generateURLFragment(String urlText) {
		  // the text is placed inside a double-quoted HTML attribute
		  String escaped = urlText == null ? null : urlText.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
		  return " href='#' onclick=\"" + escaped + ";return false;\" onfocus='this.blur();'";
	  }



}
