/*
 * Checks that SystemTools stores and returns values keyed by BaseGlobal constants, and that its
 * logger getters use the expected names.
 */
package prilabex.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import prilabex.base.BaseGlobal;

public class SystemToolsTest {

    @Test
    public void registryAndNamedLoggers() {
        Object context = new Object();
        SystemTools.setProperty(BaseGlobal.SERVLET_CONTEXT, context);
        SystemTools.setProperty(BaseGlobal.APP_REAL_PATH, "/srv/app");
        // The stored object comes back as the same instance.
        assertSame(context, SystemTools.getObject(BaseGlobal.SERVLET_CONTEXT));
        assertEquals("/srv/app", SystemTools.getProperty(BaseGlobal.APP_REAL_PATH));
        assertEquals(BaseGlobal.LOG_WEB_APP, SystemTools.getLoggerForWebApp().getName());
        assertEquals(BaseGlobal.LOG_DB_APP, SystemTools.getLoggerForDB().getName());
        // A name passed directly to getLogger is used unchanged.
        assertEquals("BILLING", SystemTools.getLogger("BILLING").getName());
    }
}
