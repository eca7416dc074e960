package o;

/**
 * Holds no state and cannot be created; the private constructor blocks instantiation.
 */
public final class Utils {

	private Utils() {
	}
}
