/*
 * Holds one dom4j document for a message, with helpers to build, read and write it. Parsing runs
 * transGbk, then parseText, retrying once on filterIllegalChar's output. It then caches the root,
 * the root's CONTENT and RESPONSE children and the declared encoding in the public fields.
 * Building starts from setRoot(String) and grows the tree through the addElement overloads, while
 * the typed getters read child text with fixed fallbacks. outputXMLStr and outputXMLFile write the
 * document back using m_sEncoding, so both need a document from a parse or from setRoot first.
 */
package prilabex.base.xml;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import prilabex.base.dt.UigHeadDT;
import prilabex.base.utils.EncodeTools;
import prilabex.base.utils.SystemTools;

public abstract class BaseUigXmlMgr {
    public static Logger logger = SystemTools.getLoggerForWebApp();

    // XML声明中的encoding属性
    private static final Pattern XML_ENCODING = Pattern
            .compile("^<\\?xml[^>]*?encoding\\s*=\\s*[\"']([^\"']+)[\"']");

    /**
     * Replaced by parseXml, parseXml_uig or setRoot(String); every output method reads it, so it
     * must be set before outputXMLStr or outputXMLFile.
     */
    public Document m_Document;

    /**
     * setRoot(String, String) adds attributes to this element, so a parse or setRoot(String) has
     * to come first.
     */
    public Element m_rootElement;

    /**
     * Taken from the parsed declaration or set through setEncoding; the output methods write it
     * back, and outputXMLFile treats "" as a request for an unformatted writer.
     */
    public String m_sEncoding;

    /**
     * Null when the root has no CONTENT child, and left unchanged by setRoot(String).
     */
    public Element m_Content;

    /**
     * Null when the root has no RESPONSE child.
     */
    public Element m_Response;

    public String m_processCode; // 交易码

    /**
     * 解析XML文本，不加载外部实体和外部DTD
     */
    private static Document parseText(String text) throws DocumentException {
        SAXReader reader = new SAXReader();
        try {
            // External general and parameter entities and external DTDs are switched off, so
            // parsing reads only the given text; a reader that rejects a feature surfaces as a
            // DocumentException like any parse error.
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        } catch (SAXException e) {
            throw new DocumentException(e.getMessage(), e);
        }
        // Trimming lets a declaration behind leading whitespace still match the anchored pattern;
        // for example, encoding="GBK" yields "GBK", and text with no declaration yields null.
        Matcher matcher = XML_ENCODING.matcher(text.trim());
        String encoding = matcher.find() ? matcher.group(1) : null;
        InputSource source = new InputSource(new StringReader(text));
        source.setEncoding(encoding);
        Document document = reader.read(source);
        // Keeps the declared value available to the m_sEncoding assignment in the parse methods
        // when the parser records no encoding itself.
        if (document.getXMLEncoding() == null) {
            document.setXMLEncoding(encoding);
        }
        return document;
    }

    /**
     * 解析报文，失败时过滤不可见字符后重试
     *
     * @param strXml
     *                接收报文
     * @return BaseUigXmlMgr
     */
    public BaseUigXmlMgr parseXml_uig(String strXml) throws Exception {
        // Runs first so that a lowercase "gbk" in the declaration reaches the parser as "GBK".
        strXml = transGbk(strXml);
        try {
            m_Document = parseText(strXml);
        } catch (DocumentException e) {
            // Only one retry, on text where control bytes have become spaces; a second failure
            // prints the trace and is wrapped in a plain Exception.
            String strXml_new = filterIllegalChar(strXml);
            try {
                m_Document = parseText(strXml_new);
            } catch (DocumentException de) {
                de.printStackTrace();
                throw new Exception(de);
            }
        }
        // CONTENT and RESPONSE are looked up only as direct children of the root, so either may be
        // null.
        m_rootElement = m_Document.getRootElement();
        m_Content = m_rootElement.element("CONTENT");
        m_sEncoding = m_Document.getXMLEncoding();
        m_Response = m_rootElement.element("RESPONSE");
        return this;
    }

    /**
     * 解析报文，失败时过滤不可见字符后重试
     *
     * @param strXml
     * @return BaseUigXmlMgr
     * @throws Exception
     */
    public BaseUigXmlMgr parseXml(String strXml) throws Exception {
        // Performs the same steps as parseXml_uig and sets the same fields.
        strXml = transGbk(strXml);
        try {
            m_Document = parseText(strXml);
        } catch (DocumentException e) {
            String strXml_new = filterIllegalChar(strXml);
            try {
                m_Document = parseText(strXml_new);
            } catch (DocumentException de) {
                de.printStackTrace();
                throw new Exception(de);
            }
        }
        m_rootElement = m_Document.getRootElement();
        m_Content = m_rootElement.element("CONTENT");
        m_sEncoding = m_Document.getXMLEncoding();
        m_Response = m_rootElement.element("RESPONSE");
        return this;
    }

    /**
     * 如果XML中包含不可见字符，将其替换为空格
     */
    public String filterIllegalChar(String pi_strXml) {
        // Uses the platform default charset both ways; only bytes 0 to 31 change, so "a\nb"
        // becomes "a b", while bytes of multibyte characters are negative and stay intact.
        byte tmp[] = pi_strXml.getBytes();
        for (int i = tmp.length - 1; i >= 0; i--) {
            if (tmp[i] < ' ' && tmp[i] >= 0) {
                tmp[i] = ' ';
            }
        }
        return new String(tmp);
    }

    public void setEncoding(String strEncoding) {
        this.m_sEncoding = strEncoding;
    }

    public void setRoot(String strRoot) {
        // Starts a new document and drops the old one; m_Content, m_Response and m_sEncoding keep
        // whatever they held before.
        m_Document = DocumentHelper.createDocument();
        m_rootElement = m_Document.addElement(strRoot);
    }

    public void setRoot(String strAttrName, String strAttrValue) {
        m_rootElement.addAttribute(strAttrName, strAttrValue);
    }

    public Element addElement(Element m_Father, String strSonName,
            String strSonValue, String strAttrName[], String strAttrValue[])
            throws IOException {
        try {
            Element child = m_Father.addElement(strSonName);
            // A null or empty value leaves the new element without text.
            if (strSonValue != null && !strSonValue.equals("")) {
                child.setText(strSonValue);
            }
            // strAttrValue must be at least as long as strAttrName; a shorter array, or a null
            // one, ends as an IOException, and the child has already been attached to m_Father by
            // then.
            for (int i = 0; i < strAttrName.length; i++) {
                if (strAttrName[i] != null && !strAttrName[i].equals("")) {
                    child.addAttribute(strAttrName[i], strAttrValue[i]);
                }
            }

            return child;
        } catch (Exception e) {
            String strMsg = "addElement error:sonName=" + strSonName
                    + ",errMsg=" + e.getMessage();

            throw new IOException(strMsg);
        }
    }

    public String transValue(String strValue) {
        // Rereads the ISO-8859-1 bytes of the value as GBK; EncodeTools.convertTo returns "" when
        // the conversion fails.
        return EncodeTools.convertTo(strValue, "8859_1", "GBK");
    }

    public Element addElement(Element m_Father, String strSonName, int nSonValue)
            throws Exception {
        // Zero still becomes text, because "0" is not empty, so the element gets "0".
        return addElement(m_Father, strSonName, String.valueOf(nSonValue));
    }

    public Element addElement(Element m_Father, String strSonName,
            String strSonValue) throws Exception {
        try {
            Element child = m_Father.addElement(strSonName);
            if (strSonValue != null && !strSonValue.equals("")) {
                child.setText(strSonValue);
            }

            return child;
        } catch (Exception e) {
            String strMsg = "addElement error:sonName=" + strSonName
                    + ",errMsg=" + e.getMessage();

            throw new Exception(strMsg);
        }
    }

    public Element addElement(Element m_Father, String strSonName)
            throws Exception {
        try {
            Element child = m_Father.addElement(strSonName);

            return child;
        } catch (Exception e) {
            String strMsg = "addElement error:sonName=" + strSonName
                    + ",errMsg=" + e.getMessage();

            throw new Exception(strMsg);
        }
    }

    public Element getElement(Element m_Father, String strSonName) {
        return m_Father.element(strSonName);
    }

    /**
     * Returns "" both for a missing child and for blank text, so callers cannot tell the two
     * apart; a null m_Father throws.
     */
    public String getElementStringValue(Element m_Father, String strSonName) {
        Element child = m_Father.element(strSonName);
        if (child == null) {
            return "";
        }

        String tmp = child.getTextTrim();
        if (tmp == null || tmp.trim().equals("")) {
            return "";
        }
        return tmp;
    }

    public int getElementIntValue(Element m_Father, String strSonName) {
        // Any failure, whether a missing child or text such as "abc", prints the trace and returns
        // -1, which is the same result as a real value of -1.
        int temp = -1;
        try {

            temp = Integer.parseInt(m_Father.element(strSonName).getTextTrim());

        } catch (Exception err) {
            err.printStackTrace();
        }
        return temp;

    }

    /**
     * Falls back only for a missing child or blank text; " 12 " gives 12, while "abc" throws
     * NumberFormatException to the caller.
     */
    public int getElementIntValue(Element m_Father, String strSonName,
            int nDefaultValue) {
        Element child = m_Father.element(strSonName);
        if (child == null) {
            return nDefaultValue;
        }

        String tmp = child.getTextTrim();
        if (tmp == null || tmp.trim().equals("")) {
            return nDefaultValue;
        }

        return Integer.parseInt(tmp.trim());
    }

    /**
     * A null element or blank text gives "" here instead of an exception.
     */
    public String getElementStringValue(Element elementName) throws Exception {
        if (elementName == null) {
            return "";
        }

        String tmp = elementName.getTextTrim();
        if (tmp == null || tmp.trim().equals("")) {
            return "";
        }
        return tmp;
    }

    /**
     * Missing or non-numeric text becomes an Exception naming the element, or "null" when the
     * element itself is null.
     */
    public int getElementIntValue(Element elementName) throws Exception {
        try {
            return Integer.parseInt(elementName.getTextTrim());
        } catch (Exception e) {
            String strMsg = "addElement error:Element Name="
                    + (elementName == null ? null : elementName.getName()) + ",errMsg=" + e.getMessage();

            throw new Exception(strMsg);
        }
    }

    public int getElementIntValue(Element elementName, int nDefaultValue)
            throws Exception {
        try {
            // A null element fails here and becomes an Exception, not nDefaultValue; only blank
            // text uses the default.
            String tmp = elementName.getTextTrim();
            if (tmp == null || tmp.trim().equals("")) {
                return nDefaultValue;
            }
            return Integer.parseInt(tmp.trim());
        } catch (Exception e) {
            String strMsg = "addElement error:Element Name="
                    + (elementName == null ? null : elementName.getName()) + ",errMsg=" + e.getMessage();

            throw new Exception(strMsg);
        }
    }

    /**
     * Appends every direct child with that name to the caller's list in document order, so the
     * list must be non-null and modifiable; the return value is 0 in every case.
     */
    public int getSubElement(Element m_Father, String elementName, List aChild) {
        Iterator i = m_Father.elementIterator(elementName);
        while (i.hasNext()) {
            aChild.add(i.next());
        }

        return 0;
    }

    public String outputXMLStr() {
        // Writes m_sEncoding into the declaration before serializing, so a value set through
        // setEncoding appears in the output string.
        m_Document.setXMLEncoding(this.m_sEncoding);
        return m_Document.asXML();
    }

    public void outputXMLFile(String strFile) throws IOException {
        OutputFormat format = null;
        XMLWriter writer = null;
        try {
            if ("".equals(this.m_sEncoding)) {
                // With "" the FileWriter uses the platform default charset and no pretty-printing.
                writer = new XMLWriter(new FileWriter(strFile));
            } else {
                format = OutputFormat.createPrettyPrint();
                format.setEncoding(this.m_sEncoding);
                // The bytes are written in the declared encoding.
                writer = new XMLWriter(new FileOutputStream(strFile), format);
            }

            writer.write(m_Document);
        } catch (IOException e) {
            throw new IOException(e.getMessage());
        } finally {
            // Closes the writer even when the write fails.
            if (writer != null)
                writer.close();
        }
    }

    public int checkXmlString(String strXml) {
        // Returns 0 only when "<?xml" starts at index 0, so any leading whitespace or other
        // character before it gives 1.
        if (strXml.indexOf("<?xml") != 0) {
            return 1;
        }

        return 0;
    }

    // 将报文声明中第一个"gbk"替换为"GBK"
    public String transGbk(String strXml) {
        // Case-sensitive and only the first occurrence, and only inside the prolog, which ends at
        // the first "?>".
        int nIndex = strXml.indexOf("gbk");
        // With no "?>", indexOf gives -1 and any match lies past it, so the text is left
        // unchanged; encoding="gbk" inside the prolog becomes encoding="GBK".
        if (nIndex == -1 || nIndex > strXml.indexOf("?>")) {
            return strXml;
        }

        return strXml.substring(0, nIndex) + "GBK"
                + strXml.substring(nIndex + 3, strXml.length());
    }

    public String escapeHTMLTags(String input) {
        // Returns the input exactly as given, null included.
        return input;
    }

    public void removeElement(Element m_Father, String strSonName)
            throws Exception {
        try {
            // Removes only the first direct child with that name; an absent child is a no-op.
            Element child = m_Father.element(strSonName);
            if (child != null) {
                m_Father.remove(child);
            }
        } catch (Exception e) {
            String strMsg = "removeElement error:sonName=" + strSonName
                    + ",errMsg=" + e.getMessage();
            throw new Exception(strMsg + e.getMessage());
        }
    }

    /**
     * 初始化XML
     */
    public abstract void initXML(UigHeadDT oCommHead);
}
