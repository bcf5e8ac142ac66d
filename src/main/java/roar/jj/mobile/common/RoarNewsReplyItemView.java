/*
 * Shows one reply in a news thread as a LinearLayout filled from the roar_news_reply_item layout,
 * with setters for title, content, floor label, times, comment count and up to five thumbnails.
 * The host flag stored by setHost changes how setContent styles the text, so setHost has to run
 * before setContent for the styling to match. setNewsPic shows the thumbnails, keeps the full-size
 * URL list, and registers this view as each shown thumbnail's click listener. onClick maps the
 * tapped thumbnail to an index, and startImgDetailView opens DetailImgShowController through
 * m_Controller with that index and the stored list.
 */
package roar.jj.mobile.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import plugin.jj.component.JJPluginIntent;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.util.ImageDownloader;
import roar.jj.mobile.util.RoarUtil;
import roar.jj.service.log.JJLog;

public class RoarNewsReplyItemView extends LinearLayout implements View.OnClickListener
{
	private final String TAG = "RoarNewsReplyItemView";
	
    /**
     * Written only by setHost and read by setContent to pick the text colour, size and left
     * margin.
     */
    private boolean m_bHost = false;
    private OnClickRoarReplyItemListener m_Listen = null;
    /**
     * Activity used to launch the image detail screen; only the second constructor sets it.
     */
    private RoarActivity m_Controller = null;
    /**
     * Full-size image URLs passed to the detail screen. setNewsPic replaces the list only when it
     * gets a non-null list, so a null second argument keeps the earlier one.
     */
    List<String> newspicurl;
    
	/**
	 * Callback that reports a click on a reply item together with an item id.
	 */
	public interface OnClickRoarReplyItemListener 
	{
	    void onClickRoarReplyItem(View v,int nItemID);
	}

	/**
	 * Constructor used when the view is inflated from XML; it leaves m_Controller unset.
	 */
	public RoarNewsReplyItemView(Context a_context, AttributeSet attrs) 
	{
	    super(a_context, attrs);
	    init();
	}
	
	/**
	 * Constructor used from code; it keeps the activity that later launches the image detail
	 * screen.
	 */
	public RoarNewsReplyItemView(Context context, RoarActivity a_Controller) 
	{
		super(context);
		m_Controller = a_Controller;
		init();
	}

    public void setOnClickListen(OnClickRoarReplyItemListener listener)
    {
        m_Listen = listener;
    }
	
	private void init()
	{
	    LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // Inflating into this view makes the layout's children reachable through this view's
	    // findViewById, which every setter below relies on.
	    inflater.inflate(R.layout.roar_news_reply_item, this);
	}
	
    /**
     * Switches between the host and non-host sections, so exactly one of the two is visible
     * afterwards. a_nState is not read.
     */
    public void setHost(boolean a_bHost,int a_nState)
    {
        m_bHost = a_bHost;
        if(a_bHost)
        {
            RelativeLayout hostLayout = (RelativeLayout)findViewById(R.id.roar_reply_item_host);
            hostLayout.setVisibility(View.VISIBLE);
            
            RelativeLayout noHostLayout = (RelativeLayout)findViewById(R.id.roar_reply_item_no_host);
            noHostLayout.setVisibility(View.GONE);
        }
        else
        {
            RelativeLayout hostLayout = (RelativeLayout)findViewById(R.id.roar_reply_item_host);
            hostLayout.setVisibility(View.GONE);
            
            RelativeLayout noHostLayout = (RelativeLayout)findViewById(R.id.roar_reply_item_no_host);
            noHostLayout.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The show flag acts only on the non-host section. A later call can therefore undo what
     * setHost chose; for example, setHost(true) followed by setTitle(..., true) leaves both
     * sections visible.
     */
    public void setTitle(String a_strTitle,boolean a_bShowFlag)
    {
        RelativeLayout noHostLayout = (RelativeLayout)findViewById(R.id.roar_reply_item_no_host);
        if(noHostLayout != null)
        {
            noHostLayout.setVisibility(a_bShowFlag ? View.VISIBLE : View.GONE);
        }
        
        TextView tv = (TextView)findViewById(R.id.roar_reply_item_title);
        if(tv!=null)
        {
            tv.setText(a_strTitle);
        }
    }
    
	/**
	 * Colour, size and margin follow m_bHost as it stands at the time of the call. Both branches
	 * write the margin, so a host styling from an earlier call on the same view is undone.
	 */
	public void setContent(String a_strContent)
	{
	    JJLog.i("RoarReplyItemView", "setContent IN, a_strContent="+a_strContent);
	    TextView tv = (TextView)findViewById(R.id.roar_reply_item_content);
	    
	    if(m_bHost)
	    {
	        tv.setTextColor(getResources().getColor(R.color.roar_reply_host_content));
	        // getDimensionPixelSize returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
	        // scaling it a second time.
	        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RoarActivity.getDimensionPixelSize(R.dimen.shuoshuo_reply_item_host_content_fontsize));
	    
	        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)tv.getLayoutParams();
	        // Host text is indented by 10 pixels, not dp, so the indent looks smaller on denser
	        // screens.
	        parms.leftMargin = 10;
	        tv.setLayoutParams(parms);
	    }
	    else
	    {
	    	tv.setTextColor(getResources().getColor(R.color.roar_reply_no_host_content));
	        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, RoarActivity.getDimensionPixelSize(R.dimen.shuoshuo_reply_item_content_fontsize));
	        
	        RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)tv.getLayoutParams();
	        parms.leftMargin = 0;
	        tv.setLayoutParams(parms);
	    }
	    
	    if(tv!=null)
	    {
	    	// Smiley codes in the raw string are turned into text that includes pictures before it
	    	// is shown.
	    	tv.setText(RoarSmilies.changePrimaryStrToIncludingPic(a_strContent));
	    }
	}

    /**
     * The visibility taken from a_bShowFlag is always replaced below: floor 0 ends hidden and
     * every other floor ends shown. Example: floor 3 shows String.valueOf(3) followed by a fixed
     * suffix.
     */
    public void setFloor(int a_nFloor,boolean a_bShowFlag)
    {
        TextView tv = (TextView)findViewById(R.id.roar_reply_floor);
        
        JJLog.i("RoarReplyItemView", "setReplyCount IN, tv.getTextSize()="+tv.getTextSize());
        tv.setVisibility(a_bShowFlag ? View.VISIBLE : View.GONE);
        
        if(tv!=null)
        {   
        	// floor 0 is the thread starter and stays hidden
        	if(a_nFloor == 0)
			{
				tv.setText("\u697c\u4e3b");
				// The starter's label and background are still set even though the view is then
				// hidden.
				tv.setBackgroundResource(R.drawable.roar_reply_floor_host);
				tv.setVisibility(View.GONE);
			}
			else
			{
				tv.setText(String.valueOf(a_nFloor) + "\u697c");
				tv.setBackgroundResource(R.drawable.roar_reply_floor_not_host);
				tv.setVisibility(View.VISIBLE);
			}
        }
    }
    
    
      
	public void setTime(String a_strTime)
	{
	    TextView tv = (TextView)findViewById(R.id.roar_reply_item_time);
	    if(tv!=null)
	    {
	        // The raw time string is formatted by RoarUtil.getTimeStr before display.
	        tv.setText(RoarUtil.getTimeStr(a_strTime));
	    }
	}

    /**
     * The number is written into the view, but the view is always left hidden.
     */
    public void setComment(int a_nNum)
    {
        TextView tv = (TextView)findViewById(R.id.roar_reply_item_commment);
        if(tv!=null)
        {
            tv.setVisibility(View.GONE);
            tv.setText(String.valueOf(a_nNum));
        }
    }
    
    public void setHostTime(String a_strTime)
    {
        String timeStr = RoarUtil.getTimeStr(a_strTime);
        TextView tv = (TextView)findViewById(R.id.roar_reply_host_item_time);
        if(tv!=null)
        {
            tv.setVisibility(View.VISIBLE);
            tv.setText(timeStr);
        }
        
    }
    
    /**
     * Adds ALIGN_PARENT_LEFT to the existing layout params. Nothing in this class removes that
     * rule, so it stays in effect for later setHostTime calls on the same view.
     */
    public void setHostTimeAlignLeft(String a_strTime)
    {
        String timeStr = RoarUtil.getTimeStr(a_strTime);
        TextView tv = (TextView)findViewById(R.id.roar_reply_host_item_time);
        if(tv!=null)
        {
            RelativeLayout.LayoutParams parms = (RelativeLayout.LayoutParams)tv.getLayoutParams();
            parms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            tv.setLayoutParams(parms);
            
            if(JJLog.DEBUG_ON){
                JJLog.i(TAG,"setHostTimeAlignLeft IN, timeStr="+timeStr);
            }
            
            tv.setVisibility(View.VISIBLE);
            tv.setText(timeStr);
        }
    }
    
    @Override
    public void onClick(View v) 
    {
    	// Each of the five thumbnail ids maps to its slot index, 0 to 4. Any other id is ignored.
    	int id = v.getId();
    	
    	if(JJLog.DEBUG_ON){
    		JJLog.i(TAG,"onClick IN, v="+v+", ID="+id);
    	}
    	
    	if(id == R.id.roar_newsreplypic)
    	{
        	startImgDetailView(0);
    	}
    	else if(id == R.id.roar_newsreplypic1)
    	{
        	startImgDetailView(1);
    	}
    	else if(id == R.id.roar_newsreplypic2)
    	{
        	startImgDetailView(2);
    	}
    	else if(id == R.id.roar_newsreplypic3)
    	{
    		startImgDetailView(3);
    	}
    	else if(id == R.id.roar_newsreplypic4)
    	{
    		startImgDetailView(4);
    	}
    }

     
    /**
     * Only im is checked for null, and the other four slots are assumed to exist with it. With an
     * empty list the loop does not run, so the slots keep their earlier visibility. Example with
     * three URLs: pass 0 shows im and hides 1 to 4, pass 1 shows im1 and hides 2 to 4, and pass 2
     * shows im2 and hides 3 and 4, which leaves slots 0 to 2 visible.
     */
    public void setNewsPic(List<String> thumbpicurl,List<String> newpicurl)
    {
    	ImageView im = (ImageView) findViewById(R.id.roar_newsreplypic);
    	ImageView im1 = (ImageView) findViewById(R.id.roar_newsreplypic1);
    	ImageView im2 = (ImageView) findViewById(R.id.roar_newsreplypic2);
    	ImageView im3 = (ImageView) findViewById(R.id.roar_newsreplypic3);
    	ImageView im4 = (ImageView) findViewById(R.id.roar_newsreplypic4);
    	
    	if(JJLog.DEBUG_ON){
    		JJLog.i(TAG,"picurl = " + thumbpicurl + " im = "+im);
    	}
    	
    	if(im != null)
    	{
    		if(thumbpicurl != null)
    		{
    			if(newpicurl != null)
    			{
    				newspicurl = newpicurl;
    			}
    			
    			int imagesize = thumbpicurl.size();
        		
        		// each image shown hides the slots after it; up to five images
        		for (int i = 0; i < imagesize; i ++) 
        		{
        			switch (i) 
        			{
        				case 0:{
        					im.setVisibility(View.VISIBLE);
        					// A placeholder background shows until the download fills in the
        					// image.
        					im.setBackgroundResource(R.drawable.empty_photo);
        					ImageDownloader.getInstance().download(thumbpicurl.get(i),im);
        					im1.setVisibility(View.GONE);
        					im2.setVisibility(View.GONE);
        					im3.setVisibility(View.GONE);
        					im4.setVisibility(View.GONE);
        					im.setOnClickListener(this);
        					break;
        				}
        				case 1:{
        					im1.setVisibility(View.VISIBLE);
        					im1.setBackgroundResource(R.drawable.empty_photo);
        					ImageDownloader.getInstance().download(thumbpicurl.get(i),im1);
        					im2.setVisibility(View.GONE);
        					im3.setVisibility(View.GONE);
        					im4.setVisibility(View.GONE);
        					im1.setOnClickListener(this);
        					break;
        				}
        				case 2:{
        					im2.setVisibility(View.VISIBLE);
        					im2.setBackgroundResource(R.drawable.empty_photo);
        					ImageDownloader.getInstance().download(thumbpicurl.get(i),im2);
        					im3.setVisibility(View.GONE);
        					im4.setVisibility(View.GONE);
        					im2.setOnClickListener(this);
        					break;
        				}
        				case 3:{
        					im3.setVisibility(View.VISIBLE);
        					im3.setBackgroundResource(R.drawable.empty_photo);
        					ImageDownloader.getInstance().download(thumbpicurl.get(i),im3);
        					im4.setVisibility(View.GONE);
        					im3.setOnClickListener(this);
        					break;
        				}
        				case 4:{
        					im4.setVisibility(View.VISIBLE);
        					im4.setBackgroundResource(R.drawable.empty_photo);
        					ImageDownloader.getInstance().download(thumbpicurl.get(i),im4);
        					im4.setOnClickListener(this);
        					break;
        				}
        				// Sixth and later URLs are skipped, because only five slots exist.
        				default :{
        					break;
        				}
        			}
        		}
    		}
    		else
    		{
    			// A null thumbnail list hides all five slots.
    			im.setVisibility(View.GONE);
    			im1.setVisibility(View.GONE);
    			im2.setVisibility(View.GONE);
    			im3.setVisibility(View.GONE);
    			im4.setVisibility(View.GONE);
    		}
    	}
    }

	/**
	 * index is a position in newspicurl, which can hold a different number of URLs than the
	 * thumbnails shown. Nothing happens while the list is null. FLAG_ACTIVITY_NEW_TASK is added
	 * before the launch, and a missing activity is only logged.
	 */
	private void startImgDetailView(int index) {
    	Log.i("RoarNewsReplyItemView","startImgDetailView in ,index=\t"+index);
		List<String> imgs=newspicurl;
		if(imgs!=null){
			try {						
				JJPluginIntent intent = new JJPluginIntent(m_Controller.getPackageName(), DetailImgShowController.class);
				intent.putExtra(DetailImgShowController.EXTRA_IMAGE_INDEX, index);
				// The detail screen receives the URLs as a String array sized to the list.
				intent.putExtra(DetailImgShowController.EXTRA_IMAGES, imgs.toArray(new String[imgs
						.size()]));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				m_Controller.startPluginActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.i("RoarNewsReplyItemView", "ActivityNotFoundException");
            }
		}
	}

}
