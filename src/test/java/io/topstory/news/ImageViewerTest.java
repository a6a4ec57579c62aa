/*
 * Robolectric tests of ImageDetailActivity, which takes a list of image URLs through an intent
 * extra and loads each page's image in the background. The helper drains the main looper until a
 * page's loading view is gone. The tests check that a decoded image is fitted, lands in the memory
 * cache and closes the activity on tap. They also check that a failed image keeps the default
 * picture, shown centred. Native graphics mode makes the PNG encoding and decoding produce real
 * bitmaps.
 */
package io.topstory.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;

import com.overseajd.headlines.R;

import io.topstory.news.util.ImageCache;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import uk.co.senab.photoview.PhotoView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {

  private ImageDetailActivity activity;

  /** The loaded page at position (pages are added in order from position 0). */
  private PhotoView start(int position, String... urls) throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
        .putStringArrayListExtra(ImageDetailActivity.EXTRA_IMAGE_URLS,
            new ArrayList<String>(Arrays.asList(urls)));
    activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
    ViewGroup pager = (ViewGroup) activity.findViewById(android.R.id.content);
    // The content view's first child is the pager, and its children are the pages.
    View page = ((ViewGroup) pager.getChildAt(0)).getChildAt(position);
    // Loading runs in the background; the loading view goes away on success and on failure alike.
    TestUtils.waitFor(() -> page.findViewById(R.id.loading).getVisibility() == View.GONE);
    return (PhotoView) page.findViewById(R.id.image);
  }

  @Test
  public void showsPagesLoadsFitsAndClosesOnTap() throws Exception {
    // A real 40 by 30 PNG in the cache directory gives a URL that can be loaded.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "one.png");
    FileOutputStream out = new FileOutputStream(file);
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    String url = "file://" + file;
    // Nothing is cached before the start, so the later non-null check proves that the viewer
    // loaded this file.
    assertNull(ImageCache.getInstance().getBitmap(url));

    // Page 0 points at a missing file, so page 1 is checked next to a failing neighbour.
    PhotoView photo = start(1, "file:///no/such.png", url);
    assertEquals(ScaleType.FIT_CENTER, photo.getScaleType());
    // A width of 40 shows that the real image replaced the default.
    assertEquals(40, photo.getDrawable().getIntrinsicWidth());
    assertNotNull(ImageCache.getInstance().getBitmap(url));
    // A tap anywhere on the photo finishes the activity.
    photo.getOnViewTapListener().onViewTap(photo, 1, 1);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void failedImageKeepsTheDefault() throws Exception {
    PhotoView photo = start(0, "file:///no/such.png");
    // The default drawable stays: its width differs from a loaded image, and it is centred rather
    // than fitted.
    assertEquals(48, photo.getDrawable().getIntrinsicWidth());
    assertEquals(ScaleType.CENTER, photo.getScaleType());
  }
}
