package com.iflytek.speech;

/** Stand-in for the speech SDK's configuration (not served by any registry): the sample rates. */
public class SpeechConfig {
	public enum RATE { rate8k, rate11k, rate16k, rate22k }
}
