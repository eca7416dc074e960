// Stand-in for Agora RTM (not served by the registry; no Agora service here): a chat channel. Channels of one id in this process are one room: a message sent by a member reaches every
// other member's listener, and joins and leaves are announced to them.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmChannel {
    private static final Map<String, List<RtmChannel>> ROOMS = new HashMap<>();

    private final String id;
    private final RtmClient client;
    private final RtmChannelListener listener;
    private boolean joined;

    RtmChannel(String id, RtmClient client, RtmChannelListener listener) {
        this.id = id;
        this.client = client;
        this.listener = listener;
    }

    public String getId() {
        return id;
    }

    private static List<RtmChannel> others(RtmChannel self) {
        List<RtmChannel> others = new ArrayList<>(ROOMS.getOrDefault(self.id, new ArrayList<>()));
        others.remove(self);
        return others;
    }

    private RtmChannelMember me() {
        return new RtmChannelMember(client.userId(), id);
    }

    public void join(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (ROOMS) {
            if (client.userId() == null || joined) {
                if (callback != null) callback.onFailure(new ErrorInfo(joined ? 6 : 102, joined ? "already joined" : "not logged in"));
                return;
            }
            joined = true;
            ROOMS.computeIfAbsent(id, k -> new ArrayList<>()).add(this);
            others = others(this);
        }
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others) {
            if (other.listener == null) continue;
            other.listener.onMemberJoined(me());
            other.listener.onMemberCountUpdated(others.size() + 1);
        }
    }

    public void leave(ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (ROOMS) {
            if (!joined) {
                if (callback != null) callback.onFailure(new ErrorInfo(102, "not joined"));
                return;
            }
            joined = false;
            List<RtmChannel> room = ROOMS.get(id);
            room.remove(this);
            if (room.isEmpty()) ROOMS.remove(id);
            others = others(this);
        }
        if (callback != null) callback.onSuccess(null);
        for (RtmChannel other : others) {
            if (other.listener == null) continue;
            other.listener.onMemberLeft(me());
            other.listener.onMemberCountUpdated(others.size());
        }
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        List<RtmChannel> others;
        synchronized (ROOMS) {
            if (!joined) {
                if (callback != null) callback.onFailure(new ErrorInfo(5, "not joined"));
                return;
            }
            others = others(this);
        }
        for (RtmChannel other : others) {
            if (other.listener == null) continue;
            RtmMessage copy = new RtmMessage();
            copy.setText(message.getText());
            other.listener.onMessageReceived(copy, me());
        }
        if (callback != null) callback.onSuccess(null);
    }

    public void release() {
        if (joined) leave(null);
    }
}
