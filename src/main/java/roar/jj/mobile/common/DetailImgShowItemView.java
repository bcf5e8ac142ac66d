/*
 * One page of the image viewer: a RelativeLayout inflated from its own layout, whose ImageView is
 * exposed through getImg so a loader can fill it. A tap on that image is forwarded to the single
 * listener set with setLinstener, and taps on other views are ignored.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import roar.jj.R;
import roar.jj.service.log.JJLog;

public class DetailImgShowItemView extends RelativeLayout implements View.OnClickListener {

	public static final String TAG = "DetailImgShowItemView";
	private int mIndex = 0;
	private int total = 0;
	private ImageView mImg;
	private OnClickDetailImgShowItemViewLinstener mLinstener;

	public DetailImgShowItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.roar_detail_img_show_item_view, this);
		// Inflation comes first so that findView can find the image and attach this view as its
		// click handler.
		findView();
	}

	public DetailImgShowItemView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.roar_detail_img_show_item_view, this);
		findView();
	}

	public void setLinstener(
			OnClickDetailImgShowItemViewLinstener linstener) {
		mLinstener = linstener;
	}

	private void findView()
	{
		mImg = (ImageView)findViewById(R.id.roar_detail_img_show_item_img);
		if(mImg!=null){
			mImg.setOnClickListener(this);
		}
	}

	public ImageView getImg()
	{
		return mImg;
	}

	public int getIndex() {
		return mIndex;
	}

	public int getTotal() {
		return total;
	}

	@Override
	public void onClick(View v) {
		JJLog.i(TAG, "onClick in ,id="+v.getId());
		// Only the image registers this class as its click listener, and the id check filters out
		// anything else; with no listener set, the tap is dropped.
		if(v.getId()==R.id.roar_detail_img_show_item_img){
			if(mLinstener!=null){
				mLinstener.onClickDetailImgItem();
			}
		}
	}

	public interface OnClickDetailImgShowItemViewLinstener{
		public void onClickDetailImgItem();
	}
}
