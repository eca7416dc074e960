package app;

/**
 * Base of the saved-state holders; it declares no members of its own.
 */
public abstract class BaseState {
}
