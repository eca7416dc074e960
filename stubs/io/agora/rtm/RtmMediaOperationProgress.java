// Stand-in for Agora RTM (not served by the registry; no Agora service here): the progress of a media transfer.
package io.agora.rtm;

public class RtmMediaOperationProgress {
    public long currentSize;
    public long totalSize;
}
