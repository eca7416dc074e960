/*
 * Abstract duration unit whose subclasses supply add; subtraction is built on add by negating the
 * amount.
 */
package o;

public abstract class DurationField implements Comparable<DurationField>
{
    public abstract boolean isSupported();
    
    public abstract boolean isPrecise();
    
    public abstract long getUnitMillis();
    
    public abstract FieldType getType();
    
    public abstract long add(final long p0, final int p1);
    
    public abstract long add(final long p0, final long p1);
    
    public long subtract(final long instant, final int value) {
        // Negating Integer.MIN_VALUE overflows back to itself, so it is widened first:
        // -(-2147483648L) is 2147483648, which fits a long.
        if (value == Integer.MIN_VALUE) {
            return this.subtract(instant, (long)value);
        }
        return this.add(instant, -value);
    }
    
    public long subtract(final long instant, final long value) {
        // No wider type exists, so this case throws instead of adding a wrong amount.
        if (value == Long.MIN_VALUE) {
            throw new ArithmeticException("Long.MIN_VALUE cannot be negated");
        }
        return this.add(instant, -value);
    }
}
