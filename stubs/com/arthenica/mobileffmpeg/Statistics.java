// Stand-in for mobile-ffmpeg (not served by the registry): progress of a run; time is the media time done, in ms.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final long executionId;
    private final int time;

    public Statistics(long executionId, int time) {
        this.executionId = executionId;
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
