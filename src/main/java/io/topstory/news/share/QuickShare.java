/*
 * Chooses and uses the quick-share target. It reads the package ShareRecorder last saved, offers a
 * fixed default package, and sends content straight to a target's app.
 */
package io.topstory.news.share;

import android.app.Activity;
import android.content.Context;

/** The quick grid's target: the saved package, else the default one. */
public class QuickShare {

    public static String getSavedPackage(Context context) {
        // Null when no share has been recorded yet.
        return ShareRecorder.getPreferences(context).getString(ShareRecorder.KEY_PACKAGE, null);
    }

    public static String getDefaultPackage() {
        return "com.facebook.katana";
    }

    /** Sends the content straight to the target's app; false when that app is not installed. */
    public static boolean shareDirectly(Activity activity, ShareTarget target, ShareContent content) {
        return target.sendToApp(activity, content);
    }
}
