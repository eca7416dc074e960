package o;

/**
 * Calendar system as FieldType.getField reads it: one duration field for each of the twelve
 * standard units.
 */
public abstract class Chronology
{
    public abstract DurationField eras();

    public abstract DurationField centuries();

    public abstract DurationField weekyears();

    public abstract DurationField years();

    public abstract DurationField months();

    public abstract DurationField weeks();

    public abstract DurationField days();

    public abstract DurationField halfdays();

    public abstract DurationField hours();

    public abstract DurationField minutes();

    public abstract DurationField seconds();

    public abstract DurationField millis();
}
