/*
 * Holds non-fatal reporting settings in a lazily created singleton. updateSettings parses a JSON
 * object and persists its string form. getSettings reloads from the persisted copy on every call,
 * so the stored JSON replaces the in-memory value whenever it exists.
 */
package com.instabug.library.internal.resolver;

import com.instabug.library.diagnostics.nonfatals.settings.NonFatalsSettings;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class NonFatalsFeatureResolver {

    private volatile NonFatalsSettings nonFatalsSettings;

    private static NonFatalsFeatureResolver instance;

    public static NonFatalsFeatureResolver getInstance() {
        synchronized (NonFatalsFeatureResolver.class) {
            if (instance == null) {
                instance = new NonFatalsFeatureResolver();
            }
            return instance;
        }
    }

    public void updateSettings(JSONObject featuresSettingsJsonObject) throws JSONException {
        if (featuresSettingsJsonObject == null) {
            // A null object clears only the in-memory value; the persisted copy is kept, so the
            // next getSettings call restores it.
            nonFatalsSettings = null;
            return;
        }
        // If parsing throws, the field keeps its old value and nothing is persisted.
        nonFatalsSettings = parseSettings(featuresSettingsJsonObject);

        //persist received settings
        SettingsManager.getInstance().setNonFatalsFeatureSettings(featuresSettingsJsonObject.toString());
    }

    private NonFatalsSettings parseSettings(JSONObject fatalsSettingsJsonObject) throws JSONException {
        NonFatalsSettings nonFatalsSettings = new NonFatalsSettings();
        nonFatalsSettings.fromJsonObject(fatalsSettingsJsonObject);
        return nonFatalsSettings;
    }

    public NonFatalsSettings getSettings() {
        try {
            // reload the persisted settings
            String persistedSettingsJson = SettingsManager.getInstance().getNonFatalsFeatureSettings();
            if (persistedSettingsJson != null) {
                NonFatalsSettings persistedNonFatalsSettings = new NonFatalsSettings();
                persistedNonFatalsSettings.fromJson(persistedSettingsJson);
                nonFatalsSettings = persistedNonFatalsSettings;
            }
        } catch (Exception e) {
            // On a read or parse failure the previous in-memory value is returned unchanged, and
            // that value may be null.
            InstabugSDKLogger.e("IBG-Core", "Something went wrong while getting NonFatals settings", e);
        }
        return nonFatalsSettings;
    }
}
