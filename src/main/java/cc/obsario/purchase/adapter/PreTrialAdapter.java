/*
 * Lists pre-qualification results: each row shows the notice name, company, pass result and
 * enrollment end date, with part of each label recolored, plus two text buttons. The left button
 * always reads see_detail; the right reads accept while status is 0 and accepted otherwise. Both
 * clicks forward the notice id, status and bound position to the listener, leaving any action to
 * the caller.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PreTrial;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * Pre-qualification result list: left button views details, right button confirms the result
 * (status 0 is unconfirmed).
 */
public class PreTrialAdapter extends easyRegularAdapter<PreTrial, PreTrialAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private int type;

    public PreTrialAdapter(int type) {
        // Starts from an empty array of items.
        super(new PreTrial[]{});
        this.type = type;
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // withBindHolder formats every label with mContext, which is taken from the first normal
        // item view created.
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final PreTrial data, final int position) {
        holder.name.setText(data.getNoticeName());
        String string = mContext.getString(R.string.inquiry_purchase_company_name, data.getCompName());
        // changeTextColor is given start 6 and end string.length(); the start is fixed for all
        // three labels while the end is recomputed for each formatted string.
        holder.companyName.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        // getIspass() equal to 1 renders yes; any other value, including 0, renders no.
        string = mContext.getString(R.string.pretrial_is_pass, mContext.getString(data.getIspass() == 1 ? R.string.yes : R.string.no));
        holder.isPass.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.enroll_end_date, data.getEnddate());
        // Unlike the two labels above, the end date is colored with colorPrimary.
        holder.endDate.setText(StringUtil.changeTextColor(mContext, string, R.color.colorPrimary, 6, string.length()));

        holder.left.setText(R.string.see_detail);
        // Any non-zero status, not just 1, shows the accepted label.
        holder.right.setText(data.getStatus() == 0 ? R.string.accept : R.string.accepted);
        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLeftClick(data.getNoticeId(), data.getStatus(), position);
                }
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right clicks are forwarded whatever the status, with the position captured at
                // bind, so the listener decides what an already accepted row does.
                if (onItemClickListener != null) {
                    onItemClickListener.onRightClick(data.getNoticeId(), data.getStatus(), position);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_pre_trial;
    }

    public interface OnItemClickListener {
        void onLeftClick(String id, int status, int position);

        void onRightClick(String id, int status, int position);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.is_pass)
        TextView isPass;
        @BindView(R.id.end_date)
        TextView endDate;
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.right)
        TextView right;

        public ViewHolder(View itemView, boolean isItemView) {
            super(itemView);
            // Only normal rows are bound; footer views are wrapped without lookups.
            if (isItemView)
                ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
