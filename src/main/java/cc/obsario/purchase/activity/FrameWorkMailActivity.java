/*
 * Shows the extra details of the agreement passed in from the detail screen: the HTML remark, an
 * attachment list and five labelled values. init reads the agreement from the "key" extra and sets
 * up the list, then setData fills it. If the agreement is null, setData closes the screen.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.model.FrameWorkProtocol;
import cc.obsario.purchase.util.StringUtil;

public class FrameWorkMailActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton backIBtn;
    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.remark)
    TextView mRemarkTV;
    @BindView(R.id.tax)
    TextView taxTV;
    @BindView(R.id.tax_rate)
    TextView taxRateTV;
    @BindView(R.id.save_rate)
    TextView saveRateTV;
    @BindView(R.id.djjz)
    TextView djjzTV;
    @BindView(R.id.gyefpyz)
    TextView gyefpyzTV;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    /**
     * Vertical attachment list; setListener gives it a click handler after init has created it.
     */
    private AttachmentAdapter mAttachmentAdapter;
    private FrameWorkProtocol protocol;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_frame_work_mail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.other_info);
        titleTV.setText(R.string.other_info);
        // Must arrive as a Parcelable under "key", as FrameWorkDetailActivity puts it there.
        protocol = getIntent().getParcelableExtra("key");
        // A null or empty remark becomes "" before HTML parsing. LinkMovementMethod makes links in
        // the remark tappable.
        mRemarkTV.setText(Html.fromHtml(TextUtils.isEmpty(protocol.getRemark()) ? "" : protocol.getRemark()));
        mRemarkTV.setMovementMethod(LinkMovementMethod.getInstance());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(manager);
        // Created in init because setListener attaches its click listener to this instance.
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);
        setData(protocol);
    }

    @Override
    protected void setListener() {
        backIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    private void setData(FrameWorkProtocol data) {
        if (data != null) {
            mAttachmentAdapter.setData(data.getFileUrls());
            String tax = getString(R.string.frame_work_protocol_tax, data.getIftax());
            // Recolors the text from offset 4 to the end, so the first four characters of the
            // formatted string keep their default color.
            taxTV.setText(StringUtil.changeTextColor(this, tax, R.color.textColor, 4, tax.length()));
            // The tax rate and save ratio get a "%" appended before formatting, so a value of 13
            // shows as "13%".
            String taxRate = getString(R.string.frame_work_protocol_tax_rate, data.getTax() + "%");
            taxRateTV.setText(StringUtil.changeTextColor(this, taxRate, R.color.textColor, 4, taxRate.length()));
            String saveRate = getString(R.string.frame_work_protocol_save_rate, data.getSaveratio() + "%");
            saveRateTV.setText(StringUtil.changeTextColor(this, saveRate, R.color.textColor, 4, saveRate.length()));
            String djjz = getString(R.string.frame_work_protocol_save_djjz, data.getPricetype());
            djjzTV.setText(StringUtil.changeTextColor(this, djjz, R.color.textColor, 4, djjz.length()));
            String gyefpyz = getString(R.string.frame_work_protocol_gyefpyz, data.getSuppAsign());
            // This label's value starts at offset 10, unlike the others, which start at 4.
            gyefpyzTV.setText(StringUtil.changeTextColor(this, gyefpyz, R.color.textColor, 10, gyefpyz.length()));
        } else {
            finish();
        }
    }
}
