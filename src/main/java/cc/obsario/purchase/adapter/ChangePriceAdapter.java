/*
 * Builds each row of a change-price list: package name, start and end dates, and a horizontal
 * pager of suppliers below them. Rows are reused through the holder stored as the view's tag, and
 * each holder owns one AdPagerAdapter that is refilled with the row's supplier list on every bind.
 * The pager gets side margins, a page gap and MyPageTransformer, and passes each selected page
 * index to the pager adapter's setBackground. Tapping a supplier opens SupplierDetailActivity with
 * that supplier's code under the extra "key".
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.ChangePriceList;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.util.StringUtil;

public class ChangePriceAdapter extends ListBaseAdapter<ChangePriceList> {
    public ChangePriceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_change_price, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first 10 characters of the end time are shown; the string must be at least that
        // long or substring throws.
        String string = context.getString(R.string.change_price_end_time, list.get(position).getEndTime().substring(0, 10));
        // Recolors from index 6 to the end of the text, leaving the first six characters
        // unchanged.
        CharSequence sp = StringUtil.changeTextColor(context, string, R.color.textColor, 6, string.length());
        holder.endTime.setText(sp);
        string = context.getString(R.string.change_price_start_time, list.get(position).getStartTime().substring(0, 10));
        sp = StringUtil.changeTextColor(context, string, R.color.textColor, 6, string.length());
        holder.startTime.setText(sp);
        string = context.getString(R.string.change_price_package_name, list.get(position).getBidpackName());
        sp = StringUtil.changeTextColor(context, string, R.color.textColor, 6, string.length());
        holder.packageName.setText(sp);

        // The holder's single pager adapter is reattached and refilled on every bind, so a reused
        // row shows the current item's suppliers.
        holder.mViewPager.setAdapter(holder.mAdapter);
        holder.mAdapter.setData(list.get(position).getList());
        // Resets the background index to the first page for the newly set data.
        holder.mAdapter.setBackground(0);
        holder.mAdapter.setOnItemClickListener(new AdPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Supplier supplier) {
                Intent intent = new Intent(context, SupplierDetailActivity.class);
                intent.putExtra("key", supplier.getSupplierCode());
                context.startActivity(intent);
            }
        });
        DisplayMetrics dm = parent.getContext().getResources().getDisplayMetrics();
        // Each side margin is a quarter of the screen width; on a 1080-pixel-wide screen, with is
        // 540 and both margins are 270 pixels.
        int with = dm.widthPixels / 2;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.mViewPager.getLayoutParams();
        lp.leftMargin = lp.rightMargin = with / 2;
        holder.mViewPager.setLayoutParams(lp);
        holder.mViewPager.setPageMargin(40);   //设置page间间距
        // ViewPager keeps up to three pages on each side of the current one built.
        holder.mViewPager.setOffscreenPageLimit(3);
        holder.mViewPager.setPageTransformer(true, new MyPageTransformer());
        // The anonymous listener can only capture a final or effectively final variable, and
        // holder is assigned in two branches above.
        final ViewHolder finalHolder = holder;
        holder.mViewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                finalHolder.mAdapter.setBackground(position);
            }
        });
        ((ViewGroup) holder.mViewPager.getParent()).setOnTouchListener(new MyOnTouchListener(holder.mViewPager, holder.mAdapter));

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.package_name)
        TextView packageName;
        @BindView(R.id.start_time)
        TextView startTime;
        @BindView(R.id.end_time)
        TextView endTime;
        @BindView(R.id.viewpager)
        ViewPager mViewPager;

        AdPagerAdapter mAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Each holder creates its pager adapter once, from the row view's context, and reuses
            // it for every item shown in that row.
            mAdapter = new AdPagerAdapter(view.getContext());
        }
    }
}
