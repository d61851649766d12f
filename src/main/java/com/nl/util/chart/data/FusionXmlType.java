/*
 * Names the element tags used to build chart XML: root, categories, datasets, styles, trend lines,
 * colour ranges, dials, trend points and linear-gauge pointers. It also holds a mutable encoding
 * name that defaults to GBK. The tag names are final instance fields, not static constants, so
 * code must create an instance to read them.
 */
package com.nl.util.chart.data;

public class FusionXmlType {

    public final String ROOT = "chart";

    //categories	<category/>	定义类别的名称，或在图表上的类别中的标签。
    public final String DATA = "categories";
    /**
     * Each pair gives a container tag and the tag of its children, for example categories holding
     * category.
     */
    public final String DATA_CATEGORY = "category";

    //dataset	<set/>	定义数据的单个数据系列。
    public final String DATA_DATASET = "dataset";
    public final String DATA_SET = "set";

    //style	<definition/>	定义用于图表的各种部分和元素风格。
    public final String STYLE = "styles";
    public final String STYLE_DEFINE = "definition";
    public final String STYLE_DEF_STYLE = "style";
    public final String STYLE_APPLYS = "application";
    public final String STYLE_APPLY = "apply";

    //	trendlines	<line/>	定义趋势线。
    public final String TREND = "trendlines";
    public final String TREND_LINE = "line";

    //Gauge and dashboard	<colorRange/>	定义颜色范围，用于仪表显示颜色的指针。
    public final String WIDGETS_RANGE = "colorRange";
    public final String WIDGETS_COLOR = "color";

    //	<dial/>	定义图表的单个刻度。
    public final String WIDGETS_DIALS = "dials";
    public final String WIDGETS_DIAL = "dial";

    // 趋势点
    public final String WIDGETS_TREND_POINTS = "trendpoints";
    public final String WIDGETS_TREND_POINT = "point";

    // LinearGauge chart 线性仪表专用指定参数
    public final String WIDGETS_LINEAR_POINTS = "pointers";
    public final String WIDGETS_LINEAR_POINT = "pointer";
    public final String WIDGETS_VALUE = "value";
    public final String WIDGETS_TARGET = "target";

    //系统文件编码，默认 GBK
    private String sysEncode = "GBK";

    public String getSysEncode() {
        return sysEncode;
    }

    public void setSysEncode(String sysEncode) {
        this.sysEncode = sysEncode;
    }

    /**
     * Replaces the GBK default with whatever is passed, null included; the no-argument constructor
     * keeps GBK.
     */
    public FusionXmlType(String sysEncode) {
        this.sysEncode = sysEncode;
    }

    public FusionXmlType() {
    }
}
