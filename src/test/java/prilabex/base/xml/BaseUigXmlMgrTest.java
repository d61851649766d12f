package prilabex.base.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;
import org.junit.Test;

import prilabex.base.dt.UigHeadDT;

public class BaseUigXmlMgrTest {

    /** A caller's message: the header comes from initXML. */
    static class RequestXml extends BaseUigXmlMgr {
        public void initXML(UigHeadDT head) {
            setRoot("UIG");
            setRoot("version", "1.0");
            try {
                Element header = addElement(m_rootElement, "HEAD");
                addElement(header, "OPER_ID", head.getOPER_ID());
                m_Content = addElement(m_rootElement, "CONTENT");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static RequestXml parsed(String xml) throws Exception {
        RequestXml message = new RequestXml();
        message.parseXml(xml);
        return message;
    }

    @Test
    public void buildWriteParseAndReadAMessage() throws Exception {
        UigHeadDT head = new UigHeadDT();
        head.setOPER_ID("op1");
        RequestXml request = new RequestXml();
        request.initXML(head);
        request.setEncoding("UTF-8");
        request.addElement(request.m_Content, "COUNT", 3);
        request.addElement(request.m_Content, "NAME", "张三", new String[] {"type", ""}, new String[] {"cn", "x"});
        request.addElement(request.m_Content, "EMPTY", "");
        request.addElement(request.m_Content, "ITEM", "a");
        request.addElement(request.m_Content, "ITEM", "b");
        request.removeElement(request.m_Content, "EMPTY");
        String xml = request.outputXMLStr();
        assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"));

        RequestXml reply = parsed(xml);
        assertEquals("1.0", reply.m_rootElement.attributeValue("version"));
        assertEquals("op1", reply.getElementStringValue(reply.getElement(reply.m_rootElement, "HEAD"), "OPER_ID"));
        assertEquals(3, reply.getElementIntValue(reply.m_Content, "COUNT"));
        Element name = reply.getElement(reply.m_Content, "NAME");
        assertEquals("张三", reply.getElementStringValue(name));
        assertEquals("cn", name.attributeValue("type"));
        assertEquals(1, name.attributeCount());
        assertNull(reply.getElement(reply.m_Content, "EMPTY"));
        List items = new ArrayList();
        assertEquals(0, reply.getSubElement(reply.m_Content, "ITEM", items));
        assertEquals(2, items.size());
        assertEquals("b", ((Element) items.get(1)).getText());
        assertNull(reply.m_Response);
    }

    @Test
    public void parseRetriesAfterControlCharactersAndFailsOnBadXml() throws Exception {
        RequestXml message = new RequestXml();
        message.parseXml_uig("<UIG><CONTENT>a\u0001b</CONTENT><RESPONSE/></UIG>");
        assertEquals("a b", message.m_Content.getText());
        assertTrue(message.m_Response != null);
        try {
            parsed("<UIG><CONTENT></UIG>");
            fail();
        } catch (Exception e) {
            assertTrue(e.getCause() instanceof org.dom4j.DocumentException);
        }
    }

    @Test
    public void gbkPrologIsKeptAndWrittenToAFileInThatEncoding() throws Exception {
        RequestXml message = parsed("<?xml version=\"1.0\" encoding=\"gbk\"?><UIG><CONTENT><NAME>李四</NAME></CONTENT></UIG>");
        assertEquals("GBK", message.m_sEncoding);
        assertTrue(message.outputXMLStr().startsWith("<?xml version=\"1.0\" encoding=\"GBK\"?>"));
        File file = File.createTempFile("uig", ".xml");
        message.outputXMLFile(file.getPath());
        String written = new String(Files.readAllBytes(file.toPath()), "GBK");
        assertTrue(written.contains("encoding=\"GBK\""));
        assertTrue(written.contains("<NAME>李四</NAME>"));

        message.setEncoding("");
        message.outputXMLFile(file.getPath());
        assertEquals("李四", parsed(new String(Files.readAllBytes(file.toPath()))).getElementStringValue(
                message.m_Content, "NAME"));
        file.delete();
    }

    @Test
    public void valueGettersGiveDefaultsOrErrors() throws Exception {
        RequestXml message = parsed("<UIG><CONTENT><N> 7 </N><T>x</T><B>  </B></CONTENT></UIG>");
        Element content = message.m_Content;
        assertEquals("", message.getElementStringValue(content, "MISSING"));
        assertEquals("", message.getElementStringValue(content, "B"));
        assertEquals("", message.getElementStringValue((Element) null));
        assertEquals(-1, message.getElementIntValue(content, "T"));
        assertEquals(-1, message.getElementIntValue(content, "MISSING"));
        assertEquals(5, message.getElementIntValue(content, "MISSING", 5));
        assertEquals(5, message.getElementIntValue(content, "B", 5));
        assertEquals(7, message.getElementIntValue(content, "N", 5));
        assertEquals(5, message.getElementIntValue(content.element("B"), 5));
        try {
            message.getElementIntValue(content, "T", 5);
            fail();
        } catch (NumberFormatException e) {
            // non-numeric text is not a default
        }
        try {
            message.getElementIntValue(content.element("T"));
            fail();
        } catch (Exception e) {
            assertTrue(e.getMessage().startsWith("addElement error:Element Name=T"));
        }
        try {
            message.addElement(content, "A", "v", new String[] {"k", "j"}, new String[] {"1"});
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("addElement error:sonName=A"));
        }
    }

    @Test
    public void prologHelpers() {
        RequestXml message = new RequestXml();
        assertEquals(0, message.checkXmlString("<?xml version=\"1.0\"?><a/>"));
        assertEquals(1, message.checkXmlString(" <?xml version=\"1.0\"?><a/>"));
        assertEquals("<?xml encoding=\"GBK\"?><a>gbk</a>", message.transGbk("<?xml encoding=\"gbk\"?><a>gbk</a>"));
        assertEquals("<a e=\"gbk\">gbk</a>", message.transGbk("<a e=\"gbk\">gbk</a>"));
    }
}
