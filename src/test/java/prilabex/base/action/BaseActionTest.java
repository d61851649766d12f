/*
 * Runs Struts' servlet-config interceptor on a BaseAction subclass and checks that the action
 * receives the session map and the HTTP request. The invocation is a dynamic proxy over a
 * hand-built ActionContext. The session's userId must also show up in the action's args.
 */
package prilabex.base.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts2.StrutsStatics;
import org.apache.struts2.interceptor.ServletConfigInterceptor;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class BaseActionTest {

    /**
     * An empty subclass is enough to exercise the fields BaseAction gets from the interceptor.
     */
    static class QueryAction extends BaseAction {
    }

    @Test
    public void strutsHandsTheActionItsSessionAndRequest() throws Exception {
        final QueryAction action = new QueryAction();
        Map session = new HashMap();
        session.put("userId", "u1");
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/query.action");
        final ActionContext context = new ActionContext(new HashMap());
        context.setSession(session);
        context.put(StrutsStatics.HTTP_REQUEST, request);
        // The proxy answers getAction and getInvocationContext; every other call, including
        // invoke, returns "success", which the interceptor passes back.
        ActionInvocation invocation = (ActionInvocation) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ActionInvocation.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        if (method.getName().equals("getAction")) {
                            return action;
                        }
                        if (method.getName().equals("getInvocationContext")) {
                            return context;
                        }
                        return "success";
                    }
                });
        assertEquals("success", new ServletConfigInterceptor().intercept(invocation));
        assertSame(session, action.session);
        assertSame(request, action.request);
        assertEquals("u1", action.args.get("userId"));
    }
}
