/*
 * Logs the label of the chosen share target under the StatisticsUtils tag.
 */
package io.topstory.news.util;

import android.util.Log;

public class StatisticsUtils {

  public static void logShareTarget(String label) {
    Log.i("StatisticsUtils", "share_target " + label);
  }
}
