/*
 * Object that page JavaScript reaches under NAME; its close method finishes the hosting activity.
 */
package io.topstory.news.javascript;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/** The JavaScript API that the app's web pages call. */
public class NewHomeJsApiHandler {

  public static final String NAME = "newsApi";

  private final Activity activity;

  public NewHomeJsApiHandler(Activity activity) {
    this.activity = activity;
  }

  /**
   * JavaScript can call only annotated methods, and those calls run on a background thread, not
   * the UI thread.
   */
  @JavascriptInterface
  public void close() {
    activity.finish();
  }
}
