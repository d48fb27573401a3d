/*
 * Shows a project's price-change list. init reads the project id from the "key" extra, sets up the
 * ListView with an empty view and posts getChangePrice, whose response fills ChangePriceAdapter.
 * When the response has at least one entry, a labelled header TextView is added above the rows;
 * otherwise the list stays empty and the empty view shows. The layout is shared with the bid
 * details screen, and only the dividers and the top margin are adjusted here.
 */
package cc.obsario.purchase.activity;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ChangePriceAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.ChangePrice;

import rx.Subscriber;

/**
 * 调价表
 */
public class ChangePriceActivity extends BaseActivity {

    @BindView(R.id.back) ImageButton backIBtn;
    @BindView(R.id.title) TextView titleTV;
    @BindView(R.id.list) ListView listLV;
    @BindView(R.id.empty_view) RelativeLayout mEmptyView;

    private ChangePriceAdapter adapter;
    private String projectId;
    private Subscriber<ChangePrice> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bid_details;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.change_price_title);
        projectId = getIntent().getStringExtra("key");
        titleTV.setText(R.string.change_price_title);
        adapter = new ChangePriceAdapter(this);
        listLV.setDividerHeight(0);
        listLV.setDivider(null);
        listLV.setAdapter(adapter);
        // The cast requires the list's parent to be a LinearLayout, and any other parent type
        // throws ClassCastException. Only the top margin changes, to DIP_8.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) listLV.getLayoutParams();
        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.DIP_8), 0, 0);
        listLV.setLayoutParams(layoutParams);
        // The empty view shows while the adapter has no rows, both before the response arrives and
        // after an empty result.
        listLV.setEmptyView(mEmptyView);
        // Posting defers the request until after init returns.
        listLV.post(new Runnable() {
            @Override
            public void run() {
                getChangePrice();
            }
        });
    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * Stores the new subscriber in mSubscriber so onDestroy can pass it to clearSubscriber.
     */
    private void getChangePrice() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<ChangePrice>(this, true, true) {
            @Override
            public void onNext(ChangePrice changePrice) {
                super.onNext(changePrice);
                //第一个要加一个标签
                if (changePrice != null && !changePrice.getList().isEmpty()) {
                    TextView headerTV = new TextView(ChangePriceActivity.this);
                    headerTV.setText(getString(R.string.change_price));
                    Drawable drawable = ContextCompat.getDrawable(ChangePriceActivity.this,
                            R.drawable.label_left_line_shape);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are first
                    // set to its minimum size; without them it would have zero size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    headerTV.setCompoundDrawables(drawable, null, null, null);
                    headerTV.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.DIP_12));
                    // A header is added on each non-empty response; this screen makes a single
                    // request, so that happens once.
                    listLV.addHeaderView(headerTV);
                    adapter.setData(changePrice.getList());
                }
            }
        };
        HttpManager2.getInstance().changePrice(mSubscriber, projectId);
    }
}
