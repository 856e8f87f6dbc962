/*
 * Exposes the Agora RTM client to Weex JavaScript as a module. loginRtm builds the client,
 * attaches its connection and peer-message listener and the call manager's invitation listener,
 * and then starts login. joinChannel, the send methods, leaveChannel, logOut and the invitation
 * methods all work on the client, channel and call manager that earlier calls stored in fields.
 * The result of each request goes back through the JSCallback passed with that request, while
 * unrequested SDK events go to the single callback registered by onRtmMessage. Every object sent
 * to JavaScript carries a "type" string, so the JS side has to dispatch on these exact values.
 * Calls have to come in order: loginRtm before any RTM operation, joinChannel before channel sends
 * or leave, and an incoming invitation before accept or refuse.
 */
package com.tx.agora.rtm;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;
import io.agora.rtm.SendMessageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXAgoraRTM extends WXSDKEngine.DestroyableModule {
    static String TAG = "RTM";

    /**
     * Set by loginRtm. The other RTM methods use it without a null check, so loginRtm must have
     * run first. Calling loginRtm again replaces it with a new instance.
     */
    private RtmClient mRtmClient;

    /**
     * Set by joinChannel just before joining. sendChannelMessage and leaveChannel always act on
     * whichever channel was created most recently.
     */
    private RtmChannel mRtmChannel;

    /**
     * Taken from the client in loginRtm before login starts, so it belongs to the current
     * mRtmClient and is replaced along with it.
     */
    private RtmCallManager mRtmCallManager;

    /**
     * The shared sink for every SDK listener. It stays null until onRtmMessage runs, and events
     * that arrive while it is null are dropped, not queued.
     */
    private JSCallback mJsCallBack;

    /**
     * The one incoming invitation that acceptRemoteInvitation and refuseRemoteInvitation act on.
     * The SDK's accepted, refused, canceled and failure events clear it; the accept and refuse
     * calls do not.
     */
    private RemoteInvitation mLastIncomingInvitation;

    /**
     * Outgoing invitations keyed by callee userId, so cancelLocalInvitation can give the SDK the
     * same object that was sent. A second invitation to the same userId overwrites the first, and
     * this class never removes entries.
     */
    private final Map<String, LocalInvitation> mSentInvitations = new HashMap<>();


    @JSMethod
    public void onRtmMessage(JSCallback jsCallback){
       mJsCallBack = jsCallback;
    }

    @JSMethod
    public void loginRtm(JSONObject jsonObject, JSCallback jsCallback){
        String appId = jsonObject.getString("appId");
        String rtmToken = jsonObject.getString("rtmToken");
        String userId = jsonObject.getString("userId");

        try {
            // The client listener forwards connection, token-expiry and peer text events to
            // mJsCallBack. The file, image and media-progress callbacks are empty, so those events
            // never reach JavaScript.
            mRtmClient = RtmClient.createInstance(mWXSDKInstance.getContext(), appId, new RtmClientListener() {
                @Override
                public void onConnectionStateChanged(int state, int reason) {
                        if(mJsCallBack != null){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "onConnectionStateChanged");
                            // state and reason are the SDK's integer codes, passed through
                            // unchanged.
                            jsonObject.put("state", state);
                            jsonObject.put("reason", reason);
                            mJsCallBack.invokeAndKeepAlive(jsonObject);
                        }
                }

                @Override
                public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
                    if(mJsCallBack != null){
                        // Only the text body is forwarded. The type onMessageReceivedFromPeer
                        // separates it from channel messages, which arrive as
                        // onMessageReceivedFromMember.
                        String text = rtmMessage.getText();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onMessageReceivedFromPeer");
                        jsonObject.put("msg", text);
                        jsonObject.put("peerId", peerId);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onTokenExpired() {
                    if(mJsCallBack != null){
                        JSONObject jsonObject = new JSONObject();
                        // Carries only the type field; no token or user data is attached.
                        jsonObject.put("type", "onTokenExpired");
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onPeersOnlineStatusChanged(Map<String, Integer> map) {
                    if(mJsCallBack != null){
                        JSONObject jsonObject = new JSONObject();
                        // Flattens the status map into top-level keys, one per peer id, and writes
                        // type last. For example, {u1=0, u2=2} becomes
                        // {"u1":0,"u2":2,"type":"onPeersOnlineStatusChanged"}. Because type is
                        // written after the loop, a peer whose id is type would lose its entry.
                        for(Map.Entry<String , Integer> entry:map.entrySet()){
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                        jsonObject.put("type", "onPeersOnlineStatusChanged");
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {

                }

                @Override
                public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

                }

                @Override
                public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

                }

                @Override
                public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

                }
            });


            mRtmCallManager = mRtmClient.getRtmCallManager();
            // Each local-invitation event reports calleeId, content and response. Accepted and
            // refused also add the peer's withResponse, and failure adds errorCode.
            mRtmCallManager.setEventListener(new RtmCallEventListener() {
                @Override
                public void onLocalInvitationReceivedByPeer(LocalInvitation localInvitation) {
                    if(mJsCallBack != null){
                        String calleeId = localInvitation.getCalleeId();
                        String content = localInvitation.getContent();
                        String response = localInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onLocalInvitationReceivedByPeer");
                        jsonObject.put("calleeId", calleeId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onLocalInvitationAccepted(LocalInvitation localInvitation, String withResponse) {
                    if(mJsCallBack != null){

                        String calleeId = localInvitation.getCalleeId();
                        String content = localInvitation.getContent();
                        String response = localInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onLocalInvitationAccepted");
                        jsonObject.put("calleeId", calleeId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        jsonObject.put("withResponse", withResponse);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onLocalInvitationRefused(LocalInvitation localInvitation, String withResponse) {
                    if(mJsCallBack != null){
                        String calleeId = localInvitation.getCalleeId();
                        String content = localInvitation.getContent();
                        String response = localInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onLocalInvitationRefused");
                        jsonObject.put("calleeId", calleeId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        jsonObject.put("withResponse", withResponse);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onLocalInvitationCanceled(LocalInvitation localInvitation) {
                    if(mJsCallBack != null){
                        String calleeId = localInvitation.getCalleeId();
                        String content = localInvitation.getContent();
                        String response = localInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onLocalInvitationCanceled");
                        jsonObject.put("calleeId", calleeId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onLocalInvitationFailure(LocalInvitation localInvitation, int errorCode) {
                    if(mJsCallBack != null){
                        String calleeId = localInvitation.getCalleeId();
                        String content = localInvitation.getContent();
                        String response = localInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onLocalInvitationFailure");
                        jsonObject.put("calleeId", calleeId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        jsonObject.put("errorCode", errorCode);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
                    // Only one pending incoming invitation is tracked; later ones are ignored until it is resolved.
                    if (mLastIncomingInvitation == null) {
                        // Stored so that accept or refuse can answer it. Only a stored invitation
                        // is reported to JavaScript, so a second caller arriving while one is
                        // pending produces no event at all.
                        mLastIncomingInvitation = remoteInvitation;

                        if(mJsCallBack != null){
                            String callerId = remoteInvitation.getCallerId();
                            String content = remoteInvitation.getContent();
                            String response = remoteInvitation.getResponse();

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "onRemoteInvitationReceived");
                            jsonObject.put("callerId", callerId);
                            jsonObject.put("content", content);
                            jsonObject.put("response", response);
                            mJsCallBack.invokeAndKeepAlive(jsonObject);
                        }
                    }
                }

                @Override
                public void onRemoteInvitationAccepted(RemoteInvitation remoteInvitation) {
                    // Cleared before the null check on mJsCallBack, so the next incoming
                    // invitation can be tracked even when no JS sink is registered.
                    mLastIncomingInvitation = null;

                    if(mJsCallBack != null){
                        String callerId = remoteInvitation.getCallerId();
                        String content = remoteInvitation.getContent();
                        String response = remoteInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onRemoteInvitationAccepted");
                        jsonObject.put("callerId", callerId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onRemoteInvitationRefused(RemoteInvitation remoteInvitation) {
                    // Same reset as in the accepted handler: a refused invitation stops being
                    // pending.
                    mLastIncomingInvitation = null;

                    if(mJsCallBack != null){
                        String callerId = remoteInvitation.getCallerId();
                        String content = remoteInvitation.getContent();
                        String response = remoteInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onRemoteInvitationRefused");
                        jsonObject.put("callerId", callerId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onRemoteInvitationCanceled(RemoteInvitation remoteInvitation) {
                    // A caller canceling also frees the slot for the next incoming invitation.
                    mLastIncomingInvitation = null;

                    if(mJsCallBack != null){
                        String callerId = remoteInvitation.getCallerId();
                        String content = remoteInvitation.getContent();
                        String response = remoteInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onRemoteInvitationCanceled");
                        jsonObject.put("callerId", callerId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }

                @Override
                public void onRemoteInvitationFailure(RemoteInvitation remoteInvitation, int errorCode) {
                    // Cleared on failure too, so a failed invitation cannot block later ones.
                    mLastIncomingInvitation = null;

                    if(mJsCallBack != null){
                        String callerId = remoteInvitation.getCallerId();
                        String content = remoteInvitation.getContent();
                        String response = remoteInvitation.getResponse();

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "onRemoteInvitationFailure");
                        jsonObject.put("callerId", callerId);
                        jsonObject.put("content", content);
                        jsonObject.put("response", response);
                        // Unlike onLocalInvitationFailure, this event does not include errorCode.
                        mJsCallBack.invokeAndKeepAlive(jsonObject);
                    }
                }
            });


            // Login is asynchronous. The per-request jsCallback answers through
            // invokeAndKeepAlive, just like the event sink.
            mRtmClient.login(rtmToken, userId, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Log.d(TAG, "login success!");
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "AgoraRtmLoginSuccess");
                    jsCallback.invokeAndKeepAlive(jsonObject);
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "AgoraRtmLoginFailed");
                    jsonObject.put("code", errorInfo.getErrorCode());
                    jsCallback.invokeAndKeepAlive(jsonObject);
                    Log.d(TAG, "login failure!");
                }
            });


        }catch (Exception e){
            // Any exception from creating the client, attaching the call listener or starting
            // login ends up here and is rethrown as a RuntimeException with a fixed message; the
            // caught exception is not attached to it.
            Log.d(TAG, "RTM SDK init fatal error!");
            throw new RuntimeException("You need to check the RTM init process.");
        }
    }

    @JSMethod
    public void joinChannel(JSONObject jsonObject, JSCallback jsCallback){
        String channelId = jsonObject.getString("channelId");

        // Member count, attribute, image and file callbacks are empty. Only text messages and
        // member joins and leaves are forwarded to mJsCallBack.
        RtmChannelListener rtmChannelListener = new RtmChannelListener() {
            @Override
            public void onMemberCountUpdated(int memberCount) {
            }

            @Override
            public void onAttributesUpdated(List<RtmChannelAttribute> list) {
            }

            @Override
            public void onMessageReceived(RtmMessage rtmMessage,  RtmChannelMember rtmChannelMember) {
                if(mJsCallBack != null){
                    String text = rtmMessage.getText();
                    // The sender is taken from the channel member. Message events carry no
                    // channelId, whereas member join and leave events do.
                    String userId = rtmChannelMember.getUserId();

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "onMessageReceivedFromMember");
                    jsonObject.put("msg", text);
                    jsonObject.put("userId", userId);
                    mJsCallBack.invokeAndKeepAlive(jsonObject);
                }
            }

            @Override
            public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

            }

            @Override
            public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

            }

            @Override
            public void onMemberJoined(RtmChannelMember member) {
                if(mJsCallBack != null){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "onMemberJoined");
                    jsonObject.put("userId", member.getUserId());
                    jsonObject.put("channelId", member.getChannelId());
                    mJsCallBack.invokeAndKeepAlive(jsonObject);
                }
            }

            @Override
            public void onMemberLeft(RtmChannelMember member) {
                if(mJsCallBack != null){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("type", "onMemberLeft");
                    jsonObject.put("userId", member.getUserId());
                    jsonObject.put("channelId", member.getChannelId());
                    mJsCallBack.invokeAndKeepAlive(jsonObject);
                }
            }
        };
        try {
            // Assigned before join runs, so a second joinChannel points sendChannelMessage and
            // leaveChannel at the new channel even if its join later fails.
            mRtmChannel = mRtmClient.createChannel(channelId, rtmChannelListener);
        }
        catch (RuntimeException e) {
            Log.e(TAG, "Fails to create channel. Maybe the channel ID is invalid, or already in use. See the API Reference for more information.");
            JSONObject failed = new JSONObject();
            failed.put("type", "AgoraRtmJoinChanneFailed");
            jsCallback.invokeAndKeepAlive(failed);
            // Returning skips join. mRtmChannel keeps its earlier value, because the assignment
            // never completed when createChannel threw.
            return;
        }
        mRtmChannel.join(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.d(TAG, "Successfully joins the channel!");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmJoinChanneSuccess");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "join channel failure! errorCode = "
                        + errorInfo.getErrorCode());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmJoinChanneFailed");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }


    //RTM 发送频道消息
    @JSMethod
    public void sendChannelMessage(String msg, JSCallback jsCallback){
        // Takes the raw text as a String rather than a JSON object, unlike the peer sender. It
        // needs a channel from joinChannel. On success msg is echoed back so JavaScript can match
        // results to sends; on failure only the SDK code is returned.
        RtmMessage message = mRtmClient.createMessage();
        //构造消息的文本内容。

        message.setText(msg);
        //发送消息到频道。
        mRtmChannel.sendMessage(message, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmSendChannelSuccess");
                jsonObject.put("msg", msg);
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmSendChannelFailed");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    //RTM 发送点对点消息
    @JSMethod
    public void sendPeerMessage(JSONObject jsonObject, JSCallback jsCallback){
        // msg is captured by the callbacks below; an anonymous class can do this because msg is
        // effectively final.
        String msg = jsonObject.getString("msg");
        String userId = jsonObject.getString("userId");
        RtmMessage message = mRtmClient.createMessage();
        //构造消息的文本内容。
        message.setText(msg);
        SendMessageOptions options = new SendMessageOptions();
        // Asks the SDK to keep the message for delivery to a peer who is not online.
        options.enableOfflineMessaging = true;
        //发送点对点消息。
        mRtmClient.sendMessageToPeer(userId, message, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                // This jsonObject is a new local inside the anonymous class method, so shadowing
                // the parameter is legal here. Turning these callbacks into lambdas would need a
                // different variable name.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmSendPeerSuccess");
                jsonObject.put("msg", msg);
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmSendPeerFailed");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    @JSMethod
    public void leaveChannel(JSCallback jsCallback){
        // Leaves the channel that joinChannel created most recently. mRtmChannel is not reset
        // afterwards, so it still refers to the channel that was left.
        mRtmChannel.leave(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                Log.d(TAG, "Successfully leave the channel!");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmLeaveChanneSuccess");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                Log.d(TAG, "join channel failure! errorCode = "
                        + errorInfo.getErrorCode());

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "AgoraRtmLeaveChanneFailed");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    @JSMethod
    public void logOut(JSCallback jsCallback){
        // Ends the session on the current client. The client, channel and call-manager fields keep
        // their objects, and a later loginRtm creates a fresh client.
        mRtmClient.logout(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "logOutSuccess");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "logOutFailed");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

        });
    }

    @JSMethod
    public void sendLocalInvitation(JSONObject jsonObject, JSCallback jsCallback){

        // A missing userId or extraContent becomes an empty string, not null. An argument of {}
        // therefore creates and stores an invitation under the key "".
        String userId = jsonObject.containsKey("userId") ? jsonObject.getString("userId") : "";
        String extraContent = jsonObject.containsKey("extraContent") ? jsonObject.getString("extraContent") : "";
        LocalInvitation localInvitation =
                mRtmCallManager.createLocalInvitation(userId);
        // Stored before sending, so a cancel issued while the send is still pending finds this
        // same object. It stays stored even if the send fails.
        mSentInvitations.put(userId, localInvitation);

        localInvitation.setContent(extraContent);
        mRtmCallManager.sendLocalInvitation(localInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                JSONObject jsonObject = new JSONObject();
                // Success and failure share the type sendLocalInvitation; JavaScript tells them
                // apart only by whether a code is present.
                jsonObject.put("type", "sendLocalInvitation");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "sendLocalInvitation");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    @JSMethod
    public void cancelLocalInvitation(JSONObject jsonObject, JSCallback jsCallback){

        String userId = jsonObject.containsKey("userId") ? jsonObject.getString("userId") : "";
        String extraContent = jsonObject.containsKey("extraContent") ? jsonObject.getString("extraContent") : "";

        // Uses the stored sent invitation when there is one. Otherwise it builds a new invitation
        // for userId, which is not the object that was sent.
        LocalInvitation localInvitation = mSentInvitations.containsKey(userId) ? mSentInvitations.get(userId) :
                mRtmCallManager.createLocalInvitation(userId);

        // Overwrites the content of the stored invitation before canceling; if extraContent was
        // missing, the content becomes an empty string.
        localInvitation.setContent(extraContent);
        mRtmCallManager.cancelLocalInvitation(localInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                JSONObject jsonObject = new JSONObject();
                // As with sending, success and failure share one type, and only the presence of
                // code marks a failure.
                jsonObject.put("type", "cancelLocalInvitation");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "cancelLocalInvitation");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    @JSMethod
    public void acceptRemoteInvitation(JSCallback jsCallback){

        // With no pending invitation the method returns without calling jsCallback, so JavaScript
        // gets no reply.
        if (mLastIncomingInvitation == null)
            return;

        // The pending invitation stays set after this call and is cleared only when an SDK event
        // reports how it ended.
        mRtmCallManager.acceptRemoteInvitation(mLastIncomingInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "acceptRemoteInvitation");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "acceptRemoteInvitation");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    @JSMethod
    public void refuseRemoteInvitation(JSCallback jsCallback){
        // Same silent return as acceptRemoteInvitation when nothing is pending.
        if (mLastIncomingInvitation == null)
            return;

        mRtmCallManager.refuseRemoteInvitation(mLastIncomingInvitation, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "refuseRemoteInvitation");
                jsCallback.invokeAndKeepAlive(jsonObject);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "refuseRemoteInvitation");
                jsonObject.put("code", errorInfo.getErrorCode());
                jsCallback.invokeAndKeepAlive(jsonObject);
            }
        });
    }

    @Override
    public void destroy() {

    }


}
