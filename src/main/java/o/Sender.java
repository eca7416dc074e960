package o;

/**
 * What sends the values a ResultHandler receives.
 */
public interface Sender {
}
