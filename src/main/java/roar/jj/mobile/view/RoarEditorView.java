/*
 * Sends the typed text once it is non-empty and the controller's rate limit allows another post,
 * shows the loading dialog, then waits for a RoarFeedBackEvent to prompt the outcome; whether it
 * replies or posts is fixed when the screen is built.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarFeedBackEvent;

/**
 * Editor: a text and a send button. Complain type 1 (set by the list rows and the reply screens)
 * writes a reply to the controller's current post (action 4); any other type posts a roar in the
 * opener's state (action 1). The feedback event gives the prompt, and a success goes back.
 */
public class RoarEditorView extends RoarBaseView implements View.OnClickListener {

	private RoarActivity m_Controller;
	private int m_nState;
	/**
	 * Read once from the controller's complain type, so changing that type later does not switch
	 * an open editor between reply and post.
	 */
	private boolean m_bReply;
	private EditText m_EditText;

	public RoarEditorView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		m_Controller = a_Controller;
		m_nState = a_nState;
		m_bReply = a_Controller.getComplainType() == 1;
		LayoutInflater.from(context).inflate(R.layout.roar_editor_view, this);
		m_EditText = (EditText) findViewById(R.id.editText);
		((TextView) findViewById(R.id.roar_editor_title_name)).setText(m_bReply ? "回复" : "发表");
		findViewById(R.id.roar_editor_title_send).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so text of only spaces counts as empty and nothing is sent.
		String strText = m_EditText.getText().toString().trim();
		if (strText.length() == 0) {
			m_Controller.prompt(getContext(), getContext().getString(R.string.roar_not_enough_content));
			return;
		}
		// One post per interval (the host's roarlimitsec, else 10 s), counted from the last send.
		if (!m_Controller.canSendNextRoar()) {
			m_Controller.prompt(getContext(), "发送太频繁，请稍后再试");
			return;
		}
		// The time is recorded before the request goes out, so the interval runs even when the
		// server rejects the post.
		m_Controller.setLastComplaitTime(System.currentTimeMillis());
		if (m_bReply) {
			RoarItemData post = m_Controller.getReplyRoarInfo();
			m_Controller.setCurAction(4);
			// The reply names the current post and its poster; with no reply info the nickname is
			// sent as null.
			m_Controller.sendReplyToSer(strText, m_nState, m_Controller.getRoarPostID(),
					post != null ? post.getNickName() : null, m_Controller.getRoarPosterId());
		} else {
			// A new roar carries 0 for the two middle arguments and the state of the screen that
			// opened the editor.
			m_Controller.sendComplainToSer(strText, 0, 0, m_nState);
		}
		m_Controller.askCreateLoadingDialog();
	}

	@Override
	public void handleEvent(IJJEvent event) {
		if (!(event instanceof RoarFeedBackEvent))
			return;
		RoarFeedBackEvent e = (RoarFeedBackEvent) event;
		// Ret 0 is success and returns to the previous screen; any other value keeps the editor
		// open, prompting the server's reason or, when none came, the local failure text.
		if (e.getRet() == 0) {
			m_Controller.prompt(getContext(), getContext().getString(m_bReply ? R.string.roar_reply_comment_successful
					: R.string.roar_complain_successful));
			m_Controller.askReturnUpper();
		} else {
			m_Controller.prompt(getContext(), e.getReason() != null ? e.getReason()
					: getContext().getString(m_bReply ? R.string.roar_reply_comment_failed : R.string.roar_complain_failed));
		}
	}
}
