package o;

/**
 * The count-down's shared state: its status (a TimerStatus code; INITIALIZED until changed) and the listener a
 * TrackingCountDownTimer tells the time left.
 */
public final class CountDownController {
    public static int status = TimerStatus.INITIALIZED.getStaus();

    private CountDownController() {
    }

    public interface TimeListener {
        void onTimeUpdate(long millis);
    }
}
