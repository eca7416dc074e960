/*
 * Interface extending updateConstraints that adds a single boolean query, isEnabled.
 */
package o;

public interface FeatureToggle extends updateConstraints {
    boolean isEnabled();
}
