/*
 * Builds a localhost t3 URL from a port read through an injected ConfigTools.
 */
package prilabex.base.ds.spring;

import prilabex.base.configure.ConfigTools;

public class Weblogic4T3 {

	private ConfigTools configTools = null;

	public String getT3String() {


		String str = "";
		try {
			// Looks up SERVER_PORT under "prilabex." plus the trimmed weblogic.Name property; any
			// exception returns an empty string.
			str = (String) configTools.getProperty("SERVER_PORT", "prilabex."+System.getProperty("weblogic.Name").trim());
			str = "t3://localhost:" + str;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		return str;
	}


	public ConfigTools getConfigTools() {
		return configTools;
	}

	public void setConfigTools(ConfigTools configTools) {
		this.configTools = configTools;
	}

}
