/*
 * Base for JDBC DAOs built on Spring's JdbcDaoSupport that expose a single service operation over
 * a Map of arguments.
 */
package prilabex.base.dao;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

import prilabex.base.utils.SystemTools;

public abstract class BaseDao extends JdbcDaoSupport {
	public  static Logger logger  = SystemTools.getLoggerForWebApp();
	public abstract Object service(Map args);
}
