/*
 * Holds a value that only the creating thread can read. The constructor records the current
 * thread, hasValue compares against it, and getValue throws on any other thread.
 */
package o;

class ThreadConfinedValue<T> {

    private final T value;
    private final Thread thread;

    ThreadConfinedValue(T value) {
        this.value = value;
        this.thread = Thread.currentThread();
    }

    public boolean hasValue() {
        return this.thread == Thread.currentThread();
    }

    public T getValue() {
        if (!this.hasValue()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return this.value;
    }

}
