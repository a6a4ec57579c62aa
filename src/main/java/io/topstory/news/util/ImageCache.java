/*
 * Tells whether Universal Image Loader already holds a decoded bitmap for a URL by searching the
 * loader's shared memory cache. One process-wide instance serves every caller.
 */
package io.topstory.news.util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.List;

public class ImageCache {

  private static final ImageCache INSTANCE = new ImageCache();

  public static ImageCache getInstance() {
    return INSTANCE;
  }

  /** A bitmap already loaded for the URL, or null; never downloads. */
  public Bitmap getBitmap(String url) {
    List<Bitmap> bitmaps = MemoryCacheUtils.findCachedBitmapsForImageUri(
        url, ImageLoader.getInstance().getMemoryCache());
    // An empty match list means nothing is cached and becomes null; otherwise the first match is
    // returned.
    return bitmaps.isEmpty() ? null : bitmaps.get(0);
  }
}
