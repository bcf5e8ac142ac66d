package plugin.jj.host;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import plugin.jj.JJPluginCBInterface;
import roar.jj.RoarBridge;

/**
 * Stand-in of the host program (the lobby app, not rebuilt here): the listener it registers for
 * the roar plug-in. item1 1 sends item4 (a request body) to the server stand-in and hands the
 * answer back through RoarBridge.handleRoarHttpAck, posted on the main looper so that it arrives
 * after the request returns; 7/8/9/11 are answered at once (grow name, ware info, ware name, time);
 * 30 keeps the new-message flag.
 */
public class HostListener implements JJPluginCBInterface {
	private final HostActivity m_Host;
	private final Handler m_Handler = new Handler(Looper.getMainLooper());
	private int m_nNewMsgFlag = -1;
	private int m_nRequests = 0;

	HostListener(HostActivity a_Host) {
		m_Host = a_Host;
	}

	@Override
	public void notifyHost(String pkg, String json) {
		try {
			JSONObject msg = new JSONObject(json);
			int nId = msg.optInt("item2");
			switch (msg.optInt("item1")) {
			case 1:
				m_nRequests++;
				final String strAck = m_Host.getServer().handle(msg.getString("item4"));
				if (strAck != null) {
					m_Handler.post(() -> RoarBridge.handleRoarHttpAck(strAck));
				}
				break;
			case 7:
				RoarBridge.setRoarParams(new JSONObject().put("growname", name("grows", nId)).toString());
				break;
			case 8:
				JSONObject ware = m_Host.findData("wares", nId);
				RoarBridge.setWareInfo((ware != null ? ware : new JSONObject().put("wareId", nId)).toString());
				break;
			case 9:
				RoarBridge.setRoarParams(new JSONObject().put("warename", name("wares", nId)).toString());
				break;
			case 11:
				RoarBridge.setRoarParams(new JSONObject().put("jjtime", System.currentTimeMillis() / 1000).toString());
				break;
			case 30:
				m_nNewMsgFlag = nId;
				break;
			default:
				break;
			}
		} catch (Exception e) {
			throw new IllegalStateException("notifyHost " + json, e);
		}
	}

	private String name(String a_strKey, int a_nId) {
		JSONObject item = m_Host.findData(a_strKey, a_nId);
		return item == null ? "" : item.optString("name", item.optString("wareName"));
	}

	/** The last item2 of an item1 30 notification (1 new messages, 0 none), -1 before any. */
	public int getNewMsgFlag() {
		return m_nNewMsgFlag;
	}

	/** How many requests (item1 1) the plug-in has sent. */
	public int getRequestCount() {
		return m_nRequests;
	}
}
