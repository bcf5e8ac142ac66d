package roar.jj;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.hisun.phone.core.voice.CCPCall;
import com.hisun.phone.core.voice.model.im.InstanceMsg;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import plugin.jj.component.JJPluginActivity;
import roar.jj.mobile.common.RoarGroupItemData;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.mobile.cpp.CCPSqliteManager;
import roar.jj.mobile.cpp.CCPUtil;
import roar.jj.mobile.cpp.IMChatMessageDetail;
import roar.jj.mobile.cpp.VoiceHelper;
import roar.jj.mobile.util.ByteBuffer;
import roar.jj.mobile.util.CrashHandler;
import roar.jj.mobile.util.MD5Util;
import roar.jj.mobile.viewstack.RoarViewStack;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.log.JJLog;

public class RoarActivity extends JJPluginActivity{
	// context
	private static Context m_Context = null;
	private boolean m_bFirstFlag = false;
	private RoarViewStack m_RoarViewStack = new RoarViewStack();
	//
	List<RoarGroupItemData> m_GroupItemData = new ArrayList<RoarGroupItemData>();	//接口 组群列表
	//
	private int m_nGroupIndexOfCurPage = 0;							//接口 当前选中的组群item在整个组群列表中的index
	//
	public int m_nGroupCurAction = 0;								//接口 当前的操作
	private int m_nSendGroupActionJustNowFlag = 0;					//接口
	//
	//接口 从群提醒中点击进入
	//
	private int m_nGroupRemindSelectGroupId = 0;
	//
	private boolean m_bIsFromGroupRemind = false;			//接口
	private boolean m_bIsFromSearchFlag = false;			//接口,查找群
	//
	private boolean m_bEnterAudioReplyFlag = false;
	private boolean m_bFirstEnterAudioReplyFlag = false;
	//
	private String m_StrOfflineTimesTamp = null;//接口
	//
	private boolean isConnect = false;			//接口,网络状态

	//接口，获取组群提醒小红点数冒泡总数
	public static int getRoarBarMsgNum(){
		int nBarMsgNum = 0;
		if(1 == getRoarGroupThirdVer())
		{
			List<RoarOfflineCcpInfo> m_nRoarOfflineCCpInfo = RoarData.getInstance().getRoarOfflineCCpInfo();
			List<IMChatMessageDetail> rIMChatMessageDetailInfo = null;
			int nUnreadNumRealTime = 0,index=0;
			
			index = m_nRoarOfflineCCpInfo.size();
			for(int i = 0;i < index;++i)
			{
				nBarMsgNum += m_nRoarOfflineCCpInfo.get(i).getCount();
							try {
								rIMChatMessageDetailInfo = CCPSqliteManager.getInstance()
								.queryMessageUnSkimedInfoByBySessionId("G"+CCPConfig.VOIP_HEADER+m_nRoarOfflineCCpInfo.get(i).getGroupId());
								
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
			nBarMsgNum = nBarMsgNum + nUnreadNumRealTime;
		}
		return nBarMsgNum;
	}
	//接口 当前时间字符串
	public String getDateCreate(){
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
		String final_value = null;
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
		
		if(getRoarGroupOfflineTimesTamp() == null)
			strUri = URL.toString()+"uid="+getMyUserID()+"&subAccountSid="+CCPConfig.Sub_Account+"&subToken="+CCPConfig.Sub_Token+"&key="+ParamStrMD5;
		else
		{
			try {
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

		try {
			HttpGet request = new HttpGet(strUri);
			HttpClient client = new DefaultHttpClient();
			HttpParams httpParams = client.getParams();
			if (httpParams != null) {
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
				while ((lenth = net_stream.read(bt)) > 0) {
					bb.addBytes(bt, 0, lenth);
				}
				net_stream.close();
			}

			JJLog.d("RoarActivity", "sendRoarOfflineCloud, final="+ new String(
					bb.getBytes(),Charset.forName("GBK").name()));

			final_value = new String(bb.getBytes(),Charset.forName("GBK").name());
		} catch (Exception ex) {
			if (JJLog.DEBUG_ON)
				JJLog.e("RoarActivity", "postUrl, e="+ex.getMessage());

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
		RoarActivity a_Activity = getRoarActivity();
		if(a_Activity != null)
			exitRoar();
	}
	
	
	
    
    //平台语音识别
    private RecognizerDialog iatDialog;
	public void showIatDialog(SharedPreferences mSharedPreferences, RecognizerDialogListener recognizeListener,String a_Area){
    	String Id = "YOUR_IFLYTEK_APP_ID_DEFAULT";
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
		String engine = mSharedPreferences.getString("iat_engine", "sms");
		String area = a_Area;
		// 设置引擎与语言区域
		iatDialog.setEngine(engine, area, null);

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
	boolean isChecknet = false;
	public boolean isChecknet() {
		return isChecknet;
	}
	public void setChecknet(boolean isChecknet) {
		this.isChecknet = isChecknet;
	}

	//初始化容联后台
	private VoiceHelper voiceHelper;
	private File vStore;

    public void initCrashHandler(){
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext(),getGameID());
    }

    public void initSQLiteManager(){
        CCPSqliteManager.getInstance();
    }

	public void initFileStore(){
		if(!CCPUtil.isExistExternalStore()){
			prompt(m_Context,getString(R.string.roar_media_ejected));	
		}else {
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
		if(vStore == null || !vStore.exists()){
			initFileStore();
		}
		return vStore;
	}

	/**
	 * 初始化VoiceHelper
	 */
	public void initVoiceHelper(Handler handler){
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
	
    public String getUser_Agent(){
    	String ua = "Android;"+getOSVersion()+";"+getVersion()+";"+getVendor()+"-"+getDevice();
    	return ua;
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
	public void quitAppCcp()
	{
		JJLog.i("RoarActivity","quitAppCcp IN ");
		try {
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
	
	public static HashMap<String, InstanceMsg> rMediaMsgList = new HashMap<String, InstanceMsg>();
	public InstanceMsg getMediaData(String mapkey){
		return ((mapkey != null) ?rMediaMsgList.get(mapkey):null);
	}
	
	public void putMediaData(String mapkey,InstanceMsg obj){
		if(mapkey != null && obj != null){
			rMediaMsgList.put(mapkey, obj);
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
	
	public synchronized void vibrate(final long milliseconds) {
		if (mVibrator == null) {
			mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}
		mVibrator.vibrate(milliseconds);
	}
	private Vibrator mVibrator;
	/**
	 * 功能描述：分享功能
	 * 
	 * @param a_strText
	 *            要分享的文字介绍
	 * @param a_Uri
	 *            要分享的图片Uri
	 */
	   public void share(String a_strText, Uri a_Uri) {

	      if(getProxyActivity() != null)
	      {
	         String contentDetails = a_strText;
	         Intent intent = new Intent(Intent.ACTION_SEND);

	         if (a_Uri != null) {
	            intent.setType("image/*");
	            intent.putExtra(Intent.EXTRA_STREAM, a_Uri);
	         }
	         else
	            intent.setType("text/plain");
	         intent.putExtra(Intent.EXTRA_TEXT,a_strText);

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
	            targeted.putExtra(Intent.EXTRA_TEXT, contentDetails);
	            ActivityInfo activityInfo = info.activityInfo;
	            if(activityInfo != null) {
	               packagename = activityInfo.packageName;
	               name = activityInfo.name;
	               if(packagename != null && name != null)
	               {
	                  if((packagename.contains("com.sina.weibo")) ||(packagename.equals("com.tencent.mm") && name.equals("com.tencent.mm.ui.tools.ShareImgUI")))
	                  {
	                     // only add sina weibo and wechat ShareImgUI

	                     targeted.setPackage(packagename);
	                     targetedShareIntents.add(targeted);
	                  }
	               }
	            }
	         }

	         if(targetedShareIntents.size() > 0){
	            try {

		           Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getCurGameName());
		           if(chooserIntent == null)
		              return;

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
}
