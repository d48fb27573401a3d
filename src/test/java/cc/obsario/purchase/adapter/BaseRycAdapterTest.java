package cc.obsario.purchase.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The outer order lists (delivery notice, arrival) put a header first and a footer last, and
 * bind each order row by its index in the data.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseRycAdapterTest {

    @Test
    public void ordersSitBetweenTheHeaderAndTheFooter() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new FrameLayout.LayoutParams(600, 2000));
        Orders adapter = new Orders();
        adapter.setDataLists(Arrays.asList("订单一", "订单二", "订单三"));
        TextView header = new TextView(activity);
        header.setText("收货信息");
        TextView footer = new TextView(activity);
        footer.setText("合计");
        adapter.addFooterView(footer);
        adapter.addHeaderView(header);
        list.setAdapter(adapter);
        shadowOf(getMainLooper()).idle();

        assertEquals(5, adapter.getItemCount());
        assertEquals("收货信息\n订单一\n订单二\n订单三\n合计\n", Host.text(activity));
        assertEquals(600, list.getChildAt(0).getWidth());
    }

    static class Orders extends BaseRycAdapter<Orders.ViewHolder, String> {

        @Override
        void onBindViewData(ViewHolder holder, int position) {
            holder.title.setText(dataLists.get(position));
        }

        @Override
        public int getLayoutResId() {
            return R.layout.list_item_title;
        }

        class ViewHolder extends BaseViewHolder {
            TextView title;

            public ViewHolder(View view) {
                super(view);
            }

            @Override
            void initItemView(View view) {
                title = (TextView) view.findViewById(R.id.title);
            }
        }
    }
}
