/*
 * Abstract holder for a url, a backUrl and a ConfigTools, each with a plain getter and setter and
 * all null until set. Subclasses implement getBsspUrl(item, format), which returns nothing, so any
 * result must reach callers through these fields or through other side effects.
 */
package prilabex.base.xml;

import org.apache.log4j.Logger;

import prilabex.base.configure.ConfigTools;
import prilabex.base.utils.SystemTools;

public abstract class BaseUigURLManager {
    public static Logger logger = SystemTools.getLoggerForWebApp();

    private String url;

    private String backUrl;

    private ConfigTools configTools;

    public ConfigTools getConfigTools() {
        return configTools;
    }

    public void setConfigTools(ConfigTools configTools) {
        this.configTools = configTools;
    }

    public String getBackUrl() {
        return backUrl;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract void getBsspUrl(String item, String format);
}
