/*
 * Robolectric tests of ShareHelper.shareToPlatform, which maps a platform name to an installed app
 * and starts it for a result. The tests check the intent sent to WeChat and the toast when
 * RESULT_OK comes back. A missing app shows a single failure toast. An unknown or empty name, null
 * content or a non-activity context start nothing and show nothing. Email goes through a mailto
 * ACTION_SENDTO and never shows a toast.
 */
package io.topstory.news.share;

import static io.topstory.news.TestUtils.installApp;
import static io.topstory.news.TestUtils.sendFilter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.overseajd.headlines.R;

import io.topstory.news.BaseActionBarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

  private static final String URL = "https://example.com/rain";

  private final ShareContent content =
      new ShareContent("Rain", "Wet", URL, null, "Share", false, true);
  /**
   * JUnit makes a new instance per test, so each test gets a fresh activity.
   */
  private final Activity activity = Robolectric.setupActivity(BaseActionBarActivity.class);

  @Test
  public void sharesToWechatAndHandsTheResultBack() throws Exception {
    // WeChat's package with a plain-text filter lets the Wechat platform resolve.
    installApp("com.tencent.mm", "WeChat", sendFilter());
    ShareHelper.shareToPlatform(activity, "Wechat", content);
    // The app is started for a result, which is how the helper later learns the outcome.
    Intent sent = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("com.tencent.mm", sent.getPackage());
    assertEquals("Rain", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    // For this platform the text is the description plus the URL.
    assertEquals("Wet " + URL, sent.getStringExtra(Intent.EXTRA_TEXT));
    // The attached stream is the app's default_thumbnail resource URI.
    assertEquals(Uri.parse("android.resource://com.overseajd.headlines/"
        + R.drawable.default_thumbnail), sent.getParcelableExtra(Intent.EXTRA_STREAM));

    // Returning RESULT_OK to the activity triggers the success toast.
    shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null);
    assertEquals("Shared successfully", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void missingAppFailsAndBadCallsShareNothing() {
    // WhatsApp is not installed in this test, so the share fails with a toast.
    ShareHelper.shareToPlatform(activity, "WhatsApp", content);
    assertEquals("Share failed", ShadowToast.getTextOfLatestToast());
    // None of the next four calls starts anything or toasts: unknown name, empty name, null
    // content, or an application context.
    ShareHelper.shareToPlatform(activity, "Nowhere", content);
    ShareHelper.shareToPlatform(activity, "", content);
    ShareHelper.shareToPlatform(activity, "WhatsApp", null);
    ShareHelper.shareToPlatform(activity.getApplication(), "WhatsApp", content);
    // Only the first failed call showed a toast.
    assertEquals(1, ShadowToast.shownToastCount());
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void emailShowsNoToast() {
    // With no mail app installed yet, this first attempt starts nothing.
    ShareHelper.shareToPlatform(activity, "Email", content);
    IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
    mail.addDataScheme("mailto");
    // A mailto ACTION_SENDTO filter lets the second attempt resolve.
    installApp("com.android.email", "Email", mail);
    ShareHelper.shareToPlatform(activity, "Email", content);
    ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
    // The data is a bare mailto URI with no address.
    assertEquals(Uri.parse("mailto:"), sent.intent.getData());
    assertEquals("Rain " + URL, sent.intent.getStringExtra(Intent.EXTRA_TEXT));
    shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
    // Neither the first attempt nor the OK result shows a toast.
    assertEquals(0, ShadowToast.shownToastCount());
  }
}
