// Stand-in for Agora RTM (not served by the registry; no Agora service here): a chat client; logging in takes any user id, and channels pass messages inside this process.
package io.agora.rtm;

import android.content.Context;

public class RtmClient {
    private final RtmClientListener listener;
    private String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        return new RtmClient(listener);
    }

    String userId() {
        return userId;
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (this.userId != null) {
            if (callback != null) callback.onFailure(new ErrorInfo(8, "already logged in"));
            return;
        }
        if (userId == null || userId.trim().isEmpty()) {
            if (callback != null) callback.onFailure(new ErrorInfo(3, "invalid user id"));
            return;
        }
        listener.onConnectionStateChanged(2, 1);
        this.userId = userId;
        listener.onConnectionStateChanged(3, 2);
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        if (userId == null) {
            if (callback != null) callback.onFailure(new ErrorInfo(102, "not logged in"));
            return;
        }
        userId = null;
        listener.onConnectionStateChanged(1, 5);
        if (callback != null) callback.onSuccess(null);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        return new RtmChannel(channelId, this, listener);
    }
}
