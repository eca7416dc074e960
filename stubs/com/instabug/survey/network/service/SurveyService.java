// Stand-in for Instabug's survey service (Instabug Surveys SDK, not served by the registry; no Instabug server here): a fetch fails.
package com.instabug.survey.network.service;

import com.instabug.library.networkv2.request.Request;
import java.io.IOException;

public class SurveyService {
    private static final SurveyService INSTANCE = new SurveyService();

    public static SurveyService getInstance() {
        return INSTANCE;
    }

    public void fetchSurveys(String token, Request.Callbacks callbacks) {
        callbacks.onFailed(new IOException("no Instabug server"));
    }
}
