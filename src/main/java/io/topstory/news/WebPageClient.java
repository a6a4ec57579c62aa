/*
 * WebViewClient for WebPageActivity that decides, link by link, whether the WebView loads the link
 * or another app opens it.
 */
package io.topstory.news;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps web and asset pages in the page; hands other links (mailto:, tel:) to their apps. */
public class WebPageClient extends WebViewClient {

  private final WebPageActivity activity;

  public WebPageClient(WebPageActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // A prefix test only: http also covers https, and file covers file URLs. Returning false lets
    // the WebView load the link.
    if (url.startsWith("http") || url.startsWith("file")) {
      return false;
    }
    try {
      activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    } catch (ActivityNotFoundException e) {
      // No app takes this link: it is dropped.
    }
    // True means the WebView never loads this link, whether or not an app took it.
    return true;
  }
}
