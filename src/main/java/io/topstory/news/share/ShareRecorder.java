/*
 * Stores the package of the last share target in a private preferences file named share, which
 * QuickShare reads back.
 */
package io.topstory.news.share;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareRecorder {

    static final String KEY_PACKAGE = "package";

    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    public static void record(Context context, ShareTarget target, ShareContent content) {
        // Only the package is stored, and each share overwrites the last one; apply writes to disk
        // asynchronously.
        getPreferences(context).edit().putString(KEY_PACKAGE, target.getPackageName()).apply();
    }
}
