/*
 * Holds what one share carries and how its dialog behaves; every field is fixed except the URL.
 */
package io.topstory.news.share;

/** What is shared. The URL may be replaced by its short link while the share dialog is open. */
public class ShareContent {

    private final String title;
    private final String summary;
    /**
     * volatile, so a short link written from another thread is seen by the next getUrl on any
     * thread.
     */
    private volatile String url;
    private final String imageUrl;
    private final String dialogTitle;
    /**
     * Whether the URL should be swapped for its short link.
     */
    private final boolean shortenUrl;
    /**
     * Whether a touch outside the share dialog closes it.
     */
    private final boolean cancelableOnOutside;

    public ShareContent(String title, String summary, String url, String imageUrl,
            String dialogTitle, boolean shortenUrl, boolean cancelableOnOutside) {
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.imageUrl = imageUrl;
        this.dialogTitle = dialogTitle;
        this.shortenUrl = shortenUrl;
        this.cancelableOnOutside = cancelableOnOutside;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public boolean shouldShortenUrl() {
        return shortenUrl;
    }

    public boolean isCancelableOnOutside() {
        return cancelableOnOutside;
    }
}
