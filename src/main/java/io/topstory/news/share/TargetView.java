/*
 * Centred, padded text view that shows an icon above a label. bind styles it from resource ids,
 * and setTarget also keeps the ShareTarget so getTarget can return it.
 */
package io.topstory.news.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import io.topstory.news.theme.ThemeUtils;

public class TargetView extends TextView {

    private ShareTarget target;

    public TargetView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 8dp converted to pixels; for example, density 2 gives 16.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    void bind(Drawable icon, String label, int textColor, int background) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // setCompoundDrawables draws with the bounds already set, so the icon is sized here as a
        // 48dp square.
        icon.setBounds(0, 0, size, size);
        // Only the top slot is used, which places the icon above the text.
        setCompoundDrawables(null, icon, null, null);
        setText(label);
        setTextColor(ThemeUtils.getColorStateList(getContext(), textColor));
        setBackgroundDrawable(ThemeUtils.getDrawable(getContext(), background));
    }

    void setTarget(ShareTarget target, int textColor, int background) {
        this.target = target;
        bind(target.getIcon(), target.getLabel(), textColor, background);
    }

    public ShareTarget getTarget() {
        return target;
    }
}
