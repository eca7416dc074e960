/*
 * Marker listener that passes each marker event to its state object and then notifies an optional
 * callback. The subscriber is built with the state's paint config and this controller as its
 * listener.
 */
package o;

public class PaintStateController implements MarkerEvents.Listener {
    private State state;
    private Callback callback;
    private Subscriber subscriber;

    public interface Callback {
        void onCancel();
    }
    public PaintStateController(final Callback callback) {
        this.callback = callback;
        this.state = new State();
        this.subscriber = new Subscriber(this.state.getPaintConfig(), this);
    }
    public Subscriber getSubscriber() {
        return this.subscriber;
    }
    public PaintConfig getPaintConfig() {
        return this.state.getPaintConfig();
    }
    public State getState() {
        return this.state;
    }
    @Override
    public void onMarker(final Marker2 paintInfo) {
        this.state.onEvent(paintInfo);

        // A null callback is allowed; the state still receives every event.
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }
}
