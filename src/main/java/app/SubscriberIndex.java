package app;

/**
 * A generated index of the event bus's subscribers (EventBus's SubscriberInfoIndex) that
 * app.DispatcherConfig lists; no caller reads a member of it.
 */
public interface SubscriberIndex {
}
