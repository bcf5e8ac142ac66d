package roar.jj;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;
import java.util.ArrayList;
import java.util.List;
import plugin.jj.component.JJPluginActivity;
import roar.jj.mobile.data.NoteItemData;
import roar.jj.service.data.db.NoteItem;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.model.RoarReplyInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.log.JJLog;
import roar.jj.service.msg.commonprotocol.CPRoarActionReq;
import roar.jj.service.msg.commonprotocol.CPRoarPostReq;

public class RoarActivity extends JJPluginActivity{
	private static Context m_Context = null;
	private Dialog m_progressCancelableDialog;
	private int m_nCurRoarPageType = 0;
	private List<NoteItemData> m_Msg = new ArrayList<NoteItemData>();
	private static Toast mToast;
	private boolean m_bIsRoarHotRoar=false;
	private boolean m_bIsRoarFromPersonInfor =false;
	private boolean m_bIsRoarFromRemind =false;
	
	//得到未读想说消息
	public int getRoarRemindRoarReplyNum(){	
		JJLog.i("RoarActivity","initData()");
		List<NoteItem> msgList = RoarDataAdapter.getInstance().getRoarMessage();
		JJLog.i("RoarActivity","initData(), msgList="+msgList);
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
	
	public void askCreateLoadingDialog() {
		JJLog.i("RoarActivity", "askCreateLoadingDialog In, m_progressCancelableDialog = "
				+ m_progressCancelableDialog);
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
		long postInterval = getGlobalConfigRoarLimitSec()*1000;
		if(postInterval==0){
			postInterval=10000L;
		}
		boolean canSend = canFreshPage(postInterval);
		JJLog.i("RoarActivity", "canSendNextRoar in,canSend="+canSend);
		return canSend;
	}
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
		int nMin = a_nTimeSecond / 60;
		int nHour = nMin / 60;
		int nDay = nHour / 24;
		int nMon = nDay / 30;
		int nYear = nDay / 365;
		String n_strTime = "";
		if(nYear !=0){
			int monthleft = nMon % 12;
			n_strTime =nMon / 12+"年"+(monthleft==0?"":(monthleft+"个月"));
		}else if(nMon !=0){
			int dayleft = nDay % 30;
			n_strTime =(nDay / 30)+"个月"+(dayleft==0?"":(dayleft+"天"));
		}else if(nDay !=0){
			int hourleft = nHour % 24;
			n_strTime =(nHour / 24)+"天"+(hourleft==0?"":(hourleft+"小时"));
		}else if(nHour !=0){
			int minleft = nMin % 60;
			n_strTime =(nMin / 60)+"小时"+(minleft==0?"":(minleft+"分钟"));
		}else if(nMin !=0){
			int secondleft = a_nTimeSecond % 60;
			n_strTime =(a_nTimeSecond / 60)+"分钟"+(secondleft==0?"":(secondleft+"秒"));
		}else{
			n_strTime = a_nTimeSecond+"秒";
		}
		JJLog.i("RoarActivity", "ReleaseTime OUT, banTimeStr = " + n_strTime);
		return n_strTime;
	}
	public int getCurrentTopicId(){
		int a_nTopicId = 0;
		if (getState() == 2){
			a_nTopicId = 1;
			if(getCurRoarPageType()==24){
				a_nTopicId = 24;
			}
		} else if (getState() == 3){
			a_nTopicId = 201;
		} else if (getState() == 4){
			a_nTopicId = 101;
		} else if (getState() == 7){
			a_nTopicId = 203;
		}
		return a_nTopicId;
	}
	public void reqSpecifyPage(int a_nCurPage,int a_nPageType,int a_nOpt){
		int nMinId = 0;
		int nMaxId =0;
		int nPageCount =0;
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
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,0,0,getCurrentTopicId(),getRoarPosterId(),"desc",0);
	}
	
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
	
	
	public void reqReply(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nPostId){
		reqReply(a_nCurPage,a_nPageType,a_nOpt,a_nPostId,"desc");
	}
	
	public void reqReply(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nPostId,String a_strOrder){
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
		reqSpecifyPage(a_nCurPage,a_nPageType,a_nOpt,nMinId,nMaxId,nPageCount,getRoarPosterId(),a_nPostId,getCurrentTopicId(),0,a_strOrder,nReplyCount);
	}
	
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
	
	public void reqSpecifyPage(int a_nCurPage,int a_nPageType,int a_nOpt,int a_nMinId,int a_nMaxId,
			int a_nPageCount,int a_nPosterId,int a_nPostId,int a_nTopicId,int a_nDestUserID,String a_strOrder,int a_nReplyCount){
		askGetRoarInfo(a_nCurPage, a_nPageType, a_nOpt, a_nMinId, a_nMaxId, a_nPageCount, a_nPosterId,
				a_nPostId, a_nTopicId, a_nDestUserID, a_strOrder, a_nReplyCount);
	}
	
	public void sendOpinionToSer(int a_nPostID, int a_nAgreeOrNot,int a_nIndexOfCurPage) {
		int topicid = 0;
		int state = getState();
		if (state == 2) {
			topicid = 1;
			if (getCurRoarPageType() == 24) {
				topicid = 24;
			}

		} else if (state == 3) {
			topicid = 201;
		} else if (state == 4) {
			topicid = 101;
		}else if(state == 7){
			topicid = 203;
		}
		String s = a_nAgreeOrNot == 1 ? "agree"
				: "disagree";
		askSendAction(a_nPostID, getRoarPosterId(), topicid, s);
	}

	

	public void sendReplyToSer(String a_strContent, int a_nState,int a_nPostId,String a_strPosterName,int a_nPosterId) {
		int topicId = 0;
		if (a_nState == 1) {
			topicId = 0;
		} else if (a_nState == 2) {
			topicId = 1;
			if (m_nCurRoarPageType == 24) {
				topicId = 24;
			}
			
		} else if (a_nState == 3) {
			topicId = 201;
		} else if (a_nState == 4) {
			topicId = 101;
		}else if(a_nState == 7){
			topicId = 203;
		}
		askSendReply(a_strContent, topicId, a_nPostId, a_strPosterName, a_nPosterId);
		JJLog.i("RoarActivity", "sendReplyToSer in,topicId="+topicId+",a_nPostId="+a_nPostId+",a_strPosterName="+a_strPosterName+",a_nPosterId="+a_nPosterId);
	}
	public void sendComplainToSer(String content, int topic,int rank,int state) {
		setCurAction(1);
		if (state == 2) {
			topic = 1;
			if (m_nCurRoarPageType == 24) {
				topic = 24;
			}

		} else if (state == 3) {
			topic = 201;
		} else if (state == 4) {
			topic = 101;
		}else if(state == 7){
			topic = 203;
		}
		askSendRoar(content, topic , rank);
		
	}
	
	public void reqRoarUserInfoToSer(int a_nUserid,int a_nSrcid,String a_nstrNickName){
		askCreateLoadingDialog();
		setPersonInforUserID(a_nSrcid);
		setPersonStrNickName(a_nstrNickName);
		askSendRoarUserInfoReq(a_nUserid, a_nSrcid);
	}
	public void sendDeleteRoarToSer(int a_nTopicId,String a_nstrNickName,int a_nPostID){
		asksendDeleteRoarReq(a_nTopicId, a_nstrNickName, a_nPostID);
	}
	public void sendComplainToSer(String content, int topic) {
		setCurAction(5);
			askSendRoar(content, topic, 0);

	}
	
	public void askSendAction(int postid,int destuid,int topicid,String act){
		CPRoarActionReq req = new CPRoarActionReq();
		req.setTopicid(topicid);
		req.setPostid(postid);
		req.setDestuid(destuid);
		req.setAct(act);

		askCommonHttpReq(getGameID(), req);
		
	}
	
	public void askSendReply(String content,int topicid,int postid,String postername,int posterid){
		CPRoarPostReq req = new CPRoarPostReq();
		req.setStrClass("reply");
		req.setMethod("postReply");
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
		if(strNickName!=null&&content!=null){
			req.setUsername(strNickName);
		}
		askCommonHttpReq(getGameID(), req);
	}
}
