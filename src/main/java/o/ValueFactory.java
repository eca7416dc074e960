/*
 * Generic factory type that adds no members to ValueProvider<T>.
 */
package o;

public interface ValueFactory<T> extends ValueProvider<T> {

}
