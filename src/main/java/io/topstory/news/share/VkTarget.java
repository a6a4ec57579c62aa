/*
 * Share target that sends to its own package with ACTION_SEND; when no app takes the intent, it
 * opens the web share page with the encoded content URL appended.
 */
package io.topstory.news.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** VK: its app when installed, else its web share page. */
public class VkTarget extends ShareTarget {

    public VkTarget(Context context, String packageName, String label, Drawable icon) {
        super(context, packageName, label, icon);
    }

    @Override
    protected void performShare(Context context, ShareContent content) {
        shareToAppOrWeb(context, content, "https://vk.com/share.php?url=");
    }
}
