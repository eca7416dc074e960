/*
 * Gives Supplier a local name and adds no members of its own.
 */
package o;

import java.util.function.Supplier;

public interface Producer<T> extends Supplier<T> {}
