/*
 * Lists file attachments with an icon, a name, a readable size and a trailing arrow that turns
 * into a delete button in edit mode. The isEC flag, fixed at construction, chooses whether the
 * icon is looked up by file name or by path. setEditable switches edit mode and redraws all rows.
 * Row taps go to the listener with that row's download view, and arrow taps in edit mode report
 * the position to delete.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.DownloadPercentView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends easyRegularAdapter<Attachment, AttachmentAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    private Context context;
    private boolean isEC;

    private boolean isEdit;

    public AttachmentAdapter(boolean isEC) {
        super(new ArrayList<Attachment>(0));
        this.isEC = isEC;
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public boolean isEditable() {
        return isEdit;
    }

    /**
     * Appends to the current list rather than replacing it; a null list is ignored and nothing is
     * redrawn.
     */
    public void setList(ArrayList<Attachment> data) {
        if (data != null) {
            source.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setList(List<Attachment> data) {
        if (data != null) {
            source.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return source == null ? 0 : source.size();
    }

    /**
     * The entry is read before removal, and a null entry leaves the list and display unchanged.
     */
    public void removeIndex(int index) {
        if (source.get(index) != null) {
            source.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public Attachment getItem(int position) {
        return source.get(position);
    }


    @Override
    protected ViewHolder newViewHolder(View view) {
        // The first item view's context is kept for the unit strings read in withBindHolder.
        if (context == null) {
            this.context = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final Attachment data, final int position) {
        holder.icon.setImageResource(OSUtil.getIcon(isEC ? data.getName() : data.getPath()));
        holder.name.setText(data.getName());
        holder.arrow.setImageResource(isEdit ? R.drawable.icon_entrol_delete : R.drawable.ic_arrow_right_grey_500_24dp);
        // The last row hides its divider; GONE also removes the divider's space.
        holder.divider.setVisibility(source.size() - 1 == position ? View.GONE : View.VISIBLE);
        // Sizes are byte counts: 2048 gives 2 and the KB unit, while 204800 gives 200, which
        // reaches 100 and is divided again to about 0.195 before formatting. An empty or
        // non-numeric size is shown as given.
        if (!TextUtils.isEmpty(data.getFileSize()) && MatchUtil.isNumeric(data.getFileSize())) {
            double fileSize = (Double.parseDouble(data.getFileSize())) / 1024;
            // sizes of 100 KB and more are shown in MB
            boolean isMb = fileSize >= 100;
            if (isMb) fileSize = fileSize / 1024;
            holder.size.setText(Util.dataFormat2(fileSize) + context.getString(isMb ? R.string.mb : R.string.kb));
        } else holder.size.setText(data.getFileSize());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows without a path ignore taps; otherwise the attachment is passed along with
                // this row's DownloadPercentView.
                if (mOnItemClickListener != null && !TextUtils.isEmpty(data.getPath())) {
                    mOnItemClickListener.onItemClick(data, holder.mDown);
                }
            }
        });
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Arrow taps report a deletion only in edit mode. The listener receives the bound
                // position, and the adapter does not remove the entry itself; removeIndex does
                // that.
                if (mOnItemClickListener != null && isEdit) {
                    mOnItemClickListener.onDelete(position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_attachment_mail;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView  name;
        @BindView(R.id.size)
        TextView  size;
        @BindView(R.id.down_view)
        DownloadPercentView mDown;
        @BindView(R.id.arrow)
        ImageView arrow;

        ViewHolder(View view, boolean isItem) {
            // Header and footer holders are not bound, so their fields stay null.
            super(view);
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }
}
