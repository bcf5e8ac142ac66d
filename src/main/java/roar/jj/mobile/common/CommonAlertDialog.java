/*
 * Builds a modal alert panel with a title, a scrollable message area and up to two buttons, styled
 * with RoarNoteAndMsgDialog. The constructor inflates the inner CommonAlertDialogView, whose
 * setLayout sets the panel size, fonts, margins and button backgrounds, and then sizes the dialog
 * window to match. Callers fill the dialog through setTitle, setMessage, setView and
 * setButton1/setButton2. Each of these looks up its widget by id and does nothing if the layout
 * lacks it. A button click runs that button's stored listener and then dismisses the dialog.
 */
package roar.jj.mobile.common;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import roar.jj.R;
import roar.jj.mobile.util.ImageCache;
import roar.jj.mobile.util.JJDimen;
import roar.jj.mobile.util.JJView;

public class CommonAlertDialog extends Dialog {

	/**
	 * The inflated panel holds every widget the setters look up; it is assigned once in the
	 * constructor and never replaced.
	 */
	CommonAlertDialogView contentView = null;
	
	public CommonAlertDialog(Context context) {
		super(context, R.style.RoarNoteAndMsgDialog);
		contentView = new CommonAlertDialogView(context);
		setContentView(contentView);
		
		// Sizes the window to the same scaled 454 x 303 (520 wide on 3:2 screens) as the panel in setLayout.
		// onWindowAttributesChanged applies the edited attributes.
		Window window = CommonAlertDialog.this.getWindow();
		if (null != window){
			WindowManager.LayoutParams lp = window.getAttributes();
			if (null != lp) {
				lp.width = JJDimen.getRatePx(JJDimen.isScreenRatio3_2() ? 520 : 454);
				lp.height = JJDimen.getRatePx(303);
				onWindowAttributesChanged(lp);
			}
		}
	}
	
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		TextView tv = (TextView) contentView.findViewById(R.id.common_alert_dialog_title);
		if (null != tv) {
			tv.setText(title);
		}
	}

	/**
	 * 设置内容文字
	 * @param content
	 */
	public void setMessage(String content) {
		TextView tv = (TextView) contentView.findViewById(R.id.common_alert_dialog_content);
		if (null != tv) {
			tv.setText(content);
		}
	}
	/**
     * 设置内容文字
     * @param msg
     */
    public void setMessage(Spanned msg) {
        TextView tv = (TextView) contentView.findViewById(R.id.common_alert_dialog_content);
        if (null != tv) {
            tv.setText(msg);
        }
    }
    /**
     * 设置内容文字
     * @param msg
     */
    public void setMessage(Spanned msg, boolean ismovement) {
        TextView tv = (TextView) contentView.findViewById(R.id.common_alert_dialog_content);
        if (null != tv) {
            tv.setText(msg);
            // With ismovement true, link spans in the text react to taps; without it they are
            // shown but do nothing when tapped.
            if(ismovement) {
            	tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }
    
	/**
	 * 设置button1
	 * @param btn1
	 */
	public void setButton1 (String btn1, CommonAlertDialogBtnClickListener l) {
		// The listener is stored in a field rather than captured, so calling setButton1 again
		// replaces both the text and the action of the same button.
		btn1Listener = l;
		Button btn = (Button) contentView.findViewById(R.id.common_alert_dialog_btn_1);
		if (null != btn) {
			btn.setText(btn1);
			// Buttons become visible only here, so a button that is never set keeps the visibility
			// its layout defines.
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					// A null listener leaves the click inert and the dialog is not dismissed, so
					// the caller must close it another way.
					if (null != btn1Listener) {
						btn1Listener.onClick();
						dismiss();
					}
				}
				
			});
		}
	}
	
	/**
	 * 设置button2
	 * @param btn2
	 */
	public void setButton2 (String btn2, CommonAlertDialogBtnClickListener l) {
		btn2Listener = l;
		Button btn = (Button) contentView.findViewById(R.id.common_alert_dialog_btn_2);
		if (null != btn) {
			btn.setText(btn2);
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new View.OnClickListener(){

				public void onClick(View v) {
					if (null != btn2Listener) {
						btn2Listener.onClick();
						dismiss();
					}
				}
				
			});
		}
	}
	
	/**
     * 设置view
     * @param view
     */
	public void setView(View view) {
	
        // A ScrollView accepts only one direct child, so existing children are removed before the
        // new view is added. A missing root leaves the dialog unchanged.
        ScrollView root = (ScrollView) findViewById(R.id.common_alert_dialog_content_layout);
        if (root != null) {
        	root.removeAllViews();
        	root.addView(view);
            
        }
	}
    /**
     * remove FadingEdge
     */
    public void removeFadingEdgeLength(){
        ScrollView root = (ScrollView) findViewById(R.id.common_alert_dialog_content_layout);
        if (root != null) {
            // A length of zero removes the fade shading drawn at the scrolled edges.
            root.setFadingEdgeLength(0);
        }

    }
	/**
	 * These are set by setButton1 and setButton2 and read at click time by the handlers those
	 * methods install.
	 */
	private CommonAlertDialogBtnClickListener btn1Listener = null, btn2Listener = null;
	
	public interface CommonAlertDialogBtnClickListener {
		
		public void onClick();
	}
	
	/**
	 * The content view gets all of its metrics from setLayout, which runs right after inflation so
	 * every id it sizes already exists.
	 */
	class CommonAlertDialogView extends JJView {

		public CommonAlertDialogView(Context context) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			inflater.inflate(R.layout.roar_common_alert_dialog_layout, this);
			setLayout();
		}
		
		private void setLayout() {
			
			// 设置背景图片
			setBackgroundDrawable(ImageCache.getInstance().getJJDrawable(R.drawable.roar_common_alert_dialog_bg));
			
			// 设置弹出面板大小
			setLayoutWidth(R.id.common_alert_dialog_layout, 454);
			setLayoutHeight(R.id.common_alert_dialog_layout, 303);
			
			if (JJDimen.isScreenRatio3_2()) {
				setLayoutWidth(R.id.common_alert_dialog_layout, 520);
			}
			
			// 设置标题
			setLayoutTopMargin(R.id.common_alert_dialog_title, 25);
			setLayoutTextSize(R.id.common_alert_dialog_title, 26);
		
			// 设置文字内容
			setLayoutMargin(R.id.common_alert_dialog_content_layout, 25, 25, 25, 10);
			setLayoutTextSize(R.id.common_alert_dialog_content, 20);
			
			// 设置按钮面板
			setLayoutBottomMargin(R.id.common_alert_dialog_btn_layout, 10);

			// 设置按钮
			setViewBg(R.id.common_alert_dialog_btn_1,
					ImageCache.getInstance().getSelector(
							R.drawable.roar_common_alert_dialog_btn_1_n,
							R.drawable.roar_common_alert_dialog_btn_1_d));
			setLayoutWidth(R.id.common_alert_dialog_btn_1, 194);
			setLayoutHeight(R.id.common_alert_dialog_btn_1, 76);	
			setLayoutTextSize(R.id.common_alert_dialog_btn_1, 22);
			
			setViewBg(R.id.common_alert_dialog_btn_2,
					ImageCache.getInstance().getSelector(
							R.drawable.roar_common_alert_dialog_btn_2_n,
							R.drawable.roar_common_alert_dialog_btn_2_d));
			setLayoutWidth(R.id.common_alert_dialog_btn_2, 194);
			setLayoutHeight(R.id.common_alert_dialog_btn_2, 76);	
			// Both buttons are 194 x 76 with text size 22, and the second sits 20 to the right of
			// the first. Side by side they take 408 of the 454 panel width, or of 520 on 3:2
			// screens.
			setLayoutLeftMargin(R.id.common_alert_dialog_btn_2, 20);
			setLayoutTextSize(R.id.common_alert_dialog_btn_2, 22);
		}
		
	}
}
