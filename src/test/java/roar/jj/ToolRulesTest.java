/*
 * Robolectric tests that open RoarActivity through HostHarness and check rules the plug-in keeps:
 * press statistics sent on exit, the duration and date texts, failed voice downloads, the share
 * prompt and the file mode of JJLog. Tests that need a screen call open(...) and then work through
 * the inherited roar screen and the sent list, whose JSON bodies bodies() returns. Static state
 * shared with ToolJobsTest is reset around every test, so no test depends on the order the tests
 * run in.
 */
package roar.jj;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import roar.jj.mobile.util.RoarUtil;
import roar.jj.service.log.JJLog;

/** The rules and error paths that jobs 17–25 rest on. */
public class ToolRulesTest extends HostHarness {

	@Before
	@After
	public void reset() throws Exception {
		ToolJobsTest.resetToolStatics();
	}

	/** Voice presses add up per post and go out as user stats on exit, only while clientsw has bit 4; either way they are then dropped. */
	@Test
	public void pressStatsAddUpPerPostAndGoOutOnExitOnlyWithClientswBit4() throws Exception {
		// clientsw 6 is binary 110, so the 4 bit is set and the press stats are expected to go out
		// on exit.
		open(new JSONObject("{state:1,gemeid:1019,userid:1001,nickname:Mei,clientsw:6}"));
		// Clears the requests made while the screen opened, so bodies() holds only what the
		// presses and the exit send.
		sent.clear();
		int nPost0 = roar.getRoarItemData().get(0).getPostID(), nPost1 = roar.getRoarItemData().get(1).getPostID();
		// Row 0 is played twice and row 1 once, which gives the expected hits of 2 and 1 below.
		ToolJobsTest.playRow(roar, 0);
		ToolJobsTest.playRow(roar, 1);
		ToolJobsTest.playRow(roar, 0);
		// Playing only counts presses; nothing may be sent before exit.
		assertTrue(bodies().isEmpty());
		roar.onBackPressed();
		assertTrue(roar.isFinishing());
		List<JSONObject> bodies = bodies();
		assertEquals(2, bodies.size());
		assertEquals(90, bodies.get(0).getInt("msgid"));
		assertEquals("roar_voicepress_" + nPost0, bodies.get(0).getString("source"));
		assertEquals(2, bodies.get(0).getInt("hits"));
		assertEquals("roar_voicepress_" + nPost1, bodies.get(1).getString("source"));
		assertEquals(1, bodies.get(1).getInt("hits"));

		// clientsw 3 is binary 011 with the 4 bit clear, so this press is counted but askExit
		// sends nothing. Switching to 4 and exiting again still sends nothing, because the first
		// exit dropped the count, so the total stays at 2.
		RoarBridge.setRoarParams("{\"clientsw\":3}");
		ToolJobsTest.playRow(roar, 0);
		roar.askExit();
		RoarBridge.setRoarParams("{\"clientsw\":4}");
		roar.askExit();
		assertEquals(2, bodies().size());
	}

	/** ReleaseTime: seconds, minutes, hours, days, months, years, each with its remainder unit when not 0. */
	@Test
	public void releaseTimeGivesLargestUnitAndRemainder() {
		// The Activity is only built, not created, because ReleaseTime needs no lifecycle.
		RoarActivity activity = Robolectric.buildActivity(RoarActivity.class).get();
		int nDay = 86400;
		// Worked pairs: 3660 s is 1 hour with 60 s left, so "1小时1分钟". 31 days is "1个月1天", so a
		// month counts as 30 days. 400 days is 1 year with 35 days left, which shows only the next
		// unit, one month; the remaining 5 days are not shown.
		int[] secs = {0, 59, 60, 61, 3600, 3660, nDay, nDay + 3600, 30 * nDay, 31 * nDay, 365 * nDay, 400 * nDay};
		String[] texts = {"0秒", "59秒", "1分钟", "1分钟1秒", "1小时", "1小时1分钟", "1天", "1天1小时", "1个月", "1个月1天", "1年", "1年1个月"};
		for (int i = 0; i < secs.length; i++) {
			assertEquals(texts[i], activity.ReleaseTime(secs[i]));
		}
	}

	/** getTimeStr: two days back to two days ahead within this month by name and HH:mm, anything else as MM月DD日; seconds, ms and text agree. */
	@Test
	public void timeStrNamesNearDaysOfThisMonth() {
		Calendar now = Calendar.getInstance();
		String[] names = {"前天", "昨天", "今天", "明天", "后天"};
		for (int nDays = -2; nDays <= 2; nDays++) {
			Calendar t = at(nDays);
			// A day within two days of today is named only when it lies in the current year and
			// month. When the test runs on the first of a month, yesterday falls in the previous
			// month and is expected in the MM月DD日 form instead.
			boolean bThisMonth = t.get(Calendar.YEAR) == now.get(Calendar.YEAR) && t.get(Calendar.MONTH) == now.get(Calendar.MONTH);
			assertEquals(bThisMonth ? names[nDays + 2] + " 07:05" : date(t), RoarUtil.getTimeStr(t.getTimeInMillis()));
		}
		// 40 days back is always outside the named window, so the same date text is expected from
		// the millisecond, second and text overloads.
		Calendar old = at(-40);
		assertEquals(date(old), RoarUtil.getTimeStr(old.getTimeInMillis()));
		assertEquals(date(old), RoarUtil.getTimeStr((int) (old.getTimeInMillis() / 1000)));
		assertEquals(date(old), RoarUtil.getTimeStr(String.format("%tF 07:05:00", old)));
		// Text that is not a time is expected to give the same result as time 0.
		assertEquals(RoarUtil.getTimeStr(0L), RoarUtil.getTimeStr("yesterday"));
	}

	/**
	 * Fixes only the hour and minute, which are all the " 07:05" part of the expected text shows.
	 * Seconds and milliseconds are kept from the current time.
	 */
	private static Calendar at(int a_nDays) {
		Calendar t = Calendar.getInstance();
		t.add(Calendar.DATE, a_nDays);
		t.set(Calendar.HOUR_OF_DAY, 7);
		t.set(Calendar.MINUTE, 5);
		return t;
	}

	/**
	 * MONTH counts from 0, hence the +1. Month 3, day 5 gives "03月05日".
	 */
	private static String date(Calendar a_Time) {
		return String.format("%02d月%02d日", a_Time.get(Calendar.MONTH) + 1, a_Time.get(Calendar.DATE));
	}

	/** A voice download gives -1 on 404, on a body without room for the end mark and when nothing listens. */
	@Test
	public void voiceDownloadFailsWithMinusOne() throws Exception {
		// A fresh temporary directory, with the file not yet created, so the exists check shows
		// that a failed download wrote nothing.
		File saved = new File(Files.createTempDirectory("voice").toFile(), "voice.amr");
		HttpServer server = ToolJobsTest.serve(404, new byte[0]);
		try {
			assertEquals(-1, RoarActivity.postRequestDownload(ToolJobsTest.url(server), saved.getPath()));
			assertFalse(saved.exists());
		} finally {
			server.stop(0);
		}
		// The server has stopped, so the same URL now has no listener and the download must still
		// give -1.
		assertEquals(-1, RoarActivity.postRequestDownload(ToolJobsTest.url(server), saved.getPath()));
		// A 200 answer whose body is only the 5 bytes "#!AMR" leaves no room for the end mark.
		server = ToolJobsTest.serve(200, "#!AMR".getBytes());
		try {
			assertEquals(-1, RoarActivity.postRequestDownload(ToolJobsTest.url(server), saved.getPath()));
		} finally {
			server.stop(0);
		}
	}

	/** Share with only other apps installed (mail, another wechat screen) starts nothing and prompts. */
	@Test
	public void shareWithoutAllowedAppPrompts() throws Exception {
		open(1, 1001);
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// The first entry is an unrelated app. The second has the allowed package but another
		// Activity class, so a matching package alone must not be enough to share.
		for (String[] app : new String[][] {{"com.example.mail", "com.example.mail.Compose"}, {"com.tencent.mm", "com.tencent.mm.ui.Other"}}) {
			shadowOf(roar.getPackageManager()).addResolveInfoForIntent(send, ToolJobsTest.app(app[0], app[1]));
		}
		roar.share("look", null);
		// No Intent was started, so the share went nowhere.
		assertNull(shadowOf(roar).getNextStartedActivity());
		assertEquals("只有安装微博和微信的用户才能分享哦！", ShadowToast.getTextOfLatestToast());
	}

	/** JJLog.init: "file" in jjlog writes the log to a dated file; no file, a blank one or another word leave debug off. */
	@Test
	public void jjlogFileModeWritesLogFile() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		// The emulated external storage directory may not exist yet, and the jjlog file is written
		// into it.
		root.mkdirs();
		File jjlog = new File(root, "jjlog");
		JJLog.init();
		assertFalse(JJLog.DEBUG_ON);
		// An empty file and any other word are both expected to leave debug off.
		for (String strWord : new String[] {"", "verbose"}) {
			Files.write(jjlog.toPath(), strWord.getBytes());
			JJLog.init();
			assertFalse(strWord, JJLog.DEBUG_ON);
		}
		// Surrounding spaces and a trailing newline still count as "file".
		Files.write(jjlog.toPath(), " file \n".getBytes());
		JJLog.init();
		assertTrue(JJLog.DEBUG_ON);
		JJLog.i("ToolRulesTest", "to the file");
		// Exactly one log file is expected, with a name that starts with "JJLog(".
		File[] logs = root.listFiles((dir, name) -> name.startsWith("JJLog("));
		assertEquals(1, logs.length);
		assertTrue(new String(Files.readAllBytes(logs[0].toPath())).contains("to the file"));
	}
}
