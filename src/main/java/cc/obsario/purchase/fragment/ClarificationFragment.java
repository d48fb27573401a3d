/*
 * Shows the clarification questions and answers for one pack, whose id comes from the fragment
 * arguments under "key". After the views are bound, init registers for EventBus events and sets up
 * the adapter and empty view. initData and every Refresh event of type 11 post getClarification
 * onto the list's queue. getClarification cancels any pending request, then asks HttpManager2 for
 * the data. Its result passes status fields to an optional DataChangeListener and fills the
 * adapter with question and answer rows. onDestroyView unregisters the fragment and clears the
 * current subscriber.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.DataChangeListener;
import cc.obsario.purchase.adapter.ClarificationAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Clarification;
import cc.obsario.purchase.model.MyClarification;
import cc.obsario.purchase.model.Refresh;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class ClarificationFragment extends BaseLazyFragment {

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.list)
    ListView listLV;

    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private ClarificationAdapter mAdapter;
    private String packId;
    /**
     * Optional receiver for the header fields of each response; while it is null those fields are
     * parsed but not reported.
     */
    private DataChangeListener onDataListener;

    /**
     * The one request in flight; each load replaces it, so only the latest request feeds the
     * adapter.
     */
    private Subscriber<Map<String, String>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_notice_change;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void init(View rootView) {
        // Paired with the unregister in onDestroyView, so refresh events reach this fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        Bundle args = getArguments();
        // The fragment must be created with arguments; without a Bundle this line throws a
        // NullPointerException.
        packId = args.getString("key");

        mTitleTV.setText(R.string.clarify_detail);

        mAdapter = new ClarificationAdapter(getActivity());
        listLV.setAdapter(mAdapter);
        // The empty view stays visible until the adapter receives rows, including while the first
        // request is pending.
        listLV.setEmptyView(mEmptyView);
    }

    @Override
    protected void initData() {
        // Posting defers the request to a later pass of the UI thread's queue instead of starting
        // it inside initData.
        listLV.post(new Runnable() {
            @Override
            public void run() {
                getClarification();
            }
        });
    }

    /**
     * Delivered on the main thread; events of any other type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(Refresh refresh) {
        // refresh type 11: clarification list changed
        if (refresh.getType() == 11) {
            listLV.post(new Runnable() {
                @Override
                public void run() {
                    getClarification();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        clearSubscriber(mSubscriber);
    }

    private void getClarification() {
        // Dropping the older request stops a slow earlier response from overwriting a newer list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Map<String, String>>(getActivity(), true, false) {
            @Override
            public void onNext(Map<String, String> map) {
                super.onNext(map);
                // All three fields arrive as strings; a missing or non-numeric value makes
                // parseInt throw NumberFormatException.
                int status = Integer.parseInt(map.get("status"));
                int isBao = Integer.parseInt(map.get("yibaojia"));
                int bidType = Integer.parseInt(map.get("type"));
                if (onDataListener != null) {
                    onDataListener.setData(packId, map.get("compName"), map.get("contract"), status, isBao, bidType);
                }
                ArrayList<Clarification> clarificationList = JSON.parseObject(map.get("dayiList"),
                        new TypeReference<ArrayList<Clarification>>() {
                        });
                // Each clarification becomes a question row of kind 0, plus an answer row of kind
                // 1 only when its reply date is non-empty. For example, two clarifications where
                // only the first is answered give three rows: Q1, A1, Q2.
                ArrayList<MyClarification> myClarificationList = new ArrayList<>();
                for (Clarification clarification : clarificationList) {
                    myClarificationList.add(new MyClarification(clarification.getQuizdate(), clarification.getList1(), 0, clarification.getQus()));
                    if (!TextUtils.isEmpty(clarification.getReplydate())) {
                        myClarificationList.add(new MyClarification(clarification.getReplydate(), clarification.getList(), 1, clarification.getAns()));
                    }
                }
                mAdapter.setData(myClarificationList);
            }
        };
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().tenderChange(mSubscriber, cookies, code, packId, 4);
    }

    /**
     * The listener only sees responses that arrive after it is set, because results come in
     * asynchronously.
     */
    public void setOnDataChangeListener(DataChangeListener onDataListener) {
        this.onDataListener = onDataListener;
    }

}
