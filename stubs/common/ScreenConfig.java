package common;

import java.io.Serializable;

/**
 * Stand-in for Zendesk's screen configuration type (not served), under the name common.ConfigurationStore gives it:
 * a configuration travels in bundles and intents, so it is Serializable.
 */
public interface ScreenConfig extends Serializable {
}
