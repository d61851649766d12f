/*
 * Appends chart style definitions to one XML element and matching apply entries to another; the
 * caller supplies both elements, and they are mutated in place. Each setStyle method builds a
 * style element with a name, a type and attributes specific to that type, and adds it to define.
 * It then adds an apply element that ties that style name to one target object through toObject
 * and styles. The font methods read their Font and colors from the option map of the shared
 * ChartTools and add nothing when the option is absent, while the other methods always add one
 * pair. xmlType is only stored, compared, hashed and printed.
 */
package com.nl.util.chart.fusion;

import com.nl.util.chart.data.FusionXmlType;
import com.nl.util.chart.tools.ChartTools;

import java.awt.Color;
import java.awt.Font;

import org.jdom.Element;

public class FusionStyle {

    public static final String OBJ_CANVAS = "Canvas";
    public static final String OBJ_BACKGROUND = "Bakcground";

    /**
     * define receives the style elements and applys receives the apply elements. The caller holds
     * the same instances, so every style call changes the caller's XML tree.
     */
    private Element define;
    private Element applys;
    private ChartTools tools;
    private FusionXmlType xmlType;

    public FusionStyle(Element define, Element applys, ChartTools tools, FusionXmlType xmlType) {
        this.define = define;
        this.applys = applys;
        this.tools = tools;
        this.xmlType = xmlType;
    }

    /**
     * Adds a font style built from the font option optName and applies it to toObj.
     */
    public void setStyleForFont(String styleName, String optName, String toObj, boolean specialColor, boolean underline) {
        // A missing option returns early with no style or apply added. A value under optName that
        // is not a Font makes the cast throw ClassCastException.
        Object obj = tools.getOpts().get(optName);
        if (obj != null) {
            Font fObj = (Font) obj;
            Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "font");
            // Size is the integer point size from Font.getSize, written as text, so 12 becomes
            // "12".
            style.setAttribute("font", fObj.getFontName()).setAttribute("size", fObj.getSize() + "").setAttribute("color", tools.getOptColorHStr("image.font.color"));

            // Font.BOLD|Font.ITALIC writes both attributes.
            if (fObj.isBold()) {
                style.setAttribute("bold", "1");
            }
            if (fObj.isItalic()) {
                style.setAttribute("italic", "1");
            }
            if (underline) {
                style.setAttribute("underline", "1");
            }
            // Runs after the base color has been set; JDOM's setAttribute replaces an attribute of
            // the same name, so the special color wins.
            if (specialColor) {
                style.setAttribute("color", tools.getOptColorHStr("image.font.color.special"));
            }
            // Nothing checks styleName for uniqueness, so calling twice with the same name appends
            // two style elements and two apply entries.
            Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);
            this.define.addContent(style);
            this.applys.addContent(apply);
        }
    }

    /**
     * Adds a font style built from the font option optName and applies it to toObj.
     */
    public void setStyleForFont(String styleName, String optName, String toObj) {
        // Works like the overload above, but never writes bold, italic or underline, even for a
        // bold or italic Font.
        Object obj = tools.getOpts().get(optName);
        if (obj != null) {
            Font fObj = (Font) obj;
            Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "font");
            style.setAttribute("font", fObj.getFontName()).setAttribute("size", fObj.getSize() + "").setAttribute("color", tools.getOptColorHStr("image.font.color"));

            Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);
            this.define.addContent(style);
            this.applys.addContent(apply);
        }
    }

    public void setStyleGlow(String styleName, String toObj, Color color) {
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "glow");
        // The color text comes from ChartTools.colorToString. Unlike in the font styles, the color
        // is passed in directly instead of being read from the options.
        style.setAttribute("color", ChartTools.colorToString(color));

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);
        this.define.addContent(style);
        this.applys.addContent(apply);
    }

    public void setStyleBevel(String styleName, String toObj, int distance) {
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "bevel");
        // The int is turned into attribute text by string concatenation, so a distance of 4
        // becomes "4".
        style.setAttribute("distance", distance + "");

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);
        this.define.addContent(style);
        this.applys.addContent(apply);
    }

    public void setStyleAlpha(String styleName, String toObj, int start, int duration) {
        // start and duration are written unchecked, so negative or zero values go into the XML as
        // given.
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "_alpha");
        style.setAttribute("start", start + "").setAttribute("duration", duration + "");

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);
        this.define.addContent(style);
        this.applys.addContent(apply);
    }

    public void setStyleScale(String styleName, String toObj, int start, int duration) {
        // Same layout as the alpha style; only the type written differs.
        Element style = new Element("style").setAttribute("name", styleName).setAttribute("type", "_xScale");
        style.setAttribute("start", start + "").setAttribute("duration", duration + "");

        Element apply = new Element("apply").setAttribute("toObject", toObj).setAttribute("styles", styleName);
        this.define.addContent(style);
        this.applys.addContent(apply);
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FusionStyle that = (FusionStyle) o;

        // Equality rests on the two elements, the tools and xmlType, each compared null-safely
        // with its own equals.
        if (applys != null ? !applys.equals(that.applys) : that.applys != null) return false;
        if (define != null ? !define.equals(that.define) : that.define != null) return false;
        if (tools != null ? !tools.equals(that.tools) : that.tools != null) return false;
        if (xmlType != null ? !xmlType.equals(that.xmlType) : that.xmlType != null) return false;

        return true;
    }

    public int hashCode() {
        int result = define != null ? define.hashCode() : 0;
        result = 31 * result + (applys != null ? applys.hashCode() : 0);
        result = 31 * result + (tools != null ? tools.hashCode() : 0);
        result = 31 * result + (xmlType != null ? xmlType.hashCode() : 0);
        return result;
    }


    public Element getDefine() {
        return define;
    }

    public void setDefine(Element define) {
        this.define = define;
    }

    public Element getApplys() {
        return applys;
    }

    public void setApplys(Element applys) {
        this.applys = applys;
    }

    public ChartTools getTools() {
        return tools;
    }

    public void setTools(ChartTools tools) {
        this.tools = tools;
    }

    public FusionXmlType getXmlType() {
        return xmlType;
    }

    public void setXmlType(FusionXmlType xmlType) {
        this.xmlType = xmlType;
    }

    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("FusionStyle");
        sb.append("{define=").append(define);
        sb.append(", applys=").append(applys);
        sb.append(", tools=").append(tools);
        sb.append(", xmlType=").append(xmlType);
        sb.append('}');
        return sb.toString();
    }
}
