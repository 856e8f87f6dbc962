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
        TXAgoraRTM module = new TXAgoraRTM();
        module.mWXSDKInstance = new WXSDKInstance(RuntimeEnvironment.getApplication());
        return module;
    }

    private static JSCallback print(String who) {
        return data -> System.out.println(who + " <- " + data);
    }

    private static JSONObject login(String appId, String userId) {
        return new JSONObject().fluentPut("appId", appId).fluentPut("rtmToken", "token-" + userId).fluentPut("userId", userId);
    }

    @Test
    public void run() {
        TXAgoraRTM alice = page();
        TXAgoraRTM bob = page();
        alice.onRtmMessage(print("alice onRtmMessage"));
        bob.onRtmMessage(print("bob onRtmMessage"));

        alice.loginRtm(login("example-app", "alice"), print("alice loginRtm"));
        bob.loginRtm(login("example-app", "bob"), print("bob loginRtm"));
        alice.joinChannel(new JSONObject().fluentPut("channelId", "lobby"), print("alice joinChannel"));
        bob.joinChannel(new JSONObject().fluentPut("channelId", "lobby"), print("bob joinChannel"));
        alice.sendChannelMessage("hello, lobby", print("alice sendChannelMessage"));
        bob.sendPeerMessage(new JSONObject().fluentPut("msg", "hello, alice").fluentPut("userId", "alice"), print("bob sendPeerMessage"));

        JSONObject callBob = new JSONObject().fluentPut("userId", "bob").fluentPut("extraContent", "video call");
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
            page().loginRtm(login("", "carol"), print("carol loginRtm"));
        } catch (RuntimeException e) {
            System.out.println("carol loginRtm with an empty appId: " + e);
        }
    }
}
