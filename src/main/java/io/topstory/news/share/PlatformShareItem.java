package io.topstory.news.share;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * platform must be one of the names shareToPlatform matches, such as "Wechat" or "Email". Any
 * other name makes the share do nothing.
 */
public class PlatformShareItem extends ShareTarget {

    private String platform;

    protected PlatformShareItem(Context context, String packageName, String label, Drawable icon, String platform) {
        super(context, packageName, label, icon);

        this.platform = platform;
    }

    @Override
    protected void performShare(Context context, ShareContent content) {
        ShareHelper.shareToPlatform(context, platform, content);
    }
}
