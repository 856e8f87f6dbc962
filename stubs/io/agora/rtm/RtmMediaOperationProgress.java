/*
 * Stand-in for Agora RTM 1.x's RtmMediaOperationProgress (the progress of a file or image transfer): only declared, since the in-process stand-in never raises it.
 */
package io.agora.rtm;

public class RtmMediaOperationProgress {
}
