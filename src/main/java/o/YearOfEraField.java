/*
 * Presents a calendar's year as a year of era starting at 1, reading and writing through the
 * wrapped year field and converting non-positive years on the way.
 */
package o;

final class YearOfEraField extends DecoratedField {
    private final BaseCalendar delegate;

    YearOfEraField(TimeField wrappedField, BaseCalendar calendar) {
        super(wrappedField, TimeFieldType.yearOfEra());
        this.delegate = calendar;
    }

    public SpanField getRangeField() {
        return this.delegate.eras();
    }

    public int getMinimumValue() {
        return 1;
    }

    public int get(long j) {
        int value = getWrappedField().get(j);
        // Years 0 and -1 read as 1 and 2, counting backward in the earlier era.
        return value <= 0 ? 1 - value : value;
    }

    public long add(long j, int i) {
        return getWrappedField().add(j, i);
    }

    public long add(long j, long j2) {
        return getWrappedField().add(j, j2);
    }

    public long set(long j, int i) {
        FieldChecks.checkBounds(this, i, 1, getMaximumValue());
        // The current instant's era decides the sign: setting 2 on an instant in year 0 stores 1 -
        // 2 = -1.
        if (this.delegate.getYear(j) <= 0) {
            i = 1 - i;
        }
        return super.set(j, i);
    }

    public int getMaximumValue() {
        return getWrappedField().getMaximumValue();
    }

    public long floor(long j) {
        return getWrappedField().floor(j);
    }

    public long ceiling(long j) {
        return getWrappedField().ceiling(j);
    }

    public long remainder(long j) {
        return getWrappedField().remainder(j);
    }
}
