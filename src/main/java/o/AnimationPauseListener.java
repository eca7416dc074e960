package o;

/** The listener ItemBindingHolder extends. */
public interface AnimationPauseListener {
}
