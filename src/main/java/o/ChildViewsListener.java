package o;

/** The listener ChildViewsObserver extends. */
public interface ChildViewsListener {
}
