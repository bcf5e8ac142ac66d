package roar.jj;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import plugin.jj.JJPluginManager;
import plugin.jj.host.HostActivity;
import roar.jj.mobile.cpp.CCPConfig;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigReq;

/** HostHarness whose host also keeps every notification the plug-in sends it (for the request bodies). */
public abstract class RecordingHost extends HostHarness {
	protected final List<JSONObject> sent = new ArrayList<JSONObject>();
	/** The queries of the offline-count GETs served, and the JSON the next one answers. */
	protected final List<String> offlineGets = new ArrayList<String>();
	protected volatile String offlineAnswer;
	private HttpServer m_Http;

	/** Starts the host with the example data, without the plug-in, and records what it is told. */
	protected HostActivity startHost() {
		host = Robolectric.buildActivity(HostActivity.class, new Intent().putExtra(HostActivity.EXTRA_DATA, DATA)).setup().get();
		JJPluginManager.registerPlugin("roar.jj", (pkg, json) -> {
			try {
				sent.add(new JSONObject(json));
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			host.getListener().notifyHost(pkg, json);
		});
		return host;
	}

	/** Opens the plug-in through the started host, like HostHarness.open. */
	protected RoarActivity openStarted(JSONObject a_Params) {
		host.openPlugin(a_Params.toString());
		roar = Robolectric.buildActivity(RoarActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		idle();
		return roar;
	}

	protected static JSONObject params(int a_nState, int a_nUserId) throws Exception {
		return new JSONObject().put("state", a_nState).put("gemeid", 1019).put("userid", a_nUserId)
				.put("nickname", "user" + a_nUserId).put("showtw", 1);
	}

	/** The request bodies (item4) sent so far, in order. */
	protected List<JSONObject> bodies() throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject msg : sent) {
			if (msg.optInt("item1") == 1) {
				list.add(new JSONObject(msg.getString("item4")));
			}
		}
		return list;
	}

	protected JSONObject lastBody() throws Exception {
		List<JSONObject> list = bodies();
		return list.get(list.size() - 1);
	}

	/**
	 * Serves the offline counts on loopback and, through the open plug-in, gets the voice account
	 * (SDK cloud, msgid 86) and the app config (msgid 88) that points at it; AsyncTasks run at once.
	 */
	protected void serveOfflineCounts() throws Exception {
		m_Http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		m_Http.createContext("/offline", ex -> {
			offlineGets.add(ex.getRequestURI().getQuery());
			byte[] body = offlineAnswer.getBytes(Charset.forName("GBK"));
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		m_Http.start();
		host.getServer().setOfflineMsgUrl("http://127.0.0.1:" + m_Http.getAddress().getPort() + "/offline");
		roar.GetSdkCloud();
		RoarActivity.askCommonHttpReq(RoarActivity.getGameID(), new CPRoarGetAppConfigReq());
		idle();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Sets RoarBridge's time of the last offline-count answer. */
	protected static void setLastOfflineTime(long a_lTime) throws Exception {
		Field f = RoarBridge.class.getDeclaredField("m_lLastSendOfflineCloudReqTime");
		f.setAccessible(true);
		f.set(null, a_lTime);
	}

	@After
	public void resetSharedStatics() throws Exception {
		if (m_Http != null) {
			m_Http.stop(0);
		}
		setLastOfflineTime(0);
		RoarData.getInstance().setRoarOfflineCCpInfo(null);
		CCPConfig.Sub_Account = CCPConfig.Sub_Token = CCPConfig.OFFLINEMSG_URL = "";
	}
}
