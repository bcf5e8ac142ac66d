/*
 * Sets up a ROAR_WHAT_ON_DELETE_ROAR request whose setters put the topic id, user name and post id
 * under "topicid", "username" and "postid".
 */
package roar.jj.service.msg.commonprotocol;

import roar.jj.RoarActivity;

/** Deletes a post. */
public class CPRoarDeleteReq extends CPRoarReq {
	public CPRoarDeleteReq() {
		super(RoarActivity.ROAR_WHAT_ON_DELETE_ROAR);
	}

	public void setTopicid(int a_nTopicid) {
		put("topicid", a_nTopicid);
	}

	public void setUsername(String a_strUsername) {
		put("username", a_strUsername);
	}

	public void setPostid(int a_nPostid) {
		put("postid", a_nPostid);
	}
}
