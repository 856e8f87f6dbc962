/*
 * Stand-in for Agora RTM 1.x's LocalInvitation: a call invitation as its caller sees it.
 */
package io.agora.rtm;

public class LocalInvitation {
    private final String calleeId;
    private String content;
    String response;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getCalleeId() {
        return calleeId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getResponse() {
        return response;
    }
}
