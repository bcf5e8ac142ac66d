/*
 * Builds one row of a roar list from the roar_itemdetail layout and turns taps into numbered
 * action codes for one listener. Clicks on the title, content, reply button or diploma, and long
 * presses on the title or content, all go through fire. fire always reports 1 first and then the
 * action. The setters fill text views and hide each one whose text is empty. The honor part is
 * shown only for state 2 rows, through showDiploma.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.util.RoarUtil;

/**
 * One row of a roar list (layout roar_itemdetail). A click reports type 1 (select) and then the
 * action: 6 reply (row or reply button), 4 diploma, 8 report (long press on the row).
 */
public class RoarItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

	public interface OnClickRoarItemListener {
		void onClickRoarItem(View v, int a_nType);
	}

	private OnClickRoarItemListener m_Listen = null;
	/**
	 * Row position kept for the owner; 0 until setIndex is called.
	 */
	private int m_nIndex = 0;
	/**
	 * Row kind from the constructor; only the value 2 is singled out, by showDiploma.
	 */
	private int m_nState;
	/**
	 * Both honor detail parts are kept, so either setter can rebuild the combined line whatever
	 * order they are called in.
	 */
	private String m_strDiplomaDesc = null;
	private String m_strAwardGlod = null;

	public RoarItemView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		m_nState = a_nState;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.roar_itemdetail, this);
		findViewById(R.id.roaritem_title_layout).setOnClickListener(this);
		findViewById(R.id.roar_content_tv).setOnClickListener(this);
		findViewById(R.id.roaritem_btn_reply).setOnClickListener(this);
		findViewById(R.id.honor_content_diploma).setOnClickListener(this);
		findViewById(R.id.roaritem_title_layout).setOnLongClickListener(this);
		findViewById(R.id.roar_content_tv).setOnLongClickListener(this);
	}

	public void setOnClickListen(OnClickRoarItemListener a_Listener) {
		m_Listen = a_Listener;
	}

	/**
	 * With no listener nothing is reported. Otherwise the listener sees two calls per gesture; for
	 * example, a long press gives 1 and then 8.
	 */
	private void fire(int a_nType) {
		if (m_Listen != null) {
			m_Listen.onClickRoarItem(this, 1);
			m_Listen.onClickRoarItem(this, a_nType);
		}
	}

	@Override
	public void onClick(View v) {
		// Every clicked view other than the diploma counts as a reply, so the title, content and
		// reply button all give 6.
		fire(v.getId() == R.id.honor_content_diploma ? 4 : 6);
	}

	@Override
	public boolean onLongClick(View v) {
		fire(8);
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	public int getIndex() {
		return m_nIndex;
	}

	public void setIndex(int a_nIndex) {
		m_nIndex = a_nIndex;
	}

	/**
	 * Hides the view when the text is null or empty, so a cleared field takes no space.
	 */
	private void setText(int a_nId, CharSequence a_Text) {
		TextView tv = (TextView) findViewById(a_nId);
		tv.setVisibility(TextUtils.isEmpty(a_Text) ? GONE : VISIBLE);
		tv.setText(a_Text);
	}

	public void setNickName(String a_strNickName, int a_nPosition) {
		setText(R.id.roaritem_nickname, a_strNickName);
	}

	public void setContent(String a_strContent) {
		setText(R.id.roar_content_tv, a_strContent == null ? null : RoarSmilies.changePrimaryStrToIncludingPic(a_strContent));
	}

	public void setTime(String a_strTime) {
		setText(R.id.roaritem_time, a_strTime == null ? null : RoarUtil.getTimeStr(a_strTime));
	}

	public void setReplyCount(int a_nCount, boolean a_bShow) {
		// Counts over 999 are capped: 1500 shows "回复 999+". When a_bShow is false, null is passed
		// and the view is hidden.
		setText(R.id.roaritem_floor, a_bShow ? "回复 " + (a_nCount > 999 ? "999+" : a_nCount) : null);
	}

	public void setDiplomaDesc(String a_strDesc) {
		m_strDiplomaDesc = a_strDesc;
		showHonorDetail();
	}

	public void setAwardGlod(String a_strAward) {
		m_strAwardGlod = a_strAward;
		showHonorDetail();
	}

	/** The honor part's detail line: the diploma description, then the award. */
	private void showHonorDetail() {
		// With desc "A" and award "B" the line is "A\nB". If only one is set it is shown alone; if
		// neither is set, the view is hidden.
		setText(R.id.honor_content_detail, TextUtils.isEmpty(m_strDiplomaDesc) ? m_strAwardGlod
				: TextUtils.isEmpty(m_strAwardGlod) ? m_strDiplomaDesc : m_strDiplomaDesc + "\n" + m_strAwardGlod);
	}

	public void setHonorComment(String a_strComment) {
		setText(R.id.honor_content_comment, a_strComment == null ? null : RoarSmilies.changePrimaryStrToIncludingPic(a_strComment));
	}

	public void setHonorDiplomaExplain(String a_strExplain) {
		setText(R.id.honor_content_diploma_explain, a_strExplain == null ? null : RoarSmilies.changePrimaryStrToIncludingPic(a_strExplain));
	}

	/** Honor rows (state 2) show the diploma picture; other rows hide the honor part. */
	public void showDiploma() {
		// Called separately from the setters. The diploma background is set only when the honor
		// part is shown.
		findViewById(R.id.honor_content).setVisibility(m_nState == 2 ? VISIBLE : GONE);
		if (m_nState == 2)
			findViewById(R.id.honor_content_diploma).setBackgroundResource(R.drawable.roar_honor_diploma_sample);
	}

	public void setDisplayQucikReply(boolean a_bShow) {
		findViewById(R.id.roaritem_btn_reply).setVisibility(a_bShow ? VISIBLE : GONE);
	}
}
