package o;

/**
 * Maps a value of P to a result of R.
 */
public interface Mapper<P, R> {
    R invoke(P p);
}
