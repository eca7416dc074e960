package o;

/**
 * Base converter whose defaults delegate to DateTimeUtils and ChronologyUtils; obj is ignored
 * by all three methods shown.
 */
public abstract class Converter implements org.joda.time.convert.Converter {
    public long convertToLong(Object obj, Chronology context) {
        return DateTimeUtils.currentTimeMillis();
    }

    protected Converter() {
    }

    public Chronology convert(Object obj, DateTimeZone scope) {
        return ChronologyUtils.forZone(scope);
    }

    public Chronology convertBack(Object obj, Chronology context) {
        return DateTimeUtils.getChronology(context);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Converter[");
        // Guards against a null supportedType, which prints as "Converter[null]" and not a
        // NullPointerException.
        sb.append(getSupportedType() == null ? "null" : getSupportedType().getName());
        sb.append("]");
        return sb.toString();
    }
}
