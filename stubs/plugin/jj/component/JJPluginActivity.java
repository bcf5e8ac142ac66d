package plugin.jj.component;

import android.app.Activity;

import plugin.jj.JJPluginCBInterface;
import plugin.jj.JJPluginEntity;
import plugin.jj.JJPluginManager;

/**
 * Stand-in for the host app's plug-in framework (not served by any registry): the base of a
 * plug-in screen. Here the screen runs as a plain Activity, so the proxy Activity is itself.
 */
public class JJPluginActivity extends Activity {
	/** The Activity the plug-in runs in. */
	protected Activity that = this;

	public Activity getProxyActivity() {
		return that;
	}

	/** The listener the host registered for this plug-in's package, or null. */
	public JJPluginCBInterface getHostListener() {
		JJPluginEntity entity = JJPluginManager.getInstance(that).getPluginEntity(getPackageName());
		return entity == null ? null : entity.getPluginListener();
	}

	public void startPluginActivity(JJPluginIntent intent) {
		that.startActivity(intent);
	}
}
