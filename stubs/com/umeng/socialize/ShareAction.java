// Stand-in for the Umeng social-share SDK: shares to a platform's app with a plain Android intent,
// started for a result that UMShareAPI.onActivityResult turns into the listener's call.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the platform's app; with none installed the listener's onError runs at once. */
    public void share() {
        // Unlike the real SDK, which goes through each platform's own SDK and the PlatformConfig
        // keys, this hands an intent straight to the platform's app.
        Intent intent;
        if (platform == SHARE_MEDIA.EMAIL) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        } else {
            intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .setPackage(platform.packageName);
            if (media != null) {
                intent.putExtra(Intent.EXTRA_STREAM, media.source);
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        boolean urlInText = targetUrl == null || text != null && text.contains(targetUrl);
        intent.putExtra(Intent.EXTRA_TEXT, urlInText ? text : text + " " + targetUrl);

        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(platform, new ActivityNotFoundException("no app for " + platform));
            return;
        }
        UMShareAPI.get(activity).start(platform, listener);
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
    }
}
