/*
 * Fills a timeline list of clarifications, one row per MyClarification, reusing row views through
 * the holder kept as each view's tag. Each row's type decides its look: type 0 uses the round
 * notice icon, the questions title and the visa_supplier color; any other type uses the red icon,
 * the clarification title and the primary color. Every bind also builds a fresh vertical list of
 * the row's attachments with scrolling turned off.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MyClarification;
import cc.obsario.purchase.view.MyLayoutManager;
import cc.obsario.purchase.view.TimeAxisView;

public class ClarificationAdapter extends ListBaseAdapter<MyClarification> {

    public ClarificationAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_clarfication, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyClarification clarification = list.get(position);
        holder.mTimeTv.setOvalColor(clarification.getType() == 0 ? R.drawable.icon_notice_round : R.drawable.icon_notice_round_red);
        // The axis above the dot is hidden on the first row and the one below on the last row; a
        // single-row list hides both.
        holder.mTimeTv.setTopVisible(position == 0 ? View.INVISIBLE : View.VISIBLE);
        holder.mTimeTv.setBottomVisible(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        // An empty or null date gives an empty label; otherwise the characters from index 10 to
        // two before the end go on the first line and the first 10 on the second. A 19-character
        // date shows characters 10 to 16 above characters 0 to 9.
        holder.mDateTv.setText(TextUtils.isEmpty(clarification.getDate()) ? "" :
                clarification.getDate().substring(10, clarification.getDate().length() - 2) + "\n" +
                        clarification.getDate().substring(0, 10));

        // A new layout manager and attachment adapter are built on every bind, so a reused row
        // keeps nothing from the attachments it showed before.
        MyLayoutManager layoutManager = new MyLayoutManager(context);
        layoutManager.setOrientation(MyLayoutManager.VERTICAL);
        layoutManager.setScrollEnabled(false);
        holder.mListRV.setLayoutManager(layoutManager);
        AttachmentAdapter adapter = new AttachmentAdapter(true);
        adapter.setOnItemClickListener(new AttachmentOnItemClickListener(context, true));
        holder.mListRV.setAdapter(adapter);
        adapter.setData(clarification.getList());

        // Title text and color follow the same type test as the timeline dot, with type 0 taking
        // the questions variant.
        holder.mTitleTV.setText(clarification.getType() == 0 ? R.string.clarification_questions : R.string.clarification);
        holder.mTitleTV.setTextColor(ContextCompat.getColor(context, clarification.getType() == 0
                ? R.color.visa_supplier : R.color.colorPrimary));

        holder.mContentTv.setText(clarification.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.date)
        TextView mDateTv;
        @BindView(R.id.time)
        TimeAxisView mTimeTv;
        @BindView(R.id.title)
        TextView mTitleTV;
        @BindView(R.id.content)
        TextView mContentTv;
        @BindView(R.id.root_view)
        RelativeLayout rootView;
        @BindView(R.id.list)
        RecyclerView mListRV;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
