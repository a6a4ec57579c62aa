/*
 * Share target that sends to its own package with ACTION_SEND; when no app takes the intent, it
 * opens the web sharer with the encoded content URL appended.
 */
package io.topstory.news.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Facebook: its app when installed, else its web share page. */
public class FacebookTarget extends ShareTarget {

    public FacebookTarget(Context context, String packageName, String label, Drawable icon) {
        super(context, packageName, label, icon);
    }

    @Override
    protected void performShare(Context context, ShareContent content) {
        shareToAppOrWeb(context, content, "https://www.facebook.com/sharer/sharer.php?u=");
    }
}
