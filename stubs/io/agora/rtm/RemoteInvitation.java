/*
 * Stand-in for Agora RTM 1.x's RemoteInvitation: a call invitation as its callee sees it; its content and
 * response are those of the caller's LocalInvitation.
 */
package io.agora.rtm;

public class RemoteInvitation {
    private final String callerId;
    final LocalInvitation local;
    final RtmCallManager caller;
    final RtmCallManager callee;

    RemoteInvitation(String callerId, LocalInvitation local, RtmCallManager caller, RtmCallManager callee) {
        this.callerId = callerId;
        this.local = local;
        this.caller = caller;
        this.callee = callee;
    }

    public String getCallerId() {
        return callerId;
    }

    public String getContent() {
        return local.getContent();
    }

    public String getResponse() {
        return local.getResponse();
    }
}
