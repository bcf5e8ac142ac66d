package plugin.jj.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;

import plugin.jj.JJPluginManager;
import roar.jj.RoarActivity;
import roar.jj.RoarBridge;
import roar.server.RoarServer;

/**
 * Stand-in of the host program (the lobby app, not rebuilt here): its Activity loads the roar
 * plug-in the way the host does. It registers a HostListener for "roar.jj", hands the plug-in its
 * parameters and starts RoarActivity. Launch extras: "params" (the JSON given as bundle_data_key)
 * and "data" (path of an optional data file for the server stand-in and the host's ware names).
 * The offline-message URL of the app config is the setting "roar.offlinemsgurl" (loopback).
 */
public class HostActivity extends Activity {
	public static final String EXTRA_PARAMS = "params";
	public static final String EXTRA_DATA = "data";
	private final RoarServer m_Server = new RoarServer();
	private final HostListener m_Listener = new HostListener(this);
	private JSONObject m_Data = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JJPluginManager.init(this);
		JJPluginManager.registerPlugin("roar.jj", m_Listener);
		m_Server.setOfflineMsgUrl(System.getProperty("roar.offlinemsgurl", "http://127.0.0.1:18088/offlinemsg"));
		String strData = getIntent().getStringExtra(EXTRA_DATA);
		if (strData != null && strData.length() > 0) {
			loadData(strData);
		}
		String strParams = getIntent().getStringExtra(EXTRA_PARAMS);
		if (strParams != null) {
			openPlugin(strParams);
		}
	}

	/** Reads a data file into the server stand-in; its "wares" and "grows" stay with the host. */
	public void loadData(String a_strPath) {
		try {
			m_Data = new JSONObject(new String(Files.readAllBytes(Paths.get(a_strPath)), StandardCharsets.UTF_8));
			m_Server.load(m_Data);
		} catch (Exception e) {
			throw new IllegalArgumentException("data file " + a_strPath + ": " + e.getMessage(), e);
		}
	}

	/** Does what the host does before it shows the plug-in, then starts RoarActivity with a_strParams. */
	public void openPlugin(String a_strParams) {
		try {
			JSONObject params = new JSONObject(a_strParams);
			m_Server.setUser(params.optInt("userid"), params.optString("nickname", null));
			RoarBridge.setRoarParams(a_strParams);
			RoarBridge.init();
			RoarBridge.initRoarAllMsg(new JSONObject().put("userid", params.optInt("userid")).toString());
		} catch (Exception e) {
			throw new IllegalArgumentException("params " + a_strParams, e);
		}
		startActivity(new Intent(this, RoarActivity.class).putExtra("bundle_data_key", a_strParams));
	}

	public RoarServer getServer() {
		return m_Server;
	}

	public HostListener getListener() {
		return m_Listener;
	}

	/** The host's entry for id in the data file's array a_strKey ("wares" or "grows"), or null. */
	JSONObject findData(String a_strKey, int a_nId) {
		JSONArray items = m_Data.optJSONArray(a_strKey);
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.optJSONObject(i);
			if (item != null && item.optInt("id", item.optInt("wareId")) == a_nId) {
				return item;
			}
		}
		return null;
	}
}
