package o;

/**
 * An entry built for one thread, holding the values it was last given.
 */
abstract class ThreadBoundEntry<T>
{
    final String[] values;
    final Thread ownerThread;

    protected ThreadBoundEntry(final String[] values) {
        this.values = values;
        this.ownerThread = Thread.currentThread();
    }
}
