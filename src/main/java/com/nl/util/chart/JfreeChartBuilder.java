/*
 * Builds JFreeChart pie, bar, line and stacked-bar charts from ChartData rows and a string-keyed
 * option map, then saves each chart as a PNG in the HTTP session and returns an IMG tag with its
 * image map. getChart and getChartStr call getJfree, which calls createChart and then setPlot,
 * setChartProperty and setChartRenderHint in that order. createChart must run first because it
 * writes the dataset's row and column counts into the options as iDim1Num and iDim2Num, and the
 * plot, renderer, axis and pie-colour steps branch on those counts. All settings are read from the
 * shared opts map through the tools wrapper, so tools is rebuilt whenever opts is replaced. Extra
 * data sets can be overlaid onto the first chart, each with its own renderer and range axis.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.render.CustomBarRender;
import com.nl.util.chart.render.CustomBarRender3D;
import com.nl.util.chart.render.CustomCylinderRender;
import com.nl.util.chart.render.CustomerLineSerialsRender;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.ForClickCategoryURLGenerator;
import com.nl.util.chart.tools.ForClickPieURLGenerator;
import com.nl.util.chart.tools.MapTools;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.HashMap;

import javax.servlet.http.HttpSession;
import javax.swing.ImageIcon;

import org.jfree.chart.ChartColor;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.CategoryTextAnnotation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPosition;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.CategoryLabelWidthType;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.StandardEntityCollection;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryMarker;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.DatasetRenderingOrder;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.MultiplePiePlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.chart.renderer.category.LineRenderer3D;
import org.jfree.chart.servlet.ServletUtilities;
import org.jfree.chart.title.LegendTitle;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.RangeType;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.text.TextBlockAnchor;
import org.jfree.ui.GradientPaintTransformType;
import org.jfree.ui.Layer;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.StandardGradientPaintTransformer;
import org.jfree.ui.TextAnchor;
import org.jfree.ui.VerticalAlignment;
import org.jfree.util.Rotation;
import org.jfree.util.SortOrder;
import org.jfree.util.TableOrder;
import org.jfree.util.UnitType;

public class JfreeChartBuilder implements ChartBuilder {
    private HashMap opts; //用来储存选项配置

    private int imgType; //图形类型 1-4
    /**
     * Typed reader over opts; it is rebuilt every time opts is replaced so that reads follow the
     * current map.
     */
    private ChartTools tools;
    /**
     * Set by getChart and getChartStr before the chart is built.
     */
    private int width;
    /**
     * Besides sizing the PNG, height is passed to createPiePaint when pie section colours are
     * chosen.
     */
    private int height;
    /**
     * Values of the first data set; setNumberAxis takes their maximum to size the value axis and
     * tick unit.
     */
    private double[][] data;

    /**
     * Filled by createChart from image.orient (1 gives horizontal, anything else vertical) and
     * passed to the bar, line and stacked-bar factories.
     */
    private PlotOrientation orient;

    /**
     * Types above 4 throw IllegalArgumentException. Zero or negative types pass this check and
     * later make createChart return null.
     */
    public JfreeChartBuilder(int nImageType) {
        // The map is created before the type check, so a rejected type still leaves a fresh, empty
        // map behind the thrown exception.
        opts = new HashMap();
        if(nImageType > 4){
            System.out.println("错误的图形类型");
            throw new IllegalArgumentException("错误的图形类型");
        }
        this.imgType = nImageType;
        // Defaults are loaded before image.type is stored and before tools wraps the map, so the
        // first reads already see every default key.
        initOpt();
        opts.put("image.type",new Integer(nImageType));
        tools = new ChartTools(opts);
    }

    private JfreeChartBuilder(int nImageType,HashMap opt) {
        // Unlike the public constructor, this one does not call initOpt: the caller's map must
        // already hold every key read later, and image.type is written into that same map.
        opts = opt;
        if(nImageType > 4){
            System.out.println("错误的图形类型");
            throw new IllegalArgumentException("错误的图形类型");
        }
        this.imgType = nImageType;
        opts.put("image.type",new Integer(nImageType));
        tools = new ChartTools(opts);
    }

    /**
     * Fills opts with the default value of every option key; callers override single keys
     * afterwards through setOpt.
     */
    public void initOpt(){
        opts.put("pie.3d.depth",new Double(0.12));  //3D饼图纵深
        opts.put("pie.ignore.zero",Boolean.TRUE);//设置是否忽略数据列表中的0值
        opts.put("pie.sort.type",new Integer(1));//设置图例信息中是否显示进行排序，1升序，2降序
        opts.put("pie.circle",Boolean.TRUE);//设置是否制作正圆的饼图
        opts.put("pie.angle",new Double(180.0d));//设置饼图的角度
        opts.put("pie.direct",Rotation.CLOCKWISE);//设置饼图旋转的方向,逆时针或是顺时针
        opts.put("pie.explode.key",null);//设置分离的显示何时间进行分离，值为饼图中的key
        opts.put("pie.explode.percent",new Double(0.25d));//对饼图中所有的片段按百分比进行分离

        // Controls orientation only for bar, line and stacked-bar charts; pie charts ignore it.
        opts.put("image.orient",new Integer(0));/*条形图或线性图的绘制图的方向 0 垂直 1 水平*/
        opts.put("image.legend.show",Boolean.TRUE);//是否显示图例



        opts.put("image.grid.x",Boolean.TRUE);
        opts.put("image.grid.y",Boolean.TRUE);
        opts.put("image.3d",Boolean.TRUE);              //是否生成3D图像
        opts.put("image.title.main","");//主图形标题
        opts.put("image.title.subTitle","");//副标题
        opts.put("image.title.x","");
        opts.put("image.title.y","");//X坐标以及Y坐标的名称
        // The same pattern is used for pie section labels and for bar and line tooltips; in
        // JFreeChart's standard generators the placeholders are key, value and percentage for
        // pies, and series, category and value for category charts.
        opts.put("image.lable.format","{0}:{1}({2})");
        NumberFormat nf = NumberFormat.getInstance();
        NumberFormat pnf = NumberFormat.getPercentInstance();
        opts.put("image.lable.show",new Integer(1));//1 显示标签
        opts.put("image.lable.format.value",nf);//值显示格式
        opts.put("image.lable.format.percent",pnf);//百分比显示格式
        opts.put("image.x", Boolean.TRUE);//是否显示X坐标
        opts.put("image.y", Boolean.TRUE);//是否显示Y坐标
        opts.put("image.border",new Color(177,206,230));//设置边框颜色
        opts.put("image.border.stroke",new BasicStroke());
        opts.put("image.background.paint",new Color(240,250,240));//设置背景图的颜色
        // A non-null value is taken as an image file path by setBackground.
        opts.put("image.background.image",null);//设置背景图片
        opts.put("image.background.alpha",new Float(0.3f));//设置背景的透明度
        opts.put("image.foreground.alpha",new Float(0.9f));//设置图形的透明度
        opts.put("image.rootpath", "");//图形访问地址的前缀
        // When true, charts get script-calling URL generators and getChart builds the image map
        // with MapTools instead of the JFreeChart default.
        opts.put("image.url.show", Boolean.FALSE);//设置是否输出URL超链接
        opts.put("image.url.jsName","dosth");//设置输出时调用的脚本内容	
		
        opts.put("category.marker",null);//设置图形包含的标记线
        opts.put("category.interval",null);//设置数据区域
        // Zero means no fixed tick unit; setNumberAxis only applies a nonzero value.
        opts.put("category.numberUnit",new Double(0.0));//设置Y轴的刻度值
        // Zero turns this off; a nonzero count N sets the tick unit to the largest data value
        // divided by N, overriding category.numberUnit.
        opts.put("category.numberNum",new Double(0.0));//设置Y轴的刻度分段数
        opts.put("category.annotation",null);//设置特殊的注释
        opts.put("category.line.render",null);//设置直线绘制的类型
        opts.put("category.line.render.node",Boolean.TRUE);//设置是否输出结点标志
        opts.put("category.line.render.lable", null);//设置标签的样式
        // Acts as a multiplier: non-3D square bars get shadow offsets of 2 times it, cylinders 16
        // and 12 times it, and 3D bars 3 and 2 times it, so the default 1.0 gives 2, 16/12 and
        // 3/2.
        opts.put("category.bar.offset", new Double(1.0));//设置图形的阴影的效果,以及坐标的偏移量
        opts.put("line.y.zero", Boolean.TRUE);//y轴是否包含0



        opts.put("image.margin.up",new Double(0.0d));//设置上距离
        opts.put("image.margin.low",new Double(0.0d));//设置下距离

        // Column-count threshold: with at most 12 categories the domain labels stay horizontal,
        // with more they are rotated.
        opts.put("image.x.angle.start",new Integer(12));
        // Radians; setDomainAxis negates it, so the default rotates labels by 0.785 radians,
        // roughly 45 degrees.
        opts.put("image.x.angle",new Double(-0.785));//设置X轴的旋转角度,0水平

        opts.put("data.null.show", "无数据可用于图形展现");//设置没有数据时显示警告信息
        opts.put("data.null.font",new Font("Serif", Font.BOLD, 16));//设置显示的字体
        opts.put("data.null.color",Color.red);//设置显示的颜色

        opts.put("image.font.axis.row", new Font("Serif", Font.BOLD, 12));//设置提示的字体
        opts.put("image.font.axis.col", new Font("Serif", Font.BOLD, 12));//设置提示的字体
        opts.put("image.font.lable", new Font("Serif", Font.BOLD, 12));//设置提示的字体
        opts.put("image.font.subtitle", new Font("Serif", Font.BOLD, 12));//设置提示的字体
        opts.put("image.font.title",new Font("Serif", Font.BOLD, 14));//设置标题字体
        opts.put("image.font.legend", new Font("Serif", Font.BOLD, 12));//设置图例字体

        // Selects the colour palette and renderer style: for bars it chooses square or cylinder
        // bars and the gradient direction, and for lines a stroke width or dash pattern.
        opts.put("image.render.type", new Integer(0));//设置绘制的类型

    }

    /**
     * 初始化图形对应的图片
     * @param session 用来保存图片的HTTP对象
     * @param vData 用来获得图形需要的数据
     * @param width  动态图形的宽
     * @param height  动态图形的长
     * @return 返回对应的HTML代码
     */
    public String getChart(HttpSession session,ChartData vData,int width,int height) {
        // Wraps the single data set and this builder's own options into one-element arrays so both
        // entry points share one code path.
        ChartData[] datas = {vData};
        HashMap[] opt = {opts};
        return getChart(session, datas, opt, width, height);
    }

    /**
     * 初始化图形对应的图片
     * @param session 用来保存图片的HTTP对象
     * @param vData 用来获得图形需要的数据
     * @param opts 图形绘制时用到的属性集合
     * @param width 动态图形的宽
     * @param height 动态图形的长
     * @return 返回对应的HTML代码
     */
    public String getChart(HttpSession session,ChartData[] vData,HashMap[] opts,int width,int height) {
        StringBuffer htmStr = new StringBuffer();
        try
        {
            // Stored in fields because setPieRender reads height while the chart is being built.
            this.width = width;
            this.height = height;
            ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
            // getJfree runs before the options below are read and replaces opts and tools with
            // opts[0], so the URL flag and root path used afterwards come from the first options
            // map.
            String filename = ServletUtilities.saveChartAsPNG(getJfree(vData,opts), width, height, info, session);
            // The same id names the map and is referenced by the IMG tag's USEMAP attribute, which
            // links the clickable areas to the picture.
            String mapId = getRandomMapID();
            if(tools.getOptBool("image.url.show")){
                htmStr.append(MapTools.getImageMap(mapId,info));
            }else{
                htmStr.append(ChartUtilities.getImageMap(mapId,info));
            }
            // The src points at the DisplayChart servlet with the saved file name, e.g. root path
            // "/app" and file "chart1.png" give "/app/servlet/DisplayChart?filename=chart1.png".
            htmStr.append("<IMG  SRC='").append(tools.getOptStr("image.rootpath")).append("/servlet/DisplayChart?filename=")
                    .append(filename).append("' WIDTH=").append(width).append(" HEIGHT=").append(height)
                    .append(" border='0' USEMAP='#").append(mapId).append("'>");
        }
        catch(IOException e)
        {
            // On an IOException whatever was already appended is returned, which may be an empty
            // string.
            e.printStackTrace();
        }
        return htmStr.toString();
    }
    //图形产生的XML字符串
    public String getChartDataXml(ChartData vData) {
        // Always returns null; this builder produces no XML.
        return null;
    }
    /**
     * 动态图形
     * @param session 用来保存图片的HTTP对象
     * @param vData 用来获得图形需要的数据
     * @param width 动态图形的宽
     * @param height 动态图形的长
     * @return  包过图片地址以及对应的HTML代码块的String[2],String[0]为图片地址，String[1]为
     * 此图片对应的HTML代码块
     */
    public String[] getChartStr(HttpSession session,ChartData vData,int width,int height){
        // Same wrapping as getChart: one data set paired with this builder's options.
        ChartData[] datas = {vData};
        HashMap[] opt = {opts};
        return getChartStr(session, datas, opt, width, height);
    }

    /**
     * 动态图形
     * @param session 用来保存图片的HTTP对象
     * @param vData 用来获得图形需要的数据
     * @param opts 生成图形需要的属性选择集合
     * @param width 动态图形的宽
     * @param height 动态图形的长
     * @return  包过图片地址以及对应的HTML代码块的String[2],String[0]为图片地址，String[1]为
     * 此图片对应的HTML代码块
     */
    public String[] getChartStr(HttpSession session,ChartData[] vData,HashMap[] opts,int width,int height){
        // Index 0 gets the image URL without any tag and index 1 the image-map HTML; both stay
        // null if saving the PNG fails.
        String[] s = new String[2];
        try{
            this.width = width;
            this.height = height;
            ChartRenderingInfo info = new ChartRenderingInfo(new StandardEntityCollection());
            String filename = ServletUtilities.saveChartAsPNG(getJfree(vData,opts), width, height, info, session);
            String mapId = getRandomMapID();
            if(tools.getOptBool("image.url.show")){
                s[1] = MapTools.getImageMap(mapId,info);
            }else{
                s[1] = ChartUtilities.getImageMap(mapId,info);
            }
            // Built from the same root path and servlet path as the IMG tag in getChart.
            s[0] = tools.getOptStr("image.rootpath") + "/servlet/DisplayChart?filename=" + filename;
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return s;
    }
    public String getChartDataXml(ChartData[] vData){
        return null;
    }
    /**
     * 根据图形的数据，获得图形的JFreeChart图形对象
     * @param vData 用来提供图形产生需要的数据
     * @return JFreeChart对象
     */
    public JFreeChart getJfree(ChartData vData){
        // createChart returns null for an unsupported chart type; then no settings are applied and
        // null is returned to the caller.
        CategoryDataset data = vData.createDataset();
        JFreeChart chart = createChart(data);
        if(chart != null){
            // setPlot must follow createChart because it reads the iDim1Num and iDim2Num counts
            // that createChart stored.
            setPlot(chart);
            setChartProperty(chart);
            setChartRenderHint(chart);
        }
        return chart;
    }
    /**
     * Returns the values last set by setData or by the array form of getJfree.
     */
    public double[][] getData(){
        return data;
    }
    public void setData(double[][] data){
        this.data = data;
    }

    /**
     * 根据图形的数据，获得图形的JFreeChart图形对象
     * @param vData 用来提供图形产生需要的数据
     * @param opts 用来生成图形时需要的选项，此选项一般不为空，即在类
     * JfreeChartBuilder中通过setOpt函数加入的选项
     * @return JFreeChart对象
     */
    public JFreeChart getJfree(ChartData[] vData,HashMap[] opts){
        // The first options map replaces this builder's own options, and tools reads it too; only
        // opts[0] drives the base chart and opts[i] drives overlay i.
        this.opts = opts[0];//初始化初始属性
        tools = new ChartTools(this.opts);
        // The first data set must be a ChartSimpleData; its values feed setNumberAxis when the
        // value axis is sized.
        data = ((ChartSimpleData)vData[0]).getDDatas();
        JFreeChart chart = getJfree(vData[0]);
        if(vData.length > 1){//如果大于1则要将所有的图形累加到样本图形中
            // The base chart must have a category plot, so a pie chart cannot serve as the base
            // for overlays.
            CategoryPlot plot = chart.getCategoryPlot();
            for(int i=1;i<vData.length;i++){
                // This local tools hides the field and only reads image.type from the overlay's
                // own options.
                ChartTools tools = new ChartTools(opts[i]);
                // Built through the private constructor, so opts[i] is used as given with no
                // defaults added.
                JfreeChartBuilder otherJfreeChart = new JfreeChartBuilder(tools.getOptInt("image.type"),opts[i]);
                otherJfreeChart.setData(((ChartSimpleData)vData[i]).getDDatas());
                JFreeChart otherJfree = otherJfreeChart.getJfree(vData[i]);
                CategoryPlot otherPlot = otherJfree.getCategoryPlot();
                // Each overlay's axis, dataset, renderer and domain axis go into slot i of the
                // base plot.
                plot.setRangeAxis(i, otherPlot.getRangeAxis());
                plot.setDataset(i, otherPlot.getDataset());
                plot.setRenderer(i, otherPlot.getRenderer());
                plot.setDomainAxis(i, otherPlot.getDomainAxis());
                // Maps dataset i to range axis i so each overlay is scaled on its own axis, e.g. a
                // line overlay at index 1 is plotted against axis 1, not against the base bars'
                // axis.
                plot.mapDatasetToRangeAxis(i, i);
                // FORWARD draws the datasets in index order, so overlays are painted on top of the
                // base chart.
                plot.setDatasetRenderingOrder(DatasetRenderingOrder.FORWARD);
            }        	
        }
        return chart;
    }

    /**
     * 设置图形的属性,包括标题，提示，字体，背景色等
     */
    private void setChartProperty(JFreeChart chart){
        // Title, subtitle, legend and background are applied to the chart itself; setMultiPiePlot
        // reuses this for the template chart of a multiple-pie plot.
        setTitle(chart);//设置标题
        setSubtile(chart);//设置子标题
        setLegend(chart);//设置图例
        setBackground(chart);//设置图形的背景色等
    }
    /**
     * 设置图形中Plot对象的属性
     */
    private void setPlot(JFreeChart chart){
        Plot plot = chart.getPlot();
        // A single pie row gets the plain pie settings and several rows get the multiple-pie
        // settings; with zero rows neither branch runs.
        if(imgType == CHART_TYPE_PIE){
            if(tools.getOptInt("iDim1Num") == 1){
                setPiePlot(plot);
            }else if(tools.getOptInt("iDim1Num") > 1){
                setMultiPiePlot(plot);
            }
        }else{
            // Bar, line and stacked-bar charts all take this path; setRender only changes bar and
            // line renderers, so stacked bars keep the factory renderer.
            CategoryPlot categoryplot = (CategoryPlot)plot;
            setCategoryPlot(categoryplot); //CategoryPlot类的基本设置
            setCategoryMaker(categoryplot);
            setInterval(categoryplot);
            setAnnotation(categoryplot);
            setRender(categoryplot);
            setDomainAxis(categoryplot); //设置坐标横坐标属性
            setValueAxis(categoryplot);  //设置纵坐标属性
            setNumberAxis(categoryplot); //设置纵坐标的动态数据设置
        }
        // Runs for every chart type and sets the no-data message, transparency and plot
        // background.
        setOtherPlot(plot);
    }
    /**
     * 设置图形的标记
     */
    private void setCategoryMaker(CategoryPlot categoryplot){
        // The option must hold a CategoryMarker array; null means no markers.
        Object marker = opts.get("category.marker");
        if(marker != null){
            CategoryMarker[] markers = (CategoryMarker[])marker;
            for(int i=0;i<markers.length;i++){
                // Markers go on the background layer so they are drawn behind the data.
                categoryplot.addDomainMarker(markers[i],Layer.BACKGROUND);
            }
        }
    }
    /**
     * 设置图形的注释
     */
    private void setAnnotation(CategoryPlot categoryplot){
        // The option must hold a CategoryTextAnnotation array; null adds nothing.
        Object annotation = opts.get("category.annotation");
        if(annotation != null){
            CategoryTextAnnotation[] annotations = (CategoryTextAnnotation[])annotation;
            for(int i=0;i<annotations.length;i++){
                categoryplot.addAnnotation(annotations[i]);
            }
        }
    }
    /**
     * 设置图形的区域
     */
    private void setInterval(CategoryPlot categoryplot){
        Object interVals = opts.get("category.interval");
        if(interVals != null){
            // The option must hold an IntervalMarker array; each one shades a value range behind
            // the data.
            IntervalMarker[] interVal = (IntervalMarker[])interVals;
            for(int i=0;i<interVal.length;i++){
                categoryplot.addRangeMarker(interVal[i], Layer.BACKGROUND);
            }
        }
    }
    /*本函数是设置图形绘制时的样式,该样式要专门设计,此挺重要*/
    private void setRender(CategoryPlot categoryPlot){
        // Read once here and used to pick the palette, the bar shape and the gradient direction,
        // or the line stroke.
        int iRendererType = tools.getOptInt("image.render.type");
        if (categoryPlot!= null){
            if (imgType == CHART_TYPE_BAR)  {//-----------------------条形图
                // Default 1.0; see category.bar.offset for how it scales shadows, cylinders and 3D
                // depth.
                double  nShade = tools.getOptDbl("category.bar.offset");//用来设置阴影的角度,也可用来扩展设置其在条形图的宽度
                if(!tools.getOptBool("image.3d")){  //非3D模式下的条形图
                    Paint[] paint;
                    // Type 0 is mapped to palette 9; any other type is used directly as the
                    // palette number.
                    if (iRendererType == 0){
                        paint = tools.createPaint(9);//未指定类型时使用默认颜色
                    }else{
                        paint =  tools.createPaint(iRendererType); //根据需求产生颜色
                    }
                    CategoryItemRenderer renderer; 
                    // For a negative type no renderer is installed here and the factory's default
                    // renderer is kept.
                    if(iRendererType >= 0){
                    	// Even types give square bars, odd types give cylinders, e.g. type 4 gives
                    	// square bars with a centre-vertical gradient and type 3 gives cylinders
                    	// with the same gradient.
                    	if(iRendererType % 2 ==0){//此时制作的为直角条形图
                            // The flag is true when the data has one series. The shadow is visible
                            // only when the offset is nonzero, and both shadow offsets are twice
                            // it.
                            renderer = new CustomBarRender(paint, tools.getOptInt("iDim1Num") == 1);
                            categoryPlot.setRenderer(renderer);
                            ((BarRenderer)renderer).setShadowVisible((nShade != 0));
                            ((BarRenderer)renderer).setShadowXOffset(nShade * 2);
                            ((BarRenderer)renderer).setShadowYOffset(nShade * 2);
                    	}else{//此时制作为圆柱体形的条形图
                            // Cylinder sizing takes 16 and 12 times the offset, so the default 1.0
                            // passes 16 and 12.
                            renderer = new CustomCylinderRender(paint, tools.getOptInt("iDim1Num") == 1, nShade * 16, nShade * 12);
                            categoryPlot.setRenderer(renderer);
                    	}
                        // The gradient direction also depends on the type; see getTransTypeForbar.
                        GradientPaintTransformType transformType = getTransTypeForbar(iRendererType);
                         ((BarRenderer)renderer).setGradientPaintTransformer(new StandardGradientPaintTransformer(transformType));
                         //从而来确定渲染效果
                    }
                }else{ //3D模式下的条形图
                    // 3D bars always use palette 1, whatever the render type.
                    Paint[] paint = tools.createPaint(1);
                    // The offset scaled by 3 and 2 gives the 3D depth, e.g. 3 and 2 for the
                    // default 1.0.
                    CustomBarRender3D custombarrenderer3d = new CustomBarRender3D(paint, tools.getOptInt("iDim1Num") == 1, nShade * 3, nShade * 2);
                    categoryPlot.setRenderer(custombarrenderer3d);
                }
                // Reads back whichever renderer the plot now holds, including the factory's one
                // for negative types, and applies the shared label and tooltip settings to it.
                BarRenderer barRender = (BarRenderer)categoryPlot.getRenderer();
                barRender.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
                barRender.setBaseItemLabelsVisible(tools.getOptInt("image.lable.show") == 1);
                // OUTSIDE12 places value labels just above the top of each positive bar.
                ItemLabelPosition itemlabelposition = new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12, TextAnchor.CENTER, TextAnchor.CENTER, 0D);
                barRender.setBasePositiveItemLabelPosition(itemlabelposition);
                barRender.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator(tools.getOptStr("image.lable.format"),(NumberFormat)opts.get("image.lable.format.value")));
                // 0.01 leaves one percent of the category width as the gap between bars of the
                // same category.
                barRender.setItemMargin(0.01);//设置条形图上面和下面所留出的边空
                if(tools.getOptBool("image.url.show")){
                    // Bar clicks are routed to the script function named in image.url.jsName.
                    barRender.setBaseItemURLGenerator(new ForClickCategoryURLGenerator(tools.getOptStr("image.url.jsName")));
                }
            }else if(imgType == CHART_TYPE_LINE){//----------------------线性图
                // 2D line charts and 3D line charts (LineRenderer3D) both come with a
                // LineAndShapeRenderer, so the cast holds for either.
                LineAndShapeRenderer lineAndShapeRenderer = (LineAndShapeRenderer)categoryPlot.getRenderer();
                lineAndShapeRenderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator(tools.getOptStr("image.lable.format"), (NumberFormat)opts.get("image.lable.format.value")));
                lineAndShapeRenderer.setBaseShapesVisible(true);
                lineAndShapeRenderer.setDrawOutlines(true);//设置是否绘制点的边线外边缘
                // A positive type sets one stroke for all series; zero or below leaves it to the
                // per-series settings in category.line.render.
                if (iRendererType > 0){
                	BasicStroke stroke = getTransTypeForLine(iRendererType);//返回直线的渲染风格
                    lineAndShapeRenderer.setStroke(stroke);
                }else{
                     setLineSeriesRender(lineAndShapeRenderer);//此函数是用来设置每条曲线的风格
                }
                
                // The fill-paint flag is the inverse of category.line.render.node, which is on by
                // default.
                lineAndShapeRenderer.setUseFillPaint(!tools.getOptBool("category.line.render.node"));
                
                // A non-null Font here turns item labels on and uses that font for them.
                Object fonts = opts.get("category.line.render.lable");
                if(fonts != null){
                	lineAndShapeRenderer.setBaseItemLabelsVisible(true);
                	lineAndShapeRenderer.setBaseItemLabelFont((Font) fonts);
                	lineAndShapeRenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator());
                }
                // In 3D mode createLineChart3D already made a LineRenderer3D; only its depth is set.
                if(tools.getOptBool("image.3d")){
                	// In 3D mode createLineChart3D already made a LineRenderer3D, so only its
                	// depth offsets of 12 and 8 are set.
                	LineRenderer3D line = (LineRenderer3D)lineAndShapeRenderer;
                	line.setXOffset(12);
                	line.setYOffset(8);
                }
                if(tools.getOptBool("image.url.show")){
                    lineAndShapeRenderer.setBaseItemURLGenerator(new ForClickCategoryURLGenerator(tools.getOptStr("image.url.jsName")));
                }
            }
        }
    }
    /**
     * 设置折线图中每条线的样式
     * @param render
     */
    private void setLineSeriesRender(LineAndShapeRenderer render){
        // Does nothing unless a CustomerLineSerialsRender is stored under category.line.render.
        Object objs = opts.get("category.line.render");
        if(objs != null){
            CustomerLineSerialsRender line = (CustomerLineSerialsRender)objs;
            int[] nSerials = line.getNSerials();
            Stroke[] strokes = line.getSTroke();
            Shape[] shapes = line.getShape();
            boolean[] visibles = line.getVisible();
            int[] renderTypes = line.getRenderTypes();
            // With no entries listed, the style applies to every row of data, because each row is
            // one series.
            int size = line.getLength() == 0 ? tools.getOptInt("iDim1Num") : line.getLength();
            if(line.getLength() == 0){
//            	如果没有指定，则采用默认的风格
            	for(int i=0;i<tools.getOptInt("iDim1Num");i++){
            		// Every series gets the first stroke, so the strokes array needs at least one
            		// element in this case.
            		render.setSeriesStroke(i, strokes[0]);
            	}
            }else{
            	// Entry i styles series nSerials[i], e.g. nSerials {2,0} gives strokes[0] to
            	// series 2 and strokes[1] to series 0; each non-null array must hold at least
            	// getLength() entries.
            	for(int i=0;i<size;i++){
                    if(strokes != null){render.setSeriesStroke(nSerials[i], strokes[i]);};
                    if(shapes != null){render.setSeriesShape(nSerials[i], shapes[i]);};
                    if(visibles != null){render.setSeriesItemLabelsVisible(nSerials[i], visibles[i]);};
                    // Applied after strokes[i], so a render type overrides the explicit stroke for
                    // the same series.
                    if(renderTypes != null){render.setSeriesStroke(nSerials[i], getTransTypeForLine(renderTypes[i]));};                	
                }            	
            }
        }
    }
    /**
     * 返回柱形图的渲染效果
     * @param iRendererType 渲染效果 0-8
     * @return 渲染效果的枚举
     */
    private GradientPaintTransformType getTransTypeForbar(int iRendererType){
        // Maps render types to gradient directions: 0 to 2 give centre-horizontal, 3 and 4
        // centre-vertical, 5 and 6 horizontal, and 7, 8 or anything else vertical.
        GradientPaintTransformType transformType;
        if(iRendererType == 0 || iRendererType == 1 || iRendererType == 2){
            transformType = GradientPaintTransformType.CENTER_HORIZONTAL;
        }else if(iRendererType == 3 || iRendererType == 4){
            transformType = GradientPaintTransformType.CENTER_VERTICAL;
        }else if(iRendererType == 6 || iRendererType == 5){
            transformType = GradientPaintTransformType.HORIZONTAL;
        }else if(iRendererType == 8 || iRendererType == 7){
            transformType = GradientPaintTransformType.VERTICAL;
        }else{
            transformType = GradientPaintTransformType.VERTICAL;
        }
        return transformType;
    }
    /**
     * 返回曲线图的渲染效果
     * @param iRendererType 渲染效果
     * @return BasicStroke渲染效果,粗线和细线，虚线, 渲染粗细
     */
    private BasicStroke getTransTypeForLine(int iRendererType){
        BasicStroke stroke;
        if (iRendererType <= 5){
            stroke = new BasicStroke(1.5F * iRendererType);
        }else{
            // Above 5 the line is dashed with width (type-4)*1.5 and a dash of 10+2*(type-5) on
            // and 6 off, e.g. type 7 gives width 4.5 with 14 on and 6 off.
            stroke = new BasicStroke((iRendererType - 4) * 1.5F,  BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0F, new float[] {
                    10 + 2F * (iRendererType - 5), 6F
                }, 5);
        }
        return stroke;
    }
    /**
     * 作条形图的基本设置
     * @param categoryPlot CategoryPlot对象
     */
    private void setCategoryPlot(CategoryPlot categoryPlot){
        //设置是否输出网格线
        categoryPlot.setDomainGridlinesVisible(tools.getOptBool("image.grid.x"));
        categoryPlot.setRangeGridlinesVisible(tools.getOptBool("image.grid.y"));
        categoryPlot.setDomainGridlinePaint(Color.gray);//设置网格线为灰色
        categoryPlot.setRangeGridlinePaint(Color.gray);//设置网格线为灰色
        // Zero insets put the axes directly against the data area.
        categoryPlot.setAxisOffset(new RectangleInsets(UnitType.ABSOLUTE,0,0,0,0));//坐标轴偏移设为0
    }
    /**
     * 设置横坐标属性
     * @param categoryplot 入口函数，为categoryPlot类
     */
    private void setDomainAxis(CategoryPlot categoryplot){
//      首先获得categoryPlot中的轴对象
    	CategoryAxis domainAxis = categoryplot.getDomainAxis();
        // The axis label is only replaced when a non-empty title is configured.
        String sTitle = tools.getOptStr("image.title.x");
        if(sTitle != null && !"".equals(sTitle)){
            domainAxis.setLabel(sTitle);//设置横坐标标题名称
        }
//      设置横坐标的字体
        domainAxis.setTickLabelFont((Font)opts.get("image.font.axis.row"));
        // The axis label font is only set when labels are switched on (image.lable.show equals 1).
        if(tools.getOptInt("image.lable.show") == 1){
            domainAxis.setLabelFont((Font)opts.get("image.font.lable"));//设置标签的字体
        }
//      设置是否显示横坐标
        domainAxis.setVisible(tools.getOptBool("image.x"));
//      设置是否显示横坐标的轴尺
        domainAxis.setAxisLineVisible(true);
//      在坐标是否输出轴线的情况下，轴线颜色为黑色
        domainAxis.setAxisLinePaint(new ChartColor(0,0,0));
//      设置两组条之间的间隔距离
        domainAxis.setCategoryMargin(0.25D);
        // Line charts get 2% outer margins. Bar charts get margins based on the column count, and
        // stacked bars keep the axis defaults.
        if(imgType == CHART_TYPE_LINE){
            domainAxis.setLowerMargin(0.02D);
            domainAxis.setUpperMargin(0.02D);
        }else if(imgType == CHART_TYPE_BAR){
        	// Fewer categories leave wider outer margins, e.g. 1 column gives 30% on each side, 2
        	// give 10%, and 3 or more give 2%.
        	if(tools.getOptInt("iDim2Num") == 1){//如果每组只有一个数,则设置样本间的间隔
                domainAxis.setLowerMargin(0.3D);
                domainAxis.setUpperMargin(0.3D);            		
        	}else if(tools.getOptInt("iDim2Num") == 2){//如果每组有两个数,则设置样本间的间隔
                domainAxis.setLowerMargin(0.1D);
                domainAxis.setUpperMargin(0.1D);
        	}else{
                domainAxis.setLowerMargin(0.02D);
                domainAxis.setUpperMargin(0.02D);        		
        	}
        }

        CategoryLabelPosition leftCategorylabelposition = new CategoryLabelPosition();
        CategoryLabelPosition rightCategorylabelposition = new CategoryLabelPosition();
        CategoryLabelPosition topCategorylabelposition = new CategoryLabelPosition();
        CategoryLabelPosition bottomCategorylabelposition = null;
        // With the default threshold of 12, a chart with 20 columns gets labels rotated by the
        // negated image.x.angle, while 12 or fewer stay horizontal.
        if(tools.getOptInt("iDim2Num")<=tools.getOptInt("image.x.angle.start")){
            bottomCategorylabelposition = new CategoryLabelPosition(RectangleAnchor.TOP, TextBlockAnchor.TOP_CENTER, TextAnchor.TOP_CENTER, 0.0D, CategoryLabelWidthType.RANGE, 1.0F);
        }else{
//        	设置横坐标的旋转角度
            bottomCategorylabelposition = new CategoryLabelPosition(RectangleAnchor.TOP, TextBlockAnchor.TOP_LEFT, TextAnchor.TOP_CENTER, -tools.getOptDbl("image.x.angle"), CategoryLabelWidthType.RANGE, 1.0F);
        }
        // Only the bottom position is customised; the top, left and right edges use default label
        // positions.
        CategoryLabelPositions categoryLabelPositions = new CategoryLabelPositions(topCategorylabelposition, bottomCategorylabelposition, leftCategorylabelposition, rightCategorylabelposition);
		//组合成完整的位置信息
		domainAxis.setCategoryLabelPositions(categoryLabelPositions);
		// Zero offset puts the category labels directly against the axis line.
		domainAxis.setCategoryLabelPositionOffset(0);
    }
    /**
     * 设置纵坐标
     * @param categoryplot
     */
    public void setValueAxis(CategoryPlot categoryplot) {
//      获得对应categoryplot中的纵坐标的轴
    	ValueAxis valueAxis = categoryplot.getRangeAxis();
        // Only a non-empty y title replaces the axis label.
        String sTitle = tools.getOptStr("image.title.y");//设置纵坐标名
        if(sTitle != null && !"".equals(sTitle)){
        	valueAxis.setLabel(sTitle);
        }
        // The same column-axis font is used for both the axis label and its tick labels.
        valueAxis.setLabelFont((Font)opts.get("image.font.axis.col"));
        valueAxis.setTickLabelFont((Font)opts.get("image.font.axis.col"));
        valueAxis.setVisible(tools.getOptBool("image.y"));
        valueAxis.setVerticalTickLabels(false);
        valueAxis.setAxisLineVisible(true);
        valueAxis.setAxisLinePaint(new ChartColor(0,0,0));
        // Zero insets put the tick labels right next to the axis line.
        valueAxis.setTickLabelInsets(new RectangleInsets(0.d, 0.d, 0.d, 0.d));//内间距
    }
//  设置纵坐标的动态数据设置，主要包括纵坐标的上下间隔
    private void setNumberAxis(CategoryPlot categoryplot){
        // The range axis must be a NumberAxis; this is only called for non-pie charts, so the type
        // test below always passes here.
        NumberAxis num = (NumberAxis)categoryplot.getRangeAxis();
        if(imgType != CHART_TYPE_PIE){
            double  tickUnit = tools.getOptDbl("category.numberUnit");
            double tickNum = tools.getOptDbl("category.numberNum");
            // A fixed tick unit is applied first; a nonzero category.numberNum below replaces it.
            if (tickUnit != 0){
                num.setTickUnit(new NumberTickUnit(tickUnit));
            }
            // Uses the data field, which only the array form of getJfree and setData refresh; a
            // direct single-argument getJfree call uses whatever was stored before.
            double d = tools.getMaxData(data);
            // The tick unit becomes the maximum divided by the count, passed through formatNum,
            // e.g. a maximum of 850 with 5 ticks gives 170 before formatting.
            if (tickNum != 0)
            {
                num.setTickUnit(new NumberTickUnit(tools.formatNum(d / tickNum)));
            }
            
            // With a maximum of zero, autorange is turned off and the axis is fixed to 0 to 10 so
            // the plot still has a usable scale.
            if(d == 0){
            	num.setAutoRange(false);
            	num.setRangeType(RangeType.POSITIVE);
            	num.setRange(0d, 10d);
            }else{
            	num.setAutoRange(true);
			}
            // Zero is not forced into the range, but sticky zero keeps the range from extending
            // past zero when the data starts there.
            num.setAutoRangeIncludesZero(false);//自动范围不强制包含0
            num.setAutoRangeStickyZero(true);//最小不能小于0
            // Tick labels use the same number format as the value labels and tooltips.
            num.setNumberFormatOverride((NumberFormat)opts.get("image.lable.format.value"));//设置纵坐标显示的数据格式
        }
    }
	/**
	 * Each hint is added to the chart's own hints, so all of them stay set.
	 */
	private void setChartRenderHint(JFreeChart chart){
	    // Each hint is added to the chart's own hint map, so all of them stay set alongside any
	    // existing ones.
	    chart.getRenderingHints().put(RenderingHints.KEY_RENDERING,
	    		RenderingHints.VALUE_RENDER_QUALITY);
	    chart.getRenderingHints().put(RenderingHints.KEY_COLOR_RENDERING,
	    		RenderingHints.VALUE_COLOR_RENDER_QUALITY);
	    chart.getRenderingHints().put(RenderingHints.KEY_INTERPOLATION,
	    		RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
	    chart.getRenderingHints().put(RenderingHints.KEY_ALPHA_INTERPOLATION,
	    		RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
	    chart.getRenderingHints().put(RenderingHints.KEY_FRACTIONALMETRICS,
	    		RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT);
	    chart.getRenderingHints().put(RenderingHints.KEY_STROKE_CONTROL,
	    		RenderingHints.VALUE_STROKE_PURE);
	    chart.getRenderingHints().put(RenderingHints.KEY_TEXT_ANTIALIASING,
	    		RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	    chart.getRenderingHints().put(RenderingHints.KEY_ANTIALIASING,
	    		RenderingHints.VALUE_ANTIALIAS_ON);
	    chart.setAntiAlias(true);
	}
    /**
     * 设置子标题和标题的属性
     * @param chart 需要设置的图形对象
     */
    private void setSubtile(JFreeChart chart){
        // A subtitle is only added when the text is non-empty; it sits at the top with 5% relative
        // padding.
        String sTitle = tools.getOptStr("image.title.subTitle");
        if ((null != sTitle) && !"".equals(sTitle))
        {
            TextTitle texttitle = new TextTitle(sTitle);
            texttitle.setFont((Font)opts.get("image.font.subtitle"));
            texttitle.setPosition(RectangleEdge.TOP);
            texttitle.setPadding(new RectangleInsets(UnitType.RELATIVE, 0.05D, 0.05D, 0.05D, 0.05D));
            texttitle.setVerticalAlignment(VerticalAlignment.BOTTOM);
            chart.addSubtitle(texttitle);
        }
    }
    /**
     * 设置图形的背景色,以及其它
     * @param chart 需要设置的图形对象
     */
    private void setBackground(JFreeChart chart){
        // A non-null border colour turns the border on, and the stroke option must then hold a
        // Stroke; null hides the border.
        Object border = opts.get("image.border");
        Object stroke = opts.get("image.border.stroke");
        Object paint = opts.get("image.background.paint");
        Object image = opts.get("image.background.image");
        
        if(border != null){
        	chart.setBorderVisible(true);
            chart.setBorderPaint((Color) border);		
            chart.setBorderStroke((Stroke) stroke);
        }else{
        	chart.setBorderVisible(false);
        }
        
        if(paint != null){
           chart.setBackgroundPaint((Paint )paint); 
        }
        if(image != null){
            // The option is treated as an image file path and loaded through Swing's ImageIcon.
            ImageIcon icon = new ImageIcon((String)image, "背景图片");
            chart.setBackgroundImage(icon.getImage());
        }
    }
    /**
     * 设置标题相关属性
     * @param chart
     */
    private void setTitle(JFreeChart chart){
        // Requires the chart to have a title object, since it is changed in place.
        TextTitle title = chart.getTitle();
        title.setFont((Font)opts.get("image.font.title"));
        // The border widths are top, left, bottom and right, so only a one-unit line under the
        // title is drawn.
        title.setBorder(0.0D, 0.0D, 1.0D, 0.0D);
        title.setBackgroundPaint(new GradientPaint(0.0F, 0.0F, Color.white, 0.0F, 0.0F, Color.yellow));
        title.setExpandToFitSpace(true);
    }
    /**
     * 设置类别图例属性
     * @param chart 需要处理的JFreeChart对象
     */
    private void setLegend(JFreeChart chart){
        // The legend font is only set when legends are enabled and the factory actually created a
        // legend.
        if(tools.getOptBool("image.legend.show")){
        	LegendTitle legend = chart.getLegend();
            if(legend != null){
                legend.setItemFont((Font)opts.get("image.font.legend"));
            }        	
        }
    }
	/**
	 * Applied to every plot, and in a multiple-pie chart also to the inner template plot.
	 */
	private void setOtherPlot(Plot plot) {
		// 设置数据为空时显示的字符
		plot.setNoDataMessage(tools.getOptStr("data.null.show"));
		// 设置字符的字体
		plot.setNoDataMessageFont((Font) opts.get("data.null.font"));
		//设置字符的颜色
		plot.setNoDataMessagePaint((Color) opts.get("data.null.color"));
		//设置前景色的透明度
		plot.setForegroundAlpha(tools.getOptFlt("image.foreground.alpha"));
		//设置背景色的透明度
		plot.setBackgroundAlpha(tools.getOptFlt("image.background.alpha"));
		//设置背景色,如不需要，可为空
		plot.setBackgroundPaint((Paint) opts.get("image.background.paint"));
	}
    
    private void setPiePlot(Plot plot){
        // pie.ignore.zero controls both zero and null values, so one switch hides both kinds of
        // empty sections.
        PiePlot plotPie = (PiePlot)plot;
        plotPie.setIgnoreZeroValues(tools.getOptBool("pie.ignore.zero"));
        plotPie.setIgnoreNullValues(tools.getOptBool("pie.ignore.zero"));
        setPieRender(plotPie);
        plotPie.setCircular(tools.getOptBool("pie.circle"));
        plotPie.setLabelFont((Font)opts.get("image.font.lable"));
        plotPie.setLabelGenerator(new StandardPieSectionLabelGenerator(tools.getOptStr("image.lable.format"),(NumberFormat)opts.get("image.lable.format.value"),(NumberFormat)opts.get("image.lable.format.percent")));
        plotPie.setStartAngle(tools.getOptDbl("pie.angle"));//设置起始角度
        plotPie.setDirection((Rotation) opts.get("pie.direct"));//设定旋转方向
        // The default key is null; the explode percent then applies to no section.
        plotPie.setExplodePercent(tools.getOptStr("pie.explode.key"),tools.getOptDbl("pie.explode.percent"));//设置需要进行分割的部分
        // In 3D mode the factory made a PiePlot3D, so the cast holds and the depth factor and
        // darker sides can be set.
        if(tools.getOptBool("image.3d")){
            PiePlot3D plot3d = (PiePlot3D)plotPie;
            plot3d.setDepthFactor(tools.getOptDbl("pie.3d.depth"));//设置饼图的三维纵深
            plot3d.setDarkerSides(true);
        }
        // Pie section clicks are routed to the script function named in image.url.jsName.
        if(tools.getOptBool("image.url.show")){//设置饼图输出的内容
            plotPie.setURLGenerator(new ForClickPieURLGenerator(tools.getOptStr("image.url.jsName")));
        }
    }
/**
 * 设置饼状图的渲染效果
 * @param plot 需要设置的PiePlot对象
 */
    private void setPieRender(PiePlot plot){
        // The palette depends on the render type and on the chart height stored by getChart or
        // getChartStr.
        int iRendererType = tools.getOptInt("image.render.type");
        Paint[] paint = tools.createPiePaint(iRendererType,height);//height饼图的长为获得颜色参数
        for(int i=0;i<tools.getOptInt("iDim2Num");i++){
                // Colours repeat when there are more sections than colours, e.g. 7 columns with 5
                // colours give sections 5 and 6 colours 0 and 1.
                plot.setSectionPaint(i, paint[i % paint.length]);
        }
    }
    private void setMultiPiePlot(Plot plot){
    	// A multiple-pie plot draws each row from one template pie chart, so the settings go onto
    	// that template.
    	MultiplePiePlot MultiPie = (MultiplePiePlot)plot;
    	MultiPie.setOutlineStroke(new BasicStroke(1));
        // The template chart gets the same title, legend, background, plot and pie settings as a
        // single pie chart.
        JFreeChart jfree = MultiPie.getPieChart();
        setChartProperty(jfree);
        Plot curPlot = jfree.getPlot();
        setOtherPlot(curPlot);
        setPiePlot(curPlot);
    }
	/**
	 * 创建图形的jfree对象,用imgType来辨别图形的类型,其中1:Pie,2:Bar,3:Line,4:StackedBar
	 */
	public JFreeChart createChart(CategoryDataset dataset) {
		JFreeChart chart = null;
		// The orientation is set before the switch because the bar, line and stacked-bar factories
		// read the field.
		int nOrient = tools.getOptInt("image.orient");
		if (nOrient == 1) {
			orient = PlotOrientation.HORIZONTAL;
		} else {
			orient = PlotOrientation.VERTICAL;
		}
		// Rows and columns are stored as options so later steps can read them, e.g. a 3 by 12
		// dataset stores iDim1Num 3 and iDim2Num 12.
		opts.put("iDim1Num", new Integer(dataset.getRowCount()));//设置第一维有多少个数据
		opts.put("iDim2Num", new Integer(dataset.getColumnCount()));//设置第二维有多少个数据
		DefaultPieDataset pieDataset;
		switch (imgType) {
			case CHART_TYPE_PIE : //饼图：单行为普通饼图，多行为多饼图
				// With at most one row, row 0 becomes a plain pie dataset and is sorted; with more
				// rows each row becomes its own pie.
				if(dataset.getRowCount() <= 1){
					pieDataset = (DefaultPieDataset)DatasetUtilities.createPieDatasetForRow(dataset, 0);
//				------------------根据需要对饼图进行排序
					sortPieData(pieDataset, tools.getOptInt("pie.sort.type"));
					chart = createPieChart(pieDataset);	
				}else if(dataset.getRowCount() > 1){
					chart = createMultiPieChart(dataset);
				}
				break;
			case CHART_TYPE_BAR : //条形图
					chart = createBarChart(dataset);
				break;
			case CHART_TYPE_LINE : //曲线图 数据必须按行表示，否则无法显示数据样式
					chart = createLineChart(dataset);
				break;
			case CHART_TYPE_STKBAR : //堆积图
				chart = createStackBarChart(dataset);	
				break;
			// Types outside the four constants, such as zero or negative values accepted by the
			// constructor, give null.
			default :
				return null;
		}
		return chart;
	}
	/**
	 * 对饼图数据进行排序
	 * @param pieDataset 需要排序的饼图数据对象
	 * @param nSort 需要排序的方式
	 */
	private void sortPieData(DefaultPieDataset pieDataset,int nSort){
        // Sorts by section key: 1 and 3 ascending, 2 and 4 descending; any other value keeps the
        // dataset order.
        switch (nSort) {
        	case 1:
        		pieDataset.sortByKeys(SortOrder.ASCENDING);
        		break;
        	case 2:
        		pieDataset.sortByKeys(SortOrder.DESCENDING);
        		break;
        	case 3:
        		pieDataset.sortByKeys(SortOrder.ASCENDING);
        		break;
        	case 4:
        		pieDataset.sortByKeys(SortOrder.DESCENDING);
        		break;
		}		
	}
	/**
	 * Tooltips are always on; the legend and URL flags come from the options.
	 */
	public JFreeChart createPieChart(DefaultPieDataset data) {
		// 调用封装好的ChartFactory中的createPieChart函数，具体可以参照API文档
		if(tools.getOptBool("image.3d")){
			return ChartFactory.createPieChart3D(tools.getOptStr("image.title.main"), data, tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		}else{
			return ChartFactory.createPieChart(tools.getOptStr("image.title.main"), data, tools.getOptBool("image.legend.show"), true,tools.getOptBool("image.url.show"));
		}
	}
	public JFreeChart createMultiPieChart(CategoryDataset data){
//	    判断图形输出方式 3D or 2D 真 or 假 
		if(tools.getOptBool("image.3d")){
			// BY_ROW makes one pie per dataset row, with the columns as its sections.
			return ChartFactory.createMultiplePieChart3D(tools.getOptStr("image.title.main"), data, TableOrder.BY_ROW, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}else{
 			return ChartFactory.createMultiplePieChart(tools.getOptStr("image.title.main"), data, TableOrder.BY_ROW, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}
	}
	public JFreeChart createLineChart(CategoryDataset data) {
		if(tools.getOptBool("image.3d")){
			// Uses the orientation chosen in createChart; the 3D variant gives the renderer that
			// setRender later casts to LineRenderer3D.
			return ChartFactory.createLineChart3D(tools.getOptStr("image.title.main") , tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}else{
			return ChartFactory.createLineChart(tools.getOptStr("image.title.main") , tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}
	}
	public JFreeChart createBarChart(CategoryDataset data) {
//	    判断图形输出方式 3D or 2D 真 or 假 
		if(tools.getOptBool("image.3d")){
			// The axis titles given here may be replaced again by setDomainAxis and setValueAxis
			// when they are non-empty.
			return ChartFactory.createBarChart3D(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}else{
			return ChartFactory.createBarChart(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}
	}
	public JFreeChart createStackBarChart(CategoryDataset data) {
//	    判断图形输出方式 3D or 2D 真 or 假 
		if(tools.getOptBool("image.3d")){
			// Stacked bars share the same factory arguments as plain bars.
			return ChartFactory.createStackedBarChart3D(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}else{
			return ChartFactory.createStackedBarChart(tools.getOptStr("image.title.main"), tools.getOptStr("image.title.x"), tools.getOptStr("image.title.y"), data, orient, tools.getOptBool("image.legend.show"), true, tools.getOptBool("image.url.show"));
		}
	}
    
    /**
     * Returns the live map, so changes to it affect later builds.
     */
    public HashMap getOpts() {
        return opts;
    }

    /**
     * tools is rebuilt so that option reads use the new map.
     */
    public void setOpts(HashMap opts) {
        this.opts = opts;
        tools = new ChartTools(opts);
    }


    public int getImgType() {
        return imgType;
    }

    /**
     * Unlike the constructor, this does not check the range; an unsupported type makes createChart
     * return null.
     */
    public void setImgType(int imgType) {
        this.imgType = imgType;
        setOpt("image.type",new Integer(imgType));
    }
    /**
     *产生随机的图形MAP ID
     * */
    private String getRandomMapID(){
    	// The id is generated by the tools wrapper.
    	return tools.getRandomMapID();
    }
    
    public Object getOpt(String optName) {
        return opts.get(optName);
    }

    /**
     * For the key imgType the stored value is replaced by the current imgType field, so the passed
     * value is dropped; image.type is stored as given.
     */
    public void setOpt(String optName, Object obj) {
        opts.put(optName,obj);
        if(optName.equals("imgType")){
            opts.put(optName,new Integer(imgType));
        }
    }
    /**
     * Always returns null.
     */
    public String getDataXml(){
		return null;
	}
	/**
	 * Always returns null.
	 */
	public String getChartId(){
		return null;
	}
}
