package app;

/**
 * The host of a BaseAnimation; Listener is what a BaseAnimation is made with. No caller reads a member.
 */
public interface AnimationHost {

    interface Listener {
    }
}
