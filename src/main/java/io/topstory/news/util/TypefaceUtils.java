/*
 * Gives a text view the system sans-serif typeface in place of its current one.
 */
package io.topstory.news.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceUtils {

  public static void applyTypeface(Context context, TextView textView) {
    textView.setTypeface(Typeface.SANS_SERIF);
  }
}
