/*
 * Drives MainActivity the way a test does, but only prints and saves. It waits until the first
 * channel's list has items and prints every tab title and list item to standard output. It then
 * draws the window's decor view into an ARGB bitmap and writes it as a PNG. Native graphics mode
 * makes the drawing produce real pixels.
 */
package io.topstory.news;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.overseajd.headlines.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start example, not part of the test run: starts the launcher against the news
 * server of stubs/, prints the tabs and the first page's items, and writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenExample {

  @Test
  public void run() throws Exception {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
    // Page 0's fragment has a ListView as its root, and the list fills in after a network load.
    ListView list = (ListView) ((ChannelPagerAdapter) pager.getAdapter()).getFragment(0).getView();
    // Fails after five seconds if no items arrive.
    TestUtils.waitFor(() -> list.getCount() > 0);
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      System.out.println("tab: " + pager.getAdapter().getPageTitle(i));
    }
    for (int i = 0; i < list.getCount(); i++) {
      System.out.println("item: " + list.getItemAtPosition(i));
    }
    View screen = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
        Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The path is relative to the working directory, so the target directory must already exist
    // there.
    FileOutputStream out = new FileOutputStream("target/main-screen.png");
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
  }
}
