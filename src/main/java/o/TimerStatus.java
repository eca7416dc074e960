/*
 * Timer lifecycle states, each with a fixed integer code from 0 to 3, which getStaus returns for
 * comparison with stored codes.
 */
package o;

public enum TimerStatus {
    INITIALIZED(0),
    ACTIVE(1),
    PAUSED(2),
    FINISHED(3);
    
    private int intStatusCode;

    private TimerStatus(int statusCode) {
        this.intStatusCode = statusCode;
    }

    public int getStaus() {
        return this.intStatusCode;
    }
}
