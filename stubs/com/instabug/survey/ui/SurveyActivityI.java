// Stand-in for Instabug Surveys' base survey activity (Instabug SDK internals, not served by the registry): the presenter,
// survey and content view SurveyActivity reads, and the view-state hook it implements. No Instabug
// runs here, so nothing hands it a survey.
package com.instabug.survey.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.instabug.survey.models.Survey;

public abstract class SurveyActivityI extends AppCompatActivity {
    protected SurveyPresenter presenter;
    protected Survey survey;
    protected View contentView;

    protected abstract void restoreViewState(Bundle savedInstanceState);
}
