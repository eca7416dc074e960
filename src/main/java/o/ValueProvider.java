/*
 * Narrows getValue so its result is typed to a ValueProvider subtype.
 */
package o;

public interface ValueProvider extends ValueSource {
	@Override
	ValueSource.Result<? extends ValueProvider> getValue();
}
