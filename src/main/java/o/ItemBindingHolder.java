/*
 * Item holder that exposes its BindingTarget and receives animation pause events.
 */
package o;

public interface ItemBindingHolder extends AnimationPauseListener {

    BindingTarget getBinding();
}
