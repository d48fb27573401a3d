/*
 * Shows a read-only page with a remark and a list of attachments, all passed in through the
 * launching intent. The title goes into TAG and the title view, and the boolean extra swaps the
 * page and remark headings. The HTML remark is rendered with tappable links. The attachment list
 * is handed to an AttachmentAdapter whose item clicks are handled by
 * AttachmentOnItemClickListener, and the back button only finishes the activity.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.model.Attachment;

import java.util.ArrayList;

public class OtherAuditActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.remark)
    TextView mRemarkTV;
    private AttachmentAdapter mAttachmentAdapter;
    private String remark;
    @BindView(R.id.page_title)
    TextView pageTitleTV;
    @BindView(R.id.remark_title)
    TextView remarkTitleTV;
    private ArrayList<Attachment> list;

    @Override
    protected void init() {
        TAG = getIntent().getStringExtra("key_ext");
        titleTV.setText(TAG);
        list = getIntent().getParcelableArrayListExtra("key");
        // The headings change only when "string_key_ext" is true; otherwise the layout's own text
        // stays.
        if (getIntent().getBooleanExtra("string_key_ext",false)){
            pageTitleTV.setText(getString(R.string.calibration_description_and_attachment));
            remarkTitleTV.setText(getString(R.string.content));
        }
        remark = getIntent().getStringExtra("string_key");
        // The remark is parsed as HTML, and the link movement method makes links in it respond to
        // taps.
        mRemarkTV.setText(Html.fromHtml(remark));
        mRemarkTV.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(layoutManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);
        // The rows come straight from the attachment list in the "key" extra.
        mAttachmentAdapter.setData(list);
    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this,true));
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_other_audit;
    }
}
