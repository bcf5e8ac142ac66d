/*
 * Test view whose menu-item, roar-item and click handlers only print a line to standard output;
 * the constructor prints "RoarTest!" after the base constructor runs, and both item handlers and
 * onClick print the same menu-item message.
 */
package roar.jj.mobile.view;

import android.content.Context;
import android.view.View;

import roar.jj.mobile.common.RoarItemView;
import roar.jj.mobile.common.RoarMenuItems;

public class RoarTest extends RoarBaseView implements
		RoarItemView.OnClickRoarItemListener,android.view.View.OnClickListener,RoarMenuItems.OnClickRoarMenuItemListener{
	
	public RoarTest(Context context)
	{
		super(context);
		System.out.println("RoarTest!");
		
	}

	@Override
	public void onClickRoarMenuItem(RoarMenuItems v,int a_nType) {
		System.out.println("RoarTest onClickRoarMenuItem!");
	}

	@Override
	public void onClickRoarItem(View v,int a_nType) 
	{
		System.out.println("RoarTest onClickRoarMenuItem!");
		
	}

	@Override
	public void onClick(View v) 
	{
		System.out.println("RoarTest onClickRoarMenuItem! ");
	}
	
}
