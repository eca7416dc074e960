/*
 * A Timeline whose text and two int values stay the same at every instant: each getter ignores its
 * time argument, both adjust methods return the time unchanged, and isValid is always true.
 */
package o;

public final class FixedTimeline extends Timeline {

    private final int first;
    private final String text;
    private final int second;

    public FixedTimeline(String key, String text, int first, int second) {
        super(key);
        this.text = text;
        this.first = first;
        this.second = second;
    }

    @Override
    public String getText(long when) {
        return text;
    }

    @Override
    public int getFirst(long when) {
        return first;
    }

    @Override
    public int getSecond(long when) {
        return second;
    }

    @Override
    public int getFirstValue(long when) {
        return first;
    }

    @Override
    public long adjustLow(long inputTime) {
        return inputTime;
    }

    @Override
    public long adjustHigh(long inputTime) {
        return inputTime;
    }

    /**
     * Compares key, second and first but not text, so two instances that differ only in text count
     * as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof FixedTimeline) {
            FixedTimeline that = (FixedTimeline) object;
            return getKey().equals(that.getKey())
                    && second == that.second
                    && first == that.first;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; for example, a key hashing to 10 with first 2 and
        // second 1 gives 10 + 37 + 62 = 109.
        return getKey().hashCode() + second * 37 + first * 31;
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
