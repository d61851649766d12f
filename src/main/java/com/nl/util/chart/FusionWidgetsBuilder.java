/*
 * Builds the HTML and JavaScript that embed a FusionCharts gauge (angular, linear, LED, cylinder,
 * bulb or bullet) in a page, together with the chart XML that the gauge reads. The constructor
 * fills an option map with defaults and wraps it in a ChartTools that every later step reads from.
 * getChart makes a random id, writes a placeholder div, builds the XML through getDataXml, then
 * writes a script that loads the Flash file chosen by getFlashName and renders it into that div.
 * getDataXml stores a fresh chart element in the shared root field. The private helpers it calls
 * add attributes and children to that root in a fixed order, ending with styles, and getXml then
 * serializes it.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartRange;
import com.nl.util.chart.data.DialsValue;
import com.nl.util.chart.data.FusionXmlType;
import com.nl.util.chart.data.TrendLine;
import com.nl.util.chart.data.WatchRange;
import com.nl.util.chart.fusion.FusionNumberFormat;
import com.nl.util.chart.fusion.FusionStyle;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.FusionTools;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Random;

import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Per-build state lives in fields (root, xmlType, width, height, chartId, dataXml), so one
 * instance must build one chart at a time, and the getters report the most recent build.
 */
public class FusionWidgetsBuilder implements ChartBuilder {
    /**
     * Option map keyed by dotted names such as image.orient; tools is built over it, so replacing
     * the whole map must go through setOpts.
     */
    private HashMap opts;
    /**
     * One of the ChartBuilder CHART_TYPE constants. It picks the XML body in getDataXml, the
     * pointer element names in setPointer and the Flash file in getFlashName; any other type gets
     * only root attributes and a null Flash name.
     */
    private int imgType;
    /**
     * Reads typed values (strings, booleans, colors) out of opts for the XML and script steps.
     */
    private ChartTools tools;    
    /**
     * Set by getChart and written into the script as the chart size.
     */
    private int width;
    private int height;
    /**
     * Replaced on each getChart call; getXml uses its system encoding both to write and to decode
     * the XML bytes.
     */
    private FusionXmlType xmlType = new FusionXmlType(ENCODING);

    /**
     * Empty because the constructor already stores every default.
     */
    public void initOpt() { }

    /**
     * Every default goes into opts before tools is created at the end, so tools sees the full map;
     * keys put with null exist in the map but hold no value.
     */
    public FusionWidgetsBuilder(int nImageType) {
        super();
        opts = new HashMap();
        imgType = nImageType;

        //-------------------------------------------
        //图形参数
        //-------------------------------------------
        opts.put("image.type", new Integer(nImageType));
        opts.put("image.type.list",
                 new String[] {"Column", "Area", "Line"});
        //布局方式 0,1
        opts.put("image.orient", "0");

        //是否显示图例
        opts.put("image.legend.show", Boolean.TRUE);

        //是否显示"关于"
        opts.put("image.about.show", null);

        //是否显示x辅助线
        opts.put("image.grid.x", Boolean.TRUE);

        //是否显示y辅助线
        opts.put("image.grid.y", Boolean.TRUE);

        //是否用3D形式呈现
        opts.put("image.3d", Boolean.FALSE);

        //主标题
        opts.put("image.title.main", "");
        //副标题
        opts.put("image.title.subTitle", "");
        //轴显示为X形式
        opts.put("image.title.x", "");
        //轴显示为Y形式
        opts.put("image.title.y", "");
        //轴显示为Y形式是否左右翻转
        opts.put("image.title.y.rotate", Boolean.TRUE);

        //得到label显示模式 1:name/0:value/2:name+value/3:percent+name
        opts.put("image.lable.show", new Integer(1));

        //数值格式化
        opts.put("image.lable.format", new FusionNumberFormat());

        //x轴是否显示
        opts.put("image.x", Boolean.TRUE);
        //x轴显示类型:0:name;1/value; 2:name/value;3:value/name
        opts.put("image.x.type", new Integer(0));
        //y轴是否显示
        opts.put("image.y", Boolean.TRUE);
        //边框线颜色
        opts.put("image.border", new Color(177, 206, 230));
        //背景色
        opts.put("image.background.paint", new Color(240, 250, 240));
        //渐变方式
        opts.put("image.background.paints", null);
        opts.put("image.background.paints.alpha", null);
        opts.put("image.background.paints.ratio", null);
        opts.put("image.background.paints.angle", "90");

        //背景图
        opts.put("image.background.image", null);
        //背面透明度
        opts.put("image.background.alpha", new Float(0.3));
        //前面透明度
        opts.put("image.foreground.alpha", new Float(0.9F));
        opts.put("image.background.image", null);

        //图表画布
        opts.put("image.canvas", null);

        //logo
        opts.put("image.logo", null);

        // Prefix for the Flash path in builderPicJs; with the empty default the path starts at
        // /plugins.
        opts.put("image.rootpath", "");
        //创建图表的URL
        //url
        opts.put("image.url.show", Boolean.TRUE);
        // Name put into every link attribute as j-<jsName>-min,max; image.url.show is TRUE by
        // default, so a range from 0 to 50 links as j-dosth-0,50 when the values print as
        // integers.
        opts.put("image.url.jsName", "dosth");

        opts.put("category.numberNum", new Integer(0));
        opts.put("category.marker", null);
        opts.put("category.interval", null);

        // Margins and paddings are stored as Double, so any code reading them must cast to Double
        // rather than Integer.
        opts.put("image.margin.up", new Double(0));
        opts.put("image.margin.left", new Double(10));
        opts.put("image.margin.right", new Double(10));
        opts.put("image.margin.low", new Double(0));

        opts.put("image.padding.caption", new Double(0));
        opts.put("image.padding.axis", new Double(0));
        opts.put("image.padding.label", new Double(0));
        opts.put("image.padding.canvas", new Double(15));
        opts.put("image.padding.value", new Double(5));

        //无数据是显示属性
        opts.put("data.null.show",
                 "\u56fe\u5f62\u5c55\u73b0\u533a\u57df,\u5982\u60a8\u672a\u770b\u5230\u56fe\u5f62,\u8bf7\u4e0e\u7cfb\u7edf\u7ba1\u7406\u5458\u8054\u7cfb");
        //图片字体
        opts.put("data.null.font", new Font("Serif", Font.BOLD, 16));
        //图片字体颜色
        opts.put("data.null.color", Color.red);
        //图片分类标题字体
        opts.put("image.font.axis.row", new Font("Serif", Font.BOLD, 11));
        //序列标题字体
        opts.put("image.font.axis.col", new Font("Serif", Font.BOLD, 11));
        //数值字体
        opts.put("image.font.lable", new Font("Serif", Font.BOLD, 10));
        //刻度字体
        opts.put("image.font.tick", new Font("Serif", Font.BOLD, 10));
        //副标题
        opts.put("image.font.subtitle", new Font("Serif", Font.BOLD, 12));
        //标题
        opts.put("image.font.title", new Font("Serif", Font.BOLD, 15));
        //图例
        opts.put("image.font.legend", new Font("Serif", Font.BOLD, 12));
        //图形标题颜色
        opts.put("image.font.color", new Color(0));
        //图形标题颜色
        opts.put("image.font.color.special", new Color(0x73880A));
        //图形渲染策略
        opts.put("image.render.type", new Integer(0));
        opts.put("image.render.border", new Integer(1));
        opts.put("image.render.color", Boolean.FALSE);
        opts.put("image.render.round", Boolean.TRUE);

        // Created last so it wraps the complete default map; setOpts rebuilds it when the map is
        // replaced.
        tools = new ChartTools(opts);
    }

    /**
     * setFont sets this to true and setStyle always calls setFont before testing it, so a styles
     * element is added on every build.
     */
    private boolean hasStyle = false;
    /**
     * Rebuilt by setStyle around new definition and application elements for each build.
     */
    private FusionStyle fusionStyle;
    /**
     * Chart element of the document being built; it is set in getDataXml, and the private XML
     * helpers run only inside that call, after it is set.
     */
    private Element root;
    /**
     * "chartId" plus the random id of the last getChart; null until then.
     */
    private String chartId;
	/**
	 * Last XML built by getChart or getChartDataXml.
	 */
	String dataXml;

    /**
     * Wraps the single data set in an array and passes null options to the array form.
     */
    public String getChart(HttpSession session, ChartData vData, int width,
                           int height) {
        return getChart(session, new ChartData[] {vData}, null, width, height);
    }

    /**
     * Only vData[0] is read and the opts argument is not used; the chart options come from this
     * builder's own map.
     */
    public String getChart(HttpSession session, ChartData[] vData,
                           HashMap[] opts, int width, int height) {
    	StringBuffer htmStr = new StringBuffer();
        try {
            // One random id ties the div, the JS object and the chart id together, e.g. id 42
            // gives div42, chartObj42 and chartId42.
            String randId = getRandomMapID();
            xmlType = new FusionXmlType(ENCODING);
            this.width = width;
            this.height = height;
            // The div is written before the script so the render call can find it by id when the
            // script runs.
            this.builderPicArea(htmStr, randId);
            // An empty vData array or a non-ChartRange element throws here; the catch prints the
            // trace and the method returns only the div written so far.
            dataXml = getDataXml(vData[0]);
            this.builderPicJs(htmStr, randId,dataXml);
            // Set only after the script is written, so a failed build leaves the previous chartId
            // in place.
            this.chartId = "chartId" + randId;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return htmStr.toString();
    }

    /**
     * This builder returns null from both getChartStr forms.
     */
    public String[] getChartStr(HttpSession session, ChartData vData,
                                int nWidth, int nHeight) {return null; }

    public String[] getChartStr(HttpSession session, ChartData[] vData,
                                HashMap[] opts, int nWidth, int nHeight) {return null; }

    public String getChartDataXml(ChartData vData) {
    	return getChartDataXml(new ChartData[] { vData });
    }

    /**
     * Builds from the first element only and caches the result in dataXml, so getDataXml() returns
     * it afterwards.
     */
    public String getChartDataXml(ChartData[] vData) {   
   	 return dataXml = getDataXml(vData[0]);
    }

    /**
     * The div's initial content is the data.null.show option text; the script's render call
     * targets this div by id.
     */
    private void builderPicArea(StringBuffer b, String id) {
        b.append("<div id='div").append(id).append("' >");
        b.append(tools.getOptStr("data.null.show"));
        b.append("</div>");
    }

    /**
     * Emits a script that creates the chart object from rootpath plus the plugin folder plus
     * getFlashName(), with id, width and height, loads the XML as a string and renders it into the
     * div.
     */
    private void builderPicJs(StringBuffer b, String id,String data) {
        String objId = "chartObj" + id;
        String picId = "chartId" + id;
        String divId = "div" + id;
        b.append("<script type='text/javascript'>").append("\n\r");
        b.append("var ").append(objId).append(" = new FusionCharts('")
                .append(tools.getOptStr("image.rootpath")).append(
                        "/plugins/FusionCharts/Charts_crack/");
        // For types outside 51 to 56 getFlashName returns null, which is appended to the path as
        // the text null.
        b.append(getFlashName()).append("', '").append(
                picId).append("', '").append(this.width).append("', '").append(
                        this.height).append("',0,1);").append("\n\r");
        b.append(objId).append(".setDataXML('");
        // 数据放在单引号的JS字符串中, 需转义
        b.append(data.replace("\\", "\\\\").replace("'", "\\'")).append("')").append("\n\r");
        b.append(objId).append(".render(\"").append(divId).append("\");");
        b.append(objId).append(".setTransparent(true);");
        b.append("</script>");
    }

    /**
     * Compact output with no declaration or encoding line, so the result can sit directly inside
     * the setDataXML string.
     */
    private String getXml(Document doc) {
        Format format = Format.getCompactFormat();
        format.setOmitDeclaration(true);
        format.setOmitEncoding(true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The same encoding is used to decode the bytes below, so non-ASCII labels come back
        // unchanged.
        format.setEncoding(xmlType.getSysEncode());
        XMLOutputter outputter = new XMLOutputter(format);
        String xml = "";
        try {
            outputter.output(doc, outputStream);
        } catch (IOException e) {
        	e.printStackTrace();
        	try {
				throw new IOException("data to xml error!");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        } finally {
            // Runs in finally, so whatever bytes were written before a failure are still decoded
            // and returned.
            xml = new String(outputStream.toByteArray(), Charset.forName(xmlType.getSysEncode()));
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                	e.printStackTrace();
                }
                outputStream = null;
            }
            outputter = null;
        }
        // Prints every generated document to standard output.
        System.out.println("xml=" + xml);
        // Line breaks are removed because the XML goes into a single-quoted JavaScript string,
        // where a raw newline would end the literal.
        return xml.replaceAll("\n", "").replaceAll("\r", "");
    }

    /**
     * 生成图表数据XML.
     */
    public String getDataXml(ChartData vData) {
        // The cast requires a ChartRange; other ChartData types throw ClassCastException, which
        // getChart catches.
        ChartRange data =
                (ChartRange) vData;
        // Each call replaces root, so the helpers below write only into this new document.
        Document doc = new Document(root = new Element("chart"));
        // Root attributes are written for every type before the type chooses the body.
        getDataXmlRoot(data);
        if (imgType == ChartBuilder.CHART_TYPE_ANGULAR) {
            getDataXmlForAnguar(data);
        } else if (imgType == ChartBuilder.CHART_TYPE_LINEAR) {
			getDataXmlForLinear(data);
		} else if (imgType == ChartBuilder.CHART_TYPE_LED
				|| imgType == ChartBuilder.CHART_TYPE_CYLINDER
				|| imgType == ChartBuilder.CHART_TYPE_BULB
				|| imgType == ChartBuilder.CHART_TYPE_BULLET) {
			getDataXmlForValue(data);
		}
        FusionTools fusiont = new FusionTools(tools, root, imgType);

        fusiont.setFusionEnv();
        // setStyle runs last, so the styles element follows everything the body helpers added.
        setStyle();
        return getXml(doc);
    }

    /**
     * 生成 XML 的 Body部分
     *
     * @param data
     *            ChartRange 具体数据
     */
    private void getDataXmlRoot(ChartRange data) {
    	// Throughout ChartRange, WatchRange, DialsValue and TrendLine, -1 marks an unset number
    	// and the attribute is left out; a real value of -1 therefore cannot be sent.
    	if (data.getLowerLimit() != -1) {
			root.setAttribute("lowerLimit", data.getLowerLimit() + "");
		}
		if (data.getUpperLimit() != -1) {
			root.setAttribute("upperLimit", data.getUpperLimit() + "");
		}
		if (data.getLowerLimitDisplay() != null) {
			root.setAttribute("lowerLimitDisplay", data.getLowerLimitDisplay());
		}
		if (data.getUpperLimitDisplay() != null) {
			root.setAttribute("upperLimitDisplay", data.getUpperLimitDisplay());
		}

		// palette and both gauge angles are written even when unset.
		root.setAttribute("palette", data.getPalette() + "");

		root.setAttribute("gaugeEndAngle", data.getGaugeEndAngle() + "");
		root.setAttribute("gaugeStartAngle", data.getGaugeStartAngle() + "");

		if (data.getGaugeOriginY() != -1) {
			root.setAttribute("gaugeOriginY", data.getGaugeOriginY() + "");
		}
		if (data.getGaugeOriginX() != -1) {
			root.setAttribute("gaugeOriginX", data.getGaugeOriginX() + "");
		}
		if (data.getGaugeOuterRadius() != -1) {
			root.setAttribute("gaugeOuterRadius", data.getGaugeOuterRadius() + "");
		}

    	if (data.getLedSize() != -1) {
			root.setAttribute("ledSize", data.getLedSize() + "");
    	}
    	if (data.getLedGap() != -1) {
			root.setAttribute("ledGap", data.getLedGap() + "");
    	}

		// Orient 1 puts ticks below the gauge; the default 0 leaves this attribute out and also
		// selects the horizontal LED and bullet files in getFlashName.
		if ("1".equals(tools.getOptStr("image.orient"))) {
			root.setAttribute("ticksBelowGauge", "1");
		}
    }

    /**
     * 生成 XML 的 Body部分
     *
     * @param data
     *            ChartRange 具体数据
     */
    private void getDataXmlForAnguar(ChartRange data) {
        // Angular body: a colorRange with one color per WatchRange, then dials and trend points
        // when present; ranges must not be null, unlike dials and trend.
        WatchRange[] ranges = data.getRange();
		DialsValue[] dials = data.getDials();
		TrendLine[] trend = data.getTrend();

        Element rangeEl = new Element("colorRange");
        root.addContent(rangeEl);

        for (int i = 0; i < ranges.length; i++) {
        	Element rangeColor = new Element("color");
        	rangeColor.setAttribute("minValue", ranges[i].getMinValue() + "")
        			.setAttribute("maxValue", ranges[i].getMaxValue() + "");
			if (ranges[i].getAlpha() != -1) {
				rangeColor.setAttribute("alpha", ranges[i].getAlpha() + "");
			}
			if (ranges[i].getColor() != null) {
				rangeColor.setAttribute("code", ChartTools
						.colorToString(ranges[i].getColor()));
			}
			if (ranges[i].getLable() != null) {
				rangeColor.setAttribute("label", ranges[i].getLable());
			}
			if (tools.getOptBool("image.url.show")) {
				rangeColor.setAttribute("link",
						"j-" + tools.getOptStr("image.url.jsName")
								+ "-" + ranges[i].getMinValue() + "," + ranges[i].getMaxValue());
			}
			rangeEl.addContent(rangeColor);
		}

		if (dials != null) {
			setPointer(dials);
		}
		if (trend != null) {
			setTrend(trend);
		}
    }
    
    
    /**
     * 生成 XML 的 Body部分
     *
     * @param data
     *            ChartRange 具体数据
     */
    private void getDataXmlForLinear(ChartRange data) {
        // Linear body: the same colorRange, pointers and trend points as the angular body;
        // setPointer names the pointer elements by type.
        WatchRange[] ranges = data.getRange();
		DialsValue[] dials = data.getDials();
		TrendLine[] trend = data.getTrend();

        Element rangeEl = new Element("colorRange");
        root.addContent(rangeEl);

        for (int i = 0; i < ranges.length; i++) {
        	Element rangeColor = new Element("color");
        	rangeColor.setAttribute("minValue", ranges[i].getMinValue() + "")
        			.setAttribute("maxValue", ranges[i].getMaxValue() + "");
			if (ranges[i].getAlpha() != -1) {
				rangeColor.setAttribute("alpha", ranges[i].getAlpha() + "");
			}
			if (ranges[i].getColor() != null) {
				rangeColor.setAttribute("code", ChartTools
						.colorToString(ranges[i].getColor()));
			}
			if (ranges[i].getLable() != null) {
				rangeColor.setAttribute("label", ranges[i].getLable());
			}
			if (tools.getOptBool("image.url.show")) {
				rangeColor.setAttribute("link",
						"j-" + tools.getOptStr("image.url.jsName")
								+ "-" + ranges[i].getMinValue() + "," + ranges[i].getMaxValue());
			}
			rangeEl.addContent(rangeColor);
		}

		if (dials != null) {
			setPointer(dials);
		}
		if (trend != null) {
			setTrend(trend);
		}
    }
    
    /**
     * 生成 XML 的 Body部分
     *
     * @param data
     *            ChartRange 具体数据
     */
    private void getDataXmlForValue(ChartRange data) {
    	// LED, cylinder, bulb and bullet gauges get the colorRange plus value and target elements,
    	// but no pointers or trend points.
    	WatchRange[] ranges = data.getRange();

    	Element rangeEl = new Element("colorRange");
    	root.addContent(rangeEl);

    	for (int i = 0; i < ranges.length; i++) {
    		Element rangeColor = new Element("color");
    		rangeColor.setAttribute("minValue", ranges[i].getMinValue() + "")
    				.setAttribute("maxValue", ranges[i].getMaxValue() + "");
    		if (ranges[i].getAlpha() != -1) {
    			rangeColor.setAttribute("alpha", ranges[i].getAlpha() + "");
    		}
    		if (ranges[i].getColor() != null) {
    			rangeColor.setAttribute("code", ChartTools
    					.colorToString(ranges[i].getColor()));
    		}
    		if (ranges[i].getLable() != null) {
    			rangeColor.setAttribute("label", ranges[i].getLable());
    		}
    		if (tools.getOptBool("image.url.show")) {
    			rangeColor.setAttribute("link",
    					"j-" + tools.getOptStr("image.url.jsName")
    							+ "-" + ranges[i].getMinValue() + "," + ranges[i].getMaxValue());
    		}
    		rangeEl.addContent(rangeColor);
    	}

		// value and target are written as element text, each only when non-null.
		if (data.getValue() != null) {
			root.addContent(new Element("value").setText(data.getValue()));
		}
		if (data.getTarget() != null) {
			root.addContent(new Element("target").setText(data.getTarget()));
		}
    }

    /**
     * 指针设置
     * @param dials
     */
    private void setPointer(DialsValue[] dials) {
    	// Only the angular and linear bodies call this, so nodeName is always replaced before an
    	// element is created.
    	String nodeName = "";
    	if (imgType == ChartBuilder.CHART_TYPE_ANGULAR) {
    		nodeName = "dials";
    	} else if (imgType == ChartBuilder.CHART_TYPE_LINEAR) {
    		nodeName = "pointers";
    	}
    	Element dialsEl = new Element(nodeName);
    	root.addContent(dialsEl);
        for (int i = 0; i < dials.length; i++) {
        	if (imgType == ChartBuilder.CHART_TYPE_ANGULAR) {
        		nodeName = "dial";
        	} else if (imgType == ChartBuilder.CHART_TYPE_LINEAR) {
        		nodeName = "pointer";
        	}
        	Element dialEl = new Element(nodeName);
        	// value, showValue and editMode are always written, the booleans as 1 or 0; the other
        	// attributes only when set.
        	dialEl.setAttribute("value",dials[i].getValue() + "");
        	if(dials[i].getBaseWidth()!=-1) dialEl.setAttribute("baseWidth",dials[i].getBaseWidth() + "");
        	dialEl.setAttribute("showValue",dials[i].isShowValue()?"1":"0");
        	dialEl.setAttribute("editMode",dials[i].isEditMode()?"1":"0");
        	if(dials[i].getRadius()!=-1) dialEl.setAttribute("radius",dials[i].getRadius() + "");
        	if(dials[i].getToolText()!=null) dialEl.setAttribute("toolText",dials[i].getToolText());
        	if(dials[i].getRearExtension()!=-1) dialEl.setAttribute("rearExtension",dials[i].getRearExtension() + "");
        	if(dials[i].getBgColor()!=null) dialEl.setAttribute("bgColor",ChartTools.colorToString(dials[i].getBgColor()));
        	if(dials[i].getBorderColor()!=null) dialEl.setAttribute("borderColor",ChartTools.colorToString(dials[i].getBorderColor()));
        	if(dials[i].getPosition()!=-1) dialEl.setAttribute("position",dials[i].getPosition() + "");
        	if(dials[i].getGaugeRoundRadius()!=-1) dialEl.setAttribute("gaugeRoundRadius",dials[i].getGaugeRoundRadius() + "");
        	dialsEl.addContent(dialEl);
        }
    }

    
    /**
     * 设置分解点,构建标准线.
     * @param trends 
     */
    private void setTrend(TrendLine[] trends) {
    	// Each TrendLine becomes a point under trendpoints, and valueInside is always 1.
    	Element trendEl = new Element("trendpoints");
    	root.addContent(trendEl);
    	for(int i=0;i<trends.length;i++) {
    		TrendLine trend = trends[i];
    		Element trendLineEl = new Element("point");
    		trendLineEl.setAttribute("startValue",
    				trend.getStartValue() + "");
    		// endValue is omitted when it is -1, but the link below still appends getEndValue, so
    		// such a link ends in -1.
    		if(trend.getEndValue()!=-1) {
    			trendLineEl.setAttribute("endValue",
    					trend.getEndValue() + "");
    		}
    		if(trend.isDash()) trendLineEl.setAttribute("dashed","1");
    		if(trend.isMark()) trendLineEl.setAttribute("useMarker","1");
    		if(trend.getColor()!=null) {
    			trendLineEl.setAttribute("color",ChartTools.colorToString(trend.getColor()));
    		} 
    		if (tools.getOptBool("image.url.show")) {
    			trendLineEl.setAttribute("link",
    					"j-" + tools.getOptStr("image.url.jsName")
    							+ "-" + trend.getStartValue() + "," + trend.getEndValue());
    		}
    		if(trend.getDisplayValue()!=null) trendLineEl.setAttribute("displayValue",trend.getDisplayValue());
    		trendLineEl.setAttribute("valueInside","1");
    		trendEl.addContent(trendLineEl);
    	}
    }

    /**
     * 构建样式,包括字体颜色设置
     */
	private void setStyle() {
		// definition and application are filled by fusionStyle during setFont and only attached
		// under styles afterwards.
		Element define = new Element("definition");
		Element applys = new Element("application");
		fusionStyle = new FusionStyle(define, applys, tools, xmlType);
		setFont();
		if (hasStyle) {
			Element styles = new Element("styles");
			styles.addContent(define);
			styles.addContent(applys);
			root.addContent(styles);
		}
	}

    /**
     * Root font attributes come from two options: the label font sets the outCnvbaseFont trio and
     * the tick font sets the baseFont trio, both coloured by image.font.color; with the defaults
     * both sizes are 10.
     */
    private void setFont() {
        hasStyle = true;

        Object tick = tools.getOpts().get(
                "image.font.tick");
        Object lable = tools.getOpts().
                get("image.font.lable");

        if (lable != null) {
            // A non-Font value under this key throws ClassCastException.
            Font fLable = (Font) lable;
            root.setAttribute("outCnvbaseFont", fLable.getFontName());
            root.setAttribute("outCnvbaseFontSize",
                              fLable.getSize() + "");
            root.setAttribute("outCnvbaseFontColor",
                              tools.getOptColorHStr("image.font.color"));
        }
        if (tick != null) {
            Font fTick = (Font) tick;
            root.setAttribute("baseFont", fTick.getFontName());
            root.setAttribute("baseFontSize",
                              fTick.getSize() + "");
            root.setAttribute("baseFontColor",
                              tools.getOptColorHStr("image.font.color"));
        }
        // Each call maps one font option to a named style and the chart part it applies to, e.g.
        // image.font.title to myCaptionFont on Caption; all five pass false for both flags.
        fusionStyle.setStyleForFont("myCaptionFont", "image.font.title",
                                    "Caption", false, false);
        fusionStyle.setStyleForFont("mySubCaptionFont",
                                    "image.font.subtitle", "SubCaption", false,
                                    false);
        fusionStyle.setStyleForFont("myAxisXTitlesFont",
                                    "image.font.axis.row", "XAxisName", false,
                                    false);
        fusionStyle.setStyleForFont("myAxisYTitlesFont",
                                    "image.font.axis.col", "YAxisName", false,
                                    false);
        fusionStyle.setStyleForFont("myLabelsFont", "image.font.lable",
                                    "DataLabels", false, false);
    }

	private String getFlashName() {
		// isH is true for the default orient 0; only LED and bullet have vertical files, and
		// linear always uses the horizontal one.
		boolean isH = "0".equals(tools.getOptStr("image.orient"));
		switch (imgType) {
			case ChartBuilder.CHART_TYPE_ANGULAR:
				return "AngularGauge.swf";
			case ChartBuilder.CHART_TYPE_LINEAR :
				return "HLinearGauge.swf";
			case ChartBuilder.CHART_TYPE_LED :
				if (isH) {
                    return "HLED.swf";
                } else {
                	return "VLED.swf";
                }
			case ChartBuilder.CHART_TYPE_CYLINDER :
				return "Cylinder.swf";
			case ChartBuilder.CHART_TYPE_BULB :
				return "Bulb.swf";
			case ChartBuilder.CHART_TYPE_BULLET :
				if (isH) {
                    return "HBullet.swf";
                } else {
                	return "VBullet.swf";
                }
		}
		// Reached for any type without a case, including the non-gauge constants.
		return null;
	}
	
    /**
     * 获得输出属性.
     * @return
     */
    public HashMap getOpts() {
        return opts;
    }

    /**
     * 设置输出属性.
     * @param opts
     */
    public void setOpts(HashMap opts) {
        // Replacing the map needs a new ChartTools so later builds read it; setOpt writes into the
        // current map instead.
        this.opts = opts;
        tools = new ChartTools(opts);
    }

    /**
     * 获得图表类型.
     * @return
     */
    public int getImgType() {
        return imgType;
    }

    /**
     * 设置图表类型.
     * @param imgType
     */
    public void setImgType(int imgType) {
        // Changes the body, pointer names and Flash file of later builds; the image.type option
        // set by the constructor keeps its old value.
        this.imgType = imgType;
    }
    
    /**
     * 得到 随机MapID
     * @return String 随机值
     */
    private String getRandomMapID() {
        // A random non-negative long, so two charts built in the same millisecond get distinct ids.
        return String.valueOf(new Random().nextLong() & Long.MAX_VALUE);
    }
    
    /**
     * 获得图形属性.
     * @param optName
     * @return
     */
    public Object getOpt(String optName) {
        // Returns null both for a missing key and for a key stored with null.
        return this.opts.get(optName);
    }

    /**
     * 设置图形属性.
     * @param optName
     * @param obj
     */
    public void setOpt(String optName, Object obj) {
        this.opts.put(optName, obj);
    }

	/**
	 * Null until a build has run.
	 */
	public String getDataXml() {
		return dataXml;
	}

	public String getChartId() {
		return chartId;
	}
    
    
}
