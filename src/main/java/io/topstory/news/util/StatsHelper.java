/*
 * Each tracker writes one line under a single tag: an event word followed by its arguments. Tests
 * read these lines back, for example "tab_switch click" and "page_view H5".
 */
package io.topstory.news.util;

import android.util.Log;

/** Page and action statistics; the analytics service is not part of the app, so they are logged. */
public class StatsHelper {

  private static final String TAG = "StatsHelper";

  public static void trackTabSwitch(String changingType) {
    Log.i(TAG, "tab_switch " + changingType);
  }

  public static void trackAction(String action, String label) {
    Log.i(TAG, "action " + action + " " + label);
  }

  public static void trackPageView(String page) {
    Log.i(TAG, "page_view " + page);
  }
}
