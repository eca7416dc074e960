/*
 * Adds readiness, connection and binding checks and an outcome to a lifecycle.
 */
package o;

public interface Connection extends Lifecycle {

    boolean isReady();
    boolean isConnected();
    boolean isBound();
    Outcome<?> getOutcome();

}
