/*
 * Shows one post row as a LinearLayout inflated from roar_personitemdetail, and the state passed
 * to the constructor decides what the row shows. In the roar, iknow, wanji and search states,
 * setContent fills the text and hides the honor section. In the honor state, a diploma image is
 * set each time the view is attached and cleared when it is detached. Clicks on the title area and
 * on the diploma reach the registered listener as TYPE_BTN codes, and other setters fill votes,
 * reply count, nickname, time and honor texts.
 */
package roar.jj.mobile.common;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.RoarActivity;
import roar.jj.mobile.def.CommonDimen;
import roar.jj.mobile.util.RoarUtil;
import roar.jj.service.log.JJLog;

public class RoarPersonItemView  extends LinearLayout implements View.OnClickListener 
{
	private final String TAG = "RoarPersonItemView";
	/**
	 * Fixed at construction and compared against RoarActivity's state constants by setContent,
	 * showDiploma and onAttachedToWindow.
	 */
	private int m_nState;
    private OnClickRoarItemListener m_Listen = null;
    /**
     * Set and returned for the caller; within this class it is only logged.
     */
    private int m_nIndex = 0;
    /**
     * A value of 1 makes setContent use the style-2 smiley conversion and install the span touch
     * handler.
     */
    private int m_nUserId = 0;
	
	/**
	 * Receives this view and one of the TYPE_BTN codes below.
	 */
	public interface OnClickRoarItemListener 
	{
	    void onClickRoarItem(View v,int nItemID);
	}
	
	/**
	 * onClick here sends only TITLE, REPLY and HONOR_DIPLOMA.
	 */
	public static final int TYPE_BTN_TITLE = 1;
	public static final int TYPE_BTN_AGREE = 2;
	public static final int TYPE_BTN_DISAGREE = 3;
	public static final int TYPE_BTN_HONOR_DIPLOMA = 4;
	public static final int TYPE_BTN_SHARE = 5;
	public static final int TYPE_BTN_REPLY = 6;
	public static final int TYPE_BTN_LZ = 7;

	public RoarPersonItemView(Context a_context,int a_nState) 
	{
		super(a_context);
		m_nState = a_nState;
		
        // The layout is inflated before setLayout and setupListen because both look up its
        // children.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.roar_personitemdetail, this);
        
		setLayout();
		setupListen();
	}
	
	@Override
	protected void onAttachedToWindow() 
	{	
		super.onAttachedToWindow();
		JJLog.i("RoarPersonItemView", "onAttachedToWindow IN");
		
		// The diploma is set up on every attach, which matches the clearing done on detach.
		if(m_nState == RoarActivity.STATE_HONOR)
		{
			showDiploma();
		}
	}
	
	@Override
	protected void onWindowVisibilityChanged(int visibility) 
	{
		super.onWindowVisibilityChanged(visibility);
		JJLog.i(TAG,"onWindowVisibilityChanged IN,  visibility="+visibility);
	}
	@Override
	protected void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		JJLog.i(TAG,"onDetachedFromWindow IN");
		// Clearing the background means the view no longer holds the diploma drawable while it is
		// detached.
		recycleDiplomaBitmap();
	}

    @Override
    public void onClick(View v) 
    {
    	int id = v.getId();
    	if(JJLog.DEBUG_ON){
    		JJLog.i(TAG,"onClick IN, v="+v+", ID="+id);
    	}
    	
		// With no listener registered, a click on either area does nothing.
		if(id == R.id.roaritem_title_layout)
		{
			JJLog.i(TAG,"onClick IN, layout_roarlistitem");
			if(m_Listen!=null)
			{
			    // a title click is reported as both a title and a reply click
			    m_Listen.onClickRoarItem(this, TYPE_BTN_TITLE);
			    m_Listen.onClickRoarItem(this, TYPE_BTN_REPLY);
			    return;
			}
		}
		else if(id == R.id.honor_content_diploma)
		{
			JJLog.i(TAG,"onClick IN,btn_honor_content_diploma");
			if(m_Listen!=null)
			{
			    m_Listen.onClickRoarItem(this, TYPE_BTN_HONOR_DIPLOMA);
			    return;
			}
		}
    }

    private void setLayout()
    {
    	LinearLayout layout = (LinearLayout)findViewById(R.id.roaritem_name_and_title);
    	// The width is changed in place on the existing layout params, using a pixel value taken
    	// from CommonDimen.
    	layout.getLayoutParams().width = CommonDimen.m_nRoarNameAndTitle_Width;
    }
    
    private void setupListen()
    {
	    RelativeLayout titleLayout = (RelativeLayout)findViewById(R.id.roaritem_title_layout);
	    if(titleLayout!=null)
	    {
	        titleLayout.setOnClickListener(this);
	    }
	    
    }

    public void setOnClickListen(OnClickRoarItemListener listener)
    {
        m_Listen = listener;
    }

    public void setAgreeNum(int num,boolean a_bShowFlag)
    {	
        TextView agreeTv = (TextView)findViewById(R.id.roaritem_agree);
        agreeTv.setVisibility(a_bShowFlag ? View.VISIBLE : View.GONE);
        
        if(agreeTv!=null)
        {
            // The count follows a fixed prefix; for example, num 5 shows the prefix followed by ":
            // 5". setDisagreeNum does the same with its own prefix.
            agreeTv.setText("\u9876: "+num);
        }
    }

    public void setDisagreeNum(int num,boolean a_bShowFlag)
    {
        TextView disagreeTv = (TextView)findViewById(R.id.roaritem_disagree);
        disagreeTv.setVisibility(a_bShowFlag ? View.VISIBLE : View.GONE);
        
        if(disagreeTv!=null)
        {
        	disagreeTv.setText("\u8e29: "+num);
        }
    }

    /**
     * Counts above 999 show as "999+", and counts above 300 switch to the "more" icon and colour.
     * For example, 300 gives normal styling, 350 shows "350" with the more styling, and 1200 shows
     * "999+" with the more styling. When hidden, the icon and text are left as they were.
     */
    public void setReplyCount(int a_nCount,boolean a_bShowFlag)
    {
        JJLog.i("RoarPersonItemView", "setReplyCount IN, a_nCount="+a_nCount);
        String txt = String.valueOf(a_nCount);
        if (a_nCount > 999){
            txt = "999+";
        }
        
        LinearLayout ll = (LinearLayout)findViewById(R.id.roaritem_floor_layout);
        if (ll != null){
            if (a_bShowFlag) {
                ll.setVisibility(View.VISIBLE);

                ImageView iv = (ImageView) findViewById(R.id.roaritem_floor_icon);
                TextView tv = (TextView) findViewById(R.id.roaritem_floor);
                if (iv != null && tv != null) {
                    if (a_nCount > 300) {
                        iv.setBackgroundResource(R.drawable.roar_reply_floor_more);
                        tv.setTextColor(getResources().getColor(R.color.roar_reply_floor_more));
                    }else {
                        iv.setBackgroundResource(R.drawable.roar_reply_floor);
                        tv.setTextColor(getResources().getColor(R.color.roar_reply_floor_normal));
                    }
                    tv.setText(txt);
                }     
            }
            else
            {
                ll.setVisibility(View.GONE);
            }
        }
    }

	public void setNickName(String a_nickName,int position,boolean a_bShowFlag)
	{
		TextView tv = (TextView)findViewById(R.id.roaritem_nickname);
		tv.setVisibility(a_bShowFlag ? View.VISIBLE : View.GONE);
		if(tv!=null)
		{
			tv.setText(a_nickName);
		}
	}
	
    public void setIndex(int a_nIndex)
    {
    	m_nIndex = a_nIndex;
    }
    
    public int getIndex()
    {
    	return m_nIndex;
    }
    
	public void setContent(String a_content)
	{
		if(JJLog.DEBUG_ON){
			JJLog.i(TAG,"m_nIndex = "+m_nIndex+", setContent IN");
		}
		// The honor state is not listed here, so in that state this call changes nothing.
		if(m_nState == RoarActivity.STATE_ROAR || m_nState == RoarActivity.STATE_IKNOW || m_nState == RoarActivity.STATE_WANJI || m_nState == RoarActivity.STATE_SEARCH)
		{
		    RelativeLayout diplomaLayout = (RelativeLayout)findViewById(R.id.honor_content);
		    diplomaLayout.setVisibility(GONE);
		    
			TextView tv = (TextView)findViewById(R.id.roar_content_tv);
			if(tv!=null)
			{
				// Once installed, the touch handler stays on the TextView for later calls, even if
				// the user id changes.
				if(1 == getUserId()){
					tv.setText(RoarSmilies.changePrimaryStrToIncludingPicForStyle2(a_content));
					setTextViewListener(tv);
				}else {
					tv.setText(RoarSmilies.changePrimaryStrToIncludingPic(a_content));
				}	
			}
		}
	}

	// Forwards touches on clickable spans in the text to the span's onClick.
	private void setTextViewListener(TextView myTextView){
		myTextView.setOnTouchListener(new View.OnTouchListener() 
		{
			
		    @Override
		    public boolean onTouch(View v, MotionEvent event) {
		    boolean ret = false;
		    CharSequence text = ((TextView) v).getText();
		    JJLog.i(TAG,"setTextViewListener IN, text = "+text+" event.getAction() = "+event.getAction());
		    
		    // A new Spannable is built from the text so that getSpans can be called on it whatever
		    // CharSequence type the TextView returned.
		    Spannable stext = Spannable.Factory.getInstance().newSpannable(text);
		    TextView widget = (TextView) v;
		    int action = event.getAction();
		
		    // The touch point is moved into text-layout coordinates by removing padding and adding
		    // scroll. For example, x 50 with left padding 10 and no scroll becomes 40, which is
		    // then turned into a line and a character offset.
		    if (action == MotionEvent.ACTION_UP ||
		        action == MotionEvent.ACTION_DOWN) {
		        int x = (int) event.getX();
		        int y = (int) event.getY();

		        x -= widget.getTotalPaddingLeft();
		        y -= widget.getTotalPaddingTop();
		
		        x += widget.getScrollX();
		        y += widget.getScrollY();

		        JJLog.i(TAG,"setTextViewListener IN, getTotalPaddingLeft = "+widget.getTotalPaddingLeft()+" getTotalPaddingTop = "+widget.getTotalPaddingTop());
		        JJLog.i(TAG,"setTextViewListener IN, getScrollX = "+widget.getScrollX()+" getScrollY = "+widget.getScrollY());

		        Layout layout = widget.getLayout();
		        int line = layout.getLineForVertical(y);
		        int off = layout.getOffsetForHorizontal(line, x);
		
		        JJLog.i(TAG,"setTextViewListener IN, line = "+line+" off = "+off);
		        // Only spans that cover the touched offset are found.
		        ClickableSpan[] link = stext.getSpans(off, off, ClickableSpan.class);
		        JJLog.i(TAG,"setTextViewListener in, link = "+link);
		        // Returning true on DOWN over a span lets the matching UP arrive, and the span's
		        // onClick runs only on UP.
		        if (link.length != 0) {
		            if (action == MotionEvent.ACTION_UP) {
		                link[0].onClick(widget);
		            }
		            ret = true;
		        }
		    }
		    JJLog.i(TAG,"setTextViewListener out, ret = "+ret);
		    return ret;
		}
		});
	}
	
	public void showDiploma()
	{
		// Any earlier background is cleared before the state check, so outside the honor state the
		// call only clears the diploma.
		recycleDiplomaBitmap();
		
		if(m_nState == RoarActivity.STATE_HONOR)
        {
			if(JJLog.DEBUG_ON){
				JJLog.i(TAG,"m_nIndex = "+m_nIndex+",showDiploma IN");
			}
			TextView tv = (TextView)findViewById(R.id.roar_content_tv);
			if(tv!=null)
			{
				// INVISIBLE rather than GONE keeps the text's space in the layout.
				tv.setVisibility(View.INVISIBLE);
			}
			
			if(JJLog.DEBUG_ON){
				JJLog.i(TAG,"m_nIndex = "+m_nIndex+",showDiploma, m_nMode == MODE_OPEN,");
			}
			ImageView diplomaView = (ImageView)findViewById(R.id.honor_content_diploma);
			diplomaView.setVisibility(View.VISIBLE);

			diplomaView.setBackgroundResource(R.drawable.roar_honor_diploma_sample);
			diplomaView.setOnClickListener(this);
        }
	}
	
	private void recycleDiplomaBitmap()
	{
		if(JJLog.DEBUG_ON){
			JJLog.i(TAG,"recycleDiplomaBitmap IN");
		}
		ImageView diplomaView = (ImageView)findViewById(R.id.honor_content_diploma);
		if(diplomaView!=null)
		{
			diplomaView.setBackgroundDrawable(null);
		}
	}
	
	/**
	 * This setter and setDiplomaDesc only write a debug log line.
	 */
	public void setAwardGlod(String desc)
	{
		if(JJLog.DEBUG_ON){
			JJLog.i(TAG,"setAwardGlod desc = "+desc);
		}
	}
	public void setDiplomaDesc(String desc)
	{
		if(JJLog.DEBUG_ON){
			JJLog.i(TAG,"setDiplomaDesc desc = "+desc);
		}
	}

	public void setHonorComment(String a_strComment)
	{
		TextView tv = (TextView)findViewById(R.id.honor_content_comment);
		
		// An empty comment hides the view, and any other comment shows it.
		tv.setVisibility(a_strComment.length()==0 ? View.GONE : View.VISIBLE);
		if(tv!=null)
        {
			tv.setText(RoarSmilies.changePrimaryStrToIncludingPic(a_strComment));
        }
	}

	public void setTime(String a_strTime)
	{
	    String timeStr = RoarUtil.getTimeStr(a_strTime);
	    TextView tv = (TextView)findViewById(R.id.roaritem_time);
	    if(tv!=null)
	    {
	        tv.setText(timeStr);
	    }
	}
	
	public void setIknowResultFlag(int a_nCount)
	{
		JJLog.i(TAG,"setIknowResultFlag IN, a_nCount="+a_nCount);
		//Decide whether to show the result icon or not.
	    ImageView iv = (ImageView)findViewById(R.id.roaritem_result);
	    // A count above zero shows the result icon, and zero or less hides it.
	    if(a_nCount > 0 ){
			iv.setVisibility(View.VISIBLE);
		}else{
			iv.setVisibility(View.GONE);
		}
	}
	
	public void setHonorDiplomaExplain(String strExplain)
	{
		TextView tv = (TextView)findViewById(R.id.honor_content_diploma_explain);
        if(tv!=null)
        {
        	tv.setText(RoarSmilies.changePrimaryStrToIncludingPic(strExplain));
        }
	}
	
    public int getUserId() {
		return m_nUserId; 
	}

    
	/**
	 * Only setContent reads this value, so it has to be set before setContent for the style-2 path
	 * to apply.
	 */
	public void setUserId(int a_nUserId) 
    {
    	JJLog.i(TAG,"setUserId in ,a_nUserId=\t" +a_nUserId);
        m_nUserId = a_nUserId;
	}


	
}
