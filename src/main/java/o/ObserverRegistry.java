package o;

/** Decides whether a subscriber hears of a change from the old value to the new one (Suas' Filter). */
public interface ObserverRegistry<T> {
    boolean filter(T oldValue, T newValue);
}
