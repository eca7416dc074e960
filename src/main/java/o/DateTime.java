package o;

/**
 * A date-time (joda-time's DateTime): an instant in milliseconds read in a chronology.
 */
public final class DateTime {
    private final long millis;
    private final Chronology chronology;

    public DateTime(long millis, Chronology chronology) {
        this.millis = millis;
        this.chronology = chronology;
    }
}
