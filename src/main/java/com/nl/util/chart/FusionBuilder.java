/*
 * Builds the HTML and script that place a FusionCharts chart on a page, and the chart XML that the
 * script feeds to it. The chart type comes from imgType, and options come from a HashMap of keyed
 * settings that ChartTools reads. getChart or getChartStr makes a random id and writes a
 * placeholder div. getDataXml then builds a JDOM chart element from the ChartSimpleData rows and
 * columns, adds environment, style, label and trend-line settings, and serialises it to one line.
 * Finally the script picks an swf file from the type and options, creates the chart object, passes
 * it the XML and renders it into the div. The build writes into instance fields (root, width,
 * height, xmlType, dataXml, chartId) that the next build overwrites.
 */
package com.nl.util.chart;

import com.nl.util.chart.data.ChartData;
import com.nl.util.chart.data.ChartSimpleData;
import com.nl.util.chart.data.FusionXmlType;
import com.nl.util.chart.fusion.FusionDualAxis;
import com.nl.util.chart.fusion.FusionExport;
import com.nl.util.chart.fusion.FusionNumberFormat;
import com.nl.util.chart.fusion.FusionStyle;
import com.nl.util.chart.fusion.IntervalMarker;
import com.nl.util.chart.tools.ChartTools;
import com.nl.util.chart.tools.FusionTools;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class FusionBuilder implements ChartBuilder {
  /**
   * Option map keyed by dotted names; tools reads from it, and setOpts swaps both together.
   */
  private HashMap opts;

  private int imgType;

  private ChartTools tools;

  private int width;

  private int height;
  
  /**
   * Encoding holder passed to FusionStyle and used by getXml; getChart and getChartStr replace it
   * on every build.
   */
  private FusionXmlType xmlType = new FusionXmlType(ENCODING);

  /**
   * Fills opts with defaults for every option the builder reads, then wraps the map in a new
   * ChartTools; calling it again discards any options set before.
   */
  public void initOpt() {
    opts = new HashMap();
    // Per-series render types; getMultiDataXml reads entry j for series j in combination charts,
    // so this list needs at least as many entries as there are rows.
    opts.put("image.type.list", new String[] { "Column", "Area", "Line" });
    // A FusionDualAxis here makes getDataXml append the second and later data sets; left null,
    // only the first data set is drawn.
    opts.put("image.dual", null);
    
    opts.put("image.orient", "0");//the orient of image,0 vertical;otherwise horizontal
    opts.put("image.legend.show", Boolean.TRUE);//the show for legend
    opts.put("image.about.show", null);//the show for about
    opts.put("image.grid.x", Boolean.TRUE);//the show for grid of row
    opts.put("image.grid.y", Boolean.TRUE);//the show for grid of col
    opts.put("image.3d", Boolean.FALSE);//the show for 3D
    opts.put("image.title.main", "");
    opts.put("image.title.subTitle", "");
    opts.put("image.title.x", "");
    opts.put("image.title.y", "");
    opts.put("image.title.y.rotate", Boolean.TRUE);
    // The label show and format entries are stored here but are not read anywhere in the methods
    // shown.
    opts.put("image.lable.show", new Integer(1));
    opts.put("image.lable.format", new FusionNumberFormat());
    opts.put("image.x", Boolean.TRUE); //the show for axis of row
    // Label layout code read by setLable: 0 plain, 1 wrap, 2 rotate, 3 rotate and slant, 4
    // stagger, above 4 stagger over nType - 2 lines.
    opts.put("image.x.type", new Integer(0));
    opts.put("image.y", Boolean.TRUE); //the show for axis of col
   

    opts.put("image.border", new Color(177, 206, 230));
    opts.put("image.background.paint", new Color(240, 250, 240));
    opts.put("image.background.paints", null);
    opts.put("image.background.paints.alpha", null);
    opts.put("image.background.paints.ratio", null);
    opts.put("image.background.paints.angle", "90");
    opts.put("image.background.image", null);//the background image
    
    opts.put("image.background.alpha", new Float(0.30));//the transparent of the back
    opts.put("image.foreground.alpha", new Float(0.90f));//the transparent of the data

    opts.put("image.background.image", null);//the background image
    opts.put("image.canvas", null);
    opts.put("image.logo", null);

    opts.put("image.rootpath", "");
    
    opts.put("image.url.show", Boolean.TRUE);//whether the data items get links
    opts.put("image.url.jsName", "dosth");//the js function name used in the links
    opts.put("image.scoll", Boolean.FALSE);//the scoll pic
    
    

    // Step between y-axis values, written as yAxisValuesStep when the y axis is shown.
    opts.put("category.numberNum", new Integer(0));//step of the values on col
    //markers
    opts.put("category.marker",null);
    //intervalMarkers
    opts.put("category.interval",null);

    opts.put("image.margin.up", new Double(0));
    opts.put("image.margin.left", new Double(0));
    opts.put("image.margin.right", new Double(15));
    opts.put("image.margin.low", new Double(0));
    
    

    opts.put("image.padding.caption", new Double(0));
    opts.put("image.padding.axis", new Double(0));
    opts.put("image.padding.label", new Double(0));
    opts.put("image.padding.canvas", new Double(15));
    opts.put("image.padding.value", new Double(5));


    opts.put("data.null.show", "无数据可展现");
    // Index of a column to highlight; -1 matches no column index, so by default nothing is
    // highlighted.
    opts.put("data.select", new Integer( -1));
    opts.put("data.null.font",
             new Font("Serif", Font.BOLD, 16));
    opts.put("data.null.color", Color.red);

    opts.put("image.font.axis.row",
             new Font("Serif", Font.PLAIN, 11));
    opts.put("image.font.axis.col",
             new Font("Serif", Font.PLAIN, 11));
    opts.put("image.font.lable",
             new Font("Serif", Font.PLAIN, 12));
    opts.put("image.font.tick",
             new Font("Serif", Font.PLAIN, 11));
    opts.put("image.font.subtitle",
             new Font("Serif", Font.PLAIN, 12));
    opts.put("image.font.title",
             new Font("Serif", Font.BOLD, 15));
    opts.put("image.font.legend",
             new Font("Serif", Font.PLAIN, 12));

    opts.put("image.font.color", new Color(0));
    opts.put("image.font.color.special", new Color(0x73880A));

    opts.put("image.render.type", new Integer(0));
    opts.put("image.render.border", new Integer(0));
    opts.put("image.render.color", Boolean.FALSE);
    opts.put("image.render.round", Boolean.TRUE);
    opts.put("image.render.smooth", Boolean.TRUE);
    opts.put("image.export",new FusionExport());

    // Reads imgType, so the constructor must assign imgType before calling initOpt.
    opts.put("image.type", new Integer(imgType));

    // Built over the same map that createXml later writes iDim1Num into, which getFlashName reads
    // through tools.
    tools = new ChartTools(opts);
  }

  public FusionBuilder(int nImageType) {
    // Must come before initOpt, which copies this value into the image.type option.
    imgType = nImageType;
    initOpt();
    numF = NumberFormat.getInstance();
    // With grouping off, 1234567 is written as "1234567" rather than "1,234,567", so the chart's
    // value attributes carry no separators.
    numF.setGroupingUsed(false);
  }
  /**
   * Set by setFont, which setStyle always calls before testing it, so the styles element is added
   * on every build.
   */
  private boolean hasStyle=false;
  /**
   * Each entry is Object[] {Integer type, String target, String[] params}; entries stay for every
   * later build of this builder.
   */
  private List addionalStyles = new ArrayList();
  private FusionStyle fusionStyle;
  /**
   * Chart element of the XML being built; each getDataXml call replaces it, and every XML helper
   * appends to it.
   */
  private Element root;
  private String chartId;
  /**
   * Last chart XML built, kept for getDataXml() and returned by getChartDataXml.
   */
  String dataXml;
  NumberFormat numF ;
  public String getChart(HttpSession session, ChartData vData, int width,
                         int height) {
    // Wraps the single data set in an array and passes null options, so the array overload does
    // the work.
    return getChart(session, new ChartData[]{vData}, null, width, height);
  }
  
  public String[] getChartStr(HttpSession session, ChartData vData, int width,
          int height) {
return getChartStr(session, new ChartData[]{vData}, null, width, height);
}
  
  public String getChart(HttpSession session, ChartData[] vData,
                         HashMap[] opts, int width, int height) {
    // On any exception the stack trace is printed and whatever was appended so far is returned, so
    // the caller may get just the div.
    StringBuffer htmStr=new StringBuffer();
    try {
      String randId = getRandom();
      // Fresh encoding object per build so no state carries over from the previous chart.
      xmlType=new FusionXmlType(ENCODING);
      this.width = width;
      this.height = height;
      // The div goes in before the data is built, so it shows the no-data text until the script
      // renders into it.
      builderPicArea(htmStr, randId);
      dataXml = getDataXml(vData); 
      // Same "chartId" + id form that builderPicJs passes to FusionCharts, so getChartId matches
      // the id on the page.
      chartId = "chartId" + randId;
      builderPicJs(htmStr, randId, dataXml); 
    }catch (Exception e){
    	e.printStackTrace();
    }

    return htmStr.toString();
  }
  
  public String[] getChartStr(HttpSession session, ChartData[] vData,
          HashMap[] opts, int width, int height) {
	  StringBuffer htmStr=new StringBuffer();
	  // Entry 0 is the id, 1 the script that creates the chart and sets its data, 2 the script
	  // that renders it.
	  String[] s=new String[3];
	  try {
		  String randId = getRandom();
		  xmlType = new FusionXmlType(ENCODING);
		  this.width = width;
		  this.height = height;
		  builderPicArea(htmStr, randId);
		  // The caller gets only the id, so it must supply its own element named "div" + id for
		  // the render script in entry 2 to target.
		  s[0]=randId;
		  dataXml = getDataXml(vData); 
		  chartId = "chartId" + randId;
		  s[1]=builderPicJsForstr(randId, dataXml);
		  s[2]=builderPicJsForstr(randId);
	  }catch (Exception e){
		  e.printStackTrace();
	  }
	  
	  // If an exception is thrown, the later entries stay null.
	  return s;
  }
  
  public String getChartDataXml(ChartData vData) {
    return getChartDataXml(new ChartData[] {vData});
  }

  public String getChartDataXml(ChartData[] vData) {
    
    // Rebuilds the XML without touching width, height or chartId.
    dataXml = getDataXml(vData);
    
    return dataXml;
  }

  private void builderPicArea(StringBuffer b,String id){
    // The id must equal the one passed to builderPicJs, which renders into "div" + id.
    b.append("<div id='div").append(id).append("' >");
    b.append(tools.getOptStr("data.null.show"));
    b.append("</div>");
  }
  
  /**
   * 转义后放入单引号的js字符串中
   */
  private static String escapeJs(String s) {
    if (s == null) {
      return null;
    }
    // Backslashes are doubled before quotes are escaped: in the other order the backslash added
    // before a quote would be doubled too. Example: a\b'c becomes a\\b\'c. Line breaks are not
    // handled here; getXml already removes them.
    return s.replace("\\", "\\\\").replace("'", "\\'");
  }
  
  /**
   * Writes one script block that creates the FusionCharts object from the swf path, id and size,
   * passes it the escaped XML, renders it into the div and makes it transparent.
   */
  private void builderPicJs(StringBuffer b,String id,String data){
    
    String objId = "chartObj" + id;
    String picId = "chartId" + id;
    String divId = "div" + id;
    b.append("<script type='text/javascript'>").append("\n\r");
    b.append("var ").append(objId).append(" = new FusionCharts('")
        .append(tools.getOptStr("image.rootpath"))
        .append("/plugins/FusionCharts/Charts_crack/");
    // The no-data text goes into the swf URL unescaped, so the swf file name comes from the
    // current type and options at call time.
    b.append(getFlashName()).append("?ChartNoDataText=").append(tools.getOptStr(
        "data.null.show")).append("', '")
        .append(picId).append("', '").append(width).append("', '").append(height).append("',0,1);").append("\n\r");
    
     
    // The XML goes inside a single-quoted JS string, which is why it is escaped and has had its
    // line breaks removed.
    b.append(objId).append(".setDataXML('");
    b.append(escapeJs(data)).append("')").append("\n\r");
    b.append(objId).append(".render(\"").append(divId).append("\");");
    b.append(objId).append(".setTransparent(true);");
    b.append("</script>");
  }
  
  /**
   * Same object creation and setDataXML as builderPicJs but without script tags or the render
   * call, so the caller decides when to render.
   */
  private String builderPicJsForstr(String id,String data){
	  StringBuffer b = new StringBuffer();
	  String objId = "chartObj" + id;
	  String picId = "chartId" + id;
	  String divId = "div" + id;
	 
	  b.append("var ").append(objId).append(" = new FusionCharts('")
      .append(tools.getOptStr("image.rootpath"))
      .append("/plugins/FusionCharts/Charts_crack/");
	  b.append(getFlashName()).append("?ChartNoDataText=").append(tools.getOptStr(
	      "data.null.show")).append("', '")
	      .append(picId).append("', '").append(width).append("', '").append(height).append("',0,1);").append("\n\r");
	  
	   
	  b.append(objId).append(".setDataXML('");
	  b.append(escapeJs(data)).append("');").append("\n\r");
	  
	return b.toString();
  }
  
  /**
   * Render-only part: needs the object variable created by the script from the other overload to
   * exist first on the page.
   */
  private String builderPicJsForstr(String id){
	  StringBuffer b = new StringBuffer();
	  String objId = "chartObj" + id; 
	  String divId = "div" + id;
	 
	  b.append(objId).append(".render(\"").append(divId).append("\");");
	  b.append(objId).append(".setTransparent(true);");
	 
	  
	  return b.toString();
  }
  
  /**
   * 将Xml文档输出为字符串
   */
  private String getXml(Document doc) {
    // Compact format with no declaration and no encoding gives a bare chart element that can be
    // embedded in a JS string.
    Format format = Format.getCompactFormat();
    format.setOmitDeclaration(true);
    format.setOmitEncoding(true);

    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
    // The same encoding is used to write the bytes and, below, to decode them, so characters
    // survive the round trip.
    format.setEncoding(xmlType.getSysEncode());
    XMLOutputter outputter = new XMLOutputter(format);
    String xml="";
    try {
      //得到xml字符
      outputter.output(doc, outputStream);
      xml=new String(outputStream.toByteArray(), Charset.forName(xmlType.getSysEncode()));
    }
    catch (IOException e) {
      e.printStackTrace();
      try {
        throw new IOException("data to xml error!");
      }
      catch (IOException e1) {
        e1.printStackTrace();
      }
    }
    finally {
    	//relase resource
      xml=new String(outputStream.toByteArray(), Charset.forName(xmlType.getSysEncode()));
      // The finally block rebuilds xml from whatever bytes were written, so a failed write still
      // yields a partial string instead of the empty default.
      if (outputStream != null) {
        try {
          outputStream.close();
        }
        catch (IOException e) {
          e.printStackTrace();
        }
        outputStream = null;
      }
      outputter = null;
    }
    System.out.println("xml="+xml);
    // Removes both line break characters, since a raw newline would end the single-quoted JS
    // string in the generated script.
    return xml.replaceAll("\n", "").replaceAll("\r", "");
  }

  /**
   * 得到DataXml
   * @param vData ChartData[]
   * @return String
   */
  public String getDataXml(ChartData[] vData) {
      // A fresh root per call, so XML from an earlier chart never leaks in; vData must hold at
      // least one entry or vData[0] throws.
      root = new Element("chart");
      Document doc = new Document(root);
      // isAlone is true only for a one-element array, so the single-series layout is never used
      // when extra data sets follow.
      createXml(vData[0], vData.length == 1);
      if (vData.length > 1) {
          Object obj = tools.getOpts().get("image.dual");

          // Without a dual-axis option, data sets after the first are ignored.
          if (obj != null) {
              FusionDualAxis dual = (FusionDualAxis) obj;
              root.setAttribute("PYAxisName", dual.getPAxisName()).setAttribute(
                  "SYAxisName", dual.getSAxisName());
              // Index i of dual.getS() tells whether data set i goes on the secondary axis, so
              // that array needs at least vData.length entries.
              for (int i = 1; i < vData.length; i++) {
            	  ChartSimpleData chartData = (ChartSimpleData)vData[i];
                  // These datasets reuse the categories written for the first data set, which is
                  // why the dual helper writes none.
                  getMultiDataXmlForDual(chartData, dual.getS()[i]);
              }
          }

      }
      return getXml(doc);
  }

  /**
   * 创建xml属性结构
   * @param vData ChartData
   * @param isAlone boolean
   */
  private void createXml(ChartData vData, boolean isAlone) {
    // Only ChartSimpleData is accepted; any other ChartData throws ClassCastException.
    ChartSimpleData data = (ChartSimpleData) vData;
    // Row and column counts are kept in opts so getFlashName can pick single- or multi-series swf
    // files later; createXml must therefore run before the script is built.
    opts.put("iDim1Num",
             new Integer(data.getSRows().length));
    opts.put("iDim2Num",
             new Integer(data.getSCols().length));
    // One row alone gives plain set elements under chart; more rows, or any extra data sets, need
    // categories and datasets.
    if (data.getSRows().length == 1 && isAlone) {
      getSingleDataXml(data);

    }
    else {
      getMultiDataXml(data, false);
    }
    // Environment settings come after the data and before styles, labels and trend lines, so all
    // of them go on the same root.
    FusionTools fusiont = new FusionTools(tools, root, imgType);
    fusiont.setFusionEnv();
    setStyle();
    setLable();
    setInterval();
  }

  /**
   * 当只有一维数据时
   * @param data ChartSimpleData
   * @return Element
   */
  private Element getSingleDataXml(ChartSimpleData data) {
    String[] cols = data.getSCols();
    String[] colIDs = data.getSColsID();
    // Colours are cycled by column: with three colours, column index 3 gets colour 0 again.
    String[] paints=tools.getPaintForFusion();
    for (int i = 0; i < cols.length; i++) {
    	Element head = new Element("set");
        // Row 0 is the only row read here, matching the one-row precondition from createXml.
        String value=numF.format(data.getDDatas()[0][i]);
        head.setAttribute("label", cols[i])
            .setAttribute("value", value);
        head.setAttribute("toolText",data.getSCols()[i]+" = "+value);
        if (tools.getOptBool("image.render.color")) {
          head.setAttribute("color",paints[i%paints.length]);
        }
        // The selected column shows its value, and a pie additionally slices it out.
        if (tools.getOptInt("data.select") == i) {
          head.setAttribute("showValue", "1");
          if (imgType == CHART_TYPE_PIE)
			head.setAttribute("isSliced", "1");
        }
        // The link takes the form "j-" + jsName + "-" + column id; with the default jsName and id
        // 17 it is "j-dosth-17". colIDs must be at least as long as cols.
        if (tools.getOptBool("image.url.show") && colIDs != null) {
          head.setAttribute("link",
                            "j-" + tools.getOptStr("image.url.jsName") +
                            "-" + colIDs[i]);
        }
        root.addContent(head);
    }
    return root;
  }

  private Element getMultiDataXml(ChartSimpleData data, boolean isForS) {
    String[] cols = data.getSCols();
    String[] colIDs = data.getSColsID();
    String[] rows = data.getSRows();
    String[] rowsIDs = data.getSRowsID();
    // Categories are attached before any dataset so they come first in the chart element.
    Element dataE = new Element("categories");
    root.addContent(dataE);
    String[] paints=tools.getPaintForFusion();
    Object imgObj = tools.getOpts().get("image.type.list");
    String[] typeList = null;
    if (imgObj != null) {
      typeList = (String[]) imgObj;
    }
    for (int j = 0; j < rows.length; j++) {
      Element dataSet = new Element("dataset")
          .setAttribute("seriesName", rows[j]);
      if (isForS) {
        dataSet.setAttribute("parentYAxis", "S");
      }
      // Combination charts set each series' render type from image.type.list; typeList must not be
      // null then.
      if (imgType == CHART_TYPE_COMBINATION) {
        dataSet.setAttribute("renderAs", typeList[j]);
      }
      for (int i = 0; i < cols.length; i++) {
    	String value=numF.format(data.getDDatas()[j][i]);
        // Categories are filled only on the first row pass, so each column label appears once;
        // with zero rows the categories element stays empty.
        if (j == 0) {
        	Element dataCategory = new Element("category")
                .setAttribute("label", cols[i]);
            dataE.addContent(dataCategory);
        }
        Element head = new Element("set");
        head.setAttribute("label", cols[i])
            .setAttribute("value", value);
        head.setAttribute("toolText", "("+rows[j]+","+data.getSCols()[i]+ ") = "+value);
        if (tools.getOptBool("image.render.color")) {
          head.setAttribute("color",paints[i%paints.length]);
        }
        // The same column index is highlighted in every series.
        if (tools.getOptInt("data.select") == i) {
          head.setAttribute("showValue", "1");
        }
        // Links carry both ids joined by a comma, e.g. row r1 and column c2 give "j-dosth-r1,c2";
        // both id arrays must be present.
        if (tools.getOptBool("image.url.show") && colIDs != null &&
            rowsIDs != null) {
          head.setAttribute("link",
                            "j-" + tools.getOptStr("image.url.jsName") +
                            "-" + rowsIDs[j] + "," + colIDs[i]);
        }
        dataSet.addContent(head);
      }
      root.addContent(dataSet);
    }
    return root;
  }

  
  /**
   * Appends only datasets, with no categories, colours or render types, so it relies on
   * getMultiDataXml having run for the first data set.
   */
  private Element getMultiDataXmlForDual(ChartSimpleData data, boolean isForS) {
      String[] cols = data.getSCols();
      String[] colIDs = data.getSColsID();
      String[] rows = data.getSRows();
      String[] rowsIDs = data.getSRowsID();      
      for (int j = 0; j < rows.length; j++) {
    	
          Element dataSet = new Element("dataset")
              .setAttribute("seriesName", rows[j]);
          if (isForS) {
              dataSet.setAttribute("parentYAxis", "S");
          }          
          for (int i = 0; i < cols.length; i++) {
        	  String value=numF.format(data.getDDatas()[j][i]);
              Element head = new Element("set");
              head.setAttribute("label", cols[i])
                  .setAttribute("value", value);
              head.setAttribute("toolText", "("+rows[j]+","+data.getSCols()[i]
                  + ") = "+value);
              if (tools.getOptInt("data.select") == i) {
                  head.setAttribute("showValue", "1");
              }
              if (tools.getOptBool("image.url.show") &&
                  colIDs != null &&
                  rowsIDs != null) {
                  head.setAttribute("link",
                                    "j-" +
                                    tools.getOptStr("image.url.jsName") +
                                    "-" + rowsIDs[j] + "," + colIDs[i]);
              }
              dataSet.addContent(head);
          }
          root.addContent(dataSet);
      }
      return root;
   }
  
  /**
   * 设置动态标线
   */
  private void setInterval() {
    // The trendlines element is attached only when interval markers are set, so an empty option
    // adds nothing.
    Element trend = new Element("trendlines");
    Object interval = tools.getOpts().get("category.interval");
    if(interval!=null){
      IntervalMarker[] intervalMarker=(IntervalMarker[])interval;
      for(int i=0;i<intervalMarker.length;i++){
        Element line = new Element("line");
        IntervalMarker inter=intervalMarker[i];
        line.setAttribute("startValue",inter.getStartValue() + "");
        // An end value of -1 gives a single line at startValue; any other end value turns the line
        // into a shaded zone from start to end.
        if(inter.getEndValue()!=-1){
          line.setAttribute("endValue",inter.getEndValue() + "");
          line.setAttribute("isTrendZone","1");
        }
        line.setAttribute("color",ChartTools.colorToString(inter.getColor()));
        line.setAttribute("displayvalue",inter.getDisplayvalue());
        line.setAttribute("alpha",inter.getAlpha() + "");
        if(inter.isPositionRight())
          line.setAttribute("valueOnRight", "1");
        // Axis 1 puts the line on the secondary y axis of a dual chart; any other value leaves the
        // primary axis.
        if(inter.getAxis() == 1)
          line.setAttribute("parentYAxis", "S");
        trend.addContent(line);
      }
      root.addContent(trend);
    }
  }
  
  /**
   * 设置label信息
   */
  private void setLable() {
    // Writes the y-title rotation, axis value visibility and step, and the x-label layout chosen
    // by image.x.type onto the root.
    root.setAttribute("rotateYAxisName",
                      tools.getOptBoolForStr("image.title.y.rotate")); //set the y rotate
    boolean xShow = tools.getOptBool("image.x");
    boolean yShow = tools.getOptBool("image.y");
    if (!yShow) {
      root.setAttribute("showYAxisValues", "0");
    }
    else {
      // A step of 0, the default, is still written out as "0".
      int num = tools.getOptInt("category.numberNum");

      root.setAttribute("yAxisValuesStep", num + "");
    }

    if (xShow) {
      root.setAttribute("showLabels", "1");
      // Type 0 and negative types add no labelDisplay attribute, leaving the chart's own layout.
      int nType = tools.getOptInt("image.x.type");
      if (nType == 1) {
        root.setAttribute("labelDisplay", "WRAP");
      }
      else if (nType == 2) {
        root.setAttribute("labelDisplay", "Rotate");
      }
      else if (nType == 3) {
        root.setAttribute("labelDisplay", "Rotate").setAttribute(
            "slantLabels", "1");
      }
      else if (nType == 4) {
        root.setAttribute("labelDisplay", "Stagger");
      }
      else if (nType > 4) {
        // Types above 4 stagger over nType - 2 lines: type 5 gives 3 lines, type 6 gives 4.
        root.setAttribute("labelDisplay", "Stagger")
            .setAttribute("staggerLines", (nType - 2) + "");
      }
    }
    else {
      root.setAttribute("showLabels", "0");

    }

  }

  /**
   * 设置style
   */
  private void setStyle() {
    // definition collects style definitions and application says where they apply; FusionStyle
    // fills both from the font options and the added styles.
    Element define = new Element("definition");
    Element applys = new Element("application");
    fusionStyle = new FusionStyle(define, applys, tools,xmlType);
    setFont();
    // Added styles are named by list position, so the first is myAddionalStyle0; an unknown type
    // uses up its name but adds no style.
    for (int i = 0; i < addionalStyles.size(); i++) {
      Object[] style = (Object[]) addionalStyles.get(i);
      String[] param = (String[]) style[2];
      String name = "myAddionalStyle" + i;
      switch (((Integer) style[0]).intValue()) {
        case 1:
          // The glow colour is parsed as hex, so "FF0000" gives new Color(0xFF0000); text that is
          // not hex throws NumberFormatException.
          fusionStyle.setStyleGlow(name, (String) style[1], new Color(Integer.parseInt(param[0], 16)));
          break;
        case 2:
          fusionStyle.setStyleBevel(name, (String) style[1], Integer.parseInt(param[0]));
          break;
        case 3:
          fusionStyle.setStyleAlpha(name, (String) style[1], Integer.parseInt(param[0]), Integer.parseInt(param[1]));
          break;
        case 4:
          fusionStyle.setStyleScale(name, (String) style[1], Integer.parseInt(param[0]), Integer.parseInt(param[1]));
          break;
      }
    }
    if(hasStyle){
    	Element styles = new Element("styles");
    	styles.addContent(define);
    	styles.addContent(applys);
    	root.addContent(styles);
    } 
  }
  /**
   * Keeps a style for the charts built after it: nType 1 glow (param[0] the colour in hex), 2 bevel
   * (param[0] the distance), 3 alpha and 4 scale (param[0] start, param[1] duration), applied to
   * obj.
   */
  public void setAddionalStyle(int nType,String obj,String[] param){
    // Keeps the style for every later build of this builder; nothing here removes it.
    addionalStyles.add(new Object[] {new Integer(nType), obj, param});
  }

  /**
   * 设置字体
   */
  private void setFont() {
    // Marks that style content exists so setStyle attaches the styles element.
    hasStyle=true;
    Object tick = tools.getOpts().get("image.font.tick");
    Object lable = tools.getOpts().get("image.font.lable");
    // The label font sets the text outside the canvas, and the tick font below sets the base text;
    // both use the single image.font.color.
    if (lable != null) {
      Font fLable = (Font) lable;
      root.setAttribute("outCnvbaseFont", fLable.getFontName());
      root.setAttribute("outCnvbaseFontSize", fLable.getSize() + "");
      root.setAttribute("outCnvbaseFontColor",
                        tools.getOptColorHStr("image.font.color"));
    }
    if (tick != null) {
      Font fTick = (Font) tick;
      root.setAttribute("baseFont", fTick.getFontName());
      root.setAttribute("baseFontSize", fTick.getSize() + "");
      root.setAttribute("baseFontColor",
                        tools.getOptColorHStr("image.font.color"));
    }
    //title
    fusionStyle.setStyleForFont("myCaptionFont",
                                "image.font.title", "Caption",
                                false, false);
    //subtitle
    fusionStyle.setStyleForFont("mySubCaptionFont",
                                "image.font.subtitle",
                                "SubCaption", false, false);
    //x
    fusionStyle.setStyleForFont("myAxisXTitlesFont",
                                "image.font.axis.row",
                                "XAxisName", false, false);
    //y
    fusionStyle.setStyleForFont("myAxisYTitlesFont",
                                "image.font.axis.col",
                                "YAxisName", false, false);
    //lable
    fusionStyle.setStyleForFont("myLabelsFont",
                                "image.font.lable", "DataLabels",
                                false, false);
  }

  /**
   * Picks the swf file from the chart type, the 3D and scroll flags, orientation ("0" vertical)
   * and, for some types, whether iDim1Num is 1.
   */
  private String getFlashName() {
    boolean is3D = tools.getOptBool("image.3d");
    boolean isScoll=tools.getOptBool("image.scoll");
    switch (imgType) {
      case CHART_TYPE_PIE:
        if (is3D) {
          return "Pie3D.swf";
        }
        else {
          return "Pie2D.swf";
        }
      case CHART_TYPE_BAR:
        // One row uses single-series files. In 3D, Column3D is returned whatever the orientation,
        // and the scroll flag is checked only for vertical 2D.
        if (tools.getOptInt("iDim1Num") == 1){
          if (is3D) {
            return "Column3D.swf";
          }
          else if ("0".equals(tools.getOptStr("image.orient"))) {
        	  if(isScoll)
        		  return "ScrollColumn2D.swf";
        	  else
        		  return "Column2D.swf";
          }
          else {
            return "Bar2D.swf";
          }
        }

        else {
          if (is3D) {
            if ("0".equals(tools.getOptStr("image.orient"))) {
              return "MSColumn3D.swf";
            }
            else {
              return "MSBar3D.swf";
            }
          }
          else if ("0".equals(tools.getOptStr("image.orient"))) {
        	  if(isScoll)
        		  return "ScrollColumn2D.swf";
        	  else
        		  return "MSColumn2D.swf";
          }
          else {
            return "MSBar2D.swf";
          }
        }
      case CHART_TYPE_LINE:
    	  // Scrolling wins over smoothing, which is on by default, so a plain Line needs both
    	  // flags off.
    	  if(isScoll)
    		  return "ScrollLine2D.swf";
    	  if (tools.getOptBool("image.render.smooth")) {
            if (tools.getOptInt("iDim1Num") == 1){
              return "Spline.swf";
            }
            else {
            	return "MSSpline.swf";
            }
          }
    	  if (tools.getOptInt("iDim1Num") == 1){
    		  return "Line.swf";
    	  }
    	  else {
    		  return "MSLine.swf";
    	  }
      case CHART_TYPE_STKBAR:
        if (is3D) {
          if ("0".equals(tools.getOptStr("image.orient"))) {
            return "StackedColumn3D.swf";
          }
          else {
            return "StackedBar3D.swf";
          }
        }
        else if ("0".equals(tools.getOptStr("image.orient"))) {
        	if(isScoll)
          		  return "ScrollStackedColumn2D.swf";
          	 else
          		return "StackedColumn2D.swf";
        }
        else {
          return "StackedBar2D.swf";
        }
      case CHART_TYPE_AREA:
    	  if(isScoll)
        		  return "ScrollArea2D.swf";
        	  if (tools.getOptBool("image.render.smooth")) {
              if (tools.getOptInt("iDim1Num") == 1) {
                return "SplineArea.swf";
              }
              else {
            	  return "MSSplineArea.swf";
              }
            }
    	  if (tools.getOptInt("iDim1Num") == 1) {
    		  return "Area2D.swf";
    	  }
    	  else {
    		  return "MSArea.swf";
    	  }
      case CHART_TYPE_STKAREA:
        return "StackedArea2D.swf";
      case CHART_TYPE_DOUGHNUT:
        if (is3D) {
          return "Doughnut3D.swf";
        }
        else {
        return "Doughnut2D.swf";
        }
      case CHART_TYPE_FUNNEL:
        return "Funnel.swf";
      case CHART_TYPE_PYRAMID:
          return "Pyramid.swf";
      case CHART_TYPE_COMBINATION:
    	  Object imgObj = tools.getOpts().get("image.type.list");
    	  String[] typeList = null;
    	  if (imgObj != null) {
    		  typeList = (String[]) imgObj;
    	  }
    	  // Exactly Column then Line picks MSColumnLine3D even when 3D is off; any other list
    	  // falls to the 3D, scroll or plain combination files.
    	  if(typeList.length==2&&"Column".equals(typeList[0])&&"Line".equals(typeList[1])){
    		  return "MSColumnLine3D.swf";
    	  }
    	  if (is3D) { 
    		  return "MSCombi3D.swf";
    	  }
    	  if(isScoll)
    		  return "ScrollCombi2D.swf";
        return "MSCombi2D.swf";
      case CHART_TYPE_DUAL:
    	  if (is3D) { 
    		  return "MSColumn3DLineDY.swf";
    	  }
    	  if(isScoll)
    		  return "ScrollCombiDY2D.swf";
        return "MSCombiDY2D.swf";
      case CHART_TYPE_RADAR:
    	  return "Radar.swf";
      // Types not listed give null, which builderPicJs appends as the text "null".
      default:
        return null;
    }
  }

  /**
   * Holder class: the JVM creates the SecureRandom only when getRandom first touches the field.
   */
  private static class LazyInitialization{
	  static final SecureRandom random =new SecureRandom();
  }
  
  /**
   * Returns a non-negative decimal string used in element ids, e.g. nextLong() = -42 gives "42".
   */
  private static String getRandom() {
    // Long.MIN_VALUE maps to 0, since its absolute value does not fit in a long and stays
    // negative.
    long n=LazyInitialization.random.nextLong();
    //Math.abs(Long.MIN_VALUE) would stay negative
    if(n==Long.MIN_VALUE)
      n=0;
    else    	
    	n=Math.abs(n);
    return Long.toString(n);
  }
public HashMap getOpts() {
	return opts;
}

/**
 * Replaces the whole option map and rebuilds tools over it, so the new map must hold every option
 * the builder reads.
 */
public void setOpts(HashMap opts) {
	this.opts = opts;
	tools = new ChartTools(opts);
}

public int getImgType() {
	return imgType;
}

public void setImgType(int imgType) {
	this.imgType = imgType;
}

/**
 * Returns the current time in milliseconds as text, so two calls in the same millisecond give the
 * same value.
 */
private String getRandomMapID(){
    return String.valueOf(System.currentTimeMillis());
  }

public Object getOpt(String optName) {
	return opts.get(optName);
}

/**
 * Writes into the map tools was built over; call before getChart for the option to take effect.
 */
public void setOpt(String optName, Object obj) {
	opts.put(optName, obj);
}

/**
 * Returns null until a chart or its data XML has been built.
 */
public String getDataXml() {
	return dataXml;
}

public String getChartId() {
	return chartId;
}
  
  
}
