/*
 * Converts multi-line text into a List of proxy chains and stores that List as the editor's value.
 * Each non-blank line becomes one String array, and a null text fails in the StringReader
 * constructor.
 */
package org.jasig.cas.client.validation;

import java.beans.PropertyEditorSupport;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jasig.cas.client.util.CommonUtils;

public final class ProxyListPropertyEditor extends PropertyEditorSupport {

    public void setAsText(final String text) throws IllegalArgumentException {
        final BufferedReader reader = new BufferedReader(new StringReader(text));
        final List proxyChains = new ArrayList();
        String line;

        try {
            while ((line = reader.readLine()) != null) {
                if (CommonUtils.isNotBlank(line)) {
                    // Trimming drops the spaces at each end, but splitting on one space turns runs
                    // of inner spaces into empty elements: "a  b" becomes ["a", "", "b"].
                    proxyChains.add(line.trim().split(" "));
                }
            }
        } catch (final IOException e) {
            // won't happen from String Reader
        } finally {
            try {
                reader.close();
            } catch (final IOException e) {
                //Ignore
            }
        }

        // Text with no non-blank lines sets an empty list.
        setValue(proxyChains);
    }
}
