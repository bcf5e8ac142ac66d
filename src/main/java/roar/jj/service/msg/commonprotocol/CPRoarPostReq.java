/*
 * One request class for four posting kinds: it starts as a roar post, setMethod moves its msg id,
 * and CPRoarUtil maps every one of the four to CPRoarFeedbackAck.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Posts a roar, a glory, a reply or a news comment, by class and method. */
public class CPRoarPostReq extends CPRoarReq {
	public CPRoarPostReq() {
		super(RoarActivity.ROAR_WHAT_ON_POST_ROAR);
	}

	/**
	 * Names match case-sensitively: "postReply" gives ROAR_WHAT_ON_POST_REPLY, while any other
	 * spelling or unknown name puts the id back to ROAR_WHAT_ON_POST_ROAR; call it before build so
	 * the sent msgid agrees.
	 */
	public void setMethod(String a_strMethod) {
		put("method", a_strMethod);
		switch (a_strMethod) {
		case "postGlory":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_POST_GLORY;
			break;
		case "postReply":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_POST_REPLY;
			break;
		case "AddComment":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_ADD_NEWS_COMMENT;
			break;
		default:
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_POST_ROAR;
		}
	}

	public void setStrClass(String a_strStrClass) {
		put("strclass", a_strStrClass);
	}

	public void setNewsId(int a_nNewsId) {
		put("newsid", a_nNewsId);
	}

	public void setUsername(String a_strUsername) {
		put("username", a_strUsername);
	}

	public void setContent(String a_strContent) {
		put("content", a_strContent);
	}

	public void setTopicid(int a_nTopicid) {
		put("topicid", a_nTopicid);
	}

	public void setPostid(int a_nPostid) {
		put("postid", a_nPostid);
	}

	public void setPostername(String a_strPostername) {
		put("postername", a_strPostername);
	}

	public void setPosterid(int a_nPosterid) {
		put("posterid", a_nPosterid);
	}

	public void setRank(int a_nRank) {
		put("rank", a_nRank);
	}
}
