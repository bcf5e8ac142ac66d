/*
 * Checks the rules RoarActivity's screens rely on, by driving the activity (roar) that HostHarness
 * opens, and reading back its view stack, its RoarData page holders, the rows of the top view and
 * the latest toast. The tests follow one order: open the activity, load posts into
 * host.getServer(), issue requests such as reqSpecifyPage, then call idle() so the answers reach
 * the activity before anything is checked. Some tests also feed answer events straight into
 * handleEvent to reach result codes the server never sends. RoarData is a singleton, so the pages
 * answered in one step are still there in the next.
 */
package roar.jj;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import roar.jj.mobile.view.*;
import roar.jj.service.data.model.RoarInfoBean;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.model.RoarReplyInfo;
import roar.jj.service.data.model.RoarReplyInfoBean;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.events.lobby.RoarDeleteEvent;
import roar.jj.service.events.lobby.RoarFeedBackEvent;

/** The rules the screens rest on: back/exit, the post interval, page holders, result codes. */
public class ScreenRulesTest extends HostHarness {

	/** Pushes a_View over a_Below and presses Back: true when the activity exits (stack emptied). */
	private boolean backExits(RoarBaseView a_Below, RoarBaseView a_View) {
		// Empties the stack so views left by an earlier call are not beneath a_Below; Back would
		// otherwise land on them and the result would not depend on the two views pushed here
		// alone.
		roar.romoveAllViewStack();
		roar.onChangeView(a_Below);
		roar.onChangeView(a_View);
		roar.onBackPressed();
		// A null current view means Back removed the last view and the activity is exiting.
		if (roar.getCurrentView() == null) {
			return true;
		}
		// When Back does not exit, it must pop exactly one view, which leaves a_Below on top.
		assertSame(a_Below, roar.getCurrentView());
		return false;
	}

	/**
	 * Sets the flag and returns the same view, so a view can be built, marked and passed to
	 * backExits in one expression.
	 */
	private static <T extends RoarBaseView> T fromMenu(T a_View, boolean a_bFromMenu) {
		a_View.setFromMenu(a_bFromMenu);
		return a_View;
	}

	@Test
	public void backExitsOnEntryScreensAndPopsTheOthers() throws Exception {
		open(1, 1001);
		RoarActivity r = roar;
		// These screens exit on Back even though an editor view sits beneath them.
		RoarBaseView[] always = { new RoarRoarView(r, r, 1), new RoarChannelView(r, r, 1), new RoarRemindRoarView(r, r, 1),
				new RoarRemindTwView(r, r, 3), new RoarGroupRemindView(r, r, 5), new RoarWjView(r, r, 4), new RoarCjwtView(r, r, 4) };
		for (RoarBaseView v : always) {
			assertTrue(v.getClass().getSimpleName(), backExits(new RoarEditorView(r, r, 1), v));
		}
		// These screens exit only when opened from the menu; opened any other way, Back pops them
		// and shows the editor beneath.
		RoarBaseView[] menu = { new RoarGroupMainMyView(r, r, 5), new RoarNewsView(r, r, 7), new RoarPersonInforView(r, r, 1),
				new RoarHonorView(r, r, 2), new RoarGftwView(r, r, 3), new RoarGroupMainAddView(r, r, 5) };
		for (RoarBaseView v : menu) {
			assertTrue(v.getClass().getSimpleName(), backExits(new RoarEditorView(r, r, 1), fromMenu(v, true)));
			assertFalse(v.getClass().getSimpleName(), backExits(new RoarEditorView(r, r, 1), fromMenu(v, false)));
		}
		// These screens always pop, even with the menu flag set, so the flag alone never causes an
		// exit.
		RoarBaseView[] pop = { new RoarRoarReplyView(r, r, 1), new RoarEditorView(r, r, 1), new RoarPersonInforRoarView(r, r, 1),
				new RoarNewsReplyView(r, r, 7) };
		for (RoarBaseView v : pop) {
			assertFalse(v.getClass().getSimpleName(), backExits(new RoarRoarView(r, r, 1), fromMenu(v, true)));
		}
		// With the search flag set, Back on the search view pops to the roar view, and the same
		// Back press clears the flag.
		r.setIsFromSearchFlag(true);
		assertFalse(backExits(new RoarRoarView(r, r, 1), new RoarRoarSearchView(r, r, 1)));
		assertFalse(r.getIsFromSearchFlag());
		// The last screen left always exits.
		r.romoveAllViewStack();
		r.onChangeView(new RoarEditorView(r, r, 1));
		r.onBackPressed();
		assertNull(r.getCurrentView());
		// Exiting finishes the activity as well as emptying its stack.
		assertTrue(r.isFinishing());
	}

	@Test
	public void canFreshPageCountsTheIntervalFromTheLastPostEitherWay() throws Exception {
		open(1, 1001);
		// Every offset is measured from this one reading. canFreshPage(n) holds when the last post
		// time is at least n ms away from now in either direction: a time of 0 is far in the past,
		// and a time 60 s ahead passes, but a time 1 s ahead fails a 10 s interval.
		long now = System.currentTimeMillis();
		roar.setLastComplaitTime(0);
		assertTrue(roar.canFreshPage(10000));
		roar.setLastComplaitTime(now - 5000);
		assertFalse(roar.canFreshPage(10000));
		// Five seconds have already passed, so a 5000 ms interval is met while a 10000 ms interval
		// is not.
		assertTrue(roar.canFreshPage(5000));
		roar.setLastComplaitTime(now + 60000);
		assertTrue(roar.canFreshPage(10000));
		roar.setLastComplaitTime(now + 1000);
		assertFalse(roar.canFreshPage(10000));
		// The post interval is the host's roarlimitsec, 10 s when it gives none.
		roar.setLastComplaitTime(now - 15000);
		assertTrue(roar.canSendNextRoar());
		RoarActivity.getInputParams("{\"roarlimitsec\":30}");
		assertFalse(roar.canSendNextRoar());
	}

	/**
	 * Only the content is set, so the order checks can compare getContent alone.
	 */
	private static List<RoarInfoBean> roars(String... a_Contents) {
		List<RoarInfoBean> list = new ArrayList<RoarInfoBean>();
		for (String s : a_Contents) {
			RoarInfoBean bean = new RoarInfoBean();
			bean.setContent(s);
			list.add(bean);
		}
		return list;
	}

	private static List<RoarReplyInfoBean> replies(String... a_Contents) {
		List<RoarReplyInfoBean> list = new ArrayList<RoarReplyInfoBean>();
		for (String s : a_Contents) {
			RoarReplyInfoBean bean = new RoarReplyInfoBean();
			bean.setContent(s);
			list.add(bean);
		}
		return list;
	}

	@Test
	public void pageHoldersKeepPageOrderAndTheAnswersIds() {
		// Lists are kept by page number and flattened in ascending page order, whatever order they
		// arrive in. Adding page 2 a second time replaces "c" with "d", so the result is a, b, d,
		// e.
		RoarPageInfo info = new RoarPageInfo();
		info.addRoarInfoList(3, roars("e"));
		info.addRoarInfoList(1, roars("a", "b"));
		info.addRoarInfoList(2, roars("c"));
		info.addRoarInfoList(2, roars("d"));
		List<String> texts = new ArrayList<String>();
		for (RoarInfoBean bean : info.getRoarInfoList()) {
			texts.add(bean.getContent());
		}
		assertEquals(Arrays.asList("a", "b", "d", "e"), texts);
		// With this flag set, adding page 3 again extends that page instead of replacing it: "f"
		// lands at index 4, after "e", which would be out of range had "e" been replaced.
		info.setAddReplayInfoListFlag(true);
		info.addRoarInfoList(3, roars("f"));
		assertEquals("f", info.getRoarInfoList().get(4).getContent());
		// The end id is read back as the minimum and the begin id as the maximum.
		info.setEndId(5);
		info.setBeginId(9);
		assertEquals(5, info.getMinId());
		assertEquals(9, info.getMaxId());

		// The reply holder orders by page in the same way: page 2 arrives first, yet page 1's "x"
		// comes out at index 0.
		RoarReplyInfo reply = new RoarReplyInfo();
		reply.addRoarInfoList(2, replies("y"));
		reply.addRoarInfoList(1, replies("x"));
		assertEquals("x", reply.getRoarReplyInfoList().get(0).getContent());
		assertEquals("y", reply.getRoarReplyInfoList().get(1).getContent());
		reply.setEndId(3);
		reply.setBeginId(8);
		assertEquals(3, reply.getMinId());
		assertEquals(8, reply.getMaxId());
	}

	/** 25 newer posts "post 0".."post 24" (newest last) and the first page of the roar list again. */
	private void load25Posts() throws Exception {
		// One post a minute: "post 24" is the newest and "post 0" the oldest.
		JSONArray posts = new JSONArray();
		for (int i = 0; i < 25; i++) {
			posts.put(new JSONObject().put("userid", 1002).put("username", "Lina").put("content", "post " + i)
					.put("ctime", String.format("2024-06-01 10:%02d:00", i)));
		}
		host.getServer().load(new JSONObject().put("posts", posts));
		// Asks for the list again after loading, and idle() lets the answer replace what was shown
		// when the activity opened.
		roar.reqSpecifyPage(1, 0, 5);
		idle();
	}

	@Test
	public void pagesAnsweredOutOfOrderAreListedInPageOrder() throws Exception {
		open(1, 1001);
		load25Posts();
		// Page 3 is asked before page 2, and idle() answers both. The holder still lists them in
		// page order.
		roar.reqSpecifyPage(2, 0, 2); // page 3
		roar.reqSpecifyPage(1, 0, 2); // page 2
		idle();
		List<RoarInfoBean> list = RoarData.getInstance().getRoarPageInfo().getRoarInfoList();
		// 28 is the 25 loaded posts plus 3 older rows after them. The list is newest first, so
		// index i holds post 24-i.
		assertEquals(28, list.size());
		for (int i = 0; i < 25; i++) {
			assertEquals("post " + (24 - i), list.get(i).getContent());
		}
		// The ids of the last answer (page 2: posts 14..5) are kept for the next request.
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		// Page 2 covers indices 10 to 19. Because it was answered last, its last row (post 5)
		// gives the min id and its first row (post 14) gives the max id.
		assertEquals(list.get(19).getPostID(), info.getMinId());
		assertEquals(list.get(10).getPostID(), info.getMaxId());
		// The visible list shows every row the holder has, not just the first page.
		assertEquals(28, rows(top()).size());
	}

	@Test
	public void deleteResultTellsTheUserByCode() throws Exception {
		open(1, 1001);
		List<RoarInfoBean> list = RoarData.getInstance().getRoarPageInfo().getRoarInfoList();
		// The user asks to delete a post written by someone else, and the server refuses with its
		// reason.
		roar.sendDeleteRoarToSer(0, "user1001", list.get(0).getPostID()); // Lina's
		idle();
		assertEquals("not your post", ShadowToast.getTextOfLatestToast());
		roar.sendDeleteRoarToSer(0, "user1001", list.get(1).getPostID()); // Mei's own
		idle();
		assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
		// Both codes below get the same generic failure text, so a delete failure never shows the
		// server's reason.
		RoarDeleteEvent e = new RoarDeleteEvent();
		e.setRet(301);
		roar.handleEvent(e);
		assertEquals("未知错误!", ShadowToast.getTextOfLatestToast());
		e.setRet(5);
		e.setReason("server busy");
		roar.handleEvent(e);
		assertEquals("未知错误!", ShadowToast.getTextOfLatestToast());
	}

	private static RoarFeedBackEvent feedback(int a_nRet, String a_strReason) {
		RoarFeedBackEvent e = new RoarFeedBackEvent();
		e.setRet(a_nRet);
		e.setReason(a_strReason);
		return e;
	}

	@Test
	public void feedbackResultTellsTheUserByCodeAndAction() throws Exception {
		// After opening with 7, tapping reply on row 0 opens the news reply view, whose feedback
		// texts are the comment texts.
		open(7, 1001);
		tapRow(0, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarNewsReplyView);
		// A comment on news that is gone: the server's reason is shown.
		roar.setCurAction(4);
		roar.sendReplyToSer("hello", 7, 9999, "Editor", 1);
		idle();
		assertEquals("news 9999 does not exist", ShadowToast.getTextOfLatestToast());
		// The count is taken now so that the reload which follows a successful comment can be seen
		// as exactly one new request.
		int nRequests = host.getListener().getRequestCount();
		roar.handleEvent(feedback(0, null));
		assertEquals(roar.getString(R.string.roar_reply_comment_successful), ShadowToast.getTextOfLatestToast());
		assertEquals(nRequests + 1, host.getListener().getRequestCount()); // the comments reload
		// On a failure code, the reason is shown if there is one; without a reason, the fixed
		// comment-failed text is shown.
		roar.handleEvent(feedback(301, "muted for 5 minutes"));
		assertEquals("muted for 5 minutes", ShadowToast.getTextOfLatestToast());
		roar.handleEvent(feedback(301, null));
		assertEquals(roar.getString(R.string.roar_reply_comment_failed), ShadowToast.getTextOfLatestToast());
		// Other actions (agree) get the base view's texts.
		roar.setCurAction(2);
		roar.handleEvent(feedback(0, null));
		assertEquals(roar.getString(R.string.roar_reply_complain_successful), ShadowToast.getTextOfLatestToast());
		roar.handleEvent(feedback(2, null));
		assertEquals(roar.getString(R.string.roar_reply_complain_failed), ShadowToast.getTextOfLatestToast());

		// The editor stays open on a failure and tells why.
		roar.onChangeView(new RoarEditorView(roar, roar, 1));
		roar.handleEvent(feedback(1, null));
		assertEquals(roar.getString(R.string.roar_complain_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof RoarEditorView);
	}

	private void scrollToEnd() {
		// Selects the last row, then drags upward (y 300 to 200) and lifts 2 s later, which is the
		// gesture that triggers loading the next page. The first idle() lets the selection settle;
		// the second delivers the page request and its answer.
		android.widget.ListView list = (android.widget.ListView) top().findViewById(R.id.roarListView);
		list.setSelection(list.getCount() - 1);
		idle();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 300, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_MOVE, 10, 200, 0));
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 2000, android.view.MotionEvent.ACTION_UP, 10, 200, 0));
		idle();
	}

	@Test
	public void listEndAsksTheNextPageWhileThereIsOne() throws Exception {
		// Ten rows are shown per page. The second scroll brings the last 8 rows (posts 4..0 and
		// the 3 older rows), and the third scroll sends no request because no page is left.
		open(1, 1001);
		load25Posts();
		assertEquals(10, rows(top()).size());
		scrollToEnd();
		assertEquals(20, rows(top()).size());
		scrollToEnd();
		List<String> rows = rows(top());
		assertEquals(28, rows.size());
		assertTrue(rows.get(19).contains("post 5") && rows.get(20).contains("post 4"));
		int nRequests = host.getListener().getRequestCount();
		scrollToEnd();
		assertEquals(nRequests, host.getListener().getRequestCount());
	}

	@Test
	public void replyListEndAsksTheNextReplyPageWhileThereIsOne() throws Exception {
		open(1, 1001);
		// With 12 replies and 10 per page, the reply view first shows the post row and replies
		// 11..2 (rows 1 to 10). Scrolling adds replies 1 and 0, and a further scroll sends
		// nothing.
		JSONArray replies = new JSONArray();
		for (int i = 0; i < 12; i++) {
			replies.put(new JSONObject().put("userid", 1003).put("username", "Bo").put("content", "reply " + i)
					.put("ctime", String.format("2024-06-01 11:%02d:00", i)));
		}
		host.getServer().load(new JSONObject().put("posts", new JSONArray().put(new JSONObject().put("userid", 1002)
				.put("username", "Lina").put("content", "Long thread").put("ctime", "2024-06-01 10:00:00").put("replies", replies))));
		roar.reqSpecifyPage(1, 0, 5);
		idle();
		tapRow(0, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarRoarReplyView);
		assertEquals(11, rows(top()).size()); // the post and the first 10 replies
		scrollToEnd();
		List<String> rows = rows(top());
		assertEquals(13, rows.size());
		assertTrue(rows.get(10).contains("reply 2") && rows.get(12).contains("reply 0"));
		int nRequests = host.getListener().getRequestCount();
		scrollToEnd();
		assertEquals(nRequests, host.getListener().getRequestCount());
	}
}
