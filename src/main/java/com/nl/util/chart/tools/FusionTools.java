/*
 * Translates chart options held by a ChartTools instance into attributes on one JDOM element for
 * the Fusion renderer. setFusionEnv is the single public entry point and runs the private setters
 * in a fixed order, each reading option keys through the tools object and writing attributes onto
 * the shared root element. Several setters write the same attribute names, so the call order
 * decides which value survives. Object-valued options (logo, canvas, number format, export) are
 * cast to their Fusion classes, and in those objects null or -1 marks a field that should not be
 * written.
 */
package com.nl.util.chart.tools;

import com.nl.util.chart.ChartBuilder;
import com.nl.util.chart.fusion.FusionCanvas;
import com.nl.util.chart.fusion.FusionExport;
import com.nl.util.chart.fusion.FusionLogo;
import com.nl.util.chart.fusion.FusionNumberFormat;

import org.jdom.Element;

/**
 * 该类中实现了Fusion模式下的选参处理
 * 
 */
public class FusionTools {

    /**
     * 服务器名称，这里作变量处理。
     */
    public static String WEB_DOMAIN = "localhost";

    /**
     * ChartTools对象，用于选参处理。
     */
    private ChartTools tools;

    /**
     * 处理后的fusion参数。
     */
    private Element root;

    /**
     * 图形类型。
     */
    private int imgType;

    /**
     * Both the tools object and the element must be non-null before setFusionEnv runs, since every
     * setter dereferences them without checks; typ is compared against the ChartBuilder chart type
     * constants.
     */
    public FusionTools(ChartTools t, Element el, int typ) {
        tools = t;
        root = el;
        imgType = typ;
    }

    /**
     * Replacing the tools or root between calls lets one instance write another option set or
     * target element; nothing is reset, so attributes already on the old root stay there.
     */
    public void setTools(ChartTools t) {
        tools = t;
    }

    public void setRoot(Element el) {
        root = el;
    }

    /**
     * 设置Fusion的参数
     */
    public void setFusionEnv() {
        // Order matters: setNumberFormat runs after setRender, so a FusionNumberFormat line count
        // overrides the adjustDiv and numDivLines values that setRender writes when the x grid is
        // off.
        setRender();
        setArea();
        setLogo();
        setTitle();
        setBg();
        setCanvas();
        setNumberFormat();
        setImageSaveas();
        setTickValue();
    }

    /**
     * 设置风格
     */
    private void setRender() {
        // Rounded edges come from a string form of a boolean option, while the tooltip shadow is
        // always turned on.
        root.setAttribute("useRoundEdges",
                          tools.getOptBoolForStr("image.render.round"));
        root.setAttribute("showToolTipShadow", "1");
        //渐变风格
        int renderType = tools.getOptInt("image.render.type");
        // Values 1 to 10 give a white gradient at renderType*36 degrees, so 3 gives 108 and 10
        // gives 360; values 11 to 19 give a dark gradient at (renderType-10)*36, so 12 gives 72;
        // zero, negatives and 20 or more add no gradient attributes.
        if (renderType > 0 && renderType <= 10) {
            root.setAttribute("plotGradientColor", "ffffff");
            root.setAttribute("plotFillAngle", renderType * 36 + "");
        } else if (renderType > 10 && renderType < 20) {
            root.setAttribute("plotGradientColor", "333333");
            root.setAttribute("plotFillAngle", (renderType - 10) * 36 + "");
        }
        //边框样式
        int boderType = tools.getOptInt("image.render.border");
        // A border type of 0 hides the plot border, 1 draws it solid, 2 to 8 draw it dashed with
        // dash length and gap both equal to type-1 (4 gives 3 and 3), and anything above 8 falls
        // back to a solid border.
        if (boderType == 0) {
            root.setAttribute("showPlotBorder", "0");
        } else {
            root.setAttribute("showPlotBorder", "1");

            if (boderType > 1 && boderType <= 8) {
                root.setAttribute("plotBorderDashed", "1");
                root.setAttribute("plotBorderDashLen", (boderType - 1) + "");
                root.setAttribute("plotBorderDashGap", (boderType - 1) + "");
            }
        }
        //横向显示label
        if (imgType == ChartBuilder.CHART_TYPE_PIE || imgType == ChartBuilder.CHART_TYPE_DOUGHNUT) {
            // Pie and doughnut charts only get smart, slanted labels; funnel and pyramid charts
            // get the same plus the extra shape settings below.
            root.setAttribute("enableSmartLabels", "1");
            root.setAttribute("isSmartLineSlanted", "1");
        } else if (imgType == ChartBuilder.CHART_TYPE_FUNNEL
                || imgType == ChartBuilder.CHART_TYPE_PYRAMID) {
            root.setAttribute("enableSmartLabels", "1");
            //label歪斜显示
            root.setAttribute("isSmartLineSlanted", "1");
            //设置空心
            root.setAttribute("isHollow", "1");
            //斜面与底线不一致
            root.setAttribute("useSameSlantAngle", "0");
            //funnel高度
            root.setAttribute("funnelYScale", "30");
            //2D显示
            if (!tools.getOptBool("image.3d"))
                root.setAttribute("is2D", "1");
        }
        //关于菜单
        if (tools.getOpts().get("image.about.show") == null) {
            // This checks the raw option map for presence rather than a parsed value, so any
            // stored value, even an empty string, turns the about menu item on and becomes its
            // label.
            root.setAttribute("showAboutMenuItem", "0");
        } else {
            root.setAttribute("showAboutMenuItem", "1");
            root.setAttribute("aboutMenuItemLabel", tools.getOptStr("image.about.show"));
            root.setAttribute("aboutMenuItemLink", "j-alert-www.vendor.example");
        }
        //X轴分割线
        if (tools.getOptBool("image.grid.x") == false) {
            // With the x grid switched off, divisional lines are styled as dashes and their count
            // is set to zero.
            root.setAttribute("divLineIsDashed", "1")
                    .setAttribute("divLineDashLen", "1")
                    .setAttribute("divLineDashGap", "2");
            root.setAttribute("adjustDiv", "1")
            ;
            root.setAttribute("numDivLines", "0")
            ;
        }
        //Y轴分割线
        if (tools.getOptBool("image.grid.y") && imgType == ChartBuilder.CHART_TYPE_LINE)
            root.setAttribute("numVDivLines", (tools.getOptInt("iDim2Num") - 2) + "");

    }

    /**
     * 设置边距
     */
    private void setArea() {
        root.setAttribute("chartLeftMargin", tools.getOptStr("image.margin.left"));
        root.setAttribute("chartRightMargin", tools.getOptStr("image.margin.right"));
        root.setAttribute("chartTopMargin", tools.getOptStr("image.margin.up"));
        root.setAttribute("chartBottomMargin", tools.getOptStr("image.margin.low"));

        root.setAttribute("captionPadding", tools.getOptStr("image.padding.caption"));
        // The single axis padding option feeds both the x axis name padding and the y axis values
        // padding.
        root.setAttribute("xAxisNamePadding", tools.getOptStr("image.padding.axis"));
        root.setAttribute("yAxisValuesPadding", tools.getOptStr("image.padding.axis"));
        root.setAttribute("labelPadding", tools.getOptStr("image.padding.label"));
        root.setAttribute("valuePadding", tools.getOptStr("image.padding.value"));
        root.setAttribute("canvasPadding", tools.getOptStr("image.padding.canvas"));

        if (tools.getOptBool("image.legend.show")) {
            root.setAttribute("showLegend", "1");
            root.setAttribute("legendShadow", "1");
        } else {
            root.setAttribute("showLegend", "0");
        }
    }

    /**
     * 设置Logo
     */
    private void setLogo() {
        // The option must be a FusionLogo when present, otherwise the cast throws
        // ClassCastException; null strings and -1 numbers are skipped so the renderer keeps its
        // own defaults.
        Object obj = tools.getOpts().get("image.logo");
        if (obj != null) {
            FusionLogo logo = (FusionLogo) obj;

            if (logo.getLogoURL() != null) root.setAttribute("logoURL", logo.getLogoURL());
            if (logo.getLogoPosition() != null) root.setAttribute("logoPosition", logo.getLogoPosition());
            if (logo.getLogoAlpha() != -1) root.setAttribute("logoAlpha", logo.getLogoAlpha() + "");
            if (logo.getLogoScale() != -1) root.setAttribute("logoScale", logo.getLogoScale() + "");
            if (logo.getLogoLink() != null) root.setAttribute("logoLink", logo.getLogoLink());
        }
    }

    /**
     * 设置Title
     */
    private void setTitle() {
        // An empty title string leaves the attribute unset, so each of the four captions is
        // written only when given.
        String title = tools.getOptStr("image.title.main");
        if (!"".equals(title)) root.setAttribute("caption", title);
        String xTitle = tools.getOptStr("image.title.x");
        if (!"".equals(xTitle)) root.setAttribute("xAxisName", xTitle);
        String yTitle = tools.getOptStr("image.title.y");
        if (!"".equals(yTitle)) root.setAttribute("yAxisName", yTitle);
        String subTitle = tools.getOptStr("image.title.subTitle");
        if (!"".equals(subTitle)) root.setAttribute("subcaption", subTitle);
    }

    /**
     * 设置背景
     */
    private void setBg() {
        //渐变
        String bgColors = tools.getOptStr("image.background.paints");
        // The percent alpha is written first and is replaced by the gradient alpha when a gradient
        // paint list is present, so a solid background keeps the percent value.
        root.setAttribute("bgAlpha", tools.getOptPercent("image.background.alpha"));
        if (tools.getOpts().get("image.background.paints") != null) {
            root.setAttribute("bgColor", bgColors);
            root.removeAttribute("bgAlpha");
            root.setAttribute("bgAlpha",
                              tools.getOptStr("image.background.paints.alpha"));
            root.setAttribute("bgRatio",
                              tools.getOptStr("image.background.paints.ratio"));
        } else {
            root.setAttribute("bgColor",
                              tools.getOptColorHStr("image.background.paint"));
        }
        // The gradient angle is written in both branches, even when a single solid colour is used.
        root.setAttribute("bgAngle",
                          tools.getOptStr("image.background.paints.angle"));
        //边框
        if (tools.getOptColorHStr("image.border") != null) {
            root.setAttribute("showBorder", "1");
            root.setAttribute("borderColor", tools.getOptColorHStr("image.border"));
        } else {
            root.setAttribute("showBorder", "0");
        }
        root.setAttribute("borderThickness", "1");
        root.setAttribute("borderAlpha", "60");
        //背景
        root.setAttribute("bgSWF", tools.getOptStr("image.background.image"));
        root.setAttribute("bgSWFAlpha",
                          tools.getOptPercent("image.foreground.alpha"));
    }

    /**
     * 设置Canvas
     */
    private void setCanvas() {
        // Only runs when a FusionCanvas option exists; null and -1 fields are skipped, but the
        // background and base visibility flags are always written as 1 or 0.
        Object obj = tools.getOpts().get("image.canvas");
        if (obj != null) {
            FusionCanvas cavas = (FusionCanvas) obj;
            //背景
            if (cavas.getBgColor() != null)
                root.setAttribute("canvasbgColor", cavas.getBgColor());
            if (cavas.getBgAlpha() != null)
                root.setAttribute("canvasbgAlpha", cavas.getBgAlpha());
            //边框
            if (cavas.getBorderColor() != null)
                root.setAttribute("canvasBorderColor", ChartTools.colorToString(cavas.
                            getBorderColor()));
            if (cavas.getBorderThickness() != -1)
                root.setAttribute("canvasBorderThickness", cavas.getBorderThickness() + "");
            if (cavas.getBorderAlpha() != -1)
                root.setAttribute("canvasBorderAlpha", cavas.getBorderAlpha() + "");
            //渐变
            if (cavas.getBgRatio() != null)
                root.setAttribute("canvasBgRatio", cavas.getBgRatio());
            if (cavas.getBgAngle() != -1)
                root.setAttribute("canvasBgAngle", cavas.getBgAngle() + "");
            root.setAttribute("showCanvasBg", cavas.isShowBg() ? "1" : "0")
                    .setAttribute("showCanvasBase", cavas.isShowBase() ? "1" : "0");
            //深度
            if (cavas.getBaseDepth() != -1)
                root.setAttribute("canvasBaseDepth", cavas.getBaseDepth() + "");
            if (cavas.getBgDepth() != -1)
                root.setAttribute("canvasBgDepth", cavas.getBgDepth() + "");
        }
    }

    /**
     * 设置数据格式
     */
    private void setNumberFormat() {
        // When a FusionNumberFormat option is present, decimals, forceDecimals, formatNumber and
        // formatNumberScale are always written, while separators, prefix, suffix, scale, axis
        // range and line count are written only when set.
        Object LableFormat = tools.getOpts().get("image.lable.format");
        if (LableFormat != null) {
            FusionNumberFormat f = (FusionNumberFormat) LableFormat;
            //小数位及分隔符
            root.setAttribute("decimals", f.getDecimals() + "")
                    .setAttribute("forceDecimals", f.isIsforce() ? "1" : "0")
                    .setAttribute("formatNumber", f.isFormat() ? "1" : "0");
            if (f.getDecimalSeparator() != null)
                root.setAttribute("decimalSeparator", f.getDecimalSeparator());
            if (f.getThousandSeparator() != null)
                root.setAttribute("thousandSeparator", f.getThousandSeparator());
            //前后缀
            if (f.getPrefix() != null)
                root.setAttribute("numberPrefix", f.getPrefix());
            if (f.getSuffix() != null)
                root.setAttribute("numberSuffix", f.getSuffix());
            //量纲
            root.setAttribute("formatNumberScale", f.isScale() ? "1" : "0");
            if (f.getScaleValue() != null)
                root.setAttribute("numberScaleValue", f.getScaleValue());
            if (f.getScaleUnit() != null)
                root.setAttribute("numberScaleUnit", f.getScaleUnit());
            //Y轴范围
            if (f.getMinValue() != -1)
                root.setAttribute("yAxisMinValue", f.getMinValue() + "");
            if (f.getMaxValue() != -1)
                root.setAttribute("yAxisMaxValue", f.getMaxValue() + "");
            //分割线
            if (f.getLineNum() != -1) {
                // A line count other than -1 disables automatic division adjustment so the exact
                // count is used; this runs after setRender and so replaces its values.
                root.setAttribute("adjustDiv", "0");
                root.setAttribute("numDivLines", f.getLineNum() + "");
            }
            //饼图百分比数字显示
            if (f.isPieScale()
                    && (ChartBuilder.CHART_TYPE_PIE == imgType || ChartBuilder.CHART_TYPE_DOUGHNUT == imgType
                    || ChartBuilder.CHART_TYPE_FUNNEL == imgType || ChartBuilder.CHART_TYPE_PYRAMID == imgType))
                root.setAttribute("showPercentageValues", "1");
        }
    }

    /**
     * 设置图片导出选项<br>
     */
    private void setImageSaveas() {
        // Without a FusionExport option, export is explicitly disabled; with one, the flags and
        // strings are copied, the callback is written with the same "j-" prefix as the about menu
        // link, and colours go through ChartTools.colorToString.
        Object export = tools.getOpts().get("image.export");
        if (export != null) {
            FusionExport e = (FusionExport) export;
            //导出
            root.setAttribute("exportEnabled", e.isExportEnabled() ? "1" : "0")
                    .setAttribute("exportShowMenuItem", e.isExportShowMenuItem() ? "1" : "0")
                    .setAttribute("exportAtClient", e.isExportAtClient() ? "1" : "0")
                    .setAttribute("showExportDialog", e.isShowExportDialog() ? "1" : "0")
                    .setAttribute("exportAction", e.getExportAction())
                    .setAttribute("exportTargetWindow", e.getExportTargetWindow())
                    .setAttribute("exportFileName", e.getExportFileName())
                    .setAttribute("exportDialogMessage", e.getExportDialogMessage());
            if (e.getExportCallback() != null)
                root.setAttribute("exportCallback", "j-" + e.getExportCallback());
            //导出对话框
            if (e.getExportDialogColor() != null)
                root.setAttribute("exportDialogColor", ChartTools.colorToString(e.
                        getExportDialogColor()));
            if (e.getExportDialogFontColor() != null)
                root.setAttribute("exportDialogFontColor", ChartTools.colorToString(
                        e.getExportDialogFontColor()));
            if (e.getExportDialogBorderColor() != null)
                root.setAttribute("exportDialogBorderColor", ChartTools.colorToString(
                        e.getExportDialogBorderColor()));
            if (e.getExportDialogPBColor() != null)
                root.setAttribute("exportDialogPBColor", ChartTools.colorToString(e.
                        getExportDialogPBColor()));
            //导出处理
            root.setAttribute("exportHandler", e.getExportHandler())
                    .setAttribute("exportDataSeparator", e.getExportDataSeparator())
                    .setAttribute("exportDataQualifier", e.getExportDataQualifier())
                    .setAttribute("exportDataFormattedVal", e.isExportDataFormattedVal() ? "1" : "0")
                    .setAttribute("showExportDataMenuItem","1")
                    ;
        } else {
        	root.setAttribute("exportEnabled", "0");
        }
    }

    /**
     * 设置值显示<br>
     * 
     * image.lable.show@[0,1,2,3,4]
     * <ul>
     * <li>0,不显示</li>
     * <li>1,显示</li>
     * <li>2,90度</li>
     * <li>3,内部显示</li>
     * <li>4,90度&内部</li>
     * </ul>
     */
    private void setTickValue() {
        // Types outside 0 to 4 write nothing, so the renderer keeps its default value display.
        int type = tools.getOptInt("image.lable.show");
        if (type == 0) {
            root.setAttribute("showValues", "0");
        } else if (type == 1) {
            root.setAttribute("showValues", "1").setAttribute("rotateValues", "0")
                    .setAttribute("placeValuesInside", "0");
        } else if (type == 2) {
            root.setAttribute("showValues", "1").setAttribute("rotateValues", "1")
                    .setAttribute("placeValuesInside", "0");
        } else if (type == 3) {
            root.setAttribute("showValues", "1").setAttribute("rotateValues", "0")
                    .setAttribute("placeValuesInside", "1");
        } else if (type == 4) {
            root.setAttribute("showValues", "1").setAttribute("rotateValues", "1")
                    .setAttribute("placeValuesInside", "1");
        }
    }

}
