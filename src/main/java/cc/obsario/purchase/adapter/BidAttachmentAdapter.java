/*
 * Lists the attachment slots of a bid in a RecyclerView. Each slot shows either an upload button
 * or the attached file with its icon, name and size. The list starts empty and is filled through
 * the base adapter's source. setItem and removeIndex change one slot in place and refresh the
 * whole list. Clicks go to a single OnItemClickListener, and setEditable switches rows between
 * view mode and edit mode.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.BidAttachment;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.DownloadPercentView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价附件适配器
 */

public class BidAttachmentAdapter extends easyRegularAdapter<BidAttachment, BidAttachmentAdapter.ViewHolder> {
    private Context context;
    private boolean isEC;//为true时按文件名取图标，否则按路径

    /**
     * In edit mode the slot header is enabled for uploads and the arrow becomes a delete control.
     */
    private boolean isEdit;
    private OnItemClickListener mOnItemClickListener;

    public BidAttachmentAdapter(boolean isEC) {
        super(new ArrayList<BidAttachment>(0));
        this.isEC = isEC;
    }

    @Override
    public List<BidAttachment> getList() {
        return source;
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Copies fid, size, name and path from an uploaded attachment into the slot, and the slot
     * keeps its own type. A null slot is skipped, but the list is still refreshed.
     */
    public void setItem(int selectPosition, Attachment attachment) {
        BidAttachment bidAttachment = source.get(selectPosition);
        if (bidAttachment != null) {
            bidAttachment.setFid(attachment.getFid());
            bidAttachment.setFileSize(attachment.getFileSize());
            bidAttachment.setName(attachment.getName());
            bidAttachment.setPath(attachment.getPath());
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing only the fid empties the slot: on rebind, an empty fid hides the file layout and
     * shows the upload icon again.
     */
    public void removeIndex(int selectPosition) {
        if (source.get(selectPosition) != null) {
            source.get(selectPosition).setFid(null);
            notifyDataSetChanged();
        }
    }

    @Override
    public BidAttachment getItem(int position) {
        return source.get(position);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // The context is taken from the first normal row and kept, because size formatting needs
        // it for the unit strings.
        if (context == null)
            context = view.getContext();
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        // Header and footer holders skip binding, so their view fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final BidAttachment data, final int position) {
        holder.mTitle.setText(data.getTypeName());
        holder.icon.setImageResource(OSUtil.getIcon(isEC ? data.getName() : data.getPath()));
        holder.name.setText(data.getName());
        holder.arrow.setImageResource(isEdit ? R.drawable.icon_entrol_delete : R.drawable.ic_arrow_right_grey_500_24dp);
        holder.divider.setVisibility(View.GONE);

        // The fid decides which of the two views shows, and the other is hidden explicitly because
        // rows are recycled.
        holder.attachLayout.setVisibility(TextUtils.isEmpty(data.getFid()) ? View.GONE : View.VISIBLE);
        holder.mUpload.setVisibility(TextUtils.isEmpty(data.getFid()) ? View.VISIBLE : View.GONE);

        // A numeric size in a filled slot is taken as bytes and shown in KB, or in MB once it
        // reaches 100 KB. For example, 51200 gives 50 KB, while 204800 gives 200 KB and becomes
        // about 0.195 MB. Any other value is shown as stored.
        if (!TextUtils.isEmpty(data.getFileSize()) && MatchUtil.isNumeric(data.getFileSize()) && !TextUtils.isEmpty(data.getFid())) {
            double formatSize = Double.parseDouble(data.getFileSize()) / 1024;
            boolean isMb = formatSize >= 100;
            if (isMb) formatSize = formatSize / 1024;
            String sizeStr = Util.dataFormat2(formatSize) + context.getString(isMb ? R.string.mb : R.string.kb);
            holder.size.setText(sizeStr);
        } else holder.size.setText(data.getFileSize());

        holder.attachHeaderRL.setEnabled(isEdit);
        // Sends the slot's type ID and position for an upload. It fires only in edit mode, because
        // a disabled header does not deliver clicks.
        holder.attachHeaderRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onUpLoad(data.getTypeId(), position);
                }
            }
        });
        holder.attachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data, holder.mDown);
                }
            }
        });
        holder.arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete callback fires only in edit mode, with the position and the fid of
                // the file to remove.
                if (mOnItemClickListener != null && isEdit)
                    mOnItemClickListener.onDelete(position, data.getFid());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * The open callback also receives the row's progress view.
     */
    public interface OnItemClickListener {
        void onItemClick(Attachment attachment, DownloadPercentView view);

        void onUpLoad(String typeId, int position);

        void onDelete(int position, String fid);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_quote_attachment;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.size)
        TextView size;
        @BindView(R.id.text)
        TextView mTitle;
        @BindView(R.id.upload)
        ImageView mUpload;
        @BindView(R.id.attach)
        RelativeLayout attachLayout;
        @BindView(R.id.down_view)
        DownloadPercentView mDown;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.attach_header)
        RelativeLayout attachHeaderRL;

        ViewHolder(View view, boolean isBind) {
            super(view);
            if (isBind) ButterKnife.bind(this, view);
        }
    }
}
