package o;

/**
 * Time zone by id, resolved through joda-time's zone database.
 */
public final class DateTimeZone
{
    public static final DateTimeZone UTC = new DateTimeZone(org.joda.time.DateTimeZone.UTC);
    private final org.joda.time.DateTimeZone zone;

    private DateTimeZone(final org.joda.time.DateTimeZone zone) {
        this.zone = zone;
    }

    public static DateTimeZone utc() {
        return DateTimeZone.UTC;
    }

    /**
     * Throws IllegalArgumentException for an id the database does not know.
     */
    public static DateTimeZone forID(final String id) {
        return new DateTimeZone(org.joda.time.DateTimeZone.forID(id));
    }

    public String getID() {
        return this.zone.getID();
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof DateTimeZone && this.zone.equals(((DateTimeZone)other).zone);
    }

    @Override
    public int hashCode() {
        return this.zone.hashCode();
    }

    @Override
    public String toString() {
        return this.getID();
    }
}
