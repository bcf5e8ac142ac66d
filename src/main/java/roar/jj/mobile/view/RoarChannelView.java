/*
 * Shows a channel menu screen with a top menu bar and a list of channel rows, and routes every tap
 * to the RoarActivity controller, which swaps in the next view and often requests a data page. The
 * constructor inflates roar_channel_view and then must call setLayout before findViews, because
 * findViews attaches listeners to the button fields that setLayout fills in. The top-bar buttons
 * mark the chosen tab by giving exactly one of them a "press" background. handleEvent receives
 * controller events and either refreshes the screen or updates the remind badge count.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.RoarRemindIcon;
import roar.jj.mobile.def.CommonDimen;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.events.lobby.RoarFeedBackEvent;
import roar.jj.service.events.lobby.RoarGetUserInfoEvent;
import roar.jj.service.events.lobby.RoarInfoChangedEvent;
import roar.jj.service.log.JJLog;

public class RoarChannelView extends RoarBaseView implements View.OnClickListener, RoarRemindIcon.OnClickRoarRemindBtnListener{

	private static final String TAG			= "RoarPersonInforView";
	
	private Context m_Context				= null;
	private RoarActivity m_Controller		= null;
	
	private Button m_btnRoarNew				= null;
	private Button m_btnRoarHot				= null;
	private RoarRemindIcon m_btnRoarRemind	= null;
	private Button m_btnRoarMyfile			= null;
	private Button m_btnRoarChannel			= null;
	private Button m_btnRoarReturn			= null;
	LinearLayout m_RoarMenubar;
	
	/**
	 * A state code taken from the constructor; it is only forwarded to RoarPersonInforView when
	 * the my-file button opens it.
	 */
	private int m_nState					= 1;
	
	public RoarChannelView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context);
		
		m_Context = context;
		m_Controller = a_Controller;
		m_nState = a_nState;
		
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.roar_channel_view, this);
		
		setLayout();
		findViews();
		fillViews();
	}

	/**
	 * Returning true claims every touch for this view, so the gesture is not passed up to the
	 * parent's onTouchEvent. Apart from that it only logs the y coordinate.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int y = (int)event.getY();
		JJLog.i(TAG, "onTouchEvent IN y= " + y);
		return true ;
	}
	
	/**
	 * The button null checks here only skip fields that setLayout left unassigned. The channel
	 * rows are looked up locally and all share this single onClick handler.
	 */
	private void findViews() {
		RelativeLayout lGroup = (RelativeLayout) findViewById(R.id.roar_channel_group);
		if (lGroup != null) {
			lGroup.setOnClickListener(this);
		}
		
		RelativeLayout lNew = (RelativeLayout) findViewById(R.id.roar_channel_new);
		if (lNew != null) {
			lNew.setOnClickListener(this);
		}
		
		RelativeLayout lHonor = (RelativeLayout) findViewById(R.id.roar_channel_honor);
		if (lHonor != null) {
			lHonor.setOnClickListener(this);
		}
		
		RelativeLayout lTW = (RelativeLayout) findViewById(R.id.roar_channel_tw);
		if (lTW != null) {
			// The tw row is clickable only when the controller's show flag is set. Otherwise the
			// row and its separator line are set to GONE, which also removes the space they take
			// in the layout.
			if (m_Controller.getShowFlag()) {
				lTW.setOnClickListener(this);
			} else {
				lTW.setVisibility(View.GONE);
				ImageView imageView = (ImageView)findViewById(R.id.roar_channel_line_2);
				if (imageView != null)
					imageView.setVisibility(View.GONE);
			}
		}
		
		if (m_btnRoarNew != null) {
			m_btnRoarNew.setOnClickListener(this);
		}
		
		if (m_btnRoarHot != null) {
			m_btnRoarHot.setOnClickListener(this);
		}
		
		if (m_btnRoarRemind != null) {
			// The remind icon gets both a plain click listener and its own remind callback. Both
			// paths end in onClickRoarRemindBtn, because onClick forwards top_btn_roar_remind to
			// it.
			m_btnRoarRemind.setOnClickListener(this);
			m_btnRoarRemind.setOnClickRoarRemindBtnListener(this);
		}
		
		if (m_btnRoarMyfile != null) {
			m_btnRoarMyfile.setOnClickListener(this);
		}

		if (m_btnRoarReturn != null) {
			m_btnRoarReturn.setOnClickListener(this);
		}
		
		if (m_btnRoarChannel != null) {
			m_btnRoarChannel.setOnClickListener(this);
		}
	}

	/**
	 * Looks up the menu bar buttons, marks the channel button as the current tab and overwrites
	 * the button widths with CommonDimen values. Because this runs before the first layout pass,
	 * the widths take effect on first display. There are no null checks, so an id missing from the
	 * layout throws here during construction.
	 */
	private void setLayout()
	{
		m_RoarMenubar = (LinearLayout)findViewById(R.id.shuoshuo_menubar_roar);
		m_btnRoarNew=(Button)findViewById(R.id.top_btn_roar_new);
		m_btnRoarHot=(Button)findViewById(R.id.top_btn_roar_hot);
		m_btnRoarRemind=(RoarRemindIcon)findViewById(R.id.top_btn_roar_remind);
		m_btnRoarMyfile=(Button)findViewById(R.id.top_btn_roar_myfile);
		m_btnRoarChannel=(Button)findViewById(R.id.top_btn_roar_channel);
		m_btnRoarReturn=(Button)findViewById(R.id.top_btn_roar_return);
		m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel_press);
		m_btnRoarNew.getLayoutParams().width = CommonDimen.m_nRoarTopBtnNew_Width;
		m_btnRoarHot.getLayoutParams().width = CommonDimen.m_nRoarTopBtnHot_Width;
		m_btnRoarRemind.getLayoutParams().width = CommonDimen.m_nRoarTopBtnRemind_Width;
		m_btnRoarMyfile.getLayoutParams().width = CommonDimen.m_nRoarTopBtnMyfile_Width;
		m_btnRoarChannel.getLayoutParams().width = CommonDimen.m_nRoarTopBtnReturn_Width;
	}

	@Override
	public void onClickRoarRemindBtn() {
		if (JJLog.DEBUG_ON) {
			JJLog.i(TAG, "onClickRoarRemindBtn IN");
		}
		m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new);
		m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot);
		m_btnRoarRemind.setBackgroundResource(R.drawable.roar_btn_remind_press);
		m_btnRoarMyfile.setBackgroundResource(R.drawable.roar_btn_myfile);
		m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel);

		
		if (RoarDataAdapter.getInstance().getUnReadRoarMsgRoarNum() > 0) {
			m_Controller.onChangeView(new RoarRemindRoarView(m_Context, m_Controller, RoarActivity.STATE_ROAR));
		} else if (RoarDataAdapter.getInstance().getUnReadRoarMsgTwNum() > 0) {
			m_Controller.onChangeView(new RoarRemindTwView(m_Context, m_Controller, RoarActivity.STATE_IKNOW));
		} else if ((RoarActivity.askGetUnReadRoarGroupNum() + RoarActivity.getRoarBarMsgNum()) > 0) {
			m_Controller.onChangeView(new RoarGroupRemindView(m_Context, m_Controller, RoarActivity.STATE_GROUP));
		} else {
			m_Controller.onChangeView(new RoarRemindRoarView(m_Context, m_Controller, RoarActivity.STATE_ROAR));
		}

	}
	
	@Override
	public void onClick(View v) {
		int nId = v.getId();
		
		if (JJLog.DEBUG_ON) {
			JJLog.i(TAG, "onClick IN, nId=" + nId);
		}
		if (nId == R.id.roar_channel_group) {
			// The group channel fetches the user's groups before switching views and shows a
			// loading dialog after the switch.
			m_Controller.getRoarGroupByUId(1);
			
			RoarGroupMainMyView roarGroupMainMyView = new RoarGroupMainMyView(m_Context, m_Controller, RoarActivity.STATE_GROUP);
			roarGroupMainMyView.setFromMenu(false);
			m_Controller.onChangeView(roarGroupMainMyView);	
			m_Controller.askCreateLoadingDialog();
		}
		else if (nId == R.id.roar_channel_new) {
			RoarNewsView roarNewsView = new RoarNewsView(m_Context, m_Controller, RoarActivity.STATE_NEWS);
			roarNewsView.setFromMenu(false);
			m_Controller.onChangeView(roarNewsView);
			// The channel rows differ only in the view class, the state and the second argument to
			// reqSpecifyPage. Each row requests a page only while getNeedReqRoarInfo is true,
			// whereas the new and hot top buttons always request one.
			if (m_Controller.getNeedReqRoarInfo()) {
				m_Controller.reqSpecifyPage(1, 40, 5);
			}
		}
		else if (nId == R.id.roar_channel_honor) {
			RoarHonorView roarHonorView = new RoarHonorView(m_Context, m_Controller, RoarActivity.STATE_HONOR);
			roarHonorView.setFromMenu(false);
			m_Controller.onChangeView(roarHonorView);
			if (m_Controller.getNeedReqRoarInfo()) {
				m_Controller.reqSpecifyPage(1, 24, 5);
			}
		}
		else if (nId == R.id.roar_channel_tw) {
			RoarGftwView roarGftwView = new RoarGftwView(m_Context, m_Controller, RoarActivity.STATE_IKNOW);
			roarGftwView.setFromMenu(false);
			m_Controller.onChangeView(roarGftwView);	
			if (m_Controller.getNeedReqRoarInfo()) {
				m_Controller.reqSpecifyPage(1, 0, 5);
			}
		}
		else if (v.getId() == R.id.top_btn_roar_new) {
			
			m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new_press);
			m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot);
			m_btnRoarRemind.setBackgroundResource(R.drawable.roar_btn_remind);
			m_btnRoarMyfile.setBackgroundResource(R.drawable.roar_btn_myfile);
			m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel);

			
			// The new and hot tabs both open RoarRoarView. They differ only in the controller's
			// hot flag, set before the view is built, and in the 0 or 1 passed as reqSpecifyPage's
			// second argument.
			m_Controller.setIsRoarHotRoar(false);
			m_Controller.onChangeView(new RoarRoarView(m_Context, m_Controller, RoarActivity.STATE_ROAR));
			
			// 最新Roar翻页网络请求
			m_Controller.reqSpecifyPage(1, 0, 5);
		}
		else if (v.getId() == R.id.top_btn_roar_hot) {
			m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new);
			m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot_press);
			m_btnRoarRemind.setBackgroundResource(R.drawable.roar_btn_remind);
			m_btnRoarMyfile.setBackgroundResource(R.drawable.roar_btn_myfile);
			m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel);

			
			m_Controller.setIsRoarHotRoar(true);
			m_Controller.onChangeView(new RoarRoarView(m_Context, m_Controller, RoarActivity.STATE_ROAR));
			
			// 热门Roar翻页网络请求
			m_Controller.reqSpecifyPage(1, 1, 5);
		}
		else if (v.getId() == R.id.top_btn_roar_remind) {
			onClickRoarRemindBtn();
		}
		else if (v.getId() == R.id.top_btn_roar_myfile) {
			// Anonymous users only get a prompt. Otherwise the profile opens only with a user id
			// other than -1 and a non-null nickname; if either check fails, the tap silently does
			// nothing.
			if (m_Controller.getIsAnonyMouse()) {
				m_Controller.prompt(RoarChannelView.this.getContext(), m_Context.getString(R.string.roar_anonymouse_cannot_complain));
			} else {
				int nUserId = RoarActivity.getMyUserID();
				String strNickName = RoarActivity.getMyNickName();
				if ((nUserId != -1) && (strNickName != null)) {
					m_Controller.reqRoarUserInfoToSer(nUserId, nUserId, strNickName);

					RoarPersonInforView roarPersonInforView = new RoarPersonInforView(m_Context, m_Controller, m_nState);
					roarPersonInforView.setFromMenu(true);
					m_Controller.onChangeView(roarPersonInforView);	
				}
			}
		}
		else if (v.getId() == R.id.top_btn_roar_return) {	
			m_Controller.askExit();
		}
	}

	private void fillViews() {
		
	}
	
	 /**
	  * refreshData runs fillViews, the same step the constructor ends with, and is triggered by
	  * events and by the window becoming visible.
	  */
	 public void refreshData() {
		 fillViews();
	}

	@Override
	public void handleEvent(IJJEvent event) {
		
		// The progress dialog is hidden for every event, including types that otherwise do nothing
		// here.
		m_Controller.showProgressDialog(false);
		
		if (event instanceof RoarInfoChangedEvent) {
	    	RoarInfoChangedEvent spEvent = (RoarInfoChangedEvent)event;
	    	int nType = spEvent.getType();
	    	
	    	JJLog.i(TAG, "RoarInfoChangedEvent IN, ret=" + spEvent.getRet() + ", type=" + nType);
	    	
	    	// A ret of 0 means success and refreshes the view. Any other value shows the
	    	// roar_no_pageinfo prompt.
	    	if (spEvent.getRet() == 0) {
	    		refreshData();
	    	} else {
				m_Controller.prompt(m_Context, m_Context.getString(R.string.roar_no_pageinfo));
			}
	    } else if (event instanceof RoarFeedBackEvent) {
	    	// nothing to do
	    } else if (event instanceof RoarGetUserInfoEvent) {
			refreshData();
		} else if (event instanceof NotifyMsgUpdate) {
			// NotifyMsgUpdate only refreshes the unread count on the remind icon, without
			// switching views.
			m_btnRoarRemind.updateRoarMsgNum();
		} 
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		JJLog.i(TAG, "onWindowVisibilityChanged IN, visibility=" + visibility);
		
		super.onWindowVisibilityChanged(visibility);
		// Only VISIBLE triggers a refresh; INVISIBLE and GONE just pass through to the superclass.
		if (visibility == View.VISIBLE) {
			refreshData();
		}
	}
	
	/**
	 * Resets every top-bar button to its normal background and marks the channel button as
	 * pressed, which is the same tab state setLayout sets up. Each button is null-checked before
	 * use.
	 */
	private void setBottomChanelBtnFocused() {
		if (m_btnRoarNew != null) {
			m_btnRoarNew.setBackgroundResource(R.drawable.roar_btn_new);
		}
		if (m_btnRoarHot != null) {
			m_btnRoarHot.setBackgroundResource(R.drawable.roar_btn_hot);
		}
		if (m_btnRoarRemind != null) {
			m_btnRoarRemind.setBackgroundResource(R.drawable.roar_btn_remind);
		}
		if (m_btnRoarMyfile != null) {
			m_btnRoarMyfile.setBackgroundResource(R.drawable.roar_btn_myfile);
		}
		if (m_btnRoarChannel != null) {
			m_btnRoarChannel.setBackgroundResource(R.drawable.roar_btn_channel_press);
		}
	}
}
