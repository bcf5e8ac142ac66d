/*
 * Shows the replies to a news post. The first row is a host entry built from the controller's
 * selected item, and the reply button is hidden. refreshData copies that item into floor 0 and
 * redraws the list. getListView draws host and ordinary rows in different ways. The order button
 * switches between ascending and descending and asks for page 1 again in the new order. Feedback
 * events from complaint actions are handled here, and all others go to the base view.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.common.RoarNewsReplyItemView;
import roar.jj.mobile.common.RoarReplyItemData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarFeedBackEvent;
import roar.jj.service.log.JJLog;

/*
 * 新闻评论模块
 * 
 */
public class RoarNewsReplyView extends RoarReplyBaseView implements
		View.OnClickListener {

	private static final String TAG = "RoarNewsReplyView";

	private TextView mTvTitle = null;

	public RoarNewsReplyView(Context context, RoarActivity a_Controller,
			int a_nState) {
		super(context, a_Controller, a_nState);

		mInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.roar_news_reply, this);
		// Reply mode 42 is set before findViews and updateRoarInfo, and every reqReply call in
		// this class passes it.
		m_nReplayType = 42;

		findViews();
		updateRoarInfo();
	}

	protected void findViews() {
		super.findViews();
		//回复
		Button btn = (Button) findViewById(R.id.roar_reply_write_btn);
		if (btn != null) {
			//隐藏回复按钮
			btn.setVisibility(View.GONE);
			btn.setOnClickListener(this);
		}
		
		mTvTitle = (TextView)findViewById(R.id.roar_reply_title_name);
		if (mTvTitle != null) {
			// The title is the third entry of the main menu names.
			mTvTitle.setText(RoarPullListBaseView.ROAR_MAIN_MENU[2]);
		}
	}

	public void onClick(View v) {
		super.onClick(v);

		int nId = v.getId();
		if (JJLog.DEBUG_ON) JJLog.i(TAG, "onClick IN, nId="+nId);
		// Anonymous users get a prompt. Everyone else goes to the complaint editor with the reply
		// complaint type.
		if (nId == R.id.roar_reply_write_btn) {
			
			//当前游戏为匿名模式，提示不让投诉,匿名用户提示不能投诉信息显示
			if (m_Controller.getIsAnonyMouse()) {
				m_Controller.prompt(getContext(),m_Context.getString(R.string.roar_anonymouse_cannot_complain));				
			} else {
				m_Controller.setComplainType(RoarActivity.TYPE_COMPLAIN_REPLY);
				m_Controller.onChangeView(new RoarEditorView(m_Context, m_Controller, m_nState));
			}			
		} else if (nId == R.id.roar_reply_order_btn) {
			// The order is switched before the image update and the request, so both use the new
			// value. The list scrolls to the top because page 1 is requested again.
			switchOrder();
			setReplyOrderImg();
			m_Controller.askCreateLoadingDialog();
			if (m_listView != null) {
				m_listView.setSelection(0);
			}
			m_Controller.reqReply(1/*m_nRoarReplayPage*/, m_nReplayType/*模式*/, 5, m_Controller.getRoarPostID(), getStrOrder());
		}
	}

	protected void initFooterView() {
		super.initFooterView();
	}
	
    /**
     * Rebuilds the host row only when the controller's index is inside its item list. The list is
     * refreshed in every case.
     */
    @Override
    public void refreshData() {
        JJLog.i(TAG, "refreshData");
        List<RoarItemData> roarItemDataList = m_Controller.getRoarItemData();
        if (null != roarItemDataList && m_Controller.getIndexOfCurPage() < roarItemDataList.size()) {
	        RoarItemData roarItemData = roarItemDataList.get(m_Controller.getIndexOfCurPage());
	        JJLog.i(TAG, "refreshData in,RoarItemData");
	        RoarReplyItemData roarReplyInfoData = new RoarReplyItemData();
	        roarReplyInfoData.setHost(true);
	        roarReplyInfoData.setNickName(roarItemData.getNickName());
	        roarReplyInfoData.setContent(roarItemData.getContent());
	        roarReplyInfoData.setReplyCount(roarItemData.getReplyCount());
	        roarReplyInfoData.setAgreeNum(roarItemData.getAgreeNum());
	        roarReplyInfoData.setDisagreeNum(roarItemData.getDisagreeNum());
	        roarReplyInfoData.setTime(roarItemData.getTime());
	        // The host entry always sits at floor 0.
	        roarReplyInfoData.setFloor(0);
	        //非搜索结果时带上图片与语音信息
	        if (!m_Controller.getIsFromSearchFlag()) {
	        	roarReplyInfoData.setRoarNewPic(roarItemData.getNewsPic());
	        	roarReplyInfoData.setRoarThumbPic(roarItemData.getThumbPic());
	        	//obtain voice info
	        	roarReplyInfoData.setVoiceLong(roarItemData.getVoiceLong());
	        	roarReplyInfoData.setVoiceName(roarItemData.getVoiceName());
	        }
	        //设置头部
	        m_RoarReplayItemDataList.clear();
	        m_RoarReplayItemDataList.add(roarReplyInfoData);
	        
	        if (JJLog.DEBUG_ON) {
	        	JJLog.i(TAG, "getNickName=" + roarItemData.getNickName() + 
	                ", getContent=" + roarItemData.getContent() +
	                ", bean.getReplyCount = "+roarItemData.getReplyCount() + 
	                "replaycount="+roarItemData.getReplyCount() +
	                ", getAgreeNum = "+ roarItemData.getAgreeNum() +
	                ", getDisagreeNum = "+ roarItemData.getDisagreeNum());
	        }
        }
        
        refresh();
    }

	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		if (JJLog.DEBUG_ON) JJLog.i(TAG, "getView IN, position="+position+", convertView="+convertView);
		// An empty reply list gives no row view.
		if (getRoarReplyItemData().size() == 0) return null;
		JJLog.i(TAG, "getView IN 1");
			
		RoarReplyItemData bean = getRoarReplyItemData().get(position);
		
		if (null == bean) return null;
		RoarNewsReplyItemView v = null;
		if (convertView == null) {
			v = new RoarNewsReplyItemView(getContext(), m_Controller);
		} else {
			v = (RoarNewsReplyItemView) convertView;
		}
		
		//设置是否为主持人
		v.setHost(bean.getHost(), 1);
		v.setContent(bean.getContent());
		v.setFloor(bean.getFloor(), true);
		
		if (bean.getHost()) {
			v.setComment(bean.getReplyCount());
			v.setHostTime(bean.getTime());
			v.setNewsPic(bean.getRoarThumbPic(), bean.getRoarNewPic());
		} else {
			v.setTitle(bean.getNickName(), true);
			v.setTime(bean.getTime());
			// Picture data is cleared on reply rows, so a recycled host view does not keep its
			// pictures.
			v.setNewsPic(null,null);
		}
		return v;
	}	
	
	@Override
	public void updateRoarInfo() {
		JJLog.i(TAG, "updateRoarInfo IN, ");
		super.updateRoarInfo();
		// The footer is hidden after the parent's update, so this view never shows it.
		hideFooterView();
	}
	
	private void switchOrder() {
		// Any value other than "asc" becomes "asc". For example, null or "desc" gives "asc", and
		// "asc" gives "desc". The user is then told the new order.
		String text = "asc";
		if ("asc".equals(getStrOrder())) {
			text = "desc";
		}
		setStrOrder(text);
		text = "asc".equals(getStrOrder()) ? "顺序查看回复" : "倒序查看回复";
		m_Controller.prompt(m_Context, text);
	}
	
	private void setReplyOrderImg() {
		// The button image follows the stored order string, so it must be called after
		// switchOrder.
		boolean bAsc = "asc".equals(getStrOrder());
		Button btn = (Button) findViewById(R.id.roar_reply_order_btn);
		if (btn != null) {
			btn.setBackgroundResource(bAsc ? R.drawable.roar_reply_asc_btn_select
					: R.drawable.roar_reply_desc_btn_select);
		}
	}
	
	@Override
    public void handleEvent(IJJEvent event) {		
        // Feedback events go to this class's doActionFeedBack. All other events go to the base
        // handler.
        if (event instanceof RoarFeedBackEvent) {
        	doActionFeedBack((RoarFeedBackEvent)event);
        } else {
        	super.handleEvent(event);	
        }
    }
	
	//Override reply back
	@Override
    public void doActionFeedBack(final RoarFeedBackEvent e) {
		//Result return
    	int nRet = e.getRet();
    	// Only complaint and complaint-reply actions are handled here; other actions go to the
    	// base class. On result 0, a complaint reply refreshes the reply count and asks for page 1
    	// again. Both actions then show a success prompt and clear the stored edit text.
    	if (JJLog.DEBUG_ON) JJLog.i(TAG, "nRet = "+nRet);
    	
    	//if the action belongs to the contained
    	if (m_Controller.getCurAction() == RoarActivity.CUR_ACTION_COMPLAIN ||
    			m_Controller.getCurAction() == RoarActivity.CUR_ACTION_COMPLAIN_REPLY) {
    		
    		if (nRet == 0) {//success
	    		//Speific action
	    		if (m_Controller.getCurAction() == RoarActivity.CUR_ACTION_COMPLAIN) {
	    			
	    		} else if (m_Controller.getCurAction() == RoarActivity.CUR_ACTION_COMPLAIN_REPLY) {
	    			refreshReplyCount();
	    			m_Controller.reqReply(1/*m_nRoarReplayPage*/, m_nReplayType/*模式*/, 5, m_Controller.getRoarPostID(), getStrOrder());
	    		}
	    		m_Controller.prompt(getContext(), m_Context.getString(R.string.roar_reply_comment_successful));
	    		//成功后清空编辑内容
	    		m_Controller.setRoarEditContent(null);
    		} else if (nRet == 301 && e.getReason() != null) {
				// On a non-zero result, the server's reason is shown when one exists, and the
				// generic failure string when it is null.
				m_Controller.prompt(getContext(), e.getReason());
			} else 	if (e.getReason() == null) {
    			m_Controller.prompt(getContext(), m_Context.getString(R.string.roar_reply_comment_failed));
    		} else {
    			m_Controller.prompt(getContext(), e.getReason());
    		}
    	} else {
    		 super.doActionFeedBack(e);	
    	}
    }
}
