/*
 * Shows approval records as a vertical timeline, reusing convert views through a holder stored in
 * the view's tag. The first record gets the highlighted dot and hides the line above it, and the
 * last hides the line below it. Result and approver lines are built from string resources and
 * partly recolored.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Approved;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.TimeAxisView;

public class AuditOpinionAdapter extends ListBaseAdapter<Approved> {

    public AuditOpinionAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_audit_opinion, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Approved data = list.get(position);
        // A missing result becomes an empty string; the range 0 to 6 and the visa_supplier color
        // are also used for the name line, so both lines are styled the same way.
        String resultFormat = context.getString(R.string.audit_result, TextUtils.isEmpty(data.getResult()) ? "" : data.getResult());
        holder.result.setText(StringUtil.changeTextColor(context, resultFormat, R.color.visa_supplier, 0, 6));
        holder.mTimeTv.setTopVisible(position == 0 ? View.INVISIBLE : View.VISIBLE);//线的隐藏方式
        // With a single record, the lines above and below are both hidden.
        holder.mTimeTv.setBottomVisible(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.mTimeTv.setOvalColor(position == 0);//小圆点的颜色
        holder.mTimeTv.setOvalColor(position == 0 ? R.drawable.icon_notice_round_top : R.drawable.icon_notice_round);  //小圆点的颜色图片
        // Puts the part from index 10 onward on the first line and the first ten characters below
        // it; for example, a 19-character value splits into 9 and 10. The value must be at least
        // ten characters long.
        holder.mDateTv.setText(TextUtils.isEmpty(data.getApprovedTime()) ? "" : data.getApprovedTime().substring(10, data.getApprovedTime().length()) + "\n" +
                data.getApprovedTime().substring(0, 10));
        String nameFormat = context.getString(R.string.audit_person, data.getApprovedUserName());
        holder.mNameTv.setText(StringUtil.changeTextColor(context, nameFormat, R.color.visa_supplier, 0, 6));
        holder.mContentTv.setText(data.getContent());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.date) TextView mDateTv;
        @BindView(R.id.time) TimeAxisView mTimeTv;
        @BindView(R.id.name) TextView mNameTv;
        @BindView(R.id.content) TextView mContentTv;
        @BindView(R.id.result) TextView result;
        @BindView(R.id.root_view) RelativeLayout rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
