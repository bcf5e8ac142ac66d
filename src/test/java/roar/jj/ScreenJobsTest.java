/*
 * Drives the plug-in's screens the way a user would, through clicks, long clicks, list pulls and
 * back presses. It then checks the list rows, dialogs, toasts and request bodies that follow. Each
 * job opens the plug-in with a view state and user id through HostHarness.open, then uses the
 * helpers here; every helper ends with idle so queued posts and answers settle before the next
 * assertion. Rows are read as text through rows, so assertions match on a prefix or substring.
 * Loading JSON into the host's server changes only what later requests return.
 */
package roar.jj;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import roar.jj.mobile.common.CommonAlertDialog;
import roar.jj.mobile.common.DetailImgShowController;
import roar.jj.mobile.common.Diploma;
import roar.jj.mobile.util.JJDimen;
import roar.jj.mobile.util.RoarUtil;
import roar.jj.mobile.view.*;
import roar.jj.service.data.model.HonorData;

/** Jobs 10-17: a user drives the screens; rows come from the server stand-in's answers. */
public class ScreenJobsTest extends HostHarness {

	/**
	 * performClick returns false when the view has no click listener, so the assertion catches a
	 * button that is not wired up.
	 */
	private void tap(int a_nId) {
		assertTrue(top().findViewById(a_nId).performClick());
		idle();
	}

	private void back() {
		roar.onBackPressed();
		idle();
	}

	/**
	 * Press, drag 1000 pixels down, then release at x 10 on the list; job 10 expects this gesture
	 * to fetch the newest posts into the top row.
	 */
	private void pull() {
		View list = top().findViewById(R.id.roarListView);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 0, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 10, 1000, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 1000, 0));
		idle();
	}

	private String text(View a_View, int a_nId) {
		return ((TextView) a_View.findViewById(a_nId)).getText().toString();
	}

	@Test
	public void job10_roarListTabsPullReplyReportChannelAndMyFile() throws Exception {
		open(1, 1001);
		// State 1 opens the roar list with three rows from the server's default data.
		assertTrue(top() instanceof RoarRoarView);
		List<String> rows = rows(top());
		assertEquals(3, rows.size());
		assertTrue(rows.get(0).startsWith("Lina | "));
		tap(R.id.top_btn_roar_hot);
		assertTrue(rows(top()).get(0).startsWith("Bo | "));
		tap(R.id.top_btn_roar_new);
		// Loaded after returning to the newest tab, so only the pull's request sees the new post,
		// which becomes the fourth row at the top.
		host.getServer().load(new JSONObject("{\"posts\":[{\"userid\":1003,\"username\":\"Bo\",\"content\":\"Fresh news\",\"ctime\":\"2024-05-03 08:00:00\"}]}"));
		pull();
		rows = rows(top());
		assertEquals(4, rows.size());
		assertTrue(rows.get(0).contains("Fresh news"));

		// The reply screen's first row is the post itself, and the replies follow it.
		tapRow(1, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarRoarReplyView);
		rows = rows(top());
		assertEquals(3, rows.size());
		assertTrue(rows.get(0).contains("Three bombs in one hand"));
		assertTrue(rows.get(1).contains("Same thing happened to me today."));
		back();
		assertTrue(top() instanceof RoarRoarView);

		// A long click on a post's text opens the editor on top of the list.
		row(0).findViewById(R.id.roar_content_tv).performLongClick();
		idle();
		assertTrue(top() instanceof RoarEditorView);
		back();
		tap(R.id.top_btn_roar_channel);
		assertTrue(top() instanceof RoarChannelView);
		tap(R.id.top_btn_roar_new);
		assertTrue(top() instanceof RoarRoarView);
		tap(R.id.top_btn_roar_myfile);
		assertTrue(top() instanceof RoarPersonInforView);
		// These counts on the personal screen come from the server's default data for user 1001.
		assertEquals("Roar 1", text(top(), R.id.roar_person_roar));
		assertEquals("群组 2", text(top(), R.id.group_count_tv));

		// Statics are reset before reopening with isAnonymouse 1. The long click then stays on the
		// list, shows the anonymous toast, and each row's reply button is hidden.
		resetStatics();
		open(new JSONObject().put("state", 1).put("gemeid", 1019).put("userid", 1001).put("nickname", "Mei").put("isAnonymouse", 1));
		row(0).findViewById(R.id.roar_content_tv).performLongClick();
		assertTrue(top() instanceof RoarRoarView);
		assertEquals(roar.getString(R.string.roar_anonymouse_cannot_complain), ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, row(0).findViewById(R.id.roaritem_btn_reply).getVisibility());
	}

	@Test
	public void job11_honorTabsDailyStarReplyAndDiploma() throws Exception {
		open(2, 1001);
		// The glory's content field is itself a JSON string, so the honor screen has to parse a
		// nested document for rank, description and awards.
		host.getServer().load(new JSONObject().put("glories", new org.json.JSONArray().put(new JSONObject().put("userid", 1002)
				.put("username", "Lina").put("rank", 1).put("ctime", "2024-05-03 10:00:00").put("content", new JSONObject()
						.put("content", "Cup winner").put("rank", 1).put("maxplayer", 8).put("description", "First of 8")
						.put("awardtime", 1700000000).put("awards", new org.json.JSONArray()
								.put(new JSONObject().put("wareid", 5).put("amount", 2).put("type", "gold").put("merit", "Shiny")))
						.toString()))));
		assertTrue(top() instanceof RoarHonorView);
		List<String> rows = rows(top());
		// State 2 opens the honor list, which shows two default rows because the loaded glory only
		// comes with a newer request.
		assertEquals(2, rows.size());
		assertTrue(rows.get(0).contains("Daily star: twelve wins in a row"));
		tapRow(0, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarHonorReplyView);
		assertTrue(rows(top()).get(1).contains("Well deserved!"));
		back();
		assertTrue(top() instanceof RoarHonorView);

		tap(R.id.top_btn_honor_new);
		rows = rows(top());
		// The newest tab returns the loaded glory first, making three rows.
		assertEquals(3, rows.size());
		assertTrue(rows.get(0).startsWith("Lina | ") && rows.get(0).contains("Cup winner"));
		assertTrue(rows.get(0), rows.get(0).contains(" | First of 8\n2 gold | ")); // the honor part's description and award
		tap(R.id.top_btn_honor_champion);
		rows = rows(top());
		assertEquals(2, rows.size());
		assertTrue(rows.get(1).contains("Won the Sunday evening tournament"));

		// The diploma dialog is filled from the nested content: rank, nickname, description,
		// amount with type, and awardtime formatted by RoarUtil.getStandardTimeStr.
		tapRow(0, R.id.honor_content_diploma);
		View diploma = ShadowDialog.getLatestDialog().findViewById(R.id.diploma_main_layout);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("第1名", text(diploma, R.id.diploma_rank));
		assertEquals("Lina：", text(diploma, R.id.diploma_nickname));
		assertEquals("First of 8", text(diploma, R.id.diploma_description));
		assertEquals("2 gold", text(diploma, R.id.diploma_award_tv));
		assertEquals(RoarUtil.getStandardTimeStr(1700000000), text(diploma, R.id.diploma_award_time));

		// The merit dialog of an award line (Diploma's list form; the honor screen passes the award text).
		Diploma merit = new Diploma(roar, null);
		// The award list parsed by HonorData gives the award layout one child per award; this one
		// has a single gold line.
		merit.setAwardGlod(new HonorData("{\"awards\":[{\"wareid\":5,\"amount\":2,\"type\":\"gold\",\"merit\":\"Shiny\"}]}").getAwardList());
		((android.view.ViewGroup) merit.findViewById(R.id.diploma_award_layout)).getChildAt(0).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CommonAlertDialog && dialog.isShowing());
		assertEquals("gold", text(dialog.getWindow().getDecorView(), R.id.common_alert_dialog_title));
		assertEquals("Shiny", text(dialog.getWindow().getDecorView(), R.id.common_alert_dialog_content));
		// The dialog's first button dismisses it.
		dialog.findViewById(R.id.common_alert_dialog_btn_1).performClick();
		assertFalse(dialog.isShowing());
		JJDimen.getInstance_2().initJJDimen(roar, 720, 480); // on a 3:2 screen the window is as wide as its panel
		assertEquals(JJDimen.getRatePx(520), new CommonAlertDialog(roar).getWindow().getAttributes().width);
	}

	@Test
	public void job12_channelRowsOpenTheirScreens() throws Exception {
		open(1, 1001);
		tap(R.id.top_btn_roar_channel);
		// The channel's group row opens the user's groups, whose two rows come from the server's
		// data.
		tap(R.id.roar_channel_group);
		assertTrue(top() instanceof RoarGroupMainMyView);
		assertEquals(2, rows(top()).size());
		assertTrue(rows(top()).get(0).startsWith("Night Owls"));
		back();
		assertTrue(top() instanceof RoarChannelView);
		tap(R.id.roar_channel_new);
		assertTrue(top() instanceof RoarNewsView);
		assertTrue(rows(top()).get(0).contains("Spring cup opens on Saturday"));
		back();
		tap(R.id.roar_channel_honor);
		assertTrue(top() instanceof RoarHonorView);
		// Opening honor from the channel asks topic 1.
		assertEquals(1, lastBody().getInt("topicid"));
		assertTrue(rows(top()).get(0).contains("Daily star: twelve wins in a row"));
		back();
		// Loaded before the tap, so the first request of the Gftw screen, sent with topicid 201,
		// returns this single post.
		host.getServer().load(new JSONObject("{\"posts\":[{\"userid\":1002,\"username\":\"Lina\",\"content\":\"How are points counted?\",\"topicid\":201}]}"));
		tap(R.id.roar_channel_tw);
		assertTrue(top() instanceof RoarGftwView);
		assertEquals(201, lastBody().getInt("topicid"));
		assertEquals(1, rows(top()).size());
		assertTrue(rows(top()).get(0).contains("How are points counted?"));
		back();
		assertTrue(top() instanceof RoarChannelView);
		tap(R.id.top_btn_roar_new);
		// A Gftw view is pushed directly and popped again. The pull afterwards must ask topicid 0,
		// showing the roar list sends its own topic and not the last one used.
		roar.onChangeView(new RoarGftwView(roar, roar, 3));
		back(); // the roar list is on top again: its topic is asked
		pull();
		assertEquals(0, lastBody().getInt("topicid"));

		// With showtw 0 the channel screen hides its Gftw row.
		open(new JSONObject().put("state", 1).put("gemeid", 1019).put("userid", 1001).put("nickname", "Mei").put("showtw", 0));
		tap(R.id.top_btn_roar_channel);
		assertEquals(View.GONE, top().findViewById(R.id.roar_channel_tw).getVisibility());
	}

	@Test
	public void job13_newsCategoriesCommentsAndOrderToggle() throws Exception {
		// State 7 opens news. The loaded item belongs to category 12, so it only appears after
		// switching to the second category, as that tab's second row.
		open(7, 1001);
		host.getServer().load(new JSONObject("{\"news\":[{\"catid\":12,\"catname\":\"Updates\",\"userid\":1,\"username\":\"Editor\","
				+ "\"content\":\"Servers move tonight\",\"ctime\":\"2024-04-29 09:00:00\",\"replies\":["
				+ "{\"userid\":1002,\"username\":\"Lina\",\"content\":\"First!\",\"ctime\":\"2024-04-29 10:00:00\"},"
				+ "{\"userid\":1003,\"username\":\"Bo\",\"content\":\"Second.\",\"ctime\":\"2024-04-29 11:00:00\"}]}]}"));
		assertTrue(top() instanceof RoarNewsView);
		android.view.ViewGroup bar = (android.view.ViewGroup) top().findViewById(R.id.Roar_news_catagory);
		// The bar has one child per category, and the first is labeled Events.
		assertEquals(2, bar.getChildCount());
		assertEquals("Events", ((TextView) bar.getChildAt(0)).getText().toString());
		List<String> rows = rows(top());
		assertEquals(2, rows.size());
		assertTrue(rows.get(0).contains("Spring cup opens on Saturday"));
		bar.getChildAt(1).performClick();
		idle();
		rows = rows(top());
		assertEquals(2, rows.size());
		assertTrue(rows.get(0).contains("Version 2.1 brings voice replies"));

		// The news item heads its reply screen, and replies follow newest first, so Second. comes
		// before First!.
		tapRow(1, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarNewsReplyView);
		rows = rows(top());
		assertEquals(3, rows.size());
		assertTrue(rows.get(0).contains("Servers move tonight"));
		assertTrue(rows.get(1).contains("Second."));
		// The order button shows its toast and flips the replies to oldest first.
		tap(R.id.roar_reply_order_btn);
		assertEquals("顺序查看回复", ShadowToast.getTextOfLatestToast());
		rows = rows(top());
		assertTrue(rows.get(1).contains("First!"));
		assertTrue(rows.get(2).contains("Second."));
	}

	@Test
	public void job14_newsPictureTapOpensTheImageViewer() throws Exception {
		open(7, 1001);
		// imgaddress is the base that picture names are joined to; the pull fetches this news item
		// with two pictures.
		host.getServer().load(new JSONObject("{\"imgaddress\":\"img/\",\"news\":[{\"catid\":11,\"catname\":\"Events\",\"userid\":1,"
				+ "\"username\":\"Editor\",\"content\":\"Photos of the cup\",\"ctime\":\"2024-05-03 09:00:00\","
				+ "\"newspic\":[\"a.png\",\"b.png\"],\"thumbpic\":[\"ta.png\",\"tb.png\"]}]}"));
		pull();
		tapRow(0, R.id.roaritem_btn_reply);
		// Tapping the second picture slot starts the viewer with every picture name and index 1.
		row(0).findViewById(R.id.roar_newsreplypic1).performClick();
		android.content.Intent intent = org.robolectric.Shadows.shadowOf(roar).getNextStartedActivity();
		assertArrayEquals(new String[] {"a.png", "b.png"}, intent.getStringArrayExtra(DetailImgShowController.EXTRA_IMAGES));
		assertEquals(1, intent.getIntExtra(DetailImgShowController.EXTRA_IMAGE_INDEX, -1));
		// Robolectric records the intent but does not start the activity, so the viewer is built
		// from the captured intent.
		org.robolectric.android.controller.ActivityController<DetailImgShowController> controller =
				org.robolectric.Robolectric.buildActivity(DetailImgShowController.class, intent).setup();
		DetailImgShowController viewer = controller.get();
		idle();
		View screen = viewer.findViewById(android.R.id.content);
		// The label shows the position plus one over the picture count.
		assertEquals("2/2", text(screen, R.id.store_game_detail_img_show_item_index_view));
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.img_detail_pager);
		assertEquals(1, pager.getCurrentItem());
		View img = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.roar_detail_img_show_item_img);
		assertEquals("img/b.png", img.getTag()); // the page data's base address + the name
		// Tapping the image finishes the viewer.
		img.performClick();
		assertTrue(viewer.isFinishing());
		controller.destroy();
		// Of three pages, the one the pager lets go is taken off it.
		controller = org.robolectric.Robolectric.buildActivity(DetailImgShowController.class, new android.content.Intent(intent)
				.putExtra(DetailImgShowController.EXTRA_IMAGES, new String[] {"a.png", "b.png", "c.png"})).setup();
		pager = (android.support.v4.view.ViewPager) controller.get().findViewById(R.id.img_detail_pager);
		// All three pages are attached at first, and moving to the last one leaves only two.
		assertEquals(3, pager.getChildCount());
		pager.setCurrentItem(2);
		idle();
		assertEquals(2, pager.getChildCount());
	}

	@Test
	public void job15_editorSendsRoarAndReplyWithinThePostInterval() throws Exception {
		open(1, 1001);
		// Clearing the last post time lets the first send pass the interval check.
		roar.setLastComplaitTime(0);
		tap(R.id.btn_shuoshuo_title_write);
		assertTrue(top() instanceof RoarEditorView);
		((TextView) top().findViewById(R.id.editText)).setText("Anyone up for a late game?");
		tap(R.id.roar_editor_title_send);
		// A successful post shows the success toast and returns to the list, and the pull brings
		// it to the top under the default name user1001.
		assertEquals(roar.getString(R.string.roar_complain_successful), ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof RoarRoarView);
		pull();
		assertTrue(rows(top()).get(0).startsWith("user1001 | ") && rows(top()).get(0).contains("Anyone up for a late game?"));

		// A long click on the second row opens the editor as a reply to that post.
		row(1).findViewById(R.id.roar_content_tv).performLongClick();
		idle();
		((TextView) top().findViewById(R.id.editText)).setText("Count me in");
		tap(R.id.roar_editor_title_send);
		// The reply comes right after the post, inside the interval, so it is refused with a toast
		// and the editor stays open.
		assertEquals("发送太频繁，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof RoarEditorView);
		roar.setLastComplaitTime(System.currentTimeMillis() - 10000); // the interval (10 s by default) has passed
		tap(R.id.roar_editor_title_send);
		assertEquals(roar.getString(R.string.roar_reply_comment_successful), ShadowToast.getTextOfLatestToast());
		assertTrue(top() instanceof RoarRoarView);
		// The sent reply shows in the thread right after the post.
		tapRow(1, R.id.roaritem_btn_reply);
		List<String> rows = rows(top());
		assertTrue(rows.get(0).contains("Three bombs in one hand"));
		assertTrue(rows.get(1).contains("user1001") && rows.get(1).contains("Count me in"));
	}

	@Test
	public void job16_roarSearchPersonInfoAndItsFourTabs() throws Exception {
		// User 1004 is used so the personal screen later shows that user's counts.
		open(1, 1004);
		tap(R.id.roarlistsearchinput);
		assertTrue(top() instanceof RoarRoarSearchView);
		((TextView) top().findViewById(R.id.roar_search_input)).setText("bombs");
		// Searching posts for "bombs" finds exactly one.
		tap(R.id.roar_roar_search);
		assertEquals(1, rows(top()).size());
		assertTrue(rows(top()).get(0).startsWith("Lina | "));
		((TextView) top().findViewById(R.id.roar_search_input)).setText("bo");
		// Searching people for "bo" finds one person, whose reply button opens that person's
		// thread.
		tap(R.id.roar_people_search);
		assertEquals(1, rows(top()).size());
		tapRow(0, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarRoarReplyView);
		assertTrue(rows(top()).get(0).contains("The new table theme looks great."));
		// Back pops one screen at a time: first to the search screen, then to the list.
		back();
		assertTrue(top() instanceof RoarRoarSearchView);
		back();
		assertTrue(top() instanceof RoarRoarView);
		tapRow(0, R.id.roaritem_btn_reply);
		assertTrue(rows(top()).get(0).contains("Three bombs in one hand"));
		back();

		tap(R.id.top_btn_roar_myfile);
		assertTrue(top() instanceof RoarPersonInforView);
		// The personal screen shows user 1004's counts.
		assertEquals("玩技 1", text(top(), R.id.roar_person_wj));
		assertEquals("荣誉 1", text(top(), R.id.roar_person_honor));
		tap(R.id.roar_person_roar);
		assertTrue(top() instanceof RoarPersonInforRoarView);
		// Each menu bar button swaps in its own tab view.
		tap(R.id.person_infor_menubar_honor_btn);
		assertTrue(top() instanceof RoarPersonInforHonorView);
		assertEquals(1, rows(top()).size());
		assertTrue(rows(top()).get(0).startsWith("Ken | "));
		tap(R.id.person_infor_menubar_tw_btn);
		assertTrue(top() instanceof RoarPersonInforTwView);
		tap(R.id.person_infor_menubar_wj_btn);
		assertTrue(top() instanceof RoarPersonInforWjView);
		assertTrue(rows(top()).get(0).contains("How do I report a player who leaves every game?"));
	}

	@Test
	public void job16_remindScreensShowTheStoredMessages() throws Exception {
		open(1, 2001);
		// A type 201 push for user 2001 is stored. The remind button then opens the tw remind
		// screen, with one row built from nickname and content.
		RoarBridge.handleRoarConfigControllerMsg("{\"type\":201,\"msgid\":71,\"content\":\"Your question got an answer\",\"time\":1714600000,\"nickname\":\"Bo\"}");
		idle();
		tap(R.id.top_btn_roar_remind);
		assertTrue(top() instanceof RoarRemindTwView);
		List<String> rows = rows(top());
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).startsWith("Bo | ") && rows.get(0).endsWith("Your question got an answer"));
		// The roar remind tab is empty because no type 2 message was stored.
		tap(R.id.roar_remind_title_roar);
		assertTrue(top() instanceof RoarRemindRoarView);
		assertEquals(0, rows(top()).size());
		tap(R.id.roar_remind_title_wanji);
		assertTrue(top() instanceof RoarRemindWjView);

		open(1, 2002);
		// For user 2002, a type 3 group message makes the remind button open the group remind
		// screen, whose row is a count line.
		RoarBridge.handleRoarConfigControllerMsg("{\"type\":3,\"msgid\":72,\"content\":\"Group news\",\"time\":1714600000,\"nickname\":\"Ken\"}");
		tap(R.id.top_btn_roar_remind);
		assertTrue(top() instanceof RoarGroupRemindView);
		assertEquals("群消息：1", rows(top()).get(0));
	}

	@Test
	public void job16_groupScreensAndTheGftwList() throws Exception {
		// State 5 opens the user's groups.
		open(5, 1001);
		assertTrue(top() instanceof RoarGroupMainMyView);
		assertEquals(2, rows(top()).size());
		// The rank tab lists three groups from the server's data.
		tap(R.id.roar_group_top_btn_rank);
		assertTrue(top() instanceof RoarGroupMainRankView);
		List<String> rows = rows(top());
		assertEquals(3, rows.size());
		assertTrue(rows.get(0).startsWith("Bomb Squad"));
		tap(R.id.roar_group_top_btn_add);
		assertTrue(top() instanceof RoarGroupMainAddView);
		((TextView) top().findViewById(R.id.roar_group_search_input)).setText("quiet");
		// Searching groups for "quiet" leaves one row.
		tap(R.id.roar_group_search_search);
		rows = rows(top());
		assertEquals(1, rows.size());
		assertTrue(rows.get(0).startsWith("Quiet Table"));
		AdapterView<?> list = (AdapterView<?>) top().findViewById(R.id.roarListView);
		// Clicking the found group sends a join request and shows its toast.
		list.performItemClick(row(0), 0, 0);
		idle();
		assertEquals("申请已发送", ShadowToast.getTextOfLatestToast());

		// State 3 opens the Gftw list directly.
		open(3, 1001);
		assertTrue(top() instanceof RoarGftwView);
		host.getServer().load(new JSONObject("{\"posts\":[{\"userid\":1002,\"username\":\"Lina\",\"content\":\"How are points counted?\",\"topicid\":201}]}"));
		pull();
		assertEquals(1, rows(top()).size());
		assertTrue(rows(top()).get(0).contains("How are points counted?"));
	}

	@Test
	public void job17_backPopsOrExitsAndSendsPressStats() throws Exception {
		// clientsw 4 is the only difference from open(1, 1001); it is what makes the final back
		// press below send one request.
		open(new JSONObject().put("state", 1).put("gemeid", 1019).put("userid", 1001).put("nickname", "Mei").put("clientsw", 4));
		// Back from a reply screen only pops it; the activity keeps running.
		tapRow(0, R.id.roaritem_btn_reply);
		assertTrue(top() instanceof RoarRoarReplyView);
		back();
		assertTrue(top() instanceof RoarRoarView);
		assertFalse(roar.isFinishing());
		java.io.File voice = java.io.File.createTempFile("voice", ".amr");
		voice.deleteOnExit();
		// The media info provider gives every source 1000 ms, so play can run under Robolectric;
		// play is called twice on purpose.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
		roar.play(voice.getPath());
		roar.play(voice.getPath());
		int nRequests = host.getListener().getRequestCount();
		// Back on the list finishes the activity and sends exactly one more request.
		back();
		assertTrue(roar.isFinishing());
		assertEquals(nRequests + 1, host.getListener().getRequestCount());

		// Without clientsw, back delivered as key down and up also finishes the activity but sends
		// no request.
		resetStatics();
		open(1, 1001);
		roar.play(voice.getPath());
		nRequests = host.getListener().getRequestCount();
		roar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		roar.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
		idle();
		assertTrue(roar.isFinishing());
		assertEquals(nRequests, host.getListener().getRequestCount());
	}
}
