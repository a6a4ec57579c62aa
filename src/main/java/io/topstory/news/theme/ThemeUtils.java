/*
 * Looks up colours, state lists, drawables and bitmaps by resource id, and tints theme images.
 * getBitmap and applyTheme read resources through AppContext, so it must be set up first.
 */
package io.topstory.news.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.overseajd.headlines.R;

import io.topstory.news.AppContext;

public class ThemeUtils {

  public static int getColor(Context context, int resId) {
    return context.getResources().getColor(resId);
  }

  public static ColorStateList getColorStateList(Context context, int resId) {
    return context.getResources().getColorStateList(resId);
  }

  public static Drawable getDrawable(Context context, int resId) {
    return context.getResources().getDrawable(resId);
  }

  public static Bitmap getBitmap(int resId) {
    // decodeResource returns a new Bitmap on every call.
    return BitmapFactory.decodeResource(AppContext.getInstance().getResources(), resId);
  }

  /** Tints an image with the theme's image tint. */
  public static void applyTheme(Drawable drawable) {
    // MULTIPLY scales each pixel's colour by the tint, so white areas take the tint colour and
    // black stays black.
    drawable.setColorFilter(getColor(AppContext.getInstance(), R.color.image_tint),
        PorterDuff.Mode.MULTIPLY);
  }
}
