/*
 * Stand-in for Agora RTM 1.x's RtmClientListener. The in-process stand-in raises the connection state on login
 * and peer messages; token expiry, peers' online status, files, images and media progress are never raised.
 */
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {
    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> status);

    void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId);

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);
}
