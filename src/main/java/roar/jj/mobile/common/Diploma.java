/*
 * Certificate panel showing a player's rank, nickname, award time, description and a list of
 * awards, with a background and medal chosen from the rank. Callers fill it through its setters.
 * setAwardScore(int) must come before setAwardGlod(ArrayList), because the list builder reads that
 * score when it appends its final row. Award rows whose item has merit text open a
 * CommonAlertDialog that explains it. The open dialog is tracked in m_DiplomaDialog until
 * askDestroyDialog clears it.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.util.ImageCache;
import roar.jj.mobile.util.JJView;
import roar.jj.mobile.util.RoarUtil;
import roar.jj.service.data.model.HonorData;
import roar.jj.service.data.model.WareInfo;
import roar.jj.service.log.JJLog;

public class Diploma extends JJView {
	
	private static final String TAG = "DiplomaView";

	/**
	 * These professional ranking points are appended as a final row by setAwardGlod(ArrayList),
	 * and only when they are positive.
	 */
	private int m_nAwardScore = 0;
	private CommonAlertDialog m_DiplomaDialog = null;
	/**
	 * This is the list behind the award rows; a clicked row looks its item up here by view id.
	 */
	private ArrayList<HonorData.AwardItem> m_AwardList = null;

	public Diploma(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.roar_diploma, this);
		setLayout();
		setBackgroundDrawable(ImageCache.getInstance().getJJDrawable(R.drawable.roar_diploma_bg));
	}

	private void setLayout() {
		setLayoutWidth(R.id.diploma_main_layout, 650);
		setLayoutHeight(R.id.diploma_main_layout, 384);
		setLayoutMargin(R.id.diploma_content_layout, 40, 55, 35, 40);
		setLayoutWidth(R.id.diploma_view_medal, 76);
		setLayoutHeight(R.id.diploma_view_medal, 60);
		setLayoutRightMargin(R.id.diploma_view_medal, 0);
	}
	
	public void setBackground(int rank, int nMaxPlayer, String AwardGlod) {
		boolean isFirst = false;
		// Rank 1 always gets the first-place background. Any other rank also needs more than four
		// players and award text that is not empty; a null award text counts as not empty. So rank
		// 3 of 8 with award 100 qualifies, but rank 3 of 4 does not.
		if(1 == rank || (nMaxPlayer > 4 && !"".equals(AwardGlod))) {
			isFirst = true;
		}
		if (isFirst) {
			setBackgroundDrawable(ImageCache.getInstance()
					.getJJDrawable(R.drawable.roar_diploma_bg_first));
		} else {
			setBackgroundDrawable(ImageCache.getInstance()
				.getJJDrawable(R.drawable.roar_diploma_bg));
		}
	}
	
	public void setAwardTime(int AwardTime) {
		TextView tv = (TextView) findViewById(R.id.diploma_award_time);
		if (null != tv) {
			// Zero means no award time, and the view's current text is left as it was.
			if (0 != AwardTime) {
				tv.setText(RoarUtil.getStandardTimeStr(AwardTime));
			}
		}
	}

	public void setRank(int rank) {
		int id = 0;
		// Only rank 1 has a medal drawable; for any other rank the medal view keeps its current
		// background.
		switch(rank){
        case 1:
            id = R.drawable.roar_diploma_view_first;
            break;
        default:
            break;
		 }
		
		if (0 != id) {
			setViewBg(R.id.diploma_view_medal, id);
		}
		
		TextView tv = (TextView) findViewById(R.id.diploma_rank);
		if (null != tv) {
			// The rank is shown as 第N名, so rank 3 gives 第3名.
			tv.setText("第"+String.valueOf(rank)+"名");
		}
	}
	
	public void setNickName(String nickName) {
		TextView tv = (TextView) findViewById(R.id.diploma_nickname);
		if (null != tv) {
			tv.setText(nickName+"：");
		}
	}
	
	public void setDiplomaDesc(String desc) {
		TextView tv = (TextView) findViewById(R.id.diploma_description);
		if (null != tv) {
			tv.setText(desc);
		}
	}
	
	public void setAwardGlod(String desc) {
		TextView tv = (TextView) findViewById(R.id.diploma_award_tv);
		if (null != tv) {
			tv.setText(desc);
		}
	}
	
	public void setAwardScore(String desc) {
		TextView tv = (TextView) findViewById(R.id.diploma_award_score);
		if (null != tv) {
			// A null string hides the score view; any other value, including an empty one, shows
			// it.
			if (null != desc) {
				tv.setText(desc);
				tv.setVisibility(View.VISIBLE);
			} else {
				tv.setVisibility(View.GONE);
			}
		}
	}
	
	public void setAwardScore(int AwardScore) {
		m_nAwardScore = AwardScore;
	}
	
	public void setAwardGlod(ArrayList<HonorData.AwardItem> a_list) {
			
	 	m_AwardList = a_list;
		LinearLayout layout = (LinearLayout)findViewById(R.id.diploma_award_layout);
		// Rows are rebuilt from scratch on each call, and a null layout or a null list throws
		// here.
		layout.removeAllViews();
		layout.setOrientation(LinearLayout.VERTICAL);
		int index = 0;
		for (HonorData.AwardItem item : a_list) {
			TextView tv = new TextView(getContext());
			// the view id doubles as the index into m_AwardList
			tv.setId(index);
			index++;
			tv.setTextColor(Color.BLACK);
			WareInfo info = RoarActivity.getWareInfo(item.getWareId());
			// Items whose ware info has a positive exchange prize type get the redeem hint and an
			// underline, instead of the merit dialog.
			if(info != null && info.getExchangePrizeType() > 0){
				tv.setText("★" + item.getAmount() + "  " +item.getType()+"（点击可直接兑奖）");
				tv.setClickable(true);
				tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
			else{
				tv.setText("★" + item.getAmount() + "  " +item.getType());
				String strWareMerit = item.getMerit();
				// Of the remaining items, only those with non-empty merit text become clickable;
				// the others are plain rows.
				if (null != strWareMerit && !strWareMerit.equals("")) {	
					tv.setClickable(true);
					tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);		
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String strExplain = null;
							String strName = null;
							int nId = v.getId();
							if (null != m_AwardList) {
								// The list is read at click time and may have been replaced by a
								// later call, so the id is bounds-checked. An id out of range
								// leaves both the title and the message null.
								if(nId >= 0 && nId < m_AwardList.size()) {
									HonorData.AwardItem item = m_AwardList.get(nId);								
									if (null != item) {								
										strName = item.getType();
										strExplain = item.getMerit();
									}
								}
							}
							
							if (JJLog.DEBUG_ON) {
								JJLog.i(TAG,
										"onClick, id = " + v.getId() + ",explain = " + strExplain);
							}

							
							// Each click builds a new dialog and overwrites the field, so
							// askDestroyDialog acts only on the latest one.
							m_DiplomaDialog = new CommonAlertDialog(
									RoarActivity.getContext());
							m_DiplomaDialog.setTitle(strName);
							m_DiplomaDialog.setCanceledOnTouchOutside(true);
							m_DiplomaDialog.setMessage(strExplain);
							m_DiplomaDialog.setButton1("确定",
									new CommonAlertDialog.CommonAlertDialogBtnClickListener(){
										@Override
										public void onClick() {
											askDestroyDialog();
										}														
									});
							// A cancel, from the back key or a tap outside the dialog, runs the
							// same cleanup as the button.
							m_DiplomaDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {									
								@Override
								public void onCancel(DialogInterface dialogInterface) {
									askDestroyDialog();
								}
							});
							m_DiplomaDialog.show();
						}
					});
				}
			}
			layout.addView(tv);
		}
		
		if (m_nAwardScore > 0) {
			// The index is incremented before use, so with three awards the score row gets id 4.
			index++;
			TextView tv = new TextView(getContext());
			tv.setId(index);
			tv.setTextColor(Color.BLACK);						
			tv.setText("★"+m_nAwardScore+" 职业积分榜积分");
			layout.addView(tv);
		}
	}

	protected void askDestroyDialog()
	{
		if(m_DiplomaDialog != null) {
			m_DiplomaDialog.dismiss(); 
		}
		// The field is nulled so that the cancel path and the button path can both call this
		// method; whichever runs second finds nothing to dismiss.
		m_DiplomaDialog = null;
	}
}
