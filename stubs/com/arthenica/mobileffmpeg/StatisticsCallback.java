// Stand-in for mobile-ffmpeg (not served by the registry): receives progress.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
