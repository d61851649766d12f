/*
 * Checks that BaseStrutsFilterDispatcher runs its before and after hooks around each pass through
 * the filter chain, both when the chain returns and when it throws. A recording subclass stores
 * each hook call, the servlet context given to the before hook and the result given to the after
 * hook. The dispatcher must be initialised with a filter config before filtering, and it is
 * destroyed in a finally block.
 */
package prilabex.base.servlet.struts2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;

public class BaseStrutsFilterDispatcherTest {

    /** A subclass whose hooks record their calls. */
    static class RecordingDispatcher extends BaseStrutsFilterDispatcher {
        /**
         * Each entry is "before <URI>" or "after <beforeObj>", so an "after token" entry shows
         * that the before hook's return value reached the after hook.
         */
        final List calls = new ArrayList();
        ServletContext context;
        /**
         * Starts as "unset" rather than null, so assertNull below proves the after hook really
         * wrote null.
         */
        Object result = "unset";

        protected Object beforeActionInvocation(HttpServletRequest req, ServletContext servletContext) {
            calls.add("before " + req.getRequestURI());
            context = servletContext;
            // A fixed value lets the test confirm that the same object comes back as beforeObj.
            return "token";
        }

        protected void afterActionInvocation(HttpServletRequest req, Object beforeObj, Object pi_result) {
            calls.add("after " + beforeObj);
            result = pi_result;
        }
    }

    @Test
    public void hooksRunAroundEachDispatch() throws Exception {
        MockServletContext servletContext = new MockServletContext();
        RecordingDispatcher dispatcher = new RecordingDispatcher();
        // The mock config wraps servletContext; the assertSame check further on proves that the
        // before hook received this same context.
        dispatcher.init(new MockFilterConfig(servletContext));
        final List passed = new ArrayList();
        FilterChain chain = new FilterChain() {
            public void doFilter(ServletRequest request, ServletResponse response) {
                passed.add(((HttpServletRequest) request).getRequestURI());
            }
        };
        try {
            dispatcher.doFilter(new MockHttpServletRequest("GET", "/index.html"), new MockHttpServletResponse(), chain);
            assertEquals("[/index.html]", passed.toString());
            assertEquals("[before /index.html, after token]", dispatcher.calls.toString());
            assertSame(servletContext, dispatcher.context);
            // A chain that returns normally gives the after hook a null result.
            assertNull(dispatcher.result);

            final ServletException failure = new ServletException("broken");
            try {
                dispatcher.doFilter(new MockHttpServletRequest("GET", "/page.html"), new MockHttpServletResponse(),
                        new FilterChain() {
                            public void doFilter(ServletRequest request, ServletResponse response)
                                    throws IOException, ServletException {
                                throw failure;
                            }
                        });
                // Reached only if doFilter swallows the chain's exception instead of rethrowing
                // it.
                fail();
            } catch (ServletException e) {
                assertSame(failure, e);
            }
            // The after hook still runs for the failing request, and it receives the thrown
            // exception itself as its result.
            assertSame(failure, dispatcher.result);
            // Four entries means one before and one after for each of the two requests.
            assertEquals(4, dispatcher.calls.size());
        } finally {
            dispatcher.destroy();
        }
    }
}
