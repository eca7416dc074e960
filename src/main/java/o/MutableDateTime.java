package o;

/**
 * A date-time that can be moved (joda-time's MutableDateTime): an instant in milliseconds read in
 * a chronology.
 */
public class MutableDateTime {
    private long millis;
    private Chronology chronology;

    public MutableDateTime(long millis, Chronology chronology) {
        this.millis = millis;
        this.chronology = chronology;
    }
}
