/*
 * Stand-in for Agora RTM 1.x's RtmChannelAttribute (a channel attribute): only declared, since the in-process stand-in never raises it.
 */
package io.agora.rtm;

public class RtmChannelAttribute {
}
