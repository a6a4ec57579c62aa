/*
 * Builds and shows the share sheet for one ShareContent, then sends a tap to the chosen target.
 * The constructor starts a background URL-shortening task and then inflates the layout with two
 * three-column grids. The app grid comes from buildTargets. The quick grid comes from
 * buildQuickItems, which searches the app adapter's targets for a remembered package. showDialog
 * wraps the inflated view in a CommonDialog. onItemClick serves both grids: it records the choice,
 * shares or copies the link, logs the label, notifies the optional ShareCallback and dismisses
 * that dialog.
 */
package io.topstory.news.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.caribbean.util.ClipboardUtils;
import com.caribbean.util.IOUtilities;
import com.caribbean.util.Priority;
import com.caribbean.util.TaskExecutor;
import com.caribbean.util.UiUtils;
import com.overseajd.headlines.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import io.topstory.news.common.NewsApp;
import io.topstory.news.dialog.CommonDialog;
import io.topstory.news.theme.ThemeUtils;
import io.topstory.news.util.EventLogger;
import io.topstory.news.util.ShareCallback;
import io.topstory.news.util.StatisticsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享对话框类。
 *
 */
public class ShareDialog implements AdapterView.OnItemClickListener {

    /**
     * Used to build the views and, in onItemClick, to share; QuickShare.shareDirectly is tried
     * only when it is an Activity.
     */
    private Context context;
    private View contentView;
    private GridView appGrid;
    private GridView favoriteGrid;
    private TextView footerView;
    private TextView titleView;
    private View divider;

    /**
     * The shortening task writes the new URL into this object while the dialog may already be
     * visible, so a tap before the task finishes shares the long URL.
     */
    ShareContent content;
    /**
     * Stays null unless filt_share_platform is set; loadExcludedPackages then fills it when
     * buildTargets checks its first resolved app.
     */
    private List<String> excludedPackages;

    /**
     * Null when the two-argument constructor is used; onItemClick calls it only after a target was
     * actually chosen.
     */
    private final ShareCallback listener;
    /**
     * Created by showDialog; onItemClick dismisses this instance after every tap.
     */
    private CommonDialog shareDialog;

    /**
     * 创建{shareDialog}对象实例。
     *
     * @param context 上下文。
     * @param content 分享的内容。
     */
    public ShareDialog(Context context, ShareContent content) {
        this(context, content, null);
    }

    /**
     * 创建{shareDialog}对象实例。
     *
     * @param context  上下文。
     * @param content  分享的内容。
     * @param listener 分享的回调。
     */
    public ShareDialog(Context context, ShareContent content, ShareCallback listener) {

        this.context = context;
        this.content = content;
        this.listener = listener;

        // The shortening runs on TaskExecutor, so initViews builds the views without waiting for
        // the network.
        shortenContentUrl(content);
        initViews();
    }

    private void shortenContentUrl(final ShareContent content) {
        // When the content does not ask for shortening, no request is made and the URL stays as
        // given.
        if (!content.shouldShortenUrl()) {
            return;
        }


        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // shortenUrl falls back to its input on any failure, so the field is always set to
                // either the short URL or the unchanged original.
                String shortenUrl = shortenUrl(content.getUrl());
                // This writes to the same object passed to the constructor, so anyone holding that
                // ShareContent sees the new URL too.
                ShareDialog.this.content.setUrl(shortenUrl);
            }
        }, Priority.NORMAL);
    }

    /**
     * Blocks until the call returns. It is called from the background task in shortenContentUrl.
     * It returns the "id" field only when response.isSuccessful() is true and the body parses as
     * JSON; every other outcome returns originalUrl.
     */
    static String shortenUrl(String originalUrl) {
        final Uri.Builder builder = Uri.parse("https://www.googleapis.com/urlshortener/v1/url").buildUpon();

        // The media type marks the POST body as JSON.
        MediaType contentType = MediaType.parse("application/json; chareset=utf-8");

        JSONObject jsonObject = new JSONObject();
        try {
            // The body is a single-field object, {"longUrl": originalUrl}.
            jsonObject.put("longUrl", originalUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(contentType, jsonObject.toString());

        String url = builder.build().toString();

        Request request = new Request.Builder().url(url).post(body).build();

        // Both limits are 2 seconds; a timeout raises IOException, which is caught below and leads
        // to the original URL.
        OkHttpClient client = NewsApp.getInstance().getHttpClient();
        client.setConnectTimeout(2L, TimeUnit.SECONDS);
        client.setReadTimeout(2L, TimeUnit.SECONDS);

        Response response = null;
        try {
            // execute() is synchronous and blocks the calling background thread until the response
            // or a timeout.
            response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String res = response.body().string();
                JSONObject json = new JSONObject(res);
                // A body without an "id" field throws JSONException, which is also caught, so the
                // caller then gets the original URL.
                return json.getString("id");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The finally block also runs on the early return of the id, so response.body() is
            // closed on success as well as on error. It is skipped when no response was obtained.
            if (response != null) {
                IOUtilities.closeStream(response.body());
            }
        }

        // Reached on a non-2xx status, an IO error or bad JSON.
        return originalUrl;
    }

    /**
     * 初始化各个视图对象。
     */
    private void initViews() {

        // Inflated with no parent; showDialog later hands this view to the CommonDialog.
        contentView = View.inflate(context, R.layout.dialog_share, null);

        // app分享。
        TargetAdapter appAdapter = new TargetAdapter(
                context,
                buildTargets(context),
                R.color.share_item_text,
                R.drawable.shade_target
        );

        // The app adapter must be built before the quick items, because buildQuickItems searches
        // its target list for the remembered package.
        appGrid = (GridView) contentView.findViewById(R.id.share_app_grid);
        appGrid.setAdapter(appAdapter);
        // Both grids share this listener; onItemClick tells them apart by the type of the tapped
        // view.
        appGrid.setOnItemClickListener(this);
        appGrid.setNumColumns(3);

        // 收藏分享。
        QuickAdapter favoriteAdapter = new QuickAdapter(
                context,
                buildQuickItems(
                        appAdapter,
                        R.color.share_item_text,
                        R.drawable.shade_target
                )
        );

        // Each grid shows three columns, so the quick grid, with at most two items, fills a single
        // row.
        favoriteGrid = (GridView) contentView.findViewById(R.id.share_favorite_grid);
        favoriteGrid.setAdapter(favoriteAdapter);
        favoriteGrid.setOnItemClickListener(this);
        favoriteGrid.setNumColumns(3);


        titleView = (TextView) contentView.findViewById(R.id.share_title);
        footerView = (TextView) contentView.findViewById(R.id.footer_tips_share);

        divider = contentView.findViewById(R.id.share_dialog_divider);
        // Theme colors are read once here, when the views are built.
        divider.setBackgroundColor(ThemeUtils.getColor(context, R.color.divider));
        titleView.setTextColor(ThemeUtils.getColor(context, R.color.font_default_large));
        footerView.setTextColor(ThemeUtils.getColor(context, R.color.font_default_large));
    }

    /**
     * 构建收藏列表项。
     *
     * @param appAdapter   app列表适配器。
     * @param itemColor    列表项的颜色资源id。
     * @param itemDrawable 列表项的图片资源id。
     * @return 收藏列表项集合。
     */
    private List<QuickItem> buildQuickItems(
            TargetAdapter appAdapter,
            int itemColor,
            int itemDrawable) {

        // Holds at most two items: the remembered target, when found, and then the More item.
        List<QuickItem> items = new ArrayList<QuickItem>();

        // 第一个收藏。

        ShareTarget defaultTarget = null;
        // A saved package takes precedence; the QuickShare default is used only when nothing was
        // saved.
        String defaultPackageName = QuickShare.getSavedPackage(context);

        if (TextUtils.isEmpty(defaultPackageName)) {
            defaultPackageName = QuickShare.getDefaultPackage();
        }

        // There is no break, so when several targets share the package (one app exposing more than
        // one send activity) the last one in list order wins.
        for (ShareTarget target : appAdapter.getTargets()) {
            if (defaultPackageName.equals(target.getPackageName())) {
                defaultTarget = target;
            }
        }

        // If the package is not among the targets, for example because it was filtered out, the
        // quick grid holds only the More item.
        if (defaultTarget != null) {
            // onItemClick tries QuickShare.shareDirectly first only for links whose getType() is
            // 1.
            TargetLink targetLink = new TargetLink(0, defaultTarget, defaultPackageName, 1);
            Drawable drawable = defaultTarget.getIcon();
            String text = defaultTarget.getLabel();
            QuickItem quickItem = new QuickItem(
                    itemColor, itemDrawable, drawable, text, targetLink);
            items.add(quickItem);
        }

        // 第二个收藏。

        Drawable defaultDrawable = ThemeUtils.getDrawable(context, R.drawable.ic_share_app_more);
        String defaultText = context.getString(R.string.more_share);
        // This item has no link; onItemClick treats a null link as copying the URL to the
        // clipboard.
        QuickItem defaultQuickItem = new QuickItem(
                itemColor, itemDrawable, defaultDrawable, defaultText
        );

        items.add(defaultQuickItem);

        return items;
    }

    /**
     * 构建分享目标列表。
     *
     * @param context 上下文对象。
     * @return 分享目标列表。
     */
    private List<ShareTarget> buildTargets(Context context) {

        List<ShareTarget> list = new ArrayList<ShareTarget>();

        Resources res = context.getResources();
        // This flag turns on both the exclusion list and the five platform items inserted at the
        // end.
        boolean filtPackages = res.getBoolean(R.bool.filt_share_platform);

        PackageManager pm = context.getPackageManager();

        // Asking for ACTION_SEND with text/plain lists every activity that accepts a plain-text
        // share.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        boolean isEnableShareToVK = res.getBoolean(R.bool.channel_share_to_vk);

        // In a Turkish locale Facebook is neither skipped nor added as FacebookTarget, so an
        // installed Facebook app shows up as an ordinary PackageTarget.
        boolean supportFacebook = true;
        if (Locale.getDefault().getLanguage().equalsIgnoreCase("tr"))
            supportFacebook = false;

        List<ResolveInfo> resInfos = pm.queryIntentActivities(
                intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resInfo : resInfos) {

            // 系统信息。
            ActivityInfo activityInfo = resInfo.activityInfo;

            // 包信息。
            String packageName = activityInfo.applicationInfo.packageName;

            // 分享标题。
            String label = resInfo.loadLabel(pm).toString();

            // 分享的类型。
            String className = activityInfo.name;

            // 目标图标。
            Drawable icon = activityInfo.loadIcon(pm);

            // Entries without a package name cannot be targeted and are dropped.
            if (TextUtils.isEmpty(packageName)) {
                continue;
            }

            if (supportFacebook && TextUtils.equals(packageName, "com.facebook.katana")) {
                // skip facebook.
                continue;
            }

            // The installed Twitter app is always dropped here because a TwitterTarget is added at
            // the top below.
            if (TextUtils.equals(packageName, "com.twitter.android")) {
                // skip twitter.
                continue;
            }

            // VK is dropped only when the channel enables VK, since only then is a VkTarget added
            // below.
            if (isEnableShareToVK && TextUtils.equals(packageName, "com.vkontakte.android")) {
                // skip vk
                continue;
            }
            if (filtPackages) {
                // Repeated calls return at once after the first builds the list.
                loadExcludedPackages();
                // Excluded apps such as com.tencent.mm are dropped here; WeChat, Evernote,
                // WhatsApp and Email come back below as PlatformShareItems, but LINE and Weibo get
                // no replacement.
                if (excludedPackages.contains(packageName)) {
                    continue;
                }
            }

            list.add(new PackageTarget(context, packageName, label, className
                    , icon));
        }

        // Only the resolved apps are sorted; the fixed targets are inserted afterwards and keep
        // their set positions.
        Collections.sort(list, ShareTarget.getComparator(true));

        // Each add at 0 pushes earlier inserts right, so the front ends up Facebook, Twitter, VK
        // when all three are present.
        if (isEnableShareToVK) {
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_vk);
            list.add(0, new VkTarget(context, "com.vkontakte.android", "VK", icon));
        }

        {
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_twitter);
            list.add(0, new TwitterTarget(context, "com.twitter.android", "Twitter", icon));
        }

        if (supportFacebook) {
            Drawable icon = context.getResources().getDrawable(R.drawable.ic_facebook);
            list.add(0, new FacebookTarget(context, "com.facebook.katana", "Facebook", icon));
        }

        // The indexes are positions after the earlier inserts: Wechat 0, Moments 1, Evernote 5,
        // WhatsApp 7, Email 8. With fewer entries than an index the target goes at the end.
        if (filtPackages) {

            // 微信。
            list.add(0, createTarget(
                    context,
                    "com.tencent.mm",
                    R.string.wechat,
                    R.drawable.ic_share_wechat,
                    "Wechat"
            ));

            // 朋友圈。
            list.add(1, createTarget(
                    context,
                    "com.tencent.mm.wechatmoments",
                    R.string.wechat_moments,
                    R.drawable.ic_share_moment,
                    "WechatMoments"
            ));

            // Evernote。
            list.add(Math.min(5, list.size()), createTarget(
                    context,
                    "com.evernote",
                    R.string.share_evernote,
                    R.drawable.ic_evernote,
                    "Evernote"
            ));

            // Whatsapp。
            list.add(Math.min(7, list.size()), createTarget(
                    context,
                    "com.whatsapp",
                    R.string.share_whatsapp,
                    R.drawable.ic_whatsapp,
                    "WhatsApp"
            ));

            // Email。
            list.add(Math.min(8, list.size()), createTarget(
                    context,
                    "com.android.email",
                    R.string.share_email,
                    R.drawable.ic_email,
                    "Email"
            ));

        }

        // Example with Facebook and VK off, filtering on and no resolved apps: [Twitter] becomes
        // [Wechat, Moments, Twitter], size 3, so Evernote goes at min(5,3)=3, WhatsApp at
        // min(7,4)=4 and Email at min(8,5)=5, all appended.
        return list;
    }

    /**
     * The label and icon are resource ids resolved here; platform is the name
     * ShareHelper.shareToPlatform matches.
     */
    private PlatformShareItem createTarget(Context context, String packageName, int label, int icon, String platform) {
        Resources res = context.getResources();
        return new PlatformShareItem(
                context, packageName, res.getString(label), res.getDrawable(icon), platform);
    }

    private void loadExcludedPackages() {
        // The null check builds the list only once per dialog; Arrays.asList returns a fixed-size
        // list that is only read.
        if (excludedPackages == null) {
            excludedPackages = Arrays.asList(
                    "com.evernote",
                    "jp.naver.line.android",
                    "com.whatsapp",
                    "com.android.email",
                    "com.sina.weibo",
                    "com.sina.weibog3",
                    "com.tencent.mm"
            );
        }
    }

    /**
     * 显示分享对话框。
     *
     * @return 分享对话框对象。
     */
    public CommonDialog showDialog() {
        // A new dialog is created on each call, so the isShowing check below runs on a fresh
        // instance.
        shareDialog = new CommonDialog(context);

        Drawable drawable = ThemeUtils.getDrawable(context, R.drawable.v3_ic_dialog_close);
        shareDialog.setTitleIcon(drawable);
        // Whether a touch outside closes the sheet is decided per content.
        shareDialog.setCanceledOnOutside(content.isCancelableOnOutside());
        shareDialog.setTitle(content.getDialogTitle());// 设置标题
        shareDialog.setContentView(contentView);// 设置内容视图
        // All buttons and tips are hidden; the sheet closes through a target tap, back
        // (setCancelable) or an outside touch if allowed.
        shareDialog.setOkButtonVisibility(View.GONE);
        shareDialog.setConfirmButtonVisibility(View.GONE);
        shareDialog.setCancelButtonVisibility(View.GONE);
        shareDialog.setTipsVisibility(View.GONE);
        shareDialog.setCancelable(true);// 是否可以取消
        if (!shareDialog.isShowing()) {
            UiUtils.showDialog(shareDialog);
        }
        return shareDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        ShareTarget target = null;

        // Only the quick grid uses QuickItemView, so its position indexes the favorite adapter;
        // any other view is treated as an app-grid TargetView.
        if (view instanceof QuickItemView) {
            // 默认分享。

            QuickAdapter quickAdapter = (QuickAdapter) favoriteGrid.getAdapter();
            QuickItem item = quickAdapter.getQuickItem(position);
            TargetLink link = item.getLink();
            // The More item copies the current URL, which is the short one only if the shortening
            // task has already finished.
            if (link == null) {
                // 更多。
                ClipboardUtils.copyText(context, content.getUrl());
                UiUtils.showToast(context, R.string.link_copied);
            } else {
                // 默认分享选择
                target = link.getTarget();
                // The choice is recorded before sharing, just as in the app-grid path.
                ShareRecorder.record(context, target, content);

                if (link.getType() == 1) {
                    // 立即分享，首选项。
                    boolean chosen = false;
                    // Direct sharing needs an Activity; with any other context chosen stays false
                    // and the normal share runs.
                    if (context instanceof Activity) {
                        chosen = QuickShare.shareDirectly((Activity) context, target, content);
                    }
                    // A successful direct share gets a toast; otherwise the target's normal share
                    // flow runs.
                    if (chosen) {
                        UiUtils.showToast(context, R.string.quick_share_done);
                    } else {
                        target.share(context, content);
                    }
                } else {
                    target.share(context, content);
                }
            }

        } else {
            // This cast relies on every app-grid cell being a TargetView.
            TargetView targetView = (TargetView) view;
            target = targetView.getTarget();

            // 记录首选项。
            ShareRecorder.record(context, target, content);

            // 分享到目标。
            target.share(context, content);
        }

        // The copy-link path leaves target null, so it is neither logged nor reported to the
        // listener.
        if (target != null) {
            StatisticsUtils.logShareTarget(target.getLabel());
            EventLogger.logShareEvent("choose", target.getLabel());
            if (listener != null) {
                listener.onTargetChosen(target);
            }
        }

        // The dialog is dismissed on every path, including copy-link.
        UiUtils.dismissDialog(shareDialog);
    }

}
