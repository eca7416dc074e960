package o;

/**
 * The type o.CoordinatedRequest extends; no caller reads a member of it.
 */
public interface Requestable {
}
