package com.instabug.survey.settings;

import com.instabug.survey.callbacks.OnDismissCallback;
import com.instabug.survey.callbacks.OnFinishCallback;
import com.instabug.survey.callbacks.OnShowCallback;

public class SurveyDisplayState {
    private static SurveyDisplayState instance;

    private boolean enabled = true;
    private boolean optOut = false;
    private String token;
    private boolean shown = false;
    private boolean completed = false;

    private boolean fallback = false;
    //Three-way override flag: null = use fallback
    private Boolean overrideFlag = null;

    private OnFinishCallback finishCallback;
    private OnDismissCallback dismissCallback;
    private OnShowCallback showCallback;

    private SurveyDisplayState() {
    }

    public static SurveyDisplayState getInstance() {
        synchronized (SurveyDisplayState.class) {
            if (instance == null) {
                createInstance();
            }
            return instance;
        }
    }

    static void createInstance() {
        synchronized (SurveyDisplayState.class) {
            if (instance == null) {
                instance = new SurveyDisplayState();
            }
        }
    }

    public static void clearInstance() {
        synchronized (SurveyDisplayState.class) {
            instance = null;
        }
    }

    public void setFinishCallback(OnFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    public void setShowCallback(OnShowCallback showCallback) {
        this.showCallback = showCallback;
    }

    public void setDismissCallback(OnDismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShown() {
        this.shown = true;
    }

    public void setToken(String token) {
        this.token = token;
    }

    void setFallback(boolean fallback) {
        this.fallback = fallback;
    }

    public void setOverrideFlag(boolean overrideFlag) {
        this.overrideFlag = overrideFlag;
    }

    public void setCompleted() {
        this.completed = true;
    }

    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public OnDismissCallback getDismissCallback() {
        return dismissCallback;
    }

    public OnFinishCallback getFinishCallback() {
        return finishCallback;
    }

    public OnShowCallback getShowCallback() {
        return showCallback;
    }

    public boolean resolveOverride() {
        return overrideFlag != null ? overrideFlag : fallback;
    }

    public Boolean getOverrideFlag() {
        return overrideFlag;
    }

    public String getToken() {
        return token;
    }

    public boolean isShown() {
        return shown;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOptOut() {
        return optOut;
    }
}
