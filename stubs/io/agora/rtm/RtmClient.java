/*
 * Stand-in for Agora RTM 1.x's RtmClient: Agora's SDK and its cloud can't be had here. Clients made in this
 * process with the same appId message each other for real: who is online, the messages kept for users who are
 * offline and the members of each channel live in this class's tables. The token is not checked.
 */
package io.agora.rtm;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtmClient {
    private static final int CONNECTION_STATE_CONNECTED = 3;
    private static final int CONNECTION_CHANGE_REASON_LOGIN_SUCCESS = 2;

    static final Map<String, RtmClient> online = new HashMap<>();
    static final Map<String, List<RtmChannel>> channels = new HashMap<>();
    private static final Map<String, List<Map.Entry<RtmMessage, String>>> kept = new HashMap<>();

    final String appId;
    String userId;
    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);

    private RtmClient(String appId, RtmClientListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    static String key(String appId, String id) {
        return appId + "/" + id;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty())
            throw new IllegalArgumentException("appId is empty");
        return new RtmClient(appId, listener);
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (userId == null || userId.isEmpty()) {
            callback.onFailure(new ErrorInfo(ErrorInfo.INVALID_ARGUMENT));
            return;
        }
        if (online.containsKey(key(appId, userId))) {
            callback.onFailure(new ErrorInfo(ErrorInfo.ALREADY_LOGGED_IN));
            return;
        }
        this.userId = userId;
        online.put(key(appId, userId), this);
        callback.onSuccess(null);
        listener.onConnectionStateChanged(CONNECTION_STATE_CONNECTED, CONNECTION_CHANGE_REASON_LOGIN_SUCCESS);
        List<Map.Entry<RtmMessage, String>> messages = kept.remove(key(appId, userId));
        if (messages != null)
            for (Map.Entry<RtmMessage, String> message : messages)
                listener.onMessageReceived(message.getKey(), message.getValue());
    }

    public void logout(ResultCallback<Void> callback) {
        // No connection-state event is raised here, whereas the SDK reports the disconnection
        // after logout.
        online.remove(key(appId, userId), this);
        callback.onSuccess(null);
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        // No login is required to send here, whereas the SDK fails a peer message from a client
        // that is not logged in.
        RtmClient peer = online.get(key(appId, peerId));
        if (peer != null) {
            peer.listener.onMessageReceived(message, userId);
        } else if (options.enableOfflineMessaging) {
            kept.computeIfAbsent(key(appId, peerId), k -> new ArrayList<>()).add(new AbstractMap.SimpleEntry<>(message, userId));
        } else {
            callback.onFailure(new ErrorInfo(ErrorInfo.PEER_OFFLINE));
            return;
        }
        callback.onSuccess(null);
    }

    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        // An empty id throws here, whereas the SDK's createChannel returns null for an invalid
        // channel id.
        if (channelId == null || channelId.isEmpty())
            throw new IllegalArgumentException("channelId is empty");
        return new RtmChannel(this, channelId, listener);
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }
}
