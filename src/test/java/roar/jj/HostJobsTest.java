/*
 * Drives the plug-in through the host, one test per job: each opens a screen or calls a RoarBridge
 * entry point, lets the looper run with idle, then checks what reached the screen, RoarData,
 * RoarDataAdapter, CCPConfig or the host's listener. openStarted, offlineAnswer, offlineGets and
 * serveOfflineCounts come from RecordingHost.
 */
package roar.jj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;

import plugin.jj.JJPluginManager;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.mobile.view.RoarGftwView;
import roar.jj.mobile.view.RoarGroupMainMyView;
import roar.jj.mobile.view.RoarHonorView;
import roar.jj.mobile.view.RoarNewsView;
import roar.jj.mobile.view.RoarPersonInforTwView;
import roar.jj.mobile.view.RoarRoarView;
import roar.jj.service.data.db.RoarDataAdapter;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.model.WareInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigReq;

/** One test per job 1–9 of jobs.md (called by the host), run through the host stand-in. */
public class HostJobsTest extends RecordingHost {
	/**
	 * The first roar the example data yields; job02 and the first job03 test look for it in row 0.
	 */
	private static final String POST = "Three bombs in one hand and still lost the round!";

	@After
	public void resetLua() throws Exception {
		// Put back after every test alongside resetStatics, written by reflection through
		// setStatic.
		setStatic(RoarActivity.class, "m_bFromLuaFlag", false);
		setStatic(RoarActivity.class, "m_RoarLuaListen", null);
	}

	@Test
	public void job01_opensTheScreenOfEachStateAndHandsItsFirstRequestToTheHost() throws Exception {
		// Each row pairs a "state" parameter with the screen it must open and the msg id of its
		// first request; for example state 2 must show RoarHonorView and send
		// ROAR_WHAT_ON_GET_GLORY first.
		Object[][] cases = {{1, RoarRoarView.class, RoarActivity.ROAR_WHAT_ON_GET_ROAR},
				{2, RoarHonorView.class, RoarActivity.ROAR_WHAT_ON_GET_GLORY},
				{3, RoarGftwView.class, RoarActivity.ROAR_WHAT_ON_GET_ROAR},
				{5, RoarGroupMainMyView.class, RoarActivity.ROAR_WHAT_ON_GET_GROUP_LIST_MY},
				{7, RoarNewsView.class, RoarActivity.ROAR_WHAT_ON_GET_NEWS_MENUS},
				{9, RoarPersonInforTwView.class, RoarActivity.ROAR_WHAT_ON_GET_POST_INFO}};
		for (Object[] c : cases) {
			// Cleared by hand, since startHost keeps what earlier rounds recorded.
			sent.clear();
			startHost(null);
			openStarted(params((Integer) c[0], 1001));
			assertEquals("state " + c[0], c[1], top().getClass());
			// The first item1 1 message is the first request; its item3 and the msgid in its item4
			// body must both equal the expected id, and findFirst().get() throws if no request was
			// sent.
			JSONObject first = sent.stream().filter(m -> m.optInt("item1") == 1).findFirst().get();
			assertEquals(1019, first.getInt("item2"));
			assertEquals("state " + c[0], c[2], first.getInt("item3"));
			assertEquals(c[2], new JSONObject(first.getString("item4")).getInt("msgid"));
		}
	}

	@Test
	public void job02_luaStartSendsRequestsToTheCallbackOnly() throws Exception {
		startHost(null);
		RoarBridge.init();
		List<Object[]> asked = new ArrayList<Object[]>();
		// The proxy records the arguments of OnAskCommonHttpReq and returns true to boolean
		// methods and 0L to long ones so their primitive returns unbox; everything else gets null.
		RoarActivity.RoarCallback callback = (RoarActivity.RoarCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {RoarActivity.RoarCallback.class}, (proxy, m, args) -> {
					if (m.getName().equals("OnAskCommonHttpReq")) {
						asked.add(args);
					}
					return m.getReturnType() == boolean.class ? (Object) true : m.getReturnType() == long.class ? (Object) 0L : null;
				});
		RoarActivity.startLuaRoarActivity(host, 1, params(1, 1001).toString(), callback);
		started();
		assertEquals(RoarRoarView.class, top().getClass());
		// The host got no request, so the single one went to the callback, with the game 1019, the
		// msg id and the body text as its arguments.
		assertEquals(0, host.getListener().getRequestCount());
		assertEquals(1, asked.size());
		assertEquals(1019, asked.get(0)[0]);
		assertEquals(RoarActivity.ROAR_WHAT_ON_GET_ROAR, asked.get(0)[1]);
		// The callback path has no answer of its own, so the test hands the body to the host's
		// server and feeds the answer back through handleRoarHttpAck.
		RoarBridge.handleRoarHttpAck(host.getServer().handle((String) asked.get(0)[2]));
		idle();
		assertTrue(rows(top()).get(0).contains(POST));
	}

	@Test
	public void job03_anAnswerReachesTheTopScreenAsRows() throws Exception {
		open(1, 1001);
		assertEquals(3, RoarData.getInstance().getRoarPageInfo().getRoarInfoList().size());
		List<String> rows = rows(top());
		assertEquals(3, rows.size());
		assertTrue(rows.get(0), rows.get(0).contains(POST));
		assertTrue(rows.get(1), rows.get(1).contains("Who wants to practise doubles tonight?"));
	}

	@Test
	public void job03_rowsAnsweredWithoutContentStillArrive() throws Exception {
		startHost(null);
		// Replaces the recording channel from startHost: requests go to the host's server, every
		// "content" key is stripped from its "datas" items, and the answer is posted to the main
		// looper to arrive later; other notifications pass to the host, and sent stops growing
		// from here.
		JJPluginManager.registerPlugin("roar.jj", (pkg, json) -> { // the host answers every request with no row content
			try {
				JSONObject msg = new JSONObject(json);
				if (msg.optInt("item1") != 1) {
					host.getListener().notifyHost(pkg, json);
					return;
				}
				JSONObject ack = new JSONObject(host.getServer().handle(msg.getString("item4")));
				for (int i = 0; ack.has("datas") && i < ack.getJSONArray("datas").length(); i++) {
					ack.getJSONArray("datas").getJSONObject(i).remove("content");
				}
				new Handler(Looper.getMainLooper()).post(() -> RoarBridge.handleRoarHttpAck(ack.toString()));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		openStarted(params(1, 1001));
		assertEquals(3, rows(top()).size()); // roar list
		tapRow(0, R.id.roaritem_btn_reply);
		assertEquals(3, rows(top()).size()); // the post itself (floor 0) and its two replies
		assertEquals(2, RoarData.getInstance().getRoarReplyInfo().getRoarReplyInfoList().size());
		roar.onBackPressed();
		// The search screen opens from the input field, then "bombs" is typed and submitted; idle
		// lets the stripped answer arrive.
		top().findViewById(R.id.roarlistsearchinput).performClick();
		((TextView) top().findViewById(R.id.roar_search_input)).setText("bombs");
		top().findViewById(R.id.roar_roar_search).performClick();
		idle();
		assertEquals(1, rows(top()).size()); // search results
	}

	@Test
	public void job04_appConfigFillsCCPConfigWithoutAScreen() throws Exception {
		startHost(null);
		// The URL set here comes back in the app config answer, and Server and Port must match its
		// host and port; the second answer, through handleRoarAPPConfigHttpAck with a changed URL,
		// must overwrite the first fill.
		host.getServer().setOfflineMsgUrl("http://127.0.0.1:1/offline");
		// The request is built directly, never stored with addWaitMsg, and no plug-in activity has
		// been created.
		RoarBridge.handleRoarHttpAck(host.getServer().handle(new CPRoarGetAppConfigReq().build()));
		idle();
		assertEquals("http://127.0.0.1:1/offline", CCPConfig.OFFLINEMSG_URL);
		assertEquals("127.0.0.1", CCPConfig.Server);
		assertEquals("1", CCPConfig.Port);
		host.getServer().setOfflineMsgUrl("http://127.0.0.1:2/other");
		RoarBridge.handleRoarAPPConfigHttpAck(host.getServer().handle(new CPRoarGetAppConfigReq().build()));
		idle();
		assertEquals("http://127.0.0.1:2/other", CCPConfig.OFFLINEMSG_URL);
	}

	@Test
	public void job05_pushMessageIsStoredCountedShownAndToldToTheHost() throws Exception {
		open(1, 1001);
		TextView badge = (TextView) top().findViewById(R.id.roar_remind_note_new);
		// Badge hidden before any push; after one, the unread roar count, the badge text and the
		// host's new-message flag must all read 1.
		assertEquals(View.GONE, badge.getVisibility());
		RoarBridge.handleRoarConfigControllerMsg("{\"type\":2,\"msgid\":\"m1\",\"content\":\"Bo answered\",\"time\":100,\"nickname\":\"Bo\"}");
		idle();
		assertEquals(1, RoarDataAdapter.getInstance().getUnReadRoarMsgRoarNum());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("1", badge.getText().toString());
		assertEquals(1, host.getListener().getNewMsgFlag());
	}

	@Test
	public void job06_loadsTheMessagesOfTheGivenUser() throws Exception {
		open(1, 1001);
		RoarBridge.handleRoarConfigControllerMsg("{\"type\":201,\"msgid\":\"t1\",\"content\":\"tw answer\",\"time\":100}");
		// Messages are read per user: loading user 1002 finds nothing of what arrived for 1001,
		// while after init, loading 1001 finds it as one unread tw entry.
		RoarBridge.initRoarAllMsg("{\"userid\":1002}");
		idle();
		assertEquals(0, RoarDataAdapter.getInstance().getUnReadRoarMsgNum());
		RoarBridge.init();
		RoarBridge.initRoarAllMsg("{\"userid\":1001}");
		idle();
		assertEquals(1, RoarDataAdapter.getInstance().getUnReadRoarMsgTwNum());
		assertEquals("tw answer", RoarDataAdapter.getInstance().getRoarMessage().get(0).getContent());
	}

	@Test
	public void job07_remindCheckTellsTheHostWhetherAnythingIsUnread() throws Exception {
		open(1, 1001);
		RoarBridge.getRoarAllRemindMsg();
		idle();
		assertEquals(0, host.getListener().getNewMsgFlag());
		// This push goes through RoarActivity rather than RoarBridge; the next remind check must
		// report 1 where the first reported 0.
		RoarActivity.handleRoarConfigControllerMsg("{\"type\":3,\"msgid\":\"g1\",\"content\":\"group news\"}");
		RoarBridge.getRoarAllRemindMsg();
		idle();
		assertEquals(1, host.getListener().getNewMsgFlag());
	}

	@Test
	public void job08_offlineGroupCountsAreFetchedStoredAndToldToTheHost() throws Exception {
		open(params(1, 1001).put("groupthirdver", 1));
		serveOfflineCounts();
		// The answer names two groups with 3 and 2 unread, so the badge must read their sum, 3 + 2
		// = 5, while RoarData keeps group 12 first with its own 3.
		offlineAnswer = "{\"statusCode\":1,\"offlineMsgNum\":[{\"groupId\":12,\"count\":3},{\"groupId\":14,\"count\":2}]}";
		RoarBridge.getRoarOfflineCloudReq("{\"ccpflag\":1,\"userid\":1001}");
		idle();
		assertEquals(1, offlineGets.size());
		// Exactly one offline fetch, whose query must start with the user id and the sub account
		// values; the key's value is not checked.
		assertTrue(offlineGets.get(0), offlineGets.get(0).startsWith("uid=1001&subAccountSid=sub1001&subToken=token1001&key="));
		RoarOfflineCcpInfo info = RoarData.getInstance().getRoarOfflineCCpInfo().get(0);
		assertEquals(12, info.getGroupId());
		assertEquals(3, info.getCount());
		assertEquals(1, host.getListener().getNewMsgFlag());
		assertEquals("5", ((TextView) roar.findViewById(R.id.roar_remind_note_new)).getText().toString()); // the open list's badge, at once
	}

	@Test
	public void job09_wareInfoNamesAndFinish() throws Exception {
		open(1, 1001);
		assertEquals("Gold Medal", RoarActivity.getWareName(5));
		assertEquals("Master", RoarActivity.getGrowName(3));
		// getWareInfo(5) must hand back a new object, not the static m_WareInfo held before;
		// finishRoarActivity then leaves the activity finishing.
		WareInfo before = RoarActivity.m_WareInfo;
		WareInfo ware = RoarActivity.getWareInfo(5);
		assertNotNull(ware);
		assertNotSame(before, ware);
		RoarBridge.finishRoarActivity();
		assertTrue(roar.isFinishing());
	}
}
