/*
 * Supplies anchor ids as a value source of untyped objects.
 */
package app;

public interface AnchorIdProvider {

    ValueSource<Object> getIds();
}
