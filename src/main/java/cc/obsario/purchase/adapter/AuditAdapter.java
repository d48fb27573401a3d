/*
 * Shows audit records, each with a name, date, status, remark, a pass or fail stamp and a nested
 * list of its attachments. On every bind, withBindHolder fills the text fields and builds a fresh
 * non-scrolling vertical list with its own AttachmentAdapter, so nothing from a recycled row
 * carries over.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.EnrollInfo;
import cc.obsario.purchase.view.PercentTextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class AuditAdapter extends easyRegularAdapter<EnrollInfo, AuditAdapter.ViewHolder> {

    private Context context;

    public AuditAdapter() {
        super(new ArrayList<EnrollInfo>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // The first item view's context is kept for the nested layout manager and the attachment
        // click listener. It is set before any bind, because a holder is created before it is
        // bound.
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
    protected void withBindHolder(ViewHolder holder, final EnrollInfo data, int position) {
        holder.name.setText(data.getName());
        holder.date.setText(data.getEnrollDate());
        holder.status.setText(data.getStatus());
        holder.remark.setText(data.getRemark());
        // Only an isPass of exactly 1 shows the normal stamp; any other value, including 0, shows
        // the abnormal one.
        holder.mStampIV.setImageResource(data.getIsPass() == 1? R.drawable.normal_supplier : R.drawable.abnormal_supplier);
        // Vertical scrolling is turned off so the attachment list does not scroll inside the row.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.listRV.setLayoutManager(manager);
        // true makes attachment icons come from file names, and the same flag is also given to the
        // click listener.
        AttachmentAdapter adapter = new AttachmentAdapter(true);
        holder.listRV.setAdapter(adapter);
        adapter.setData(data.getList());
        adapter.setOnItemClickListener(new AttachmentOnItemClickListener(context, true));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_audit;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView          name;
        @BindView(R.id.date)
        PercentTextView   date;
        @BindView(R.id.status)
        PercentTextView   status;
        @BindView(R.id.remark)
        PercentTextView   remark;
        @BindView(R.id.attach)
        TextView          attach;
        @BindView(R.id.stamp)
        ImageView         mStampIV;
        @BindView(R.id.list)
        RecyclerView      listRV;

        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }
}
