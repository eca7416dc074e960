package o;

/**
 * The state ReflectiveKeyListener passes on with each key event; it reads no member of it.
 */
public interface KeyListenerState {
}
