/*
 * Extends HostHarness with two helpers: opening the plug-in through an already started host, and a
 * loopback HTTP server that answers offline-count queries. serveOfflineCounts must run after the
 * plug-in is open, since it reaches the app config through roar. The After hook stops the server
 * and zeroes RoarBridge's timestamp so the 3-minute gate does not leak between tests.
 */
package roar.jj;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import roar.jj.service.msg.commonprotocol.CPRoarGetAppConfigReq;

/** HostHarness with the plug-in opened through an already started host, and the offline-count server. */
public abstract class RecordingHost extends HostHarness {
	/** The queries of the offline-count GETs served, and the JSON the next one answers. */
	protected final List<String> offlineGets = new ArrayList<String>();
	/**
	 * Volatile because the server's handler thread reads it while the test thread sets it between
	 * requests.
	 */
	protected volatile String offlineAnswer;
	private HttpServer m_Http;

	/** Opens the plug-in through the started host, like HostHarness.open. */
	protected RoarActivity openStarted(JSONObject a_Params) {
		host.openPlugin(a_Params.toString());
		return started();
	}

	/**
	 * Serves the offline counts on loopback and, through the open plug-in, gets the voice account
	 * (SDK cloud, msgid 86) and the app config (msgid 88) that points at it; AsyncTasks run at once.
	 */
	protected void serveOfflineCounts() throws Exception {
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		m_Http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		m_Http.createContext("/offline", ex -> {
			offlineGets.add(ex.getRequestURI().getQuery());
			// The header's length is the GBK byte count, not the string length, so non-ASCII
			// answers are framed correctly.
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
		// Set only after idle has drained the account and config requests, so later AsyncTasks run
		// on the calling thread and finish before the next assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Sets RoarBridge's time of the last offline-count answer. */
	protected static void setLastOfflineTime(long a_lTime) throws Exception {
		setStatic(RoarBridge.class, "m_lLastSendOfflineCloudReqTime", a_lTime);
	}

	@After
	public void stopOfflineServer() throws Exception {
		if (m_Http != null) {
			m_Http.stop(0);
		}
		// Zeroing the time lets the next test's first offline request go out at once.
		setLastOfflineTime(0);
	}
}
