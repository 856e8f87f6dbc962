package com.tx.agora.rtm;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 *  Example: two app pages, alice's and bob's, each calling the TXAgoraRTM module's JS methods as their
 *  JavaScript would, over the in-process RTM stand-in, under Robolectric. Each line shows who got what.
 *  Run it with: mvn -B test -Dtest=TXAgoraRTMExample
 */
@RunWith(RobolectricTestRunner.class)
public class TXAgoraRTMExample {

    /** The module as the Weex host makes it for a page of the app. */
    static TXAgoraRTM page() {
        // mWXSDKInstance is set by hand, as the Weex host would, before any method is called.
        TXAgoraRTM module = new TXAgoraRTM();
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        return module;
    }

    /**
     * Prints every result; a JS callback may be called many times.
     */
    private static JSCallback print(String who) {
        return data -> System.out.println(who + " <- " + data);
    }

    /** A JS method's argument object, from its keys and values in turn. */
    static JSONObject args(String... keysAndValues) {
        // Arguments come as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
        JSONObject args = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2)
            args.put(keysAndValues[i], keysAndValues[i + 1]);
        return args;
    }

    @Test
    public void run() {
        TXAgoraRTM alice = page();
        TXAgoraRTM bob = page();
        // Event callbacks are registered before login, so the connection events after login are
        // printed too.
        alice.onRtmMessage(print("alice onRtmMessage"));
        bob.onRtmMessage(print("bob onRtmMessage"));

        alice.loginRtm(args("appId", "example-app", "rtmToken", "token-alice", "userId", "alice"), print("alice loginRtm"));
        bob.loginRtm(args("appId", "example-app", "rtmToken", "token-bob", "userId", "bob"), print("bob loginRtm"));
        alice.joinChannel(args("channelId", "lobby"), print("alice joinChannel"));
        bob.joinChannel(args("channelId", "lobby"), print("bob joinChannel"));
        alice.sendChannelMessage("hello, lobby", print("alice sendChannelMessage"));
        bob.sendPeerMessage(args("msg", "hello, alice", "userId", "alice"), print("bob sendPeerMessage"));

        JSONObject callBob = args("userId", "bob", "extraContent", "video call");
        // The same invitation is sent three times, to show accept, refuse and cancel in turn.
        alice.sendLocalInvitation(callBob, print("alice sendLocalInvitation"));
        bob.acceptRemoteInvitation(print("bob acceptRemoteInvitation"));
        alice.sendLocalInvitation(callBob, print("alice sendLocalInvitation"));
        bob.refuseRemoteInvitation(print("bob refuseRemoteInvitation"));
        alice.sendLocalInvitation(callBob, print("alice sendLocalInvitation"));
        alice.cancelLocalInvitation(callBob, print("alice cancelLocalInvitation"));

        bob.leaveChannel(print("bob leaveChannel"));
        bob.logOut(print("bob logOut"));
        alice.logOut(print("alice logOut"));
        try {
            // An empty appId throws instead of answering through the callback; the catch keeps the
            // example going.
            page().loginRtm(args("appId", "", "rtmToken", "token-carol", "userId", "carol"), print("carol loginRtm"));
        } catch (RuntimeException e) {
            System.out.println("carol loginRtm with an empty appId: " + e);
        }
    }
}
