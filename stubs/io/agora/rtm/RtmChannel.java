/*
 * Stand-in for Agora RTM 1.x's RtmChannel: the members who joined a channel of the same appId in this process
 * are told of each other's joining and leaving and get each other's messages.
 */
package io.agora.rtm;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class RtmChannel {
    private final RtmClient client;
    private final String channelId;
    private final RtmChannelListener listener;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    private List<RtmChannel> members() {
        return RtmClient.channels.computeIfAbsent(RtmClient.key(client.appId, channelId), k -> new ArrayList<>());
    }

    private void tellOthers(BiConsumer<RtmChannelListener, RtmChannelMember> event) {
        RtmChannelMember me = new RtmChannelMember(client.userId, channelId);
        for (RtmChannel member : members())
            if (member != this)
                event.accept(member.listener, me);
    }

    public void join(ResultCallback<Void> callback) {
        // A second join succeeds and tells the others again, whereas the SDK fails a join of a
        // channel already joined and a join made before login.
        if (!members().contains(this))
            members().add(this);
        callback.onSuccess(null);
        tellOthers(RtmChannelListener::onMemberJoined);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        if (!members().contains(this)) {
            callback.onFailure(new ErrorInfo(ErrorInfo.NOT_IN_CHANNEL));
            return;
        }
        tellOthers((member, me) -> member.onMessageReceived(message, me));
        callback.onSuccess(null);
    }

    public void leave(ResultCallback<Void> callback) {
        if (!members().remove(this)) {
            callback.onFailure(new ErrorInfo(ErrorInfo.NOT_IN_CHANNEL));
            return;
        }
        tellOthers(RtmChannelListener::onMemberLeft);
        callback.onSuccess(null);
    }
}
