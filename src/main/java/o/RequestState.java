/*
 * Mutable holder for per-request values, exposed through plain getters and setters with no
 * validation or logic between fields. Several fields have only a setter here, and nothing in the
 * class derives one value from another.
 */
package o;

import java.util.ArrayList;

public class RequestState {

    private int index;

    private int width;
    private int height;

    private String title;

    private int count;
    /**
     * Array setters such as setData store the caller's array reference, so later changes to that
     * array show through this object.
     */
    private byte[] data;
    private byte[] rawBytes;

    private int priority;
    /**
     * Starts at -1, so getState() returns -1 until setState is called.
     */
    private int state = -1;

    private int flags;
    /**
     * Both times start at 0 until set.
     */
    private long startTime = 0;
    private long endTime = 0;

    private boolean dirty = false;
    private RequestListener listener;
    private RetryPolicy retryPolicy;

    /**
     * Raw ArrayList, so its element type is not checked; getItems returns the same list object
     * that was set, not a copy.
     */
    private ArrayList items;
    private char[] chars;

    private boolean visible;
    private boolean active;
    private boolean enabled;
    private long timestamp;
    private long duration;

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setWidth(int i) {
        this.width = i;
    }

    public void setData(byte[] data) {
        this.data = data;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public void setFlags(int i) {
        this.flags = i;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long time) {
        this.startTime = time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long time) {
        this.endTime = time;
    }

    public void setIndex(int i) {
        this.index = i;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    /**
     * Returns the value stored by setDuration; it is not computed from startTime and endTime.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long l) {
        this.duration = l;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean b) {
        this.visible = b;
    }

    public int getState() {
        return state;
    }

    public void setState(int i) {
        this.state = i;
    }

    public void setRawBytes(byte[] bytes) {
        this.rawBytes = bytes;
    }

    /**
     * Returns the stored array itself, so writes into it change this object's contents.
     */
    public char[] getChars() {
        return chars;
    }

    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setActive(boolean b) {
        this.active = b;
    }

    public void setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public RequestListener getListener() {
        return listener;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean b) {
        this.enabled = b;
    }
}
