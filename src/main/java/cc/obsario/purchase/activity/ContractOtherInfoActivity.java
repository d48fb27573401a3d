/*
 * Shows seven extra contract fields received as a string list under the "key" extra. The "key_ext"
 * boolean decides whether they can be edited. Entries 0 to 3 fill four text fields and entries 4
 * to 6 set three single-choice views. Confirming writes the current view values back into that
 * same list and returns it as the result under "key". Back and cancel close the screen without
 * setting a result.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.SingleChoiceView;

import java.util.ArrayList;

public class ContractOtherInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.bill_method) CustomEditText mBillMethodTV;
    @BindView(R.id.remark) CustomEditText mRemarkTV;
    @BindView(R.id.reference) CustomEditText mReferenceTV;
    @BindView(R.id.contract_visa_reason) CustomEditText mContractVisaReasonTV;
    @BindView(R.id.sole_purchase) SingleChoiceView mSolePurchase;
    @BindView(R.id.proxy_purchase) SingleChoiceView mProxyPurchase;
    @BindView(R.id.internal_support) SingleChoiceView mInternalSupport;
    @BindView(R.id.refuse) TextView mRefuseTV;
    @BindView(R.id.pass) TextView mPassTV;
    @BindView(R.id.footer) LinearLayout mFooterLL;

    /**
     * List taken from the intent; it is read into the views and written back only when it has
     * exactly seven entries.
     */
    private ArrayList<String> list;

    /**
     * False when "key_ext" is missing, so the screen opens read-only by default.
     */
    private boolean isEdit;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contract_other_info;
    }

    @Override
    protected void init() {
        super.init();

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        // The footer's two buttons are relabelled as cancel and confirm for this screen.
        mRefuseTV.setText(R.string.cancel);
        mPassTV.setText(R.string.confirm);

        list = getIntent().getStringArrayListExtra("key");
        isEdit = getIntent().getBooleanExtra("key_ext", false);

        // The size check guards the indexed access: for example, a list of six entries leaves
        // every view at its layout default, and getList() later returns that list untouched.
        if (list != null && list.size() == 7) {
            mBillMethodTV.setText(list.get(0));
            mRemarkTV.setText(list.get(1));
            mReferenceTV.setText(list.get(2));
            mContractVisaReasonTV.setText(list.get(3));

            setChecked(mSolePurchase, list.get(4));
            setChecked(mProxyPurchase, list.get(5));
            setChecked(mInternalSupport, list.get(6));
        }

        // In edit mode only the footer is shown; in read-only mode the footer is left as the
        // layout sets it and every input is locked instead.
        if (isEdit) {
            mFooterLL.setVisibility(View.VISIBLE);
        } else {
            mBillMethodTV.setEditable(false);
            mRemarkTV.setEditable(false);
            mReferenceTV.setEditable(false);
            mContractVisaReasonTV.setEditable(false);
            mSolePurchase.setClickable(false);
            mProxyPurchase.setClickable(false);
            mInternalSupport.setClickable(false);
        }
    }

    // "1" means unchecked, "2" means checked; anything else leaves the view as is
    private void setChecked(SingleChoiceView singleChoiceView, String str) {
        // TextUtils.isEmpty also treats null as empty, so a null entry never reaches the
        // comparisons.
        if (!TextUtils.isEmpty(str)) {
            if ("1".equals(str)) {
                singleChoiceView.setChecked(false);
            }
            if ("2".equals(str)) {
                singleChoiceView.setChecked(true);
            }
        }
    }

    /**
     * Overwrites the entries of the intent's own list in place with the current view values rather
     * than building a new list; it returns null when no list was passed.
     */
    private ArrayList<String> getList() {
        if (list != null && list.size() == 7) {
            list.set(0, mBillMethodTV.getText());
            list.set(1, mRemarkTV.getText());
            list.set(2, mReferenceTV.getText());
            list.set(3, mContractVisaReasonTV.getText());
            list.set(4, mSolePurchase.getChecked());
            list.set(5, mProxyPurchase.getChecked());
            list.set(6, mInternalSupport.getChecked());
        }
        return list;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only this button sets RESULT_OK; the toolbar and cancel paths finish without a result,
        // so the caller sees the default cancelled code.
        mPassTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("key", getList());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRefuseTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
