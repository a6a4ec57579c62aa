/*
 * Writes each share event to the Android log under the EventLogger tag.
 */
package io.topstory.news.util;

import android.util.Log;

public class EventLogger {

  public static void logShareEvent(String action, String target) {
    Log.i("EventLogger", "share " + action + " " + target);
  }
}
