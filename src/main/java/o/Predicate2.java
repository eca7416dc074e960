/*
 * Adds a boolean test on P inputs to a Mapper from P to R.
 */
package o;

public interface Predicate2<P, R> extends Mapper<P, R> {
    boolean test(P t);
}
