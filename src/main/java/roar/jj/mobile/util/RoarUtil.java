/*
 * Converts time values between string, second and millisecond forms and formats them for display,
 * and renders an Android View to a bitmap that can then be written out as a PNG file. The string
 * and int overloads of getTimeStr normalize their input to epoch milliseconds and delegate to the
 * long overload, with transferDate doing the string parsing. loadBitmapFromView and
 * saveDiplomaImage chain naturally: the first draws a view off-screen, and the second writes that
 * bitmap to external storage, recycles it and returns a file Uri.
 */
package roar.jj.mobile.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import roar.jj.service.log.JJLog;

public class RoarUtil {

	private static final String TAG = "RoarUtil";
	
	public static final int NET_TYPE_NONE	= 0;
	public static final int NET_TYPE_WAP	= 1;
	public static final int NET_TYPE_NET	= 2;
	public static final int NET_TYPE_WIFI	= 3;
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone into epoch milliseconds. Any failure,
	 * including a null string, is caught and yields 0, so getTimeStr then formats the epoch
	 * instant rather than throwing.
	 */
	public static long transferDate(String date) {
		  SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		  long lTime = 0;
		  try {
		   Date d = sdf.parse(date);
		    
		   Calendar cal = Calendar.getInstance(); 
		   cal.setTime(d);        
		   lTime = cal.getTimeInMillis();        
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  return lTime;
	}
	
	public static String getTimeStr(String a_strCtime) {
		 return getTimeStr(transferDate(a_strCtime));
	}
	
	public static String getTimeStr(int a_ctime) {
		// The 1000L literal promotes the multiplication to long before it runs, so a value such as
		// 1,500,000,000 seconds does not overflow int.
		return getTimeStr(a_ctime * 1000L);
	}
	
	/**
	 * Compares the timestamp's year, month and day with the current ones in the default zone. The
	 * relative labels only match inside the same calendar month: with now on March 1 and a
	 * timestamp on Feb 28, the result is "02月28日" rather than the yesterday label.
	 */
	public static String getTimeStr(long a_ctime) {
		long nowTime = System.currentTimeMillis();

		Calendar nowCalendar = Calendar.getInstance();
		nowCalendar.setTimeInMillis(nowTime);

		int nNowYear = nowCalendar.get(Calendar.YEAR);
		int nNowMonth = nowCalendar.get(Calendar.MONTH) + 1;
		int nNowDate = nowCalendar.get(Calendar.DATE);

		Calendar cCalendar = Calendar.getInstance();
		cCalendar.setTimeInMillis(a_ctime);

		int cYear = cCalendar.get(Calendar.YEAR);
		int cMonth = cCalendar.get(Calendar.MONTH) + 1;
		int cDate = cCalendar.get(Calendar.DATE);
		int cHour = cCalendar.get(Calendar.HOUR_OF_DAY);
		int cMinuts = cCalendar.get(Calendar.MINUTE);

		String strHour, strMin;
		// Integer division by 10 is 0 only for 0 to 9, so single digits get a leading zero: hour 7
		// becomes "07", minute 5 becomes "05".
		if (cHour / 10 == 0)
			strHour = "0" + cHour;
		else
			strHour = cHour + "";

		if (cMinuts / 10 == 0)
			strMin = "0" + cMinuts;
		else
			strMin = cMinuts + "";

		String strDate = "";

		if ((nNowYear == cYear) && (nNowMonth == cMonth)
				&& nNowDate == (cDate)) {
			strDate = "今天 ";
			strDate += strHour;
			strDate += ":";
			strDate += strMin;
		} else if ((nNowYear == cYear) && (nNowMonth == cMonth)
				&& nNowDate == (cDate + 1)) {
			strDate = "昨天 ";
			strDate += strHour;
			strDate += ":";
			strDate += strMin;
		} else if ((nNowYear == cYear) && (nNowMonth == cMonth)
				&& nNowDate == (cDate + 2)) {
			strDate = "前天 ";
			strDate += strHour;
			strDate += ":";
			strDate += strMin;
		} else if ((nNowYear == cYear) && (nNowMonth == cMonth)
				&& nNowDate == (cDate - 1)) {
			strDate = "明天 ";
			strDate += strHour;
			strDate += ":";
			strDate += strMin;
		} else if ((nNowYear == cYear) && (nNowMonth == cMonth)
				&& nNowDate == (cDate - 2)) {
			strDate = "后天 ";
			strDate += strHour;
			strDate += ":";
			strDate += strMin;
		} else {
			String strMonth, strDay;
			if (cMonth / 10 == 0)
				strMonth = "0" + cMonth;
			else
				strMonth = cMonth + "";

			if (cDate / 10 == 0)
				strDay = "0" + cDate;
			else
				strDay = cDate + "";
			strDate += strMonth;
			strDate += "月";
			strDate += strDay;
			strDate += "日";
		}
		JJLog.i(TAG, strDate);
		return strDate;
	}
	
	/**
	 * Formats seconds since the epoch as "yyyy-MM-dd HH:mm" in the default zone. strTime is
	 * assigned before the parse, which only feeds the console output, so a ParseException still
	 * returns the formatted string.
	 */
	public static String getStandardTimeStr(int a_ctime) {
		
		Date date;
		String strTime = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			strTime = sdf.format(a_ctime * 1000L);
			date = sdf.parse(strTime);
			System.out.println("Format To String(Date):" + strTime);
			System.out.println("Format To Date:" + date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		JJLog.i(TAG, "getStandardTimeStr IN, strTime=" + strTime);
		return strTime;
	}
	
	/**
	 * Splits a second count into zero-padded hours, minutes and seconds. For example, 3725 gives 1
	 * hour, leaving 125 seconds, which is 2 minutes and 5 seconds: "01:02:05". Hours are not
	 * capped, so 360000 gives "100:00:00", and zero or negative input returns an empty string.
	 */
	public static String getTimeString(int a_nSec) {
		String strTime = "";
		JJLog.i(TAG, "getTimeString IN, a_nSec=" + a_nSec);
		
		if (a_nSec > 0) {
			int nHour	= a_nSec/3600;
			int nMin	= (a_nSec - (nHour*3600))/60;
			int nSec	= a_nSec - (nHour*3600) - (nMin*60);
			
			if (nHour < 10)
				strTime += 0;
			strTime += nHour;
			strTime += ":";
			if (nMin < 10)
				strTime += 0;
			strTime += nMin;
			strTime += ":";
			if (nSec < 10)
				strTime += 0;
			strTime += nSec;
		}
		
		return strTime;
	}
	
	/**
	 * Returns the file Uri of JJData/fileName under the external storage root, or null when
	 * storage is not mounted or any step throws. The file is created before compression, so a null
	 * bitmap or a failed compress still leaves an empty file and returns its Uri. On success the
	 * bitmap is recycled and must not be used by the caller afterwards.
	 */
	public static Uri saveDiplomaImage(Context a_Context, Bitmap bitmap, String fileName){ 
		Uri fromFile =null; 
		try { 

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
				
				String path = Environment.getExternalStorageDirectory() + "/JJData";
				if (JJLog.DEBUG_ON) {
					JJLog.i(TAG, "getDiplomaImage IN, path=" + path);
				}
				 
				File dir = new File(path); 
				if (!dir.exists()){ 
					// mkdir creates only the last path segment and its result is not checked; a
					// failure shows up as an exception from the file calls below, which the outer
					// catch turns into a null return.
					dir.mkdir(); 
				}
				
				File diplomaFilePath = new File(path, fileName); 
				diplomaFilePath.createNewFile(); 
				
				FileOutputStream fos = new FileOutputStream(diplomaFilePath);
				try {
				if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
					JJLog.i(TAG, "compress OK");
					
					fos.flush();
					bitmap.recycle();
				}
				else {
					JJLog.i(TAG, "compress failed");
				}
				} finally {
					fos.close();
				}
				
				fromFile = Uri.fromFile(diplomaFilePath); 
			} 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
		return fromFile;
	} 
	
	/**
	 * Measuring with UNSPECIFIED lets the view take its own desired size regardless of any parent,
	 * then it is laid out at the origin and drawn into an ARGB_8888 bitmap of that size. A
	 * measured width or height of 0 makes createBitmap throw.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		if (v == null) {
			return null;
		}
		v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		v.layout(0,0,v.getMeasuredWidth(),v.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(bitmap);
	    // Shifting the canvas by the negative scroll offsets places the scrolled-to content at the
	    // bitmap's top-left corner.
	    canvas.translate(-v.getScrollX(), -v.getScrollY());

	    v.draw(canvas);

	    return bitmap;

	}
}
