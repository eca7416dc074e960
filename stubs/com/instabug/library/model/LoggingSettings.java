// Stand-in for Instabug's LoggingSettings (Instabug SDK internals, not served by the registry): the disk-logging level and file sizes,
// read from JSON under the stand-in's own keys.
package com.instabug.library.model;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingSettings {
    private int level = 0;
    private long maxFileSize = 20000L;
    private long nearLimitFileSize = 5000L;

    public void fromJson(String json) throws JSONException {
        fromJsonObject(new JSONObject(json));
    }

    public void fromJsonObject(JSONObject json) throws JSONException {
        level = json.optInt("level", level);
        maxFileSize = json.optLong("max_file_size", maxFileSize);
        nearLimitFileSize = json.optLong("near_limit_file_size", nearLimitFileSize);
    }

    public int getLevel() {
        return level;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }

    public long getNearLimitFileSize() {
        return nearLimitFileSize;
    }
}
