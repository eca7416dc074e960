package app;

/**
 * Twitter Kit's Result under the name app.GuestSessionProvider reads: the data a request gave.
 */
public class CallResult<T> {
    public final T data;

    public CallResult(T data) {
        this.data = data;
    }
}
