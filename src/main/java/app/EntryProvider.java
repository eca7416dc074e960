/*
 * Declares a source that returns its ProvidedEntry values as a set.
 */
package app;

import java.util.Set;

public interface EntryProvider {
    Set<ProvidedEntry> getEntries();
}
