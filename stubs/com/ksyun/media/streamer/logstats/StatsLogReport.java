// Stand-in for the KSY streamer SDK (vendor SDK, not served; no camera, encoder or stream server here): the usage report; nothing is reported.
package com.ksyun.media.streamer.logstats;

import android.content.Context;

public class StatsLogReport {
    private static final StatsLogReport INSTANCE = new StatsLogReport();

    public static StatsLogReport getInstance() {
        return INSTANCE;
    }

    public void initLogReport(Context context) {
    }
}
