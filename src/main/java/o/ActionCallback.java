package o;

/** Hands an action on from the action handler to the reducer (Suas' middleware Continuation). */
public interface ActionCallback {
    void onResult(Action<?> action);
}
