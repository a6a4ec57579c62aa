/*
 * Share target bound to one activity of one package: the send intent names that class, so no
 * chooser appears and there is no web fallback.
 */
package io.topstory.news.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

public class PackageTarget extends ShareTarget {

    private final String className;

    public PackageTarget(Context context, String packageName, String label, String className,
            Drawable icon) {
        super(context, packageName, label, icon);
        this.className = className;
    }

    @Override
    protected void performShare(Context context, ShareContent content) {
        Intent intent = createSendIntent(content);
        intent.setClassName(getPackageName(), className);
        // If the class is absent, startActivity throws ActivityNotFoundException, and nothing here
        // catches it.
        context.startActivity(intent);
    }
}
