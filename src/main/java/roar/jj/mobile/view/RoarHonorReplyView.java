/*
 * Reply screen for honor posts; the parent gets its layout and a reply mode chosen from the page
 * type RoarData holds when the screen is built.
 */
package roar.jj.mobile.view;

import android.content.Context;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;

/**
 * Replies of the glory selected in the honor list: mode 32 when that list is the daily star page
 * (type 24), else 31, as RoarHonorView asked.
 */
public class RoarHonorReplyView extends RoarRoarReplyView {

	public RoarHonorReplyView(Context context, RoarActivity a_Controller, int a_nState) {
		super(context, a_Controller, a_nState, R.layout.roar_honor_reply, getHonorReplyType());
	}

	/**
	 * Static because it runs inside the super(...) arguments, before the instance exists; with no
	 * page info it gives 31.
	 */
	private static int getHonorReplyType() {
		RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
		return (info != null && info.getType() == 24) ? 32 : 31;
	}
}
