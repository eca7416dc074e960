/*
 * Declares a generic hook that maps a SelectionEvent to a value of type E.
 */
package shared;

public interface DataSelector<E> {
    E selectData(SelectionEvent event);
}
