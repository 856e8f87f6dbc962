/*
 * Tests the TXAgoraRTM module through the same calls a page's JavaScript makes, with each module
 * built by the example's page helper and every JS callback recorded by Got. Each test uses its own
 * app ID, such as login-app or channel-app. The assertions check both the answer to each call and
 * the events that the other user's page receives.
 */
package com.tx.agora.rtm;

import static com.tx.agora.rtm.TXAgoraRTMExample.args;
import static com.tx.agora.rtm.TXAgoraRTMExample.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TXAgoraRTMTest {

    /** A JS function that keeps what the module hands it. */
    static class Got implements JSCallback {
        /**
         * Every value handed over, in order of arrival; the cast makes any value that is not a
         * fastjson JSONObject fail with ClassCastException.
         */
        final List<JSONObject> all = new ArrayList<>();

        @Override
        public void invokeAndKeepAlive(Object data) {
            all.add((JSONObject) data);
        }

        /**
         * Searches from the newest entry back, so it returns the latest event of that type;
         * entries without a type never match, and null means none came.
         */
        JSONObject last(String type) {
            for (int i = all.size() - 1; i >= 0; i--)
                if (type.equals(all.get(i).getString("type")))
                    return all.get(i);
            return null;
        }
    }

    /** A page's module, logged in, with its events going to events. */
    private static TXAgoraRTM loggedIn(String appId, String userId, Got events) {
        TXAgoraRTM module = page();
        module.onRtmMessage(events);
        Got login = new Got();
        module.loginRtm(args("appId", appId, "rtmToken", "token", "userId", userId), login);
        assertEquals("AgoraRtmLoginSuccess", login.all.get(0).getString("type"));
        return module;
    }

    @Test
    public void loginConnects() {
        Got events = new Got();
        loggedIn("login-app", "alice", events);
        // The latest connection-state event must carry state 3; the Integer is unboxed, so a
        // missing state fails with NullPointerException.
        assertEquals(3, (int) events.last("onConnectionStateChanged").getInteger("state"));
    }

    @Test
    public void channelJoinMessageAndLeaveReachTheOtherMember() {
        Got aliceEvents = new Got();
        Got bobEvents = new Got();
        TXAgoraRTM alice = loggedIn("channel-app", "alice", aliceEvents);
        TXAgoraRTM bob = loggedIn("channel-app", "bob", bobEvents);
        // alice joins first so that bob's later join raises onMemberJoined on her side.
        alice.joinChannel(args("channelId", "lobby"), new Got());
        Got refusedId = new Got();
        // An empty channel ID must be refused, and the refusal must leave alice in lobby, since
        // she is expected to see bob join there next.
        alice.joinChannel(args("channelId", ""), refusedId);
        assertEquals("AgoraRtmJoinChanneFailed", refusedId.all.get(0).getString("type"));
        Got joined = new Got();
        bob.joinChannel(args("channelId", "lobby"), joined);
        assertEquals("AgoraRtmJoinChanneSuccess", joined.all.get(0).getString("type"));
        assertEquals("bob", aliceEvents.last("onMemberJoined").getString("userId"));
        assertEquals("lobby", aliceEvents.last("onMemberJoined").getString("channelId"));

        Got sent = new Got();
        bob.sendChannelMessage("hello", sent);
        assertEquals("AgoraRtmSendChannelSuccess", sent.all.get(0).getString("type"));
        assertEquals("hello", aliceEvents.last("onMessageReceivedFromMember").getString("msg"));
        assertEquals("bob", aliceEvents.last("onMessageReceivedFromMember").getString("userId"));

        // After leaving, bob must still get peer messages but no longer be able to send to the
        // channel.
        bob.leaveChannel(new Got());
        assertEquals("bob", aliceEvents.last("onMemberLeft").getString("userId"));
        alice.sendPeerMessage(args("msg", "still there?", "userId", "bob"), new Got());
        assertEquals("still there?", bobEvents.last("onMessageReceivedFromPeer").getString("msg"));
        Got refused = new Got();
        bob.sendChannelMessage("after leaving", refused);
        assertEquals("AgoraRtmSendChannelFailed", refused.all.get(0).getString("type"));
    }

    @Test
    public void peerMessageReachesAnOnlinePeer() {
        Got bobEvents = new Got();
        TXAgoraRTM alice = loggedIn("peer-app", "alice", new Got());
        loggedIn("peer-app", "bob", bobEvents);
        Got sent = new Got();
        alice.sendPeerMessage(args("msg", "hi bob", "userId", "bob"), sent);
        assertEquals("AgoraRtmSendPeerSuccess", sent.all.get(0).getString("type"));
        // A peer message names its sender as peerId, while a channel message names it userId.
        JSONObject received = bobEvents.last("onMessageReceivedFromPeer");
        assertEquals("hi bob", received.getString("msg"));
        assertEquals("alice", received.getString("peerId"));
    }

    @Test
    public void logOutTakesTheUserOfflineAndTheMessageIsKeptUntilNextLogin() {
        Got bobEvents = new Got();
        TXAgoraRTM alice = loggedIn("offline-app", "alice", new Got());
        TXAgoraRTM bob = loggedIn("offline-app", "bob", bobEvents);
        Got loggedOut = new Got();
        bob.logOut(loggedOut);
        assertEquals("logOutSuccess", loggedOut.all.get(0).getString("type"));

        // bob is offline, so nothing may reach the events callback his page registered.
        alice.sendPeerMessage(args("msg", "while you were away", "userId", "bob"), new Got());
        assertNull(bobEvents.last("onMessageReceivedFromPeer"));
        Got bobAgain = new Got();
        // A new page logging in as bob must get the held message on its own callback, which
        // loggedIn registers before login.
        loggedIn("offline-app", "bob", bobAgain);
        assertEquals("while you were away", bobAgain.last("onMessageReceivedFromPeer").getString("msg"));
    }

    @Test
    public void invitationsAcceptedRefusedAndCancelledAreSeenOnBothSides() {
        Got aliceEvents = new Got();
        Got bobEvents = new Got();
        TXAgoraRTM alice = loggedIn("call-app", "alice", aliceEvents);
        TXAgoraRTM bob = loggedIn("call-app", "bob", bobEvents);
        // The same argument object is reused for all three invitations.
        JSONObject callBob = args("userId", "bob", "extraContent", "video call");

        alice.sendLocalInvitation(callBob, new Got());
        assertEquals("alice", bobEvents.last("onRemoteInvitationReceived").getString("callerId"));
        assertEquals("video call", bobEvents.last("onRemoteInvitationReceived").getString("content"));
        assertEquals("bob", aliceEvents.last("onLocalInvitationReceivedByPeer").getString("calleeId"));
        // accept and refuse name no caller; the test expects each to act on the invitation bob has
        // just received.
        bob.acceptRemoteInvitation(new Got());
        assertEquals("alice", bobEvents.last("onRemoteInvitationAccepted").getString("callerId"));
        assertEquals("video call", aliceEvents.last("onLocalInvitationAccepted").getString("content"));

        alice.sendLocalInvitation(callBob, new Got());
        bob.refuseRemoteInvitation(new Got());
        assertNotNull(bobEvents.last("onRemoteInvitationRefused"));
        assertEquals("bob", aliceEvents.last("onLocalInvitationRefused").getString("calleeId"));

        alice.sendLocalInvitation(callBob, new Got());
        Got cancelled = new Got();
        alice.cancelLocalInvitation(callBob, cancelled);
        // A successful cancel answers without a code; a second cancel, with nothing pending, must
        // answer with one.
        assertNull(cancelled.all.get(0).getInteger("code"));
        assertEquals("bob", aliceEvents.last("onLocalInvitationCanceled").getString("calleeId"));
        assertEquals("alice", bobEvents.last("onRemoteInvitationCanceled").getString("callerId"));
        Got nonePending = new Got();
        alice.cancelLocalInvitation(callBob, nonePending);
        assertTrue(nonePending.all.get(0).containsKey("code"));
    }

    @Test
    public void loginWithAnEmptyAppIdThrows() {
        // An empty appId must make loginRtm throw instead of answering through the callback.
        assertThrows(RuntimeException.class, () -> page().loginRtm(args("appId", "", "rtmToken", "t", "userId", "carol"), new Got()));
    }
}
