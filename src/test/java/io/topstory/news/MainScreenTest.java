/*
 * Robolectric tests of MainActivity against a local MockWebServer, with every request from the
 * app's HTTP client redirected to it. Each reply is a single news item whose title echoes the
 * request path and sequence number. That lets a test tell fresh data from old. The first test
 * walks the tab strip, switching channels, refreshing, opening an item, and rebuilding after the
 * channel list changes. The second checks that a failed refresh leaves the shown items in place.
 */
package io.topstory.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.overseajd.headlines.R;
import com.squareup.okhttp.mockwebserver.Dispatcher;
import com.squareup.okhttp.mockwebserver.MockResponse;
import com.squareup.okhttp.mockwebserver.MockWebServer;
import com.squareup.okhttp.mockwebserver.RecordedRequest;

import io.topstory.news.common.NewsApp;
import io.topstory.news.data.Channel;

import java.net.InetAddress;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  private final MockWebServer server = new MockWebServer();
  private MainActivity activity;
  private ChannelPagerAdapter adapter;

  @Before
  public void setUp() throws Exception {
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        // The title joins the path and the request's sequence number, for example
        // "/news?channel=1408 #0", and every item links to the same URL.
        return new MockResponse().setBody("[{\"title\": \"" + request.getPath() + " #"
            + request.getSequenceNumber() + "\", \"url\": \"https://example.com/a\"}]");
      }
    });
    // Port 0 picks a free port on the loopback address.
    server.start(InetAddress.getByName("127.0.0.1"), 0);
    // Must come after start, because the redirect reads the server's host and port.
    TestUtils.redirectTo(server);
    // The activity is built only after the redirect, so even its first load reaches the mock
    // server.
    activity = Robolectric.setupActivity(MainActivity.class);
    adapter = (ChannelPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
  }

  @After
  public void tearDown() throws Exception {
    server.shutdown();
  }

  @Test
  public void showsChannelsSwitchesRefreshesAndRebuilds() throws Exception {
    assertTrue(activity.getApplication() instanceof NewsApp);
    // The tab indicator's first child is the strip of tabs, and each tab here is itself a
    // TextView.
    LinearLayout strip = (LinearLayout) ((ViewGroup) activity.findViewById(R.id.tab_indicator))
        .getChildAt(0);
    assertEquals("All", ((TextView) strip.getChildAt(0)).getText().toString());
    assertEquals("Funny", ((TextView) strip.getChildAt(1)).getText().toString());

    strip.getChildAt(1).performClick();
    // Idling the looper lets the page change and its callbacks run.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(strip.getChildAt(1).isSelected());
    VideoFragment videos = (VideoFragment) activity.getSupportFragmentManager().getFragments().get(0);
    assertEquals("Funny", videos.getTitle());
    // The first StatsHelper line shows the switch was logged as a click.
    assertEquals("tab_switch click", ShadowLog.getLogsForTag("StatsHelper").get(0).msg);

    ListView list = (ListView) adapter.getFragment(1).getView();
    // Waits for the channel's single-item load.
    TestUtils.waitFor(() -> list.getCount() == 1);
    String first = list.getItemAtPosition(0).toString();
    // The echoed path shows which channel was requested.
    assertTrue(first, first.startsWith("/news?channel=1408 #"));
    videos.refresh();
    // A refresh gets a new reply whose sequence number changes the first item's text.
    TestUtils.waitFor(() -> !list.getItemAtPosition(0).toString().equals(first));
    // Clicking an item starts WebPageActivity with the item's URL as data and its title as
    // EXTRA_TITLE.
    list.performItemClick(null, 0, 0);
    Intent opened = shadowOf(activity).getNextStartedActivity();
    assertEquals(WebPageActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals("https://example.com/a", opened.getDataString());
    assertEquals(list.getItemAtPosition(0).toString(), opened.getStringExtra(Intent.EXTRA_TITLE));

    View tab = strip.getChildAt(0);
    // Setting an equal channel list must leave the strip untouched, so the same tab object is
    // still first.
    ChannelManager.getInstance().setVideoChannels(ChannelManager.getInstance().getVideoChannels());
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(tab, strip.getChildAt(0));
    // A different list rebuilds the tabs: the strip and the adapter both end with two pages, with
    // Movies second.
    ChannelManager.getInstance().setVideoChannels(Arrays.asList(new Channel(1500, "Movies", 0, 2,
        false, 2)));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, strip.getChildCount());
    assertEquals("Movies", ((TextView) strip.getChildAt(1)).getText().toString());
    assertEquals(2, adapter.getCount());
  }

  @Test
  public void failedLoadKeepsThePage() throws Exception {
    ListView list = (ListView) adapter.getFragment(0).getView();
    TestUtils.waitFor(() -> list.getCount() == 1);
    Object item = list.getItemAtPosition(0);
    // Shutting the server down makes the next load fail.
    server.shutdown();
    ((BaseMainFragment) adapter.getFragment(0)).refresh();
    // A line under the ChannelPage tag marks the failed load.
    TestUtils.waitFor(() -> !ShadowLog.getLogsForTag("ChannelPage").isEmpty());
    // assertSame proves the list still holds the very same item object, not a reloaded copy.
    assertSame(item, list.getItemAtPosition(0));
  }
}
