package o;

public abstract class MillisSource extends BaseSource
{
    protected abstract long getMillis();
}
