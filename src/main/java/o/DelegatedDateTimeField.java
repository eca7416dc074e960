/*
 * Wraps another DateTimeField and forwards its values, text, arithmetic and rounding to it. The
 * caller may replace two things: the reported field type, which also drives getName and toString,
 * and the range duration field. When either override is absent, the wrapped field's own value is
 * used, so a wrapper built from a field alone reports that field's type. The wrapped field is
 * fixed at construction and is never null.
 */
package o;

import java.io.Serializable;
import java.util.Locale;

public class DelegatedDateTimeField extends DateTimeField implements Serializable {
    private final DateTimeFieldType type;
    private final DateTimeField field;
    /**
     * Optional override for getRangeDurationField; null means the wrapped field's range field is
     * used.
     */
    private final DurationField rangeField;

    public DelegatedDateTimeField(DateTimeField field) {
        this(field, (DateTimeFieldType) null);
    }

    public DelegatedDateTimeField(DateTimeField field, DateTimeFieldType type) {
        this(field, (DurationField) null, type);
    }

    /**
     * A null field throws IllegalArgumentException before any member is assigned, while the other
     * two arguments may be null. For example, passing a field with a null type and a null range
     * gives a wrapper whose getType equals field.getType().
     */
    public DelegatedDateTimeField(DateTimeField field, DurationField rangeField, DateTimeFieldType type) {
        if (field != null) {
            this.field = field;
            this.rangeField = rangeField;
            type = type == null ? field.getType() : type;
            this.type = type;
            return;
        }
        throw new IllegalArgumentException("The field must not be null");
    }

    public DateTimeFieldType getType() {
        return this.type;
    }

    /**
     * The name is read from the stored type rather than from the wrapped field, so a type override
     * changes the name returned here and in toString.
     */
    public String getName() {
        return this.type.getName();
    }

    public boolean isSupported() {
        return this.field.isSupported();
    }

    public int get(long millis) {
        return this.field.get(millis);
    }

    public String getAsText(long millis, Locale locale) {
        return this.field.getAsText(millis, locale);
    }

    public String getAsText(ReadablePartial partial, Locale locale) {
        return this.field.getAsText(partial, locale);
    }

    public String getAsText(int fieldValue, Locale locale) {
        return this.field.getAsText(fieldValue, locale);
    }

    public String getAsShortText(long millis, Locale locale) {
        return this.field.getAsShortText(millis, locale);
    }

    public String getAsShortText(ReadablePartial partial, Locale locale) {
        return this.field.getAsShortText(partial, locale);
    }

    public String getAsShortText(int fieldValue, Locale locale) {
        return this.field.getAsShortText(fieldValue, locale);
    }

    public long add(long millis, int amount) {
        return this.field.add(millis, amount);
    }

    public long add(long millis, long amount) {
        return this.field.add(millis, amount);
    }

    public long set(long millis, int value) {
        return this.field.set(millis, value);
    }

    public long set(long millis, String text, Locale locale) {
        return this.field.set(millis, text, locale);
    }

    /**
     * Unlike the range field, the duration field cannot be overridden and always comes from the
     * wrapped field.
     */
    public DurationField getDurationField() {
        return this.field.getDurationField();
    }

    public DurationField getRangeDurationField() {
        // For example, a wrapper built with a non-null range R returns R. Either shorter
        // constructor leaves the range null, so the wrapped field's own range field is returned.
        DurationField range = this.rangeField;
        return range != null ? range : this.field.getRangeDurationField();
    }

    public boolean isLeap(long millis) {
        return this.field.isLeap(millis);
    }

    public DurationField getLeapDurationField() {
        return this.field.getLeapDurationField();
    }

    public int getMinimumValue() {
        return this.field.getMinimumValue();
    }

    public int getMaximumValue() {
        return this.field.getMaximumValue();
    }

    public int getLeapAmount(long millis) {
        return this.field.getLeapAmount(millis);
    }

    public int getMaximumTextLength(Locale locale) {
        return this.field.getMaximumTextLength(locale);
    }

    public long roundFloor(long millis) {
        return this.field.roundFloor(millis);
    }

    public long roundCeiling(long millis) {
        return this.field.roundCeiling(millis);
    }

    public long roundHalfFloor(long millis) {
        return this.field.roundHalfFloor(millis);
    }

    public long roundHalfCeiling(long millis) {
        return this.field.roundHalfCeiling(millis);
    }

    public long roundHalfEven(long millis) {
        return this.field.roundHalfEven(millis);
    }

    public long remainder(long millis) {
        return this.field.remainder(millis);
    }

    public String toString() {
        return "DateTimeField[" + getName() + "]";
    }
}
