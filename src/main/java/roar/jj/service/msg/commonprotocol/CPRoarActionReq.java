/*
 * Builds an agree or disagree request: the constructor hands ROAR_WHAT_ON_SET_AGREE to the base
 * request, and each setter puts one key, the topic id, post id, target user id or act.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Agrees or disagrees with a post ("act" is "agree" or "disagree"). */
public class CPRoarActionReq extends CPRoarReq {
	public CPRoarActionReq() {
		super(RoarActivity.ROAR_WHAT_ON_SET_AGREE);
	}

	public void setTopicid(int a_nTopicid) {
		put("topicid", a_nTopicid);
	}

	public void setPostid(int a_nPostid) {
		put("postid", a_nPostid);
	}

	public void setDestuid(int a_nDestuid) {
		put("destuid", a_nDestuid);
	}

	public void setAct(String a_strAct) {
		put("act", a_strAct);
	}
}
