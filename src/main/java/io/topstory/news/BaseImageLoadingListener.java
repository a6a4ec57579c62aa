/*
 * Universal Image Loader listener that sets an ImageView's scale type once its image has loaded.
 */
package io.topstory.news;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Gives a loaded image its scale type, when one is set. */
class BaseImageLoadingListener extends SimpleImageLoadingListener {

  /**
   * Null means the view's scale type is left as it is.
   */
  private final ImageView.ScaleType scaleType;

  BaseImageLoadingListener() {
    this(null);
  }

  BaseImageLoadingListener(ImageView.ScaleType scaleType) {
    this.scaleType = scaleType;
  }

  @Override
  public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
    // Views that are not ImageViews are skipped.
    if (scaleType != null && view instanceof ImageView) {
      ((ImageView) view).setScaleType(scaleType);
    }
  }
}
