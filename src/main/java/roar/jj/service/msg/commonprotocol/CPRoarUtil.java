/*
 * Links requests to answers: the sender stores each request under its mark id with addWaitMsg, and
 * param parses an answer, takes the request waiting under its "markid" off the map and builds the
 * ack kind that request's msg id calls for. The map is concurrent, so storing and answering may
 * run on different threads.
 */
package roar.jj.service.msg.commonprotocol;

import static roar.jj.RoarActivity.*;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import roar.jj.service.log.JJLog;

/** Keeps the requests that wait for an answer and turns an answer into the ack kind of its request. */
public class CPRoarUtil {
	private static final Map<Integer, CPRoarReq> s_WaitMsg = new ConcurrentHashMap<Integer, CPRoarReq>();

	public static void addWaitMsg(int a_nMarkId, CPRoarReq a_Req) {
		s_WaitMsg.put(a_nMarkId, a_Req);
	}

	/**
	 * Parses an answer and takes its waiting request off. Null when the text is no JSON object, no
	 * request waits under its "markid", or the request kind has no answer (user stat).
	 */
	public static CPRoarAck param(String a_strAck) {
		JSONObject json;
		try {
			json = new JSONObject(a_strAck);
		} catch (Exception e) {
			JJLog.e("CPRoarUtil", "param, msg=" + e.getMessage());
			return null;
		}
		// remove both finds and drops the entry, so a second answer with the same mark id gets
		// null; a missing "markid" reads as 0, while mark ids start at 1.
		CPRoarReq req = s_WaitMsg.remove(json.optInt("markid"));
		if (req == null) {
			return null;
		}
		// This check uses the answer's msgid, not the request's, so the offline count ack wins
		// whatever request waited.
		if (json.optInt("msgid") == ROAR_WHAT_ON_GET_SDK_OFFLINE) {
			return new CPRoarGetOfflineCloudAck(json);
		}
		switch (req.getMsgId()) {
		// The cast holds only while CPRoarGetReq is the request kind carrying these seven ids.
		case ROAR_WHAT_ON_GET_ROAR, ROAR_WHAT_ON_GET_GLORY, ROAR_WHAT_ON_GET_REPLY_BY_ROAR,
				ROAR_WHAT_ON_GET_REPLY_BY_GLORY, ROAR_WHAT_ON_GET_NEWS_MENUS, ROAR_WHAT_ON_GET_NEWS,
				ROAR_WHAT_ON_GET_NEWS_COMMENTS:
			return new CPRoarGetAck(json, ((CPRoarGetReq) req).m_nLocalTypeId);
		case ROAR_WHAT_ON_POST_ROAR, ROAR_WHAT_ON_POST_GLORY, ROAR_WHAT_ON_POST_REPLY,
				ROAR_WHAT_ON_ADD_NEWS_COMMENT, ROAR_WHAT_ON_SET_AGREE:
			return new CPRoarFeedbackAck(json);
		case ROAR_WHAT_ON_GET_POST_INFO:
			return new CPRoarGetUserInfoAck(json);
		case ROAR_WHAT_ON_DELETE_ROAR:
			return new CPRoarDeleteAck(json);
		case ROAR_WHAT_ON_GET_ROAR_SEARCH_LIST:
			return new CPRoarGetSearchAck(json);
		case ROAR_WHAT_ON_GET_SDK_CLOUD:
			return new CPRoarGetSdkCloudAck(json);
		case ROAR_WHAT_ON_GET_APP_CONFIG:
			return new CPRoarGetAppConfigAck(json);
		case ROAR_WHAT_ON_GET_MEMBER_LIST:
			return new CPRoarGetMemberListAck(json);
		case ROAR_WHAT_ON_GET_GROUP_INFO:
			return new CPRoarGetGroupInfoAck(json);
		case ROAR_WHAT_ON_APPLY_GROUP:
			return new CPRoarApplyGroupAck(json);
		case ROAR_WHAT_ON_GET_TW_ASSESS:
			return new CPRoarTwAssessAck(json);
		case ROAR_WHAT_ON_GET_GROUP_LIST, ROAR_WHAT_ON_GET_GROUP_SEARCH_LIST, ROAR_WHAT_ON_GET_GROUP_POP_LIST,
				ROAR_WHAT_ON_GET_GROUP_LIST_MY, ROAR_WHAT_ON_GET_HOT_GROUP_LIST:
			return new CPRoarGetGroupListAck(json);
		// The request has already been taken off the map, so a stat answer is consumed and yields
		// null.
		case ROAR_WHAT_ON_GET_USER_STAT:
			return null;
		default:
			return new CPRoarGroupCommonAck(json);
		}
	}
}
