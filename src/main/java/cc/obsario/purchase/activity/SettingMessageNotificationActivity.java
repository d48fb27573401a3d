/*
 * Shows three notification switches backed by the PushNotificationManager singleton. init reads
 * the stored receive, voice and vibrate settings into the switches. After that, every toggle
 * writes its new value back through the manager. The voice and vibrate switches are enabled only
 * while the receive switch is on. Their checked values are still loaded and kept whether they are
 * enabled or not.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.PushNotificationManager;

public class SettingMessageNotificationActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.back)
    ImageButton mBackIBtn;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.receive_notification)
    SwitchCompat mReceiveNotification;

    @BindView(R.id.voice)
    SwitchCompat mVoice;

    @BindView(R.id.vibrate)
    SwitchCompat mVibrate;

    private PushNotificationManager mPushNotificationManager;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_setting_message_notification;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.message_notification_settings);
        mTitleTV.setText(R.string.message_notification_settings);
        // The application context is passed so the singleton does not hold a reference to this
        // activity.
        mPushNotificationManager = PushNotificationManager.getInstance(getApplicationContext());

        // The enabled state of voice and vibrate follows the stored receive setting, the same rule
        // onCheckedChanged applies on later toggles.
        if (mPushNotificationManager.isReceiveNotification()) {
            mReceiveNotification.setChecked(true);
            mVoice.setEnabled(true);
            mVibrate.setEnabled(true);
        } else {
            mReceiveNotification.setChecked(false);
            mVoice.setEnabled(false);
            mVibrate.setEnabled(false);
        }

        // Checked states load independently of the enabled state, so a disabled switch still shows
        // its saved value.
        mVoice.setChecked(mPushNotificationManager.isNotificationVoice());
        mVibrate.setChecked(mPushNotificationManager.isNotificationVibrate());
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity handles all three switches itself, and onCheckedChanged tells them apart by
        // view id.
        mReceiveNotification.setOnCheckedChangeListener(this);
        mVoice.setOnCheckedChangeListener(this);
        mVibrate.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.receive_notification:
                // The new receive value is stored first, then voice and vibrate are enabled or
                // disabled to match it; their own stored values are left unchanged.
                mPushNotificationManager.setReceiveNotification(getApplicationContext(), isChecked);
                if (isChecked) {
                    mVoice.setEnabled(true);
                    mVibrate.setEnabled(true);
                } else {
                    mVoice.setEnabled(false);
                    mVibrate.setEnabled(false);
                }
                break;
            case R.id.voice:
                mPushNotificationManager.setNotificationVoice(getApplicationContext(), isChecked);
                break;
            case R.id.vibrate:
                mPushNotificationManager.setNotificationVibrate(getApplicationContext(), isChecked);
                break;
            // Views with other ids are ignored.
            default:
                break;
        }
    }
}
