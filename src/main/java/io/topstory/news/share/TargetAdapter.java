/*
 * Adapter for the app grid: one TargetView per ShareTarget, all with the same text colour and
 * background resources.
 */
package io.topstory.news.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class TargetAdapter extends ArrayAdapter<ShareTarget> {

    /**
     * Kept so getTargets returns the list the adapter was built on.
     */
    private final List<ShareTarget> targets;
    private final int textColor;
    private final int background;

    public TargetAdapter(Context context, List<ShareTarget> targets, int textColor, int background) {
        super(context, 0, targets);
        this.targets = targets;
        this.textColor = textColor;
        this.background = background;
    }

    public List<ShareTarget> getTargets() {
        return targets;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused, and setTarget rebinds its target, icon, label and colours.
        TargetView view = convertView != null ? (TargetView) convertView : new TargetView(getContext());
        view.setTarget(getItem(position), textColor, background);
        return view;
    }
}
