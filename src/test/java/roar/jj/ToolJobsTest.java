/*
 * Runs RoarActivity's tool helpers from their entry points and checks what each one produces:
 * outgoing request bodies, voice playback and download, image sharing, the speech dialog, group
 * message counts and CCP helpers, loading dialogs and host lookups, time texts, and the debug-log
 * switch. Each test opens the activity through HostHarness, acts on it, and calls idle() wherever
 * an answer has to come back. Statics that these helpers change (the CCPSqliteManager instance,
 * JJLog's flags, the CCPConfig values set by answers) persist across tests, so reset() runs around
 * every test. Downloads go to a loopback HttpServer from serve(), which the caller must stop.
 */
package roar.jj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Parcelable;

import com.iflytek.speech.SpeechConfig;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.mobile.cpp.CCPSqliteManager;
import roar.jj.mobile.util.MD5Util;
import roar.jj.mobile.util.RoarUtil;
import roar.jj.service.data.model.RoarOfflineCcpInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.log.JJLog;

/** Jobs 18–25 of jobs.md, each from its start through the host stand-in. */
public class ToolJobsTest extends HostHarness {

	/**
	 * Runs both before and after each test, so a test that fails midway leaves nothing behind and
	 * the first test does not see leftovers from other classes.
	 */
	@Before
	@After
	public void reset() throws Exception {
		resetToolStatics();
	}

	/** Puts back the statics only these tests change, beside HostHarness's. */
	static void resetToolStatics() throws Exception {
		// Clears the held database instance so a later test does not reuse the one an earlier test
		// filled with rows.
		setStatic(CCPSqliteManager.class, "s_Instance", null);
		setStatic(JJLog.class, "DEBUG_MODE", 1);
		JJLog.DEBUG_ON = JJLog.DEBUG_ON_FOR_SDK = false;
	}

	/** A loopback server answering a_nCode with a_Body on every path; the caller stops it. */
	static HttpServer serve(int a_nCode, byte[] a_Body) throws Exception {
		// Port 0 takes any free port; url() reads the chosen port back from the server's address.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			// HttpServer treats a length of -1 as "no body", and 0 would mean chunked, so an empty
			// body is sent as -1.
			ex.sendResponseHeaders(a_nCode, a_Body.length == 0 ? -1 : a_Body.length);
			ex.getResponseBody().write(a_Body);
			ex.close();
		});
		server.start();
		return server;
	}

	static String url(HttpServer a_Server) {
		// Every path gets the same answer, so the file name in the URL plays no part.
		return "http://127.0.0.1:" + a_Server.getAddress().getPort() + "/voice.amr";
	}

	/** Plays the voice file as if the a_nIndex-th row were pressed; a fake player accepts any file. */
	static File playRow(RoarActivity a_Roar, int a_nIndex) throws Exception {
		// For any data source, the player reports a 1000 ms length and no preparation delay, so
		// play() succeeds on the small file written below.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		File voice = new File(a_Roar.getFilesDir(), "voice.amr");
		Files.write(voice.toPath(), "#!AMR\nvoice".getBytes());
		// The index is set before play() so that the playback is tied to that row's post, which
		// job 19 checks through getRoarVoiceData.
		a_Roar.setIndexOfCurPage(a_nIndex);
		a_Roar.play(voice.getPath());
		return voice;
	}

	/**
	 * The message id has to appear in both msgid and item3. Expected and actual values are
	 * compared as strings, so an int matches its JSON number, and a null expectation matches a key
	 * that is absent or holds JSON null.
	 */
	private static void assertBody(JSONObject a_Body, int a_nMsgId, Object... a_KeyValues) {
		assertEquals(a_Body.toString(), a_nMsgId, a_Body.optInt("msgid"));
		assertEquals(a_nMsgId, a_Body.optInt("item3"));
		for (int i = 0; i < a_KeyValues.length; i += 2) {
			assertEquals(a_Body + " " + a_KeyValues[i], String.valueOf(a_KeyValues[i + 1]), String.valueOf(a_Body.opt((String) a_KeyValues[i])));
		}
	}

	/** Job 18: the requests a screen sends carry their fields and msg id, each under its own mark id, and their answers come back. */
	@Test
	public void job18_requestsCarryTheirFieldsUnderOwnMarkIds() throws Exception {
		// sent.clear() drops whatever was sent while opening, so bodies() below holds only the
		// requests made by the calls that follow.
		open(new JSONObject("{state:5,gemeid:1019,userid:1001,nickname:Mei,groupthirdver:1,clientsw:4}"));
		sent.clear();
		// The poster id is set first because it becomes destuid in the two opinion bodies. In
		// sendOpinionToSer, a second argument of 1 gives "agree" and 0 gives "disagree".
		roar.setRoarPosterId(1002);
		roar.sendOpinionToSer(1, 1, 0);
		roar.sendOpinionToSer(1, 0, 0);
		roar.sendDeleteRoarToSer(0, "Mei", 3);
		roar.sendReplyToSer("see you there", 7, 9, "Editor", 1);
		roar.reqTwAssessReq(2, 1, 1003, 1002, "r", 1, "pt", "rt", "Lina", "Bo", "p");
		RoarActivity.sendRoarUserStatReq("roar_share", 3, null);
		roar.getRoarGroupByUId(1);
		roar.getGroupPopList(1);
		roar.getGroupList(1, 7, "Owls", 1, 0);
		roar.getHotGroupList(1);
		roar.getGroupListSearch(1, 0, null, 0, 0);
		roar.getGroupMemberList(1, 7);
		roar.getGroupInfo(7);
		roar.ApplyGroupAction("Mei", "Tea", "hi", 1, "n");
		roar.ApplyGroupMemberFilter(7, "Mei", "let me in");
		roar.ApplyMemberAction(7, "1003", "Bo");
		roar.pathMember(7, 1003, "Bo", 1);
		roar.applyAskMember(7, 1);
		roar.updateGroupAllow(7);
		roar.alterGroupNotice(7, "new", 1);
		roar.alterGroupFilter(7, 2);
		roar.DeleteGroupMember(7, 1003, "Bo");
		roar.delGroupMember(7);
		roar.destoryGroup(7);
		roar.CheckCreateGroup();
		roar.GetSdkCloud();
		roar.getRoarGroupCcpAppConfigReq();

		// Each of the 27 calls above sends exactly one body, in call order, so index i belongs to
		// the i-th call.
		List<JSONObject> bodies = bodies();
		assertEquals(27, bodies.size());
		assertBody(bodies.get(0), 56, "postid", 1, "destuid", 1002, "topicid", 0, "act", "agree");
		assertBody(bodies.get(1), 56, "act", "disagree");
		assertBody(bodies.get(2), 58, "topicid", 0, "username", "Mei", "postid", 3);
		assertBody(bodies.get(3), 83, "strclass", "News", "method", "AddComment", "newsid", 9, "content", "see you there", "topicid", 203);
		assertBody(bodies.get(4), 89, "replyid", 2, "postid", 1, "replayuid", 1003, "postuid", 1002, "replycontent", "r",
				"assess", 1, "postctime", "pt", "replyctime", "rt", "postuname", "Lina", "replyuname", "Bo", "postcontent", "p");
		// The code is the MD5 of the query formed from source and hits in that order, followed by
		// JJ=1.
		assertBody(bodies.get(5), 90, "source", "roar_share", "hits", 3, "code", MD5Util.getMD5("source=roar_share&hits=3&JJ=1"));
		assertBody(bodies.get(6), 66, "curpage", 1, "pages", 0, "packageid", 1);
		assertBody(bodies.get(7), 65, "curpage", 1, "packageid", 1);
		assertBody(bodies.get(8), 62, "groupid", 7, "groupname", "Owls", "ishost", 1, "isnum", 0, "packageid", 1);
		assertBody(bodies.get(9), 94, "curpage", 1, "packageid", 1);
		assertBody(bodies.get(10), 63, "type", 1, "groupid", 0, "packageid", 1);
		assertBody(bodies.get(11), 68, "groupid", 7, "curpage", 1, "packageid", 1);
		assertBody(bodies.get(12), 60, "groupid", 7, "add", 1, "packageid", 1);
		assertBody(bodies.get(13), 59, "username", "Mei", "groupname", "Tea", "intro", "hi", "filter", 1, "notice", "n", "packageid", 1);
		assertBody(bodies.get(14), 71, "groupid", 7, "username", "Mei", "applymsg", "let me in", "packageid", 1);
		assertBody(bodies.get(15), 73, "groupid", 7, "askuid", "1003", "username", "Bo", "packageid", 1);
		assertBody(bodies.get(16), 72, "groupid", 7, "adduid", 1003, "addname", "Bo", "state", 1, "packageid", 1);
		assertBody(bodies.get(17), 74, "groupid", 7, "state", 1, "packageid", 1);
		assertBody(bodies.get(18), 80, "groupid", 7, "packageid", 1);
		assertBody(bodies.get(19), 77, "groupid", 7, "notice", "new", "type", 1, "packageid", 1);
		assertBody(bodies.get(20), 61, "groupid", 7, "filter", 2, "packageid", 1);
		assertBody(bodies.get(21), 76, "groupid", 7, "deluid", 1003, "delname", "Bo", "packageid", 1);
		assertBody(bodies.get(22), 78, "groupid", 7, "packageid", 1);
		assertBody(bodies.get(23), 75, "groupid", 7, "packageid", 1);
		// The create-group check is the only request here sent without a packageid.
		assertBody(bodies.get(24), 79, "packageid", null);
		assertBody(bodies.get(25), 86, "packageid", 1);
		assertBody(bodies.get(26), 88, "packageid", 1);
		// No mark id may appear twice among the 27 requests, because each answer is matched to its
		// request by that id.
		HashSet<Integer> markIds = new HashSet<Integer>();
		for (JSONObject body : bodies) {
			assertTrue("mark id repeated: " + body, markIds.add(body.getInt("markid")));
		}
		// idle() delivers the CCP config answer, which sets the account fields from user id 1001
		// and fills in the offline-message URL.
		idle();
		assertEquals("sub1001", CCPConfig.Sub_Account);
		assertEquals("voip1001", CCPConfig.Voip_Account);
		assertFalse(CCPConfig.OFFLINEMSG_URL.isEmpty());
	}

	/** Job 19: a local voice file plays and stops; a download over HTTP is saved (0). */
	@Test
	public void job19_playsStopsAndDownloadsVoice() throws Exception {
		open(1, 1001);
		// Row 0's post id is the key for its voice state: 1 while it plays and 0 after stop(). A
		// second stop() returns false because nothing is playing.
		int nPostId = roar.getRoarItemData().get(0).getPostID();
		playRow(roar, 0);
		assertEquals(1, roar.getRoarVoiceData(nPostId));
		assertTrue(roar.stop());
		assertEquals(0, roar.getRoarVoiceData(nPostId));
		assertFalse(roar.stop());

		// The body is zero-padded to 1030 bytes, so the copy loop has to handle a final read that
		// does not fill its buffer.
		byte[] voice = java.util.Arrays.copyOf("#!AMR\n0123456789abcdef".getBytes(), 1030); // read as 1,024 + 6 bytes
		HttpServer server = serve(200, voice);
		try {
			File saved = new File(roar.getCacheDir(), "down.amr");
			// A return of 0 means the file was saved, and the saved bytes have to match the body
			// exactly.
			assertEquals(0, RoarActivity.postRequestDownload(url(server), saved.getPath()));
			assertArrayEquals(voice, Files.readAllBytes(saved.toPath()));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Only the package and activity names are set, since those are what the share filter reads.
	 */
	static ResolveInfo app(String a_strPackage, String a_strActivity) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = a_strPackage;
		info.activityInfo.name = a_strActivity;
		return info;
	}

	/** Job 20: an image goes to the allowed share screen only, through a chooser. */
	@Test
	public void job20_sharesImageToAllowedApp() throws Exception {
		open(1, 1001);
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
		// Of the three handlers, only the first package's image-share activity and the second
		// package's activity are kept. The first package's other activity is left out, which is
		// why exactly one initial intent is checked below.
		shadowOf(roar.getPackageManager()).addResolveInfoForIntent(send, app("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
		shadowOf(roar.getPackageManager()).addResolveInfoForIntent(send, app("com.tencent.mm", "com.tencent.mm.ui.Other"));
		shadowOf(roar.getPackageManager()).addResolveInfoForIntent(send, app("com.sina.weibo", "com.sina.weibo.Share"));
		Uri image = Uri.parse("file:///sdcard/JJData/diploma.png");
		roar.share("my diploma", image);

		// share() starts a chooser: the first kept handler becomes its main intent, carrying the
		// stream, text and type, and the others go into EXTRA_INITIAL_INTENTS.
		Intent chooser = shadowOf(roar).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.tencent.mm", first.getPackage());
		assertEquals(image, first.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("my diploma", first.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("image/*", first.getType());
		Parcelable[] more = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		assertEquals(1, more.length);
		assertEquals("com.sina.weibo", ((Intent) more[0]).getPackage());
	}

	/** Job 21: the voice input dialog of the speech SDK opens with the game's app id, engine, area and rate. */
	@Test
	public void job21_showsVoiceInputDialog() throws Exception {
		open(1, 1001);
		// The sample rate comes from the "iat_rate" preference, so writing rate8k here is what the
		// dialog's m_Rate picks up.
		android.content.SharedPreferences prefs = roar.getSharedPreferences("iat", 0);
		prefs.edit().putString("iat_rate", "rate8k").commit();
		RecognizerDialogListener listener = new RecognizerDialogListener() {
		};
		roar.showIatDialog(prefs, listener, "mandarin");
		RecognizerDialog dialog = (RecognizerDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("appid=YOUR_IFLYTEK_APP_ID_5", dialog.m_strParams);
		assertEquals("sms", dialog.m_strEngine);
		assertEquals("mandarin", dialog.m_strArea);
		assertEquals(SpeechConfig.RATE.rate8k, dialog.m_Rate);
		assertSame(listener, dialog.m_Listener);
		roar.dismissIatDialog();
		assertFalse(dialog.isShowing());
	}

	/** Job 22: the group bar count is the offline counts plus the unread IM rows of those groups; the CCP helpers. */
	@Test
	public void job22_countsGroupMessagesAndRunsCcpHelpers() throws Exception {
		open(new JSONObject("{state:1,gemeid:1019,userid:1001,nickname:Mei,groupthirdver:1}"));
		roar.getRoarGroupCcpAppConfigReq();
		idle();
		// The session header is set only by the config answer, hence the request and idle() first.
		// IM session ids take the form "G" + header + group id.
		String strHeader = CCPConfig.VOIP_HEADER;
		List<RoarOfflineCcpInfo> offline = new ArrayList<RoarOfflineCcpInfo>();
		for (int[] groupCount : new int[][] {{12, 3}, {13, 0}}) {
			RoarOfflineCcpInfo info = new RoarOfflineCcpInfo();
			info.setGroupId(groupCount[0]);
			info.setCount(groupCount[1]);
			offline.add(info);
		}
		RoarData.getInstance().setRoarOfflineCCpInfo(offline);
		SQLiteDatabase db = CCPSqliteManager.getInstance().getWritableDatabase();
		// Each row holds a session, a read status and a send status. The count is group 12's
		// offline 3 plus its two unread rows (the third row is read), plus group 13's offline 0
		// plus its one unread row; group 99 is not in the offline list, so its row is ignored: 3 +
		// 2 + 1 = 6.
		Object[][] rows = {{"G" + strHeader + 12, 0, 0}, {"G" + strHeader + 12, 0, 0}, {"G" + strHeader + 12, 1, 0},
				{"G" + strHeader + 13, 0, 1}, {"G" + strHeader + 99, 0, 0}};
		for (int i = 0; i < rows.length; i++) {
			ContentValues cv = new ContentValues();
			cv.put("msgid", "m" + i);
			cv.put("sessionid", (String) rows[i][0]);
			cv.put("readstatus", (Integer) rows[i][1]);
			cv.put("sendstatus", (Integer) rows[i][2]);
			db.insert(CCPSqliteManager.TABLE_IM_MESSAGE, null, cv);
		}
		assertEquals(3 + 2 + 1, RoarActivity.getRoarBarMsgNum());

		// With storage unmounted, getVoiceStore returns null and shows the ejected-media toast;
		// once storage is mounted, it returns a directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertNull(roar.getVoiceStore());
		assertEquals(roar.getString(R.string.roar_media_ejected), ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(roar.getVoiceStore().isDirectory());

		// The voice helper stays null until the SDK cloud answer has arrived, so the same call
		// gives a helper only after GetSdkCloud and idle().
		roar.initVoiceHelper(new Handler());
		assertNull(roar.getVoiceHelper());
		roar.GetSdkCloud();
		idle();
		roar.initVoiceHelper(new Handler());
		assertNotNull(roar.getVoiceHelper());

		// A recording default handler is installed first. initCrashHandler wraps it: the crash is
		// written to crash.log and then passed on to the recording handler. The old handler is put
		// back in the finally block.
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		try {
			roar.initCrashHandler();
			RuntimeException crash = new RuntimeException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
			assertEquals(Arrays.asList(crash), handedOn);
			assertTrue(new String(Files.readAllBytes(new File(roar.getFilesDir(), "crash.log").toPath())).contains("boom"));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}

		// onDestroy changes the send status of group 13's row from 1 to 2.
		roar.onDestroy();
		assertEquals(2, CCPSqliteManager.getInstance().queryMessageUnSkimedInfoByBySessionId("G" + strHeader + 13).get(0).m_nSendStatus);
	}

	/** Job 23: loading dialog, prompts, and the host round trips for grow/ware names, ware info and time; network type; user agent. */
	@Test
	public void job23_hostRoundTripsAndHelpers() throws Exception {
		open(1, 1001);
		// The plain loading dialog shows until it is destroyed. The timed variant closes by itself
		// once idle() runs past 1000 ms, and then shows a send-failure toast.
		roar.askCreateLoadingDialog();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading instanceof ProgressDialog && loading.isShowing());
		roar.askDestroyLoadingDialog();
		assertFalse(loading.isShowing());
		roar.askCreateLoadingDialog("sending", 1000);
		loading = ShadowDialog.getLatestDialog();
		idle();
		assertFalse(loading.isShowing());
		assertEquals("发送失败！", ShadowToast.getTextOfLatestToast());

		assertEquals("Master", RoarActivity.getGrowName(3));
		assertEquals("Gold Medal", RoarActivity.getWareName(5));
		assertNotNull(RoarActivity.getWareInfo(5));
		// The lower bound is rounded down to whole seconds, so a clock that counts only seconds
		// still passes.
		long lBefore = System.currentTimeMillis() / 1000 * 1000;
		assertTrue(roar.getJJTime() >= lBefore);

		// checkNetwork gives 3 for wifi, 1 for mobile with extra info "cmwap", 2 for "cmnet" and 0
		// with no active network. The extra info is changed on an object that is already active,
		// so the value is read on every call.
		ConnectivityManager cm = (ConnectivityManager) roar.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(3, roar.checkNetwork());
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(mobile).setExtraInfo("cmwap");
		shadowOf(cm).setActiveNetworkInfo(mobile);
		assertEquals(1, roar.checkNetwork());
		shadowOf(mobile).setExtraInfo("cmnet");
		assertEquals(2, roar.checkNetwork());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, roar.checkNetwork());

		assertEquals("Android;" + Build.VERSION.RELEASE + ";1.0;" + Build.BRAND + "-" + Build.MODEL, roar.getUser_Agent());
	}

	/** Job 24: rows show RoarUtil's time text, ReleaseTime gives a duration, a diploma image is saved as PNG. */
	@Test
	public void job24_timeTextsAndDiplomaImage() throws Exception {
		open(1, 1001);
		// The first row has to contain RoarUtil's month-and-day text for that time. ReleaseTime
		// takes seconds: 90000 s is 86400 (one day) plus 3600 (one hour).
		assertTrue(rows(top()).toString(), rows(top()).get(0).contains(RoarUtil.getTimeStr("2024-05-02 21:15:00")));
		assertEquals("05月02日", RoarUtil.getTimeStr("2024-05-02 21:15:00"));
		assertEquals("1天1小时", roar.ReleaseTime(90000));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The image is saved under JJData in the storage root, the file has to be non-empty, and
		// the bitmap is recycled once it has been written.
		Bitmap diploma = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		Uri uri = RoarUtil.saveDiplomaImage(roar, diploma, "diploma.png");
		File saved = new File(uri.getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "JJData/diploma.png"), saved);
		assertTrue(saved.length() > 0);
		assertTrue(diploma.isRecycled());
	}

	/** Job 25: the word "android" in the jjlog file of the storage root turns the debug log on when the plug-in starts. */
	@Test
	public void job25_jjlogFileTurnsDebugOn() throws Exception {
		// The storage root may not exist yet in the test environment, so it is created before the
		// file is written. The file has to be in place before open(), because it is read when the
		// plug-in starts; reset() makes sure DEBUG_ON starts false.
		Environment.getExternalStorageDirectory().mkdirs();
		Files.write(new File(Environment.getExternalStorageDirectory(), "jjlog").toPath(), "android\n".getBytes());
		assertFalse(JJLog.DEBUG_ON);
		open(1, 1001);
		assertTrue(JJLog.DEBUG_ON);
		assertTrue(JJLog.DEBUG_ON_FOR_SDK);
	}
}
