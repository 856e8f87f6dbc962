/*
 * Stand-in for Agora RTM 1.x's ResultCallback: how a call of the in-process RTM stand-in ended.
 */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
