package roar.jj;
import android.app.AlertDialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.iflytek.ui.RecognizerDialog;
import java.util.ArrayList;
import java.util.List;
import plugin.jj.component.JJPluginActivity;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.view.RoarBaseView;
import roar.jj.mobile.view.RoarChannelView;
import roar.jj.mobile.view.RoarCjwtView;
import roar.jj.mobile.view.RoarGftwView;
import roar.jj.mobile.view.RoarGroupMainAddView;
import roar.jj.mobile.view.RoarGroupMainBaseView;
import roar.jj.mobile.view.RoarGroupMainMyView;
import roar.jj.mobile.view.RoarGroupMainRankView;
import roar.jj.mobile.view.RoarGroupRemindView;
import roar.jj.mobile.view.RoarHonorView;
import roar.jj.mobile.view.RoarNewsView;
import roar.jj.mobile.view.RoarPersonInforHonorView;
import roar.jj.mobile.view.RoarPersonInforRoarView;
import roar.jj.mobile.view.RoarPersonInforTwView;
import roar.jj.mobile.view.RoarPersonInforView;
import roar.jj.mobile.view.RoarPersonInforWjView;
import roar.jj.mobile.view.RoarRemindRoarView;
import roar.jj.mobile.view.RoarRemindTwView;
import roar.jj.mobile.view.RoarRemindWjView;
import roar.jj.mobile.view.RoarRoarSearchView;
import roar.jj.mobile.view.RoarRoarView;
import roar.jj.mobile.view.RoarWjView;
import roar.jj.mobile.viewstack.RoarViewStack;
import roar.jj.service.data.model.RoarNewsCatagoryBean;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.model.RoarReplyInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.RoarDeleteEvent;
import roar.jj.service.events.lobby.RoarGetUserInfoEvent;
import roar.jj.service.log.JJLog;

public class RoarActivity extends JJPluginActivity
{
	protected List<String> m_newpic;
	protected List<String> m_thumbpic;
	/**
	 * List position saved by saveCurPageAndType. The page count starts at 1.
	 */
	private int m_curPage = 1;
	private int m_pageType = 0;
	private RoarViewStack m_RoarViewStack = new RoarViewStack();
	List<RoarItemData> m_ItemData = new ArrayList<RoarItemData>();
	List<RoarItemData> m_SearchItemData = new ArrayList<RoarItemData>();	
	List<RoarItemData> m_PersonItemData = new ArrayList<RoarItemData>();
	private int m_nPersonRoarPostID = 0;
	private int m_nPersonIndexOfCurPage = 0;
	private int m_nPersonCurRoarPageType = 0;
	private int m_nRoarPostID = 0;
	private int m_nRoarPosterId = 0;
	private int m_nIndexOfCurPage = 0;
	protected int m_newsid = 0;
	private String m_nVoiceLong = null;
	private String m_nVoiceName = null;
	private int m_nCurRoarPageType = 0;
	private boolean m_bIsAnonymouse = false;
	public int m_nCurAction = 0;
	public int m_nComplainType = 0;
	
	public int m_nRoar_count = 0;
	public int m_nGlory_count = 0;
	public int m_nPlay_count = 0;
	public int m_nKnow_count = 0;
	public int m_nGroup_count = 0;
	public int m_nPersonInforUserID = 0;
	public String m_nstrNickName = null;
	
	private ArrayList<RoarBaseView> m_TempList = new ArrayList<RoarBaseView>();
	
	/**
	 * Static, so every instance shares this state. setState on any instance changes what getState
	 * returns on all of them.
	 */
	private static int m_nState = 1;
	
	/**
	 * Static and shared by every instance. It stays -1 until setMyUserID is called.
	 */
	private static int userId = -1;   //  User ID
	private static String m_strNickName;
	private static boolean m_bAnonyMouse;
	private static int m_nScore;
	
	private static Context m_Context = null;
	
	private AlertDialog m_ExitDialog = null;

	private RecognizerDialog iatDialog;

	@Override
	public void onPause()
	{
		super.onPause();
		JJLog.i("RoarActivity",  "onPause IN this=" + this);
		
		// Dialogs still showing when the activity goes to the background are dismissed here, so
		// none is left attached to a window that may be destroyed.
		if(m_ExitDialog != null && m_ExitDialog.isShowing())
		{
			m_ExitDialog.dismiss();
		}
		if(null != iatDialog && iatDialog.isShowing()){
			dismissIatDialog();
		}
		askDestroyLoadingDialog();
		promptDestroy();
		
		// The top view is told it is inactive before stop() and refreshPlaylayout() run. Views
		// below it are not notified.
		RoarBaseView nView = m_RoarViewStack.getTop();
		if(null != nView)
		{
			nView.onInactive();
		}
		
		stop();
		refreshPlaylayout();
	}
	/**
	 * 退出应用二次登陆cp服务器，注销操作
	 * */
	@Override
	public void onDestroy()
	{
		JJLog.i("RoarActivity",  "onDestroy IN this=" + this);
		// The ccp quit runs only when getRoarGroupThirdVer() returns 1, and before the top view is
		// destroyed and super.onDestroy runs. Only the top view gets onDestroy.
		if (1 == getRoarGroupThirdVer())
		{
			quitAppCcp();
		}
		RoarBaseView nView = m_RoarViewStack.getTop();
		if(null != nView)
		{
			nView.onDestroy();
		}
		super.onDestroy();		
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		JJLog.i("RoarActivity",  "dispatchTouchEvent IN");
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		JJLog.i("RoarActivity",  "onKeyDown IN");
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp (int keyCode, KeyEvent event)
	{
		JJLog.i("RoarActivity",  "onKeyUp IN");
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * True when the top view is an entry page, so Back leaves the activity instead of popping to
	 * the view below. The listed list and remind views always count. The group main, news, person
	 * info, honor and gftw views count only when they were opened from the menu. Any other view,
	 * or an empty stack, gives false.
	 */
	private boolean getActivityFinishFlag()
	{
		boolean nFlag = false;
		RoarBaseView nView = m_RoarViewStack.getTop();
		if((nView instanceof RoarRoarView)|| (nView instanceof RoarWjView) || (nView instanceof RoarCjwtView) 
				|| (nView instanceof RoarChannelView)|| (nView instanceof RoarRemindRoarView) || (nView instanceof RoarRemindTwView)
				|| (nView instanceof RoarGroupRemindView ))
		{
			nFlag = true;
		}
		else if(nView instanceof RoarGroupMainBaseView)
		{
			nFlag = ((RoarGroupMainBaseView)nView).isFromMenu();
		}
		else if(nView instanceof RoarNewsView)
		{
			nFlag = ((RoarNewsView)nView).isFromMenu();
		}
		else if(nView instanceof RoarPersonInforView)
		{
			nFlag = ((RoarPersonInforView)nView).isFromMenu();
		}
		else if(nView instanceof RoarHonorView)
		{
			nFlag = ((RoarHonorView)nView).isFromMenu();
		}
		else if(nView instanceof RoarGftwView)
		{
			nFlag = ((RoarGftwView)nView).isFromMenu();
		}
		
		JJLog.i("RoarActivity",  "getActivityFinishFlag in,nFlag="+nFlag);
		return nFlag;
	}
	
	public void askReturnUpper()
	{
		JJLog.i("RoarActivity",  "askReturnUpper in,m_RoarViewStack="+m_RoarViewStack.getViewList());
		
		if (getRoarActivity() != null)
		{
			if (m_RoarViewStack.size()>0)
			{
				// With one view left, or an entry page on top, this asks to exit instead of
				// popping.
				if (m_RoarViewStack.size() == 1 || getActivityFinishFlag())
				{
					askExit();
				}
				else
				{
					setContentView(m_RoarViewStack.pop());
				}
				JJLog.i("RoarActivity",  "askReturnUpper out,m_RoarViewStack="+m_RoarViewStack.getViewList());
			}
		}
	}
	
	// 客户端物理按键返回键处理函数
	public void onBackPressed()
	{
		// Back does nothing when no activity is registered through setRoarActivity or when the
		// stack is empty.
		if (getRoarActivity() != null)
		{	
			JJLog.i("RoarActivity",  "onBackPressed in,m_RoarViewStack.size()="+m_RoarViewStack.size()+",stack="+m_RoarViewStack.getViewList());
			RoarBaseView nView = m_RoarViewStack.getTop();
			if(nView instanceof RoarRoarSearchView)
			{
				setIsFromSearchFlag(false);
			}
			if (m_RoarViewStack.size()>0)
			{
				askReturnUpper();
			}
		}
	}

	
	public void handleEvent(IJJEvent e) 
	{
		RoarBaseView vc = m_RoarViewStack.getTop();
		if (JJLog.DEBUG_ON)
		{
			JJLog.i("RoarActivity", "handleEvent IN, e is " + e + ", vc=" + vc);
		}
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		// When the shared page info has type 40 and getNeedReqRoarInfo() is true, the event stops
		// here. Only a news view on top gets the category list, the loading dialog stays up, and
		// the event never reaches the top view.
		if (info!=null && info.getType() == 40 && getNeedReqRoarInfo())
		{
			int catid = ((RoarNewsCatagoryBean) info.getRoarCatagoryList().get(0)).getCatID();
			if (JJLog.DEBUG_ON)
			{
				JJLog.i("RoarActivity", "handleEvent IN, is TYPE_NEWS_PAGE_CATEGORY and to get news list & catid = " + catid);
			}
			if (vc instanceof RoarNewsView)
			{
				((RoarNewsView) vc).setNewsCatagorys(info.getRoarCatagoryList());
			}
		}
		else
		{
			askDestroyLoadingDialog();
			// 转发有视图界面处理该事件
			if(vc != null)
			{
				if (e instanceof RoarGetUserInfoEvent)
				{
					RoarGetUserInfoEvent event = (RoarGetUserInfoEvent) e;
					if (JJLog.DEBUG_ON)
					{
						JJLog.i("RoarActivity", "RoarGetUserInfoEvent, getRoarCount=" + event.getRoar() + ", getGloryCount=" + event.getGlory() + ", getPlayCount=" + event.getQiushi() + ", getKnowCount=" + event.getOffice() + ", getGroup=" + event.getGroup());
					}
					setRoarCount(event.getRoar());
					setGloryCount(event.getGlory());
					setPlayCount(event.getQiushi());
					setKnowCount(event.getOffice());
					setGroupCount(event.getGroup());
				}
				else if(e instanceof RoarDeleteEvent)
				{
					RoarDeleteEvent event = (RoarDeleteEvent)e;
					int nRet = event.getRet();
					if (JJLog.DEBUG_ON)
					{
						JJLog.i("RoarActivity", "RoarDeleteEvent, nRet=" + nRet + ", e.getReason()=" + event.getReason());
					}
					// Delete result codes: 0 means success, and 301 shows the reason the event
					// carries or a generic message when that reason is null. Any other code shows
					// the generic message.
					if(nRet == 0)
					{
						prompt(m_Context, "删除成功！");
					}
					else if(nRet == 301)
					{
						if (event.getReason() != null)
						{
							prompt(m_Context, event.getReason());
						}
						else
							prompt(m_Context, "未知错误!");
					}
					else
					{
						prompt(m_Context, "未知错误!");
					}
				}
				// Every other event reaches the top view after the activity has handled it
				// (user-info counters or the delete prompt). With an empty stack the event is
				// dropped, but the loading dialog has still been dismissed.
				vc.handleEvent(e);
			}
		}
	}	
	
	public void onClickUpper()
	{
		sendRoarItemPressStatReq();	
		// The stat request is sent while the activity is still registered. The registration is
		// cleared before finish().
		setRoarActivity(null);//退出roar时，将context设置为空
		finish();
	}
	
	//  移除所有detailview
	public void romoveAllViewStack()
	{
		JJLog.i("RoarActivity", "romoveAllViewStack");
		m_RoarViewStack.removeAll();
	}
	
	public void saveCurPageAndType(int a_curPage, int a_pageType)  //  roar列表用
	{
		m_curPage = a_curPage;
		m_pageType = a_pageType;
	}	
	
	/**
	 * Drops every other view of a_nView's tab family (person info tabs, remind tabs, group main
	 * tabs), so one view of that family is left. a_nView itself and views of other families are
	 * kept.
	 */
	private void removeExistTabViewBefore(RoarBaseView a_nView)
	{
		// m_TempList is a member reused across calls, so it must start empty each time.
		m_TempList.clear();
		
		//  个人信息详情
		if(a_nView instanceof RoarPersonInforRoarView || a_nView instanceof RoarPersonInforHonorView 
			|| a_nView instanceof RoarPersonInforWjView || a_nView instanceof RoarPersonInforTwView)
		{
			if(JJLog.DEBUG_ON)
			{
				JJLog.i("RoarActivity", "removeExistTabViewBefore IN a_nView="+a_nView);
			}
			for ( RoarBaseView v : m_RoarViewStack.getViewList())
			{
				if(v != a_nView && (v instanceof RoarPersonInforRoarView || v instanceof RoarPersonInforHonorView
					|| v instanceof RoarPersonInforWjView || v instanceof RoarPersonInforTwView))
				{
						if(JJLog.DEBUG_ON)
						{
							JJLog.i("RoarActivity", "removeExistTabViewBefore IN v="+v);
						}
						m_TempList.add(v);
				}
			}
		}
		
		//  提醒详情
		if(a_nView instanceof RoarRemindRoarView || a_nView instanceof RoarRemindWjView || a_nView instanceof RoarRemindTwView)
		{
			for ( RoarBaseView v : m_RoarViewStack.getViewList())
			{
				if(v != a_nView && (v instanceof RoarRemindRoarView || v instanceof RoarRemindWjView
					|| v instanceof RoarRemindTwView))
				{
						m_TempList.add(v);
				}
			}
		}
		//群模块的主页和搜索群页面
		if (a_nView instanceof RoarGroupMainMyView || a_nView instanceof RoarGroupMainRankView
				||a_nView instanceof RoarGroupMainAddView) {
			for (RoarBaseView v : m_RoarViewStack.getViewList()) {
				if (v != a_nView && (v instanceof RoarGroupMainMyView
						|| v instanceof RoarGroupMainRankView ||v instanceof RoarGroupMainAddView)) {
					m_TempList.add(v);
				}
			}
		}
		
		JJLog.i("RoarActivity", "removeExistTabViewBefore in,m_TempList="+m_TempList);
		// Removal runs after the scans so the stack's list is not changed while it is being
		// iterated.
		for(RoarBaseView v : m_TempList)
		{
			if(JJLog.DEBUG_ON)
			{
				JJLog.i("RoarActivity", "removeExistTabViewBefore IN  remove v="+v);
			}
			m_RoarViewStack.remove(v);
		}
	}
	
	/**
	 * Pushes a_nView and shows the stack top. If a_nView is already on top, nothing happens, so
	 * the same view is never pushed twice in a row. A null a_nView skips the push and re-shows the
	 * current top.
	 */
	public void onChangeView(RoarBaseView a_nView)  
	{
		RoarBaseView currentView = m_RoarViewStack.getTop();
		if (JJLog.DEBUG_ON)
		{
			 JJLog.i("RoarActivity","onChangeView IN, a_nView=" + a_nView + ", currentView=" + currentView+",equal="+(a_nView==currentView));
		}
		if (a_nView == currentView)
		{
			JJLog.e("RoarActivity", "onChangeView OUT, No need change!!!");
			return;
		}
		if(null != a_nView)
		{
			m_RoarViewStack.push(a_nView);
		}
		if (JJLog.DEBUG_ON)
		{
			JJLog.i("RoarActivity", "m_ViewStack size="+m_RoarViewStack.size());
		}
		setContentView(m_RoarViewStack.getTop());
	}
	
	public RoarBaseView getCurrentView()
	{
		if (JJLog.DEBUG_ON)
		{
			JJLog.i("RoarActivity",  "getCurrentView IN, m_RoarViewStack.getTop()=" + m_RoarViewStack.getTop());
		}
		return m_RoarViewStack.getTop();
	}
	
	public void showProgressDialog(boolean a_bFlag)
	{
		if (a_bFlag)
		{
			askCreateLoadingDialog();
		}
		else
		{
			askDestroyLoadingDialog();
		}
	}
	
	//  点进roar详情的时候用
	public void setRaorItemData(List<RoarItemData> a_List)
	{
		m_ItemData = a_List;
	}
	
	public void setSearchRaorItemData(List<RoarItemData> a_List)
	{
		m_SearchItemData = a_List;
	}	
	
	public List<RoarItemData> getRoarItemData()
	{
		// While the search flag is set, detail pages read the search result list. onBackPressed
		// clears the flag when the search view is on top, so later reads use the normal list
		// again.
		return getIsFromSearchFlag()?m_SearchItemData:m_ItemData;
	}

	//  点进个人信息详情的时候用
	public void setRaorPersonItemData(List<RoarItemData> a_List)
	{
		m_PersonItemData =  a_List;
	}	
	
	public List<RoarItemData> getRoarPersonItemData()
	{
		return m_PersonItemData;
	}
	
	public RoarItemData getPersonReplyRoarInfo()
	{
		// Null when the person list is null or the stored index is not below its size.
		return (getRoarPersonItemData()!=null && getPersonIndexOfCurPage()<getRoarPersonItemData().size())?getRoarPersonItemData().get(getPersonIndexOfCurPage()):null;
	}

	public RoarItemData getReplyRoarInfo()
	{
		// Null when the current list is null or the stored index is not below its size. Which list
		// is read depends on the search flag.
		return (getRoarItemData()!=null && getIndexOfCurPage()<getRoarItemData().size()) ? getRoarItemData().get(getIndexOfCurPage()) : null;		
	}

	public RoarReplyInfo getReplyData()
	{
		return RoarData.getInstance().getRoarReplyInfo();
	}
	
	//  个人信息界面
	public void setPersonIndexOfCurPage(int a_nIndexOfCurPage)
	{
		m_nPersonIndexOfCurPage = a_nIndexOfCurPage;	
	}

	public int getPersonIndexOfCurPage()
	{
		return m_nPersonIndexOfCurPage;	
	}	

	public void setIndexOfCurPage(int a_nIndexOfCurPage)
	{
		m_nIndexOfCurPage = a_nIndexOfCurPage;	
	}

	public int getIndexOfCurPage()
	{
		return m_nIndexOfCurPage;	
	}
	
	public void setRoarPostID(int a_nRoarPostID)
	{
		m_nRoarPostID = a_nRoarPostID;
	}

	public int getRoarPostID()
	{
		return m_nRoarPostID;
	}
	
	public void setNewsID(int a_newsid)
	{
		m_newsid = a_newsid;
	}
	
	public int getNewsID()
	{
		return m_newsid;
	}
	
	public void setNewPic(List<String> a_newpic)
	{
		m_newpic = a_newpic;
	}
	
	public List<String> getRoarNewPic()
	{
		return m_newpic;
	}
	
	public void setThumbPic(List<String> a_thumbpic)
	{
		m_thumbpic = a_thumbpic;
	}
	
	public List<String> getRoarThumbPic()
	{
		return m_thumbpic;
	}
	
	public void setVoiceLong(String avoicelong)
	{
		m_nVoiceLong = avoicelong;
	}
	
	public String getVoiceLong()
	{
		return m_nVoiceLong;
	}
	
	public void setVoiceName(String avoicename)
	{
		m_nVoiceName = avoicename;
	}
	
	public String getVoiceName()
	{
		return m_nVoiceName;
	}	
	
	public void setPersonRoarPostID(int a_nRoarPostID)
	{
		m_nPersonRoarPostID = a_nRoarPostID;
	}

	public int getPersonRoarPostID()
	{
		return m_nPersonRoarPostID;
	}

	public void setRoarPosterId(int a_nRoarPosterId)
	{
		m_nRoarPosterId = a_nRoarPosterId;
	}

	public int getRoarPosterId()
	{
		return m_nRoarPosterId;
	}
	
	
	public void setCurAction(int a_nCurAction)
	{
		m_nCurAction = a_nCurAction;	
	}

	public int getCurAction()
	{
		return m_nCurAction;	
	}	
	
	public void setComplainType(int a_nComplainType)
	{
		m_nComplainType = a_nComplainType;	
	}

	public int getComplainType()
	{
		return m_nComplainType;	
	}	
	
	/**
	 * Copies the static anonymity flag into this instance. getIsAnonyMouse reads only the copy, so
	 * it reflects the flag as of the last call here.
	 */
	private void isAnonymouse()
	{		
		m_bIsAnonymouse = m_bAnonyMouse;
	}
	
	public int getUserScore()
	{
		int score = 0;
		// A stored score of -1 is reported as 0. Any other value is returned as stored.
		if(getScore()!=-1)
		{
			score = getScore();
		}
		JJLog.i("RoarActivity", "getUserScore IN score = " + score);
		return score;
	}

	public boolean getIsAnonyMouse()
	{
		return m_bIsAnonymouse;	
	}
	
	public void setCurRoarPageType(int a_nCurRoarPageType)
	{
		m_nCurRoarPageType = a_nCurRoarPageType;
	}
	
	public int getCurRoarPageType()
	{
		return m_nCurRoarPageType;
	}	

	//  个人信息用
	public void setPersonCurRoarPageType(int a_nCurRoarPageType)
	{
		m_nPersonCurRoarPageType = a_nCurRoarPageType;
	}
	
	public int getPersonCurRoarPageType()
	{
		return m_nPersonCurRoarPageType;
	}		
	
	public void setState(int a_nState)
	{
		m_nState = a_nState;
	}
	
	public int getState()
	{
		return m_nState;
	}

	public int getRoarCount()
	{
		return m_nRoar_count;
	}
	
	public void setRoarCount(int a_bRoarCount)
	{
		m_nRoar_count = a_bRoarCount;
	}

	public int getGloryCount()
	{
		return m_nGlory_count;
	}
	
	public void setGloryCount(int a_bGloryCount)
	{
		m_nGlory_count = a_bGloryCount;
	}

	public int getPlayCount()
	{
		return m_nPlay_count;
	}
	
	public void setPlayCount(int a_bPlayCount)
	{
		m_nPlay_count = a_bPlayCount;
	}

	public int getKnowCount()
	{
		return m_nKnow_count;
	}
	
	public void setKnowCount(int a_bKnowCount)
	{
		m_nKnow_count = a_bKnowCount;
	}
	
	public int getGroupCount()
	{
		return m_nGroup_count;
	}
	
	public void setGroupCount(int a_bGroup_count)
	{
		m_nGroup_count = a_bGroup_count;
	}
	
	public int getPersonInforUserID()
	{
		return m_nPersonInforUserID;
	}
	
	public void setPersonInforUserID(int a_bPersonInforUserID)
	{
		m_nPersonInforUserID = a_bPersonInforUserID;
	}	
	
	public static void setMyUserID(int a_UserId)  
	{
		JJLog.i("RoarActivity",  "setUserID In, a_UserId=" + a_UserId);
		userId = a_UserId;
	}
	
	public static int getMyUserID()  
	{
		JJLog.i("RoarActivity",  "getMyUserID In, a_UserId=" + userId);
		return userId;
	}
	
	public static String getMyNickName()  
	{
		return m_strNickName;
	}
	
	public int getScore()  
	{
		return m_nScore;
	}
	
	public void setPersonStrNickName(String a_nstrNickName)
	{
		m_nstrNickName = a_nstrNickName;
	}
	
	public String getPersonStrNickName()
	{
		return m_nstrNickName;
	}	
	
}
