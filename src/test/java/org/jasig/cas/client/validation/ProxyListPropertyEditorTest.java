/*
 * Tests that the proxy list editor turns text into a list of proxy chains, one String array per
 * non-blank line, split on whitespace.
 */
package org.jasig.cas.client.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProxyListPropertyEditorTest {

    @Test
    public void eachNonBlankLineIsOneChain() {
        ProxyListPropertyEditor editor = new ProxyListPropertyEditor();
        // Leading and trailing spaces are dropped, and the empty and space-only lines produce no
        // chain, so three blank-separated parts become two entries.
        editor.setAsText(" https://a/proxy https://b/proxy \n\n   \nhttps://c/proxy");
        List chains = (List) editor.getValue();
        assertEquals(2, chains.size());
        assertEquals(Arrays.asList(new String[] {"https://a/proxy", "https://b/proxy"}),
                Arrays.asList((String[]) chains.get(0)));
        assertEquals(Arrays.asList(new String[] {"https://c/proxy"}), Arrays.asList((String[]) chains.get(1)));
    }

    @Test
    public void emptyTextGivesAnEmptyList() {
        ProxyListPropertyEditor editor = new ProxyListPropertyEditor();
        editor.setAsText("");
        assertTrue(((List) editor.getValue()).isEmpty());
    }
}
