/*
 * Stand-in for Agora RTM 1.x's RtmCallManager: call invitations between clients of the same appId in this
 * process. Each caller keeps its pending invitations by callee until they are accepted, refused or cancelled.
 */
package io.agora.rtm;

import java.util.HashMap;
import java.util.Map;

public class RtmCallManager {
    private final RtmClient client;
    private final Map<String, RemoteInvitation> pending = new HashMap<>();
    private RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RtmClient callee = RtmClient.online.get(RtmClient.key(client.appId, invitation.getCalleeId()));
        // An offline callee fails the send callback here, whereas the SDK reports this through
        // onLocalInvitationFailure on the caller's listener.
        if (callee == null) {
            callback.onFailure(new ErrorInfo(ErrorInfo.PEER_OFFLINE));
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(client.userId, invitation, this, callee.getRtmCallManager());
        pending.put(invitation.getCalleeId(), remote);
        // Callbacks and listeners run synchronously on the calling thread, in this order, while
        // the SDK delivers them later on its own thread.
        callback.onSuccess(null);
        remote.callee.listener.onRemoteInvitationReceived(remote);
        listener.onLocalInvitationReceivedByPeer(invitation);
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RemoteInvitation remote = pending.get(invitation.getCalleeId());
        if (remote == null || remote.local != invitation) {
            callback.onFailure(new ErrorInfo(ErrorInfo.NO_PENDING_INVITATION));
            return;
        }
        pending.remove(invitation.getCalleeId());
        callback.onSuccess(null);
        listener.onLocalInvitationCanceled(remote.local);
        remote.callee.listener.onRemoteInvitationCanceled(remote);
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (answer(invitation, callback)) {
            listener.onRemoteInvitationAccepted(invitation);
            invitation.caller.listener.onLocalInvitationAccepted(invitation.local, invitation.getResponse());
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (answer(invitation, callback)) {
            listener.onRemoteInvitationRefused(invitation);
            invitation.caller.listener.onLocalInvitationRefused(invitation.local, invitation.getResponse());
        }
    }

    private boolean answer(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (!invitation.caller.pending.remove(invitation.local.getCalleeId(), invitation)) {
            callback.onFailure(new ErrorInfo(ErrorInfo.NO_PENDING_INVITATION));
            return false;
        }
        callback.onSuccess(null);
        return true;
    }
}
