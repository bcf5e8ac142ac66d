/*
 * One request class for six read kinds: the constructor starts it as a roar read, setMethod moves
 * its msg id to the kind named, and CPRoarUtil later casts the waiting request back to read
 * m_nLocalTypeId for the CPRoarGetAck it builds. Only the setters actually called add keys to the
 * body.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Asks for a page of roars, glories, replies, news categories, news or news comments, by class and method. */
public class CPRoarGetReq extends CPRoarReq {
	/** The page type of the asker; not sent, CPRoarGetAck.getType() gives it back. */
	int m_nLocalTypeId = 0;

	public CPRoarGetReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_ROAR);
	}

	public void setLocalTypeId(int a_nLocalTypeId) {
		m_nLocalTypeId = a_nLocalTypeId;
	}

	/**
	 * The method name picks both the "method" value sent and the msg id, so call it before build
	 * and before the answer comes back; names match case-sensitively, so "GetNews" gives
	 * ROAR_WHAT_ON_GET_NEWS while "getNews" falls to ROAR_WHAT_ON_GET_ROAR. Every id chosen here
	 * lands in CPRoarUtil's CPRoarGetAck branch.
	 */
	public void setMethod(String a_strMethod) {
		put("method", a_strMethod);
		switch (a_strMethod) {
		case "getGlory":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_GLORY;
			break;
		case "GetReplyByRoar":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_REPLY_BY_ROAR;
			break;
		case "getReplyByGlory":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_REPLY_BY_GLORY;
			break;
		case "GetMenus":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_NEWS_MENUS;
			break;
		case "GetNews":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_NEWS;
			break;
		case "GetComments":
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_NEWS_COMMENTS;
			break;
		// Any other name puts the roar read id back, even after an earlier setMethod chose another
		// kind.
		default:
			m_nMsgId = RoarActivity.ROAR_WHAT_ON_GET_ROAR;
		}
	}

	public void setStrClass(String a_strStrClass) {
		put("strclass", a_strStrClass);
	}

	public void setScreen(String a_strScreen) {
		put("screen", a_strScreen);
	}

	public void setNewsCatId(int a_nNewsCatId) {
		put("newscatid", a_nNewsCatId);
	}

	public void setNewsId(int a_nNewsId) {
		put("newsid", a_nNewsId);
	}

	public void setDestuid(int a_nDestuid) {
		put("destuid", a_nDestuid);
	}

	public void setTypeid(int a_nTypeid) {
		put("typeid", a_nTypeid);
	}

	public void setTopicid(int a_nTopicid) {
		put("topicid", a_nTopicid);
	}

	public void setPosterid(int a_nPosterid) {
		put("posterid", a_nPosterid);
	}

	public void setPostid(int a_nPostid) {
		put("postid", a_nPostid);
	}

	public void setOrder(String a_strOrder) {
		put("order", a_strOrder);
	}

	public void setReplycount(int a_nReplycount) {
		put("replycount", a_nReplycount);
	}

	public void setMaxid(int a_nMaxid) {
		put("maxid", a_nMaxid);
	}

	public void setEndid(int a_nEndid) {
		put("endid", a_nEndid);
	}

	public void setCurpage(int a_nCurpage) {
		put("curpage", a_nCurpage);
	}

	public void setPage(int a_nPage) {
		put("page", a_nPage);
	}

	public void setPages(int a_nPages) {
		put("pages", a_nPages);
	}

	public void setNet(int a_nNet) {
		put("net", a_nNet);
	}
}
