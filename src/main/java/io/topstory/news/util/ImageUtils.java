/*
 * Two Universal Image Loader helpers. One wraps a bitmap as a drawable built with the app's
 * resources and can theme it. The other starts an asynchronous load of a URL into an ImageView.
 * Because displayImage caches in memory, ImageCache.getBitmap can find the result afterwards.
 */
package io.topstory.news.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import io.topstory.news.AppContext;
import io.topstory.news.theme.ThemeUtils;

public class ImageUtils {

  public static Drawable createDrawable(Bitmap bitmap, boolean applyTheme) {
    // Building the drawable with the app resources gives it the display's density for its
    // intrinsic size.
    Drawable drawable = new BitmapDrawable(AppContext.getInstance().getResources(), bitmap);
    if (applyTheme) {
      ThemeUtils.applyTheme(drawable);
    }
    return drawable;
  }

  /** Loads the image into the view, showing defaultImage while loading and on failure. */
  public static void displayImage(ImageView view, String url, Drawable defaultImage,
      ImageLoadingListener listener) {
    DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(defaultImage)
        .showImageOnFail(defaultImage)
        .cacheInMemory(true)
        .build();
    // Returns at once; the listener hears later whether the load finished or failed.
    ImageLoader.getInstance().displayImage(url, view, options, listener);
  }
}
