/*
 * Stand-in for Agora RTM 1.x's SendMessageOptions: whether a message to an offline peer is kept for it.
 */
package io.agora.rtm;

public class SendMessageOptions {
    public boolean enableOfflineMessaging;
}
