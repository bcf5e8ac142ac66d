/*
 * Statistic request with "source", "hits" and "code"; CPRoarUtil returns null for its answer
 * rather than an ack, after taking it off the waiting map.
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Sends a press statistic. */
public class CPUserStatReq extends CPRoarReq {
	public CPUserStatReq() {
		super(RoarActivity.ROAR_WHAT_ON_GET_USER_STAT);
	}

	public void setSource(String a_strSource) {
		put("source", a_strSource);
	}

	public void setHits(int a_nHits) {
		put("hits", a_nHits);
	}

	public void setCode(String a_strCode) {
		put("code", a_strCode);
	}
}
