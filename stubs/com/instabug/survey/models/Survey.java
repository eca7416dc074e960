// Stand-in for Instabug's survey model (Instabug Surveys SDK, not served by the registry): a survey's id, title and type from the fetch answer.
package com.instabug.survey.models;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Survey {
    private final long id;
    private final String title;
    private final String type;

    Survey(JSONObject json) throws JSONException {
        this.id = json.getLong("id");
        this.title = json.optString("title");
        this.type = json.optString("type");
    }

    /** A survey that asks for a store rating. */
    public boolean isStoreRatingSurvey() {
        return "store_rating".equals(type);
    }

    public static List<Survey> fromJson(JSONObject response) throws JSONException {
        return read(response.optJSONArray("surveys"));
    }

    public static List<Survey> getPausedSurveysFromJson(JSONObject response) throws JSONException {
        return read(response.optJSONArray("paused"));
    }

    private static List<Survey> read(JSONArray array) throws JSONException {
        List<Survey> surveys = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            surveys.add(new Survey(array.getJSONObject(i)));
        }
        return surveys;
    }
}
