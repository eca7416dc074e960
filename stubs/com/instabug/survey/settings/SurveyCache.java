// Stand-in for Instabug's survey cache (Instabug Surveys SDK, not served by the registry): the last fetch time, in memory.
package com.instabug.survey.settings;

public class SurveyCache {
    private static volatile long lastFetchedAt;

    public static long getLastFetchedAt() {
        return lastFetchedAt;
    }

    public static void setLastFetchedAt(long time) {
        lastFetchedAt = time;
    }
}
