/*
 * Shows the honor list of posts under a row of tab buttons, built on the pull-to-refresh list base
 * view. Clicking a tab highlights it, resets the list, and asks the controller for page 1 of that
 * tab's page type. Each row gets data from m_ItemData. Tapping a row stores its index, post id and
 * poster id in both this view and the controller. Other row actions open the reply view, the
 * complaint editor, or a diploma dialog for the row at m_nIndexOfCurPage. The dialog is kept in a
 * field so it can be replaced, cancelled or dismissed when the view is detached.
 */
package roar.jj.mobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.common.Diploma;
import roar.jj.mobile.common.PullToRefreshListView;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.common.RoarItemView;
import roar.jj.mobile.def.CommonDimen;
import roar.jj.mobile.util.JJDimen;
import roar.jj.service.log.JJLog;

public class RoarHonorView extends RoarPullListBaseView implements
		View.OnClickListener,RoarItemView.OnClickRoarItemListener{
	private static final String TAG = "RoarHonorView";
	
	protected Button m_btnHonorNew = null;
	protected Button m_btnHonorChampion = null;
	protected Button m_btnHonorDailyStar = null;
	
	/**
	 * The one diploma dialog open at a time; it is set to null again on cancel and on detach.
	 */
	private Dialog m_DiplomaViewDialog = null;
	
	/**
	 * The last page type chosen by a tab click (20, 21, 22 or 24), kept apart from the
	 * controller's current page type.
	 */
	private int mRoarHonorPageType = 20;

	/**
	 * Setup runs in a fixed order: the layout must be inflated before findViews, and listeners are
	 * attached only after the buttons have been found and sized.
	 */
	public RoarHonorView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState);

		LayoutInflater inflater = (LayoutInflater)m_Context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);  
		inflater.inflate(R.layout.roar_honor_view, this);  
		
		findViews();
		setLayout();
		setupListen();
		initBackground();
		setTitle();
		refreshListView();		
	}
		
	protected void findViews() {
		super.findViews();
		
		m_btnHonorNew = (Button)findViewById(R.id.top_btn_honor_new);
		m_btnHonorChampion = (Button)findViewById(R.id.top_btn_honor_champion);
		m_btnHonorDailyStar = (Button)findViewById(R.id.top_btn_honor_daily_star);
		
		// The daily-star tab starts in its pressed style, before any click has happened.
		m_btnHonorDailyStar.setBackgroundResource(R.drawable.roar_btn_honor_daily_star_press);
	}
	
	protected void setLayout() {
		super.setLayout();
		
		//隐藏私信按钮
		m_btnTitleWrite.getLayoutParams().width = 0;
		m_btnHonorNew.getLayoutParams().width = CommonDimen.m_nHonorTopBtnNew_Width;
		m_btnHonorChampion.getLayoutParams().width = CommonDimen.m_nHonorTopBtnChampion_Width;
		m_btnHonorDailyStar.getLayoutParams().width = CommonDimen.m_nHonorTopBtnDailyStar_Width;
	}
	
	protected void setupListen() {
		super.setupListen();
		
		if (m_btnHonorNew != null) {
			m_btnHonorNew.setOnClickListener(this);
		}
		if (m_btnHonorChampion != null) {
			m_btnHonorChampion.setOnClickListener(this);
		}
		if (m_btnHonorDailyStar != null) {
			m_btnHonorDailyStar.setOnClickListener(this);
		}
	}
		
	/**
	 * Each branch sets the pressed style on its own tab and the normal style on the rest, then
	 * requests page 1 with request type 5 for that tab's page type. The top_btn_honor_hot branch
	 * leaves all three known tabs unpressed.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		if (JJLog.DEBUG_ON) JJLog.i(TAG, "onClick IN, id="+v.getId());
		if (v.getId() == R.id.top_btn_honor_new) {
			m_btnHonorNew.setBackgroundResource(R.drawable.roar_btn_honor_new_press);
			m_btnHonorChampion.setBackgroundResource(R.drawable.roar_btn_honor_champion);
			m_btnHonorDailyStar.setBackgroundResource(R.drawable.roar_btn_honor_daily_star);
			if (m_listView != null) {
				m_listView.OnRefreshNormal();
			}
			// The controller's page type is set before the request, so the response and later pull
			// refreshes use the new type.
			m_Controller.setCurRoarPageType(20);
			m_Controller.reqSpecifyPage(1/*nPage*/, 20, 5/*nReqType*/);
			setRoarHonorPageType(20);
		} else if (v.getId() == R.id.top_btn_honor_hot) {
    			m_btnHonorNew.setBackgroundResource(R.drawable.roar_btn_honor_new);
    			m_btnHonorChampion.setBackgroundResource(R.drawable.roar_btn_honor_champion);
    			m_btnHonorDailyStar.setBackgroundResource(R.drawable.roar_btn_honor_daily_star);
    			if (m_listView != null) {
    				m_listView.OnRefreshNormal();
    			}
    			m_Controller.setCurRoarPageType(21);
    			m_Controller.reqSpecifyPage(1/*nPage*/, 21, 5/*nReqType*/);
    			setRoarHonorPageType(21);
    		}else if (v.getId() == R.id.top_btn_honor_champion) {
			m_btnHonorNew.setBackgroundResource(R.drawable.roar_btn_honor_new);
			m_btnHonorChampion.setBackgroundResource(R.drawable.roar_btn_honor_champion_press);
			m_btnHonorDailyStar.setBackgroundResource(R.drawable.roar_btn_honor_daily_star);
			if (m_listView != null) {
				m_listView.OnRefreshNormal();
			}
			m_Controller.setCurRoarPageType(22);
			m_Controller.reqSpecifyPage(1/*nPage*/, 22, 5/*nReqType*/);
			setRoarHonorPageType(22);
		} else if (v.getId() == R.id.top_btn_honor_daily_star) {
			m_btnHonorNew.setBackgroundResource(R.drawable.roar_btn_honor_new);
			m_btnHonorChampion.setBackgroundResource(R.drawable.roar_btn_honor_champion);
			m_btnHonorDailyStar.setBackgroundResource(R.drawable.roar_btn_honor_daily_star_press);
			if (m_listView != null) {
				m_listView.OnRefreshNormal();
			}
			m_Controller.setCurRoarPageType(24);
			m_Controller.reqSpecifyPage(1/*nPage*/, 24, 5/*nReqType*/);
			setRoarHonorPageType(24);
		}
	}
	
	@Override
	public void setTitle() {
		super.setTitle();
		
		// Together with the zero width in setLayout, this keeps the title write button both hidden
		// and inert.
		m_btnTitleWrite.setClickable(false);
	}

	@Override
	public void initListView() {
		super.initListView();

		JJLog.i(TAG, "initListView()");
		if(m_listView != null) {
			// A pull refresh asks for m_nFirstRoarPage of the current page type with request type
			// 4, where tab clicks use request type 5.
			m_listView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {
				public void onRefresh() {
					m_Controller.reqSpecifyPage(m_nFirstRoarPage/* nPage */, m_nCurRoarPageType/* nType */, 4/*nReqType*/);
				}
			});		
		}
	}
	
	@Override
	public View getListView(int position, View convertView, ViewGroup parent) {
		if (JJLog.DEBUG_ON) JJLog.i(TAG, "getView IN, position="+position+", convertView="+convertView);
		// An empty data list gives no row view.
		if (m_ItemData.size() == 0) return null;
		JJLog.i(TAG, "getView IN 1");
			
		RoarItemData bean = m_ItemData.get(position);
		if (null == bean) return null;
		
		RoarItemView v = null;
		// The click listener is attached only when a row is first created. It reads the row index
		// through getIndex at click time, so a recycled view reports the right row, because
		// setIndex runs on every bind.
		if (convertView == null) {
			v = new RoarItemView(m_Context, m_Controller, m_nState);
			v.setOnClickListen(new RoarItemView.OnClickRoarItemListener() {
				@Override
				public void onClickRoarItem(View v, int a_nType) {
					m_nIndexOfCurPage = ((RoarItemView)v).getIndex();
					m_Controller.setIndexOfCurPage(m_nIndexOfCurPage);
					if (JJLog.DEBUG_ON) JJLog.i(TAG, "onClickRoarItem IN, nIndex="+m_nIndexOfCurPage+" a_nTpye = "+ a_nType);

					if (a_nType == 1) {					
						// The index can point past the end if the list changed after the row was
						// bound, so the click is ignored in that case.
						if (m_nIndexOfCurPage >= m_ItemData.size()){
							return;
						}
						RoarItemData bean = m_ItemData.get(m_nIndexOfCurPage);
						if (bean != null) {
							// Refresh first, then select the row, so the list is redrawn and the
							// tapped row stays in view.
							refresh();
							m_listView.setSelection(m_nIndexOfCurPage);
							m_nRoarPostID = bean.getPostID();
							m_nRoarPosterId = bean.getUserId();		
							m_Controller.setRoarPostID(m_nRoarPostID);
							m_Controller.setRoarPosterId(m_nRoarPosterId);
							
							JJLog.i(TAG, "onClickRoarItem IN, m_nRoarPostID="+m_nRoarPostID+", m_nRoarPosterId="+m_nRoarPosterId);
						}
					} else {
						//Here we deal with button click on the item
						RoarHonorView.this.onClickRoarItem(v, a_nType);
					}
				}
			});			
		} else {
			v = (RoarItemView) convertView;
		}
		v.setIndex(position);
		
		v.setNickName(bean.getNickName(), position);
		v.setContent(bean.getContent());
		v.setTime(bean.getTime());
		v.setReplyCount(bean.getReplyCount(), true);
		
		//导入获奖相关信息到View
		v.setDiplomaDesc(bean.getDescription());
		v.setAwardGlod(bean.getAwardGlodInfo());
		v.setHonorComment(bean.getHonorComment());
		
		//每日之星单独处理
		if (m_nCurRoarPageType == 24) {
			v.setHonorDiplomaExplain(bean.getDailyStarExplain());
		} else {
			v.setHonorDiplomaExplain(bean.getHonorDiplomaExplain());
		}
		
		v.showDiploma();
		
		//匿名用户隐藏快速回复按钮
		v.setDisplayQucikReply(m_Controller.getIsAnonyMouse() ? false : true);
		return v;
		
	}

	@Override
	public void onClickRoarItem(View v, int a_nType) {
		super.onClickRoarItem(v, a_nType);
		
		JJLog.i(TAG, "onClickRoarItem IN ShuoShuo");
		// Action 6 opens replies, 8 opens a complaint, and 4 shows the diploma. Other values do
		// nothing beyond the base class handling.
		switch (a_nType) {
		case 6:
			RelativeLayout shuo_main = (RelativeLayout) findViewById(R.id.shuoshuo_main);
			if (shuo_main != null) {
				JJLog.i(TAG, "onClickRoarItem IN ShuoShuo 2 ");
				RelativeLayout rlMain = (RelativeLayout) findViewById(R.id.roar_view_main_view);
				if (rlMain != null) {
					JJLog.i(TAG, "onClickRoarItem IN ShuoShuo 3");	
					// Reply mode is 31, or 32 when the current page type is 24. For example, on
					// the daily-star tab the request goes out with mode 32.
					m_nReplayType = 31;
					if (m_nCurRoarPageType == 24) {
						m_nReplayType = 32;
					}
					m_Controller.reqReply(1/*m_nRoarReplayPage*/, m_nReplayType/*模式*/, 5, m_Controller.getRoarPostID());
					// The reply request goes out before the view change, and the loading dialog is
					// raised after it.
					m_Controller.onChangeView(new RoarHonorReplyView(m_Context, m_Controller, m_nState));
					m_Controller.askCreateLoadingDialog();
				}				
			}
			break;
			//举报
			case 8:
			{
				//匿名用户提示不能投诉信息显示
				if (m_Controller.getIsAnonyMouse()) {
					// Anonymous users get a prompt instead of the complaint editor.
					m_Controller.prompt(getContext(),m_Context.getString(R.string.roar_anonymouse_cannot_complain));
				} else {
					m_Controller.setComplainType(RoarActivity.TYPE_COMPLAIN_REPLY);
					m_Controller.onChangeView(new RoarEditorView(m_Context, m_Controller, m_nState));
				}	
			}
			break;
			//查看证书
			case 4:
			{
				// The diploma uses the row at m_nIndexOfCurPage, which the row click listener set.
				showDiplomaDialog();
			}
			break;
		default:
			break;
		}	
	}
	
	/**
	 * Builds a Diploma from the current row. If the design width is larger than the screen height,
	 * the width is clamped to the screen height and the height is scaled by the same ratio. For
	 * example, with design 800x600 and screen height 720, fRate = 600/800 = 0.75, so the size
	 * becomes 720x540. A null row gives a Diploma with no data and no layout params.
	 */
	private View createDiplomaView() {
		
		Diploma diplomaView = new Diploma(m_Context, null);
		RoarItemData bean = m_ItemData.get(m_nIndexOfCurPage);
		if (null != bean) {
			diplomaView.setBackground(bean.getRank(), bean.getMaxPlayer(),bean.getAwardGlodInfo());
			diplomaView.setNickName(bean.getNickName());
			diplomaView.setRank(bean.getRank());
			diplomaView.setDiplomaDesc(bean.getDescription());
			diplomaView.setAwardGlod(bean.getAwardGlodInfo());
			diplomaView.setAwardTime(bean.getAwardTime());
			int width = JJDimen.getRateDimen(R.dimen.roar_diploma_main_View_width);
			int height = JJDimen.getRateDimen(R.dimen.roar_diploma_main_View_height);
			JJLog.i(TAG, "createDiplomaView IN, width="+width+", height="+height);
			//只有在不足以全屏显示的情况下，我们才等比例缩放
			if (width > JJDimen.m_nScreenHeight) {
				width = JJDimen.m_nScreenHeight;
				float fRate = (float)height / JJDimen.getRateDimen(R.dimen.roar_diploma_main_View_width);
				height = (int)(width * fRate);
				JJLog.i(TAG, "createDiplomaView IN, 2 width="+width+", height="+height);
			}
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width, height);
			diplomaView.setLayoutParams(param);
		}
		return diplomaView;
	}
	
	/*
	 * Show honor diploma
	 */
	private void showDiplomaDialog() {
		
		// Without a host activity, no dialog is created.
		if (m_Controller.getRoarActivity() == null) { return; }
		
		// An open diploma dialog is dismissed first, so at most one is ever shown.
		if (m_DiplomaViewDialog != null && m_DiplomaViewDialog.isShowing()) {
			m_DiplomaViewDialog.dismiss();
			m_DiplomaViewDialog = null;
		}
		m_DiplomaViewDialog = new Dialog(m_Context, R.style.RoarHonorDiplomaDialog);
		View v = createDiplomaView();
		
		if (m_DiplomaViewDialog != null) {

			if (v != null) {

				m_DiplomaViewDialog.setContentView(v);
				Window w = m_DiplomaViewDialog.getWindow();
		        if (w != null) {
		        	WindowManager.LayoutParams lp = w.getAttributes();
			        if (lp != null) {
			        	int width = JJDimen.getRateDimen(R.dimen.roar_diploma_main_View_width);
						int height = JJDimen.getRateDimen(R.dimen.roar_diploma_main_View_height);
						
						JJLog.i(TAG, "showDiplomaDialog IN, width="+width+", height="+height);
						//只有在不足以全屏显示的情况下，我们才等比例缩放
						if (width > JJDimen.m_nScreenHeight) {
							width = JJDimen.m_nScreenHeight;
							float fRate = (float)height / JJDimen.getRateDimen(R.dimen.roar_diploma_main_View_width);
							height = (int)(width * fRate);
							JJLog.i(TAG, "showDiplomaDialog IN, 2 width="+width+", height="+height+", fRate="+fRate);
						}
						lp.width = width;
						lp.height = height;
			            // Pushes the changed attributes to the window so the new size takes
			            // effect.
			            m_DiplomaViewDialog.onWindowAttributesChanged(lp);
			        }	        	
		        }		        		
			}
			// A touch outside cancels the dialog. The cancel listener then clears the field, so
			// the next call builds a fresh dialog.
			m_DiplomaViewDialog.setCanceledOnTouchOutside(true);
			m_DiplomaViewDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
				@Override
				public void onCancel(DialogInterface dialog) {
					if (m_DiplomaViewDialog != null && m_DiplomaViewDialog.isShowing()) {
						m_DiplomaViewDialog.dismiss();
					}
					m_DiplomaViewDialog = null;
				}
			});
			m_DiplomaViewDialog.show();
		}
	}
	
	@Override
    protected void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	
		// Dismissing on detach keeps the dialog from outliving this view. The controller's
		// progress dialog is hidden as well.
		if (m_DiplomaViewDialog != null && m_DiplomaViewDialog.isShowing()) {
			m_DiplomaViewDialog.dismiss();
		}
		m_DiplomaViewDialog = null;
    	
    	m_Controller.showProgressDialog(false);
    }

	public int getRoarHonorPageType() {
		return mRoarHonorPageType;
	}

	/**
	 * Stores the page type only locally. The controller's current page type is set on its own in
	 * onClick.
	 */
	public void setRoarHonorPageType(int mRoarHonorPageType) {
		this.mRoarHonorPageType = mRoarHonorPageType;
	}
}
