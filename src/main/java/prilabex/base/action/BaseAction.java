package prilabex.base.action;

import com.opensymphony.xwork2.ActionSupport;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.interceptor.ServletRequestAware;
import org.apache.struts2.interceptor.SessionAware;

import prilabex.base.utils.SystemTools;

/**
 * Base for Struts2 actions; Struts injects the session and servlet request through these
 * interfaces.
 */
public abstract class BaseAction extends ActionSupport implements SessionAware,ServletRequestAware{
	public Map args = new HashMap();
	public Map session = null;
	public HttpServletRequest request = null;
	public static Logger logger  = SystemTools.getLoggerForWebApp();
	/*
	 * Session 依赖注入函数
	 * @see org.apache.struts2.interceptor.SessionAware#setSession(java.util.Map)
	 */
	public void setSession(Map session) {

		// Session entries are also copied into args, so args holds a snapshot of the session.
		this.session = session;
		this.args.putAll(session);
	}

	public void setServletRequest(HttpServletRequest request) {
		this.request = request;
	}
}
