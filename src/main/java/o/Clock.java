package o;

/**
 * The current time. TaskScheduler reads it through currentTimeMillis; DateTimeUtils reads it as an
 * instant, with no chronology of its own, so the storage default applies.
 */
public class Clock
{
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getMillis() {
        return this.currentTimeMillis();
    }

    public Chronology getChronology() {
        return null;
    }
}
