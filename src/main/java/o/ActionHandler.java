package o;

/** Sees each dispatched action before the reducer (Suas' Middleware); it calls the callback to go on. */
public interface ActionHandler {
    void onAction(Action<?> action, Store state, Store dispatcher, ActionCallback callback);
}
