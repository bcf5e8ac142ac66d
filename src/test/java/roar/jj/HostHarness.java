/*
 * Test base that runs the plug-in inside the host activity under Robolectric: startHost builds the
 * host and taps the "roar.jj" channel so every notification lands in sent before the host sees it,
 * started builds the plug-in activity the host launched, and the view helpers read the top screen
 * and its list rows. Call startHost, then started (open does both), then idle after each action.
 */
package roar.jj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.jj.JJPluginCBInterface;
import plugin.jj.JJPluginManager;
import plugin.jj.host.HostActivity;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.service.data.roar.RoarData;

/** Opens the plug-in through the host stand-in, as the program joins it, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostHarness {
	protected static final String DATA = "src/test/resources/example-data.json";
	protected HostActivity host;
	protected RoarActivity roar;
	/** Every notification the plug-in sent the host since startHost. */
	protected final List<JSONObject> sent = new ArrayList<JSONObject>();

	/** Puts back the statics that tests change (they live on in the sandbox). */
	@Before
	@After
	public void resetStatics() {
		// Input flags go back through getInputParams; running both before and after each test
		// means a test that fails midway still leaves these values back for the next.
		RoarActivity.getInputParams("{\"groupthirdver\":0,\"clientsw\":0,\"isAnonymouse\":0,\"showtw\":1,\"lastcomplaittime\":0,\"roarlimitsec\":0}");
		RoarData.getInstance().setRoarOfflineCCpInfo(null);
		CCPConfig.writeProperties("", "", "", "");
		CCPConfig.getAppConfigInfo("", "", "", "", "", "", "", "", "", "", "", "");
	}

	/**
	 * Writes a static field by name through reflection (null target, since static); a wrong name
	 * throws NoSuchFieldException and fails the test.
	 */
	static void setStatic(Class<?> a_Class, String a_strField, Object a_Value) throws Exception {
		Field f = a_Class.getDeclaredField(a_strField);
		f.setAccessible(true);
		f.set(null, a_Value);
	}

	/** Starts the host with the example data and opens the plug-in with these parameters. */
	protected RoarActivity open(JSONObject a_Params) {
		startHost(a_Params.toString());
		return started();
	}

	protected RoarActivity open(int a_nState, int a_nUserId) throws Exception {
		return open(params(a_nState, a_nUserId));
	}

	protected static JSONObject params(int a_nState, int a_nUserId) throws Exception {
		// gemeid 1019 is the game number bodies() asserts on every request; the nickname follows
		// the id, so 1001 gives "user1001".
		return new JSONObject().put("state", a_nState).put("gemeid", 1019).put("userid", a_nUserId)
				.put("nickname", "user" + a_nUserId).put("showtw", 1);
	}

	/** Starts the host with the example data (and these plug-in parameters, or null); it records in sent what it is told. */
	protected HostActivity startHost(String a_strParams) {
		host = Robolectric.buildActivity(HostActivity.class, new Intent().putExtra(HostActivity.EXTRA_PARAMS, a_strParams)
				.putExtra(HostActivity.EXTRA_DATA, DATA)).setup().get();
		// The host's listener is fetched before re-registering, so the recording lambda can still
		// forward to it; a notification that is not JSON throws and fails the test. startHost
		// never clears sent, so callers that start twice clear it themselves.
		JJPluginCBInterface listener = host.getListener();
		JJPluginManager.registerPlugin("roar.jj", (pkg, json) -> {
			try {
				sent.add(new JSONObject(json));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			listener.notifyHost(pkg, json);
		});
		return host;
	}

	/** Creates the plug-in's activity that the host started and lets its first answers come. */
	protected RoarActivity started() {
		// The intent is the one the host started during setup, taken from its shadow; idle then
		// lets the first answers reach the screens.
		roar = Robolectric.buildActivity(RoarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		idle();
		return roar;
	}

	/** The request bodies (item4) sent so far, in order, each with its item3 beside it as "item3"; all for game 1019. */
	protected List<JSONObject> bodies() throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject msg : sent) {
			// Only item1 1 messages are requests. A message with item1 1, item2 1019, item3 X and
			// item4 the text of a body becomes that parsed body with "item3": X added; a request
			// lacking item2, item3 or item4 throws JSONException.
			if (msg.optInt("item1") == 1) {
				Assert.assertEquals(1019, msg.getInt("item2"));
				list.add(new JSONObject(msg.getString("item4")).put("item3", msg.getInt("item3")));
			}
		}
		return list;
	}

	protected JSONObject lastBody() throws Exception {
		List<JSONObject> list = bodies();
		// Throws IndexOutOfBoundsException when no request has been sent yet.
		return list.get(list.size() - 1);
	}

	/** Lets posted answers and delayed work run. */
	protected static void idle() {
		// Advances the main looper's clock by two seconds, running every task posted or delayed
		// within that span; work due later stays queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The screen on top of the activity. */
	protected View top() {
		return ((ViewGroup) roar.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Row a_nIndex of the top screen's list, as its adapter makes it. */
	protected View row(int a_nIndex) {
		AdapterView<?> list = (AdapterView<?>) top().findViewById(R.id.roarListView);
		// A null convertView makes the adapter build a fresh row on each call, so clicks land on
		// that new row's listeners, not on a row on screen.
		return list.getAdapter().getView(a_nIndex, null, list);
	}

	protected void tapRow(int a_nIndex, int a_nId) {
		row(a_nIndex).findViewById(a_nId).performClick();
		idle();
	}

	/** The texts of each row of the first list in a_View, a row's texts joined by " | ". */
	protected static List<String> rows(View a_View) {
		List<String> rows = new ArrayList<String>();
		AdapterView<?> list = findList(a_View);
		if (list != null) {
			Adapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				StringBuilder texts = new StringBuilder();
				collectTexts(adapter.getView(i, null, list), texts);
				rows.add(texts.toString());
			}
		}
		return rows;
	}

	private static AdapterView<?> findList(View a_View) {
		// Depth first: an AdapterView without an adapter is not taken, but its children are still
		// searched since it is a ViewGroup.
		if (a_View instanceof AdapterView && ((AdapterView<?>) a_View).getAdapter() != null) {
			return (AdapterView<?>) a_View;
		}
		for (int i = 0; a_View instanceof ViewGroup && i < ((ViewGroup) a_View).getChildCount(); i++) {
			AdapterView<?> list = findList(((ViewGroup) a_View).getChildAt(i));
			if (list != null) {
				return list;
			}
		}
		return null;
	}

	private static void collectTexts(View a_View, StringBuilder a_Texts) {
		// A hidden or gone view drops its whole subtree and empty texts add nothing; a row with
		// visible texts "user1001" and a post, plus a gone badge, gives "user1001 | post".
		if (a_View.getVisibility() != View.VISIBLE) {
			return;
		}
		if (a_View instanceof TextView && ((TextView) a_View).getText().length() > 0) {
			a_Texts.append(a_Texts.length() > 0 ? " | " : "").append(((TextView) a_View).getText());
		}
		for (int i = 0; a_View instanceof ViewGroup && i < ((ViewGroup) a_View).getChildCount(); i++) {
			collectTexts(((ViewGroup) a_View).getChildAt(i), a_Texts);
		}
	}
}
