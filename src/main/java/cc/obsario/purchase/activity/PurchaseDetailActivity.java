/*
 * Inflates activity_purchase_detail as its content and registers no listeners.
 */
package cc.obsario.purchase.activity;

import cc.obsario.purchase.R;

public class PurchaseDetailActivity extends BaseActivity {
    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_purchase_detail;
    }

    @Override
    protected void setListener() {

    }
}
