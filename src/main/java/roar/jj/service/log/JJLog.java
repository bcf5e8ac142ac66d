/*
 * Routes leveled log messages to Android's logcat, to a per-day text file on external storage, or
 * nowhere, according to one shared static mode. init reads the first line of a file named jjlog in
 * the external storage root: "android" or "file" selects that mode and raises the public debug
 * flags. Each level method drops a null tag or message, then switches on DEBUG_MODE. File mode
 * goes through WriteToFile, which opens, appends and closes the file on every call. DEBUG_MODE is
 * a plain static field that init writes and every logging call reads.
 */
package roar.jj.service.log;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class JJLog
{
    private static final String TAG = "JJRoarLog";
    
    private static final int DEBUG_MODE_NONE    = 0;
    private static final int DEBUG_MODE_ANDROID = 1;
    private static final int DEBUG_MODE_FILE    = 2;
    
    /**
     * Public flags that init sets when jjlog names a mode; routing in this class depends only on
     * DEBUG_MODE, not on these.
     */
    public static boolean DEBUG_ON = false;
    public static boolean DEBUG_ON_FOR_SDK = false;
    
    public static boolean DEBUG_ON_FOR_PB = false;
    
    private static final boolean NET_MSG_LOG = false;
    private static final boolean PERFORMANCE_TRACE = false;
    private static final boolean DIRECT_WRITE_FILE = false;
    
    /**
     * Defaults to logcat, so messages reach logcat even if init never runs or no jjlog file
     * exists; nothing in this class assigns DEBUG_MODE_NONE.
     */
    private static int DEBUG_MODE = DEBUG_MODE_ANDROID;
    public static void init()
    {
    	try {
	    	String filePath = Environment.getExternalStorageDirectory().toString() + "/" + "jjlog";
	    	// This call is routed by the current mode, which is still the default unless init has
	    	// already run.
	    	JJLog.i(TAG, "filePath="+filePath);
	    	File f = new File(filePath);
	    	if( f.exists() ){
	    		BufferedReader br = new BufferedReader( new FileReader(f) );
	    		String str = br.readLine();
	    		br.close();
	
	    		// Only the first line counts. An empty file yields a null line, and the exception
	    		// from trim is caught below, leaving the mode unchanged.
	    		str = str.trim();
	    		JJLog.i(TAG, "str="+str);
	    		// Matching is exact and case-sensitive after trimming, so any other word leaves
	    		// both flags and the mode as they were.
	    		if( "android".equals(str) ){
	    			DEBUG_ON = true;
	    			DEBUG_ON_FOR_SDK = true;
	    			DEBUG_MODE = DEBUG_MODE_ANDROID;
	    		}else if( "file".equals(str) ){
	    			DEBUG_ON = true;
	    			DEBUG_ON_FOR_SDK = true;
	    			DEBUG_MODE = DEBUG_MODE_FILE;
	    		}
	    	}
	    	else
	    	{
	    		JJLog.i(TAG, "no jjlog file");
	    	}
    	} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * True in both android and file modes.
     */
    public static boolean allowDebug(){
    	return DEBUG_MODE != DEBUG_MODE_NONE;
    }
    
    /**
     * VERBOSE
     */
    public static void v(String tag, String msg)
    {
    	if(tag == null || msg == null)
    		return;
    	
    	switch (DEBUG_MODE)
		{
			case DEBUG_MODE_ANDROID:
			{
				// Prefixes the calling thread's id, so a message "hello" from thread 12 appears as
				// "[12]hello".
				Log.v(tag, "[" + Thread.currentThread().getId() + "]" + msg);
				break;
			}
			case DEBUG_MODE_FILE:
			{
				// File lines hold tag, a tab and the message, without a thread id.
				WriteToFile( tag + "\t" + msg + "\n" );
				break;
			}
		    default:{
		    	break;
		    }
		}
        
    }
    
    public static void v(String msg)
    {
        v(TAG, msg);
    }
    
    /**
     * DEBUG
     */
    public static void d(String tag, String msg)
    {
    	if(tag == null || msg == null)
    		return;
    	
    	switch (DEBUG_MODE)
		{
			case DEBUG_MODE_ANDROID:
			{
				Log.d(tag, "[" + Thread.currentThread().getId() + "]" + msg);
				break;
			}
			case DEBUG_MODE_FILE:
			{
				WriteToFile( tag + "\t" + msg + "\n" );
				break;
			}
		    default:{
		    	break;
		    }
		}
    }
    
    public static void d(String msg)
    {
        d(TAG, msg);
    }
    
    /**
     * INFO
     */
    public static void i(String tag, String msg)
    {
    	if(tag == null || msg == null)
    		return;
    	
    	switch (DEBUG_MODE)
		{
			case DEBUG_MODE_ANDROID:
			{
				Log.i(tag, "[" + Thread.currentThread().getId() + "]" + msg);
				break;
			}
			case DEBUG_MODE_FILE:
			{
				// Only the info level adds the thread id in file mode.
				WriteToFile( tag + "\t" + "[" + Thread.currentThread().getId() + "]" + msg + "\n" );
				break;
			}
		    default:{
		    	break;
		    }
		}
    }
    
    public static void i(String msg)
    {
        i(TAG, msg);
    }
    
    /**
     * WARNING
     */
    public static void w(String tag, String msg)
    {
    	if(tag == null || msg == null)
    		return;
    	
    	switch (DEBUG_MODE)
		{
			case DEBUG_MODE_ANDROID:
			{
				Log.w(tag, "[" + Thread.currentThread().getId() + "]" + msg);
				break;
			}
			case DEBUG_MODE_FILE:
			{
				WriteToFile( tag + "\t" + msg + "\n" );
				break;
			}
		    default:{
		    	break;
		    }
		}
    }
    
    public static void w(String msg)
    {
        w(TAG, msg);
    }
    
    /**
     * ERROR
     */
    public static void e(String tag, String msg)
    {
    	if(tag == null || msg == null)
    		return;
    	
    	switch (DEBUG_MODE)
		{
			case DEBUG_MODE_ANDROID:
			{
				Log.e(tag, "[" + Thread.currentThread().getId() + "]" + msg);
				break;
			}
			case DEBUG_MODE_FILE:
			{
				WriteToFile( tag + "\t" + msg + "\n" );
				break;
			}
		    default:{
		    	break;
		    }
		}
    }
    
    public static void e(String msg)
    {
        e(TAG, msg);
    }
    
    /**
     * Disabled; does nothing.
     */
    public static void f(String filename, String tag, String msg)
    {
    	
    }
    
    /**
     * Like the three-argument overload, this does nothing.
     */
    public static void f(String tag, String msg)
    {
    	
    }
    
    /**
     * Disabled; does nothing.
     */
    public static void p(String tag, String msg)
    {
    	
    }
    
    /**
     * Disabled; does nothing.
     */
    public static void netMsg(String filename, String tag, String msg)
    {
    	
    }

    /**
     * tick is epoch milliseconds, formatted in the device's default time zone and appended
     * directly after msg, then logged at info level.
     */
    public static void t(String tag, String msg, long tick)
    {
    	Calendar c = Calendar.getInstance();
	    c.setTimeInMillis(tick);
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        i(tag, msg + sdf.format(c.getTime()));
    }
    
    private static void WriteNetMsgToFile(String str, String fileName)
    {
    	try {
    		Calendar c = Calendar.getInstance();
    	    c.setTimeInMillis(System.currentTimeMillis());
    		// Calendar.MONTH is zero-based and is used unadjusted in this file name; each line is
    		// prefixed with raw epoch milliseconds.
    		String filePath = Environment.getExternalStorageDirectory().toString() + "/" + fileName + "(" 
    		+ c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH) + ")" + ".txt" ;
    		File f = new File(filePath);

    		if (!f.canWrite()) {
    		   	f.createNewFile();	   	
    		}
    		FileWriter w = new FileWriter(filePath, true);

    		c.setTimeInMillis(System.currentTimeMillis());
    		w.write( System.currentTimeMillis() + " " + str);

    		w.flush();
    		w.close();

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    private static void WriteToFile(String str, String fileName)
    {
    	try {
    		Calendar c = Calendar.getInstance();
    	    c.setTimeInMillis(System.currentTimeMillis());
    		// One file per day, named without a year: March 7 gives JJLog(3-7).txt. The month
    		// needs +1 because Calendar.MONTH counts from zero.
    		String filePath = Environment.getExternalStorageDirectory().toString() + "/" + fileName + "(" 
    		+ (c.get(Calendar.MONTH)+1) + "-" + c.get(Calendar.DAY_OF_MONTH) + ")" + ".txt" ;
    		File f = new File(filePath);

    		// A missing file is not writable, so it is created first; append mode then adds to any
    		// earlier content from the same day.
    		if (!f.canWrite()) {
    		   	f.createNewFile();	   	
    		}
    		FileWriter w = new FileWriter(filePath, true);
    		try {
    		c.setTimeInMillis(System.currentTimeMillis());
    		w.write( c.get(Calendar.MONTH)+1 + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + 
    				c.get(Calendar.HOUR_OF_DAY) + "." + c.get(Calendar.MINUTE) + "." + c.get(Calendar.SECOND) +
    				"." + c.get(Calendar.MILLISECOND) + "    " + str);

    		w.flush();
    		} finally {
    			// Closing happens even if the write throws; that exception then reaches the outer
    			// catch and is printed.
    			w.close();
    		}

    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    private static void WriteToFile(String str)
    {
    	// All leveled file output shares the JJLog base name.
    	WriteToFile(str, "JJLog");
    }

    /**
     * TRACE MEMORY
     */
    public static void traceMemory() {
		Runtime runTime = Runtime.getRuntime();		
		long maxMemorySize = runTime.maxMemory();
		long totalMemorySize = runTime.totalMemory();
		long freeMemorySize = runTime.freeMemory();
		// Used heap is the memory currently allocated minus the part still free.
		long currentMemorySize = totalMemorySize - freeMemorySize;
		// Gives megabytes to one decimal place: 5,767,168 bytes times 10 is 57,671,680, which
		// shifted right by 20 is 55, and dividing by 10f gives 5.5. Digits beyond the first
		// decimal are truncated, not rounded.
		float fMaxMemory = (maxMemorySize * 10 >> 20) / 10f;
		float fTotalMemory = (totalMemorySize * 10 >> 20) / 10f;
		float fCurrentMemory = (currentMemorySize * 10 >> 20) / 10f;

		String memory = "" + fCurrentMemory + " of " + fTotalMemory + " MB, Max: " + fMaxMemory + " MB";
		
		JJLog.i(TAG, "traceMemory | " + memory);
    }
}
