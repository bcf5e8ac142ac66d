package plugin.jj.component;

import android.content.Intent;

/**
 * Stand-in for the host app's plug-in framework (not served by any registry): an Intent for a
 * plug-in Activity class of the given package.
 */
public class JJPluginIntent extends Intent {
	public JJPluginIntent(String pkg, Class<?> cls) {
		setClassName(pkg, cls.getName());
	}
}
