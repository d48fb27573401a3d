/*
 * Shows the change list of one bill in a ListView, with an empty-state layout when there are no
 * rows. init reads the bill id and type from the fragment arguments, wires the adapter and posts
 * one request. The response's change list replaces the adapter data. The current subscriber is
 * passed to clearSubscriber when the view is destroyed.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.NoticeChangeAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.NoticeText;

import rx.Subscriber;

/**
 * 招标公告变更说明
 */
public class NoticeChangeFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView listLV;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyRL;
    private String billId;
    private int type;
    private NoticeChangeAdapter mAdapter;
    private Subscriber<NoticeText> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_notice_change;
    }

    @Override
    protected void init(View view) {
        // Arguments must be set before the fragment is shown; if getArguments() returns null, the
        // next line throws.
        Bundle bundle = getArguments();
        billId = bundle.getString("key");
        type = bundle.getInt("key_ext");

        mAdapter = new NoticeChangeAdapter(getActivity());
        listLV.setAdapter(mAdapter);
        // ListView shows mEmptyRL in its place whenever the adapter has no rows, including before
        // the response arrives.
        listLV.setEmptyView(mEmptyRL);
        // Posting defers the request to a later turn of the UI thread's message queue, so it
        // starts only after init has returned.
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

    private void setData(NoticeText noticeText) {
        mAdapter.setData(noticeText.getChangeList());
    }

    private void getNoticeText() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<NoticeText>(this.getActivity(), true, false) {

            @Override
            public void onNext(NoticeText noticeText) {
                super.onNext(noticeText);
                // A null result leaves the previously shown list untouched.
                if (noticeText != null) {
                    setData(noticeText);
                }
            }
        };
        // Session cookies and the company code are read at request time, so getUser_2() must not
        // return null here.
        String cookies = App.getInstance().getCookies();
        String companyCode = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getNoticeText(mSubscriber, cookies, companyCode
                , billId, type);
    }
}
