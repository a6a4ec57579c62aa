/*
 * Data for one quick-grid cell: colours, icon, text and an optional link to a share target.
 */
package io.topstory.news.share;

import android.graphics.drawable.Drawable;

/** An item of the quick grid. Without a link it copies the content's URL. */
public class QuickItem {

    /**
     * textColor and background are resource ids; TargetView.bind resolves them through ThemeUtils.
     */
    final int textColor;
    final int background;
    final Drawable icon;
    final String text;
    /**
     * Null for items made with the four-argument constructor.
     */
    private final TargetLink link;

    public QuickItem(int textColor, int background, Drawable icon, String text) {
        this(textColor, background, icon, text, null);
    }

    public QuickItem(int textColor, int background, Drawable icon, String text, TargetLink link) {
        this.textColor = textColor;
        this.background = background;
        this.icon = icon;
        this.text = text;
        this.link = link;
    }

    public TargetLink getLink() {
        return link;
    }
}
