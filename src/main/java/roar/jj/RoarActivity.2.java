package roar.jj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.jj.JJPluginCBInterface;
import plugin.jj.component.JJPluginActivity;

import roar.jj.mobile.common.DetailImgShowController;
import roar.jj.mobile.common.RoarEditContent;
import roar.jj.mobile.util.JJDimen;
import roar.jj.mobile.view.RoarGftwView;
import roar.jj.mobile.view.RoarGroupMainMyView;
import roar.jj.mobile.view.RoarGroupRemindView;
import roar.jj.mobile.view.RoarHonorView;
import roar.jj.mobile.view.RoarNewsView;
import roar.jj.mobile.view.RoarPersonInforTwView;
import roar.jj.mobile.view.RoarRemindRoarView;
import roar.jj.mobile.view.RoarRemindTwView;
import roar.jj.mobile.view.RoarRoarView;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.WareInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.log.JJLog;

/**
 * Plugin activity for the roar pages. Nearly all of its state is static, so values persist across
 * launches within the same process. Data is fetched through either the Lua callback or the host
 * bridge, depending on how the activity was started.
 */
public class RoarActivity extends JJPluginActivity {
	private static int m_nState = 1;							// 启动状态
	private static int m_nGameId;								// 游戏 id
	private static String m_strHeadImgPath;						// 头像路径
	private static boolean m_bIsMahjongTP;						// 是否为麻将天平
	private static int m_nPackageId;							// 客户端包id
	private static int m_nUserId;								// 要吐槽用户id
	private static String m_strNickName;						// 要吐槽用户昵称
	private static boolean m_bAnonyMouse;						// 是否匿名
	private static int m_nScore;								// 玩家得分
	private static long m_lJJTime;								// jj服务器时间
	private static int m_nGroupThirdVer;						// group 3.0版本标志
	private static Context m_Context = null;							// 当前上下文
	private int m_curPage = 1;
	private int m_pageType = 0;
	private static boolean m_bNeedReqInfo;						// 是否需要网络请求数据
	private static boolean m_bAllowExist;						// 是否允许进入对话页面
	private static int m_nNetwork;								// 网络状态
	private static int m_nMsgMaxNum;							// 批量处理消息最大条数
	private static int m_nCurVersion;							// 当前版本号
	private static long m_lLastComplaitTime;					// 上次投诉时间
	private static long m_lRoarLimitSec;						// 吐槽时间间隔
	private static String m_strGameName;						// 游戏名称
	private static String m_strGrowName;						// 成长线名称
	private static String m_strWareName;						// 字牌名称
	private static int m_nClientSW;								// 屏蔽项
	private static boolean m_bShowTw;
	private static Resources m_Res = null;						// 资源
	
	private static JJPluginCBInterface mHostListener = null;
	private static RoarCallback m_RoarLuaListen = null;
	private static boolean m_bFromLuaFlag = false;
	
	// 获取字牌信息用
	public static WareInfo m_WareInfo = null;
	
	/**
	 * Callbacks used instead of the host bridge when the activity is started from Lua. Getters
	 * that return void deliver their result later through the matching static setter or field.
	 */
	public interface RoarCallback{
		
		public RoarActivity OnGetRoarActivity();
		public void OnSetRoarActivity(RoarActivity layout);
		
		public void OnGetJJTime();
		
		public boolean OnGetNeedReqRoarInfo();
		
		public void OnSendGetNote(int userId, int page, int msgNum, int direct);
		
		public void OnLoadHeadImage(ImageView head);
		
		public boolean OnGetAllowRoarExist();
		
		public void OnInitHeadImageFetcher();
		
		public void OnClearHeadImageFetcher();
		
		public void OnGetWareName(int variant);
		
		public void OnGetGrowName(int groupId);
		
		public long OnGetLastComplaitTime();
		public void OnSetLastComplaitTime(long lastTime);
		
		public void OnGetGameName(int gameId);
		
		public void OnAskCommonHttpReq(int requestId, int positiveType, String extraMsg);
	
		/**
		 * 获得字牌信息
		 */
		public void OnGetWareInfo(int nMsgId);
		
		public void OnSetRoarImgActivity(DetailImgShowController roarImgActivity);
		
		public RoarEditContent OnGetRoarEditContent();
		public void OnSetRoarEditContent(RoarEditContent contentInfo);
	}
	
	/**
	 * 获得吐槽时间间隔
	 */
	public long getGlobalConfigRoarLimitSec() {
		return m_lRoarLimitSec;
	}
	
	/**
	 * 获得编辑的吐槽内容
	 */
	public RoarEditContent getRoarEditContent() {
		if (getFromLuaFlag()) {
			if (null != m_RoarLuaListen) {
				return m_RoarLuaListen.OnGetRoarEditContent();
			}
		} else {
			RoarBridge.getRoarEditContent();
		}
		
		return null;
	}
	
	/**
	 * 设置编辑的吐槽内容
	 */
	public void setRoarEditContent(RoarEditContent contentInfo) {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnSetRoarEditContent(contentInfo);
			}
		} else {
			RoarBridge.setRoarEditContent(contentInfo);
		}
	}
	
	/**
	 * 根据游戏id获得游戏名称
	 */
	private static String getGameNameDetail(int nGameId){
        String strGameName;
        if (nGameId == 1019) {
            strGameName = "欢乐斗地主";
        }else if (nGameId == 1008) {
               strGameName = "赢三张排行榜";
        }else if (nGameId == 1009) {
               strGameName = "德州排行榜";
        }else if (nGameId == 1035) {
               strGameName = "二人斗地主";
        }else if (nGameId == 1010) {
            strGameName = "赖子斗地主";
        }else if (nGameId == 1002 || nGameId == 1017) {
               strGameName = "麻将排行榜";
        }else{
               strGameName = "斗地主";
        }
        return strGameName;
	}
	
	/**
	 * 根据游戏id获得游戏名称
	 */
	public static String getGameName(int nGameId) {
		return getGameNameDetail(nGameId);
	}
	
	/**
	 * 获得当前客户端游戏名称
	 */
	public String getCurGameName() {
		// Package id 2 always shows this fixed name, regardless of m_nGameId.
		return (2 == m_nPackageId) ? "JJ斗地主":getGameNameDetail(m_nGameId);
	}
	
	/**
	 * 获得成长线名称
	 */
	public static String getGrowName(int nGrowId) {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnGetGrowName(nGrowId);
			}
		} else {
			JSONObject jsonData = new JSONObject();
			try {
				// Host message code 7 asks for a growth-line name, with item2 carrying the id. The
				// wares use 8 and 9 below. mHostListener is only assigned in onCreate, so this
				// path needs onCreate to have run first.
				jsonData.put("item1", 7);
				jsonData.put("item2", nGrowId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHostListener.notifyHost("roar.jj", jsonData.toString());
		}
		
		// The request goes out asynchronously, so the answer has 50 ms to land in m_strGrowName
		// before it is read. If it has not arrived, the previous name, possibly from another id,
		// is returned. The calling thread is blocked for those 50 ms.
		sleep(50);
		return m_strGrowName;
	}
	
	/**
	 * 根据获得的字牌信息保存到类变量
	 */
	public static void setWareInfo(WareInfo wareInfo) {
		m_WareInfo = wareInfo;
	}
	
	/**
	 * 获得字牌信息
	 */
	public static WareInfo getWareInfo(int nGameId) {
		if (getFromLuaFlag()) {
			if (null != m_RoarLuaListen) {
				JJLog.i("RoarActivity", "getWareInfo IN,nId=" + nGameId);
				m_RoarLuaListen.OnGetWareInfo(nGameId);
			}
		} else {
			JSONObject jsonData = new JSONObject();
			try {
				jsonData.put("item1", 8);
				jsonData.put("item2", nGameId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHostListener.notifyHost("roar.jj", jsonData.toString());
		}
		
		// The reply is expected to arrive through setWareInfo within 50 ms. Otherwise m_WareInfo
		// still holds the earlier result, or null if none has arrived yet.
		sleep(50);
		return m_WareInfo;
	}
	
	/**
	 * 获得字牌名称
	 */
	public static String getWareName(int nWareId) {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnGetWareName(nWareId);
			}
		} else {
			JSONObject jsonData = new JSONObject();
			try {
				jsonData.put("item1", 9);
				jsonData.put("item2", nWareId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHostListener.notifyHost("roar.jj", jsonData.toString());
		}
		
		// The same 50 ms wait as getGrowName applies: m_strWareName keeps its old value if no
		// reply arrives in time.
		sleep(50);
		return m_strWareName;
	}
	
	public boolean getShowFlag() {
		JJLog.i("RoarActivity", "getShowFlag ,m_bShowTw = " + m_bShowTw);
		return m_bShowTw;
	}
	
	/**
	 * 是否为麻将天平
	 */
	public static boolean isMahjongTP(Context context) {
		return m_bIsMahjongTP;
	}
	
	/**
	 * 获得未读吐槽消息数
	 */
	public int askGetUnReadRoarMsgNum() {
		return RoarDataAdapter.getInstance().getUnReadRoarMsgNum();
	}
	/**
	 * 获得未读吐槽消息中吐槽数
	 */
	public int askGetUnReadRoarMsgRoarNum() {
		return RoarDataAdapter.getInstance().getUnReadRoarMsgRoarNum();
	}
	/**
	 * 获得未读吐槽消息中围观数
	 */
	public int askGetUnReadRoarMsgWjNum() {
		return RoarDataAdapter.getInstance().getUnReadRoarMsgWjNum();
	}
	/**
	 * 获得未读吐槽消息中吐嘈数
	 */
	public int askGetUnReadRoarMsgTwNum() {
		return RoarDataAdapter.getInstance().getUnReadRoarMsgTwNum();
	}
	
	/**
	 * 获得未读群消息数（不区分群源）
	 */
	public static int askGetUnReadRoarGroupNum() {
		if (1 == getRoarGroupThirdVer()) {
			return (RoarDataAdapter.getInstance().getUnReadRoarGroupMsgNum() + RoarDataAdapter.getInstance().getUnReadRoarGroupDisMsgNum());
		} else {
			return (RoarDataAdapter.getInstance().getUnReadRoarGroupMsgNum() + RoarDataAdapter.getInstance().getUnReadRoarGroupDisMsgNum());
		}
	}
	
	public void setRoarActivity(RoarActivity layout) {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnSetRoarActivity(layout);
				m_RoarLuaListen.OnGetJJTime();
			}
		}

		else
			RoarBridge.setRoarActivity(layout);
	}
	
	public RoarActivity getRoarActivity() {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnGetRoarActivity();
			}

		} else
			RoarBridge.getRoarActivity();
		return this;
	}
	
	public static void setRoarImgActivity(DetailImgShowController roarImgActivity) {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnSetRoarImgActivity(roarImgActivity);
			}
		} else {
			RoarBridge.setRoarImgActivity(roarImgActivity);
		}
	}
	
	/**
	 * The default is true, so a missing Lua listener still causes the page data to be requested.
	 */
	public boolean getNeedReqRoarInfo() {
		boolean needReqRoarInfo = true;
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				needReqRoarInfo = m_RoarLuaListen.OnGetNeedReqRoarInfo();
			}
		} else {
			needReqRoarInfo = RoarBridge.getNeedReqRoarInfo();
		}
		return needReqRoarInfo;
	}
	
	/**
	 * 检查网络类型
	 */
	public int checkNetwork() {
		int type = 0;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {     
		    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
		         type = 3;      
		    } else {
		        String extraInfo = info.getExtraInfo();
		        if (extraInfo != null && extraInfo.contains("wap")) {
		            type = 1;
		        } else {
		            type = 2;
		        }
		    }     
		} 
		
		JJLog.i("RoarActivity", "checkNetwork outer,type=" + type);
		return type;
	}
	
	/**
	 * 获得客户端屏蔽项
	 */
	public static int getClientSW() {
		return m_nClientSW;
	}
	
	/**
	 * 由Lua端启动吐槽页面
	 * @param CurAcvity
	 */
	public static void startLuaRoarActivity(Activity CurAcvity, int state, String jsonData, RoarCallback luaListener) {
		JJLog.init();
		JJLog.i("RoarActivity", "startLuaRoarActivity IN");
		if (CurAcvity != null) {
			// The flag, the parameters and the listener are all stored before startActivity,
			// because onCreate reads these statics. Once set here, this class routes every
			// bridging call to m_RoarLuaListen instead of the host.
			m_bFromLuaFlag = true;

			getInputParams(jsonData);
			m_RoarLuaListen = luaListener;

			JJLog.i("RoarActivity", "startLuaRoarActivity IN 1");
			Intent i = new Intent(CurAcvity, RoarActivity.class);
			JJLog.i("RoarActivity", "startLuaRoarActivity IN 2");
			i.putExtra("type", state);
			JJLog.i("RoarActivity", "startLuaRoarActivity IN 3");
			CurAcvity.startActivity(i);

			JJLog.i("RoarActivity", "startLuaRoarActivity IN 4");
		}
	}
	
	/**
	 * This flag decides, for every bridging method, whether the Lua listener or the host path is
	 * used.
	 */
	public static boolean getFromLuaFlag() {
		JJLog.i("RoarActivity", "getFromLuaFlag in,m_bFromLuaFlag=" + m_bFromLuaFlag);
		return m_bFromLuaFlag;
	}
	
	/**
	 * Only keys that are present overwrite a field. Absent keys keep the static value from an
	 * earlier launch, or the default (m_nState starts at 1). Flag keys count as true only for the
	 * exact value 1. On malformed JSON the exception is caught and printed, and nothing past the
	 * failing key is updated.
	 */
	public static void getInputParams(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (jsonObject != null) {

				if (jsonObject.has("state")) {
					m_nState = jsonObject.getInt("state");
				}

				// The key is spelled "gemeid" and must match what callers send.
				if (jsonObject.has("gemeid")) {
					m_nGameId = jsonObject.getInt("gemeid");
				}
				
				if (jsonObject.has("packageid")) {
					m_nPackageId = jsonObject.getInt("packageid");
				}

				if (jsonObject.has("userid")) {
					m_nUserId = jsonObject.getInt("userid");
				}

				if (jsonObject.has("nickname")) {
					m_strNickName = jsonObject.getString("nickname");
				}

				if (jsonObject.has("score")) {
					m_nScore = jsonObject.getInt("score");
				}

				if (jsonObject.has("isAnonymouse")) {
					m_bAnonyMouse = (1 == jsonObject.getInt("isAnonymouse"));
				}

				if (jsonObject.has("jjtime")) {
					m_lJJTime = jsonObject.getLong("jjtime");
				}

				if (jsonObject.has("groupthirdver")) {
					m_nGroupThirdVer = jsonObject.getInt("groupthirdver");
				}

				if (jsonObject.has("allowexist")) {
					m_bAllowExist = (1 == jsonObject.getInt("allowexist"));
				}

				if (jsonObject.has("needreqinfo")) {
					m_bNeedReqInfo = (1 == jsonObject.getInt("needreqinfo"));
				}

				if (jsonObject.has("network")) {
					m_nNetwork = jsonObject.getInt("network");
				}

				if (jsonObject.has("msgmaxnum")) {
					m_nMsgMaxNum = jsonObject.getInt("msgmaxnum");
				}

				if (jsonObject.has("versioncode")) {
					m_nCurVersion = jsonObject.getInt("versioncode");
				}

				if (jsonObject.has("lastcomplaittime")) {
					m_lLastComplaitTime = jsonObject.getLong("lastcomplaittime");
				}

				if (jsonObject.has("roarlimitsec")) {
					m_lRoarLimitSec = jsonObject.getLong("roarlimitsec");
				}

				if (jsonObject.has("gamename")) {
					m_strGameName = jsonObject.getString("gamename");
				}

				if (jsonObject.has("growname")) {
					m_strGrowName = jsonObject.getString("growname");
				}

				if (jsonObject.has("warename")) {
					m_strWareName = jsonObject.getString("warename");
				}

				if (jsonObject.has("clientsw")) {
					m_nClientSW = jsonObject.getInt("clientsw");
				}
				
				if (jsonObject.has("ismahjongtp")) {
					m_bIsMahjongTP = (1 == jsonObject.getInt("ismahjongtp"));
				}
				
				if (jsonObject.has("headimgpath")) {
					m_strHeadImgPath = jsonObject.getString("headimgpath");
				}
				
				if (jsonObject.has("showtw")) {
					m_bShowTw = (1 == jsonObject.getInt("showtw")) ? true : false;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 线程睡眠
	 */
	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**Called when the activity is first created.*/  
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JJLog.init();
		JJLog.i("RoarActivity", "onCreate IN");
		// 进入页面时清空本地数据
	 	RoarData.getInstance().setRoarPageInfo(null);
	 	RoarData.getInstance().setRoarReplyInfo(null);
	 	
	 	setFirstFlag(true);
	 	
	 	Intent intent = this.getIntent();  
		if (null != intent) {
				
		// This must run before any view is built, because the views below receive m_Context, which
		// init assigns. Dimension and colour helpers return 0 until m_Res is set here.
		init(getProxyActivity());

		String data = intent.getStringExtra("bundle_data_key");
		JJLog.i("RoarActivity", "data : " + data);
		
		// Parameters are parsed before mHostListener and the state switch, since both depend on
		// m_nState and the ids read here.
		getInputParams(data);
		
		mHostListener = getHostListener();
		
		RoarBridge.setProxyActivity(getProxyActivity());
		RoarBridge.setRoarActivity(this);
			
		if (1 == getRoarGroupThirdVer()) {
			getRoarOfflineCloudReq();
		}
		
		// State 0 opens a remind page. It picks the first non-empty source in this order: unread
		// roar messages, then tw messages, then group plus bar messages. With nothing unread it
		// falls back to the plain roar list and requests its first page.
		if (0 == m_nState) {
			if ((askGetUnReadRoarMsgNum() + askGetUnReadRoarGroupNum() + getRoarBarMsgNum()) > 0) {
				if (askGetUnReadRoarMsgRoarNum() > 0) {
					onChangeView(new RoarRemindRoarView(m_Context, this, 1));	
				} else if (askGetUnReadRoarMsgTwNum() > 0) {
					onChangeView(new RoarRemindTwView(m_Context, this, 3));
				} else {
					if ((askGetUnReadRoarGroupNum() + getRoarBarMsgNum()) > 0) {
						onChangeView(new RoarGroupRemindView(m_Context, this, 5));
					} else {
						onChangeView(new RoarRemindRoarView(m_Context, this, 1));
					}
				}
			} else {
				onChangeView(new RoarRoarView(m_Context, this, 1));
				m_pageType = 0;
				if (getNeedReqRoarInfo()) {
					reqSpecifyPage(m_curPage, m_pageType, 5);
				}
			}
		} else {
			// 除个人吐嘈页外，均按通用方式请求当前页数据
			boolean b_commonAskReq = true;
			switch (m_nState) {
			case 1:
				m_pageType = 0;
				onChangeView(new RoarRoarView(m_Context, this, m_nState));				
				break;
		
			case 2:
				m_pageType = 24;
				onChangeView(new RoarHonorView(m_Context, this, m_nState));
				break;
					
			case 3:
				m_pageType = 0;
				onChangeView(new RoarGftwView(m_Context, this, m_nState));
				break;
		
			case 4:
				m_pageType = 0;
				onChangeView(new RoarGftwView(m_Context, this, m_nState));
				break;
				
			// This case leaves m_pageType at its current value for the common request below.
			case 5:
				getRoarGroupByUId(1);
				onChangeView(new RoarGroupMainMyView(m_Context, this, 5));
				askCreateLoadingDialog();
				break;
				
			case 7:
				m_pageType = 40;
				onChangeView(new RoarNewsView(m_Context, this, 7));
				askCreateLoadingDialog();
				break;
			
			// State 9 is shown as the tw page, state 3. It issues its own user-info and search
			// requests, so the common page request after the switch is skipped. getMyUserID
			// returning -1, or a null nickname, skips only the user-info request.
			case 9:
				{
					b_commonAskReq = false;
					m_nState = 3;
					int nSrcUserId = getMyUserID();
					String myNickName = getMyNickName();
					if (nSrcUserId != -1 && myNickName != null) {
						reqRoarUserInfoToSer(nSrcUserId, nSrcUserId, myNickName);
					}
					onChangeView(new RoarPersonInforTwView(m_Context, this, 3));		
					reqSearchRoar(1, 4, 5, m_strNickName, 0, m_nUserId);
				}
				break;
				
			default:
				break;
			}
			
			if (getNeedReqRoarInfo() && b_commonAskReq) {
				reqSpecifyPage(m_curPage, m_pageType, 5);
			}
		}
		}
		
		isAnonymouse();

		// The tip is shown only for type 3, which is Wi-Fi.
		if (this.checkNetwork() == 3) {
			String strWifiTips = "WLAN 模式下，每页加载条数为 25 条！";
			prompt(m_Context, strWifiTips);
		}
		
		// 获取离线cloud数据
		getRoarOfflineCloudReq();
		
		// 获取ccp离线消息个数
		getGroupCcpOfflineMsgNum();
    }
    
    private void setJJDimen(Context context) {
    	JJLog.i("RoarActivity", "setJJDimen IN");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight=dm.heightPixels;
		if (screenWidth == 0 || screenHeight == 0) {
			return;
		}
		// Width is normalised to the longer side and height to the shorter, whatever the
		// orientation. For example, 1080x1920 becomes 1920x1080. A zero dimension skips JJDimen
		// initialisation.
		int tempWidth = screenWidth;
		if (tempWidth <= screenHeight) {
			screenWidth = screenHeight;
		}
		
		if (tempWidth <= screenHeight) {
			screenHeight = tempWidth;
		}
		JJDimen.getInstance_2().initJJDimen(context, screenWidth, screenHeight);
    }
    
    public void init(Context context){      
        	
    	JJLog.i("RoarActivity", "init IN");
        	
        m_Context = context;
        m_Res = context.getResources();
         
        JJLog.i("RoarActivity", "init IN getRequestedOrientation() = " + getRequestedOrientation());
        // The page is forced to portrait. setJJDimen is not affected by this, since it orders the
        // sides itself.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        	JJLog.i("RoarActivity", "init IN setRequestedOrientation");
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        setJJDimen(context);
        
        // The window resizes when the soft keyboard opens, so input fields stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    public static int getDimen(int id){
    	int n = 0;
    	JJLog.i("RoarActivity", "getDimen,id = " + id);
    	if (m_Res != null) {
    		// The cast truncates, so 12.75 becomes 12. getDimensionPixelSize below rounds instead.
    		n = (int)m_Res.getDimension(id);
    	}

    	JJLog.i("RoarActivity", "getDimen,n = " + n);
    	return n;
    }
    
    public static int getDimensionPixelSize(int id){
    	int n = 0;
    	
    	if (m_Res != null) {
    		n = m_Res.getDimensionPixelSize(id);
    	}
    	
    	return n;
    }

    public static float getOneDP(){
    	float n = 0.0f;
    	
    	if (m_Res != null) {
    		// Returns 0 until init has supplied resources.
    		n = m_Res.getDimension(R.dimen.screen_one_point_size);
    	}
    	
    	return n;
    }
    
    public static int getColor(int id){
    	int color = 0;
    	
    	if (m_Res != null) {
    		color = m_Res.getColor(id);
    	}
    	 
    	return color;
    }
	
	public static Context getContext() {
		return m_Context;
	}
    
}
