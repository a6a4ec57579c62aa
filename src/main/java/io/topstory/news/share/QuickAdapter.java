/*
 * Adapter for the quick grid that draws each QuickItem as a QuickItemView cell.
 */
package io.topstory.news.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class QuickAdapter extends ArrayAdapter<QuickItem> {

    public QuickAdapter(Context context, List<QuickItem> items) {
        // Resource id 0 because getView builds its own views.
        super(context, 0, items);
    }

    public QuickItem getQuickItem(int position) {
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is cast to QuickItemView, since this adapter makes no other kind.
        QuickItemView view =
                convertView != null ? (QuickItemView) convertView : new QuickItemView(getContext());
        QuickItem item = getItem(position);
        view.bind(item.icon, item.text, item.textColor, item.background);
        return view;
    }
}
