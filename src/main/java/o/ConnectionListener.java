/*
 * Callback with one hook, run when a connection succeeds.
 */
package o;

public interface ConnectionListener {
    void onConnectionSucceed();
}
