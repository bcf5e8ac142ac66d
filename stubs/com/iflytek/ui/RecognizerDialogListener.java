package com.iflytek.ui;

/**
 * Stand-in for the speech SDK's recognition listener (not served by any registry); the
 * plug-in only passes it on to RecognizerDialog.
 */
public interface RecognizerDialogListener {
}
