package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;

import java.util.HashMap;

import javax.servlet.http.HttpSession;

/**
 * 图表统一接口.
 */
public interface ChartBuilder {
	
    /**
     * Type codes below 20 are the plain chart kinds; 20 and 21 are multi-axis and radar; 51 to 56
     * are gauge widgets, the only codes FusionWidgetsBuilder renders.
     */
    public static final int CHART_TYPE_PIE = 1;
    public static final int CHART_TYPE_BAR = 2;
    public static final int CHART_TYPE_LINE = 3;
    public static final int CHART_TYPE_STKBAR = 4;
    public static final int CHART_TYPE_AREA = 5;
    public static final int CHART_TYPE_STKAREA = 6;
    public static final int CHART_TYPE_DOUGHNUT = 7;
    public static final int CHART_TYPE_FUNNEL = 8;
    public static final int CHART_TYPE_PYRAMID = 9;
    public static final int CHART_TYPE_COMBINATION = 10;

    public static final int CHART_TYPE_DUAL = 20;
    public static final int CHART_TYPE_RADAR = 21;

    public static final int CHART_TYPE_ANGULAR = 51;
    public static final int CHART_TYPE_LINEAR = 52;
    public static final int CHART_TYPE_LED = 53;
    public static final int CHART_TYPE_CYLINDER = 54;//圆体图
    public static final int CHART_TYPE_BULB = 55;//球形图
    public static final int CHART_TYPE_BULLET = 56;//子弹图

    
    /**
     * Encoding passed to FusionXmlType when the chart XML is built; changing it changes the
     * encoding used for every implementation's output.
     */
    public static final String ENCODING = "GBK";

    /**
     * 创建图形.
     * @param session
     * @param vData 数据源
     * @param nWidth 图片宽
     * @param nHeight 图片高
     * @return 返回图片地址
     */
    public String getChart(HttpSession session, ChartData vData, int nWidth, int nHeight);

    /**
     * 创建图形.
     * @param session
     * @param vData 数据源
     * @param opts 属性设置
     * @param nWidth 图片宽
     * @param nHeight 图片高
     * @return 返回图片地址
     */
    public String getChart(HttpSession session, ChartData[] vData, HashMap[] opts, int nWidth, int nHeight);

    /**
     * 创建图形.
     * @param session
     * @param vData 数据源
     * @param nWidth 图片宽
     * @param nHeight 图片高
     * @return
     */
    public String[] getChartStr(HttpSession session, ChartData vData, int nWidth, int nHeight);

    /**
     * 创建图形.
     * @param session
     * @param vData 数据源
     * @param opts 属性设置
     * @param nWidth 图片宽
     * @param nHeight 图片高
     * @return
     */
    public String[] getChartStr(HttpSession session, ChartData[] vData, HashMap[] opts, int nWidth, int nHeight);

    /**
     * 获得数据源.
     * @param vData
     * @return
     */
    public String getChartDataXml(ChartData vData);

    /**
     * 获得数据源.
     * @param vData
     * @return
     */
    public String getChartDataXml(ChartData[] vData);

    /**
     * 获得输出属性.
     * @return
     */
    public HashMap getOpts();

    /**
     * 设置输出属性.
     * @param opts
     */
    public void setOpts(HashMap opts);

    /**
     * 获得图表类型.
     * @return
     */
    public int getImgType();

    /**
     * 设置图表类型.
     * @param imgType
     */
    public void setImgType(int imgType);

    /**
     * 获得图形属性.
     * @param optName
     * @return
     */
    public Object getOpt(String optName);

    /**
     * 设置图形属性.
     * @param optName
     * @param obj
     */
    public void setOpt(String optName, Object obj);

    /**
     * 初始化一些默认没有设置, JAVA中不能为空的值.比如:给颜色一个默认值.
     */
    public void initOpt();
    
    /**
     * Returns the XML produced by the most recent getChart or getChartDataXml call on this
     * builder, so it is empty until one of them has run.
     */
    public String getDataXml();
    
    /**
     * Element id of the chart object produced by the most recent getChart call; it is only
     * assigned after the markup has been built without error.
     */
    public String getChartId();
    
    
}
