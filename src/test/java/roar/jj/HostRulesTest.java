/*
 * Checks the host-side rules that the screen jobs depend on. It calls static entry points of
 * CPRoarUtil, RoarBridge and RoarActivity, then inspects the request bodies, stored unread counts
 * and opened views. Each test opens the plug-in through open or openStarted and reads what was
 * sent back through lastBody or bodies. The answer helper registers a request as waiting before it
 * parses a matching ack, so param can choose the ack class from the request kind. The
 * offline-count test also relies on RecordingHost's loopback server and on resetting RoarBridge's
 * last-request time between phases.
 */
package roar.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

import roar.jj.mobile.view.RoarGroupRemindView;
import roar.jj.mobile.view.RoarRemindRoarView;
import roar.jj.mobile.view.RoarRemindTwView;
import roar.jj.mobile.view.RoarRoarView;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.msg.commonprotocol.CPRoarAck;
import roar.jj.service.msg.commonprotocol.CPRoarCheckCreateGroupReq;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteAck;
import roar.jj.service.msg.commonprotocol.CPRoarDeleteReq;
import roar.jj.service.msg.commonprotocol.CPRoarFeedbackAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetGroupListAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetHotGroupListReq;
import roar.jj.service.msg.commonprotocol.CPRoarGetOfflineCloudAck;
import roar.jj.service.msg.commonprotocol.CPRoarGetReq;
import roar.jj.service.msg.commonprotocol.CPRoarGroupCommonAck;
import roar.jj.service.msg.commonprotocol.CPRoarPostReq;
import roar.jj.service.msg.commonprotocol.CPRoarReq;
import roar.jj.service.msg.commonprotocol.CPRoarTwAssessAck;
import roar.jj.service.msg.commonprotocol.CPRoarTwAssessReq;
import roar.jj.service.msg.commonprotocol.CPRoarUtil;
import roar.jj.service.msg.commonprotocol.CPUserStatReq;

/** The rules that jobs 1–9 rest on: answer matching, page requests, push routing, remind screen, offline counts. */
public class HostRulesTest extends RecordingHost {

	/**
	 * Registers the request under its own mark id, then feeds param an ack that carries that mark
	 * id. The class of the returned object shows which ack kind param maps that request and msg id
	 * to, and null means no kind is mapped.
	 */
	private static CPRoarAck answer(CPRoarReq a_Req, int a_nMsgId) {
		CPRoarUtil.addWaitMsg(a_Req.getMarkId(), a_Req);
		return CPRoarUtil.param("{\"markid\":" + a_Req.getMarkId() + ",\"msgid\":" + a_nMsgId + ",\"code\":0}");
	}

	/** CPRoarUtil.param: the ack kind follows the waiting request; unknown mark ids and non-JSON are dropped. */
	@Test
	public void param_matchesTheMarkIdAndGivesTheAckKindOfTheRequest() throws Exception {
		// A get request with local type id 22 goes on the wait list, and only an ack that carries
		// exactly its mark id may match it.
		CPRoarGetReq get = new CPRoarGetReq();
		get.setMethod("getGlory");
		get.setLocalTypeId(22);
		CPRoarUtil.addWaitMsg(get.getMarkId(), get);
		// A mark id offset by 100000 matches no waiting request, so param must return null and not
		// fall back to any other request.
		assertNull(CPRoarUtil.param("{\"markid\":" + (get.getMarkId() + 100000) + ",\"msgid\":55}"));
		assertNull(CPRoarUtil.param("not json"));
		String strAck = "{\"markid\":" + get.getMarkId() + ",\"msgid\":55,\"code\":0}";
		// The matched ack reports the waiting request's local type id, 22, as its type, because
		// the ack text itself carries no type.
		assertEquals(22, ((CPRoarGetAck) CPRoarUtil.param(strAck)).getType());
		// A successful match removes the request from the wait list, so replaying the same ack
		// text yields null.
		assertNull("answered once", CPRoarUtil.param(strAck));

		assertEquals(CPRoarFeedbackAck.class, answer(new CPRoarPostReq(), 50).getClass());
		assertEquals(CPRoarDeleteAck.class, answer(new CPRoarDeleteReq(), 58).getClass());
		assertEquals(CPRoarTwAssessAck.class, answer(new CPRoarTwAssessReq(), 89).getClass());
		assertEquals(CPRoarGetGroupListAck.class, answer(new CPRoarGetHotGroupListReq(), 94).getClass());
		assertEquals(CPRoarGroupCommonAck.class, answer(new CPRoarCheckCreateGroupReq(), 79).getClass());
		// The same request class gives a group ack with msg id 79 but an offline-cloud ack with
		// 87, so the msg id also decides the ack kind.
		assertEquals(CPRoarGetOfflineCloudAck.class, answer(new CPRoarCheckCreateGroupReq(), 87).getClass());
		// A CPUserStatReq answer must give null: no ack kind is expected for it.
		assertNull(answer(new CPUserStatReq(), 90));

		// Acks that reach RoarBridge with an unknown mark id, or that are not JSON, must leave the
		// visible rows unchanged once the queue drains.
		open(1, 1001);
		List<String> before = rows(top());
		RoarBridge.handleRoarHttpAck("{\"markid\":987654,\"msgid\":49,\"code\":0,\"page\":1,\"pages\":1,\"datas\":[{\"id\":99,\"content\":\"ghost\"}]}");
		RoarBridge.handleRoarHttpAck("<ack/>");
		idle();
		assertEquals(before, rows(top()));
	}

	/** askGetRoarInfo: page type gives class, method, msg id and type id; opt gives the page; min id goes as end id. */
	@Test
	public void askGetRoarInfo_pageTypeAndOptMakeTheRequestBody() throws Exception {
		startHost(null);
		openStarted(params(1, 1001));
		// Each row holds the page type, then the expected strclass, method, msgid and typeid. For
		// example, types 0 and 1 both ask getRoar with msgid 49 but send typeid 0 and 10.
		Object[][] types = {{0, "roar", "getRoar", 49, 0}, {1, "roar", "getRoar", 49, 10}, {20, "glory", "getGlory", 55, 0},
				{22, "glory", "getGlory", 55, 30}, {24, "glory", "getGlory", 55, 24}, {25, "glory", "getGlory", 55, 20},
				{31, "reply", "getReplyByGlory", 52, 0}, {33, "reply", "GetReplyByRoar", 51, 0}, {40, "News", "GetMenus", 81, 0},
				{42, "News", "GetComments", 84, 0}, {43, "News", "GetNews", 82, 10}};
		for (Object[] t : types) {
			// With opt 4 the page number 3 passes through unchanged, and 11 and 99 go out as endid
			// and maxid; the other arguments only matter for some types below.
			roar.reqSpecifyPage(3, (Integer) t[0], 4, 11, 99, 7, 0, 5, 6, 8, "asc", 0);
			JSONObject body = lastBody();
			String strType = "type " + t[0];
			assertEquals(strType, t[1], body.getString("strclass"));
			assertEquals(strType, t[2], body.getString("method"));
			assertEquals(strType, t[3], body.getInt("msgid"));
			assertEquals(strType, t[4], body.getInt("typeid"));
			assertEquals(3, body.getInt("page"));
			assertEquals(11, body.getInt("endid"));
			assertEquals(99, body.getInt("maxid"));
			// No page request body carries localtypeid; that value only lives on the request
			// object, as the param test shows.
			assertFalse(body.has("localtypeid"));
		}
		// News comments (type 42) carry the argument 5 as newsid, and news lists (type 43) carry
		// the argument 6 as newscatid.
		roar.reqSpecifyPage(3, 42, 4, 11, 99, 7, 0, 5, 6, 8, "asc", 0);
		assertEquals(5, lastBody().getInt("newsid"));
		roar.reqSpecifyPage(3, 43, 4, 11, 99, 7, 0, 5, 6, 8, "asc", 0);
		assertEquals(6, lastBody().getInt("newscatid"));
		// destuid depends on the page type. Type 2 sends the user id the plug-in was opened with
		// (1001), type 3 sends 1, and types 4 and 25 send the argument 8.
		int[][] dest = {{2, 1001}, {3, 1}, {4, 8}, {25, 8}};
		for (int[] d : dest) {
			roar.reqSpecifyPage(3, d[0], 4, 11, 99, 7, 0, 5, 6, 8, "asc", 0);
			assertEquals("type " + d[0], d[1], lastBody().getInt("destuid"));
		}
		// Each pair is opt and the expected page, starting from page 3: opt 1 asks page 2, opt 2
		// asks page 4, opt 4 keeps 3, and opts 5 and 3 go back to page 1.
		int[][] opts = {{1, 2}, {2, 4}, {4, 3}, {5, 1}, {3, 1}};
		for (int[] o : opts) {
			roar.reqSpecifyPage(3, 0, o[0], 11, 99, 7, 0, 5, 6, 8, "asc", 0);
			assertEquals("opt " + o[0], o[1], lastBody().getInt("page"));
		}
		// The three-argument overload takes endid and maxid from the shared RoarPageInfo. From
		// page 1, opt 2 asks page 2 with the stored min id as end id, and a positive min id keeps
		// that check from passing trivially.
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		roar.reqSpecifyPage(1, 0, 2);
		assertEquals(info.getMinId(), lastBody().getInt("endid"));
		assertEquals(info.getMaxId(), lastBody().getInt("maxid"));
		assertEquals(2, lastBody().getInt("page"));
		assertTrue(info.getMinId() > 0);
		// With opt 5 the end id goes out as 0 instead of the stored min id.
		roar.reqSpecifyPage(1, 0, 5);
		assertEquals(0, lastBody().getInt("endid"));
	}

	/** Push messages: "type":2/101/201 roar messages, 3 (and 30) group, 4 discussion; a repeat is not new. */
	@Test
	public void pushMessage_routedByTypeAndStoredOnce() throws Exception {
		open(1, 1001);
		// Every message here counts as new the first time. Types 2, 101 and 201 are roar
		// reminders, 3 and 30 are group messages and 4 is a discussion, whether it is keyed by
		// msgid or id; a type 2 with no id at all is also accepted once.
		String[] fresh = {"{\"type\":2,\"msgid\":\"a\"}", "{\"type\":101,\"msgid\":\"b\"}", "{\"type\":201,\"msgid\":\"c\"}",
				"{\"type\":3,\"msgid\":\"d\"}", "{\"type\":30,\"msgid\":\"e\"}", "{\"type\":4,\"msgid\":\"f\",\"time\":500}",
				"{\"type\":4,\"id\":\"g\",\"time\":300}", "{\"type\":2,\"content\":\"no id\"}"};
		for (String msg : fresh) {
			assertTrue(msg, RoarActivity.handleRoarConfigControllerMsg(msg));
		}
		// A repeated msgid or id is not new even with different content, and the repeated no-id
		// message is refused too. Non-JSON, empty JSON and null all give false.
		String[] notNew = {"{\"type\":2,\"msgid\":\"a\",\"content\":\"again\"}", "{\"type\":4,\"id\":\"g\"}",
				"{\"type\":2,\"content\":\"no id\"}", "<type>1</type>", "{}", null};
		for (String msg : notNew) {
			assertFalse(msg, RoarActivity.handleRoarConfigControllerMsg(msg));
		}
		RoarDataAdapter db = RoarDataAdapter.getInstance();
		// The counts trace the fresh list. The two type 2 messages give a roar count of 2, while
		// the 101 and 201 messages give 1 each, so 4 in all. Types 3 and 30 give two group
		// messages, and the two type 4 give two discussions. The larger time, 500, is kept even
		// though 300 arrived after it.
		assertEquals(2, db.getUnReadRoarMsgRoarNum());
		assertEquals(1, db.getUnReadRoarMsgWjNum());
		assertEquals(1, db.getUnReadRoarMsgTwNum());
		assertEquals(4, db.getUnReadRoarMsgNum());
		assertEquals(2, db.getUnReadRoarGroupMsgNum());
		assertEquals(2, db.getUnReadRoarGroupDisMsgNum());
		assertEquals(500, db.getRoarGroupDisMsgLastUpdateTime());
	}

	/** State 0 opens the remind screen that the unread counts choose, the roar list when nothing is unread. */
	@Test
	public void state0_opensTheRemindScreenByUnreadCounts() throws Exception {
		// Each case uses a new user id so stored unread counts do not carry over. It gives the
		// push to store first and the view that state 0 must open; null stores nothing, so the
		// roar list opens.
		Object[][] cases = {{2001, "{\"type\":2,\"msgid\":\"r\"}", RoarRemindRoarView.class},
				{2002, "{\"type\":201,\"msgid\":\"t\"}", RoarRemindTwView.class},
				{2003, "{\"type\":101,\"msgid\":\"w\"}", RoarRemindRoarView.class},
				{2004, "{\"type\":4,\"msgid\":\"g\"}", RoarGroupRemindView.class},
				{2005, null, RoarRoarView.class}};
		for (Object[] c : cases) {
			// sent is cleared and the host restarted for every case, so bodies() index 0 is this
			// case's first request; RoarBridge is initialised for the user before the push is
			// stored.
			sent.clear();
			startHost(null);
			RoarBridge.init();
			RoarBridge.initRoarAllMsg("{\"userid\":" + c[0] + "}");
			RoarActivity.handleRoarConfigControllerMsg((String) c[1]);
			openStarted(params(0, (Integer) c[0]));
			assertEquals("user " + c[0], c[2], top().getClass());
		}
		// Checked only for the last case: with nothing unread, the first request sent is the
		// get-roar request.
		assertEquals(RoarActivity.ROAR_WHAT_ON_GET_ROAR, bodies().get(0).getInt("msgid"));
	}

	/** Offline counts: stored only on status 1; asked at most every 3 minutes and only when nothing is unread. */
	@Test
	public void offlineCounts_statusIntervalAndUnreadRules() throws Exception {
		// The first request reaches the server and its status 1 answer stores one group count of
		// 3; the second, sent inside the 3-minute window, never leaves.
		open(1, 1001);
		serveOfflineCounts();
		String strReq = "{\"ccpflag\":1,\"userid\":1001}";
		offlineAnswer = "{\"statusCode\":1,\"offlineMsgNum\":[{\"groupId\":12,\"count\":3}]}";
		RoarBridge.getRoarOfflineCloudReq(strReq);
		idle();
		RoarBridge.getRoarOfflineCloudReq(strReq);
		idle();
		assertEquals("within 3 minutes", 1, offlineGets.size());

		// Moving the last time to one millisecond past the 3-minute window lets a request out, but
		// its status 0 answer must not replace the stored count of 3.
		setLastOfflineTime(System.currentTimeMillis() - 3 * 60 * 1000 - 1);
		offlineAnswer = "{\"statusCode\":0,\"offlineMsgNum\":[{\"groupId\":12,\"count\":9}]}";
		RoarBridge.getRoarOfflineCloudReq(strReq);
		// With the time reset to 0 a third request goes out. Its status-1 answer has no count, and
		// the stored entry still reads 3 afterwards.
		setLastOfflineTime(0);
		offlineAnswer = "{\"statusCode\":1,\"offlineMsgNum\":[{\"groupId\":12}]}";
		RoarBridge.getRoarOfflineCloudReq(strReq);
		idle();
		assertEquals(3, offlineGets.size());
		assertEquals(1, RoarData.getInstance().getRoarOfflineCCpInfo().size());
		assertEquals(3, RoarData.getInstance().getRoarOfflineCCpInfo().get(0).getCount());

		// ccpflag 0 sends nothing. Once a type 201 message is unread, a ccpflag 1 request with no
		// time limit is also held back, so the server still saw only three GETs.
		setLastOfflineTime(0);
		RoarBridge.getRoarOfflineCloudReq("{\"ccpflag\":0,\"userid\":1001}");
		RoarActivity.handleRoarConfigControllerMsg("{\"type\":201,\"msgid\":\"u\"}");
		RoarBridge.getRoarOfflineCloudReq(strReq);
		idle();
		assertEquals("ccpflag 0, then something unread", 3, offlineGets.size());
	}
}
