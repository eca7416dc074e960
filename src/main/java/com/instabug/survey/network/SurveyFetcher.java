package com.instabug.survey.network;

import android.content.Context;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;
import com.instabug.survey.models.Survey;
import com.instabug.survey.network.service.SurveyService;
import com.instabug.survey.settings.SurveyCache;
import com.instabug.survey.utils.SurveyUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SurveyFetcher {

    private FetchCallback listener;

    public interface FetchCallback {
        void onSuccess(List<Survey> surveys);

        void onError(Throwable error);
    }

    public SurveyFetcher(FetchCallback listener) {
        this.listener = listener;
    }

    // True when more than 10 seconds passed since the last fetch
    private boolean isFetchDue() {
        return TimeUtils.currentTimeMillis() - SurveyCache.getLastFetchedAt() > 10000L;
    }

    public void fetchSurveys(Context context, String token) {
        if (SurveyUtils.isSurveysFeatureEnabled() && isFetchDue()) {
            SurveyService.getInstance().fetchSurveys(token, new Request.Callbacks() {
                public void handleResponse(JSONObject o) {
                    try {
                        SurveyCache.setLastFetchedAt(TimeUtils.currentTimeMillis());
                        if (o != null) {
                            List<Survey> surveys = Survey.fromJson(o);
                            surveys.addAll(Survey.getPausedSurveysFromJson(o));
                            listener.onSuccess(surveys);
                        } else {
                            listener.onError(new NullPointerException("Json response is null"));
                        }
                    } catch (JSONException e) {
                        listener.onError(e);
                    }
                }

                public void handleError(Throwable error) {
                    listener.onError(error);
                }

                @Override
                public void onSucceeded(Object o) {
                    handleResponse((JSONObject) o);
                }

                @Override
                public void onFailed(Object o) {
                    handleError((Throwable) o);
                }

            });
        }
    }
}
