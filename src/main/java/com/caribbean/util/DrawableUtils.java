/*
 * Builds a button image that dims itself while pressed.
 */
package com.caribbean.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

  /**
   * A drawable that shows normal, and a half-transparent copy of it while pressed. With
   * mutate the copy gets its own state, so the given drawable keeps its alpha.
   */
  public static StateListDrawable createStateDrawable(Drawable normal, boolean mutate) {
    // A drawable made from the constant state shares that state until it is mutated, so setAlpha
    // could otherwise dim normal too.
    Drawable pressed = normal.getConstantState().newDrawable();
    if (mutate) {
      pressed = pressed.mutate();
    }
    // 0x80 is 128 of 255, about half opacity.
    pressed.setAlpha(0x80);
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[] {android.R.attr.state_pressed}, pressed);
    // The empty state set matches every state; StateListDrawable takes the first match, so this
    // entry must come after the pressed one.
    drawable.addState(new int[0], normal);
    return drawable;
  }
}
