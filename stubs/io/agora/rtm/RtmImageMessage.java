/*
 * Stand-in for Agora RTM 1.x's RtmImageMessage (an image message): only declared, since the in-process stand-in never raises it.
 */
package io.agora.rtm;

public class RtmImageMessage {
}
