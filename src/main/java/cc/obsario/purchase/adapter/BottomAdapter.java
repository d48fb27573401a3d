/*
 * Feeds Submis options into a ListView for the bottom popup, inflating list_item_bottom rows and
 * showing each option's getSubmisText; data arrives through the inherited setData.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Submis;

/**
 * Option list of the bottom popup; each row shows one option's text.
 */
public class BottomAdapter extends ListBaseAdapter<Submis> {

    public BottomAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Reuses a recycled row when one is given; the root of list_item_bottom must be a
        // TextView, because the row is cast to one directly.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_bottom, viewGroup, false);
        }
        ((TextView) view).setText(list.get(position).getSubmisText());
        return view;
    }
}
