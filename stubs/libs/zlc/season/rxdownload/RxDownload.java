package zlc.season.rxdownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;

/**
 * Replacement for the rxdownload library (not served): downloads a URL into a file through OkHttp
 * and reports the progress as an rx Observable of DownloadStatus. The transfer runs on one
 * connection (maxThread is kept as a setting only); a failed transfer is started again up to
 * maxRetryCount times before the error is reported. Cancelling the subscription cancels the call.
 */
public class RxDownload {
    private static final int BUFFER = 8 * 1024;

    private final OkHttpClient client;
    private int maxThread = 3;
    private int maxRetryCount = 3;
    private String defaultSavePath;

    private RxDownload() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    public RxDownload maxThread(int maxThread) {
        this.maxThread = maxThread;
        return this;
    }

    public RxDownload maxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
        return this;
    }

    public RxDownload defaultSavePath(String savePath) {
        this.defaultSavePath = savePath;
        return this;
    }

    /**
     * Emits the progress after every block written, then completes once the whole file is saved
     * as savePath/saveName (defaultSavePath when savePath is null).
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        return Observable.create(new Action1<Emitter<DownloadStatus>>() {
            @Override
            public void call(Emitter<DownloadStatus> emitter) {
                String dir = savePath != null ? savePath : defaultSavePath;
                if (dir == null) {
                    emitter.onError(new IllegalArgumentException("no save path"));
                    return;
                }
                File file = new File(dir, saveName);
                final AtomicReference<Call> current = new AtomicReference<>();
                final AtomicBoolean cancelled = new AtomicBoolean();
                emitter.setCancellation(new Cancellable() {
                    @Override
                    public void cancel() {
                        cancelled.set(true);
                        Call call = current.get();
                        if (call != null) {
                            call.cancel();
                        }
                    }
                });
                IOException last = null;
                for (int attempt = 0; attempt <= Math.max(maxRetryCount, 0) && !cancelled.get(); attempt++) {
                    try {
                        Call call = client.newCall(new Request.Builder().url(url).build());
                        current.set(call);
                        transfer(call, url, file, emitter);
                        emitter.onCompleted();
                        return;
                    } catch (IOException e) {
                        last = e;
                    }
                }
                if (!cancelled.get()) {
                    emitter.onError(last);
                }
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    private void transfer(Call call, String url, File file, Emitter<DownloadStatus> emitter) throws IOException {
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("empty body for " + url);
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            long total = body.contentLength();
            long done = 0;
            InputStream in = body.byteStream();
            // Every attempt writes the file again from its first byte, with no range request,
            // while the library can resume a broken download.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[BUFFER];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    emitter.onNext(new DownloadStatus(done, total));
                }
                out.flush();
            } finally {
                out.close();
            }
            if (total >= 0 && done != total) {
                throw new IOException("incomplete download of " + url);
            }
        } finally {
            response.close();
        }
    }
}
