/*
 * Shows a list of Archives rows, each with a thumbnail and the archive's code text, and reports a
 * click on a row to one listener. The base adapter starts with an empty list and is filled by the
 * caller. It asks for item, header and footer holders, and only item holders have their views
 * bound. The thumbnail URL is built from the logged-in user's image base path.
 */
package cc.obsario.purchase.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Archives;
import cc.obsario.purchase.model.User;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Supplier archives: each cell shows one archive's thumbnail and name. A click opens the archive.
 */
public class SupplierRecordAdapter extends easyRegularAdapter<Archives, SupplierRecordAdapter.ViewHolder> {
    /**
     * There is one listener, and it may be null. Clicks are ignored until setOnItemClickLister is
     * called.
     */
    private OnItemClickLister mOnItemClickLister;

    public SupplierRecordAdapter() {
        super(new ArrayList<Archives>(0));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier_record;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Passing true binds the picture and name views. withBindHolder relies on this, because it
        // only receives item holders.
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        // Header and footer holders skip view binding, so their picture and name stay null and
        // must not be touched.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Archives data, final int position) {
        // A null or empty code text is shown as an empty string, so a recycled cell never keeps
        // the previous row's name.
        holder.name.setText(TextUtils.isEmpty(data.getCodeText()) ? "" : data.getCodeText());
        // Thumbnail URL = the user's image base path + the archive's thumbnail path.
        User user = App.getInstance().getUser_2();
        if (!TextUtils.isEmpty(data.getLittleImg())) {
            holder.picture.setImageURI((user == null ? "" : user.getImgBasePath()) + data.getLittleImg());
        } else {
            // A null URI clears the image, so a recycled cell does not keep the previous row's
            // thumbnail.
            holder.picture.setImageURI((Uri) null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null) {
                    // The position passed here is the one captured when the row was bound, not
                    // read again at click time.
                    mOnItemClickLister.onItemClick(position, data);
                }
            }
        });
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        mOnItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void onItemClick(int position, Archives item);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only item rows have the picture and name views, so binding is limited to them.
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
