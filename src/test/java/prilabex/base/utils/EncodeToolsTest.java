/*
 * Checks that EncodeTools percent-escapes bytes, re-reads text under another charset, and gives an
 * empty string for unknown charsets or null input.
 */
package prilabex.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncodeToolsTest {

    @Test
    public void utf8GivesTwoHexDigitsForEveryByte() throws Exception {
        String encoded = EncodeTools.getStringByEncode("UTF-8", "A\n中");
        // Each UTF-8 byte becomes two lowercase hex digits: "A" gives %41, the newline gives %0a,
        // and 中 gives its three bytes e4 b8 ad.
        assertEquals("%41%0a%e4%b8%ad", encoded);
        assertEquals("A\n中", java.net.URLDecoder.decode(encoded, "UTF-8"));
    }

    @Test
    public void emptyEncodingDecodesDefaultBytesAsIso88591AndOthersReencode() throws Exception {
        String text = "é中";
        // With an empty encoding, the default-charset bytes are read as ISO-8859-1, which is one
        // character per byte.
        assertEquals(new String(text.getBytes(), "ISO-8859-1"), EncodeTools.getStringByEncode("", text));
        assertEquals(new String(text.getBytes("GBK")), EncodeTools.getStringByEncode("GBK", text));
        assertEquals("", EncodeTools.getStringByEncode("no-such-charset", text));
    }

    @Test
    public void convertToReinterpretsBytesAndGivesEmptyOnFailure() {
        String latin = EncodeTools.convertTo("中文", "GBK", "ISO-8859-1");
        // Every byte survives as one ISO-8859-1 character, so reading the bytes back as GBK
        // restores the text.
        assertEquals("中文", EncodeTools.convertTo(latin, "ISO-8859-1", "GBK"));
        assertEquals("", EncodeTools.convertTo("中文", "no-such-charset", "GBK"));
        assertEquals("", EncodeTools.convertTo(null, "GBK", "UTF-8"));
    }
}
