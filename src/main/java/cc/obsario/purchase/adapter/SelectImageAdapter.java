/*
 * Shows local images and lets the user toggle selection on up to nine of them. Tapping a row flips
 * the Image's checked flag, adjusts a running count of selected images, redraws that row and tells
 * the optional listener. getImages then collects the paths of all checked items. setList replaces
 * the backing list wholesale.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Image;
import cc.obsario.purchase.util.ToastUtil;

import com.bumptech.glide.Glide;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends easyRegularAdapter<Image, SelectImageAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Counts selections made through taps; setList neither resets nor recounts it.
     */
    private int count = 0;

    public SelectImageAdapter() {
        super(new Image[0]);
    }

    public void setList(List<Image> list) {
        source = list;
        notifyDataSetChanged();
    }

    public ArrayList<String> getImages() {
        ArrayList<String> paths = new ArrayList<>(0);
        // Returns an empty list when there is no source; paths follow the list order.
        if (source != null) {
            for (Image data : source) {
                if (data.isChecked()) {
                    paths.add(data.getPath());
                }
            }
        }
        return paths;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_select_image;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // The context taken from the first row view is reused by Glide and by the toast.
        if (context == null) {
            context = view.getContext();
        }
        return new ViewHolder(view);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Image data, final int position) {
        holder.checkbox.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
        // The checkbox only shows state; clicks go to the row view instead.
        holder.checkbox.setClickable(false);
        // thumbnail(0.1f) shows a tenth-size preview until the full image has loaded.
        Glide.with(context).load(new File(data.getPath())).thumbnail(0.1f).into(holder.image);

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once nine images are selected, tapping an unchecked image shows a toast and
                // changes nothing, while tapping a checked one still deselects it.
                if (!data.isChecked() && count >= 9) {
                    ToastUtil.showShort(context, "最多选择9张", Gravity.CENTER);
                } else {
                    data.setChecked(!data.isChecked());
                    if (data.isChecked()) {
                        count++;
                    } else {
                        count--;
                    }
                    // Rebinding the row updates the checkbox visibility to the new state.
                    notifyItemChanged(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.checkbox)
        CheckBox checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
