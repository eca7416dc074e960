/*
 * Abstract BaseHolder subtype whose only code passes the constructor value to BaseHolder.
 */
package o;

public abstract class ValueHolder<T> extends BaseHolder<T> {
    protected ValueHolder(T t) {
        super(t);
    }
}
