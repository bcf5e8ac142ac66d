package roar.server;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in of the game's roar server (that server is not rebuilt here): a plain in-memory server
 * the host stand-in hands each request body to. handle(body) answers in the wire format: markid,
 * msgid, code (0 = success), msg, the kind's values and "datas". It keeps what is posted (roars,
 * glories, replies, news comments, agrees/disagrees, groups, members, applications) and pages it,
 * PAGE_SIZE rows a page, posts newest (ctime) first. A request naming an unknown post, news or
 * group fails with code 1 (delete: 301), one naming a member or applicant it cannot act on with 3,
 * a repeated act or an owner's step by another user with 2; msg tells why.
 * The requests carry no user id: the host sets the signed-in user with setUser.
 * Optional data (load): {"posts":[..], "glories":[..], "news":[..], "groups":[..], "imgaddress":".."};
 * items use the wire keys (userid, username, content, ctime, topicid, agree, newspic, …); news items
 * carry catid and catname (the categories, in order of first use); posts, glories and news nest
 * "replies" (the comments); groups nest "members" and "applicants" (userid, username), the owner
 * being userid/username. Group rows: allow 1 = applications wait for the owner, state 2 owner /
 * 1 member / 0 other, add 1 = member.
 */
public class RoarServer {
	public static final int PAGE_SIZE = 10;
	private static final String[] ROW = {"id", "userid", "username", "content", "ctime", "mtime", "agree", "disagree",
			"top", "elite", "rswitch", "newspic", "thumbpic", "typename", "typeflag", "voicelong", "voicename"};
	/** Roars, glories and news, told apart by "kind". */
	private final List<JSONObject> m_Posts = new ArrayList<JSONObject>();
	private final List<JSONObject> m_Groups = new ArrayList<JSONObject>();
	private final Set<String> m_Votes = new HashSet<String>();
	private int m_nNextId = 1;
	private int m_nNextGroupId = 1;
	private int m_nUserId;
	private String m_strUserName;
	private String m_strOfflineMsgUrl = "";
	private String m_strImgAddress = "";

	/** A failed request: its code and msg go into the answer. */
	private static class Fail extends RuntimeException {
		final int m_nCode;

		Fail(int a_nCode, String a_strMsg) {
			super(a_strMsg);
			m_nCode = a_nCode;
		}
	}

	/** The signed-in user that the requests act for. */
	public synchronized void setUser(int a_nUserId, String a_strUserName) {
		m_nUserId = a_nUserId;
		m_strUserName = a_strUserName;
	}

	/** The offlineMsgUrl that the app config (msgid 88) gives. */
	public synchronized void setOfflineMsgUrl(String a_strUrl) {
		m_strOfflineMsgUrl = a_strUrl;
	}

	/** Adds the posts, glories, news and groups of a data file (see the class comment). */
	public synchronized void load(JSONObject a_Data) throws JSONException {
		m_strImgAddress = a_Data.optString("imgaddress", m_strImgAddress);
		String[][] kinds = {{"posts", "roar", "0"}, {"glories", "glory", "1"}, {"news", "news", "203"}};
		for (String[] kind : kinds) {
			JSONArray items = a_Data.optJSONArray(kind[0]);
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = new JSONObject(items.getJSONObject(i).toString());
				JSONArray replies = item.optJSONArray("replies");
				item.remove("replies");
				JSONObject post = add(item.put("kind", kind[1]).put("topicid", item.optInt("topicid", Integer.parseInt(kind[2]))));
				for (int j = 0; replies != null && j < replies.length(); j++) {
					JSONObject r = replies.getJSONObject(j);
					addReply(post, r.optInt("userid"), r.optString("username"), r.optString("content"), r.optString("ctime", null));
				}
			}
		}
		JSONArray groups = a_Data.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			JSONObject g = new JSONObject(groups.getJSONObject(i).toString());
			JSONArray members = g.optJSONArray("members");
			g.put("members", new JSONArray());
			addGroup(g);
			for (int j = 0; members != null && j < members.length(); j++) {
				addMember(g, members.getJSONObject(j).optInt("userid"), members.getJSONObject(j).optString("username"));
			}
			if (member(g, g.optInt("userid")) < 0) {
				addMember(g, g.optInt("userid"), g.optString("username"));
			}
		}
	}

	/** Answers one request body; null for a press statistic (msgid 90), whose answer the plug-in drops. */
	public synchronized String handle(String a_strBody) throws JSONException {
		JSONObject req = new JSONObject(a_strBody);
		int nMsgId = req.optInt("msgid");
		if (nMsgId == 90) {
			return null;
		}
		JSONObject ack = new JSONObject().put("markid", req.optInt("markid")).put("msgid", nMsgId).put("code", 0).put("msg", "ok");
		try {
			answer(nMsgId, req, ack);
		} catch (Fail f) {
			ack.put("code", f.m_nCode).put("msg", f.getMessage());
		}
		return ack.toString();
	}

	private void answer(int a_nMsgId, JSONObject req, JSONObject ack) throws JSONException {
		int nGroupId = req.optInt("groupid");
		switch (a_nMsgId) {
		case 49: case 55: case 82:
			listPosts(a_nMsgId, req, ack);
			break;
		case 51: case 52: case 84:
			listReplies(find(req.optInt(a_nMsgId == 84 ? "newsid" : "postid"), a_nMsgId == 84 ? "news" : null), req, ack);
			break;
		case 81: {
			Map<Integer, String> cats = new LinkedHashMap<Integer, String>();
			for (JSONObject p : m_Posts) {
				if ("news".equals(p.optString("kind")) && !cats.containsKey(p.optInt("catid"))) {
					cats.put(p.optInt("catid"), p.optString("catname"));
				}
			}
			JSONArray datas = new JSONArray();
			for (Map.Entry<Integer, String> cat : cats.entrySet()) {
				datas.put(new JSONObject().put("catid", cat.getKey()).put("catname", cat.getValue()).put("catsort", datas.length() + 1).put("content", ""));
			}
			ack.put("page", 1).put("pages", 1).put("datas", datas);
			break;
		}
		case 50: case 54:
			add(new JSONObject().put("kind", a_nMsgId == 54 ? "glory" : "roar").put("topicid", req.optInt("topicid"))
					.put("rank", req.optInt("rank")).put("content", req.optString("content"))
					.put("userid", m_nUserId).put("username", req.optString("username", m_strUserName)));
			ack.put("datas", new JSONObject().put("allow", 1));
			break;
		case 53: case 83:
			addReply(find(req.optInt(a_nMsgId == 83 ? "newsid" : "postid"), a_nMsgId == 83 ? "news" : null), m_nUserId,
					req.optString("username", m_strUserName), req.optString("content"), null);
			ack.put("datas", new JSONObject().put("allow", 1));
			break;
		case 56: {
			JSONObject p = find(req.optInt("postid"), null);
			String act = "agree".equals(req.optString("act")) ? "agree" : "disagree";
			if (!m_Votes.add(p.optInt("id") + ":" + m_nUserId)) {
				throw new Fail(2, "already voted on post " + p.optInt("id"));
			}
			p.put(act, p.optInt(act) + 1);
			ack.put("datas", new JSONObject().put("allow", 1));
			break;
		}
		case 57:
			ack.put("datas", new JSONArray().put(userCounts(req.optInt("destuid"))));
			break;
		case 58: {
			JSONObject p = findOrNull(req.optInt("postid"), null);
			if (p == null || p.optInt("userid") != m_nUserId) {
				throw new Fail(301, p == null ? "post " + req.optInt("postid") + " does not exist" : "not your post");
			}
			m_Posts.remove(p);
			break;
		}
		case 59: {
			for (JSONObject g : m_Groups) {
				if (g.optString("groupname").equals(req.optString("groupname"))) {
					throw new Fail(2, "group name taken");
				}
			}
			JSONObject g = addGroup(new JSONObject().put("groupname", req.optString("groupname")).put("introduce", req.optString("intro"))
					.put("filter", req.optInt("filter")).put("notice", req.optString("notice")).put("userid", m_nUserId)
					.put("username", req.optString("username", m_strUserName)).put("members", new JSONArray()));
			addMember(g, m_nUserId, g.optString("username"));
			ack.put("groupid", g.optInt("groupid"));
			break;
		}
		case 60:
			ack.put("datas", new JSONArray().put(groupRow(group(nGroupId))));
			break;
		case 61:
			owned(nGroupId).put("filter", req.optInt("filter"));
			break;
		case 77:
			owned(nGroupId).put("notice", req.optString("notice"));
			break;
		case 80: {
			JSONObject g = owned(nGroupId);
			g.put("allow", 1 - g.optInt("allow"));
			break;
		}
		case 75:
			m_Groups.remove(owned(nGroupId));
			break;
		case 64: {
			boolean bByUser = req.optInt("type") == 1;
			String strWord = req.optString(bByUser ? "username" : "rcontent", "").toLowerCase();
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (JSONObject p : sorted(m_Posts)) {
				if ("roar".equals(p.optString("kind")) && p.optString(bByUser ? "username" : "content").toLowerCase().contains(strWord)) {
					rows.add(new JSONObject(p, new String[] {"id", "userid", "username", "ctime", "content"}));
				}
			}
			page(ack, rows, req.optInt("curpage", 1), "page");
			break;
		}
		case 62: case 63: case 65: case 66: case 94:
			listGroups(a_nMsgId, req, ack);
			break;
		case 68: {
			JSONObject g = group(nGroupId);
			List<JSONObject> rows = new ArrayList<JSONObject>();
			for (int i = 0; i < g.getJSONArray("members").length(); i++) {
				JSONObject m = g.getJSONArray("members").getJSONObject(i);
				rows.add(new JSONObject().put("groupid", nGroupId).put("groupname", g.optString("groupname"))
						.put("userid", m.optInt("userid")).put("username", m.optString("username")));
			}
			page(ack, rows, req.optInt("curpage", 1), "curpage");
			break;
		}
		case 71: {
			JSONObject g = group(nGroupId);
			if (member(g, m_nUserId) >= 0) {
				throw new Fail(2, "already a member");
			}
			String strName = req.optString("username", m_strUserName);
			if (g.optInt("allow") == 1) {
				applicants(g).put(new JSONObject().put("userid", m_nUserId).put("username", strName).put("applymsg", req.optString("applymsg")));
			} else {
				addMember(g, m_nUserId, strName);
			}
			break;
		}
		case 72: {
			JSONObject g = owned(nGroupId);
			int nIndex = indexOf(applicants(g), "userid", req.optInt("adduid"));
			if (nIndex < 0) {
				throw new Fail(3, "user " + req.optInt("adduid") + " has not applied");
			}
			applicants(g).remove(nIndex);
			if (req.optInt("state") == 1) {
				addMember(g, req.optInt("adduid"), req.optString("addname"));
			}
			break;
		}
		case 73: {
			JSONObject g = group(nGroupId);
			int nUid = req.optInt("askuid");
			if (member(g, nUid) >= 0) {
				throw new Fail(2, "already a member");
			}
			addMember(g, nUid, req.optString("username"));
			break;
		}
		case 74:
			group(nGroupId);
			break;
		case 76: case 78: {
			JSONObject g = a_nMsgId == 76 ? owned(nGroupId) : group(nGroupId);
			int nUid = a_nMsgId == 76 ? req.optInt("deluid") : m_nUserId;
			int nIndex = member(g, nUid);
			if (nIndex < 0 || nUid == g.optInt("userid")) {
				throw new Fail(3, "user " + nUid + " cannot leave group " + nGroupId);
			}
			g.getJSONArray("members").remove(nIndex);
			break;
		}
		case 79:
			break;
		case 86:
			ack.put("datas", new JSONArray().put(new JSONObject().put("subaccountsid", "sub" + m_nUserId)
					.put("subtoken", "token" + m_nUserId).put("voipaccount", "voip" + m_nUserId).put("voippwd", "pwd" + m_nUserId)));
			break;
		case 88: {
			URI uri = URI.create(m_strOfflineMsgUrl);
			String strHost = String.valueOf(uri.getHost()), strPort = String.valueOf(uri.getPort());
			ack.put("datas", new JSONArray().put(new JSONObject().put("server", strHost).put("port", strPort)
					.put("appid", "roar").put("accontsid", "account").put("accounttoken", "token").put("voip", "1")
					.put("agentserver", strHost).put("agentport", strPort).put("uploadserver", strHost)
					.put("uploadport", strPort).put("softversion", "1").put("offlinemsgurl", m_strOfflineMsgUrl)));
			break;
		}
		case 89: {
			JSONArray replies = find(req.optInt("postid"), null).getJSONArray("replies");
			int nIndex = indexOf(replies, "id", req.optInt("replyid"));
			if (nIndex < 0) {
				throw new Fail(1, "reply " + req.optInt("replyid") + " does not exist");
			}
			replies.getJSONObject(nIndex).put("assess", req.optInt("assess"));
			break;
		}
		default:
			throw new Fail(1, "unknown request " + a_nMsgId);
		}
	}

	/** Roars (49), glories (55) or news (82), chosen by typeid, topicid, destuid or newscatid. */
	private void listPosts(int a_nMsgId, JSONObject req, JSONObject ack) throws JSONException {
		String strKind = a_nMsgId == 49 ? "roar" : a_nMsgId == 55 ? "glory" : "news";
		int nType = req.optInt("typeid");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject p : sorted(m_Posts)) {
			boolean bIn;
			if (nType == 20) {
				bIn = p.optInt("userid") == req.optInt("destuid") && (a_nMsgId != 49 || p.optInt("topicid") == req.optInt("topicid"));
			} else if (a_nMsgId == 49) {
				bIn = p.optInt("topicid") == req.optInt("topicid");
			} else if (a_nMsgId == 82) {
				bIn = p.optInt("catid") == req.optInt("newscatid");
			} else if (nType == 24) {
				bIn = p.optInt("topicid") == 24;
			} else {
				bIn = p.optInt("topicid") != 24 && (nType != 30 || p.optInt("rank") == 1);
			}
			if (bIn && strKind.equals(p.optString("kind"))) {
				rows.add(p);
			}
		}
		if (nType == 10) {
			Collections.sort(rows, Comparator.comparingInt((JSONObject p) -> -(p.optInt("agree") + replies(p).length())));
		}
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : rows) {
			JSONObject row = new JSONObject();
			for (String key : ROW) {
				if (p.has(key)) {
					row.put(key, p.get(key));
				}
			}
			row.put("reply", replies(p).length());
			out.add(a_nMsgId == 82 ? row.put("newsid", p.optInt("id")) : row);
		}
		page(ack, out, req.optInt("page", 1), "page");
		ack.put("imgaddress", m_strImgAddress);
		putIds(ack);
	}

	/** Floor 0 (the post itself) and a page of its replies, "asc" oldest first, else newest first. */
	private void listReplies(JSONObject p, JSONObject req, JSONObject ack) throws JSONException {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray replies = replies(p);
		for (int i = 0; i < replies.length(); i++) {
			rows.add(replies.getJSONObject(i));
		}
		if (!"asc".equals(req.optString("order"))) {
			Collections.reverse(rows);
		}
		page(ack, rows, req.optInt("page", 1), "page");
		putIds(ack);
		JSONObject host = new JSONObject().put("floor", 0).put("post_id", p.optInt("id")).put("reply", replies.length());
		for (String key : ROW) {
			if (p.has(key) && !"id".equals(key)) {
				host.put(key, p.get(key));
			}
		}
		JSONArray datas = new JSONArray().put(host);
		for (int i = 0; i < ack.getJSONArray("datas").length(); i++) {
			datas.put(ack.getJSONArray("datas").get(i));
		}
		ack.put("datas", datas).put("replycount", replies.length()).put("hostpostid", p.optInt("id"));
		if (ack.optInt("beginid") == 0) {
			ack.put("beginid", p.optInt("id")).put("endid", p.optInt("id"));
		}
	}

	/** Group lists: 62 by id, name or ownership, 63 search (type 2 by name, else by id), 65 the groups the user is not in, 66 the user's, 94 by size. */
	private void listGroups(int a_nMsgId, JSONObject req, JSONObject ack) throws JSONException {
		String strName = req.optString("groupname", "");
		int nGroupId = req.optInt("groupid");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject g : m_Groups) {
			boolean bIn;
			if (a_nMsgId == 62 || a_nMsgId == 63) {
				boolean bByName = a_nMsgId == 62 ? strName.length() > 0 : req.optInt("type") == 2;
				bIn = bByName ? g.optString("groupname").toLowerCase().contains(strName.toLowerCase()) : (a_nMsgId == 62 && nGroupId == 0) || g.optInt("groupid") == nGroupId;
				bIn &= req.optInt("ishost") != 1 || g.optInt("userid") == m_nUserId;
			} else {
				bIn = a_nMsgId == 94 || (member(g, m_nUserId) >= 0) == (a_nMsgId == 66);
			}
			if (bIn) {
				rows.add(groupRow(g));
			}
		}
		if (a_nMsgId == 94) {
			Collections.sort(rows, Comparator.comparingInt((JSONObject g) -> -g.optInt("num")));
		}
		page(ack, rows, req.optInt("curpage", 1), "curpage");
	}

	/** Puts page a_nPage of a_Rows as "datas", with the page key and "pages". */
	private static void page(JSONObject ack, List<JSONObject> a_Rows, int a_nPage, String a_strPageKey) throws JSONException {
		int nPage = Math.max(1, a_nPage);
		JSONArray datas = new JSONArray();
		for (int i = (nPage - 1) * PAGE_SIZE; i < a_Rows.size() && i < nPage * PAGE_SIZE; i++) {
			datas.put(a_Rows.get(i));
		}
		ack.put(a_strPageKey, nPage).put("pages", (a_Rows.size() + PAGE_SIZE - 1) / PAGE_SIZE).put("datas", datas);
	}

	/** beginid and endid: the highest and lowest id of the page's rows (0 when none). */
	private static void putIds(JSONObject ack) throws JSONException {
		JSONArray datas = ack.getJSONArray("datas");
		int nBegin = 0, nEnd = 0;
		for (int i = 0; i < datas.length(); i++) {
			int nId = datas.getJSONObject(i).optInt("id");
			nBegin = i == 0 ? nId : Math.max(nBegin, nId);
			nEnd = i == 0 ? nId : Math.min(nEnd, nId);
		}
		ack.put("beginid", nBegin).put("endid", nEnd);
	}

	private JSONObject userCounts(int a_nUserId) throws JSONException {
		int[] counts = new int[5];
		for (JSONObject p : m_Posts) {
			if (p.optInt("userid") == a_nUserId) {
				int nTopic = p.optInt("topicid");
				int nIndex = "glory".equals(p.optString("kind")) ? 1 : !"roar".equals(p.optString("kind")) ? -1
						: nTopic == 101 ? 2 : nTopic == 201 ? 3 : 0;
				if (nIndex >= 0) {
					counts[nIndex]++;
				}
			}
		}
		for (JSONObject g : m_Groups) {
			counts[4] += member(g, a_nUserId) >= 0 ? 1 : 0;
		}
		return new JSONObject().put("roar", counts[0]).put("glory", counts[1]).put("qiushi", counts[2])
				.put("office", counts[3]).put("group", counts[4]);
	}

	private JSONObject add(JSONObject a_Post) throws JSONException {
		a_Post.put("id", m_nNextId++).put("replies", new JSONArray());
		if (!a_Post.has("ctime")) {
			a_Post.put("ctime", now("yyyy-MM-dd HH:mm:ss"));
		}
		m_Posts.add(a_Post);
		return a_Post;
	}

	private void addReply(JSONObject a_Post, int a_nUserId, String a_strName, String a_strContent, String a_strTime) throws JSONException {
		JSONArray replies = replies(a_Post);
		replies.put(new JSONObject().put("id", m_nNextId++).put("floor", replies.length() + 1).put("repposter_id", a_nUserId)
				.put("repposter_name", a_strName).put("content", a_strContent)
				.put("ctime", a_strTime != null ? a_strTime : now("yyyy-MM-dd HH:mm:ss")));
	}

	private JSONObject addGroup(JSONObject a_Group) throws JSONException {
		a_Group.put("groupid", m_nNextGroupId++);
		if (!a_Group.has("createdate")) {
			a_Group.put("createdate", now("yyyy-MM-dd")).put("createtime", now("HH:mm:ss"));
		}
		m_Groups.add(a_Group);
		return a_Group;
	}

	private static void addMember(JSONObject a_Group, int a_nUserId, String a_strName) throws JSONException {
		a_Group.getJSONArray("members").put(new JSONObject().put("userid", a_nUserId).put("username", a_strName));
	}

	private JSONObject groupRow(JSONObject g) throws JSONException {
		JSONObject row = new JSONObject(g, new String[] {"groupid", "groupname", "userid", "username", "createdate",
				"createtime", "introduce", "level", "allow", "filter", "notice"});
		int nNum = g.getJSONArray("members").length();
		boolean bMember = member(g, m_nUserId) >= 0;
		return row.put("num", nNum).put("level", g.optInt("level", 1 + nNum / 10)).put("add", bMember ? 1 : 0)
				.put("state", g.optInt("userid") == m_nUserId ? 2 : bMember ? 1 : 0);
	}

	private JSONObject group(int a_nGroupId) {
		for (JSONObject g : m_Groups) {
			if (g.optInt("groupid") == a_nGroupId) {
				return g;
			}
		}
		throw new Fail(1, "group " + a_nGroupId + " does not exist");
	}

	/** The group, when the signed-in user owns it. */
	private JSONObject owned(int a_nGroupId) {
		JSONObject g = group(a_nGroupId);
		if (g.optInt("userid") != m_nUserId) {
			throw new Fail(2, "not the owner of group " + a_nGroupId);
		}
		return g;
	}

	private static int member(JSONObject a_Group, int a_nUserId) {
		return indexOf(a_Group.optJSONArray("members"), "userid", a_nUserId);
	}

	private static JSONArray applicants(JSONObject a_Group) throws JSONException {
		if (!a_Group.has("applicants")) {
			a_Group.put("applicants", new JSONArray());
		}
		return a_Group.getJSONArray("applicants");
	}

	/** The index of the item whose a_strKey is a_nId, -1 when none. */
	private static int indexOf(JSONArray a_Items, String a_strKey, int a_nId) {
		for (int i = 0; a_Items != null && i < a_Items.length(); i++) {
			if (a_Items.optJSONObject(i).optInt(a_strKey) == a_nId) {
				return i;
			}
		}
		return -1;
	}

	private JSONObject findOrNull(int a_nId, String a_strKind) {
		for (JSONObject p : m_Posts) {
			if (p.optInt("id") == a_nId && (a_strKind == null || a_strKind.equals(p.optString("kind")))) {
				return p;
			}
		}
		return null;
	}

	private JSONObject find(int a_nId, String a_strKind) {
		JSONObject p = findOrNull(a_nId, a_strKind);
		if (p == null) {
			throw new Fail(1, (a_strKind == null ? "post " : a_strKind + " ") + a_nId + " does not exist");
		}
		return p;
	}

	private static JSONArray replies(JSONObject a_Post) {
		return a_Post.optJSONArray("replies");
	}

	/** Newest first: by ctime, then by id. */
	private static List<JSONObject> sorted(List<JSONObject> a_Posts) {
		List<JSONObject> list = new ArrayList<JSONObject>(a_Posts);
		Collections.sort(list, Comparator.comparing((JSONObject p) -> p.optString("ctime")).thenComparingInt(p -> p.optInt("id")).reversed());
		return list;
	}

	private static String now(String a_strFormat) {
		return new SimpleDateFormat(a_strFormat).format(new Date());
	}
}
