/*
 * Keeps the CCP voice account and the app config in public static fields that the rest of the app
 * reads directly. Each write method replaces one group of fields and then saves every field
 * together to the roar_ccp_config preferences. initProperties reads them back. Saving needs a
 * context from RoarBridge or RoarActivity; with neither, a write still changes the fields but
 * nothing is stored. Fields start as empty strings, so check is false until a voice account is
 * written or loaded.
 */
package roar.jj.mobile.cpp;

import android.content.Context;
import android.content.SharedPreferences;

import roar.jj.RoarActivity;
import roar.jj.RoarBridge;

/**
 * The voice account and the app config of the CCP cloud. Each write is also saved in the app's
 * shared preferences; initProperties loads the saved values back.
 */
public class CCPConfig {
	private static final String PREFS = "roar_ccp_config";

	/**
	 * The voice account; check requires all four to be non-empty.
	 */
	public static String Sub_Account = "", Sub_Token = "", Voip_Account = "", Voip_Pwd = "";
	public static String Server = "", Port = "", App_ID = "", Account_Sid = "", Account_Token = "";
	/** The app config's voip value: the prefix of the group session ids. */
	public static String VOIP_HEADER = "";
	public static String Agent_Server = "", Agent_Port = "", Upload_Server = "", Upload_Port = "", Soft_Version = "";
	/** The address the offline group message counts are fetched from. */
	public static String OFFLINEMSG_URL = "";

	public static void writeProperties(String subAccountSid, String subToken, String voipAccount, String voipPwd) {
		Sub_Account = subAccountSid;
		Sub_Token = subToken;
		Voip_Account = voipAccount;
		Voip_Pwd = voipPwd;
		save();
	}

	/**
	 * Sets all twelve app config fields from the arguments, in this order, and then saves them
	 * together with the voice account.
	 */
	public static void getAppConfigInfo(String server, String port, String appId, String accontSid, String accountToken,
			String voip, String agentServer, String agentPort, String uploadServer, String uploadPort, String softVersion,
			String offlineMsgUrl) {
		Server = server;
		Port = port;
		App_ID = appId;
		Account_Sid = accontSid;
		Account_Token = accountToken;
		VOIP_HEADER = voip;
		Agent_Server = agentServer;
		Agent_Port = agentPort;
		Upload_Server = uploadServer;
		Upload_Port = uploadPort;
		Soft_Version = softVersion;
		OFFLINEMSG_URL = offlineMsgUrl;
		save();
	}

	/** Loads the saved values; a value never saved keeps its current one. */
	public static void initProperties(Context context) {
		// With no context from the caller, prefs falls back to the host's context and then the
		// screen's. If none exists, nothing is loaded.
		SharedPreferences sp = prefs(context);
		if (sp == null) {
			return;
		}
		// Each current value is the default, so a key absent from the file leaves its field
		// unchanged.
		Sub_Account = sp.getString("Sub_Account", Sub_Account);
		Sub_Token = sp.getString("Sub_Token", Sub_Token);
		Voip_Account = sp.getString("Voip_Account", Voip_Account);
		Voip_Pwd = sp.getString("Voip_Pwd", Voip_Pwd);
		Server = sp.getString("Server", Server);
		Port = sp.getString("Port", Port);
		App_ID = sp.getString("App_ID", App_ID);
		Account_Sid = sp.getString("Account_Sid", Account_Sid);
		Account_Token = sp.getString("Account_Token", Account_Token);
		VOIP_HEADER = sp.getString("VOIP_HEADER", VOIP_HEADER);
		Agent_Server = sp.getString("Agent_Server", Agent_Server);
		Agent_Port = sp.getString("Agent_Port", Agent_Port);
		Upload_Server = sp.getString("Upload_Server", Upload_Server);
		Upload_Port = sp.getString("Upload_Port", Upload_Port);
		Soft_Version = sp.getString("Soft_Version", Soft_Version);
		OFFLINEMSG_URL = sp.getString("OFFLINEMSG_URL", OFFLINEMSG_URL);
	}

	/** True when the voice account is complete. */
	public static boolean check() {
		return !isEmpty(Sub_Account) && !isEmpty(Sub_Token) && !isEmpty(Voip_Account) && !isEmpty(Voip_Pwd);
	}

	/**
	 * Null counts as empty, so a never-set or cleared field makes check fail.
	 */
	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Saved only when a context is at hand: the host's, else the open screen's. */
	private static void save() {
		// Always uses the fallback contexts, since the write methods take no context.
		SharedPreferences sp = prefs(null);
		if (sp == null) {
			return;
		}
		// All sixteen fields are written on every save, so writing the voice account also rewrites
		// the app config with its current values. apply stores in the background without waiting.
		sp.edit().putString("Sub_Account", Sub_Account).putString("Sub_Token", Sub_Token)
				.putString("Voip_Account", Voip_Account).putString("Voip_Pwd", Voip_Pwd)
				.putString("Server", Server).putString("Port", Port).putString("App_ID", App_ID)
				.putString("Account_Sid", Account_Sid).putString("Account_Token", Account_Token)
				.putString("VOIP_HEADER", VOIP_HEADER).putString("Agent_Server", Agent_Server)
				.putString("Agent_Port", Agent_Port).putString("Upload_Server", Upload_Server)
				.putString("Upload_Port", Upload_Port).putString("Soft_Version", Soft_Version)
				.putString("OFFLINEMSG_URL", OFFLINEMSG_URL).apply();
	}

	private static SharedPreferences prefs(Context context) {
		if (context == null) {
			// The host context is tried first, then the screen's.
			context = RoarBridge.getContext();
		}
		if (context == null) {
			context = RoarActivity.getContext();
		}
		// MODE_PRIVATE keeps the file to this app.
		return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
