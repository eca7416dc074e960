// Stand-in for the AR SDK (its camera manager is in no file): a finished recording's file and length.
package com.fenriro.sdk.entity;

public final class RecordedVideoInfo {
    private final long recordedLength;
    private final String filePath;

    public RecordedVideoInfo(long recordedLength, String filePath) {
        this.recordedLength = recordedLength;
        this.filePath = filePath;
    }

    public long getRecordedLength() {
        return recordedLength;
    }

    public String getFilePath() {
        return filePath;
    }
}
