/*
 * Holds per-series line styling for a chart. Series indexes sit in serials, alongside either
 * parallel stroke, shape and visible arrays or per-series render type codes, depending on which
 * constructor built the object. length mirrors the serials count but is a separate field that
 * setters can change on its own. equals and hashCode cover length, serials, stroke, shape and
 * visible, and leave renderTypes out. Several getter and setter pairs are aliases that read and
 * write the same fields.
 */
package com.nl.util.chart.render;

import java.awt.BasicStroke;
import java.awt.Shape;
import java.awt.Stroke;
import java.util.Arrays;

public class CustomerLineSerialsRender {
    /**
     * The serial-taking constructors set this from serials.length, and the stroke-only constructor
     * sets it to 0; setSerials does not update it.
     */
    private int length = 0;
    private int[] serials = null;
    private int[] renderTypes;
    private Stroke[] stroke = null;
    private Shape[] shape = null;
    private boolean[] visible=null;

    public boolean[] getVisible() {
        return visible;
    }

    public void setVisible(boolean[] visible) {
        this.visible = visible;
    }

    /**
     * Keeps the caller's arrays as given, and renderTypes stays null. serials must not be null,
     * since its length is read.
     */
    public CustomerLineSerialsRender(int[] serials, Stroke[] stroke, Shape[] shape, boolean[] visible) {
        this.length = serials.length;
        this.serials = serials;
        this.stroke = stroke;
        this.shape = shape;
        this.visible=visible;
    }
    /**
     * Gives every series the same render type, e.g. serials {0,2} with type 3 gives renderTypes
     * {3,3}; stroke, shape and visible stay null.
     */
    public CustomerLineSerialsRender(int[] serials, int renderType){
        this.serials=serials;
        this.length=serials.length;
        this.renderTypes=new int[length];
        for(int i=0;i<length;i++){
            this.renderTypes[i]=renderType;
        }
    }
    /**
     * The renderType array should match serials in length; it is kept as given rather than copied.
     */
    public CustomerLineSerialsRender(int[] serials, int[] renderType){
        this.serials=serials;
        this.length=serials.length;
        this.renderTypes=renderType;
    }
    /**
     * Builds a single default style: one visible BasicStroke of the given width. serials stays
     * null and length stays 0.
     */
    public CustomerLineSerialsRender(float fStroke){
        this.length=0;
        stroke=new Stroke[1];
        visible=new boolean[1];
        shape=null;
        stroke[0]=new BasicStroke(fStroke);
        visible[0]=true;
    }

    public int[] getRenderTypes() {
        return renderTypes;
    }

    public void setRenderTypes(int[] renderTypes) {
        this.renderTypes = renderTypes;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int[] getSerials() {
        return serials;
    }

    public void setSerials(int[] serials) {
        this.serials = serials;
    }

    public Stroke[] getStroke() {
        return stroke;
    }

    public void setStroke(Stroke[] stroke) {
        this.stroke = stroke;
    }

    /**
     * Hashes serials, stroke and shape by content and visible by identity, as equals compares them.
     */
    public int hashCode() {
        int result;
        result = length;
        result = 31 * result + Arrays.hashCode(serials);
        result = 31 * result + Arrays.hashCode(stroke);
        result = 31 * result + Arrays.hashCode(shape);
        result = 31 * result + (visible != null ? visible.hashCode() : 0);
        return result;
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final CustomerLineSerialsRender that = (CustomerLineSerialsRender) o;

        if (length != that.length) return false;
        // visible is compared by reference, so two instances holding equal but separate visible
        // arrays are unequal.
        if (visible != that.visible) return false;
        if (!Arrays.equals(serials, that.serials)) return false;
        if (stroke != null ? !Arrays.equals(stroke,that.stroke) : that.stroke != null) return false;
        if (shape != null ? !Arrays.equals(shape,that.shape) : that.shape != null) return false;

        return true;
    }

    /**
     * getNLength/setNLength, getNSerials/setNSerials and getSTroke/setSTroke read and write the
     * same fields as getLength, getSerials and getStroke.
     */
    public int getNLength() {
        return length;
    }

    public void setNLength(int nLength) {
        this.length = nLength;
    }

    public int[] getNSerials() {
        return serials;
    }

    public void setNSerials(int[] nSerials) {
        serials = nSerials;
    }

    public Stroke[] getSTroke() {
        return stroke;
    }

    public void setSTroke(Stroke[] sTroke) {
        this.stroke = sTroke;
    }

    public Shape[] getShape() {
        return shape;
    }

    public void setShape(Shape[] shape) {
        this.shape = shape;
    }

    /**
     * Reports serials only by count. stroke and shape print as array identity strings, and visible
     * and renderTypes are left out.
     */
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("CustomerLineSerialsRender");
        sb.append("{length=").append(length);
        sb.append(", serials=").append(serials == null ? "null" : String.valueOf(serials.length));
        sb.append(", stroke=").append(stroke);
        sb.append(", shape=").append(shape);
        sb.append('}');
        return sb.toString();
    }
}
