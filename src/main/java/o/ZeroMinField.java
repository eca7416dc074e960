/*
 * Wraps a time field whose range starts at 0 and presents it as running from 1 to its maximum plus
 * one. A wrapped 0 is shown as that new top value, e.g. a 0–23 hour read as 1–24. The constructor
 * rejects any field whose minimum is not 0. Reads and set relabel values; add, rounding, leap and
 * remainder calls go straight to the wrapped field.
 */
package o;

public final class ZeroMinField extends DecoratedTimeField {
    public ZeroMinField(TimeField field, TimeFieldType type) {
        super(field, type);
        if (field.getMinimumValue() != 0) {
            throw new IllegalArgumentException("Wrapped field's minumum value must be zero");
        }
    }

    // a wrapped value of zero is reported as the maximum
    @Override
    public int getValue(long j) {
        int value = getWrappedField().getValue(j);
        // With a wrapped maximum of 23, a wrapped 0 reads as 24 and 5 stays 5.
        return value == 0 ? getMaximumValue() : value;
    }

    @Override
    public long add(long j, int i) {
        // Adding an offset gives the same instant in both numberings, so no relabeling is needed.
        return getWrappedField().add(j, i);
    }

    @Override
    public long add(long j, long j2) {
        return getWrappedField().add(j, j2);
    }

    @Override
    public long set(long j, int i) {
        int maximum = getMaximumValue();
        // Accepts only 1 to maximum, so 0 is out of range here even though the wrapped field
        // allows it.
        FieldChecks.verifyValueBounds(this, i, 1, maximum);
        if (i == maximum) {
            // Setting the top value, e.g. 24, stores 0 in the wrapped field, undoing the mapping
            // in getValue.
            i = 0;
        }
        return getWrappedField().set(j, i);
    }

    @Override
    public boolean isLeap(long j) {
        return getWrappedField().isLeap(j);
    }

    @Override
    public TimeDurationField getLeapDurationField() {
        return getWrappedField().getLeapDurationField();
    }

    @Override
    public int getMaximumValue() {
        // One above the wrapped maximum because 0 moved to the top, e.g. 23 becomes 24.
        return getWrappedField().getMaximumValue() + 1;
    }

    @Override
    public int getMinimumValue() {
        return 1;
    }

    @Override
    public int getMaximumValue(long j) {
        // Same shift for the instant-specific maximum.
        return getWrappedField().getMaximumValue(j) + 1;
    }

    @Override
    public long roundFloor(long j) {
        // Relabeling values does not move field boundaries, so rounding uses the wrapped field
        // directly.
        return getWrappedField().roundFloor(j);
    }

    @Override
    public long roundCeiling(long j) {
        return getWrappedField().roundCeiling(j);
    }

    @Override
    public long roundHalfFloor(long j) {
        return getWrappedField().roundHalfFloor(j);
    }

    @Override
    public long roundHalfCeiling(long j) {
        return getWrappedField().roundHalfCeiling(j);
    }

    @Override
    public long roundHalfEven(long j) {
        return getWrappedField().roundHalfEven(j);
    }

    @Override
    public long remainder(long j) {
        return getWrappedField().remainder(j);
    }
}
