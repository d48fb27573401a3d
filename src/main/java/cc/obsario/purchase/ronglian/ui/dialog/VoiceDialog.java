/*
 * Records a voice message for a supplier inside a dialog, lets the user replay it, and then sends
 * it through the ECSDK chat manager. onCreate builds the views, wires the listeners and starts
 * recording at once. The first tap on the over view stops recording, and a later tap sends the
 * message. Amplitudes reported during recording are stored in list and replayed on the wave view
 * by a 200 ms Timer whose ticks are posted to handler. startTime and endTime are shared by
 * recording, playback and the time label.
 */
package cc.obsario.purchase.ronglian.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.ronglian.common.utils.FileAccessor;
import cc.obsario.purchase.ronglian.common.utils.MediaPlayTools;
import cc.obsario.purchase.ronglian.common.utils.RongLianUtils;
import cc.obsario.purchase.ronglian.ui.chatting.CustomerServiceHelper;
import cc.obsario.purchase.ronglian.ui.view.VoiceLineView;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceDialog extends Dialog {

    private TextView mOverTV; //完成或者发送
    private VoiceLineView mVoice; //声音波动
    private ImageView mPlayIV; //播放或暂停图标
    private TextView mCancelTV; //取消

    /**
     * Bare file name without a directory; play joins it with the voice directory to rebuild the
     * full path.
     */
    private String mAmrPathName;
    private String path;
    /**
     * Stays true until recording is stopped by hand or times out; it decides whether the over view
     * stops or sends, and whether dismiss stops recording.
     */
    private boolean isRecord = true;
    private long startTime;
    private long endTime;
    private ECChatManager manager;
    private ECMessage msg;

    private TextView mTimeTV;

    private Timer timer;  //画声音的定时器
    /**
     * Tick index sent as the message code to handler; it returns to 0 only when a timer runs past
     * the end of list.
     */
    private int i = 0;  //用于数组的下标
    private List<Integer> list;//画图使用的数组
    private Supplier supplier;

    public VoiceDialog(Context context) {
        super(context);
    }

    public VoiceDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * recordVoice needs supplier and the amplitude callback needs list, and only this constructor
     * sets them.
     */
    public VoiceDialog(Context context, Supplier supplier) {
        super(context);
        this.supplier = supplier;
        list = new ArrayList<>(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_layout);
        initView();
        setListener();
        // Recording starts as soon as the content view exists, because the recording callbacks
        // update these views.
        recordVoice();
    }

    private void initView() {
        mOverTV = (TextView) findViewById(R.id.over);
        mVoice = (VoiceLineView) findViewById(R.id.voice);
        mPlayIV = (ImageView) findViewById(R.id.play);
        mCancelTV = (TextView) findViewById(R.id.cancel);

        mTimeTV = (TextView) findViewById(R.id.time);
    }

    private void setListener() {
        mOverTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while recording only stops it, and sending waits for a later tap after
                // isRecord turns false.
                if (isRecord) {
                    if (manager != null) {
                        mPlayIV.setVisibility(View.VISIBLE);
                        // icon_pause marks the idle state here; the play toggle shows icon_play
                        // only while audio is playing.
                        mPlayIV.setImageResource(R.drawable.icon_pause);
                        manager.stopVoiceRecording(new ECChatManager.OnStopVoiceRecordingListener() {
                            @Override
                            public void onRecordingComplete() {
                                isRecord = false;
                                mOverTV.setText("发送");
                                // Duration is kept in whole seconds: startTime 1000 and endTime
                                // 7500 give 6, shown as "00:06".
                                endTime = System.currentTimeMillis();
                                mTimeTV.setVisibility(View.VISIBLE);
                                mTimeTV.setText(getTime(startTime, endTime));
                                if (msg != null && msg.getBody() != null) {
                                    ((ECVoiceMessageBody) msg.getBody()).setDuration((int) ((endTime - startTime) / 1000));
                                }
                            }
                        });
                    }
                } else {
                    manager.sendMessage(msg, new ECChatManager.OnSendMessageListener() {

                        @Override
                        public void onSendMessageComplete(ECError ecError, ECMessage ecMessage) {
                            // Only a 200 code also hands the message to CustomerServiceHelper; the
                            // dialog closes whatever the result.
                            if (ecError.errorCode == 200) {
                                CustomerServiceHelper.sendMCMessage(msg);
                            }
                            dismiss();
                        }

                        @Override
                        public void onProgress(String s, int i, int i1) {

                        }
                    });
                }
            }
        });
        mPlayIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaPlayTools.getInstance().isPlaying()) {
                    MediaPlayTools.getInstance().pause();
                } else {
                    play(mAmrPathName);
                }
                // Reads the player state after the toggle, so the icon matches what actually
                // happened.
                mPlayIV.setImageResource(MediaPlayTools.getInstance().isPlaying() ? R.drawable.icon_play : R.drawable.icon_pause);
            }
        });
        mCancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        MediaPlayTools.getInstance().setOnVoicePlayCompletionListener(new MediaPlayTools.OnVoicePlayCompletionListener() {
            @Override
            public void OnVoicePlayCompletion() {
                // Returns the icon to idle when playback ends on its own.
                mPlayIV.setImageResource(R.drawable.icon_pause);
            }
        });
    }

    private void recordVoice() {
        startTime = System.currentTimeMillis();
        // Name is the MD5 of the current time in milliseconds plus ".amr".
        mAmrPathName = RongLianUtils.md5(String.valueOf(System.currentTimeMillis())) + ".amr";
        File file = new File(FileAccessor.getVoicePathName(), mAmrPathName);
        path = file.getAbsolutePath();
        msg = ECMessage.createECMessage(ECMessage.Type.VOICE);
        ECVoiceMessageBody body = new ECVoiceMessageBody(file, 0);
        msg.setBody(body);
        msg.setTo(supplier.getSupplierCode());
        msg.setNickName(supplier.getSupplierName());

        manager = ECDevice.getECChatManager();
        // Stops any recording already in progress before a new one starts on the same manager.
        manager.stopVoiceRecording(null);
        manager.startVoiceRecording(msg, new ECChatManager.OnRecordTimeoutListener() {
            @Override
            public void onRecordingTimeOut(long l) {
                // Timeout leaves the dialog in the same state as a manual stop: the time label is
                // shown and the over view now sends.
                endTime = System.currentTimeMillis();
                mPlayIV.setVisibility(View.VISIBLE);
                mTimeTV.setVisibility(View.VISIBLE);
                mTimeTV.setText(getTime(startTime, endTime));
                mOverTV.setText("发送");
                isRecord = false;
            }

            @Override
            public void onRecordingAmplitude(double v) {
                // Each amplitude is truncated to an int, drawn live and kept for replay.
                int n = (int) v;
                mVoice.setVolume(n);
                list.add(n);
            }
        });
    }

    /**
     * Created without a Looper argument, so it runs on the thread that built the dialog; this lets
     * ticks from the Timer thread update views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (MediaPlayTools.getInstance().isPlaying()) {
                // Ticks run up to list.size() inclusive, so the last index is checked before it is
                // read.
                if (msg.what < list.size()) {
                    mVoice.setVolume(list.get(msg.what));
                }
                endTime = System.currentTimeMillis();
                mTimeTV.setText(getTime(startTime, endTime));
            } else {
                // Ends the ticks once playback has stopped or finished.
                timer.cancel();
            }
        }
    };

    private void play(String mAmrPathName) {
        MediaPlayTools.getInstance().playVoice(FileAccessor.getVoicePathName() + "/" + mAmrPathName, false);
        timer = new Timer();
        // Reset so that the label shows elapsed playback time, since endTime advances on each
        // tick.
        startTime = System.currentTimeMillis();
        long duration = (endTime - startTime) / 1000;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // One tick every 200 ms from index 0 to list.size(): with 30 stored amplitudes, 31
                // ticks span about 6 seconds.
                if (i <= list.size()) {
                    handler.sendEmptyMessage(i);
                    i++;
                } else {
                    timer.cancel();
                    i = 0;
                }
            }
        }, 0, 200);
    }

    @Override
    public void dismiss() {
        // Recording is stopped only if it is still running, so a finished recording is not stopped
        // twice.
        if (isRecord && manager != null) {
            manager.stopVoiceRecording(null);
        }
        super.dismiss();
        MediaPlayTools.getInstance().stop();
    }

    private String getTime(long mStartTime, long mEndTime) {
        // Whole seconds split into minutes and seconds: 125000 ms gives 125 s, shown as "02:05".
        long m = (mEndTime - mStartTime) / 1000;
        return String.format("%02d", m / 60) + ":" + String.format("%02d", m % 60);
    }

}
