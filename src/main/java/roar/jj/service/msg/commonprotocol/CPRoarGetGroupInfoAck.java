/*
 * Reads a group info answer; its Data inherits every getter of CPRoarGetGroupListAck.Data, so a
 * group's details come under the same keys as a group list row.
 */
package roar.jj.service.msg.commonprotocol;

import java.util.List;

import org.json.JSONObject;

/** Answers a CPRoarGetGroupInfoReq: the group's details. */
public class CPRoarGetGroupInfoAck extends CPRoarAck {
	CPRoarGetGroupInfoAck(JSONObject a_Json) {
		super(a_Json);
	}

	public List<Data> getDatas() {
		return datas(Data::new);
	}

	public static class Data extends CPRoarGetGroupListAck.Data {
		Data(JSONObject a_Json) {
			super(a_Json);
		}
	}
}
