package o;

/**
 * An instant on the time line (joda-time's AbstractInstant): its milliseconds, the chronology they
 * are read in, and its forms as a date-time.
 */
public abstract class AbstractInstant {
    public abstract long getMillis();

    public abstract Chronology getChronology();

    public abstract DateTime toDateTime();

    public abstract MutableDateTime toMutableDateTime();

    public abstract AbstractInstant toInstant();
}
