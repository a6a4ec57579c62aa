/*
 * Pages through a list of image URLs for a ViewPager, inflating one zoomable photo page per
 * position with a spinner shown while it loads. createPage builds each page from a themed
 * placeholder and starts the load with a ProgressLoadingListener that hides the spinner when
 * loading ends. setImageUrls and setTapListener must be called before pages are built, since each
 * page reads both fields when it is created. The page root view itself is the pager's key object,
 * which destroyItem removes and isViewFromObject compares by identity.
 */
package io.topstory.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.overseajd.headlines.R;

import io.topstory.news.theme.ThemeUtils;
import io.topstory.news.util.ImageUtils;
import io.topstory.news.view.RefreshCircleView;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

class ImagePagerAdapter extends PagerAdapter {

  private Context context;
  private BaseImageLoadingListener imageLoadingListener = new ScaleImageLoadingListener(this);
  private PhotoViewAttacher.OnViewTapListener tapListener;
  private List<String> imageUrls;

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    return createPage(container, position);
  }

  public ImagePagerAdapter(Context context) {
    this.context = context;
  }

  public void setImageUrls(List<String> imageUrls) {
    this.imageUrls = imageUrls;
  }

  @Override
  public int getCount() {
    // A null list yields zero pages, so the pager never calls createPage before setImageUrls.
    return imageUrls == null ? 0 : imageUrls.size();
  }

  public View createPage(ViewGroup container, int position) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    FrameLayout rootLayout = (FrameLayout) layoutInflater
        .inflate(R.layout.activity_image_detail_pager_item, container, false);

    RefreshCircleView loadingImg = (RefreshCircleView) rootLayout.findViewById(R.id.loading);
    PhotoView photoView = (PhotoView) rootLayout.findViewById(R.id.image);
    // Taken at page creation, so a listener set later only reaches pages built after that.
    photoView.setOnViewTapListener(tapListener);
    // CENTER holds while the placeholder shows; the listener below passes FIT_CENTER to its base
    // for the loaded image.
    photoView.setScaleType(ImageView.ScaleType.CENTER);

    String imageUrl = imageUrls.get(position);
    // The placeholder bitmap is fetched through ThemeUtils, so it follows the current theme.
    final int defaultResId = R.drawable.topbar_button_bkg;
    Bitmap bitmap = ThemeUtils.getBitmap(defaultResId);
    Drawable defaultImage = ImageUtils.createDrawable(bitmap, false);
    ImageUtils.displayImage(photoView, imageUrl, defaultImage,
        new ProgressLoadingListener(this, ImageView.ScaleType.FIT_CENTER, loadingImg));

    // The page is attached before being returned, as PagerAdapter requires of instantiateItem.
    container.addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    return rootLayout;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The key object is the page root added in createPage, so it can be removed directly.
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  public void setTapListener(PhotoViewAttacher.OnViewTapListener tapListener) {
    this.tapListener = tapListener;
  }
}
