package o;

/**
 * Combines the connection listener role with Percent in a single type.
 */
public interface PercentListener extends CircularConnection.Listener, Percent {
}
