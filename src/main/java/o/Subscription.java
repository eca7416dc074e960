/*
 * Handle to add, remove or replay a registered listener.
 */
package o;

public interface Subscription {
    void register();
    void unregister();
    void notifyCurrent();
}
