/*
 * Holds shared string constants: log4j logger names, attribute keys for the app paths, the servlet
 * context and the current request, keys for HTTP client settings, and response field names.
 */
package prilabex.base;

public class BaseGlobal {
    public final static String LOG_FLAG_APP="SERVER_APP";
    public final static String LOG_WEB_APP="WEB-APP";
    public final static String LOG_DB_APP="DB-LOGGER";

    public final static String APP_REAL_PATH="APP_REAL_PATH";
    public static final String APP_TMP_PATH="APP_TMP_PATH";
    public static final String SERVLET_CONTEXT="SERVLET_CONTEXT";
    public static final String REQUEST_KEY_CURR_REQUEST =
            "com.nl.request.CURR_REQUEST";

    /**
     * Unlike the constants above, these are non-final static fields, so any code can reassign them
     * at runtime.
     */
    public static String BSSP_HTTPCLIENT_KEY = "BSSP_HTTPCLIENT_INSTANCE";
    public static String BSSP_HTTPCLIENT_ENCODING = "BSSP_HTTPCLIENT_ENCODING";
    public static String BSSP_HTTPCLIENT_MCP = "BSSP_HTTPCLIENT_MCP";
    public static String BSSP_HTTPCLIENT_MC = "BSSP_HTTPCLIENT_MC";
    public static String BSSP_HTTPCLIENT_TIMEOUT = "BSSP_HTTPCLIENT_TIMEOUT";
    public static String BSSP_HTTPCLIENT_SOTIMEOUT = "BSSP_HTTPCLIENT_SOTIMEOUT";
    public static String BSSP_HTTPCLIENT_RBUFFER = "BSSP_HTTPCLIENT_RBUFFER";
    public static String BSSP_HTTPCLIENT_SBUFFER = "BSSP_HTTPCLIENT_SBUFFER";

    public static String RESOURCE_PACKAGE = "RESOURCE_PACKAGE";
    /**
     * These are response field names, mostly prefixed resp_, kept apart from the upper-case keys
     * above.
     */
    public static String RES_RESULT = "resp_result";
    public static String RES_CODE = "resp_code";
    public static String RES_DESC = "resp_desc";
    public static String RES_CONTENT = "content";
    public static String RET_CODE = "ret_code";
}
