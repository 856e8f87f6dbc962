/*
 * Stand-in for Agora RTM 1.x's RtmFileMessage (a file message): only declared, since the in-process stand-in never raises it.
 */
package io.agora.rtm;

public class RtmFileMessage {
}
