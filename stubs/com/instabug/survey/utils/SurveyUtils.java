// Stand-in for Instabug's survey utilities (Instabug Surveys SDK, not served by the registry): surveys are on while the SDK and they are.
package com.instabug.survey.utils;

import com.instabug.library.Instabug;
import com.instabug.survey.settings.SurveyDisplayState;

public class SurveyUtils {
    public static boolean isSurveysFeatureEnabled() {
        return Instabug.isEnabled() && SurveyDisplayState.getInstance().isEnabled();
    }
}
