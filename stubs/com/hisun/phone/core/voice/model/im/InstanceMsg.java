package com.hisun.phone.core.voice.model.im;

/**
 * Stand-in for the CCP voice/IM SDK's instant message type (not served by any registry); the
 * plug-in only keeps such objects in a map.
 */
public class InstanceMsg {
}
