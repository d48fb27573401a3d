/*
 * Fills a list with one timeline row per approval step. Each row shows who approved, when, what
 * they wrote, an optional signature image and a button that opens the dialer with the approver's
 * phone number. getView reuses a row through the ViewHolder kept in the view's tag, then draws the
 * timeline connector from the row's position in the shared list.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Approved;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.view.TimeAxisView;

import com.bumptech.glide.Glide;

public class AuditProcessAdapter extends ListBaseAdapter<Approved> {
    private Context mContext;

    public AuditProcessAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated and bound only when no recycled view is offered. Otherwise the holder
        // stored in the tag is reused, so each branch below must reset every view it touches.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_audit_process, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Approved data = list.get(i);
        // The connector above the dot is hidden on the first row and the one below on the last
        // row, so a one-item list shows a lone dot.
        holder.mTimeTv.setTopVisible(i == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mTimeTv.setBottomVisible(i == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.mTimeTv.setOvalColor(i == 0 ? true : false);
        holder.mTimeTv.setOvalColor(i == 0 ? R.drawable.icon_notice_round_top : R.drawable.icon_notice_round);

        // 时间部分在上，日期部分（前10位）在下
        holder.mDateTv.setText(TextUtils.isEmpty(data.getApprovedTime()) ? "" : data.getApprovedTime().substring(10, data.getApprovedTime().length()) + "\n" + data.getApprovedTime().substring(0, 10));
        holder.mNameTv.setText(data.getApprovedUserName());
        holder.mContentTv.setText(data.getContent());
        // The signature is shown only when the first attachment has both a path and a name.
        // Otherwise both views are hidden so a recycled row keeps no stale signature.
        if (data.getFileUrls() == null || data.getFileUrls().size() == 0 || ((Attachment) data.getFileUrls().get(0)).getPath() == null || ((Attachment) data.getFileUrls().get(0)).getName() == null) {
            holder.mTextSignature.setVisibility(View.GONE);
            holder.mImageSignature.setVisibility(View.GONE);
        } else {
            holder.mTextSignature.setVisibility(View.VISIBLE);
            holder.mImageSignature.setVisibility(View.VISIBLE);
            holder.mTextSignature.setText("签名:");
            // The attachment path is appended to a fixed host and loaded as a bitmap.
            Glide.with(mContext).load("http://portal.example" + ((Attachment) data.getFileUrls().get(0)).getPath()).asBitmap().into(holder.mImageSignature);
        }
        holder.mCallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills the number into the dialer. The new-task flag lets the
                // start succeed when the adapter's context is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.date)
        TextView mDateTv;
        @BindView(R.id.time)
        TimeAxisView mTimeTv;
        @BindView(R.id.name)
        TextView mNameTv;
        @BindView(R.id.content)
        TextView mContentTv;
        @BindView(R.id.call)
        ImageView mCallIv;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.image_signature)
        ImageView mImageSignature;
        @BindView(R.id.text_signature)
        TextView mTextSignature;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
