package common

/**
 * A stream's figures as the streaming SDK reports them on an update or at the end; no caller reads
 * any of them.
 */
class StreamStatistics
