/*
 * Turns raw roar text into a spannable for text views. Null becomes empty text, so callers always
 * get a non-null result.
 */
package roar.jj.mobile.common;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Text of roars for display. The code names no text form for smileys, so the text stays as it is.
 */
public class RoarSmilies {

	public static CharSequence changePrimaryStrToIncludingPic(String a_strText) {
		return new SpannableString(a_strText == null ? "" : a_strText);
	}

	/** As changePrimaryStrToIncludingPic, with web links as clickable spans (official posts). */
	public static CharSequence changePrimaryStrToIncludingPicForStyle2(String a_strText) {
		SpannableString text = new SpannableString(a_strText == null ? "" : a_strText);
		// Only web addresses become link spans; e-mail addresses and phone numbers stay plain
		// text.
		Linkify.addLinks(text, Linkify.WEB_URLS);
		return text;
	}
}
