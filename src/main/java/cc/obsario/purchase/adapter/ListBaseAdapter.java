/*
 * Base for ListView adapters that hold a list of T and a Context. Count, item and id come from the
 * list, and getView is left to subclasses, which read the protected context and list fields.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base ListView adapter; subclasses implement getView using context and list.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;
    /**
     * Starts as an empty list so getCount works before setData is called.
     */
    protected List<T> list = new ArrayList<>(0);

    public ListBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all data and refreshes; null counts as empty.
     */
    public void setData(List<T> data) {
        // Keeps the caller's list itself, so later changes to it from outside appear only after
        // another notifyDataSetChanged.
        list = data == null ? new ArrayList<T>(0) : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids do not stay stable when the data changes.
        return position;
    }
}
