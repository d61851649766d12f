package prilabex.base;

import org.apache.log4j.Logger;

/**
 * Named log4j loggers of the application.
 */
public class BaseLogger {
    /**
     * 根据指定名字获取记录器
     */
    public static Logger getLogger(String name) {
        return Logger.getLogger(name);
    }

    /**
     * 得到WEB-APP记录器
     */
    public static Logger getLoggerForWebApp(String name) {
        // This is the same lookup as getLogger. One name always yields one log4j logger.
        return Logger.getLogger(name);
    }
}
