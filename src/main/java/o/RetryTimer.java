/*
 * A mutable holder for three long time values and a retry count, each of which is -1 until its
 * setter runs. Setters store values as given, with no checks and no ordering between the start,
 * end and last times.
 */
package o;

public class RetryTimer {

    private long startTime = -1;
    public long getStartTime() {
        return startTime;
    }
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    private long endTime = -1;
    public long getEndTime() {
        return endTime;
    }
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    private long lastTime = -1;
    public long getLastTime() {
        return lastTime;
    }
    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    private int retryCount = -1;
    public int getRetryCount() {
        return retryCount;
    }
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
