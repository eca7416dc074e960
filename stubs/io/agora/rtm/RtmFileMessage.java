// Stand-in for Agora RTM (not served by the registry; no Agora service here): a media message; none is ever sent here.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {
}
