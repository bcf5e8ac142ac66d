/*
 * RelativeLayout subclass that only prints a line when it is constructed.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.widget.RelativeLayout;

public class RoarTestBase extends RelativeLayout{
	
	public RoarTestBase(Context context)
	{
		super(context);
		System.out.println("RoarTestBase!");
		
	}
 
	
}
