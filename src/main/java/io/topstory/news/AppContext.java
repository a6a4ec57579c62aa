/*
 * Wraps a package context created from the app's own package, including its code, in one
 * process-wide instance; init must run before getInstance returns anything but null.
 */
package io.topstory.news;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

public class AppContext extends ContextWrapper {

  private static AppContext instance;

  public static void init(Context baseContext) {
    if (instance == null) {
      try {
        instance = new AppContext(baseContext.createPackageContext(baseContext.getPackageName(),
            Context.CONTEXT_INCLUDE_CODE));
      } catch (PackageManager.NameNotFoundException e) {
        // The package name comes from the base context itself, so this lookup is not expected to
        // fail.
        throw new RuntimeException(e);
      }
    }
  }

  public static AppContext getInstance() {
    return instance;
  }

  private AppContext(Context base) {
    super(base);
  }
}
