/*
 * Collects the export options sent with a chart: menu visibility, client- or server-side export,
 * dialog text and colours, file name, data separator and qualifier, and the server handler URL.
 * The first time the no-argument constructor runs, it reads a classpath properties file and stores
 * its WEB_DOMAIN in the shared FusionTools.WEB_DOMAIN. It then builds exportHandler from that
 * domain. Later instances get the handler from the field initializer, using the stored domain.
 * Separator and qualifier inputs are accepted only as one of three placeholder tokens; anything
 * else is ignored.
 */
package com.nl.util.chart.fusion;

import com.nl.util.chart.tools.FusionTools;

import java.awt.Color;
import java.io.InputStream;
import java.util.Properties;

// 用于定义导出图表数据的参数
public class FusionExport {

    /**
     * Shared by all instances; once any no-argument constructor has run it is non-null, and that
     * alone stops the file from being read again.
     */
    private static Properties props = null;

    //默认是true，当这个属性设置为假时，用于导出的整套菜单将不出现。
    public boolean exportEnabled = true;
    //是否显示菜单项。如果exportEnabled设置为false，忽略，菜单将不会出现。
    public boolean exportShowMenuItem = true;
    //exportAtClient用于定义怎样导出
    // true：在客户端使用FusionExport导出一个文件,再发送到 exportHandler 。假：FusionExport发到它在服务器端 exporthandler。
    public boolean exportAtClient = false;
    //showExportDialog用于确定是否显示下载对话框 false:无对话框 true：有自定义的对话框
    public boolean showExportDialog = true;
    //FusionExport的导出动作，默认 download
    public String exportAction = "download";
    //导出文件打开的窗口
    public String exportTargetWindow = "_self";
    //指定导出完成时调用的回调函数
    public String exportCallback = null;
    //export filename
    public String exportFileName = "分析图形";
    //exportDialogMessage 导出时对话框显示的消息字符串
    public String exportDialogMessage = "数据导出....:";
    //exportDialogColor用于设置对话框的背景色
    public Color exportDialogColor = null;
    //exportDialogFontColor设置导出对话框的字体颜色
    public Color exportDialogFontColor = null;
    //exportDialogBorderColor用于设置导出对话框的边框颜色
    public Color exportDialogBorderColor = null;
    //exportDialogPBColor 用于设置进度条导出对话框的颜色
    public Color exportDialogPBColor = null;
    //exportDataSeparator use to set the column separator of the exported Data file.
    //设置导出数据文件使用的分割字符
    public String exportDataSeparator = "{tab}"; //\t
    //exportDataQualifier use to set the qualifier character of the exported Data file.
    //设置导出数据文件的字符限定符
    public String exportDataQualifier = "{quot}";  //\"
    //exportDataFormattedVal 是否导出格式化后的数据
    public boolean exportDataFormattedVal = false;

    //服务器处理导出请求的 JSP 地址
    public String exportHandler = "http://" + FusionTools.WEB_DOMAIN + "/plugins/FusionCharts/saveas/FCExporter.jsp";

    public FusionExport() {
        // props is assigned before loading, so a failed load still counts as loaded: later
        // instances neither retry nor rebuild the handler.
        if (props == null) {
            props = new Properties();
            // If the resource is absent, getResourceAsStream returns null and load throws, landing
            // in the catch with WEB_DOMAIN unchanged.
            try (InputStream in = FusionExport.class.getResourceAsStream("/fusioncharts_export.properties")) {
                props.load(in);
                // Writes a static field of another class, so every later reader of
                // FusionTools.WEB_DOMAIN sees this value; a file without the key yields localhost.
                FusionTools.WEB_DOMAIN = props.getProperty("WEB_DOMAIN", "localhost");
                // Rebuilt here because the field initializer already ran with the domain as it
                // stood before the file was read.
                this.exportHandler =  "http://" + FusionTools.WEB_DOMAIN + "/plugins/FusionCharts/saveas/FCExporter.jsp";
            } catch (Exception e) {
                // Failures are only printed; construction still completes with the declared
                // defaults.
                e.printStackTrace();
            }
        }
    }

    public FusionExport(boolean exportEnabled, boolean exportShowMenuItem, String exportFileName, boolean exportDataFormattedVal) {
        // Runs the one-time property load before the four arguments overwrite their defaults.
        this();
        this.exportEnabled = exportEnabled;
        this.exportShowMenuItem = exportShowMenuItem;
        this.exportFileName = exportFileName;
        this.exportDataFormattedVal = exportDataFormattedVal;
    }

    /**
     * Does not call this(), so it never loads the properties file; exportHandler uses whatever
     * WEB_DOMAIN holds at that moment.
     */
    public FusionExport(boolean exportEnabled, boolean exportShowMenuItem, boolean showExportDialog, String exportFileName, String exportDialogMessage, Color exportDialogColor, Color exportDialogFontColor, Color exportDialogBorderColor, Color exportDialogPBColor, String exportDataSeparator, String exportDataQualifier, boolean exportDataFormattedVal) {
        this.exportEnabled = exportEnabled;
        this.exportShowMenuItem = exportShowMenuItem;
        this.showExportDialog = showExportDialog;
        this.exportFileName = exportFileName;
        this.exportDialogMessage = exportDialogMessage;
        this.exportDialogColor = exportDialogColor;
        this.exportDialogFontColor = exportDialogFontColor;
        this.exportDialogBorderColor = exportDialogBorderColor;
        this.exportDialogPBColor = exportDialogPBColor;
        // A separator or qualifier outside the three accepted tokens, null included, leaves the
        // default {tab} or {quot} in place.
        if (isDataFormt(exportDataSeparator)) {
            this.exportDataSeparator = exportDataSeparator;
        }
        if (isDataFormt(exportDataQualifier)) {
            this.exportDataQualifier = exportDataQualifier;
        }
        this.exportDataFormattedVal = exportDataFormattedVal;
    }

    public String getExportDataSeparator() {
        return exportDataSeparator;
    }

    /**
     * Ignores values that isDataFormt rejects and keeps the previous separator; assigning the
     * public field directly skips this check.
     */
    public void setExportDataSeparator(String exportDataSeparator) {
        if (isDataFormt(exportDataSeparator)) {
            this.exportDataSeparator = exportDataSeparator;
        }
    }

    public String getExportHandler() {
        return exportHandler;
    }

    /**
     * Replaces the handler URL outright, with no check, overriding what the constructor built.
     */
    public void setExportHandler(String exportHandler) {
        this.exportHandler = exportHandler;
    }

    public String getExportDataQualifier() {
        return exportDataQualifier;
    }

    /**
     * Same rule as the separator setter: rejected values leave the current qualifier unchanged.
     */
    public void setExportDataQualifier(String exportDataQualifier) {
        if (isDataFormt(exportDataQualifier)) {
            this.exportDataQualifier = exportDataQualifier;
        }
    }

    public boolean isExportDataFormattedVal() {
        return exportDataFormattedVal;
    }

    public void setExportDataFormattedVal(boolean exportDataFormattedVal) {
        this.exportDataFormattedVal = exportDataFormattedVal;
    }

    public boolean isExportEnabled() {
        return exportEnabled;
    }

    public void setExportEnabled(boolean exportEnabled) {
        this.exportEnabled = exportEnabled;
    }

    public boolean isExportShowMenuItem() {
        return exportShowMenuItem;
    }

    /**
     * Lists every option except exportHandler.
     */
    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("FusionExport");
        sb.append("{exportEnabled=").append(exportEnabled);
        sb.append(", exportShowMenuItem=").append(exportShowMenuItem);
        sb.append(", exportAtClient=").append(exportAtClient);
        sb.append(", showExportDialog=").append(showExportDialog);
        sb.append(", exportAction='").append(exportAction).append('\'');
        sb.append(", exportTargetWindow='").append(exportTargetWindow).append('\'');
        sb.append(", exportCallback='").append(exportCallback).append('\'');
        sb.append(", exportFileName='").append(exportFileName).append('\'');
        sb.append(", exportDialogMessage='").append(exportDialogMessage).append('\'');
        sb.append(", exportDialogColor=").append(exportDialogColor);
        sb.append(", exportDialogFontColor=").append(exportDialogFontColor);
        sb.append(", exportDialogBorderColor=").append(exportDialogBorderColor);
        sb.append(", exportDialogPBColor=").append(exportDialogPBColor);
        sb.append(", exportDataSeparator='").append(exportDataSeparator).append('\'');
        sb.append(", exportDataQualifier='").append(exportDataQualifier).append('\'');
        sb.append(", exportDataFormattedVal=").append(exportDataFormattedVal);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Accepts exactly {tab}, {quot} or {apos}, case-sensitive. Calling equals on the literal makes
     * null return false rather than throw, and a literal tab character also returns false.
     */
    private boolean isDataFormt(String format) {
        // Evaluates the same test a second time only to print it, so every validation writes a
        // line to standard output.
        System.out.println("isDataFormt = " + ("{tab}".equals(format) || "{quot}".equals(format) || "{apos}".equals(format)));
        return "{tab}".equals(format) || "{quot}".equals(format) || "{apos}".equals(format);
    }

    public void setExportShowMenuItem(boolean exportShowMenuItem) {
        this.exportShowMenuItem = exportShowMenuItem;
    }

    public boolean isExportAtClient() {
        return exportAtClient;
    }

    public void setExportAtClient(boolean exportAtClient) {
        this.exportAtClient = exportAtClient;
    }

    public boolean isShowExportDialog() {
        return showExportDialog;
    }

    public void setShowExportDialog(boolean showExportDialog) {
        this.showExportDialog = showExportDialog;
    }

    public String getExportAction() {
        return exportAction;
    }

    public void setExportAction(String exportAction) {
        this.exportAction = exportAction;
    }

    public String getExportTargetWindow() {
        return exportTargetWindow;
    }

    public void setExportTargetWindow(String exportTargetWindow) {
        this.exportTargetWindow = exportTargetWindow;
    }

    public String getExportCallback() {
        return exportCallback;
    }

    public void setExportCallback(String exportCallback) {
        this.exportCallback = exportCallback;
    }

    public String getExportFileName() {
        return exportFileName;
    }

    public void setExportFileName(String exportFileName) {
        this.exportFileName = exportFileName;
    }

    public String getExportDialogMessage() {
        return exportDialogMessage;
    }

    public void setExportDialogMessage(String exportDialogMessage) {
        this.exportDialogMessage = exportDialogMessage;
    }

    public Color getExportDialogColor() {
        return exportDialogColor;
    }

    public void setExportDialogColor(Color exportDialogColor) {
        this.exportDialogColor = exportDialogColor;
    }

    public Color getExportDialogFontColor() {
        return exportDialogFontColor;
    }

    public void setExportDialogFontColor(Color exportDialogFontColor) {
        this.exportDialogFontColor = exportDialogFontColor;
    }

    public Color getExportDialogBorderColor() {
        return exportDialogBorderColor;
    }

    public void setExportDialogBorderColor(Color exportDialogBorderColor) {
        this.exportDialogBorderColor = exportDialogBorderColor;
    }

    public Color getExportDialogPBColor() {
        return exportDialogPBColor;
    }

    public void setExportDialogPBColor(Color exportDialogPBColor) {
        this.exportDialogPBColor = exportDialogPBColor;
    }
}
