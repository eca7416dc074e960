package o;

/** Picks the part of the state a subscriber listens to (Suas' StateSelector). */
public interface Selector<E> {
    E select(State state);
}
