// Stand-in for Instabug's SettingsManager (Instabug SDK internals, not served by the registry): the persisted feature settings, kept in memory.
package com.instabug.library.settings;

public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    private volatile String nonFatalsFeatureSettings;
    private volatile String loggingFeatureSettings;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void setNonFatalsFeatureSettings(String json) {
        nonFatalsFeatureSettings = json;
    }

    public String getNonFatalsFeatureSettings() {
        return nonFatalsFeatureSettings;
    }

    public void setLoggingFeatureSettings(String json) {
        loggingFeatureSettings = json;
    }

    public String getLoggingFeatureSettings() {
        return loggingFeatureSettings;
    }
}
