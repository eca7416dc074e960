package o;

import java.util.Locale;

/**
 * A field of the chronology (joda-time's DateTimeField): reads, sets, adds and rounds its value in
 * an instant given in milliseconds; o.DelegatedDateTimeField forwards to one.
 */
public abstract class DateTimeField {
    public abstract DateTimeFieldType getType();

    public abstract String getName();

    public abstract boolean isSupported();

    public abstract int get(long millis);

    public abstract String getAsText(long millis, Locale locale);

    public abstract String getAsText(ReadablePartial partial, Locale locale);

    public abstract String getAsText(int fieldValue, Locale locale);

    public abstract String getAsShortText(long millis, Locale locale);

    public abstract String getAsShortText(ReadablePartial partial, Locale locale);

    public abstract String getAsShortText(int fieldValue, Locale locale);

    public abstract long add(long millis, int amount);

    public abstract long add(long millis, long amount);

    public abstract long set(long millis, int value);

    public abstract long set(long millis, String text, Locale locale);

    public abstract DurationField getDurationField();

    public abstract DurationField getRangeDurationField();

    public abstract boolean isLeap(long millis);

    public abstract DurationField getLeapDurationField();

    public abstract int getMinimumValue();

    public abstract int getMaximumValue();

    public abstract int getLeapAmount(long millis);

    public abstract int getMaximumTextLength(Locale locale);

    public abstract long roundFloor(long millis);

    public abstract long roundCeiling(long millis);

    public abstract long roundHalfFloor(long millis);

    public abstract long roundHalfCeiling(long millis);

    public abstract long roundHalfEven(long millis);

    public abstract long remainder(long millis);
}
