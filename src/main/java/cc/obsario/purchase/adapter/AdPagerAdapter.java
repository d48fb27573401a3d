/*
 * Pages supplier names through a ViewPager, keeping one TextView per supplier in an array so the
 * object handed to the pager is the same view across instantiateItem, getItemPosition and
 * destroyItem. setData must run before any paging or setBackground call, because it builds that
 * array, which starts out null. setBackground marks one page as selected by swapping background
 * drawables and records the index, so pages built later by instantiateItem show the same state. A
 * tap on a page passes that page's supplier to an optional listener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Supplier;

import java.util.ArrayList;
import java.util.List;

public class AdPagerAdapter extends PagerAdapter {

    /**
     * Starts empty so getCount returns 0 before setData; setData replaces it with the caller's
     * list itself.
     */
    private List<Supplier> list = new ArrayList<>(0);
    /**
     * Holds one view per list entry at the same index; rebuilt as a whole by each setData call.
     */
    private TextView[] mViews;
    private Context mContext;
    /**
     * Index of the highlighted page, read by instantiateItem when a page is built.
     */
    private int selectPosition = 0;
    private OnItemClickListener onItemClickListener;

    public AdPagerAdapter(Context context) {
        this.mContext = context;
    }

    public interface OnItemClickListener {
        void onItemClick(Supplier bean);
    }

    /**
     * Creates bare views only; text, styling and the click handler are applied in instantiateItem.
     * The old views are dropped, so getItemPosition reports them as POSITION_NONE and the pager
     * rebuilds every page.
     */
    public void setData(List<Supplier> data) {
        list = data;
        mViews = new TextView[list.size()];
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(mContext);
            mViews[i] = textView;
        }
        notifyDataSetChanged();
    }

    /**
     * Gives every other view icon_09 and the chosen one icon_05; with 3 views and position 1,
     * views 0 and 2 get icon_09 and view 1 gets icon_05.
     */
    public void setBackground(int position) {
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null && i != position) {
                mViews[i].setBackgroundResource(R.drawable.icon_09);
            }
        }
        // Skips the highlight for an index past the end, but still records it as selected.
        if (position <= mViews.length - 1) {
            mViews[position].setBackgroundResource(R.drawable.icon_05);
        }
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        TextView textView = mViews[position];
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setText(list.get(position).getSupplierName());
        textView.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
        int padding = (int) mContext.getResources().getDimension(R.dimen.DIP_12);
        textView.setPadding(padding, padding, padding, padding);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.supplier_recommend);
        // Scales the icon to 1.5 times its minimum width as a square, e.g. 40 becomes 60 by 60;
        // setCompoundDrawables draws nothing without bounds.
        int size = (int) (drawable.getMinimumWidth() * 1.5);
        drawable.setBounds(0, 0, size, size);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(padding);
        textView.setGravity(Gravity.CENTER);

        // The listener is read at click time, so one set after the page was built still receives
        // taps.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(list.get(position));
                }
            }
        });
        mViews[position].setBackgroundResource(position == selectPosition ? R.drawable.icon_05 : R.drawable.icon_09);
        container.addView(mViews[position]);
        return mViews[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Views still in the array keep their page; any other view comes from before the last
        // setData and is removed.
        return indexView((View) object) == -1 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * Returns the array index of the view, or -1 when it is not there.
     */
    public int indexView(View view) {
        for (int i = 0; i < mViews.length; i++) {
            if (mViews[i] != null && mViews[i].equals(view)) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }
}
