// Stand-in for mobile-ffmpeg (retired, native; not served by the registry): told when a run ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
