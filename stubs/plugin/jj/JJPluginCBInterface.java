package plugin.jj;

/**
 * Stand-in for the host app's plug-in framework (not served by any registry): the listener a
 * host registers for a plug-in; the plug-in hands it its notifications as JSON text.
 */
public interface JJPluginCBInterface {
	void notifyHost(String pkg, String json);
}
