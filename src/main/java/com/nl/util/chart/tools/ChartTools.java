/*
 * Reads typed chart options from a shared map and supplies chart helpers: color palettes and
 * gradient fills, time format patterns, axis scaling and random map IDs. The numeric getters parse
 * the string form from getOptStr, so a missing key reads as 0. The boolean and color getters cast
 * the stored object and expect Boolean and Color values. The paint array seeds both createPaint
 * and createPiePaint, and the hex palette feeds the Fusion color getters.
 */
package com.nl.util.chart.tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;
import java.util.Map;
import java.util.Random;

public class ChartTools {
    
	//选项参数，由下面的各个 getOpt 方法解析
    private Map opts;

    public Map getOpts() {
        return opts;
    }

    public void setOpts(Map opts) {
        this.opts = opts;
    }

    public ChartTools(Map opts) {
        this.opts = opts;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("ChartTools");
        sb.append("{opts=").append(opts);
        sb.append('}');
        return sb.toString();
    }

    /**
     * A missing key or null value yields "0", so getOptDbl, getOptFlt and getOptInt return 0 for
     * it.
     */
    public String getOptStr(String sKey) {
        Object sValue = opts.get(sKey);
        if (sValue != null)
            return String.valueOf(sValue);
        else
            return "0";
    }
    
    public double getOptDbl(String sKey) {
        return Double.parseDouble(getOptStr(sKey));
    }
    
    /**
     * Scales by 100 and then truncates toward zero, e.g. 0.456 gives 45.6 and then "45".
     */
    public String getOptPercent(String sKey) {
        return String.valueOf((int)(Double.parseDouble(getOptStr(sKey))* 100));
    }
    
    public float getOptFlt(String sKey) {
        return Float.parseFloat(getOptStr(sKey));
    }
    
    /**
     * Parses the string form, so a stored value such as 2.5 throws NumberFormatException.
     */
    public int getOptInt(String sKey) {
        return Integer.parseInt(getOptStr(sKey));
    }
    
    /**
     * A missing key gives false; any value that is present must be a Boolean or the cast fails.
     */
    public boolean getOptBool(String sKey) {
        Object sValue = opts.get(sKey);
        return sValue != null && ((Boolean)sValue).booleanValue();
    }
    
    /**
     * Font.PLAIN and the combined bold-italic style both fall to the default and return "bold".
     */
    public String getFontName(int style)
    {
    	  switch (style) {
    	    case Font.BOLD:
    	      return "bold";
    	    case Font.ITALIC:
    	      return "italic";
    	    default:
    	      return "bold";
    	    
    	    }
    }
    
    /**
     * Unlike getOptBool, a missing key returns null rather than "0".
     */
    public String getOptBoolForStr(String sKey) {
        Object sValue = opts.get(sKey);
        if (sValue == null)
            return null;
        else
            return ((Boolean)sValue).booleanValue() ? "1" : "0";
    }

    public String getOptColorHStr(String sKey) {
        return colorToString(getOptColor(sKey));
    }

    public Color getOptColor(String sKey) {
        Object sValue = opts.get(sKey);
        if (sValue != null)
            return (Color)sValue;
        else
            return null;
    }

    public String getRandomMapID() {
        // A random non-negative long, so two calls in the same millisecond return distinct IDs.
        return "chart" + (new Random().nextLong() & Long.MAX_VALUE);
    }

    /**
     * Types 1 to 3 give month, day and minute patterns; any other type gives an empty string.
     */
    public String getTimeFormat(int nType) {
        switch (nType) {
            case 1:
                return "yyyy-MM";
            case 2:
                return "yyyy-MM-dd";
            case 3:
                return "MM-dd HH:mm";
        }
        return "";
    }

    /**
     * Starts from 0, so an empty array or all-negative data returns 0.
     */
    public double getMaxData(double[][] data) {
        double tmp=0;
        for (int i=0;i<data.length;i++) {
            for (int j=0;j<data[i].length;j++)
                if (tmp < data[i][j])
                    tmp = data[i][j];
        }
        return tmp;
    }

    /**
     * Truncates to the place of the leading digit. For example, 3456.7 becomes 3456, its 4 digits
     * give 10^3 = 1000, and 3456 - 456 = 3000. A value below 1 truncates to 0 and is returned as
     * 1.
     */
    public long formatNum(double d) {
        long lTmp = (long)d;
        String tmp = String.valueOf(lTmp);
        lTmp -= (lTmp % (long)Math.pow(10, tmp.length() - 1));
        return lTmp==0?1:lTmp;
    }
    Paint[] paint = {new Color(0x4096EE), new Color(0xD01F3C), new Color(0xF8DC16), new Color(0x73880A), new Color(0x356AA0), new Color(0xFF7400), new Color(0x006e2e), new Color(0x36393D), new Color(0xFF1A00), new Color(0xcdeb8b), new Color(0x3F4C6B), new Color(0xB02B2C), new Color(0x008C00),
    Color.orange, Color.cyan, Color.magenta, Color.blue, Color.green, Color.yellow, Color.red };
    String paintForFusion[]={"AFD8F8","F6BD0F","8BBA00","FF8E46","008E8E","D64646","8E468E","588526","B3AA00","008ED6","9D080D","A186BE","4096EE","D01F3C","F8DC16","73880A","356AA0","FF7400","006E2E","36393D","FF1A00","CDEB8B","3F4C6B","B02B2C","008C00"};

    /**
     * Type 0 returns the shared paint array itself. Types 1 to 8 pair each color with light grey
     * in a cyclic gradient, and type 9 pairs each color with itself. Any other type returns an
     * array of nulls as long as paint.
     */
    public Paint[] createPaint(int nType) {
        Paint[] newPaint = new Paint[paint.length];
        switch (nType) {
            case 0:
                return paint;
            case 1:case 2:case 3: case 4:case 5:case 6: case 7:case 8:
                for (int i=0;i<paint.length;i++) {
                    newPaint[i] = new GradientPaint(0, 0, (Color)paint[i], 0, 0, new Color(0xf3f3f3), true);
                }
            	return newPaint;
            case 9:
                for (int i=0;i<paint.length;i++) {
                    newPaint[i] = new GradientPaint(0, 0, (Color)paint[i], 0, 0, (Color)paint[i], true);
                }
            	return newPaint;
            default:
                return newPaint;
        }
    }
    
    public String getPaintForFusion(int nType)//从0开始
    {
    	// Wraps around the palette, so index 27 over the 25 entries picks entry 2; a negative
    	// index throws.
    	return paintForFusion[nType%paintForFusion.length];
    }
    
    public String[] getPaintForFusion()//从0开始
    {
    	return paintForFusion;

    }

    /**
     * Each color fades to white cyclically between p1 and p2, and type 0 returns the shared array
     * unchanged. Cases 6 to 9 scale with height, e.g. height 300 in case 6 gives p2 = (100,100).
     * The default case spreads the points by nType*height/150 in integer math, so nType 15 at
     * height 300 gives (-30,-30) and (30,30).
     */
    public Paint[] createPiePaint(int nType,int height) {
        Paint[] newPaint = new Paint[paint.length];
        int x1=0,x2=0,y1=0,y2=0;
        switch (nType) {
            case 0:
                return paint;
            case 1:
                x1=0;y1=0;x2=50;y2=50;
                break;
            case 2:
                x1=-50;y1=-50;x2=0;y2=0;
                break;
            case 3:
                x1=0;y1=0;x2=100;y2=100;
                break;
            case 4:
                x1=-100;y1=-100;x2=0;y2=0;
                break;
            case 5:
                x1=100;y1=100;x2=100;y2=100;
                break;
            case 6:
            	  x1=0;y1=0;x2=1*height/3;y2=1*height/3;
            	  break;
            case 7:
          	  x1=-1*height/3;y1=-1*height/3;x2=0;y2=0;
          	  break;
            case 8:
          	  x1=0;y1=0;x2=2*height/3;y2=2*height/3;
          	  break;
            case 9:
          	  x1=0;y1=0;x2=-2*height/3;y2=-2*height/3;
          	  break;
            default:
            	x1=-nType*height/150;x2=nType*height/150;y1=-nType*height/150;y2=nType*height/150;
            break;
               
        }
        Point2D.Float p1 = new Point2D.Float(x1,y1), p2 = new Point2D.Float(x2,y2);
        for (int i = 0; i < paint.length; i++) {
            newPaint[i] = new GradientPaint(p1.x, p1.y, (Color) paint[i], p2.x, p2.y, Color.white, true);
        }
        return newPaint;
    }
    
    /**
     * getRGB packs alpha into the top byte. An opaque new Color(0x4096EE) gives "ff4096ee", and
     * substring(2) leaves "4096ee"; null maps to null.
     */
    public static String colorToString(Color c) {
        return c==null?null:Integer.toHexString(c.getRGB()).substring(2);
    }
}
