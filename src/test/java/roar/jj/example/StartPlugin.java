/*
 * Starts the plug-in inside Robolectric from system properties and reports what it shows.
 * HostActivity registers its listener and starts RoarActivity. Robolectric only records that
 * start, so the recorded Intent is used here to build RoarActivity. After the main looper idles,
 * the screen's view tree is walked by printRows and collectTexts. The decor view is then drawn
 * into a fixed 480×800 bitmap and saved as a PNG. NATIVE graphics mode makes that draw produce
 * real pixels.
 */
package roar.jj.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import plugin.jj.host.HostActivity;
import roar.jj.RoarActivity;

/**
 * Example (README): opens the plug-in the way the host does, at -Dstate for -Duserid (-Dnickname),
 * with the optional -Ddata file loaded into the server stand-in; prints the top screen's class and
 * the texts of its list rows and writes target/roar-state-N.png. Not a test: the normal run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPlugin {
	@Test
	public void start() throws Exception {
		// Defaults are state 1 and user 1001. A property that is not a number throws
		// NumberFormatException.
		int nState = Integer.parseInt(System.getProperty("state", "1"));
		int nUserId = Integer.parseInt(System.getProperty("userid", "1001"));
		// With no nickname property, user 1001 is named "user1001".
		JSONObject params = new JSONObject().put("state", nState).put("gemeid", 1019).put("userid", nUserId)
				.put("nickname", System.getProperty("nickname", "user" + nUserId)).put("showtw", 1);
		// An empty data path is allowed: HostActivity.onCreate loads a data file only when the
		// extra is non-empty.
		Intent intent = new Intent().putExtra(HostActivity.EXTRA_PARAMS, params.toString())
				.putExtra(HostActivity.EXTRA_DATA, System.getProperty("data", ""));
		// setup() runs onCreate, in which HostActivity registers its listener and calls
		// startActivity.
		HostActivity host = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
		// The recorded Intent carries the params as bundle_data_key for RoarActivity.
		RoarActivity roar = Robolectric.buildActivity(RoarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		// HostListener posts each server answer to the main looper, so this idle delivers the
		// answers, along with any tasks delayed by up to 2 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

		// The first child of the content frame is the view set by setContentView. It is null when
		// none was set.
		View screen = ((ViewGroup) roar.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("state " + nState + ": " + (screen == null ? "no screen" : screen.getClass().getName())
				+ ", requests " + host.getListener().getRequestCount());
		printRows(screen);

		// The decor view is measured and laid out at exactly 480×800 so the picture has a fixed
		// size whatever the screen reports.
		View root = roar.getWindow().getDecorView();
		int nWidth = 480, nHeight = 800;
		root.measure(View.MeasureSpec.makeMeasureSpec(nWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(nHeight, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, nWidth, nHeight);
		Bitmap bitmap = Bitmap.createBitmap(nWidth, nHeight, Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		// The path is relative to the working directory. The target folder must already exist, or
		// FileOutputStream throws FileNotFoundException.
		File png = new File("target/roar-state-" + nState + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen picture: " + png.getAbsolutePath());
	}

	/** Prints, for each list in the screen, the texts of each row the adapter makes. */
	private static void printRows(View a_View) {
		// For a list with an adapter, each row is built by getView with no recycled view. This
		// covers rows that are off screen, which have no child views. The list's own children are
		// not walked. An AdapterView without an adapter falls through to the ViewGroup branch.
		if (a_View instanceof AdapterView && ((AdapterView<?>) a_View).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) a_View;
			Adapter adapter = list.getAdapter();
			System.out.println("  list " + list.getClass().getSimpleName() + ", " + adapter.getCount() + " rows");
			for (int i = 0; i < adapter.getCount(); i++) {
				StringBuilder texts = new StringBuilder();
				collectTexts(adapter.getView(i, null, list), texts);
				// Rows with no visible text are left out.
				if (texts.length() > 0) {
					System.out.println("  row " + i + ":" + texts);
				}
			}
		} else if (a_View instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) a_View).getChildCount(); i++) {
				printRows(((ViewGroup) a_View).getChildAt(i));
			}
		}
	}

	/**
	 * Appends " | " plus the text of each visible, non-empty TextView, depth first. An invisible
	 * or gone view skips its whole subtree. For example, a row showing "Mei" and "hello" prints as
	 * "row 0: | Mei | hello".
	 */
	private static void collectTexts(View a_View, StringBuilder a_Texts) {
		if (a_View.getVisibility() != View.VISIBLE) {
			return;
		}
		if (a_View instanceof TextView && ((TextView) a_View).getText().length() > 0) {
			a_Texts.append(" | ").append(((TextView) a_View).getText());
		} else if (a_View instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) a_View).getChildCount(); i++) {
				collectTexts(((ViewGroup) a_View).getChildAt(i), a_Texts);
			}
		}
	}
}
