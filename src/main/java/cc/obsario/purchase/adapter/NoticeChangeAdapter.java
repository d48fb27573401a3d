/*
 * Renders NoticeChange items as a vertical timeline in a list adapter, using the context and list
 * inherited from ListBaseAdapter. Each row reuses its holder through the view tag and hides the
 * line above the first item and below the last. The first item also gets its own dot drawable and
 * extra top margin. The change date is split into a time line and a date line, and the title
 * follows the item type.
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
import cc.obsario.purchase.model.NoticeChange;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.view.TimeAxisView;

public class NoticeChangeAdapter extends ListBaseAdapter<NoticeChange> {


    public NoticeChangeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when there is no row to recycle, and stores the holder as the tag so later
        // calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_notice_change, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else holder = (ViewHolder) view.getTag();
        NoticeChange data = list.get(position);
        // With a single item both the top and bottom lines are hidden.
        holder.mTimeTv.setTopVisible(position==0?View.INVISIBLE:View.VISIBLE);
        holder.mTimeTv.setBottomVisible(position==list.size()-1?View.INVISIBLE:View.VISIBLE);
        holder.mTimeTv.setOvalColor(position==0?R.drawable.icon_notice_round_top:R.drawable.icon_notice_round);
        // New params on every call, so a recycled row does not keep the first row's extra top
        // margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(DisplayUtil.dp2px(context,110),position==0? DisplayUtil.dp2px(context,5):0,0,0);
        holder.mTitleTV.setLayoutParams(layoutParams);
        // For a 19-character value, characters 10 to 16 become the first line and characters 0 to
        // 9 the second. A non-empty value shorter than 12 characters makes substring throw.
        holder.mDateTv.setText(TextUtils.isEmpty(data.getChangedate())?"":
        data.getChangedate().substring(10,data.getChangedate().length()-2)+"\n"+data.getChangedate().substring(0,10));
        // Type 1 gets the notice_time title; every other type gets notice_content.
        if (data.getType()==1)
            holder.mTitleTV.setText(R.string.notice_time);
        else holder.mTitleTV.setText(R.string.notice_content);
        holder.mContentTv.setText(data.getContent());
        holder.mContentTv.setMaxLines(4);
        return view;
    }

    static class ViewHolder{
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

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
