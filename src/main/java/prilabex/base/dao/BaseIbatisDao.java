/*
 * Base for iBATIS DAOs built on Spring's SqlMapClientTemplate. Subclasses implement service over a
 * Map of arguments, which may throw DBException, and getSqlMapClient returns the inherited client.
 */
package prilabex.base.dao;

import com.ibatis.sqlmap.client.SqlMapClient;

import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.orm.ibatis.SqlMapClientTemplate;

import prilabex.base.exception.DBException;
import prilabex.base.utils.SystemTools;

public abstract class BaseIbatisDao extends SqlMapClientTemplate {
	public static Logger logger  = SystemTools.getLoggerForWebApp();
	public abstract Object service(Map args)throws DBException;
	public SqlMapClient getSqlMapClient(){
		return super.getSqlMapClient();
	}
}
