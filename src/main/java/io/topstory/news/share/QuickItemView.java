/*
 * Draws exactly like TargetView; the subclass adds only a distinct type.
 */
package io.topstory.news.share;

import android.content.Context;

/** A cell of the quick grid; ShareDialog tells it from the app grid's cells by its class. */
public class QuickItemView extends TargetView {

    public QuickItemView(Context context) {
        super(context);
    }
}
