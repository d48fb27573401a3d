/*
 * Backs a list of strings with rows inflated from list_item_aptitude_change. Binding only attaches
 * a click handler that passes the row's string to an optional listener; nothing from the string is
 * written into the row views.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class AptitudeChangeAdapter extends easyRegularAdapter<String, AptitudeChangeAdapter.ViewHolder> {

    public AptitudeChangeAdapter() {
        super(new ArrayList<String>());
    }

    private OnItemClickListener mOnItemClickListener;
    private Context context;

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Keeps the context of the first row created and reuses it afterwards.
        if (context == null) context = view.getContext();
        return new ViewHolder(view);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final String data, int position) {

        // The string is captured at bind time, so a recycled row reports the data it was last
        // bound to; the listener is looked up at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(String bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
            // Binds the holder's annotated view fields.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override protected int getNormalLayoutResId() {
        return R.layout.list_item_aptitude_change;
    }
}
