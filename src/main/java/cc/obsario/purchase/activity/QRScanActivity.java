/*
 * Runs a camera QR scanner and hands the decoded text back to the caller as an activity result.
 * init sets up the toolbar and registers the activity as the scanner's delegate. setListener
 * attaches the back, light-level and flashlight handlers, and onStart/onStop start and stop the
 * camera as the screen becomes visible or hidden. The flashOff flag is the only state shared by
 * the light callback and both flash icons, and it decides which icon may show. A successful decode
 * stops the camera, vibrates, stores the text under "param_key" with RESULT_OK and closes the
 * screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.R;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

public class QRScanActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.zbarview)
    ZBarView mZbarview;
    @BindView(R.id.flash_on)
    ImageView flashOnTV;
    @BindView(R.id.flash_off)
    ImageView flashOffIV;

    /**
     * True while the flashlight is off. The light callback only changes icon visibility in this
     * state, so once the light is on, brightness readings no longer hide the off icon.
     */
    private boolean flashOff = true;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_qrscan;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return_write);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mZbarview.setDelegate(this);

    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mZbarview.setOnDataChangeListener(new QRCodeView.OnDataChangeListener() {
            @Override
            public void dataChange(long lightValue) {
                // Example: with the light off, a reading of 45 shows the on icon, while a reading
                // of 80 hides both icons.
                if (flashOff) {
                    if (lightValue < 60) {
                        flashOnTV.setVisibility(View.VISIBLE);
                        flashOffIV.setVisibility(View.GONE);

                    } else {
                        flashOnTV.setVisibility(View.GONE);
                        flashOffIV.setVisibility(View.GONE);
                    }
                }
            }
        });
        flashOnTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flashOff) {
                    mZbarview.openFlashlight();
                    flashOnTV.setVisibility(View.GONE);
                    flashOffIV.setVisibility(View.VISIBLE);
                    flashOff = false;
                }
            }
        });
        flashOffIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flashOff) {
                    mZbarview.closeFlashlight();
                    flashOffIV.setVisibility(View.GONE);
                    flashOnTV.setVisibility(View.VISIBLE);
                    flashOff = true;
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera and spotting restart on each onStart, pairing with stopCamera in onStop.
        mZbarview.startCamera();
        mZbarview.startSpotAndShowRect(); // 显示扫描框，并且开始识别
    }

    @Override
    protected void onStop() {
        mZbarview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources before the activity itself is torn down.
        mZbarview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // The camera is stopped before vibrating and finishing, so scanning ends once one result
        // is taken.
        mZbarview.stopCamera();
        vibrate();
        Intent intent = new Intent();
        intent.putExtra("param_key", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged; the screen stays open and no result is set.
        Log.e(TAG, "打开相机出错");
    }
}
