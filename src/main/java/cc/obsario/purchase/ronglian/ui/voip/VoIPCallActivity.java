/*
 * Outgoing call screen: init reads the type, name and number from the intent, shows them, starts
 * the call through the SDK and keeps the returned call id. The hang-up view only finishes the
 * activity, and onDestroy releases that call id.
 */
package cc.obsario.purchase.ronglian.ui.voip;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.BaseActivity;

import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECVoIPCallManager;

/**
 * Voice/video call screen: calls the other party and hangs up.
 */
public class VoIPCallActivity extends BaseActivity {
    /**
     * Extra keys that callers must fill; CALL_TYPE holds a Serializable
     * ECVoIPCallManager.CallType.
     */
    public static final String CALL_TYPE = "call_type";
    public static final String CALL_NAME = "call_name";
    public static final String CALL_NUMBER = "call_number";

    @BindView(R.id.call_type)
    TextView mTypeTV;
    @BindView(R.id.call_name)
    TextView mNameTV;
    @BindView(R.id.call_number)
    TextView mNumberTV;
    @BindView(R.id.call_state)
    TextView mStateTV;
    @BindView(R.id.call_hang_up)
    TextView mHangUpTV;

    /**
     * The call id returned by makeCall, null when the call fails; read again in onDestroy.
     */
    private String mCallId;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_voip_call;
    }

    @Override
    protected void init() {
        super.init();
        ECVoIPCallManager.CallType callType = (ECVoIPCallManager.CallType) getIntent().getSerializableExtra(CALL_TYPE);
        String number = getIntent().getStringExtra(CALL_NUMBER);
        // Any type other than VIDEO, including a missing extra, shows the voice label.
        mTypeTV.setText(callType == ECVoIPCallManager.CallType.VIDEO ? R.string.voip_video_call : R.string.voip_voice_call);
        mNameTV.setText(getIntent().getStringExtra(CALL_NAME));
        mNumberTV.setText(number);
        mCallId = ECDevice.getECVoIPCallManager().makeCall(callType, number);
        // A null call id shows the failure text; otherwise the calling text is shown.
        mStateTV.setText(mCallId == null ? R.string.voip_call_failed : R.string.voip_calling);
    }

    @Override
    protected void setListener() {
        mHangUpTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which does the actual release.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen hangs up.
        ECDevice.getECVoIPCallManager().releaseCall(mCallId);
        super.onDestroy();
    }
}
