/*
 * Bare screen with a fixed title whose only action is the back button, which closes it; its views
 * are bound by the generated ButterKnife binding.
 */
package cc.obsario.purchase.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;

public class BiddingToInquiryctivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.confirmed)
    TextView mConfirmed;

    @Override
    protected void init() {
        mTitle.setText("竞价转询价比价");
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other clicked id, including the confirmed view, does nothing here.
        switch (view.getId()){
            case  R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bidding_to_inquiryctivity;
    }
}
