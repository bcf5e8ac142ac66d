package roar.jj;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.Toast;
import com.hisun.phone.core.voice.model.im.InstanceMsg;
import com.iflytek.ui.RecognizerDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.jj.JJPluginCBInterface;
import plugin.jj.component.JJPluginActivity;

import roar.jj.mobile.common.DetailImgShowController;
import roar.jj.mobile.common.RoarEditContent;
import roar.jj.mobile.common.RoarGroupItemData;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.cpp.VoiceHelper;
import roar.jj.mobile.data.NoteItemData;
import roar.jj.mobile.view.RoarBaseView;
import roar.jj.mobile.viewstack.RoarViewStack;
import roar.jj.service.data.model.WareInfo;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarReq;
import roar.jj.service.msg.commonprotocol.CPRoarUtil;

/**
 * Roar screen activity. Almost all of its configuration is held in static fields, so every
 * instance shares one set of game id, user and time values.
 */
public class RoarActivity extends JJPluginActivity {

    /**
     * Callbacks used instead of the host listener when the Lua flag is set. Each one matches a
     * method on this activity that forwards to it.
     */
    public interface RoarCallback {
        public void OnLoadHeadImage(ImageView headIcon);
        public void OnInitHeadImageFetcher();
        public void OnClearHeadImageFetcher();
        
        public void OnAskCommonHttpReq(int gameId, int msgId, String msgBuffer);
        public void OnSendGetNote(int userId, int lnid, int gameId, int typeId);
        
        public boolean OnGetAllowRoarExist();
        public void OnGetGameName(int gameID);
        public void OnGetGrowName(int gamelevel);
        public void OnGetWareInfo(int wareid);
        public void OnGetWareName(int wareid);
        public void OnSetRoarActivity(RoarActivity a_roarActivity);
        public RoarActivity OnGetRoarActivity();
        public void OnSetRoarImgActivity(DetailImgShowController a_Controller);
        public boolean OnGetNeedReqRoarInfo();
        public long OnGetLastComplaitTime();
        public void OnSetLastComplaitTime(long time);
        public void OnSetRoarEditContent(RoarEditContent a_Content);
        public RoarEditContent OnGetRoarEditContent();
        public void OnGetJJTime();
    };
    
    /**
     * Activity-wide paging and selection state follows. Unlike the configuration above, it is kept
     * per instance.
     */
    private Dialog m_progressCancelableDialog;
    
    
	private File vStore;
	protected List<String> m_thumbpic;   //默认的缩微图大小
	protected List<String> m_newpic; //默认的标准图
	
	private static String m_strHeadImgPath;  //头像

    private static Toast mToast;
    private static int m_nGameId;
    private static int m_nGroupThirdVer;
    private static int m_nPackageId;
    private static String m_strGameName;
    private static final String TAG = "RoarActivity";
    public static final String TAG_GROUP_THIRD_VER = "groupthirdver";
    public static final String TAG_GAMEID = "gemeid";
    public static final String TAG_GAME_NAME = "gamename";
    public static final String TAG_GROW_NAME = "growname";
    public static final String TAG_WARE_NAME = "warename";
    public static final String TAG_NEED_REQINFO = "needreqinfo";
    public static final String TAG_HEAD_IMG_PATH = "headimgpath";   
    public static final String TAG_PACKAGEID = "packageid";
    public static final String TAG_ALLOW_EXIST = "allowexist";
    public static final String TAG_JJTIME = "jjtime";
    public static final String TAG_ANONYMOUSE = "isAnonymouse";
    public static final String TAG_LIMIT_SEC = "roarlimitsec";
    public static final String TAG_MSG_MAXNUM = "msgmaxnum";
    public static final String TAG_USERID = "userid";
    public static final String TAG_VERSION_CODE = "versioncode";
    public static final String TAG_NICKNAME = "nickname";
    public static final String TAG_SCORE = "score";
    public static final String TAG_NETWORK = "network";
	private static String m_strGrowName;
	private static String m_strWareName;
	private static boolean m_bNeedReqInfo;
	private static boolean m_bAllowExist;
    private static long m_lJJTime;
    private static boolean m_bAnonyMouse;
    private static long m_lRoarLimitSec;
    private static int m_nMsgMaxNum;
    private static int m_nUserId;
    private static int m_nCurVersion;
    private static String m_strNickName;
    private static int m_nScore;
    private static int m_nNetwork;
    private static boolean m_bIsMahjongTP;
    public static final String TAG_MAHJONG_TP = "ismahjongtp";
    public static final String TAG_STATE = "state";
    private static boolean m_bShowTw;
    private static long m_lLastComplaitTime;
    public static final String TAG_LAST_COMPLAIT_TIME = "lastcomplaittime";
    private static int m_nClientSW;
    public static final int STATE_ROAR = 1; // 焦虑语音分类的标示
    /**
     * Starts at 1, the same value as STATE_ROAR.
     */
    private  static int m_nState = 1; // 焦虑语音分类的标示
    private static int userId = -1;

    public static final int TAG_ITEM_INDEX_1 = 1;
    public static final int TAG_ITEM_INDEX_2 = 2;
    public static final int TAG_ITEM_INDEX_3 = 3;
    public static final int TAG_ITEM_INDEX_4 = 4;
    public static final int TAG_ITEM_INDEX_5 = 5;
    public static final int TAG_ITEM_INDEX_6 = 6;
    public static final int TAG_ITEM_INDEX_7 = 7;
    public static final int TAG_ITEM_INDEX_8 = 8;
    public static final int TAG_ITEM_INDEX_9 = 9;
    public static final int TAG_ITEM_INDEX_10 = 10;
    public static final int TAG_ITEM_INDEX_11 = 11;
    public static final int TAG_ITEM_INDEX_12 = 12;
    public static final int TAG_ITEM_INDEX_13 = 13;
    public static final int TAG_ITEM_INDEX_14 = 14;
    public static final int TAG_ITEM_INDEX_30 = 30;
    public static final int TAG_ITEM_INDEX_31 = 31;
    public static final int TAG_ITEM_INDEX_32 = 32;
    public static final int TAG_ITEM_INDEX_33 = 33;
    public static final String TAG_ITEM_1 = "item1";
    public static final String TAG_ITEM_2 = "item2";
    public static final String TAG_ITEM_3 = "item3";
    public static final String TAG_ITEM_4 = "item4";
    public static final String TAG_ITEM_5 = "item5";
    /**
     * Playback states: -1 marks an error, and 0 to 3 are stop, playing, pause and loading.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_STOP = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_LOADING = 3;
    public static final String TAG_SHOW_TW_FLAG = "showtw";
    public static final String TAG_CLIENT_SW = "clientsw";

    private static Context m_MainContext;
    private static Context m_Context = null;
    private static Resources m_Res = null;

    // roar 
    public static final int ROAR_WHAT_ON_BEGIN = 48;
    public static final int ROAR_WHAT_ON_GET_ROAR = 49; //获取焦虑语音
    public static final int ROAR_WHAT_ON_POST_ROAR = 50; //发布焦虑语音
    public static final int ROAR_WHAT_ON_GET_REPLY_BY_ROAR = 51; //拉取指定语音的回复
	public static final int ROAR_WHAT_ON_GET_REPLY_BY_GLORY = 52; //根据荣耀刷新回复
    public static final int ROAR_WHAT_ON_POST_REPLY = 53; //发表回复
    public static final int ROAR_WHAT_ON_POST_GLORY = 54; //发表荣耀
    public static final int ROAR_WHAT_ON_GET_GLORY = 55; //刷新荣耀
    public static final int ROAR_WHAT_ON_SET_AGREE = 56; //支持
    public static final int ROAR_WHAT_ON_GET_POST_INFO = 57; //获取postinfo
    public static final int ROAR_WHAT_ON_DELETE_ROAR = 58; //删除post
    public static final int ROAR_WHAT_ON_APPLY_GROUP = 59; //加入群
    public static final int ROAR_WHAT_ON_GET_GROUP_INFO = 60; //获取群信息
    public static final int ROAR_WHAT_ON_ALTER_FILTER = 61; //修改群道具
    public static final int ROAR_WHAT_ON_GET_GROUP_LIST = 62; //获取组队群列表
    public static final int ROAR_WHAT_ON_GET_GROUP_SEARCH_LIST = 63; //获取组队搜索群列表
    public static final int ROAR_WHAT_ON_GET_ROAR_SEARCH_LIST = 64; //获取搜索语音列表
    public static final int ROAR_WHAT_ON_GET_GROUP_POP_LIST = 65; //获取推荐群列表
    public static final int ROAR_WHAT_ON_GET_GROUP_LIST_MY = 66; //获取我的群列表
    public static final int ROAR_WHAT_ON_APPLY_MEMBER_LIST = 67; //获取申请组群的成员列表
    public static final int ROAR_WHAT_ON_GET_MEMBER_LIST = 68; //获取成员列表
    public static final int ROAR_WHAT_ON_GET_MEMBER_INFO = 69; //获取成员信息
    public static final int ROAR_WHAT_ON_UPDATE_MEMBER_INFO = 70; //更新成员信息
    public static final int ROAR_WHAT_ON_APPLY_MEMBER_FILTER = 71; //申请加入群
    public static final int ROAR_WHAT_ON_PATH_MEMBER = 72; //通过申请加入群
    public static final int ROAR_WHAT_ON_ASK_MEMBER = 73; //端请求更新信息
    public static final int ROAR_WHAT_ON_APPLY_ASK = 74; //申请讨论
    public static final int ROAR_WHAT_ON_DESTORY_GROUP = 75; //销毁群
    public static final int ROAR_WHAT_ON_DELETE_MEMBER = 76; //删除成员
    public static final int ROAR_WHAT_ON_ALTER_NOTICE = 77; //修改公告
    public static final int ROAR_WHAT_ON_DEL_MEMBER = 78; //移除成员
    public static final int ROAR_WHAT_ON_CHECK_CREATE_GROUP = 79; //检查创建群
    public static final int ROAR_WHAT_ON_UPDATE_GROUP_ALLOW = 80;  //更新群处理
    public static final int ROAR_WHAT_ON_GET_NEWS_MENUS = 81;  //获取焦虑新闻菜单
    public static final int ROAR_WHAT_ON_GET_NEWS = 82;  //获取焦虑新闻
    public static final int ROAR_WHAT_ON_ADD_NEWS_COMMENT = 83; //新闻评论
    public static final int ROAR_WHAT_ON_GET_NEWS_COMMENTS = 84; //获取新闻评论
    public static final int ROAR_WHAT_ON_SET_NEWS_AGREE = 85; //支持新闻评论
    public static final int ROAR_WHAT_ON_GET_SDK_CLOUD = 86; //sdk在线语音识别
    public static final int ROAR_WHAT_ON_GET_SDK_OFFLINE = 87; //sdk离线语音识别
    public static final int ROAR_WHAT_ON_GET_APP_CONFIG = 88; //获取Config信息
    public static final int ROAR_WHAT_ON_GET_TW_ASSESS = 89; //  获取台湾定级信件内容
    public static final int ROAR_WHAT_ON_GET_USER_STAT = 90; //获取用户状态
    public static final int ROAR_WHAT_ON_GET_TIPS = 91; //获取提示信息
    public static final int ROAR_WHAT_ON_GET_GROUP_NOTICE = 92; //获取群公告
    public static final int ROAR_WHAT_ON_GET_GROUP_NEWS = 93; //获取群消息
    public static final int ROAR_WHAT_ON_GET_HOT_GROUP_LIST = 94; //热门群

    
    public static final int ROAR_WHAT_ON_END = 127; //结束
    public static final int CUR_ACTION_COMPLAIN = 1; //对于罗尔操作是投诉
    public static final int CUR_ACTION_AGREE = 2; //对罗尔操作是赞一个  
    public static final int CUR_ACTION_DISAGREE = 3;// 对罗尔操作是踩一个 
    public static final int CUR_ACTION_COMPLAIN_REPLY = 4;//投诉回复
    public static final int CUR_ACTION_GROUP_DIS = 5;//群解散
    public static final int CUR_ACTION_GROUP_UPDATE_ALLOW = 6;//群更新处理
    public static final int  CUR_ACTION_CHECK_CREATE_GROUP = 11;//检查创建
    
    public static final String REPLY_FEED_BACK_WORD_AGREE = "顶：+1";//对回复赞一个的操作成功以后提示的字串
    public static final String REPLY_FEED_BACK_WORD_DISAGREE = "踩：+1";//对回复踩一个提交后的操作成功以后提示的字串
    
    public static final int STATE_DEFALT = 0; //默认分类
    public static final int STATE_HONOR = 2;//荣耀分类
    public static final int STATE_IKNOW = 3; //焦虑分类
    public static final int STATE_WANJI = 4; //教圣分类
    public static final int ROAR_USER_STAT_TYPE = 4;
    public static final int STATE_GROUP = 5; //群分类
    public static final int STATE_NEWS = 7; //新闻分类
    public static final int STATE_SEARCH = 8; //搜索分类
    public static final int STATE_MY_IKNOW = 9;
    /**
     * 3 * 60 * 1000 = 180000 ms.
     */
    private static final int GET_NOTE_AND_MSG_INTERVAL = 3*60*1000; //获取消息和便签的间隔时间(3分钟)
    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final int GET_GROUP_CCP_OFFLINE_MSG_INTERVAL = 5*60*1000; //获取cc消息的间隔时间(5分钟)
    /**
     * 1 * 60 * 1000 = 60000 ms.
     */
    public static final int WAIT_FEED_BACK_TIME = 1*60*1000; //好评和差评后的等待的时间
    public static final String PAGE_TYPE = "type";
    public static final int TYPE_COMPLAIN_ROAR = 0; //投诉焦虑语音
    public static final int TYPE_COMPLAIN_REPLY = 1; //投诉回复
    public static final int TYPE_COMPLAIN_GROUP = 3; //投诉群
    /**
     * Both group refresh values are milliseconds: 6000 ms between refreshes and 1500 ms before the
     * dialog is cancelled.
     */
    public static final int ROAR_GROUP_REFRESH_INTERVAL = 6000; //群自动刷新的时间
    public static final int ROAR_GROUP_REFRESH_DIALOG_CANCEL_TIME = 1500;//群刷新的等待时间
    public static final int GROUP_CUR_ACTION_ADD = 1;//创建群 
    public static final int GROUP_CUR_ACTION_DEL = 2;//删除群 
    public static final int GROUP_CUR_ACTION_ASK = 3;//讨论群 
    public static final int GROUP_CUR_ACTION_ALTER_INTRO = 4;//修改介绍
    public static final int GROUP_CUR_ACTION_ALTER_NOTICE= 5;//修改公告
    public static final int GROUP_CUR_ACTION_ALTER_FILTER= 6;//修改道具
    public static final int GROUP_CUR_ACTION_DESTROY = 7;//销毁群
    public static final int GROUP_CUR_ACTION_PATH_MEMBER = 8;//通过审核
    public static final int GROUP_CUR_ACTION_APPLY_ASK = 9;//讨论群
    public static final int GROUP_CUR_ACTION_DEL_MEMBER = 10; //移除群成员
    
    public static final int ROAR_MSG_STATE_UNREAD = 0; //未读
    public static final int ROAR_MSG_STATE_READ = 1;//已读
    /**
     * Shared across all instances through static storage. Entries stay until they are removed
     * explicitly.
     */
    public static HashMap<String, InstanceMsg> rMediaMsgList = new HashMap<String, InstanceMsg>();
    public static HashMap<Integer, Integer> rRoarVoiceData = new HashMap<Integer, Integer>();
    /**
     * 0 means no note or message request has been timed yet.
     */
    private static long getNoteAndMsgSendTime = 0L;
    private static Handler m_Handler = null;
    private static boolean m_bUsable = false;
    private RecognizerDialog iatDialog;
    private Vibrator mVibrator;
    private VoiceHelper voiceHelper;
    private RoarViewStack m_RoarViewStack = new RoarViewStack();
    private boolean m_bFirstFlag = false;
    public static WareInfo m_WareInfo = null;
    /**
     * Pages are counted from 1, not 0.
     */
    private int m_curPage = 1;  //默认从第一页开始刷出列表
    private int m_pageType = 0;  //默认的是点击刷新列表
    List<RoarItemData> m_Data = new ArrayList<RoarItemData>();
    List<RoarItemData> m_ItemData = new ArrayList<RoarItemData>();
    List<RoarItemData> m_SearchItemData = new ArrayList<RoarItemData>();
    List<RoarItemData> m_PersonItemData = new ArrayList<RoarItemData>();
    private int m_nPersonRoarPostID = 0;
    private int m_nPersonIndexOfCurPage = 0;
    private int m_nPersonCurRoarPageType = 0; //标记登录后，并进入我的页面请求分类的内容，0代表是初始状态，1代表是荣耀，2代表的是我的焦虑，3代表的是组队推广
    private int m_nRoarPostID = 0;
    private int m_nRoarPosterId = 0;
    private int m_nIndexOfCurPage = 0;
    protected int m_newsid = 0;
    private String m_nVoiceLong = null;
    private String m_nVoiceName = null;
    private int m_nCurRoarPageType = 0; //0代表的是初始状态，1代表是荣耀，2代表的是我的焦虑，3代表的是组队推广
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
    private List<NoteItemData> m_Msg = new ArrayList<NoteItemData>();
    private boolean m_bIsRoarHotRoar = false;
    private boolean m_bIsRoarFromPersonInfor = false;
    private boolean m_bIsRoarFromRemind = false;
    List<RoarGroupItemData> m_GroupItemData = new ArrayList<RoarGroupItemData>();//List焦虑语音的数据
    private int m_nGroupIndexOfCurPage = 0;
    public int m_nGroupCurAction = 0;
    private int m_nSendGroupActionJustNowFlag = 0;
    private int m_nGroupRemindSelectGroupId = 0;
    private boolean m_bIsFromGroupRemind = false;
    private boolean m_bIsFromSearchFlag = false;
    
    private boolean m_bEnterAudioReplyFlag = false;
    private boolean m_bFirstEnterAudioReplyFlag = false;

    private RoarEditContent roarEditContent;
    
    private ArrayList<RoarBaseView> m_TempList = new ArrayList<RoarBaseView>();
    private String m_StrOfflineTimesTamp = null;
    private AlertDialog m_ExitDialog = null;
    private boolean isConnect = false;
    boolean isChecknet = false;
    private int status = 0;
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private static JJPluginCBInterface mHostListener = null;
    private static RoarCallback m_RoarLuaListen = null;
    private static boolean m_bFromLuaFlag = false;
    
    /**
     * Delegates to askCommonHttpStrReq with no extra handling.
     */
    public static void askCommonHttpReq(int gameId, CPRoarReq req) {
        askCommonHttpStrReq(gameId, req);
    }
    
    /**
     * Requests are routed one of two ways. With the Lua flag set, the body goes to the Lua
     * callback, and nothing is sent or queued if that callback is null. Otherwise it is packed
     * into JSON and handed to the host listener.
     */
    public static void askCommonHttpStrReq(int gameId, CPRoarReq req) {
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                // req.build() runs twice on this path, once for the log and once for the send, so
                // both calls must produce the same text.
                try {
                    JJLog.i(TAG, "askCommonHttpStrReq build, req.build()=" + req.build());
                    final int msgId = req.getMsgId();
                    m_RoarLuaListen.OnAskCommonHttpReq(gameId, msgId, req.build());
                }
                catch (Exception e) {
                    JJLog.e(TAG, "askCommonHttpStrReq build, msg=" + e.getMessage());
                    e.printStackTrace();
                }
                
                // The wait queue entry is added even when building or sending above threw. The
                // catch only logs, so the mark id stays registered.
                CPRoarUtil.addWaitMsg(req.getMarkId(), req);
            }
        } else {
            // The request is queued under its mark id before the host is notified, so it is
            // already waiting when notifyHost is called.
            CPRoarUtil.addWaitMsg(req.getMarkId(), req);
            JSONObject json = new JSONObject();
            // item1 carries the operation index (1 for a common request), item2 the game id, item3
            // the message id and item4 the built body. If a put throws, the keys already added are
            // still sent.
            try {
                json.put(TAG_ITEM_1, TAG_ITEM_INDEX_1);
                json.put(TAG_ITEM_2, gameId);
                final int msgId = req.getMsgId();
                json.put(TAG_ITEM_3, msgId);
                json.put(TAG_ITEM_4, req.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mHostListener.notifyHost("roar.jj", json.toString());
        }
    }
    
    /**
     * Notes are only fetched through the Lua callback. Without the Lua flag, or with a null
     * callback, this does nothing.
     */
    public static void sendGetNote(int userId, int lnid, int gameId, int typeId) {
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                m_RoarLuaListen.OnSendGetNote(userId, lnid, gameId, typeId);
            }
        }
    }
    
    public static int getGameID() {
        return m_nGameId;
    }
    
    /**
     * Instance method, but it returns the shared static package id.
     */
    public  int getPackageId() {
        return m_nPackageId;
    }

    
    /**
     * No-op in this class.
     */
    public void initHeadImageFetcher() {
    }

    
    /**
     * No-op in this class.
     */
    public void clearHeadImageFetcher() {
    }

    
    /**
     * The bitmap is set even when it is null, so a missing or unreadable file clears whatever
     * image the view showed before.
     */
    public void loadHeadImage(ImageView headIcon) {
        if(headIcon != null) {
            headIcon.setImageBitmap(getDiskBitmap(m_strHeadImgPath));
        }
        
    }

    // 从本地文件读取头像，文件不存在时返回null
    private Bitmap getDiskBitmap(String pathString) {
        JJLog.i(TAG, "getDiskBitmap IN,pathString=" + pathString);
        Bitmap bitmap = null;
        try {
            File file = new File(pathString);
            if(file.exists()) {
                bitmap = BitmapFactory.decodeFile(pathString);
            }
        } catch (Exception e) {
            JJLog.e(TAG, "getDiskBitmap build, msg=" + e.getMessage());
            e.printStackTrace();
        }
        JJLog.i(TAG, "getDiskBitmap  outer,bitmap=" + bitmap);
        return bitmap;
    }

    public static int getRoarGroupThirdVer() {
        return m_nGroupThirdVer;
    }
    /**
     * Returns false when the Lua flag is set but no Lua callback is registered.
     */
    public boolean getAllowRoarExist() {
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                return m_RoarLuaListen.OnGetAllowRoarExist();
            }
        } else {
            return RoarBridge.getAllowRoarExist();
        }
        return false;
    }
    
    /**
     * Each call only fires a time request (item1 = 11 to the host, or the Lua callback). The value
     * returned is the cached m_lJJTime as it stands at return, not an answer to this call.
     */
    public long getJJTime() {
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                m_RoarLuaListen.OnGetJJTime();
            }
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put(TAG_ITEM_1, TAG_ITEM_INDEX_11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mHostListener.notifyHost("roar.jj", json.toString());
        }
        // The cached value is multiplied by 1000, taking it from seconds to milliseconds, e.g.
        // 1500 becomes 1500000. A value of 0 means no time has been stored yet.
        return m_lJJTime*1000;
    }
    public static int getMsgMaxNum() {
        return m_nMsgMaxNum;
    }
    
    public static void setContext(Context a_context) {
        m_MainContext = a_context;
    }
    
    public static Context getMainContext() {
        return RoarBridge.getContext();
    }
    
    /**
     * Holds a press count for one post id. Both values start at 0.
     */
    class RoarItemPressStat {
        private int m_nPostID = 0;
        public int getPostID() {
            return m_nPostID;
        }

        public void setPostID(int aPostID) {
            m_nPostID = aPostID;
        }

        public int getPressNum() {
            return m_nPressNum;
        }

        public void setPressNum(int aPressNum) {
            m_nPressNum = aPressNum;
        }

        private int m_nPressNum = 0;
        
    }
    private List<RoarItemPressStat> m_RoarItemPressStat = new ArrayList<RoarItemPressStat>();
	
    public static int getVersionCode() {
        return m_nCurVersion;
    }
    
    /**
     * The static field is written first, so getLastComplaitTime returns the new value whichever
     * sink is used and even when the Lua callback is null.
     */
    public void setLastComplaitTime(long a_lTime) {
        m_lLastComplaitTime = a_lTime;
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                m_RoarLuaListen.OnSetLastComplaitTime(m_lLastComplaitTime);
            }
        } else {
            RoarBridge.setLastComplaitTime(a_lTime);
        }
    }
    
    /**
     * Reads only the static field and never asks the Lua callback or RoarBridge, so it reflects
     * the last value set in this process.
     */
    public long getLastComplaitTime() {
        return m_lLastComplaitTime;
    }
}
