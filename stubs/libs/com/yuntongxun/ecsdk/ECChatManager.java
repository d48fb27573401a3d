package com.yuntongxun.ecsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECVideoMessageBody;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain stand-in for the Yuntongxun IM SDK's chat manager (the IM cloud is not rebuilt). It keeps
 * each conversation's messages on this device, answers sends at once, hands the messages the cloud
 * delivers (receiveMessage) to the app's listener, downloads media over HTTP, and records voice as a
 * device would: the recording is a file of silent AMR frames as long as the recording lasted.
 * Every answer comes on the main thread.
 */
public class ECChatManager {
    /** Longest voice recording, in milliseconds. */
    public static final long MAX_RECORD_TIME = 60 * 1000;
    /** AMR 12.2 kbit/s: one frame (header byte and 31 bytes of speech) per 20 ms. */
    private static final int AMR_FRAME_BYTES = 32;
    private static final int AMR_FRAME_MS = 20;

    public interface OnSendMessageListener {
        void onSendMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int total, int progress);
    }

    public interface OnDownloadMessageListener {
        void onDownloadMessageComplete(ECError error, ECMessage message);

        void onProgress(String msgId, int total, int progress);
    }

    public interface OnReadMessageListener {
        void onReadMessageResult(ECError error, ECMessage message);
    }

    public interface OnGetPersonInfoListener {
        void onGetPersonInfoComplete(ECError error, PersonInfo personInfo);
    }

    public interface OnRecordTimeoutListener {
        void onRecordingTimeOut(long duration);

        void onRecordingAmplitude(double amplitude);
    }

    public interface OnStopVoiceRecordingListener {
        void onRecordingComplete();
    }

    private Handler main;
    private final Map<String, List<ECMessage>> sessions = new LinkedHashMap<>();
    private final Map<String, String> nickNames = new HashMap<>();
    private OkHttpClient client;

    private ECMessage recording;
    private long recordStart;
    private OnRecordTimeoutListener recordListener;
    private final Runnable recordTimeout = new Runnable() {
        @Override
        public void run() {
            final OnRecordTimeoutListener listener = recordListener;
            long duration = finishRecording();
            if (listener != null) {
                listener.onRecordingTimeOut(duration);
            }
        }
    };

    ECChatManager() {
    }

    /** Sends the message: it gets an id, the sender and the time, and is answered with 200. */
    public void sendMessage(final ECMessage message, final OnSendMessageListener listener) {
        if (message.getMsgId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        message.setFrom(ECDevice.getAccount());
        message.setDirection(ECMessage.Direction.SEND);
        message.setMsgTime(System.currentTimeMillis());
        message.setMsgStatus(ECMessage.MessageStatus.SENDING);
        final boolean noReceiver = TextUtils.isEmpty(message.getTo());
        if (!noReceiver) {
            keep(message);
        }
        // The answer is posted with no network round trip. It is SUCCESS for any non-empty
        // receiver and FAILED only for an empty one. The SDK sends through its cloud, where
        // network or server errors can fail a send.
        main().post(new Runnable() {
            @Override
            public void run() {
                message.setMsgStatus(noReceiver ? ECMessage.MessageStatus.FAILED : ECMessage.MessageStatus.SUCCESS);
                if (listener != null) {
                    listener.onSendMessageComplete(noReceiver ? new ECError(170002, "no receiver")
                            : new ECError(ECError.SUCCESS, ""), message);
                }
            }
        });
    }

    /** A message the cloud delivers to this device: kept and handed to the app's listener. */
    public void receiveMessage(final ECMessage message) {
        if (message.getMsgId() == null) {
            message.setMsgId(UUID.randomUUID().toString());
        }
        if (message.getMsgTime() == 0) {
            message.setMsgTime(System.currentTimeMillis());
        }
        message.setDirection(ECMessage.Direction.RECEIVE);
        message.setMsgStatus(ECMessage.MessageStatus.SUCCESS);
        message.setIsRead(false);
        if (message.getNickName() != null) {
            nickNames.put(message.getForm(), message.getNickName());
        }
        keep(message);
        main().post(new Runnable() {
            @Override
            public void run() {
                OnChatReceiveListener listener = ECDevice.getOnChatReceiveListener();
                if (listener != null) {
                    listener.onReceivedMessage(message);
                }
            }
        });
    }

    /** The messages of one conversation, oldest first. */
    public synchronized List<ECMessage> getMessages(String sessionId) {
        List<ECMessage> list = sessions.get(sessionId);
        return list == null ? new ArrayList<ECMessage>() : new ArrayList<>(list);
    }

    /** Tells the sender that a received message was read. */
    public void readMessage(final ECMessage message, final OnReadMessageListener listener) {
        ECMessage kept = find(message.getMsgId());
        final ECError error = kept == null ? new ECError(170404, "no such message") : new ECError(ECError.SUCCESS, "");
        if (kept != null) {
            kept.setIsRead(true);
            message.setIsRead(true);
        }
        main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReadMessageResult(error, message);
                }
            }
        });
    }

    void getPersonInfo(String userId, final OnGetPersonInfoListener listener) {
        String nickName = nickNames.get(userId);
        final PersonInfo info = nickName == null ? null : new PersonInfo(userId, nickName);
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onGetPersonInfoComplete(info == null ? new ECError(170404, "unknown user")
                        : new ECError(ECError.SUCCESS, ""), info);
            }
        });
    }

    /** Downloads a video's thumbnail to the body's local file. */
    public void downloadThumbnailMessage(ECMessage message, OnDownloadMessageListener listener) {
        ECMessageBody body = message.getBody();
        String url = body instanceof ECVideoMessageBody ? ((ECVideoMessageBody) body).getThumbnailUrl() : null;
        download(message, url, listener);
    }

    /** Downloads a media message's file to the body's local file. */
    public void downloadMediaMessage(ECMessage message, OnDownloadMessageListener listener) {
        ECMessageBody body = message.getBody();
        String url = body instanceof ECFileMessageBody ? ((ECFileMessageBody) body).getRemoteUrl() : null;
        download(message, url, listener);
    }

    private void download(final ECMessage message, final String url, final OnDownloadMessageListener listener) {
        ECMessageBody body = message.getBody();
        final String local = body instanceof ECFileMessageBody ? ((ECFileMessageBody) body).getLocalUrl() : null;
        if (url == null || local == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            answer(listener, new ECError(171500, "nothing to download"), message);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                ECError error;
                try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful()) {
                        error = new ECError(response.code(), response.message());
                    } else {
                        File file = new File(local);
                        file.getParentFile().mkdirs();
                        long total = 0;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                                total += n;
                            }
                        }
                        final int size = (int) total;
                        main().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(message.getMsgId(), size, size);
                            }
                        });
                        error = new ECError(ECError.SUCCESS, "");
                    }
                } catch (IOException | RuntimeException e) {
                    error = new ECError(171501, String.valueOf(e.getMessage()));
                }
                answer(listener, error, message);
            }
        }).start();
    }

    private void answer(final OnDownloadMessageListener listener, final ECError error, final ECMessage message) {
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadMessageComplete(error, message);
            }
        });
    }

    /** Starts recording into the voice body's local file; stops by itself after a minute. */
    public void startVoiceRecording(ECMessage message, OnRecordTimeoutListener listener) {
        finishRecording();
        recording = message;
        recordListener = listener;
        recordStart = System.currentTimeMillis();
        // Only the timeout is scheduled, so onRecordingAmplitude is never called here, whereas the
        // SDK reports the microphone's amplitude while it records.
        main().postDelayed(recordTimeout, MAX_RECORD_TIME);
    }

    /** Ends the recording under way, if any, and writes its file. */
    public void stopVoiceRecording(final OnStopVoiceRecordingListener listener) {
        if (recording == null) {
            return;
        }
        finishRecording();
        if (listener != null) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordingComplete();
                }
            });
        }
    }

    /** Writes the recording's file and returns its length in milliseconds (0 when none). */
    private long finishRecording() {
        main().removeCallbacks(recordTimeout);
        ECMessage message = recording;
        recording = null;
        recordListener = null;
        if (message == null || !(message.getBody() instanceof ECVoiceMessageBody)) {
            return 0;
        }
        long duration = Math.min(MAX_RECORD_TIME, System.currentTimeMillis() - recordStart);
        String path = ((ECVoiceMessageBody) message.getBody()).getLocalUrl();
        if (path != null) {
            File file = new File(path);
            file.getParentFile().mkdirs();
            long frames = Math.max(1, duration / AMR_FRAME_MS);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write("#!AMR\n".getBytes("US-ASCII"));
                byte[] frame = new byte[AMR_FRAME_BYTES];
                frame[0] = 0x3C;
                for (long i = 0; i < frames; i++) {
                    out.write(frame);
                }
            } catch (IOException e) {
                return 0;
            }
        }
        return duration;
    }

    private synchronized void keep(ECMessage message) {
        String session = message.getSessionId();
        List<ECMessage> list = sessions.get(session);
        if (list == null) {
            list = new ArrayList<>();
            sessions.put(session, list);
        }
        list.add(message);
    }

    private synchronized ECMessage find(String msgId) {
        for (List<ECMessage> list : sessions.values()) {
            for (ECMessage message : list) {
                if (message.getMsgId() != null && message.getMsgId().equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    private synchronized Handler main() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
