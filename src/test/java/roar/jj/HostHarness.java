package roar.jj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.jj.host.HostActivity;

/** Opens the plug-in through the host stand-in, as the program joins it, and reads what it shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostHarness {
	protected static final String DATA = "src/test/resources/example-data.json";
	protected HostActivity host;
	protected RoarActivity roar;

	/** Starts the host with the example data and opens the plug-in with these parameters. */
	protected RoarActivity open(JSONObject a_Params) {
		Intent intent = new Intent().putExtra(HostActivity.EXTRA_PARAMS, a_Params.toString())
				.putExtra(HostActivity.EXTRA_DATA, DATA);
		host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
		roar = Robolectric.buildActivity(RoarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		idle();
		return roar;
	}

	protected RoarActivity open(int a_nState, int a_nUserId) throws Exception {
		return open(new JSONObject().put("state", a_nState).put("gemeid", 1019).put("userid", a_nUserId)
				.put("nickname", "user" + a_nUserId).put("showtw", 1));
	}

	/** Lets posted answers and delayed work run. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The screen on top of the activity. */
	protected View top() {
		return ((ViewGroup) roar.findViewById(android.R.id.content)).getChildAt(0);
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
