/*
 * Callback that receives each new value it is subscribed to.
 */
package o;

public interface StateListener<E> {
    void update(E newState);
}
