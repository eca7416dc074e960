// Stand-in for Instabug Surveys' survey presenter (Instabug SDK internals, not served by the registry): it keeps the
// view type the survey screen is shown in.
package com.instabug.survey.ui;

public class SurveyPresenter {
    private SurveyViewType viewType = SurveyViewType.PARTIAL;

    public void setViewType(SurveyViewType viewType, boolean shouldAnimate) {
        this.viewType = viewType;
    }
}
