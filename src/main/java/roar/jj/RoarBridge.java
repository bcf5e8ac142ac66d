/*
 * Bridges a host app's plugin manager and the Roar screens: the host calls these static methods
 * with JSON strings, and most of them parse on the UI thread of the activity from the plugin
 * context before handing off to RoarActivity's static handlers or the open RoarActivity. Static
 * fields hold the single tracked RoarActivity and image screen, along with timing and flag values
 * for other code. Offline message counts go through a chain: getRoarOfflineCloudReq checks local
 * unread counts and a three-minute throttle, getRoarOfflineCloudReqDirect checks cloud
 * credentials, and an AsyncTask fetches counts over HTTP and stores them. New messages are
 * reported to the host through pluginNotifyHost.
 */
package roar.jj;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.jj.JJPluginEntity;
import plugin.jj.JJPluginManager;

import roar.jj.mobile.common.DetailImgShowController;
import roar.jj.mobile.common.RoarEditContent;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.mobile.cpp.RoarIMOfflineMsgNumAck;
import roar.jj.mobile.util.ByteBuffer;
import roar.jj.mobile.util.MD5Util;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.model.WareInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.log.JJLog;

public class RoarBridge {

	private static final String TAG = "RoarBridge";
	private static Activity mProxyActivity = null;
	/**
	 * Only one RoarActivity is tracked at a time; setRoarActivity finishes the previous one before
	 * replacing it.
	 */
	private static RoarActivity mRoarActivity = null;
	private static DetailImgShowController m_RoarImgActivity = null;
	private static Activity m_Context;
	private static boolean m_bAllowRoarExist = false;
	/**
	 * Key used to find this plugin's entity in JJPluginManager, and the sender name passed to the
	 * host listener.
	 */
	private static String str_packageName = "roar.jj";
	private static long m_lLastComplaitTime = 0;
	private static RoarEditContent roarEditContent;
	private static boolean m_bNeedReqRoarInfo = true;
	/**
	 * 1000 * 60 * 3 = 180000 ms between offline-count requests.
	 */
	private static final int SEND_OFFLINE_CLOUND_REQ_DELAY = 1000*60*3;
	/**
	 * Zero means no request has succeeded yet, which canSendReq treats as allowed.
	 */
	private static long m_lLastSendOfflineCloudReqTime = 0;

	public static void setProxyActivity(Activity activity) {
		mProxyActivity = activity;
	}

	public static Activity getProxyActivity() {
		return mProxyActivity;
	}

	public static void setRoarActivity(RoarActivity activity) {
		if(mRoarActivity!=null){
			mRoarActivity.finish();
		}
		mRoarActivity = activity;
	}
	
	public static RoarActivity getRoarActivity(){
		return mRoarActivity;
	}
	
	public static Context getContext(){
		
		return JJPluginManager.getContext();
	}

	/**
	 * Casts the plugin manager's context to Activity, so a ClassCastException follows if that
	 * context is not an Activity. Every method that posts to the UI thread depends on this cast.
	 */
	private static Activity getJJActivity(){
		
		m_Context = (Activity)getContext();
		return m_Context;
		
	}

	public static void finishRoarActivity(){
		
		if(null != getRoarActivity()){
			
			if (BuildConfig.DEBUG) JJLog.i(TAG,"finishRoarActivity IN");
			getRoarActivity().finish();
			
		}
		
		if(null != getRoarImgActivity()){
			
			if (BuildConfig.DEBUG) JJLog.i(TAG,"finishRoarActivity getRoarImgActivity IN");
			getRoarImgActivity().finish();
		}
	}
	
	/**
	 * Like setRoarActivity, this finishes any image screen already tracked so only the newest one
	 * is kept.
	 */
	public static void setRoarImgActivity(DetailImgShowController activity) {
			
			if(m_RoarImgActivity!=null){
				
				m_RoarImgActivity.finish();
				
			}
			
			m_RoarImgActivity = activity;
	}
		
	public static DetailImgShowController getRoarImgActivity(){
			
			return m_RoarImgActivity;
	}

	public static boolean getAllowRoarExist(){
		return m_bAllowRoarExist;
	}
	
	public static void setLastComplaitTime(long a_lTime){
		
		m_lLastComplaitTime = a_lTime;
	}
	
	public static long getLastComplaitTime(){
		return m_lLastComplaitTime;
	}

	public static RoarEditContent getRoarEditContent(){
		return roarEditContent;
	}
	
	public static void setRoarEditContent(RoarEditContent a_roarEditContent){
		roarEditContent = a_roarEditContent;
	}
	
	public static boolean getNeedReqRoarInfo(){
		return m_bNeedReqRoarInfo;
	}
	
	public static void setNeedReqRoarInfo(boolean a_bFlag){
		
		m_bNeedReqRoarInfo = a_bFlag;
	}
	
	public static void setRoarParams(String str_jsonData){
		
		if (BuildConfig.DEBUG) JJLog.i(TAG, "setRoarParams, str_jsonData="+str_jsonData);
		RoarActivity.getInputParams(str_jsonData);
	}

	/**
	 * The work is posted with runOnUiThread, which runs it at once if the caller is already on the
	 * UI thread and queues it otherwise. The returned "" is therefore not the outcome of handling
	 * the ack.
	 */
	public static String handleRoarHttpAck(final String strAckMsg){
		
			
		Log.i(TAG, "handleRoarHttpAck, strAckMsg="+strAckMsg);
		getJJActivity().runOnUiThread(new Runnable(){


			public void run() {
				Log.i(TAG, "handleRoarHttpAck, getRoarActivity()="+getRoarActivity());
				
				try {
					JSONObject json = new JSONObject(strAckMsg);
					// A missing or non-integer "msgid" throws here. The catch below logs it, and
					// the ack is dropped.
					int msgid = json.getInt("msgid");
					
					// App-config acks go to a static handler, so they are handled even when no
					// RoarActivity is open.
					if (RoarActivity.ROAR_WHAT_ON_GET_APP_CONFIG == msgid) {
						Log.i(TAG, "handleRoarHttpAck, getappconfig=");
						RoarActivity.handleRoarAppConfigHttpAck(strAckMsg);
					} else {
						Log.i(TAG, "handleRoarHttpAck, other");
							
						// Other acks need an open RoarActivity and are ignored without one.
						if(getRoarActivity()!=null)
							
							getRoarActivity().handleRoarHttpAck(strAckMsg);
					}
				
				} catch (Exception e) {
					Log.e(TAG, "param, msg="+e.getMessage());
					e.printStackTrace();
	
				}
			}

		});
		return "";
	}
	
	public static void handleRoarConfigControllerMsg(final String strAckMsg) {
		
		getJJActivity().runOnUiThread(new Runnable() {

			public void run() {
				
				JJLog.i(TAG, "handleRoarConfigControllerMsg, strAckMsg=" + strAckMsg);
				// Parsing and the decision about new messages are left to RoarActivity. Here only
				// the result is acted on: refresh the open screen and send the host flag 1.
				boolean b_haveNewMessge = RoarActivity.handleRoarConfigControllerMsg(strAckMsg);
				
				JJLog.i(TAG, "handleRoarConfigControllerMsg, b_haveNewMessge=" + b_haveNewMessge);
				if (b_haveNewMessge) {

					if (getRoarActivity() != null) {
						getRoarActivity().handleEvent(
								new NotifyMsgUpdate());
					}

					JSONObject json = new JSONObject();
					try {
						json.put(RoarActivity.TAG_ITEM_1, RoarActivity.TAG_ITEM_INDEX_30);
						json.put(RoarActivity.TAG_ITEM_2, 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					JJLog.i(TAG,
							"handleRoarConfigControllerMsg, send havenewmsg");
					pluginNotifyHost(json);
				}

			}
		});
	}

	public static void handleRoarAPPConfigHttpAck(final String strAckMsg) {

		getJJActivity().runOnUiThread(new Runnable() {

			public void run() {
				JJLog.i(TAG, "handleRoarAPPConfigHttpAck, strAckMsg="
						+ strAckMsg);
				RoarActivity.handleRoarAppConfigHttpAck(strAckMsg);
			}
		});
	}
	
	/**
	 * Runs on the caller's thread and does nothing unless a RoarActivity is open and the data is
	 * non-null. Each key is optional, and missing keys leave the WareInfo defaults. Any key of the
	 * wrong type throws JSONException, which drops the whole update. Example:
	 * {"wareId":5,"compose":2} sets id 5 and compose false, because compose is true only for
	 * exactly 1.
	 */
	public static void setWareInfo(String str_jsonData) {
		
	 	if(getRoarActivity()!= null){
	 		
	 		if(str_jsonData == null) return;
	 		
			WareInfo wareInfo = new WareInfo();
		    
			try {
				JSONObject wareInfoJson = new JSONObject(str_jsonData);
					
				if(wareInfoJson != null){
						
					if(wareInfoJson.has("wareId"))
		                
						wareInfo.setWareId(wareInfoJson.getInt("wareId"));
					
					if(wareInfoJson.has("compose")){
		                
						wareInfo.setCompose((1 == wareInfoJson.getInt("compose")));
						
					}
					
					wareInfoJson.has("reward");
					
					if(wareInfoJson.has("wareName"))
		                
						wareInfo.setWareName(wareInfoJson.getString("wareName"));
					
					if(wareInfoJson.has("wareExplain"))
		                
						wareInfo.setWareExplain(wareInfoJson.getString("wareExplain"));
					
					if(wareInfoJson.has("wareIntro"))
		                
						wareInfo.setWareIntro(wareInfoJson.getString("wareIntro"));
					
					if(wareInfoJson.has("merit"))
		                
						wareInfo.setMerit(wareInfoJson.getString("merit"));// 亲码个数
					
					if(wareInfoJson.has("rewardDes"))
		                
						wareInfo.setExchangePrizeDes(wareInfoJson.getString("rewardDes"));

				}
				
				RoarActivity.setWareInfo(wareInfo);
				
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
	
		 }
	}

	public static void init(){
		
		if (BuildConfig.DEBUG) JJLog.i(TAG,"init, aCurVersion in");
		getJJActivity().runOnUiThread(new Runnable(){

			
			public void run() {
				
				// Initializes the shared data adapter with the plugin context. Its unread count is
				// read later by getRoarOfflineCloudReq and getRoarAllRemindMsg.
				RoarDataAdapter.getInstance().init(getContext());
				
			}});
		
	}
	
	private static void setLastSendOfflineCloudReqTime(long a_lTime){
		
		if (BuildConfig.DEBUG) JJLog.i(TAG,"setLastSendOfflineCloudReqTime in,a_lTime="+a_lTime);
		m_lLastSendOfflineCloudReqTime = a_lTime;
	}
	
	private static long getLastSendOfflineCloudReqTime(){
		
		if (BuildConfig.DEBUG) JJLog.i(TAG,"getLastSendOfflineCloudReqTime in,m_lLastSendOfflineCloudReqTime="+m_lLastSendOfflineCloudReqTime);
		
		return m_lLastSendOfflineCloudReqTime;
	}
	
	/**
	 * Returns true when no send has been recorded or when the elapsed time is at least
	 * postInterval. With a 180000 ms interval, a last send 100000 ms ago gives false. Because of
	 * Math.abs, a stored time 200000 ms ahead of the clock also gives true.
	 */
	private static boolean canSendReq(long lastSendReqTime,long postInterval){
		
		long nowTime = System.currentTimeMillis();
		boolean canFresh = false;
		
		if(0 == lastSendReqTime
			|| Math.abs(nowTime-lastSendReqTime) >= postInterval){
			canFresh = true;
		}
		
		if (BuildConfig.DEBUG) JJLog.i(TAG,"canSendReq in,canFresh="+canFresh+",postInterval="+postInterval);
		return canFresh;
	}
	
	public static void getRoarOfflineCloudReq(final String paramInfo){
		 if (BuildConfig.DEBUG) JJLog.i(TAG, "getRoarOfflineCloudReq in,paramInfo="+paramInfo);
		
		 getJJActivity().runOnUiThread(new Runnable(){

			public void run() {
				
				// Both default to 0, so malformed JSON leaves the flag at 0 and no request is
				// sent.
				int nGroupThirdVer = 0;
				int nUserId = 0;
				
				try {
					
					JSONObject json = new JSONObject(paramInfo);
					
					if(null != json){
						
						if(json.has("ccpflag")){
							nGroupThirdVer = json.getInt("ccpflag");
						}
						
						if(json.has("userid")){
							
							nUserId = json.getInt("userid");
						}
					}
					
				} catch (JSONException e) {
	
					e.printStackTrace();
				}
				
				if(1 == nGroupThirdVer){
					
					 // Local unread messages, unread group messages and bar messages are summed.
					 // Any positive total means the user already has something to see, so the
					 // cloud is not asked.
					 if((RoarDataAdapter.getInstance().getUnReadRoarMsgNum() + RoarActivity.askGetUnReadRoarGroupNum() + RoarActivity.getRoarBarMsgNum())>0){
							
						 if (BuildConfig.DEBUG) JJLog.i(TAG, "getRoarOfflineCloudReq IN have new msg return");
			  	         return;
					 }
					 // at most one request every 3 min;
					 if(canSendReq(getLastSendOfflineCloudReqTime(),SEND_OFFLINE_CLOUND_REQ_DELAY)){
						 
						 //send req;
						 getRoarOfflineCloudReqDirect(nGroupThirdVer,nUserId);
						 
					 }
					 
				}

			}});
	}

	// start call ccp getoffline num;
	public static void getRoarOfflineCloudReqDirect(final int nGroupThirdVer,final int nUserId) {

		// Properties are loaded before the credential check, so Sub_Account and Sub_Token are read
		// after initProperties has run.
		CCPConfig.initProperties(getJJActivity());

		if (((null == CCPConfig.Sub_Account)
				|| (null == CCPConfig.Sub_Account) || (CCPConfig.Sub_Account
				.length() == 0))
				|| ((null == CCPConfig.Sub_Token)
						|| (null == CCPConfig.Sub_Token) || (CCPConfig.Sub_Token
						.length() == 0))) {
			if (BuildConfig.DEBUG) JJLog
					.i(TAG,
							"getRoarOfflineCloudReq IN (null == CCPConfig.Sub_Account)||((null == CCPConfig.Sub_Token))");
			return;
		}

		// The argument order must match doInBackground: index 0 is the flag and index 1 is the
		// user id.
		new IMOfflineMsgNumyncTask().execute(nGroupThirdVer,nUserId);
		
	}
	
	
	// request the offline msg num from the ccp cloud;
	private static String sendRoarOfflineCloud(int nGroupThirdVer,int nUserId) {
		String final_data = null;

		if (((null == CCPConfig.Sub_Account)
				|| (null == CCPConfig.Sub_Account) || (CCPConfig.Sub_Account
				.length() == 0))
				|| ((null == CCPConfig.Sub_Token)
						|| (null == CCPConfig.Sub_Token) || (CCPConfig.Sub_Token
						.length() == 0))) {
			return final_data;
		}

		if (nUserId <= 0) {

			return final_data;
		}

		ByteBuffer bb = new ByteBuffer();
		StringBuffer url = new StringBuffer(CCPConfig.OFFLINEMSG_URL + "?");

		if (JJLog.DEBUG_ON)
			JJLog.d(TAG, "sendRoarOfflineCloud, URL=" + url.toString());

		// The key is the MD5 of a fixed prefix followed by the decimal user id, sent alongside the
		// credentials.
		String key = MD5Util.getMD5("YOUR_CLOUD_MSG_KEY_SALT" + nUserId);

		url.append("uid=" + nUserId);
		url.append("&subAccountSid=" + CCPConfig.Sub_Account);
		url.append("&subToken=" + CCPConfig.Sub_Token);
		url.append("&key=" + key);

		// the sub token is masked in the log
		if (JJLog.DEBUG_ON)
			JJLog.d(TAG, "sendRoarOfflineCloud, URL=" + url.toString().replace(CCPConfig.Sub_Token, "***"));

		HttpClient httpclient = new DefaultHttpClient();

		try {

			HttpGet httpGet = new HttpGet(url.toString());

			HttpParams httpParams = httpclient.getParams();

			if (httpParams != null) {

				// Socket and connection timeouts of 15000 ms keep the background task from waiting
				// indefinitely on the cloud.
				httpParams.setIntParameter("http.socket.timeout", 15000);
				httpParams.setIntParameter("http.connection.timeout", 15000);
			}

			HttpResponse response = httpclient.execute(httpGet);

			InputStream is = response.getEntity().getContent();

			if (is != null) {

				byte[] bt = new byte[1024];
				int nLen = -1;

				// Reads the body in 1024-byte chunks until read returns 0 or -1, adding each chunk
				// to the buffer.
				while (0 < (nLen = is.read(bt))) {

					bb.addBytes(bt, 0, nLen);
				}

				is.close();
			}

			JJLog.d(TAG, "sendRoarOfflineCloud, final="
					+ new String(bb.getBytes(), Charset.forName("GBK")
							.name()));

			// The body is decoded as GBK, and this string is what onPostExecute parses as JSON.
			final_data = new String(bb.getBytes(), Charset.forName("GBK")
					.name());

		} catch (Exception e) {

			if (JJLog.DEBUG_ON)
				JJLog.e(TAG, "postUrl, e=" + e.getMessage());
		} finally {

			// the per-request client closes its connection after each request, failed or not
			httpclient.getConnectionManager().shutdown();
		}

		return final_data;

	}

	
	// async offline cloud msg task
	static class IMOfflineMsgNumyncTask extends
			AsyncTask<Integer, Integer, String> {

		/**
		 * Runs off the UI thread and passes the flag and user id in the order
		 * getRoarOfflineCloudReqDirect supplied them.
		 */
		@Override
		protected String doInBackground(Integer... params) {

			return sendRoarOfflineCloud(params[0],params[1]);

		}

		/**
		 * onPostExecute runs on the UI thread, so the stored list update and the screen refresh
		 * happen there.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			
			JJLog.i(TAG, "IMListyncTask 2");

			// The throttle time is recorded only after a non-empty response. After a failed or
			// empty request, the next call may send again without waiting three minutes.
			if(result == null || "".equals(result)){
				
				return;
			}
			
			// set last get new msg time after get response from cloud;
			setLastSendOfflineCloudReqTime(System.currentTimeMillis());
			
			getRoarOfflineCloud(result);

		}

		private void getRoarOfflineCloud(String strOfflineMsgNum) {

			if (JJLog.DEBUG_ON)
				JJLog.d("Test",
						"getRoarOfflineCloud, strOfflineMsgNum="
								+ strOfflineMsgNum);

			if (null == strOfflineMsgNum) {

				return;
			}

			List<RoarOfflineCcpInfo> offlineCcpInfoList = new ArrayList<RoarOfflineCcpInfo>();

			try {

				JSONObject json = new JSONObject(strOfflineMsgNum);
				// Only status code 1 is treated as success. Any other status leaves the stored
				// offline list unchanged.
				RoarIMOfflineMsgNumAck ack = new RoarIMOfflineMsgNumAck(json);
				
				JJLog.i(TAG, "getOfflineMsg,ack.getStatusCode()=" + ack.getStatusCode());
				if (1 == ack.getStatusCode()) // ok
				{
					// On status 1 this replaces the stored list even when it is empty, clearing
					// counts from an earlier response. It is stored before it is filled below, so
					// the screen told of new messages redraws from the new counts.
					RoarData.getInstance().setRoarOfflineCCpInfo(offlineCcpInfoList);

					List<RoarIMOfflineMsgNumAck.OfflineMsgNum> offlineMsgNums = ack.getOfflineMsgNum();
					int nDataNum = offlineMsgNums.size();
					RoarIMOfflineMsgNumAck.OfflineMsgNum data;
					
					JJLog.i(TAG, "getOfflineMsg,nDataNum=" + nDataNum);
					
					if (null != offlineMsgNums && nDataNum > 0) {

						int nNewmsgNum = 0;
						synchronized (offlineMsgNums) {

							for (Iterator<RoarIMOfflineMsgNumAck.OfflineMsgNum> iter = offlineMsgNums
									.iterator(); iter.hasNext();) {
								data = iter.next();

								RoarOfflineCcpInfo offlineCcpInfo = new RoarOfflineCcpInfo();
								offlineCcpInfo.setGroupId(data.getGroupId());
								offlineCcpInfo.setCount(data.getCount());
								offlineCcpInfoList.add(offlineCcpInfo);
								
								// Counts are summed across groups. For example, groups with counts
								// 2 and 3 give 5, so the screen and host are notified. If every
								// count is zero the list is still stored, but no notification is
								// sent.
								nNewmsgNum = nNewmsgNum + data.getCount();
							}
						}
						
						JJLog.i(TAG, "getOfflineMsg,nNewmsgNum=" + nNewmsgNum);
						//have new msg;
				         if(nNewmsgNum>0){
				        	 
				        	if(getRoarActivity() != null){
				  	        	getRoarActivity().handleEvent(new NotifyMsgUpdate());
				  	        	 
				  	        }
				        	 
					        JSONObject json2 = new JSONObject();
							
							try {
							    json2.put(RoarActivity.TAG_ITEM_1, RoarActivity.TAG_ITEM_INDEX_30); 
							    json2.put(RoarActivity.TAG_ITEM_2, 1); 

							} catch (JSONException e) {

								e.printStackTrace();
							}

							if(BuildConfig.DEBUG) JJLog.i(TAG,"getRoarOfflineCloud, send havenewmsg");
							pluginNotifyHost(json2);
				         
				         }
					}
					
				}

			} catch (JSONException e) {

				e.printStackTrace();
			}

		}

	}
	
	/**
	 * The user id defaults to 0 when "userid" is missing or the JSON is malformed, and that 0 is
	 * still passed to RoarActivity.initRoarAllMsg.
	 */
	public static void initRoarAllMsg(final String paramInfo){
		
		if (BuildConfig.DEBUG) JJLog.i(TAG, "initRoarAllMsg IN, paramInfo="+paramInfo);
		
		getJJActivity().runOnUiThread(new Runnable(){

			
			public void run() {
				
				int nUserId = 0;
				
				try {
					
					JSONObject json = new JSONObject(paramInfo);
					
					if(null != json){
						
						if(json.has("userid")){
							
							nUserId = json.getInt("userid");
						}
					}
					
				} catch (JSONException e) {
	
					e.printStackTrace();
				}
		
				RoarActivity.initRoarAllMsg(nUserId);
				
			}});
	
	}
	
	/**
	 * Unlike the other paths, this always notifies the host. It sends flag 1 when the three unread
	 * counts sum above zero and flag 0 otherwise, so the host can clear its indicator.
	 */
	public static void getRoarAllRemindMsg(){
		
		getJJActivity().runOnUiThread(new Runnable(){

			
			public void run() {
						
				boolean bHaveNewMsg = false;
		  	      
		  	      if((RoarDataAdapter.getInstance().getUnReadRoarMsgNum() + RoarActivity.askGetUnReadRoarGroupNum() + RoarActivity.getRoarBarMsgNum())>0){
		  	    	  
		  	    	  bHaveNewMsg = true;
		  	      }
		  	      
		  	      if (BuildConfig.DEBUG) JJLog.i(TAG, "getRoarAllRemindMsg IN, bHaveNewMsg="+bHaveNewMsg);
		  	      
			       if(bHaveNewMsg){
			    	   
			    	   // The open screen is refreshed only on the new-message branch. The 0 branch
			    	   // tells only the host.
			    	   if(getRoarActivity() != null){
			        	getRoarActivity().handleEvent(new NotifyMsgUpdate());
			        	 
			        }
			    	   
			        JSONObject json = new JSONObject();
					
					try {
					    json.put(RoarActivity.TAG_ITEM_1, RoarActivity.TAG_ITEM_INDEX_30); 
					    json.put(RoarActivity.TAG_ITEM_2, 1); 

					} catch (JSONException e) {

						e.printStackTrace();
					}

					if(BuildConfig.DEBUG) JJLog.i(TAG,"getRoarAllRemindMsg, send havenewmsg");
					pluginNotifyHost(json);
	
		              }else{
			      
				       JSONObject json = new JSONObject();
						
						try {
						    json.put(RoarActivity.TAG_ITEM_1, RoarActivity.TAG_ITEM_INDEX_30); 
						    json.put(RoarActivity.TAG_ITEM_2, 0); 
	
						} catch (JSONException e) {
	
							e.printStackTrace();
						}
	
						if(BuildConfig.DEBUG) JJLog.i(TAG,"getRoarAllRemindMsg, send havenomsg");
						pluginNotifyHost(json);
			       }		  	  
			}});
			}
		
		/**
		 * Looks up this plugin's entity by str_packageName and sends the JSON text to its
		 * listener. If the entity or listener is missing, the notification is silently dropped.
		 */
		private static void pluginNotifyHost(JSONObject json) {

			if(BuildConfig.DEBUG) JJLog.i(TAG,"pluginNotifyHost,  json="+json);

			JJPluginEntity oneplugin = JJPluginManager.getInstance(getContext()).getPluginEntity(str_packageName);
			if(BuildConfig.DEBUG){
				JJLog.i(TAG,"pluginNotifyHost, 22 json="+json);
			}
			
			if(oneplugin!=null){
				if(oneplugin.getPluginListener()!=null){
					if(BuildConfig.DEBUG) JJLog.i(TAG,"pluginNotifyHost,  33 str_packageName="+str_packageName);
		     		// The host receives the package name as the sender and the JSON serialized to
		     		// a string, with item 1 set to TAG_ITEM_INDEX_30 and item 2 set to the 0 or 1
		     		// flag.
		     		oneplugin.getPluginListener().notifyHost(str_packageName, json.toString());
		     		if(BuildConfig.DEBUG) JJLog.i(TAG,"pluginNotifyHost,  44 json="+json);
		     	}
			}
		}
}
