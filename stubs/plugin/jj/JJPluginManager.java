package plugin.jj;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for the host app's plug-in framework (not served by any registry): the host sets its
 * Activity with init and registers a listener per plug-in package with registerPlugin.
 */
public class JJPluginManager {
	private static final JJPluginManager s_Instance = new JJPluginManager();
	private static Activity s_Host;
	private final HashMap<String, JJPluginEntity> m_Entities = new HashMap<String, JJPluginEntity>();

	/** Sets the host's Activity (null clears it). */
	public static void init(Activity host) {
		s_Host = host;
	}

	/** Registers the host's listener for the plug-in package pkg (null unregisters it). */
	public static void registerPlugin(String pkg, JJPluginCBInterface listener) {
		if (listener == null) {
			s_Instance.m_Entities.remove(pkg);
		} else {
			s_Instance.m_Entities.put(pkg, new JJPluginEntity(listener));
		}
	}

	/** The host's Activity, null until init. */
	public static Context getContext() {
		return s_Host;
	}

	public static JJPluginManager getInstance(Context context) {
		return s_Instance;
	}

	public JJPluginEntity getPluginEntity(String pkg) {
		return m_Entities.get(pkg);
	}
}
