package o;

/** A registered listener of o.ListenerRegistry, from input type T to result type R; the registry calls none of its members. */
public interface Listener<T, R> {
}
