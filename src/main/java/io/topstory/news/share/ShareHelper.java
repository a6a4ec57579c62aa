/*
 * Turns a platform name and a ShareContent into a share through the Umeng social SDK.
 * shareToPlatform checks its inputs, requires an Activity, picks one builder by exact name and
 * sends the built ShareAction with a callback that shows a result toast. Each builder fills title,
 * text, target URL, image and SHARE_MEDIA in its own way, several through buildShareText and
 * loadShareImage. configurePlatforms registers the WeChat credentials, and handleActivityResult
 * passes activity results back to UMShareAPI.
 */
package io.topstory.news.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.overseajd.headlines.R;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.topstory.news.util.ImageCache;

/**
 * 分享工具类
 */
public class ShareHelper {

    /**
     * 设置微信分享平台的参数。
     */
    public static void configurePlatforms() {
        // Registers the WeChat app id and secret with the SDK's PlatformConfig; the Wechat and
        // WechatMoments builders use WEIXIN and WEIXIN_CIRCLE.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    public static void shareToPlatform(Context context, String platformName, ShareContent content) {

        // Missing input makes the call a silent no-op, with no log and no toast.
        if (TextUtils.isEmpty(platformName)
                || context == null
                || content == null) {
            return;
        }

        // ShareAction is built from an Activity, so a share from any other context is only logged.
        if (!(context instanceof Activity)) {
            Log.w("ShareSDKHelper", "context is not activity, can not share.");
            return;
        }

        Activity activity = (Activity) context;
        // Anything thrown while building or sharing is only logged here, so the user sees no
        // failure toast in that case.
        try {

            ShareAction action = null;
            // Names are compared exactly and case-sensitively; an unknown name leaves action null,
            // so nothing is shared and no toast appears.
            if (TextUtils.equals(platformName, "Wechat")) {
                action = buildWechatAction(activity, content);
            } else if (TextUtils.equals(platformName, "WechatMoments")) {
                action = buildWechatMomentsAction(activity, content);
            } else if (TextUtils.equals(platformName, "SinaWeibo")) {
                action = buildWeiboAction(activity, content);
            } else if (TextUtils.equals(platformName, "WhatsApp")) {
                action = buildWhatsAppAction(activity, content);
            } else if (TextUtils.equals(platformName, "Evernote")) {
                action = buildEvernoteAction(activity, content);
            } else if (TextUtils.equals(platformName, "Line")) {
                action = buildLineAction(activity, content);
            } else if (TextUtils.equals(platformName, "Email")) {
                action = buildEmailAction(activity, content);
            }

            if (action != null) {
                // The callback is attached before share() so success and failure toasts can be
                // shown.
                action.setCallback(createCallback(context)).share();
            }
        } catch (Exception ex) {
            // 捕获所有分享异常。
            Log.e("ShareSDKHelper", "share exception. ex = " + ex);
        }

    }

    private static ShareAction buildWechatAction(Activity activity, ShareContent content) {

        ShareAction res = new ShareAction(activity);

        String title = content.getTitle();
        String summary = content.getSummary();
        String url = content.getUrl();

        // Title and text are both set only when both exist; for title "A" with an empty summary,
        // only text "A" is sent.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary)) {
            res.withTitle(title);
            res.withText(summary);
        } else {
            String text = !TextUtils.isEmpty(summary) ? summary : title;
            res.withText(text);
        }

        res.withTargetUrl(url);

        UMImage image;
        // When no image URL is set, the bundled thumbnail is used, so a WeChat share always
        // carries an image.
        if (!TextUtils.isEmpty(content.getImageUrl())) {
            String thumb = content.getImageUrl();
            image = new UMImage(activity, thumb);
        } else {
            image = new UMImage(activity, R.drawable.default_thumbnail);
        }

        res.withMedia(image);

        res.setPlatform(SHARE_MEDIA.WEIXIN);

        return res;
    }

    private static ShareAction buildWechatMomentsAction(Activity activity, ShareContent content) {

        ShareAction res = new ShareAction(activity);

        String title = content.getTitle();
        String summary = content.getSummary();

        // The title falls back to the summary when empty, but the text below is always the raw
        // title, even when that is empty.
        if (TextUtils.isEmpty(title)) {
            res.withTitle(summary);
        } else {
            res.withTitle(title);
        }

        res.withText(content.getTitle());

        UMImage image;
        if (!TextUtils.isEmpty(content.getImageUrl())) {
            String thumb = content.getImageUrl();
            image = new UMImage(activity, thumb);
        } else {
            image = new UMImage(activity, R.drawable.default_thumbnail);
        }

        res.withMedia(image);

        res.withTargetUrl(content.getUrl());

        res.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);

        return res;
    }

    private static ShareAction buildWeiboAction(Activity activity, ShareContent content) {
        ShareAction action = new ShareAction(activity);
        // Weibo uses the dialog title, not the article title; its text already contains the URL,
        // and the target URL is set as well.
        action.withTitle(content.getDialogTitle());
        action.withText(buildShareText(content));

        // An image is attached only when the bitmap is already in ImageCache; otherwise the post
        // goes without media.
        UMImage image = loadShareImage(activity, content.getImageUrl());
        if (image != null) {
            action.withMedia(image);
        }

        action.withTargetUrl(content.getUrl());

        action.setPlatform(SHARE_MEDIA.SINA);

        return action;

    }

    /**
     * WhatsApp gets no image, only text and the target URL.
     */
    private static ShareAction buildWhatsAppAction(Activity activity, ShareContent content) {
        ShareAction action = new ShareAction(activity);
        action.withTitle(content.getDialogTitle());
        action.withText(buildShareText(content));

        action.withTargetUrl(content.getUrl());
        action.setPlatform(SHARE_MEDIA.WHATSAPP);

        return action;
    }

    private static ShareAction buildEvernoteAction(Activity activity, ShareContent content) {
        ShareAction action = new ShareAction(activity);
        action.withTitle(content.getDialogTitle());
        action.withText(buildShareText(content));

        action.withTargetUrl(content.getUrl());

        UMImage image = loadShareImage(activity, content.getImageUrl());
        if (image != null) {
            action.withMedia(image);
        }

        action.setPlatform(SHARE_MEDIA.EVERNOTE);

        return action;
    }

    /**
     * LINE gets no target URL; the link reaches it only through the text from buildShareText.
     */
    private static ShareAction buildLineAction(Activity activity, ShareContent content) {
        ShareAction action = new ShareAction(activity);
        action.withTitle(content.getDialogTitle());
        action.withText(buildShareText(content));

        action.setPlatform(SHARE_MEDIA.LINE);

        return action;

    }

    /**
     * Email uses the article title and the text with URL, with no image or target URL.
     */
    private static ShareAction buildEmailAction(Activity activity, ShareContent content) {
        ShareAction action = new ShareAction(activity);

        action.withTitle(content.getTitle());
        action.withText(buildShareText(content));
        action.setPlatform(SHARE_MEDIA.EMAIL);
        return action;
    }

    static String buildShareText(ShareContent content) {
        String title = content.getTitle();
        String summary = content.getSummary();
        String url = content.getUrl();

        // The title wins over the summary; with title "Rain" and URL "u" the result is "Rain u".
        String text = TextUtils.isEmpty(title) ? summary : title;
        text += " " + url;

        return text;
    }

    private static UMImage loadShareImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // This is only a cache lookup with no download, so an image that was not loaded yet gives
        // null.
        Bitmap bitmap = ImageCache.getInstance().getBitmap(url);
        if (bitmap != null) {
            return new UMImage(context, bitmap);
        }

        return null;
    }

    private static UMShareListener createCallback(final Context context) {
        return new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                // Email shares never show the success toast.
                if (share_media != SHARE_MEDIA.EMAIL) {
                    String text = context.getString(R.string.share_success);
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                // Email failures likewise show no toast.
                if (share_media != SHARE_MEDIA.EMAIL) {
                    String text = context.getString(R.string.share_failed);
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            }

            // A cancelled share shows no message.
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };
    }

    public static void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // The SDK receives the result here so it can finish shares that return through an activity
        // result.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
}
