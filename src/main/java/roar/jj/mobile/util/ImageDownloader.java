/*
 * Shows remote images in ImageViews. download first checks a shared URL-to-bitmap map. On a miss
 * it starts a new thread that fetches and decodes the image, stores it, and posts it back to the
 * main thread. The map is guarded by its own lock. The view's tag records the URL it last asked
 * for, so late results for recycled views are dropped. Kept bitmaps are never removed.
 */
package roar.jj.mobile.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import roar.jj.service.log.JJLog;

/**
 * Loads images by URL off the UI thread and keeps each loaded bitmap by its URL.
 */
public class ImageDownloader {
	private static final String TAG = "ImageDownloader";
	private static final ImageDownloader s_Instance = new ImageDownloader();
	private final HashMap<String, Bitmap> m_Bitmaps = new HashMap<String, Bitmap>();
	private final Handler m_Handler = new Handler(Looper.getMainLooper());

	public static ImageDownloader getInstance() {
		return s_Instance;
	}

	/** Sets the image of url on imageView: at once when kept, else once it is loaded. */
	public void download(final String url, final ImageView imageView) {
		Bitmap bm;
		synchronized (m_Bitmaps) {
			bm = m_Bitmaps.get(url);
		}
		// The view may be reused for another URL before the load ends; the tag tells.
		imageView.setTag(url);
		// The tag is set before this point, so a cached hit also stops any load still running for
		// the view's old URL from overwriting it.
		if (bm != null) {
			imageView.setImageBitmap(bm);
			return;
		}
		// Each miss starts its own thread, so two requests for the same URL made before either
		// finishes load it twice.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap b = load(url);
				if (b == null) {
					// A failed load leaves the view unchanged and stores nothing, so the next call
					// tries again.
					return;
				}
				synchronized (m_Bitmaps) {
					m_Bitmaps.put(url, b);
				}
				m_Handler.post(new Runnable() {
					@Override
					public void run() {
						// Applied only if the view still wants this URL; the handler runs this on
						// the main thread, as views require.
						if (url.equals(imageView.getTag())) {
							imageView.setImageBitmap(b);
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap load(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 15-second limits on connecting and on each read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			try (InputStream is = conn.getInputStream()) {
				// decodeStream returns null for data that is not an image, which the caller treats
				// like a failure.
				return BitmapFactory.decodeStream(is);
			}
		} catch (Exception e) {
			JJLog.e(TAG, "download failed, url=" + url + ", e=" + e);
			return null;
		} finally {
			if (conn != null) {
				// Runs on every path, after the stream is closed, to release the connection.
				conn.disconnect();
			}
		}
	}
}
