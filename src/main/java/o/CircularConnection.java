package o;

/**
 * A connection whose listener PercentListener names.
 */
public interface CircularConnection {
    interface Listener {
    }
}
