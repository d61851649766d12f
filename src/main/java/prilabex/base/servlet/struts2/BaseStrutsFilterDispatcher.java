/*
 * Wraps the Struts FilterDispatcher so that each request runs between two overridable hooks:
 * beforeActionInvocation before dispatch and afterActionInvocation after it. Whatever the first
 * hook returns reaches the second unchanged, which lets a subclass carry per-request state across
 * the dispatch. Both hooks do nothing by default.
 */
package prilabex.base.servlet.struts2;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.dispatcher.FilterDispatcher;

import prilabex.base.BaseGlobal;
import prilabex.base.BaseLogger;

public class BaseStrutsFilterDispatcher extends FilterDispatcher {
    /**
     * Instance field, fetched once for each filter instance when it is constructed.
     */
    public Logger logger = BaseLogger.getLoggerForWebApp(BaseGlobal.LOG_WEB_APP);

    /**
     * Runs the dispatch between the two hooks; the result handed to afterActionInvocation is null
     * when the dispatch completed, else the exception it threw, which is thrown on.
     */
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain)
            throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        // Runs before the try, so an exception thrown here skips both the dispatch and
        // afterActionInvocation.
        Object beforeObj = beforeActionInvocation(request, getServletContext());
        Object result = null;
        try {
            super.doFilter(req, res, chain);
        } catch (Exception e) {
            result = e;
            throw e;
        } finally {
            afterActionInvocation(request, beforeObj, result);
        }
    }

    protected Object beforeActionInvocation(HttpServletRequest pi_req,
            ServletContext pi_objServletContext) {
        // With this default, afterActionInvocation always receives null as pi_beforeObj.
        return null;
    }

    protected void afterActionInvocation(HttpServletRequest pi_req,
            Object pi_beforeObj, Object pi_result) {

    }
}
