/*
 * Presents a time field whose value is the floor quotient of a wrapped field's value by a fixed
 * divisor of at least 2, so each unit here covers divisor units of the wrapped field. Reads divide
 * the wrapped value. Adds and sets multiply back and delegate to the wrapped field, and a set
 * keeps the wrapped value's floor remainder unchanged. Bounds are computed once in the constructor
 * from the wrapped field's bounds.
 */
package o;

public class DividedField extends DecoratingField {
    final TimeDuration remainderField;
    final TimeDuration rangeField;
    final int divisor;
    private final int minQuotient;
    private final int maxQuotient;

    public DividedField(TimeField baseDateTimeField, TimeFieldType type, int n) {
        this(baseDateTimeField, baseDateTimeField.getDurationField(), type, n);
    }

    public DividedField(TimeField baseDateTimeField, TimeDuration durationField,
                        TimeFieldType type, int n) {
        super(baseDateTimeField, type);
        if (n < 2) throw new IllegalArgumentException("The divisor must be at least 2");

        TimeDuration remField = baseDateTimeField.getRangeDurationField();
        if (remField == null) {
            this.remainderField = null;
        } else {
            // The range duration is the wrapped field's range duration, unscaled.
            this.remainderField = remField;
        }
        // One unit of this field's duration spans n units of the given duration.
        this.rangeField = durationField == null ? null
                : new ScaledDuration(durationField, type.getDurationType(), n);
        this.divisor = n;

        // Floor division, so negative bounds round toward negative infinity
        int i = baseDateTimeField.getMinimumValue();
        // Example: wrapped bounds 0..59 with n = 10 give 0..5; a minimum of -1 gives (0 / 10) - 1
        // = -1, not the 0 that plain division would give.
        int min = i >= 0 ? i / n : ((i + 1) / n) - 1;

        i = baseDateTimeField.getMaximumValue();
        int max = i >= 0 ? i / n : ((i + 1) / n) - 1;

        this.minQuotient = min;
        this.maxQuotient = max;
    }

    @Override
    public TimeDuration getDurationField() {
        if (this.rangeField != null) {
            return this.rangeField;
        }
        return super.getDurationField();
    }

    @Override
    public int get(long instant) {
        int div = getWrappedField().get(instant);
        if (div >= 0) {
            return div / this.divisor;
        } else {
            // This follows the same floor rule as the bounds: with divisor 10, -1 gives -1, -10
            // gives (-9 / 10) - 1 = -1, and -11 gives -2.
            return ((div + 1) / this.divisor) - 1;
        }
    }

    @Override
    public long add(long instant, int value) {
        // One unit here is divisor units of the wrapped field, so adding 2 with divisor 10 adds
        // 20.
        return getWrappedField().add(instant, (value * this.divisor));
    }

    @Override
    public long add(long instant, long value) {
        return getWrappedField().add(instant, (value * this.divisor));
    }

    @Override
    public long set(long instant, int values) {
        FieldChecks.verifyValueBounds(this, values, this.minQuotient, this.maxQuotient);
        // The low part is kept: with divisor 10, setting 4 when the wrapped value is 37 gives 40 +
        // 7 = 47.
        int rem = floorRemainder(getWrappedField().get(instant));
        return getWrappedField().set(instant, (values * this.divisor) + rem);
    }

    @Override
    public TimeDuration getRangeDurationField() {
        return this.remainderField;
    }

    @Override
    public int getMinimumValue() {
        return this.minQuotient;
    }

    @Override
    public int getMaximumValue() {
        return this.maxQuotient;
    }

    @Override
    public long roundFloor(long instant) {
        TimeField field = getWrappedField();
        // The remainder is dropped first (37 becomes 30 with divisor 10), and then the result is
        // floored within the wrapped field.
        return field.roundFloor(field.set(instant, get(instant) * divisor));
    }

    @Override
    public long remainder(long instant) {
        return set(instant, get(getWrappedField().remainder(instant)));
    }

    private int floorRemainder(int value) {
        if (value >= 0) {
            return value % this.divisor;
        } else {
            // The floor remainder always lies in 0..divisor-1: with divisor 3, -1 maps to 2 + 0 =
            // 2, matching -1 = -1 * 3 + 2.
            return divisor - 1 + (value + 1) % divisor;
        }
    }
}
