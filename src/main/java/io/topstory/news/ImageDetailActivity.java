/*
 * Builds the pager in code, with no layout. ImagePagerAdapter gets the URL list and the tap
 * listener before the pager is attached.
 */
package io.topstory.news;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/** Shows the images of EXTRA_IMAGE_URLS, from EXTRA_POSITION on; a tap closes it. */
public class ImageDetailActivity extends BaseActionBarActivity {

  public static final String EXTRA_IMAGE_URLS = "image_urls";
  public static final String EXTRA_POSITION = "position";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ImagePagerAdapter adapter = new ImagePagerAdapter(this);
    adapter.setImageUrls(getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS));
    adapter.setTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        finish();
      }
    });
    ViewPager viewPager = new ViewPager(this);
    viewPager.setAdapter(adapter);
    // Without the extra, the viewer opens at the first image; the index is set after setAdapter so
    // the pager has pages to choose from.
    viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    setContentView(viewPager);
  }
}
