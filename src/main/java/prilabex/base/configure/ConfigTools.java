/*
 * Looks up values in an injected configuration Map, either by one key or two levels deep, where
 * the first key selects a nested Map. setConfig must run before any lookup.
 */
package prilabex.base.configure;

import java.util.Map;

import org.apache.log4j.Logger;

import prilabex.base.exception.AppException;
import prilabex.base.utils.SystemTools;

public class ConfigTools {
    public static Logger logger  = SystemTools.getLoggerForWebApp();
	private Map config;

	public Object getProperty(String key1,String key2)throws AppException{
		// A null key fails on trim, and a blank or whitespace-only key raises AppException.
		if("".equals(key1.trim())||"".equals(key2.trim())){
			logger.error("BaseBsspUrl.getBsspUrl(String,String)->Exception::输入参数不能为空");
			throw new AppException("BaseBsspUrl.getBsspUrl(String,String)->Exception::输入参数不能为空");
		}
		// If key1 has no entry, the cast yields null and the get call throws NullPointerException.
		return ((Map)config.get(key1.trim())).get(key2.trim());
	}
	
	public Object getProperty(String key)throws AppException{
		if("".equals(key.trim())){
			logger.error("BaseBsspUrl.getBsspUrl(String)->Exception::输入参数不能为空");
			throw new AppException("BaseBsspUrl.getBsspUrl(String)->Exception::输入参数不能为空");
		}
		return this.config.get(key.trim());
	}
	public Map getConfig() {
		return config;
	}
	public void setConfig(Map config) {
		this.config = config;
	}
}
