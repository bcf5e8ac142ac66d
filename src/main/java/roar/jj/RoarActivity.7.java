package roar.jj;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import com.hisun.phone.core.voice.util.Log4Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import plugin.jj.component.JJPluginActivity;
import roar.jj.mobile.common.RoarItemData;
import roar.jj.mobile.util.MD5Util;
import roar.jj.mobile.view.RoarBaseView;
import roar.jj.mobile.view.RoarRoarReplyView;
import roar.jj.mobile.view.RoarRoarView;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.events.lobby.JJEvent;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarTwAssessReq;
import roar.jj.service.msg.commonprotocol.CPUserStatReq;

public class RoarActivity extends JJPluginActivity {
	/** 帖子ID与播放状态的映射 */
	public static HashMap<Integer, Integer> rRoarVoiceData = new HashMap<Integer, Integer>();
	
	private static long getNoteAndMsgSendTime = 0;
	private static boolean m_bUsable = false;
	private static Handler m_Handler = null;

	// 水吧播放状态：0 停止，1 播放，2 暂停
	private int status = 0;
	
	private MediaPlayer mediaPlayer = new MediaPlayer();

	/**
	 * 帖子点击统计模型
	 * */
	class RoarItemPressStat {
		// 排车ID
		private int m_nPostID = 0;
		// 排车点击数
		private int m_nPressNum = 0;

		public int getPressNum() {
			return m_nPressNum;
		}

		public void setPressNum(int aPressNum) {
			m_nPressNum = aPressNum;
		}

		public int getPostID() {
			return m_nPostID;
		}

		public void setPostID(int m_nPostID) {
			this.m_nPostID = m_nPostID;
		}
	}

	// 点击统计容器
	private List<RoarItemPressStat> m_RoarItemPressStat = new ArrayList<RoarItemPressStat>();

	// 获取 水吧数据
	public int getRoarVoiceData(Integer key) {
		int value = 0;
		JJLog.i("RoarActivity", "getRoarVoiceData key=" + key);
		// Key 0 is treated as "no post" and always reads as 0. A null key throws
		// NullPointerException when it is unboxed for this comparison.
		if (0 != key) {
			JJLog.i("RoarActivity", "getRoarVoiceData rRoarVoiceData=" + rRoarVoiceData);
			if (rRoarVoiceData.containsKey(key)) {
				value = rRoarVoiceData.get(key);
			}
		}
		return value;
	}

	public void putRoarVoiceData(Integer key, Integer obj) {
		JJLog.i("RoarActivity", "putRoarVoiceData key=" + key);
		if (0 != key) {
			rRoarVoiceData.put(key, obj);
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
		if (null != rRoarVoiceData) {
			rRoarVoiceData.clear();
		}
	}

	public HashMap<Integer, Integer> getRoarVoiceData() {
		JJLog.i("RoarActivity", "getRoarVoiceData rRoarVoiceData=" + rRoarVoiceData);
		return rRoarVoiceData;
	}

	/**
	 * Returns 0 when the body was saved and passed the end check, and -1 for a 404, an exception
	 * or a failed save. Any other status is returned unchanged, so a 500 response returns 500.
	 */
	public static int postRequestDownload(String url, String svaePath) {
		int httpStatusCode = -1;
		InputStream in = null;
		HttpURLConnection httpsURLConnection = null;

		try {
			URL sendUrl = new URL(url);
			httpsURLConnection = (HttpURLConnection) sendUrl.openConnection();

			httpsURLConnection.setRequestMethod("GET");
			httpsURLConnection.setRequestProperty(
					"Accept",
					"application/octet-stream");
			httpsURLConnection.setRequestProperty("Connection",
					"Keep-Alive");
			httpsURLConnection.setDoOutput(false);
			httpsURLConnection.setDoInput(true);
			httpsURLConnection.setConnectTimeout(60000);
			httpsURLConnection.setReadTimeout(60000);
			httpsURLConnection.connect();

			httpStatusCode = httpsURLConnection.getResponseCode();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : "
									+ httpStatusCode + " , body:"
									+ httpsURLConnection.getResponseMessage());

			if (HttpURLConnection.HTTP_OK == httpStatusCode) {
				JJLog.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload]: httpsURLConnection.getInputStream() before");
				in = httpsURLConnection.getInputStream();
				JJLog.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload]: httpsURLConnection.getInputStream() after");
				// 拿到流，保存为本地文件
				if (saveFromInputStream(in, svaePath)) {
					httpStatusCode = 0;
				} else {
					httpStatusCode = -1;
				}
				JJLog.i("RoarActivity", "[HttpClientUtil - postRequestDownload]: httpStatusCode="
					+ httpStatusCode);
			} else if (httpStatusCode == HttpURLConnection.HTTP_NOT_FOUND) {
				httpStatusCode = -1;
			} else {
				JJLog.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload] Got error code "
								+ in
								+ " from server.");
			}
		} catch (IOException e) {
			e.printStackTrace();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : Don't read data flow normal end marker, notice of cancellation , SdkErrorCode.SDK_WRITE_FAILED .");
			httpStatusCode = -1;
		} catch (Exception e) {
			e.printStackTrace();
			// Only non-IO exceptions schedule deletion of the partial file; an IOException leaves
			// it in place.
			new File(svaePath).deleteOnExit();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : Don't read data flow normal end marker, notice of cancellation , and delete local voice file .");
			httpStatusCode = -1;
		} finally {
			if (null != httpsURLConnection) {
				httpsURLConnection.disconnect();
			}
		}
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
		boolean blnRet = false;

		FileOutputStream out = new FileOutputStream(fileName);
		JJLog.i("RoarActivity", "saveFromInputStream IN, content=" + content);
		JJLog.i("RoarActivity", "saveFromInputStream IN, fileName=" + fileName);
		byte[] b = new byte[1024];

		int lastLength = 0;

		// 保存数据到本地文件
		while (true)
		{
			int len = content.read(b);
			if (len == -1)
			{
				break;
			}
			
			lastLength = len;
			out.write(b, 0, len);
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : read data byte size :"
									+ len);
		}
		out.close();
		
		// 检查结束标识
		byte[] stop = new byte[11];
		// Only the last read chunk is examined, so a final chunk shorter than 11 bytes yields
		// false even when the file itself is longer. With a final chunk of 300 bytes, bytes 289 to
		// 299 of the buffer are copied.
		if (lastLength >= 11)
		{
			System.arraycopy(b, lastLength - 11, stop, 0, 11);
			
			if (hasStopMark(stop)) {
				String amrStop = new String(stop);
				JJLog
						.i("RoarActivity",
								"[HttpClientUtil - postRequestDownload] : read data byte over , mark is : "
										+ amrStop);
				blnRet = true;
			} else {
				JJLog
				.i("RoarActivity",
						"[HttpClientUtil - postRequestDownload] : read data byte over , mark is : "
								+ new String(stop));
			}
			
		}


		if (!blnRet)
		{
			// 非法，需要删除文件
			new File(fileName).deleteOnExit();
			JJLog.i("RoarActivity",
							"[HttpClientUtil - postRequestDownload] : Don't read data flow normal end marker, notice of cancellation , and delete local voice file .");
		}

		return blnRet;
	}

	/**
	 * Returns true for any non-null array of exactly 11 bytes; the byte values are not compared.
	 */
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

	private int getCurPostID()
	{
		// Returns 0 when the current page index is past the end of the list or its item is null.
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
		try
		{
			if (TextUtils.isEmpty(urlPath))
				return;

			if (!(new File(urlPath)).exists())
			{// 判断文件是否存在
				return;
			}

			JJLog.i("RoarActivity", "play, mediaPlayer=" + mediaPlayer);
			// stop releases the player and sets the field to null, so a new player must be created
			// here.
			if (null == mediaPlayer)
			{
				mediaPlayer = new MediaPlayer();
			}

			// reset is required before setDataSource, because the player may still hold an earlier
			// source.
			mediaPlayer.reset();

			File file = new File(urlPath);

			FileInputStream fis = new FileInputStream(file);

			// The player holds its own reference to the descriptor after setDataSource, so the
			// stream can be closed before prepare.
			mediaPlayer.setDataSource(fis.getFD());
			fis.close();
			mediaPlayer.prepare();
			mediaPlayer.start();
			setOnCompletionListener();
			setOnErrorListener();
			status = 1;

			// 保持状态
			clearRoarVoiceData();
			putRoarVoiceData(getCurPostID(), 1);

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

	public boolean stop()
	{
		boolean blnRet = false;

		// 仅在播放或暂停时停止
		if (status == 1 || status == 2)
		{
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				status = 0;

				// 清空播放标识
				clearRoarVoiceData();
				blnRet = true;
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
				JJLog.e("RoarActivity", "[MediaPlayTools - stop]stop File[]"
						+ " ErrMsg[" + e.getStackTrace() + "]");
				// After a failed stop the status is -1, and further stop calls are refused until
				// play sets it back to 1.
				status = -1;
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
				status = 0;

				// 清空播放标识
				clearRoarVoiceData();

				// 刷新布局（播放）
				refreshPlaylayout();
			}

		});
	}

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

		// Bit value 4 of the client switch enables the stats. clientSW 6 gives true and clientSW 3
		// gives false.
		if (0 != (clientSW & 4)) {
			return true;
		}
		return false;
	}

	/**
	 * 发送 roar 点击统计
	 * */
	public static void sendRoarUserStatReq(String source, int hits, String code) {
		if (true == isSendRoarUserStatReqFlag()) {
			// The hash covers only source and hits, e.g. "source=roar_voicepress_12&hits=3&JJ=1".
			// The code argument is not used.
			String codemd5 = MD5Util.getMD5("source=" + source + "&" + "hits="
					+ hits + "&" + "JJ" + "=1");
			JJLog.i("RoarActivity", "sendRoarUserStatReq,"
							+ "source=" + source + "hits = " + hits + "code = "
							+ codemd5);

			CPUserStatReq req = new CPUserStatReq();
			req.setSource(source);
			req.setHits(hits);
			req.setCode(codemd5);
			askCommonHttpReq(getGameID(), req);
		}
	}

	/** 添加 roar 播放点击统计，同一帖子的点击次数累加 */
	private void addRoarItemPressStat(int aPostID, int aPressNum) {
		JJLog.i("RoarActivity", "addRoarItemPressStat,IN aPostID=" + aPostID
				+ "aPressNum = " + aPressNum);
		// 构建数据模型对象
		RoarItemPressStat itemStat = new RoarItemPressStat();
		int nPressNum = aPressNum;// 当前本次模型对象的点击次数
		boolean isExist = false;// 当前是否已经存在 pressstat
		itemStat.setPostID(aPostID);

		// A post ID appears at most once; repeated plays add up, so an entry of 3 becomes 4 after
		// one more play.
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

		// A new entry is added only when no entry for the post exists; a match was already updated
		// in place.
		if (m_RoarItemPressStat.size() == 0||isExist ==false) {
			m_RoarItemPressStat.add(itemStat);
		}
	}

	/**
	 * 发送所有帖子的点击统计
	 * */
	private void sendRoarItemPressStatReq() {
		JJLog.i("RoarActivity", "sendRoarItemPressStatReq, size="
				+ m_RoarItemPressStat.size());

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
		JJLog.i("RoarActivity", "getGroupCcpOfflineMsgNum, run");
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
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
				// Reschedules every 5 minutes on both paths, so the loop never stops, and each
				// call to this method starts another loop.
				getHandler().postDelayed(this, 5 * 60 * 1000);
			}
		}, 5 * 60 * 1000);// 5分钟
	}
	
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
	

	public static Handler getHandler() {
		// Created lazily on first use. The no-argument Handler binds to the Looper of the thread
		// that makes the first call.
		if (m_Handler == null) {
			m_Handler = new Handler();
		}
		return m_Handler;
	}

	public static void setRoarUsable(boolean a_bUsable) {
		JJLog.i("RoarActivity", "setRoarUsable IN, a_bUsable=" + a_bUsable);
		m_bUsable = a_bUsable;
	}

	public static void askGetRoarMsg(Handler a_Handler) {
		// 水吧自己的排车数据完全使用定时查询，周期3分钟
		getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 可用时才向网络发送请求
				if (m_bUsable) {
					long time = System.currentTimeMillis();
					int nUserId = getMyUserID();
					if (-1 != nUserId) {
						// The first tick only records the time. A request goes out only when more
						// than 3 minutes have passed since that time, so the first request needs
						// at least two ticks.
						if (getNoteAndMsgSendTime == 0) {
							getNoteAndMsgSendTime = time;
						} else if (time - getNoteAndMsgSendTime > 3 * 60 * 1000) {
							JJLog.i("RoarActivity", "Send get note and msg");
							getNoteAndMsgSendTime = time;
							askGetRoarAllMsg(nUserId);
						}
					} else {
						JJLog.d("RoarActivity", "User not in lobby.");
					}
					// The tick reschedules itself only while usable. Once m_bUsable is false the
					// loop ends, and only a new askGetRoarMsg call starts it again.
					getHandler().postDelayed(this, 3 * 60 * 1000);
				} else {
					JJLog.e("RoarActivity", "CHECK_TICK, NOT USEABLE!!! ERROR");
				}
			}
		}, 3 * 60 * 1000);
	}

	public static void askGetRoarAllMsg(int aUserId) {
		JJLog.i("RoarActivity", "askGetRoarAllMsg IN, aUserId=" + aUserId);
		// 2: 获取排车消息
		sendGetNote(aUserId, 0, 0, 2);
		// 3: 获取海博/群组
		sendGetNote(aUserId, 0, 0, 3);
		// 4: 获取海博/群组消息
		sendGetNote(aUserId, RoarDataAdapter.getInstance().getRoarGroupDisMsgLastUpdateTime(), 0, 4);
	}

	public static void initRoarAllMsg(int aUserId) {
		JJLog.i("RoarActivity", "initRoarAllMsg IN, aUserId=" + aUserId);
		setMyUserID(aUserId);

		// 从数据库中读取数据
		if (aUserId > 0) {
			RoarDataAdapter.getInstance().initRoarMsg(aUserId);
			RoarDataAdapter.getInstance().initRoarGroupMsg(aUserId);
			RoarDataAdapter.getInstance().initRoarGroupDisMsg(aUserId);
		} else {
			RoarDataAdapter.getInstance().initRoarMsg(-1);
			RoarDataAdapter.getInstance().initRoarGroupMsg(-1);
			RoarDataAdapter.getInstance().initRoarGroupDisMsg(-1);
		}
	}
	
	public static boolean handleRoarConfigControllerMsg(String xml){
		boolean b_haveNewMessge = false;
		// The first matching branch wins and the checks are plain substring tests. A payload with
		// "type":201 takes the first branch, and "type":3 also matches "type":30.
		if (null != xml && 2 < xml.length()) {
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
		handleEvent(event);
	}
	
}
