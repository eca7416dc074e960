/*
 * Declares a single method that reports a Class object for the implementer.
 */
package o;

public interface TypeProvider {
    Class<?> getType();
}
