/*
 * Robolectric tests of WebPageActivity, which opens the intent's data URI and shows EXTRA_TITLE as
 * its title. They check the styled title, that the web view loaded the URL with WebPageClient and
 * the script handler under newsApi, and the page_view log line, and that the back button closes
 * the activity. They also check that a missing title hides the title bar, that a terms title logs
 * nothing, and that an invalid URL or no data finishes the activity before any web view is added.
 */
package io.topstory.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.overseajd.headlines.R;

import io.topstory.news.javascript.NewHomeJsApiHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

  private static WebPageActivity start(String url, String title) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class);
    // A null url starts the activity with no data at all, for the finishing case.
    if (url != null) {
      intent.setData(Uri.parse(url)).putExtra(Intent.EXTRA_TITLE, title);
    }
    return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
  }

  @Test
  public void showsTitleLoadsUrlAndCloses() {
    WebPageActivity activity = start("https://example.com/news/1", "Rain");
    TextView title = (TextView) activity.findViewById(R.id.title);
    assertEquals("Rain", title.getText().toString());
    assertEquals(Typeface.BOLD, title.getTypeface().getStyle());
    assertEquals(activity.getResources().getColor(R.color.NEWS_TITLE_COLOR),
        title.getCurrentTextColor());
    // The web view is the only child of the content container.
    WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.content_view)).getChildAt(0);
    assertEquals("https://example.com/news/1", shadowOf(webView).getLastLoadedUrl());
    assertTrue(shadowOf(webView).getWebViewClient() instanceof WebPageClient);
    assertTrue(shadowOf(webView).getJavascriptInterface("newsApi") instanceof NewHomeJsApiHandler);
    // An ordinary page logs its view as H5.
    assertEquals("page_view H5", ShadowLog.getLogsForTag("StatsHelper").get(0).msg);

    activity.findViewById(R.id.back_btn).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void untitledAndTermsPages() {
    WebPageActivity activity = start("file:///android_asset/html/contact_us.html", null);
    // A null title hides the whole title bar, yet the page still opens.
    assertEquals(View.GONE, activity.findViewById(R.id.title_bar).getVisibility());
    assertTrue(!activity.isFinishing());

    // The title is the app's own abst_title string, which makes the activity treat the page as the
    // terms page.
    String terms = RuntimeEnvironment.getApplication().getString(R.string.abst_title);
    // Clearing the log makes the emptiness check below cover only the second start.
    ShadowLog.clear();
    activity = start("https://example.com/terms", terms);
    assertEquals("TermsPage", activity.getTitle().toString());
    assertTrue(ShadowLog.getLogsForTag("StatsHelper").isEmpty());
  }

  @Test
  public void rejectsAnInvalidUrlOrNoData() {
    // An unparseable address finishes the activity at once, and no web view is ever added.
    WebPageActivity activity = start("not a url", "Bad");
    assertTrue(activity.isFinishing());
    assertNull(((ViewGroup) activity.findViewById(R.id.content_view)).getChildAt(0));
    assertTrue(start(null, null).isFinishing());
  }
}
