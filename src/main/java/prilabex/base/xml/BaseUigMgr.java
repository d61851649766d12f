/*
 * Interface for components that take a BaseUigURLManager together with message data and return a
 * BaseUigXmlMgr or a String, with StringBuffer arguments alongside. Its logger is a shared
 * constant, fixed when the interface is initialised.
 */
package prilabex.base.xml;

import org.apache.log4j.Logger;

import prilabex.base.utils.SystemTools;

public interface BaseUigMgr {
    public static Logger logger = SystemTools.getLoggerForWebApp();

    BaseUigXmlMgr post(BaseUigURLManager uigYURLMgr, BaseUigXmlMgr oInput,
                       StringBuffer LogInfo);

    String postCGI(BaseUigURLManager uigYURLMgr, String strInput);

    BaseUigXmlMgr postGY(BaseUigURLManager uigYURLMgr, StringBuffer strLogAll,
                         StringBuffer strLogXml);

    BaseUigXmlMgr postGYGAME(BaseUigURLManager uigYURLMgr, StringBuffer strLog,
                             StringBuffer oInput);
    BaseUigXmlMgr parseWebXml(BaseUigXmlMgr response, StringBuffer strXml);
}
