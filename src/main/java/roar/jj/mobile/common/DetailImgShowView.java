/*
 * Full-screen pager that shows one downloaded image per page and keeps a page indicator in step
 * with the current page. setImages stores the array and its count, then refreshes the adapter. The
 * adapter builds a DetailImgShowItemView for each page and downloads its image from an address
 * prefix joined to the array entry. Swipes reach onPageSelected and setCurrentItem is called
 * directly; both go through setCurrentIndex, which updates the fields and the PageIndexView.
 * Tapping an image calls onBackPressed on the hosting activity.
 */
package roar.jj.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import roar.jj.R;
import roar.jj.mobile.util.ImageDownloader;
import roar.jj.service.data.model.RoarPageInfo;
import roar.jj.service.data.roar.RoarData;
import roar.jj.service.log.JJLog;

public class DetailImgShowView extends FrameLayout {

	private PageIndexView mIndexView;
	public static final String TAG = "DetailImgShowView";
	private int mIndex = 0;
	private int total = 0;
	private String imgAddress;
	private DetailImgPagerAdapter mAdapter;
	private String[] mImages;
	private ViewPager mPager;
	private Activity mController;
	private Context mContext;
	
	public DetailImgShowView(Context context) {
		super(context);
		// The context must be an Activity or this cast throws; it is kept so that an image tap can
		// call onBackPressed.
		mController = (Activity) context;
		LayoutInflater inflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.roar_img_show_pager, this);
		mContext = context;

		mAdapter = new DetailImgPagerAdapter();
		findView();
	}

	private void findView()
	{
		mPager = (ViewPager)findViewById(R.id.img_detail_pager);
		if(mPager!=null) {
			mPager.setAdapter(mAdapter);
			mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					JJLog.i(TAG, "onPageSelected in,position="+position);
					// The stored total is passed back unchanged, so only the position changes on a
					// swipe.
					setCurrentIndex(total, position);
				}

			});
		}
		mIndexView = (PageIndexView) findViewById(R.id.store_game_detail_img_show_item_index_view);
	}

	/**
	 * 设置当前索引
	 * @param total
	 * @param current
	 */
	public void setCurrentIndex(int total,int current) {
		JJLog.i(TAG, "setCurrentIndex in,total="+total+",currrent="+current);
		this.total = total;
		mIndex = current;
		if(mIndexView!=null){
			mIndexView.setCurrentPageIndex(total, current);
		}
	}

	public int getIndex() {
		return mIndex;
	}

	public int getTotal() {
		return total;
	}

	/**
	* @param images the images to set
	*/
	public void setImages(String[] images) {
		this.mImages = images;
		// The images array must not be null, because its length is read directly. The adapter
		// counts the same array, so the page count equals this total.
		this.total = images.length;
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 设置第几张图片
	 */
	public void setCurrentItem(int index){
		if(mPager!=null){
			mPager.setCurrentItem(index);
			// The fields and indicator are updated directly as well, so they hold the index as
			// soon as this call returns.
			setCurrentIndex(total, index);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(mAdapter!=null){
			mAdapter = null;
		}
		if(mImages!=null){
			mImages = null;
		}
	}

	private class DetailImgPagerAdapter extends PagerAdapter{

		/**
		 * itemView is the page built most recently and lastItemView the one before it; both are
		 * reassigned on every instantiateItem.
		 */
		DetailImgShowItemView itemView = null;
		DetailImgShowItemView lastItemView = null;

		private DetailImgShowItemView.OnClickDetailImgShowItemViewLinstener mItemLinster = new DetailImgShowItemView.OnClickDetailImgShowItemViewLinstener(){
			@Override
			public void onClickDetailImgItem() {
				JJLog.i(TAG, "onClickDetailImgItem in");

				if(mController!=null){
					mController.onBackPressed();
				}
			}
		};

		@Override
		public void destroyItem(View container, int position, Object object) {
			JJLog.i(TAG, "destroyItem");
			((ViewPager)container).removeView((View)object);
		}

		@Override
		public void finishUpdate(View container) {
			JJLog.i(TAG, "finishUpdate");
		}

		@Override
		public int getCount() {
			int nCount = 0;
			JJLog.i(TAG, "getCount");

			if(mImages!=null){
				JJLog.i(TAG, "getCount in,count="+mImages.length);
				nCount = mImages.length;
			}
			return nCount;
		}

		@Override
		public Object instantiateItem(View container, int position) {
			JJLog.i(TAG, "instantiateItem");
			lastItemView = itemView;
			itemView = new DetailImgShowItemView(mContext);
			if(mImages!=null){
				String strImgUrl;
				// The prefix is read from RoarData the first time a page is built while it is
				// still null, then reused for later pages. If none is available, the array entry
				// is used as the whole URL; for example, a prefix P and the entry a.jpg give
				// Pa.jpg.
				if(imgAddress==null){
					RoarPageInfo info = RoarData.getInstance().getRoarPageInfo();
					if(info!=null){
						imgAddress = info.getRoarImgAddress();
					}
				}
				if(imgAddress!=null){
					strImgUrl = new StringBuilder(imgAddress).append(mImages[position]).toString();
				} else {
					strImgUrl = mImages[position];
				}
				ImageDownloader.getInstance().download(strImgUrl, itemView.getImg());
			}
			itemView.setLinstener(mItemLinster);
			((ViewPager)container).addView(itemView);
			return itemView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			JJLog.i(TAG, "isViewFromObject");
			// Pages are their own key objects, so an identity comparison matches a view to its
			// key.
			return (view==object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			JJLog.i(TAG, "restoreState");
			
		}

		@Override
		public Parcelable saveState() {
			JJLog.i(TAG, "saveState");
			// Returning null here, together with the empty restoreState, means no adapter state is
			// kept when the pager is recreated.
			return null;
		}

		@Override
		public void startUpdate(View container) {
			JJLog.i(TAG, "startUpdate");
		}

	}
}
