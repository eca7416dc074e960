package app;

/**
 * An entry an EntryProvider gives; no caller reads a member of it.
 */
public interface ProvidedEntry {
}
