// Stand-in for Instabug Surveys' view types (Instabug SDK internals, not served by the registry): the two
// SurveyActivity names, kept in a saved state by their value.
package com.instabug.survey.ui;

public enum SurveyViewType {
    PARTIAL(0),
    PRIMARY(1);

    private final int value;

    SurveyViewType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SurveyViewType fromValue(int value, SurveyViewType fallback) {
        for (SurveyViewType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return fallback;
    }
}
