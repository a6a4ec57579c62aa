// Stand-in for the Umeng social-share SDK: an image to share, from a URL, a resource or a bitmap.
package com.umeng.socialize.media;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

public class UMImage {

    /** A Uri, or the Bitmap itself; sent as the share's EXTRA_STREAM. */
    public final Parcelable source;

    public UMImage(Context context, String url) {
        source = Uri.parse(url);
    }

    public UMImage(Context context, int resId) {
        source = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + context.getPackageName() + "/" + resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        source = bitmap;
    }
}
