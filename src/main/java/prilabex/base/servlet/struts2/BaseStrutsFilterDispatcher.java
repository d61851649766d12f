package prilabex.base.servlet.struts2;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.dispatcher.FilterDispatcher;

import prilabex.base.BaseLogger;

/**
 * Struts2 filter dispatcher with empty hooks meant to be overridden around an action invocation.
 */
public class BaseStrutsFilterDispatcher extends FilterDispatcher {
    public Logger logger = BaseLogger.getLoggerForWebApp("WEB-APP");

    /**
     * Default hook does nothing; the returned object is intended to be handed to
     * afterActionInvocation as pi_beforeObj.
     */
    protected Object beforeActionInvocation(HttpServletRequest pi_req,
            ServletContext pi_objServletContext) {
        return null;
    }

    /**
     * Default hook does nothing; override it to act on the object from beforeActionInvocation and
     * on the result.
     */
    protected void afterActionInvocation(HttpServletRequest pi_req,
            Object pi_beforeObj, Object pi_result) {

    }
}
