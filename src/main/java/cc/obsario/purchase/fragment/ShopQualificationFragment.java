/*
 * Shows a shop's qualification list, loaded over the network the first time the fragment becomes
 * visible to the user. init() reads the shop id from the arguments. setUserVisibleHint() then
 * starts getShopQualifications(), whose subscriber sends both success and error into refreshUI().
 * refreshUI() inflates either the empty-state stub or the list stub, and a tapped item opens an
 * image browser at that position.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ImageBrowserActivity;
import cc.obsario.purchase.adapter.ShopQualificationAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.ShopQualification;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class ShopQualificationFragment extends BaseFragment {

    /**
     * Set by getShopQualifications() and never reset to null in this class, so
     * setUserVisibleHint() issues the request at most once per fragment instance.
     */
    private Subscriber<ArrayList<ShopQualification>> mSubscriber;
    private int mShopId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_shop_qualification;
    }

    @Override
    protected void init(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, mShopId stays 0 and that 0 is sent as the shop id.
            mShopId = bundle.getInt("key");//店铺ID
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mSubscriber == null) {
                getShopQualifications();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }


    private void refreshUI(ArrayList<ShopQualification> list) {//刷新界面
        // The error path passes null, so a failed request and an empty result both show the same
        // empty stub.
        if (list == null || list.isEmpty()) {
            //数据为空
            ViewStub viewStub = mRootView.findViewById(R.id.view_stub_empty);
            // A ViewStub can be inflated only once, so refreshUI() must run at most once per
            // fragment view.
            viewStub.inflate();
        } else {
            ViewStub viewStub = mRootView.findViewById(R.id.view_stub_list);
            viewStub.inflate();
            // The RecyclerView exists only after the list stub inflates, so this lookup must
            // follow inflate().
            RecyclerView recyclerView = mRootView.findViewById(R.id.list);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                    .colorResId(R.color.colorDivider)
                    .sizeResId(R.dimen.DIP_8)
                    .build());
            final ShopQualificationAdapter adapter = new ShopQualificationAdapter(list);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new ShopQualificationAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ArrayList<ShopQualification> list, int position) {
                    Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);
                    // The adapter hands back its whole list, which is sent as parcelable extras
                    // with the tapped index, so the browser can start at that image.
                    intent.putParcelableArrayListExtra("key", list);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            });
        }
        // Runs after either branch, so the dialog is dismissed whether data arrived or the request
        // failed.
        dismissDialog();
    }

    private void getShopQualifications() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<ArrayList<ShopQualification>>(getActivity(),
                true, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshUI(null);
            }

            @Override
            public void onNext(ArrayList<ShopQualification> list) {
                super.onNext(list);
                refreshUI(list);
            }
        };
        HttpManager.getInstance().shopQualifications(mSubscriber, mShopId);
    }
}
