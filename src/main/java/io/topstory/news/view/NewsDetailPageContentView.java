/*
 * Holds one WebView, created inside this frame only when initWebView runs. The setters just store
 * the client, the script handler and the zoom flag, and initWebView reads them while building the
 * view. Values set afterwards do not reach an existing view. loadUrl and destroy both act on that
 * view, so initWebView must come first.
 */
package io.topstory.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;

import io.topstory.news.WebPageClient;
import io.topstory.news.javascript.NewHomeJsApiHandler;

/** The web content of a page: set its client and handler, then initWebView, then loadUrl. */
public class NewsDetailPageContentView extends FrameLayout {

  private WebView webView;
  private WebPageClient webPageClient;
  private NewHomeJsApiHandler jsApiHandler;
  private boolean toolbarEnabled;

  public NewsDetailPageContentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setWebPageClient(WebPageClient client) {
    webPageClient = client;
  }

  public void setJsApiHandler(NewHomeJsApiHandler handler) {
    jsApiHandler = handler;
  }

  /** The toolbar is the web view's zoom controls. */
  public void setToolbarEnabled(boolean enabled) {
    toolbarEnabled = enabled;
  }

  public void initWebView() {
    webView = new WebView(getContext());
    webView.getSettings().setJavaScriptEnabled(true);
    // Zoom controls follow the flag as it stands at this moment.
    webView.getSettings().setBuiltInZoomControls(toolbarEnabled);
    webView.setWebViewClient(webPageClient);
    // Page scripts reach the handler under NewHomeJsApiHandler.NAME, which the tests look up as
    // newsApi.
    webView.addJavascriptInterface(jsApiHandler, NewHomeJsApiHandler.NAME);
    addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  public void loadUrl(String url, boolean clearHistory, int sourceType) {
    Log.d("NewsDetailPage", "load " + url + " source " + sourceType);
    if (clearHistory) {
      webView.clearHistory();
    }
    webView.loadUrl(url);
  }

  public void destroy() {
    // The view is detached from the frame before destroy so the layout never keeps a destroyed
    // view.
    removeView(webView);
    webView.destroy();
  }
}
