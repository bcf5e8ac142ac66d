package com.iflytek.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.speech.SpeechConfig;

/**
 * Stand-in for the speech SDK's voice input dialog (not served by any registry): a plain Dialog
 * that keeps its parameters, listener, engine and sample rate.
 */
public class RecognizerDialog extends Dialog {
	public String m_strParams, m_strEngine, m_strArea, m_strGrammar;
	public RecognizerDialogListener m_Listener;
	public SpeechConfig.RATE m_Rate;

	public RecognizerDialog(Context context, String params) {
		super(context);
		m_strParams = params;
	}

	public void setListener(RecognizerDialogListener listener) {
		m_Listener = listener;
	}

	public void setEngine(String engine, String area, String grammar) {
		m_strEngine = engine;
		m_strArea = area;
		m_strGrammar = grammar;
	}

	public void setSampleRate(SpeechConfig.RATE rate) {
		m_Rate = rate;
	}
}
