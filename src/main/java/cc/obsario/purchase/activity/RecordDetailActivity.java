/*
 * Shows the detail of one record and lets the user step to the previous or next record. init
 * builds a header view above an attachment list, then posts the first fetch. getRecordDetail
 * starts a request through HttpManager2 with a new subscriber, and its onNext hands the result to
 * setData. setData fills the header, the attachment list and the up and down arrows, and stores
 * the neighbour ids in upId and downId. The arrow listeners added in setListener pass those ids
 * back to getRecordDetail. mSubscriber holds the latest request's subscriber and is passed to
 * clearSubscriber in onDestroy.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.RecordDetail;
import cc.obsario.purchase.view.CharAvatarView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import rx.Subscriber;

public class RecordDetailActivity extends BaseActivity {
    @BindView(R.id.list)
    UltimateRecyclerView mMailRV;
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.up)
    ImageView upIV;
    @BindView(R.id.down)
    ImageView downIV;
    /**
     * These header views live in the separately inflated header, not in the activity layout, so
     * init looks them up by hand instead of through binding.
     */
    CharAvatarView icon;
    TextView mailNameTV;
    TextView notifyTV;
    TextView timeTV;
    TextView mailTileTV;
    TextView mailContentTV;
    private AttachmentAdapter mAttachmentAdapter;
    private Subscriber<RecordDetail> mSubscriber;
    /**
     * Id of the first record shown, read from the "key" intent extra.
     */
    private String recordId;
    /**
     * Neighbour ids from the last loaded detail. An empty or null value means there is no
     * neighbour, and setData then disables the matching arrow.
     */
    private String downId;
    private String upId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_mail_record;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.mail_detail);
        mTitleTV.setText(R.string.mail_detail);
        recordId = getIntent().getStringExtra("key");
        mMailRV.setHasFixedSize(false);
        // The header is inflated with a null parent, so only setNormalHeader below attaches it to
        // the list.
        View headerView = LayoutInflater.from(this).inflate(
                R.layout.mail_detail_header, null);
        icon = (CharAvatarView) headerView.findViewById(R.id.icon);
        mailNameTV = (TextView) headerView.findViewById(R.id.name);
        notifyTV = (TextView) headerView.findViewById(R.id.notify);
        timeTV = (TextView) headerView.findViewById(R.id.time);
        mailTileTV = (TextView) headerView.findViewById(R.id.mail_name);
        mailContentTV = (TextView) headerView.findViewById(R.id.mail_content);
        mMailRV.setNormalHeader(headerView);

        mMailRV.setHasFixedSize(false);
        LinearLayoutManager layManager = new LinearLayoutManager(this);
        layManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMailRV.setLayoutManager(layManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mMailRV.setAdapter(mAttachmentAdapter);
        // Load-more is turned off because setData supplies the whole attachment list at once.
        mAttachmentAdapter.enableLoadMore(false);

        // Posting to the list makes the first request run on the UI thread after init returns,
        // once the header fields above are assigned.
        mMailRV.post(new Runnable() {
            @Override
            public void run() {
                getRecordDetail(recordId);
            }
        });
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both arrows reload this screen in place with the neighbour id. Before the first result
        // arrives, upId and downId are still null.
        upIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecordDetail(upId);
            }
        });
        downIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecordDetail(downId);
            }
        });

        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 1 or 2 is passed on to this activity's caller as RESULT_OK,
        // and the screen closes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 2) {
                setResult(RESULT_OK, new Intent());
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    /**
     * Example: if the before-record is empty and the after-record is "42", the up arrow shows
     * icon_up_nocheck and is not clickable. The down arrow shows icon_down and loads record 42
     * when tapped.
     */
    private void setData(RecordDetail recordDetail) {
        downId = recordDetail.getAfterRecord();
        upId = recordDetail.getBeforRecord();
        downIV.setImageResource(TextUtils.isEmpty(recordDetail.getAfterRecord()) ?
                R.drawable.icon_down_nocheck : R.drawable.icon_down);
        upIV.setImageResource(TextUtils.isEmpty(recordDetail.getBeforRecord()) ?
                R.drawable.icon_up_nocheck : R.drawable.icon_up);
        downIV.setClickable(!TextUtils.isEmpty(recordDetail.getAfterRecord()));
        upIV.setClickable(!TextUtils.isEmpty(recordDetail.getBeforRecord()));
        icon.setText(recordDetail.getSupplierName());
        mailNameTV.setText(recordDetail.getSupplierName());
        // The body is parsed as HTML, so markup in the content shows as formatted text.
        mailContentTV.setText(Html.fromHtml(recordDetail.getContent()));
        notifyTV.setText(getString(R.string.audit_creator, recordDetail.getCreateUser()));
        // Keeps only the first ten characters of the record time. A time string shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        timeTV.setText(recordDetail.getRecordTime().substring(0, 10));
        if (recordDetail != null) {
            // When there are attachments, icon_enclosure is drawn to the right of the sender name.
            // setBounds is needed because setCompoundDrawables draws with the drawable's own
            // bounds.
            if (!recordDetail.getList().isEmpty()) {
                mAttachmentAdapter.setData(recordDetail.getList());
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_enclosure);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                mailNameTV.setCompoundDrawables(null, null, drawable, null);
            } else {
                // An empty list is still passed to the adapter, and any enclosure icon from an
                // earlier record is removed.
                mAttachmentAdapter.setData(recordDetail.getList());
                mailNameTV.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * Each call replaces mSubscriber with a new subscriber for this id. A null result closes the
     * screen.
     */
    private void getRecordDetail(String id) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed())
            mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<RecordDetail>(this, true, true) {
            @Override
            public void onNext(RecordDetail recordDetail) {
                super.onNext(recordDetail);
                if (recordDetail != null) {
                    setData(recordDetail);
                } else {
                    finish();
                }
            }
        };
        HttpManager2.getInstance().recordDetail(mSubscriber, id);
    }
}
