package plugin.jj;

/**
 * Stand-in for the host app's plug-in framework (not served by any registry): one plug-in the
 * host registered, with the listener that receives the plug-in's notifications.
 */
public class JJPluginEntity {
	private final JJPluginCBInterface m_Listener;

	public JJPluginEntity(JJPluginCBInterface listener) {
		m_Listener = listener;
	}

	public JJPluginCBInterface getPluginListener() {
		return m_Listener;
	}
}
