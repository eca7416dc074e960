package o;

/**
 * Time zone rules under a key: the name and the two offsets in force at an instant, and where the
 * offsets change around an instant.
 */
public abstract class Timeline
{
    private final String key;

    protected Timeline(final String key) {
        if (key == null) {
            throw new IllegalArgumentException("Key must not be null");
        }
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }

    public abstract String getText(long when);

    public abstract int getFirst(long when);

    public abstract int getSecond(long when);

    public abstract int getFirstValue(long when);

    public abstract long adjustLow(long inputTime);

    public abstract long adjustHigh(long inputTime);

    public abstract boolean isValid();

    @Override
    public String toString() {
        return this.getKey();
    }
}
