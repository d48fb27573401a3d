/*
 * Shows the body of one bill's notice: its name, end date, content text and a vertical list of
 * attachments. init reads the bill id and type from the arguments, sets up the RecyclerView with
 * an AttachmentAdapter and posts one request. When a non-null response arrives, setData first
 * reports the type and has values to an optional OnDataListener and then fills the views and the
 * attachment list. The subscriber is passed to clearSubscriber when the view is destroyed.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.NoticeText;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

//招标公告正文
public class NoticeTextFragment extends BaseFragment {
    @BindView(R.id.notice)
    TextView noticeTV;
    @BindView(R.id.end_date)
    PercentTextView endDateTV;
    @BindView(R.id.remark)
    TextView remarkTV;
    @BindView(R.id.list)
    RecyclerView mListRV;
    private String billId;
    private int type;
    private AttachmentAdapter mAttachmentAdapter;
    private Subscriber<NoticeText> mSubscriber;
    private OnDataListener onDataListener;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_notice_text;
    }

    @Override
    protected void init(View view) {
        // Arguments must be set before the fragment is shown; if getArguments() returns null, the
        // next line throws.
        Bundle bundle = getArguments();
        billId = bundle.getString("key");
        type = bundle.getInt("key_ext");

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(linearLayoutManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mListRV.setAdapter(mAttachmentAdapter);

        // Posting defers the request until after init returns, on the UI thread's message queue.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                getNoticeText();
            }
        });
    }

    @Override
    protected void setListener() {

        // mAttachmentAdapter is created in init, so this must run after init or it throws
        // NullPointerException.
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(getActivity(), true));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    /**
     * The listener is read only when a response is applied, so it must be set before then to be
     * notified; setting null stops notifications.
     */
    public void setOnDataListener(OnDataListener onDataListener) {
        this.onDataListener = onDataListener;
    }

    private void setData(NoticeText noticeText) {
        if (onDataListener != null) {
            // The listener is notified before the views are filled, and the response's type and
            // has values are passed to it unchanged.
            onDataListener.setData(noticeText.getType(), noticeText.getHas());
        }
        noticeTV.setText(noticeText.getNoticeName());
        endDateTV.setText(noticeText.getEnddate());
        remarkTV.setText(noticeText.getContent());
        mAttachmentAdapter.setData(noticeText.getList());
    }

    private void getNoticeText() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<NoticeText>(this.getActivity(), true, false) {

            @Override
            public void onNext(NoticeText noticeText) {
                super.onNext(noticeText);
                if (noticeText != null) {
                    setData(noticeText);
                }
            }
        };
        String cookies = App.getInstance().getCookies();
        String companyCode = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getNoticeText(mSubscriber, cookies, companyCode
                , billId, type);
    }


    /**
     * Receives the type and has values of each loaded notice from setData.
     */
    public interface OnDataListener {
        void setData(int type, int has);
    }
}
