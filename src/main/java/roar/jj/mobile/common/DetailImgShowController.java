/*
 * Full-screen activity that pages through an array of image names passed in its launch intent,
 * hosting a DetailImgShowView to show them. While alive it registers itself with RoarActivity, and
 * it unregisters in onDestroy.
 */
package roar.jj.mobile.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import plugin.jj.component.JJPluginActivity;

import roar.jj.RoarActivity;
import roar.jj.service.log.JJLog;

public class DetailImgShowController extends JJPluginActivity{

	public static final String TAG = "DetailImgShowController";
	
	public static final String EXTRA_IMAGES = "extra_images";
	private DetailImgShowView mDetailImgShowView;

	public static final String EXTRA_IMAGE_INDEX = "extra_image_index";
	
	private String[] mImages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		RoarActivity.setRoarImgActivity(this);
		mDetailImgShowView = new DetailImgShowView(getProxyActivity());
		// The intent must carry extras holding EXTRA_IMAGES: with no extras this line throws, and
		// a missing array fails inside setImages, which reads its length.
		mImages = getIntent().getExtras().getStringArray(EXTRA_IMAGES);
		mDetailImgShowView.setImages(mImages);
		setContentView(mDetailImgShowView);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// A value of -1 marks that no start index was given, which leaves the pager on its first
		// page.
		int nSelectIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, -1);
		if(nSelectIndex != -1){
			mDetailImgShowView.setCurrentItem(nSelectIndex);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		JJLog.i(TAG, "dispatchKeyEvent IN, repeat count=" + event.getRepeatCount() + ", keycode=" + event.getKeyCode());
		
		// Repeats of a held menu key are consumed, so only the first press reaches the activity.
		if (event.getRepeatCount() > 0 && event.getKeyCode()==KeyEvent.KEYCODE_MENU) {
			return true;
		} 

		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDestroy() {
		if(mImages!=null){
			mImages = null;
		}
		if(mDetailImgShowView!=null){
			mDetailImgShowView = null;
		}
		RoarActivity.setRoarImgActivity(null);
		super.onDestroy();
	}
	
}
