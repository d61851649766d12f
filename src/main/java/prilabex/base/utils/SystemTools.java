/*
 * Gives static access to named log4j loggers through BaseLogger, and to one process-wide map from
 * name to object that setProperty fills and getObject and getProperty read.
 */
package prilabex.base.utils;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import prilabex.base.BaseGlobal;
import prilabex.base.BaseLogger;

public class SystemTools {
    /**
     * One HashMap shared by all callers; setting a name again replaces the earlier value, and an
     * unknown name reads as null.
     */
    private static Map SYS_CONTEXT = new HashMap();

    /**
     * 得到WEB-APP记录器
     */
    public static Logger getLoggerForWebApp() {
        return BaseLogger.getLogger(BaseGlobal.LOG_WEB_APP);
    }

    /**
     * 得到DB-LOGGER记录器
     */
    public static Logger getLoggerForDB() {
        return BaseLogger.getLogger(BaseGlobal.LOG_DB_APP);
    }

    public static void setProperty(String name, Object obj) {
        SYS_CONTEXT.put(name, obj);
    }

    public static Object getObject(String name) {
        return SYS_CONTEXT.get(name);
    }

    public static String getProperty(String name) {
        // Casts the stored value, so a name that holds a non-String throws ClassCastException
        // here.
        return (String) SYS_CONTEXT.get(name);
    }

    /**
     * 根据指定名字获取记录器
     *
     * @param name
     */
    public static Logger getLogger(String name) {
        return BaseLogger.getLogger(name);
    }
}
