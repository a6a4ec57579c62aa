/*
 * Small helpers for dialogs and toasts.
 */
package com.caribbean.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

public class UiUtils {

  public static void showDialog(Dialog dialog) {
    dialog.show();
  }

  public static void dismissDialog(Dialog dialog) {
    // Null and hidden dialogs are skipped, so any teardown path can call this.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  public static void showToast(Context context, int resId) {
    // Always a short toast of a string resource.
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
  }
}
