package roar.jj;
import android.os.AsyncTask;
import android.widget.ImageView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import plugin.jj.component.JJPluginActivity;

import roar.jj.mobile.common.DetailImgShowController;
import roar.jj.mobile.common.RoarEditContent;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.mobile.cpp.RoarIMOfflineMsgNumAck;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.NotifyMsgUpdate;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigReq;
import roar.jj.service.msg.commonprotocol.CPRoarUtil;

/**
 * 吼吼界面实现类
 */
public class RoarActivity extends JJPluginActivity {

	/**
	 * 处理http获取appconfig返回的结果，发送appconfig请求到CCP
	 * 
	 * @param strAckMsg
	 */
	public static void handleRoarAppConfigHttpAck(String strAckMsg) {
		JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck in");

		// A JSON error here is logged and swallowed, so the ack is still processed below.
		try {
			JSONObject jsonObject = new JSONObject(strAckMsg);
			int iMarkId = jsonObject.getInt("markid");
			CPRoarGetAppConfigReq cpRoarGetAppConfigReq = new CPRoarGetAppConfigReq();

			byte packageId = 1;
			cpRoarGetAppConfigReq.setPackageId(packageId);
			// The request is registered under the markid taken from this same ack string.
			CPRoarUtil.addWaitMsg(iMarkId, cpRoarGetAppConfigReq);
			JJLog.i("RoarActivity", "handleMessage IN, markId=" + iMarkId);
		} catch (Exception ex) {
			JJLog.e("RoarActivity", "param, msg=" + ex.getMessage());
			ex.printStackTrace();
		}

		// This parse runs even when the try block above failed, so a missing or malformed "markid"
		// only skips registering the wait request.
		CPRoarAck cpRoarAck = CPRoarUtil.param(strAckMsg);
		if (cpRoarAck instanceof CPRoarGetAppConfigAck) {
			JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck");
			CPRoarGetAppConfigAck appConfigAck = (CPRoarGetAppConfigAck) cpRoarAck;
			if (appConfigAck != null) {
				JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck 2");
				List<CPRoarGetAppConfigAck.Data> nPostDatas = appConfigAck
						.getDatas();
				if (nPostDatas != null && nPostDatas.size() > 0) {
					JJLog.i("RoarActivity", "handleMessage IN, CPRoarGetAppConfigAck 3");
					Iterator<CPRoarGetAppConfigAck.Data> it = nPostDatas
							.iterator();
					// Every config entry is handed to CCPConfig in list order, one call per entry.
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
	 * This is an inner class, so handleEvent in onPostExecute acts on the enclosing activity.
	 */
	class IMOfflineMsgNumyncTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// This runs off the UI thread; onPostExecute receives its result on the UI thread.
			return sendRoarOfflineCloud();
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			JJLog.i("RoarActivity", "IMOfflineMsgNumyncTask 2");
			// A null or empty result skips both the parse and the update event.
			if (result != null && !"".equals(result)) {
				getRoarOfflineCloud(result);
				// This is sent even when parsing failed or the status code was not 1, so listeners
				// may see unchanged data.
				handleEvent(new NotifyMsgUpdate());
			}
		}

		private void getRoarOfflineCloud(String strOfflineMsgNum) {
			if (JJLog.DEBUG_ON) {
				JJLog.d("Test", "getRoarOfflineCloud, strOfflineMsgNum="
						+ strOfflineMsgNum);
			}

			if (strOfflineMsgNum != null) {
				List<RoarOfflineCcpInfo> RoarOfflineCcpInfoList = new ArrayList<RoarOfflineCcpInfo>();
				try {
					JSONObject jsonObject = new JSONObject(strOfflineMsgNum);
					RoarIMOfflineMsgNumAck ack = new RoarIMOfflineMsgNumAck(
							jsonObject);
					JJLog.i("RoarActivity","getOfflineMsg,ack.getStatusCode()="+ ack.getStatusCode());
					// Only status 1 replaces the stored info; any other code leaves the previous
					// list in RoarData.
					if (1 == ack.getStatusCode()) {
						List<RoarIMOfflineMsgNumAck.OfflineMsgNum> nDatas = ack
								.getOfflineMsgNum();
						int nDataNum = nDatas.size();
						JJLog.i("RoarActivity", "getOfflineMsg,nDataNum="+ nDataNum);
						if (nDatas != null && nDataNum > 0) {
							synchronized (nDatas) {
								for (RoarIMOfflineMsgNumAck.OfflineMsgNum data : nDatas) {
									RoarOfflineCcpInfo OfflineCcpInfo = new RoarOfflineCcpInfo();
									OfflineCcpInfo.setGroupId(data.getGroupId());
									OfflineCcpInfo.setCount(data.getCount());
									RoarOfflineCcpInfoList
											.add(OfflineCcpInfo);
								}

							}
						}

						// With status 1 but no entries, this stores an empty list and clears the
						// earlier counts.
						RoarData.getInstance().setRoarOfflineCCpInfo(
								RoarOfflineCcpInfoList);

					}

				} catch (JSONException e) {
					// On a JSON error the stored info is left as it was.
					e.printStackTrace();
				}

			}

		}

	}


	public interface RoarCallback {
		boolean OnGetAllowRoarExist();

		boolean OnGetNeedReqRoarInfo();

        long OnGetLastComplaitTime();

        RoarActivity OnGetRoarActivity();

        RoarEditContent OnGetRoarEditContent();

		void OnAskCommonHttpReq(int roleId, int httpCommand, String bizData);

        void OnSetLastComplaitTime(long lastComplaitTime);

        void OnInitHeadImageFetcher();

        void OnClearHeadImageFetcher();

		void OnLoadHeadImage(ImageView img);

        void OnGetJJTime();

		void OnGetWareInfo(int nPostID);

		void OnGetGrowName(int growId);

		void OnGetGameName(int nGameID);

		void OnGetWareName(int nWareID);

		void OnSetRoarImgActivity(DetailImgShowController pImgShowP);

        void OnSetRoarEditContent(RoarEditContent editContent);

        void OnSetRoarActivity(RoarActivity activity);

        void OnSendGetNote(int userId, int toRoleId, int postId, int getNote);
	}

	/**
	 * Holds a post ID and its press count; both start at 0.
	 */
	class RoarItemPressStat {
		private int m_nPostID;
		private int m_nPressNum;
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
