/*
 * Lazily loads the change notices for one tender package, identified by the "key" argument, into a
 * ListView that shows mEmptyRL when the list is empty. The reply is a string map. Its
 * "changesList" value is JSON parsed by fastjson into NoticeChange items for the adapter.
 * "status", "yibaojia" and "type" are parsed as ints and passed to the DataChangeListener along
 * with "compName" and "contract". That listener is only called if it was set through
 * setOnDataChangeListener before the reply arrives.
 */
package cc.obsario.purchase.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.DataChangeListener;
import cc.obsario.purchase.adapter.NoticeChangeAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.NoticeChange;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class TenderChangeFragment extends BaseLazyFragment {

    @BindView(R.id.list)
    ListView listLV;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyRL;

    private NoticeChangeAdapter mAdapter;
    private String packId;
    private DataChangeListener onDataListener;
    private Subscriber<Map<String, String>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_notice_change;
    }

    @Override
    protected void init(View view) {
        // getArguments() must not be null here, or init throws NullPointerException.
        packId = getArguments().getString("key");
        mAdapter = new NoticeChangeAdapter(getActivity());
        listLV.setAdapter(mAdapter);
        listLV.setEmptyView(mEmptyRL);
    }

    @Override
    protected void initData() {
        // Posting defers the request until after the current message, once the list and adapter
        // are in place.
        listLV.post(new Runnable() {
            @Override
            public void run() {
                getNoticeText();
            }
        });
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void getNoticeText() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<Map<String, String>>(getActivity(), true, true) {
            @Override
            public void onNext(Map<String, String> data) {
                super.onNext(data);
                // The anonymous TypeReference subclass keeps the generic element type, so fastjson
                // builds NoticeChange objects rather than plain maps.
                ArrayList<NoticeChange> noticeChangeList = JSON.parseObject(data.get
                        ("changesList"), new TypeReference<ArrayList<NoticeChange>>() {
                });
                mAdapter.setData(noticeChangeList);
                // parseInt throws NumberFormatException if any of these three keys is missing or
                // not a whole number.
                int status = Integer.parseInt(data.get("status"));
                int yibaojia = Integer.parseInt(data.get("yibaojia"));
                int type = Integer.parseInt(data.get("type"));
                if (onDataListener != null) {
                    onDataListener.setData(packId, data.get("compName"), data.get("contract"),
                            status, yibaojia, type);
                }
            }
        };
        String token = App.getInstance().getCookies();
        String userId = App.getInstance().getUser_2().getCode();
        // The session cookies serve as the token, and the user code and package id go with it.
        HttpManager2.getInstance().tenderChange(mSubscriber, token, userId, packId, 3);
    }

    public void setOnDataChangeListener(DataChangeListener listener) {
        onDataListener = listener;
    }
}
