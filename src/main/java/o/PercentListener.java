package o;

import kotlin.jvm.functions.Function1;

/**
 * Combines the connection listener role with Function1 in a single type.
 */
public interface PercentListener extends CircularConnection.Listener, Function1 {
}
