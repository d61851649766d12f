/*
 * Tests ConfigTools lookups over a nested map and Weblogic4T3 building a t3 URL from the server's
 * port. config returns a fresh ConfigTools per call, holding one nested entry (SERVER_PORT) and
 * one flat entry (APP_NAME). Keys are trimmed, missing entries give null, and blank keys raise an
 * AppException.
 */
package prilabex.base.configure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import prilabex.base.ds.spring.Weblogic4T3;
import prilabex.base.exception.AppException;

public class ConfigToolsTest {

    static ConfigTools config() {
        Map config = new HashMap();
        config.put("SERVER_PORT", new HashMap(Collections.singletonMap("prilabex.server1", "7001")));
        config.put("APP_NAME", "bssp");
        ConfigTools tools = new ConfigTools();
        tools.setConfig(config);
        return tools;
    }

    @Test
    public void nestedAndFlatLookups() throws Exception {
        ConfigTools tools = config();
        // Spaces around either key are trimmed, so " SERVER_PORT " and "prilabex.server1 " still
        // find 7001.
        assertEquals("7001", tools.getProperty(" SERVER_PORT ", "prilabex.server1 "));
        assertEquals("bssp", tools.getProperty("APP_NAME "));
        assertNull(tools.getProperty("MISSING"));
        assertNull(tools.getProperty("SERVER_PORT", "prilabex.other"));
    }

    @Test
    public void blankKeysAreRejected() {
        // Any blank key, first or second, fails with a message ending in 输入参数不能为空.
        String[][] keys = {{" ", "a"}, {"a", ""}, {"  "}};
        for (int i = 0; i < keys.length; i++) {
            try {
                if (keys[i].length == 2) {
                    config().getProperty(keys[i][0], keys[i][1]);
                } else {
                    config().getProperty(keys[i][0]);
                }
                fail();
            } catch (AppException e) {
                assertEquals(true, e.getMessage().endsWith("输入参数不能为空"));
            }
        }
    }

    @Test
    public void weblogicT3UrlFromTheServerName() {
        Weblogic4T3 t3 = new Weblogic4T3();
        t3.setConfigTools(config());
        String old = System.getProperty("weblogic.Name");
        try {
            // The server name "server1 " is trimmed and looked up as prilabex.server1 under
            // SERVER_PORT, giving port 7001; without weblogic.Name the result is the empty string.
            System.setProperty("weblogic.Name", "server1 ");
            assertEquals("t3://localhost:7001", t3.getT3String());
            System.clearProperty("weblogic.Name");
            assertEquals("", t3.getT3String());
        } finally {
            // The property is put back only if it was set before the test.
            if (old != null) {
                System.setProperty("weblogic.Name", old);
            }
        }
    }
}
