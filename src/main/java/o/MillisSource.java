/*
 * Abstract BaseSource whose subclasses supply a long value through getMillis.
 */
package o;

public abstract class MillisSource implements BaseSource
{
    protected abstract long getMillis();
}
