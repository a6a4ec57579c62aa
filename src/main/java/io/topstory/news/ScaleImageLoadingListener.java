/*
 * Image load listener that, once a bitmap has loaded into an ImageView, switches the view to
 * fit-center scaling and applies the theme to the shown drawable.
 */
package io.topstory.news;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import io.topstory.news.theme.ThemeUtils;

class ScaleImageLoadingListener extends BaseImageLoadingListener {

  final ImagePagerAdapter adapter;

  ScaleImageLoadingListener(ImagePagerAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
    super.onLoadingComplete(url, view, loadedBitmap);
    // Skips scaling when no bitmap arrived or the target is not an ImageView, where the cast below
    // would fail.
    boolean canScale =
        loadedBitmap != null && view instanceof ImageView;
    if (canScale) {
      ImageView photoView = (ImageView) view;
      photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      Drawable background = photoView.getDrawable();
      // Themes the drawable now on screen, which holds the loaded image.
      ThemeUtils.applyTheme(background);
    }
  }
}
