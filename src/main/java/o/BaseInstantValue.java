/*
 * Instant base whose get and getMaximum read the chronology's field and range field at this
 * instant's millis.
 */
package o;

import org.joda.convert.ToString;

public abstract class BaseInstantValue extends AbstractInstant implements InstantProvider
{
    protected BaseInstantValue() {
    }
    
    public int get() {
        return this.getChronology().getField().get(this.getMillis());
    }
    
    public int getMaximum() {
        return this.getChronology().getRangeField().get(this.getMillis());
    }
    
    @Override
    @ToString
    public String toString() {
        // Overrides only to attach the Joda-Convert @ToString marker.
        return super.toString();
    }
}
