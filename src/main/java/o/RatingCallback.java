/*
 * Declares three no-argument callbacks for start, stop and error notifications.
 */
package o;

public interface RatingCallback {
    public void onStart();
    public void onStop();
    public void onError();
}
