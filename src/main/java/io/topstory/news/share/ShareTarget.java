/*
 * Base for share destinations: a package name, a label and an icon, with share passing the work to
 * each subclass's performShare. Subclasses build on createSendIntent and sendToApp, which aim a
 * plain-text ACTION_SEND at the package; shareToAppOrWeb adds a browser fallback. getComparator
 * sorts targets by label using locale-aware collation.
 */
package io.topstory.news.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.text.Collator;
import java.util.Comparator;

public abstract class ShareTarget {

    private final String packageName;
    private final String label;
    private final Drawable icon;

    protected ShareTarget(Context context, String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }

    public void share(Context context, ShareContent content) {
        performShare(context, content);
    }

    protected abstract void performShare(Context context, ShareContent content);

    /** An ACTION_SEND of the content's text to this target's package. */
    Intent createSendIntent(ShareContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Text only; EXTRA_TEXT carries the text that ShareHelper builds from the content.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.buildShareText(content));
        // setPackage limits resolution to this package, so resolveActivity returns null when the
        // package is not installed or cannot take the send.
        intent.setPackage(packageName);
        return intent;
    }

    /** Sends the content to this target's app; false when that app is not installed. */
    boolean sendToApp(Context context, ShareContent content) {
        Intent intent = createSendIntent(content);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** Sends to this target's app, else opens webShareUrl with the content's URL in a browser. */
    void shareToAppOrWeb(Context context, ShareContent content, String webShareUrl) {
        if (!sendToApp(context, content)) {
            // Uri.encode keeps the content URL as one query value; a URL containing ? or & would
            // otherwise break the share link's own query.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(webShareUrl + Uri.encode(content.getUrl()))));
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public static Comparator<ShareTarget> getComparator(final boolean ascending) {
        // The Collator follows the default locale, so labels sort by language rules rather than by
        // raw char values.
        final Collator collator = Collator.getInstance();
        return new Comparator<ShareTarget>() {
            @Override
            public int compare(ShareTarget a, ShareTarget b) {
                int result = collator.compare(a.getLabel(), b.getLabel());
                // Negating the result reverses the order for a descending sort.
                return ascending ? result : -result;
            }
        };
    }
}
