/*
 * Immutable instant holding a fixed millisecond value, captured from
 * DateTimeUtils.currentTimeMillis when no value is given.
 */
package o;

import java.io.Serializable;

public final class FixedInstant extends AbstractInstant implements Serializable
{
    private final long millis;
    
    public FixedInstant() {
        this.millis = DateTimeUtils.currentTimeMillis();
    }
    
    public FixedInstant(final long instant) {
        this.millis = instant;
    }
    
    @Override
    public long getMillis() {
        return this.millis;
    }
    
    @Override
    public Chronology getChronology() {
        // Reports the current chronology, whereas the conversions below use the storage default.
        return ChronologyUtils.getCurrent();
    }
    
    @Override
    public DateTime toDateTime() {
        return new DateTime(this.getMillis(), ChronologyUtils.getStorageDefault());
    }
    
    @Override
    public MutableDateTime toMutableDateTime() {
        return new MutableDateTime(this.getMillis(), ChronologyUtils.getStorageDefault());
    }
    
    @Override
    public FixedInstant toInstant() {
        // The instance is immutable, so it serves as its own instant.
        return this;
    }
}
