/*
 * Event tracking that only writes info-level log lines under one tag.
 */
package io.topstory.news.util;

import android.util.Log;

/** Analytics events; the analytics service is not part of the app, so they are logged. */
public class AnalyticsHelper {

  private static final String TAG = "AnalyticsHelper";

  public static void trackCategoryAction(String action, String category) {
    // Writes the action first, then the category.
    Log.i(TAG, "category " + action + " " + category);
  }

  public static void trackEvent(String event, String value) {
    Log.i(TAG, event + " " + value);
  }
}
