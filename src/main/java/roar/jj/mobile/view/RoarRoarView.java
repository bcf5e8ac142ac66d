/*
 * Builds the main feed screen by inflating its layout onto itself and then running a fixed
 * sequence of setup steps: find views, size them, attach listeners, set the background, title and
 * search view, then refresh the list. The newest and hottest buttons act as tabs: each highlights
 * itself, asks the controller for page 1 of that kind and records the page type. The remind,
 * profile and channel buttons each hand a new view to the controller's onChangeView.
 * Pull-to-refresh requests the page again from inherited paging fields, and NotifyMsgUpdate events
 * update the remind icon's message count.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.mobile.common.RoarItemView;
import roar.jj.mobile.common.RoarRemindIcon;
import roar.jj.mobile.def.CommonDimen;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.log.JJLog;

/**
 * 主界面  
 */
public class RoarRoarView extends RoarPullListBaseView implements
		android.view.View.OnClickListener,RoarItemView.OnClickRoarItemListener,RoarRemindIcon.OnClickRoarRemindBtnListener
{
	private final static String TAG = "RoarRoarView";
	
	protected Button m_btnRoarNew = null;
	protected Button m_btnRoarHot = null;
	protected RoarRemindIcon m_btnRoarRemind = null;
	protected Button m_btnRoarMyfile = null;
	protected Button m_btnRoarChannel = null;
	protected Button m_btnRoarReturn = null;
	/**
	 * Written only by the tab handlers through setRoarRoarPageType; the pull-to-refresh listener
	 * reads the inherited m_nCurRoarPageType, not this field.
	 */
	private int mRoarRoarPageType = 0; //0为最新，1为最热
	
	public RoarRoarView(Context context,RoarActivity a_Controller,int a_nState) 
	{
		super(context,a_Controller,a_nState);
		// The layout is inflated with this view as its root, so findViews must run after it;
		// setLayout and setupListen then depend on the fields that findViews fills.
		LayoutInflater inflator = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflator.inflate(R.layout.roar_roar_view, this);
		
		findViews();
		setLayout();
		setupListen();
		initBackground(); 
		setTitle();	
		setSearchView();
		refreshListView();
	}
	
	@Override
	protected void findViews() 
	{
		super.findViews();

		// Assigns an inherited field rather than one declared in this class.
		m_RoarMenubar = (LinearLayout)findViewById(R.id.shuoshuo_menubar_roar);

		m_btnRoarNew = (Button)findViewById(R.id.top_btn_roar_new);
		m_btnRoarHot = (Button)findViewById(R.id.top_btn_roar_hot);
		
		m_btnRoarRemind = (RoarRemindIcon)findViewById(R.id.top_btn_roar_remind);
		m_btnRoarMyfile = (Button)findViewById(R.id.top_btn_roar_myfile);
		m_btnRoarChannel = (Button)findViewById(R.id.top_btn_roar_channel);

		// Only one button gets the pressed background here, chosen by the controller's hot flag;
		// the other keeps its background from the layout.
		if(m_Controller.getIsRoarHotRoar()==true)
		{
			m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot_press);
		}
		else
		{
			m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new_press);
		}
		
		m_btnRoarReturn = (Button)findViewById(R.id.top_btn_roar_return);
	}

	@Override
	protected void setLayout() 
	{
		super.setLayout();
		
		m_btnRoarNew.getLayoutParams().width = CommonDimen.m_nRoarTopBtnNew_Width;
		m_btnRoarHot.getLayoutParams().width = CommonDimen.m_nRoarTopBtnHot_Width;
		m_btnRoarRemind.getLayoutParams().width = CommonDimen.m_nRoarTopBtnRemind_Width;
		m_btnRoarMyfile.getLayoutParams().width = CommonDimen.m_nRoarTopBtnMyfile_Width;
		
		m_btnRoarChannel.getLayoutParams().width = CommonDimen.m_nRoarTopBtnReturn_Width;
		
	}
	
	@Override
	protected void setupListen() 
	{
		super.setupListen();
		
		// Each listener is attached only if its view was found in the inflated layout.
		if(m_btnRoarNew != null)
			m_btnRoarNew.setOnClickListener(this);
		if(m_btnRoarHot != null)
			m_btnRoarHot.setOnClickListener(this);
		
		if(m_btnRoarRemind != null)
		{
			// The remind icon gets two listeners: the plain click, whose handler calls
			// onClickRoarRemindBtn, and the icon's own remind-button callback.
			m_btnRoarRemind.setOnClickListener(this);	
			m_btnRoarRemind.setOnClickRoarRemindBtnListener(this);
		}
		
		if(m_btnRoarMyfile != null)
			m_btnRoarMyfile.setOnClickListener(this);
		if(m_btnRoarReturn != null)
			m_btnRoarReturn.setOnClickListener(this);	
		if(m_btnRoarChannel != null)
			m_btnRoarChannel.setOnClickListener(this);

	}
	
	@Override
	public void onClickRoarRemindBtn()
	{
		if(JJLog.DEBUG_ON)
			JJLog.i(TAG, "onClickRoarRemindBtn IN");
		
		// The checks run in priority order: unread roar posts, then exchange messages, then group
		// plus bar messages, and with none it falls back to the roar remind view. Example: 0 roar
		// and 2 exchange messages open RoarRemindTwView, even if group messages exist.
		if(RoarDataAdapter.getInstance().getUnReadRoarMsgRoarNum()>0)
		{
			//有张贴消息
			
			m_Controller.onChangeView(new RoarRemindRoarView(m_Context,m_Controller,RoarActivity.STATE_ROAR));
		}
		else if(RoarDataAdapter.getInstance().getUnReadRoarMsgTwNum()>0)
		{
			//有交换消息
			m_Controller.onChangeView(new RoarRemindTwView(m_Context,m_Controller,RoarActivity.STATE_IKNOW));
		}
		else if(RoarActivity.askGetUnReadRoarGroupNum()+RoarActivity.getRoarBarMsgNum()>0)
		{
			//有群消息
			m_Controller.onChangeView(new RoarGroupRemindView(m_Context,m_Controller,RoarActivity.STATE_GROUP));
		}
		else
		{
			//默认去roar
			m_Controller.onChangeView(new RoarRemindRoarView(m_Context,m_Controller,RoarActivity.STATE_ROAR));
		}

	}

	@Override
	public void onClick(View v) 
	{
		// The base handler runs first for every click; this class then handles only its own button
		// ids.
		super.onClick(v);
		
		if(JJLog.DEBUG_ON)
			JJLog.i(TAG, "onClick IN, id="+v.getId());
		
		 
		if(v.getId()==R.id.top_btn_roar_new)
		{

	        // All four buttons are reset so that only the chosen tab looks pressed; the remind
	        // icon is left alone.
	        m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new_press);
	        m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot);
	        m_btnRoarMyfile.setBackgroundResource(R.drawable.roar_btn_myfile);
	        m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel);
	 
			if(this.m_listView!=null)
				this.m_listView.OnRefreshNormal();
			// The second argument, 0, matches the page type stored just after; the hot tab passes
			// 1 in the same position.
			m_Controller.reqSpecifyPage(1, 0, 5);
			setRoarRoarPageType(0);
		}
		else if(v.getId()==R.id.top_btn_roar_hot)
		{

	        m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new);
	        m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot_press);
	        m_btnRoarMyfile.setBackgroundResource(R.drawable.roar_btn_myfile);
	        m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel);
			
	        if(this.m_listView!=null)
		        this.m_listView.OnRefreshNormal();
	       
			m_Controller.reqSpecifyPage(1, 1, 5);
			setRoarRoarPageType(1);
		}
		else if(v.getId()==R.id.top_btn_roar_remind)
		{
			onClickRoarRemindBtn();
		}
		else if(v.getId()==R.id.top_btn_roar_myfile)
		{
			// Anonymous users get a prompt instead of their profile.
			if (m_Controller.getIsAnonyMouse()) {
				m_Controller.prompt(getContext(),
						m_Context.getString(R.string.roar_anonymouse_cannot_complain));
			} else {
				int nMyUserId = RoarActivity.getMyUserID();
				String strMyNickName = RoarActivity.getMyNickName();

				// The profile opens only with a real user id (not -1) and a non-null nickname;
				// otherwise the click does nothing. The user-info request is sent before the view
				// is switched.
				if (nMyUserId != -1 && strMyNickName != null) {
					m_Controller.reqRoarUserInfoToSer(nMyUserId, nMyUserId, strMyNickName);
	
					RoarPersonInforView myUserInfoView = new RoarPersonInforView(m_Context,m_Controller,m_nState);
					myUserInfoView.setFromMenu(true);
					m_Controller.onChangeView(myUserInfoView);
				}

			}
		}
		else if(v.getId()==R.id.top_btn_roar_channel)
		{		
			m_Controller.onChangeView(new RoarChannelView(m_Context,m_Controller,m_nState));
			
		}		

	}
	
	@Override
	public void setTitle() 
	{
		super.setTitle();
		// After the base title setup, the title's write button is made clickable.
		m_btnTitleWrite.setClickable(true);
	}
	
	
	@Override
	public void initListView() {
		super.initListView();

		JJLog.i(TAG, "initListView()");
		// The refresh listener is attached only if the base class created the list.
		if (m_listView != null)
			m_listView.setOnRefreshListener(new RefreshListener());
	}
	
	private class RefreshListener implements PullToRefreshListView.OnRefreshListener
	{
		@Override
		public void onRefresh() 
		{		
			JJLog.i(TAG, "initListView in,onRefresh ");
			// Uses the inherited first-page and current-type fields, and passes 4 as the last
			// argument where the tab clicks pass 5.
			m_Controller.reqSpecifyPage(RoarRoarView.this.m_nFirstRoarPage,RoarRoarView.this.m_nCurRoarPageType, 4);
		}	
	}
	
	@Override
	public void onClickRoarItem(View v, int a_nType) 
	{
		super.onClickRoarItem(v,a_nType);
		
		JJLog.i(TAG, "onClickRoarItem IN ShuoShuo");
		
		// Only types 6 and 8 are handled here; any other type gets only the base handling.
		switch(a_nType){	
			case 6:
				//回复
				RelativeLayout viewMain = (RelativeLayout)findViewById(R.id.shuoshuo_main);											
				
				// The reply path goes ahead only if both layouts are found in this view's tree;
				// otherwise nothing happens.
				if(viewMain!=null){
					
					JJLog.i(TAG, "onClickRoarItem IN ShuoShuo 2 ");
					
					RelativeLayout roarViewMain =(RelativeLayout)findViewById(R.id.roar_view_main_view);

					if(roarViewMain!=null){			
						JJLog.i(TAG, "onClickRoarItem IN ShuoShuo 3");
						// The inherited reply type is set to 30 and keeps that value after the
						// request.
						m_nReplayType = 30;
						m_Controller.reqReply(1, m_nReplayType, 5, m_Controller.getRoarPostID());	
						m_Controller.onChangeView(new RoarRoarReplyView(m_Context,m_Controller,m_nState));		
						
						// The loading dialog is created after the switch to the reply view.
						m_Controller.askCreateLoadingDialog();
					}
								
				}	
				break;
			case 8:
				if (m_Controller.getIsAnonyMouse()) {
					m_Controller.prompt(getContext(),
							m_Context.getString(R.string.roar_anonymouse_cannot_complain));
				} else {
					// The complaint type is set on the controller before the editor view is
					// created.
					m_Controller.setComplainType(RoarActivity.TYPE_COMPLAIN_REPLY);
					m_Controller.onChangeView(new RoarEditorView(m_Context,m_Controller,m_nState));
				}
				break;
		}
	} 

	@Override
	public void handleEvent(IJJEvent event)
	{
		super.handleEvent(event);
		
		if(event instanceof NotifyMsgUpdate) //roar消息更新 
		{
			// Runs after the base handling, so only the remind icon's count is updated here.
			m_btnRoarRemind.updateRoarMsgNum();	
		}
		
	}


	public int getRoarRoarPageType() {
		return mRoarRoarPageType;
	}

	public void setRoarRoarPageType(int mRoarRoarPageType) {
		this.mRoarRoarPageType = mRoarRoarPageType;
	}

	
	@Override
	public void refreshView()
	{	
		super.refreshView();
		
		// refresh() runs after the base refreshView.
		refresh();
	}
}
