// Stand-in for Instabug's NonFatalsSettings (Instabug SDK internals, not served by the registry): keeps the feature's settings JSON as given.
package com.instabug.library.diagnostics.nonfatals.settings;

import org.json.JSONException;
import org.json.JSONObject;

public class NonFatalsSettings {
    private JSONObject json = new JSONObject();

    public void fromJsonObject(JSONObject json) {
        this.json = json;
    }

    public void fromJson(String json) throws JSONException {
        fromJsonObject(new JSONObject(json));
    }
}
