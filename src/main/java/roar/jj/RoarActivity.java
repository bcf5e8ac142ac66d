/*
 * Hosts the roar screens (posts, replies, honors, news, groups and reminders) inside a plugin
 * activity, and links those screens, the server and the launching host. Launch parameters arrive
 * as JSON. startLuaRoarActivity supplies them and sets a flag that sends every bridging call to a
 * RoarCallback; the intent extra read in onCreate supplies them and clears that flag, so calls go
 * to the host listener instead. Screens are RoarBaseView objects kept on a RoarViewStack, and the
 * top one is the content view. Request methods build a request object and send it through
 * askCommonHttpStrReq. Replies come back as strings to handleRoarHttpAck, which parses them,
 * merges list pages into the RoarData singleton and hands an event to the top view through
 * handleEvent. Voice playback, downloads, press statistics and handler-driven polling for unread
 * messages share static state, so most configuration outlives one activity instance.
 */
package roar.jj;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import com.hisun.phone.core.voice.CCPCall;
import com.hisun.phone.core.voice.model.im.InstanceMsg;
import com.hisun.phone.core.voice.util.Log4Util;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.jj.JJPluginCBInterface;
import plugin.jj.component.JJPluginActivity;

import roar.jj.mobile.common.DetailImgShowController;
import roar.jj.mobile.common.RoarEditContent;
import roar.jj.mobile.common.RoarGroupItemData;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.mobile.cpp.CCPSqliteManager;
import roar.jj.mobile.cpp.CCPUtil;
import roar.jj.mobile.cpp.IMChatMessageDetail;
import roar.jj.mobile.cpp.RoarIMOfflineMsgNumAck;
import roar.jj.mobile.cpp.VoiceHelper;
import roar.jj.mobile.data.NoteItemData;
import roar.jj.mobile.util.ByteBuffer;
import roar.jj.mobile.util.CrashHandler;
import roar.jj.mobile.util.JJDimen;
import roar.jj.mobile.util.MD5Util;
import roar.jj.mobile.util.RoarUtil;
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
import roar.jj.mobile.view.RoarRoarReplyView;
import roar.jj.mobile.view.RoarRoarSearchView;
import roar.jj.mobile.view.RoarRoarView;
import roar.jj.mobile.view.RoarWjView;
import roar.jj.mobile.viewstack.RoarViewStack;
import roar.jj.service.data.db.NoteItem;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.RoarGroupInfoBean;
import roar.jj.service.data.model.RoarGroupMemberInfoBean;
import roar.jj.service.data.model.RoarGroupMemberPageInfo;
import roar.jj.service.data.model.RoarGroupPageInfo;
import roar.jj.service.data.model.RoarInfoBean;
import roar.jj.service.data.model.RoarNewsCatagoryBean;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.model.RoarReplyInfo;
import roar.jj.service.data.model.RoarReplyInfoBean;
import roar.jj.service.data.model.WareInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.IJJEvent;
import roar.jj.service.events.lobby.JJEvent;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.events.lobby.RoarApplyGroupEvent;
import roar.jj.service.events.lobby.RoarDeleteEvent;
import roar.jj.service.events.lobby.RoarFeedBackEvent;
import roar.jj.service.events.lobby.RoarGetUserInfoEvent;
import roar.jj.service.events.lobby.RoarGroupChangeInfoEvent;
import roar.jj.service.events.lobby.RoarGroupCommonEvent;
import roar.jj.service.events.lobby.RoarGroupDetailInfoEvent;
import roar.jj.service.events.lobby.RoarGroupMemberChangeInfoEvent;
import roar.jj.service.events.lobby.RoarGroupSdkCloudEvent;
import roar.jj.service.events.lobby.RoarInfoChangedEvent;
import roar.jj.service.events.lobby.RoarTwAccessEvent;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarAck;
import roar.jj.service.msg.commonprotocol.CPRoarActionReq;
import roar.jj.service.msg.commonprotocol.CPRoarAlterFilterReq;
import roar.jj.service.msg.commonprotocol.CPRoarAlterNoticeReq;
import roar.jj.service.msg.commonprotocol.CPRoarApplMemberFilterReq;
import roar.jj.service.msg.commonprotocol.CPRoarApplyAskMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarApplyGroupAck;
import roar.jj.service.msg.commonprotocol.CPRoarApplyGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarAskMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarCheckCreateGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarDelGroupMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteAck;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteReq;
import roar.jj.service.msg.commonprotocol.CPRoarDestoryGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarFeedbackAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupInfoAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupInfoReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListByUIdReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListSearchReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupPopListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetHotGroupListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetMemberListAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetMemberListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetOfflineCloudAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetRoarListSearchReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetSdkCloudAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetSdkCloudReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetSearchAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetUserInfoAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetUserInfoReq;
import roar.jj.service.msg.commonprotocol.CPRoarGroupCommonAck;
import roar.jj.service.msg.commonprotocol.CPRoarPathMemberReq;
import roar.jj.service.msg.commonprotocol.CPRoarPostReq;
import roar.jj.service.msg.commonprotocol.CPRoarReq;
import roar.jj.service.msg.commonprotocol.CPRoarTwAssessAck;
import roar.jj.service.msg.commonprotocol.CPRoarTwAssessReq;
import roar.jj.service.msg.commonprotocol.CPRoarUpdateGroupAllowReq;
import roar.jj.service.msg.commonprotocol.CPRoarUtil;
import roar.jj.service.msg.commonprotocol.CPUserStatReq;

/**
 * Most launch settings, the Lua/host routing flag and the polling handler are static, so static
 * helpers can reach them and a later instance sees whatever an earlier launch left behind.
 */
public class RoarActivity extends JJPluginActivity {

    /**
     * Callbacks used in place of the host listener when the activity was started from Lua. The
     * void getters only trigger a lookup; callers such as getGrowName and getWareInfo then wait
     * briefly and read the answer from a static field.
     */
    public interface RoarCallback {
        public void OnLoadHeadImage(ImageView headIcon);
        public void OnInitHeadImageFetcher();
        public void OnClearHeadImageFetcher();
        
        /**
         * Receives the game id, the request's message id and the built request body. No reply is
         * returned here; the call only hands the request over.
         */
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
        /**
         * Asks for a time refresh; getJJTime does not wait for the answer and returns whatever
         * m_lJJTime holds at the time of the call.
         */
        public void OnGetJJTime();
    };
    
    /**
     * At most one loading dialog exists at a time; null means none is showing, and both create
     * methods check this before building a new one.
     */
    private Dialog m_progressCancelableDialog;
    
    
	/**
	 * Directory for voice message files, set by initFileStore and re-created on demand by
	 * getVoiceStore when it is missing.
	 */
	private File vStore;
	protected List<String> m_thumbpic;   //默认的缩微图大小
	protected List<String> m_newpic; //默认的标准图
	

    /**
     * Last toast shown through prompt, kept so promptDestroy can cancel it when the activity
     * pauses.
     */
    private static Toast mToast;
    private static final String TAG = "RoarActivity";
    public static final String TAG_GROUP_THIRD_VER = "groupthirdver";
    /**
     * The TAG_* string constants name JSON keys, but getInputParams reads the same keys as
     * literals, so changing a constant here does not change what is parsed.
     */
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
    public static final String TAG_MAHJONG_TP = "ismahjongtp";
    public static final String TAG_STATE = "state";
    /**
     * Set from the "showtw" input key, where 1 means true; read back through getShowFlag.
     */
    private static boolean m_bShowTw;
    public static final String TAG_LAST_COMPLAIT_TIME = "lastcomplaittime";
    public static final int STATE_ROAR = 1; // 焦虑语音分类的标示

    /**
     * Operation codes placed under key "item1" of messages sent to the host: 1 sends a server
     * request, 7 asks for a grow name, 8 for ware info, 9 for a ware name and 11 for the server
     * time.
     */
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
    /**
     * JSON keys for host messages: item1 carries the operation code, item2 the game id or the id
     * being looked up, item3 the message id and item4 the built request body.
     */
    public static final String TAG_ITEM_1 = "item1";
    public static final String TAG_ITEM_2 = "item2";
    public static final String TAG_ITEM_3 = "item3";
    public static final String TAG_ITEM_4 = "item4";
    public static final String TAG_ITEM_5 = "item5";
    /**
     * Playback states held in the status field and stored per post in rRoarVoiceData; STATUS_ERROR
     * is set after a failed stop.
     */
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_STOP = 0;
    public static final int STATUS_PLAYING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_LOADING = 3;
    public static final String TAG_SHOW_TW_FLAG = "showtw";
    public static final String TAG_CLIENT_SW = "clientsw";

    private static Context m_MainContext;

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

    
    /**
     * Together with ROAR_WHAT_ON_BEGIN (48) this bounds the message-code range; the codes from 49
     * to 94 lie between them.
     */
    public static final int ROAR_WHAT_ON_END = 127; //结束
    /**
     * Values stored in m_nCurAction. sendComplainToSer with a state sets CUR_ACTION_COMPLAIN, the
     * two-argument overload sets 5, and CheckCreateGroup stores CUR_ACTION_CHECK_CREATE_GROUP in
     * the separate group action field.
     */
    public static final int CUR_ACTION_COMPLAIN = 1; //对于罗尔操作是投诉
    public static final int CUR_ACTION_AGREE = 2; //对罗尔操作是赞一个  
    public static final int CUR_ACTION_DISAGREE = 3;// 对罗尔操作是踩一个 
    public static final int CUR_ACTION_COMPLAIN_REPLY = 4;//投诉回复
    public static final int CUR_ACTION_GROUP_DIS = 5;//群解散
    public static final int CUR_ACTION_GROUP_UPDATE_ALLOW = 6;//群更新处理
    public static final int  CUR_ACTION_CHECK_CREATE_GROUP = 11;//检查创建
    
    public static final String REPLY_FEED_BACK_WORD_AGREE = "顶：+1";//对回复赞一个的操作成功以后提示的字串
    public static final String REPLY_FEED_BACK_WORD_DISAGREE = "踩：+1";//对回复踩一个提交后的操作成功以后提示的字串
    
    /**
     * Values of the static m_nState. getCurrentTopicId maps them to server topic ids: honor gives
     * 1 (or 24 when the page type is 24), STATE_IKNOW 201, STATE_WANJI 101, STATE_NEWS 203, and
     * any other state 0.
     */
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
     * 3*60*1000 = 180000 ms; askGetRoarMsg uses it both as the polling delay and as the minimum
     * gap between two note requests.
     */
    private static final int GET_NOTE_AND_MSG_INTERVAL = 3*60*1000; //获取消息和便签的间隔时间(3分钟)
    /**
     * 5*60*1000 = 300000 ms; getGroupCcpOfflineMsgNum reschedules itself with this delay.
     */
    private static final int GET_GROUP_CCP_OFFLINE_MSG_INTERVAL = 5*60*1000; //获取cc消息的间隔时间(5分钟)
    public static final int WAIT_FEED_BACK_TIME = 1*60*1000; //好评和差评后的等待的时间
    public static final String PAGE_TYPE = "type";
    public static final int TYPE_COMPLAIN_ROAR = 0; //投诉焦虑语音
    public static final int TYPE_COMPLAIN_REPLY = 1; //投诉回复
    public static final int TYPE_COMPLAIN_GROUP = 3; //投诉群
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
     * Static map shared by all instances, holding InstanceMsg objects under caller-chosen keys;
     * getMediaData, putMediaData and removeMediaData guard it against null keys.
     */
    public static HashMap<String, InstanceMsg> rMediaMsgList = new HashMap<String, InstanceMsg>();
    /**
     * Time of the last note request in ms; 0 means none yet, and the first polling tick that finds
     * a known user only records the time.
     */
    private static long getNoteAndMsgSendTime = 0L;
    /**
     * Created lazily by getHandler on the first calling thread and reused for every delayed task
     * in this class.
     */
    private static Handler m_Handler = null;
    /**
     * Gate for the note-polling loop in askGetRoarMsg; a tick that finds it false stops
     * rescheduling, so setting it true again does not restart polling by itself.
     */
    private static boolean m_bUsable = false;
    private Vibrator mVibrator;
    /**
     * Navigation stack of screens; the top element is always the one passed to setContentView.
     */
    private RoarViewStack m_RoarViewStack = new RoarViewStack();
    /**
     * Set true in onCreate; while it stays true, each five-minute tick of getGroupCcpOfflineMsgNum
     * fetches offline counts instead of checking local unread counts.
     */
    private boolean m_bFirstFlag = false;
    /**
     * Page type passed to reqSpecifyPage; askGetRoarInfo uses it to choose the request class,
     * method and type id.
     */
    private int m_pageType = 0;  //默认的是点击刷新列表
    /**
     * m_ItemData and m_SearchItemData are the lists a detail page reads; getRoarItemData returns
     * the search list while m_bIsFromSearchFlag is set.
     */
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
    /**
     * Voice length and voice file name of the selected item, only stored and returned by their
     * accessors here.
     */
    private String m_strVoiceLong = null;
    private String m_strVoiceName = null;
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
    /**
     * Scratch list refilled by each getRoarRemind*ReplyNum call with the messages of one type; its
     * size is the returned count.
     */
    private List<NoteItemData> m_Msg = new ArrayList<NoteItemData>();
    private boolean m_bIsRoarHotRoar = false;
    private boolean m_bIsRoarFromPersonInfor = false;
    private boolean m_bIsRoarFromRemind = false;
    
    private boolean m_bEnterAudioReplyFlag = false;
    private boolean m_bFirstEnterAudioReplyFlag = false;

    private RoarEditContent roarEditContent;
    
    /**
     * Views to drop are collected here first and removed after the loops, so the stack's list is
     * not changed while it is being iterated.
     */
    private ArrayList<RoarBaseView> m_TempList = new ArrayList<RoarBaseView>();
    private AlertDialog m_ExitDialog = null;
    boolean isChecknet = false;
    /**
     * Created eagerly, released and set to null by stop and onDestroy; play creates a new player
     * when it finds null.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Host callback assigned in onCreate; every host-mode request and lookup calls notifyHost on
     * it, so those paths need onCreate to have run first.
     */
    private static JJPluginCBInterface mHostListener = null;
    /**
     * Callback set by startLuaRoarActivity; in Lua mode a null listener makes every bridging call
     * a no-op.
     */
    private static RoarCallback m_RoarLuaListen = null;
    /**
     * True after startLuaRoarActivity, reset to false when onCreate finds host data in the intent;
     * every bridging method branches on it.
     */
    private static boolean m_bFromLuaFlag = false;
    
    /**
     * Plain alias of askCommonHttpStrReq, kept so callers can use either name.
     */
    public static void askCommonHttpReq(int gameId, CPRoarReq req) {
        askCommonHttpStrReq(gameId, req);
    }
    
    /**
     * In Lua mode the built body is passed to the listener and the request is then registered
     * under its mark id; with no listener nothing is sent or registered. In host mode the request
     * is registered first and then sent as a JSON message.
     */
    public static void askCommonHttpStrReq(int gameId, CPRoarReq req) {
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                try {
                    JJLog.i(TAG, "askCommonHttpStrReq build, req.build()=" + req.build());
                    m_RoarLuaListen.OnAskCommonHttpReq(gameId, req.getMsgId(), req.build());
                }
                catch (Exception e) {
                    JJLog.e(TAG, "askCommonHttpStrReq build, msg=" + e.getMessage());
                    e.printStackTrace();
                }
                
                // Registration happens even when building or sending threw above, because the
                // exception is caught and logged without leaving the method.
                CPRoarUtil.addWaitMsg(req.getMarkId(), req);
            }
        } else {
            // Registering before notifying the host means the request is already waiting if the
            // reply comes back during notifyHost.
            CPRoarUtil.addWaitMsg(req.getMarkId(), req);
            JSONObject json = new JSONObject();
            try {
                json.put(TAG_ITEM_1, TAG_ITEM_INDEX_1);
                json.put(TAG_ITEM_2, gameId);
                json.put(TAG_ITEM_3, req.getMsgId());
                json.put(TAG_ITEM_4, req.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The message looks like {"item1":1,"item2":<gameId>,"item3":<msgId>,"item4":<body>}
            // and is always sent under the name "roar.jj".
            mHostListener.notifyHost("roar.jj", json.toString());
        }
    }
    
    /**
     * Only Lua mode forwards note requests; in host mode this method does nothing, and so neither
     * does askGetRoarAllMsg.
     */
    public static void sendGetNote(int userId, int lnid, int gameId, int typeId) {
        if(getFromLuaFlag()) {
            if(m_RoarLuaListen != null) {
                m_RoarLuaListen.OnSendGetNote(userId, lnid, gameId, typeId);
            }
        }
    }
    
    /**
     * Game id from the "gemeid" input key; 0 until input has been parsed.
     */
    public static int getGameID() {
        return m_nGameId;
    }
    
    public  int getPackageId() {
        return m_nPackageId;
    }

    
    public void initHeadImageFetcher() {
    }

    
    public void clearHeadImageFetcher() {
    }

    
    /**
     * A missing or unreadable head image file yields a null bitmap, which clears the icon rather
     * than leaving an old image.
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
            // A null path makes the File constructor throw NullPointerException; the catch below
            // turns that into a null result.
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
     * Returns false in Lua mode when no listener is set.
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
     * The refresh request goes out without waiting, so the returned value is the time cached
     * before this call, converted from seconds to ms; for example a cached jjtime of 1000 returns
     * 1000000.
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
        // m_lJJTime holds seconds, hence the factor of 1000.
        return m_lJJTime*1000;
    }
    public static int getMsgMaxNum() {
        return m_nMsgMaxNum;
    }
    
    public static void setContext(Context a_context) {
        m_MainContext = a_context;
    }
    
    /**
     * Reads the context from RoarBridge rather than from m_MainContext, so setContext has no
     * effect on this result.
     */
    public static Context getMainContext() {
        return RoarBridge.getContext();
    }
    
	
    public static int getVersionCode() {
        return m_nCurVersion;
    }
    
    /**
     * The time is kept locally for canFreshPage and also forwarded to the listener or bridge, so
     * it outlives this instance.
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
    
    public long getLastComplaitTime() {
        return m_lLastComplaitTime;
    }

	/**
	 * These statics are filled by getInputParams; a key missing from a later launch's JSON keeps
	 * the value left by an earlier launch.
	 */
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
	private static Resources m_Res = null;						// 资源
	
	
	// 获取字牌信息用
	public static WareInfo m_WareInfo = null;
	
	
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
		// Returns null in Lua mode when no listener is set.
		if (getFromLuaFlag()) {
			if (null != m_RoarLuaListen) {
				return m_RoarLuaListen.OnGetRoarEditContent();
			}
		} else {
			return RoarBridge.getRoarEditContent();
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
        // Maps a few fixed game ids to names; ids 1002 and 1017 share one name, and any id not
        // listed falls through to the default name.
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
		// Package id 2 always gets its own fixed name, whatever the game id is.
		return (2 == m_nPackageId) ? "JJ斗地主":getGameNameDetail(m_nGameId);
	}
	
	/**
	 * 获得成长线名称
	 */
	public static String getGrowName(int nGrowId) {
		// Cleared first, so a name from an earlier lookup is never returned when no answer arrives
		// within the wait.
		m_strGrowName = null;
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnGetGrowName(nGrowId);
			}
		} else {
			// Host message {"item1":7,"item2":<growId>}; the answer has to be written into
			// m_strGrowName while this thread sleeps.
			JSONObject jsonData = new JSONObject();
			try {
				jsonData.put(TAG_ITEM_1, TAG_ITEM_INDEX_7);
				jsonData.put(TAG_ITEM_2, nGrowId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHostListener.notifyHost("roar.jj", jsonData.toString());
		}
		
		// The request goes out asynchronously, so the answer has 50 ms to land in m_strGrowName
		// before it is read. If it has not arrived, null is returned. The calling thread is
		// blocked for those 50 ms.
		sleep(50);
		return m_strGrowName;
	}
	
	/**
	 * 根据获得的字牌信息保存到类变量
	 */
	public static void setWareInfo(WareInfo wareInfo) {
		// Entry point for the answer to getWareInfo; it must run within getWareInfo's 50 ms wait
		// for that call to see the value.
		m_WareInfo = wareInfo;
	}
	
	/**
	 * 获得字牌信息
	 */
	public static WareInfo getWareInfo(int nWareId) {
		// Cleared first so a stale WareInfo from an earlier lookup is never returned.
		m_WareInfo = null;
		if (getFromLuaFlag()) {
			if (null != m_RoarLuaListen) {
				JJLog.i("RoarActivity", "getWareInfo IN,nId=" + nWareId);
				m_RoarLuaListen.OnGetWareInfo(nWareId);
			}
		} else {
			JSONObject jsonData = new JSONObject();
			try {
				jsonData.put(TAG_ITEM_1, TAG_ITEM_INDEX_8);
				jsonData.put(TAG_ITEM_2, nWareId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHostListener.notifyHost("roar.jj", jsonData.toString());
		}
		
		// The reply is expected to arrive through setWareInfo within 50 ms. Otherwise null is
		// returned.
		sleep(50);
		return m_WareInfo;
	}
	
	/**
	 * 获得字牌名称
	 */
	public static String getWareName(int nWareId) {
		// Cleared first; the host message uses operation code 9 and the answer has to land in
		// m_strWareName during the wait.
		m_strWareName = null;
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnGetWareName(nWareId);
			}
		} else {
			JSONObject jsonData = new JSONObject();
			try {
				jsonData.put(TAG_ITEM_1, TAG_ITEM_INDEX_9);
				jsonData.put(TAG_ITEM_2, nWareId);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			mHostListener.notifyHost("roar.jj", jsonData.toString());
		}
		
		// The same 50 ms wait as getGrowName applies: null is returned if no reply arrives in
		// time.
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
		// The context argument is not used; the result is the flag parsed from "ismahjongtp".
		return m_bIsMahjongTP;
	}
	
	/**
	 * 获得未读吐槽消息数
	 */
	public int askGetUnReadRoarMsgNum() {
		// The unread counts come from the RoarDataAdapter singleton's stored messages, not from
		// this activity's state.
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
	
	/**
	 * In Lua mode registering the activity also asks for a time refresh; in host mode only the
	 * bridge is updated.
	 */
	public void setRoarActivity(RoarActivity roarActivity) {
		if (getFromLuaFlag()) {
			if (m_RoarLuaListen != null) {
				m_RoarLuaListen.OnSetRoarActivity(roarActivity);
				m_RoarLuaListen.OnGetJJTime();
			}
		}

		else
			RoarBridge.setRoarActivity(roarActivity);
	}
	
	/**
	 * Returns this in every branch; the listener or bridge call only notifies and its result is
	 * not used.
	 */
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
	 * Defaults to true, which is also the result in Lua mode when no listener is set.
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
		// Result is NET_TYPE_NONE when there is no available active network, NET_TYPE_WIFI for
		// Wi-Fi, and for other networks NET_TYPE_WAP or NET_TYPE_NET depending on the extra info.
		int type = RoarUtil.NET_TYPE_NONE;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {     
		    if (info.getType() == ConnectivityManager.TYPE_WIFI) {
		         type = RoarUtil.NET_TYPE_WIFI;      
		    } else {
		        String extraInfo = info.getExtraInfo();
		        // The extra info of a mobile network usually names its APN; any name containing
		        // "wap" counts as WAP.
		        if (extraInfo != null && extraInfo.contains("wap")) {
		            type = RoarUtil.NET_TYPE_WAP;
		        } else {
		            type = RoarUtil.NET_TYPE_NET;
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
		// With a null activity nothing changes: the routing flag, the parameters and the listener
		// keep their previous values.
		JJLog.init();
		JJLog.i("RoarActivity", "startLuaRoarActivity IN");
		if (CurAcvity != null) {
			// The flag, the parameters and the listener are all stored before startActivity,
			// because onCreate reads these statics. Until a host start clears the flag, this class
			// routes every bridging call to m_RoarLuaListen instead of the host.
			m_bFromLuaFlag = true;

			// Parsing comes before the state assignment, so the explicit state argument wins over
			// any "state" key in the JSON.
			getInputParams(jsonData);
			m_nState = state;
			m_RoarLuaListen = luaListener;

			JJLog.i("RoarActivity", "startLuaRoarActivity IN 1");
			Intent intent = new Intent(CurAcvity, RoarActivity.class);
			JJLog.i("RoarActivity", "startLuaRoarActivity IN 2");
			// onCreate reads the static m_nState, not this extra.
			intent.putExtra("type", state);
			JJLog.i("RoarActivity", "startLuaRoarActivity IN 3");
			CurAcvity.startActivity(intent);

			JJLog.i("RoarActivity", "startLuaRoarActivity IN 4");
		}
	}
	
	public static boolean getFromLuaFlag() {
		JJLog.i("RoarActivity", "getFromLuaFlag in,m_bFromLuaFlag=" + m_bFromLuaFlag);
		return m_bFromLuaFlag;
	}
	
	/**
	 * Each key is optional and only overwrites its static when present; flags count as true only
	 * for the value 1. A JSONException, such as a key with the wrong type, stops parsing, so the
	 * keys after it keep their old values.
	 */
	public static void getInputParams(String jsonData) {
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if (jsonObject != null) {

				if (jsonObject.has("state")) {
					m_nState = jsonObject.getInt("state");
				}

				if (jsonObject.has("gemeid")) {
					m_nGameId = jsonObject.getInt("gemeid");
				}
				
				if (jsonObject.has("packageid")) {
					m_nPackageId = jsonObject.getInt("packageid");
				}

				if (jsonObject.has("userid")) {
					// The user id is also copied to the static userId read by getMyUserID.
					m_nUserId = jsonObject.getInt("userid");
					setMyUserID(m_nUserId);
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
		// Thread.sleep clears the interrupt status when it throws, and this catch only logs, so an
		// interrupt during the wait is lost.
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	/**Called when the activity is first created.*/  
    @Override
    public void onCreate(Bundle savedInstanceState) {
		// Clears the cached page and reply data, sets up the window, parses host input if present,
		// registers with the bridge, chooses the first screen from m_nState and its first request,
		// then starts the offline-count fetch and the five-minute polling task.
		super.onCreate(savedInstanceState);
		JJLog.init();
		JJLog.i("RoarActivity", "onCreate IN");
		// 进入页面时清空本地数据
	 	RoarData.getInstance().setRoarPageInfo(null);
	 	RoarData.getInstance().setRoarReplyInfo(null);
	 	
	 	// A true first flag makes the first polling tick fetch offline counts rather than check
	 	// local unread counts.
	 	setFirstFlag(true);
	 	
	 	Intent intent = this.getIntent();  
		if (null != intent) {
				
		// init stores m_Context and m_Res, which the views built below and the static dimension
		// helpers depend on.
		init(getProxyActivity());

		String data = intent.getStringExtra("bundle_data_key");
		JJLog.i("RoarActivity", "data : " + data);
		
		// Host launches pass their JSON in "bundle_data_key"; finding it switches routing to the
		// host even if an earlier Lua launch set the flag.
		if (data != null) {
			m_bFromLuaFlag = false;
			getInputParams(data);
		}
		
		// Assigned in both modes, so host-mode calls made later in this method have a listener.
		mHostListener = getHostListener();
		
		RoarBridge.setProxyActivity(getProxyActivity());
		RoarBridge.setRoarActivity(this);
			
		// With group version 1 the offline-count fetch starts here and again at the end of
		// onCreate.
		if (1 == getRoarGroupThirdVer()) {
			getRoarOfflineCloudReq();
		}
		
		// State 0 opens a reminder screen when anything is unread, preferring roar replies, then
		// tw replies, then group messages; with nothing unread it opens the roar list and requests
		// page 1.
		if (0 == m_nState) {
			if ((askGetUnReadRoarMsgNum() + askGetUnReadRoarGroupNum() + getRoarBarMsgNum()) > 0) {
				if (askGetUnReadRoarMsgRoarNum() > 0) {
					onChangeView(new RoarRemindRoarView(m_Context, this, STATE_ROAR));	
				} else if (askGetUnReadRoarMsgTwNum() > 0) {
					onChangeView(new RoarRemindTwView(m_Context, this, STATE_IKNOW));
				} else {
					if ((askGetUnReadRoarGroupNum() + getRoarBarMsgNum()) > 0) {
						onChangeView(new RoarGroupRemindView(m_Context, this, STATE_GROUP));
					} else {
						// Reached when the total is positive but neither roar, tw nor group counts
						// are, for example when only other roar message kinds are unread.
						onChangeView(new RoarRemindRoarView(m_Context, this, STATE_ROAR));
					}
				}
			} else {
				onChangeView(new RoarRoarView(m_Context, this, STATE_ROAR));
				m_pageType = 0;
				if (getNeedReqRoarInfo()) {
					// Option 5 asks for page 1 and, on page 1, first clears the cached page info.
					reqSpecifyPage(m_curPage, m_pageType, 5);
				}
			}
		} else {
			// 除个人吐嘈页外，均按通用方式请求当前页数据
			boolean b_commonAskReq = true;
			// Honor pages use page type 24 and news starts with type 40 (the menu request); the
			// roar, ask and wanji states use type 0, and the group state leaves m_pageType as it
			// was.
			switch (m_nState) {
			case STATE_ROAR:
				m_pageType = 0;
				onChangeView(new RoarRoarView(m_Context, this, m_nState));				
				break;
		
			case STATE_HONOR:
				m_pageType = 24;
				onChangeView(new RoarHonorView(m_Context, this, m_nState));
				break;
					
			case STATE_IKNOW:
				m_pageType = 0;
				onChangeView(new RoarGftwView(m_Context, this, m_nState));
				break;
		
			case STATE_WANJI:
				m_pageType = 0;
				onChangeView(new RoarGftwView(m_Context, this, m_nState));
				break;
				
			case STATE_GROUP:
				// Page 1 also clears the cached group page info before the request.
				getRoarGroupByUId(1);
				onChangeView(new RoarGroupMainMyView(m_Context, this, STATE_GROUP));
				askCreateLoadingDialog();
				break;
				
			// News opens with the menu request (page type 40), whose categories handleEvent later
			// hands to the news view.
			case STATE_NEWS:
				m_pageType = 40;
				onChangeView(new RoarNewsView(m_Context, this, STATE_NEWS));
				askCreateLoadingDialog();
				break;
			
			case STATE_MY_IKNOW:
				{
					b_commonAskReq = false;
					// The state is rewritten to STATE_IKNOW so topic ids resolve to 201; the
					// common request is skipped in favour of the user search below.
					m_nState = STATE_IKNOW;
					int nSrcUserId = getMyUserID();
					String myNickName = getMyNickName();
					// User info is only requested when both the user id (not -1) and the nickname
					// are known.
					if (nSrcUserId != -1 && myNickName != null) {
						reqRoarUserInfoToSer(nSrcUserId, nSrcUserId, myNickName);
					}
					onChangeView(new RoarPersonInforTwView(m_Context, this, STATE_IKNOW));		
					// Page type 4 makes askGetRoarInfo send a getRoar request with type id 20 and
					// the input user id as destination.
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
		
		// Copies the launch anonymity flag into this instance once; later changes to the static
		// are not seen until the next onCreate.
		isAnonymouse();

		// On Wi-Fi, askGetRoarInfo sets net=4 on every list request; this toast tells the user
		// about the larger pages that go with it.
		if (this.checkNetwork() == RoarUtil.NET_TYPE_WIFI) {
			String strWifiTips = "WLAN 模式下，每页加载条数为 25 条！";
			prompt(m_Context, strWifiTips);
		}
		
		// 获取离线cloud数据
		getRoarOfflineCloudReq();
		
		// 获取ccp离线消息个数
		getGroupCcpOfflineMsgNum();
    }
    
    /**
     * Passes the screen size to JJDimen with width as the longer side, whatever the current
     * orientation.
     */
    private void setJJDimen(Context context) {
    	JJLog.i("RoarActivity", "setJJDimen IN");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight=dm.heightPixels;
		if (screenWidth == 0 || screenHeight == 0) {
			return;
		}
		int tempWidth = screenWidth;
		// Swaps the sides when the device reports portrait: for 720x1280, tempWidth 720 <= 1280,
		// so width becomes 1280 and height 720. Landscape values pass through unchanged.
		if (tempWidth <= screenHeight) {
			screenWidth = screenHeight;
		}
		
		if (tempWidth <= screenHeight) {
			screenHeight = tempWidth;
		}
		JJDimen.getInstance_2().initJJDimen(context, screenWidth, screenHeight);
    }
    
    /**
     * The context is stored statically for views and static helpers; m_Res must be set before any
     * getDimen, getResColor or getOneDP call returns a real value.
     */
    public void init(Context context){      
        	
    	JJLog.i("RoarActivity", "init IN");
        	
        m_Context = context;
        m_Res = context.getResources();
         
        JJLog.i("RoarActivity", "init IN getRequestedOrientation() = " + getRequestedOrientation());
        // Forces portrait and only asks when the requested orientation differs, which avoids
        // setting it again.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        	JJLog.i("RoarActivity", "init IN setRequestedOrientation");
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        
        setJJDimen(context);
        
        // Adjust-resize makes the window shrink above the soft keyboard, so input fields at the
        // bottom stay visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    
    /**
     * Truncates the dimension to int, for example 12.7 px gives 12; returns 0 before init has set
     * m_Res.
     */
    public static int getDimen(int id){
    	int n = 0;
    	JJLog.i("RoarActivity", "getDimen,id = " + id);
    	if (m_Res != null) {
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
    		n = m_Res.getDimension(R.dimen.screen_one_point_size);
    	}
    	
    	return n;
    }
    
    public static int getResColor(int id){
    	int color = 0;
    	
    	if (m_Res != null) {
    		color = m_Res.getColor(id);
    	}
    	 
    	return color;
    }
	
	/**
	 * Static context set by init; null until the first init runs.
	 */
	public static Context getContext() {
		return m_Context;
	}
    

	private int m_curPage = 1;
	
	
	
	/**
	 * Static, so a state set by startLuaRoarActivity or setState carries into the next onCreate.
	 */
	private static int m_nState = STATE_ROAR;
	
	/**
	 * -1 means the user is unknown; several methods check for it before sending user-specific
	 * requests.
	 */
	private static int userId = -1;   //  User ID
	
	


	/**
	 * Closes every dialog and toast, tells the top view it is inactive, stops playback and
	 * refreshes the list so no item still shows as playing.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		JJLog.i("RoarActivity",  "onPause IN this=" + this);
		
		if(m_ExitDialog != null && m_ExitDialog.isShowing())
		{
			m_ExitDialog.dismiss();
		}
		// Checked first because dismissIatDialog dereferences the dialog without a null check.
		if(null != iatDialog && iatDialog.isShowing()){
			dismissIatDialog();
		}
		askDestroyLoadingDialog();
		promptDestroy();
		
		RoarBaseView topView = m_RoarViewStack.getTop();
		if(null != topView)
		{
			topView.onInactive();
		}
		
		// stop only acts while playing or paused; refreshPlaylayout runs in both cases.
		stop();
		refreshPlaylayout();
	}
	/**
	 * 退出应用二次登陆cp服务器，注销操作
	 * */
	@Override
	public void onDestroy()
	{
		// Group version 1 marks unsent IM messages as failed and shuts the call SDK down before
		// the views go.
		JJLog.i("RoarActivity",  "onDestroy IN this=" + this);
		if (1 == getRoarGroupThirdVer())
		{
			quitAppCcp();
		}
		// Only the top view gets onDestroy; views below it on the stack are not told.
		RoarBaseView topView = m_RoarViewStack.getTop();
		if(null != topView)
		{
			topView.onDestroy();
		}
		// Nulling the player after release lets a later play detect that it needs a new instance.
		if (null != mediaPlayer) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();		
	}
	
	/**
	 * These overrides only log and then defer to the base class.
	 */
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
	 * List and reminder screens always end the activity on back; group main, news, person, honor
	 * and ask screens end it only when they were opened from the menu, as isFromMenu reports.
	 */
	private boolean getActivityFinishFlag()
	{
		boolean finishFlag = false;
		RoarBaseView topView = m_RoarViewStack.getTop();
		if((topView instanceof RoarRoarView)|| (topView instanceof RoarWjView) || (topView instanceof RoarCjwtView) 
				|| (topView instanceof RoarChannelView)|| (topView instanceof RoarRemindRoarView) || (topView instanceof RoarRemindTwView)
				|| (topView instanceof RoarRemindWjView) || (topView instanceof RoarGroupRemindView ))
		{
			finishFlag = true;
		}
		else if(topView instanceof RoarGroupMainBaseView)
		{
			finishFlag = topView.isFromMenu();
		}
		else if(topView instanceof RoarNewsView)
		{
			finishFlag = topView.isFromMenu();
		}
		else if(topView instanceof RoarPersonInforView)
		{
			finishFlag = topView.isFromMenu();
		}
		else if(topView instanceof RoarHonorView)
		{
			finishFlag = topView.isFromMenu();
		}
		else if(topView instanceof RoarGftwView)
		{
			finishFlag = topView.isFromMenu();
		}
		
		JJLog.i("RoarActivity",  "getActivityFinishFlag in,finishFlag="+finishFlag);
		return finishFlag;
	}
	
	/**
	 * Exits when only one view remains or the top view is a finishing one, otherwise shows what
	 * pop returns; an empty stack does nothing.
	 */
	public void askReturnUpper()
	{
		JJLog.i("RoarActivity",  "askReturnUpper in,m_RoarViewStack="+m_RoarViewStack.getViewList());
		
		if (getRoarActivity() != null)
		{
			if (m_RoarViewStack.size()>0)
			{
				// Checking size 1 first means a single remaining view always exits rather than
				// being popped.
				if (m_RoarViewStack.size() == 1 || getActivityFinishFlag())
				{
					askExit();
				}
				else
				{
					// The view shown is whatever RoarViewStack.pop returns.
					setContentView(m_RoarViewStack.pop());
				}
				JJLog.i("RoarActivity",  "askReturnUpper out,m_RoarViewStack="+m_RoarViewStack.getViewList());
			}
		}
	}
	
	// 客户端物理按键返回键处理函数
	public void onBackPressed()
	{
		// Leaving the search screen clears the search flag, so getRoarItemData goes back to the
		// normal list.
		if (getRoarActivity() != null)
		{	
			JJLog.i("RoarActivity",  "onBackPressed in,m_RoarViewStack.size()="+m_RoarViewStack.size()+",stack="+m_RoarViewStack.getViewList());
			RoarBaseView topView = m_RoarViewStack.getTop();
			if(topView instanceof RoarRoarSearchView)
			{
				setIsFromSearchFlag(false);
			}
			if (m_RoarViewStack.size()>0)
			{
				askReturnUpper();
			}
		}
	}

	
	/**
	 * News-category page info takes a separate path; every other event closes the loading dialog,
	 * updates counters or shows toasts, and is then passed to the top view.
	 */
	public void handleEvent(IJJEvent e) 
	{
		RoarBaseView topView = m_RoarViewStack.getTop();
		if (JJLog.DEBUG_ON)
		{
			JJLog.i("RoarActivity", "handleEvent IN, e is " + e + ", topView=" + topView);
		}
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		// While the stored page info has type 40 and requests are enabled, every event takes this
		// branch: only a news view on top receives the categories, the event is not passed on and
		// the loading dialog stays open.
		if (info!=null && info.getType() == 40 && getNeedReqRoarInfo())
		{
			// The category id is only logged, but reading element 0 needs the category list to
			// hold at least one entry.
			int catid = ((RoarNewsCatagoryBean) info.getRoarCatagoryList().get(0)).getCatID();
			if (JJLog.DEBUG_ON)
			{
				JJLog.i("RoarActivity", "handleEvent IN, is TYPE_NEWS_PAGE_CATEGORY and to get news list & catid = " + catid);
			}
			if (topView instanceof RoarNewsView)
			{
				((RoarNewsView) topView).setNewsCatagorys(info.getRoarCatagoryList());
			}
		}
		else
		{
			// Replies end the wait, so the loading dialog is closed before the event is handled.
			askDestroyLoadingDialog();
			// 转发有视图界面处理该事件
			if(topView != null)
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
					// Return code 0 is success and 301 carries a server reason, shown when
					// present; any other code shows a generic error toast.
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
				// With no top view the event is dropped, although the counters above were still
				// updated.
				topView.handleEvent(e);
			}
		}
	}	
	
	/**
	 * Statistics are sent before the bridge is cleared and the activity finishes.
	 */
	public void onClickUpper()
	{
		sendRoarItemPressStatReq();	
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
	 * Drops every other view of a_View's tab family (person info tabs, remind tabs, group main
	 * tabs), so one view of that family is left. a_View itself and views of other families are
	 * kept.
	 */
	private void removeExistTabViewBefore(RoarBaseView a_View)
	{
		// Clearing the scratch list keeps views collected by an earlier call from being removed
		// again.
		m_TempList.clear();
		
		//  个人信息详情
		if(a_View instanceof RoarPersonInforRoarView || a_View instanceof RoarPersonInforHonorView 
			|| a_View instanceof RoarPersonInforWjView || a_View instanceof RoarPersonInforTwView)
		{
			if(JJLog.DEBUG_ON)
			{
				JJLog.i("RoarActivity", "removeExistTabViewBefore IN a_View="+a_View);
			}
			for ( RoarBaseView v : m_RoarViewStack.getViewList())
			{
				if(v != a_View && (v instanceof RoarPersonInforRoarView || v instanceof RoarPersonInforHonorView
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
		if(a_View instanceof RoarRemindRoarView || a_View instanceof RoarRemindWjView || a_View instanceof RoarRemindTwView)
		{
			for ( RoarBaseView v : m_RoarViewStack.getViewList())
			{
				if(v != a_View && (v instanceof RoarRemindRoarView || v instanceof RoarRemindWjView
					|| v instanceof RoarRemindTwView))
				{
						m_TempList.add(v);
				}
			}
		}
		//群模块的主页和搜索群页面
		if (a_View instanceof RoarGroupMainMyView || a_View instanceof RoarGroupMainRankView
				||a_View instanceof RoarGroupMainAddView) {
			for (RoarBaseView v : m_RoarViewStack.getViewList()) {
				if (v != a_View && (v instanceof RoarGroupMainMyView
						|| v instanceof RoarGroupMainRankView ||v instanceof RoarGroupMainAddView)) {
					m_TempList.add(v);
				}
			}
		}
		
		JJLog.i("RoarActivity", "removeExistTabViewBefore in,m_TempList="+m_TempList);
		// Removal happens here, after all three family loops, so none of them iterates a list that
		// is changing.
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
	 * Pushes a_View and shows the stack top. If a_View is already on top, nothing happens, so
	 * the same view is never pushed twice in a row. A null a_View skips the push and re-shows the
	 * current top.
	 */
	public void onChangeView(RoarBaseView a_View)  
	{
		RoarBaseView currentView = m_RoarViewStack.getTop();
		if (JJLog.DEBUG_ON)
		{
			 JJLog.i("RoarActivity","onChangeView IN, a_View=" + a_View + ", currentView=" + currentView+",equal="+(a_View==currentView));
		}
		// Identity comparison: a different object of the same view class is still pushed.
		if (a_View == currentView)
		{
			JJLog.e("RoarActivity", "onChangeView OUT, No need change!!!");
			return;
		}
		// With null the push is skipped and the current top is shown again.
		if(null != a_View)
		{
			m_RoarViewStack.push(a_View);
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
		// Keeps the caller's list object itself, so later changes by the caller show up here.
		m_ItemData = a_List;
	}
	
	public void setSearchRaorItemData(List<RoarItemData> a_List)
	{
		m_SearchItemData = a_List;
	}	
	
	/**
	 * Detail pages read through this, so the search flag decides which list an index refers to.
	 */
	public List<RoarItemData> getRoarItemData()
	{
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
	
	/**
	 * Returns null when the list is null or the stored index is past its end.
	 */
	public RoarItemData getPersonReplyRoarInfo()
	{
		return (getRoarPersonItemData()!=null && getPersonIndexOfCurPage()<getRoarPersonItemData().size())?getRoarPersonItemData().get(getPersonIndexOfCurPage()):null;
	}

	public RoarItemData getReplyRoarInfo()
	{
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
	
	public void setVoiceLong(String a_strVoiceLong)
	{
		m_strVoiceLong = a_strVoiceLong;
	}
	
	public String getVoiceLong()
	{
		return m_strVoiceLong;
	}
	
	public void setVoiceName(String a_strVoiceName)
	{
		m_strVoiceName = a_strVoiceName;
	}
	
	public String getVoiceName()
	{
		return m_strVoiceName;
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
	 * Copies the static launch flag into this instance.
	 */
	private void isAnonymouse()
	{		
		m_bIsAnonymouse = m_bAnonyMouse;
	}
	
	/**
	 * A score of -1 is reported as 0.
	 */
	public int getUserScore()
	{
		int score = 0;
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
	
	/**
	 * m_nState is static, so this also changes topic ids for any other instance and for the next
	 * launch.
	 */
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
	
	public void setRoarCount(int a_nRoarCount)
	{
		m_nRoar_count = a_nRoarCount;
	}

	public int getGloryCount()
	{
		return m_nGlory_count;
	}
	
	public void setGloryCount(int a_nGloryCount)
	{
		m_nGlory_count = a_nGloryCount;
	}

	public int getPlayCount()
	{
		return m_nPlay_count;
	}
	
	public void setPlayCount(int a_nPlayCount)
	{
		m_nPlay_count = a_nPlayCount;
	}

	public int getKnowCount()
	{
		return m_nKnow_count;
	}
	
	public void setKnowCount(int a_nKnowCount)
	{
		m_nKnow_count = a_nKnowCount;
	}
	
	public int getGroupCount()
	{
		return m_nGroup_count;
	}
	
	public void setGroupCount(int a_nGroupCount)
	{
		m_nGroup_count = a_nGroupCount;
	}
	
	public int getPersonInforUserID()
	{
		return m_nPersonInforUserID;
	}
	
	public void setPersonInforUserID(int a_nPersonInforUserID)
	{
		m_nPersonInforUserID = a_nPersonInforUserID;
	}	
	
	/**
	 * Also called by getInputParams whenever the "userid" key is present.
	 */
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
	
	public void setPersonStrNickName(String a_strNickName)
	{
		m_nstrNickName = a_strNickName;
	}
	
	public String getPersonStrNickName()
	{
		return m_nstrNickName;
	}	
	

	
	//得到未读想说消息
	public int getRoarRemindRoarReplyNum(){	
		JJLog.i("RoarActivity","initData()");
		List<NoteItem> msgList = RoarDataAdapter.getInstance().getRoarMessage();
		JJLog.i("RoarActivity","initData(), msgList="+msgList);
		// Only a non-null list resets m_Msg; the same rule holds for the type 101 and 201 counters
		// below.
		if (msgList != null){
			m_Msg.clear();
			 for (NoteItem noteItem:msgList){
				 if (2 == noteItem.getType()){
					 m_Msg.add(new NoteItemData(noteItem));
				 }
			 }
		}
		return m_Msg.size();
	}
	/**得到类型为101的未读消息数*/
	public int getRoarRemindWjReplyNum(){	
		JJLog.i("RoarActivity","initData()");
		List<NoteItem> msgList = RoarDataAdapter.getInstance().getRoarMessage();
		JJLog.i("RoarActivity","initData(), msgList="+msgList);
		if (msgList != null){
			m_Msg.clear();
			 for (NoteItem noteItem:msgList){
				 if (101 == noteItem.getType()){
					 m_Msg.add(new NoteItemData(noteItem));
				 }
			 }
		}
		return m_Msg.size();
	}
	/**得到类型为201的未读消息数*/
	public int getRoarRemindTwReplyNum(){	
		JJLog.i("RoarActivity","initData()");
		List<NoteItem> msgList = RoarDataAdapter.getInstance().getRoarMessage();
		JJLog.i("RoarActivity","initData(), msgList="+msgList);
		if (msgList != null){
			m_Msg.clear();
			 for (NoteItem noteItem:msgList){
				 if (201 == noteItem.getType()){
					 m_Msg.add(new NoteItemData(noteItem));
				 }
			 }
		}
		return m_Msg.size();
	}
	public void setIsRoarHotRoar(boolean a_bIsRoarHotRoar) {
		m_bIsRoarHotRoar=a_bIsRoarHotRoar;
	}
	public boolean getIsRoarHotRoar() {
		return m_bIsRoarHotRoar;
	}
	public void setIsRoarFromPersonInfor(boolean a_bIsRoarFromPersonInfor) {
		m_bIsRoarFromPersonInfor=a_bIsRoarFromPersonInfor;
	}
	public boolean getIsRoarFromPersonInfor() {
		return m_bIsRoarFromPersonInfor;
	}
	public boolean isRoarFromRemind() {
		return m_bIsRoarFromRemind;
	}
	public void setRoarFromRemind(boolean m_bIsRoarFromRemind) {
		this.m_bIsRoarFromRemind = m_bIsRoarFromRemind;
	}
	public void prompt(Context c, String a_strMessage) {
		JJLog.i("RoarActivity","prompt in,a_strMessage="+a_strMessage);
		prompt(c,a_strMessage,Toast.LENGTH_SHORT);
	}
	
	/**
	 * Each call replaces mToast without cancelling the previous toast, so promptDestroy can cancel
	 * only the latest one.
	 */
	public void prompt(Context c, String a_strMessage, int a_Duration) {
		JJLog.i("RoarActivity","mToast, mToast="+mToast);
		mToast = Toast.makeText(c, a_strMessage, a_Duration);
		mToast.show();
	}
	public void promptDestroy() {
		if(mToast!=null){
			mToast.cancel();
		}
		mToast=null;
	}
	public void askDestroyLoadingDialog() {
		JJLog.i("RoarActivity", "askDestroyLoadingDialog In, m_progressCancelableDialog = "
				+ m_progressCancelableDialog);
		if (m_progressCancelableDialog != null) {
			m_progressCancelableDialog.dismiss();
			m_progressCancelableDialog=null;
		}
	}
	
	/**
	 * Builds a cancelable indeterminate dialog on m_Context. If showing throws, the field keeps
	 * the dialog, so later create calls do nothing until askDestroyLoadingDialog clears it.
	 */
	public void askCreateLoadingDialog() {
		JJLog.i("RoarActivity", "askCreateLoadingDialog In, m_progressCancelableDialog = "
				+ m_progressCancelableDialog);
		// Only one dialog at a time; a second call while one is open does nothing.
		if (m_progressCancelableDialog == null&&getRoarActivity()!=null) {
			try {
				m_progressCancelableDialog = new ProgressDialog(m_Context);
				((ProgressDialog) m_progressCancelableDialog)
						.setMessage(getString(R.string.roar_loading_dialog_message));
				m_progressCancelableDialog.setCancelable(true);
				((ProgressDialog) m_progressCancelableDialog)
						.setIndeterminate(true);
				m_progressCancelableDialog.show();
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
	}
	
	/**
	 * Same as askCreateLoadingDialog but with its own message, plus a timeout that closes the
	 * dialog and shows a failure toast if it is still open after cancelTime ms.
	 */
	public void askCreateLoadingDialog(final String msg,final int cancelTime) {
		JJLog.i("RoarActivity", "askCreateLoadingDialog In, m_progressCancelableDialog = "
				+ m_progressCancelableDialog+",msg="+msg);
		if (m_progressCancelableDialog == null&&getRoarActivity()!=null) {
			try {
				m_progressCancelableDialog = new ProgressDialog(m_Context);
				((ProgressDialog) m_progressCancelableDialog)
						.setMessage(msg);
				m_progressCancelableDialog.setCancelable(true);
				((ProgressDialog) m_progressCancelableDialog)
						.setIndeterminate(true);
				m_progressCancelableDialog.show();
				// 超时后仍未关闭则关闭对话框并提示失败
				getHandler().postDelayed(new Runnable() {
					public void run() {
						System.gc();
						// The check reads the field at timeout, so a dialog created later by
						// another call would also be closed by this task.
						if(m_progressCancelableDialog!=null){
							askDestroyLoadingDialog();
							prompt(m_Context, "发送失败！");
						}
					}
				}, cancelTime);
			} catch (Exception err) {
				err.printStackTrace();
			}
		}
	}
	
	/**
	 * Closes whatever dialog is open when the delay ends, including one created after this call.
	 */
	public void askDestroyLoadingDialog(final int cancelTime){
		getHandler().postDelayed(new Runnable() {
            public void run() {
               System.gc();
               	askDestroyLoadingDialog();
            }
        },cancelTime);
	}
	/**
	 * 允许续发
	 * */
	public boolean canSendNextRoar(){
		// The configured limit is in seconds; 0 falls back to 10 s. With roarlimitsec 30 and a
		// last complaint 20 s ago, 20000 < 30000, so sending is refused.
		long postInterval = getGlobalConfigRoarLimitSec()*1000;
		if(postInterval==0){
			postInterval=10000L;
		}
		boolean canSend = canFreshPage(postInterval);
		JJLog.i("RoarActivity", "canSendNextRoar in,canSend="+canSend);
		return canSend;
	}
	/**
	 * A stored time of 0 means no earlier action and always allows; the absolute difference also
	 * allows when the clock has moved back by at least the interval.
	 */
	public boolean canFreshPage(long postInterval){
		boolean canFresh = false;
		long lastComplaitTime = getLastComplaitTime();
		long nowTime = System.currentTimeMillis();
		if(lastComplaitTime==0||Math.abs(nowTime-lastComplaitTime)>=postInterval){
			canFresh=true;
		}
		JJLog.i("RoarActivity", "canFreshPage in,canFresh="+canFresh+",postInterval="+postInterval);
		return canFresh;
	}
	
	/** 把秒数转换为可读的时长文本 */
	public String ReleaseTime(int a_nTimeSecond){
		// Picks the largest non-zero unit and appends the remainder of the next one: 3725 s gives
		// 62 min and 1 h, so "1小时2分钟"; 45 s gives "45秒"; 400 days give 13 months and 1 year, so
		// "1年1个月".
		int nMin = a_nTimeSecond / 60;
		int nHour = nMin / 60;
		int nDay = nHour / 24;
		int nMon = nDay / 30;
		int nYear = nDay / 365;
		String strTime = "";
		// Months count as 30 days and years as 365 days, but the year text divides months by 12,
		// so both unit sizes come into play.
		if(nYear !=0){
			int monthleft = nMon % 12;
			strTime =nMon / 12+"年"+(monthleft==0?"":(monthleft+"个月"));
		}else if(nMon !=0){
			int dayleft = nDay % 30;
			strTime =(nDay / 30)+"个月"+(dayleft==0?"":(dayleft+"天"));
		}else if(nDay !=0){
			int hourleft = nHour % 24;
			strTime =(nHour / 24)+"天"+(hourleft==0?"":(hourleft+"小时"));
		}else if(nHour !=0){
			int minleft = nMin % 60;
			strTime =(nMin / 60)+"小时"+(minleft==0?"":(minleft+"分钟"));
		}else if(nMin !=0){
			int secondleft = a_nTimeSecond % 60;
			strTime =(a_nTimeSecond / 60)+"分钟"+(secondleft==0?"":(secondleft+"秒"));
		}else{
			strTime = a_nTimeSecond+"秒";
		}
		JJLog.i("RoarActivity", "ReleaseTime OUT, banTimeStr = " + strTime);
		return strTime;
	}
	/**
	 * Same mapping as the states list describes; all other states, including STATE_ROAR, give 0.
	 */
	public int getCurrentTopicId(){
		int nTopicId = 0;
		if (getState() == STATE_HONOR){
			nTopicId = 1;
			if(getCurRoarPageType()==24){
				nTopicId = 24;
			}
		} else if (getState() == STATE_IKNOW){
			nTopicId = 201;
		} else if (getState() == STATE_WANJI){
			nTopicId = 101;
		} else if (getState() == STATE_NEWS){
			nTopicId = 203;
		}
		return nTopicId;
	}
	/**
	 * Page 1 with option 4 or 5 drops the cached page info, so min id, max id and page count go
	 * out as 0. Reply info is cleared on every call.
	 */
	public void reqSpecifyPage(int a_nCurPage,int a_nPageType,int a_nOpt){
		int nMinId = 0;
		int nMaxId =0;
		int nPageCount =0;
		// Options 4 and 5 are the refresh options in askGetRoarInfo; other options reuse the
		// cached boundaries.
		if(1==a_nCurPage&&(a_nOpt==5||a_nOpt==4)){
			RoarData.getInstance().setRoarPageInfo(null);
		}
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		if(info!=null){
			JJLog.i("RoarActivity","reqSpecifyPage IN RoarPageInfo");
			nMinId= info.getMinId();
			nMaxId= info.getMaxId();
			nPageCount= info.getPageCount();
		}
		RoarData.getInstance().setRoarReplyInfo(null);//刷新或者请求更多的时候清掉这个值。
		// The poster id goes into the destination-user slot here, and poster id and post id are
		// sent as 0.
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,0,0,getCurrentTopicId(),getRoarPosterId(),"desc",0);
	}
	
	/**
	 * Does not reset page info on page 1, and the category id travels in the topic slot, which
	 * askGetRoarInfo uses as the news category for types 41 and 43.
	 */
	public void reqNewsList(int a_nCurPage,int a_nPageType,int a_nOpt,int a_catid){
		int nMinId = 0;
		int nMaxId =0;
		int nPageCount =0;
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		if(info!=null){
			JJLog.i("RoarActivity","reqSpecifyPage IN RoarPageInfo");
			nMinId= info.getMinId();
			nMaxId= info.getMaxId();
			nPageCount= info.getPageCount();
		}
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,0,0,a_catid,getRoarPosterId(),"desc",0);
	}
	/**
	 * Like reqSpecifyPage, but the destination user comes from the argument; the topic comes from
	 * the current state, not from a_nTopicId.
	 */
	public void reqSearchRoar(int a_nCurPage,int a_nPageType,int a_nOpt,String a_strNickName,int a_nTopicId,int a_nDestUserID){
		int nMinId = 0;
		int nMaxId =0;
		int nPageCount =0;
		if(1==a_nCurPage&&(a_nOpt==5||a_nOpt==4)){
			RoarData.getInstance().setRoarPageInfo(null);
		}
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		if(info!=null){
			JJLog.i("RoarActivity","reqSearchRoar IN RoarPageInfo");
			nMinId= info.getMinId();
			nMaxId= info.getMaxId();
			nPageCount= info.getPageCount();
			JJLog.i("RoarActivity","reqReply IN RoarReplyInfo nMinId = "+nMinId+",nMaxId="+nMaxId+",nPageCount = "+nPageCount);
		}
		RoarData.getInstance().setRoarReplyInfo(null);//刷新或者请求更多的时候清掉这个值。
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,0,0,getCurrentTopicId(),a_nDestUserID,"desc",0);
	}
	
	
	/**
	 * Defaults the reply order to "desc".
	 */
	public void reqReply(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nPostId){
		reqReply(a_nCurPage,a_nPageType,a_nOpt,a_nPostId,"desc");
	}
	
	/**
	 * Page 1 with option 4 or 5 drops the cached reply info, so reply boundaries and reply count
	 * go out as 0; otherwise they continue from the cached values.
	 */
	public void reqReply(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nPostId,String a_strOrder){
		int nMinId = 0;
		int nMaxId =0;
		int nPageCount =0;
		int nReplyCount =0;
		// Reply info is cleared only for refreshes, so paging appends to the existing reply list.
		if(1==a_nCurPage&&(a_nOpt==5||a_nOpt==4)){
			RoarData.getInstance().setRoarReplyInfo(null);
		}
		RoarReplyInfo reply_info = RoarData.getInstance().getRoarReplyInfo();
		if(reply_info!=null){
			nMinId= reply_info.getMinId();
			nMaxId= reply_info.getMaxId();
			nPageCount= reply_info.getPageCount();
			nReplyCount=reply_info.getReplyCount();
			JJLog.i("RoarActivity","reqReply IN RoarReplyInfo nMinId = "+nMinId+",nMaxId="+nMaxId+",nPageCount = "+nPageCount);
		}
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,getRoarPosterId(),a_nPostId,getCurrentTopicId(),0,a_strOrder,nReplyCount);
	}
	
	/**
	 * Like reqReply but with an explicit poster id and topic 0, so it does not depend on the
	 * current state.
	 */
	public void reqReplyforsearch(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nPostId,String a_strOrder,int posterid){
		int nMinId = 0;
		int nMaxId =0;
		int nPageCount =0;
		int nReplyCount =0;
		if(1==a_nCurPage&&(a_nOpt==5||a_nOpt==4)){
			RoarData.getInstance().setRoarReplyInfo(null);
		}
		RoarReplyInfo reply_info = RoarData.getInstance().getRoarReplyInfo();
		if(reply_info!=null){
			nMinId= reply_info.getMinId();
			nMaxId= reply_info.getMaxId();
			nPageCount= reply_info.getPageCount();
			nReplyCount=reply_info.getReplyCount();
			JJLog.i("RoarActivity","reqReply IN RoarReplyInfo nMinId = "+nMinId+",nMaxId="+nMaxId+",nPageCount = "+nPageCount);
		}
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,posterid,a_nPostId,0,0,a_strOrder,nReplyCount);
	}
	
	/**
	 * Full form of the list request; every shorthand above ends here, and it only forwards to
	 * askGetRoarInfo.
	 */
	public void reqSpecifyPage(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nMinId,int a_nMaxId,
			int a_nPageCount,int a_nPosterId,int a_nPostId,int a_nTopicId,int a_nDestUserID,String a_strOrder,int a_nReplyCount){
		askGetRoarInfo(a_nCurPage, a_nPageType, a_nOpt, a_nMinId, a_nMaxId, a_nPageCount, a_nPosterId,
				a_nPostId, a_nTopicId, a_nDestUserID, a_strOrder, a_nReplyCount);
	}
	
	/**
	 * The topic id follows getState just as getCurrentTopicId does; the index argument is not
	 * used.
	 */
	public void sendOpinionToSer(int a_nPostID, int a_nAgreeOrNot,int a_nIndexOfCurPage) {
		int topicid = 0;
		int state = getState();
		if (state == STATE_HONOR) {
			topicid = 1;
			if (getCurRoarPageType() == 24) {
				topicid = 24;
			}

		} else if (state == STATE_IKNOW) {
			topicid = 201;
		} else if (state == STATE_WANJI) {
			topicid = 101;
		}else if(state == STATE_NEWS){
			topicid = 203;
		}
		// Any value other than 1 counts as disagree.
		String strAct = a_nAgreeOrNot == 1 ? "agree"
				: "disagree";
		askSendAction(a_nPostID, getRoarPosterId(), topicid, strAct);
	}

	

	/**
	 * The topic comes from the given state rather than from getState; STATE_ROAR and unknown
	 * states send topic 0.
	 */
	public void sendReplyToSer(String a_strContent, int a_nState,int a_nPostId,String a_strPosterName,int a_nPosterId) {
		int topicId = 0;
		if (a_nState == STATE_ROAR) {
			topicId = 0;
		} else if (a_nState == STATE_HONOR) {
			topicId = 1;
			if (m_nCurRoarPageType == 24) {
				topicId = 24;
			}
			
		} else if (a_nState == STATE_IKNOW) {
			topicId = 201;
		} else if (a_nState == STATE_WANJI) {
			topicId = 101;
		}else if(a_nState == STATE_NEWS){
			topicId = 203;
		}
		askSendReply(a_strContent, topicId, a_nPostId, a_strPosterName, a_nPosterId);
		JJLog.i("RoarActivity", "sendReplyToSer in,topicId="+topicId+",a_nPostId="+a_nPostId+",a_strPosterName="+a_strPosterName+",a_nPosterId="+a_nPosterId);
	}
	/**
	 * For states not listed, such as STATE_ROAR, the caller's topic is sent unchanged.
	 */
	public void sendComplainToSer(String content, int topic,int rank,int state) {
		setCurAction(CUR_ACTION_COMPLAIN);
		if (state == STATE_HONOR) {
			topic = 1;
			if (m_nCurRoarPageType == 24) {
				topic = 24;
			}

		} else if (state == STATE_IKNOW) {
			topic = 201;
		} else if (state == STATE_WANJI) {
			topic = 101;
		}else if(state == STATE_NEWS){
			topic = 203;
		}
		askSendRoar(content, topic , rank);
		
	}
	
	/**
	 * The person info fields are set before sending so the screen that handles the reply knows
	 * whose data it is.
	 */
	public void reqRoarUserInfoToSer(int a_nUserid,int a_nSrcid,String a_strNickName){
		askCreateLoadingDialog();
		setPersonInforUserID(a_nSrcid);
		setPersonStrNickName(a_strNickName);
		askSendRoarUserInfoReq(a_nUserid, a_nSrcid);
	}
	public void sendDeleteRoarToSer(int a_nTopicId,String a_strNickName,int a_nPostID){
		asksendDeleteRoarReq(a_nTopicId, a_strNickName, a_nPostID);
	}
	/**
	 * Sets action 5 and sends rank 0 with the topic unchanged.
	 */
	public void sendComplainToSer(String content, int topic) {
		setCurAction(5);
			askSendRoar(content, topic, 0);

	}
	
	/**
	 * The poster is sent as the destination user of the action.
	 */
	public void askSendAction(int postid,int destuid,int topicid,String act){
		CPRoarActionReq req = new CPRoarActionReq();
		req.setTopicid(topicid);
		req.setPostid(postid);
		req.setDestuid(destuid);
		req.setAct(act);

		askCommonHttpReq(getGameID(), req);
		
	}
	
	/**
	 * Topic 203 turns the reply into a news comment with the post id used as news id; the nickname
	 * is only attached when known.
	 */
	public void askSendReply(String content,int topicid,int postid,String postername,int posterid){
		CPRoarPostReq req = new CPRoarPostReq();
		req.setStrClass("reply");
		req.setMethod("postReply");
		// The class and method set above are overwritten for news.
		if(topicid==203){
			req.setStrClass("News");
			req.setMethod("AddComment");
			req.setNewsId(postid);
		}
		String strNickName = getMyNickName();
		if(strNickName!=null){
			req.setUsername(strNickName);
		}
		req.setContent(content);
		req.setTopicid(topicid);
		req.setPostid(postid);
		req.setPostername(postername);
		req.setPosterid(posterid);
		
		askCommonHttpReq(getGameID(), req);
		
	}

	/**
	 * Topics 0, 101 and 201 post a roar; 1 and 24 post a glory with its rank; any other topic
	 * leaves class and method unset.
	 */
	public static void askSendRoar(String content, int topic,int rank) {
		CPRoarPostReq req = new CPRoarPostReq();
		switch (topic) {
		case 0:
		case 101:
		case 201:
			req.setStrClass("roar");
			req.setMethod("postRoar");
			break;
		case 1:
		case 24:
			req.setStrClass("glory");
			req.setMethod("postGlory");
			req.setRank(rank);
			break;
		}
		req.setTopicid(topic);
		req.setContent(content);
		String strNickName = getMyNickName();
		// The username is attached only when both the nickname and the content are non-null.
		if(strNickName!=null&&content!=null){
			req.setUsername(strNickName);
		}
		askCommonHttpReq(getGameID(), req);
	}

	/*
	 * Request builders for roar pages, news, group lists, group membership and
	 * group settings; each builds a request and sends it through the common HTTP path.
	 */

	public void askGetRoarInfo(int a_nCurPage,int a_nPageType, int a_nOpt
							,int a_nMinId, int a_nMaxId, int a_nPageCount
							,int a_nPosterId,int a_nPostId,int a_nTopicId
							,int a_nDestUserID,String a_strOrder,int a_nReplyCount){
		
		// Three switches fill the request: page type picks class and method, page type again picks
		// the server type id and destination user, and the option picks the page number.
		int nReqType = 0;
		int nReqPage = 1;
		CPRoarGetReq req = new CPRoarGetReq();
		
		// Types 0-4 fetch roars with the screen size, 20-25 glories, 30 and 33 replies to a roar,
		// 31 and 32 replies to a glory, 40 news menus, 41 and 43 news lists of a category, 42 news
		// comments; other types leave class and method unset.
		switch(a_nPageType){
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:{
			req.setStrClass("roar");
			req.setMethod("getRoar");
			
			// Uses the static context from init, so this needs an earlier onCreate.
			DisplayMetrics dm = RoarActivity.getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			String screen = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight).toString();
			
			JJLog.e("RoarActivity", "TYPE_ROAR_PAGE_NORMAL ERROR, screen="+screen);

			req.setScreen(screen);
			break;
		}
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		{
			req.setStrClass("glory");
			req.setMethod("getGlory");
			
			break;			
		}
		case 30:
		case 33:{
			req.setStrClass("reply");
			req.setMethod("GetReplyByRoar");
			break;
		}
		case 31:
		case 32:{
			req.setStrClass("reply");
			req.setMethod("getReplyByGlory");
			break;
		}
		case 40:{
			req.setStrClass("News");
			req.setMethod("GetMenus");
			break;
		}
		case 41:
		case 43:{
			req.setStrClass("News");
			req.setMethod("GetNews");
			req.setNewsCatId(a_nTopicId);
			
			DisplayMetrics dm = RoarActivity.getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			String screen = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight).toString();
			JJLog.e("RoarActivity", "TYPE_NEWS_PAGE_NEWS ERROR, screen="+screen);
			req.setScreen(screen);						
			break;
		}
		case 42:{
			req.setStrClass("News");
			req.setMethod("GetComments");
			req.setNewsId(a_nPostId);
			
			DisplayMetrics dm = RoarActivity.getContext().getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;			
			String screen = new StringBuilder(String.valueOf(screenWidth)).append("x").append(screenHeight).toString();
			JJLog.e("RoarActivity", "TYPE_NEWS_REPLY , screen="+screen+" a_nPostId = "+a_nPostId);
			req.setScreen(screen);
			break;
		}
		default:{
			break;
		}
		}

		// Types 0, 20 and 41 send 0, types 1, 21 and 43 send 10, types 2-4, 23 and 25 send 20 plus
		// a destination user, 24 sends 24, 22 sends 30, and any other type sends 0.
		switch(a_nPageType){
		case 0:
		case 20:
		case 41:{
			nReqType = 0;
			break;
		}
		case 1:
		case 21:
		case 43:		
		{
			nReqType = 10;
			break;
		}
		case 2:
		case 3:
		case 4:
		case 23:		
		case 25:{
			nReqType = 20;
			// Type 3 always targets user 1; types 2 and 23 target the current user when known;
			// types 4 and 25 keep the caller's destination.
			if(3 == a_nPageType)
				a_nDestUserID = 1;
			else if(2 == a_nPageType || 23 == a_nPageType)
			{
				if(RoarActivity.getMyUserID() != -1){
					a_nDestUserID = RoarActivity.getMyUserID();
				}
			}
			
			req.setDestuid(a_nDestUserID);
			break;
		}
		case 24:{
			nReqType = 24;
			break;			
		}
		case 22:{
			nReqType = 30;
			break;
		}
		default:{
			nReqType = 0;
			break;
		}
		}
		req.setTypeid(nReqType);
		req.setLocalTypeId(a_nPageType);
		req.setTopicid(a_nTopicId);
		req.setPosterid(a_nPosterId);
		req.setPostid(a_nPostId);
		req.setOrder(a_strOrder);
		req.setReplycount(a_nReplyCount);
		req.setMaxid(a_nMaxId);
		// The cached minimum id is sent as end id and the maximum as max id.
		req.setEndid(a_nMinId);		
		req.setCurpage(a_nCurPage);

		// Option 1 goes back a page, 2 forward, 4 repeats the current page, and 5 or anything else
		// asks for page 1; for example page 3 with option 2 requests page 4.
		switch(a_nOpt){
		case 1:{
			nReqPage = a_nCurPage - 1;
			break;
		}
		case 2:{
			nReqPage = a_nCurPage + 1;
			break;				
		}
		case 4:{
			nReqPage = a_nCurPage;
			break;
		}
		case 5:{
			nReqPage = 1;
			break;
		}
		default:{
			nReqPage = 1;
			break;
		}
		}

		req.setPage(nReqPage);
		req.setPages(a_nPageCount);
		// Wi-Fi sends net=4, any other connection 0.
		req.setNet((checkNetwork() == RoarUtil.NET_TYPE_WIFI) ? 4 : 0);
		//设置请求者
		RoarData.getInstance().setMsgId(req.getMarkId());
		// The mark id is recorded in RoarData just before sending, as the id of the latest list
		// request.
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	/**
	 * Only a_nSrcid is sent, as the destination user; a_nUserid is not part of the request.
	 */
	public void askSendRoarUserInfoReq(int a_nUserid, int a_nSrcid){
		CPRoarGetUserInfoReq req = new CPRoarGetUserInfoReq();
		req.setDestuid(a_nSrcid);
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	/**
	 * Deletion needs the topic, the poster's name and the post id.
	 */
	public void asksendDeleteRoarReq(int a_nTopicId, String a_strNickName, int a_nPostID){
		CPRoarDeleteReq req = new CPRoarDeleteReq();
		req.setTopicid(a_nTopicId);
		req.setUsername(a_strNickName);
		req.setPostid(a_nPostID);
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}
     
	/**
	 * Page 1 drops the cached group page info so the page count goes out as 0; group version 1
	 * also adds package id 1, as every group request below does.
	 */
	public void getRoarGroupByUId(int a_nCurPage) {
		 CPRoarGetGroupListByUIdReq req = new CPRoarGetGroupListByUIdReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
	 	RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();	
	 	if(info != null){
	 		nPageCount = info.getPageCount();
	 	}	 		 
		req.setPages(nPageCount);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);
	
	}

	/**
	 * Recommended groups, with the same page-1 reset and package id rule as getRoarGroupByUId.
	 */
	public void getGroupPopList(int a_nCurPage) {
		 CPRoarGetGroupPopListReq req = new CPRoarGetGroupPopListReq();
		 int nPageCount = 0;
		 if(1 == a_nCurPage){
				RoarData.getInstance().setRoarGroupPageInfo(null);
		 }
		 RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();		 		 
		 if(info != null){
			nPageCount = info.getPageCount();
		 }		 		 
		 req.setPages(nPageCount);
		 req.setCurPage(a_nCurPage);
		 if(1 == getRoarGroupThirdVer()){
				req.setPackageId(1);
			}
		 RoarActivity.askCommonHttpReq(getGameID(),req);		 
	}

	/**
	 * Group list filtered by id, name, host flag and member count, with the same page-1 reset.
	 */
	public void getGroupList(int a_nCurPage, int a_nGroupId,
			String a_strGroupName, int a_IsHost, int a_nIsnum) {
		CPRoarGetGroupListReq req = new CPRoarGetGroupListReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
 		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();	
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
 		
		req.setPages(nPageCount);
		req.setGroupId(a_nGroupId);
		req.setGroupName(a_strGroupName);
		req.setIsHost(a_IsHost);
		req.setIsNum(a_nIsnum);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
		
	}

	/**
	 * Hot groups, with the same page-1 reset and package id rule.
	 */
	public void getHotGroupList(int a_nCurPage) {
		CPRoarGetHotGroupListReq req = new CPRoarGetHotGroupListReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
 		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
 		
		req.setPages(nPageCount);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		 RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	/**
	 * Searching by name sends type 2, otherwise type 1.
	 */
	public void getGroupListSearch(int a_nCurPage, int a_nGroupId,
			String a_strGroupName, int a_IsHost, int a_nIsnum) {
		CPRoarGetGroupListSearchReq req = new CPRoarGetGroupListSearchReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setRoarGroupPageInfo(null);
		}
 		RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
		
		req.setPages(nPageCount);
		req.setGroupId(a_nGroupId);
		req.setGroupName(a_strGroupName);
		req.setIsHost(a_IsHost);
		req.setIsNum(a_nIsnum);
		req.setCurPage(a_nCurPage);
		// A null name means a search by other fields.
		if(null != a_strGroupName){
			req.setType(2);
		}else{
			req.setType(1);
		}
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	/**
	 * Uses the separate search page info, so the normal list cache is untouched. A user name sends
	 * type 1 and content only sends type 2, the reverse of the group search.
	 */
	public void getRoarListSearch(int a_nCurPage, String a_strRContent,
			String a_strUserName) {
		CPRoarGetRoarListSearchReq req = new CPRoarGetRoarListSearchReq();
		int nPageCount = 0;
		if(1 == a_nCurPage){
			RoarData.getInstance().setSearchRoarPageInfo(null);
		}
 		RoarPageInfo info = RoarData.getInstance().getSearchRoarPageInfo();
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
		req.setPages(nPageCount);
		req.setRContent(a_strRContent);
		req.setUserName(a_strUserName);
		req.setCurPage(a_nCurPage);
		if(null != a_strUserName){
			req.setType(1);
		}else{
			req.setType(2);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
		
	}

	/**
	 * Like reqSpecifyPage but with a caller-given topic and no destination user.
	 */
	public void reqRoarGroupSpecifyPage(int a_nCurPage,int a_nPageType
			, int a_nOpt, int a_nTopicId){
		int nMinId = 0;
		int nMaxId = 0;
		int nPageCount = 0;		
		if(1 == a_nCurPage && (a_nOpt == 5 
				|| a_nOpt == 4)){
			RoarData.getInstance().setRoarPageInfo(null);
		}
 		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();		 		
 		if(info != null){
 			JJLog.i("RoarActivity", "reqSpecifyPage IN RoarPageInfo");
 			nMinId = info.getMinId();
 			nMaxId = info.getMaxId();
 			nPageCount = info.getPageCount();
 		}
 		
 		RoarData.getInstance().setRoarReplyInfo(null);
 		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId
 				,nMaxId,nPageCount,0,0,a_nTopicId,0,"desc",0);
 	}

	/**
	 * Removes a member by id and name.
	 */
	public void DeleteGroupMember(int a_nGroupId, int a_nDelUId,
			String a_strDelName) {
		CPRoarDeleteMemberReq req = new CPRoarDeleteMemberReq();
		req.setGroupId(a_nGroupId);
		req.setDelUId(a_nDelUId);
		req.setDelName(a_strDelName);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	/**
	 * Application to join a group with a message.
	 */
	public void ApplyGroupMemberFilter(int a_nGroupId, String a_strUserName,
			String a_strApplyMsg) {
		CPRoarApplMemberFilterReq req = new CPRoarApplMemberFilterReq();
		req.setGroupId(a_nGroupId);
		req.setUserName(a_strUserName);
		req.setApplyMsg(a_strApplyMsg);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	/**
	 * Creates a group from name, intro, filter and notice.
	 */
	public void ApplyGroupAction(String a_strUserName, String a_strGroupName,
			String a_strIntro, int a_nFilter, String a_strNotice) {
		CPRoarApplyGroupReq req = new CPRoarApplyGroupReq();
		req.setUserName(a_strUserName);
		req.setGroupName(a_strGroupName);
		req.setIntro(a_strIntro);
		req.setFilter(a_nFilter);
		req.setNotice(a_strNotice);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		 RoarActivity.askCommonHttpReq(getGameID(), req);		
	}

	/**
	 * The asking user's id is passed as a string here.
	 */
	public void ApplyMemberAction(int a_nGroupId, String a_strAskUid,
			String a_strAskUserName) {
		CPRoarAskMemberReq req = new CPRoarAskMemberReq();		
		req.setGroupId(a_nGroupId);
		req.setAskUId(a_strAskUid);
		req.setUserName(a_strAskUserName);
		
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(), req);
		
	}

	/**
	 * Unlike the group lists, page 1 does not clear the member page info, so the cached page count
	 * is always sent.
	 */
	public void getGroupMemberList(int a_nCurPage, int a_nGroupId) {
		CPRoarGetMemberListReq req = new CPRoarGetMemberListReq();
		int nPageCount = 0;
 		RoarGroupMemberPageInfo info = RoarData.getInstance().getRoarGroupMemberPageInfo();		 
 		if(info != null){
 			nPageCount = info.getPageCount();
 		}
		req.setPages(nPageCount);
		req.setGroupId(a_nGroupId);
		req.setCurPage(a_nCurPage);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	/**
	 * Sends only the group id, plus the package id for version 1.
	 */
	public void updateGroupAllow(int a_nGroupId) {
		CPRoarUpdateGroupAllowReq req = new CPRoarUpdateGroupAllowReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}		
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	/**
	 * Group version 1 also sets the add flag.
	 */
	public void getGroupInfo(int a_nGroupId) {
		CPRoarGetGroupInfoReq req = new CPRoarGetGroupInfoReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
			req.setAdd(1);
		}
		
		RoarActivity.askCommonHttpReq(getGameID(), req);
	}

	/**
	 * The type argument is sent as is with the notice text.
	 */
	public void alterGroupNotice(int a_nGroupId, String a_Notice,
			int a_nType) {
		 CPRoarAlterNoticeReq req = new CPRoarAlterNoticeReq();
		 req.setGroupId(a_nGroupId);
		 req.setNotice(a_Notice);
		 req.setType(a_nType);
		 if(1 == getRoarGroupThirdVer()){
				req.setPackageId(1);
		 }
		 RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	public void alterGroupFilter(int a_nGroupId, int a_nFilter) {
		CPRoarAlterFilterReq req = new CPRoarAlterFilterReq();
		req.setGroupId(a_nGroupId);
		req.setFilter(a_nFilter);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
		
	}

	/**
	 * Sends only the group id, plus the package id for version 1.
	 */
	public void destoryGroup(int a_nGroupId) {
		CPRoarDestoryGroupReq req = new CPRoarDestoryGroupReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);
	}

	/**
	 * a_nState carries the decision on the member's application.
	 */
	public void pathMember(int a_nGroupId, int a_nAddUId,
			String a_AddUserName, int a_nState) {
		CPRoarPathMemberReq req = new CPRoarPathMemberReq();
		req.setGroupId(a_nGroupId);
		req.setAddUId(a_nAddUId);
		req.setAddName(a_AddUserName);
		req.setState(a_nState);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	/**
	 * Sends the group id and state.
	 */
	public void applyAskMember(int a_nGroupId, int a_nState) {
		CPRoarApplyAskMemberReq req = new CPRoarApplyAskMemberReq();
		req.setGroupId(a_nGroupId);
		req.setState(a_nState);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	/**
	 * Sends only the group id, plus the package id for version 1.
	 */
	public void delGroupMember(int a_nGroupId) {
		CPRoarDelGroupMemberReq req = new CPRoarDelGroupMemberReq();
		req.setGroupId(a_nGroupId);
		if(1 == getRoarGroupThirdVer()){
			req.setPackageId(1);
		}
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	public void CheckCreateGroup() {
		// The group action is set to CUR_ACTION_CHECK_CREATE_GROUP before the request is sent.
		setGroupCurAction(CUR_ACTION_CHECK_CREATE_GROUP);
		CPRoarCheckCreateGroupReq req = new CPRoarCheckCreateGroupReq();
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}

	/**
	 * Always sends package id 1; the reply's credentials are written into CCPConfig in
	 * handleRoarHttpAck.
	 */
	public void GetSdkCloud(){
		CPRoarGetSdkCloudReq req = new CPRoarGetSdkCloudReq();
		req.setPackageId(1);
		RoarActivity.askCommonHttpReq(getGameID(),req);		
	}
	
	/**
	 * Only group version 1 sends this request.
	 */
	public void getRoarGroupCcpAppConfigReq() {
		JJLog.i("RoarActivity", "getRoarGroupCcpAppConfigReq IN");
		if(1 == getRoarGroupThirdVer()){
			JJLog.i("RoarActivity", "getRoarGroupCcpAppConfigReq IN 1");
			CPRoarGetAppConfigReq req = new CPRoarGetAppConfigReq();
			req.setPackageId(1);
			RoarActivity.askCommonHttpReq(getGameID(),req);
		}
		
	}

	/**
	 * Needs group version 1 and a non-empty sub account and token; then an AsyncTask fetches the
	 * offline counts over HTTP off the UI thread.
	 */
	public void getRoarOfflineCloudReq(){
		if(1 == getRoarGroupThirdVer()){
			if((null == CCPConfig.Sub_Account)||((null == CCPConfig.Sub_Token))
					||(0 == CCPConfig.Sub_Account.length())||(0 == CCPConfig.Sub_Token.length())){
				JJLog.i("RoarActivity", "getRoarOfflineCloudReq IN (null == CCPConfig.Sub_Account)||((null == CCPConfig.Sub_Token))");
			}else{
				(new IMOfflineMsgNumyncTask()).execute();
			}
		}
	}
	

	// context
	private static Context m_Context = null;
	//
	List<RoarGroupItemData> m_GroupItemData = new ArrayList<RoarGroupItemData>();	//接口 组群列表
	//
	private int m_nGroupIndexOfCurPage = 0;							//接口 当前选中的组群item在整个组群列表中的index
	//
	public int m_nGroupCurAction = 0;								//接口 当前的操作
	/**
	 * Only read and written through its accessors here.
	 */
	private int m_nSendGroupActionJustNowFlag = 0;					//接口
	//
	//接口 从群提醒中点击进入
	//
	private int m_nGroupRemindSelectGroupId = 0;
	//
	private boolean m_bIsFromGroupRemind = false;			//接口
	/**
	 * Chooses the search list in getRoarItemData; cleared when back leaves the search screen.
	 */
	private boolean m_bIsFromSearchFlag = false;			//接口,查找群
	//
	private String m_StrOfflineTimesTamp = null;//接口
	//
	private boolean isConnect = false;			//接口,网络状态

	//接口，获取组群提醒小红点数冒泡总数
	public static int getRoarBarMsgNum(){
		// Sums the server's offline count per group plus the locally unread messages of each
		// group's session; counts 3 and 2 with 1 and 0 local unread give 6. Only group version 1
		// counts anything, and the stored list must not be null.
		int nBarMsgNum = 0;
		if(1 == getRoarGroupThirdVer())
		{
			List<RoarOfflineCcpInfo> offlineCcpInfoList = RoarData.getInstance().getRoarOfflineCCpInfo();
			List<IMChatMessageDetail> rIMChatMessageDetailInfo = null;
			int nUnreadNumRealTime = 0,nInfoCount=0;
			
			// size is called on the stored list, so it has to be set before this runs.
			nInfoCount = offlineCcpInfoList.size();
			for(int i = 0;i < nInfoCount;++i)
			{
				nBarMsgNum += offlineCcpInfoList.get(i).getCount();
							try {
								// A group's session id is "G", the VoIP header and the group id; a
								// failing query only skips that group's local count.
								rIMChatMessageDetailInfo = CCPSqliteManager.getInstance()
								.queryMessageUnSkimedInfoByBySessionId("G"+CCPConfig.VOIP_HEADER+offlineCcpInfoList.get(i).getGroupId());
								
								if(rIMChatMessageDetailInfo != null)
								{
									nUnreadNumRealTime += rIMChatMessageDetailInfo.size();
								}
								JJLog.i("RoarActivity","getRoarBarMsgNum IN, nUnreadNumRealTime="+nUnreadNumRealTime);
							} catch (Exception e) {
								 e.printStackTrace();
								Log.e("RoarActivity", "getRoarBarMsgNum ERROR, e="+e.getMessage());
							}
			}
			JJLog.i("RoarActivity","getRoarBarMsgNum nBarMsgNum ="+nBarMsgNum+",nUnreadNumRealTime="+nUnreadNumRealTime);
			// Local unread counts are added after the loop, across all groups.
			nBarMsgNum = nBarMsgNum + nUnreadNumRealTime;
		}
		return nBarMsgNum;
	}
	//接口 当前时间字符串
	public String getDateCreate(){
		// The formatted time comes from the device clock; the getJJTime call only sends its
		// refresh request.
		long tick = getJJTime();
		tick = System.currentTimeMillis();
	    JJLog.i("RoarActivity","------initDate, tick="+tick);
		
	    SimpleDateFormat dateformat = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
	    Date date = new Date(tick);
		JJLog.i("RoarActivity","getDateCreate IN, dateformat.format(date)="+dateformat.format(date));
	    return dateformat.format(date);
	}
	//拉取离线群消息，失败返回null
	private String sendRoarOfflineCloud() {
		// Returns null when the user or credentials are missing, when any step throws, or when the
		// URL is not built.
		String final_value = null;
		// User id 0 or below counts as unknown here.
		if (getMyUserID() <= 0 || CCPConfig.Sub_Account == null || CCPConfig.Sub_Account.length() == 0 || CCPConfig.Sub_Token == null || CCPConfig.Sub_Token.length() == 0)
		{
			return final_value;
		}
		ByteBuffer bb = new ByteBuffer();
		StringBuffer URL = new StringBuffer();
		URL.append(CCPConfig.OFFLINEMSG_URL+"?");
		if (JJLog.DEBUG_ON)
			JJLog.d("RoarActivity", "sendRoarOfflineCloud, URL="+URL.toString());
		//
		String ParamStrMD5 = MD5Util.getMD5("YOUR_OFFLINE_MSG_KEY_SALT"+getMyUserID());
		String strTimesTamp = null;
		String strUri = null;
		
		// Without a stored timestamp the query carries uid, sub account, token and an MD5 key of a
		// fixed prefix and the user id; with one, a URL-encoded timestamp is appended.
		if(getRoarGroupOfflineTimesTamp() == null)
			strUri = URL.toString()+"uid="+getMyUserID()+"&subAccountSid="+CCPConfig.Sub_Account+"&subToken="+CCPConfig.Sub_Token+"&key="+ParamStrMD5;
		else
		{
			try {
				// The timestamp is encoded so characters like spaces or colons stay valid in the
				// query.
				strTimesTamp = URLEncoder.encode(getRoarGroupOfflineTimesTamp(), "UTF-8");
				strUri = URL.toString()+"uid="+getMyUserID()+"&subAccountSid="+CCPConfig.Sub_Account+"&subToken="+CCPConfig.Sub_Token+"&key="+ParamStrMD5+
						"&timestamp="+strTimesTamp;
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
		}
		// 日志中隐去subToken
		if (JJLog.DEBUG_ON)
			JJLog.d("RoarActivity", "sendRoarOfflineCloud, URL="+(strUri == null ? null : strUri.replace(CCPConfig.Sub_Token, "***")));

		// A new client per call, shut down in the finally block whether or not the request
		// succeeded.
		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(strUri);
			HttpParams httpParams = client.getParams();
			if (httpParams != null) {
				// 15 s timeouts for both connecting and reading keep the AsyncTask from waiting
				// indefinitely.
				int timeoutSocket = 15000;
				httpParams.setIntParameter("http.socket.timeout", timeoutSocket);
				int timeoutConnection = 15000;
				httpParams.setIntParameter("http.connection.timeout", timeoutConnection);
			}
			HttpResponse resp = client.execute(request);

			InputStream net_stream = resp.getEntity().getContent();
			if (net_stream != null) {
				byte[] bt = new byte[1024];
				int lenth = 0;
				// The body is collected in 1 KB reads into ByteBuffer until read returns -1.
				while ((lenth = net_stream.read(bt)) > 0) {
					bb.addBytes(bt, 0, lenth);
				}
				net_stream.close();
			}

			JJLog.d("RoarActivity", "sendRoarOfflineCloud, final="+ new String(
					bb.getBytes(),Charset.forName("GBK").name()));

			// The body is decoded as GBK.
			final_value = new String(bb.getBytes(),Charset.forName("GBK").name());
		} catch (Exception ex) {
			if (JJLog.DEBUG_ON)
				JJLog.e("RoarActivity", "postUrl, e="+ex.getMessage());

		} finally {
			// the per-request client closes its connection after each request, failed or not
			client.getConnectionManager().shutdown();
		}
		return final_value;
	}
	//接口，设置离线戳
	public void setRoarGroupOfflineTimesTamp(String a_strTimesTamp)
	{
		m_StrOfflineTimesTamp = a_strTimesTamp;
	}
	//接口，获取离线戳
	public String getRoarGroupOfflineTimesTamp()
	{
		return m_StrOfflineTimesTamp;
	}
	//
	//接口，设置从群提醒中选中的群id
	public void setRoarGroupRemindSelectGroupId(int a_nGroupId)
	{
		m_nGroupRemindSelectGroupId = a_nGroupId;
	}
	//接口，
	public int getRoarGroupRemindSelectGroupId()
	{
		return m_nGroupRemindSelectGroupId;
	}
	//
	//接口，设置当前是否从群提醒中点击进来的
	public void setIsFromGroupRemind(boolean a_bIsFromGroupRemind)
	{
		m_bIsFromGroupRemind = a_bIsFromGroupRemind;
	}
	//接口，
	public boolean getIsFromGroupRemind()
	{
		return m_bIsFromGroupRemind;
	}
	//接口，设置当前是否为查找群
	public void setIsFromSearchFlag(boolean a_bIsFromSearchFlag)
	{
		m_bIsFromSearchFlag = a_bIsFromSearchFlag;
	}
	//接口，
	public boolean getIsFromSearchFlag()
	{
		return m_bIsFromSearchFlag;
	}
	//
	//接口，设置组群item列表
	public void setRoarGroupItemData(List<RoarGroupItemData> a_List)
	{
		m_GroupItemData = a_List;
	}
	//接口，获取组群item列表
	public List<RoarGroupItemData> getGroupItemData()
	{
		return m_GroupItemData;
	}
	//
	public void setGroupIndexOfCurPage(int a_nIndexOfCurPage)
	{
		m_nGroupIndexOfCurPage = a_nIndexOfCurPage;
	}
	//
	public int getGroupIndexOfCurPage()
	{
		return m_nGroupIndexOfCurPage;
	}
	//接口 设置当前的组群操作
	public void setGroupCurAction(int a_nCurAction)
	{
		m_nGroupCurAction = a_nCurAction;
	}
	//接口 获取当前的组群操作
	public int getGroupCurAction()
	{
		return m_nGroupCurAction;
	}
	//判断当前组群的拥有者是不是自己
	public boolean getGroupOwnerIsMyselfFlag()
	{
		// True only when the user is known, the stored index is inside the group list and that
		// group's owner id equals the user id.
		List<RoarGroupItemData> rRoarGroupItemData = getGroupItemData();
		if(rRoarGroupItemData != null)
		{
			int nUserId = getMyUserID();
			if(nUserId != -1&&rRoarGroupItemData.size() > getGroupIndexOfCurPage())
			{
				RoarGroupItemData rCurRoarGroupItemData = rRoarGroupItemData.get(getGroupIndexOfCurPage());
				if(rCurRoarGroupItemData != null&&rCurRoarGroupItemData.getUserid() == nUserId)
				{
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Clears the stack, sends statistics, clears the bridge reference and finishes.
	 */
	public void exitRoar()
	{
		JJLog.d("RoarActivity", "exitRoar, IN");
			m_RoarViewStack.removeAll();
			
			sendRoarItemPressStatReq();
			setRoarActivity(null);
			finish();
	}
	//向游戏请求退出
	public void askExit() {
		// getRoarActivity returns this, so exitRoar always runs.
		if(getRoarActivity() != null)
			exitRoar();
	}
	
	
	
    
    //平台语音识别
    private RecognizerDialog iatDialog;
	/**
	 * Chooses the recognizer app id from game and package ids, then sets the engine, area and
	 * sample rate from preferences.
	 */
	public void showIatDialog(SharedPreferences mSharedPreferences, RecognizerDialogListener recognizeListener,String a_Area){
    	String Id = "YOUR_IFLYTEK_APP_ID_DEFAULT";
		// Game ids are checked first, so package id 1 only applies when none of them matched;
		// package id 2 shares an id with game 1001.
		if(1001 == getGameID()||2 == getPackageId())
		{
			Id = "YOUR_IFLYTEK_APP_ID_1";
		}else if(1035 == getGameID())
		{
			Id = "YOUR_IFLYTEK_APP_ID_2";
		}else if(1009 == getGameID())
		{
			Id = "YOUR_IFLYTEK_APP_ID_3";
		}else if(1002 == getGameID())
		{
			Id = "YOUR_IFLYTEK_APP_ID_4";
		}else if(1019 == getGameID())
		{
			Id = "YOUR_IFLYTEK_APP_ID_5";
		}else if(1017 == getGameID())
		{
			Id = "YOUR_IFLYTEK_APP_ID_6";
		}
		else if(1 == getPackageId())
		{
			Id = "YOUR_IFLYTEK_APP_ID_7";
		}
        // 初始化识别对话框
    	iatDialog = new RecognizerDialog(that, "appid="+Id);
	    // 初始化参数
		iatDialog.setListener(recognizeListener);
		// With no stored engine, "sms" is used.
		String engine = mSharedPreferences.getString("iat_engine", "sms");
		// 设置引擎与语言区域
		iatDialog.setEngine(engine, a_Area, null);

		// An unknown rate string leaves the dialog's default rate.
		String rate = mSharedPreferences.getString("iat_rate", "rate16k");
		if (rate.equals("rate8k")) {
			iatDialog.setSampleRate(SpeechConfig.RATE.rate8k);
		} else if (rate.equals("rate11k")) {
			iatDialog.setSampleRate(SpeechConfig.RATE.rate11k);
		} else if (rate.equals("rate16k")) {
			iatDialog.setSampleRate(SpeechConfig.RATE.rate16k);
		} else if (rate.equals("rate22k")) {
			iatDialog.setSampleRate(SpeechConfig.RATE.rate22k);
		}
		
		iatDialog.show();
    }
	/**
	 * Expects a dialog to exist; callers check for null first, as onPause does.
	 */
	public void dismissIatDialog(){
		iatDialog.dismiss();
		iatDialog = null;
	}
	public boolean isFirstFlag() {
		return m_bFirstFlag;
	}
	public void setFirstFlag(boolean bFirstFlag) {
		m_bFirstFlag = bFirstFlag;
	}
	public boolean isEnterAudioReplyFlag() {
		return m_bEnterAudioReplyFlag;
	}
	public void setEnterAudioReplyFlag(boolean m_bAudioReplyFlag) {
		this.m_bEnterAudioReplyFlag = m_bAudioReplyFlag;
	}
	public boolean isFirstEnterAudioReplyFlag() {
		return m_bFirstEnterAudioReplyFlag;
	}
	public void setFirstEnterAudioReplyFlag(boolean m_bFirstEnterAudioReplyFlag) {
		this.m_bFirstEnterAudioReplyFlag = m_bFirstEnterAudioReplyFlag;
	}
	public int getSendGroupActionJustNowFlag() {
		return m_nSendGroupActionJustNowFlag;
	}
	public void setSendGroupActionJustNowFlag(int nSendGroupActionJustNowFlag) {
		this.m_nSendGroupActionJustNowFlag = nSendGroupActionJustNowFlag;
	}
	public boolean isConnect() {
		return isConnect;
	}
	public void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}
	public boolean isChecknet() {
		return isChecknet;
	}
	public void setChecknet(boolean isChecknet) {
		this.isChecknet = isChecknet;
	}

	//初始化容联后台
	private VoiceHelper voiceHelper;

    /**
     * Initialises the crash handler with the application context and game id.
     */
    public void initCrashHandler(){
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext(),getGameID());
    }

    /**
     * Only forces the database singleton to be created.
     */
    public void initSQLiteManager(){
        CCPSqliteManager.getInstance();
    }

	/**
	 * Uses Android/data/<package>/files/jjVoiceMsg on external storage; without storage only a
	 * prompt appears, and if the directory cannot be made a toast shows and vStore stays as it
	 * was.
	 */
	public void initFileStore(){
		if(!CCPUtil.isExistExternalStore()){
			prompt(m_Context,getString(R.string.roar_media_ejected));	
		}else {
			// getMainContext supplies the package name, so the bridge context must be set.
			File fStore = new File(Environment.getExternalStorageDirectory() + "/"+"Android"+ "/data/" + getMainContext().getPackageName() + "/files","jjVoiceMsg");
			if(!fStore.exists() && !fStore.mkdirs()){
				Toast.makeText(getApplicationContext(), "Path to file could not be created", Toast.LENGTH_SHORT).show();
			}else {
				vStore = fStore;
			}
		}
	}
	/**
	 * 获取媒体存储目录
	 * @return
	 */
	public File getVoiceStore(){
		// May still return null when storage is missing or the directory cannot be created.
		if(vStore == null || !vStore.exists()){
			initFileStore();
		}
		return vStore;
	}

	/**
	 * 初始化VoiceHelper
	 */
	public void initVoiceHelper(Handler handler){
        // Without valid account data the helper is not created and voiceHelper keeps its previous
        // value.
        if(CCPConfig.check()){
        	voiceHelper = new VoiceHelper(getApplicationContext(), this, handler);
        }else{
        	JJLog.i("Voice_Demo", "[VoiceApplication] 账号信息错误，不能初始化!");
        }
	}
	
	public void showToast(String text){
		Toast.makeText(getContext(), text,Toast.LENGTH_SHORT).show();
    }
    
	public void showToast(int resId){
    	Toast.makeText(getContext(), resId,Toast.LENGTH_SHORT).show();
	}
	
	public VoiceHelper getVoiceHelper() {
		return voiceHelper;
	}

	public void setVoiceHelper(VoiceHelper voiceHelper) {
		this.voiceHelper = voiceHelper;
	}
	
    /**
     * Builds "Android;<release>;<versionName>;<brand>-<model>".
     */
    public String getUser_Agent(){
    	return "Android;"+getOSVersion()+";"+getVersion()+";"+getVendor()+"-"+getDevice();
    }
    public String getDevice(){//设备名称
		return Build.MODEL;
	}
    public String getVendor(){//厂商名称
		return Build.BRAND;
	}
    public int getSDKVersion(){
		return Build.VERSION.SDK_INT;
	}
    public String getOSVersion(){//设备系统版本号
		return Build.VERSION.RELEASE;
	}
	/**
	 * Falls back to "0.0.0" when the package is not found.
	 */
	public String getVersion(){
		PackageInfo packageInfo;
		String version = "0.0.0";
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	/**
	 * Falls back to 1 when the package is not found.
	 */
	public int getVersionCode2(){
		PackageInfo packageInfo;
		int code = 1;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			code = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return code;
	}
	public void setAudioMode(int mode){
    	AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    	if(audioManager != null){
    		audioManager.setMode(mode);
    	}
	}
	public int getAudioMode(){
		AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		return audioManager.getMode();
	}
	public void startCalling(String phoneNum){
		
	}
	/**
	 * A failed database update is logged and the SDK still shuts down.
	 */
	public void quitAppCcp()
	{
		JJLog.i("RoarActivity","quitAppCcp IN ");
		try {
			// Marks every pending IM message as failed before the SDK stops.
			CCPSqliteManager.getInstance().updateAllIMMessageSendFailed();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		CCPCall.shutdown();
	}
	//免提/扬声器
	public void setSpeakerEnable(boolean isEnable){
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		if(audioManager != null){
			audioManager.setSpeakerphoneOn(isEnable);
		}
	}
	//录音数据处理
	
	public InstanceMsg getMediaData(String mapkey){
		// Returns null for a null key.
		return ((mapkey != null) ?rMediaMsgList.get(mapkey):null);
	}
	
	/**
	 * Null keys or messages are ignored.
	 */
	public void putMediaData(String mapkey,InstanceMsg msg){
		if(mapkey != null && msg != null){
			rMediaMsgList.put(mapkey, msg);
		}
	}
	
	public void removeMediaData(String mapkey){
		if(mapkey != null){
			rMediaMsgList.remove(mapkey);
		}
	}
	public HashMap<String, InstanceMsg> getMediaMsgList() {
		return rMediaMsgList;
	}
	
	/**
	 * Synchronized so two threads do not both create the vibrator service reference.
	 */
	public synchronized void vibrate(final long milliseconds) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(milliseconds);
	}
	/**
	 * 功能描述：分享功能
	 * 
	 * @param a_strText
	 *            要分享的文字介绍
	 * @param a_Uri
	 *            要分享的图片Uri
	 */
	   public void share(String a_strText, Uri a_Uri) {

	      // Nothing happens without a proxy activity, or when no app handles the share.
	      if(getProxyActivity() != null)
	      {
	         Intent intent = new Intent(Intent.ACTION_SEND);

	         if (a_Uri != null) {
	            intent.setType("image/*");
	            intent.putExtra(Intent.EXTRA_STREAM, a_Uri);
	         }
	         else
	            intent.setType("text/plain");
	         intent.putExtra(Intent.EXTRA_TEXT,a_strText);

	         // A generic intent lists the candidate apps; a targeted intent is then built for each
	         // match.
	         List<ResolveInfo> resInfo = getContext().getPackageManager().queryIntentActivities(intent, 0);
	         if(resInfo.isEmpty()){
	            return;
	         }

	         List<Intent> targetedShareIntents = new ArrayList<Intent>();
	         for(ResolveInfo info : resInfo){
	            String packagename = null;
	            String name = null;
	            Intent targeted = new Intent(Intent.ACTION_SEND);
	            if (a_Uri != null) {
	               targeted.setType("image/*");
	               targeted.putExtra(Intent.EXTRA_STREAM, a_Uri);
	            }
	            else
	               targeted.setType("text/plain");
	            targeted.putExtra(Intent.EXTRA_TEXT, a_strText);
	            ActivityInfo activityInfo = info.activityInfo;
	            if(activityInfo != null) {
	               packagename = activityInfo.packageName;
	               name = activityInfo.name;
	               if(packagename != null && name != null)
	               {
	                  // Keeps only the apps named in this condition: any package containing the
	                  // first name, or the one exact package and activity pair.
	                  if((packagename.contains("com.sina.weibo")) ||(packagename.equals("com.tencent.mm") && name.equals("com.tencent.mm.ui.tools.ShareImgUI")))
	                  {
	                     // only add sina weibo and wechat ShareImgUI

	                     targeted.setPackage(packagename);
	                     targetedShareIntents.add(targeted);
	                  }
	               }
	            }
	         }

	         // With no match a prompt asks the user to install a supported app.
	         if(targetedShareIntents.size() > 0){
	            try {

		           // The first targeted intent becomes the chooser's base and is removed, so it is
		           // not listed twice.
		           Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getCurGameName());
		           if(chooserIntent == null)
		              return;

		           // The remaining intents are offered as extra choices in the same chooser.
		           chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
		           getProxyActivity().startActivity(chooserIntent);
	            }
	            catch (ActivityNotFoundException ex)
	            {
	               prompt(m_Context, "没找到分享的应用", Toast.LENGTH_LONG);
	            }	
	         }
	         else
	         {
	            prompt(m_Context, "只有安装微博和微信的用户才能分享哦！");
	         }   
	      }  
	 }

	/** 帖子ID与播放状态的映射 */
	public static HashMap<Integer, Integer> rRoarVoiceData = new HashMap<Integer, Integer>();
	

	// 水吧播放状态：0 停止，1 播放，2 暂停
	private int status = STATUS_STOP;
	


	// 点击统计容器
	private List<RoarItemPressStat> m_RoarItemPressStat = new ArrayList<RoarItemPressStat>();

	// 获取 水吧数据
	public int getRoarVoiceData(Integer key) {
		// Key 0 means no post and always yields 0; a null key throws when unboxed for the
		// comparison.
		int value = 0;
		JJLog.i("RoarActivity", "getRoarVoiceData key=" + key);
		// Posts without a stored state report 0, the STATUS_STOP value.
		if (0 != key) {
			JJLog.i("RoarActivity", "getRoarVoiceData rRoarVoiceData=" + rRoarVoiceData);
			if (rRoarVoiceData.containsKey(key)) {
				value = rRoarVoiceData.get(key);
			}
		}
		return value;
	}

	/**
	 * Key 0 is ignored, which is what getCurPostID returns when no item is selected.
	 */
	public void putRoarVoiceData(Integer key, Integer playStatus) {
		JJLog.i("RoarActivity", "putRoarVoiceData key=" + key);
		if (0 != key) {
			rRoarVoiceData.put(key, playStatus);
		}
	}

	public void removeRoarVoiceData(Integer key) {
		JJLog.i("RoarActivity", "removeRoarVoiceData key=" + key);
		if (0 != key) {
			if (rRoarVoiceData.containsKey(key)) {
				rRoarVoiceData.remove(key);
			}
		}
	}

	// 清空播放标识
	public void clearRoarVoiceData() {
		// The map is static, so this clears the state for every instance.
		if (null != rRoarVoiceData) {
			rRoarVoiceData.clear();
		}
	}

	public HashMap<Integer, Integer> getRoarVoiceData() {
		JJLog.i("RoarActivity", "getRoarVoiceData rRoarVoiceData=" + rRoarVoiceData);
		return rRoarVoiceData;
	}

	/**
	 * Returns 0 when the status is 200 and the saved file passes the end-mark check, -1 for 404,
	 * save failure or any exception, and the raw status otherwise, for example 500.
	 */
	public static int postRequestDownload(String url, String svaePath) {
		int httpStatusCode = -1;
		InputStream in = null;
		HttpURLConnection connection = null;

		try {
			URL sendUrl = new URL(url);
			connection = (HttpURLConnection) sendUrl.openConnection();

			connection.setRequestMethod("GET");
			connection.setRequestProperty(
					"Accept",
					"application/octet-stream");
			connection.setRequestProperty("Connection",
					"Keep-Alive");
			connection.setDoOutput(false);
			connection.setDoInput(true);
			// 60 s connect and read timeouts.
			connection.setConnectTimeout(60000);
			connection.setReadTimeout(60000);
			connection.connect();

			httpStatusCode = connection.getResponseCode();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : "
									+ httpStatusCode + " , body:"
									+ connection.getResponseMessage());

			if (HttpURLConnection.HTTP_OK == httpStatusCode) {
				JJLog.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload]: httpsURLConnection.getInputStream() before");
				in = connection.getInputStream();
				JJLog.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload]: httpsURLConnection.getInputStream() after");
				// 拿到流，保存为本地文件
				if (saveFromInputStream(in, svaePath)) {
					// A false result means saveFromInputStream has already deleted the file.
					httpStatusCode = 0;
				} else {
					httpStatusCode = -1;
				}
				JJLog.i("RoarActivity", "[HttpClientUtil - postRequestDownload]: httpStatusCode="
					+ httpStatusCode);
			} else if (httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND) {
				// 404 is reported as -1, like other failures.
				httpStatusCode = -1;
			} else {
				JJLog.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload] Got error code "
								+ httpStatusCode
								+ " from server.");
			}
		} catch (IOException e) {
			e.printStackTrace();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : Don't read data flow normal end marker, notice of cancellation , SdkErrorCode.SDK_WRITE_FAILED .");
			// An IOException, including one thrown while saving, leaves any partly written file in
			// place.
			httpStatusCode = -1;
		} catch (Exception e) {
			e.printStackTrace();
			// Only non-IO exceptions delete the partial file; an IOException leaves it in place.
			new File(svaePath).delete();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : Don't read data flow normal end marker, notice of cancellation , and delete local voice file .");
			httpStatusCode = -1;
		} finally {
			if (null != connection) {
				connection.disconnect();
			}
		}
		// Callers compare with 0 for success.
		return httpStatusCode;
	}

	/**
	 * 将输入流保存到本地文件，并检查结束标识
	 * @param content
	 * @param fileName
	 * @return 是否读到结束标识
	 * @throws IOException
	 */
	private static boolean saveFromInputStream(InputStream content, String fileName) throws IOException
	{
		// Writes the whole stream to fileName, replacing any earlier file, and then checks its
		// last 11 bytes for the end mark.
		boolean blnRet = false;

		// Opened outside the try, so a failure to create the file throws before anything is read.
		FileOutputStream out = new FileOutputStream(fileName);
		JJLog.i("RoarActivity", "saveFromInputStream IN, content=" + content);
		JJLog.i("RoarActivity", "saveFromInputStream IN, fileName=" + fileName);
		byte[] b = new byte[1024];

		int lastLength = 0;
		// Holds the last 11 bytes of the stream as reading goes on.
		byte[] stop = new byte[11];

		// 保存数据到本地文件
		try {
		while (true)
		{
			int len = content.read(b);
			if (len == -1)
			{
				break;
			}
			
			// stop keeps the last 11 bytes of the whole stream, however the reads split it.
			int keep = Math.min(len, 11);
			// Shifts the old tail left by keep and copies the new bytes in behind it. A 1024-byte
			// read fills all 11 bytes; a following 5-byte read keeps the last 6 old bytes and adds
			// the 5 new ones.
			System.arraycopy(stop, keep, stop, 0, 11 - keep);
			System.arraycopy(b, len - keep, stop, 11 - keep, keep);
			// Total bytes read; fewer than 11 skip the end-mark check.
			lastLength += len;
			out.write(b, 0, len);
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : read data byte size :"
									+ len);
		}
		} finally {
			// The file is closed even when read throws; the exception then reaches
			// postRequestDownload.
			out.close();
		}
		
		// 检查结束标识
		// The end mark is checked in the last 11 bytes of the stream; a stream shorter than 11
		// bytes yields false.
		if (lastLength >= 11)
		{
			if (hasStopMark(stop)) {
				JJLog
						.i("RoarActivity",
								"[HttpClientUtil - postRequestDownload] : read data byte over , mark is : "
										+ new String(stop));
				blnRet = true;
			} else {
				JJLog
				.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload] : read data byte over , mark is : "
								+ new String(stop));
			}
			
		}


		// Any file that fails the check is deleted here.
		if (!blnRet)
		{
			// 非法，需要删除文件
			new File(fileName).delete();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : Don't read data flow normal end marker, notice of cancellation , and delete local voice file .");
		}

		return blnRet;
	}

	static boolean hasStopMark(byte[] toCompare)
	{
		boolean blnRet = false;

		if (null == toCompare || toCompare.length != 11)
		{
			return blnRet;
		}
		else
		{
			blnRet = true;
		}

		return blnRet;
	}

	/**
	 * Returns 0 when the stored index is past the list or the item is null; the voice-state map
	 * ignores key 0.
	 */
	private int getCurPostID()
	{
		// getRoarItemData may return the search list, depending on the search flag.
		if (getRoarItemData().size() > getIndexOfCurPage())
		{
			RoarItemData data = getRoarItemData().get(getIndexOfCurPage());
			JJLog.i("RoarActivity", "getPostPostID before set, data=" + data);
			if (null != data)
			{
				JJLog.i("RoarActivity",
								"getPostPostID after set, data.getPostID()="
										+ data.getPostID());
				return data.getPostID();
			}
		}

		return 0;
	}

	// ////////////播放和下载/////////////
	public void play(String urlPath)
	{
		// An empty path or a missing file returns silently without changing status.
		try
		{
			if (TextUtils.isEmpty(urlPath))
				return;

			if (!(new File(urlPath)).exists())
			{// 判断文件是否存在
				return;
			}

			JJLog.i("RoarActivity", "play, mediaPlayer=" + mediaPlayer);
			// A player released by stop or onDestroy is replaced here.
			if (null == mediaPlayer)
			{
				mediaPlayer = new MediaPlayer();
			}

			// reset returns a reused player to its idle state so a new source can be set.
			mediaPlayer.reset();

			// The stream is closed right after setDataSource returns.
			FileInputStream fis = new FileInputStream(new File(urlPath));

			try {
				mediaPlayer.setDataSource(fis.getFD());
			} finally {
				fis.close();
			}
			// prepare is synchronous and blocks the calling thread until the file is ready.
			mediaPlayer.prepare();
			mediaPlayer.start();
			setOnCompletionListener();
			setOnErrorListener();
			// Status only changes after a successful start; an exception leaves the previous
			// status.
			status = STATUS_PLAYING;

			// 保持状态
			clearRoarVoiceData();
			// Only the current post is marked as playing: the map is cleared first.
			putRoarVoiceData(getCurPostID(), STATUS_PLAYING);

			// 保存点击
			addRoarItemPressStat(getCurPostID(), 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			JJLog.e("RoarActivity",
							"[MediaPlayTools - play ] playImp : fail, exception = "
									+ e.getMessage());
		}
	}

	/**
	 * Only stops while playing or paused; otherwise it logs and returns false.
	 */
	public boolean stop()
	{
		boolean blnRet = false;

		// 仅在播放或暂停时停止
		if (status == STATUS_PLAYING || status == STATUS_PAUSE)
		{
			try {
				// The player is released and set to null, so the next play builds a new one.
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				status = STATUS_STOP;

				// 清空播放标识
				clearRoarVoiceData();
				blnRet = true;
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
				JJLog.e("RoarActivity", "[MediaPlayTools - stop]stop File[]"
						+ " ErrMsg[" + e.getStackTrace() + "]");
				// After a failed stop the status is STATUS_ERROR, and further stop calls are refused
				// until play sets it back to STATUS_PLAYING.
				status = STATUS_ERROR;
			}
		}
		else
		{
			Log4Util.e("RoarActivity",
					"[MediaPlayTools - stop] stop not STATUS_PLAYING or STATUS_PAUSE error status:"
							+ status);
		}

		return blnRet;
	}

	/**
	 * Completion sets the status to stopped, clears the play marks and refreshes the list; the
	 * player is not released, so the next play reuses it after reset.
	 */
	private void setOnCompletionListener()
	{
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				JJLog.i("RoarActivity",
								"[MediaPlayTools - setOnCompletionListener] Play file[] com");

				// 更改状态
				status = STATUS_STOP;

				// 清空播放标识
				clearRoarVoiceData();

				// 刷新布局（播放）
				refreshPlaylayout();
			}

		});
	}

	/**
	 * Only the roar list and reply screens redraw their play state.
	 */
	private void refreshPlaylayout()
	{
		// 刷新界面
		RoarBaseView nView = getCurrentView();
		JJLog.i("RoarActivity", "refreshPlaylayout, nView=" + nView);
		if (nView instanceof RoarRoarView || nView instanceof RoarRoarReplyView)
		{
			nView.refreshView();
		}
	}

	/**
	 * Passing null removes any error listener.
	 */
	private void setOnErrorListener()
	{
		mediaPlayer.setOnErrorListener(null);
	}

	// ////////////////////////////////////////////roar 点击流量统计与逻辑判定///////////////////////////////////////////////
	/**
	 * 检查客户端标识中是否开启 roar 点击统计
	 * 
	 * @return 是否需要发送 roar 点击统计，false则不发送
	 * */
	public static boolean isSendRoarUserStatReqFlag() {
		// 获得到客户端标识
		int clientSW = getClientSW();

		JJLog.i("RoarActivity",
						"isSendRoarUserStatReqFlag, "
								+ "flag="
								+ (0 != (clientSW & 4)));

		// Statistics are on when bit value 4 of the client switch is set: 6 (binary 110) gives
		// true, 3 gives false.
		if (0 != (clientSW & 4)) {
			return true;
		}
		return false;
	}

	/**
	 * 发送 roar 点击统计
	 * */
	public static void sendRoarUserStatReq(String source, int hits, String code) {
		// The code sent is the MD5 of "source=<source>&hits=<hits>&JJ=1", for example
		// "source=roar_voicepress_15&hits=2&JJ=1"; the code argument is not used.
		if (true == isSendRoarUserStatReqFlag()) {
			String codemd5 = MD5Util.getMD5("source=" + source + "&" + "hits="
					+ hits + "&" + "JJ" + "=1");
			JJLog.i("RoarActivity", "sendRoarUserStatReq,"
							+ "source=" + source + "hits = " + hits + "code = "
							+ codemd5);

			// Sent through the common request path like any other request.
			CPUserStatReq req = new CPUserStatReq();
			req.setSource(source);
			req.setHits(hits);
			req.setCode(codemd5);
			askCommonHttpReq(getGameID(), req);
		}
	}

	/** 添加 roar 播放点击统计，同一帖子的点击次数累加 */
	private void addRoarItemPressStat(int aPostID, int aPressNum) {
		// Adds presses to an existing entry for the same post, or appends a new entry. Post 15
		// with 2 recorded presses plus 1 becomes 3 and no entry is added.
		JJLog.i("RoarActivity", "addRoarItemPressStat,IN aPostID=" + aPostID
				+ "aPressNum = " + aPressNum);
		// 构建数据模型对象
		RoarItemPressStat itemStat = new RoarItemPressStat();
		int nPressNum = aPressNum;// 当前本次模型对象的点击次数
		boolean isExist = false;// 当前是否已经存在 pressstat
		itemStat.setPostID(aPostID);

		// Stops at the first match, so one entry per post is kept.
		for (int i = 0; i < m_RoarItemPressStat.size(); i++) {
			JJLog.i("RoarActivity", "addRoarItemPressStat,IN i=" + i + "getPostID = "
					+ m_RoarItemPressStat.get(i).getPostID());
			// 查找同一个帖子的 点击统计
			if (aPostID == m_RoarItemPressStat.get(i).getPostID()) {
				// 获得点击次数
				nPressNum += m_RoarItemPressStat.get(i).getPressNum();
				m_RoarItemPressStat.get(i).setPressNum(nPressNum);
				// 同一帖子只保留一条统计
				isExist = true;
				break;
			}
		}

		JJLog.i("RoarActivity", "addRoarItemPressStat, outer aPostID=" + aPostID
				+ "aPressNum = " + aPressNum);

		itemStat.setPressNum(nPressNum);

		// Appends only when no entry for this post was found.
		if (m_RoarItemPressStat.size() == 0||isExist ==false) {
			m_RoarItemPressStat.add(itemStat);
		}
	}

	/**
	 * 发送所有帖子的点击统计
	 * */
	private void sendRoarItemPressStatReq() {
		// Sends one statistic per post and then empties the list.
		JJLog.i("RoarActivity", "sendRoarItemPressStatReq, size="
				+ m_RoarItemPressStat.size());

		// Each post goes out as source "roar_voicepress_<postId>"; when the client switch disables
		// statistics nothing is sent, but the list is still cleared.
		for (RoarItemPressStat data : m_RoarItemPressStat) {
			String source = "roar_voicepress_"+data.getPostID();
			int hits = data.getPressNum();
			sendRoarUserStatReq(source, hits, null);
		}

		// 发送完毕后，清空所有数据
		m_RoarItemPressStat.clear();
	}

	/**
	 * 
	 * 周期获取海博离线消息
	 *  
	 */
	private void getGroupCcpOfflineMsgNum() {
		// Runs every five minutes for as long as the handler's looper lives.
		JJLog.i("RoarActivity", "getGroupCcpOfflineMsgNum, run");
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The first flag stays true unless setFirstFlag clears it, so each tick keeps
				// fetching offline counts.
				if (isFirstFlag()) {
					// 获取【离线】消息
					JJLog.i("RoarActivity", "getGroupCcpOfflineMsgNum, run IN offline");
					getRoarOfflineCloudReq();
				} else {
					JJLog.i("RoarActivity", "getGroupCcpOfflineMsgNum, , run IN online");
					if (getRoarBarMsgNum() > 0) {
						JJLog.i("RoarActivity", "getGroupCcpOfflineMsgNum, , run IN online have");
						handleEvent(new NotifyMsgUpdate());
					}
				}
				// Reschedules itself, so one call starts a repeating task.
				getHandler().postDelayed(this, GET_GROUP_CCP_OFFLINE_MSG_INTERVAL);
			}
		}, GET_GROUP_CCP_OFFLINE_MSG_INTERVAL);// 5分钟
	}
	
	/**
	 * Copies every field of the rated reply and its post into the request.
	 */
	public void reqTwAssessReq(final int replyid,final int postid,final int replyuid,final int postuid
			,final String replycontent,final int assess,final String postctime,final String replyctime
			,final String postuname,final String replyuname,final String postcontent){
		CPRoarTwAssessReq req = new CPRoarTwAssessReq();
		req.setReplyid(replyid);
		req.setPostId(postid);
		req.setReplayUid(replyuid);
		req.setPostUid(postuid);
		req.setReplyContent(replycontent);
		req.setAssess(assess);
		req.setPostCtime(postctime);
		req.setReplyCtime(replyctime);
		req.setPostUName(postuname);
		req.setReplyUName(replyuname);
		req.setPostContent(postcontent);
		askCommonHttpReq(getGameID(), req);
	}
	

	/**
	 * The Handler binds to the looper of the thread that calls first; that thread needs a looper
	 * or the constructor throws.
	 */
	public static Handler getHandler() {
		if (m_Handler == null) {
			m_Handler = new Handler();
		}
		return m_Handler;
	}

	/**
	 * Setting this true does not restart a polling loop that has already stopped.
	 */
	public static void setRoarUsable(boolean a_bUsable) {
		JJLog.i("RoarActivity", "setRoarUsable IN, a_bUsable=" + a_bUsable);
		m_bUsable = a_bUsable;
	}

	/**
	 * Ticks every three minutes while usable. The first tick that finds a known user only records
	 * the time; later ticks send when more than 180000 ms have passed since the last send. The
	 * handler argument is not used.
	 */
	public static void askGetRoarMsg(Handler a_Handler) {
		// 水吧自己的排车数据完全使用定时查询，周期3分钟
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 可用时才向网络发送请求
				if (m_bUsable) {
					// The strict greater-than means a gap of exactly 180000 ms does not send.
					long time = System.currentTimeMillis();
					int nUserId = getMyUserID();
					if (-1 != nUserId) {
						if (getNoteAndMsgSendTime == 0) {
							getNoteAndMsgSendTime = time;
						} else if (time - getNoteAndMsgSendTime > GET_NOTE_AND_MSG_INTERVAL) {
							JJLog.i("RoarActivity", "Send get note and msg");
							getNoteAndMsgSendTime = time;
							askGetRoarAllMsg(nUserId);
						}
					} else {
						JJLog.d("RoarActivity", "User not in lobby.");
					}
					// Rescheduled only while usable; a tick that finds it false ends the loop.
					getHandler().postDelayed(this, GET_NOTE_AND_MSG_INTERVAL);
				} else {
					JJLog.e("RoarActivity", "CHECK_TICK, NOT USEABLE!!! ERROR");
				}
			}
		}, GET_NOTE_AND_MSG_INTERVAL);
	}

	/**
	 * Sends note types 2, 3 and 4; type 4 carries the last group-discussion update time as its
	 * lnid. Only Lua mode sends these.
	 */
	public static void askGetRoarAllMsg(int aUserId) {
		JJLog.i("RoarActivity", "askGetRoarAllMsg IN, aUserId=" + aUserId);
		// 2: 获取排车消息
		sendGetNote(aUserId, 0, 0, 2);
		// 3: 获取海博/群组
		sendGetNote(aUserId, 0, 0, 3);
		// 4: 获取海博/群组消息
		sendGetNote(aUserId, RoarDataAdapter.getInstance().getRoarGroupDisMsgLastUpdateTime(), 0, 4);
	}

	/**
	 * Loads stored messages for the user; an id of 0 or below loads them with -1.
	 */
	public static void initRoarAllMsg(int aUserId) {
		JJLog.i("RoarActivity", "initRoarAllMsg IN, aUserId=" + aUserId);
		setMyUserID(aUserId);

		// 从数据库中读取数据
		if (aUserId > 0) {
			// Roar, group and group-discussion messages are loaded in that order.
			RoarDataAdapter.getInstance().initRoarMsg(aUserId);
			RoarDataAdapter.getInstance().initRoarGroupMsg(aUserId);
			RoarDataAdapter.getInstance().initRoarGroupDisMsg(aUserId);
		} else {
			RoarDataAdapter.getInstance().initRoarMsg(-1);
			RoarDataAdapter.getInstance().initRoarGroupMsg(-1);
			RoarDataAdapter.getInstance().initRoarGroupDisMsg(-1);
		}
	}
	
	/**
	 * Classifies the message by substring and stores it with the matching adapter method; true
	 * means something new was saved. Strings of length 2 or less are ignored.
	 */
	public static boolean handleRoarConfigControllerMsg(String xml){
		boolean b_haveNewMessge = false;
		// Needs more than 2 characters; null counts as nothing new.
		if (null != xml && 2 < xml.length()) {
			// Substring tests match prefixes, so "type":21 also lands in this first branch, and
			// "type":30 lands in the type 3 branch.
			if (xml.contains("\"type\":2")
					|| xml.contains("\"type\":101")
					|| xml.contains("\"type\":201")) {
				JJLog.i("RoarActivity", "handleMessage IN, paoxiao");
				// 排车消息写库
				if (RoarDataAdapter.getInstance().saveRoarMessage(xml)) {
					b_haveNewMessge = true;
				}
			} else if (xml.contains("\"type\":3")) {
				JJLog.i("RoarActivity", "handleMessage IN, paoxiao group");
				// 水吧群组留言消息 写库
				if (RoarDataAdapter.getInstance().saveRoarGroupMessage(xml)) {
					b_haveNewMessge = true;
				}
			} else if (xml.contains("\"type\":4")) {
				JJLog.i("RoarActivity", "handleMessage IN, paoxiao group message");
				// 水吧群组讨论消息（类型 4）
				// 水吧讨论信息， 写库
				if (RoarDataAdapter.getInstance().saveRoarGroupDisMessage(xml)) {
					b_haveNewMessge = true;
				}
			} else if (xml.contains("<type>1")) {
				// Private messages are recognised but not stored.
				JJLog.i("RoarActivity", "handleMessage IN, sixin");
				// 私信消息不处理
			}
		}
		return b_haveNewMessge;
	}

	/**
	 * 事件转发
	 */
	private void dispatchEvent(JJEvent event) {
		// Only forwards to handleEvent.
		handleEvent(event);
	}
	


	/**
	 * Parses the reply text into a typed ack and handles it by class: list replies update
	 * RoarData, and most replies also send an event to the top view.
	 */
	public void handleRoarHttpAck(String strAckMsg) {		
		// param returns the ack subclass that matches the reply.
		CPRoarAck cp = CPRoarUtil.param(strAckMsg);
			if (cp instanceof CPRoarGetAck) {
			JJLog.i("RoarActivity",
					"handleMessage IN, PaoxiaoAckMsg, CPRoarGetAck");
			CPRoarGetAck ack = (CPRoarGetAck) cp;
			if (ack != null) {
				int type = ack.getType();
				if (ack.isSuccess()) {

					// reply-style query types
					if (type == 30
							|| type == 31
							|| type == 33
							|| type == 32
							|| type == 42
							) {
						// Reply-style results: the entry with floor 0 is the original post, stored
						// as lord info; every other floor becomes a reply bean.
						JJLog.i("RoarActivity",
								"handleMessage IN, Reply");
						List<CPRoarGetAck.Data> datas = ack
								.getDatas();
						List<RoarReplyInfoBean> list = new ArrayList<RoarReplyInfoBean>();
						if (null != datas && datas.size() > 0) {
							Iterator<CPRoarGetAck.Data> iter = datas
									.iterator();
							while (iter.hasNext()) {
								CPRoarGetAck.Data item = iter.next();
								// Floor 0 is the original post and is not added to the reply list.
								if (item.getFloor() == 0) {
									// 楼主信息
									
									{
										RoarInfoBean bean = new RoarInfoBean();
										byte []b =null;
										String tempContent = item.getContent();
										if(tempContent==null)
										{
											b = new byte[0];
										}
										else
										{
											b = tempContent.getBytes();
										}
										
										// strip a trailing NUL byte
										if(b!=null&&b.length>1&&b[b.length-1]==0)
										{
											// Capacity length-1 matters because buffer returns the
											// backing array, which then has exactly the content
											// bytes; "ab" plus a NUL becomes "ab", while a lone
											// NUL byte is kept.
											ByteArrayBuffer bf = new ByteArrayBuffer(b.length-1);
											bf.append(b, 0, b.length-1);
											b = bf.buffer();
										}
										String content = new String(b);

										bean.setPostID(item
												.getPost_id());
										bean.setUserID(item
												.getUserid());
										bean.setNickName(item
												.getUsername());
										bean.setContent(content);
										bean.setcTime(item
												.getCtime());
										bean.setReplyCount(item
												.getReply());
										bean.setAgreeNum(item
												.getAgree());
										bean.setDisagreeNum(item
												.getDisagree());
										bean.setNewsPic(item
												.getNewsPic());
										bean
												.setThembPic(item
														.getThumbPic());
										RoarData.getInstance()
												.setLordInfo(bean);
									
									}
								} else {
									RoarReplyInfoBean bean = new RoarReplyInfoBean();
									// Same NUL stripping as above, for reply content.
									byte[]b = (item.getContent() == null ? "" : item.getContent()).getBytes();
									if(b!=null&&b.length>1 && b[b.length-1]==0)
									{
										ByteArrayBuffer bf = new ByteArrayBuffer(b.length-1);
										bf.append(b, 0, b.length-1);
										b = bf.buffer();
									}
									String content = new String(b);
									bean.setFloor(item.getFloor());
									bean.setNickName(item.getRepposter_name());
									bean.setContent(content);
									bean.setTime(item.getCtime());
									bean.setTop(item.getTop());
									bean.setAssess(item.getAssess());
									bean.setId(item.getId());
									bean.setUserId(item.getRepposter_id());

									list.add(bean);
								}
							}
						}

						{
							RoarReplyInfo info = RoarData.getInstance()
									.getRoarReplyInfo();
							if (null != info) {
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, RoarReplyInfo type = "
														+ type);
							}

							boolean isNew=false;
							
							// Page 1, begin id 0 or no stored info starts a new reply list;
							// otherwise this page is added to the existing one.
							if ((ack.getPage() == 1
									|| ack.getBeginId() == 0
									|| null == info)) {
								isNew=true;
							}

							// A new list replaces the one in RoarData before the page is added.
							if(isNew)
							{
								JJLog.i( "RoarActivity","handleMessage IN, new RoarReplyInfo()");
								info = new RoarReplyInfo();
								RoarData.getInstance()
										.setRoarReplyInfo(info);
			
								info.setAddReplayInfoListFlag(false);
							}
							
							// Paging fields are updated every time, whether the list is new or
							// continued.
							info.setCurPage(ack.getPage());
							info.setPageCount(ack.getPages());
							info.setReplyCount(ack.getReplycount());
							info.setPostId(ack.getHostPostId());

							// 添加新的评论列表项
							{

								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, Reply getEndid = "
														+ ack
																.getEndid()
														+ ", getBeginId="
														+ ack
																.getBeginId()
														+ ", pages = "
														+ ack
																.getPages());

								info.setEndId(ack.getEndid());
								info.setBeginId(ack.getBeginId());

								// The page number chooses where the replies go in the stored list.
								info.addRoarInfoList(ack.getPage(),
										list);

							}
						}
					} else if (type == 40) {
						// News categories (type 40) replace the category list; a new page info is
						// made under the same conditions as for replies.
						JJLog
								.i("RoarActivity",
										"handleMessage IN, news category");
						List<CPRoarGetAck.Data> datas = ack
								.getDatas();
						List<RoarNewsCatagoryBean> list = new ArrayList<RoarNewsCatagoryBean>();
						if (null != datas && datas.size() > 0) {
							Iterator<CPRoarGetAck.Data> iter = datas
									.iterator();
							while (iter.hasNext()) {
								CPRoarGetAck.Data item = iter.next();
								RoarNewsCatagoryBean newsCat = new RoarNewsCatagoryBean();

								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, news category item.getCatId() = "
														+ item
																.getCatId()
														+ " "
														+ item
																.getCatName());
								newsCat.setCatID(item.getCatId());
								newsCat.setName(item.getCatName());
								newsCat.setSort(item.getCatSort());
								list.add(newsCat);
							}
						}

						{
							boolean isNew=false;
							RoarPageInfo info = RoarData
									.getInstance().getRoarPageInfo();
							if (null != info) {
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, roar type = "
														+ type
														+ ", info.getType()="
														+ info.getType());
							}

							// 添加新的列表项
							if ((ack.getPage() == 1
									|| ack.getBeginId() == 0 || null == info)) {
								// A new page info records type 40, which handleEvent checks to
								// route the categories.
								isNew=true;
							} 
							
							if(isNew)
							{
								JJLog
								.i(
										"RoarActivity",
										"handleMessage IN, new RoarPageInfo()");
								info = new RoarPageInfo();
								RoarData.getInstance().setRoarPageInfo(
										info);
								info.setType(type);

								info.setAddReplayInfoListFlag(false);
							}
							
							// The list replaces the old one even on an existing page info.
							info.setRoarCatagoryList(list);
						}
					} else {
						// All other types are roar, glory or news lists; each item becomes a
						// RoarInfoBean.
						List<CPRoarGetAck.Data> datas = ack
								.getDatas();
						List<RoarInfoBean> roarInfoList = new ArrayList<RoarInfoBean>();
						if (null != datas) {
							Iterator<CPRoarGetAck.Data> iter = datas
									.iterator();
							// Index is the position within this reply only and restarts at 0 on
							// each page.
							int index = 0;
							while (iter.hasNext()) {
								CPRoarGetAck.Data item = iter.next();
								RoarInfoBean roarInfo = new RoarInfoBean();

								roarInfo.setPostID(item.getId());
								roarInfo.setUserID(item.getUserid());
								roarInfo.setNickName(item
										.getUsername());
								roarInfo.setNewsPic(item.getNewsPic());
								roarInfo.setThembPic(item
										.getThumbPic());
								roarInfo.setNewsID(item.getNewsId());
								roarInfo
										.setTypeName(item
												.getTypeName());
								roarInfo
										.setTypeFlag(item
												.getTypeFlag());
								roarInfo.setElite(item
										.getElite());
								roarInfo.setRswitch(item
										.getRSwitch());
								roarInfo.setVoiceLong(item
										.getVoiceLong());
								roarInfo.setVoiceName(item
										.getVoiceName());				
								
								byte []b =null;
								String tempContent = item.getContent();
								if(tempContent==null)
								{
									b = new byte[0];
								}
								else
								{
									b = tempContent.getBytes();
								}
								
								if(b!=null&&b.length>1&&b[b.length-1]==0)
								{
									ByteArrayBuffer bf = new ByteArrayBuffer(b.length-1);
									bf.append(b, 0, b.length-1);
									b = bf.buffer();
								}
								String content = new String(b);

								roarInfo.setContent(content);
								
								roarInfo.setAgreeNum(item
										.getAgree());
								roarInfo.setDisagreeNum(item
										.getDisagree());
								roarInfo.setcTime(item
										.getCtime());
								roarInfo.setmTime(item
										.getMtime());
								roarInfo.setFlag(item.getTop());
								roarInfo.setIndex(index);
								roarInfo.setReplyCount(item
										.getReply());
								roarInfoList.add(roarInfo);
								index++;
								
							}
						}

						{
							boolean isNew=false;
							RoarPageInfo info = RoarData
									.getInstance().getRoarPageInfo();
							if (null != info) {
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, roar type = "
														+ type
														+ ", info.getType()="
														+ info.getType());
							}

							// A different type also starts a new page info, so pages of different
							// lists are never mixed; unlike replies, a begin id of 0 does not.
							if ((ack.getPage() == 1
									|| info==null||info.getType() != type)) {

								isNew=true;
							}
							
							if(isNew)
							{
								JJLog
								.i(
										"RoarActivity",
										"handleMessage IN, new RoarPageInfo()");
								info = new RoarPageInfo();
								RoarData.getInstance().setRoarPageInfo(
										info);
								info.setType(type);

								info.setAddReplayInfoListFlag(false);
							}
							
							// The image address is refreshed with every page.
							info.setRoarImgAddress(ack.getImgAddress());
							info.setPage(ack.getPage());
							info.setPageCount(ack.getPages());

							// 添加新的列表项

							{
								JJLog
										.i(
												"RoarActivity",
												"handleMessage IN, roar nMinTime = "
														+ ack.getEndid()
														+ ", nMaxTime="
														+ ack.getBeginId()
														+ ",pages = "
														+ ack.getPages()
														+ ", imgaddress = "
														+ ack.getImgAddress());

								info.setEndId(ack
										.getEndid());
								info.setBeginId(ack
										.getBeginId());

								// The page is stored under its page number in the current page
								// info.
								info.addRoarInfoList(ack.getPage(),
										roarInfoList);

							}
						}
					}
				}
				

				// The event is sent whether or not the request succeeded, with ret 0 or the server
				// code and message.
				RoarInfoChangedEvent event = new RoarInfoChangedEvent();
				event.setType(type);
				event.setMsgId(ack.getMarkId());
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}

				
				dispatchEvent(event);
				
			}
		} else if (cp instanceof CPRoarFeedbackAck) {
			// 反馈接口
			CPRoarFeedbackAck ack = (CPRoarFeedbackAck) cp;
			// The allow value is only read on success.
			if (ack != null) {
                RoarFeedBackEvent event = new RoarFeedBackEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
					// getDatas must be non-null on a successful ack.
					event.setAllow(ack.getDatas().getAllow());
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				
				
				dispatchEvent(event);
				
			}
		} else if (cp instanceof CPRoarGetUserInfoAck) {
			// Sends one event per data item and none when the list is empty.
			CPRoarGetUserInfoAck ack = (CPRoarGetUserInfoAck) cp;
			if (ack != null) {
				List<CPRoarGetUserInfoAck.Data> datas = ack
						.getDatas();
				if (datas != null && datas.size() > 0) {
					Iterator<CPRoarGetUserInfoAck.Data> iter = datas.iterator();
					// handleEvent copies each item's counters into this activity.
					while (iter.hasNext()) {
						CPRoarGetUserInfoAck.Data item = iter.next();
						RoarGetUserInfoEvent event = new RoarGetUserInfoEvent();
						event.setRoar(item.getRoar());
						event.setGlory(item.getGlory());
						event.setQiushi(item.getQiushi());
						event.setOffice(item.getOffice());
						event.setGroup(item.getGroup());
						dispatchEvent(event);
					}
				}
			}
		} else if (cp instanceof CPRoarDeleteAck) {
			CPRoarDeleteAck ack = (CPRoarDeleteAck) cp;
			if (ack != null) {
                RoarDeleteEvent event = new RoarDeleteEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());  
				}
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetGroupListAck){
			// Group list pages are merged into the group page info the same way roar pages are.
			CPRoarGetGroupListAck ack = (CPRoarGetGroupListAck) cp;
			List<RoarGroupInfoBean> groupInfoList = new ArrayList<RoarGroupInfoBean>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetGroupListAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetGroupListAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetGroupListAck.Data nData = it.next();
								RoarGroupInfoBean groupInfo = new RoarGroupInfoBean();
								groupInfo.setGroupId(nData.getGroupId());
								groupInfo.setGroupName(nData.getGroupName());
								groupInfo.setUserId(nData.getUserid());
								groupInfo.setUserName(nData.getUserName());
								groupInfo.setCreateDate(nData.getCreateDate());
								groupInfo.setCreateTime(nData.getCreateTime());
								groupInfo.setIntroduce(nData.getIntroduce());
								groupInfo.setLevel(nData.getLevel());
								groupInfo.setAllow(nData.getAllow());
								groupInfo.setState(nData.getState());
								groupInfo.setFilter(nData.getFilter());
								groupInfo.setNum(nData.getNum());
								groupInfo.setNotice(nData.getNotice());
								groupInfo.setAdd(nData.getAdd());
								groupInfoList.add(groupInfo);
							}
						}
					}
					
					RoarGroupPageInfo info = RoarData.getInstance().getRoarGroupPageInfo();
					if(null != info){
						JJLog.i("RoarActivity","handleMessage IN, CPRoarGetGroupListAck info != null");
					}
					// Page 1 or below, no stored info, or an empty page starts a new info; so an
					// empty page 3 leaves a fresh info holding page 3 and no items.
					if (ack.getCurPage() <= 1 || info==null
					|| (null != nDatas && nDatas.size() == 0)) {
						JJLog.i("RoarActivity","handleMessage IN, new RoarGroupPageInfo()");
						info = new RoarGroupPageInfo();
						RoarData.getInstance().setRoarGroupPageInfo(info);
						info.setAddInfoListFlag(false);
					}
					info.setPage(ack.getCurPage());
					info.setPageCount(ack.getpages());
					info.addRoarGroupInfoList(ack.getCurPage(), groupInfoList);
				}
				
				// The event is sent on failure too, carrying the code and message.
				RoarGroupChangeInfoEvent event = new RoarGroupChangeInfoEvent();
				event.setSuccess(ack.isSuccess());
				event.setMsg(ack.getMsg());
				event.setCode(ack.getCode());
				
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGroupCommonAck){
			CPRoarGroupCommonAck ack = (CPRoarGroupCommonAck) cp;
			if (ack != null) {
				RoarGroupCommonEvent event = new RoarGroupCommonEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarApplyGroupAck){
			CPRoarApplyGroupAck ack = (CPRoarApplyGroupAck) cp;
			if (ack != null) {
				RoarApplyGroupEvent event = new RoarApplyGroupEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
					event.setGroupId(ack.getGroupId());
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetMemberListAck){
			// Member pages follow the same merge rules as group pages.
			CPRoarGetMemberListAck ack = (CPRoarGetMemberListAck) cp;
			List<RoarGroupMemberInfoBean> memberInfoList = new ArrayList<RoarGroupMemberInfoBean>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetMemberListAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetMemberListAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetMemberListAck.Data nData = it.next();
								RoarGroupMemberInfoBean memberInfo = new RoarGroupMemberInfoBean();
								memberInfo.setGroupId(nData.getGroupId());
								memberInfo.setGroupName(nData.getGroupName());
								memberInfo.setUserId(nData.getUserid());
								memberInfo.setUserName(nData.getUserName());
								memberInfoList.add(memberInfo);
							}
						}
					}
					
					RoarGroupMemberPageInfo info = RoarData.getInstance().getRoarGroupMemberPageInfo();
					if(null != info){
						JJLog.i("RoarActivity","handleMessage IN, CPRoarGetGroupListAck info != null");
					}
					// An empty page resets the member list, as with groups.
					if (ack.getCurPage() <= 1 || info==null
					|| (null != nDatas && nDatas.size() == 0)) {
						JJLog.i("RoarActivity","handleMessage IN, new RoarGroupPageInfo()");
						info = new RoarGroupMemberPageInfo();
						RoarData.getInstance().setRoarGroupMemberPageInfo(info);
						info.setAddInfoListFlag(false);
					}
					info.setPage(ack.getCurPage());
					info.setPageCount(ack.getpages());
					info.addRoarGroupMemberInfoList(ack.getCurPage(), memberInfoList);
				}
				
				RoarGroupMemberChangeInfoEvent event = new RoarGroupMemberChangeInfoEvent();
				event.setSuccess(ack.isSuccess());
				event.setMsg(ack.getMsg());
				event.setCode(ack.getCode());
				
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetGroupInfoAck){
			// Group details are passed in the event rather than stored in RoarData.
			CPRoarGetGroupInfoAck ack = (CPRoarGetGroupInfoAck) cp;
			List<RoarGroupInfoBean> groupInfoList = new ArrayList<RoarGroupInfoBean>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetGroupInfoAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetGroupInfoAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetGroupInfoAck.Data nData = it.next();
								RoarGroupInfoBean groupInfo = new RoarGroupInfoBean();
								groupInfo.setGroupId(nData.getGroupId());
								groupInfo.setGroupName(nData.getGroupName());
								groupInfo.setUserId(nData.getUserid());
								groupInfo.setUserName(nData.getUserName());
								groupInfo.setCreateDate(nData.getCreateDate());
								groupInfo.setCreateTime(nData.getCreateTime());
								groupInfo.setIntroduce(nData.getIntroduce());
								groupInfo.setLevel(nData.getLevel());
								groupInfo.setAllow(nData.getAllow());
								groupInfo.setState(nData.getState());
								groupInfo.setFilter(nData.getFilter());
								groupInfo.setNum(nData.getNum());
								groupInfo.setNotice(nData.getNotice());
								groupInfo.setAdd(nData.getAdd());
								groupInfoList.add(groupInfo);
							}
						}
					}
				}
				
				
				RoarGroupDetailInfoEvent event = new RoarGroupDetailInfoEvent();
				event.setSuccess(ack.isSuccess());
				event.setMsg(ack.getMsg());
				event.setCode(ack.getCode());
				// An unsuccessful ack sends an empty list.
				event.setRoarGroupDetailInfoList(groupInfoList);
				dispatchEvent(event);
			}
		} else if(cp instanceof CPRoarGetSearchAck){
			// Search results go into the separate search page info, so the main list is untouched.
			CPRoarGetSearchAck ack = (CPRoarGetSearchAck) cp;
			if (ack != null) {
				List<CPRoarGetSearchAck.Data> datas = ack
						.getDatas();
				List<RoarInfoBean> roarInfoList = new ArrayList<RoarInfoBean>();
				if (null != datas && datas.size() > 0) {
					Iterator<CPRoarGetSearchAck.Data> iter = datas
							.iterator();
					int index = 0;
					while (iter.hasNext()) {
						CPRoarGetSearchAck.Data item = iter.next();
						RoarInfoBean roarInfo = new RoarInfoBean();

						roarInfo.setPostID(item.getId());
						roarInfo.setUserID(item.getUserid());
						roarInfo.setNickName(item.getUsername());
						roarInfo.setsTime(item.getCtime());
		
						byte []bs =null;
						String tempContent = item.getContent();
						if(tempContent==null)
						{
							bs = new byte[0];
						}
						else
						{
							bs = tempContent.getBytes();
						}
						
						if(bs!=null&&bs.length>1&&bs[bs.length-1]==0)
						{
							ByteArrayBuffer bf = new ByteArrayBuffer(bs.length-1);
							bf.append(bs, 0, bs.length-1);
							bs = bf.buffer();
						}
						String content = new String(bs);

						roarInfo.setContent(content);
						roarInfo.setIndex(index);
						roarInfoList.add(roarInfo);
						index++;
					}
				}

				// Search
				boolean isNew=false;
				
				// A new search info is made on page 1 or below, when none is stored, or for an
				// empty page.
				RoarPageInfo info = RoarData.getInstance()
				.getSearchRoarPageInfo();
				// 添加新的列表项
				if (ack.getPage() <= 1 || info==null||(null		!= datas
						&& datas.size() == 0)) {

					isNew=true;
				}
				if(isNew)
				{
					JJLog
					.i(
							"RoarActivity",
							"handleMessage IN, new RoarPageInfo()");
					info = new RoarPageInfo();
					RoarData.getInstance().setSearchRoarPageInfo(
							info);
					info.setAddReplayInfoListFlag(false);
				}
				info.setPage(ack.getPage());
				info.setPageCount(ack.getPages());

				JJLog
						.i(
								"RoarActivity",
								"handleMessage IN, roar,pages = "
										+ ack.getPages());

				info.addRoarInfoList(ack.getPage(),
						roarInfoList);

			}
			
			RoarInfoChangedEvent event = new RoarInfoChangedEvent();
			event.setMsgId(ack.getMarkId());
			if (ack.isSuccess()) {
				event.setRet(0);
			} else {
				event.setRet(ack.getCode());
				event.setReason(ack.getMsg());
			}
			dispatchEvent(event);
		} else if(cp instanceof CPRoarGetSdkCloudAck){
			// Each data item's credentials are passed to writeProperties in turn.
			CPRoarGetSdkCloudAck ack = (CPRoarGetSdkCloudAck) cp;
			if (ack != null) {
				List<CPRoarGetSdkCloudAck.Data> datas = ack
						.getDatas();
				if (datas != null && datas.size() > 0) {
					Iterator<CPRoarGetSdkCloudAck.Data> iter = datas.iterator();
					while (iter.hasNext()) {
						CPRoarGetSdkCloudAck.Data item = iter.next();
						// These values are the sub account and token that getRoarOfflineCloudReq
						// later checks.
						CCPConfig.writeProperties(item.getSubAccountSid(), item.getSubToken(), item.getVoipAccount(), item.getVoipPwd());
					}
				}
			}
			
			RoarGroupSdkCloudEvent event = new RoarGroupSdkCloudEvent();
			event.setMsgId(ack.getMarkId());
			if (ack.isSuccess()) {
				event.setRet(0);
			} else {
				event.setRet(ack.getCode());
				event.setReason(ack.getMsg());
			}
			dispatchEvent(event);
		} else if(cp instanceof CPRoarGetAppConfigAck){
			JJLog
			.i(
					"RoarActivity",
					"handleMessage IN, CPRoarGetAppConfigAck");
			
			// Passes server and account settings to CCPConfig; no event is sent for this ack.
			CPRoarGetAppConfigAck ack = (CPRoarGetAppConfigAck) cp;
			if (ack != null) {
				JJLog
				.i(
						"RoarActivity",
						"handleMessage IN, CPRoarGetAppConfigAck 2");
				List<CPRoarGetAppConfigAck.Data> datas = ack.getDatas();
				if (datas != null && datas.size() > 0) {
					JJLog
					.i(
							"RoarActivity",
							"handleMessage IN, CPRoarGetAppConfigAck 3");
					Iterator<CPRoarGetAppConfigAck.Data> iter = datas.iterator();
					while (iter.hasNext()) {
						JJLog
						.i(
								"RoarActivity",
								"handleMessage IN, CPRoarGetAppConfigAck 4");
						CPRoarGetAppConfigAck.Data item = iter.next();
						CCPConfig.getAppConfigInfo(item.getServer(), item.getPort(), item.getAppId(), item.getAccontSid(), item.getAccountToken(), item.getVoip(), 
								item.getAgentServer(), item.getAgentPort(), item.getUploadServer(), item.getUploadPort(), item.getSoftVersion(), item.getOfflineMsgUrl());
					}
				}
			}
		} else if(cp instanceof CPRoarGetOfflineCloudAck){
			// The stored list is replaced even when unsuccessful; an empty list then makes
			// getRoarBarMsgNum count only locally unread messages.
			CPRoarGetOfflineCloudAck ack = (CPRoarGetOfflineCloudAck) cp;
			List<RoarOfflineCcpInfo> offlineCcpInfoList = new ArrayList<RoarOfflineCcpInfo>();
			if (ack != null) {
				if(ack.isSuccess()){
					List<CPRoarGetOfflineCloudAck.Data> nDatas = ack.getDatas();
					if(null != nDatas && nDatas.size() > 0){
						synchronized(nDatas){
							Iterator<CPRoarGetOfflineCloudAck.Data> it = nDatas.iterator();
							while (it.hasNext()) {
								CPRoarGetOfflineCloudAck.Data nData = it.next();
								RoarOfflineCcpInfo offlineCcpInfo = new RoarOfflineCcpInfo();
								offlineCcpInfo.setGroupId(nData.getGroupId());
								offlineCcpInfo.setCount(nData.getCount());
								offlineCcpInfoList.add(offlineCcpInfo);
							}
						}
					}
				}
				// Replaces the stored offline counts whether or not the ack succeeded.
				RoarData.getInstance().setRoarOfflineCCpInfo(offlineCcpInfoList);
			}
		} else if (cp instanceof CPRoarTwAssessAck) {
			// Rating replies report the same ret and reason pair as the other acks.
			CPRoarTwAssessAck ack = (CPRoarTwAssessAck) cp;
			if (ack != null) {
                RoarTwAccessEvent event = new RoarTwAccessEvent();
				if (ack.isSuccess()) {
					event.setRet(0);
				} else {
					event.setRet(ack.getCode());
					event.setReason(ack.getMsg());
				}
				dispatchEvent(event);
			}
		}
	}
	
	



	/**
	 * 处理http获取appconfig返回的结果，发送appconfig请求到CCP
	 * 
	 * @param strAckMsg
	 */
	public static void handleRoarAppConfigHttpAck(String strAckMsg) {
		// Handles an app-config reply that arrives without a request sent from here; its config is
		// passed to CCPConfig and no event is sent.
		JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck in");

		try {
			// A missing "markid" key throws, and the exception is logged; parsing below is
			// attempted anyway.
			JSONObject jsonObject = new JSONObject(strAckMsg);
			int iMarkId = jsonObject.getInt("markid");
			CPRoarGetAppConfigReq cpRoarGetAppConfigReq = new CPRoarGetAppConfigReq();

			byte packageId = 1;
			cpRoarGetAppConfigReq.setPackageId(packageId);
			// The config request is registered under the reply's own mark id, the same pairing
			// askCommonHttpStrReq sets up before sending.
			CPRoarUtil.addWaitMsg(iMarkId, cpRoarGetAppConfigReq);
			JJLog.i("RoarActivity", "handleMessage IN, markId=" + iMarkId);
		} catch (Exception ex) {
			JJLog.e("RoarActivity", "param, msg=" + ex.getMessage());
			ex.printStackTrace();
		}

		// Parsing comes after registration, so the waiting request is in place when param runs.
		CPRoarAck cpRoarAck = CPRoarUtil.param(strAckMsg);
		if (cpRoarAck instanceof CPRoarGetAppConfigAck) {
			JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck");
			CPRoarGetAppConfigAck appConfigAck = (CPRoarGetAppConfigAck) cpRoarAck;
			if (appConfigAck != null) {
				JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck 2");
				List<CPRoarGetAppConfigAck.Data> configDatas = appConfigAck
						.getDatas();
				if (configDatas != null && configDatas.size() > 0) {
					JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck 3");
					Iterator<CPRoarGetAppConfigAck.Data> it = configDatas
							.iterator();
					while (it.hasNext()) {
						JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck 4");
						CPRoarGetAppConfigAck.Data data = it.next();
						// 业务服务器
						CCPConfig.getAppConfigInfo(data.getServer(),
								data.getPort(), data.getAppId(),
								data.getAccontSid(), data.getAccountToken(),
								data.getVoip(), data.getAgentServer(),
								data.getAgentPort(), data.getUploadServer(),
								data.getUploadPort(), data.getSoftVersion(),
								data.getOfflineMsgUrl());
					}
				}
			}
		}

	}

	/**
	 * Runs the HTTP fetch in the background and handles the result on the UI thread.
	 */
	class IMOfflineMsgNumyncTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// sendRoarOfflineCloud blocks on network I/O, which is why it runs here.
			return sendRoarOfflineCloud();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			JJLog.i("RoarActivity", "IMOfflineMsgNumyncTask 2");
			// A null or empty result changes nothing and sends no event.
			if (result != null && !"".equals(result)) {
				getRoarOfflineCloud(result);
				handleEvent(new NotifyMsgUpdate());
			}
		}

		/**
		 * Status code 1 replaces the stored counts; any other status or a JSON error leaves them
		 * unchanged.
		 */
		private void getRoarOfflineCloud(String strOfflineMsgNum) {
			if (JJLog.DEBUG_ON) {
				JJLog.d("Test", "getRoarOfflineCloud, strOfflineMsgNum="
						+ strOfflineMsgNum);
			}

			if (strOfflineMsgNum != null) {
				List<RoarOfflineCcpInfo> offlineCcpInfoList = new ArrayList<RoarOfflineCcpInfo>();
				try {
					JSONObject jsonObject = new JSONObject(strOfflineMsgNum);
					RoarIMOfflineMsgNumAck ack = new RoarIMOfflineMsgNumAck(
							jsonObject);
					JJLog.i("RoarActivity","getOfflineMsg,ack.getStatusCode()="+ ack.getStatusCode());
					// Only status 1 is treated as success.
					if (1 == ack.getStatusCode()) {
						List<RoarIMOfflineMsgNumAck.OfflineMsgNum> offlineMsgNums = ack
								.getOfflineMsgNum();
						int nDataNum = offlineMsgNums.size();
						JJLog.i("RoarActivity", "getOfflineMsg,nDataNum="+ nDataNum);
						if (offlineMsgNums != null && nDataNum > 0) {
							synchronized (offlineMsgNums) {
								for (RoarIMOfflineMsgNumAck.OfflineMsgNum data : offlineMsgNums) {
									RoarOfflineCcpInfo offlineCcpInfo = new RoarOfflineCcpInfo();
									offlineCcpInfo.setGroupId(data.getGroupId());
									offlineCcpInfo.setCount(data.getCount());
									offlineCcpInfoList
											.add(offlineCcpInfo);
								}

							}
						}

						// Replaced even when the server returned no groups.
						RoarData.getInstance().setRoarOfflineCCpInfo(
								offlineCcpInfoList);

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}



	/**
	 * Accumulated press count of one post; the entries are sent and cleared by
	 * sendRoarItemPressStatReq.
	 */
	class RoarItemPressStat {
		private int m_nPostID;
		private int m_nPressNum;
        /**
         * A new entry starts with post 0 and no presses until the setters run.
         */
        RoarItemPressStat(){
            m_nPostID = 0;
            m_nPressNum = 0;
        }

		/**
		 * @return the m_nPressNum
		 */
		public int getPressNum() {
			return m_nPressNum;
		}

		/**
		 * @param pressNum
		 *            Press num
		 */
		public void setPressNum(int pressNum) {
			this.m_nPressNum = pressNum;
		}

		/**
		 * @return the m_nPostID
		 */
		public int getPostID() {
			return m_nPostID;
		}

		/**
		 * @param postID
		 *            ID of post
		 */
		public void setPostID(int postID) {
			this.m_nPostID = postID;
		}

	}


}
