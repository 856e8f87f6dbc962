/*
 * Stand-in for Agora RTM 1.x's ErrorInfo: why a call of the in-process RTM stand-in failed.
 */
package io.agora.rtm;

public class ErrorInfo {
    /** login with an empty user id */
    public static final int INVALID_ARGUMENT = 1;
    /** login with a user id that is online already */
    public static final int ALREADY_LOGGED_IN = 2;
    /** the peer or callee is offline (and the message is not to be kept) */
    public static final int PEER_OFFLINE = 3;
    /** a message or leave in a channel that this client has not joined */
    public static final int NOT_IN_CHANNEL = 4;
    /** no such invitation is pending */
    public static final int NO_PENDING_INVITATION = 5;

    private final int errorCode;

    ErrorInfo(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
