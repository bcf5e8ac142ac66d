/*
 * Request carrying one assessment: the reply and its post by id, both users by id and name, both
 * texts and both times, and the "assess" value, each under the lower-cased setter name; CPRoarUtil
 * reads the answer as CPRoarTwAssessAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Sends the assessment of a tw reply. */
public class CPRoarTwAssessReq extends CPRoarReq {
	public CPRoarTwAssessReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_TW_ASSESS);
	}

	public void setReplyid(int a_nReplyid) {
		put("replyid", a_nReplyid);
	}

	public void setPostId(int a_nPostId) {
		put("postid", a_nPostId);
	}

	/**
	 * Keys copy the setter names as they stand, so this one is sent as "replayuid".
	 */
	public void setReplayUid(int a_nReplayUid) {
		put("replayuid", a_nReplayUid);
	}

	public void setPostUid(int a_nPostUid) {
		put("postuid", a_nPostUid);
	}

	public void setReplyContent(String a_strReplyContent) {
		put("replycontent", a_strReplyContent);
	}

	public void setAssess(int a_nAssess) {
		put("assess", a_nAssess);
	}

	public void setPostCtime(String a_strPostCtime) {
		put("postctime", a_strPostCtime);
	}

	public void setReplyCtime(String a_strReplyCtime) {
		put("replyctime", a_strReplyCtime);
	}

	public void setPostUName(String a_strPostUName) {
		put("postuname", a_strPostUName);
	}

	public void setReplyUName(String a_strReplyUName) {
		put("replyuname", a_strReplyUName);
	}

	public void setPostContent(String a_strPostContent) {
		put("postcontent", a_strPostContent);
	}
}
