/*
 * Two-valued mode, Session or None, with no fields or behaviour.
 */
package o;

public enum SessionMode {
    Session,
    None
}
