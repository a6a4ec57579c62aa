/*
 * Image load listener that lets its base handle every end state, then hides the page's spinner.
 */
package io.topstory.news;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

import io.topstory.news.view.RefreshCircleView;

class ProgressLoadingListener extends BaseImageLoadingListener {

  final ImagePagerAdapter adapter;
  final RefreshCircleView progressView;

  ProgressLoadingListener(ImagePagerAdapter adapter, ImageView.ScaleType type,
      RefreshCircleView progressView) {
    super(type);
    this.adapter = adapter;
    this.progressView = progressView;
  }

  @Override
  public void onLoadingComplete(String url, View view, Bitmap loadedBitmap) {
    super.onLoadingComplete(url, view, loadedBitmap);
    // Hidden on completion, cancellation and failure alike, so the spinner never stays up once a
    // load ends.
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadingCancelled(String url, View view) {
    super.onLoadingCancelled(url, view);
    progressView.setVisibility(View.GONE);
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    super.onLoadingFailed(imageUri, view, failReason);
    progressView.setVisibility(View.GONE);
  }
}
