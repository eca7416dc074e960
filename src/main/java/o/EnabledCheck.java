package o;

/**
 * Whether something is enabled.
 */
public interface EnabledCheck {
    boolean isEnabled();
}
